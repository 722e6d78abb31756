/*
 * Draws a 270° ring gauge with a track arc, a progress arc blended from startColor to endColor, a
 * short startColor mark at the start and a filled round knob at the progress end. Settings come
 * from XML attributes read once at construction, and setProgress changes progress and schedules a
 * redraw. In each draw, the progress arc is drawn on a canvas rotated by 135°. The start mark and
 * the knob are drawn after the rotation is undone, so they use absolute angles.
 */
package com.zaldanor.android.picturexx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.zaldanor.android.picturexx.business.R;

/**
 * Description:
 * 1. Progress seek bar Gradual progress color
 * 2. The sector circle rotates 270 degrees, and the initial position is at the left end point
 */

public class WorkoutProgressView extends View {
    private Paint paint;
    private int roundColor;   // progress Outer circle surface color
    private float roundWidth;   //Outer circle thickness
    private int progressColor;    //progress segment progress color
    private float progressWidth;   // Inner circle thickness
    private int max;   // total progress
    private int progress;   // progress
    private int startColor;
    private int endColor;
    private int circleColor;

    public WorkoutProgressView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, null);
    }

    public WorkoutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, attrs);
    }

    public WorkoutProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, attrs);
    }

    /**
     * Reads the same GradientRoundProgress attributes, with red, green, blue and white colour
     * defaults, a 40 px width and max 100.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Initial attributes. obtainStyledAttributes method helps get custom attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientRoundProgress);
        roundColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_roundColor, Color.RED);
        roundWidth = typedArray.getDimension(R.styleable.GradientRoundProgress_grp_roundWidth, 40);
        progressColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_progressColor, Color.GREEN);
        progressWidth = typedArray.getDimension(R.styleable.GradientRoundProgress_grp_progressWidth, roundWidth);
        max = typedArray.getInteger(R.styleable.GradientRoundProgress_grp_max, 100);
        // Without a progress attribute the gauge starts full.
        progress = typedArray.getInteger(R.styleable.GradientRoundProgress_grp_progress, 100);
        startColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_startColor, Color.GREEN);
        endColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_endColor, Color.BLUE);
        circleColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_circleColor, Color.WHITE);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; // The x-coordinate and y-coordinate of the center of the circle.
        // Inset by half the stroke, e.g. width 400 and roundWidth 40 give centre 200 and radius
        // 180. Only width sizes the circle.
        int radius = (int) (centre - roundWidth / 2); // 半径

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        RectF rectF = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);


        // The track runs clockwise from 135°, lower left, through the top to 45°, lower right.
        canvas.drawArc(rectF, 135, 270, false, paint); // Use the diameter circle (centre-radius, centre-radius, centre + radius, centre + radius)

        canvas.save();
        paint.setColor(progressColor);
        // The rotation places angle 0, and the gradient's start colour, at the track's start.
        canvas.rotate(135, centre, centre); // Rotation of canvas
        // Integer math: progress 75 of max 100 gives 202°. A max of 0 makes the division throw.
        int sweepAngle = progress * 270 / max;

        // The blend spans 360°, so a full 270° arc ends about three quarters of the way to
        // endColor.
        Shader mShader = new SweepGradient(centre, centre, new int[]{startColor, endColor}, null);
        paint.setShader(mShader);

        canvas.drawArc(rectF, 0, sweepAngle, false, paint); // Draw progress arc

        // Cleared so the start mark and knob draw in plain colours.
        paint.setShader(null);
        canvas.restore();

        // initial point
        paint.setColor(startColor);
        // Drawn on every pass, so the start shows even at progress 0.
        canvas.drawArc(rectF, 135, 5, false, paint);

        paint.setColor(circleColor);
        // Switches to fill for the knob. The next draw sets stroke style again before its arcs.
        paint.setStyle(Paint.Style.FILL);

        // The knob's angle in unrotated coordinates is 135° plus the sweep, less one degree. A
        // sweep of 270 gives 404°, the same as 44°, at the lower-right end, and a sweep of 0 gives
        // 134°.
        double angleR = Math.toRadians(135 + sweepAngle - 1);

        // Canvas y grows downward, so growing angles run clockwise as in drawArc, and the knob
        // lands on the arc's centre line.
        double x = centre + radius * Math.cos(angleR);
        double y = centre + radius * Math.sin(angleR);
        // The knob radius is 80% of half the stroke, so it fits inside the arc, e.g. roundWidth 40
        // gives 16.
        canvas.drawCircle((float) x, (float) y, roundWidth / 2 * 0.8f, paint);


    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

}
