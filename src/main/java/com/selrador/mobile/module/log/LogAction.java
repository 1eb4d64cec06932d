/*
 * Builds one readable log record for a user action on a page. The timestamp and app version are
 * filled in when the object is created, and the page's simple class name opens the log text. The
 * chosen constructor then appends either a control name and value or an action description.
 */
package com.selrador.mobile.module.log;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;

public class LogAction {
    /**
     * 开发人
     */
    private String author;
    /**
     * 记录时间
     */
    private String time = DateFormatUtils.getCurrentTime("yyyy.MM.dd (EEEE) HH:mm:ss");
    /**
     * APP版本号
     */
    private String appVersion = AndroidUtils.getVersionName(SpdApplication.mContext);
    /**
     * 记录日志
     */
    private String logCat;

    public LogAction() {
    }

    public LogAction(int author, Class<?> clzz) {
        this();
        logCat = "【当前页面:" + clzz.getSimpleName() + "】\n";
        setAuthor(author);
    }

    public LogAction(int author, Class<?> clzz, String viewName, String viewValue) {
        // Runs the page constructor first so logCat already holds the page header before the
        // control line is appended; otherwise the text would begin with null.
        this(author, clzz);
        setLogCat(viewName, viewValue);
    }

    public LogAction(int author, Class<?> clzz, String logString) {
        this(author, clzz);
        setLogCat(logString);
    }

    private void setLogCat(String viewName, String viewValue) {
        logCat += "操作控件: " + viewName + "; 控件值: " + viewValue + ";\n";
    }

    private void setLogCat(String logString) {
        logCat += "操作动作: " + logString + ";\n";
    }

    /**
     * Maps codes 0 to 4 onto LogConstants; any other code leaves author null.
     */
    private void setAuthor(int author) {
        switch (author) {
            case 0:
                this.author = LogConstants.SOLTEREL;
                break;
            case 1:
                this.author = LogConstants.DRAGON;
                break;
            case 2:
                this.author = LogConstants.ROY;
                break;
            case 3:
                this.author = LogConstants.LEO;
                break;
            case 4:
                this.author = LogConstants.RYAN;
                break;
        }
    }
}
