/*
 * Tab-page holder that tracks whether the page has loaded once.
 */
package com.selrador.mobile.oadesign.module.holder;

/**
 * @说明: 配置缓存的ViewHolder
 **/

public final class TabPageHold extends BaseEntityHold {
    /**
     * Starts false, so the first load can be told apart from later ones.
     */
    public boolean isFirstLoaded;

    public TabPageHold() {
    }

    public TabPageHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }
}
