/*
 * Runs the bottom input bar of the note editor: a row of five toggle buttons above a container
 * that swaps between registered panels. The constructor inflates the layout, binds the buttons,
 * then builds four panels and registers each in layoutFunc under a FUNC_TYPE key. A button click
 * leaves only that button checked. The text, record and add buttons then show their panel and hide
 * the soft keyboard; voice and picture instead close everything and hand off. setListener passes
 * one InputClickListener to all panels, so results from every panel arrive at the same object.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.ClickPositionInfo;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.ToggleImageButton;
import com.selrador.mobile.frame.widget.replyview.listener.PlusGridViewItemListener;
import com.selrador.mobile.frame.widget.replyview.listener.RecordPathMsgListener;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.frame.widget.replyview.view.ItemAppsGridView;
import com.selrador.mobile.frame.widget.replyview.view.ItemAppsRecordView;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppBean;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppsVoiceView;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;

import java.util.ArrayList;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.FuncLayout;

/**
 * @description 新建笔记输入控件
 */
public class NoteCreateInputView extends AutoHeightLayout {

    /**
     * These values are the keys passed to layoutFunc.addFuncView and showFuncView; FUNC_TYPE_PIC
     * is never registered, because clickPic hands off to the listener instead of showing a panel.
     */
    public static final int FUNC_TYPE_TEXT = 0X01; //文本输入
    public static final int FUNC_TYPE_RECORD = 0X02; //录音模块
    public static final int FUNC_TYPE_VOICE_TEXT = 0X03;//语音转文本
    public static final int FUNC_TYPE_PIC = 0X04;//图片模块
    public static final int FUNC_TYPE_ADD = 0X05;//更多模块


    /**
     * Ids carried by the grid items built in getMoreData, one per item.
     */
    public static final int MORE_TYPE_FILE = 100; //文件
    public static final int MORE_TYPE_TIPS = 200; //提醒
    public static final int MORE_TYPE_LOCATION = 300; //位置
    public static final int MORE_TYPE_LAB = 400; //标签

    private TextTypeFuncView textTypeFuncView;
    private ItemAppsGridView moreView;
    private ItemAppsRecordView recordView;
    private ItemGridAppsVoiceView voiceView;
    private InputClickListener listener;

    @Bind(R.id.icon_note_txt_type)
    ToggleImageButton imgTxtType;
    @Bind(R.id.icon_note_record)
    ToggleImageButton imgRecord;
    @Bind(R.id.icon_note_voice_txt)
    ToggleImageButton imgVoiceTxt;
    @Bind(R.id.icon_note_pic)
    ToggleImageButton imgPic;
    @Bind(R.id.icon_note_add)
    ToggleImageButton imgAdd;

    @Bind(R.id.icon_note_funcLayout)
    FuncLayout layoutFunc;


