// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): records which customisation class the app binds to each hook point. The stand-in's own
// screens are plain and consult none of them.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointcut, Class<?> advice) {
        ADVICES.put(pointcut, advice);
    }
}
