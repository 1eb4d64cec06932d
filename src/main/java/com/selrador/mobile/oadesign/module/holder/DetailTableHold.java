/*
 * Detail-table holder that adds only a default text color to the base fields.
 */
package com.selrador.mobile.oadesign.module.holder;

/**
 * @说明: 配置缓存的ViewHolder
 **/

public final class DetailTableHold extends BaseEntityHold {
    public int textDefaultColor;
    public DetailTableHold() {
    }

    public DetailTableHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }
}
