/*
 * Keeps one shared instance that caches the record, voice and grid reply views and starts the
 * reply module setup. Each getter reuses its cached view only while called with the same Context
 * object, compared by reference, and otherwise builds a new view for the new context. initReply
 * either runs the setup at once or hands it to the inherited getRuncodeTime, whose runcode hook
 * here runs the same setup.
 */
package com.selrador.mobile.frame.widget.replyview.utils;

import android.content.Context;

import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.frame.widget.replyview.view.ItemAppsGridView;
import com.selrador.mobile.frame.widget.replyview.view.ItemAppsRecordView;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppsVoiceView;
import com.selrador.mobile.zoo.spdmessage.utils.MessageGetRunTimeUtils;

/**
 * 回复模块公共初始化工具类
 * 该类只获取view和初始化必要数据，不设置数据。
 * 内部判断是否创建ItemXXX，如果之前以同一context创建则不再重复创建
 */
public class ReplyCommonViewUtilsMessage extends MessageGetRunTimeUtils {
    private static ReplyCommonViewUtilsMessage replyCommonViewUtils;

    ItemGridAppsVoiceView simpleAppsVoiceView;
    ItemAppsRecordView mSimpleAppsRecordView;
    ItemAppsGridView mSimpleAppsGridView;
    /**
     * Context each cached view was built with; passing any other object forces a rebuild.
     */
    private Context mRecordContext;
    private Context mVoiceContext;
    private Context mGridContext;

    private ReplyCommonViewUtilsMessage() {
    }

    public static ReplyCommonViewUtilsMessage getInstance() {
        // The class lock is taken only while the instance is unset; the second check stops two
        // threads that both passed the first from each creating one.
        if (replyCommonViewUtils == null) {
            synchronized (ReplyCommonViewUtilsMessage.class) {
                if (replyCommonViewUtils == null) {
                    replyCommonViewUtils = new ReplyCommonViewUtilsMessage();
                }
            }
        }
        return replyCommonViewUtils;
    }

    /**
     * 获取录音View,初始化必要时数据
     */
    public ItemAppsRecordView getItemAppsRecordView(Context context) {
        // The view is created again when a different context is passed.
        if (mSimpleAppsRecordView == null || mRecordContext != context) {
            mSimpleAppsRecordView = new ItemAppsRecordView(context);
            mRecordContext = context;

        }
        return mSimpleAppsRecordView;
    }

    /**
     * 获取GridView数据类型的语音输入按钮,初始化必要时数据
     */
    public ItemGridAppsVoiceView getItemGridAppsVoiceView(Context context) {
        if (simpleAppsVoiceView == null || mVoiceContext != context) {
            simpleAppsVoiceView = new ItemGridAppsVoiceView(context);
            mVoiceContext = context;
        }
        return simpleAppsVoiceView;
    }

    /**
     * 获取ItemGridAppsGrid 处理器,初始化必要时数据
     */
    public ItemAppsGridView getItemAppsGridView(Context context) {
        if (mSimpleAppsGridView == null || mGridContext != context) {
            mSimpleAppsGridView = new ItemAppsGridView(context);
            mGridContext = context;
        }

        return mSimpleAppsGridView;
    }

    /**
     * 初始化录入模块
     */
    public void initReply() {
        // With OPEN_Net_Tips set, the call goes through the inherited path under the tag
        // initReply; otherwise setup runs directly.
        if (AppConstants.OPEN_Net_Tips) {
            getInstance().getRuncodeTime("initReply", null);
        } else {
            initReplyRun();
        }
    }

    public void initReplyRun() {
        ReplyNoSendUtils.setInitPageSetAdapter();
    }

    @Override
    public void runcode(Object backListener) {
        // Runs the same setup as the direct path; the listener argument is not used.
        initReplyRun();
    }

}
