package app.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The app's name for BaseViewHolder, used by the BaseBeanAdapter rows.
 */
public class BaseServiceHolder extends BaseViewHolder {
    public BaseServiceHolder(View view) {
        super(view);
    }
}
