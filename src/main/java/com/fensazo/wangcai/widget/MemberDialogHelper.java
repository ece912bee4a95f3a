/*
 * Shows a membership prompt dialog built from a layout. A static reference keeps a second dialog
 * from opening while one is on screen. The confirm button closes it and opens
 * MemberCentreActivity; the cancel button only closes it.
 */
package com.fensazo.wangcai.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.activity.MemberCentreActivity;

/**
 * 会员提示框
 */
public class MemberDialogHelper {

    /**
     * Holds the last dialog shown, so later calls can tell whether it is still on screen.
     */
    private static AlertDialog dialog;

    public static void showMemberDialog(Context context){
        if(dialog!=null&&dialog.isShowing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);

        View inflate = LayoutInflater.from(context).inflate(R.layout.new_tanchuang_view,null);
        builder.setView(inflate);
        builder.setCancelable(true);
        // show() both builds and displays the dialog, so it is already visible when the click
        // handlers are attached below.
        dialog = builder.show();

        inflate.findViewById(R.id.ntv_determine).setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, MemberCentreActivity.class));
        });
        inflate.findViewById(R.id.ntv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

    }
}
