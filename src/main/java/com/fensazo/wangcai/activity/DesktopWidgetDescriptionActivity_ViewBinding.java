/*
 * The constructor looks up three views in source, stores them in the activity's fields and adds
 * the click listener; unbind clears those fields and removes the listener, and it can only run
 * once.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

/**
 * Binds the title bar views and routes return clicks to onViewClicked.
 */
public class DesktopWidgetDescriptionActivity_ViewBinding implements Unbinder {
  private DesktopWidgetDescriptionActivity target;

  private View returnView;

  public DesktopWidgetDescriptionActivity_ViewBinding(final DesktopWidgetDescriptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id. The
    // view is kept in returnView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dwd_iv_return, "field 'dwdIvReturn' and method 'onViewClicked'");
    target.dwdIvReturn = Utils.castView(view, R.id.dwd_iv_return, "field 'dwdIvReturn'", ImageView.class);
    returnView = view;
    // DebouncingOnClickListener drops a click that comes right after one it accepted, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.dwdRlName = Utils.findRequiredViewAsType(source, R.id.dwd_rl_name, "field 'dwdRlName'", TextView.class);
    target.dwdRlTitle = Utils.findRequiredViewAsType(source, R.id.dwd_rl_title, "field 'dwdRlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DesktopWidgetDescriptionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dwdIvReturn = null;
    target.dwdRlName = null;
    target.dwdRlTitle = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
