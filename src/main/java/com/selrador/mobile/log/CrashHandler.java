/*
 * Static pass-through: the throwable and its text go to CatchLogManager.postCatchLog unchanged.
 */
package com.selrador.mobile.log;

import com.selrador.mobile.admin.catchlog.CatchLogManager;

/**
 * 把异常与出错时的数据作为错误日志上传(由 CatchLogManager 完成)
 */
public class CrashHandler {

    public static void postExceptionLogCat(Throwable e, String log) {
        CatchLogManager.postCatchLog(e, log);
    }
}
