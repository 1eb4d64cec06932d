/*
 * Stores one colleague's row, keyed by UserSign, with name, pinyin name, department, contact
 * details, mail servers, avatar and IM account. Equality and hashing use UserSign only. That also
 * makes every name-only entry from the one-argument constructor equal to every other name-only
 * entry.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户表(同事)
 */
@Table(name = "T_OUSI")
public class T_OUSI implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Given by the caller rather than generated.
     */
    @Column(name = "UserSign", isId = true, autoGen = false)
    public int UserSign;//用户标识
    @Column(name = "UserCode")
    public String UserCode;//用户账号
    @Column(name = "UserName")
    public String UserName;//用户名称
    @Column(name = "PinYinName")
    public String PinYinName;//名称拼音
    @Column(name = "DeptPath")
    public String DeptPath;//部门
    @Column(name = "Position")
    public String Position;//职位
    @Column(name = "MobilePhone")
    public String MobilePhone;//手机号码
    @Column(name = "Tel")
    public String Tel;//电话
    @Column(name = "ExtNum")
    public String ExtNum;//分机号码
    @Column(name = "EMail")
    public String EMail;//邮箱地址
    @Column(name = "QQ")
    public String QQ;
    @Column(name = "WeChat")
    public String WeChat;//微信
    /**
     * Stored as text, not as a number.
     */
    @Column(name = "Sex")
    public String Sex;//性别 0未知 1男 2女
    /**
     * Stored as an int user value.
     */
    @Column(name = "Leader")
    public int Leader;//上级
    @Column(name = "Assistant")
    public int Assistant;//助理
    @Column(name = "PopServer")
    public String PopServer;//POP服务器
    @Column(name = "SmtpServer")
    public String SmtpServer;//SMTP服务器
    @Column(name = "IconUrl")
    public String IconUrl;//头像地址
    @Column(name = "ImUserId")
    public String ImUserId;//IM账号
    @Column(name = "Locked")
    public int Locked;//0 正常 1 锁定
    @Column(name = "SyncImage")
    public int SyncImage;//头像已下载置为1

    /**
     * No-argument constructor for reflection-based mappers.
     */
    public T_OUSI() {
    }

    /**
     * 只带名称的用户(列表中的"添加"/"删除"等操作项)
     */
    public T_OUSI(String UserName) {
        // UserSign stays 0, so such entries equal each other and any real user whose UserSign is
        // 0.
        this.UserName = UserName;
    }

    /** 同一UserSign即为同一条 */
    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so an updated copy of a user replaces the old one in a set.
        return o instanceof T_OUSI && ((T_OUSI) o).UserSign == UserSign;
    }

    @Override
    public int hashCode() {
        // The id is used directly as the hash, which is consistent with equals.
        return UserSign;
    }
}
