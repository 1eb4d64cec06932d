/*
 * Static hub that sets up an emoticon keyboard bar and its emoticon edit texts, then routes their
 * events to listeners registered on this class. initEmoticonsKeyBoardBar must run first. It stores
 * the bar in a shared static field and creates the record, voice and grid function views. The
 * later setters (setRecordPathMsgListener, setVoiceSendMsgListener, setPlusGridViewItem) attach
 * listeners or data to those views and do nothing before it runs. Emoticon clicks reach
 * mReplyContentOrDelListener, function-panel open and close events reach mReplyVisableListener,
 * and bar item clicks trigger permission checks. onDestroy drops the bar, view and edit-text
 * references but keeps the listeners, the adapter and the grid helper.
 */
package com.selrador.mobile.frame.widget.replyview.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.sj.emoji.EmojiBean;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.replyview.listener.CurrentTextViewListener;
import com.selrador.mobile.frame.widget.replyview.listener.RecordPathMsgListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyContentOrDelListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyItemClickListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyLinkListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyVisableListener;
import com.selrador.mobile.frame.widget.replyview.listener.ScrollToBottomListener;
import com.selrador.mobile.frame.widget.replyview.listener.SendButtionMsgClickListener;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardNoSend;
import com.selrador.mobile.frame.widget.replyview.view.ItemAppsGridView;
import com.selrador.mobile.frame.widget.replyview.view.ItemAppsRecordView;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppBean;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppsVoiceView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class ReplyNoSendUtils {

    /**
     * Shared bar set by initEmoticonsKeyBoardBar and cleared by onDestroy; the forwarding methods
     * below skip their call while it is null.
     */
    public static EmoticonsKeyBoardNoSend currentEkBar;

    public static EmoticonsEditText currentEcChat;

    /**
     * Stored only by refreshAllEcotionEditText; nothing in this class reads it back.
     */
    public static List<EmoticonsEditText> EcChatall;

    /**
     * Built lazily by setInitPageSetAdapter with a null context; initEmoticonsKeyBoardBar does not
     * use it and builds its own adapter instead.
     */
    public static PageSetAdapter sCommonPageSetAdapter;

    /**
     * Holds the last helper passed to either setPlusGridViewItem variant. It is stored even when
     * the grid or fragment is null, and getReplyGridViewUtils returns it.
     */
    public static ReplyGridViewUtils mReplyGridViewUtils;

    /**
     * 回复按钮监听事件
     */
    public static SendButtionMsgClickListener mSendButtionMsgClickListener = null;

    /**
     * 列表回到最后一条监听事件
     */
    public static ScrollToBottomListener mScrollToBottomClickListener = null;

    /**
     * 回复框view隐藏弹出监听事件
     */
    public static ReplyVisableListener mReplyVisableListener = null;

    /**
     * 当前输入框变化监听事件
     */
    public static CurrentTextViewListener mCurrentTextViewListener = null;

    /**
     * 表情/删除的监听
     */
    public static ReplyContentOrDelListener mReplyContentOrDelListener = null;

    /**
     * Created by initEmoticonsKeyBoardBar and registered under function key 2;
     * setRecordPathMsgListener needs it to be non-null.
     */
    public static ItemAppsRecordView mSimpleAppsRecordView = null;

    /**
     * Registered under function key 3; position 2 of the bar's item clicks calls click() on it
     * once permission 3 is held.
     */
    public static ItemGridAppsVoiceView simpleAppsVoiceView = null;

    /**
     * Registered under function key 5; filled with data by the setPlusGridViewItem methods.
     */
    public static ItemAppsGridView mSimpleAppsGridView = null;

    /**
     * When fag is false the bar's linear section is hidden; the relative section is hidden either
     * way, at the end.
     */
    public static void initEmoticonsKeyBoardBar(Context context, EmoticonsKeyBoardNoSend ekBar, List<EmoticonsEditText> EcChat, boolean fag) {
        currentEkBar = ekBar;


        // Each call builds a fresh adapter and click listener. The listener reads the static
        // listener fields at click time, so listeners registered after this call still take
        // effect.
        ekBar.setAdapter(ReplyCommonUtils.getCommonAdapter(context, new MEmotionClickListener()));
        ekBar.addOnFuncKeyBoardListener(new OnFuncKeyBoardListeners());

        mSimpleAppsRecordView = new ItemAppsRecordView(context);
        ekBar.addFuncView(2, mSimpleAppsRecordView);

        simpleAppsVoiceView = new ItemGridAppsVoiceView(context);
        ekBar.addFuncView(3, simpleAppsVoiceView);

        mSimpleAppsGridView = new ItemAppsGridView(context);
        ekBar.addFuncView(5, mSimpleAppsGridView);
        if (!fag) {
            setGone(ekBar);
        }
        ekBar.setReplyItemClickListener(new ReplyItemClickListeners(context));

        setRelativeGone(ekBar);

    }

    /**
     * Same effect as dismiss: resets the bar if one is held.
     */
    public static void onPause() {
        if (currentEkBar != null) {
            currentEkBar.reset();
        }
    }

    public static void dismiss() {
        if (currentEkBar != null) {
            currentEkBar.reset();
        }
    }

    /**
     * After this, every method that forwards to the bar or the function views does nothing until
     * initEmoticonsKeyBoardBar runs again.
     */
    public static void onDestroy() {
        currentEkBar = null;
        currentEcChat = null;
        EcChatall = null;
        mSimpleAppsRecordView = null;
        simpleAppsVoiceView = null;
        mSimpleAppsGridView = null;
    }

    /**
     * The message text is not passed on. A non-empty message only makes the list scroll to its
     * last entry, and an empty or null one does nothing.
     */
    private static void OnSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            scrollToBottom();
        }
    }

    /**
     * Prefixes the URI before passing it on, e.g. "a.png" becomes "[img]a.png", which is non-empty
     * and so scrolls the list.
     */
    private static void OnSendImage(String image) {
        if (!TextUtils.isEmpty(image)) {
            OnSendBtnClick("[img]" + image);
        }
    }

    /**
     * Turns keyboard clicks into listener calls. A delete click reports ("", true), a big-image
     * click only scrolls, and any other click reports the emoticon's text with false.
     */
    public static class MEmotionClickListener implements EmoticonClickListener {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                LogUtils.I("roy", "content: " + " isDelBtn: " + isDelBtn);
                if (mReplyContentOrDelListener != null) {
                    mReplyContentOrDelListener.onReplyContent("", true);
                }
            } else {
                // A null object is ignored for normal clicks, but a delete click is reported even
                // when the object is null.
                if (o == null) {
                    return;
                }
                // Big-image clicks pass only EmoticonEntity objects; objects of other types are
                // dropped silently.
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    // EmojiBean supplies its emoji field and EmoticonEntity its content; any other
                    // type leaves content null.
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    // Null or empty content, such as an unknown object type, ends the call without
                    // notifying anyone.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    if (mReplyContentOrDelListener != null) {
                        mReplyContentOrDelListener.onReplyContent(content, false);
                    }
                    LogUtils.I("roy", "content:" + content + "isDelBtn: " + isDelBtn);
                }
            }
        }
    }

    /**
     * Does nothing until a scroll listener has been assigned.
     */
    private static void scrollToBottom() {

        if (mScrollToBottomClickListener != null) {
            mScrollToBottomClickListener.scrollToBottom();
        }
    }

    /**
     * Builds the adapter only once; later calls keep the first one.
     */
    public static void setInitPageSetAdapter() {
        if (sCommonPageSetAdapter == null) {
            sCommonPageSetAdapter = ReplyCommonUtils.getCommonAdapter(null, new MEmotionClickListener());
        }
    }

    public static void setVisable(EmoticonsKeyBoardNoSend ekBar) {
        ekBar.getReply_linearlayou_visable_gone().setVisibility(View.VISIBLE);
    }


    public static void setGone(EmoticonsKeyBoardNoSend ekBar) {
        ekBar.getReply_linearlayou_visable_gone().setVisibility(View.GONE);
    }

    public static void setRelativeGone(EmoticonsKeyBoardNoSend ekBar) {
        ekBar.getReply_relativelayout_visable_gone().setVisibility(View.GONE);
    }

    /**
     * Forwards to the bar; does nothing before init or after onDestroy.
     */
    public static void setItemVisableCheckable(int posiotion, int visable, boolean Checkable) {
        if (currentEkBar != null) {
            currentEkBar.setItemVisableCheckable(posiotion, visable, Checkable);
        }
    }

    /**
     * Forwards the at-selection setup to the bar; does nothing before init or after onDestroy.
     */
    public static void setAtinit(boolean Multi, int comanpyID, BaseFragment fragments, int resultCodes) {
        if (currentEkBar != null) {
            currentEkBar.setAtInit(Multi, comanpyID, fragments, resultCodes);
        }
    }


    /**
     * The data list for the type is fetched twice: once to test for emptiness and again to fill
     * the grid.
     */
    public static void setPlusGridViewItem(Fragment fragment, int type, ReplyGridViewUtils replyGridViewUtils) {
        mReplyGridViewUtils = replyGridViewUtils;
        if (mSimpleAppsGridView != null && fragment != null) {
            replyGridViewUtils.setSimpleGridViewItemListenerFragment(fragment);
            ArrayList<ItemGridAppBean> itemGridAppBean = replyGridViewUtils.getDefaultDataList(type);
            // An empty list hides bar item 4 instead of filling the grid. The item listener below
            // is still installed in both cases.
            if (itemGridAppBean.size() == 0) {
                if (currentEkBar != null) {
                    currentEkBar.setItemVisableCheckable(4, View.GONE, true);
                }
            } else {
                mSimpleAppsGridView.setDataList(replyGridViewUtils.getDefaultDataList(type));
            }
            mSimpleAppsGridView.setSimpleGridViewItemListener(replyGridViewUtils.getGridViewItemListener());
        }
    }

    /**
     * Same steps as setPlusGridViewItem, except the grid's item listener is built with the given
     * link listener.
     */
    public static void setPlusGridViewItemNew(Fragment fragment, int type, ReplyGridViewUtils replyGridViewUtils, ReplyLinkListener linkListener) {
        mReplyGridViewUtils = replyGridViewUtils;
        if (mSimpleAppsGridView != null && fragment != null) {
            replyGridViewUtils.setSimpleGridViewItemListenerFragment(fragment);
            ArrayList<ItemGridAppBean> itemGridAppBean = replyGridViewUtils.getDefaultDataList(type);
            if (itemGridAppBean.size() == 0) {
                if (currentEkBar != null) {
                    currentEkBar.setItemVisableCheckable(4, View.GONE, true);
                }
            } else {
                mSimpleAppsGridView.setDataList(replyGridViewUtils.getDefaultDataList(type));
            }
            mSimpleAppsGridView.setSimpleGridViewItemListener(replyGridViewUtils.getGridViewItemListener(linkListener));
        }
    }

    /**
     * Makes each edit text focusable and installs a focus listener. Gaining focus makes that edit
     * text the current one. Losing focus makes it non-focusable until refreshEmoticonsEditText
     * enables it again.
     */
    public static void setFoucusListener(List<EmoticonsEditText> EcChat) {
        for (int i = 0; i < EcChat.size(); i++) {
            EcChat.get(i).setFocusable(true);
            EcChat.get(i).setFocusableInTouchMode(true);
            ReplyCommonUtils.initEmoticonsEditText(EcChat.get(i));
            EcChat.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        LogUtils.I("roy", "" + hasFocus);
                        refreshEmoticonsEditText((EmoticonsEditText) view);
                    } else {
                        // The view's tag must be a String or null, or this cast throws; a null tag
                        // prints as "falsenull".
                        LogUtils.I("roy", hasFocus + (String)view.getTag());
                        view.setFocusable(false);
                    }
                }
            });

        }
    }

    /**
     * A null argument is ignored. Otherwise the bar must already be initialised, since
     * currentEkBar is used without a null check.
     */
    public static void refreshEmoticonsEditText(EmoticonsEditText EcChat) {
        if (EcChat != null) {
            currentEcChat = EcChat;
            ReplyCommonUtils.initEmoticonsEditText(currentEcChat);
            currentEcChat.setFocusable(true);
            currentEcChat.setFocusableInTouchMode(true);
            // Focus is enabled again before requesting it, because the focus listener may have
            // made this view non-focusable when it last lost focus.
            currentEcChat.requestFocus();
            currentEcChat.setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
                @Override
                public void onSizeChanged(int w, int h, int oldw, int oldh) {

                }
            });
            // Tells the bar and the current-text listener, in that order, which edit text now
            // receives emoticon input.
            currentEkBar.setCurrentetChat(EcChat);
            if (mCurrentTextViewListener != null) {
                mCurrentTextViewListener.onCurrentTextView(currentEcChat);
            }
            LogUtils.I("roy", "重新设置text");
        }
    }

    /**
     * Out-of-range positions still store the list and install the focus listeners but choose no
     * current edit text; e.g. a list of size 2 with position 2 chooses none.
     */
    public static void refreshAllEcotionEditText(List<EmoticonsEditText> EcChat, int positon) {
        if (EcChat != null) {
            EcChatall = EcChat;
            setFoucusListener(EcChat);
            if (EcChat.size() > positon) {
                refreshEmoticonsEditText(EcChat.get(positon));
            }


        }
    }

    /**
     * Only re-initialises each edit text; no focus listeners and no change of current edit text.
     */
    public static void refreshAllEcotion(List<EmoticonsEditText> EcChat) {
        if (EcChat != null) {
            for (int i = 0; i < EcChat.size(); i++) {
                ReplyCommonUtils.initEmoticonsEditText(EcChat.get(i));
            }
        }
    }

    public static ReplyGridViewUtils getReplyGridViewUtils() {
        return mReplyGridViewUtils;
    }

    /**
     * Returns null before init or after onDestroy.
     */
    public static CommonSelectResult getCommonSelectResult() {
        if (currentEkBar != null) {
            return currentEkBar.getSelectLinkResult();
        }
        return null;
    }

    public static void setReplyVisableListener(ReplyVisableListener replyVisableListener) {
        mReplyVisableListener = replyVisableListener;
    }

    /**
     * Forwards the index of the opened function view and close events to mReplyVisableListener, if
     * one is set.
     */
    public static class OnFuncKeyBoardListeners implements FuncLayout.OnFuncKeyBoardListener {
        @Override
        public void OnFuncPop(int i) {

            if (mReplyVisableListener != null) {
                mReplyVisableListener.OnReplyPop(i);
            }
        }

        @Override
        public void OnFuncClose() {

            if (mReplyVisableListener != null) {
                mReplyVisableListener.OnReplyClose();
            }
        }
    }

    /**
     * 设置回复状态的点击 表情 / 删除 的监听，监听返回一个string
     */
    public static void setReplyContentOrDelListener(ReplyContentOrDelListener replyContentOrDelListener) {
        mReplyContentOrDelListener = replyContentOrDelListener;
    }

    /**
     * 设置完成录音之后的监听
     */
    public static void setRecordPathMsgListener(RecordPathMsgListener recordPathMsgListener) {
        if (mSimpleAppsRecordView != null) {
            mSimpleAppsRecordView.setRecordPathMsgListener(recordPathMsgListener);
        }
    }

    /**
     * 设置音频录制完成的监听方法
     */

    public static void setVoiceSendMsgListener(VoiceSendMsgListener mVoiceSendMsgListener) {
        if (simpleAppsVoiceView != null) {
            simpleAppsVoiceView.setVoiceSendMsgListener(mVoiceSendMsgListener);
        }
    }

    /**
     * 动态申请权限，被拒绝时提示
     */
    private static void checkAUDIOPermission(final Context context, int id) {
        ((BaseActivity) context).setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            // Granting and rationale callbacks do nothing, so the permission request triggers no
            // follow-up action; the context must be a BaseActivity or the cast above throws.
            @Override
            public void onHavePermission() {

            }

            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onRefusePermission() {
                // Only a refusal produces visible feedback, as a toast.
                ToastUtils.showToast(context, "您拒绝了该权限");
            }
        });

        ((BaseActivity) context).checkPermission(true, id);
    }

    /**
     * 检查权限
     */
    private static boolean checkPermission(final Context context, int id) {
        // Maps the numeric id to a permission name through PermissionUtils and asks the activity
        // whether that permission is already held.
        return ((BaseActivity) context).checkPermission(PermissionUtils.getPermissionName(id));
    }

    /**
     * 回复栏条目点击，按需申请权限
     */
    public static class ReplyItemClickListeners implements ReplyItemClickListener {
        /**
         * Must be a BaseActivity, because both permission helpers cast it.
         */
        Context context;

        public ReplyItemClickListeners(Context context) {
            this.context = context;
        }

        /**
         * Position 1 requests permissions 3 and 4 if missing and does nothing else. Position 2
         * resets the bar and clicks the voice view only if 3 is held, else requests 3; it then
         * checks 4 on its own. For example, with 3 granted and 4 missing: reset, voice click, then
         * a request for 4. Other positions are ignored.
         */
        @Override
        public void onItemOnClick(int postion) {
            switch (postion) {
                case 1:
                    if (!checkPermission(context, 3)) {
                        checkAUDIOPermission(context, 3);
                    }
                    if (!checkPermission(context, 4)) {
                        checkAUDIOPermission(context, 4);
                    }
                    break;
                case 2:
                    if (!checkPermission(context, 3)) {
                        checkAUDIOPermission(context, 3);
                    } else {
                        if (simpleAppsVoiceView != null) {
                            dismiss();
                            simpleAppsVoiceView.click();
                        }
                    }

                    if (!checkPermission(context, 4)) {
                        checkAUDIOPermission(context, 4);
                    }
                    break;
            }
        }
    }
}
