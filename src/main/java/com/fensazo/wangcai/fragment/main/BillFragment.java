/*
 * Shows the selected account book's bills for one month, with income, expenditure and balance
 * totals, and lets the user switch books, pull to refresh or open the member, calendar and report
 * screens. onCreateView binds views, registers for EventBus messages, selects the book matching
 * the saved preference and loads the current month. Every reload goes through loadMonth, which
 * queries that book's entries for the month, sums them by type and refreshes the list and labels.
 * The refresh listener, book picker and event handler all feed currentMonth and
 * selectedBookTimestamp into it. onDestroyView undoes the binding and registration.
 */
package com.fensazo.wangcai.fragment.main;

import app.lib.recycler.adapter.base.BaseBeanAdapter;
import app.ui.adapter.BillingDetailAdapter;
import app.ui.adapter.ChooseBookAdapter;
import app.base.BaseFragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.activity.BillingDetailsActivty;
import com.fensazo.wangcai.activity.CalendarActivity;
import com.fensazo.wangcai.activity.MemberManagementActivity;
import com.fensazo.wangcai.activity.ReportActivity;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单的显示面板
 */
public class BillFragment extends BaseFragment {

    @BindView(R.id.bill_top)
    TextView billTop;
    @BindView(R.id.monthly_income)
    RiseNumberTextView monthlyIncome;
    @BindView(R.id.monthly_expenditure)
    RiseNumberTextView monthlyExpenditure;
    @BindView(R.id.bill_ll)
    LinearLayout billLl;
    @BindView(R.id.recent_bill_recycler_view)
    RecyclerView recentBillRecyclerView;
    @BindView(R.id.recent_bill_smartrefreshlayout)
    SmartRefreshLayout recentBillSmartrefreshlayout;
    @BindView(R.id.bill_iv_fmw)
    ImageView billIvFmw;
    @BindView(R.id.bill_iv_calendar)
    ImageView billIvCalendar;
    @BindView(R.id.bill_iv_statistics)
    ImageView billIvStatistics;
    @BindView(R.id.b_monthly_income)
    TextView bMonthlyIncome;
    @BindView(R.id.b_monthly_expenditure)
    TextView bMonthlyExpenditure;
    @BindView(R.id.bill_type_item)
    TextView billTypeItem;
    @BindView(R.id.bill_type)
    LinearLayout billType;
    @BindView(R.id.bill_monthly_balance)
    TextView billMonthlyBalance;
    @BindView(R.id.bill_balance)
    ConstraintLayout billBalance;
    @BindView(R.id.bill_ll2)
    LinearLayout billLl2;
    /**
     * Entries for the month on screen, in the reverse of the query's order. loadMonth replaces
     * this reference with each new query result, and the item-click handler copies it for the
     * details screen.
     */
    private List<WritePenBeanEA> billList = new ArrayList<>();
    private BillingDetailAdapter billAdapter;
    /**
     * Month in yyyy-MM form used by every reload. onCreateView overwrites this initial value with
     * the current month before the first load.
     */
    private String currentMonth = "2009-01-01";

    private ChooseBookAdapter bookAdapter;
    private List<BookBeanEA> bookList;
    /**
     * Identifies the book whose bills are shown. It stays 0 if no stored book matches the saved
     * preference, and the picker changes it without writing the preference back.
     */
    private long selectedBookTimestamp;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_bill, container, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        EventBus.getDefault().register(this);
        // Book type 1 hides the member-management icon; any other type shows it. The same check is
        // repeated when a 999 or 888 message arrives.
        if(AppPrefs.getInstance().getBookType()==1){
            billIvFmw.setVisibility(View.GONE);
        }else {
            billIvFmw.setVisibility(View.VISIBLE);
        }

        // 初始化 RecyclerView
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recentBillRecyclerView.setLayoutManager(lm);

