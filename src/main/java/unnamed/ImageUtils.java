/*
 * Snapshots a view by drawing it onto a canvas backed by a new ARGB_8888 bitmap. It can also wrap
 * such a bitmap as a Drawable using the context's resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A picture of a view as it shows now, e.g. to keep the splash visible behind an ad. */
public class ImageUtils {

    public static Bitmap capture(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out gives
        // null. toDrawable passes that null through.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