    /**
     * init must run before initFuncView, because initFuncView adds panels to layoutFunc, which
     * stays null until ButterKnife.bind in init. The one constructor takes an AttributeSet, as
     * used when the view is inflated from layout XML.
     */
    public NoteCreateInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initFuncView();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, so
        // ButterKnife.bind(this) can then find the button and container ids among them.
        inflater.inflate(R.layout.view_note_keyboard,this);
        ButterKnife.bind(this);
    }

    /**
     * The panels are created without listeners; setListener wires them afterwards.
     */
    private void initFuncView() {
        //创建文本输入模块
        textTypeFuncView = new TextTypeFuncView(getContext());
        layoutFunc.addFuncView(FUNC_TYPE_TEXT, textTypeFuncView);

        //创建更多应用
        moreView = new ItemAppsGridView(getContext());
        moreView.setDataList(getMoreData());
        layoutFunc.addFuncView(FUNC_TYPE_ADD, moreView);

        //创建录音模块
        recordView = new ItemAppsRecordView(getContext());
        layoutFunc.addFuncView(FUNC_TYPE_RECORD, recordView);

        //语音转化文本
        voiceView = new ItemGridAppsVoiceView(getContext());
        layoutFunc.addFuncView(FUNC_TYPE_VOICE_TEXT,voiceView);
    }

    /**
     * Items appear in insertion order (file, remind, location, tag), each with its MORE_TYPE id,
     * an icon and a label.
     */
    private ArrayList<ItemGridAppBean> getMoreData() {
        ArrayList<ItemGridAppBean> gridAppBeen = new ArrayList<>();
        gridAppBeen.add(new ItemGridAppBean(MORE_TYPE_FILE,R.mipmap.reply_file,"文件"));
        gridAppBeen.add(new ItemGridAppBean(MORE_TYPE_TIPS,R.mipmap.icon_note_remind,"提醒"));
        gridAppBeen.add(new ItemGridAppBean(MORE_TYPE_LOCATION,R.mipmap.icon_note_location,"位置"));
        gridAppBeen.add(new ItemGridAppBean(MORE_TYPE_LAB,R.mipmap.reply_fag,"标签"));
        return gridAppBeen;
    }

    /**
     * Passes each measured soft keyboard height on to layoutFunc, so the container is sized from
     * the keyboard.
     */
    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        layoutFunc.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        layoutFunc.setVisibility(true);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // When the keyboard closes and layoutFunc reports that only the keyboard was showing, with
        // no panel open, reset hides the container. If a panel is open, it stays.
        if (layoutFunc.isOnlyShowSoftKeyboard()) {
            reset();
        }
    }

    /**
     * Closes the keyboard and hides every panel, but leaves the buttons' checked states untouched;
     * unChecked handles those.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        layoutFunc.hideAllFuncView();
    }


    @OnClick(R.id.icon_note_txt_type)
    public void clickTypeText() {
        // This button toggles instead of being forced on. On the first tap it becomes checked and
        // the text panel shows with the keyboard hidden. On a second tap it becomes unchecked,
        // showFuncView still runs, and the keyboard is then reopened below.
        imgTxtType.toggle();
        imgRecord.setChecked(false);
        imgVoiceTxt.setChecked(false);
        imgPic.setChecked(false);
        imgAdd.setChecked(false);
        showFuncView(FUNC_TYPE_TEXT);
        // This must come after showFuncView, which hides the keyboard; calling inputShow earlier
        // would be undone.
        if (!imgTxtType.isChecked()) {//处于遮罩状态
            KeyBoardUtils.inputShow(getContext());
        }
    }

    @OnClick(R.id.icon_note_add)
    public void clickAdd() {
        //添加模块
        selectCurrentItem(imgAdd);
        showFuncView(FUNC_TYPE_ADD);
    }

    @OnClick(R.id.icon_note_record)
    public void clickRecord() {
        selectCurrentItem(imgRecord);
        showFuncView(FUNC_TYPE_RECORD);
    }

    @OnClick(R.id.icon_note_voice_txt)
    public void clickVoice2Txt() {
        //语音转化文本
        selectCurrentItem(imgVoiceTxt);
        // Runs after the button is checked, so the keyboard and all panels close while the button
        // stays checked. The registered voice panel is not shown; only its click() is called.
        reset();
        if (voiceView != null) {
            voiceView.click();
        }
    }

    @OnClick(R.id.icon_note_pic)
    public void clickPic() {
        selectCurrentItem(imgPic);
        // As with voice, panels and keyboard close and the button stays checked; the picture
        // action is left entirely to the listener, and nothing happens if none is set.
        reset();
        if (listener != null) {
            listener.clickPic();
        }
    }


    /**
     * Clearing all five first and then checking one leaves exactly this button checked.
     */
    private void selectCurrentItem(ToggleImageButton img) {
        unChecked();
        img.setChecked(true);
    }

    /**
     * 将Button全取消选中
     */
    public void unChecked() {
        imgTxtType.setChecked(false);
        imgRecord.setChecked(false);
        imgVoiceTxt.setChecked(false);
        imgPic.setChecked(false);
        imgAdd.setChecked(false);
    }


    /**
     * The container is made visible before the panel is switched, and the keyboard is hidden last,
     * with layoutFunc passed as the view.
     */
    private void showFuncView(int viewType) {
        layoutFunc.setVisibility(true);
        layoutFunc.showFuncView(viewType);
        //隐藏键盘
        KeyBoardUtils.inputLose(getContext(), layoutFunc);
    }


    /**
     * All four panels receive the same object, which works because InputClickListener implements
     * each of their listener interfaces. Passing null stores null here as well, so clickPic then
     * does nothing.
     */
    public void setListener(InputClickListener listener) {
        this.listener = listener;
        textTypeFuncView.setListener(this.listener);
        recordView.setRecordPathMsgListener(this.listener);
        voiceView.setVoiceSendMsgListener(this.listener);
        moreView.setSimpleGridViewItemListener(this.listener);
    }

    public TextTypeFuncView getTextTypeFuncView() {
        return textTypeFuncView;
    }

    /**
     * Every callback has an empty body, so a caller subclasses this and overrides only the ones it
     * needs. The two onReceiveVoiceFilePath overloads differ: one gets only a path, the other also
     * a file name and a recorded duration.
     */
    public static class InputClickListener implements VoiceSendMsgListener, PlusGridViewItemListener, TextTypeFuncView.TextTypeClickListener, RecordPathMsgListener {

        @Override public void onReceiveVoiceMsg(String voiceTxt) {

        }

        @Override public void onReceiveVoiceFilePath(String filePath) {

        }

        @Override public void onItemOnClick(ArrayList<ItemGridAppBean> mAppBeanList, int postion) {

        }

        /**
         * 图片显示
         */
        public void clickPic() {

        }

        @Override public void textClickInfo(ClickPositionInfo clickPositionInfo) {

        }

        @Override public void onReceiveVoiceFilePath(String filePath, String fileName, int recordDuriation) {

        }
    }
}
