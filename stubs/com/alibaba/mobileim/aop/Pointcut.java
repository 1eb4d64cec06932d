// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the hook point a customisation is made for.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
