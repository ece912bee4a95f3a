/*
 * The constructor builds the whole dialog: it sets the layout, centers the window, applies the
 * cancel flag and registers itself as click listener on each listed id that exists. Clicks go to
 * whichever listener is set when they happen.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bill.jn.nm.R;

/**
 * A dialog in the middle of the screen showing a layout; clicks on the listed view ids go to the
 * OnButtonClickListener.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onButtonClick(Dialog dialog, View view);
    }

    private OnButtonClickListener listener;

    public CenterDialog(Activity activity, int layoutId, int[] clickIds, boolean cancelable) {
        super(activity, R.style.dialog);
        // The content must be set before the findViewById calls below, or every lookup returns
        // null and no click is wired.
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setCancelable(cancelable);
        for (int id : clickIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setText(int viewId, String text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before any listener is set are dropped.
        if (listener != null) {
            listener.onButtonClick(this, view);
        }
    }
}
