/*
 * Binds CalendarActivity's views in ButterKnife's generated style. The constructor looks up each
 * id in source and casts the view into the matching activity field. It also gives the return and
 * add icons listeners that forward clicks to onViewClicked. The two clickable views are kept so
 * unbind can remove their listeners; unbind nulls every field and may run only once.
 */
package com.fensazo.wangcai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class CalendarActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses null to detect a second call.
     */
    private CalendarActivity target;

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View returnView;
    private View addView;

    public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout.
        // The same view is then cast to ImageView and stored.
        view = Utils.findRequiredView(source, R.id.calendar_iv_return, "field 'calendarIvReturn' and method 'onViewClicked'");
        target.calendarIvReturn = Utils.castView(view, R.id.calendar_iv_return, "field 'calendarIvReturn'", ImageView.class);
        returnView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap
        // does not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_iv_add, "field 'calendarIvAdd' and method 'onViewClicked'");
        target.calendarIvAdd = Utils.castView(view, R.id.calendar_iv_add, "field 'calendarIvAdd'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.calendarTitle = Utils.findRequiredViewAsType(source, R.id.calendar_title, "field 'calendarTitle'", LinearLayout.class);
        target.calendarCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_calendarView, "field 'calendarCalendarView'", CalendarView.class);
        target.calendarCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_calendarLayout, "field 'calendarCalendarLayout'", CalendarLayout.class);
        target.calendarSelectedDate = Utils.findRequiredViewAsType(source, R.id.calendar_selected_date, "field 'calendarSelectedDate'", TextView.class);
        target.calendarRecyclerview = Utils.findRequiredViewAsType(source, R.id.calendar_recyclerview, "field 'calendarRecyclerview'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        CalendarActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.calendarIvReturn = null;
        target.calendarIvAdd = null;
        target.calendarTitle = null;
        target.calendarCalendarView = null;
        target.calendarCalendarLayout = null;
        target.calendarSelectedDate = null;
        target.calendarRecyclerview = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        returnView.setOnClickListener(null);
        returnView = null;
        addView.setOnClickListener(null);
        addView = null;

    }
}
