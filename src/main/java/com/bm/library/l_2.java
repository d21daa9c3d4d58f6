package com.bm.library;

import android.view.MotionEvent;

public class l_2 {
    private v_2 i;
    private float a;
    private float f;
    private float o;
    private float k;
    private float v;
    private float l;

    public l_2(v_2 listener) {
        this.i = listener;
    }

    // Slope of the line through the first two pointers
    private float v(MotionEvent event) {
        // Pointer coordinates are kept in fields for the pivot midpoint. Equal X values give an
        // infinite slope, and atan of that is ±90°.
        this.f = event.getX(0);
        this.a = event.getY(0);
        this.k = event.getX(1);
        this.o = event.getY(1);
        return (this.o - this.a) / (this.k - this.f);
    }


    /**
     * On pointer down or up with exactly two pointers, only the baseline slope is reset. No
     * rotation is reported.
     */
    public void i(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() != 2) {
                    return;
                }
                this.v = this.v(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() <= 1) {
                    return;
                }
                this.l = this.v(event);
                // atan limits each angle to ±90°, so a line crossing vertical jumps by nearly
                // 180°. For example, 85° to -85° gives -170°, which is dropped below.
                double rotationDegrees = Math.toDegrees(Math.atan(this.l)) - Math.toDegrees(Math.atan(this.v));
                // Changes larger than 120 degrees are ignored
                if (Math.abs(rotationDegrees) <= 120.0D) {
                    this.i.i((float) rotationDegrees, (this.k + this.f) / 2.0F, (this.o + this.a) / 2.0F);
                }
                // The baseline advances even when a change is dropped, so the next delta is
                // measured from the new angle.
                this.v = this.l;
        }
    }
}
