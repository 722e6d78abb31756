/*
 * Draws a seven-day bar chart: one rounded bar per weekday label, scaled so 10 units span one grid
 * step, with today's bar in a second colour and a single horizontal guide line. onDraw must call
 * drawYText first, because it sets unitHeight. drawXText then draws the labels and rebuilds the
 * bars list from stageNum, and drawBars paints that list.
 */
package com.zaldanor.android.picturexx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaldanor.android.picturexx.business.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 活动 条形图
 */
public class GlActivitiesBarChartView extends View {
    /**
     * y轴距离
     **/
    private float unitHeight;
    /**
     * x轴距离
     **/
    private float unitWidth;
    /**
     * y轴的刻度值
     **/
    private int[] unitHeightNum = {0, 10, 20, 30};
    /**
     * 次数
     **/
    private int[] stageNum = {};
    /**
     * x轴显示的字符
     **/
    private String[] stageStr = {"S", "M", "T", "W", "T", "F", "S"};
    /**
     * 条形颜色
     **/
    private int[] colors = {R.color.color_ddd1ff, R.color.color_b79dff};
    private Context mContext;
    private Paint textPaint;//文字画笔
    private Paint linePaint;//横线
    /**
     * 左边距
     **/
    private float lineLeftPadding = 0;
    private Paint rectPaint;//矩形
    /**
     * Space under the bars for the weekday labels; bars stand on the line height −
     * bottomTextSpace.
     */
    private int bottomTextSpace;
    /**
     * Rebuilt on every draw by drawXText; setData also clears it.
     */
    private ArrayList<Bar> bars = new ArrayList<>();
    /**
     * 显示该天的值
     **/
    private int showValuePos = -1;
    /**
     * 条形宽
     **/
    private float barWidth;
    /**
     * 当前是周几
     **/
    private int currentDayOfWeek = 0;

    public GlActivitiesBarChartView(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public GlActivitiesBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    /**
     * Keeps the passed array itself, and drawXText later caps its entries at 30 in place.
     */
    public void setData(int[] stageNum) {
        this.stageNum = stageNum;
        bars.clear();
        postInvalidate();
    }

    private void initPaint() {
        bottomTextSpace = (int) mContext.getResources().getDimension(R.dimen.x40);
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(mContext.getResources().getDimension(R.dimen.x16));
        textPaint.setAntiAlias(true);
        //画 横线
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_f2f2f2));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x2));
        //画 矩形
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        // Read only once here, so the highlighted day does not change while this view exists.
        currentDayOfWeek= Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYText(canvas);
        drawXText(canvas);
        drawBars(canvas);
    }

    /**
     * 画横线
     */
    private void drawYText(Canvas canvas) {
        int startYPoint = getHeight() - bottomTextSpace;//初始Y轴点
        // Grid height is the view height minus x50, split into three steps for the four scale
        // values.
        float allY = getHeight() - mContext.getResources().getDimension(R.dimen.x50);
        unitHeight = allY / (unitHeightNum.length - 1);
        for (int i : unitHeightNum) {
            Rect rect = new Rect();
            String s = String.valueOf(i);
            if (i >= 1000)
                s = (i / 1000) + "," + (i % 1000);
            textPaint.getTextBounds(s, 0, s.length(), rect);
            //数字所占宽度加上间距
            lineLeftPadding = rect.width() + mContext.getResources().getDimension(R.dimen.x20);
            // Only the line at value 10 is drawn. It sits one unitHeight above the bar baseline,
            // since startYPoint has moved up once by then.
            if (i == 10) {
                canvas.drawLine(0, startYPoint, getWidth(), startYPoint, linePaint);
            }
            startYPoint -= unitHeight;//Y轴点上移
        }

    }

    /**
     * 画x轴的文字,并生成条目
     */
    private void drawXText(Canvas canvas) {
        bars.clear();
        barWidth = mContext.getResources().getDimension(R.dimen.x8);
        // Splits the width left after seven bars into eight equal gaps; e.g. width 800 and
        // barWidth 8 give (800 − 56)/8 = 93.
        float startXPoint = (float) (getWidth() - barWidth * 7) / (7f + 1f);//起始X轴点
        // Pitch between bars: (800 − 93)/7 = 101 in that example, so bars start at 93, 194, 295
        // and so on.
        unitWidth = (float) (getWidth() - startXPoint) / (float) stageStr.length;
        // Null or empty data is replaced, in the field itself, by seven bars of value 2.
        if (stageNum == null || stageNum.length == 0)
            stageNum = new int[]{2, 2, 2, 2, 2, 2, 2};
        for (int i = 0; i < stageStr.length; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(stageStr[i], 0, stageStr[i].length(), rect);
            // Each label's x matches the left edge of its bar.
            canvas.drawText(stageStr[i], startXPoint, getHeight() - mContext.getResources().getDimension(R.dimen.x10), textPaint);//文字是从左下角开始画的
            // Bars are built only for as many values as stageNum has, up to seven, while all seven
            // labels are always drawn.
            if (i < stageNum.length) {
                if (stageNum[i] > 30)
                    stageNum[i] = 30;
                int color;
                // DAY_OF_WEEK 从周日=1开始，下标从0开始
                if (currentDayOfWeek - 1 == i)
                    color = getResources().getColor(colors[1]);
                else
                    color = getResources().getColor(colors[0]);

                // Height is value/10 grid steps above the baseline, so the cap of 30 reaches the
                // top of the three-step grid; a value of 15 stands 1.5 steps tall.
                float top = getHeight() - bottomTextSpace - (float) stageNum[i] / 10f * unitHeight;
                Bar bar = new Bar(stageNum[i], startXPoint, top, startXPoint + barWidth, getHeight() - bottomTextSpace, color);
                bars.add(bar);
            }
            startXPoint = startXPoint + unitWidth;//X轴点递增
        }
    }

    private void drawBars(Canvas canvas) {
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = bars.get(i);
            rectPaint.setColor(bar.color);
            canvas.drawRoundRect(new RectF(bar.left, bar.top, bars.get(i).right, bar.bootom), mContext.getResources().getDimension(R.dimen.x12), mContext.getResources().getDimension(R.dimen.x12), rectPaint);
        }
    }

    /**
     * Holds one bar's rectangle and colour as computed in drawXText; drawBars reads every field
     * except value.
     */
    class Bar {
        private float left;
        private float top;
        private float right;
        private float bootom;
        private int color;
        private int value;

        public Bar(int value, float left, float top, float right, float bootom, int barColor) {
            this.value = value;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bootom = bootom;
            this.color = barColor;
        }
    }
}
