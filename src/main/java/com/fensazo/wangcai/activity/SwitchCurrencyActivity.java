/*
 * Lets the user pick a currency from a list grouped under letter headers and returns the choice to
 * the caller. initView binds the views and sets up the list and a letter side bar; initData then
 * builds the list from rows in BookDataManager's rate store. It fetches and scrapes a rate page on
 * a background thread instead when the store is empty, or when the last fetch is an hour old or
 * more, and a network is up. That thread writes the rates to the store and to dataList, then
 * signals the main-thread handler. The handler closes the loading dialog and adds the letter
 * headers.
 */
package com.fensazo.wangcai.activity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.adapter.CurrencyAdapter;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.fensazo.wangcai.bean.ExchangeRateInformationBean;
import com.fensazo.wangcai.bean.SwitchCurrencyPingyingBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.PinyinUtils;
import com.fensazo.wangcai.utils.SectionDecoration;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SwitchCurrencyActivity extends BaseActivity {

    @BindView(R.id.sc_iv_return)
    ImageView scIvReturn;
    @BindView(R.id.sc_rl_name)
    TextView scRlName;
    @BindView(R.id.sc_rl_title)
    RelativeLayout scRlTitle;
    @BindView(R.id.sc_recycler_view)
    RecyclerView scRecyclerView;
    @BindView(R.id.sc_wave_side_bar_view)
    WaveSideBar scWaveSideBarView;
    /**
     * The side bar shows "#" and then A to Z, 27 entries; a tap on a letter for which the adapter
     * returns -1 is ignored.
     */
    private static final String[] INDEX_ITEMS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private CurrencyAdapter adapter;
    /**
     * This list is handed to the adapter at creation and again through setNewData. Type 0 entries
     * are currencies and type 1 entries are letter headers.
     */
    private List<SwitchCurrencyPingyingBean> dataList = new ArrayList<>();// 数据
    // 获取currency数据
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LoadingDialog.dismiss();
                refreshIndexList();
            }
        }
    };

    /**
     * An empty list, as after a failed first fetch, leaves the adapter untouched. Otherwise each
     * distinct initial adds one header; for example, currencies starting with M and Y add an "M"
     * row and a "Y" row before the sorted list goes to the adapter.
     */
    private void refreshIndexList() {
        if (dataList != null && dataList.size() > 0) {
            HashSet<String> initials = collectInitials(dataList);
            for (String letter : initials) {
                SwitchCurrencyPingyingBean headerBean = new SwitchCurrencyPingyingBean();
                headerBean.setType(1);
                headerBean.setErif_name(letter);
                dataList.add(headerBean);
            }
            Collections.sort(dataList, new CurrencyNameComparator());
            adapter.setNewData(dataList);
        }
    }

    /**
     * 从网络获取数据
     */
    private void fetchExchangeRates() {
        // Blocks on network I/O, so only the threads started in initData call it; it touches no
        // views and reports back only through the handler.
        try {
            String url = app.sdk.library.core.context.AppContext.serverUrl("http://hl.anseo.cn/rate_CNY.aspx");
            Connection connection = Jsoup.connect(url);
            // A stalled server ends the fetch within 10 s, like the app's other requests.
            connection.timeout(10 * 1000);
            Document doc = connection.get();
            Elements contentElements = doc.getElementById("inverse").getElementsByTag("ul");
            // Each li in every ul inside the element with id "inverse" is read as one currency.
            for (Element list : contentElements) {
                Elements items = list.getElementsByTag("li");
                for (Element item : items) {
                    // A failure on one entry, such as an li with no link or a rate that is not a
                    // number, skips only that entry. saveRate runs before the parse, so an entry
                    // with an unparsable rate is still stored but not listed.
                    try {
                        String text = item.text();
                        String simpleName = item.select("a").first().text();
                        // substringBetween cuts out the full name with the markers "1" and "(",
                        // and the rate with "=" and "人民币". replaceAll then strips every whitespace
                        // character.
                        String name = CommonUtils.substringBetween(text, "1", "(");
                        name = name.replaceAll("\\s*", "");
                        String money = CommonUtils.substringBetween(text, "=", "人民币");
                        money = money.replaceAll("\\s*", "");
                        BookDataManager.ExchangeRateDb.saveRate(name, simpleName, "0", money);
                        DebugLog.logDebug("内容：" + text);
                        DebugLog.logDebug("简称：" + simpleName + "=币种全称:" + name + "=币种汇率:" + money);
                        SwitchCurrencyPingyingBean currency = new SwitchCurrencyPingyingBean();
                        currency.setErif_name(name);
                        currency.setErif_abbreviation(simpleName);
                        // Fetched entries keep 0 and the parsed rate in the two rate fields, the
                        // same "0" and money just passed to saveRate.
                        currency.setErif_renminbi(Double.parseDouble("0"));
                        currency.setErif_torenminbi(Double.parseDouble(money));
                        currency.setType(0);
                        dataList.add(currency);
                    } catch (Exception ee) {
                        // 打印错误警告
                        DebugLog.logDebug("错误警告" + ee.toString());
                    }
                }
                // After each ul's entries, a CNY entry with rate 1 is stored and listed, and the
                // fetch time is saved; initData measures the age of the stored rates from that
                // time.
                BookDataManager.ExchangeRateDb.saveRate("人民币", "CNY", "0", "1");
                SwitchCurrencyPingyingBean cnyCurrency = new SwitchCurrencyPingyingBean();
                cnyCurrency.setErif_abbreviation("CNY");
                cnyCurrency.setErif_name("人民币");
                cnyCurrency.setErif_renminbi(Double.parseDouble("0"));
                cnyCurrency.setErif_torenminbi(1.0);
                dataList.add(cnyCurrency);
                AppPrefs.getInstance().setExchangeRateTime(System.currentTimeMillis());
            }
            // Reached only if the page loads and the loops finish. An exception above sends it
            // from the catch below, so the loading dialog always closes.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } catch (Exception ee) {
            // 打印错误警告
            DebugLog.logDebug("错误警告" + ee.toString());
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Chooses the data source. If the last fetch was 90 minutes ago, distance is 90, so with a
     * network the page is fetched again; at 45 minutes the stored rows are listed at once. With an
     * empty store and no network the method returns and the list stays empty.
     */
    private void initData() {
        List<ExchangeRateInformationBean> storedRates = BookDataManager.ExchangeRateDb.getAllRates();
        if (storedRates == null || storedRates.size() <= 0) {  //如果数据库为空 则从网络爬取 无网不更新
            if (!CommonUtils.isNetworkAvailableWithToast(this))
            {
                return;
            }
            LoadingDialog.show(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchExchangeRates();
                }
            }).start();
        } else {
            long last = AppPrefs.getInstance().getExchangeRateTime();
            // Integer division rounds down, so 119,999 ms counts as 1 minute.
            Long distance = (System.currentTimeMillis() - last) / (1000 * 60);  //时间差距多少分钟
            if (distance >= 60 && CommonUtils.isNetworkAvailableWithToast(this)) {
                if (!CommonUtils.isNetworkAvailableWithToast(this))
                {
                    return;
                }
                LoadingDialog.show(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchExchangeRates();
                    }
                }).start();
            } else {
                // This path runs on the main thread with no handler or dialog, so it repeats
                // refreshIndexList's header step here.
                for (ExchangeRateInformationBean bean : storedRates) {
                    SwitchCurrencyPingyingBean currency = new SwitchCurrencyPingyingBean();
                    currency.setErif_name(bean.getErif_name());
                    currency.setErif_abbreviation(bean.getErif_abbreviation());
                    currency.setErif_renminbi(bean.getErif_renminbi());
                    currency.setErif_torenminbi(bean.getErif_torenminbi());
                    currency.setType(0);
                    dataList.add(currency);
                }
                HashSet<String> initials = collectInitials(dataList);
                for (String letter : initials) {
                    SwitchCurrencyPingyingBean headerBean = new SwitchCurrencyPingyingBean();
                    headerBean.setType(1);
                    headerBean.setErif_name(letter);
                    dataList.add(headerBean);
                }
                Collections.sort(dataList, new CurrencyNameComparator());
                adapter.setNewData(dataList);
            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_switch_currency);
        // Binding must follow setContentView so the views exist, and it must come before any use
        // of the bound fields.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scRecyclerView.setLayoutManager(layoutManager);
        scWaveSideBarView.setIndexItems(INDEX_ITEMS);
        // 添加分割线
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            SectionDecoration decoration = new SectionDecoration();
            decoration.setSectionListener(1, new SectionDecoration.SectionListener() {
                @Override
                public boolean isSection(RecyclerView recyclerView, int position) {
                    return true;
                }
            });
            scRecyclerView.addItemDecoration(decoration);
        }

        // The adapter must exist before initData runs, since the cached path calls setNewData on
        // it right away.
        adapter = new CurrencyAdapter(dataList, this);
        scRecyclerView.setAdapter(adapter);
        scWaveSideBarView.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                int position = adapter.findPositionByName(index);
                if (position != -1) {
                    scRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) scRecyclerView.getLayoutManager();
                    // Offset 0 puts the header row at the top of the list, which scrollToPosition
                    // alone does not guarantee.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                SoundManager.getInstance(SwitchCurrencyActivity.this).play();
                if (position <= dataList.size()) {
                    SwitchCurrencyPingyingBean chosen = dataList.get(position);
                    // Header rows (type 1) do nothing. A currency row is put on the launching
                    // intent under "SwitchCurrencyPingyingBean" and sent back with result code
                    // 13145.
                    if (chosen.getType() == 0) {
                        Intent intent = getIntent();
                        intent.putExtra("SwitchCurrencyPingyingBean", chosen);
                        setResult(13145,intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 将字母提取
     */
    public HashSet<String> collectInitials(List<SwitchCurrencyPingyingBean> dataList) {
        HashSet<String> hashSet = new HashSet<String>();
        for (SwitchCurrencyPingyingBean item : dataList) {
            // Initials are upper-cased and the set keeps one of each, so ten currencies whose
            // names start with D give a single "D".
            hashSet.add(PinyinUtils.getFirstLetter(item.getErif_name()).toUpperCase());
        }
        return hashSet;
    }

    @OnClick(R.id.sc_iv_return)
    public void onViewClicked() {
        // Finishes without calling setResult, so the caller receives no chosen currency.
        finish();
    }
}
