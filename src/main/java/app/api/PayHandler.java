/*
 * Handles payment outcomes and refreshes the membership state that depends on them. The
 * constructor builds a Handler that takes a what==1 message carrying a result map. It reads the
 * map's status string through PayResult, turns that string into a pay_code from 0 to 6, and shows
 * one toast per code. Only the success code goes on to call queryAppUpdate. That method posts to
 * the update endpoint through ApiClient. On success it puts the returned UpdateBean and VIP data
 * into ConstantsBean's static fields and saves the VIP time and expiry flag in AppConfigStore.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.utils.AppConfigStore;
import com.fensazo.wangcai.utils.DebugLog;

import java.util.Map;

import app.sdk.library.core.callback.ResponseCallback;
import okhttp3.Request;
import okhttp3.Response;

public class PayHandler {

    private static PayHandler instance;
    private Context context;



    /**
     * Synchronized so that concurrent first calls create only one instance. The Context from the
     * first call is kept, and contexts passed later are ignored.
     */
    public static synchronized PayHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PayHandler(context);
        }
        return instance;
    }

    /**
     * @param context 上下文
     */
    private PayHandler(Context context) {
        // A no-argument Handler binds to the Looper of the constructing thread, so the constructor
        // has to run on a thread that has one, such as the main thread.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what==1 is handled. Its obj must be a Map, otherwise the cast throws
                // ClassCastException.
                if (msg.what == 1) {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("getData", "PayResult: " + payResult.toString() + "");
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int pay_code = -1;
                    // Any status not listed leaves pay_code at -1. A null status makes this String
                    // switch throw NullPointerException.
                    switch (resultStatus) {
                        case "9000":
                            pay_code = 0;
                            break;
                        case "8000":
                            pay_code = 1;
                            break;
                        case "4000":
                            pay_code = 2;
                            break;
                        case "5000":
                            pay_code = 3;
                            break;
                        case "6001":
                            pay_code = 4;
                            break;
                        case "6002":
                            pay_code = 5;
                            break;
                        case "6004":
                            pay_code = 6;
                            break;
                    }
                    // For example, "8000" becomes 1 and shows the "processing" toast. "6004"
                    // becomes 6 and shows the same text. An unlisted status such as "1234" stays
                    // -1 and reaches the generic failure toast.
                    switch (pay_code) {
                        case 0:
                            Toast.makeText(PayHandler.this.context, "支付成功", Toast.LENGTH_SHORT).show();
                            // Only success refreshes the server state, so a new VIP status is
                            // picked up right after paying.
                            queryAppUpdate();
                            break;
                        case 1:
                            Toast.makeText(PayHandler.this.context, "正在处理中", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(PayHandler.this.context, "订单支付失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            // “5000”代表重复请求
                            Toast.makeText(PayHandler.this.context, "重复请求", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            // “6001”代表已取消支付
                            Toast.makeText(PayHandler.this.context, "已取消支付",Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            // “6002”代表网络连接出错
                            Toast.makeText(PayHandler.this.context, "网络连接出错", Toast.LENGTH_SHORT).show();
                            break;
                        case 6:
                            Toast.makeText(PayHandler.this.context, "正在处理中", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(PayHandler.this.context, "支付失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        };
        // handleMessage reads this field only when a message is handled, so assigning it after the
        // Handler is built is enough.
        this.context = context;

    }


    public void queryAppUpdate() {
        // Uses checkUpdateStatus, which sends the user-id parameters rather than the user-key
        // ones.
        ApiClient.getInstance().checkUpdateStatus(new ResponseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                DebugLog.logDebug("更新数据失败:" + request.toString() + "\nError: " + e.toString());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                DebugLog.logDebug("更新数据失败:" + response.body().toString() + "\nerrorCode: " + errorCode + "\nError: " + e.toString());
            }

            @Override
            public void onSuccess(Response response, UpdateBean mUpdateBean) {
                DebugLog.logDebug("更新数据:" + mUpdateBean.toString());
                // Replaces the globally shared update data with this response, whether or not it
                // contains goods or VIP data.
                if (mUpdateBean != null) {
                    ConstantsBean.mUpdateBean = mUpdateBean;
                    if (mUpdateBean.getGds() != null) {
                        if (mUpdateBean.getGds().size() > 0) {
                            // The goods list is only logged here, one name per entry.
                            for (int i = 0; i < mUpdateBean.getGds().size(); i++) {
                                DebugLog.logDebug(((Gds) mUpdateBean.getGds().get(i)).getName());
                            }
                        }
                    }
                    if (mUpdateBean.getVip() != null) {
                        ConstantsBean.mVip = mUpdateBean.getVip();
                        ConstantsBean.vip =mUpdateBean.getVip().isIsout();
                        // A null VIP time is stored as an empty string, so readers of "vip_date"
                        // get "" rather than null.
                        AppConfigStore.getInstance(context).putString("vip_date", mUpdateBean.getVip().getTime() == null ? "" : mUpdateBean.getVip().getTime());
                        AppConfigStore.getInstance(context).putBoolean("vip_is_out", mUpdateBean.getVip().isIsout());
                    }

                }


            }
        });
    }

}
