/*
 * Draws a gauge of 72 radial ticks over a 270° arc and colours the leading ticks to show a
 * percentage. onSizeChanged sets the centre and radius that onDraw reads. setProgressX stores the
 * percentage and requests a redraw, and ChartUtils gives each tick's point on the circle.
 */
package com.zaldanor.android.picturexx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.util.ChartUtils;

public class ClockCircleProgressView extends View {

    private Paint paint;

    private double mOuterRoundProgress = 0;

    private float roundWidth;

    private int centerX,centerY,radius;

    private Context mContext;
    private int max;
    private int paddingOuterThumb;


    public ClockCircleProgressView(Context context) {
        this(context, null);
    }

    public ClockCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockCircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setWillNotDraw(false);
        paint = new Paint();
        roundWidth = (int) mContext.getResources().getDimension(R.dimen.x14);
        max=72;
        paddingOuterThumb=(int) mContext.getResources().getDimension(R.dimen.x20);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX= w/2;
        centerY= h/2;
        // For example, a 400×300 view with roundWidth 14 and padding 20 gives a radius of 150 − 7
        // − 20 = 123.
        radius = (int) (Math.min(centerX, centerY) - (roundWidth / 2f) -paddingOuterThumb);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(6f);
        Log.e("dev_log","onDraw ss"+mOuterRoundProgress);
        // Number of ticks to colour: 50 percent gives 0.5 × 72 = 36, so ticks 0–35 take the first
        // colour.
        double aa=(mOuterRoundProgress/100 )* max;
        Log.e("dev_log","onDraw"+aa);
        for(int i = 0;i < max;i++){
            if(i<aa) {
                paint.setColor(getResources().getColor(R.color.color_ff9c27));
            }else {
                paint.setColor(getResources().getColor(R.color.color_e5e5e5));
            }
            float progress = i * 1.0f / max;
            // The angle is i/72 × 270 + 135, wrapped mod 360 by ChartUtils. Ticks run from 135°
            // (lower left, since y grows downward) through 270° (top) to 41.25°.
            PointF pointF = ChartUtils.calcArcEndPointXY(centerX, centerY, radius, progress * max*270/max, 135);

            // These weights put the start r − w from the centre. The end, mirrored across the
            // circle point, sits at r + w, so each tick is 2·roundWidth long and centred on the
            // radius. For example, r 100 and w 14 span 86 to 114.
            float lastRatio = (float) radius / roundWidth;
            float firstRatio = (float) radius / (radius - roundWidth);

            float mStartX = (lastRatio * pointF.x + firstRatio * centerX) / (lastRatio + firstRatio);
            float mStartY = (lastRatio * pointF.y + firstRatio * centerY) / (lastRatio + firstRatio);

            float mEndX = 2 * pointF.x - mStartX;
            float mEndY = 2 * pointF.y - mStartY;

            canvas.drawLine(mEndX, mEndY, mStartX, mStartY, paint);

        }
    }

    /**
     * Expects a percentage, since onDraw divides it by 100; postInvalidate allows calls off the UI
     * thread.
     */
    public void setProgressX(int progressX) {
        mOuterRoundProgress = progressX;
        Log.e("dev_log","ClockCircleProgressView"+mOuterRoundProgress);
        postInvalidate();
    }
}
