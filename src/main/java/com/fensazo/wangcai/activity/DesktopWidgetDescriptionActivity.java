/*
 * Shows a static description screen whose only action is the return icon, which plays the shared
 * click sound and closes the activity.
 */
package com.fensazo.wangcai.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.utils.SoundManager;

public class DesktopWidgetDescriptionActivity extends BaseActivity {
    @BindView(R.id.dwd_iv_return)
    ImageView dwdIvReturn;
    @BindView(R.id.dwd_rl_name)
    TextView dwdRlName;
    @BindView(R.id.dwd_rl_title)
    RelativeLayout dwdRlTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_desktop_widget_description);
        ButterKnife.bind(this);
    }


    /**
     * No view argument is needed because only one id is bound to this handler.
     */
    @OnClick(R.id.dwd_iv_return)
    public void onViewClicked() {
        SoundManager.getInstance(this).playBuling();
        finish();
    }
}
