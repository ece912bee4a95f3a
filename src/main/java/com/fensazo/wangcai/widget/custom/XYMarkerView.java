/*
 * Fills the bar chart's marker with one text line: the shared ChartValueFormatter's label for the
 * tapped bar's x position, then its y value as an amount.
 */
package com.fensazo.wangcai.widget.custom;

import android.content.Context;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.utils.CommonUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker of the report bar chart: the tapped bar's group name and amount.
 */
public class XYMarkerView extends MarkerView {
    private final TextView text;
    private final ChartValueFormatter formatter;

    public XYMarkerView(Context context, ChartValueFormatter formatter) {
        super(context, R.layout.report_marker_view);
        this.formatter = formatter;
        text = (TextView) findViewById(R.id.report_marker_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An x position without a group gives an empty label, so the text starts with "：￥";
        // super.refreshContent comes after setText so the marker is measured with the new text.
        text.setText(formatter.getFormattedValue(e.getX()) + "：￥" + CommonUtils.getDecimalFormat().format(e.getY()));
        super.refreshContent(e, highlight);
    }
}
