/*
 * Builds an expense report for one period and one book, drawn as a pie, bar or line chart above an
 * expandable list of groups and a total label. loadData picks the chart by dataType. Each load
 * method shows its own chart and hides the other two, clears the shared lists, and turns datePoint
 * and type into a start and end date. It then queries records through WritePenQuery and fills
 * items with ReportFragment01Bean groups whose children wrap single records. The same items list
 * backs the adapter and is handed to the chart formatters and the line marker, so it must be
 * filled before the chart data is built. onCreateView must run first: it binds the views, loads
 * the typeface, configures the three charts and the list, and then shows a pie for the current
 * time.
 */
package com.fensazo.wangcai.fragment.ReportStatistics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.base.BaseFragment;
import app.ui.adapter.ReportAdapter;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bill.jn.nm.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fensazo.wangcai.bean.ReportFragment01Bean;
import com.fensazo.wangcai.bean.ReportFragment02Bean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.BillCategoryConfig;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.widget.custom.ChartValueFormatter;
import com.fensazo.wangcai.widget.custom.CurrencyAxisFormatter;
import com.fensazo.wangcai.widget.custom.XYLineChartMarkerView;
import com.fensazo.wangcai.widget.custom.XYMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreateView. Each load method tests its chart field for null
 * before touching any view, so a load after onDestroyView has unbound the views does nothing.
 */