        recentBillSmartrefreshlayout.setEnableRefresh(true);
        recentBillSmartrefreshlayout.setEnableLoadMore(false);
        // A pull-to-refresh reloads the month already shown. If loading throws, the catch still
        // closes the indicator after 1500 ms so it does not keep spinning.
        recentBillSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                try {
                    loadMonth(currentMonth);
                } catch (Exception e) {
                    e.getMessage();
                    recentBillSmartrefreshlayout.finishRefresh(1500);
                }

            }
        });
        // The adapter starts on the empty billList; each reload hands it the new list through
        // setNewData.
        billAdapter = new BillingDetailAdapter(R.layout.bill_item, billList);
        recentBillRecyclerView.setAdapter(billAdapter);
        //添加没有数据的提示
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);

        billAdapter.setEmptyView(emptyView);

        //获取当前月份
        currentMonth = CommonUtils.formatNow("yyyy-MM");

        // Compares each stored book's timestamp, as a string, with the saved one. If several
        // match, the last one sets the label and selection; if none match, the label keeps its
        // layout text and the selection stays 0.
        bookList = BookRepository.getBooks();
        if (bookList != null && bookList.size() > 0) {

            for (BookBeanEA bookBeanEA : bookList) {
                if (AppPrefs.getInstance().getBookTimestamp().equals("" + bookBeanEA.getBook_timestamp())) {
                    billTypeItem.setText(bookBeanEA.getBook_name());
                    selectedBookTimestamp = bookBeanEA.getBook_timestamp();

                }
            }
        }

        // Tapping an entry opens the details screen with a copy of the current list and the tapped
        // position. The list copy keeps the same reversed order as the screen, so the position and
        // the list agree.
        billAdapter.setOnItemClickListener(new BaseBeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseBeanAdapter adapter, View view, int pos) {
                SoundManager.getInstance(activity).playBuling();

                List<WritePenBeanEA> writePenBeans = new ArrayList<>();
                for (WritePenBeanEA writePenBean : billList) {
                    writePenBeans.add(writePenBean);
                }
                Intent intent = new Intent(activity, BillingDetailsActivty.class);
                intent.putExtra("position", pos);
                intent.putExtra("writePenBeans", (Serializable) writePenBeans);
                activity.startActivity(intent);
            }
        });

        // The first load runs only when a book has been saved in preferences, meaning the stored
        // timestamp is neither empty nor "0"; otherwise nothing is queried here.
        try {
            String book_timestamp = AppPrefs.getInstance().getBookTimestamp();
            if (!TextUtils.isEmpty(book_timestamp) && !"0".equals(book_timestamp)) {
                loadMonth(currentMonth);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields, so the fragment also unregisters from EventBus
        // here and later messages no longer reach handlers that touch those views.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can touch views and create a Handler there. Status 666
     * schedules a reload of the current month after 2000 ms. Status 999 or 888 re-reads the saved
     * book, adopts it as the selection, refreshes its name and the month, and re-applies the
     * book-type icon rule. Other statuses and null messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean msgBean) {
        if (msgBean != null) {
            if (msgBean.getStatus() == 666) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The saved book is checked when the delayed task runs, not when the
                            // message arrived.
                            String book_timestamp = AppPrefs.getInstance().getBookTimestamp();
                            if (!TextUtils.isEmpty(book_timestamp) && !"0".equals(book_timestamp)) {
                                loadMonth(currentMonth);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);

            } else if (msgBean.getStatus() == 999 || msgBean.getStatus() == 888) {
                try {
                    String book_timestamp = AppPrefs.getInstance().getBookTimestamp();
                    if (!TextUtils.isEmpty(book_timestamp) && !"0".equals(book_timestamp)) {
                        // Long.parseLong throws on a non-numeric stored value; the catch then
                        // skips the reload and the icon update below.
                        selectedBookTimestamp = Long.parseLong(book_timestamp);
                        bookList = BookRepository.getBooks();

                        if (bookList != null && bookList.size() > 0) {

                            for (int i = 0; i < bookList.size(); i++) {
                                if (AppPrefs.getInstance().getBookTimestamp().equals("" + bookList.get(i).getBook_timestamp())) {
                                    billTypeItem.setText(bookList.get(i).getBook_name());
                                }
                            }
                        }

                        loadMonth(currentMonth);
                    }
                    if(AppPrefs.getInstance().getBookType()==1){
                        billIvFmw.setVisibility(View.GONE);
                    }else {
                        billIvFmw.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }
    }

    @OnClick({R.id.bill_iv_fmw, R.id.bill_iv_calendar, R.id.bill_iv_statistics, R.id.bill_type})
    public void onViewClicked(View view) {
        // Each of the four bound clicks plays the same sound before acting: three open screens and
        // the book row opens the picker.
        switch (view.getId()) {
            case R.id.bill_iv_fmw:
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(MemberManagementActivity.class);
                break;
            case R.id.bill_iv_calendar:
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(CalendarActivity.class);
                break;
            case R.id.bill_iv_statistics:
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(ReportActivity.class);
                break;
            case R.id.bill_type:
                SoundManager.getInstance(getActivity()).playBuling();
                showBookPicker();
                break;
        }
    }

    /**
     * Builds a full-screen popup listing all stored books with the current one preselected.
     * Choosing a book updates the label and selectedBookTimestamp, reloads the current month and
     * dismisses the popup; cancel only dismisses.
     */
    private void showBookPicker() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_book_item, null);

        RecyclerView choose_book_item_recyclerview = view.findViewById(R.id.choose_book_item_recyclerview);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        choose_book_item_recyclerview.setLayoutManager(lm);
        bookAdapter = new ChooseBookAdapter(getActivity(), choose_book_item_recyclerview);
        choose_book_item_recyclerview.setAdapter(bookAdapter);
        bookList = BookRepository.getBooks();

        // Preselects the index of the matching book, falling back to the first entry when none
        // matches.
        int pos = 0;
        for (int i = 0; i < bookList.size(); i++) {
            if (selectedBookTimestamp == bookList.get(i).getBook_timestamp()) {
                pos = i;
            }
        }

        bookAdapter.setBooks(bookList, pos);

        final TextView choose_book_item_cancel = view.findViewById(R.id.choose_book_item_cancel);
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        // The popup is sized to the whole screen and anchored at the bottom. Being focusable and
        // outside-touchable with a background drawable lets a tap outside or Back dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, mScreenWidth, mScreenHeight);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));//设置PopupWindow弹出窗体的背景
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        choose_book_item_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(getActivity()).playBuling();
                popupWindow.dismiss();
            }
        });

        bookAdapter.setOnBookSelectedListener(new ChooseBookAdapter.OnBookSelectedListener() {
            @Override
            public void onBookSelected(String book_name, long book_timestamp) {
                SoundManager.getInstance(getActivity()).playBuling();
                billTypeItem.setText(book_name);
                // Only the in-memory selection changes here; a later 999 or 888 message resets it
                // from the saved preference.
                selectedBookTimestamp = book_timestamp;

                try {
                    loadMonth(currentMonth);
                } catch (Exception e) {
                    e.getMessage();
                }

                popupWindow.dismiss();
            }
        });

    }



    /**
     * 刷新指定月份的账单和收入
     *
     * @param month
     */
    private void loadMonth(String month) throws Exception {

        // Stores the month so that later refreshes and book switches reload the same one.
        this.currentMonth = month;
        //清空

        billList.clear();
        // The refresh and load-more indicators are closed before querying, so a failing query
        // below does not leave them running.
        recentBillSmartrefreshlayout.finishLoadMore();
        recentBillSmartrefreshlayout.finishRefresh();
        // The balance label briefly shows the month string until the computed balance overwrites
        // it further down.
        billMonthlyBalance.setText(month);

        // The query range runs from the start of the given yyyy-MM month to the start of the month
        // that CommonUtils.getNextMonth returns for it.
        Date localdate = CommonUtils.parseDateWithFormat(month, "yyyy-MM");
        Date nextdate = CommonUtils.parseDateWithFormat(CommonUtils.getNextMonth(month), "yyyy-MM");
        // The query takes the book timestamp as a string; with no matched book this is "0".
        String book_timestamp = "" + selectedBookTimestamp;
        List<WritePenBeanEA> writePenBeans = WritePenQuery.queryByBookAndDate(book_timestamp, localdate, nextdate);

        double monthly_expenditure = 0;
        double monthly_income = 0;

        // The old list object is dropped for the query result. In the loop, type 0 counts as
        // expenditure and every other type as income.
        billList = writePenBeans;
        for (WritePenBeanEA bill : billList) {
            //类型 0 为支出，其余为收入
            if (bill.getWp_type() == 0) {
                monthly_expenditure = monthly_expenditure + bill.getWp_amount_money();
            } else {
                monthly_income = monthly_income + bill.getWp_amount_money();
            }
        }
        //设置列表反过来排序
        Collections.reverse(billList);

        //刷新适配器
        billAdapter.setNewData(billList);
        // Example: expenses of 30 and 20 with one income of 100 give expenditure 50, income 100
        // and a balance of 100 - 50 = 50.
        double monthly_balance = monthly_income - monthly_expenditure;
        billMonthlyBalance.setText(CommonUtils.getDecimalFormat().format(monthly_balance));
        try {
            // The rising-number labels animate from the value they currently show to the new
            // total. If the shown text is not a plain number, Double.valueOf throws and the catch
            // writes the formatted totals without animation.
            monthlyIncome.setFloat(Double.valueOf(monthlyIncome.getText().toString()), monthly_income);
            monthlyIncome.start();
            monthlyExpenditure.setFloat(Double.valueOf(monthlyExpenditure.getText().toString()), monthly_expenditure);
            monthlyExpenditure.start();
        } catch (Exception e) {
            e.getMessage();
            monthlyIncome.setText(CommonUtils.getDecimalFormat().format(monthly_income));
            monthlyExpenditure.setText(CommonUtils.getDecimalFormat().format(monthly_expenditure));
        }

    }
}
