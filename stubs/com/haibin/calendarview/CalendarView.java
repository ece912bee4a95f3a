// Stand-in for haibin CalendarView 3.6.x (com.haibin.calendarview.CalendarView): a month grid. A header
// row turns to the previous or next month (the library swipes); days marked through setSchemeDate show
// their mark text in the mark colour; tapping a day selects it. It calls OnCalendarSelectListener on a
// tap (isClick true) and when the month turns (the month's first day, or today in today's month, with
// isClick false), then OnMonthChangeListener, and OnYearChangeListener when the year changes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the attributes only to LinearLayout and reads none of its own, so XML styling such as
 * colours or a custom month view has no effect here, unlike the library, which reads them.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which keeps no date range, while the library calls it when a
         * tapped day lies outside the range set on it.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_BACKGROUND = 0x2240db25;

    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    private Map<String, Calendar> schemes = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    private TextView titleView;
    private final TextView[] cells = new TextView[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buildViews(context);
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        selected = day(shownYear, shownMonth, getCurDay());
        render();
    }

    private void buildViews(Context context) {
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView pre = headerText(context, "‹", padding);
        pre.setContentDescription("上个月");
        pre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPre();
            }
        });
        titleView = headerText(context, "", padding);
        TextView next = headerText(context, "›", padding);
        next.setContentDescription("下个月");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToNext();
            }
        });
        header.addView(pre);
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);

        LinearLayout week = row(context);
        for (String name : WEEK) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.GRAY);
            week.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, padding / 2, 0, padding / 2);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof Calendar) {
                            select((Calendar) tag, true);
                        }
                    }
                });
                cells[r * 7 + c] = cell;
                line.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    private static TextView headerText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        return view;
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthListener = listener;
    }

    /**
     * The marked days, keyed by Calendar.toString(); replaces the marks shown before.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        render();
    }

    private void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    private void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        boolean thisMonth = year == getCurYear() && month == getCurMonth();
        select(day(year, month, thisMonth ? getCurDay() : 1), false);
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        Calendar marked = schemes.get(calendar.toString());
        selected = marked != null ? marked : calendar;
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void render() {
        titleView.setText(shownYear + "年" + shownMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        String today = day(getCurYear(), getCurMonth(), getCurDay()).toString();
        // Cells before the first day and after the last stay blank and cannot be tapped, while the
        // library by default fills them with days of the neighbouring months.
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - lead + 1;
            if (d < 1 || d > days) {
                cell.setTag(null);
                cell.setText("");
                cell.setContentDescription(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar calendar = day(shownYear, shownMonth, d);
            Calendar marked = schemes.get(calendar.toString());
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(d));
            if (marked != null && marked.hasScheme()) {
                int start = text.length() + 1;
                text.append('\n').append(marked.getScheme());
                text.setSpan(new ForegroundColorSpan(marked.getSchemeColor()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new RelativeSizeSpan(0.75f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.append('\n').append(' ');
            }
            cell.setTag(marked != null ? marked : calendar);
            cell.setText(text);
            cell.setContentDescription(shownYear + "年" + shownMonth + "月" + d + "日");
            cell.setTypeface(null, calendar.toString().equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            boolean isSelected = selected != null && selected.toString().equals(calendar.toString());
            cell.setBackgroundColor(isSelected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        }
    }
}
