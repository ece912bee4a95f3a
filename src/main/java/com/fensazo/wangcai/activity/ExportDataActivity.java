/*
 * Lets the user pick a month range and an account book, then exports that book's bills in the
 * range to an .xls file and sends the file with an ACTION_SEND intent. initView loads the books,
 * preselects the first one and builds both date pickers; this has to happen before any click,
 * because onViewClicked uses the pickers and dates. Clicking export compares the dates and queries
 * bills by the selected book timestamp. Only when bills are found does it ask for storage
 * permissions, and exportToExcel then runs from the grant callback. startDate, endDate and
 * selectedBookTimestamp are shared state: the pickers and the book chooser write them, and the
 * export reads them.
 */
package com.fensazo.wangcai.activity;

import app.ui.adapter.ChooseBookAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.BillExcelExporter;
import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.datepicker.DatePickerDialog;
import com.fensazo.wangcai.widget.datepicker.DateFormatUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ExportDataActivity extends BaseActivity {

    @BindView(R.id.ed_iv_return)
    ImageView edIvReturn;
    @BindView(R.id.ed_date)
    TextView edDate;
    @BindView(R.id.ed_title)
    RelativeLayout edTitle;
    @BindView(R.id.ed_starting_time_tv)
    TextView edStartingTimeTv;
    @BindView(R.id.ed_starting_time)
    RelativeLayout edStartingTime;
    @BindView(R.id.ed_end_time_tv)
    TextView edEndTimeTv;
    @BindView(R.id.ed_end_time)
    RelativeLayout edEndTime;
    @BindView(R.id.ed_choose_book_tv)
    TextView edChooseBookTv;
    @BindView(R.id.ed_choose_book)
    RelativeLayout edChooseBook;
    @BindView(R.id.ed_ll)
    LinearLayout edLl;
    @BindView(R.id.ed_export)
    Button edExport;
    /**
     * Both start as today's date in yyyy-MM-dd. A picker replaces its value with whatever
     * formatMillis returns for the chosen time, and the export parses both with a year-month
     * pattern.
     */
    private String endDate, startDate;
    private DatePickerDialog startPicker, endPicker;
    private List<BookBeanEA> bookList;
    /**
     * Timestamp of the chosen book. It serves as the book's key, both to preselect it in the
     * chooser and to query bills, and it stays 0 when there are no books.
     */
    private long selectedBookTimestamp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_export_data);
        ButterKnife.bind(this);

        endDate = CommonUtils.formatNow("yyyy-MM-dd");
        startDate = CommonUtils.formatNow("yyyy-MM-dd");
        initDatePickers();
        bookList = BookDataManager.BookRepository.getAllBooks();
        // With a null or empty list nothing is preselected, and the book label keeps the text set
        // by the layout.
        if (bookList != null && bookList.size() > 0) {
            selectedBookTimestamp = bookList.get(0).getBook_timestamp();
            edChooseBookTv.setText(bookList.get(0).getBook_name());
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    /**
     * 显示选择账本的弹窗
     */
    private void showBookChooser() {
        View view = LayoutInflater.from(this).inflate(R.layout.choose_book_item, null);
        RecyclerView recyclerView = view.findViewById(R.id.choose_book_item_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ChooseBookAdapter adapter = new ChooseBookAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Scans all books and keeps the last index whose timestamp matches. With timestamps 100,
        // 200 and 300 and 200 selected, this gives 1; when nothing matches, index 0 is
        // highlighted.
        int selectedIndex = 0;
        for (int i = 0; i < bookList.size(); i++) {
            if(selectedBookTimestamp == bookList.get(i).getBook_timestamp()){
                selectedIndex = i;
            }
        }
        adapter.setBooks(bookList, selectedIndex);
        TextView cancel = view.findViewById(R.id.choose_book_item_cancel);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The popup is sized to the whole display and is focusable and outside-touchable, so a tap
        // outside it or on the cancel text dismisses it without changing the selection.
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Picking a book updates the label and the stored timestamp together, so the next export
        // queries the book that is shown.
        adapter.setOnBookSelectedListener(new ChooseBookAdapter.OnBookSelectedListener() {
            @Override
            public void onBookSelected(String bookName, long bookTime) {
                edChooseBookTv.setText(bookName);
                selectedBookTimestamp = bookTime;
                popupWindow.dismiss();
            }
        });
    }

    private void initDatePickers() {
        // 开始时间
        long beginTime = DateFormatUtils.parseDateMillis("2009-01-01", false);
        long startMillis = CommonUtils.parseToMillis(startDate, "yyyy-MM-dd");
        edStartingTimeTv.setText(DateFormatUtils.formatMillis(startMillis, false));
        edEndTimeTv.setText(DateFormatUtils.formatMillis(startMillis, false));

        startPicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long time) {
                startDate = DateFormatUtils.formatMillis(time, false);
                edStartingTimeTv.setText(DateFormatUtils.formatMillis(time, false));
            }
        }, beginTime, startMillis);
        startPicker.setShowTitle(true);
        // Day selection is hidden so only year and month are picked, which matches the year-month
        // comparison done at export.
        startPicker.setShowDay(false);
        startPicker.setShowMonth(true);
        startPicker.setShowYear(true);
        long endMillis = CommonUtils.parseToMillis(endDate, "yyyy-MM-dd");
        // 结束时间
        endPicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long time) {
                endDate = DateFormatUtils.formatMillis(time, false);
                edEndTimeTv.setText(DateFormatUtils.formatMillis(time, false));
            }
        }, beginTime, endMillis);
        endPicker.setShowTitle(true);
        endPicker.setShowDay(false);
        endPicker.setShowMonth(true);
        endPicker.setShowYear(true);
    }

    /**
     * Storage read and write are requested at runtime through AndPermission. The bill list is
     * captured by the grant callback, so exporting happens only after permission is granted; a
     * denial shows a toast and exports nothing.
     */
    public void requestPermissionsAndExport(Context context, List<WritePenBeanEA> list) {
        AndPermission.with(context)
                .runtime()
                .permission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .rationale((context1, permissions, executor) -> showPermissionDialog(executor))
                .onGranted(permissions -> exportToExcel(list))
                .onDenied(permissions -> showToast("权限请求失败"))
                .start();
    }

    private void showPermissionDialog(RequestExecutor executor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.tanchuang_view, null);
        builder.setView(dialogView);
        // The dialog can't be dismissed by back or outside taps, so the pending request ends only
        // through one of its two buttons.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(ExportDataActivity.this).playBuling();
                executor.cancel();
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(ExportDataActivity.this).playBuling();
                executor.execute();
                dialog.dismiss();
            }
        });
    }


    /**
     * 导出数据到Excel文件
     */
    private void exportToExcel(List<WritePenBeanEA> list) {
        try {
            // Output goes to a Bookkeeping folder at the external storage root, which is created
            // on the first export if it is missing.
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Bookkeeping";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name joins the app name, the book label and the current millis. For example,
            // book Daily at 12345 gives Bookkeeping/<app name>(Daily)-12345.xls, so exports made
            // in different milliseconds write different files.
            String name = dirPath + "/" + getString(R.string.app_name) + "(" + edChooseBookTv.getText().toString() + ")" + "-" + System.currentTimeMillis() + ".xls";

            File exportFile = new File(name);

            if (!exportFile.exists()) {
                exportFile.createNewFile(); //创建此文件
            }

            String[] titles = {"用途来源", "金额", "账单类型", "账户类型", "账本名称", "创建时间", "备注"};
            // The header row is written to the path first; exportBeanList then writes the bills to
            // the same path, using the book label.
            BillExcelExporter.exportStringRows(name, titles);
            boolean success = BillExcelExporter.exportBeanList(this, list, name, edChooseBookTv.getText().toString());
            if (success) {
                File sharedFile = new File(name);
                if (!sharedFile.exists()) {
                    ToastUtils.showLongToast("文件不存在");
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // From Android N a FileProvider content URI is sent with read and write grant
                // flags so the receiving app can open it; older versions send a plain file URI.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(this, "com.bill.jn.nm.fileprovider", sharedFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    Uri uri = Uri.fromFile(sharedFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                shareIntent.setType("application/vnd.ms-excel");
                startActivity(shareIntent);
            } else {
                showToast("导出数据失败");
            }
        } catch (Exception e) {
            e.getMessage();
            DebugLog.logDebug(e.toString());
            showToast("导出数据失败");
        }
    }

    @OnClick({R.id.ed_starting_time, R.id.ed_end_time, R.id.ed_choose_book, R.id.ed_export, R.id.ed_iv_return})
    public void onViewClicked(View view) {
        // Each branch plays the click sound before it acts.
        switch (view.getId()) {
            case R.id.ed_iv_return:
                SoundManager.getInstance(this).playBuling();
                finish();
                break;
            case R.id.ed_starting_time:
                SoundManager.getInstance(this).playBuling();
                // Each picker is handed the current date string for its own side of the range.
                startPicker.setSelectedDate(startDate);
                break;
            case R.id.ed_end_time:
                SoundManager.getInstance(this).playBuling();
                endPicker.setSelectedDate(endDate);
                break;
            case R.id.ed_choose_book:
                SoundManager.getInstance(this).playBuling();
                showBookChooser();
                break;
            case R.id.ed_export:
                SoundManager.getInstance(this).playBuling();
                // A result of 1 is taken to mean start is later than end, and it stops the export.
                // Because the comparison is at year-month precision, a start and end in the same
                // month pass.
                int i = CommonUtils.compareDates(startDate, endDate, "yyyy-MM");
                if (i == 1) {
                    showToast("结束时间不能小于开始时间");
                } else {
                    Date s = CommonUtils.parseDateWithFormat(startDate, "yyyy-MM");
                    // The boundary computed from endDate is parsed at day precision and used as
                    // the query's upper bound, while the lower bound is startDate parsed at month
                    // precision.
                    String monthEnd = CommonUtils.getPeriodBoundary(endDate, 1, true);
                    Date e = CommonUtils.parseDateWithFormat(monthEnd, "yyyy-MM-dd");
                    DebugLog.logDebug(selectedBookTimestamp+"");
                    // The book timestamp is passed to the query as a string key.
                    List<WritePenBeanEA> bills = BookDataManager.WritePenQuery.queryByTimestamp(selectedBookTimestamp + "", s, e);
                    // Permissions are only requested when there is something to export.
                    if (bills != null && bills.size() > 0) {
                        requestPermissionsAndExport(this,bills);
                    } else {
                        showToast("没有数据可以导出");
                    }
                }
                break;
        }
    }
}
