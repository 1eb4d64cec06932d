/*
 * Builds a configurable list row from one shared layout and shows or hides its parts: on the left
 * an icon, a name, two tag labels, a second text and a check box, and on the right a value text, a
 * text button, an input field, a toggle, a mark image and an arrow. The constructors inflate and
 * bind the child views, then setAttrs reads the CommonItemView styleable attributes and applies
 * them through the public setters, starting with initView, which picks the visible parts for the
 * view type. Callers then change content through the same setters. Clicks, toggle changes and
 * check changes reach them through four listener interfaces, which report either ViewID or the
 * affected control.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * 通用条目控件,可设置各种显示条目需求,根据需求类型直接显示资源即可
 */
public class CommonItemView extends LinearLayout {

    /**
     * View type codes accepted by initView and by the commonItem_ViewType attribute; each code
     * decides which of the icon area, value text, text button, input, toggle and arrow are
     * visible.
     */
    public final static int TYPE_ICON_LEFT_TEXT_AND_RIGHT_ARROW = 0; //只有左边图标和文字,以及右边箭头
    public final static int TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXTBTN = 1; //只有左边图标和文字,以及右边按钮文字
    public final static int TYPE_ICON_LEFT_TEXT_AND_RIGHT_NULL = 2; //只有左边图标和文字
    public final static int TYPE_LEFT_TEXT_AND_RIGHT_ARROW = 3; //左边只有文字,没有图标,右边箭头
    public final static int TYPE_LEFT_TEXT_AND_RIGHT_EDIT = 4; //右边有个可修改的输入框,左边只有文字提示
    public final static int TYPE_LEFT_TEXT_AND_RIGHT_TEXT_ARROW = 5; //左边只有文字,右边显示只读文字和箭头
    public final static int TYPE_LEFT_TEXT_AND_RIGHT_TEXT = 6; //左边只有文字,右边显示只读文字,没有箭头
    public final static int TYPE_LEFT_TEXT_AND_RIGHT_TOGGLEBTN = 7; //右边有个可开关按钮
    public final static int TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXT_AND_ARROW = 8; //左边图标、文字，右边显示内容和箭头
    public final static int TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXT = 9; // 左边图标、文字 右边文字
    public final static int TYPE_ICON_LEFT_TEXT_AND_RIGHT_TOGGLEBTN_ARROW = 10; // 左边图标、文字 右边开关 右边箭头

    public final static int TYPE_ICON_LEFT_TEXT_AND_RIGHT_TOGGLEBTN = 11; // 左边图标、文字 右边开关

    /**
     * Separator codes for setTopLineType and setBottomLineType; the top line can only be absent or
     * full width, while the bottom line also has an inset variant shown through a second image.
     */
    public final static int TOP_LINE_TYPE_NULL = 0;//顶部无分隔线
    public final static int TOP_LINE_TYPE_FILL = 1; //顶部分隔线占满整个宽度
    public final static int BOTTOM_LINE_TYPE_NULL = 0; //底部无分隔线
    public final static int BOTTOM_LINE_TYPE_FILL = 1; //底部分隔线占满整个宽度
    public final static int BOTTOM_LINE_TYPE_MARGIN = 2; //底部分隔线有一定边距

    /**
     * Input codes handled by setRightEditInputType and stored in editInputType;
     * getRightEditInputValid treats INPUT_TYPE_PHONE apart from all the others.
     */
    public final static int INPUT_TYPE_PHONE = 0; // 手机输入  0-9  '+*#- '
    public final static int INPUT_TYPE_NUMBER = 1;// 数字输入
    public final static int INPUT_TYPE_TEXT = 2; // 文本输入,可大写字母 中文 符号等
    public final static int INPUT_TYPE_TEXT_PWD = 3; //密码 安全性
    public final static int INPUT_TYPE_TEXT_OTHER = 4; //输入数量 (数字 短横线)
    public final static int INPUT_TYPE_TEXT_PHONE = 5; // 输入手机  加号 * # 短横线  数字
    public final static int INPUT_TYPE_NUMBER_DECIMAL = 6; // 数字输入 可以有小数点
    /**
     * Used as the LengthFilter limit when the rightEdit_MaxLength attribute is absent, so by
     * default at most 20 characters fit into editInput.
     */
    private final static int DEFAULT_EDIT_MAX_LENGTH = 20; // editText输入的默认最大长度
    /**
     * The annotated fields are filled by ButterKnife.bind in init, so they stay null until the
     * constructor has called init; every setter below reads them.
     */
    @Bind(R.id.common_item_layout_rl_left)
    public RelativeLayout rlLeft;
    @Bind(R.id.common_item_layout_rl_right)
    public RelativeLayout rlRight;
    @Bind(R.id.common_item_layout_img_icon)
    public ImageView imgIcon;
    @Bind(R.id.common_item_layout_tv_left_name)
    public TextView tvLeftName;
    @Bind(R.id.common_item_layout_img_right_arrow)
    public ImageView imgRightArrow;
    /**
     * Copy of getId() taken once in setAttrs and passed to OnItemClickListener and
     * OnRightTextBtnClickListener. A later setId does not update it, and a view built without
     * attributes holds View.NO_ID here.
     */
    protected int ViewID;
    /**
     * Cached toggle state returned by getToggleCheck; it is written by setToggleCheck and by the
     * toggle listener that initView installs for the three toggle view types.
     */
    public boolean Attr_ToggleCheck;
    @Bind(R.id.common_item_layout_ll)
    public LinearLayout llItem;
    @Bind(R.id.common_item_layout_tv_left_ll_text_params)
    protected LinearLayout llLeftText;
    @Bind(R.id.common_item_layout_img_fill_top_line)
    public ImageView imgTopLine;
    @Bind(R.id.common_item_layout_img_margin_bottom_line)
    public ImageView imgBottomMarginLine;
    @Bind(R.id.common_item_layout_img_fill_bottom_line)
    public ImageView imgBottomFillLine;
    @Bind(R.id.common_item_layout_img_right_mark)
    public ImageView imgRightMark;
    @Bind(R.id.common_item_layout_tv_right_value)
    public TextView tvRightValue;
    @Bind(R.id.common_item_layout_tv_right_btn)
    public TextView tvRightTextBtn;
    @Bind(R.id.common_item_layout_edit_right_value)
    public EditText editInput;
    @Bind(R.id.common_item_layout_toggle_btn)
    public ToggleButton toggleBtn;
    @Bind(R.id.common_item_layout_tv_left_second_name)
    public TextView tvLeftSecondName;
    @Bind(R.id.common_item_layout_tv_left_name_mark)
    public TextView tvLeftTextMark; //左侧标签样式文本
    @Bind(R.id.common_item_layout_tv_left_name_mark2)
    public TextView tvLeftTextMark2;//左侧标签样式文本2
    @Bind(R.id.common_item_layout_rl_left_check)
    public RelativeLayout rlLeftCheck;
    @Bind(R.id.common_item_layout_left_check)
    public CheckBox checkLeft;//左侧复选框 可选择

    protected Context context;
    /**
     * Input code read from rightEdit_InputType in setRightEditText, the only place that writes it.
     * Calling setRightEditInputType from code changes the keyboard but not the branch
     * getRightEditInputValid takes.
     */
    protected int editInputType;//标识输入框输入类型为手机号码 还是其他

