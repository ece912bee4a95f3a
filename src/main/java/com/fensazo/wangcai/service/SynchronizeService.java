package com.fensazo.wangcai.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.bean.WritePenBeanEA_Table;
import com.fensazo.wangcai.bean.WritePenHttpBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.CommonUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import app.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Background synchronisation of the bills of every local book with the server, started by
 * MainActivity. Each start runs one sync and the service then stops itself.
 * <p>
 * A bill's wp_state says what the server has yet to hear: 0 a new or edited bill (uploaded with
 * upload_bill), 3 a deleted one (sent with delete_bill_single, then dropped locally),
 * {@link #STATE_SYNCED} a bill the server holds as it is here. After its uploads and deletions,
 * each book's bills are fetched (get_all_bill): new and changed ones are stored, synced ones the
 * server no longer has (deleted by another member) are dropped.
 */
public class SynchronizeService extends Service {

    /** wp_state of a bill the server holds unchanged. */
    public static final int STATE_SYNCED = 1;

    /** The outcome of one sync: counts of bills sent, deletions sent and bills fetched. */
    public interface SyncListener {
        /** error is null when every request succeeded, else the first failure's text. */
        void onSyncFinished(int uploaded, int deleted, int fetched, String error);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        sync(this, new SyncListener() {
            @Override
            public void onSyncFinished(int uploaded, int deleted, int fetched, String error) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Runs one sync of all local books; the listener is called on the main thread at the end. */
    public static void sync(Context context, SyncListener listener) {
        if (AppPrefs.getInstance().getUserId() == 0) {
            listener.onSyncFinished(0, 0, 0, "请先登录");
        } else if (!CommonUtils.isNetworkAvailable(context)) {
            listener.onSyncFinished(0, 0, 0, "当前网络不可用");
        } else {
            new BillSync(listener).start();
        }
    }

    /** One sync: a queue of requests sent one after another. */
    private static final class BillSync {
        private final SyncListener listener;
        private final Queue<Runnable> steps = new ArrayDeque<>();
        private int uploaded;
        private int deleted;
        private int fetched;
        private String error;

        BillSync(SyncListener listener) {
            this.listener = listener;
        }

        void start() {
            for (BookBeanEA book : BookRepository.getBooks()) {
                final String bookId = String.valueOf(book.getBook_timestamp());
                for (final WritePenBeanEA bill : billsOf(bookId)) {
                    if (bill.getWp_state() == 0) {
                        steps.add(new Runnable() {
                            @Override
                            public void run() {
                                upload(bill);
                            }
                        });
                    } else if (bill.getWp_state() == WritePenBeanEA.STATE_DELETED) {
                        steps.add(new Runnable() {
                            @Override
                            public void run() {
                                sendDeletion(bill);
                            }
                        });
                    }
                }
                steps.add(new Runnable() {
                    @Override
                    public void run() {
                        fetch(bookId);
                    }
                });
            }
            next();
        }

        private void next() {
            Runnable step = steps.poll();
            if (step != null) {
                step.run();
                return;
            }
            if (error == null) {
                AppPrefs.getInstance().setBillingSynchronizationTime(CommonUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            }
            EventBus.getDefault().post(new SSMessageBean(999));
            listener.onSyncFinished(uploaded, deleted, fetched, error);
        }

        /** Notes a refused request; a lapsed login ends the sync. */
        private void refused(CommonValueBean bean) {
            if ("0x1002".equals(bean.getCode())) {
                error = "登录信息失效,请重新登录";
                steps.clear();
            } else if (error == null) {
                error = bean.getMsg();
            }
        }

        private void upload(final WritePenBeanEA bill) {
            ApiClient.getInstance().uploadBill(String.valueOf(bill.getWp_timestamp()), String.valueOf(bill.getWp_type()),
                    bill.getWp_saccount_type(), bill.getWp_remarks(), String.valueOf(bill.getWp_amount_money()),
                    bill.getWp_source_use(), bill.getWp_data(), bill.getWp_book_id(), new Step<CommonValueBean>() {
                        @Override
                        void answered(CommonValueBean bean) {
                            if (bean.issucc()) {
                                uploaded++;
                                bill.setWp_state(STATE_SYNCED);
                                bill.update();
                            } else {
                                refused(bean);
                            }
                        }
                    });
        }

        private void sendDeletion(final WritePenBeanEA bill) {
            ApiClient.getInstance().deleteBillSingle(String.valueOf(bill.getWp_timestamp()), bill.getWp_book_id(), new Step<CommonValueBean>() {
                @Override
                void answered(CommonValueBean bean) {
                    // A bill the server does not hold (never uploaded) is done with as well.
                    if ("0x1002".equals(bean.getCode())) {
                        refused(bean);
                    } else {
                        deleted++;
                        bill.delete();
                    }
                }
            });
        }

        private void fetch(final String bookId) {
            ApiClient.getInstance().getBillsByBook(bookId, new Step<CommonValueBean<List<WritePenHttpBean>>>() {
                @Override
                void answered(CommonValueBean<List<WritePenHttpBean>> bean) {
                    if (bean.issucc() && bean.getData() != null) {
                        merge(bookId, bean.getData());
                    } else {
                        refused(bean);
                    }
                }
            });
        }

        private void merge(String bookId, List<WritePenHttpBean> serverBills) {
            Map<Long, WritePenBeanEA> local = new HashMap<>();
            for (WritePenBeanEA bill : billsOf(bookId)) {
                local.put(bill.getWp_timestamp(), bill);
            }
            Set<Long> onServer = new HashSet<>();
            for (WritePenHttpBean remote : serverBills) {
                onServer.add(remote.getWp_timestamp());
                WritePenBeanEA bill = local.get(remote.getWp_timestamp());
                if (bill == null) {
                    bill = new WritePenBeanEA();
                    bill.setWp_timestamp(remote.getWp_timestamp());
                    bill.setWp_book_id(bookId);
                } else if (bill.getWp_state() != STATE_SYNCED) {
                    continue; // a local change the server has not taken yet
                }
                bill.setWp_amount_money(remote.getWp_amount_money());
                bill.setWp_type(remote.getWp_type());
                bill.setWp_source_use(remote.getWp_source_use());
                bill.setWp_saccount_type(remote.getWp_saccount_type());
                bill.setWp_remarks(remote.getWp_remarks());
                bill.setWp_data(remote.getWp_date());
                bill.setWp_state(STATE_SYNCED);
                bill.save();
                fetched++;
            }
            for (WritePenBeanEA bill : local.values()) {
                if (bill.getWp_state() == STATE_SYNCED && !onServer.contains(bill.getWp_timestamp())) {
                    bill.delete();
                }
            }
        }

        private List<WritePenBeanEA> billsOf(String bookId) {
            return SQLite.select().from(WritePenBeanEA.class)
                    .where(WritePenBeanEA_Table.wp_book_id.eq(bookId))
                    .queryList();
        }

        /** A request of the sync: hands the answer on, then sends the next request. */
        private abstract class Step<T> extends ResponseCallback<T> {
            abstract void answered(T bean);

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, T bean) {
                answered(bean);
                next();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                failed();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                failed();
            }

            private void failed() {
                if (error == null) {
                    error = "同步失败,请检查网络状态";
                }
                next();
            }
        }
    }
}
