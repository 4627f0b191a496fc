/*
 * Inflates layout notification_remind and resolves its toolbar and seven switches into final
 * fields, so callers get typed views without repeated lookups. Both inflate overloads inflate
 * detached and then hand the root to bind, which does every lookup. bind either returns a complete
 * binding or throws a NullPointerException naming the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sweep.ease.app.R;

/** View binding of layout {@code notification_remind}. */
public final class NotificationRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final SwitchCompat secondLinkedSwitch;

    @NonNull
    public final SwitchCompat thirdSwitch;

    @NonNull
    public final SwitchCompat fourthSwitch;

    @NonNull
    public final SwitchCompat fourthLinkedSwitch;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private NotificationRemindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topContainer, @NonNull Toolbar toolbar, @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch, @NonNull SwitchCompat secondLinkedSwitch, @NonNull SwitchCompat thirdSwitch, @NonNull SwitchCompat fourthSwitch, @NonNull SwitchCompat fourthLinkedSwitch) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.toolbar = toolbar;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.secondLinkedSwitch = secondLinkedSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fourthLinkedSwitch = fourthLinkedSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then attaches with addView when asked, so bind sees the
        // same root either way; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.notification_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationRemindBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, skipping
        // the constructor.
        missingId: {
            // The root itself serves as topContainer; the cast throws ClassCastException if the
            // layout's root is not a LinearLayout, before any lookup.
            LinearLayout topContainer = (LinearLayout) rootView;

            id = R.id.toolbar;
            // findChildViewById searches the root's descendants by id and gives null when none
            // matches or the type differs from what the cast expects.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.first_switch;
            SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = R.id.second_switch;
            SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = R.id.second_linked_switch;
            SwitchCompat secondLinkedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondLinkedSwitch == null) {
                break missingId;
            }

            id = R.id.third_switch;
            SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (thirdSwitch == null) {
                break missingId;
            }

            id = R.id.fourth_switch;
            SwitchCompat fourthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fourthSwitch == null) {
                break missingId;
            }

            id = R.id.fourth_linked_switch;
            SwitchCompat fourthLinkedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fourthLinkedSwitch == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as topContainer, so both fields refer to
            // the same view.
            return new NotificationRemindBinding((LinearLayout) rootView, topContainer, toolbar, firstSwitch, secondSwitch, secondLinkedSwitch, thirdSwitch, fourthSwitch, fourthLinkedSwitch);
        }
        // getResourceName turns the id into its package:type/name form for the message; an id with
        // no resource name makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
