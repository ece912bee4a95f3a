/*
 * Shows the members of the current book in a vertical list and lets the book's manager remove
 * other members. initView binds the views, reads the book id from AppPrefs, sets up the adapter
 * over the members field and calls loadMembers. loadMembers fetches the list and records the
 * manager's phone in managerTel. Item clicks on the remove control compare the stored mobile
 * number with managerTel before opening showRemoveDialog, whose submit sends removeBookMember and
 * reloads the list on success. Both requests are skipped when CommonUtils reports no network, and
 * each shows LoadingDialog until a callback dismisses it.
 */
package com.fensazo.wangcai.activity;

import app.lib.recycler.adapter.base.BaseBeanAdapter;
import app.sdk.library.core.callback.ResponseCallback;
import app.api.ApiClient;
import app.ui.adapter.MemberAdapter;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.MemberManagementBean;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 成员列表
 */
public class MemberManagementActivity extends BaseActivity{
    @BindView(R.id.mm_iv_return)
    ImageView mmIvReturn;
    @BindView(R.id.mm_title)
    TextView mmTitle;
    @BindView(R.id.mm_rl_title)
    RelativeLayout mmRlTitle;
    @BindView(R.id.mm_recycler_view)
    RecyclerView mmRecyclerView;
    /**
     * Starts empty, so the adapter shows its empty view until the first successful load.
     */
    private List<MemberManagementBean> members = new ArrayList<>();
    private MemberAdapter adapter;
    private String bookId;
    /**
     * Phone of the member with identity 1 from the last load. It stays 0 until a load finds such a
     * member, and a later load without one does not reset it.
     */
    private long managerTel;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_member_management);
        ButterKnife.bind(this);
        // Read once here, and both the list request and the removal request use this id, so a
        // later change in AppPrefs is not seen by this screen.
        bookId = AppPrefs.getInstance().getBookId();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mmRecyclerView.setLayoutManager(layoutManager);
        adapter = new MemberAdapter(MemberManagementActivity.this,R.layout.mm_item,members);
        mmRecyclerView.setAdapter(adapter);
        //无数据时显示的view
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
        adapter.setOnItemChildClickListener(new BaseBeanAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseBeanAdapter adapter, View view, int position) {
                SoundManager.getInstance(MemberManagementActivity.this).playBuling();
                // Only the remove control is handled; other child views just play the sound.
                switch (view.getId()){
                    case R.id.mm_remove_member:
                        // Permission is text equality between the stored mobile number and
                        // managerTel turned into a string, e.g. tel 123 becomes "123". The tapped
                        // member's tel is then compared as a number so the manager cannot remove
                        // itself.
                        if (AppPrefs.getInstance().getMobileNo().equals(managerTel+"")){
                            //是管理员
                            if (managerTel!=members.get(position).getTel()){
                                //不是管理员自己
                                showRemoveDialog(members.get(position));
                            }else {
                                showToast("无法移除管理员");

                            }
                        }else{
                            //不是管理员
                            showToast("您不是管理员，无法移除");
                        }

                }
            }
        });
        loadMembers();//获取成员列表
    }

    private void showRemoveDialog(final MemberManagementBean member) {
        // A one-element array, so the anonymous listeners can change the choice. It toggles
        // between 0 and 1 and is sent as "0" or "1" with the removal request.
        final int[] selected = {0};
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.remove_member_dialog, null);
        LinearLayout remove = view.findViewById(R.id.rm_remove_bill);
        final ImageView ivSelect = view.findViewById(R.id.rm_im);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getInstance(MemberManagementActivity.this).playBuling();
                // Each tap flips the value and swaps the icon to match, so the icon shows the
                // value that submit will send.
                if (selected[0] ==0){
                    selected[0]=1;
                    ivSelect.setImageDrawable(MemberManagementActivity.this.getResources().getDrawable(R.mipmap.select_yes));
                }else{
                    selected[0]=0;
                    ivSelect.setImageDrawable(MemberManagementActivity.this.getResources().getDrawable(R.mipmap.select_no));

                }
            }
        });
        builder.setView(view);
        // Not cancelable, so the dialog closes only through the cancel or submit buttons.
        builder.setCancelable(false);
        // show() returns the dialog that the cancel and submit listeners dismiss; those listeners
        // are attached after showing, on the same inflated view.
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.rm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(MemberManagementActivity.this).playBuling();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.rm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(MemberManagementActivity.this).playBuling();
                // Without network no request is sent and no message is shown, but the dialog still
                // closes below.
                if (CommonUtils.isNetworkAvailable(MemberManagementActivity.this)) {
                    ApiClient.getInstance().removeBookMember(bookId, member.getUser_id() + "", selected[0] + "", new ResponseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(MemberManagementActivity.this);
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean bean) {
                            LoadingDialog.dismiss();
                            if (bean.issucc()) {
                                // The list is fetched again rather than edited locally, so members
                                // and managerTel are refreshed from the server.
                                loadMembers();
                            } else {
                                // One error code gets its own message; any other failure shows the
                                // removal-failure message.
                                if (bean.getCode().equals("0x1002")) {
                                    showToast("登录信息失效,请重新登录");
                                } else {
                                    showToast("移除成员信息失败");
                                }

                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            LoadingDialog.dismiss();
                            showToast("移除成员信息失败");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dismiss();
                            showToast("移除成员信息失败");
                        }
                    });
                }
                // Runs right after the request is started, so the dialog closes before any
                // callback and LoadingDialog takes over.
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the book's members, replaces the list and the adapter data, then sets managerTel
     * from the first member with identity 1.
     */
    private void loadMembers() {
        if (CommonUtils.isNetworkAvailable(this)){
            ApiClient.getInstance().getBookMembers(bookId, new ResponseCallback<CommonValueBean<List<MemberManagementBean>>>() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(MemberManagementActivity.this);
                }

                @Override
                public void onSuccess(Response response, CommonValueBean<List<MemberManagementBean>> bean) {
                    LoadingDialog.dismiss();
                    DebugLog.logDebug("获取成员信息:" + bean.toString());
                    if (bean.issucc()) {
                        // Click positions index this field, so it must stay the list the adapter
                        // shows: a null or empty result leaves both unchanged.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            members = bean.getData();
                            // setNewData gets the same list object, which keeps the field and the
                            // adapter in step.
                            adapter.setNewData(members);
                            // Stops at the first identity 1 member; the return leaves onSuccess
                            // because nothing else remains to do.
                            for (int i = 0; i < members.size(); i++) {
                                if (members.get(i).getIdentity()==1){
                                    //管理员
                                    managerTel = members.get(i).getTel();
                                    return;
                                }
                            }
                        }
                    } else {
                        // Same error-code split as in the removal callback, but with the
                        // load-failure message.
                        if (bean.getCode().equals("0x1002")) {
                            showToast("登录信息失效,请重新登录");
                        } else {
                            showToast("获取成员信息失败");
                        }

                    }
                }

                // onError and onFailure both close the loading dialog and show the load-failure
                // message, leaving the list with its old contents.
                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    LoadingDialog.dismiss();
                    showToast("获取成员信息失败");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dismiss();
                    showToast("获取成员信息失败");
                }
            });

        }
    }

    @OnClick(R.id.mm_iv_return)
    public void onViewClicked() {
        // Plays the click sound, then closes the screen.
        SoundManager.getInstance(this).playBuling();
        finish();
    }
}
