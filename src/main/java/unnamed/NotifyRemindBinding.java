/*
 * Inflates layout notify_remind and resolves a close area, an icon, four texts and two frame
 * containers into final fields. inflate always inflates detached and attaches afterwards when
 * asked, then calls bind. bind looks views up in a fixed order and throws a NullPointerException
 * naming the first one missing; otherwise it returns the full binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sweep.ease.app.R;

/** View binding of layout {@code notify_remind}. */
public final class NotifyRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout closeArea;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView laterText;

    @NonNull
    public final FrameLayout altContainer;

    /**
     * Private, so a binding exists only once all eight views were found.
     */
    private NotifyRemindBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout closeArea, @NonNull ImageView iconImage, @NonNull TextView headlineText, @NonNull TextView titleText, @NonNull TextView primaryText, @NonNull FrameLayout container, @NonNull TextView laterText, @NonNull FrameLayout altContainer) {
        this.rootView = rootView;
        this.closeArea = closeArea;
        this.iconImage = iconImage;
        this.headlineText = headlineText;
        this.titleText = titleText;
        this.primaryText = primaryText;
        this.container = container;
        this.laterText = laterText;
        this.altContainer = altContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached first; parent must be non-null when attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.notify_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyRemindBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error after a break names the missing view.
        int id;
        missingId: {
            // Unlike NotificationRemindBinding, the root is not cast up front; its type is only
            // checked when the binding is built.
            id = R.id.close_area;
            FrameLayout closeArea = ViewBindings.findChildViewById(rootView, id);
            if (closeArea == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.headline_text;
            TextView headlineText = ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.later_text;
            TextView laterText = ViewBindings.findChildViewById(rootView, id);
            if (laterText == null) {
                break missingId;
            }

            id = R.id.alt_container;
            FrameLayout altContainer = ViewBindings.findChildViewById(rootView, id);
            if (altContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight views were found, so a root of
            // another type throws ClassCastException here rather than a missing-view error.
            return new NotifyRemindBinding((LinearLayout) rootView, closeArea, iconImage, headlineText, titleText, primaryText, container, laterText, altContainer);
        }
        // Reached only through a break; id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
