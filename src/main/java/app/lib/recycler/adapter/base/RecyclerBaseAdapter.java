package app.lib.recycler.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A BaseBeanAdapter that also names the context {@code adapterContext} and the items {@code data}.
 */
public abstract class RecyclerBaseAdapter<T, K extends BaseViewHolder> extends BaseBeanAdapter<T, K> {
    /** The context of the RecyclerView, set when the first row is created. */
    protected Context adapterContext;
    /** The shown items (the same list as getData()). */
    protected List<T> data;

    public RecyclerBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.data = mData;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder = super.onCreateViewHolder(parent, viewType);
        adapterContext = mContext;
        return holder;
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        this.data = mData;
    }

    public void setData(List<T> data) {
        setNewData(data);
    }
}
