/*
 * Extends BaseQuickAdapter with listener types whose callbacks receive this adapter as a
 * BaseBeanAdapter. Each setter wraps the given listener in the library's own listener type, and
 * that wrapper calls through with the same view and position; setFirstOnly passes its flag to the
 * library's isFirstOnly.
 */
package app.lib.recycler.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The app's name for BaseQuickAdapter: adds click listeners that receive a BaseBeanAdapter and
 * {@link #setFirstOnly}.
 */
public abstract class BaseBeanAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseBeanAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseBeanAdapter(List<T> data) {
        super(data);
    }

    public void setFirstOnly(boolean firstOnly) {
        isFirstOnly(firstOnly);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Null is passed on unwrapped, because a wrapper around null would throw on the first
        // click.
        setOnItemClickListener(listener == null ? null : new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseBeanAdapter.this stands in for the library's adapter argument, so the
                // listener gets this class's type without a cast.
                listener.onItemClick(BaseBeanAdapter.this, view, position);
            }
        });
    }

    public void setOnItemChildClickListener(final OnItemChildClickListener listener) {
        // Null is handled as in the item click setter: it is passed on rather than wrapped.
        setOnItemChildClickListener(listener == null ? null : new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemChildClick(BaseBeanAdapter.this, view, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BaseBeanAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseBeanAdapter adapter, View view, int position);
    }
}
