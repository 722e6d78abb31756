// Replaces com.zaldanor.widget.calender.CalendarView of the maker's view library, absent from the first commit.
package com.zaldanor.widget.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (weeks from Sunday) that pages month by month by swipe or by code. Tapping a day of
 * the shown month selects it (onCalendarSelect with isClick true). Moving by code selects too, with
 * isClick false: scrollToCalendar the given day, scrollToCurrent today, scrollToPre/scrollToNext the
 * first day of the new month (today in the current month). A change of month is reported first,
 * with the month from 1 to 12. Days of the scheme map (keyed by Calendar.toString()) get a dot.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int themeColor = Color.parseColor("#1E78FF");
    private final float weekBarHeight;
    private final float rowHeight;
    private final String[] weekLabels = new String[COLUMNS];
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekBarHeight = dp(32);
        rowHeight = dp(48);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(Color.parseColor("#999999"));
        weekPaint.setTextSize(sp(12));
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(sp(16));
        selectedPaint.setColor(themeColor);
        schemePaint.setColor(themeColor);
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < COLUMNS; i++) {
            weekLabels[i] = shortWeekdays[java.util.Calendar.SUNDAY + i];
        }
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    select(day, true);
                }
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                boolean towardsNext = velocityX < 0;
                if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) towardsNext = !towardsNext;
                if (towardsNext) scrollToNext(); else scrollToPre();
                return true;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Replaces the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            for (Calendar day : schemeDates.values()) {
                if (day != null) schemes.put(day.toString(), day);
            }
        }
        invalidate();
    }

    /** Shows the month of the day and selects the day; month from 1 to 12. */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(Calendar.of(year, month, Math.max(1, Math.min(day, daysInMonth(year, month)))), false);
    }

    public void scrollToCurrent() {
        Calendar today = today();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    public void scrollToPre() {
        if (shownMonth == 1) moveToMonth(shownYear - 1, 12); else moveToMonth(shownYear, shownMonth - 1);
    }

    public void scrollToNext() {
        if (shownMonth == 12) moveToMonth(shownYear + 1, 1); else moveToMonth(shownYear, shownMonth + 1);
    }

    private void moveToMonth(int year, int month) {
        showMonth(year, month);
        Calendar today = today();
        int day = today.getYear() == year && today.getMonth() == month ? today.getDay() : 1;
        select(Calendar.of(year, month, day), false);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the first day of the shown month. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private float columnWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
    }

    private Calendar dayAt(float x, float y) {
        float top = getPaddingTop() + weekBarHeight;
        if (y < top || columnWidth() <= 0) return null;
        int column = (int) ((x - getPaddingLeft()) / columnWidth());
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) column = COLUMNS - 1 - column;
        int row = (int) ((y - top) / rowHeight);
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) return null;
        int day = row * COLUMNS + column - firstColumn() + 1;
        if (day < 1 || day > daysInMonth(shownYear, shownMonth)) return null;
        return Calendar.of(shownYear, shownMonth, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (weekBarHeight + rowHeight * ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = columnWidth();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float top = getPaddingTop();
        for (int i = 0; i < COLUMNS; i++) {
            int column = rtl ? COLUMNS - 1 - i : i;
            float cx = getPaddingLeft() + cellWidth * (column + 0.5f);
            canvas.drawText(weekLabels[i], cx, top + weekBarHeight / 2f - (weekPaint.descent() + weekPaint.ascent()) / 2f, weekPaint);
        }
        Calendar today = today();
        int first = firstColumn();
        int days = daysInMonth(shownYear, shownMonth);
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            int column = index % COLUMNS;
            if (rtl) column = COLUMNS - 1 - column;
            int row = index / COLUMNS;
            float cx = getPaddingLeft() + cellWidth * (column + 0.5f);
            float cy = top + weekBarHeight + rowHeight * (row + 0.5f);
            Calendar cell = Calendar.of(shownYear, shownMonth, day);
            boolean isSelected = cell.equals(selected);
            if (isSelected) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
                dayPaint.setColor(Color.WHITE);
            } else if (cell.equals(today)) {
                dayPaint.setColor(themeColor);
            } else {
                dayPaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, cy - (dayPaint.descent() + dayPaint.ascent()) / 2f, dayPaint);
            if (schemes.containsKey(cell.toString())) {
                schemePaint.setColor(isSelected ? Color.WHITE : themeColor);
                canvas.drawCircle(cx, cy + radius * 0.65f, dp(2), schemePaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
