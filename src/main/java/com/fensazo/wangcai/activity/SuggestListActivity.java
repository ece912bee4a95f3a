package com.fensazo.wangcai.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.feed.FeedbackListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The name SuggestListActivity_ViewBinding binds: the ticket list feed.FeedbackListActivity, with the
 * fields and click handler of that binding. Nothing starts it; the app opens FeedbackListActivity.
 */
public class SuggestListActivity extends FeedbackListActivity {
    TextView suslName;
    ImageView suslReturn;
    RelativeLayout suslTitle;
    RecyclerView suslRc;
    Button suslBtBottom;
    RelativeLayout suslRl;
    SmartRefreshLayout suslSmartrefreshlayout;

    public void onViewClicked(View view) {
        if (view.getId() == R.id.susl_return) {
            finish();
        } else {
            startActivityForResult(new Intent(this, com.fensazo.wangcai.feed.SuAddActivity.class), 121);
        }
    }
}
