/*
 * Provides an input bar with an emoticon panel and no send button, built on AutoHeightLayout,
 * whose function area (lyKvml) shares space with the soft keyboard. Each button toggles a panel in
 * lyKvml, sizes it, and reports its index to a static ReplyItemClickListener. The at button
 * instead starts a selection screen from the fragment given to setAtInit. Soft-keyboard callbacks,
 * back-key handling and onFuncChange work together so that exactly one button icon at most shows
 * its pressed image. reset closes the keyboard, hides all panels and restores the normal icons.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class EmoticonsKeyBoardNoSend extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {
    @Bind(R.id.reply_relative_visable_gone)
    RelativeLayout reply_relative_visable_gone;
    @Bind(R.id.et_chat)
    EmoticonsEditText etChat;
    @Bind(R.id.btn_emoticon)
    ImageView btnEmoticon;
    @Bind(R.id.btn_record)
    ImageView btnRecord;
    @Bind(R.id.btn_voice)
    ImageView btnVoice;
    @Bind(R.id.btn_at)
    ImageView btnAt;
    @Bind(R.id.btn_plus)
    ImageView btnPlus;
    @Bind(R.id.ly_kvml)
    FuncLayout lyKvml;
    @Bind(R.id.reply_linearlayou_visable_gone)
    LinearLayout reply_linearlayou_visable_gone;

    /**
     * These keys pick panels in lyKvml and cases in onFuncChange. Only FUNC_TYPE_EMOTICON gets a
     * view here, and other keys depend on addFuncView.
     */
    public static final int
            FUNC_TYPE_EMOTICON = 1,
            FUNC_TYPE_RECORD = 2,
            FUNC_TYPE_VOICE = 3,
            FUNC_TYPE_AT = 4,
            FUNC_TYPE_PLUS = 5;

    /**
     * This is kept apart from resultCode, which setAtInit supplies and atclick uses.
     */
    public static final int RESULT_AT = 1005;
    public CommonSelectResult selectLinkResult;

    /**
     * Because the field is static, a listener set through any instance replaces it for every
     * instance.
     */
    public static ReplyItemClickListener mReplyItemClickListener = null;

    protected LayoutInflater mInflater;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected ReplyEmoticonsToolBarView mEmoticonsToolBarView;
    /**
     * onBackKeyClick sets this flag so that the back key that follows in dispatchKeyEvent is
     * consumed once, instead of closing the panel twice or leaving the screen.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    EmoticonsEditText currentetChat;
    View view;
    int resultCode;
    BaseFragment fragment;
    /**
     * The value is a count handed to EmoticonsKeyboardUtils.dip2px before it becomes the panel
     * height. getRelyHeight returns it without that conversion.
     */
    public final int APPS_HEIGHT = 256;  //更多的height

    public EmoticonsKeyBoardNoSend(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated straight into this view, so the views found below belong to the
        // keyboard itself.
        view = mInflater.inflate(R.layout.reply_view_keyboard_no_send, this);
        // Binding has to happen before initView and initFuncView, because both read etChat and
        // lyKvml.
        ButterKnife.bind(this, view);

        initView();
        initFuncView();
    }

    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }


    /**
     * 根据不同的模式，建立不同的FuncView，如果需要表情以外的功能，只需重写inflateFunc方法。
     */
    protected View inflateFunc() {
        // The null parent leaves the view without layout params from a parent. lyKvml.addFuncView
        // then attaches it.
        return mInflater.inflate(R.layout.reply_view_emoticon, null);
    }

    protected void initEmoticonFuncView() {
        View keyboardView = inflateFunc();
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, keyboardView);
        // These lookups only succeed after addFuncView has put the inflated panel under this view.
        // Moving them above that call would return null.
        mEmoticonsFuncView = ((EmoticonsFuncView) findViewById(R.id.view_epv));
        mEmoticonsIndicatorView = ((EmoticonsIndicatorView) findViewById(R.id.view_eiv));
        mEmoticonsToolBarView = ((ReplyEmoticonsToolBarView) findViewById(R.id.view_etv));
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    protected void initView(final EmoticonsEditText etChat) {
        etChat.setOnBackKeyClickListener(this);
    }


    protected void initEditView(final EmoticonsEditText etChat) {
        // When the field is not focused, the first touch makes it focusable. Returning false lets
        // the edit text still handle the touch itself.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    protected void initView() {

        etChat.setOnBackKeyClickListener(this);
    }


    protected void initEditView() {
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Each panel button toggles its panel, fixes the function-area height, and reports its index,
     * which matches the positions used by setItemVisableCheckable.
     */
    @OnClick(R.id.btn_emoticon)
    void btn_emoticon() {
        toggleFuncView(FUNC_TYPE_EMOTICON);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        replyItemClick(0);
    }

    @OnClick(R.id.btn_record)
    void btn_record() {
        toggleFuncView(FUNC_TYPE_RECORD);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        replyItemClick(1);
    }

    @OnClick(R.id.btn_voice)
    void btn_voice() {
        toggleFuncView(FUNC_TYPE_VOICE);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        replyItemClick(2);
    }

    @OnClick(R.id.btn_at)
    void btn_at() {
        // The at button does not toggle a panel or call replyItemClick. It only starts the
        // selection screen.
        atclick();
    }

    @OnClick(R.id.btn_plus)
    void btn_plug() {
        toggleFuncView(FUNC_TYPE_PLUS);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        replyItemClick(4);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // Only the back key is intercepted. Every other key goes to the parent's handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (mDispatchKeyEventPreImeLock) {
                    mDispatchKeyEventPreImeLock = false;
                    handled = true;
                } else if (lyKvml.isShown()) {
                    reset();
                    handled = true;
                } else {
                    handled = super.dispatchKeyEvent(event);
                }
                break;
            default:
                handled = super.dispatchKeyEvent(event);
                break;
        }
        return handled;
    }

    @Override
    public void onFuncChange(int key) {
        // Icons are reset first, so at most one button ends up showing its pressed image. A key
        // with no case, such as Integer.MIN_VALUE from OnSoftPop, leaves all icons normal.
        resetIcon();
        switch (key) {
            case FUNC_TYPE_EMOTICON:
                btnEmoticon.setImageResource(R.mipmap.reply_face_press);
                break;
            case FUNC_TYPE_RECORD:
                btnRecord.setImageResource(R.mipmap.reply_word_press);
                break;
            case FUNC_TYPE_VOICE:
                btnVoice.setImageResource(R.mipmap.reply_voice_press);
                break;
            case FUNC_TYPE_AT:
                btnAt.setImageResource(R.mipmap.reply_at_press);
                break;
            case FUNC_TYPE_PLUS:
                btnPlus.setImageResource(R.mipmap.reply_plus_press);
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
        lyKvml.updateHeight(height);
        // When the soft keyboard opens, the area resizes to its height and stays visible, and no
        // panel button is highlighted.
        lyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If the area only held the keyboard, everything is closed. Otherwise the open panel's
        // button is highlighted again.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    /**
     * 表情栏切换时回调
     *
     * @param pageSetEntity
     */
    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * 表情页切换时回调
     *
     * @param position      当前页数
     * @param pageSetEntity 当前表情栏
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    /**
     * 表情页切换时回调
     *
     * @param oldPosition   原表情页的position
     * @param newPosition   新表情页的position
     * @param pageSetEntity
     */
    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    /**
     * 底部工具栏按钮点击事件
     *
     * @param pageSetEntity
     */
    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // This does nothing when the area is hidden, so the lock is set only when a back press
        // really closed something.
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    protected void toggleFuncView(int key, EmoticonsEditText etChat) {
        // isSoftKeyboardPop is passed along so lyKvml knows whether the keyboard is showing while
        // it switches panels.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    /**
     * 内部调用，主要用于表情、更多切换
     */
    protected void toggleFuncView(int key) {
        // This uses the bound etChat field, not currentetChat, even after setCurrentetChat has
        // run.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    /**
     * 设置功能区域高度
     */
    protected void setFuncViewHeight(int height) {
        // The cast needs lyKvml's parent in the layout to be a LinearLayout, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        // This calls the base OnSoftPop directly, so the override above does not run and the icon
        // reset and visibility change it makes are skipped.
        super.OnSoftPop(height);
    }

    public void reset() {
        // Closing the keyboard, then hiding the panels, then restoring the icons leaves no panel
        // or pressed icon behind.
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        resetIcon();
    }

    public void resetIcon() {
        btnEmoticon.setImageResource(R.drawable.reply_skin_aio_panel_emotion);
        btnRecord.setImageResource(R.drawable.reply_skin_aio_panel_record);
        btnVoice.setImageResource(R.drawable.reply_skin_aio_panel_voice);
        btnAt.setImageResource(R.drawable.reply_skin_aio_panel_at);
        btnPlus.setImageResource(R.drawable.reply_skin_aio_panel_plus);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        // A null adapter or a null list adds no toolbar items, yet the adapter, even when null, is
        // still passed to mEmoticonsFuncView.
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

    public EmoticonsEditText getCurrentetChat() {
        return currentetChat;
    }

    public void setCurrentetChat(EmoticonsEditText currentetChat) {
        // The supplied field gets the same back-key and touch handling as etChat. Calling this
        // twice on one field adds a second TextWatcher.
        this.currentetChat = currentetChat;
        initView(currentetChat);
        initEditView(currentetChat);
    }

    public LinearLayout getReply_linearlayou_visable_gone() {
        return reply_linearlayou_visable_gone;
    }

    public RelativeLayout getReply_relativelayout_visable_gone() {
        return reply_relative_visable_gone;
    }

    /**
     * 根据itemPosiotion设置 item的visable  clickable
     */
    public void setItemVisableCheckable(int posiotion, int visable, boolean Checkable) {
        // Positions 0 to 4 map to the emoticon, record, voice, at and plus buttons, and any other
        // value changes nothing. visable takes View visibility constants.
        switch (posiotion) {
            case 0:
                btnEmoticon.setClickable(Checkable);
                btnEmoticon.setVisibility(visable);
                break;
            case 1:
                btnRecord.setClickable(Checkable);
                btnRecord.setVisibility(visable);
                break;
            case 2:
                btnVoice.setClickable(Checkable);
                btnVoice.setVisibility(visable);
                break;
            case 3:
                btnAt.setClickable(Checkable);
                btnAt.setVisibility(visable);
                break;
            case 4:
                btnPlus.setClickable(Checkable);
                btnPlus.setVisibility(visable);
                break;
        }
    }

    /**
     * 对at的一些数据的初始化
     *
     * @param Multi       为true时不限定公司
     * @param comanpyID   公司ID
     * @param fragments
     * @param resultCodes 回调code
     */
    public void setAtInit(boolean Multi, int comanpyID, BaseFragment fragments, int resultCodes) {

        // For example, setAtInit(false, 42, f, 7) takes the else branch, limited to company 42,
        // with no third string array. Passing Multi true or company 0 gives company 0 plus the
        // extra array.
        if (Multi || comanpyID == 0) {
            selectLinkResult = new CommonSelectResult(0, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"}, new String[]{"MY_DEPT"}, new String[]{"FRIEND", "COMPANY", "COMMON"});
        } else {
            selectLinkResult = new CommonSelectResult(comanpyID, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"}, new String[]{"MY_DEPT"});
        }

        // Storing the fragment is what enables atclick. Until this has run, pressing the at button
        // does nothing.
        fragment = fragments;
        resultCode = resultCodes;
    }

    /**
     * 获得对应的结果
     */
    public CommonSelectResult getSelectLinkResult() {
        return selectLinkResult;

    }


    /**
     * 点击--传递数据到activity里
     */
    private void atclick() {
        if (fragment != null) {
            // The selection result goes back to the fragment under the resultCode from setAtInit,
            // with selectLinkResult describing what can be picked.
            StartUtils.GoForCommonSelectResult(fragment.getActivity(), fragment, selectLinkResult, resultCode);
        }
    }

    /**
     * 对点击item的回掉
     *
     * @param mListenerList
     */
    public void setReplyItemClickListener(ReplyItemClickListener mListenerList) {
        // Writing through this still sets the static field that all instances share.
        this.mReplyItemClickListener = mListenerList;
    }

    public void replyItemClick(int position) {
        // Without a listener, clicks only toggle panels and nothing is reported.
        if (mReplyItemClickListener != null) {
            mReplyItemClickListener.onItemOnClick(position);
        }
    }
    public int getRelyHeight(){
        return APPS_HEIGHT;
    }
}
