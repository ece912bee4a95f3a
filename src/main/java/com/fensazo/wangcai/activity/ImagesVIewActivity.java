/*
 * Full-screen image pager. It reads a JSON image list and a start index from the intent, shows
 * them with a "current/total" label, and closes on a photo tap or the return button. initView
 * registers the page listener before initData assigns the adapter that the listener reads.
 */
package com.fensazo.wangcai.activity;

import app.ui.adapter.PhotoPagerAdapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.util.JsonUtils;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.MutipleTouchViewPager;

import java.io.File;
import java.util.List;

public class ImagesVIewActivity extends BaseActivity {

    @BindView(R.id.vp_images)
    MutipleTouchViewPager vpImages;
    @BindView(R.id.tv_image_page)
    TextView tvImagePage;
    @BindView(R.id.siv_name)
    TextView sivName;
    @BindView(R.id.siv_return)
    ImageView sivReturn;
    @BindView(R.id.siv_title)
    RelativeLayout sivTitle;
    private int position = 0;
    private List<ImageBean> images;
    private PhotoPagerAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.su_activity_images_view);
        ButterKnife.bind(this);
        setupPageListener();
        initData();
    }

    protected void setupPageListener() {
        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The label is 1-based: selecting index 1 of 3 images shows "2/3", since
                // File.separator is "/" on Android.
                tvImagePage.setText(String.valueOf(i + 1) + File.separator
                        + String.valueOf(adapter.getImageCount()));
            }
        });
    }

    protected void initData() {
        position = getIntent().getIntExtra("pos", 0);

        images = JsonUtils.parseList(getIntent().getStringExtra("datas"), ImageBean.class);
        // A missing, unparsable or empty list shows an error and closes before any adapter is set.
        if (images == null || images.size() < 1) {
            showToast("参数错误");
            finish();
            return;
        }
        // The label always starts at page 1. A non-zero pos makes setCurrentItem select another
        // page, and onPageSelected rewrites it; for example, pos 2 of 5 becomes "3/5".
        tvImagePage.setText(String.valueOf(1) + File.separator
                + String.valueOf(images.size()));
        adapter = new PhotoPagerAdapter(this, images);
        adapter.setOnPhotoClickListener(() -> ImagesVIewActivity.this.finish());
        vpImages.setAdapter(adapter);
        // An out-of-range pos falls back to the first image; for example, pos 4 with 3 images
        // opens index 0.
        vpImages.setCurrentItem(position >= images.size() ? 0 : position);
    }

    @OnClick(R.id.siv_return)
    public void onViewClicked() {
        // The sound plays before finishing.
        SoundManager.getInstance(this).playBuling();
        finish();
    }
}
