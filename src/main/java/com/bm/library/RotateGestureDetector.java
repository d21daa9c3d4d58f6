/*
 * Turns two-finger movement into rotation steps. For each event, the first two pointers give the
 * slope of the line between them. The change in that line's angle since the last event goes to the
 * OnRotateListener, together with the pointers' midpoint. Pointer down and up events only move the
 * baseline, while moves report a step and then advance it. prevSlope and the coordinate fields
 * carry state from one event to the next, so one detector serves one stream of touch events.
 */
package com.bm.library;

import android.view.MotionEvent;

public class RotateGestureDetector {
    private OnRotateListener listener;
    private float y1;
    private float x1;
    private float y2;
    private float x2;
    /**
     * Starts at 0, a horizontal line, until a two-pointer down or up event sets it.
     */
    private float prevSlope;
    private float currSlope;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    // Slope of the line through the first two pointers
    private float calculateSlope(MotionEvent event) {
        // Pointer coordinates are kept in fields for the pivot midpoint. Equal X values give an
        // infinite slope, and atan of that is ±90°.
        this.x1 = event.getX(0);
        this.y1 = event.getY(0);
        this.x2 = event.getX(1);
        this.y2 = event.getY(1);
        // Example: pointers at (0, 0) and (100, 100) give slope 1, an angle of 45°.
        return (this.y2 - this.y1) / (this.x2 - this.x1);
    }


    /**
     * On pointer down or up with exactly two pointers, only the baseline slope is reset. No
     * rotation is reported.
     */
    public void onTouchEvent(MotionEvent event) {
        // Other actions, such as the first pointer going down or the last one going up, fall
        // through the switch and change nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() != 2) {
                    return;
                }
                this.prevSlope = this.calculateSlope(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // With three or more pointers, only the first two are measured.
                if (event.getPointerCount() <= 1) {
                    return;
                }
                this.currSlope = this.calculateSlope(event);
                // atan limits each angle to ±90°, so a line crossing vertical jumps by nearly
                // 180°. For example, 85° to -85° gives -170°, which is dropped below.
                double rotationDegrees = Math.toDegrees(Math.atan(this.currSlope)) - Math.toDegrees(Math.atan(this.prevSlope));
                // Changes larger than 120 degrees are ignored
                if (Math.abs(rotationDegrees) <= 120.0D) {
                    // Example: slope 1 then √3 gives 45° then 60°, so 15° is reported; pointers at
                    // (100, 100) and (300, 200) give the pivot (200, 150).
                    this.listener.onRotate((float) rotationDegrees, (this.x2 + this.x1) / 2.0F, (this.y2 + this.y1) / 2.0F);
                }
                // The baseline advances even when a change is dropped, so the next delta is
                // measured from the new angle.
                this.prevSlope = this.currSlope;
        }
    }
}
