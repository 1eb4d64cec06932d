/*
 * Builds one shared log session whose header fields are copied from UserConfig when it is first
 * requested, and gathers time-stamped action lines in memory. getInstance creates and fills the
 * shared object under a class lock; addLogAction appends lines to it; setNull saves that shared
 * object through DbUtils and clears it, so the next getInstance starts a new session with a new
 * time stamp and name. Header values are read only once per session, so later changes in
 * UserConfig do not appear until setNull has run.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogCatT implements Serializable {
    private static final long serialVersionUID = 1L;
    protected Long id;
    protected long timeStamp;
    protected String dateTime;
    protected String logName;
    protected String userName;
    protected long userSign;
    protected String userCompany;
    protected String editor;
    protected String logAction;
    protected List<String> logActions;
    protected String appVersion;
    /**
     * Static, so it is not part of the serialized form of any instance; only setNull and
     * getInstance change it.
     */
    private static LogCatT instance;

    public static LogCatT getInstance(){
        // The class lock makes sure that two threads calling at once cannot each build their own
        // session.
        synchronized (LogCatT.class){
            if (instance == null){
                instance = new LogCatT();
                instance.timeStamp = DateFormatUtils.getSysTimeStamp();
                // Joins mobile phone, user sign and user name with underscores; for example "A", 7
                // and "B" give "A_7_B".
                instance.userName = UserConfig.getInstance().getMobilePhone()+"_"+
                        UserConfig.getInstance().getUserSign()+"_"+
                        UserConfig.getInstance().getUserName();
                instance.userSign = UserConfig.getInstance().getUserSign();
                // Company ID and company name joined the same way, such as 3 and "C" giving "3_C".
                instance.userCompany = UserConfig.getInstance().getCompanyConfig().getCompanyID()+
                "_"+UserConfig.getInstance().getCompanyConfig().getName();
                instance.dateTime =  DateFormatUtils.getCurrentTime("yyyy.MM.dd (EEEE) HH:mm:ss");
                instance.appVersion = UserConfig.getInstance().getClientVersion();
                // The name starts with "LogCat_", then the creation time in the pattern shown,
                // then the combined user name and the company ID, so sessions opened in different
                // seconds get different names.
                instance.logName = "LogCat_"+DateFormatUtils.getCurrentTime("yyyy年MM月dd日(EEEE)HH时mm分ss秒")+
                                    "_"+instance.userName+"_"+UserConfig.getInstance().getCompanyConfig().getCompanyID();
            }
            return instance;
        }
    }

    /**
     * Does not take logActions or touch the shared session; the list stays null until
     * getLogActions or addLogAction creates it.
     */
    public LogCatT(Long id, long timeStamp, String dateTime, String logName, String userName,
                   long userSign, String userCompany, String editor, String logAction, String appVersion) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.dateTime = dateTime;
        this.logName = logName;
        this.userName = userName;
        this.userSign = userSign;
        this.userCompany = userCompany;
        this.editor = editor;
        this.logAction = logAction;
        this.appVersion = appVersion;
    }

    public LogCatT() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEditor() {
        return this.editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getLogAction() {
        return this.logAction;
    }

    public void setLogAction(String logAction) {
        this.logAction = logAction;
    }

    /**
     * Creates the list on first use, so callers never get null even after setLogActions(null).
     */
    public List<String> getLogActions(){
        if (logActions == null){
            logActions = new ArrayList<>();
        }
        return logActions;
    }

    public void setLogActions(List<String> logActions) {
        this.logActions = logActions;
    }

    /**
     * Prefixes each entry with the current time in full-width brackets, such as "【time】opened",
     * and creates the list on first use.
     */
    public void addLogAction(String logAction) {
        if (logActions == null){
            logActions = new ArrayList<>();
        }
        String pLogAction = "【"+DateFormatUtils.getCurrentTime("yyyy.MM.dd (EEEE) HH:mm:ss")+"】"+logAction;
        logActions.add(pLogAction);
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Acts on the shared session, not on the object it is called on: the session is saved before
     * the reference is cleared, and nothing happens when there is no session.
     */
    public void setNull(){
        if (instance != null){
            DbUtils.saveOne(instance);
            instance = null;
        }
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCompany() {
        return this.userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getLogName() {
        return this.logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public long getUserSign() {
        return this.userSign;
    }

    public void setUserSign(long userSign) {
        this.userSign = userSign;
    }
}
