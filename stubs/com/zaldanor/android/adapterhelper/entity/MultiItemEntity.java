// Replaces com.zaldanor.android.adapterhelper.entity.MultiItemEntity of the maker's adapter library, absent from the first commit.
package com.zaldanor.android.adapterhelper.entity;

/** An item of a BaseMultiItemQuickAdapter; its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
