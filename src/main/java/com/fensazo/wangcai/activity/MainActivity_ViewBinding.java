/*
 * Binds MainActivity's views for ButterKnife. The constructor looks up each required view in
 * source, casts it and assigns it to the activity's field. The four clickable views also get a
 * debouncing listener that forwards to onViewClicked, and each of them is kept in a field so
 * unbind can detach it. unbind clears every field and listener, and it can run only once.
 */
package com.fensazo.wangcai.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View billLayoutView;
  private View personalCenterLayoutView;
  private View yszcBgView;
  private View mainImageClView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description is used in that error message.
    target.mainFrameContent = Utils.findRequiredViewAsType(source, R.id.main_frame_content, "field 'mainFrameContent'", FrameLayout.class);
    target.mainImageBill = Utils.findRequiredViewAsType(source, R.id.main_image_bill, "field 'mainImageBill'", ImageView.class);
    target.mainTvBill = Utils.findRequiredViewAsType(source, R.id.main_tv_bill, "field 'mainTvBill'", TextView.class);
    // Lookup and cast are split here because the same uncast view also needs a click listener and
    // a saved reference.
    view = Utils.findRequiredView(source, R.id.main_layout_bill, "field 'mainLayoutBill' and method 'onViewClicked'");
    target.mainLayoutBill = Utils.castView(view, R.id.main_layout_bill, "field 'mainLayoutBill'", LinearLayout.class);
    billLayoutView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainImageWriteNote = Utils.findRequiredViewAsType(source, R.id.main_image_write_note, "field 'mainImageWriteNote'", ImageView.class);
    target.mainImagePersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_image_personal_center, "field 'mainImagePersonalCenter'", ImageView.class);
    target.mainTvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_tv_personal_center, "field 'mainTvPersonalCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter' and method 'onViewClicked'");
    target.mainLayoutPersonalCenter = Utils.castView(view, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter'", LinearLayout.class);
    personalCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainFrameFrameMenu = Utils.findRequiredViewAsType(source, R.id.main_frame_frameMenu, "field 'mainFrameFrameMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yszc_bg, "field 'yszcBg' and method 'onViewClicked'");
    // yszcBg is declared as a plain View, so no cast is needed.
    target.yszcBg = view;
    yszcBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_image_cl, "field 'mainImageCl' and method 'onViewClicked'");
    target.mainImageCl = Utils.castView(view, R.id.main_image_cl, "field 'mainImageCl'", ConstraintLayout.class);
    mainImageClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target below makes any second unbind hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFrameContent = null;
    target.mainImageBill = null;
    target.mainTvBill = null;
    target.mainLayoutBill = null;
    target.mainImageWriteNote = null;
    target.mainImagePersonalCenter = null;
    target.mainTvPersonalCenter = null;
    target.mainLayoutPersonalCenter = null;
    target.mainFrameFrameMenu = null;
    target.yszcBg = null;
    target.mainImageCl = null;

    // Removing the listeners drops the anonymous classes that still hold the activity through the
    // captured final target.
    billLayoutView.setOnClickListener(null);
    billLayoutView = null;
    personalCenterLayoutView.setOnClickListener(null);
    personalCenterLayoutView = null;
    yszcBgView.setOnClickListener(null);
    yszcBgView = null;
    mainImageClView.setOnClickListener(null);
    mainImageClView = null;
  }
}
