/*
 * Binds the shared-list fragment's paRecycler field to the RecyclerView with id pa_recycler in the
 * source view, and fails at construction if that view is missing or has the wrong type. unbind
 * clears the field and the stored target.
 */
package com.fensazo.wangcai.fragment.BookManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

public class SharedLledgerFragment_ViewBinding implements Unbinder {
    private SharedLledgerFragment target;

    public SharedLledgerFragment_ViewBinding(SharedLledgerFragment target, View source) {
        this.target = target;

        target.paRecycler = Utils.findRequiredViewAsType(source, R.id.pa_recycler, "field 'paRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SharedLledgerFragment target = this.target;
        // Calling unbind a second time throws, since target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paRecycler = null;
    }
}
