/*
 * Lists members with their avatar, phone value and an administrator label, and exposes the remove
 * button as a child click. Each bind asks ApiClient for the avatar by the member's headImg,
 * decodes the Base64 string in the reply into a bitmap and loads it into the holder's portrait
 * view. The request is asynchronous, so the result is applied only if the holder is still at the
 * adapter position it had when the request was made.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import app.lib.recycler.adapter.base.RecyclerBaseAdapter;
import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.MemberManagementBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.ImageLoader;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MemberAdapter extends RecyclerBaseAdapter<MemberManagementBean, BaseViewHolder> {
    /**
     * Used as the context for ImageLoader when the avatar arrives.
     */
    private Context context;

    public MemberAdapter(Context context, int layoutResId, List<MemberManagementBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Sends one network request on every bind: the member's own avatar, by its name headImg.
     */
    private void loadAvatar(BaseViewHolder helper, String headImg) {
        final int position = helper.getAdapterPosition();
        ApiClient.getInstance()
                 .getHeading(headImg, new ResponseCallback<CommonValueBean<String>>() {
                     @Override
                     public void onRequestBefore() {

                     }

                     @Override
                     public void onSuccess(Response response, CommonValueBean<String> commonValueBean) {
                         DebugLog.logDebug("获取头像:" + commonValueBean.toString());
                         // A reply whose issucc is false leaves the view unchanged, as do the
                         // empty error and failure callbacks.
                         if (commonValueBean.issucc() && helper.getAdapterPosition() == position) {
                             Bitmap avatar = CommonUtils.decodeBase64Bitmap(commonValueBean.getData());
                             // Writes into the holder captured at bind time, only while it still
                             // shows the same row (it may have been scrolled away and rebound).
                             ImageLoader.loadBitmap(MemberAdapter.this.context, avatar, R.mipmap.zx_head_portrait, helper.getView(R.id.mm_item_portrait));
                         }
                     }

                     @Override
                     public void onError(Response response, int errorCode, Exception e) {

                     }

                     @Override
                     public void onFailure(Request request, Exception e) {

                     }
                 });
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberManagementBean item) {
        if (item != null) {
            loadAvatar(helper, item.getHeadimg());
            // The concatenation turns the phone value into a String, so setText shows it as text.
            helper.setText(R.id.mm_item_account_number, item.getTel() + "");
            // Taps on the remove button reach the adapter's child-click listener, not the row
            // click.
            helper.addOnClickListener(R.id.mm_remove_member);
            TextView textView = helper.getView(R.id.mm_item_administrator);

            // Identity 1 shows the administrator label. Both branches are set because holders are
            // recycled.
            if (item.getIdentity() == 1) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
