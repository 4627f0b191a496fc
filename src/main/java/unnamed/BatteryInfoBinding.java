/*
 * Wraps a FrameLayout root and looks up its twelve child views once, in the constructor. Both
 * inflate overloads inflate without attaching and end in bind. Callers then read the public fields
 * instead of searching the view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sweep.ease.app.R;

/** View binding over R.layout.battery_info. */
public final class BatteryInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView headerImage;

    /**
     * A ViewGroup, so an ad view can be added to it as a child.
     */
    @NonNull
    public final ViewGroup adContainer;

    @NonNull
    public final TextView appCountText;

    @NonNull
    public final TextView healthText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView voltageText;

    @NonNull
    public final TextView capacityText;

    /**
     * The RecyclerView that lists apps; its adapter is set elsewhere.
     */
    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final View actionButton;

    @NonNull
    public final View scanContainer;

    private BatteryInfoBinding(@NonNull FrameLayout rootView) {
        // Each lookup's result type comes from the field it is assigned to, so a view of another
        // class fails that cast here.
        this.rootView = rootView;
        this.titleBar = find(rootView, R.id.titleBar);
        this.titleText = find(rootView, R.id.titleText);
        this.headerImage = find(rootView, R.id.headerImage);
        this.adContainer = find(rootView, R.id.adContainer);
        this.appCountText = find(rootView, R.id.appCountText);
        this.healthText = find(rootView, R.id.healthText);
        this.temperatureText = find(rootView, R.id.temperatureText);
        this.voltageText = find(rootView, R.id.voltageText);
        this.capacityText = find(rootView, R.id.capacityText);
        this.appList = find(rootView, R.id.appList);
        this.actionButton = find(rootView, R.id.actionButton);
        this.scanContainer = find(rootView, R.id.scanContainer);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatteryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, and parent only supplies layout parameters.
        // When attachToParent is true, addView attaches the view below, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.battery_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatteryInfoBinding bind(@NonNull View rootView) {
        // The layout's root must be a FrameLayout, or this cast throws.
        return new BatteryInfoBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        // Generic, so each field gets its declared type without a cast at every call.
        return BindingViews.find(root, id);
    }
}
