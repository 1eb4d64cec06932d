/*
 * Detail view holder that keeps a button view, a map from Integer to Long tag, an add-button flag
 * and an item count.
 */
package com.selrador.mobile.oadesign.module.holder;

import com.selrador.mobile.oadesign.widget.OADesignBtnView;

import java.util.Map;

/**
 * @说明: 配置缓存的ViewHolder
 **/

public final class DetailHold extends BaseEntityHold {
    public OADesignBtnView btnView;
    /**
     * timeTagMap is not created here and stays null until assigned.
     */
    public Map<Integer,Long> timeTagMap;
    public boolean isHadAddBtnView;
    public int itemCount;

    public DetailHold() {
    }

    public DetailHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }
}
