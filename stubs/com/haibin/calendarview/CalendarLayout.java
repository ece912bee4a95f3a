// Stand-in for haibin CalendarView 3.6.x (com.haibin.calendarview.CalendarLayout): the container of
// the month view and the list below it. The library's month/week collapsing is left out: it lays its
// children out one under the other.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
