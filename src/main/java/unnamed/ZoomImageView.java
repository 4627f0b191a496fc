/*
 * The image matrix is built from two parts. base fits and centres the drawable; zoom collects
 * pinches, double taps and drags; apply combines them into shown. fit recomputes base and clears
 * zoom whenever the view size or the drawable changes, so a new picture always starts unzoomed.
 * scale tracks the factor held in zoom so it can be clamped, and onTouchEvent feeds every event to
 * both detectors.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A photo view (similar-photo detail): the picture fitted to the view, pinch to zoom (1x to 4x),
 * drag to move when zoomed, double tap to zoom in or back, single tap to the tap listener.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * x and y are fractions of the view's width and height, from 0 to 1, measured on the view
     * rather than on the picture.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    private static final float MAX_SCALE = 4f;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private float scale = 1f;
    private OnPhotoTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        // setImageMatrix takes effect only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous scale event, so successive calls
                // compound around the pinch focus.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onPhotoTap(ZoomImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, the factor 1/scale returns to 1x; for example, scale 3 gives a
                // factor of 1/3. At 1x, the factor 2 doubles the picture around the tap point.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags at 1x are ignored, so the fitted picture cannot be moved.
                if (scale > 1f) {
                    // onScroll reports the previous position minus the current one, so the values
                    // are negated to move the picture with the finger.
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    private void zoomBy(float factor, float x, float y) {
        // The target is clamped before it is applied. At scale 3, a factor of 2 asks for 6, which
        // is clamped to 4, so the actual factor becomes 4/3. At a limit the factor becomes 1 and
        // nothing changes.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = next / scale;
        scale = next;
        zoom.postScale(factor, factor, x, y);
        // Back at 1x, zoom returns to identity, so translation left by drags or off-centre pinches
        // cannot shift the fitted picture.
        if (scale == 1f) {
            zoom.reset();
        }
        apply();
    }

    private void apply() {
        shown.set(base);
        // postConcat applies zoom after base, so zoom's focus points and drag offsets are in view
        // pixels.
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    // the picture fitted and centred in the view, zoom reset
    private void fit() {
        Drawable d = getDrawable();
        // Without a drawable, before layout (width 0), or for drawables with no intrinsic size
        // such as a colour (-1), there is nothing to fit. During construction the width is still
        // 0, so fit returns before the matrices are touched.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a view of 1080×1920 and a picture of 4000×3000 give min(0.27, 0.64) = 0.27. The
        // picture is drawn at 1080×810 and moved down by (1920 − 810) / 2 = 555 px.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        base.setScale(s, s);
        base.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        zoom.reset();
        scale = 1f;
        apply();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returns true, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
