/*
 * Draws a 270° ring gauge with a plain track arc and a gradient arc whose sweep is progress / max
 * of the track. When progress is above zero, a short startColor mark is added at the track's
 * start. Colours, widths, max and the initial progress come from XML attributes read once at
 * construction. setProgress changes progress, and optionally the gradient colours, and schedules a
 * redraw.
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

public class MejorPointProgressView extends View {
    private Paint paint;
    private int roundColor;
    private float roundWidth;
    private int progressColor;
    private float progressWidth;
    private int max;
    private int progress;
    private int startColor;
    private int endColor;
    private int circleColor;

    public MejorPointProgressView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, null);
    }

    public MejorPointProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, attrs);
    }

    public MejorPointProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint = new Paint();
        initAttrs(context, attrs);
    }

    /**
     * Reads the GradientRoundProgress attributes. A missing attribute falls back to its default:
     * red track, green progress, progress 0 and max 100.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Initial attributes. obtainStyledAttributes method helps get custom attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientRoundProgress);
        roundColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_roundColor, Color.RED);
        // Defaults are in pixels when the attribute is absent. The Context-only constructor passes
        // no attributes.
        roundWidth = typedArray.getDimension(R.styleable.GradientRoundProgress_grp_roundWidth, 40);
        progressColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_progressColor, Color.GREEN);
        // Defaults to the track width.
        progressWidth = typedArray.getDimension(R.styleable.GradientRoundProgress_grp_progressWidth, roundWidth);
        max = typedArray.getInteger(R.styleable.GradientRoundProgress_grp_max, 100);
        progress = typedArray.getInteger(R.styleable.GradientRoundProgress_grp_progress, 0);
        startColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_startColor, Color.GREEN);
        endColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_endColor, Color.BLUE);
        circleColor = typedArray.getColor(R.styleable.GradientRoundProgress_grp_circleColor, Color.WHITE);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; // The x-coordinate and y-coordinate of the center of the circle.
        // The radius is inset by half the stroke so the stroke's outer edge meets the view edge,
        // e.g. width 400 and roundWidth 40 give centre 200 and radius 180. The same value serves
        // as the y centre, so the circle is sized by width alone.
        int radius = (int) (centre - roundWidth / 2); // 半径

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        // Round caps extend each arc end by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        RectF rectF = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);


        canvas.drawArc(rectF, 135, 270, false, paint); //Use the diameter circle (centre-radius, centre-radius, centre + radius, centre + radius) as the center diameter to draw 270°arc. 0° is 3 o'clock.


        canvas.save();
        paint.setColor(progressColor);
        // Rotating by 135° lets the progress arc start at angle 0. It also moves the
        // SweepGradient's start, which lies at 0°, to the arc's start, so the arc begins in
        // startColor.
        canvas.rotate(135, centre, centre); // Rotation of canvas
        // Integer math: progress 50 of max 100 gives 13500 / 100 = 135°. max must not be 0, or the
        // division throws.
        int sweepAngle = progress * 270 / max;

        // The gradient spans a full 360°, so the 270° track shows only about three quarters of the
        // blend from startColor to endColor.
        Shader mShader = new SweepGradient(centre, centre, new int[]{startColor, endColor}, null);
        paint.setShader(mShader);

        canvas.drawArc(rectF, 0, sweepAngle, false, paint); // Draw progress arc

        // Cleared so the track and start mark of the next draw use plain colours.
        paint.setShader(null);

        // Undoes the rotation, so the start mark below uses unrotated angles and lands at the
        // track's real start.
        canvas.restore();

        // initial point
        if (progress > 0) {
            // A 5° arc in startColor at the track's start, drawn only while progress is above
            // zero.
            paint.setColor(startColor);
            canvas.drawArc(rectF, 135, 5, false, paint);
        }

    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Also replaces the two gradient colours used from the next draw on.
     */
    public void setProgress(int progress, int color1, int color2) {
        this.startColor = color1;
        this.endColor = color2;
        this.progress = progress;
        postInvalidate();
    }

}
