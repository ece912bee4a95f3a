package com.fensazo.wangcai.activity;

import app.scan.ScanIntegrator;
import app.ui.adapter.BillingTabPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.fragment.BookManagement.PersonalAccountBookFragment;
import com.fensazo.wangcai.fragment.BookManagement.SharedLledgerFragment;
import com.fensazo.wangcai.utils.ActivityStack;
import com.fensazo.wangcai.utils.SoundManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the personal and shared account books as two tabs over one ViewPager.
 */
public class BookManagementActivity extends BaseActivity {
    @BindView(R.id.bm_iv_return)
    ImageView bmIvReturn;
    @BindView(R.id.bm_rl_name)
    TextView bmRlName;
    @BindView(R.id.bm_top)
    RelativeLayout bmTop;
    @BindView(R.id.bm_smartTabLayout)
    SmartTabLayout bmSmartTabLayout;
    @BindView(R.id.bm_viewPager)
    ViewPager bmViewPager;

    private SharedLledgerFragment sharedFragment;
    private PersonalAccountBookFragment personalFragment;
    private BillingTabPagerAdapter pagerAdapter;

    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_book_management);
        ButterKnife.bind(this);

        personalFragment = new PersonalAccountBookFragment();
        sharedFragment = new SharedLledgerFragment();

        // titles and fragments are paired by index: entry 0 of each makes the first tab and entry
        // 1 the second. Both lists must keep the same length and order.
        titles.add("个人账本");
        titles.add("共享账本");

        fragments.add(personalFragment);
        fragments.add(sharedFragment);

        // The adapter uses this activity's support fragment manager, so the pages belong to this
        // activity.
        pagerAdapter = new BillingTabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        bmViewPager.setAdapter(pagerAdapter);
        // The tab strip must be attached to the pager before the listener is set. SmartTabLayout
        // passes pager events on to the listener given via setOnPageChangeListener and keeps its
        // own.
        bmSmartTabLayout.setViewPager(bmViewPager);
        bmSmartTabLayout.setOnPageChangeListener(pageChangeListener);
        // Joining a shared book: scan the QR code its manager shows (InvitationJoinActivity).
        findViewById(R.id.bm_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(BookManagementActivity.this).playBuling();
                new ScanIntegrator(BookManagementActivity.this).setCaptureActivity(ScanActivity.class).startScan();
            }
        });
    }

    /** The scan result goes to MainActivity, whose handler joins the book and reloads the books. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainActivity main = null;
        for (Activity activity : ActivityStack.activities) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                main = (MainActivity) activity;
            }
        }
        if (main != null) {
            main.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Every callback is empty, so switching tabs relies only on the pager and the tab strip.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){

        /**
         * This method will be invoked when a new page becomes selected. Animation is not necessarily
         * complete.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {

        }

        /**
         * This method will be invoked when the current page is scrolled, either as part
         * of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the pager is automatically settling to the current page,
         * or when it is fully stopped/idle.
         *
         * @param state The new scroll state.
         * @see android.support.v4.view.ViewPager#SCROLL_STATE_IDLE
         * @see android.support.v4.view.ViewPager#SCROLL_STATE_DRAGGING
         * @see android.support.v4.view.ViewPager#SCROLL_STATE_SETTLING
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @OnClick(R.id.bm_iv_return)
    public void onViewClicked() {
        // The click sound is requested before finish(), so it starts as the screen closes.
        SoundManager.getInstance(this).playBuling();
        finish();
    }
}
