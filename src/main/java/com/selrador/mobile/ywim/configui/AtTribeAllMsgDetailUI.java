package com.selrador.mobile.ywim.configui;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * Look of the detail page of a group's @-messages (TRIBE_FRAGMENT_AT_MSG_DETAIL), bound to the IM kit in CustomAllConfig.initCustom. The app keeps the kit's default
 * look for this page: the class only takes the hook point the kit creates it with.
 */
public class AtTribeAllMsgDetailUI {

    protected final Pointcut pointcut;

    public AtTribeAllMsgDetailUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
