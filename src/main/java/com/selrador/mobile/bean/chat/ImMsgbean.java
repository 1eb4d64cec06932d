/*
 * Models one chat message row, holding sender, receiver, text, media file details, linked record,
 * and read, send and pin status as public fields with matching getters. Two instances are equal
 * when LineNum and To match, and hashCode uses the same two fields, so hashed collections agree
 * with equals. The class is also its own Comparator, ordering messages by the decimal text of
 * LineNum; compare reads only its two arguments, never the instance it is called on.
 */
package com.selrador.mobile.bean.chat;

import java.io.Serializable;
import java.util.Comparator;

@Deprecated
public class ImMsgbean implements Serializable, Comparator<ImMsgbean> {
    /**
     * Pattern of the CreateDate text described on getCreateDate.
     */
    public static final String DATETIME_FORMAT = "yyyy.MM.dd HH:mm:ss";
    private static final long  serialVersionUID = 1L;
    public long                LineNum;          // MsgId
    public String              Path;
    public int                 UserSign;
    public String              UserName;
    public int                 To;             // 接收人
    public String              ToName;         // 接收人名称
    public String              Msg;
    public String              CreateDate;     // 创建时间
    public int                 Hint;           // 提醒对方
    public String              HintText;
    public int                 MediaType;      //文件的类型 不是文件则为0
    public String              FileName;       // 文件名
    public String              Size;           // 文件容量
    public String              DataSource;     // 关联的IM,CRM
    public int                 BaseEntry;      // 关联的id
    public int                 BaseType;       // 关联的单据类型
    public String              SendDate;
    public int                 MsgType;        // 消息类型
    public int                 Width;       //宽度
    public int                 Height;      //高度
    public int                 IsRead;      // 是否已读 (0:未读 1:已读)
    public int                 MessageSuccessed;      // 消息是否发送成功 (0:失败  1:成功)
    public int                 IsTop;      // 是否置顶显示
    public int 				   IsReadVoice;//是否读过语音
    /**
     * Builds a media or text message; every field not passed in, including LineNum, To and the
     * dates, keeps its default of 0 or null.
     */
    public ImMsgbean(int userSign, String userName, String fileName, String path, int width, int height, String msg, int mediaType) {
        super();
        this.UserSign = userSign;
        this.UserName = userName;
        this.FileName = fileName;
        this.Path = path;
        this.Width = width;
        this.Height = height;
        this.Msg = msg;
        this.MediaType = mediaType;
    }

    /**
     * Divider row: the title goes into UserName and MediaType marks the row kind, with all other
     * fields left at their defaults.
     */
    public ImMsgbean(String Title, int mediaType) { //分割线
        this.UserName = Title;
        this.MediaType = mediaType;
    }

    public ImMsgbean() {
        super();
    }

    /**
     * 获取消息Id
     *
     * @return
     */
    public long getLineNum() {
        return LineNum;
    }

    /**
     * 获取本地地址
     *
     * @return
     */
    public String getPath() {
        return Path;
    }

    /**
     * 获取发送者UserSign
     *
     * @return
     */
    public int getUserSign() {
        return UserSign;
    }

    /**
     * 获取发送者名称
     *
     * @return
     */
    public String getUserName() {
        return UserName;
    }

    /**
     * 获取接收者userSign
     *
     * @return
     */
    public int getTo() {
        return To;
    }

    /**
     * 获取接收者姓名
     *
     * @return
     */
    public String getToName() {
        return ToName;
    }

    /**
     * 获取消息体
     *
     * @return
     */
    public String getMsg() {
        return Msg;
    }

    /**
     * 获取消息创建日期
     *
     * @return yyyy.MM.dd HH:mm:ss
     */
    public String getCreateDate() {
        // Returns the stored text as is; nothing here checks it against DATETIME_FORMAT.
        return CreateDate;
    }

    /**
     * 获取提醒文本
     *
     * @return
     */
    public String getHintText() {
        return HintText;
    }

    /**
     * 获取媒体类型
     *
     * @return
     */
    public int getMediaType() {
        return MediaType;
    }

    /**
     * 获取媒体文件名称
     *
     * @return
     */
    public String getFileName() {
        return FileName;
    }

    /**
     * 获取媒体文件大小
     *
     * @return
     */
    public String getSize() {
        return Size;
    }

    /**
     * 获取数据来源
     *
     * @return
     */
    public String getDataSource() {
        return DataSource;
    }

    public int getBaseEntry() {
        return BaseEntry;
    }

    public int getBaseType() {
        return BaseType;
    }

    public String getSendDate() {
        return SendDate;
    }

    public int getMsgType() {
        return MsgType;
    }

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }

    @Override
    public String toString() {
        // Lists every instance field by name and value.
        return "ImMsgbean{" + "LineNum=" + LineNum + ", Path='" + Path + '\'' + ", UserSign=" + UserSign + ", UserName='" + UserName + '\'' + ", To=" + To + ", ToName='" + ToName + '\'' + ", Msg='" + Msg + '\'' + ", CreateDate='" + CreateDate + '\'' + ", Hint=" + Hint + ", HintText='" + HintText + '\'' + ", MediaType=" + MediaType + ", FileName='" + FileName + '\'' + ", Size='" + Size + '\'' + ", DataSource='" + DataSource + '\'' + ", BaseEntry=" + BaseEntry + ", BaseType=" + BaseType + ", SendDate='" + SendDate + '\'' + ", MsgType=" + MsgType + ", Width=" + Width + ", Height=" + Height + ", IsRead=" + IsRead + ", MessageSuccessed=" + MessageSuccessed + ", IsTop=" + IsTop + ", IsReadVoice="+IsReadVoice+'}';
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit LineNum into 32 bits by XOR of its halves, then mixes in To; e.g.
        // LineNum 5 and To 3 give 31 + 5 = 36, then 36 * 31 + 3 = 1119.
        int result = 31 + (int) (LineNum ^ (LineNum >>> 32));
        result = 31 * result + To;
        return result;
    }

    @Override
    public int compare(ImMsgbean lhs, ImMsgbean rhs) {
        // Compares the numbers as strings, so the order is lexicographic: LineNum 10 becomes "10"
        // and sorts before 9 ("9"), while numbers of equal length sort numerically.
        String lhMsgID = String.valueOf(lhs.LineNum);
        String rhMsgID = String.valueOf(rhs.LineNum);
        return lhMsgID.compareTo(rhMsgID);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ImMsgbean other = (ImMsgbean) obj;
        // Only LineNum and To decide equality; text, dates and status fields are ignored, so an
        // updated copy of the same message still equals the old one.
        if (LineNum != other.LineNum || To != other.To) {
            return false;
        }
        return true;
    }
}
