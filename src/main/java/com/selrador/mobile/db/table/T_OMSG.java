/*
 * Holds one conversation entry for the message list: its type and code, display name, unread
 * count, last text and time, and pin and mute flags. getGroupKey derives the key as
 * "GroupType_GroupCode" from the two columns. Each constructor sets a different subset of fields,
 * and only the push-message constructor fills the count and time by itself. In SpdDbf, only the
 * public fields become columns, and GroupType plus GroupCode form the unique key.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 消息列表表: 每个会话(GroupType + GroupCode)一条, 记最后一条消息与未读数
 */
@Table(name = "T_OMSG")
public class T_OMSG implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 主键: GroupType_GroupCode, 由 getGroupKey 按两列算出
     */
    @Column(name = "GroupKey", isId = true, autoGen = false)
    private String GroupKey;
    /**
     * Half of the conversation key; changing it changes getGroupKey.
     */
    @Column(name = "GroupType")
    public int GroupType;//会话类型
    @Column(name = "GroupCode")
    public int GroupCode;//会话对象(用户/讨论组/单据)
    /**
     * Shown as the conversation title.
     */
    @Column(name = "GroupName")
    public String GroupName;
    @Column(name = "Count")
    public int Count;//未读数
    @Column(name = "Text")
    public String Text;//最后一条消息
    @Column(name = "Date")
    public String Date;
    @Column(name = "TransType")
    public long TransType;
    /**
     * Media name stored alongside the last text.
     */
    @Column(name = "MediaName")
    public String MediaName;
    /**
     * The user stored with the last message, with UserName below.
     */
    @Column(name = "UserSign")
    public int UserSign;
    @Column(name = "UserName")
    public String UserName;
    @Column(name = "TopCount")
    public int TopCount;//置顶顺序, 0 不置顶
    @Column(name = "IsDisturb")
    public int IsDisturb;//1 免打扰
    @Column(name = "B")
    public long B;
    @Column(name = "TargetId")
    public String TargetId;
    /**
     * Boxed, so it can be null when there is no push id.
     */
    @Column(name = "PushID")
    private Long PushID;
    /**
     * Private, so SpdDbf gives it no column, unlike the public fields above.
     */
    @Column(name = "MsgId")
    private long MsgId;
    /**
     * Private, so SpdDbf gives it no column.
     */
    @Column(name = "FormatText")
    private String FormatText;

    /**
     * No-argument constructor for reflection-based mappers and deserializers.
     */
    public T_OMSG() {
    }

    /**
     * Sets only the two key columns, enough to build the key of an existing conversation.
     */
    public T_OMSG(int GroupType, int GroupCode) {
        this.GroupType = GroupType;
        this.GroupCode = GroupCode;
    }

    /**
     * Sets every public field except B and TargetId; GroupKey and the private fields keep their
     * defaults.
     */
    public T_OMSG(int GroupType, int GroupCode, String GroupName, int Count, String Text, String Date,
                  long TransType, String MediaName, int UserSign, String UserName, int TopCount) {
        this.GroupType = GroupType;
        this.GroupCode = GroupCode;
        this.GroupName = GroupName;
        this.Count = Count;
        this.Text = Text;
        this.Date = Date;
        this.TransType = TransType;
        this.MediaName = MediaName;
        this.UserSign = UserSign;
        this.UserName = UserName;
        this.TopCount = TopCount;
    }

    /**
     * 推送来的一条新消息(未读 1, 时间为当前时间)
     */
    public T_OMSG(int GroupType, int GroupCode, String GroupName, String Text, String MediaName) {
        // Only type, code, name, text and media name come from the caller; the other fields keep
        // their defaults.
        this.GroupType = GroupType;
        this.GroupCode = GroupCode;
        this.GroupName = GroupName;
        this.Text = Text;
        this.MediaName = MediaName;
        // A new pushed message starts the unread count at 1.
        this.Count = 1;
        // Uses the device's current local time in "yyyy-MM-dd HH:mm:ss" form.
        this.Date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public String getGroupKey() {
        // Computed on each call, e.g. GroupType 1 and GroupCode 25 give "1_25". The GroupKey field
        // is not read here.
        return GroupType + "_" + GroupCode;
    }

    public void setGroupKey(String groupKey) {
        // Writes the stored column value; getGroupKey keeps deriving its result from GroupType and
        // GroupCode.
        GroupKey = groupKey;
    }

    public int getGroupCode() {
        return GroupCode;
    }

    /**
     * Also changes the key that getGroupKey returns.
     */
    public void setGroupCode(int groupCode) {
        GroupCode = groupCode;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getCount() {
        return Count;
    }

    public String getText() {
        return Text;
    }

    public String getDate() {
        return Date;
    }

    public Long getPushID() {
        return PushID;
    }

    public void setPushID(Long pushID) {
        PushID = pushID;
    }

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public String getFormatText() {
        return FormatText;
    }

    public void setFormatText(String formatText) {
        FormatText = formatText;
    }
}
