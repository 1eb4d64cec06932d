/*
 * Message model shared by the customer service responses. It holds sender and receiver accounts, a
 * sequence number, a random number and a timestamp, a list of MsgBody parts, offline push settings
 * and SyncOtherMachine. Each MsgBody pairs a MsgType string with one MsgContent, whose fields
 * cover text, location, image, file and sound data.
 */
package com.selrador.mobile.module.internet.customerservice;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceMessage implements Serializable {
//    From_Account	是	发送方
//    To_Account	是	接收方
//    MsgSeq	是	消息序列号
//    MsgRandom	是	消息随机数
//    MsgTimeStamp	是	消息时间戳
//    MsgBody	是	消息具体内容
//    OfflinePushInfo	否	离线推送信息配置
//    SyncOtherMachine	否	消息漫游相关


    public long From_Account;
    public long To_Account;
    public long MsgSeq;
    public long MsgRandom;
    public long MsgTimeStamp;
    /**
     * A message can carry several body parts, kept in list order.
     */
    public List<MsgBody> MsgBody;
    public OfflinePushInfo OfflinePushInfo;
    public int SyncOtherMachine;

    public static class MsgBody implements Serializable {
        public String MsgType;
        public MsgContent MsgContent;
    }

    public static class MsgContent implements Serializable {
        public String Data;
        public String Desc;
        public String Ext;
        public String Sound;
        /**
         * Index, Latitude and Longitude are strings rather than numbers, so callers must parse
         * them before doing arithmetic.
         */
        public String Index;
        public String Latitude;
        public String Longitude;
        public int ImageFormat;
        public String UUID;
        public long FileSize;
        public String FileName;
        public long Second;    //语音消息长度
        public String Text;
        public List<ImageInfoArray> ImageInfoArray;
        public long Size;   //语音消息数据大小

    }

    public static class ImageInfoArray implements Serializable {
        public int Type;
        /**
         * Size is an int here, while MsgContent's FileSize and Size are long, so image sizes above
         * Integer.MAX_VALUE do not fit this field.
         */
        public int Size;
        public int Width;
        public int Height;
        public String URL;
    }

    /**
     * Repeats the Desc, Ext and Sound fields of MsgContent and adds PushFlag.
     */
    public static class OfflinePushInfo implements Serializable {

        public int PushFlag;
        public String Desc;
        public String Ext;
        public String Sound;
    }

}
