/*
 * Snapshot of image geometry: four rectangles, a pivot point, a horizontal scale factor and a
 * scale type, all filled once by the constructor.
 */
package com.bm.library;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class Info {
    /**
     * Fields are package-private with no accessors, so only code in com.bm.library reads them;
     * each starts as its own empty object so the constructor has a target to copy into.
     */
    RectF imageRect = new RectF();
    RectF viewRect = new RectF();
    RectF drawRect = new RectF();
    RectF supportRect = new RectF();
    PointF pivot = new PointF();
    float scaleX;
    ImageView.ScaleType scaleType;

    /**
     * Each rectangle and the pivot are copied by value through set(), so later changes to the
     * arguments do not affect this snapshot.
     */
    public Info(RectF imageRect, RectF viewRect, RectF drawRect, RectF supportRect, PointF pivot, float rotation, float scaleX, ImageView.ScaleType scaleType) {
        this.imageRect.set(imageRect);
        this.viewRect.set(viewRect);
        this.drawRect.set(drawRect);
        this.scaleType = scaleType;
        this.scaleX = scaleX;
        this.supportRect.set(supportRect);
        this.pivot.set(pivot);
    }
}
