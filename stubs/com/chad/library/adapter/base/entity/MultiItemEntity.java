// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity
package com.chad.library.adapter.base.entity;

/**
 * An item of a multi-type list: its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
