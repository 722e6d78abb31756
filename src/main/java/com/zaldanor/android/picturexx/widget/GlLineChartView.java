/*
 * Draws a line chart of points from two index-aligned lists, times and values, over grid lines for
 * 0, 930, 1870 and 2800 labelled in litres, with four time labels. onDraw runs drawYText and
 * drawXText before drawLinePath because they set unitHeight and unitWidth, which map each point to
 * pixels. Each point gets a filled dot, and the points are joined by one stroked path.
 */
package com.zaldanor.android.picturexx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zaldanor.android.picturexx.business.R;

import java.util.ArrayList;
import java.util.List;

public class GlLineChartView extends View {
    private Context mContext;
    private float lineLeftPadding;
    private float unitHeight;
    private float unitWidth;
    /**
     * Grid values. Their labels show the value divided by 1000 with two decimals, e.g. 930 becomes
     * "0.93L". 2800 is also the cap for plotted values.
     */
    private int[] unitHeightNum = {0, 930, 1870, 2800};
    private String[] stageStr = {"06:00 AM", "12:00 PM", "06:00 PM", "12:00 AM"};
    private List<Integer> stageNum = new ArrayList<>();
    private List<Integer> timeValues = new ArrayList<>();

    private Paint paint, linePaint, charLinePaint;
    private Path linePath;

    public GlLineChartView(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public GlLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    /**
     * Copies both lists' elements into the view's own lists, so later changes by the caller don't
     * show. Points are read by shared index, so timeValue must be at least as long as stepValue.
     * invalidate must be called on the UI thread.
     */
    public void initLineChartData(List<Integer> timeValue, List<Integer> stepValue) {
        timeValues.clear();
        stageNum.clear();
        timeValues.addAll(timeValue);
        stageNum.addAll(stepValue);
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.Black60));
        paint.setTextSize(mContext.getResources().getDimension(R.dimen.x20));
        paint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_F5F5F5));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));

        charLinePaint = new Paint();
        charLinePaint.setColor(getResources().getColor(R.color.color_bed4ff));
        charLinePaint.setAntiAlias(true);
        charLinePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawYText(canvas);

        drawXText(canvas);

        drawLinePath(canvas);

    }

    private void drawYText(Canvas canvas) {
        int baseHeight = getHeight() - 80;
        // The baseline sits 80 px above the bottom, and 50 px is kept above the top line. The int
        // division splits the rest over three gaps, e.g. a height of 500 gives (420 − 50) / 3 =
        // 123.
        unitHeight = (baseHeight - 50) / (unitHeightNum.length - 1);
        Rect rect = new Rect();
        String text = String.format("%.2f", (double) unitHeightNum[0] / 1000) + "L";
        paint.getTextBounds(text, 0, text.length(), rect);

        for (int num :
                unitHeightNum) {
            // Each non-zero line gets its label at baseHeight + 50, below the line.
            if (num != 0)
                canvas.drawText(String.format("%.2f", (double) num / 1000) + "L", 0, baseHeight + 50, paint);
            lineLeftPadding = rect.width() + 20;
            canvas.drawLine(0, baseHeight, getWidth(), baseHeight, linePaint);
            baseHeight = (int) (baseHeight - unitHeight);
        }
    }

    private void drawXText(Canvas canvas) {
        float baseWidth = 0;
        // Int division: a width of 1000 gives 250 − 20 = 230. drawLinePath also uses this as its x
        // step.
        unitWidth = getWidth() / stageStr.length - 20;
        for (int i = 0; i < stageStr.length; i++) {
            // Each label starts 100 px left of its slot's right edge.
            canvas.drawText(stageStr[i], baseWidth + unitWidth - 100, getHeight() - 20, paint);

            baseWidth += unitWidth;
        }
    }

    private void drawLinePath(Canvas canvas) {
        linePath = new Path();
        for (int i = 0; i < stageNum.size(); i++) {
            // 360 time units span one unitWidth, so a time of 720 lands two unitWidths from the
            // left edge.
            float xPos = 0 + (float) timeValues.get(i) / 360 * unitWidth;
            int y = stageNum.get(i) < 2800 ? stageNum.get(i) : 2800;
            // 930 maps to one unitHeight above the baseline at height − 80, which is the first
            // labelled grid line. The capped 2800 sits just above the top line.
            float yPos = getHeight() - y / 930f * unitHeight - 80;
            // The first point starts the path, and each later point adds a straight segment.
            if (i == 0)
                linePath.moveTo(xPos, yPos);
            else {
                linePath.lineTo(xPos, yPos);
            }

            // Fill is set on each pass because the same paint is left in stroke style by the
            // previous draw.
            charLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(xPos, yPos, 10, charLinePaint);
        }
        charLinePaint.setStyle(Paint.Style.STROKE);
        charLinePaint.setStrokeWidth(4);
        canvas.drawPath(linePath, charLinePaint);
    }
}
