/*
 * Wires the views of the exchange-rate calculator screen into the fields of an
 * ExchangeRateCalculatorActivity and later releases them. The constructor looks up each id in the
 * given source view, casts the view to its field's type and assigns it. The return icon and the
 * two currency rows also get a click listener that forwards to the activity's onViewClicked.
 * unbind is meant to run once after construction: it clears every field the constructor set,
 * removes the three click listeners and drops the references it held.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.CircleImageView;

public class ExchangeRateCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ExchangeRateCalculatorActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View viewIvReturn;

  private View viewLl1;

  private View viewLl2;

  public ExchangeRateCalculatorActivity_ViewBinding(final ExchangeRateCalculatorActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: ButterKnife's Utils throws an IllegalStateException that names the
    // field if the id is missing from source or the view is not of the requested type.
    target.ercRlName = Utils.findRequiredViewAsType(source, R.id.erc_rl_name, "field 'ercRlName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.erc_iv_return, "field 'ercIvReturn' and method 'onViewClicked'");
    target.ercIvReturn = Utils.castView(view, R.id.erc_iv_return, "field 'ercIvReturn'", ImageView.class);
    viewIvReturn = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // posted re-enable has run on the main thread, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ercRlTitle = Utils.findRequiredViewAsType(source, R.id.erc_rl_title, "field 'ercRlTitle'", RelativeLayout.class);
    target.ercImg1 = Utils.findRequiredViewAsType(source, R.id.erc_img_1, "field 'ercImg1'", CircleImageView.class);
    target.ercName1 = Utils.findRequiredViewAsType(source, R.id.erc_name_1, "field 'ercName1'", TextView.class);
    target.ercAbbreviation1 = Utils.findRequiredViewAsType(source, R.id.erc_abbreviation_1, "field 'ercAbbreviation1'", TextView.class);
    // The same id is used for the layout field and for the click handler; the field is cast to
    // LinearLayout only after the raw view has been found.
    view = Utils.findRequiredView(source, R.id.erc_ll_1, "field 'ercLl1' and method 'onViewClicked'");
    target.ercLl1 = Utils.castView(view, R.id.erc_ll_1, "field 'ercLl1'", LinearLayout.class);
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ercEt1 = Utils.findRequiredViewAsType(source, R.id.erc_et_1, "field 'ercEt1'", EditText.class);
    target.erc1 = Utils.findRequiredViewAsType(source, R.id.erc_1, "field 'erc1'", LinearLayout.class);
    target.ercView1 = Utils.findRequiredView(source, R.id.erc_view_1, "field 'ercView1'");
    target.ercImg2 = Utils.findRequiredViewAsType(source, R.id.erc_img_2, "field 'ercImg2'", CircleImageView.class);
    target.ercName2 = Utils.findRequiredViewAsType(source, R.id.erc_name_2, "field 'ercName2'", TextView.class);
    target.ercAbbreviation2 = Utils.findRequiredViewAsType(source, R.id.erc_abbreviation_2, "field 'ercAbbreviation2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.erc_ll_2, "field 'ercLl2' and method 'onViewClicked'");
    target.ercLl2 = Utils.castView(view, R.id.erc_ll_2, "field 'ercLl2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ercEt2 = Utils.findRequiredViewAsType(source, R.id.erc_et_2, "field 'ercEt2'", EditText.class);
    target.erc2 = Utils.findRequiredViewAsType(source, R.id.erc_2, "field 'erc2'", LinearLayout.class);
    target.ercView2 = Utils.findRequiredView(source, R.id.erc_view_2, "field 'ercView2'");
  }

  @Override
  public void unbind() {
    ExchangeRateCalculatorActivity target = this.target;
    // A second call finds target already null and throws instead of touching references that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ercRlName = null;
    target.ercIvReturn = null;
    target.ercRlTitle = null;
    target.ercImg1 = null;
    target.ercName1 = null;
    target.ercAbbreviation1 = null;
    target.ercLl1 = null;
    target.ercEt1 = null;
    target.erc1 = null;
    target.ercView1 = null;
    target.ercImg2 = null;
    target.ercName2 = null;
    target.ercAbbreviation2 = null;
    target.ercLl2 = null;
    target.ercEt2 = null;
    target.erc2 = null;
    target.ercView2 = null;

    // The saved views are used here rather than the activity's fields, because those fields were
    // set to null just above.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
  }
}
