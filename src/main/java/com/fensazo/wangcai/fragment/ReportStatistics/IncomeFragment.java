/*
 * Builds a report of the records that WritePenQuery returns for query type 1, for one book over a
 * year, month, week or day. It shows the report as a pie, bar or line chart above an expandable
 * RecyclerView list. onCreateView binds the views, configures the three charts and the list, then
 * draws a pie chart for the current time with period type 0. Later loadData calls choose a chart
 * by chart_type. Each show method hides the other charts, empties the shared items, sourceUses and
 * records lists, works out the period's start and end dates, and queries the records. It then
 * groups them into ReportFragment01Bean rows holding ReportFragment02Bean children. The items list
 * backs the adapter and is handed to the chart formatters and the line marker after each load.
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
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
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
 * ButterKnife binds the view fields in onCreateView and unbinds them in onDestroyView, so the
 * chart and list fields are only usable between those two calls.
 */
public class IncomeFragment extends BaseFragment {
    @BindView(R.id.income_pie_chart)
    PieChart incomePieChart;
    @BindView(R.id.income_bar_chart)
    BarChart incomeBarChart;
    @BindView(R.id.income_line_chart)
    LineChart incomeLineChart;
    @BindView(R.id.income_recyclerview)
    RecyclerView incomeRecyclerview;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;

    @BindView(R.id.income_total)
    TextView incomeTotal;

    /**
     * Created in setupRecyclerView over the items list; every show method calls
     * notifyDataSetChanged on it, so it has to exist before the first load.
     */
    private ReportAdapter adapter;
    /**
     * Loaded from the OpenSans-Regular.ttf asset before the chart setup methods run, because they
     * pass it to the axes, legends and value text.
     */
    private Typeface typeface;
    @BindView(R.id.income_amount)
    LinearLayout incomeAmount;
    /**
     * Bound to the bar chart and used both for its x-axis labels and for its marker view;
     * showBarChart hands it the rows after each load.
     */
    private ChartValueFormatter barFormatter;
    /**
     * Made in setupLineChart for the line chart's x axis and marker; showLineChart later replaces
     * the axis formatter with one that reads labels, after which this object stays referenced
     * through the marker view.
     */
    private ChartValueFormatter lineFormatter;
    /**
     * The adapter is built over this same list instance, so clearing it here also empties the list
     * the adapter holds; each loader notifies the adapter right after clearing it.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Distinct source-use values of the current period, in the order queryDistinctSourceUses
     * returns them; the pie and bar loads make one row per value.
     */
    private List<String> sourceUses = new ArrayList<>();
    /**
     * Records of the whole selected period from the latest load, used for the period total and, in
     * the pie and bar loads, for grouping by source use.
     */
    private List<WritePenBeanEA> records = new ArrayList<>();
    /**
     * Format of the date strings passed to and returned by CommonUtils in the period calculations;
     * the hourly line slices parse with the longer "yyyy-MM-dd HH:mm" pattern instead.
     */
    private static String datePattern = "yyyy-MM-dd";

