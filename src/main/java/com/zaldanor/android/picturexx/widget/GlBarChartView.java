/*
 * Draws a 25-slot bar chart with grid lines for the values 0, 550 and 1100, hour labels under four
 * slots, and one bar per value passed to setData. onDraw calls drawYText, drawXText and drawBars
 * in that order. drawYText sets unitHeight and lineLeftPadding, drawXText uses them to rebuild the
 * bars list, and drawBars paints that list. A press picks a bar by its x position among the bars
 * of the last draw.
 */
package com.zaldanor.android.picturexx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaldanor.android.picturexx.business.R;

import java.util.ArrayList;

public class GlBarChartView extends View {
    private Context mContext;
    private float lineLeftPadding;
    private float unitHeight;
    private float unitWidth;
    private int horizontalPadding, bottomTextSpace;
    /**
     * Grid values from bottom to top. 550 is the value of one grid step, and 1100 is also the cap
     * applied to each bar value.
     */
    private int[] unitHeightNum = {0, 550, 1100};
    private int[] stageNum = {};
    /**
     * One label per slot. The length of 25 sets the slot count and the slot width, and only the
     * first stageNum.length slots, at most 25, get a bar.
     */
    private String[] stageStr = {"24:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00", "00:00"};
    private int[] colors = {R.color.color_ff9c27, R.color.color_ff9c27, R.color.color_ff9c27, R.color.color_ff9c27};
    private int rectPadding = 4;
    private Paint textPaint, linePaint, rectPaint;

    /**
     * Rebuilt on each draw from stageNum, so it holds the rectangles painted last, and
     * onTouchEvent hit-tests against it.
     */
    private ArrayList<Bar> bars = new ArrayList<Bar>();

    private int showValuePos = -1;

    public GlBarChartView(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public GlBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    /**
     * Keeps the caller's array itself, and drawXText later writes capped values back into it.
     * Clearing bars drops the old hit areas until the next draw, and postInvalidate lets this be
     * called from a non-UI thread.
     */
    public void setData(int[] stageNum) {
        this.stageNum = stageNum;
        bars.clear();
        postInvalidate();
    }

    private void initPaint() {
        // Dimension resources are cast to whole pixels, which drops any fraction.
        rectPadding = (int) mContext.getResources().getDimension(R.dimen.x4);
        bottomTextSpace = (int) mContext.getResources().getDimension(R.dimen.x40);
        horizontalPadding = (int) mContext.getResources().getDimension(R.dimen.x20);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.Black60));
        textPaint.setTextSize(mContext.getResources().getDimension(R.dimen.x20));
        textPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_F5F5F5));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x2));

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawYText(canvas);

        drawXText(canvas);

        drawBars(canvas);
    }

    private void drawYText(Canvas canvas) {
        int baseHeight = getHeight() - bottomTextSpace;
        float bottomPadding = getHeight() - mContext.getResources().getDimension(R.dimen.x50);
        // Vertical distance between grid lines: the height less the x50 margin, split over the two
        // gaps between three values. drawXText scales bar heights by it, so this method must run
        // first.
        unitHeight = (float) bottomPadding / (unitHeightNum.length - 1);
        for (int num :
                unitHeightNum) {
            Rect rect = new Rect();
            String text;
            // Values of 1000 or more get a thousands separator, e.g. 1100 gives 1 and 100, shown
            // as "1,100".
            if (num >= 1000) {
                text = String.valueOf(num / 1000) + "," + num % 1000;
            } else {
                text = String.valueOf(num);
            }
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // The 0 line gets no label, and each other label sits just below its own line.
            if (num > 0)
                canvas.drawText(text, 0, baseHeight + rect.height() + mContext.getResources().getDimension(R.dimen.x10), textPaint);

            // Reassigned on every pass, so the width kept is that of the last label, 1100.
            // drawXText starts the slots after it.
            lineLeftPadding = rect.width() + mContext.getResources().getDimension(R.dimen.x20);

            canvas.drawLine(0, baseHeight, getWidth(), baseHeight, linePaint);
            // Each next line is unitHeight higher, cast to int so it falls on a whole pixel.
            baseHeight = (int) (baseHeight - unitHeight);
        }
    }

    private void drawXText(Canvas canvas) {
        // bars are rebuilt on every draw
        bars.clear();
        float baseWidth = lineLeftPadding + horizontalPadding / 2;
        // Every operand is an int, so the division truncates. A width of 1020 with
        // horizontalPadding 20 gives 1000 / 25 = 40, and subtracting a rectPadding of 4 leaves 36
        // per slot.
        unitWidth = (getWidth() - horizontalPadding) / stageStr.length - rectPadding;
        for (int i = 0; i < stageStr.length; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(stageStr[i], 0, stageStr[i].length(), rect);

            // Only four of the 25 slots get a label, and the last one is "00:00" at index 24, not
            // "24:00" at index 0.
            if (stageStr[i].equals("06:00") || stageStr[i].equals("12:00") || stageStr[i].equals("18:00") || stageStr[i].equals("00:00")) {
                // The label is centred a quarter of a slot past the slot's start and drawn x10
                // above the bottom edge.
                canvas.drawText(stageStr[i], baseWidth + unitWidth / 4 - rect.width() / 2, getHeight() - mContext.getResources().getDimension(R.dimen.x10), textPaint);
            }

            if (i < stageNum.length) {
                // Caps the value at the top grid value by writing into the array given to setData.
                if (stageNum[i] > 1100) {
                    stageNum[i] = 1100;
                }

                // A value of 550 reaches one unitHeight above the baseline, the middle grid line,
                // and 1100 reaches two.
                float top = getHeight() - bottomTextSpace - stageNum[i] / 550f * unitHeight;
                int color = getResources().getColor(colors[i % colors.length]);
                // The bar is inset by rectPadding on each side of its slot and runs from top down
                // to the baseline at height − bottomTextSpace.
                Bar bar = new Bar(stageNum[i], baseWidth + rectPadding, top, unitWidth + baseWidth - rectPadding, getHeight() - bottomTextSpace, color);
                bars.add(bar);


            }

            baseWidth += unitWidth;
        }

    }

    private void drawBars(Canvas canvas) {
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = bars.get(i);

            rectPaint.setColor(bar.color);
            canvas.drawRect(bar.left, bar.top, bars.get(i).right, bar.bootom, rectPaint);
        }
    }

    /**
     * Hit area and paint colour of one drawn bar, with its value. bootom is the bottom edge in
     * view pixels.
     */
    class Bar {
        private float left, right, bootom, top;
        private int value, color;

        public Bar(int value, float left, float top, float right, float bootom, int color) {
            this.value = value;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bootom = bootom;
            this.color = color;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a press, a bar whose left and right edges strictly enclose the touch x is stored in
        // showValuePos and a redraw is requested. y is not checked, and a press outside every bar
        // keeps the previous index.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < bars.size(); i++) {
                if (event.getX() > bars.get(i).left && event.getX() < bars.get(i).right) {
                    showValuePos = i;
                    invalidate();
                }
            }
        }
        // Returning true for every event makes the view consume the whole gesture.
        return true;
    }
}
