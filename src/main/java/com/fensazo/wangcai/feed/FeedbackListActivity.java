/*
 * Shows the user's feedback items in a paged, pull-to-refresh list split across three tabs by
 * status. loadPage fetches 20 items per page through ServiceApi and accumulates them in services.
 * applyTabFilter then rebuilds the adapter's list from services for the selected tab, so the
 * adapter always shows a filtered copy. Opening an item or the add screen uses request code 121,
 * and a RESULT_OK return reloads from page 1.
 */
package com.fensazo.wangcai.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.sdk.library.core.callback.ResponseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.wangcai.activity.BaseActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 反馈列表
 */
public class FeedbackListActivity extends BaseActivity {
    TabLayout tabLayout;
    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ProgressBar progressBar;
    /**
     * Built with no data; applyTabFilter replaces its list after each load and each tab change.
     */
    private ServiceItemAdapter adapter;
    /**
     * Matches the tag of the selected tab: 0 keeps status 2, 1 keeps status 0 or 1, and 2 keeps
     * status 99.
     */
    int currentTab = 0;
    /**
     * Every item loaded since the last refresh, unfiltered; the tab views are derived from it.
     */
    List<ServiceItemBean> services = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.feed_list);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullToRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        adapter = new ServiceItemAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                loadPage(true);

            }

            @Override
            public void loadMore() {
                loadPage(false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current list, which is the filtered tab view,
                // not services.
                int id = adapter.getData().get(position).getId();
                Intent intent = new Intent(FeedbackListActivity.this, SuDetailsActivity.class);
                intent.putExtra("data", id);
                startActivityForResult(intent, 121);
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackListActivity.this, SuAddActivity.class);
                startActivityForResult(intent, 121);
            }
        });
        findViewById(R.id.pc_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // This view closes the screen instead of opening anything.
              finish();
            }
        });
        initData();
    }

    /**
     * Builds a new list rather than filtering in place, so services keeps all items for the next
     * tab switch. For example, with statuses 2, 0, 99, 1 loaded, tab 1 shows the second and fourth
     * items, and any other currentTab value shows nothing.
     */
    public void applyTabFilter() {
        List<ServiceItemBean> list = new ArrayList<>();
        if (services != null && services.size() > 0) {
            for (ServiceItemBean item : services) {
                if (currentTab == 0) {
                    if (item.getStatus() == 2) {
                        list.add(item);
                    }
                } else if (currentTab == 1) {
                    if (item.getStatus() == 0 || item.getStatus() == 1) {
                        list.add(item);
                    }
                } else if (currentTab == 2) {
                    if (item.getStatus() == 99) {
                        list.add(item);
                    }
                }
            }

        }
        adapter.setNewData(list);
    }

    /**
     * Pages start at 1 with 20 items per request. After a refresh and two load-more calls that
     * bring items, pageIndex is 3 and services holds up to 60 items.
     */
    private int pageIndex = 1;

    /**
     * Moves pageIndex before the request is sent, so the callbacks see the page just asked for and
     * can undo the step when a load-more brings nothing.
     */
    private void loadPage(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }
        ServiceApi.getServiceList(pageIndex, 20, new ResponseCallback<ListResultBean<ServiceItemBean>>() {

            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> listResultBean) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A refresh empties services even when the reply is empty, so the empty layout
                // shows and every tab ends up with no items.
                if (isRefresh) {
                    services.clear();
                    if (listResultBean != null && listResultBean.getItems() != null &&
                            listResultBean.getItems().size() > 0) {
                        // This unfiltered list is shown only briefly, since applyTabFilter below
                        // replaces the adapter's data before the callback returns.
                        adapter.replaceData(listResultBean.getItems());
                        emptyLayout.setVisibility(View.GONE);
                        services.addAll(listResultBean.getItems());
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listResultBean != null && listResultBean.getItems() != null &&
                            listResultBean.getItems().size() > 0) {
                        adapter.addData(listResultBean.getItems());
                        emptyLayout.setVisibility(View.GONE);
                        services.addAll(listResultBean.getItems());
                    } else {
                        // On load-more, an empty page (or a refused request) keeps what is already
                        // loaded, and the next load-more asks for the same page again.
                        pageIndex = pageIndex - 1;
                        ToastUtils.showShortToast("没有更多数据了");
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                // Runs on every success, refresh or not, so the adapter ends up showing only the
                // current tab's items out of everything in services.
                applyTabFilter();
            }

            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The error paths only stop the spinners and step the page back; services and the
                // shown list stay as they were.
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The page that failed is asked for again by the next load-more.
                if (!isRefresh) {
                    pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Same rollback as in onError, here for a network failure; a failed refresh leaves
                // pageIndex at 1.
                if (!isRefresh) {
                    pageIndex = pageIndex - 1;
                }
            }


        });

    }


    protected void initData() {
        loadPage(true);
        // The first tab added becomes selected before the listener below is attached, so no event
        // fires for it; currentTab starting at 0 is what makes the first tab's filter apply.
        tabLayout.addTab(tabLayout.newTab().setText("已回复").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("待回复").setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText("已解决").setTag(2));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set when the tab was created, 0 to 2, was boxed as an Integer and is
                // unboxed here into the filter key.
                currentTab = (Integer) tab.getTag();
                applyTabFilter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens share code 121, so returning from either with RESULT_OK reloads from
        // page 1 and replaces services with that page's items.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            loadPage(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and sets a transparent status bar with light icons, with the
        // layout not padded for system windows.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
    }
}
