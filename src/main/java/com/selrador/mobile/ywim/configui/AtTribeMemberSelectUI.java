package com.selrador.mobile.ywim.configui;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * Look of the page that picks the group members to @ (TRIBE_ACTIVITY_SELECT_AT_MEMBER), bound to the IM kit in CustomAllConfig.initCustom. The app keeps the kit's default
 * look for this page: the class only takes the hook point the kit creates it with.
 */
public class AtTribeMemberSelectUI {

    protected final Pointcut pointcut;

    public AtTribeMemberSelectUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
