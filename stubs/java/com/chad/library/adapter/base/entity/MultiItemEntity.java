// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served by
// the registry): an item that tells the multi-type adapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
