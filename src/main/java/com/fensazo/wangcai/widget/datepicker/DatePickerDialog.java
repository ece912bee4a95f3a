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
 * begin and an end instant. Confirming hands the picked instant to the listener; a field whose
 * wheel is hidden takes its first value (month and day 1, time 0), so a picker without the day
 * gives the first of the month.
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(long timestamp);
    }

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
        clamp();
        if (dialog == null) {
            dialog = createDialog();
        }
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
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
            final int index = i;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            NumberPicker picker = new NumberPicker(context);
            picker.setId(IDS[i]);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    readWheel(index);
                    clamp();
                    refresh();
                }
            });
            pickers[i] = picker;
            column.addView(picker);
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            unit.setGravity(Gravity.CENTER);
            column.addView(unit);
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
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < FIELDS.length; i++) {
                    readWheel(i);
                }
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

    /** Takes the value of wheel i into the selection; a hidden wheel gives the field's first value. */
    private void readWheel(int i) {
        int field = FIELDS[i];
        int value;
        if (shown[i]) {
            value = pickers[i].getValue();
        } else {
            value = field == Calendar.YEAR ? selected.get(Calendar.YEAR) : field == Calendar.DAY_OF_MONTH ? 1 : 0;
        }
        if (field == Calendar.MONTH) {
            value = shown[i] ? value - 1 : 0;
        }
        if (field == Calendar.DAY_OF_MONTH) {
            value = Math.min(value, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        if (field == Calendar.MONTH) {
            // keep the day inside the new month (31 March -> 30 April, not 1 May)
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.MONTH, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (field == Calendar.YEAR) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.YEAR, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
    }

    private void clamp() {
        selected.set(Calendar.MILLISECOND, 0);
        if (selected.before(begin)) {
            selected.setTimeInMillis(begin.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Sets every wheel's range and value from the selection; a wheel's range narrows at the bounds. */
    private void refresh() {
        boolean atBegin = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = field == Calendar.YEAR ? begin.get(Calendar.YEAR) : selected.getActualMinimum(field) + offset;
            int max = field == Calendar.YEAR ? end.get(Calendar.YEAR) : selected.getActualMaximum(field) + offset;
            if (atBegin) {
                min = Math.max(min, begin.get(field) + offset);
            }
            if (atEnd) {
                max = Math.min(max, end.get(field) + offset);
            }
            int value = selected.get(field) + offset;
            NumberPicker picker = pickers[i];
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
            atBegin = atBegin && selected.get(field) == begin.get(field);
            atEnd = atEnd && selected.get(field) == end.get(field);
        }
    }
}
