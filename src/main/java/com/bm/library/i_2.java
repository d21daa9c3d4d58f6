package com.bm.library;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class i_2 {
    RectF i = new RectF();
    RectF v = new RectF();
    RectF l = new RectF();
    RectF f = new RectF();
    PointF a = new PointF();
    float k;
    ImageView.ScaleType o;

    /**
     * Each rectangle and the pivot are copied by value through set(), so later changes to the
     * arguments do not affect this snapshot.
     */
    public i_2(RectF imageRect, RectF viewRect, RectF drawRect, RectF supportRect, PointF pivot, float rotation, float scaleX, ImageView.ScaleType scaleType) {
        this.i.set(imageRect);
        this.v.set(viewRect);
        this.l.set(drawRect);
        this.o = scaleType;
        this.k = scaleX;
        this.f.set(supportRect);
        this.a.set(pivot);
    }
}
