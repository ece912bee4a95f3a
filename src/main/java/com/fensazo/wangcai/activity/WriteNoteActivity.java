/*
 * Lets the user enter a new income or expense record, or edit an existing one, on a single screen.
 * initView binds the views and loads the books and assets, then branches on the "type" intent
 * extra. A value of 1 fills the form from a serialized record, and saving then updates that record
 * by billTimestamp. Any other value takes defaults from the stored current book id and the first
 * asset. The book, asset and date pickers write bookId, assetName and dateText, which saving
 * reads. After a successful save an SSMessageBean(999) is posted on the EventBus and the screen
 * finishes.
 */
package com.fensazo.wangcai.activity;

import app.ui.adapter.AssetStewardSelectAdapter;
import app.ui.adapter.ChooseBookAdapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.AssetStewardBeanEA;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.BillCategoryConfig;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.AssetDao;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.widget.datepicker.DatePickerDialog;
import com.fensazo.wangcai.widget.datepicker.DateFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 记一笔
 */

public class WriteNoteActivity extends BaseActivity {

    @BindView(R.id.wn_iv_return)
    ImageView wnIvReturn;
    @BindView(R.id.wn_save_bill)
    Button wnSaveBill;
    @BindView(R.id.wn_title)
    RelativeLayout wnTitle;
    @BindView(R.id.wn_income)
    RadioButton wnIncome;
    @BindView(R.id.wn_expenditure)
    RadioButton wnExpenditure;
    @BindView(R.id.wn_income_rg_expenditure_situation)
    RadioGroup wnIncomeRgExpenditureSituation;
    @BindView(R.id.wn_income_expenditure_situation)
    LinearLayout wnIncomeExpenditureSituation;
    @BindView(R.id.wn_et_amount)
    EditText wnEtAmount;
    @BindView(R.id.wn_amount)
    LinearLayout wnAmount;
    @BindView(R.id.wn_et_remarks)
    EditText wnEtRemarks;
    @BindView(R.id.wn_remarks)
    LinearLayout wnRemarks;
    @BindView(R.id.wn_name)
    TextView wnName;
    @BindView(R.id.wn_use_source)
    LinearLayout wnUseSource;

    @BindView(R.id.wn_time)
    TextView wnTime;
    @BindView(R.id.wn_date)
    LinearLayout wnDate;
    @BindView(R.id.wn_book)
    TextView wnBook;
    @BindView(R.id.wn_book_ll)
    LinearLayout wnBookLl;
    @BindView(R.id.wn_fund_management)
    TextView wnFundManagement;
    @BindView(R.id.wn_payment_ll)
    LinearLayout wnPaymentLl;
    @BindView(R.id.write_note_et_use_source)
    EditText writeNoteEtUseSource;

    /**
     * Loaded once in initView. Each book's timestamp serves as its id, both for label lookups and
     * for picker preselection.
     */
    private List<BookBeanEA> bookList;
    private ChooseBookAdapter bookAdapter;

    private DatePickerDialog datePicker;
    /**
     * Kept in "yyyy-MM-dd HH:mm" form: showDateTime renders it and saving passes it to
     * CommonUtils.parseDate, so every writer must keep that pattern.
     */
    private String dateText;

    /**
     * Recomputed from the checked radio button on every save: 1 for income, 0 for expense.
     */
    private int incomeType = 0;
    /**
     * Taken from the "type" extra; only the value 1 selects the edit path, both here and in save.
     */
    private int mode = 0; //1代表修改账单

    /**
     * Also compared by showAssetPicker against each asset name to choose the preselected row.
     */
    private String assetName;
    /**
     * Save overwrites this from the category field before reading it.
     */
    private String sourceUse = "其它";
    /**
     * In edit mode this holds the record's timestamp and is the key passed to updateWritePen.
     */
    private long billTimestamp;
    /**
     * A value of 0 means no book has been resolved yet; save then falls back to the stored current
     * book id.
     */
    private long bookId;

    public WriteNoteActivity() {
        new ArrayList<>();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_write_note);
        ButterKnife.bind(this);

