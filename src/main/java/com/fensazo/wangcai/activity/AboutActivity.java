/*
 * Shows the about screen: a return button that plays the click sound and closes the activity, and
 * the installed version name read from the package manager.
 */
package com.fensazo.wangcai.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.utils.SoundManager;

/**
 * About the app: its name and version, and a return button.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
        findViewById(R.id.about_iv_return).setOnClickListener(v -> {
            SoundManager.getInstance(this).playBuling();
            finish();
        });
        // Looking up this app's own package is not expected to fail; if it does, the version text
        // keeps whatever the layout set.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
