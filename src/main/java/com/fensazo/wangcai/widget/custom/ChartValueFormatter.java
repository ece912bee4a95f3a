package com.fensazo.wangcai.widget.custom;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fensazo.wangcai.bean.ReportFragment01Bean;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the x positions of a report chart: position n (1-based) is the n-th group of the report.
 * Positions without a group (the padding bars) get no text.
 */
public class ChartValueFormatter extends ValueFormatter {
    private final BarLineChartBase<?> chart;
    private List<MultiItemEntity> items = new ArrayList<>();

    public ChartValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    /**
     * The groups in x order. A copy is kept: the report list the groups come from also takes the
     * records of expanded groups.
     */
    public void setData(List<MultiItemEntity> items) {
        this.items = new ArrayList<>(items);
    }

    /** The group at this x position, or null. */
    public ReportFragment01Bean getItem(float value) {
        int index = Math.round(value) - 1;
        if (index >= 0 && index < items.size() && items.get(index) instanceof ReportFragment01Bean) {
            return (ReportFragment01Bean) items.get(index);
        }
        return null;
    }

    @Override
    public String getFormattedValue(float value) {
        ReportFragment01Bean item = getItem(value);
        return item == null || item.getSe_type() == null ? "" : item.getSe_type();
    }
}
