// Stand-in for CalendarView (not served by Maven): only the members PCN calls.
// Shows the current month as a 7-column grid. A day found in the scheme map is marked and takes
// that entry's scheme. A click is first offered to the intercept listener; otherwise it is a range selection
// (first click starts the range, the second ends it).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private final int mCurYear, mCurMonth, mCurDay;
    private final GridLayout mGrid;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private Calendar mRangeStart;
    private OnCalendarInterceptListener mInterceptListener;
    private OnCalendarRangeSelectListener mRangeListener;

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to LinearLayout; none of the library's styling attributes are read.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mGrid = new GridLayout(context);
        mGrid.setColumnCount(7);
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String[] week = {"日", "一", "二", "三", "四", "五", "六"};
        for (String w : week) mGrid.addView(cell(w));
        buildMonth();
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        tv.setLayoutParams(lp);
        return tv;
    }

    private void buildMonth() {
        while (mGrid.getChildCount() > 7) mGrid.removeViewAt(7);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(mCurYear, mCurMonth - 1, 1);
        int blanks = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < blanks; i++) mGrid.addView(cell(""));
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            Calendar day = new Calendar();
            day.setYear(mCurYear);
            day.setMonth(mCurMonth);
            day.setDay(d);
            Calendar scheme = mSchemes.get(day.toString());
            if (scheme != null) day.setScheme(scheme.getScheme());
            TextView tv = cell(day.hasScheme() ? d + "\n" + day.getScheme() : String.valueOf(d));
            if (scheme != null) tv.setBackgroundColor(0x334095FF);
            if (d == mCurDay) tv.setTextColor(Color.RED);
            tv.setOnClickListener(v -> onDayClick(day));
            mGrid.addView(tv);
        }
    }

    private void onDayClick(Calendar day) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (mRangeListener == null) return;
        if (mRangeStart == null) {
            mRangeStart = day;
            mRangeListener.onCalendarRangeSelect(day, false);
        } else if (day.toString().compareTo(mRangeStart.toString()) < 0) {
            mRangeListener.onSelectOutOfRange(day, true);
        } else {
            mRangeStart = null;
            mRangeListener.onCalendarRangeSelect(day, true);
        }
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        buildMonth();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeListener = listener;
    }

    /** Only the current month is shown, so the month never changes. */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
    }

    /**
     * Ignored, since only one month is ever shown; in the library this turns swiping between
     * months on or off.
     */
    public void setMonthViewScrollable(boolean scrollable) {
    }
}
