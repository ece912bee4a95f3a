package com.fensazo.wangcai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bill.jn.nm.R;

/**
 * The name SuAddActivity_ViewBinding binds: the new-ticket screen feed.SuAddActivity, with the
 * fields and click handler of that binding. Nothing starts it; the app opens feed.SuAddActivity.
 */
public class SuAddActivity extends com.fensazo.wangcai.feed.SuAddActivity {
    TextView suaName;
    ImageView suaReturn;
    RelativeLayout suaTitle;
    EditText etTitle;
    EditText etContent;
    RecyclerView rcImag;
    LinearLayout ll;
    RecyclerView rcType;
    LinearLayout ll01;
    Button btBottom;

    public void onViewClicked(View view) {
        if (view.getId() == R.id.sua_return) {
            finish();
        } else {
            submitFeedback();
        }
    }
}
