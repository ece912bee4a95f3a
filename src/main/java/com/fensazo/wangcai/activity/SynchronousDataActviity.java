/*
 * The sync button shows a progress text and a loading dialog, then hands off to
 * SynchronizeService.sync. When the listener reports back, the dialog is closed and the counts,
 * plus any error, are written to the result text. The last-sync time is read from AppPrefs when
 * the screen opens and again after each sync.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.service.SynchronizeService;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;

/**
 * 数据同步: runs the bill sync of SynchronizeService on demand and shows its outcome and the time of
 * the last finished sync. Reached from the "mine" tab behind the VIP check.
 */
public class SynchronousDataActviity extends BaseActivity {
    private TextView sdTime;
    private TextView sdResult;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_synchronous_data);
        sdTime = findViewById(R.id.sd_time);
        sdResult = findViewById(R.id.sd_result);
        showSyncTime();
        findViewById(R.id.sd_iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(SynchronousDataActviity.this).playBuling();
                finish();
            }
        });
        findViewById(R.id.sd_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(SynchronousDataActviity.this).playBuling();
                sync();
            }
        });
    }

    /**
     * The dialog is shown before the call and dismissed only in onSyncFinished. The screen
     * therefore depends on the listener being invoked.
     */
    private void sync() {
        sdResult.setText("正在同步…");
        LoadingDialog.show(this);
        SynchronizeService.sync(this, new SynchronizeService.SyncListener() {
            @Override
            public void onSyncFinished(int uploaded, int deleted, int fetched, String error) {
                LoadingDialog.dismiss();
                String counts = "上传 " + uploaded + " 条，删除 " + deleted + " 条，服务器账单 " + fetched + " 条";
                // A null error means success. The three counts are shown either way, so a partial
                // run still reports how far it got.
                sdResult.setText(error == null ? "同步完成：" + counts : "同步未完成：" + error + "\n" + counts);
                showSyncTime();
            }
        });
    }

    private void showSyncTime() {
        String time = AppPrefs.getInstance().getBillingSynchronizationTime();
        // An empty stored time is taken as "never synced". Any other value is shown as stored,
        // without parsing.
        sdTime.setText(time.isEmpty() ? "尚未同步" : "上次同步：" + time);
    }
}
