/*
 * Lists invoice entries with their name and tax number and tints each row's marker view with the
 * app theme color.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import app.lib.recycler.adapter.base.RecyclerBaseAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.InvoiceAssistantBeanEA;
import com.fensazo.wangcai.utils.AppPrefs;

import java.util.List;

public class InvoiceAdapter extends RecyclerBaseAdapter<InvoiceAssistantBeanEA, BaseViewHolder> {
    /**
     * Read once when the adapter is created, so a later theme change only shows up in a new
     * adapter.
     */
    private String themeColor = AppPrefs.getInstance()
                                        .getThemeColor();

    public InvoiceAdapter(Context context, int layoutResId, List<InvoiceAssistantBeanEA> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceAssistantBeanEA item) {
        // The marker's background must be a GradientDrawable and themeColor must be a string
        // Color.parseColor accepts, or binding throws.
        if (item != null) {
            helper.setText(R.id.iai_name, item.getIa_name());
            helper.setText(R.id.iai_tax_number, "税号：" + item.getIa_tax_number());
            ((GradientDrawable) helper.getView(R.id.iai_vi).getBackground()).setColor(Color.parseColor(themeColor));
        }
    }
}
