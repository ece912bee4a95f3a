package lib.adapter.quick.recycler.base;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The SDK's name for BaseQuickAdapter; names the context {@code context} and the items
 * {@code data}.
 */
public abstract class BaseItemAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /** The context of the RecyclerView, set when the first row is created. */
    protected Context context;
    /** The shown items (the same list as getData()). */
    protected List<T> data;

    public BaseItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.data = mData;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder = super.onCreateViewHolder(parent, viewType);
        context = mContext;
        return holder;
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        this.data = mData;
    }
}
