// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (an item that can show its sub-items)
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item of an expandable list: whether its sub-items are shown, and the sub-items.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