        // Starts at the current time; the edit branch below replaces it with the record's own
        // time.
        dateText = CommonUtils.formatNow("yyyy-MM-dd HH:mm");
        showDateTime(dateText);

        initAmountInput();

        // Saves the configured account type names before the asset list is read.
        AssetDao.saveAccountTypes(BillCategoryConfig.accountTypeNames);

        bookList = BookRepository.getBooks();
        assetList = AssetDao.getAssets();

        initDatePicker();

        mode = getIntent().getIntExtra("type", 0);

        if (mode == 1) {

            // Edit mode expects the record as a serializable extra; when it is missing the form
            // keeps its layout defaults.
            WritePenBeanEA writePenBeanEA = (WritePenBeanEA) getIntent().getSerializableExtra("writePenBean");
            if (writePenBeanEA != null) {
                wnSaveBill.setText("修改账单");

                billTimestamp = writePenBeanEA.getWp_timestamp();

                // Reformatted to the same pattern dateText always uses, so showDateTime and
                // parseDate can read it.
                dateText = CommonUtils.formatDate(writePenBeanEA.getWp_data(), "yyyy-MM-dd HH:mm");
                showDateTime(dateText);
                wnEtAmount.setText("" + writePenBeanEA.getWp_amount_money());
                wnEtRemarks.setText(writePenBeanEA.getWp_remarks());
                bookId = Long.parseLong(writePenBeanEA.getWp_book_id());
                assetName = writePenBeanEA.getWp_saccount_type();
                wnFundManagement.setText(writePenBeanEA.getWp_saccount_type());
                writeNoteEtUseSource.setText(writePenBeanEA.getWp_source_use());

                // Only type 0 checks expense; any other value checks income.
                if (writePenBeanEA.getWp_type() == 0) {
                    wnExpenditure.setChecked(true);
                } else {
                    wnIncome.setChecked(true);
                }
                // Matches the record's book id string against each book timestamp turned into a
                // string. There is no break, so the last match wins, and with no match the label
                // keeps its layout text.
                if (bookList != null && bookList.size() > 0) {
                    for (int i = 0; i < bookList.size(); i++) {
                        if (writePenBeanEA.getWp_book_id().equals("" + bookList.get(i).getBook_timestamp())) {
                            wnBook.setText(bookList.get(i).getBook_name());
                        }
                    }
                }
            }
        } else {
            wnSaveBill.setText("新增账单");
            try {
                // Uses the stored current book id as the timestamp value; a non-numeric id is
                // caught here and billTimestamp stays 0.
                billTimestamp = Long.parseLong(AppPrefs.getInstance().getBookId());
            } catch (Exception e) {
                e.toString();
            }

            if (bookList != null && bookList.size() > 0) {
                for (int i = 0; i < bookList.size(); i++) {
                    // Same lookup as in edit mode, but it also sets bookId. With no match bookId
                    // stays 0 and save falls back to the stored id.
                    if (AppPrefs.getInstance().getBookId().equals("" + bookList.get(i).getBook_timestamp())) {
                        wnBook.setText(bookList.get(i).getBook_name());
                        bookId = bookList.get(i).getBook_timestamp();
                    }
                }
            }

            // The first asset becomes the default and is shown in the label, whose text saving
            // reads. With an empty list, assetName stays null and the label keeps its layout text.
            if (assetList != null && assetList.size() > 0) {
                assetName = assetList.get(0).getAs_name();
                wnFundManagement.setText(assetName);
            }

        }
    }

    /**
     * Back closes the screen; every key, Back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * One handler serves five views, and each case plays the click sound first.
     */
    @OnClick({R.id.wn_book_ll, R.id.wn_payment_ll, R.id.wn_time, R.id.wn_save_bill, R.id.wn_iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wn_iv_return:
                SoundManager.getInstance(this).playBuling();
                finish();
                break;
            case R.id.wn_save_bill:

                SoundManager.getInstance(this).playBuling();

                // Checks run in order: empty amount, zero amount, unparseable amount, then empty
                // category. An input of "0.00" parses to 0.0 and shows "金额不能为零" without closing.
                String amount = wnEtAmount.getText().toString();
                sourceUse = writeNoteEtUseSource.getText().toString();

                String error = "";
                if (amount.isEmpty()) {
                    error = "金额不能为空";
                } else {
                    double money;
                    try {
                        money = Double.parseDouble(amount);
                        if (money == 0) {
                            showToast("金额不能为零");
                            return;
                        }
                    } catch (Exception e) {
                        error = "数据异常";
                        e.getMessage();
                        showToast(error);
                        return;
                    }

                    if (sourceUse == null || "".equals(sourceUse)) {
                        error = "类别不能为空";
                        showToast(error);
                        return;
                    }

                    // The type comes from the checked button's label text: "收入" gives 1, any other
                    // label gives 0.
                    RadioButton radio = findViewById(wnIncomeRgExpenditureSituation.getCheckedRadioButtonId());
                    if ("收入".equals(radio.getText().toString())) {
                        incomeType = 1;
                    } else {
                        incomeType = 0;
                    }


                    //修改账单
                    if (mode == 1) {
                        // Falls back to the stored book id only when neither the record nor the
                        // picker supplied one.
                        if (bookId == 0) {
                            bookId = Long.parseLong(AppPrefs.getInstance().getBookId());
                        }
                        // Updates the record keyed by billTimestamp with the amount, type,
                        // category, asset label text, book id as a string, remarks and parsed
                        // date.
                        WritePenQuery.updateWritePen(billTimestamp, money, //金额
                                incomeType,  //收入：1,支出：0
                                sourceUse,
                                wnFundManagement.getText().toString(),
                                bookId + "", //book_id
                                wnEtRemarks.getText().toString(),
                                CommonUtils.parseDate(dateText));
                        showToast("修改成功");
                        // Code 999 is posted after each successful update or add.
                        EventBus.getDefault().post(new SSMessageBean(999));
                    } else {//新增账单
                        // The stored book id may not be numeric yet. The parse failure is turned
                        // into a toast, and the screen stays open.
                        if (bookId == 0) {
                            try {
                                bookId = Long.parseLong(AppPrefs.getInstance().getBookId());
                            } catch (NumberFormatException e) { // no current book stored yet
                                showToast("记账失败");
                                return;
                            }
                        }
                        // The argument order differs from updateWritePen: the date comes before
                        // the book id and remarks here.
                        boolean added = WritePenQuery.addWritePen(money, //金额
                                incomeType,  //收入：1,支出：0
                                sourceUse,
                                wnFundManagement.getText().toString(),
                                CommonUtils.parseDate(dateText),
                                bookId + "", //book_id
                                wnEtRemarks.getText().toString());
                        // A false return shows "记账失败" and returns early, so the screen stays open
                        // for a retry.
                        if (added) {
                            EventBus.getDefault().post(new SSMessageBean(999));
                        } else {
                            showToast("记账失败");
                            return;
                        }
                    }
                    // Reached only after a successful update or add.
                    finish();
                    return;
                }
                // Reached only when the amount was empty; every other failure has already
                // returned.
                showToast(error);
                break;
            case R.id.wn_time:
                SoundManager.getInstance(this).playBuling();
                // The picker opens at the currently chosen time.
                datePicker.show(dateText);
                break;
            case R.id.wn_book_ll:
                SoundManager.getInstance(this).playBuling();
                showBookPicker();
                break;
            case R.id.wn_payment_ll:
                SoundManager.getInstance(this).playBuling();
                showAssetPicker();
                break;
        }
    }

    /**
     * Focuses the amount field and limits what can be typed into it.
     */
    private void initAmountInput() {

        wnEtAmount.setFocusable(true);
        wnEtAmount.setFocusableInTouchMode(true);
        wnEtAmount.requestFocus();

        //输入格式限制 -> 只接受数字和小数点
        wnEtAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        //保留两位小数点 的限制
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                if (s.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int length = dest.toString().substring(index).length();
                    if (length == 3) {
                        return "";
                    }
                } else { //最多8位
                    if (dest.toString().length() == 8) {
                        return "";
                    }
                }
                return null;
            }
        }
        };
        wnEtAmount.setFilters(filters);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Builds a new popup on each call and preselects the row whose timestamp equals bookId. Row 0
     * is used when nothing matches, and the last match wins.
     */
    private void showBookPicker() {
        View view = LayoutInflater.from(this).inflate(com.bill.jn.nm.R.layout.choose_book_item, null);
        RecyclerView recyclerView = view.findViewById(R.id.choose_book_item_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        bookAdapter = new ChooseBookAdapter(this, recyclerView);
        recyclerView.setAdapter(bookAdapter);
        int position = 0;
        // With an empty list the loop is skipped and position stays 0.
        if (bookList.size() > 0) {
            for (int i = 0; i < bookList.size(); i++) {
                if (bookId == bookList.get(i).getBook_timestamp()) {
                    position = i;
                }
            }
        }
        bookAdapter.setBooks(bookList, position);
        TextView tvCancel = view.findViewById(com.bill.jn.nm.R.id.choose_book_item_cancel);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The popup is as large as the screen and has a translucent dark background. Focusable and
        // outside-touchable let a tap outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(com.bill.jn.nm.R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(WriteNoteActivity.this).playBuling();
                popupWindow.dismiss();
            }
        });

        bookAdapter.setOnBookSelectedListener(new ChooseBookAdapter.OnBookSelectedListener() {
            @Override
            public void onBookSelected(String bookName, long bookId) {
                SoundManager.getInstance(WriteNoteActivity.this).playBuling();
                wnBook.setText(bookName);
                WriteNoteActivity.this.bookId = bookId;
                popupWindow.dismiss();
            }
        });
    }

    private List<AssetStewardBeanEA> assetList;

    /**
     * Works like showBookPicker, but matches assets by name against assetName and has an extra add
     * button.
     */
    private void showAssetPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.asset_stewar_book_item, null);
        RecyclerView recyclerView = view.findViewById(R.id.asb_item_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        AssetStewardSelectAdapter assetStewardSelectAdapter = new AssetStewardSelectAdapter(this, recyclerView);
        recyclerView.setAdapter(assetStewardSelectAdapter);
        int position = 0;
        for (int i = 0; i < assetList.size(); i++) {
            if (assetName.equals(assetList.get(i).getAs_name())) {
                position = i;
            }
        }
        assetStewardSelectAdapter.setItems(assetList, position);
        TextView tvCancel = view.findViewById(R.id.asb_item_cancel);
        TextView tvAdd = view.findViewById(R.id.asb_item_add);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(com.bill.jn.nm.R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(WriteNoteActivity.this).playBuling();
                popupWindow.dismiss();
            }
        });
        // The add button only plays the sound and closes the popup.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(WriteNoteActivity.this).playBuling();
                popupWindow.dismiss();

            }
        });

        assetStewardSelectAdapter.setOnItemSelectedListener(new AssetStewardSelectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String assetName) {
                SoundManager.getInstance(WriteNoteActivity.this).playBuling();
                wnFundManagement.setText(assetName);
                WriteNoteActivity.this.assetName = assetName;
                popupWindow.dismiss();
            }
        });


    }


    /**
     * 设置一个时间选择器
     */
    private void initDatePicker() {
        // 当前时间
        String now = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);

        // 最小时间2009年01月01日
        String min = "2009-01-01 00:00";

        // min and now are passed as the allowed range. The callback turns the chosen millis into
        // dateText and refreshes the label.
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long timestamp) {
                // The same formatter and flag are used as for the range's upper bound.
                dateText = DateFormatUtils.formatMillis(timestamp, true);
                showDateTime(dateText);
            }
        }, min, now);
        datePicker.setShowDate(true);
        datePicker.setShowHour(true);
        datePicker.setShowMinute(true);
        datePicker.setShowSecond(true);
    }

    /**
     * 格式化时间显示
     */
    private void showDateTime(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = format.parse(text);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to show January as 1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            String result = year + "年 " + month + " 月" + day + " 日  " + hour + ":" + (minutes < 10 ? "0" + minutes : minutes);
            wnTime.setText(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
