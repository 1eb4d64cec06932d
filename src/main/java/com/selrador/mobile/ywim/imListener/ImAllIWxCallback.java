/*
 * Factory methods build IM SDK callbacks that turn an asynchronous result into a toast, an
 * EventBus post, or both. The tribe, image and sync callbacks post an event whose message is
 * "success" or "error", so subscribers on the default EventBus receive the outcome. The forward
 * callback only shows toasts. Every callback ignores progress reports.
 */
package com.selrador.mobile.ywim.imListener;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.selrador.mobile.ywim.imEventBean.TribeLoadImageEvent;
import com.selrador.mobile.ywim.imEventBean.TribeMsgRecEvent;
import com.selrador.mobile.ywim.imEventBean.TribeSynchMsgEvent;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseMessageutils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ImAllIWxCallback {

    //转发消息回调
    public static IWxCallback setYWMessageForwardCallBack(final Context mContext) {
        final IWxCallback YWMessageForwardCallBack = new IWxCallback() {

            @Override
            public void onError(int errCode, String description) {
                // The context may be null here; in that case the toast is skipped rather than
                // shown.
                if (mContext != null) {
                    Toast.makeText(mContext, "转发失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(Object... result) {
                if (mContext != null) {
                    Toast.makeText(mContext, "转发成功", Toast.LENGTH_SHORT).show();

                }
            }
        };
        return YWMessageForwardCallBack;
    }

    //群消息接收设置回调
    public static IWxCallback setTribeMsgRecSetCallback(final YWTribe mTribe) {
        final IWxCallback TribeMsgRecSetCallback = new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
                // The flags are read from the captured tribe after the call succeeds, not from the
                // result arguments, so they reflect whatever the tribe object holds at that
                // moment.
                int mMsgRecFlag = mTribe.getMsgRecType();
                int mAtMsgRecFlag = mTribe.getAtFlag();
                EventBus.getDefault().post(new TribeMsgRecEvent("success",mMsgRecFlag,mAtMsgRecFlag));
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errCode, String description) {
                EventBus.getDefault().post(new TribeMsgRecEvent("error",0,0));
            }
        };
        return TribeMsgRecSetCallback;
    }

    //同步消息回调
    public static IWxCallback setSynch_msgEventCallback(final Context mContext) {
        final IWxCallback Synch_msgEventCallback = new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
                // Posts the event before showing the toast. Unlike the forward callback there is
                // no null check, so the context must be non-null.
                EventBus.getDefault().post(new TribeSynchMsgEvent("success"));
                Toast.makeText(mContext,"同步成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errCode, String description) {
                EventBus.getDefault().post(new TribeSynchMsgEvent("error"));

                Toast.makeText(mContext,"同步失败，请重试",Toast.LENGTH_SHORT).show();
            }
        };
        return Synch_msgEventCallback;
    }

    //加载全部图片回调
    public static IWxCallback setloadAllImageMessageCallback() {
        final IWxCallback loadAllImageMessageCallback = new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
                // Only the first result element is parsed into URL strings; an empty result array
                // throws before any event is posted.
                ArrayList<String> ImageUrls = ImParseMessageutils.parseImageMessageResult(result[0]);
                EventBus.getDefault().post(new TribeLoadImageEvent("success", ImageUrls));

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errCode, String description) {
                // The error event carries a null list rather than an empty one.
                EventBus.getDefault().post(new TribeLoadImageEvent("error",null));
            }
        };
        return loadAllImageMessageCallback;
    }
}
