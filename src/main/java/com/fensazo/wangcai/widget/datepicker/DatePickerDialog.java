/*
 * Builds its layout in code on the first show and reuses it afterwards. show parses the starting
 * text, clamps it into the begin to end range, applies title and wheel visibility, then loads the
 * wheels from the selection. Confirm reads the wheels back into the one selected Calendar, clamps
 * again and reports its milliseconds, while cancel only dismisses. The begin, end and selected
 * Calendars are the state these steps share; their milliseconds are zeroed so the before and after
 * tests compare whole seconds.
 */
package com.fensazo.wangcai.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bill.jn.nm.R;

import java.util.Calendar;

/**
 * A dialog with one wheel per date field (year, month, day, hour, minute, second) between a
 * begin and an end instant. Confirming hands the picked instant to the listener, brought into the
 * bounds (a day past the month's end becomes its last day); a field whose wheel is hidden takes its
 * first value (month and day 1, time 0), so a picker without the day gives the first of the month.
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(long timestamp);
    }

    /**
     * FIELDS, IDS, UNITS, shown and pickers are parallel arrays: index i is the same field in
     * each, so changing the order of one means changing all of them.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] IDS = {R.id.dp_year, R.id.dp_month, R.id.dp_day, R.id.dp_hour,
            R.id.dp_minute, R.id.dp_second};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnDateSelectedListener listener;
    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();

    /** Which wheels are shown, in FIELDS order; by default the date without the time. */
    private final boolean[] shown = {true, true, true, false, false, false};
    private boolean titleVisible = true;

    private Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private TextView titleView;

    public DatePickerDialog(Context context, OnDateSelectedListener listener, long beginMillis, long endMillis) {
        this.context = context;
        this.listener = listener;
        begin.setTimeInMillis(beginMillis);
        // An end earlier than the begin shrinks the range to the single begin instant instead of
        // leaving it empty.
        end.setTimeInMillis(Math.max(beginMillis, endMillis));
        begin.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Bounds as "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd") texts.
     */
    public DatePickerDialog(Context context, OnDateSelectedListener listener, String begin, String end) {
        this(context, listener, parse(begin), parse(end));
    }

    /**
     * Tries the pattern with the time first, then the date alone, so a date-only text parses as
     * midnight of that day; a text naming instant 0 counts as unparsed.
     */
    private static long parse(String text) {
        long millis = DateFormatUtils.parseDateMillis(text, true);
        return millis != 0 ? millis : DateFormatUtils.parseDateMillis(text, false);
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    public void setShowTitle(boolean visible) {
        setTitleVisible(visible);
    }

    /** Shows or hides the year, month and day wheels together. */
    public void setShowDate(boolean show) {
        shown[0] = show;
        shown[1] = show;
        shown[2] = show;
    }

    public void setShowYear(boolean show) {
        shown[0] = show;
    }

    public void setShowMonth(boolean show) {
        shown[1] = show;
    }

    public void setShowDay(boolean show) {
        shown[2] = show;
    }

    public void setShowHour(boolean show) {
        shown[3] = show;
    }

    public void setShowMinute(boolean show) {
        shown[4] = show;
    }

    public void setShowSecond(boolean show) {
        shown[5] = show;
    }

    /**
     * Opens the dialog on the given "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" text (the end bound when it
     * does not parse).
     */
    public void show(String date) {
        long millis = parse(date);
        selected.setTimeInMillis(millis != 0 ? millis : end.getTimeInMillis());
        // Pulls the starting instant into the bounds before the wheels are loaded, so the value
        // first shown lies within them.
        clamp();
        // Built once and kept; later calls only change visibility and values, so the setters still
        // take effect between shows.
        if (dialog == null) {
            dialog = createDialog();
        }
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        // Each picker's parent is its column, so hiding that column hides the unit label along
        // with the wheel.
        for (int i = 0; i < pickers.length; i++) {
            ((View) pickers[i].getParent()).setVisibility(shown[i] ? View.VISIBLE : View.GONE);
        }
        refresh();
        dialog.show();
    }

    /** Same as show(String). */
    public void setSelectedDate(String date) {
        show(date);
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context, R.style.dialog);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setId(R.id.dp_title);
        titleView.setText("选择时间");
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            NumberPicker picker = new NumberPicker(context);
            picker.setId(IDS[i]);
            // Without wrap-around, scrolling past the last value stops there instead of jumping
            // back to the first.
            picker.setWrapSelectorWheel(false);
            // Blocks focus on the picker's inner text field, so values cannot be typed and the
            // soft keyboard stays closed.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i] = picker;
            column.addView(picker);
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            unit.setGravity(Gravity.CENTER);
            column.addView(unit);
            // Zero width with weight 1 splits the row equally among the visible columns; a GONE
            // column takes no share.
            wheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(R.id.dp_cancel, "取消");
        TextView confirm = button(R.id.dp_confirm, "确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, which show assigns as soon as createDialog returns, before any
                // click can arrive.
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // readWheels may build an instant outside the bounds, so clamp has to run before
                // the listener receives it.
                readWheels();
                clamp();
                dialog.dismiss();
                if (listener != null) {
                    listener.onDateSelected(selected.getTimeInMillis());
                }
            }
        });
        d.setContentView(root);
        return d;
    }

    private TextView button(int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Takes the wheels into the selection; a hidden wheel gives its field's first value. */
    private void readWheels() {
        int[] v = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // A hidden year wheel keeps the selection's current year; hidden month and day give 1
            // and hidden time fields give 0. Month wheel values are 1-based, hence v[1] - 1 below.
            v[i] = shown[i] ? pickers[i].getValue() : i == 0 ? selected.get(Calendar.YEAR) : i <= 2 ? 1 : 0;
        }
        // clear() drops every old field, milliseconds included, so nothing of the previous
        // selection carries over.
        selected.clear();
        // Setting day 1 first lets getActualMaximum see the chosen month: a day wheel at 31 with
        // month 2 in a leap year gives min(31, 29) = 29 rather than rolling into the next month.
        selected.set(v[0], v[1] - 1, 1, v[3], v[4], v[5]);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(v[2], selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void clamp() {
        selected.set(Calendar.MILLISECOND, 0);
        // At most one bound can be crossed, because the constructor keeps end at or after begin.
        if (selected.before(begin)) {
            selected.setTimeInMillis(begin.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Sets every wheel's value from the selection; the years run from the begin to the end bound. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Calendar months run from 0 to 11 while the wheel shows 1 to 12, so the offset is
            // added here and taken off again in readWheels.
            int offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = pickers[i];
            // Wheels other than the year take the calendar's absolute limits, not the bounds: the
            // day wheel offers 1 to 31 whatever the month, and readWheels caps the day.
            picker.setMinValue(field == Calendar.YEAR ? begin.get(Calendar.YEAR) : selected.getMinimum(field) + offset);
            picker.setMaxValue(field == Calendar.YEAR ? end.get(Calendar.YEAR) : selected.getMaximum(field) + offset);
            picker.setValue(selected.get(field) + offset);
        }
    }
}
