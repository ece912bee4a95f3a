/*
 * Lets a user change a password. Three input fields each get a clear icon, and the submit button
 * checks the input before sending the old and new passwords through ApiClient. Checks run in
 * order; the first one that fails shows a toast and stops. The request is made only when the
 * network check passes. The callback shows a loading dialog before the request and dismisses it on
 * success, error or failure, and it shows a toast with the result only on success.
 */
package com.fensazo.wangcai.activity;

import app.net.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;

import okhttp3.Request;
import okhttp3.Response;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.cp_iv_return)
    ImageView cpIvReturn;
    @BindView(R.id.cp_title)
    RelativeLayout cpTitle;
    @BindView(R.id.cp_et_phone)
    EditText cpEtPhone;
    @BindView(R.id.cp_et_delete_phone)
    ImageView cpEtDeletePhone;
    @BindView(R.id.cp_pwd)
    EditText cpPwd;
    @BindView(R.id.cp_et_delete_pwd)
    ImageView cpEtDeletePwd;
    @BindView(R.id.cp_confirm_pwd)
    EditText cpConfirmPwd;
    @BindView(R.id.cp_et_delete_confirm_pwd)
    ImageView cpEtDeleteConfirmPwd;
    @BindView(R.id.cp_registered)
    LinearLayout cpRegistered;
    @BindView(R.id.cp_but)
    Button cpBut;
    @BindView(R.id.cp_tv_name)
    TextView cpTvName;

    @Override
    protected void initView() {
        // The layout has to be in place before bind so the bound ids resolve.
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Each field gets its own clear icon that follows that field's text.
        bindClearButton(cpEtPhone, cpEtDeletePhone);
        bindClearButton(cpPwd, cpEtDeletePwd);
        bindClearButton(cpConfirmPwd, cpEtDeleteConfirmPwd);
    }


    @OnClick({R.id.cp_iv_return, R.id.cp_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cp_iv_return:
                SoundManager.getInstance(this).playBuling();
                finish();
                break;
            case R.id.cp_but:
                SoundManager.getInstance(this).playBuling();
                // The account is only checked for emptiness; it is not passed to changePassword.
                String phone = cpEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("账号不能为空");
                    return;
                }
                // cpPwd holds the old password and cpConfirmPwd the new one; the two are never
                // compared with each other.
                String oldPwd = cpPwd.getText().toString();
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("旧密码不能为空");
                    return;
                }
                String newPwd = cpConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(newPwd)) {
                    showToast("新密码不能为空");
                    return;
                }
                // A length below 6 is rejected, so 5 characters fail and 6 pass. The limit applies
                // to the new password only.
                if (newPwd.length() < 6) {
                    showToast("为了安全，密码不得小于6位");
                    return;
                }
                // If the network check fails, nothing is sent and the handler simply ends.
                if (CommonUtils.isNetworkAvailableWithToast(this))
                    ApiClient.getInstance().changePassword(oldPwd, newPwd, new ResponseCallback<CommonValueBean>() {

                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(ChangePasswordActivity.this);
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            LoadingDialog.dismiss();
                            DebugLog.logDebug("修改密码:" + commonValueBean.toString());
                            // issucc chooses between a fixed success toast and the server's
                            // message. The fields are not cleared in either case.
                            if (commonValueBean.issucc()) {
                                showToast("修改密码成功");
                            } else {
                                showToast(commonValueBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dismiss();
                        }
                    });
                break;
        }
    }

    /**
     * 根据输入框中的内容显示和隐藏图标，点击图标清空输入框
     */
    private void bindClearButton(final EditText editText, final ImageView iv) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
