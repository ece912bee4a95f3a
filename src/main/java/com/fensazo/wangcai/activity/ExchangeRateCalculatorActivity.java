/*
 * Holds one currency and one amount field per side. A text watcher on each field marks that field
 * as the source and recomputes the other one, and the converting flag keeps this write from
 * bouncing back. Rates start from the stored rate table. When SwitchCurrencyActivity returns a
 * currency for a side, it replaces that side's currency and the current source amount is converted
 * again.
 */
package com.fensazo.wangcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.ExchangeRateInformationBean;
import com.fensazo.wangcai.bean.SwitchCurrencyPingyingBean;
import com.fensazo.wangcai.utils.BillCategoryConfig;
import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.CircleImageView;

/**
 * Converts an amount between two currencies with the stored rates (人民币 per unit). Either
 * currency is chosen in SwitchCurrencyActivity; typing in one field writes the other.
 */
public class ExchangeRateCalculatorActivity extends BaseActivity {

    /** Result code SwitchCurrencyActivity answers a chosen currency with. */
    private static final int RESULT_CURRENCY = 13145;
    /**
     * These request codes tell onActivityResult which side the chosen currency belongs to.
     */
    private static final int REQUEST_CURRENCY_1 = 1;
    private static final int REQUEST_CURRENCY_2 = 2;

    /**
     * These fields stay non-private so ButterKnife.bind in initView can assign them; they are null
     * before that call.
     */
    @BindView(R.id.erc_rl_name)
    TextView ercRlName;
    @BindView(R.id.erc_iv_return)
    ImageView ercIvReturn;
    @BindView(R.id.erc_rl_title)
    RelativeLayout ercRlTitle;
    @BindView(R.id.erc_img_1)
    CircleImageView ercImg1;
    @BindView(R.id.erc_name_1)
    TextView ercName1;
    @BindView(R.id.erc_abbreviation_1)
    TextView ercAbbreviation1;
    @BindView(R.id.erc_ll_1)
    LinearLayout ercLl1;
    @BindView(R.id.erc_et_1)
    EditText ercEt1;
    @BindView(R.id.erc_1)
    LinearLayout erc1;
    @BindView(R.id.erc_view_1)
    View ercView1;
    @BindView(R.id.erc_img_2)
    CircleImageView ercImg2;
    @BindView(R.id.erc_name_2)
    TextView ercName2;
    @BindView(R.id.erc_abbreviation_2)
    TextView ercAbbreviation2;
    @BindView(R.id.erc_ll_2)
    LinearLayout ercLl2;
    @BindView(R.id.erc_et_2)
    EditText ercEt2;
    @BindView(R.id.erc_2)
    LinearLayout erc2;
    @BindView(R.id.erc_view_2)
    View ercView2;

