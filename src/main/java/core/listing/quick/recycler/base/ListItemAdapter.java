package core.listing.quick.recycler.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A BaseQuickAdapter that binds rows through {@code bindItem} and names its items {@code data}.
 */
public abstract class ListItemAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /** The shown items (the same list as getData()). */
    protected List<T> data;

    public ListItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.data = mData;
    }

    protected abstract void bindItem(K helper, T item);

    @Override
    protected final void convert(K helper, T item) {
        bindItem(helper, item);
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        this.data = mData;
    }
}
