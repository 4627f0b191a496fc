/*
 * Binds a layout with two frames, two relative panels and three texts, and exposes the root both
 * through getRoot and as linearRoot. inflate inflates detached, attaches when asked and passes the
 * root to bind. bind looks up each view in a fixed order and throws a NullPointerException on the
 * first missing one, so a returned binding always has every field set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotix.variation.R;

public final class NotifyRemindLaterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final RelativeLayout firstPanel;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final RelativeLayout secondPanel;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull public final FrameLayout secondFrame;

    @NonNull public final LinearLayout linearRoot;
    /**
     * The parameter order differs from the field order: secondFrame comes third and linearRoot
     * sixth, and bind passes its arguments in exactly this order.
     */
    private NotifyRemindLaterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout firstFrame,
                           @NonNull FrameLayout secondFrame,
                           @NonNull RelativeLayout firstPanel, @NonNull TextView firstText, @NonNull LinearLayout linearRoot, @NonNull RelativeLayout secondPanel, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.firstPanel = firstPanel;
        this.firstText = firstText;
        this.secondPanel = secondPanel;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondFrame = secondFrame;
        this.linearRoot = linearRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyRemindLaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static NotifyRemindLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyRemindLaterBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that the error path can name the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in the order firstFrame, secondFrame, firstPanel, firstText,
            // secondPanel, secondText, thirdText, so the earliest missing one is the one reported.
            id = R.id.l1ili1l1il1il1il1i;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.a;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }



            id = R.id.h;
            RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = R.id.g;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // linearRoot is the root cast, not a lookup, so it can never be missing; it throws
            // ClassCastException when the root is not a LinearLayout, and it is the same view
            // getRoot returns.
            LinearLayout linearRoot = (LinearLayout) rootView;

            id = R.id.k;
            RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = R.id.j;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.l;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and linearRoot always refer to one
            // object.
            return new NotifyRemindLaterBinding((LinearLayout) rootView, firstFrame, secondFrame,  firstPanel, firstText, linearRoot, secondPanel, secondText, thirdText);
        }
        // Reached only after a break; id still holds the failed lookup, whose resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
