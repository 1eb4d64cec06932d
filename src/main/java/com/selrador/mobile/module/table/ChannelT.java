package com.selrador.mobile.module.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class ChannelT implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    public Long id;
    /**
     * 用户SIGN
     */
    public long UserSign;
    /**
     * 频道编号
     */
    public long Code;
    /**
     * 频道标题
     */
    public String Caption;
    /**
     * 频道名称
     */
    public String ChannelName;
    /**
     * 频道编码
     */
    public long ChannelCode;
    /**
     * 最后更新时间
     */
    public String lastDate;
    /**
     * 创建时间
     */
    public String CreateDate;
    /**
     * 回复数量
     */
    public int ReplyCount;
    /**
     * 播放数量
     */
    public int PlayCount;
    /**
     * 音频URL
     */
    public String AudioUrl;
    /**
     * 音频本地地址
     */
    public String AudioLocalUrl;
    /**
     * 音频ID
     */
    public String AudioId;
    /**
     * 频道图片地址
     */
    public String ImageUrl;
    /**
     * 播放时长 44'15''
     */
    public String PlayTime;
    /**
     * 播放时长 s
     */
    public int PlayTimeCount;
    /**
     * 上一次播放时间
     */
    public String PrePlayTime;
    /**
     * 最后一次播放时间
     */
    public String LastPlayTime;

    public boolean checked;
    public boolean downloaded;
    public int playStatus;      //0 未播放状态   1 播放状态  2 暂停状态
    public int downStatus;      //0 未下载状态   1 下载等待状态   2 正在下载   3 下载暂停  4 下载完成 5 下载错误


    public static final int NOMAL = 0;
    public static final int START = 1;
    public static final int PAUSE = 2;

    public static final int DOWN_NONE = 0;
    public static final int DOWN_WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWN_PAUSE = 3;
    public static final int DOWN_FINISH = 4;
    public static final int DOWN_ERROR = 5;

    public ChannelT(boolean downloaded) {
        this.downloaded = downloaded;
        Caption = "标题标题标题标题标题标题标题标题标题";
        PlayTime = "时长:37分10秒";
        if (downloaded) {
            checked = true;
        }
    }

    @Generated(hash = 1470026585)
    public ChannelT(Long id, long UserSign, long Code, String Caption,
            String ChannelName, long ChannelCode, String lastDate,
            String CreateDate, int ReplyCount, int PlayCount, String AudioUrl,
            String AudioLocalUrl, String AudioId, String ImageUrl,
            String PlayTime, int PlayTimeCount, String PrePlayTime,
            String LastPlayTime) {
        this.id = id;
        this.UserSign = UserSign;
        this.Code = Code;
        this.Caption = Caption;
        this.ChannelName = ChannelName;
        this.ChannelCode = ChannelCode;
        this.lastDate = lastDate;
        this.CreateDate = CreateDate;
        this.ReplyCount = ReplyCount;
        this.PlayCount = PlayCount;
        this.AudioUrl = AudioUrl;
        this.AudioLocalUrl = AudioLocalUrl;
        this.AudioId = AudioId;
        this.ImageUrl = ImageUrl;
        this.PlayTime = PlayTime;
        this.PlayTimeCount = PlayTimeCount;
        this.PrePlayTime = PrePlayTime;
        this.LastPlayTime = LastPlayTime;
    }

    @Generated(hash = 1417422814)
    public ChannelT() {
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChannelT) {
            ChannelT temp = (ChannelT) obj;
            return this.Code == temp.Code;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (Code ^ (Code >>> 32));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long userSign) {
        UserSign = userSign;
    }

    public long getCode() {
        return Code;
    }

    public void setCode(long code) {
        Code = code;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public long getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(long channelCode) {
        ChannelCode = channelCode;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int replyCount) {
        ReplyCount = replyCount;
    }

    public int getPlayCount() {
        return PlayCount;
    }

    public void setPlayCount(int playCount) {
        PlayCount = playCount;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public void setPlayTime(String playTime) {
        PlayTime = playTime;
    }

    public int getPlayTimeCount() {
        return PlayTimeCount;
    }

    public void setPlayTimeCount(int playTimeCount) {
        PlayTimeCount = playTimeCount;
    }

    public String getPrePlayTime() {
        return PrePlayTime;
    }

    public void setPrePlayTime(String prePlayTime) {
        PrePlayTime = prePlayTime;
    }

    public String getLastPlayTime() {
        return LastPlayTime;
    }

    public void setLastPlayTime(String lastPlayTime) {
        LastPlayTime = lastPlayTime;
    }

    public String getAudioLocalUrl() {
        return AudioLocalUrl;
    }

    public void setAudioLocalUrl(String audioLocalUrl) {
        AudioLocalUrl = audioLocalUrl;
    }

    public String getAudioId() {
        return AudioId;
    }

    public void setAudioId(String audioId) {
        AudioId = audioId;
    }

    @Override
    public String toString() {
        return "ChannelT{" +
                "id=" + id +
                ", UserSign=" + UserSign +
                ", Code=" + Code +
                ", Caption='" + Caption + '\'' +
                ", ChannelName='" + ChannelName + '\'' +
                ", ChannelCode=" + ChannelCode +
                ", lastDate='" + lastDate + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", ReplyCount=" + ReplyCount +
                ", PlayCount=" + PlayCount +
                ", AudioUrl='" + AudioUrl + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", PlayTime='" + PlayTime + '\'' +
                ", PlayTimeCount=" + PlayTimeCount +
                ", PrePlayTime='" + PrePlayTime + '\'' +
                ", LastPlayTime='" + LastPlayTime + '\'' +
                ", playStatus=" + playStatus +
                ", downStatus=" + downStatus +
                ", checked=" + checked +
                ", downloaded=" + downloaded +
                '}';
    }
}
