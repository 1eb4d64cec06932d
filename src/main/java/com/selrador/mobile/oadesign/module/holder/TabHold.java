/*
 * Tab holder that adds no fields beyond the base holder.
 */
package com.selrador.mobile.oadesign.module.holder;

/**
 * @说明: 配置缓存的ViewHolder
 **/

public final class TabHold extends BaseEntityHold {
    public TabHold() {
    }

    public TabHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }
}
