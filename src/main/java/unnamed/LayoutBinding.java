/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes six of its children as typed
 * fields, so callers avoid repeated lookups. inflate builds the view tree, optionally attaches it
 * to a parent, and hands the root to bind. bind looks up each child by id and either returns a
 * fully populated instance or throws, naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sweep.ease.app.R;

public final class LayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself. Attaching is done explicitly below, so bind
        // runs on the same root whether or not a parent takes it.
        View rootView = inflater.inflate(R.layout.db, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        // id always holds the resource being looked up at that moment, and each step updates it
        // before its lookup. If a lookup returns null, the exception below names exactly that id.
        // For example, if titleView and container are found but subtitleView is not, id is
        // R.id.a1l when control falls through.
        int id = R.id.d5;
        TextView titleView = ViewBindings.findChildViewById(rootView, R.id.d5);
        if (titleView != null) {
            id = R.id.ik;
            androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.ik);
            if (container != null) {
                id = R.id.a1l;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.a1l);
                if (subtitleView != null) {
                    id = R.id.a1u;
                    TextView timeView = ViewBindings.findChildViewById(rootView, R.id.a1u);
                    if (timeView != null) {
                        id = R.id.a2b;
                        ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.a2b);
                        if (iconView != null) {
                            id = R.id.a2x;
                            TextView actionView = ViewBindings.findChildViewById(rootView, R.id.a2x);
                            if (actionView != null) {
                                // Reached only when all six lookups succeeded. The cast requires
                                // the layout's root to be a FrameLayout; any other root type
                                // throws ClassCastException here instead.
                                return new LayoutBinding((FrameLayout) rootView, titleView, container, subtitleView, timeView, iconView, actionView);
                            }
                        }
                    }
                }
            }
        }
        // Every missing child ends here. The message is built from the resource name of the id
        // that failed, not from its number.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is inflated and returned detached.
        return inflate(inflater, null, false);
    }

    private LayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView, @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull TextView subtitleView, @NonNull TextView timeView, @NonNull ImageView iconView, @NonNull TextView actionView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.iconView = iconView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root that was passed to bind, which is the top view of the inflated layout.
        return rootView;
    }

}
