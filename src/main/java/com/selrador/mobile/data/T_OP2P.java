/*
 * Represents one chat message row. Its public fields are what is stored, and its transient fields
 * only carry display state for the chat screen. startTimer waits a fixed time after a send and
 * then turns the message's MessageSuccessed flag into a final result. It updates the loading and
 * failure icons on the main thread and reports the result to the message's status callback.
 */
package com.selrador.mobile.data;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.selrador.mobile.vus.VuCallBack;

import java.io.Serializable;

/**
 * 聊天消息表: 一对一(UserSign/ReceiveUser)与讨论组(DocEntry)的每一条消息
 */
public class T_OP2P implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 发送后等待结果的时间, 超过仍未成功即为失败 */
    private static final long SEND_TIMEOUT = 30 * 1000;
    /**
     * These match the MessageSuccessed values: 1 means success and 2 means failure.
     */
    private static final int MESSAGE_SUCCESSED = 1;
    private static final int MESSAGE_FAILED = 2;

    public enum MESSAGE_TYPE {
        SEND, RECEIVER
    }

    public enum CONTENT_TYPE {
        TEXT, IMAGE, VOICE, FILE, MAP
    }

    public long LineNum;//消息编号
    public String DocEntry;//讨论组编号, 一对一为 "小的UserSign_大的UserSign"
    public int UserSign;//发送人
    public String UserName;
    public int ReceiveUser;//接收人
    public String ToName;
    public String Msg;
    public int MediaType;//0文字 1图片 2语音 4文件 5位置
    public String Path;
    public String FileName;
    public int ImageWidth;
    public int ImageHeight;
    public String Remark;
    public String SendDate;
    public String CreateDate;
    public int IsRead;//0 未读 1 已读
    public int IsReadVoice;
    public int IsTop;
    public int MessageSuccessed;//0 未成功 1 成功 2 失败
    public int Hint;
    public String HintText;
    public String DataSource;
    public int BaseEntry;
    public int BaseType;

    /**
     * The transient fields are skipped by Java serialization and Gson, and as private fields they
     * get no column in SpdDbf. Only the public fields travel with the message.
     */
    private transient MESSAGE_TYPE messageType;
    private transient CONTENT_TYPE contentType;
    private transient String content;
    private transient String time;
    private transient VuCallBack<Integer> msgStatusCallBack;

    public MESSAGE_TYPE getMessageType() {
        return messageType;
    }

    public void setMessageType(MESSAGE_TYPE messageType) {
        this.messageType = messageType;
    }

    public CONTENT_TYPE getContentType() {
        return contentType;
    }

    public void setContentType(CONTENT_TYPE contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMsgStatusCallBack(VuCallBack<Integer> msgStatusCallBack) {
        this.msgStatusCallBack = msgStatusCallBack;
    }

    /**
     * 发送中: 到时检查消息是否已发送成功, 收起加载图标, 失败时显示失败图标, 并把结果交给状态回调
     */
    public void startTimer(final T_OP2P msg, final ImageView loading, final ImageView failed) {
        // Posting to the main looper lets the view changes below run on the UI thread. The check
        // runs once, 30 000 ms after this call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result depends on the flag's value when the delay ends, so a send confirmed
                // at any time before then counts as success.
                boolean ok = msg.MessageSuccessed == MESSAGE_SUCCESSED;
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (!ok) {
                    // Any value other than 1, including 0 (still pending), is turned into 2.
                    msg.MessageSuccessed = MESSAGE_FAILED;
                    if (failed != null) {
                        failed.setVisibility(View.VISIBLE);
                    }
                }
                // Reads the callback set on msg, not the one on the instance this method is called
                // on.
                if (msg.msgStatusCallBack != null) {
                    msg.msgStatusCallBack.execute(ok ? MESSAGE_SUCCESSED : MESSAGE_FAILED);
                }
            }
        }, SEND_TIMEOUT);
    }
}
