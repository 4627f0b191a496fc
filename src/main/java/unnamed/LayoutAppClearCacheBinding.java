/*
 * Binds the app-clear-cache layout: a title with a total size, then four rows, each with a row
 * view plus a count text and a size text. Callers inflate it, optionally into a parent, or bind an
 * inflated view. Either way the constructor resolves all fifteen children once through
 * BindingViews.find, and the public fields then hand them out directly.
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
import com.sweep.ease.app.R;

/** View binding over R.layout.layout_app_clear_cache. */
public final class LayoutAppClearCacheBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCacheTitle;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final View layoutCacheItems;

    /**
     * Each of the four row views is typed as a plain View, so only View methods are available on
     * it without a cast; its count and size texts are separate fields.
     */
    @NonNull
    public final View itemLargeFile;

    @NonNull
    public final TextView tvLargeFileCount;

    @NonNull
    public final TextView tvLargeFileSize;

    @NonNull
    public final View itemMemory;

    @NonNull
    public final TextView tvMemoryCount;

    @NonNull
    public final TextView tvMemorySize;

    @NonNull
    public final View itemDownload;

    @NonNull
    public final TextView tvDownloadCount;

    @NonNull
    public final TextView tvDownloadSize;

    @NonNull
    public final View itemApk;

    @NonNull
    public final TextView tvApkCount;

    @NonNull
    public final TextView tvApkSize;

    /**
     * Lookups run in field order against this root. What a missing id yields is up to
     * BindingViews.find.
     */
    private LayoutAppClearCacheBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvCacheTitle = find(rootView, R.id.tvCacheTitle);
        this.tvCacheSize = find(rootView, R.id.tvCacheSize);
        this.layoutCacheItems = find(rootView, R.id.layoutCacheItems);
        this.itemLargeFile = find(rootView, R.id.itemLargeFile);
        this.tvLargeFileCount = find(rootView, R.id.tvLargeFileCount);
        this.tvLargeFileSize = find(rootView, R.id.tvLargeFileSize);
        this.itemMemory = find(rootView, R.id.itemMemory);
        this.tvMemoryCount = find(rootView, R.id.tvMemoryCount);
        this.tvMemorySize = find(rootView, R.id.tvMemorySize);
        this.itemDownload = find(rootView, R.id.itemDownload);
        this.tvDownloadCount = find(rootView, R.id.tvDownloadCount);
        this.tvDownloadSize = find(rootView, R.id.tvDownloadSize);
        this.itemApk = find(rootView, R.id.itemApk);
        this.tvApkCount = find(rootView, R.id.tvApkCount);
        this.tvApkSize = find(rootView, R.id.tvApkSize);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppClearCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root instead of parent.
        // parent still supplies the layout params, and addView then attaches the root.
        View root = inflater.inflate(R.layout.layout_app_clear_cache, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppClearCacheBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a LinearLayout.
        return new LayoutAppClearCacheBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}
