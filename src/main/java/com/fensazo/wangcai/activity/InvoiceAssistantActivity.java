/*
 * Every change goes to the server first and then shows up through a reload of the whole list:
 * adding or deleting calls loadInvoices from its success callback instead of editing the list
 * locally. The invoices field and the adapter share one list, because a row tap reads invoices by
 * position. All three requests go through the inner Callback, which shows a loading dialog, toasts
 * failures and passes only successful replies to onDone.
 */
package com.fensazo.wangcai.activity;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;
import app.lib.recycler.adapter.base.BaseBeanAdapter;
import app.ui.adapter.InvoiceAdapter;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.InvoiceAssistantBeanEA;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The user's invoice titles, kept on the bookkeeping server: listed (get_all_invoice), added
 * (add_invoice: name, tax number, address, phone, bank, account) and deleted on a row tap
 * (del_invoice).
 */
public class InvoiceAssistantActivity extends BaseActivity {

    private InvoiceAdapter adapter;
    /**
     * Replaced on each load, not appended to; it must stay the list the adapter holds, or a tap
     * position would point at the wrong invoice.
     */
    private List<InvoiceAssistantBeanEA> invoices = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invoice_assistant);
        findViewById(R.id.ia_iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(InvoiceAssistantActivity.this).playBuling();
                finish();
            }
        });
        findViewById(R.id.ia_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(InvoiceAssistantActivity.this).playBuling();
                showAddDialog();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.ia_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceAdapter(this, R.layout.invoice_assistant_item, invoices);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_layout);
        // A tap opens a delete confirmation for the tapped invoice.
        adapter.setOnItemClickListener(new BaseBeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseBeanAdapter baseAdapter, View view, int position) {
                SoundManager.getInstance(InvoiceAssistantActivity.this).playBuling();
                showDeleteDialog(invoices.get(position));
            }
        });
        loadInvoices();
    }

    private void loadInvoices() {
        // When CommonUtils reports no network, nothing is requested and the list keeps what it
        // already showed.
        if (!CommonUtils.isNetworkAvailableWithToast(this)) {
            return;
        }
        ApiClient.getInstance().getAllInvoices(new Callback<CommonValueBean<List<InvoiceAssistantBeanEA>>>("获取发票信息失败") {
            @Override
            void onDone(CommonValueBean<List<InvoiceAssistantBeanEA>> bean) {
                // A successful reply without data empties the list, and setNewData gives the
                // adapter the same list object the field now holds.
                invoices = bean.getData() == null ? new ArrayList<InvoiceAssistantBeanEA>() : bean.getData();
                adapter.setNewData(invoices);
            }
        });
    }

    private void showAddDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.invoice_add_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setView(view).show();
        final EditText name = view.findViewById(R.id.iad_name);
        final EditText taxNumber = view.findViewById(R.id.iad_tax_number);
        final EditText address = view.findViewById(R.id.iad_address);
        final EditText phone = view.findViewById(R.id.iad_phone);
        final EditText bank = view.findViewById(R.id.iad_bank);
        final EditText account = view.findViewById(R.id.iad_account);
        view.findViewById(R.id.iad_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iad_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(InvoiceAssistantActivity.this).playBuling();
                // Name and tax number are required and are checked in that order, one toast each;
                // address, phone, bank and account may be empty and are sent trimmed.
                if (TextUtils.isEmpty(text(name))) {
                    showToast("名称不能为空");
                } else if (TextUtils.isEmpty(text(taxNumber))) {
                    showToast("税号不能为空");
                } else if (CommonUtils.isNetworkAvailableWithToast(InvoiceAssistantActivity.this)) {
                    // The current time in milliseconds, as text, is sent as the invoice's
                    // timestamp, which deleteInvoice later sends back to name the row. The current
                    // time formatted as yyyy-MM-dd HH:mm:ss goes with it.
                    ApiClient.getInstance().addInvoice(System.currentTimeMillis() + "", CommonUtils.formatNow("yyyy-MM-dd HH:mm:ss"),
                            text(name), text(taxNumber), text(address), text(phone), text(bank), text(account),
                            new Callback<CommonValueBean<Object>>("添加发票失败") {
                                @Override
                                void onDone(CommonValueBean<Object> bean) {
                                    // The dialog closes only on success; on failure it stays open
                                    // with the typed values, so the user can submit again.
                                    showToast("添加成功");
                                    dialog.dismiss();
                                    loadInvoices();
                                }
                            });
                }
            }
        });
    }

    private void showDeleteDialog(final InvoiceAssistantBeanEA invoice) {
        View view = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        // The confirmation reuses the fund_delete_dialog layout and puts the invoice name into its
        // question.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setView(view).show();
        ((TextView) view.findViewById(R.id.fd_link)).setText("确定删除发票抬头“" + invoice.getIa_name() + "”吗？");
        view.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(InvoiceAssistantActivity.this).playBuling();
                // This dialog closes before the request, so a failed delete only shows the toast
                // and the row stays listed.
                dialog.dismiss();
                if (CommonUtils.isNetworkAvailableWithToast(InvoiceAssistantActivity.this)) {
                    ApiClient.getInstance().deleteInvoice(invoice.getIa_timestamp(), new Callback<CommonValueBean<Object>>("删除发票失败") {
                        @Override
                        void onDone(CommonValueBean<Object> bean) {
                            showToast("删除成功");
                            loadInvoices();
                        }
                    });
                }
            }
        });
    }

    /**
     * Trimmed field text; whitespace alone counts as empty in the checks.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Shows the loading dialog while a request runs; a failed answer toasts the failure text. T is
     * written out at each use, since the callback reads the reply type from its type argument.
     */
    private abstract class Callback<T extends CommonValueBean<?>> extends ResponseCallback<T> {
        /**
         * Toasted alike for a failed reply, an HTTP error and a request failure.
         */
        private final String failure;

        Callback(String failure) {
            this.failure = failure;
        }

        /**
         * Called only for a reply whose issucc() is true.
         */
        abstract void onDone(T bean);

        @Override
        public void onRequestBefore() {
            // Shown before the request; each of the three outcome methods below dismisses it
            // first.
            LoadingDialog.show(InvoiceAssistantActivity.this);
        }

        @Override
        public void onSuccess(Response response, T bean) {
            LoadingDialog.dismiss();
            if (bean != null && bean.issucc()) {
                onDone(bean);
            } else if (bean != null && "0x1002".equals(bean.getCode())) {
                showToast("登录信息失效,请重新登录");
            } else {
                showToast(failure);
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            // Both error paths end like a failed reply: the loading dialog is gone and the failure
            // text is shown.
            LoadingDialog.dismiss();
            showToast(failure);
        }

        @Override
        public void onFailure(Request request, Exception e) {
            LoadingDialog.dismiss();
            showToast(failure);
        }
    }
}
