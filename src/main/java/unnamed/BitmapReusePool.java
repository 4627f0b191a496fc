/*
 * Declares a bitmap pool: return bitmaps, get non-null ones by size and config, clear it, or trim
 * by memory level.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapReusePool {
    void clearPool();

    void putBitmap(Bitmap bitmap);

    @NonNull
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap acquireBitmap(int width, int height, Bitmap.Config config);

    void trimMemory(int level);
}
