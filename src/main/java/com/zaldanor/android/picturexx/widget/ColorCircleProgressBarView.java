/*
 * Draws a full ring in one colour and, over it, up to three consecutive coloured arcs whose
 * lengths are parts of max. Attributes read at construction set the colours, widths, max and start
 * angle. setProgress validates and stores the three parts and requests a redraw. onDraw converts
 * each part to degrees and lays the arcs end to end from the start angle.
 */
package com.zaldanor.android.picturexx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaldanor.android.picturexx.business.R;

public class ColorCircleProgressBarView extends View {
    private Paint paint;
    private int roundColor;
    private int progressColor;
    private int progressColor2;
    private int progressColor3;
    private float roundWidth;
    private float progressWidth;
    private int max;
    private int progress;
    private int progress2;
    private int progress3;
    private int startAngle;

    /**
     * Skips initAttrs, so every field keeps its Java default: max stays 0 and onDraw stops after
     * the base ring.
     */
    public ColorCircleProgressBarView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint = new Paint();
    }

    public ColorCircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, attrs);
    }

    public ColorCircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorRoundProgress);
        roundColor = typedArray.getColor(R.styleable.ColorRoundProgress_crp_roundColor, Color.RED);

        roundWidth = typedArray.getDimension(R.styleable.ColorRoundProgress_crp_roundWidth, 5);

        progressColor = typedArray.getColor(R.styleable.ColorRoundProgress_crp_progressColor, Color.GREEN);

        progressColor2 = typedArray.getColor(R.styleable.ColorRoundProgress_crp_progressColor2, Color.RED);

        progressColor3 = typedArray.getColor(R.styleable.ColorRoundProgress_crp_progressColor3, Color.BLUE);

        // The progress stroke falls back to the ring's width when the attribute is unset.
        progressWidth = typedArray.getDimension(R.styleable.ColorRoundProgress_crp_progressWidth, roundWidth);

        max = typedArray.getInteger(R.styleable.ColorRoundProgress_crp_max, 100);

        // Measured in degrees clockwise from three o'clock, as Canvas measures angles, so the
        // default 90 starts the first arc at the bottom.
        startAngle = typedArray.getInt(R.styleable.ColorRoundProgress_crp_startAngle, 90);

        typedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        // Centre y is taken from the width, so the drawing fills the top width×width square of the
        // view.
        int centerY = centerX;
        int radius = (int) (centerX - roundWidth / 2);

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Guards the divisions by max below.
        if (max == 0) {
            return;
        }

        canvas.save();
        // Rotating the canvas lets the first arc start at 0 instead of adding startAngle to every
        // arc.
        canvas.rotate(startAngle, centerX, centerY);

        paint.setStrokeWidth(progressWidth);
        paint.setColor(progressColor);

        RectF oval = new RectF(centerX - radius, centerX - radius,
                centerX + radius, centerX + radius);

        // Integer division truncates: progress 33 of max 100 gives 11880/100 = 118 degrees.
        int sweepAngle = progress * 360 / max;
        canvas.drawArc(oval, 0, sweepAngle, false, paint);

        int sweepAngle2 = progress2 * 360 / max;
        paint.setColor(progressColor2);
        // Each later arc starts where the earlier ones end, e.g. at 118, then at 118 +
        // sweepAngle2.
        canvas.drawArc(oval, sweepAngle, sweepAngle2, false, paint);

        int sweepAngle3 = progress3 * 360 / max;
        paint.setColor(progressColor3);
        canvas.drawArc(oval, sweepAngle + sweepAngle2, sweepAngle3, false, paint);

        canvas.rotate(-startAngle, centerX, centerY);

        canvas.restore();

    }

    /**
     * Zero is accepted; no redraw is requested here, so the new max shows on the next draw.
     */
    public synchronized void setMax(int max) {

        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int p, int p2, int p3) {

        if (p < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // The total of the three parts may reach but not exceed max, which keeps the arcs within
        // one turn.
        if (p + p2 + p3 > max) {
            throw new IllegalArgumentException("progress not more than "
                    + max);
        }

        this.progress = p;
        this.progress2 = p2;
        this.progress3 = p3;

        postInvalidate();

    }

}
