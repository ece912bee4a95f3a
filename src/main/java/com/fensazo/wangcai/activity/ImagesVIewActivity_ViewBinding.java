/*
 * Binds the image viewer's five views from source into the activity. It wires the return icon to
 * onViewClicked through a debouncing listener, which suppresses rapid repeat clicks. unbind nulls
 * the fields and detaches that listener.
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
import com.fensazo.wangcai.widget.MutipleTouchViewPager;

public class ImagesVIewActivity_ViewBinding implements Unbinder {
  private ImagesVIewActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View returnView;

  public ImagesVIewActivity_ViewBinding(final ImagesVIewActivity target, View source) {
    this.target = target;

    View view;
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", MutipleTouchViewPager.class);
    target.tvImagePage = Utils.findRequiredViewAsType(source, R.id.tv_image_page, "field 'tvImagePage'", TextView.class);
    target.sivName = Utils.findRequiredViewAsType(source, R.id.siv_name, "field 'sivName'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.siv_return, "field 'sivReturn' and method 'onViewClicked'");
    target.sivReturn = Utils.castView(view, R.id.siv_return, "field 'sivReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.sivTitle = Utils.findRequiredViewAsType(source, R.id.siv_title, "field 'sivTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImagesVIewActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImages = null;
    target.tvImagePage = null;
    target.sivName = null;
    target.sivReturn = null;
    target.sivTitle = null;

    // Detaching stops later taps from calling into the unbound activity.
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
