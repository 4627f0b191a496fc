/*
 * Produces bitmaps for notification layouts and returns null instead of throwing. loadImage blocks
 * on a Glide request; tintDrawable renders a drawable into a new ARGB bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/** Bitmaps for the push notification views: images fetched from the message's URLs, tinted icons. */
public class PushBitmaps {
    private static final String TAG = "PushBitmaps";

    /** The image at url (fetched on the caller's thread, which must not be the main one), or null. */
    public static Bitmap loadImage(Context context, String url, int layoutRes) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // submit().get() waits for the full download and decode. Any failure, including
            // interruption, is logged with the layout id and gives null.
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            Log.w(TAG, "image not loaded for layout " + layoutRes + ": " + e);
            return null;
        }
    }

    /** The drawable drawn in color ("#RRGGBB"); in its own colours when color does not parse. */
    public static Bitmap tintDrawable(Context context, int drawableRes, String color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state, so the colour filter does not reach other
        // users of the same resource.
        drawable = drawable.mutate();
        try {
            // SRC_IN keeps the drawable's alpha shape and paints every visible pixel in the one
            // colour. A colour that fails to parse throws, and the drawable is left untinted.
            drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects sides below 1, so
        // each side is at least 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