    /**
     * X-axis text for the line chart, one entry per row in items: labels.get(k) names the point
     * drawn at x = k + 1, matching the entries built in showLineChart.
     */
    private List<String> labels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_income, container, false);
        // Views are bound first because every setup method dereferences the bound charts and list.
        unbinder = ButterKnife.bind(this, v);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        setupPieChart();
        setupBarChart();
        setupLineChart();
        // The list is set up before the first load, since showPieChart clears items and calls
        // notifyDataSetChanged on the adapter, which would throw on a null adapter.
        setupRecyclerView();
        // The first screen is a pie chart for the current time with period type 0, the yearly
        // range, for the book id stored in AppPrefs.
        showPieChart(CommonUtils.formatNow("yyyy-MM-dd HH:mm"), 0, AppPrefs.getInstance().getBookId());
        return v;
    }


    /**
     * Configures the bar chart once. Bars sit at x = 1, 2 and so on with one label per unit, both
     * y axes show currency amounts from zero, the legend is off, and the marker shares
     * barFormatter with the x axis.
     */
    private void setupBarChart() {
        incomeBarChart.setDrawBarShadow(false);
        incomeBarChart.setDrawValueAboveBar(true);
        incomeBarChart.getDescription().setEnabled(false);
        // MPAndroidChart draws value text only while the number of visible entries stays under
        // this limit, so the numbers above the bars disappear when many bars are on screen.
        incomeBarChart.setMaxVisibleValueCount(60);
        incomeBarChart.setPinchZoom(true);
        incomeBarChart.setDrawGridBackground(false);
        barFormatter = new ChartValueFormatter(incomeBarChart);
        XAxis xAxis = incomeBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the x labels on whole numbers, which match the integer x positions
        // the bars get in showBarChart.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(barFormatter);

        CurrencyAxisFormatter currencyAxisFormatter = new CurrencyAxisFormatter("￥");

        YAxis leftAxis = incomeBarChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(currencyAxisFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Reserves 15 percent of the axis range above the tallest bar for the value text drawn
        // above it; the minimum of 0 keeps the bottom of the bars at zero.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = incomeBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(currencyAxisFormatter);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        Legend l = incomeBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setEnabled(false);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        // The marker uses the same formatter as the x axis, so the popup for a bar and the label
        // under it are produced from the same rows.
        XYMarkerView barChartMarkerView = new XYMarkerView(getActivity(), barFormatter);
        barChartMarkerView.setChartView(incomeBarChart);
        incomeBarChart.setMarker(barChartMarkerView);
    }

    private void setupLineChart() {
        // Enabling the description but giving it empty text leaves no description drawn in the
        // corner of the line chart.
        incomeLineChart.getDescription().setEnabled(true);
        incomeLineChart.setDrawGridBackground(false);
        incomeLineChart.getDescription().setText("");
        lineFormatter = new ChartValueFormatter(incomeLineChart);
        XAxis xAxis = incomeLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(lineFormatter);

        YAxis leftAxis = incomeLineChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = incomeLineChart.getAxisRight();
        rightAxis.setTypeface(typeface);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        Legend l = incomeLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XYLineChartMarkerView lineChartMarkerView = new XYLineChartMarkerView(getActivity(), lineFormatter);
        lineChartMarkerView.setChartView(incomeLineChart);
        incomeLineChart.setMarker(lineChartMarkerView);
    }


    private void setupPieChart() {
        // The chart converts each slice value into its percent of the slice sum, so the shares
        // from showPieChart are normalised again even when rounding keeps them from adding up to
        // exactly 100.
        incomePieChart.setUsePercentValues(true);
        incomePieChart.getDescription().setEnabled(false);
        incomePieChart.setExtraOffsets(5, 10, 5, 5);

        incomePieChart.setDragDecelerationFrictionCoef(0.95f);

        incomePieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);


        incomePieChart.setDrawHoleEnabled(false);
        incomePieChart.setHoleColor(Color.WHITE);

        incomePieChart.setTransparentCircleColor(Color.WHITE);
        incomePieChart.setTransparentCircleAlpha(110);

        incomePieChart.setHoleRadius(58f);
        incomePieChart.setTransparentCircleRadius(61f);

        incomePieChart.setDrawCenterText(true);

        incomePieChart.setCenterTextColor(Color.GREEN);


        // enable rotation of the incomePieChart by touch
        incomePieChart.setRotationAngle(0);
        incomePieChart.setRotationEnabled(true);
        incomePieChart.setHighlightPerTapEnabled(true);

        incomePieChart.setEntryLabelColor(getResources().getColor(R.color.themeColor));

        // add a selection listener
        incomePieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // This animation runs on the still empty chart at setup; showPieChart starts its own
        // animateXY each time it sets new data.
        incomePieChart.animateY(1400, Easing.EaseInOutQuad);


        Legend legend = incomePieChart.getLegend();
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

        incomePieChart.setEntryLabelTypeface(typeface);
        incomePieChart.setEntryLabelTextSize(12f);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        incomeRecyclerview.setLayoutManager(layoutManager);
        adapter = new ReportAdapter(items, getActivity());
        incomeRecyclerview.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//设置动画
        adapter.setEnableLoadMore(false);
        // Binding the adapter to the RecyclerView lets BaseQuickAdapter place the empty view set
        // below into that list.
        adapter.bindToRecyclerView(incomeRecyclerview);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // The empty view shows whenever items holds no rows, for example when the selected period
        // has no records or the last load produced no groups.
        adapter.setEmptyView(emptyView);

    }

    /**
     * Entry point for redrawing. chart_type 0, 1 and 2 choose pie, bar and line, and any other
     * value leaves the screen unchanged. period_type picks year (0), month (1), week (2) or day
     * (3), and book_id limits every query to one book.
     */
    public void loadData(String date, int period_type, int chart_type, String book_id) {
        if (chart_type == 0) {  //饼图
            showPieChart(date, period_type, book_id);
        } else if (chart_type == 1) {  //柱图
            showBarChart(date, period_type, book_id);
        } else if (chart_type == 2) { //线图
            showLineChart(date, period_type, book_id);
        }
    }

    /**
     * Builds the same source-use rows as showPieChart and draws each row's total amount as one
     * bar, ordered from the largest share to the smallest.
     */
    private void showBarChart(String date, int period_type, String book_id) {
        if (incomeBarChart != null) {
            incomePieChart.setVisibility(View.GONE);
            incomeBarChart.setVisibility(View.VISIBLE);
            incomeLineChart.setVisibility(View.GONE);
            // The list is emptied and the adapter notified before querying, so a period with no
            // rows leaves the list empty instead of keeping the previous load's rows.
            items.clear();
            adapter.notifyDataSetChanged();
            sourceUses.clear();
            records.clear();
            String startDateStr = "";
            String endDateStr = "";
            // The week is moved back to its first day, which the code takes as weekday 2. Weekday
            // 5 moves back 3 days (2 - 5), weekday 2 stays where it is, and weekday 1 moves back 6
            // days because it counts as the last day of that week.
            if (period_type == 2) { //如果是周报则特殊处理，时间从周一开始
                int weekday = CommonUtils.getWeekday(date, datePattern);
                if (weekday == 1) {
                    startDateStr = CommonUtils.addDays(date, -6, datePattern);
                } else if (weekday != 2) {
                    startDateStr = CommonUtils.addDays(date, 2 - weekday, datePattern);
                } else {
                    startDateStr = date;
                }
                // For weeks the end boundary is derived from the computed first day, not from
                // date, so the range covers that whole week.
                endDateStr = CommonUtils.getPeriodBoundary(startDateStr, period_type, true);
            } else {
                // Other periods take both boundaries from date: the false call supplies the start
                // string and the true call the end string.
                startDateStr = CommonUtils.getPeriodBoundary(date, period_type, false);
                endDateStr = CommonUtils.getPeriodBoundary(date, period_type, true);
            }
            Date startDate = CommonUtils.parseDateWithFormat(startDateStr, datePattern);
            Date endDate = CommonUtils.parseDateWithFormat(endDateStr, datePattern);
            // The query result replaces the records field; its size is read right away, so the
            // query is expected to return a list rather than null.
            records = WritePenQuery.queryWritePens(1, startDate, endDate, book_id);
            // When no records are found, `items` stays empty (the list was emptied above), the
            // total text is not updated, and the chart is hidden further down.
            if (records.size() != 0) {
                // The period total is the denominator for every row's share below.
                double totalAmount = 0;
                for (int i = 0; i < records.size(); i++) {
                    totalAmount = totalAmount + records.get(i).getWp_amount_money();
                }
                List<WritePenBeanEA> distinctSources = WritePenQuery.queryDistinctSourceUses(1, startDate, endDate, book_id);
                if (distinctSources != null && distinctSources.size() > 0) {
                    for (int ii = 0; ii < distinctSources.size(); ii++) {
                        sourceUses.add(distinctSources.get(ii).getWp_source_use());
                    }

                    // Each source use gets one row. The inner loop scans all records, counts and
                    // sums those whose source use equals it, and adds each match as a child, so
                    // the work grows with sources times records.
                    for (int i = 0; i < sourceUses.size(); i++) {
                        String sourceUse = sourceUses.get(i);
                        ReportFragment01Bean item = new ReportFragment01Bean();
                        int recordsNum = 0;
                        double recordsTotalAmount = 0;
                        for (int j = 0; j < records.size(); j++) {
                            WritePenBeanEA record = records.get(j);
                            if (sourceUse.equals(record.getWp_source_use())) {
                                recordsNum = recordsNum + 1;
                                recordsTotalAmount = recordsTotalAmount + record.getWp_amount_money();
                                ReportFragment02Bean subItem = new ReportFragment02Bean();
                                subItem.setWritePenBean(record);
                                item.addSubItem(subItem);
                            }
                        }
                        item.setSe_size(recordsNum);
                        item.setSe_total_amount(recordsTotalAmount);
                        item.setSe_type(sourceUse);
                        // The share is stored as a percent: 30 out of a total of 120 gives 30 *
                        // 10000 / 120 = 2500, and 2500 / 100 gives 25.0.
                        float share = (float) (recordsTotalAmount * 10000 / totalAmount);
                        item.setSe_total_proportion(share / 100f);
                        items.add(item);
                    }
                    // Sorts rows by share in descending order, so shares of 10, 55 and 35 end up
                    // as 55, 35, 10; the bars and the list follow this order.
                    Collections.sort(items, new Comparator<MultiItemEntity>() {
                        @Override
                        public int compare(MultiItemEntity lhs, MultiItemEntity rhs) {
                            ReportFragment01Bean l = (ReportFragment01Bean) lhs;
                            ReportFragment01Bean r = (ReportFragment01Bean) rhs;
                            return Float.compare(r.getSe_total_proportion(), l.getSe_total_proportion());
                        }
                    });
                    // The total text is only updated when rows were built, so an empty period
                    // leaves the previous total on the hidden amount view.
                    incomeTotal.setText("￥ " + CommonUtils.getDecimalFormat().format(totalAmount));
                    adapter.setNewData(items);
                }
            }
            // The formatter receives the rows after sorting, so its labels line up with the bar x
            // positions assigned next.
            if(barFormatter!=null){
                barFormatter.setData(items);
            }
            ArrayList<BarEntry> barChartValues = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ReportFragment01Bean row = (ReportFragment01Bean) items.get(i);
                // Bar k + 1 shows the total of row k, so the first, largest row is the leftmost
                // bar.
                barChartValues.add(new BarEntry(i + 1, (float) row.getSe_total_amount()));
            }

            if (barChartValues.size() > 0) {
                incomeBarChart.setVisibility(View.VISIBLE);
                // Pads to eight slots: with 3 rows, five zero bars are added at x = 4 through 8.
                // padCount is fixed before the loop while size() grows, which keeps the new x
                // values consecutive.
                if (barChartValues.size() < 8) {
                    for (int i = 0, padCount = 8 - barChartValues.size(); i < padCount; i++) {
                        barChartValues.add(new BarEntry(barChartValues.size() + 1, 0));
                    }
                }
                // The first load with data creates the data set with its gradients and text style;
                // later loads only replace its values and notify the chart, so that styling
                // carries over.
                if (incomeBarChart.getData() == null || incomeBarChart.getData().getDataSetCount() <= 0) {
                    BarDataSet set1 = new BarDataSet(barChartValues, "");
                    set1.setDrawIcons(false);
                    int startColor1 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int startColor2 = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light);
                    int startColor3 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light);
                    int startColor4 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_light);
                    int startColor5 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_light);
                    int endColor1 = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_dark);
                    int endColor2 = ContextCompat.getColor(getActivity(), android.R.color.holo_purple);
                    int endColor3 = ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark);
                    int endColor4 = ContextCompat.getColor(getActivity(), android.R.color.holo_red_dark);
                    int endColor5 = ContextCompat.getColor(getActivity(), android.R.color.holo_orange_dark);
                    // Five start and end pairs; MPAndroidChart picks a bar's gradient by its index
                    // modulo the list size, so the colors repeat every five bars.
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
                    // A width of 0.9 of the one-unit spacing leaves a small gap between
                    // neighbouring bars.
                    data.setBarWidth(0.9f);

                    incomeBarChart.setData(data);

                } else {
                    BarDataSet set1 = (BarDataSet) incomeBarChart.getData().getDataSetByIndex(0);
                    set1.setValues(barChartValues);
                    incomeBarChart.getData().notifyDataChanged();
                    incomeBarChart.notifyDataSetChanged();
                }

                // The horizontal zoom factor is bars / 8; for example, 16 bars gives 2, so about
                // eight bars fit on screen. `zoom` scales relative to the current viewport, so the
                // previous call's zoom is reset first.
                float scale = barChartValues.size() / 8.0f;
                incomeBarChart.fitScreen();
                incomeBarChart.zoom(scale, 1, 0, 0);
                incomeBarChart.invalidate();
                incomeBarChart.animateXY(1000, 1000);
                // The total row is shown only together with a chart that has data.
                incomeAmount.setVisibility(View.VISIBLE);

            } else {
                // Reached only when there are no rows at all, since the padding only adds entries;
                // the total row is hidden together with the chart.
                incomeBarChart.setVisibility(View.GONE);
                incomeAmount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 折线图
     */
    private void showLineChart(String date, int period_type, String book_id) {
        // Draws one point per time slice of the period: twelve months of a year, the days of a
        // month, seven days of a week or 24 hours of a day, each queried separately. Slices
        // without records still become zero rows so the axis has no gaps, and a period_type
        // outside 0 to 3 makes no rows.
        if (this.incomeLineChart != null) {
            incomePieChart.setVisibility(View.GONE);
            incomeBarChart.setVisibility(View.GONE);
            incomeLineChart.setVisibility(View.VISIBLE);
            items.clear();
            adapter.notifyDataSetChanged();
            sourceUses.clear();
            records.clear();
            // Labels are rebuilt alongside items so that label k always belongs to the point at x
            // = k + 1.
            labels.clear();
            String startDateStr = "";
            String endDateStr = "";
            if (period_type == 2) { //如果是周报则特殊处理，时间从周一开始
                int weekday = CommonUtils.getWeekday(date, datePattern);
                if (weekday == 1) {
                    startDateStr = CommonUtils.addDays(date, -6, datePattern);
                } else if (weekday != 2) {
                    startDateStr = CommonUtils.addDays(date, 2 - weekday, datePattern);
                } else {
                    startDateStr = date;
                }
                endDateStr = CommonUtils.getPeriodBoundary(startDateStr, period_type, true);
            } else {
                startDateStr = CommonUtils.getPeriodBoundary(date, period_type, false);
                endDateStr = CommonUtils.getPeriodBoundary(date, period_type, true);
            }
            Date startDate = CommonUtils.parseDateWithFormat(startDateStr, datePattern);
            Date endDate = CommonUtils.parseDateWithFormat(endDateStr, datePattern);

            // Declared outside the records check so that an empty period writes a zero total,
            // unlike the pie and bar loads, which leave the total text untouched.
            double totalAmount = 0;
            records = WritePenQuery.queryWritePens(1, startDate, endDate, book_id);
            // The whole-period query only decides whether any slices are built and supplies the
            // total that each slice's share is divided by.
            if (records.size() != 0) {
                for (int i = 0; i < records.size(); i++) {
                    totalAmount = totalAmount + records.get(i).getWp_amount_money();
                }
                if (period_type == 0) { //年报
                    // `sliceStart` walks month by month. Each month's end boundary becomes the next
                    // month's start, giving twelve consecutive ranges from the start of the year.
                    String sliceStart = CommonUtils.getPeriodBoundary(date, period_type, false);
                    // year is the prefix of each month label; i = 3 gives year + "-03" and i = 11
                    // gives year + "-11".
                    String year = CommonUtils.formatDateStringByType(date, 2, datePattern);
                    for (int i = 1; i <= 12; i++) {
                        String sliceEnd = CommonUtils.getPeriodBoundary(sliceStart, 1, true);
                        Date sliceStartTime = CommonUtils.parseDateWithFormat(sliceStart, datePattern);
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, datePattern);
                        if (i < 10) {
                            labels.add(year + "-0" + i);
                        }else{
                            labels.add(year + "-" + i);
                        }

                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryWritePens(1, sliceStartTime, sliceEndTime, book_id);
                        ReportFragment01Bean item = new ReportFragment01Bean();
                        float share = 0;
                        if(sliceRecords.size()!=0){
                            int recordsNum = sliceRecords.size();
                            double recordsTotalAmount = 0;
                            for (WritePenBeanEA record : sliceRecords) {  //获取月份下的每条记录
                                recordsTotalAmount = recordsTotalAmount + record.getWp_amount_money();
                                ReportFragment02Bean subItem = new ReportFragment02Bean();
                                subItem.setWritePenBean(record);
                                item.addSubItem(subItem);
                            }
                            item.setSe_size(recordsNum);
                            item.setSe_total_amount(recordsTotalAmount);
                            item.setSe_type(i + "月");
                            share = (float) (recordsTotalAmount * 10000 / totalAmount);
                        }else{
                            item.setSe_size(0);
                            item.setSe_total_amount(0);
                            item.setSe_type(i + "月");
                        }
                        item.setSe_total_proportion(share / 100f);
                        items.add(item);
                        sliceStart = sliceEnd;
                    }

                } else if (period_type == 1) { //月报
                    // `sliceStart` advances one day per pass, using the day boundary (type 3) as
                    // both the current end and the next start.
                    String sliceStart = CommonUtils.getPeriodBoundary(date, period_type, false);
                    // The month number is zero-padded for the day labels: month 7 becomes "07",
                    // giving labels such as "07-15".
                    String monthText = CommonUtils.formatDateStringByType(date, 3, datePattern);
                    int month = Integer.parseInt(monthText);
                    String paddedMonth = "";
                    if (month < 10) {
                        paddedMonth = "0"+month;
                    }else{
                        paddedMonth = "" + month;
                    }
                    // The day count of the month bounds the loop, so a 30-day month yields exactly
                    // 30 daily rows and labels.
                    int days = CommonUtils.getDaysInMonth(sliceStart, datePattern); //当月天数
                    for (int j = 1; j <= days; j++) {
                        String sliceEnd = CommonUtils.getPeriodBoundary(sliceStart, 3, true);

                        Date sliceStartTime = CommonUtils.parseDateWithFormat(sliceStart, datePattern);
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, datePattern);
                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryWritePens(1, sliceStartTime, sliceEndTime, book_id);
                        ReportFragment01Bean item = new ReportFragment01Bean();
                        float share= 0;
                        if(sliceRecords.size()!=0){
                            int recordsNum = sliceRecords.size();
                            double recordsTotalAmount = 0;
                            for (WritePenBeanEA record : sliceRecords) {
                                recordsTotalAmount = recordsTotalAmount + record.getWp_amount_money();
                                ReportFragment02Bean subItem = new ReportFragment02Bean();
                                subItem.setWritePenBean(record);
                                item.addSubItem(subItem);
                            }
                            item.setSe_size(recordsNum);
                            item.setSe_total_amount(recordsTotalAmount);
                           share = (float) (recordsTotalAmount * 10000 / totalAmount);
                        }else{
                            item.setSe_size(0);
                            item.setSe_total_amount(0);
                        }
                        item.setSe_total_proportion(share/100f);
                        if (j < 10) { //一到九天数
                            item.setSe_type(paddedMonth + "-0" + j);
                            labels.add(paddedMonth + "-0" + j);
                        }else{
                            item.setSe_type(paddedMonth + "-" + j);
                            labels.add(paddedMonth + "-" + j);
                        }
                        items.add(item);
                        sliceStart = sliceEnd;
                    }
                } else if (period_type == 2) { //周报
                    // Seven one-day slices from the week's first day computed above. startDateStr
                    // itself is advanced, so after the loop it holds the end boundary of the
                    // seventh slice.
                    for (int i = 1; i <= 7; i++) {
                        String sliceEnd = CommonUtils.getPeriodBoundary(startDateStr, 3, true);

                        Date sliceStartTime = CommonUtils.parseDateWithFormat(startDateStr, datePattern);
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, datePattern);
                        DebugLog.logDebug("周开始时间" + startDateStr + "===周结束时间" + sliceEnd);
                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryWritePens(1, sliceStartTime, sliceEndTime, book_id);
                        ReportFragment01Bean item = new ReportFragment01Bean();
                        float share = 0;
                        if(sliceRecords.size()!=0){
                            int recordsNum = sliceRecords.size();
                            double recordsTotalAmount = 0;
                            for (WritePenBeanEA record : sliceRecords) {
                                recordsTotalAmount = recordsTotalAmount + record.getWp_amount_money();
                                ReportFragment02Bean subItem = new ReportFragment02Bean();
                                subItem.setWritePenBean(record);
                                item.addSubItem(subItem);
                            }
                            item.setSe_size(recordsNum);
                            item.setSe_total_amount(recordsTotalAmount);
                            share = (float) (recordsTotalAmount * 10000 / totalAmount);
                        }else{
                            item.setSe_size(0);
                            item.setSe_total_amount(0);
                        }

                        item.setSe_total_proportion(share/100f);

                        // The same text serves as axis label and as row type, so the list and the
                        // chart name each day the same way.
                        String week = CommonUtils.formatDateStringByType(startDateStr, 9, datePattern);
                        labels.add(week);
                        item.setSe_type(week);
                        items.add(item);
                        startDateStr = sliceEnd;
                    }
                } else if (period_type == 3) { //日报
                    // Hour slices are built as strings on the day's start date. i = 8 runs from
                    // "08:00" to "09:00", and i = 9 from "09:00" to "10:00", where the inner i < 9
                    // test drops the leading zero from the end hour.
                    for (int i = 0; i < 24; i++) {
                        String sliceStart = "";
                        String sliceEnd = "";
                        if (i < 10) {
                            sliceStart = startDateStr + " 0" + i + ":00";
                            if(i<9){
                                sliceEnd = startDateStr + " 0" + (i + 1) + ":00";
                            }else{
                                sliceEnd = startDateStr + " " + (i + 1) + ":00";
                            }
                            labels.add("0"+i+":00");
                        } else {
                            sliceStart = startDateStr + " " + i + ":00";
                            sliceEnd = startDateStr + " " + (i + 1) + ":00";
                            labels.add(""+i+":00");
                        }
                        // Hourly boundaries carry a time, so they are parsed with the minute
                        // pattern instead of datePattern.
                        Date sliceStartTime = CommonUtils.parseDateWithFormat(sliceStart, "yyyy-MM-dd HH:mm");
                        Date sliceEndTime = CommonUtils.parseDateWithFormat(sliceEnd, "yyyy-MM-dd HH:mm");
                        DebugLog.logDebug("天开始时间" + sliceStart + "===天结束时间" + sliceEnd);
                        List<WritePenBeanEA> sliceRecords = WritePenQuery.queryWritePens(1, sliceStartTime, sliceEndTime, book_id);
                        ReportFragment01Bean item = new ReportFragment01Bean();
                        if(sliceRecords.size()!=0){
                            int recordsNum = sliceRecords.size();
                            double recordsTotalAmount = 0;
                            for (WritePenBeanEA record : sliceRecords) {
                                recordsTotalAmount = recordsTotalAmount + record.getWp_amount_money();
                                ReportFragment02Bean subItem = new ReportFragment02Bean();
                                subItem.setWritePenBean(record);
                                item.addSubItem(subItem);
                            }
                            item.setSe_size(recordsNum);
                            item.setSe_total_amount(recordsTotalAmount);
                            float share = (float) (recordsTotalAmount * 10000 / totalAmount);
                            item.setSe_total_proportion(share / 100f);
                        }else{
                            item.setSe_size(0);
                            item.setSe_total_amount(0);
                            // The share is set explicitly here; the other branches rely on `share`
                            // starting at 0.
                            item.setSe_total_proportion(0);
                        }
                        if (i < 10) {
                            item.setSe_type("0" + i + ":00");
                        }else{
                            item.setSe_type("" + i + ":00");
                        }
                        items.add(item);
                    }
                }
                // Rows are handed to the adapter only when the period had records; otherwise the
                // list keeps the empty state set by the clear at the top.
                adapter.setNewData(items);
            }

            //更新总收入
            incomeTotal.setText("￥ " + CommonUtils.getDecimalFormat().format(totalAmount));

            if(lineFormatter!=null){
                lineFormatter.setData(items);
            }

            // The cast holds because setupLineChart installed an XYLineChartMarkerView; the marker
            // gets the rows so its popup can describe the point being touched.
            XYLineChartMarkerView lineMarker = (XYLineChartMarkerView)incomeLineChart.getMarker();
            if (lineMarker != null) {
                lineMarker.setData(items);
            }

            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ReportFragment01Bean row = (ReportFragment01Bean) items.get(i);
                // Point k + 1 carries row k's total, the same offset the label formatter below
                // undoes.
                values.add(new Entry(i + 1, (float) row.getSe_total_amount()));
            }
            if(values.size()>0){
                // The first load with data creates and styles the data set; later loads replace
                // its values and notify the data set, the data and the chart in that order so the
                // new values are recalculated before drawing.
                if (incomeLineChart.getData() != null && incomeLineChart.getData().getDataSetCount() > 0) {
                    LineDataSet set1 = (LineDataSet) incomeLineChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    set1.notifyDataSetChanged();
                    incomeLineChart.getData().notifyDataChanged();
                    incomeLineChart.notifyDataSetChanged();
                } else {
                    LineDataSet set1;
                    set1 = new LineDataSet(values, "支出");
                    set1.setDrawIcons(false);
                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);
                    set1.setDrawCircleHole(true);
                    set1.setFormLineWidth(1f);
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15.f);
                    set1.setValueTextSize(9f);
                    set1.enableDashedHighlightLine(10f, 5f, 0f);
                    set1.setDrawFilled(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1); // add the data sets
                    LineData data = new LineData(dataSets);
                    incomeLineChart.setData(data);
                }
                // A new formatter is set on every load. It reads the labels field when drawing, so
                // it always uses the labels from the most recent load.
                incomeLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Value 1 maps to labels.get(0); fractional values are truncated, so 2.7
                        // shows labels.get(1), and values outside 1 to labels.size() fall back to
                        // the number printed as text.
                        if(labels!=null&&labels.size()>0&&value-1>=0&&value-1<labels.size()){
                            return labels.get(((int)value)-1);
                        }
                        return value+"";
                    }
                });
                incomeLineChart.animateX(750);
                incomeAmount.setVisibility(View.VISIBLE);
            }else{
                // Only reached when no rows were built, either because the period had no records
                // or because period_type matched none of the branches.
                incomeLineChart.setVisibility(View.GONE);
                incomeAmount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Groups the period's records by source use into rows sorted by share and lists them. Rows
     * with a share above 4 percent become their own slices, and the rest are merged into one "其它"
     * slice.
     */
    private void showPieChart(String date, int period_type, String book_id) {
        if (incomePieChart != null) {
            incomePieChart.setVisibility(View.VISIBLE);
            incomeBarChart.setVisibility(View.GONE);
            incomeLineChart.setVisibility(View.GONE);
            items.clear();
            adapter.notifyDataSetChanged();
            sourceUses.clear();
            records.clear();
            String startDateStr = "";
            String endDateStr = "";
            if (period_type == 2) { //如果是周报则特殊处理，时间从周一开始
                int weekday = CommonUtils.getWeekday(date, datePattern);
                if (weekday == 1) {
                    startDateStr = CommonUtils.addDays(date, -6, datePattern);
                } else if (weekday != 2) {
                    startDateStr = CommonUtils.addDays(date, 2 - weekday, datePattern);
                } else {
                    startDateStr = date;
                }
                endDateStr = CommonUtils.getPeriodBoundary(startDateStr, period_type, true);
            } else {
                startDateStr = CommonUtils.getPeriodBoundary(date, period_type, false);
                endDateStr = CommonUtils.getPeriodBoundary(date, period_type, true);
            }

            // The week and period boundaries follow the same rules as in showBarChart; the log
            // line records the computed range before it is parsed.
            DebugLog.logDebug("开始时间:" + startDateStr + ";结束时间" + endDateStr);
            Date startDate = CommonUtils.parseDateWithFormat(startDateStr, datePattern);
            Date endDate = CommonUtils.parseDateWithFormat(endDateStr, datePattern);
            // Every record of the range is logged before grouping.
            records = WritePenQuery.queryWritePens(1, startDate, endDate, book_id);
            for (WritePenBeanEA t : records) {
                DebugLog.logDebug("=====" + t.toString());
            }
            // Stays 0 when the period has no records, which also keeps the merged slice below from
            // being added.
            double totalAmount = 0;
            if (records.size() != 0) {
                for (int i = 0; i < records.size(); i++) {
                    totalAmount = totalAmount + records.get(i).getWp_amount_money();
                }
                List<WritePenBeanEA> distinctSources = WritePenQuery.queryDistinctSourceUses(1, startDate, endDate, book_id);
                if (distinctSources != null && distinctSources.size() > 0) {
                    for (int ii = 0; ii < distinctSources.size(); ii++) {
                        sourceUses.add(distinctSources.get(ii).getWp_source_use());
                    }

                    for (int i = 0; i < sourceUses.size(); i++) {
                        String sourceUse = sourceUses.get(i);
                        ReportFragment01Bean item = new ReportFragment01Bean();
                        int recordsNum = 0;
                        double recordsTotalAmount = 0;
                        for (int j = 0; j < records.size(); j++) {
                            WritePenBeanEA record = records.get(j);
                            if (sourceUse.equals(record.getWp_source_use())) {
                                recordsNum = recordsNum + 1;
                                recordsTotalAmount = recordsTotalAmount + record.getWp_amount_money();
                                ReportFragment02Bean subItem = new ReportFragment02Bean();
                                subItem.setWritePenBean(record);
                                item.addSubItem(subItem);
                            }
                        }
                        item.setSe_size(recordsNum);
                        item.setSe_total_amount(recordsTotalAmount);
                        item.setSe_type(sourceUse);
                        float share = (float) (recordsTotalAmount * 10000 / totalAmount);
                        item.setSe_total_proportion(share / 100f);
                        items.add(item);
                    }
                    Collections.sort(items, new Comparator<MultiItemEntity>() {
                        @Override
                        public int compare(MultiItemEntity lhs, MultiItemEntity rhs) {
                            ReportFragment01Bean l = (ReportFragment01Bean) lhs;
                            ReportFragment01Bean r = (ReportFragment01Bean) rhs;
                            return Float.compare(r.getSe_total_proportion(), l.getSe_total_proportion());
                        }
                    });
                    incomeTotal.setText("￥ " + CommonUtils.getDecimalFormat().format(totalAmount));
                    adapter.setNewData(items);
                }
            }
            // otherAmount collects the amounts of rows too small for their own slice; the total
            // from the grouping step becomes its denominator.
            ArrayList<PieEntry> entries = new ArrayList<>();
            double otherAmount = 0;
            for (int i = 0; i < items.size(); i++) {
                ReportFragment01Bean row = (ReportFragment01Bean) items.get(i);
                // Rows with shares of 60, 37 and 3 percent give slices of 60 and 37 plus a 3
                // percent "其它" slice; a row at exactly 4 percent also goes into the merged slice.
                if (row.getSe_total_proportion() > 4) {
                    entries.add(new PieEntry(row.getSe_total_proportion(), row.getSe_type()));
                } else {
                    otherAmount = otherAmount + row.getSe_total_amount();
                }
            }
            if (otherAmount > 0) {
                // The merged share uses the same percent formula as the rows: small rows totalling
                // 6 out of 200 give 6 * 10000 / 200 / 100 = 3.0.
                float share = (float) (otherAmount * 10000 / totalAmount);
                entries.add(new PieEntry(share / 100f, "其它"));
            }
            // An empty entry list means no rows were built, so the chart and total row are hidden
            // rather than drawn empty.
            if (entries.size() > 0) {
                incomePieChart.setVisibility(View.VISIBLE);
                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setSliceSpace(3f);
                dataSet.setSelectionShift(5f);
                // add a lot of colors

                ArrayList<Integer> colors = new ArrayList<Integer>();
                // The configured chart colors come first and holo blue last; MPAndroidChart cycles
                // through this list when there are more slices than colors.
                int[] chartColors = BillCategoryConfig.chartColors;
                for (int color : chartColors) {
                    colors.add(color);
                }

                colors.add(ColorTemplate.getHoloBlue());
                dataSet.setColors(colors);
                dataSet.setValueLinePart1OffsetPercentage(80f);
                dataSet.setValueLinePart1Length(0.2f);
                dataSet.setValueLinePart2Length(0.4f);
                dataSet.setUsingSliceColorAsValueLineColor(true);
                dataSet.setValueTextColor(getResources().getColor(R.color.themeColor));
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                PieData data = new PieData(dataSet);
                // With percent values enabled on the chart, this formatter prints each slice value
                // followed by a percent sign.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTypeface(typeface);
                incomePieChart.setData(data);
                // undo all highlights
                incomePieChart.highlightValues(null);
                // Highlights are cleared just before this redraw, so a slice selected in an
                // earlier load does not stay highlighted on the new data.
                incomePieChart.invalidate();
                incomePieChart.animateXY(1000, 1000);
                incomeAmount.setVisibility(View.VISIBLE);
            } else {
                // Hiding the amount row together with the chart keeps the total from showing for a
                // period with nothing to draw.
                incomePieChart.setVisibility(View.GONE);
                incomeAmount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the ButterKnife-bound view fields, which the null checks at the start
        // of each show method test before touching the charts.
        unbinder.unbind();
    }
}
