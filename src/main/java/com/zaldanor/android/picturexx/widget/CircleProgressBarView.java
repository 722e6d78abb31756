/*
 * Custom View that draws a progress ring: a full track circle, then an arc in the progress colour
 * whose sweep is progress over max. Negative progress is clamped in the setter and progress above
 * max is clamped in onDraw. Each setter triggers a redraw. The max and progress setters are
 * synchronized and use postInvalidate, while the colour and width setters use invalidate.
 */
package com.zaldanor.android.picturexx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress / max (the one-value sibling of
 * ColorCircleProgressBarView): the guide's generating page, the meals and water rings of the home page.
 */
public class CircleProgressBarView extends View {
    private static final int DEFAULT_ROUND_COLOR = 0x1F000000;
    private static final int DEFAULT_PROGRESS_COLOR = 0xFFF91D5F;
    private static final float DEFAULT_WIDTH_DP = 6f;
    /**
     * Canvas angles start at three o'clock and grow clockwise, so -90 starts the arc at the top.
     */
    private static final int START_ANGLE = -90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = DEFAULT_ROUND_COLOR;
    private int progressColor = DEFAULT_PROGRESS_COLOR;
    private float roundWidth;
    private int max = 100;
    private int progress;

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Stroke width is held in pixels: 6 dp at density 3 gives 18 px. setRoundWidth takes
        // pixels directly.
        roundWidth = DEFAULT_WIDTH_DP * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Inset by half the stroke so the ring stays inside the content box. For example, size 100
        // and width 18 give radius 41, with the stroke running from 32 to 50 px from the centre.
        float radius = size / 2f - roundWidth / 2f;
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // A max of 0 would divide by zero below. Progress 0 draws only the track.
        if (max <= 0 || progress <= 0) {
            return;
        }
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(progressColor);
        // Clamped at draw time: 25 of 100 sweeps 90 degrees, and 150 of 100 sweeps the full 360.
        float sweep = 360f * Math.min(progress, max) / max;
        canvas.drawArc(oval, START_ANGLE, sweep, false, paint);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Values above max show a full ring; below 0, an empty one. */
    public synchronized void setProgress(int progress) {
        // Only negatives are clamped here. Values above max are kept, so getProgress returns them
        // as set.
        this.progress = Math.max(progress, 0);
        postInvalidate();
    }

    public void setRoundColor(int color) {
        roundColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setRoundWidth(float width) {
        roundWidth = width;
        invalidate();
    }
}
