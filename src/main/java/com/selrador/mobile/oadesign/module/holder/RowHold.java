/*
 * Row holder that can belong to a DetailView. It records the linked field names and the row's
 * position in the list.
 */
package com.selrador.mobile.oadesign.module.holder;

import java.util.List;

/**
 * @说明: 配置缓存的ViewHolder
 **/

public final class RowHold extends BaseEntityHold {
    public List<String> linkedFieldNameList; //DetailView 关联字段
    public boolean isAtDetailView;
    /**
     * -1 means no list position has been assigned yet.
     */
    public int positionByList = -1; // DetailView
    public RowHold() {
    }

    public RowHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }

    public RowHold(String frgTag, int navigationType, boolean isOtherCreate) {
        super(frgTag, navigationType, isOtherCreate);
    }

    /**
     * This form sets the DetailView flag and the linked names but not isOtherCreate, which stays
     * false.
     */
    public RowHold(String frgTag, int navigationType, boolean isAtDetailView, List<String> linkedFieldNameList) {
        super(frgTag, navigationType);
        this.isAtDetailView = isAtDetailView;
        this.linkedFieldNameList = linkedFieldNameList;
    }
}
