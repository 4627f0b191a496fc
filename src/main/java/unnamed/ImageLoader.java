/*
 * Shows the file at a path in an ImageView through Glide, center-cropped to the view. A null path
 * leaves the view as it is.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows an image file in a view (Glide). */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(String path, ImageView view) {
        if (path == null) {
            return;
        }
        Glide.with(view).load(new File(path)).centerCrop().into(view);
    }
}
