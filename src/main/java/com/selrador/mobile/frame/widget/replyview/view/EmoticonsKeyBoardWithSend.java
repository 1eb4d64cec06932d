/*
 * Builds a chat reply bar with a text field that takes emoticons, a send button whose background
 * follows whether text is present, three panel buttons, and a FuncLayout that switches between the
 * soft keyboard and extra panels. The constructor inflates the layout into itself, binds the views
 * and then installs listeners, so every view exists before any callback runs. As pager, toolbar
 * and indicator listener, it keeps the emoticon pages, their dots and their toolbar in step.
 * Keyboard and back-key callbacks reset or highlight the three button icons to match the panel
 * that is shown. Hosts configure the @ selection with setAtInit and get button positions through a
 * ReplyItemClickListener.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyItemClickListener;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.EmoticonsToolBarView;
import sj.keyboard.widget.FuncLayout;

/**
 回复对话框的控件
 */

public class EmoticonsKeyBoardWithSend extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {
    int resultCode;
    public CommonSelectResult selectLinkResult;
    public EmoticonsKeyBoardWithSend(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.reply_view_keyboard_with_send, this);
        // Binding must come before initView and initFuncView, because both use etChat and lyKvml.
        ButterKnife.bind(this,view);
        initView();
        initFuncView();
    }

    View view;
    protected LayoutInflater mInflater;
    protected ReplyEmoticonsToolBarView mEmoticonsToolBarView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsFuncView mEmoticonsFuncView;
    @Bind(R.id.reply_relative_visable_gone) RelativeLayout reply_relative_visable_gone;
    @Bind(R.id.reply_linearlayou_visable_gone) LinearLayout reply_linearlayou_visable_gone;
    @Bind(R.id.et_chat) EmoticonsEditText etChat;
    @Bind(R.id.btn_send) TextView btnSend;
    @Bind(R.id.btn_hongbao) ImageView btnHongbao;
    @Bind(R.id.btn_emoticon) ImageView btnEmoticon;
    @Bind(R.id.btn_plug) ImageView btnPlug;
    @Bind(R.id.ly_kvml)  FuncLayout lyKvml ;
    BaseFragment fragment;
    Activity activity;
    ReplyItemClickListener mReplyItemClickListener;
    /**
     * Height in dp for the panels the buttons open; dip2px scales it, so 256 dp on a 2.0-density
     * screen becomes 512 px.
     */
    public final int APPS_HEIGHT = 256;

    /**
     * Keys for panels in lyKvml. Only key 6 gets a view in this class, and onFuncChange maps each
     * key to the icon it highlights.
     */
    public static final int FUNC_TYPE_EMOTICON = 6;
    public static final int FUNC_TYPE_HONGBAO = 5;
    public static final int FUNC_TYPE_PLUG = 7;
    public static final int RESULT_AT = 1005;
    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }
    protected View inflateFunc() {
        return mInflater.inflate(R.layout.reply_view_emoticon, null);
    }
    /**
     * The panel is added to lyKvml before the findViewById calls, because those ids live inside
     * the inflated panel and can only be found once it is a descendant of this view.
     */
    protected void initEmoticonFuncView() {
        View emoticonView = inflateFunc();
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, emoticonView);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (ReplyEmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }
    protected void initView() {
        etChat.setOnBackKeyClickListener(this);
    }
    protected void initEditView() {
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores focusability on touch if it was removed. Returning false lets the text
                // field still handle the touch itself, such as placing the cursor.
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The tag on btnSend holds true for non-empty text and false for empty text; it
                // stays null until the text first changes.
                if (!TextUtils.isEmpty(editable)) {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg);
                    btnSend.setTag(true);
                } else {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg_disable);
                    btnSend.setTag(false);
                }
            }
        });
    }

    /**
     * Positions passed to replyItemClick match setItemVisableCheckable: 0 is the emoticon button,
     * 1 the plug button and 2 this one. atclick runs last here, so its reset closes the keyboard
     * and hides the panel toggled above before the selection screen opens.
     */
    @OnClick(R.id.btn_hongbao)  void btn_hongbao(){
        toggleFuncView(6);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        atclick();
        replyItemClick(2);
    }
    @OnClick(R.id.btn_emoticon) void btn_emoticon(){
        toggleFuncView(6);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        replyItemClick(0);
    }
    @OnClick(R.id.btn_plug) void btn_plug(){
        toggleFuncView(6);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        replyItemClick(1);
    }
    /**
     * Set by onBackKeyClick when the text field's back press has already reset the panel.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Swallows exactly one back event after that reset and clears the flag, so the
                // same press does not also reach the host. Otherwise, back first closes a visible
                // panel, and it passes to the parent only when no panel is shown.
                if (mDispatchKeyEventPreImeLock) {
                    mDispatchKeyEventPreImeLock = false;
                    return true;
                }
                if (lyKvml.isShown()) {
                    reset();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void onFuncChange(int key) {
        // All icons are cleared first, so at most one stays highlighted. A key that matches no
        // case, such as Integer.MIN_VALUE from OnSoftPop, leaves all three in their normal look.
        resetIcon();
        switch (key) {
            case FUNC_TYPE_HONGBAO:
                btnHongbao.setImageResource(R.mipmap.reply_at_press);
                break;
            case FUNC_TYPE_PLUG:
                btnPlug.setImageResource(R.mipmap.reply_voice_press);
                break;
            case FUNC_TYPE_EMOTICON:
                btnEmoticon.setImageResource(R.mipmap.reply_face_press);
                break;
        }
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        lyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        lyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If only the keyboard was showing when it closed, the bar resets; if a panel took the
        // keyboard's place, that panel's icon is highlighted.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    protected void toggleFuncView(int key) {
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    /**
     * The cast needs the layout params of lyKvml to be LinearLayout.LayoutParams, or it throws
     * ClassCastException. The base class's OnSoftPop is called directly, so this class's override,
     * which would show lyKvml and clear the icons, is skipped.
     */
    protected void setFuncViewHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        super.OnSoftPop(height);
    }
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        resetIcon();
    }
    /**
     * Like reset, but leaves the soft keyboard as it is.
     */
    public void reset2() {
        lyKvml.hideAllFuncView();
        resetIcon();
    }
    public void resetIcon(){
        btnHongbao.setImageResource(R.drawable.reply_skin_aio_panel_at);
        btnEmoticon.setImageResource(R.drawable.reply_skin_aio_panel_emotion);
        btnPlug.setImageResource(R.drawable.reply_skin_aio_panel_voice);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    /**
     * A null adapter adds no toolbar items but is still handed to the pager; otherwise each page
     * set gets one toolbar button, in list order.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }
    public void addFuncView(int type, View view) {
        lyKvml.addFuncView(type, view);
    }
    public RelativeLayout getReply_relative_visable_gone() {
        return reply_relative_visable_gone;
    }
    public LinearLayout getReply_linearlayou_visable_gone() {
        return reply_linearlayou_visable_gone;
    }
    public View getView() {
        return view;
    }
    public TextView getBtnSend() {
        return btnSend;
    }
    public EmoticonsEditText getEtChat(){return etChat;}
    public void setItemVisableCheckable(int posiotion,int visable,boolean Checkable){
        switch (posiotion){
            case 0:
                btnEmoticon.setClickable(Checkable);
                btnEmoticon.setVisibility(visable);
                break;
            case 1:
                btnPlug.setClickable(Checkable);
                btnPlug.setVisibility(visable);
                break;
            case 2:
                btnHongbao.setClickable(Checkable);
                btnHongbao.setVisibility(visable);
                break;
        }
    }
    /**
     * For example, Multi false with company 12 builds a colleague-only selection for company 12,
     * while Multi true or company 0 builds the wider selection with company 0 and a third group
     * list. Neither overload clears the host field the other one set, and atclick prefers fragment
     * when both are set.
     */
    public void setAtInit(boolean Multi,int comanpyID,BaseFragment fragments,int resultCodes){
        if(Multi==false&&comanpyID!=0){
            selectLinkResult=new CommonSelectResult(comanpyID, false,new String[]{"SELECT_COLLEAGUE"},new String[]{"MY_DEPT"});
        }else {
            selectLinkResult=new CommonSelectResult((0), false,new String[]{"SELECT_COMMON","SELECT_COLLEAGUE"},new String[]{"MY_DEPT"},new String[]{"FRIEND","COMPANY","COMMON"});
        }
        fragment=fragments;
        resultCode=resultCodes;
    }
    public void setAtInit(boolean Multi,int comanpyID,Activity fragments,int resultCodes){
        if(Multi==false&&comanpyID!=0){
            selectLinkResult=new CommonSelectResult(comanpyID, false,new String[]{"SELECT_COLLEAGUE"},new String[]{"MY_DEPT"});
        }else {
            selectLinkResult=new CommonSelectResult((0), false,new String[]{"SELECT_COMMON","SELECT_COLLEAGUE"},new String[]{"MY_DEPT"},new String[]{"FRIEND","COMPANY","COMMON"});
        }
        activity=fragments;
        resultCode=resultCodes;
    }

    public CommonSelectResult getSelectLinkResult() {
        return selectLinkResult;
    }

    /**
     * reset runs even when no host was set, and in that case nothing opens. Otherwise the
     * selection screen is started with resultCode, so its result comes back to the host under that
     * code.
     */
    private void atclick(){
        reset();
        if(fragment!=null){
            StartUtils.GoForCommonSelectResult(fragment.getActivity(),fragment, selectLinkResult,resultCode);
        }else if(activity!=null){
            StartUtils.GoForCommonSelectResult(activity,null, selectLinkResult,resultCode);
        }
    }

    public void setReplyItemClickListener(ReplyItemClickListener mListenerList){
        this.mReplyItemClickListener=mListenerList;
    }
    /**
     * Without a listener, the click position is dropped.
     */
    public void replyItemClick(int position){
        if(mReplyItemClickListener!=null){
            mReplyItemClickListener.onItemOnClick(position);
        }
    }

}