    /**
     * The currencies of fields 1 and 2; convert divides through their erif_torenminbi values.
     */
    private SwitchCurrencyPingyingBean currency1, currency2;
    /** The field (1 or 2) the user typed in last; the other one shows the converted amount. */
    private int source = 1;
    /** True while a converted amount is written, so the watchers ignore it. */
    private boolean converting;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_exchange_rate_calculator);
        ButterKnife.bind(this);
        // Starts as 人民币 to 美元, using whatever rates are already stored.
        currency1 = storedCurrency("人民币", "CNY");
        currency2 = storedCurrency("美元", "USD");
        showCurrency(currency1, ercImg1, ercName1, ercAbbreviation1);
        showCurrency(currency2, ercImg2, ercName2, ercAbbreviation2);
        // The watchers are added after both currencies are set, so the first keystroke already has
        // both rates.
        ercEt1.addTextChangedListener(new AmountWatcher(1));
        ercEt2.addTextChangedListener(new AmountWatcher(2));
        highlightSource();
    }

    /** The currency with its stored rates; 人民币 is 1 when nothing is stored yet, others 0. */
    private SwitchCurrencyPingyingBean storedCurrency(String name, String code) {
        SwitchCurrencyPingyingBean currency = new SwitchCurrencyPingyingBean();
        currency.setErif_name(name);
        currency.setErif_abbreviation(code);
        currency.setErif_torenminbi("CNY".equals(code) ? 1 : 0);
        // Every stored rate is scanned. When more than one row has the code, the last one wins,
        // and its stored name replaces the given one.
        for (ExchangeRateInformationBean rate : BookDataManager.ExchangeRateDb.getAllRates()) {
            if (code.equals(rate.getErif_abbreviation())) {
                currency.setErif_name(rate.getErif_name());
                currency.setErif_torenminbi(rate.getErif_torenminbi());
            }
        }
        return currency;
    }

    private void showCurrency(SwitchCurrencyPingyingBean currency, CircleImageView flag, TextView name, TextView code) {
        name.setText(currency.getErif_name());
        code.setText(currency.getErif_abbreviation());
        flag.setImageDrawable(null);
        // currencyCodes and currencyFlagIcons are read as parallel arrays, index i of one matching
        // index i of the other. A code missing from the list leaves the flag empty, because the
        // line above has cleared the previous currency's flag.
        for (int i = 0; i < BillCategoryConfig.currencyCodes.length; i++) {
            if (BillCategoryConfig.currencyCodes[i].equals(currency.getErif_abbreviation())) {
                flag.setImageResource(BillCategoryConfig.currencyFlagIcons[i]);
            }
        }
    }

    /**
     * Writes the amount of the source field, converted through 人民币, into the other field; empty
     * when the amount is no number or a rate is unknown (not fetched yet: choosing the currency
     * fetches the rates).
     */
    private void convert() {
        EditText from = source == 1 ? ercEt1 : ercEt2;
        EditText to = source == 1 ? ercEt2 : ercEt1;
        double fromRate = (source == 1 ? currency1 : currency2).getErif_torenminbi();
        double toRate = (source == 1 ? currency2 : currency1).getErif_torenminbi();
        String result = "";
        // While a rate is missing, the hint toasts on every change, but only when the source field
        // holds text, so clearing a field stays quiet.
        if ((fromRate <= 0 || toRate <= 0) && from.getText().length() > 0) {
            showToast("暂无该币种汇率，请点击币种获取");
        }
        if (fromRate > 0 && toRate > 0) {
            try {
                double amount = Double.parseDouble(from.getText().toString().trim());
                // Converts through 人民币: with 100 in field 1, a field-1 rate of 7.2 and a field-2
                // rate of 1, field 2 gets 100 × 7.2 ÷ 1 = 720 in CommonUtils' decimal format. An
                // empty field, a lone "." or a lone "-" fails to parse and blanks the other field.
                result = CommonUtils.getDecimalFormat().format(amount * fromRate / toRate);
            } catch (NumberFormatException e) {
                result = "";
            }
        }
        // setText fires the other field's watcher. With the flag set the watcher ignores the
        // write; otherwise source would flip to the written field and convert back into the field
        // being typed in.
        converting = true;
        to.setText(result);
        converting = false;
    }

    private void highlightSource() {
        // The source field's underline takes the theme color and the other one gray, showing which
        // field drives the conversion.
        ercView1.setBackgroundColor(source == 1 ? Color.parseColor(themeColor) : getResources().getColor(R.color.bg_gray));
        ercView2.setBackgroundColor(source == 2 ? Color.parseColor(themeColor) : getResources().getColor(R.color.bg_gray));
    }

    private class AmountWatcher implements TextWatcher {
        private final int field;

        AmountWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!converting) {
                // Any user edit, deletion included, makes this field the source.
                source = field;
                highlightSource();
                convert();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled SwitchCurrencyActivity, or any other result code, leaves both currencies as
        // they were.
        if (resultCode != RESULT_CURRENCY || data == null) {
            return;
        }
        SwitchCurrencyPingyingBean chosen = (SwitchCurrencyPingyingBean) data.getSerializableExtra("SwitchCurrencyPingyingBean");
        if (chosen == null) {
            return;
        }
        if (requestCode == REQUEST_CURRENCY_1) {
            currency1 = chosen;
            showCurrency(currency1, ercImg1, ercName1, ercAbbreviation1);
        } else if (requestCode == REQUEST_CURRENCY_2) {
            currency2 = chosen;
            showCurrency(currency2, ercImg2, ercName2, ercAbbreviation2);
        }
        // Recomputes from the current source, so the newly chosen currency's rate applies to the
        // amount already typed.
        convert();
    }

    @OnClick({R.id.erc_iv_return, R.id.erc_ll_1, R.id.erc_ll_2})
    public void onViewClicked(View view) {
        SoundManager.getInstance(this).playBuling();
        switch (view.getId()) {
            case R.id.erc_iv_return:
                finish();
                break;
            case R.id.erc_ll_1:
                startActivityForResult(new Intent(this, SwitchCurrencyActivity.class), REQUEST_CURRENCY_1);
                break;
            case R.id.erc_ll_2:
                startActivityForResult(new Intent(this, SwitchCurrencyActivity.class), REQUEST_CURRENCY_2);
                break;
        }
    }
}
