/*
 * Binds the deep clean screen's layout, a FrameLayout root. The views bound are the header, the
 * toolbar and header image, attView, an ad container, four feature entry views and a scan
 * container. All of them are looked up once, when the binding is made, so a layout without any of
 * them fails at once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.sweep.ease.app.R;

/** View binding over R.layout.deep_clean. */
public final class DeepCleanBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View headerLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final View attView;

    /**
     * Typed ViewGroup so that views can be added into it.
     */
    @NonNull
    public final ViewGroup adContainer;

    @NonNull
    public final View appCleanEntry;

    @NonNull
    public final View largeFileEntry;

    @NonNull
    public final View notificationCleanEntry;

    @NonNull
    public final View similarPhotoEntry;

    @NonNull
    public final View scanContainer;

    /**
     * Each find throws, naming the missing id, so a built binding always holds every field.
     */
    private DeepCleanBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.headerLayout = find(rootView, R.id.headerLayout);
        this.toolbar = find(rootView, R.id.toolbar);
        this.headerImage = find(rootView, R.id.headerImage);
        this.attView = find(rootView, R.id.attView);
        this.adContainer = find(rootView, R.id.adContainer);
        // The four entry views are found by the resource ids eu, vf, zx and a5a, as the layout
        // names them.
        this.appCleanEntry = find(rootView, R.id.eu);
        this.largeFileEntry = find(rootView, R.id.vf);
        this.notificationCleanEntry = find(rootView, R.id.zx);
        this.similarPhotoEntry = find(rootView, R.id.a5a);
        this.scanContainer = find(rootView, R.id.scanContainer);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeepCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeepCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added afterwards only when asked, so the binding always
        // wraps the layout's own root.
        View root = inflater.inflate(R.layout.deep_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeepCleanBinding bind(@NonNull View rootView) {
        // The view must be the layout's FrameLayout root; anything else fails with a
        // ClassCastException.
        return new DeepCleanBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}
