/*
 * Pinch and twist gestures edit one shared Matrix. The ScaleGestureDetector callback post-scales
 * it, and onRotate, fed by RotateGestureDetector, post-rotates it. Every change goes straight to
 * setImageMatrix. fitImage resets the matrix to a centered fit whenever enable runs, the drawable
 * changes or the view resizes, which drops any zoom or rotation. Until enable runs, touches and
 * new drawables take the plain ImageView path.
 */
package com.photo.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.bm.library.OnRotateListener;
import com.bm.library.RotateGestureDetector;

/**
 * An ImageView that, once enable() has been called, can be pinch-zoomed and rotated with two fingers.
 * Until then it behaves as a plain ImageView.
 */
public class PhotoView extends ImageView implements OnRotateListener {
    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;
    /**
     * False while the ImageView constructor runs, which may already set a drawable.
     */
    private boolean gesturesEnabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        // Field initializers run only after the ImageView constructor returns, so a drawable set
        // from XML arrives while matrix is still null; the false flag keeps that call away from
        // fitImage.
        super(context, attrs);
    }

    /**
     * Turns on pinch-zoom and rotation. The image is drawn through its own matrix from then on,
     * starting centered and fitted to the view.
     */
    public void enable() {
        // ImageView draws with the image matrix only under the MATRIX scale type, so this comes
        // before any setImageMatrix call.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // postScale applies after the current transform, around the focus in view
                // coordinates; for example, factor 1.1 at (100, 200) grows the image by 10% while
                // that view point stays put.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                // Returning true makes the detector measure the next factor from this event, so
                // each factor is a step rather than a running total.
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector(this);
        // Set before fitImage so that later drawable and size changes also refit.
        gesturesEnabled = true;
        fitImage();
    }

    /**
     * Rotation callback of the RotateGestureDetector: turns the image by degrees around the pivot.
     */
    @Override
    public void onRotate(float degrees, float pivotX, float pivotY) {
        matrix.postRotate(degrees, pivotX, pivotY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gesturesEnabled) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so a move that pinches and twists applies both changes.
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image (for example Glide's placeholder, then the loaded picture) starts fitted again.
        if (gesturesEnabled) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (gesturesEnabled) {
            fitImage();
        }
    }

    /**
     * Centers the drawable and scales it to fit the view, as FIT_CENTER would. Before layout, or
     * without a drawable, the matrix is left as the identity.
     */
    private void fitImage() {
        // Reset first, so that without a drawable or a laid-out size the image shows untransformed
        // and earlier gestures are dropped.
        matrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // Example: a 2000×1000 drawable in a 1000×1000 area scales by 0.5 to 1000×500 and
            // shifts down 250 to sit centered.
            matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }
}
