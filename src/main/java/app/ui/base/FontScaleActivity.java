/*
 * Keeps activity text at the default font scale regardless of the system font-size setting: each
 * resource read resets a fontScale other than 1, and configuration changes trigger that reset
 * before the activity handles them.
 */
package app.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;

public class FontScaleActivity extends AppCompatActivity {

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            // setToDefaults puts fontScale back to 1, so later reads skip this block.
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }
}
