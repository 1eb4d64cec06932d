/*
 * Times one call of runcode: a subclass supplies runcode, and getRuncodeTime wraps it in
 * wall-clock readings and logs the elapsed milliseconds under the tag fag.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import com.selrador.mobile.utiltools.baseutils.LogUtils;

public abstract class MessageGetRunTimeUtils<T>  {

    public abstract void runcode(T t);

    public final void getRuncodeTime(String fag ,T t){
        long startTime = System.currentTimeMillis();
        // If runcode throws, the exception propagates and nothing is logged.
        runcode(t);
        long endTime = System.currentTimeMillis();
        LogUtils.I(fag,"运行时间：" + (endTime - startTime) + "毫秒");
    }
}
