/*
 * Binds the suggestion-list screen's views to the fields of a SuggestListActivity and routes taps
 * on two of them to its onViewClicked. The constructor finds each view by id under the given root
 * and casts it to the field's type. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind may run only once, after the constructor, and it clears every reference
 * set up here.
 */
package com.fensazo.wangcai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuggestListActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so a null value means the bindings are already
   * cleared.
   */
  private SuggestListActivity activity;

  private View returnView;

  private View bottomView;

  public SuggestListActivity_ViewBinding(SuggestListActivity activity, View view) {
    this.activity = activity;
    activity.suslName = Utils.findRequiredViewAsType(view, R.id.susl_name, "field 'suslName'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    View view1 = Utils.findRequiredView(view, R.id.susl_return, "field 'suslReturn' and method 'onViewClicked'");
    activity.suslReturn = Utils.castView(view1, R.id.susl_return, "field 'suslReturn'", ImageView.class);
    returnView = view1;
    // The debouncing listener drops clicks that come in quick succession. Both clickable views
    // pass themselves in, so onViewClicked can tell them apart by id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.suslTitle = Utils.findRequiredViewAsType(view, R.id.susl_title, "field 'suslTitle'", RelativeLayout.class);
    activity.suslRc = Utils.findRequiredViewAsType(view, R.id.susl_rc, "field 'suslRc'", RecyclerView.class);
    View view2 = Utils.findRequiredView(view, R.id.susl_bt_bottom, "field 'suslBtBottom' and method 'onViewClicked'");
    activity.suslBtBottom = Utils.castView(view2, R.id.susl_bt_bottom, "field 'suslBtBottom'", Button.class);
    bottomView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.suslRl = Utils.findRequiredViewAsType(view, R.id.susl_rl, "field 'suslRl'", RelativeLayout.class);
    activity.suslSmartrefreshlayout = Utils.findRequiredViewAsType(view, R.id.susl_smartrefreshlayout, "field 'suslSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuggestListActivity activity = this.activity;
    // A second call fails here instead of reaching the view fields below, which the first call
    // already nulled.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.suslName = null;
    activity.suslReturn = null;
    activity.suslTitle = null;
    activity.suslRc = null;
    activity.suslBtBottom = null;
    activity.suslRl = null;
    activity.suslSmartrefreshlayout = null;

    // Detaching the listeners drops the inner classes' hold on the activity.
    returnView.setOnClickListener(null);
    returnView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
