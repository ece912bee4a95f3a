/*
 * Supplies one swipeable card per account entry, each showing source, amount, direction, account
 * type, book name, time and remarks. The constructor copies the entries and looks up a fallback
 * book name from the book id stored in AppPrefs. refreshItems replaces that copy, and because
 * getItemPosition returns POSITION_NONE, every card is rebuilt on the next update.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.app.MyApplication;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BillingDetailPagerAdapter extends PagerAdapter {
    /**
     * The adapter's own copy of the entries; getCount and instantiateItem read only this list.
     */
    private List<WritePenBeanEA> items = new ArrayList<>();
    private String bookName;

    public BillingDetailPagerAdapter(Context context, List<WritePenBeanEA> items) {
        this.items.addAll(items);
        // The stored book id must be numeric text, because parseLong throws NumberFormatException
        // otherwise. If no book matches, bookName stays null; it is shown on a card whose own book is not found.
        List<BookBeanEA> books = BookRepository.findBooksById(Long.parseLong(AppPrefs.getInstance().getBookId()));
        if (books != null && books.size() > 0) {
            bookName = books.get(0).getBook_name();
        }
        MyApplication.getInstance().getResourceIdMap();//获取资源索引
        AppPrefs.getInstance().getThemeColor();//获取配置位置和颜色
    }

    //刷新卡片数据
    public void refreshItems(List<WritePenBeanEA> items) {
        this.items.clear();
        // The adapter keeps its own copy, so clearing it never empties the caller's list.
        this.items.addAll(items);
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.billing_detail_vp_item, container, false);
        // The page is added to the container before binding, and the same view is returned as the
        // key that isViewFromObject and destroyItem expect.
        container.addView(view);

        //设置数据

        if (items != null && items.size() > 0)
        {
            WritePenBeanEA item = items.get(position);

            TextView billname = view.findViewById(R.id.bd_vp_name);
            billname.setText(item.getWp_source_use());
            TextView amount = view.findViewById(R.id.bd_vp_amount);
            amount.setText(CommonUtils.getDecimalFormat().format(item.getWp_amount_money()));
            TextView type = view.findViewById(R.id.bd_vp_accounting_type);
            // wp_type 0 shows the expense word, and any other value, not only 1, shows the income
            // word.
            type.setText(item.getWp_type() == 0 ? "支出" : "收入");
            TextView accounttype = view.findViewById(R.id.bd_vp_account_type);
            accounttype.setText(item.getWp_saccount_type());
            TextView bookNameView = view.findViewById(R.id.bd_vp_book_name);
            // Each card looks up its own entry's book first; wp_book_id must be numeric text, or
            // parseLong throws NumberFormatException.
            List<BookBeanEA> own = BookRepository.findBooksById(Long.parseLong(item.getWp_book_id()));
            bookNameView.setText(own != null && own.size() > 0 ? own.get(0).getBook_name() : bookName);
            TextView time = view.findViewById(R.id.bd_vp_billing_date);
            // Unlike BillingDetailAdapter, the raw date goes straight to formatDateStringByType
            // with type 7, without a formatDate step first.
            String formattedDate = CommonUtils.formatDateStringByType(item.getWp_data(), 7, "yyyy-MM-dd HH:mm");
            time.setText(formattedDate);
            TextView remarks = view.findViewById(R.id.bd_vp_remarks);
            // Null and empty remarks both show the placeholder (无).
            remarks.setText(item.getWp_remarks() == null || "".equals(item.getWp_remarks()) ? "(无)" : item.getWp_remarks());


        }


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned, which is the object passed back
        // here.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 每次刷新都重新创建页面
        return POSITION_NONE;
    }
}
