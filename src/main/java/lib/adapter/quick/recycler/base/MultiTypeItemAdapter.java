package lib.adapter.quick.recycler.base;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The SDK's name for BaseMultiItemQuickAdapter; names the context {@code context} and the items
 * {@code data}.
 */
public abstract class MultiTypeItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    /** The context of the RecyclerView, set when the first row is created. */
    protected Context context;
    /** The shown items (the same list as getData()). */
    protected List<T> data;

    public MultiTypeItemAdapter(List<T> data) {
        super(data);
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
