/*
 * Base class for per-type loaders. Subclasses draw a placeholder or the image itself, and
 * resolveResource picks the subclass's default id when the configured one is 0.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/** A file type of the file screens: its placeholder icon and how a file of it is shown. */
public abstract class ImageLoaderBase {

    public abstract void loadPlaceholder(String url, ImageView imageView);

    public abstract void loadImage(String url, View view);

    /** The configured resource, or the type's own when none is configured (0). */
    protected int resolveResource(int res, int defaultRes) {
        return res == 0 ? defaultRes : res;
    }
}
