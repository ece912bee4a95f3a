package com.gtdev5.geetolsdk.mylibrary.widget;

/**
 * The two answers of a tip dialog.
 */
public interface DialogListener {
    void OnDialogOK();

    void OnDialogExit();
}
