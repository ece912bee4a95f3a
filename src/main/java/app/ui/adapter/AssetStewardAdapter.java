/*
 * Binds each asset entry to a list row. The row shows the entry's name, an icon chosen by matching
 * that name against a fixed set of account names, and three amounts formatted with the shared
 * decimal format. The Context from the constructor is used only to load the icon drawables; layout
 * and data handling come from BaseBeanAdapter.
 */
package app.ui.adapter;

import app.lib.recycler.adapter.base.BaseBeanAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.AssetStewardLisrBean;
import com.fensazo.wangcai.utils.CommonUtils;

import java.util.List;

public class AssetStewardAdapter extends BaseBeanAdapter<AssetStewardLisrBean, BaseViewHolder> {
   private Context context;

    public AssetStewardAdapter(Context context, int layoutResId, List<AssetStewardLisrBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, AssetStewardLisrBean item) {
        // Rows whose name is null or empty get nothing set, so their views keep whatever the
        // layout or a recycled holder already shows.
        String as_name = item.getAssetStewardBean().getAs_name();
        if (!TextUtils.isEmpty(as_name)){

            helper.setText(R.id.asi_name,item.getAssetStewardBean().getAs_name());//名称
            // Matching is exact text equality, and any other name, including a custom one, falls
            // to default and gets the as_mr icon.
            switch (as_name){
                case "现金":
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_xj));
                    break;
                case "银行卡":
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_ykk));
                    break;
                case "支付宝":
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_zfb));
                    break;
                case "花呗":
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_hb));
                    break;
                case "微信":
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_wx));
                    break;
                case "投资":
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_tz));
                    break;
                case "工资":
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_gz));
                    break;
                default:
                    helper.setImageDrawable(R.id.asi_civ,context.getResources().getDrawable(R.mipmap.as_mr));
                    break;

            }

            // The balance comes from the nested asset bean, while the income and expense totals
            // come from the list bean itself.
            helper.setText(R.id.asi_amount, CommonUtils.getDecimalFormat().format(item.getAssetStewardBean().getAs_amount()));//金额
            helper.setText(R.id.asi_income,  CommonUtils.getDecimalFormat().format(item.getTotal_revenue()));//收入
            helper.setText(R.id.asi_expenditure,  CommonUtils.getDecimalFormat().format(item.getTotal_expenses()));//支出

        }


    }
}
