/*
 * Wires WriteNoteActivity's layout into its fields and click handling, in the style of a
 * ButterKnife binding. The constructor looks up each required view by id and casts it into the
 * matching target field. It sends five clickable views (return, time, book row, payment row, save)
 * to the single target.onViewClicked. unbind must be called once, when the activity's views go
 * away. It clears every field and detaches those listeners so nothing keeps the activity alive.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

/**
 * 记账界面的视图绑定
 */
public class WriteNoteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings were already
   * cleared.
   */
  private WriteNoteActivity target;

  /**
   * These hold the clickable views so unbind can detach their listeners even after the target's
   * fields are nulled.
   */
  private View returnView;
  private View timeView;
  private View bookLlView;
  private View paymentLlView;
  private View saveBillView;

  /**
   * Any missing id or wrong view type makes the Utils lookup throw here, naming the field in its
   * message, so layout and fields must match.
   */
  public WriteNoteActivity_ViewBinding(WriteNoteActivity target, View source) {
    this.target = target;

    target.wnName = Utils.findRequiredViewAsType(source, R.id.wn_name, "field 'wnName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wn_iv_return, "field 'wnIvReturn' and method 'onViewClicked'");
    target.wnIvReturn = Utils.castView(view, R.id.wn_iv_return, "field 'wnIvReturn'", ImageView.class);
    returnView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers at most one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this callback; the target tells them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are just looked up and cast in one step.
    target.wnTitle = Utils.findRequiredViewAsType(source, R.id.wn_title, "field 'wnTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wn_time, "field 'wnTime' and method 'onViewClicked'");
    target.wnTime = Utils.castView(view, R.id.wn_time, "field 'wnTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wnDate = Utils.findRequiredViewAsType(source, R.id.wn_date, "field 'wnDate'", LinearLayout.class);
    target.wnEtAmount = Utils.findRequiredViewAsType(source, R.id.wn_et_amount, "field 'wnEtAmount'", EditText.class);
    target.wnAmount = Utils.findRequiredViewAsType(source, R.id.wn_amount, "field 'wnAmount'", LinearLayout.class);
    target.writeNoteEtUseSource = Utils.findRequiredViewAsType(source, R.id.write_note_et_use_source, "field 'writeNoteEtUseSource'", EditText.class);
    target.wnUseSource = Utils.findRequiredViewAsType(source, R.id.wn_use_source, "field 'wnUseSource'", LinearLayout.class);
    target.wnIncome = Utils.findRequiredViewAsType(source, R.id.wn_income, "field 'wnIncome'", RadioButton.class);
    target.wnExpenditure = Utils.findRequiredViewAsType(source, R.id.wn_expenditure, "field 'wnExpenditure'", RadioButton.class);
    target.wnIncomeRgExpenditureSituation = Utils.findRequiredViewAsType(source, R.id.wn_income_rg_expenditure_situation, "field 'wnIncomeRgExpenditureSituation'", RadioGroup.class);
    target.wnIncomeExpenditureSituation = Utils.findRequiredViewAsType(source, R.id.wn_income_expenditure_situation, "field 'wnIncomeExpenditureSituation'", LinearLayout.class);
    target.wnBook = Utils.findRequiredViewAsType(source, R.id.wn_book, "field 'wnBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wn_book_ll, "field 'wnBookLl' and method 'onViewClicked'");
    target.wnBookLl = Utils.castView(view, R.id.wn_book_ll, "field 'wnBookLl'", LinearLayout.class);
    bookLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wnFundManagement = Utils.findRequiredViewAsType(source, R.id.wn_fund_management, "field 'wnFundManagement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wn_payment_ll, "field 'wnPaymentLl' and method 'onViewClicked'");
    target.wnPaymentLl = Utils.castView(view, R.id.wn_payment_ll, "field 'wnPaymentLl'", LinearLayout.class);
    paymentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wnEtRemarks = Utils.findRequiredViewAsType(source, R.id.wn_et_remarks, "field 'wnEtRemarks'", EditText.class);
    target.wnRemarks = Utils.findRequiredViewAsType(source, R.id.wn_remarks, "field 'wnRemarks'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wn_save_bill, "field 'wnSaveBill' and method 'onViewClicked'");
    target.wnSaveBill = Utils.castView(view, R.id.wn_save_bill, "field 'wnSaveBill'", Button.class);
    saveBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor so the activity's views and listeners can be released.
   */
  @Override
  public void unbind() {
    WriteNoteActivity target = this.target;
    // A second unbind call fails here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer references the activity even if a later step throws.
    this.target = null;

    target.wnName = null;
    target.wnIvReturn = null;
    target.wnTitle = null;
    target.wnTime = null;
    target.wnDate = null;
    target.wnEtAmount = null;
    target.wnAmount = null;
    target.writeNoteEtUseSource = null;
    target.wnUseSource = null;
    target.wnIncome = null;
    target.wnExpenditure = null;
    target.wnIncomeRgExpenditureSituation = null;
    target.wnIncomeExpenditureSituation = null;
    target.wnBook = null;
    target.wnBookLl = null;
    target.wnFundManagement = null;
    target.wnPaymentLl = null;
    target.wnEtRemarks = null;
    target.wnRemarks = null;
    target.wnSaveBill = null;

    // Each listener is detached before its view reference is dropped; otherwise the anonymous
    // listener would still hold the target.
    returnView.setOnClickListener(null);
    returnView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    bookLlView.setOnClickListener(null);
    bookLlView = null;
    paymentLlView.setOnClickListener(null);
    paymentLlView = null;
    saveBillView.setOnClickListener(null);
    saveBillView = null;
  }
}
