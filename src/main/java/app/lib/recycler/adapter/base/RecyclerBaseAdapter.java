package app.lib.recycler.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A BaseBeanAdapter whose rows are ItemViewHolders of type K, while as a BaseQuickAdapter its
 * holder type is BaseViewHolder (so it can stand where a BaseQuickAdapter&lt;T, BaseViewHolder&gt;
 * is expected). Also names the context {@code adapterContext} and the items {@code data}.
 */
public abstract class RecyclerBaseAdapter<T, K extends ItemViewHolder> extends BaseBeanAdapter<T, BaseViewHolder> {
    /** The context of the RecyclerView, set when the first row is created. */
    protected Context adapterContext;
    /** The shown items (the same list as getData()). */
    protected List<T> data;

    public RecyclerBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.data = mData;
    }

    protected abstract void convert(K helper, T item);

    @Override
    @SuppressWarnings("unchecked")
    protected final void convert(BaseViewHolder helper, T item) {
        convert((K) helper, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return (K) super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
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
