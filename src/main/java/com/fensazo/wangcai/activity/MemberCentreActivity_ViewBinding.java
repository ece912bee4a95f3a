/*
 * Connects MemberCentreActivity's annotated fields and click handler to an inflated layout. Each
 * view is looked up by id through ButterKnife's required-view helpers, and the four clickable
 * views get debounced listeners that forward to onViewClicked. The target and those four views are
 * kept so that unbind can null every bound field and detach the listeners. unbind works once; a
 * second call throws IllegalStateException because the target is already cleared.
 */
package com.fensazo.wangcai.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.CircleImageView;

public class MemberCentreActivity_ViewBinding implements Unbinder {
  private MemberCentreActivity target;

  /**
   * These four clickable views are held only so that unbind can remove their listeners.
   */
  private View viewIvReturn;
  private View viewImmediately;
  private View viewGetRightNow;
  private View viewStatus; // 转换状态

  /**
   * Each required lookup fails with an exception naming the field if the id is missing from source
   * or has the wrong type, so the layout must contain all seventeen ids.
   */
  public MemberCentreActivity_ViewBinding(final MemberCentreActivity target, View source) {
    this.target = target;

    target.mcRlName = Utils.findRequiredViewAsType(source, R.id.mc_rl_name, "field 'mcRlName'", TextView.class);
    // The local view variable is reused for each clickable view. Its description string names both
    // the field and onViewClicked so that a lookup error points at either.
    View view = Utils.findRequiredView(source, R.id.mc_iv_return, "field 'mcIvReturn' and method 'onViewClicked'");
    target.mcIvReturn = Utils.castView(view, R.id.mc_iv_return, "field 'mcIvReturn'", ImageView.class);
    viewIvReturn = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcRlTitle = Utils.findRequiredViewAsType(source, R.id.mc_rl_title, "field 'mcRlTitle'", RelativeLayout.class);
    target.pcHeadPortrait = Utils.findRequiredViewAsType(source, R.id.pc_head_portrait, "field 'pcHeadPortrait'", CircleImageView.class);
    target.pcLoginStatusTv = Utils.findRequiredViewAsType(source, R.id.pc_login_status_tv, "field 'pcLoginStatusTv'", TextView.class);
    target.pcLoginStatusTv2 = Utils.findRequiredViewAsType(source, R.id.pc_login_status_tv2, "field 'pcLoginStatusTv2'", TextView.class);
    target.pcLoginStatus = Utils.findRequiredViewAsType(source, R.id.pc_login_status, "field 'pcLoginStatus'", LinearLayout.class);
    target.jmRecyclerView = Utils.findRequiredViewAsType(source, R.id.jm_recycler_view, "field 'jmRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mc_immediately, "field 'mcImmediately' and method 'onViewClicked'");
    target.mcImmediately = Utils.castView(view, R.id.mc_immediately, "field 'mcImmediately'", Button.class);
    viewImmediately = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_get_right_now, "field 'mcGetRightNow' and method 'onViewClicked'");
    target.mcGetRightNow = Utils.castView(view, R.id.mc_get_right_now, "field 'mcGetRightNow'", Button.class);
    viewGetRightNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcCl = Utils.findRequiredViewAsType(source, R.id.mc_cl, "field 'mcCl'", ConstraintLayout.class);
    target.mcLl = Utils.findRequiredViewAsType(source, R.id.mc_ll, "field 'mcLl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.mc_status, "field 'mcStatus' and method 'onViewClicked'");
    target.mcStatus = Utils.castView(view, R.id.mc_status, "field 'mcStatus'", ImageView.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcLl01 = Utils.findRequiredViewAsType(source, R.id.mc_ll01, "field 'mcLl01'", LinearLayout.class);
    // mcView and mcView01 are plain View fields, so no type check or cast is needed.
    target.mcView = Utils.findRequiredView(source, R.id.mc_view, "field 'mcView'");
    target.mcLl02 = Utils.findRequiredViewAsType(source, R.id.mc_ll02, "field 'mcLl02'", LinearLayout.class);
    target.mcView01 = Utils.findRequiredView(source, R.id.mc_view01, "field 'mcView01'");
  }

  @Override
  public void unbind() {
    MemberCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mcRlName = null;
    target.mcIvReturn = null;
    target.mcRlTitle = null;
    target.pcHeadPortrait = null;
    target.pcLoginStatusTv = null;
    target.pcLoginStatusTv2 = null;
    target.pcLoginStatus = null;
    target.jmRecyclerView = null;
    target.mcImmediately = null;
    target.mcGetRightNow = null;
    target.mcCl = null;
    target.mcLl = null;
    target.mcStatus = null;
    target.mcLl01 = null;
    target.mcView = null;
    target.mcLl02 = null;
    target.mcView01 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewImmediately.setOnClickListener(null);
    viewImmediately = null;
    viewGetRightNow.setOnClickListener(null);
    viewGetRightNow = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
  }
}
