/*
 * A reusable title bar that inflates a fixed layout into itself, binds its child views, and shows
 * or hides left icon, left text, one or two title lines, and right icon or right text according to
 * a type number. With the attribute-set constructor, setAttrs reads the type and the texts,
 * colours and images from XML. It applies them through the same public setters callers use later.
 * Taps on the left, title and right areas go to an OnTitleListener, with a flag saying whether the
 * tap passed the double-click check. Without a listener, a left tap finishes the hosting Activity.
 * Every setter touches bound fields, so init must run first.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.checkutils.NoDoubleClickUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class CommonTitleView extends LinearLayout {
    /**
     * Copied from getId() in setAttrs only; it stays 0 when the one-argument constructor is used.
     */
    protected int ViewID;
    private OnTitleListener titleListener;
    protected Context context;

    /**
     * These fields are package-visible because the generated CommonTitleView$$ViewBinder assigns
     * them directly. They are null until init has run ButterKnife.bind.
     */
    @Bind(R.id.common_titleview_layout_ll_left_text)
    LinearLayout llLeftText;
    @Bind(R.id.common_titleview_layout_tv_left)
    TextView tvLeft;
    @Bind(R.id.common_titleview_layout_ll_left_img)
    LinearLayout llLeftImg;
    @Bind(R.id.common_titleview_layout_img_left)
    ImageView imgLeft;
    @Bind(R.id.common_titleview_layout_rl_title)
    RelativeLayout rlTvTitleLayout;
    @Bind(R.id.common_titleview_layout_ll_title)
    LinearLayout llTitle;
    @Bind(R.id.common_titleview_layout_tv_title)
    TextView tvTitle;
    @Bind(R.id.common_titleview_layout_img_title_arrow)
    ImageView imgDownArrow;
    @Bind(R.id.common_titleview_layout_tv_second_title)
    TextView tvSecondTitle;
    @Bind(R.id.common_titleview_layout_ll_right_text)
    LinearLayout llRightText;
    @Bind(R.id.common_titleview_layout_tv_right)
    TextView tvRight;
    @Bind(R.id.common_titleview_layout_ll_right_img)
    LinearLayout llRightImg;
    @Bind(R.id.common_titleview_layout_img_right)
    ImageView imgRight;
    @Bind(R.id.common_titleview_layout_ll_right_tv2)
    LinearLayout llRightTv2;
    @Bind(R.id.common_titleview_layout_tv_right_2)
    TextView tvRightText2;

    /**
     * Code-created instances skip setAttrs, so no type is applied. Visibility, texts and images
     * stay as the layout file defines them until initView and the setters are called.
     */
    public CommonTitleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // Must follow init, because setAttrs calls setters that dereference the bound views.
        setAttrs(attrs);
    }

    private void init() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views as children of this LinearLayout, which
        // is the tree ButterKnife.bind(this) then searches.
        mLayoutInflater.inflate(R.layout.common_titleview_layout, this);

        ButterKnife.bind(this);
    }

    /**
     * 初始化默认属性
     */
    private void setAttrs(AttributeSet attrs) {
        ViewID = getId();
        // Each attribute read below falls back to a default when absent. The defaults are blue
        // side texts, a black title, a gray second title, the back_arrow and create images,
        // arrow_down_blue for the title arrow, and the arrow hidden.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        //默认显示的是左图标+标题样式
        curViewType = ta.getInt(R.styleable.CommonTitleView_title_view_type, LEFT_ICON_AND_TITLE);

        // Runs before the texts and colours are set; initView only changes visibility, so texts
        // are still set on views the chosen type hides.
        initView(curViewType);

        int leftTextColor = ta.getColor(R.styleable.CommonTitleView_title_view_leftTextColor, context.getResources().getColor(R.color.common_style_blue));
        setLeftTextColor(leftTextColor);

        String leftTextStr = ta.getString(R.styleable.CommonTitleView_title_view_leftText);
        // An absent text attribute yields null, which setLeftTextStr turns into an empty string.
        setLeftTextStr(leftTextStr);

        int rightTextColor = ta.getColor(R.styleable.CommonTitleView_title_view_rightTextColor,  context.getResources().getColor(R.color.common_style_blue));
        setRightTextColor(rightTextColor);

        String rightTextStr = ta.getString(R.styleable.CommonTitleView_title_view_rightText);
        setRightTextStr(rightTextStr);

        int leftImgRsId = ta.getResourceId(R.styleable.CommonTitleView_title_view_leftImg, R.mipmap.back_arrow);
        setLeftImg(leftImgRsId);

        int rightImgRsId = ta.getResourceId(R.styleable.CommonTitleView_title_view_rightImg, R.mipmap.create);
        setRightImg(rightImgRsId);

        int titleColor = ta.getColor(R.styleable.CommonTitleView_title_view_titleTextColor, context.getResources().getColor(R.color.common_style_black));
        setTitleColor(titleColor);

        String titleStr = ta.getString(R.styleable.CommonTitleView_title_view_titleText);
        setTitleStr(titleStr);

        int secondTitleColor = ta.getColor(R.styleable.CommonTitleView_title_view_sndTitleTextColor, context.getResources().getColor(R.color.common_style_gray_hint_9));
        setSecondTitleColor(secondTitleColor);

        String secondTitleStr = ta.getString(R.styleable.CommonTitleView_title_view_sndTitleText);
        setSecondTitleStr(secondTitleStr);

        int titleDownArrowImg = ta.getResourceId(R.styleable.CommonTitleView_title_view_titleDownArrowImg, R.mipmap.arrow_down_blue);
        setTitleDownArrowImg(titleDownArrowImg);

        boolean isShowDownArrow = ta.getBoolean(R.styleable.CommonTitleView_title_view_showTitleDownArrow, false);
        // Defaults to false, so the title arrow is hidden unless the XML asks for it.
        setTitleDownArrow(isShowDownArrow);
    }

    /**
     * 根据不同的类型显示不同的界面
     * type：界面类型
     */
    protected int curViewType;
    /**
     * Every listed case sets all six of llLeftImg, llLeftText, tvTitle, tvSecondTitle, llRightImg
     * and llRightText, so the result depends only on type and not on earlier calls. llRightTv2 and
     * imgDownArrow are never touched. For example, type 3 shows the left icon, both title lines
     * and the right icon, and hides the left and right text.
     */
    public void initView(int type) {
        // Stored before the switch. An unknown type such as 13 is therefore still returned by
        // getCurViewType, even though the default branch changes no visibility.
        curViewType = type;
        switch (type) {
            //左图标+标题(默认)
            case LEFT_ICON_AND_TITLE:
                llLeftImg.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);

                tvSecondTitle.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                llRightText.setVisibility(View.GONE);
                break;
            //左图标+标题+右图标
            case LEFT_ICON_AND_TITLE_AND_RIGHT_ICON:
                llLeftImg.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                llRightImg.setVisibility(View.VISIBLE);

                tvSecondTitle.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                llRightText.setVisibility(View.GONE);
                break;
            //左图标+标题+右侧文字
            case LEFT_ICON_AND_TITLE_AND_RIGHT_TEXT:
                tvTitle.setVisibility(View.VISIBLE);
                llRightText.setVisibility(View.VISIBLE);
                llLeftImg.setVisibility(View.VISIBLE);

                tvSecondTitle.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                break;
            //左图标+标题+右图标(标题可以双行显示)
            case LEFT_ICON_AND_TWO_TITLE_AND_RIGHT_ICON:
                llLeftImg.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvSecondTitle.setVisibility(View.VISIBLE);
                llRightImg.setVisibility(View.VISIBLE);

                llLeftText.setVisibility(View.GONE);
                llRightText.setVisibility(View.GONE);
                break;
            //左图标+标题+右侧文字(标题可以双行显示)
            case LEFT_ICON_AND_TWO_TITLE_AND_RIGHT_TEXT:
                tvTitle.setVisibility(View.VISIBLE);
                tvSecondTitle.setVisibility(View.VISIBLE);
                llRightText.setVisibility(View.VISIBLE);
                llLeftImg.setVisibility(View.VISIBLE);

                llLeftText.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                break;
            //左图标+标题(标题可以双行显示)
            case LEFT_ICON_AND_TWO_TITLE:
                tvTitle.setVisibility(View.VISIBLE);
                tvSecondTitle.setVisibility(View.VISIBLE);
                llLeftImg.setVisibility(View.VISIBLE);

                llRightText.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                break;
            //左文字+标题(无右侧图标)
            case LEFT_TEXT_AND_TITLE:
                // Type 6 swaps the left icon for the left text container and leaves the right side
                // empty.
                llLeftText.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);

                llLeftImg.setVisibility(View.GONE);
                tvSecondTitle.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                llRightText.setVisibility(View.GONE);
                break;
            //左文字+标题+右文字
            case LEFT_TEXT_AND_TITLE_AND_RIGHT_TEXT:
                tvTitle.setVisibility(View.VISIBLE);
                llLeftText.setVisibility(View.VISIBLE);
                llRightText.setVisibility(View.VISIBLE);

                llLeftImg.setVisibility(View.GONE);
                tvSecondTitle.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                break;
            //左文字+标题+右文字(标题可以双行显示)
            case LEFT_TEXT_AND_TWO_TITLE_AND_RIGHT_TEXT:
                tvTitle.setVisibility(View.VISIBLE);
                tvSecondTitle.setVisibility(View.VISIBLE);
                llLeftText.setVisibility(View.VISIBLE);
                llRightText.setVisibility(View.VISIBLE);

                llLeftImg.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                break;
            //标题+右图标
            case TITLE_AND_RIGHT_ICON:
                tvTitle.setVisibility(View.VISIBLE);
                llRightImg.setVisibility(View.VISIBLE);

                tvSecondTitle.setVisibility(View.GONE);
                llLeftImg.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                llRightText.setVisibility(View.GONE);
                break;
            //标题+右侧文字
            case TITLE_AND_RIGHT_TEXT:
                tvTitle.setVisibility(View.VISIBLE);
                llRightText.setVisibility(View.VISIBLE);

                tvSecondTitle.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                llLeftImg.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                break;
            //只有标题
            case ONLY_TITLE:
                tvTitle.setVisibility(View.VISIBLE);

                tvSecondTitle.setVisibility(View.GONE);
                llRightImg.setVisibility(View.GONE);
                llLeftImg.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                llRightText.setVisibility(View.GONE);
                break;
            //两行标题
            case TWO_TITLE:
                // TWO_TITLE differs from ONLY_TITLE only in showing tvSecondTitle.
                tvSecondTitle.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);

                llRightImg.setVisibility(View.GONE);
                llLeftImg.setVisibility(View.GONE);
                llLeftText.setVisibility(View.GONE);
                llRightText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Values 0 to 12 are compared with the raw integer read from the title_view_type attribute, so
     * renumbering a constant changes what existing XML selects.
     */
    public static final int LEFT_ICON_AND_TITLE = 0;//左图标+标题[默认]
    public static final int LEFT_ICON_AND_TITLE_AND_RIGHT_ICON = 1;//左图标+标题+右图标
    public static final int LEFT_ICON_AND_TITLE_AND_RIGHT_TEXT = 2;//左图标+标题+右侧文字
    public static final int LEFT_ICON_AND_TWO_TITLE_AND_RIGHT_ICON = 3;//左图标+标题+右图标(标题可以双行显示)
    public static final int LEFT_ICON_AND_TWO_TITLE_AND_RIGHT_TEXT = 4;//左图标+标题+右侧文字(标题可以双行显示)
    public static final int LEFT_ICON_AND_TWO_TITLE = 5;//左图标+标题(标题可以双行显示)
    public static final int LEFT_TEXT_AND_TITLE = 6;//左文字+标题(无右侧图标)
    public static final int LEFT_TEXT_AND_TITLE_AND_RIGHT_TEXT = 7;//左文字+标题+右文字
    public static final int LEFT_TEXT_AND_TWO_TITLE_AND_RIGHT_TEXT = 8;//左文字+标题+右文字(标题可以双行显示)
    public static final int TITLE_AND_RIGHT_ICON = 9;//标题+右图标
    public static final int TITLE_AND_RIGHT_TEXT = 10;//标题+右侧文字
    public static final int ONLY_TITLE = 11;//只有标题
    public static final int TWO_TITLE = 12;//两行标题

    /**
     * 设置左侧文字颜色
     * leftTextColor
     */
    public void setLeftTextColor(int leftTextColor) {
        tvLeft.setTextColor(leftTextColor);
    }

    /**
     * 设置左侧文字内容
     * leftTextStr
     */
    public void setLeftTextStr(String leftTextStr) {
        // Null and empty input both set an empty string. The right, title and second-title String
        // setters follow the same rule.
        tvLeft.setText(TextUtils.isEmpty(leftTextStr) ? "" : leftTextStr);
    }

    /**
     * 设置右侧文字颜色
     * rightTextColor
     */
    public void setRightTextColor(int rightTextColor) {
        tvRight.setTextColor(rightTextColor);
    }

    /**
     * 设置右侧文字内容
     * rightTextStr
     */
    public void setRightTextStr(String rightTextStr) {
        tvRight.setText(TextUtils.isEmpty(rightTextStr) ? "" : rightTextStr);
    }

    /**
     * 设置标题文字颜色
     * titleColor
     */
    public void setTitleColor(int titleColor) {
        tvTitle.setTextColor(titleColor);
    }

    /**
     * 设置标题文字内容
     * titleStr
     */
    public void setTitleStr(String titleStr) {
        tvTitle.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);
    }
    public void setTitleStr(int titleRes) {
        // Unlike the String overload there is no empty fallback: an id that does not resolve makes
        // getString throw Resources.NotFoundException.
        tvTitle.setText(context.getString(titleRes));
    }

    /**
     * 设置第二标题文字颜色
     * titleColor
     */
    public void setSecondTitleColor(int titleColor) {
        tvSecondTitle.setTextColor(titleColor);
    }

    /**
     * 设置第二标题文字内容
     * titleStr
     */
    public void setSecondTitleStr(String titleStr) {
        tvSecondTitle.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);
    }

    /**
     * 设置左侧图片
     * leftImgRsId
     */
    public void setLeftImg(int leftImgRsId) {
        imgLeft.setImageResource(leftImgRsId);
    }

    /**
     * 设置右侧图片
     * rightImgRsId
     */
    public void setRightImg(int rightImgRsId) {
        imgRight.setImageResource(rightImgRsId);
    }

    /**
     * 设置左侧图片区域是否可用
     * boolean
     */
    public void setLeftIconLayoutEnable(boolean b) {
        // A disabled clickable view does not deliver onClick, so clickLeft is not reached from
        // this container while it is disabled.
        llLeftImg.setEnabled(b);
    }

    /**
     * 设置左侧文字区域是否可用
     * boolean
     */
    public void setLeftTextLayoutEnable(boolean b) {
        llLeftText.setEnabled(b);
    }

    /**
     * 设置标题区域是否可用
     * boolean
     */
    public void setTitleTextLayoutEnable(boolean b) {
        // llTitle itself has no click listener; clickTitle is wired to rlTvTitleLayout.
        llTitle.setEnabled(b);
    }

    /**
     * 设置右侧图片区域是否可用
     * boolean
     */
    public void setRightIconLayoutEnable(boolean b) {
        llRightImg.setEnabled(b);
    }
    /**
     * 设置右侧图片显示
     */
    public void setRightIconLayoutVisible(int visible) {
        // Takes a View visibility constant and overrides what initView chose, until initView runs
        // again.
        llRightImg.setVisibility(visible);
    }

    /**
     * 设置右侧文字区域是否可用
     * boolean
     */
    public void setRightTextLayoutEnable(boolean b) {
        llRightText.setEnabled(b);
    }

    public void setRightTextVisible(int visible) {
        llRightText.setVisibility(visible);
    }

    public void setRightTv2Visible(boolean b) {
        if (b) {
            llRightTv2.setVisibility(VISIBLE);
            // When the right text area is gone or invisible, the second right item takes the very
            // same LayoutParams object, so it fills the slot the right text would use. Both views
            // then share that instance.
            if (llRightText.getVisibility() !=VISIBLE){
                llRightTv2.setLayoutParams(llRightText.getLayoutParams());
            }
        } else {
            llRightTv2.setVisibility(GONE);
            // setOnClickListener marks a view clickable even when given null, so
            // setClickable(false) must come after it. A listener has to be attached again after
            // the item is shown again.
            llRightTv2.setOnClickListener(null);
            llRightTv2.setClickable(false);
        }
    }

    public void setTvRightText2(String tStr) {
        // No empty fallback here; the string is passed to the TextView as given.
        tvRightText2.setText(tStr);
    }

    /**
     * 下拉标题箭头图片
     */
    private void setTitleDownArrowImg(int DownArrowImg) {
        imgDownArrow.setImageResource(DownArrowImg);
    }

    /**
     * Arguments are in dp, height first. The existing params object is changed and set back so the
     * arrow is laid out again.
     */
    public void setTitleDownArrowHeightWith(int heightDp, int widthDp) {
        ViewGroup.LayoutParams layoutParams = imgDownArrow.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(context, heightDp);
        layoutParams.width = ScreenUtils.dp2px(context, widthDp);
        imgDownArrow.setLayoutParams(layoutParams);
    }

    public void setTitleDownArrow(boolean b) {
        if (b) {
            imgDownArrow.setVisibility(VISIBLE);
        } else {
            imgDownArrow.setVisibility(GONE);
        }
    }

    /**
     * Reuses llRightText as the host of view and hides its own tvRight. Clearing the listener and
     * then clickability stops taps on it from reaching clickRight. Each call appends another
     * child, and a later initView call may hide the container again.
     */
    public void setCustomRightLayout(View view) {
        tvRight.setVisibility(GONE);
        llRightText.setVisibility(VISIBLE);
        llRightText.setOnClickListener(null);
        llRightText.setClickable(false);
        llLeftText.setVisibility(GONE);
        llRightImg.setVisibility(GONE);
        llRightText.addView(view);
    }

    public RelativeLayout getRootLayout() {
        // Looked up on every call rather than bound, and returns null if the layout has no view
        // with this id.
        return (RelativeLayout) findViewById(R.id.common_titleview_layout_root);
    }

    public RelativeLayout getTitleParentLayout() {
        return rlTvTitleLayout;
    }
    public LinearLayout getRightTv2View() {
        return llRightTv2;
    }


    public ImageView getLeftImg() {
        return imgLeft;
    }

    public LinearLayout getLeftImgLayout() {
        return llLeftImg;
    }

    public String getLeftTextStr() {
        // Returns an empty string after a null or empty setLeftTextStr.
        return tvLeft.getText().toString();
    }

    public TextView getRightText() {
        return tvRight;
    }
    public ImageView getImgDownArrow() {
        return imgDownArrow;
    }

    public String getRightTextStr() {
        return tvRight.getText().toString();
    }

    public LinearLayout getRightTextLayout() {
        return llRightText;
    }

    public ImageView getRightImg() {
        return imgRight;
    }

    public LinearLayout getRightImgLayout() {
        return llRightImg;
    }

    public String getTitleStr() {
        return tvTitle.getText().toString();
    }
    public String getSecondTitleStr() {
        return tvSecondTitle.getText().toString();
    }

    public ImageView getDivideLine() {
        // Looked up on every call like getRootLayout, and cast to ImageView.
        return (ImageView) findViewById(R.id.common_titleview_layout_divider_line);
    }

    public int getCurViewType() {
        return curViewType;
    }

    /**
     * The listener is called on every tap with the negation of NoDoubleClickUtils.isDoubleClick(),
     * and decides itself whether to ignore a repeat.
     */
    @OnClick({R.id.common_titleview_layout_ll_left_text, R.id.common_titleview_layout_ll_left_img})
    public void clickLeft() {
        if (titleListener != null) {
            titleListener.clickLeft(!NoDoubleClickUtils.isDoubleClick());
        }else {
            // Without a listener the left side acts as back: the context is cast to Activity and
            // finished. A context that is not an Activity throws ClassCastException, the empty
            // catch swallows it, and the tap then does nothing.
            try {
                if (context != null){
                    ((Activity)context).finish();
                }
            }catch (Exception e){
            }
        }
    }

    @OnClick({R.id.common_titleview_layout_ll_right_text, R.id.common_titleview_layout_ll_right_img})
    public void clickRight() {
        // Unlike clickLeft there is no fallback, so with no listener a right tap does nothing;
        // clickTitle behaves the same.
        if (titleListener != null) {
            titleListener.clickRight(!NoDoubleClickUtils.isDoubleClick());
        }
    }

    @OnClick(R.id.common_titleview_layout_rl_title)
    public void clickTitle() {
        if (titleListener != null) {
            titleListener.clickTitle(!NoDoubleClickUtils.isDoubleClick());
        }
    }

    /**
     * Passing null brings back the default left behaviour of finishing the Activity and silences
     * right and title taps.
     */
    public void setTitleListener(OnTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Each callback receives true when the tap was not judged a double click.
     */
    public interface OnTitleListener {
        void clickLeft(boolean b);
        void clickRight(boolean b);
        void clickTitle(boolean b);
    }
}
