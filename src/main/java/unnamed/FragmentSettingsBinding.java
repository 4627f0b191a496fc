/*
 * Binds the settings screen: a header layout and four text rows. inflate creates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required view by
 * id and returns the binding only when all five are found; otherwise it throws
 * NullPointerException naming the missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sweep.ease.app.R;

/** View binding of layout {@code fragment_settings}. */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public final fields, set only by the private constructor, which bind calls once every view
     * is found.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView rateItem;

    @NonNull
    public final TextView shareItem;

    @NonNull
    public final TextView linkItem;

    @NonNull
    public final TextView notifyItem;

    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull TextView rateItem, @NonNull TextView shareItem, @NonNull TextView linkItem, @NonNull TextView notifyItem) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.rateItem = rateItem;
        this.shareItem = shareItem;
        this.linkItem = linkItem;
        this.notifyItem = notifyItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout root that bind
        // expects. A given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first missing view. When the labelled block
        // is left by break, id holds that view's id.
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.rate_item;
            TextView rateItem = ViewBindings.findChildViewById(rootView, id);
            if (rateItem == null) {
                break missingId;
            }

            id = R.id.share_item;
            TextView shareItem = ViewBindings.findChildViewById(rootView, id);
            if (shareItem == null) {
                break missingId;
            }

            id = R.id.link_item;
            TextView linkItem = ViewBindings.findChildViewById(rootView, id);
            if (linkItem == null) {
                break missingId;
            }

            id = R.id.notify_item;
            TextView notifyItem = ViewBindings.findChildViewById(rootView, id);
            if (notifyItem == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentSettingsBinding((LinearLayout) rootView, headerLayout, rateItem, shareItem, linkItem, notifyItem);
        }
        // getResourceName turns the id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
