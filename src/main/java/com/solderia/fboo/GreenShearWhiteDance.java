/*
 * Custom view drawing a circular memory gauge. It draws a full background ring, then a white-based
 * gradient arc from the top whose sweep is the share currentRam takes of maxRam. A percentage
 * label is drawn inside the ring. The side length comes from the measured width alone. The
 * percentage text and the arc are set separately, so callers must keep them consistent.
 */
package com.solderia.fboo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.DensityHelper;

public class GreenShearWhiteDance extends View {

    private Paint ringPaint;

    private Paint textPaint;

    private Paint progressPaint;

    private final Context context;

    /**
     * Inset of the ring from each edge, 20 dp in pixels.
     */
    private int padding;

    /**
     * Measured width in pixels, used as both width and height of the drawing square.
     */
    private int size;

    /**
     * Denominator for the sweep; it should be set to a positive value before the view draws.
     */
    private float maxRam;

    private float currentRam;

    private int percentage;

    public GreenShearWhiteDance(Context context) {
        this(context, null);
    }

    public GreenShearWhiteDance(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Ring and arc share the 8 dp stroke width, so the arc sits exactly on the ring.
        padding = DensityHelper.dp2px(context, 20F);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#007F64"));
        ringPaint.setStrokeWidth(DensityHelper.dp2px(context, 8F));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(DensityHelper.dp2px(context, 8F));
        progressPaint.setColor(Color.parseColor("#ffffff"));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setTextSize(DensityHelper.dp2px(context, 35F));
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
    }

    private void drawPercentage (Canvas canvas) {
        String str = percentage + "%";
        float strLen = textPaint.measureText(str);
        // The label is centred horizontally by its measured width. Its baseline is a third of the
        // way down plus 23 dp. The integer halves truncate, so a size of 301 gives 150.
        canvas.drawText(str, size / 2 - strLen / 2, size / 3 + DensityHelper.dp2px(context, 23), textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both ring and arc use the same rectangle inset by padding, so the stroke's half-width
        // must fit inside that margin.
        RectF rectF = new RectF(padding, padding, size - padding, size - padding);
        canvas.drawOval(rectF, ringPaint);
        // For example, maxRam 4 and currentRam 3 give 360 / 4 * 3 = 270 degrees.
        float angle = 360 / maxRam * currentRam;
        // A new vertical gradient is built on each draw from the view's top to its bottom, so it
        // always follows the current size.
        progressPaint.setShader(new LinearGradient(size / 2, 0, size / 2, size, context.getResources().getColor(R.color.f8), context.getResources().getColor(R.color.a7), Shader.TileMode.CLAMP));
        // Starting at 270 degrees puts the arc's start at the top, and a positive sweep runs
        // clockwise.
        canvas.drawArc(rectF, 270, angle, false, progressPaint);
        drawPercentage(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec is read, so a layout with different width and height still draws a
        // square of the width.
        size = MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * Redraws at once with the new text; the arc does not change.
     */
    public synchronized void setPercentage(int percentage) {
        this.percentage = percentage;
        invalidate();
    }

    /**
     * Redraws with the new sweep, measured against the current maxRam.
     */
    public synchronized void setRamCurrent(float currentRam) {
        this.currentRam = currentRam;
        invalidate();
    }

    /**
     * Does not redraw by itself; the new maximum shows on the next draw, for example after
     * setRamCurrent.
     */
    public void setRamMax(float maxRam) {
        this.maxRam = maxRam;
    }
}
