/*
 * Integer codes for MsgAttachmentBean.MediaType; voice clips are tagged VOICE, that is 2.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg.constant;

public class MediaType {
    public static final int PIC = 1; //媒体类型(1 :图片;2 :语音;3 :视频；4 ：文件）
    public static final int VOICE = 2;
    public static final int VIDEO = 3;
    public static final int FILE = 4;
    public static final int GPS = 5;
}
