/*
 * Wires an emoticon keyboard bar to its reply panels, a hidden voice-input view, the send button
 * and caller-supplied listeners, and keeps the bar last passed to initEmoticonsKeyBoardBar so the
 * public methods can act on it. Call initEmoticonsKeyBoardBar first: until then, most methods that
 * touch the bar do nothing or return null. Two flags decide the reply panels when the function
 * layout opens or closes. show and requestFouse set one of them, and the voice item and dismiss2
 * set the other. Voice use goes through BaseActivity permission checks, so the context must be a
 * BaseActivity.
 */
package com.selrador.mobile.frame.widget.replyview.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.sj.emoji.EmojiBean;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyItemClickListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyVisableListener;
import com.selrador.mobile.frame.widget.replyview.listener.ScrollToBottomListener;
import com.selrador.mobile.frame.widget.replyview.listener.SendButtionMsgClickListener;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppsVoiceView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class ReplyWithSendUtils {
    private EmoticonsKeyBoardWithSend currentEkBar;
    private SendButtionMsgClickListener mSendButtionMsgClickListener = null;
    private ScrollToBottomListener mScrollToBottomClickListener = null;
    private ReplyVisableListener    mReplyVisableListener = null;
    /**
     * When true, closing the function layout leaves the reply panels visible. dismiss2 and the
     * voice item set it, and dismiss and items 0 and 2 clear it.
     */
    private boolean isgone=false;
    /**
     * Set by requestFouse. Only while true does a function-layout pop make the reply panels
     * visible, and an unblocked close clears it.
     */
    private boolean isgoneFouces=false;
    /**
     * Created hidden in initEmoticonsKeyBoardBar and registered as function view 7. Item 1 clicks
     * it once audio permission is granted.
     */
    ItemGridAppsVoiceView simpleAppsVoiceView;
    /**
     * Static, so once built by setInitPageSetAdapter it is reused by every later init. Its click
     * listener belongs to the instance that built it, so its emoticon clicks edit that instance's
     * currentEkBar.
     */
    public static PageSetAdapter sCommonPageSetAdapter;
    /**
     * @param fag false:默认不显示
     */
    public void initEmoticonsKeyBoardBar(Context context, final EmoticonsKeyBoardWithSend ekBar, boolean fag){
        // Keep the bar so show, dismiss, the emoticon listener and the getters can reach it later.
        currentEkBar = ekBar;
        ReplyCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        // Reuse the shared adapter when it exists. Otherwise build one bound to this instance's
        // emoticon listener.
        if(sCommonPageSetAdapter!=null){
            ekBar.setAdapter(sCommonPageSetAdapter);
        }else{
            ekBar.setAdapter(ReplyCommonUtils.getCommonAdapter(context, new MEmotionClickListener()));
        }
        ekBar.addOnFuncKeyBoardListener(new OnFuncKeyBoardListeners(ekBar));
        simpleAppsVoiceView = new ItemGridAppsVoiceView(context);
        simpleAppsVoiceView.setVoiceSendMsgListener(new VoiceSendMsgListeners(ekBar));
        simpleAppsVoiceView.setVisibility(View.GONE);
        ekBar.addFuncView(7, simpleAppsVoiceView);
        // The size listener is a no-op, so a size change of the chat field has no effect here.
        ekBar.getEtChat().setOnSizeChangedListener(new OnSizeChangedListeners());
        ekBar.getBtnSend().setOnClickListener(new BtnSendOnclickListeners());
        // With fag false, both reply panels start hidden and appear only through setVisable or a
        // function-layout pop after requestFouse(true).
        if(!fag){
            setGone(ekBar);
        }
        ekBar.setReplyItemClickListener(new ReplyItemClickListeners(context));

    }
    /**
     * Returns null before initEmoticonsKeyBoardBar has run.
     */
    public CommonSelectResult getCommonSelectResult(){
        return currentEkBar!=null?currentEkBar.getSelectLinkResult():null;
    }

    public EmoticonsEditText getReplyEtChat(){
        return  currentEkBar!=null?currentEkBar.getEtChat():null;
    }
    public void setInitPageSetAdapter(){
        if(sCommonPageSetAdapter==null){
            // Builds the adapter with a null context.
            sCommonPageSetAdapter=ReplyCommonUtils.getCommonAdapter(null, new MEmotionClickListener());
        }
    }
    public void setAtinit(boolean Multi, int comanpyID, BaseFragment fragments, int resultCodes){
        if(currentEkBar!=null){
            currentEkBar.setAtInit(Multi,comanpyID,fragments,resultCodes);
        }
    }
    public void setAtinit(boolean Multi,int comanpyID, Activity fragments,int resultCodes){
        if(currentEkBar!=null){
            currentEkBar.setAtInit(Multi,comanpyID,fragments,resultCodes);
        }
    }
    /**
     * The flag is stored even with no bar, so a later pop still honours it. Focus is then forced
     * onto the chat field.
     */
    public void requestFouse(boolean fag) {
        isgoneFouces=fag;
        if(currentEkBar!=null){
            currentEkBar.getEtChat().setFocusable(true);
            currentEkBar.getEtChat().setFocusableInTouchMode(true);
            currentEkBar.getEtChat().requestFocus();
        }
    }
    public void setVisable(final EmoticonsKeyBoardWithSend ekBar)
    {
        ekBar.getReply_linearlayou_visable_gone().setVisibility(View.VISIBLE);
        ekBar.getReply_relative_visable_gone().setVisibility(View.VISIBLE);
    }
    public void setGone(final EmoticonsKeyBoardWithSend ekBar){
        ekBar.getReply_linearlayou_visable_gone().setVisibility(View.GONE);
        ekBar.getReply_relative_visable_gone().setVisibility(View.GONE);
    }
    public void setItemVisableCheckable(int posiotion,int visable, boolean Checkable){
        if(currentEkBar!=null){
            currentEkBar.setItemVisableCheckable(posiotion,visable,Checkable);
        }
    }
    public void show(){
        if(currentEkBar!=null){
            LogUtils.I("dev","回复框show");
            // Shows the soft keyboard through the application context. requestFouse(true) then
            // ensures the next function-layout pop reveals the reply panels.
            KeyBoardUtils.inputShow(SpdApplication.mContext);
            requestFouse(true);
        }else{
            LogUtils.I("dev","(currentEkBar == null)");
        }
    }
    public void dismiss(){
        if(currentEkBar!=null){
            // Clearing isgone before reset lets the close callback hide the panels again.
            isgone=false;
            currentEkBar.reset();
        }
    }
    /**
     * Only raises isgone, so the next function-layout close keeps the panels visible. Nothing is
     * reset.
     */
    public void dismiss2(){
        if(currentEkBar!=null){
            isgone=true;
        }
    }
    public void onPause() {
        if(currentEkBar!=null){
            currentEkBar.reset();
        }
    }
    public void onDestroy() {

    }
    private void OnSendBtnClick(String msg) {
        // Empty or null text does nothing. Otherwise the only effect is asking the scroll listener
        // to scroll to the bottom.
        if(!TextUtils.isEmpty(msg) ) {

            scrollToBottom();
        }
    }
    private void OnSendImage(String image) {
        if(!TextUtils.isEmpty(image)) {
            // Adds the "[img]" prefix to the icon URI, so a URI "a.png" becomes "[img]a.png".
            OnSendBtnClick("[img]"+image);
        }
    }
    private void scrollToBottom() {
        if(mScrollToBottomClickListener!=null) {
            mScrollToBottomClickListener.scrollToBottom();
        }
    }
    public void setSendButtionMsgClickListener(SendButtionMsgClickListener sendButtionMsgClickListener){
        mSendButtionMsgClickListener=sendButtionMsgClickListener;
    }
    public void setReplyVisableListener(ReplyVisableListener replyVisableListener){
        mReplyVisableListener =replyVisableListener;
    }
    public void setScrollToBottomClickListener(ScrollToBottomListener scrollToBottomClickListener){
        mScrollToBottomClickListener=scrollToBottomClickListener;
    }

    class BtnSendOnclickListeners implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(mSendButtionMsgClickListener!=null){
                // Always passes an empty string. The listener must read the text itself, for
                // example through getReplyEtChat.
                mSendButtionMsgClickListener.onReceiveSendMsg("");
            }
        }
    }
    class OnSizeChangedListeners implements EmoticonsEditText.OnSizeChangedListener {

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
        }
    }
    class OnFuncKeyBoardListeners implements FuncLayout.OnFuncKeyBoardListener{
        EmoticonsKeyBoardWithSend ekBar;
        public OnFuncKeyBoardListeners(EmoticonsKeyBoardWithSend ekBar) {
            this.ekBar=ekBar;
        }


        @Override
        public void OnFuncPop(int height) {
            // Panels are shown only if focus was requested since the last unblocked close. The
            // listener is notified either way.
            if(isgoneFouces){
            setVisable(ekBar);
            }
            if(mReplyVisableListener !=null){
                mReplyVisableListener.OnReplyPop(height);
        }
            }

        @Override
        public void OnFuncClose() {
            // Unless dismiss2 or the voice item blocked it, closing hides the panels and drops the
            // focus flag. The listener is told in both cases.
            if(!isgone){
                isgoneFouces=false;
                setGone(ekBar);
            }
            if(mReplyVisableListener !=null){
                mReplyVisableListener.OnReplyClose();
            }

        }
    }
    class MEmotionClickListener implements EmoticonClickListener {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // Relies on currentEkBar set by initEmoticonsKeyBoardBar. The delete key removes text
            // through ReplyCommonUtils.
            if (isDelBtn) {
                ReplyCommonUtils.delClick(currentEkBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // A big-image action sends the entity's icon URI. A non-EmoticonEntity object is
                // ignored.
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    // Text comes from an emoji's character or an entity's content. If it is empty,
                    // nothing is inserted.
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = currentEkBar.getEtChat().getSelectionStart();
                    Editable editable = currentEkBar.getEtChat().getText();
                    // Inserts at the selection start, so typing ":)" with the cursor at 2 in
                    // "abcd" gives "ab:)cd".
                    editable.insert(index, content);
                }
            }
        }

    }

    class VoiceSendMsgListeners implements VoiceSendMsgListener{
        EmoticonsKeyBoardWithSend ekBar;

        public VoiceSendMsgListeners(EmoticonsKeyBoardWithSend ekBar) {
            this.ekBar = ekBar;
        }

        @Override
        public void onReceiveVoiceMsg(String msg) {
            // Appends recognized text at the end, not at the cursor. For "ab" plus "cd", the field
            // becomes "abcd" and the cursor moves to 4.
            ekBar.getEtChat().setText(ekBar.getEtChat().getText().toString()+ msg);
            ekBar.getEtChat().setSelection(ekBar.getEtChat().getText().length());
        }

        @Override
        public void onReceiveVoiceFilePath(String msg) {

        }
    }

    class ReplyItemClickListeners implements ReplyItemClickListener{
        Context context;

        public ReplyItemClickListeners(Context context) {
            this.context = context;
        }

        @Override
        public void onItemOnClick(int postion) {
            switch (postion){
                // Positions 0 and 2 only lift the close block, so the next close hides the panels
                // again.
                case 0:
                    isgone=false;
                    break;
                case 1:
                    //语音
                    if (!checkPermission(context,3)) {
                        checkAUDIOPermission(context,3);
                    } else {
                        dismiss2();
                        simpleAppsVoiceView.click();
                        KeyBoardUtils.inputLose(context,simpleAppsVoiceView);
                    }
                    // Permission 4 is checked and requested separately, whatever happened with
                    // permission 3.
                    if (!checkPermission(context,4)) {
                        checkAUDIOPermission(context,4);
                    }
                    break;
                case 2:
                    isgone=false;
                    break;
            }
        }
    }

    /**
     * Registers a listener on the activity before the request. Only a refusal has a visible
     * effect: a toast saying the permission was denied.
     */
    private static void checkAUDIOPermission(final Context context, int permissionCode) {
        ((BaseActivity)context).setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(context,"您拒绝了该权限");
            }

            @Override
            public void onShowPermissionRationale() {

            }
        });


        ((BaseActivity)context).checkPermission(true,permissionCode);
    }

    private static boolean checkPermission(Context context, int permissionCode) {

        // Maps the code to a permission name through PermissionUtils and asks the activity. The
        // cast fails unless the context is a BaseActivity.
        boolean havePermission = ((BaseActivity)context).checkPermission(PermissionUtils.getPermissionName(permissionCode));

        return havePermission;
    }

}
