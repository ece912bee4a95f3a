/*
 * Checks the typed account name and amount, then stores them as a new asset record and closes the
 * screen once the insert succeeds; the back button only plays its sound and closes.
 */
package com.fensazo.wangcai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.AssetStewardBeanEA;
import com.fensazo.wangcai.utils.AssetDao;
import com.fensazo.wangcai.utils.SoundManager;

/**
 * Adds an asset account (as_customize 1) with a name and an opening amount; AssetStewardActivity
 * shows it when it resumes.
 */
public class AddAssetStewardActivity extends BaseActivity {

    private EditText nameEt;
    private EditText amountEt;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_asset_steward);
        nameEt = findViewById(R.id.aas_name);
        amountEt = findViewById(R.id.aas_amount);
        findViewById(R.id.aas_iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(AddAssetStewardActivity.this).playBuling();
                finish();
            }
        });
        findViewById(R.id.aas_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(AddAssetStewardActivity.this).playBuling();
                save();
            }
        });
    }

    /**
     * Stops at the first failing rule with a toast and leaves the screen open for correction: the
     * trimmed name must be non-empty and must differ from every stored asset name, compared
     * exactly and case-sensitively.
     */
    private void save() {
        String name = nameEt.getText().toString().trim();
        String amountText = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("账户名称不能为空");
            return;
        }
        for (AssetStewardBeanEA asset : AssetDao.queryAll()) {
            if (name.equals(asset.getAs_name())) {
                showToast("该账户已存在");
                return;
            }
        }
        double amount;
        try {
            // An empty amount opens the account at 0; "12.5" parses to 12.5, while text that
            // parseDouble rejects, such as "12,5", shows the format toast.
            amount = TextUtils.isEmpty(amountText) ? 0 : Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            showToast("金额格式不正确");
            return;
        }
        AssetStewardBeanEA asset = new AssetStewardBeanEA();
        asset.setAs_name(name);
        asset.setAs_amount(amount);
        asset.setAs_customize(1);
        // A positive return from insert() counts as stored; any other value keeps the screen open
        // with the failure toast.
        if (asset.insert() > 0) {
            showToast("添加成功");
            finish();
        } else {
            showToast("添加失败");
        }
    }
}
