package com.fensazo.wangcai.widget.custom;

import android.content.Context;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fensazo.wangcai.bean.ReportFragment01Bean;
import com.fensazo.wangcai.utils.CommonUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Marker of the report line chart: the tapped point's time bucket, its number of records and its
 * amount.
 */
public class XYLineChartMarkerView extends MarkerView {
    private final TextView text;
    private final ChartValueFormatter formatter;

    public XYLineChartMarkerView(Context context, ChartValueFormatter formatter) {
        super(context, R.layout.report_marker_view);
        this.formatter = formatter;
        text = (TextView) findViewById(R.id.report_marker_text);
    }

    /** The time buckets in x order (point n is bucket n-1). */
    public void setData(List<MultiItemEntity> items) {
        formatter.setData(items);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        ReportFragment01Bean item = formatter.getItem(e.getX());
        String amount = "￥" + CommonUtils.getDecimalFormat().format(e.getY());
        text.setText(item == null ? amount : item.getSe_type() + "\n" + item.getSe_size() + "笔 " + amount);
        super.refreshContent(e, highlight);
    }
}