    /**
     * Display metrics used to turn dp and sp attribute defaults into pixels; setAttrs assigns them
     * before any of those conversions run.
     */
    private DisplayMetrics dm;
    /**
     * Listeners start null and are only set by callers after construction, so none of them hears
     * the changes made while setAttrs applies the attributes.
     */
    private OnItemClickListener itemListener;
    private OnLeftCheckChangeListener leftCheckListener;
    private OnRightTextBtnClickListener textBtnListener;
    private OnToggleBtnChangeListener changeListener;
    /**
     * Holds the view type that setAttrs passed to initView; a direct call to initView from
     * elsewhere does not update it.
     */
    protected int curViewType;

    /**
     * Inflation and binding must come before setAttrs, because every attribute setter writes to
     * the bound child views.
     */
    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        setAttrs(attrs);
    }

    /**
     * With no AttributeSet, setAttrs still runs with null, so each attribute falls back to its
     * coded default. The result is a TYPE_ICON_LEFT_TEXT_AND_RIGHT_ARROW row with no separators,
     * the toggle on and the item clickable.
     */
    public CommonItemView(Context context) {
        super(context);
        this.context = context;
        init();
        setAttrs(null);
    }

    private void init() {
        // Inflating with this as root attaches the layout's views under this LinearLayout, which
        // is what lets ButterKnife.bind(this) find them by id on the next line.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_itemview_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置自身属性
     *
     * @param attrs
     */
    @SuppressWarnings("ResourceType")
    private void setAttrs(AttributeSet attrs) {
        // getId() already holds android:id here, because the superclass constructor has read the
        // attributes.
        ViewID = this.getId();
        dm = getResources().getDisplayMetrics();
        // With a null AttributeSet this still returns an array, and each get call below then
        // returns the default it supplies.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
        curViewType = a.getInt(R.styleable.CommonItemView_commonItem_ViewType, TYPE_ICON_LEFT_TEXT_AND_RIGHT_ARROW);
        // initView runs before the other setters so its visibility choices are in place first; the
        // later setters, such as setLeftTextMark, setLeftSecondText and setLeftCheck, only change
        // the views they own.
        initView(curViewType);//根据类型初始化XML布局
        setTopLineType(a.getInt(R.styleable.CommonItemView_topLine_Type, TOP_LINE_TYPE_NULL)); // 设置顶部分隔线
        setBottomLineType(a.getInt(R.styleable.CommonItemView_bottomLine_Type, BOTTOM_LINE_TYPE_NULL)); // 设置底部分隔线
        setLeftIcon(a);// 设置左侧图标
        setLeftText(a); //设置左侧文字
        setLeftTextMark(a); //left 标签样式文字
        setLeftSecondText(a);// 设置左侧第二文本
        setRightBtnText(a); //设置右侧按钮文字
        setRightValueText(a); //设置右侧显示文字
        setRightEditText(a); //设置右侧输入框
        setRightImgMark(a);//  设置右侧图标
        setRightImgArrow(a); //设置右侧箭头
        setLeftCheck(a); //设置是否显示左边选择框
        setItemClick(a); //配置点击效果
        setItemBg(a);       //设置item的背景
        // The toggle state is applied last, after initView may have installed the toggle listener.
        // Because changeListener is still null at this point, no change callback fires for the
        // initial value.
        this.Attr_ToggleCheck = a.getBoolean(R.styleable.CommonItemView_toggle_onAndOff, true);
        setToggleCheck(Attr_ToggleCheck);
    }

    /**
     * 设置左边图标
     *
     * @param a
     */
    private void setLeftIcon(TypedArray a) {
        // The default icon resource also marks a missing leftIcon attribute. Only a different icon
        // gets an explicit size; the default one keeps the layout's own size but is still set as
        // the image below.
        int icon = a.getResourceId(R.styleable.CommonItemView_leftIcon, R.mipmap.contact_home_company_default_icon);
        if (icon != R.mipmap.contact_home_company_default_icon) {
            //@formatter:off
            int defIconW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getInteger(R.integer.xxxdpi_98px),dm);
            // Both default sizes read the xxxdpi_98px integer resource, treat it as a count of dp
            // and scale it by dm; the leftIconW and leftIconH attributes override them.
            int defIconH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getInteger(R.integer.xxxdpi_98px),dm);
            //@formatter:on
            int leftIconW = a.getDimensionPixelSize(R.styleable.CommonItemView_leftIconW, defIconW); // 默认宽
            int leftIconH = a.getDimensionPixelSize(R.styleable.CommonItemView_leftIconH, defIconH); // 默认高
            setLeftIconWidthHeight(leftIconW, leftIconH); //设置图标的大小
        }
        setIconRes(icon); // 设置图标
    }

    /**
     * A non-zero argument becomes that many dp of right margin on llLeftText. Zero picks a margin
     * by itself: 35dp when the right text button or either tag label is visible, otherwise 0. For
     * example, with only tvLeftTextMark visible, a call with 0 gives a 35dp margin. The cast
     * requires llLeftText to sit in a LinearLayout.
     */
    public void setLeftTextMarginRight(int dpMarginRight) {
        if (dpMarginRight != 0) {
            LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) llLeftText.getLayoutParams(); //取控件textView当前的布局参数
            marginParams.setMargins(0, 0, ScreenUtils.dp2px(context, dpMarginRight), 0);
            llLeftText.setLayoutParams(marginParams);
        } else {
            if (tvRightTextBtn.getVisibility() == VISIBLE || tvLeftTextMark.getVisibility() == VISIBLE || tvLeftTextMark2.getVisibility() == VISIBLE) {
                LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) llLeftText.getLayoutParams(); //取控件textView当前的布局参数
                marginParams.setMargins(0, 0, ScreenUtils.dp2px(context, 35), 0);
                llLeftText.setLayoutParams(marginParams);
            } else {
                LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) llLeftText.getLayoutParams(); //取控件textView当前的布局参数
                marginParams.setMargins(0, 0, ScreenUtils.dp2px(context, 0F), 0);
                llLeftText.setLayoutParams(marginParams);
            }
        }

    }

    /**
     * 屏幕宽度不同 根据Mark的显示状态和屏幕宽度适配左侧文字的最大显示长度
     */

    public void setLeftTextMaxText_ByMarkShowStatus() {
        // Picks a maximum width in ems for tvLeftName from the screen width stored in UserConfig,
        // giving the name less room the more tag labels are visible. For example, a screen 1080 px
        // wide falls in the second range (over 720, at most 1080), so the limit is 7 ems with both
        // marks, 10 with one and 12 with none.
        if (tvLeftTextMark.getVisibility() == View.VISIBLE && tvLeftTextMark2.getVisibility() == View.VISIBLE) {
            if ((UserConfig.getInstance().getScreenWidth() > 360) && (UserConfig.getInstance().getScreenWidth() <= 720)) {
                tvLeftName.setMaxEms(5);
            } else if (UserConfig.getInstance().getScreenWidth() > 720 && UserConfig.getInstance().getScreenWidth() <= 1080) {
                tvLeftName.setMaxEms(7);
            } else if (UserConfig.getInstance().getScreenWidth() > 1080 && UserConfig.getInstance().getScreenWidth() <= 1440) {
                tvLeftName.setMaxEms(9);
            } else if (UserConfig.getInstance().getScreenWidth() < 360) {
                tvLeftName.setMaxEms(4);
            } else {
                tvLeftName.setMaxEms(14);
            }
        } else if ((tvLeftTextMark.getVisibility() == View.GONE) && (tvLeftTextMark2.getVisibility() == View.VISIBLE) || (tvLeftTextMark.getVisibility() == View.VISIBLE) && (tvLeftTextMark2.getVisibility() == View.GONE)) {
            if ((UserConfig.getInstance().getScreenWidth() > 360) && (UserConfig.getInstance().getScreenWidth() <= 720)) {
                tvLeftName.setMaxEms(8);
            } else if (UserConfig.getInstance().getScreenWidth() > 720 && UserConfig.getInstance().getScreenWidth() <= 1080) {
                tvLeftName.setMaxEms(10);
            } else if (UserConfig.getInstance().getScreenWidth() > 1080 && UserConfig.getInstance().getScreenWidth() <= 1440) {
                tvLeftName.setMaxEms(12);
            } else if (UserConfig.getInstance().getScreenWidth() < 360) {
                tvLeftName.setMaxEms(6);
            } else {
                tvLeftName.setMaxEms(16);
            }
        } else {
            if ((UserConfig.getInstance().getScreenWidth() > 360) && (UserConfig.getInstance().getScreenWidth() <= 720)) {
                tvLeftName.setMaxEms(10);
            } else if (UserConfig.getInstance().getScreenWidth() > 720 && UserConfig.getInstance().getScreenWidth() <= 1080) {
                tvLeftName.setMaxEms(12);
            } else if (UserConfig.getInstance().getScreenWidth() > 1080 && UserConfig.getInstance().getScreenWidth() <= 1440) {
                tvLeftName.setMaxEms(14);
            } else if (UserConfig.getInstance().getScreenWidth() < 360) {
                tvLeftName.setMaxEms(8);
            } else {
                tvLeftName.setMaxEms(18);
            }
        }
    }

    /**
     * 设置默认显示类型的控件的文字
     *
     * @param a
     */
    private void setLeftText(TypedArray a) {
        // The color falls back to common_style_black; the string goes through setLeftTextString,
        // which turns a missing attribute into an empty text.
        setLeftTextColor(a.getColor(R.styleable.CommonItemView_leftName_Color, context.getResources().getColor(R.color.common_style_black)));//默认颜色为黑色
        setLeftTextString(a.getString(R.styleable.CommonItemView_leftName_String));
        setLeftTextSingle(a.getBoolean(R.styleable.CommonItemView_leftName_IsSingle, true)); //默认只有一行
        // The size is applied only when leftName_Size differs from the 17sp default converted to
        // pixels, so an unset attribute leaves whatever size the layout defines.
        int defLeftTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_17sp), dm));//默认字体大小
        int leftTextSize = a.getDimensionPixelSize(R.styleable.CommonItemView_leftName_Size, defLeftTextSize);
        if (leftTextSize != defLeftTextSize) {
            setLeftTextSize(leftTextSize);
        }
    }

    /**
     * 设置默认显示类型的控件的右边按钮文字
     *
     * @param a
     */
    private void setRightBtnText(TypedArray a) {
        // Follows the same pattern as setLeftText: the color defaults to common_style_blue, and
        // the size only overrides the layout when it differs from the 17sp default in pixels.
        setRightTextBtnColor(a.getColor(R.styleable.CommonItemView_rightTextBtn_Color, context.getResources().getColor(R.color.common_style_blue)));//默认颜色为蓝色
        setRightTextBtnBg(a.getResourceId(R.styleable.CommonItemView_rightTextBtn_Background, context.getResources().getColor(R.color.common_style_trans))); //默认为透明
        setRightTextBtnString(a.getString(R.styleable.CommonItemView_rightTextBtn_String));
        setRightTextBtnSingle(a.getBoolean(R.styleable.CommonItemView_rightTextBtn_IsSingle, true));
        int defReightBtnTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_17sp), dm));
        int rightBtnTextSize = a.getDimensionPixelSize(R.styleable.CommonItemView_rightTextBtn_Size, defReightBtnTextSize);
        if (rightBtnTextSize != defReightBtnTextSize) {
            setRightTextBtnTextSize(rightBtnTextSize);
        }
    }

    /**
     * 右边的默认显示文字
     *
     * @param a
     */
    private void setRightValueText(TypedArray a) {
        // The value color defaults to common_style_gray_hint_9, and the text is single-line unless
        // the attribute says otherwise.
        setRightTextValueColor(a.getColor(R.styleable.CommonItemView_rightTextValue_Color, context.getResources().getColor(R.color.common_style_gray_hint_9)));//默认颜色为灰色
        setRightTextValueString(a.getString(R.styleable.CommonItemView_rightTextValue_String));
        setRightTextValueSingle(a.getBoolean(R.styleable.CommonItemView_rightTextValue_IsSingle, true));
        setRightTextValueGravity(a.getColor(R.styleable.CommonItemView_rightTextValue_gravity, Gravity.RIGHT));//默认靠右
        int defRightValueTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_17sp), dm)); //默认右侧字体大小
        int rightValueTextSize = a.getDimensionPixelSize(R.styleable.CommonItemView_rightTextValue_Size, defRightValueTextSize);
        if (rightValueTextSize != defRightValueTextSize) {
            setRightTextValueSize(rightValueTextSize);
        }
    }

    /**
     * 设置右侧输入框相关属性
     *
     * @param a
     */
    private void setRightEditText(TypedArray a) {
        // The max-length filter is installed before the hint and colors; it replaces any input
        // filters editInput already had.
        setRightEditSingle(a.getBoolean(R.styleable.CommonItemView_rightEdit_IsSingle, true)); //是否只有一行
        setRightEditMaxLength(a.getInt(R.styleable.CommonItemView_rightEdit_MaxLength, DEFAULT_EDIT_MAX_LENGTH)); //最大输入长度
        setRightEditHintColor(a.getColor(R.styleable.CommonItemView_rightEdit_HintColor, context.getResources().getColor(R.color.common_style_gray_hint_9)));//默认暗提示颜色为灰色
        setRightEditStringColor(a.getColor(R.styleable.CommonItemView_rightEdit_StringColor, context.getResources().getColor(R.color.common_style_black)));
        setRightEditHintString(a.getString(R.styleable.CommonItemView_rightEdit_HintString));
        int defEditTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_17sp), dm));
        int editTextSize = a.getDimensionPixelSize(R.styleable.CommonItemView_rightEdit_Size, defEditTextSize);
        if (editTextSize != defEditTextSize) {
            setRightEditTextSize(editTextSize); //设置字体大小
        }
        // Stored in the field rather than a local, so getRightEditInputValid can later choose its
        // check from the same code.
        editInputType = a.getInt(R.styleable.CommonItemView_rightEdit_InputType, INPUT_TYPE_TEXT); //默认输入类型为普通文本
        setRightEditInputType(editInputType); //设置输入类型
    }

    /**
     * 设置左侧类型标签
     *
     * @param a
     */
    private void setLeftTextMark(TypedArray a) {
        // Both marks stay hidden unless their visible flag is set, and the background, text and
        // size attributes are read only for a visible mark.
        boolean leftMarkVisible = a.getBoolean(R.styleable.CommonItemView_leftMark_visible, false); //基准值为是否显示
        boolean leftMark2Visible = a.getBoolean(R.styleable.CommonItemView_leftMark2_visible, false);
        setLeftTextMarkVisible(leftMarkVisible);
        setLeftTextMarkVisible2(leftMark2Visible);
        if (leftMarkVisible) {
            // The background value is a resource id handed to setBackgroundResource, so a color or
            // a drawable resource works; the default is common_style_blue.
            setLeftTextMarkBg(a.getResourceId(R.styleable.CommonItemView_leftMark_BgColor, R.color.common_style_blue)); //默认颜色为蓝色
            setleftTextMarkString(a.getString(R.styleable.CommonItemView_leftMark_String)); //设置默认值
            // Marks default to 12sp; as with the other texts, a size equal to the default is not
            // applied.
            int defLeftSignTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_12sp), dm)); //默认左侧标签字体大小
            int leftSignTextSize = a.getDimensionPixelSize(R.styleable.CommonItemView_leftMark_Size, defLeftSignTextSize);
            if (leftSignTextSize != defLeftSignTextSize) {
                setLeftTextMarkSize(leftSignTextSize); //设置标签文字大小
            }
        }
        if (leftMark2Visible) {
            setLeftTextMarkBg2(a.getResourceId(R.styleable.CommonItemView_leftMark2_BgColor, R.color.common_style_blue)); //默认颜色为蓝色
            setleftTextMarkString2(a.getString(R.styleable.CommonItemView_leftMark2_String)); //设置默认值
            int defLeftSignTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_12sp), dm)); //默认左侧标签2字体大小
            int leftSignTextSize = a.getDimensionPixelSize(R.styleable.CommonItemView_leftMark2_Size, defLeftSignTextSize);
            if (leftSignTextSize != defLeftSignTextSize) {
                setLeftTextMarkSize2(leftSignTextSize); //设置标签文字大小
            }
        }

    }

    /**
     * 设置左侧第二文本
     *
     * @param a
     */
    private void setLeftSecondText(TypedArray a) {
        // The second text is hidden by default; its color, text, line mode and 14sp default size
        // are read only when leftSecondName_visible is true.
        boolean secondTextVisible = a.getBoolean(R.styleable.CommonItemView_leftSecondName_visible, false);
        setLeftSecondTextVisible(secondTextVisible);

        if (secondTextVisible) {
            setLeftSecondTextColor(a.getColor(R.styleable.CommonItemView_leftSecondName_Color, context.getResources().getColor(R.color.common_style_gray_hint_9))); //默认颜色为灰色
            setLeftSecondTextString(a.getString(R.styleable.CommonItemView_leftSecondName_String)); //设置默认值
            setLeftSecondTextSingle(a.getBoolean(R.styleable.CommonItemView_leftSecondName_IsSingle, true)); //默认只有一行
            int defSecondTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_14sp), dm)); //默认其他文字控件大小
            int secondTextSize = a.getDimensionPixelSize(R.styleable.CommonItemView_leftSecondName_Size, defSecondTextSize);
            if (secondTextSize != defSecondTextSize) {
                setLeftSecondTextSize(secondTextSize); //设置其他文字控件大小
            }
        }

    }

    /**
     * 右侧图标
     *
     * @param a
     */
    private void setRightImgMark(TypedArray a) {
        // -1 stands for a missing rightImg_Mark; setRightMark then leaves imgRightMark as the
        // layout defined it.
        int id = a.getResourceId(R.styleable.CommonItemView_rightImg_Mark, -1);
        setRightMark(id);
    }

    /**
     * 右侧箭头
     *
     * @param a
     */
    private void setRightImgArrow(TypedArray a) {
        // Uses the same marker idea as setLeftIcon: only a custom arrow resource can be resized,
        // and only when rightArrowW or rightArrowH differs from the 8 by 13 dp default. The chosen
        // resource, default or custom, is set as the arrow image either way.
        int rightArrow = a.getResourceId(R.styleable.CommonItemView_rightArrow, R.mipmap.arrow_right);
        if (rightArrow != R.mipmap.arrow_right) {
            int defRightArrowW = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm)); //默认宽高
            int defRightArrowH = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, dm));
            int rightArrowIconW = a.getDimensionPixelSize(R.styleable.CommonItemView_rightArrowW, defRightArrowW);
            int rightArrowIconH = a.getDimensionPixelSize(R.styleable.CommonItemView_rightArrowH, defRightArrowH);
            if (rightArrowIconW != defRightArrowW || rightArrowIconH != defRightArrowH) {
                setRightArrowIconWidthHeight(rightArrowIconW, rightArrowIconH); //设置图标的大小
            }
        }

        setRightArrowIcon(rightArrow); // 设置图标
    }

    /**
     * The transparency flag is applied first, and the visibility flag then overrides rlLeftCheck's
     * visibility. For example, setLeftCheck_trans true with leftCheck_visible false first shows
     * the box, disabled, and then hides it, so it ends up GONE but still disabled.
     */
    private void setLeftCheck(TypedArray a) {
        setLeftCheckTrans(a.getBoolean(R.styleable.CommonItemView_setLeftCheck_trans, false));// 设置是否透明
        boolean leftCheckVisible = a.getBoolean(R.styleable.CommonItemView_leftCheck_visible, false);
        if (leftCheckVisible) {
            setLeftCheckVisible(true);
            boolean leftCkeckStatus = a.getBoolean(R.styleable.CommonItemView_leftCheck_status, false);
            // The initial checked state is set before the listener is attached, so it is not
            // reported. Later changes go to leftCheckListener once a caller has supplied one.
            checkLeft.setChecked(leftCkeckStatus);
            checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (leftCheckListener != null) {
                        leftCheckListener.changed(checkLeft, isChecked);
                    }
                }
            });
        } else {
            setLeftCheckVisible(false);
        }
    }

    /**
     * 设置左侧checkBox透明
     *
     * @param trans boolean
     */
    public void setLeftCheckTrans(boolean trans) {
        // A transparent check box is shown but disabled and given a transparent background, so it
        // keeps its space without taking taps. Passing false only hides the container and does not
        // enable the box again.
        if (trans) {
            rlLeftCheck.setVisibility(VISIBLE);
            checkLeft.setEnabled(false);
            checkLeft.setBackgroundResource(R.color.common_style_trans);
        } else {
            rlLeftCheck.setVisibility(GONE);
        }
    }

    /**
     * 是否有点击事件
     *
     * @param a
     */
    private void setItemClick(TypedArray a) {
        // Rows are clickable unless isCanClick is set to false; see setIsCanClick.
        setIsCanClick(a.getBoolean(R.styleable.CommonItemView_isCanClick, true));
    }

    /**
     * 设置item的高度
     * @param a
     */
    private void setItemViewHeight(TypedArray a) {
        // The default height reads the item_view_height_156px integer as pixels, since
        // COMPLEX_UNIT_PX leaves it unscaled. A different itemViewHeight is applied to rlLeft,
        // rlRight and rlLeftCheck alike.
        int defItemViewHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getInteger(R.integer.item_view_height_156px), dm)); //默认宽高
        int itemViewHeight = a.getDimensionPixelSize(R.styleable.CommonItemView_itemViewHeight, defItemViewHeight);
        if (itemViewHeight != defItemViewHeight) {
            ViewGroup.LayoutParams rllayoutParams = rlLeft.getLayoutParams();
            rllayoutParams.height = itemViewHeight;
            rlLeft.setLayoutParams(rllayoutParams);

            rllayoutParams = rlRight.getLayoutParams();
            rllayoutParams.height = itemViewHeight;
            rlRight.setLayoutParams(rllayoutParams);

            rllayoutParams = rlLeftCheck.getLayoutParams();
            rllayoutParams.height = itemViewHeight;
            rlLeftCheck.setLayoutParams(rllayoutParams);
        }
    }

    /**
     * 输入框按下一项或完成时清除焦点
     */
    private void setItemEditOpistion() {
        // Handles the Next and Done editor actions by clearing focus and returning true, so the
        // default Next handling does not run for them. Other actions return false and keep their
        // default handling.
        editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    editInput.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets visibility only for the main parts and never touches the marks, the second text, the
     * check box, the separators or the right mark, which have their own setters. A type outside 0
     * to 11 matches no case and keeps the layout's defaults. The toggle types also install the
     * listener that keeps Attr_ToggleCheck in step with the button.
     */
    public void initView(int type) {
        switch (type) {
            case TYPE_ICON_LEFT_TEXT_AND_RIGHT_ARROW:// 样式1: TYPE_ICON_LEFT_TEXT_AND_RIGHT_ARROW
                rlLeft.setVisibility(VISIBLE); //设置左侧控件显示状态
                tvLeftName.setVisibility(VISIBLE);
                imgRightArrow.setVisibility(VISIBLE);
                tvRightTextBtn.setVisibility(GONE);
                tvRightValue.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;

            case TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXTBTN:// 样式2:TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXTBTN
                rlLeft.setVisibility(VISIBLE); //设置左侧控件显示状态
                tvLeftName.setVisibility(VISIBLE);
                tvRightTextBtn.setVisibility(VISIBLE);
                tvRightValue.setVisibility(GONE);
                imgRightArrow.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;

            case TYPE_ICON_LEFT_TEXT_AND_RIGHT_NULL:// 样式3:TYPE_ICON_LEFT_TEXT_AND_RIGHT_NULL
                rlLeft.setVisibility(VISIBLE); //设置左侧控件显示状态
                tvLeftName.setVisibility(VISIBLE);
                tvRightTextBtn.setVisibility(GONE);
                tvRightValue.setVisibility(GONE);
                imgRightArrow.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;

            case TYPE_LEFT_TEXT_AND_RIGHT_ARROW:// 样式4:TYPE_LEFT_TEXT_AND_RIGHT_ARROW
                tvLeftName.setVisibility(VISIBLE); //设置文字提示
                imgRightArrow.setVisibility(VISIBLE);
                rlLeft.setVisibility(GONE);
                tvRightTextBtn.setVisibility(GONE);
                tvRightValue.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;
            case TYPE_LEFT_TEXT_AND_RIGHT_EDIT:// 样式5:TYPE_LEFT_TEXT_AND_RIGHT_EDIT
                tvLeftName.setVisibility(VISIBLE); //设置文字提示
                editInput.setVisibility(VISIBLE);
                editInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                rlLeft.setVisibility(GONE);
                tvRightTextBtn.setVisibility(GONE);
                tvRightValue.setVisibility(GONE);
                imgRightArrow.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);

                break;
            case TYPE_LEFT_TEXT_AND_RIGHT_TEXT_ARROW:// 样式6:TYPE_LEFT_TEXT_AND_RIGHT_TEXT_ARROW
                tvLeftName.setVisibility(VISIBLE);
                tvRightValue.setVisibility(VISIBLE);
                imgRightArrow.setVisibility(VISIBLE);
                rlLeft.setVisibility(GONE);
                tvRightTextBtn.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;

            case TYPE_LEFT_TEXT_AND_RIGHT_TEXT:// 样式7:TYPE_LEFT_TEXT_AND_RIGHT_TEXT
                tvLeftName.setVisibility(VISIBLE);
                tvRightValue.setVisibility(VISIBLE);
                tvRightTextBtn.setVisibility(GONE);
                imgRightArrow.setVisibility(GONE);
                rlLeft.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);

                // Adds a 17dp right margin to the value text. The cast requires tvRightValue to
                // sit in a LinearLayout, and the margin stays if initView later runs with another
                // type.
                LayoutParams rllayoutParams = (LayoutParams) tvRightValue.getLayoutParams();  //取控件textView当前的布局参数
                rllayoutParams.setMargins(0, 0, ScreenUtils.dp2px(context, 17F), 0);
                tvRightValue.setLayoutParams(rllayoutParams);
                break;

            case TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXT:
                rlLeft.setVisibility(VISIBLE); //设置左侧控件显示状态
                tvLeftName.setVisibility(VISIBLE);
                tvRightValue.setVisibility(VISIBLE);
                imgRightArrow.setVisibility(GONE);
                tvRightTextBtn.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;
            case TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXT_AND_ARROW:// 样式8:TYPE_ICON_LEFT_TEXT_AND_RIGHT_TEXT_AND_ARROW
                rlLeft.setVisibility(VISIBLE); //设置左侧控件显示状态
                tvLeftName.setVisibility(VISIBLE);
                tvRightValue.setVisibility(VISIBLE);
                imgRightArrow.setVisibility(VISIBLE);
                tvRightTextBtn.setVisibility(GONE);
                toggleBtn.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;
            case TYPE_ICON_LEFT_TEXT_AND_RIGHT_TOGGLEBTN_ARROW:
                tvLeftName.setVisibility(VISIBLE);
                toggleBtn.setVisibility(VISIBLE);

                imgRightArrow.setVisibility(VISIBLE);
                rlLeft.setVisibility(VISIBLE);
                // Replaces the toggle's layout params with a fixed 50 by 25 dp box, aligned right,
                // centered vertically and kept 35dp from the right edge, where the arrow is also
                // shown. The toggle's parent must be a RelativeLayout for these rules to apply.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(context, 50), ScreenUtils.dp2px(context, 25));
                layoutParams.setMargins(0, 0, ScreenUtils.dp2px(context, 35), 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                toggleBtn.setLayoutParams(layoutParams);
                // A user toggle updates the cached state before changeListener is told, so
                // getToggleCheck already returns the new value inside the callback.
                toggleBtn.setOnchangedListener(new ToggleButton.onChangedListener() {
                    @Override
                    public void onChanged(boolean checkState) {
                        Attr_ToggleCheck = checkState;
                        if (changeListener != null) {
                            changeListener.changed(toggleBtn, checkState);
                        }
                    }
                });
                tvRightTextBtn.setVisibility(GONE);
                tvRightValue.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;
            case TYPE_LEFT_TEXT_AND_RIGHT_TOGGLEBTN: // 样式7:TYPE_LEFT_TEXT_AND_RIGHT_TOGGLEBTN
                tvLeftName.setVisibility(VISIBLE);
                toggleBtn.setVisibility(VISIBLE);
                // Uses the same listener as the toggle-with-arrow type, but the toggle keeps its
                // own layout params here.
                toggleBtn.setOnchangedListener(new ToggleButton.onChangedListener() {
                    @Override
                    public void onChanged(boolean checkState) {
                        Attr_ToggleCheck = checkState;
                        if (changeListener != null) {
                            changeListener.changed(toggleBtn, checkState);
                        }
                    }
                });
                rlLeft.setVisibility(GONE);
                tvRightTextBtn.setVisibility(GONE);
                tvRightValue.setVisibility(GONE);
                imgRightArrow.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;

            case TYPE_ICON_LEFT_TEXT_AND_RIGHT_TOGGLEBTN:
                tvLeftName.setVisibility(VISIBLE);
                toggleBtn.setVisibility(VISIBLE);
                rlLeft.setVisibility(VISIBLE);
                toggleBtn.setOnchangedListener(new ToggleButton.onChangedListener() {
                    @Override
                    public void onChanged(boolean checkState) {
                        Attr_ToggleCheck = checkState;
                        if (changeListener != null) {
                            changeListener.changed(toggleBtn, checkState);
                        }
                    }
                });
                imgRightArrow.setVisibility(GONE);
                tvRightTextBtn.setVisibility(GONE);
                tvRightValue.setVisibility(GONE);
                editInput.setVisibility(GONE);
                break;
        }
    }

    /**
     * 设置顶部分隔线的类型
     *
     * @param attr_TopLineType
     */
    public void setTopLineType(int attr_TopLineType) {
        // Codes other than TOP_LINE_TYPE_NULL and TOP_LINE_TYPE_FILL are ignored and leave the
        // line as it was.
        switch (attr_TopLineType) {
            case TOP_LINE_TYPE_NULL:
                imgTopLine.setVisibility(GONE);
                break;
            case TOP_LINE_TYPE_FILL:
                imgTopLine.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 设置底部分隔线的类型
     *
     * @param attr_BottomLineType
     */
    public void setBottomLineType(int attr_BottomLineType) {
        // The full and the inset bottom line are separate images, and at most one of them is
        // shown; an unknown code leaves both unchanged.
        switch (attr_BottomLineType) {
            case BOTTOM_LINE_TYPE_NULL:
                imgBottomFillLine.setVisibility(GONE);
                imgBottomMarginLine.setVisibility(GONE);
                break;
            case BOTTOM_LINE_TYPE_FILL:
                imgBottomFillLine.setVisibility(VISIBLE);
                imgBottomMarginLine.setVisibility(GONE);
                break;
            case BOTTOM_LINE_TYPE_MARGIN:
                imgBottomFillLine.setVisibility(GONE);
                imgBottomMarginLine.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 设置左边文字的颜色
     *
     * @param attr_LeftTextColor
     */
    public void setLeftTextColor(int attr_LeftTextColor) {
        tvLeftName.setTextColor(attr_LeftTextColor);
    }

    /**
     * 设置左边文字内容
     *
     * @param str
     */
    public void setLeftTextString(String str) {
        tvLeftName.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * Picks both the text and the color from whether str is empty. For example, str null with
     * nullStr "none" shows "none" in nullColor, while str "Sales" shows "Sales" in fullColor.
     */
    public void setLeftTextString(String str, String nullStr, int fullColor, int nullColor) {
        tvLeftName.setText(!TextUtils.isEmpty(str) ? str : nullStr);
        tvLeftName.setTextColor(TextUtils.isEmpty(str) ? nullColor : fullColor);
    }

    /**
     * str is set as given, without the empty check. colorId goes straight to setTextColor, so it
     * must be a resolved color value rather than a resource id.
     */
    public void setLeftTextString(String str, int colorId) {
        tvLeftName.setText(str);
        tvLeftName.setTextColor(colorId);
    }

    public void setLeftTextSingle(boolean isSingle) {
        tvLeftName.setSingleLine(isSingle);
    }

    /**
     * 设置左边文字大小
     *
     * @param attr_LeftTextSize
     */
    public void setLeftTextSize(int attr_LeftTextSize) {
        // Sizes are raw pixels, matching the pixel values the attribute readers get from
        // getDimensionPixelSize.
        tvLeftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_LeftTextSize);
    }

    public void setLeftCheckVisible(boolean isVisible) {
        if (isVisible) {
            rlLeftCheck.setVisibility(VISIBLE);
        } else {
            rlLeftCheck.setVisibility(GONE);
        }
    }

    public void setLeftCheckStatus(boolean isCheck) {
        checkLeft.setChecked(isCheck);
    }

    /**
     * 设置按钮右边文字的颜色
     *
     * @param attr_RightTextBtnColor
     */
    public void setRightTextBtnColor(int attr_RightTextBtnColor) {
        tvRightTextBtn.setTextColor(attr_RightTextBtnColor);
    }

    /**
     * bgRes goes to setBackgroundResource, so it must be a resource id, not a color value.
     */
    public void setRightTextBtnBg(int bgRes) {
        tvRightTextBtn.setBackgroundResource(bgRes);
    }

    /**
     * 设置右边文字大小
     *
     * @param attr_RightTextBtnSize
     */
    public void setRightTextBtnTextSize(int attr_RightTextBtnSize) {
        tvRightTextBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_RightTextBtnSize);
    }


    /**
     * 设置右边按钮文字内容
     *
     * @param str
     */
    public void setRightTextBtnString(String str) {
        tvRightTextBtn.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    public void setRightTextBtnSingle(boolean isSingle) {
        tvRightTextBtn.setSingleLine(isSingle);
    }

    /**
     * 设置右边的默认显示文字的颜色
     *
     * @param color
     */
    public void setRightTextValueColor(int color) {
        tvRightValue.setTextColor(color);
    }

    /**
     * 设置右边的默认显示文字的内容
     *
     * @param str
     */
    public void setRightTextValueString(String str) {
        tvRightValue.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * Applies the same empty check as the four-argument setLeftTextString, here to the right value
     * text.
     */
    public void setRightTextValueString(String str, String nullStr, int fullColor, int nullColor) {
        tvRightValue.setText(!TextUtils.isEmpty(str) ? str : nullStr);
        tvRightValue.setTextColor(TextUtils.isEmpty(str) ? nullColor : fullColor);
    }

    /**
     * Unlike the four-argument form, this applies the color whether or not str is empty.
     */
    public void setRightTextValueString(String str, int color) {
        tvRightValue.setText(TextUtils.isEmpty(str) ? "" : str);
        tvRightValue.setTextColor(color);
    }

    public void setRightTextValueSingle(boolean isSingle) {
        tvRightValue.setSingleLine(isSingle);
    }

    /**
     * Takes Gravity constants such as Gravity.RIGHT; it aligns the text inside tvRightValue, not
     * the view within its parent.
     */
    public void setRightTextValueGravity(int gravity) {
        tvRightValue.setGravity(gravity);
    }

    /**
     * 设置右边的默认显示文字的大小
     */
    public void setRightTextValueSize(int attr_RightTextValueSize) {
        tvRightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_RightTextValueSize);
    }

    public void setRightTextValueVisible(boolean isVisible) {
        if (isVisible) {
            tvRightValue.setVisibility(VISIBLE);
        } else {
            tvRightValue.setVisibility(GONE);
        }
    }

    /**
     * 设置输入框的默认内容
     *
     * @param str
     */
    public void setRightEditString(String str) {
        // Moves the cursor to the end of the new text; for empty input the position is 0.
        editInput.setText(TextUtils.isEmpty(str) ? "" : str);
        editInput.setSelection(editInput.getText().length());
    }


    /**
     * 设置右边输入框的提示颜色
     *
     * @param attr_RightEditHintColor
     */
    public void setRightEditHintColor(int attr_RightEditHintColor) {
        editInput.setHintTextColor(attr_RightEditHintColor);
    }

    /**
     * 设置右边输入框的文字颜色
     *
     * @param attr_RightEditHintColor
     */
    public void setRightEditStringColor(int attr_RightEditHintColor) {
        editInput.setTextColor(attr_RightEditHintColor);
    }


    /**
     * 设置右边输入框的提示文字
     *
     * @param str
     */
    public void setRightEditHintString(String str) {
        editInput.setHint(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * 设置右边的默认边输入框的大小
     */
    public void setRightEditTextSize(int attr_RightEditTextSize) {
        editInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_RightEditTextSize);
    }

    /**
     * 设置输入框内容
     */
    public void setRightEditTextString(String text) {
        // Gives the same result as setRightEditString, except that the selection only moves when
        // text is non-empty.
        editInput.setText(!TextUtils.isEmpty(text) ? text : "");
        if (!TextUtils.isEmpty(text)) {
            editInput.setSelection(text.length());
        }
    }


    /**
     * 设置右侧mark标签图片
     *
     * @param resId
     */
    public void setRightMark(int resId) {
        // -1 means no mark and leaves the current visibility and image untouched, so this method
        // cannot hide a mark once it is shown.
        if (resId != -1) {
            imgRightMark.setVisibility(VISIBLE);
            imgRightMark.setImageResource(resId);
        }
    }

    /**
     * Only true installs a click listener. The listener reads itemListener at click time, so
     * setOnItemClickListener may be called any time after construction.
     */
    private void setIsCanClick(boolean bCanClick) {
        if (bCanClick) {
            llItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.clickItem(ViewID);
                    }
                }
            });
        }
    }

    /**
     * 设置图标按照资源ID
     *
     * @param resId
     */
    public void setIconRes(int resId) {
        imgIcon.setImageResource(resId);
    }

    /**
     * 设置图标的大小
     *
     * @param iconWidth
     * @param iconHeight
     */
    public void setLeftIconWidthHeight(int iconWidth, int iconHeight) {
        // Writes into the icon's existing layout params, which the layout must already supply.
        ViewGroup.LayoutParams rllayoutParams = imgIcon.getLayoutParams();
        rllayoutParams.width = iconWidth;
        rllayoutParams.height = iconHeight;
        imgIcon.setLayoutParams(rllayoutParams);
    }

    /**
     * 设置ToggleBtn默认参数
     *
     * @param isCheck
     */
    public void setToggleCheck(boolean isCheck) {
        // Sets the button, then the cache, then notifies changeListener, so a change made in code
        // is reported as well, even when the state stays the same.
        toggleBtn.setCheck(isCheck);
        this.Attr_ToggleCheck = isCheck;
        if (changeListener != null) {
            changeListener.changed(toggleBtn, isCheck);
        }
    }

    /**
     * 设置图标为网络路径
     *
     * @param url
     * @param defaultResId
     */
    public void setIconUrl(String url, int defaultResId) {
        // The url goes through UserT.getCompleteIconUrl before Glide loads it into imgIcon with a
        // center crop; defaultResId is shown if the load fails.
        Glide.with(context).load(UserT.getCompleteIconUrl(url)).error(defaultResId).centerCrop().into(imgIcon);
    }

    /**
     * 设置图标头像为网络路径，设置成圆形头像
     *
     * @param url
     * @param defaultResId
     */
    public void setCircularIconUrl(String url, int defaultResId) {
        // Loading and the circular shape are left to WorkOAAvatarHelp, which receives imgIcon, the
        // url and defaultResId.
        WorkOAAvatarHelp.getHelp().showAvatar(context, imgIcon, url, defaultResId);
    }


    /**
     * 设置图标头像为res 设置成圆形头像
     *
     * @param resID
     */
    public void setCircularIconRes(int resID) {
        // Loads the resource as a bitmap, center-crops it and wraps it in a RoundedBitmapDrawable
        // set to circular, so the icon shows as a circle. The image appears when Glide delivers
        // it, not during this call.
        Glide.with(context).load(resID).asBitmap().centerCrop().into(new BitmapImageViewTarget(imgIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imgIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * 设置右侧输入框获取焦点
     */
    public void setEditInputFocus() {
        // Requests focus and puts the cursor after the current text.
        editInput.requestFocus();
        editInput.setSelection(editInput.getText().length());
    }

    /**
     * 设置右侧输入框是否只显示一行
     *
     * @param isSingle
     */
    public void setRightEditSingle(boolean isSingle) {
        editInput.setSingleLine(isSingle);
    }

    /**
     * 设置右侧输入框的最大输入值
     *
     * @param maxLength
     */
    public void setRightEditMaxLength(int maxLength) {
        // Replaces all existing input filters with a single length filter. For example, a
        // maxLength of 11 stops input at the eleventh character.
        editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置右侧输入框的类型
     *
     * @param inputType
     */
    public void setRightEditInputType(int inputType) {
        // Codes 0 to 3 and 6 set an input type. Codes 4 and 5 instead install a NumberKeyListener
        // that accepts only the listed characters while reporting the phone class for the
        // keyboard. An unknown code changes nothing.
        switch (inputType) {
            case INPUT_TYPE_PHONE:
                editInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case INPUT_TYPE_NUMBER:
                editInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_TYPE_TEXT:
                editInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case INPUT_TYPE_TEXT_PWD:
                editInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case INPUT_TYPE_TEXT_OTHER:
                editInput.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        // Accepts the ten digits and the hyphen.
                        return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '-'};
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_PHONE;
                    }
                });
                break;
            case INPUT_TYPE_TEXT_PHONE:
                editInput.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        // Accepts the ten digits plus the characters + * # and -.
                        return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '+', '*', '#', '-'};
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_PHONE;
                    }
                });
                break;
            case INPUT_TYPE_NUMBER_DECIMAL:
                // The decimal flag on the number class allows a decimal point, but not a sign.
                editInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                break;
        }

    }

    /**
     * 设置左侧第二文本是否只存在一行
     *
     * @param isSingle
     */
    public void setLeftSecondTextSingle(boolean isSingle) {
        tvLeftSecondName.setSingleLine(isSingle);
    }

    /**
     * 设置左侧第二文本的大小
     *
     * @param size
     */
    public void setLeftSecondTextSize(int size) {
        tvLeftSecondName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置左侧第二文本显示的文字
     *
     * @param str
     */
    public void setLeftSecondTextString(String str) {
        tvLeftSecondName.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * 设置左侧第二文本显示的颜色
     *
     * @param color
     */
    public void setLeftSecondTextColor(int color) {
        tvLeftSecondName.setTextColor(color);
    }

    /**
     * 设置左侧第二文本是否显示
     *
     * @param isVisible
     */
    public void setLeftSecondTextVisible(boolean isVisible) {
        if (isVisible) {
            tvLeftSecondName.setVisibility(VISIBLE);
        } else {
            tvLeftSecondName.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧mark是否显示
     *
     * @param isVisible
     */
    public void setLeftTextMarkVisible(boolean isVisible) {
        if (isVisible) {
            tvLeftTextMark.setVisibility(VISIBLE);
        } else {
            tvLeftTextMark.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧mark2是否显示
     *
     * @param isVisible
     */
    public void setLeftTextMarkVisible2(boolean isVisible) {
        if (isVisible) {
            tvLeftTextMark2.setVisibility(VISIBLE);
        } else {
            tvLeftTextMark2.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧mark显示背景
     *
     * @param color
     */
    public void setLeftTextMarkBg(int color) {
        tvLeftTextMark.setBackgroundResource(color);
    }

    /**
     * 设置左侧mark2显示背景
     *
     * @param color
     */
    public void setLeftTextMarkBg2(int color) {
        tvLeftTextMark2.setBackgroundResource(color);
    }

    /**
     * 设置左侧mark文字
     */
    public void setleftTextMarkString(String str) {
        tvLeftTextMark.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * 设置左侧mark2文字
     */
    public void setleftTextMarkString2(String str) {
        tvLeftTextMark2.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * 设置左侧mark文字大小
     *
     * @param attr_LeftTextMarkSize
     */
    public void setLeftTextMarkSize(int attr_LeftTextMarkSize) {
        tvLeftTextMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_LeftTextMarkSize);
    }

    /**
     * 设置左侧mark文字大小2
     *
     * @param attr_LeftTextMarkSize
     */
    public void setLeftTextMarkSize2(int attr_LeftTextMarkSize) {
        tvLeftTextMark2.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_LeftTextMarkSize);
    }

    /**
     * 设置右侧箭头大小
     *
     * @param attr_RightArrowIconWidth
     * @param attr_RightArrowIconHeight
     */
    public void setRightArrowIconWidthHeight(int attr_RightArrowIconWidth, int attr_RightArrowIconHeight) {
        ViewGroup.LayoutParams rllayoutParams = imgRightArrow.getLayoutParams();
        rllayoutParams.width = attr_RightArrowIconWidth;
        rllayoutParams.height = attr_RightArrowIconHeight;
        imgRightArrow.setLayoutParams(rllayoutParams);
    }

    /**
     * 设置右侧箭头图片
     *
     * @param resourceId
     */
    public void setRightArrowIcon(int resourceId) {
        imgRightArrow.setImageResource(resourceId);
    }


    /**
     * 是否显示右侧箭头
     *
     * @param attr_RightArrowVisible
     */
    public void setRightArrowVisible(int attr_RightArrowVisible) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, not a boolean.
        imgRightArrow.setVisibility(attr_RightArrowVisible);
    }

    /**
     * //设置item的背景
     *
     * @param a
     */
    public void setItemBg(TypedArray a) {
        // As with the icon and the arrow, the default selector also marks a missing attribute;
        // only a different bgId replaces llItem's background.
        int bgId = a.getResourceId(R.styleable.CommonItemView_setItemBg, R.drawable.selector_white_normal_and_gray_pressed);
        if (bgId != R.drawable.selector_white_normal_and_gray_pressed) {
            llItem.setBackgroundResource(bgId);
        }
    }

    /**
     * //设置右侧输入框是否可以输入 文字 是否可以被选择或被点击
     *
     * @param enable
     */
    public void setRightEditEnable(boolean enable) {
        editInput.setEnabled(enable);
    }

    /**
     * //设置开关按钮是否可用
     *
     * @param b
     */
    public void setRightToggleEnable(boolean b) {
        toggleBtn.setEnabled(b);
    }

    public TextView getTvLeftName() {
        return tvLeftName;
    }

    /**
     * 判断右侧输入框的内容是否合法,不合法时提示
     *
     * @param errorStr 提示文字,为空时使用默认提示
     * @return 返回检查的结果
     */
    public boolean getRightEditInputValid(String errorStr) {
        // The input counts as valid only when its trimmed text is non-empty. On failure a toast
        // shows errorStr, or a default string resource when errorStr is empty, and false is
        // returned. The phone code uses a phone-specific default message, and all other codes use
        // a generic one. For example, input of three spaces trims to empty, so the toast appears
        // and false comes back.
        boolean isInputValid = false; //标记当前输入内容是否合法
        switch (editInputType) { //获取输入框的类型
            case CommonItemView.INPUT_TYPE_PHONE://如果标识为手机号码输入框
                if (!TextUtils.isEmpty(editInput.getText().toString().trim())) { //如果内容不为空
                    isInputValid = true;
                } else { //暂时判断 内容为空 是为输入号码 还是输入内容不符合
                    if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                        ToastUtils.showToast(context, TextUtils.isEmpty(errorStr) ? context.getString(R.string.toast_mobile_input_null_error) : errorStr);
                    } else {
                        ToastUtils.showToast(context, TextUtils.isEmpty(errorStr) ? context.getString(R.string.toast_mobile_input_error) : errorStr);
                    }
                }
                break;
            default:
                if (!TextUtils.isEmpty(editInput.getText().toString().trim())) { //如果内容不为空
                    isInputValid = true;
                } else {
                    ToastUtils.showToast(context, TextUtils.isEmpty(errorStr) ? context.getString(R.string.toast_content_null_error) : errorStr);
                }
                break;
        }
        return isInputValid;
    }

    /**
     * 判断右侧默认文字控件是否合法
     *
     * @return
     */
    public boolean getRightValueValid(String tipStr) {
        // Applies the same trimmed non-empty check to the value text, with tipStr or the generic
        // default message in the toast.
        boolean isInputValid;
        if (!TextUtils.isEmpty(tvRightValue.getText().toString().trim())) {
            isInputValid = true;
        } else {
            ToastUtils.showToast(context, TextUtils.isEmpty(tipStr) ? context.getString(R.string.toast_content_null_error) : tipStr);
            isInputValid = false;
        }
        return isInputValid;
    }


    /**
     * 获取左侧文字内容
     *
     * @return
     */
    public String getLeftTextStr() {
        return tvLeftName.getText().toString();
    }

    /**
     * 获取左侧CheckBox状态
     *
     * @return
     */
    public boolean getLeftCheckStatus() {
        return checkLeft.isChecked();
    }

    /**
     * 获取右侧文字内容
     *
     * @return
     */
    public String getRightTextStr() {
        return tvRightValue.getText().toString();
    }

    /**
     * 获取右侧输入框内容
     *
     * @return
     */
    public String getRightEditStr() {
        return editInput.getText().toString();
    }

    /**
     * 获取右侧输入框的View
     */
    public EditText getRightEditTextView() {
        return editInput;
    }

    /**
     * 获取Toggle按钮的状态
     */
    public boolean getToggleCheck() {
        // Returns the cached state rather than reading the button; it follows user taps only for
        // the view types that installed the toggle listener in initView.
        return this.Attr_ToggleCheck;
    }

    /**
     * 设置该条目是否有效
     *
     * @param enable
     */
    public void setEnable(boolean enable) {
        // Only the row container is enabled or disabled; child controls such as editInput and
        // toggleBtn keep their own state.
        llItem.setEnabled(enable);
    }

    public boolean getLeftCheckBoxStatus() {
        return checkLeft.isChecked();
    }

    /**
     * 条目点击接口类
     */
    public interface OnItemClickListener {
        /**
         * Receives ViewID, so one listener can tell several rows apart by their layout ids.
         */
        void clickItem(int ViewID);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * 设置条目是否可点击的
     *
     * @param flag
     */
    public void setOnItemClickEnable(boolean flag) {
        // Changes clickability only; whether a click listener exists was decided by isCanClick at
        // construction.
        llItem.setClickable(flag);
    }

    /**
     * 添加箭头与可点击同步
     *
     * @param flag
     */
    public void setOnItemClickEnableAndInvisibleArrow(boolean flag) {
        // Keeps the arrow in step with clickability: a clickable row shows it, and a row that is
        // not clickable makes it INVISIBLE, so its space is kept and the row does not shift. The
        // checks skip setVisibility calls that would change nothing.
        llItem.setClickable(flag);
        if (flag) {
            if (imgRightArrow.getVisibility() != VISIBLE)
                imgRightArrow.setVisibility(VISIBLE);
        } else {
            if (imgRightArrow.getVisibility() != INVISIBLE)
                imgRightArrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * 右侧按钮文字点击接口类
     */
    public interface OnRightTextBtnClickListener {
        void clickControl(int viewID);
    }

    /**
     * 右侧按钮文字点击回调
     *
     * @param listener
     */
    public void setOnRightTextBtnClickListener(OnRightTextBtnClickListener listener) {
        // A non-null listener is stored and wired to the text button, which reports ViewID. Null
        // removes the click handler and makes the button unclickable, while the earlier
        // textBtnListener reference stays stored.
        if (listener != null) {
            textBtnListener = listener;
            tvRightTextBtn.setClickable(true);
            tvRightTextBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    textBtnListener.clickControl(ViewID);
                }
            });
        } else {
            tvRightTextBtn.setOnClickListener(null);
            tvRightTextBtn.setClickable(false);
        }

    }

    public interface OnToggleBtnChangeListener {
        void changed(ToggleButton btn, boolean state);
    }


    /**
     * 开关按钮状态改变回调接口
     */
    public void setToggleBtnChangeListener(OnToggleBtnChangeListener listener) {
        // Receives user toggles for the toggle view types, and every setToggleCheck call made
        // after it is set.
        changeListener = listener;
    }

    public interface OnLeftCheckChangeListener {
        void changed(CheckBox checkBox, boolean b);
    }

    /**
     * 左侧 CheckBox 回调接口
     */
    public void setLeftCheckListener(OnLeftCheckChangeListener checkListener) {
        // Fires only if the check box listener was attached, which setLeftCheck does only when
        // leftCheck_visible is true.
        leftCheckListener = checkListener;
    }

}
