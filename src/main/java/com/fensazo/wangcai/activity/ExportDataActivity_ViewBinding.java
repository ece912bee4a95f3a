/*
 * Connects the export screen's layout views to the fields of an ExportDataActivity and undoes that
 * connection. The constructor finds each id in source, casts the view to its field's type and
 * stores it. Five views also get a listener that routes clicks to the activity's onViewClicked,
 * which tells them apart by id: the return icon, the start and end time rows, the book row and the
 * export button. unbind is valid once per binding: it nulls the activity's fields, then detaches
 * the five listeners through the references kept in this object.
 */
package com.fensazo.wangcai.activity;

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

public class ExportDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null the binding counts as released.
   */
  private ExportDataActivity target;

  /**
   * References to the five clickable views, held so their listeners can be removed after the
   * activity's own fields are cleared.
   */
  private View viewIvReturn;

  private View viewStartingTime;

  private View viewEndTime;

  private View viewChooseBook;

  private View viewExport;

  public ExportDataActivity_ViewBinding(final ExportDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with the quoted description if the id is
    // absent, so a layout missing any bound view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.ed_iv_return, "field 'edIvReturn' and method 'onViewClicked'");
    // castView throws in the same way if the found view is not an ImageView.
    target.edIvReturn = Utils.castView(view, R.id.ed_iv_return, "field 'edIvReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs, so one quick double tap on export starts only one export.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edDate = Utils.findRequiredViewAsType(source, R.id.ed_date, "field 'edDate'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", RelativeLayout.class);
    target.edStartingTimeTv = Utils.findRequiredViewAsType(source, R.id.ed_starting_time_tv, "field 'edStartingTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_starting_time, "field 'edStartingTime' and method 'onViewClicked'");
    target.edStartingTime = Utils.castView(view, R.id.ed_starting_time, "field 'edStartingTime'", RelativeLayout.class);
    viewStartingTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edEndTimeTv = Utils.findRequiredViewAsType(source, R.id.ed_end_time_tv, "field 'edEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_end_time, "field 'edEndTime' and method 'onViewClicked'");
    target.edEndTime = Utils.castView(view, R.id.ed_end_time, "field 'edEndTime'", RelativeLayout.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edChooseBookTv = Utils.findRequiredViewAsType(source, R.id.ed_choose_book_tv, "field 'edChooseBookTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_choose_book, "field 'edChooseBook' and method 'onViewClicked'");
    target.edChooseBook = Utils.castView(view, R.id.ed_choose_book, "field 'edChooseBook'", RelativeLayout.class);
    viewChooseBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edLl = Utils.findRequiredViewAsType(source, R.id.ed_ll, "field 'edLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_export, "field 'edExport' and method 'onViewClicked'");
    target.edExport = Utils.castView(view, R.id.ed_export, "field 'edExport'", Button.class);
    viewExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExportDataActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edIvReturn = null;
    target.edDate = null;
    target.edTitle = null;
    target.edStartingTimeTv = null;
    target.edStartingTime = null;
    target.edEndTimeTv = null;
    target.edEndTime = null;
    target.edChooseBookTv = null;
    target.edChooseBook = null;
    target.edLl = null;
    target.edExport = null;

    // The saved views are used to remove the listeners, because the activity fields were set to
    // null just above.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewStartingTime.setOnClickListener(null);
    viewStartingTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewChooseBook.setOnClickListener(null);
    viewChooseBook = null;
    viewExport.setOnClickListener(null);
    viewExport = null;
  }
}
