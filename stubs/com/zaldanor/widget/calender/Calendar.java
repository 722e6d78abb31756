// Replaces com.zaldanor.widget.calender.Calendar of the maker's view library, absent from the first commit.
package com.zaldanor.widget.calender;

import java.io.Serializable;

/**
 * One day of the CalendarView: year, month (1 to 12) and day of month. toString() is the day's key
 * "yyyyMMdd", as used for the scheme (marked-day) map.
 */
public class Calendar implements Serializable {
    private static final long serialVersionUID = 1L;

    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Midnight of the day in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Calendar)) return false;
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
