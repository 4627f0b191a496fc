/*
 * compare runs the whole pass. It calls hash for each photo, stores the result with
 * setFingerprint, and measures it with distance against the head of each cluster. hash decodes a
 * small copy of the image, averages greys over a grid and packs the comparisons into one long. The
 * clusters depend on the input order, because a photo is only compared with cluster heads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds similar photos by their pixels: each photo gets a difference hash (its picture shrunk to
 * 9 x 8 grey cells, one bit per pair of neighbouring cells: is the left one brighter), and two
 * photos are similar when their hashes differ in at most {@link #MAX_DISTANCE} of the 64 bits.
 */
public final class PhotoHasher {
    static final int MAX_DISTANCE = 10;
    private static final int COLS = 9;
    private static final int ROWS = 8;
    private static final int SAMPLES = 4; // samples per cell and direction
    private static final int MIN_SIDE = 64; // decoded size kept at least this

    private PhotoHasher() {
    }

    /**
     * Hashes the photos (those that do not decode are left out) and puts them into clusters: each
     * photo joins the first cluster whose first photo is within MAX_DISTANCE of it.
     */
    public static List<List<Photo>> compare(Context context, List<Photo> photos) {
        // A null list gives an empty result, and so does a list in which nothing decodes.
        List<List<Photo>> clusters = new ArrayList<>();
        if (photos == null) {
            return clusters;
        }
        for (Photo photo : photos) {
            Long hash = hash(photo.getPath());
            if (hash == null) {
                continue;
            }
            photo.setFingerprint(hash);
            List<Photo> home = null;
            for (List<Photo> cluster : clusters) {
                // Only each cluster's first photo is compared, and the first match wins even when
                // a later head would be closer.
                if (distance(cluster.get(0).getFingerprint(), hash) <= MAX_DISTANCE) {
                    home = cluster;
                    break;
                }
            }
            if (home == null) {
                home = new ArrayList<>();
                clusters.add(home);
            }
            home.add(photo);
        }
        return clusters;
    }

    /**
     * Counts the differing bits: 0b1011 ^ 0b0110 = 0b1101, which has three set bits, so the
     * distance is 3.
     */
    static int distance(long a, long b) {
        return Long.bitCount(a ^ b);
    }

    /** The 64-bit difference hash of an image file, null if it cannot be decoded. */
    static Long hash(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // The bounds-only decode reads the size without pixels; a file that is not an image
        // reports no positive size.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the short side stays at least 64 after the next doubling.
        // A 4000 x 3000 photo ends at 32, because 3000/64 = 46 stops the loop, and decodes near
        // 125 x 93.
        while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MIN_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        double[] grey = new double[COLS * ROWS];
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                double sum = 0;
                for (int sy = 0; sy < SAMPLES; sy++) {
                    for (int sx = 0; sx < SAMPLES; sx++) {
                        // Sample points sit at (sx + 0.5)/4 of a cell. With w = 125, column 0
                        // samples x = 1, 5, 8, 12 and column 8 reaches x = 123. The min() clamps
                        // keep rounding inside the bitmap.
                        int x = (int) ((c + (sx + 0.5) / SAMPLES) * w / COLS);
                        int y = (int) ((r + (sy + 0.5) / SAMPLES) * h / ROWS);
                        int p = bitmap.getPixel(Math.min(x, w - 1), Math.min(y, h - 1));
                        // The BT.601 luma weights turn each sample into one brightness value from
                        // 0 to 255.
                        sum += 0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p);
                    }
                }
                grey[r * COLS + c] = sum / (SAMPLES * SAMPLES);
            }
        }
        bitmap.recycle();
        long hash = 0;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS - 1; c++) {
                hash <<= 1;
                if (grey[r * COLS + c] > grey[r * COLS + c + 1]) {
                    hash |= 1;
                }
            }
        }
        return hash;
    }
}