public class ExpenditureFragment extends BaseFragment {
    @BindView(R.id.expenditure_pie_chart)
    PieChart expenditurePieChart;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.expenditure_recyclerview)
    RecyclerView expenditureRecyclerview;
    @BindView(R.id.expenditure_bar_chart)
    BarChart expenditureBarChart;
    @BindView(R.id.expenditure_line_chart)
    LineChart expenditureLineChart;
    /**
     * Row holding the total label. Each load hides it together with its chart when there are no
     * entries, so the total is only seen alongside a chart.
     */
    @BindView(R.id.expenditure_amount)
    LinearLayout expenditureAmount;
    @BindView(R.id.expenditure_total)
    TextView expenditureTotal;
    /**
     * Created in setupRecyclerView over items. Every load method calls it straight away, so no
     * load may run before that setup.
     */
    private ReportAdapter adapter;
    /**
     * Read once by the setup methods for axes, legends, entry labels and values, so it has to be
     * loaded before they run.
     */
    private Typeface typeface;
    /**
     * One list shared by the adapter, the bar formatter, the line formatter and the line marker.
     * Each load clears it and refills it with one ReportFragment01Bean per source, month, day or
     * hour. On the bar and line charts, the item at index i is drawn at x value i + 1.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Source names taken from the grouped query, in the order that query returns them. Each
     * becomes one group in items before the groups are sorted.
     */
    private List<String> sourceUses = new ArrayList<>();
    /**
     * Records of the whole period, replaced by each query. Their summed amount is the denominator
     * of every proportion in the group beans.
     */
    private List<WritePenBeanEA> records = new ArrayList<>();
    /**
     * Built in setupBarChart and shared by the bar x axis and the bar marker. It is given items
     * after each bar load.
     */
    private ChartValueFormatter barChartFormatter;
    /**
     * Built in setupLineChart and handed to the line marker. Each line load with entries puts a
     * label-based formatter on the x axis instead, so this one stays in use mainly through the
     * marker.
     */
    private ChartValueFormatter lineChartFormatter;
    /**
     * Labels kept parallel to items for the line chart only: labels.get(k) names the point drawn
     * at x = k + 1.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Pattern for period start and end dates and for boundary lookups. The hourly slices are
     * parsed with their own pattern, which adds hours and minutes.
     */
    private static String dateFormat = "yyyy-MM-dd";

    /**
     * 设置饼状图的样式样式
     */
    private void setupPieChart() {
        // The chart shows each entry as its share of the sum of all entries. loadPieChart already
        // feeds percentages, so the shares drawn agree with the proportions shown in the list.
        expenditurePieChart.setUsePercentValues(true);//使用百分比显示
        expenditurePieChart.getDescription().setEnabled(false);//描述
        expenditurePieChart.setExtraOffsets(5, 10, 5, 5);//饼状图距离上下左右的偏移量
        expenditurePieChart.setDragDecelerationFrictionCoef(0.95f);//拖拽减速摩擦系数
        // Called after the offsets above, so these values are the ones in effect: 20 on the left
        // and right and none at the top and bottom.
        expenditurePieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        //设置中间透明洞洞
        expenditurePieChart.setDrawHoleEnabled(false);
        expenditurePieChart.setHoleColor(Color.WHITE);
        //内洞和外洞之间差别圈圈
        expenditurePieChart.setTransparentCircleColor(Color.WHITE);
        expenditurePieChart.setTransparentCircleAlpha(110);
        //洞洞和差别圈半径占比
        expenditurePieChart.setHoleRadius(58f);
        expenditurePieChart.setTransparentCircleRadius(61f);
        //饼状图中间的文字文字
        expenditurePieChart.setDrawCenterText(true);

        expenditurePieChart.setCenterTextColor(Color.GREEN);
        // Slice names use the theme color resource, the same color loadPieChart gives the value
        // text.
        expenditurePieChart.setEntryLabelColor(getResources().getColor(R.color.themeColor));
        //设置旋转角度
        expenditurePieChart.setRotationAngle(0);
        // Rotation and highlight-on-tap are on, but the selection listener below leaves both of
        // its callbacks empty.
        expenditurePieChart.setRotationEnabled(true);//设置可旋转
        expenditurePieChart.setHighlightPerTapEnabled(true);

        //扇形选中监听
        expenditurePieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // 绘制动画
        expenditurePieChart.animateY(1400, Easing.EaseInOutQuad);
        //扇形旁边检索框
        Legend legend = expenditurePieChart.getLegend();
        // The legend is disabled a few lines further down, so these placement settings only matter
        // if it is turned back on. Slice names appear as entry labels instead.
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setForm(Legend.LegendForm.DEFAULT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);
        legend.setEnabled(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        legend.setWordWrapEnabled(true);
        legend.isDrawInsideEnabled();
        // Entry labels use the shared typeface, which is why onCreateView loads it before calling
        // this method.
        expenditurePieChart.setEntryLabelTypeface(typeface);
        expenditurePieChart.setEntryLabelTextSize(12f);

    }

    /**
     * 设置柱状图
     */
    private void setupBarChart() {
        expenditureBarChart.setDrawBarShadow(false);//是否绘制阴影背景
        expenditureBarChart.setDrawValueAboveBar(true);//否在柱子上面显示数值
        expenditureBarChart.getDescription().setEnabled(false);// 描述
        // Beyond 60 entries the chart stops drawing the value above each bar. Since bar loads pad
        // to at least 8 bars, this limit is only reached with more than 60 sources.
        expenditureBarChart.setMaxVisibleValueCount(60);//条目超过该数量时不绘制数值
        expenditureBarChart.setPinchZoom(true);//是否可以缩放
        expenditureBarChart.setDrawGridBackground(false);//绘制背景

        // This single formatter serves both the x axis and the marker below. It is given items
        // after each bar load, so it must exist before loadBarChart runs.
        barChartFormatter = new ChartValueFormatter(expenditureBarChart);
        XAxis xAxis = expenditureBarChart.getXAxis();//获取x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示的位置,这里是在底部
        xAxis.setTypeface(typeface);//X轴文字字体设置
        xAxis.setDrawGridLines(false);//不绘制网格线
        // Granularity 1 keeps x labels on whole numbers, matching the bar x values 1, 2, 3 and so
        // on set in loadBarChart.
        xAxis.setGranularity(1f);//设置重复的值不重新绘制，以避免重复绘制
        xAxis.setLabelCount(7);//设置X轴显示标签数量
        xAxis.setValueFormatter(barChartFormatter);//根据设置的value，绘制X轴上的对应值
        // One currency formatter, prefixing the yuan sign, is shared by both y axes.
        CurrencyAxisFormatter currencyAxisFormatter = new CurrencyAxisFormatter("￥");
        YAxis leftAxis = expenditureBarChart.getAxisLeft();//获取左边Y轴
        leftAxis.setTypeface(typeface);//Y轴字体格式
        leftAxis.setLabelCount(8, false);//设置Y轴显示数量
        leftAxis.setValueFormatter(currencyAxisFormatter);//Y轴数值格式
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//外部显示
        leftAxis.setSpaceTop(15f);
        // Neither y axis goes below zero. spaceTop leaves 15 percent of headroom above the tallest
        // bar.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = expenditureBarChart.getAxisRight();//获取右边Y轴
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(currencyAxisFormatter);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        // 设置图例格式
        Legend l = expenditureBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        // The legend is off; the single data set is created with an empty label anyway.
        l.setEnabled(false);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // The marker is built with the same formatter as the x axis, so the text it shows follows
        // the same items.
        XYMarkerView mv = new XYMarkerView(getActivity(), barChartFormatter);
        mv.setChartView(expenditureBarChart); // For bounds control
        expenditureBarChart.setMarker(mv); // Set the marker to the chart


    }

    private void setupLineChart() {
        // The description is enabled but given empty text on the next line but one, so nothing is
        // drawn.
        expenditureLineChart.getDescription().setEnabled(true);
        //设置能否绘制网格颜色
        expenditureLineChart.setDrawGridBackground(false);
        expenditureLineChart.getDescription().setText("");
        lineChartFormatter = new ChartValueFormatter(expenditureLineChart);
        XAxis xAxis = expenditureLineChart.getXAxis();//获取x轴

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示的位置,这里是在底部
        xAxis.setTypeface(typeface);//X轴文字字体设置
        xAxis.setDrawGridLines(false);//不绘制网格线
        xAxis.setDrawAxisLine(true);
        // Replaced on the x axis by every loadLineChart call that produces entries.
        xAxis.setValueFormatter(lineChartFormatter);//根据设置的value，绘制X轴上的对应值
        YAxis leftAxis = expenditureLineChart.getAxisLeft();//获取左边Y轴
        leftAxis.setTypeface(typeface);//Y轴字体格式
        leftAxis.setLabelCount(5, false);//设置Y轴显示数量
        // Both y axes start at zero, since every point is a non-negative slice total when the
        // stored amounts are non-negative.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = expenditureLineChart.getAxisRight();//获取右边Y轴
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        // 设置图例格式
        Legend l = expenditureLineChart.getLegend();

        // This legend stays enabled and shows the single data set named 支出 with a line-shaped key.
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // Kept as the chart marker. loadLineChart reads it back with getMarker and casts it to
        // this class to pass in items.
        XYLineChartMarkerView mv = new XYLineChartMarkerView(getActivity(), lineChartFormatter);
        mv.setChartView(expenditureLineChart); // For bounds control
        expenditureLineChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * 设置列表数据
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        expenditureRecyclerview.setLayoutManager(linearLayoutManager);
        // Built on items, which every load clears and refills.
        adapter = new ReportAdapter(items, getActivity());
        expenditureRecyclerview.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more is off because each load shows a whole period at once.
        adapter.setEnableLoadMore(false);
        adapter.bindToRecyclerView(expenditureRecyclerview);
        // Inflated without a parent. The adapter shows this layout when it has no rows, for
        // example after loading a period with no records.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 加载柱状图
     *
     * @param datePoint
     * @param type
     */
    private void loadBarChart(final String datePoint, int type, String bookID) {
        // datePoint is final, so the week branch moves this copy back to Monday instead.
        String datePointTemp = datePoint;
        if (expenditureBarChart != null) {
            // Only the bar chart is made visible here. It is hidden again near the end if the
            // period yields no bars.
            expenditurePieChart.setVisibility(View.GONE);
            expenditureBarChart.setVisibility(View.VISIBLE);
            expenditureLineChart.setVisibility(View.GONE);
            // items is the same list the adapter was built on, so clearing it also empties the
            // adapter's data; the adapter is told at once, so a period without records shows no
            // old rows.
            items.clear();
            adapter.notifyDataSetChanged();
            // sourceUses must be empty before the grouped query refills it; otherwise sources from
            // the previous load would become extra groups.
            sourceUses.clear();
            records.clear();
            String startDate;
            String endDate;
            //表示周
            if (type == 2) {
                // Weeks start on Monday. As these branches read getWeekday, 1 is Sunday and 2 is
                // Monday. A Sunday moves back 6 days and any other day moves by 2 - day, so a
                // Thursday (5) moves by -3. A Monday stays where it is.
                int day = CommonUtils.getWeekday(datePointTemp, dateFormat);
                if (day == 1) {//周日时退回到本周一
                    day = -6;
                    datePointTemp = CommonUtils.addDays(datePointTemp, day, dateFormat);
                } else if (day != 2) {//其他日期退回到周一
                    day = 2 - day;
                    datePointTemp = CommonUtils.addDays(datePointTemp, day, dateFormat);
                }
                // 将周几转换为，这周开始的日期，因为每次，周日开始
                startDate = datePointTemp;
                // The end is the boundary of the week that starts on that Monday.
                endDate = CommonUtils.getPeriodBoundary(datePointTemp, type, true);
            } else {
                // For other types, both boundaries come from getPeriodBoundary: false gives the
                // start and true gives the end.
                startDate = CommonUtils.getPeriodBoundary(datePointTemp, type, false);
                endDate = CommonUtils.getPeriodBoundary(datePointTemp, type, true);
            }

            Date startTime = CommonUtils.parseDateWithFormat(startDate, dateFormat);
            Date endTime = CommonUtils.parseDateWithFormat(endDate, dateFormat);
            // The field now holds this period's records for the book. Their sum below is the
            // denominator for every group's proportion.
            records = WritePenQuery.queryRecords(0, startTime, endTime, bookID);


            double amount = 0;
            // With no records, items stays empty and the bar chart and total are hidden below.
            if (records.size() != 0) {
                for (int i = 0; i < records.size(); i++) {
                    WritePenBeanEA record = records.get(i);
                    amount += record.getWp_amount_money();
                }
                // Only the source name of each grouped record is used. Counts, totals and child
                // rows are rebuilt by scanning records.
                List<WritePenBeanEA> sourceRecords =
                        WritePenQuery.queryGroupedRecords(0, startTime, endTime, bookID);
                if (sourceRecords != null && sourceRecords.size() > 0) {
                    for (int i = 0; i < sourceRecords.size(); i++) {// 将支出途径添加到列表中
                        WritePenBeanEA record = sourceRecords.get(i);
                        sourceUses.add(record.getWp_source_use());
                    }
                    // Each source scans all records, so the work grows with the number of sources
                    // times the number of records. A record joins the group whose source string
                    // equals its own.
                    for (int i = 0; i < sourceUses.size(); i++) {
                        String source = sourceUses.get(i);
                        int size = 0;
                        double sourceAmount = 0;
                        ReportFragment01Bean reportFragment01Bean = new ReportFragment01Bean();
                        //循环查找支出途径 记录每个支出途径的数据和总数
                        for (int j = 0; j < records.size(); j++) {
                            WritePenBeanEA record = records.get(j);
                            if (source.equals(record.getWp_source_use())) {
                                size++;
                                sourceAmount += record.getWp_amount_money();
                                ReportFragment02Bean reportFragment02Bean = new ReportFragment02Bean();
                                reportFragment02Bean.setWritePenBean(record);
                                reportFragment01Bean.addSubItem(reportFragment02Bean);
                            }
                        }
                        // size and total cover only the records matched in the scan above.
                        reportFragment01Bean.setSe_size(size);
                        reportFragment01Bean.setSe_total_amount(sourceAmount);
                        reportFragment01Bean.setSe_type(source);
                        //计算占比（百分比）
                        float proportion = (float) (sourceAmount * 10000 / amount) / 100;
                        // The value is a percentage, not a fraction. For 25 out of a total of 80:
                        // 25 * 10000 / 80 = 3125, then / 100 = 31.25.
                        reportFragment01Bean.setSe_total_proportion(proportion);
                        items.add(reportFragment01Bean);
                    }
                    // Orders the groups by proportion, largest first, so the list and the bars run
                    // from the biggest share down. Collections.sort is stable, so groups with
                    // equal proportions keep their query order. The casts hold because only
                    // ReportFragment01Bean objects were added.
                    Collections.sort(items, new Comparator<MultiItemEntity>() {
                        @Override
                        public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                            ReportFragment01Bean reportFragment01Bean1 = (ReportFragment01Bean) o1;
                            ReportFragment01Bean reportFragment01Bean2 = (ReportFragment01Bean) o2;
                            if (reportFragment01Bean1.getSe_total_proportion() > reportFragment01Bean2.getSe_total_proportion()) {
                                return -1;
                            } else if (reportFragment01Bean1.getSe_total_proportion() < reportFragment01Bean2.getSe_total_proportion()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    // The total is written only when groups were built. Otherwise the amount row
                    // is hidden further down together with the chart.
                    expenditureTotal.setText("￥ " + CommonUtils.getDecimalFormat().format(amount));
                    adapter.setNewData(items);
                }
            }
            // Null only if setupBarChart has not run.
            if (barChartFormatter != null) {
                barChartFormatter.setData(items);
            }

            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ReportFragment01Bean reportFragment01Bean = (ReportFragment01Bean) items.get(i);
                // x starts at 1, not 0; the padding below counts from the same origin.
                float xValue = (float) (i + 1);
                float barValue = (float) reportFragment01Bean.getSe_total_amount();
                barEntries.add(new BarEntry(xValue, barValue));
            }

            if (barEntries.size() > 0) {
                expenditureBarChart.setVisibility(View.VISIBLE);
                // Fewer than 8 bars are padded with zero-height bars at the next x values, so bar
                // width stays the same for small periods. For example, 3 sources get 5 empty bars
                // at x = 4 through 8.
                if (barEntries.size() < 8) {
                    // 不足8个时补齐空柱
                    int padCount = 8 - barEntries.size();
                    for (int i = 0; i < padCount; i++) {
                        barEntries.add(new BarEntry((float) barEntries.size() + 1, 0f));
                    }
                }
                // 更新或创建柱状图数据
                if (expenditureBarChart.getData() != null &&
                        expenditureBarChart.getData().getDataSetCount() > 0) {
                    // Reusing the existing data set keeps the gradients and text settings from the
                    // first load. Only the values change, and then both the data and the chart are
                    // told to recompute.
                    BarDataSet set1 = (BarDataSet) expenditureBarChart.getData().getDataSetByIndex(0);
                    set1.setValues(barEntries);
                    expenditureBarChart.getData().notifyDataChanged();
                    expenditureBarChart.notifyDataSetChanged();
                } else {
                    BarDataSet set1;
                    // The empty label matches the disabled legend.
                    set1 = new BarDataSet(barEntries, "");
                    set1.setDrawIcons(false);
                    int startColor1 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int endColor1 = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_dark);
                    int startColor2 = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light);
                    int endColor2 = ContextCompat.getColor(getActivity(), android.R.color.holo_purple);
                    int startColor3 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int endColor3 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark);
                    int startColor4 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_light);
                    int endColor4 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_dark);
                    int startColor5 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_light);
                    int endColor5 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_dark);

                    // Five gradient pairs from the Android holo palette, each with a start and an
                    // end color.
                    List<GradientColor> gradientColors = new ArrayList<>();
                    gradientColors.add(new GradientColor(startColor1, endColor1));
                    gradientColors.add(new GradientColor(startColor2, endColor2));
                    gradientColors.add(new GradientColor(startColor3, endColor3));
                    gradientColors.add(new GradientColor(startColor4, endColor4));
                    gradientColors.add(new GradientColor(startColor5, endColor5));

                    set1.setGradientColors(gradientColors);

                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    BarData data = new BarData(dataSets);
                    data.setValueTextSize(10f);
                    data.setValueTypeface(typeface);
                    // A bar width of 0.9 of the unit x spacing leaves a small gap between
                    // neighboring bars.
                    data.setBarWidth(0.9f);
                    expenditureBarChart.setData(data);
                }
                // 设置放大倍数
                float scale = barEntries.size() / 8f;
                // This scales only the x axis, around the chart's top-left pixel; the y axis stays
                // at 1. zoom is relative, so the previous load's zoom is reset first.
                expenditureBarChart.fitScreen();
                // After padding there are at least 8 entries, so scale is 1 for up to 8 sources
                // and grows beyond that. For example, 12 sources give 12 / 8 = 1.5, so about 8
                // bars fit on screen at once.
                expenditureBarChart.zoom(scale, 1, 0, 0);
                expenditureBarChart.invalidate();
                expenditureBarChart.animateXY(1000, 1000);
                // The total row is shown only together with a drawn chart.
                expenditureAmount.setVisibility(View.VISIBLE);
            } else {
                expenditureBarChart.setVisibility(View.GONE);
                expenditureAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 折线图
     *
     * @param datePoint
     * @param type
     */
    private void loadLineChart(final String datePoint, final int type, String bookID) {
        // Copy of datePoint that the week branch moves back to Monday, as in the other loads.
        String datePointTemp = datePoint;
        if (expenditureLineChart != null) {
            expenditurePieChart.setVisibility(View.GONE);
            expenditureBarChart.setVisibility(View.GONE);
            expenditureLineChart.setVisibility(View.VISIBLE);
            items.clear();
            adapter.notifyDataSetChanged();
            sourceUses.clear();
            records.clear();
            // labels must be cleared together with items, because the two are indexed in step.
            labels.clear();
            //当前周期开始与结束时间
            String startDate;
            String endDate;
            //表示周
            if (type == 2) {
                int day = CommonUtils.getWeekday(datePointTemp, dateFormat);
                if (day == 1) {//周日时退回到本周一
                    day = -6;
                    datePointTemp = CommonUtils.addDays(datePointTemp, day, dateFormat);
                } else if (day != 2) {//其他日期退回到周一
                    day = 2 - day;
                    datePointTemp = CommonUtils.addDays(datePointTemp, day, dateFormat);
                }
                // 将周几转换为，这周开始的日期，因为每次，周日开始
                startDate = datePointTemp;
                endDate = CommonUtils.getPeriodBoundary(datePointTemp, type, true);
            } else {
                startDate = CommonUtils.getPeriodBoundary(datePointTemp, type, false);
                endDate = CommonUtils.getPeriodBoundary(datePointTemp, type, true);
            }

            //查询当前所有的支出数据
            records = WritePenQuery.queryRecords(0, CommonUtils.parseDateWithFormat(startDate, dateFormat), CommonUtils.parseDateWithFormat(endDate, dateFormat), bookID);
            double amount = 0;
            // With no records nothing is built: items stays empty, no points are made and the
            // chart is hidden further down. Unlike the pie and bar loads, the total is still
            // written, showing zero.
            if (records.size() != 0) {
                for (int i = 0; i < records.size(); i++) {
                    WritePenBeanEA record = records.get(i);
                    amount += record.getWp_amount_money();
                }
                // Year: twelve monthly slices, each starting where the previous one ended.
                if (type == 0) {//如果是年，循环12个月
                    // The first slice starts at the year boundary. getPeriodBoundary with type 1
                    // and true gives each slice's end, which then becomes the next slice's start.
                    String sliceStart = CommonUtils.getPeriodBoundary(datePointTemp, type, false);//当前月开始时间
                    String yearPoint = CommonUtils.formatDateStringByType(datePointTemp, 2, dateFormat);
                    int month = 1;
                    while (month <= 12) {
                        String sliceEnd = CommonUtils.getPeriodBoundary(sliceStart, 1, true);//结束时间
                        Date sliceStartTime = CommonUtils.parseDateWithFormat(sliceStart, dateFormat);
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, dateFormat);
                        // Month numbers below 10 get a leading zero, so month 3 gives a label made
                        // of yearPoint followed by -03.
                        if (month < 10) {
                            labels.add(yearPoint + "-0" + month);
                        } else {
                            labels.add(yearPoint + "-" + month);
                        }
                        // Each slice runs its own query. A slice with no records still adds a zero
                        // item, so the line keeps one point per month.
                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryRecords(0, sliceStartTime, sliceEndTime, bookID);
                        ReportFragment01Bean reportFragment01Bean = new ReportFragment01Bean();
                        if (sliceRecords.size() != 0) {
                            double amountItem = 0;
                            for (WritePenBeanEA record : sliceRecords) {
                                amountItem += record.getWp_amount_money();
                                ReportFragment02Bean reportFragment02Bean = new ReportFragment02Bean();
                                reportFragment02Bean.setWritePenBean(record);
                                reportFragment01Bean.addSubItem(reportFragment02Bean);
                            }
                            reportFragment01Bean.setSe_size(sliceRecords.size());
                            reportFragment01Bean.setSe_total_amount(amountItem);
                            reportFragment01Bean.setSe_type(month + "月");
                            // Each slice's percentage is measured against the whole year's amount,
                            // not the month's.
                            float proportion = (float) (amountItem * 10000 / amount) / 100;
                            reportFragment01Bean.setSe_total_proportion(proportion);

                        } else {
                            reportFragment01Bean.setSe_size(0);
                            reportFragment01Bean.setSe_total_amount(0);
                            reportFragment01Bean.setSe_type(month + "月");
                            reportFragment01Bean.setSe_total_proportion(0);
                        }
                        items.add(reportFragment01Bean);

                        // The loop advances through time by chaining each slice's end into the
                        // next start; month only counts the passes and builds the label.
                        sliceStart = sliceEnd;
                        month++;
                    }
                } else if (type == 1) {//月 循环当月每一天
                    // Month: one slice per day, starting at the first boundary of the month and
                    // running for maxDay slices.
                    String sliceStart = CommonUtils.getPeriodBoundary(datePointTemp, type, false);
                    // Parsed to an int and padded back to two digits, so 7 becomes 07, giving
                    // labels such as 07-05.
                    int monthPoint = Integer.parseInt(CommonUtils.formatDateStringByType(datePointTemp, 3, dateFormat));
                    String monthPointStr = "";
                    if (monthPoint < 10) {
                        monthPointStr = "0" + monthPoint;
                    } else {
                        monthPointStr = monthPoint + "";
                    }
                    int day = 1;
                    // maxDay, read from the month start, bounds the loop and so sets the number of
                    // points.
                    int maxDay = CommonUtils.getDaysInMonth(sliceStart, dateFormat);
                    while (day <= maxDay) {
                        // Type 3 with true gives the end of the day that contains sliceStart; the
                        // next slice starts there.
                        String sliceEnd = CommonUtils.getPeriodBoundary(sliceStart, 3, true);
                        Date sliceStartTime = CommonUtils.parseDateWithFormat(sliceStart, dateFormat);
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, dateFormat);
                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryRecords(0, sliceStartTime, sliceEndTime, bookID);
                        ReportFragment01Bean reportFragment01Bean = new ReportFragment01Bean();
                        float proportion = 0f;
                        if (sliceRecords.size() != 0) {
                            double amountItem = 0;
                            for (WritePenBeanEA record : sliceRecords) {
                                amountItem += record.getWp_amount_money();
                                ReportFragment02Bean reportFragment02Bean = new ReportFragment02Bean();
                                reportFragment02Bean.setWritePenBean(record);
                                reportFragment01Bean.addSubItem(reportFragment02Bean);
                            }
                            reportFragment01Bean.setSe_size(sliceRecords.size());
                            reportFragment01Bean.setSe_total_amount(amountItem);
                            //占比
                            proportion = (float) (amountItem * 10000 / amount) / 100;
                        } else {
                            reportFragment01Bean.setSe_size(0);
                            reportFragment01Bean.setSe_total_amount(0);
                            proportion = 0;
                        }
                        // Set once after both branches, so empty days store a proportion of 0.
                        reportFragment01Bean.setSe_total_proportion(proportion);

                        if (day < 10) {
                            reportFragment01Bean.setSe_type(monthPointStr + "-0" + day);
                            labels.add(monthPointStr + "-0" + day);
                        } else {
                            reportFragment01Bean.setSe_type(monthPointStr + "-" + day);
                            labels.add(monthPointStr + "-" + day);
                        }
                        items.add(reportFragment01Bean);
                        sliceStart = sliceEnd;
                        day++;
                    }

                } else if (type == 2) { //周  循环7天
                    // Week: seven daily slices starting from the Monday held in startDate.
                    int dayIndex = 1;
                    while (dayIndex <= 7) {
                        // startDate serves as the day cursor. Each pass reads it here and moves it
                        // to the slice end at the bottom, so after the loop it no longer holds the
                        // week start.
                        String sliceStart = startDate;//当前周级时间
                        String sliceEnd = CommonUtils.getPeriodBoundary(sliceStart, 3, true);//结束时间
                        Date sliceStartTime = CommonUtils.parseDateWithFormat(sliceStart, dateFormat);
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, dateFormat);
                        DebugLog.logDebug("周开始时间" + sliceStart + "===周结束时间" + sliceEnd);

                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryRecords(0, sliceStartTime, sliceEndTime, bookID);
                        ReportFragment01Bean reportFragment01Bean = new ReportFragment01Bean();
                        float proportion = 0f;
                        if (sliceRecords.size() != 0) {
                            double amountItem = 0;
                            for (WritePenBeanEA record : sliceRecords) {
                                amountItem += record.getWp_amount_money();
                                ReportFragment02Bean reportFragment02Bean = new ReportFragment02Bean();
                                reportFragment02Bean.setWritePenBean(record);
                                reportFragment01Bean.addSubItem(reportFragment02Bean);
                            }
                            reportFragment01Bean.setSe_size(sliceRecords.size());
                            reportFragment01Bean.setSe_total_amount(amountItem);
                            //占比
                            proportion = (float) (amountItem * 10000 / amount) / 100;
                        } else {
                            reportFragment01Bean.setSe_size(0);
                            reportFragment01Bean.setSe_total_amount(0);
                            proportion = 0;
                        }
                        reportFragment01Bean.setSe_total_proportion(proportion);

                        // The label is taken from the slice's own start date, before startDate
                        // moves on.
                        String weekdayLabel = CommonUtils.formatDateStringByType(startDate, 9, dateFormat);
                        labels.add(weekdayLabel);
                        reportFragment01Bean.setSe_type(weekdayLabel);

                        items.add(reportFragment01Bean);
                        startDate = sliceEnd;
                        dayIndex++;
                    }
                } else if (type == 3) {
                    int day = 0;
                    while (day < 24) {
                        String sliceStart = "";
                        String sliceEnd = "";
                        // Hours are zero-padded. Hour 9 starts at 09:00 and, through the inner
                        // else, ends at 10:00. Hour 23 ends at 24:00.
                        if (day < 10) {
                            sliceStart = startDate + " 0" + day + ":00";
                            if (day < 9) {
                                sliceEnd = startDate + " 0" + (day + 1) + ":00";
                            } else {
                                sliceEnd = startDate + " " + (day + 1) + ":00";
                            }
                            labels.add("0" + day + ":00");
                        } else {
                            sliceStart = startDate + " " + day + ":00";
                            sliceEnd = startDate + " " + (day + 1) + ":00";
                            labels.add("" + day + ":00");

                        }

                        Date sliceStartTime = CommonUtils.parseDateWithFormat(sliceStart, "yyyy-MM-dd HH:mm");
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, "yyyy-MM-dd HH:mm");
                        DebugLog.logDebug("天开始时间" + sliceStart + "===天结束时间" + sliceEnd);

                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryRecords(0, sliceStartTime, sliceEndTime, bookID);
                        ReportFragment01Bean reportFragment01Bean = new ReportFragment01Bean();
                        if (sliceRecords.size() != 0) {
                            double amountItem = 0;
                            for (WritePenBeanEA record : sliceRecords) {
                                amountItem += record.getWp_amount_money();
                                ReportFragment02Bean reportFragment02Bean = new ReportFragment02Bean();
                                reportFragment02Bean.setWritePenBean(record);
                                reportFragment01Bean.addSubItem(reportFragment02Bean);
                            }
                            reportFragment01Bean.setSe_size(sliceRecords.size());
                            reportFragment01Bean.setSe_total_amount(amountItem);
                            //占比
                            float proportion = (float) (amountItem * 10000 / amount) / 100;
                            reportFragment01Bean.setSe_total_proportion(proportion);

                        } else {
                            reportFragment01Bean.setSe_size(0);
                            reportFragment01Bean.setSe_total_amount(0);
                            reportFragment01Bean.setSe_total_proportion(0);

                        }
                        // se_type uses the same text as the hour's label, so the list and the axis
                        // name each hour the same way.
                        if (day < 10) {
                            reportFragment01Bean.setSe_type("0" + day + ":00");
                        } else {
                            reportFragment01Bean.setSe_type(day + ":00");
                        }
                        items.add(reportFragment01Bean);
                        day++;
                    }
                }
                // Hands the filled list to the adapter so it redraws the rows.
                adapter.setNewData(items);
            }
            //设置金额
            expenditureTotal.setText("￥ " + CommonUtils.getDecimalFormat().format(amount));
            // The formatter and the marker both get items, so each x position resolves to the
            // group the list shows at the same index.
            if (lineChartFormatter != null) {
                lineChartFormatter.setData(items);
            }

            // The cast relies on setupLineChart having installed an XYLineChartMarkerView as the
            // marker.
            XYLineChartMarkerView mv = (XYLineChartMarkerView) expenditureLineChart.getMarker();
            if (mv != null) {
                mv.setData(items);
            }
            ArrayList<Entry> entries = new ArrayList<>();
            // x = i + 1, which the label formatter below undoes by subtracting 1.
            for (int i = 0; i < items.size(); i++) {
                ReportFragment01Bean reportFragment01Bean = (ReportFragment01Bean) items.get(i);
                float xValue = (float) (i + 1);
                float lineValue = (float) reportFragment01Bean.getSe_total_amount();
                entries.add(new Entry(xValue, lineValue));
            }

            // Entries exist whenever records do, because each slice adds an item even when it is
            // empty. A type outside 0 to 3 adds no items and hides the chart.
            if (entries.size() > 0) {
                LineDataSet set1;
                if (expenditureLineChart.getData() != null &&
                        expenditureLineChart.getData().getDataSetCount() > 0) {
                    // Reuses the first data set and only swaps its values. The set, the data and
                    // the chart are each notified so that ranges are recomputed.
                    set1 = (LineDataSet) expenditureLineChart.getData().getDataSetByIndex(0);
                    set1.setValues(entries);
                    set1.notifyDataSetChanged();
                    expenditureLineChart.getData().notifyDataChanged();
                    expenditureLineChart.notifyDataSetChanged();
                } else {
                    // First load only: creates the single set named 支出, with a dashed legend line
                    // and a dashed highlight line.
                    set1 = new LineDataSet(entries, "支出");
                    set1.setDrawIcons(false);
                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);
                    set1.setDrawCircleHole(true);
                    set1.setFormLineWidth(1f);
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15.f);
                    set1.setValueTextSize(9f);
                    set1.enableDashedHighlightLine(10f, 5f, 0f);
                    // set the filled area
                    set1.setDrawFilled(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1); // add the data sets
                    // create a data object with the data sets
                    LineData data = new LineData(dataSets);
                    expenditureLineChart.setData(data);

                }
                // A new formatter is set on every load and reads the labels field. A value of 3
                // returns labels.get(2). Values outside 1 to labels.size(), such as 0, print the
                // raw float instead, for example 0.0.
                expenditureLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        if (labels != null && labels.size() > 0) {
                            if (value - 1 >= 0 && value - 1 < labels.size()) {
                                return labels.get((int) value - 1);
                            }
                        }
                        return value + "";
                    }
                });
                expenditureLineChart.animateX(750);
                expenditureAmount.setVisibility(View.VISIBLE);
            } else {
                expenditureLineChart.setVisibility(View.GONE);
                expenditureAmount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 加载数据 饼状图数据
     *
     * @param datePoint
     * @param type
     */
    private void loadPieChart(final String datePoint, final int type, String bookID) {
        // Copy of datePoint that the week branch moves back to Monday, as in the other loads.
        String datePointTemp = datePoint;
        if (expenditurePieChart != null) {
            expenditurePieChart.setVisibility(View.VISIBLE);
            expenditureBarChart.setVisibility(View.GONE);
            expenditureLineChart.setVisibility(View.GONE);
            items.clear();
            adapter.notifyDataSetChanged();
            sourceUses.clear();
            // Both lists are emptied before this load refills them, so nothing from the previous
            // load is counted twice.
            records.clear();
            //当前周期开始与结束时间
            String startDate;
            String endDate;
            //表示周
            if (type == 2) {
                int day = CommonUtils.getWeekday(datePointTemp, dateFormat);
                if (day == 1) {//周日时退回到本周一
                    day = -6;
                    datePointTemp = CommonUtils.addDays(datePointTemp, day, dateFormat);
                } else if (day != 2) {//其他日期退回到周一
                    day = 2 - day;
                    datePointTemp = CommonUtils.addDays(datePointTemp, day, dateFormat);
                }
                // 将周几转换为，这周开始的日期，因为每次，周日开始
                startDate = datePointTemp;
                endDate = CommonUtils.getPeriodBoundary(datePointTemp, type, true);

            } else {
                startDate = CommonUtils.getPeriodBoundary(datePointTemp, type, false);
                endDate = CommonUtils.getPeriodBoundary(datePointTemp, type, true);

            }

            // Logs the computed boundaries so the chosen period can be checked.
            DebugLog.logDebug("开始时间:" + startDate + ";结束时间" + endDate);
            Date startTime = CommonUtils.parseDateWithFormat(startDate, dateFormat);
            Date endTime = CommonUtils.parseDateWithFormat(endDate, dateFormat);

            //查询当前所有的支出数据
            records = WritePenQuery.queryRecords(0, startTime, endTime, bookID);
            double amount = 0;
            if (records.size() != 0) {
                for (int i = 0; i < records.size(); i++) {
                    WritePenBeanEA record = records.get(i);
                    amount += record.getWp_amount_money();
                }
                // Only the source name of each grouped record is used below. Counts and totals are
                // rebuilt from records.
                List<WritePenBeanEA> sourceRecords = WritePenQuery.queryGroupedRecords(0, startTime, endTime, bookID);
                for (WritePenBeanEA record : sourceRecords) {
                    DebugLog.logDebug(("=======22===" + record.toString()));
                }

                if (sourceRecords != null && sourceRecords.size() > 0) {
                    for (int i = 0; i < sourceRecords.size(); i++) {// 将支出途径添加到列表中
                        WritePenBeanEA record = sourceRecords.get(i);
                        sourceUses.add(record.getWp_source_use());
                    }
                    // Same grouping as the bar load: each source scans all records for matches.
                    for (int i = 0; i < sourceUses.size(); i++) {
                        String source = sourceUses.get(i);
                        int size = 0;
                        double sourceAmount = 0;
                        ReportFragment01Bean reportFragment01Bean = new ReportFragment01Bean();
                        //循环查找支出途径 记录每个支出途径的数据和总数
                        for (int j = 0; j < records.size(); j++) {
                            WritePenBeanEA record = records.get(j);
                            if (source.equals(record.getWp_source_use())) {
                                size++;
                                sourceAmount += record.getWp_amount_money();
                                ReportFragment02Bean reportFragment02Bean = new ReportFragment02Bean();
                                reportFragment02Bean.setWritePenBean(record);
                                reportFragment01Bean.addSubItem(reportFragment02Bean);
                            }
                        }
                        reportFragment01Bean.setSe_size(size);
                        reportFragment01Bean.setSe_total_amount(sourceAmount);
                        reportFragment01Bean.setSe_type(source);
                        //计算占比（百分比）
                        float proportion = (float) (sourceAmount * 10000 / amount) / 100;
                        // A percentage computed as in the bar load: 25 out of 80 gives 31.25.
                        reportFragment01Bean.setSe_total_proportion(proportion);
                        items.add(reportFragment01Bean);
                    }
                    // Largest share first, so the list and the slice order run from the biggest
                    // source down.
                    Collections.sort(items, new Comparator<MultiItemEntity>() {
                        @Override
                        public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                            ReportFragment01Bean reportFragment01Bean1 = (ReportFragment01Bean) o1;
                            ReportFragment01Bean reportFragment01Bean2 = (ReportFragment01Bean) o2;
                            if (reportFragment01Bean1.getSe_total_proportion() > reportFragment01Bean2.getSe_total_proportion()) {
                                return -1;
                            } else if (reportFragment01Bean1.getSe_total_proportion() < reportFragment01Bean2.getSe_total_proportion()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    expenditureTotal.setText("￥ " + CommonUtils.getDecimalFormat().format(amount));
                    adapter.setNewData(items);
                }
            }
            ArrayList<PieEntry> entries = new ArrayList<>();
            // Groups above 4 percent get their own slice, valued by their percentage and named by
            // their source. Smaller groups pool their amounts into otherAmount.
            double otherAmount = 0;
            for (int i = 0; i < items.size(); i++) {
                ReportFragment01Bean reportFragment01Bean = (ReportFragment01Bean) items.get(i);
                //如果占比超过4%记录在饼图表格中 其他统一划分为自定义其他
                if (reportFragment01Bean.getSe_total_proportion() > 4) {
                    entries.add(new PieEntry(reportFragment01Bean.getSe_total_proportion(), reportFragment01Bean.getSe_type()));
                } else {
                    otherAmount += reportFragment01Bean.getSe_total_amount();
                }
            }
            // The pooled amount becomes one 其它 slice, with its percentage recomputed from amounts.
            // Groups of 60, 37, 2 and 1 out of 100 give slices of 60, 37 and 其它 at 3.
            if (otherAmount > 0) {
                entries.add(new PieEntry((float) (otherAmount * 10000 / amount) / 100, "其它"));
            }
            // Empty when no groups were built, or when every group is at or below 4 percent and
            // their amounts add up to zero.
            if (entries.size() > 0) {
                expenditurePieChart.setVisibility(View.VISIBLE);
                PieDataSet dataSet = new PieDataSet(entries, "");
                //设置相邻扇区间间距
                dataSet.setSliceSpace(3f);
                //设置扇形拖动偏移像素 大于0起作用
                dataSet.setSelectionShift(5f);
                // add a lot of colors
                ArrayList<Integer> colors = new ArrayList<Integer>();
                // Colors from BillCategoryConfig come first, followed by holo blue; slices take
                // them in order.
                for (int c : BillCategoryConfig.chartColors) {
                    colors.add(c);
                }

                colors.add(ColorTemplate.getHoloBlue());
                dataSet.setColors(colors);
                dataSet.setValueLinePart1OffsetPercentage(80.f);//设置选项线与饼的直径比例
                dataSet.setValueLinePart1Length(0.2f);//线段1的长度的与半径的比例
                dataSet.setValueLinePart2Length(0.4f);//线段2的长度的与半径的比例
                dataSet.setUsingSliceColorAsValueLineColor(true);//选项线是否使用类似于setColors里面的颜色
                dataSet.setValueTextColor(getResources().getColor(R.color.themeColor));//值文字颜色
                // Names and values are drawn outside the slices, at the end of two-part lines
                // sized by the settings above.
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//值线条放在内部或者外侧
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//值线条放在内部或者外侧
                PieData data = new PieData(dataSet);
                // PercentFormatter adds the percent sign to the percentage values the chart draws.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);//值的大小
                data.setValueTypeface(typeface);//值得字体
                // A new PieData replaces the old one on every load, unlike the bar and line
                // charts, which reuse their first data set.
                expenditurePieChart.setData(data);
                // undo all highlights
                expenditurePieChart.highlightValues(null);
                expenditurePieChart.invalidate();
                expenditurePieChart.animateXY(1000, 1000);
                expenditureAmount.setVisibility(View.VISIBLE);
            } else {
                expenditurePieChart.setVisibility(View.GONE);
                expenditureAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载数据
     *
     * @param datePoint
     * @param type
     * @param dataType
     */
    public void loadData(String datePoint, final int type, int dataType, String bookID) {

        // dataType picks the chart: 0 is pie, 1 is bar and 2 is line. Any other value changes
        // nothing on screen. type and bookID are passed straight through.
        switch (dataType) {
            case 0:
                loadPieChart(datePoint, type, bookID);
                break;
            case 1:
                loadBarChart(datePoint, type, bookID);
                break;
            case 2:
                loadLineChart(datePoint, type, bookID);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expenditure, container, false);
        // Binding has to come first, since every setup call below touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Loaded before the setup calls, which each read it once.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        // Order matters: the charts are configured first, then the list, whose adapter every load
        // uses. The first load must come after all four.
        setupPieChart();
        setupBarChart();
        setupLineChart();
        setupRecyclerView();
        // First screen: a pie for type 0 at the current time, formatted with hours and minutes,
        // for the book id stored in AppPrefs.
        loadPieChart(CommonUtils.formatNow("yyyy-MM-dd HH:mm"), 0, AppPrefs.getInstance().getBookId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. A later load then stops at its null check on the
        // chart.
        unbinder.unbind();
    }

}
