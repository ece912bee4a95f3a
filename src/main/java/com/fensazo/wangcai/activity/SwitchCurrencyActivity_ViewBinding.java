/*
 * Binds the currency-picker screen's views to the fields of a SwitchCurrencyActivity and sends
 * taps on the return icon to its onViewClicked. The constructor fills five fields from the given
 * root view. unbind, allowed once, nulls those fields and detaches the click listener.
 */
package com.fensazo.wangcai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class SwitchCurrencyActivity_ViewBinding implements Unbinder {
  private SwitchCurrencyActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View returnView;

  public SwitchCurrencyActivity_ViewBinding(SwitchCurrencyActivity target, View view) {
    this.target = target;
    target.scRlName = Utils.findRequiredViewAsType(view, R.id.sc_rl_name, "field 'scRlName'", TextView.class);
    // Throws if sc_iv_return is missing; the description names both the field and the click method
    // it serves.
    View view1 = Utils.findRequiredView(view, R.id.sc_iv_return, "field 'scIvReturn' and method 'onViewClicked'");
    target.scIvReturn = Utils.castView(view1, R.id.sc_iv_return, "field 'scIvReturn'", ImageView.class);
    returnView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.scRlTitle = Utils.findRequiredViewAsType(view, R.id.sc_rl_title, "field 'scRlTitle'", RelativeLayout.class);
    target.scRecyclerView = Utils.findRequiredViewAsType(view, R.id.sc_recycler_view, "field 'scRecyclerView'", RecyclerView.class);
    target.scWaveSideBarView = Utils.findRequiredViewAsType(view, R.id.sc_wave_side_bar_view, "field 'scWaveSideBarView'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    SwitchCurrencyActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.scRlName = null;
    target.scIvReturn = null;
    target.scRlTitle = null;
    target.scRecyclerView = null;
    target.scWaveSideBarView = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
