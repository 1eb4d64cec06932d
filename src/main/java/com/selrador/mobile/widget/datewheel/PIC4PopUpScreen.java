/*
 * Builds a drop-down filter panel for three levels of product categories and reports the chosen
 * category codes to the caller's Handler. The constructor reads the menu code from the Bundle,
 * queues the category request on a pool thread, and builds the PopupWindow shell. The response
 * reaches mHandler, which calls initView; initView adds a title, a divider and wrapped rows of
 * buttons for each level. Clicking a button records its code in categoryMaps, rebuilds the rows of
 * the levels below and preselects their first entries, using child lists cached in
 * categoryMaps4Filter1 and categoryMaps4Filter2. The OK button posts categoryMaps with what 2 and
 * toggles the window; the all button clears the selection and rebuilds the panel from the same
 * Category.
 */
package com.selrador.mobile.widget.datewheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.CateItem;
import com.selrador.mobile.bean.others.Category;
import com.selrador.mobile.bean.others.SearchCategory;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：商品信息模块 - 的下拉筛选框
 */

public class PIC4PopUpScreen extends LinearLayout {
    // 下来筛选框Layout，含头部
    private LinearLayout llPopupWindow;
    // 下来筛选框Layout
    private LinearLayout popWindowView;
    // 下来筛选框
    private PopupWindow pwMyPopWindow;
    // 下来筛选框的控件
    private TextView tvAll;
    // 下来筛选框的控件
    private TextView btOk;
    // 商品服务对象
    private Category category;
    // 弹出下拉框宽度
    private int popScreenWidth;
    // 屏幕宽度
    private int screenWidth;
    // 屏幕高度
    private int screenHeigh;
    // 上下文
    private Context mContext;
    // 商品POP框Handler
    private Handler picPresentHandler;
    // 未选中/选中的文字颜色
    private int colorId[];

    /**
     * The message what that mHandler treats as the category response; requestApi passes the same
     * value to HttpClient.HttpType, so the two must stay equal.
     */
    private final int PICPRESENTATION = 1;
    // 填充控件间距
    final int itemMargins = 7;
    // 文本View
    TextView tvCategory1Title;
    TextView tvCategory2Title;
    TextView tvCategory3Title;
    // 得到根据L1分类后的文本View
    List<Button> colorC1List;
    // 得到根据L2分类后的文本View
    List<Button> colorC2List;
    // 得到根据L3分类后的文本View
    List<Button> colorC3List;
    // 存放选中的各级分类Code
    Map<String, Integer> categoryMaps;
    // 根据c1中code的分类后的c2集合列表
    HashMap<Integer, CateItem> hashMapGategory2;
    Map<Integer, Map<Integer, Integer>> codeMaps;

    /**
     * Holds, under the single key caption2_c1Filter, the CateItem whose listsByLevel is the
     * level-2 list of the last clicked level-1 code; level-2 clicks index it by button position
     * while caption1 is set.
     */
    Map<String, CateItem> categoryMaps4Filter1; // 第一层过滤后集合 caption2_c1Filter
    /**
     * Holds, under caption3_c2Filter, the CateItem whose listsByLevel backs the level-3 row after
     * a level-1 or level-2 click; a level-1 click stores it even when null, and level-3 clicks
     * then fall back to category3.
     */
    Map<String, CateItem> categoryMaps4Filter2; // 第二层过滤后集合 caption3_c2Filter
    SearchCategory mSearchCategory;
    // 每行间距
    final int lineMargins = 5;

    /**
     * Built from the whole Category in initView. The click handlers treat its mapsByPreCode as a
     * map from a level-1 code to a CateItem of level-2 entries, whose own mapsByPreCode maps a
     * level-2 code to a CateItem of level-3 entries.
     */
    private CateItem mCateItem;

    /**
     * Vertical container for the level-1 rows; showLinearLayout appends extra rows to it when the
     * current row is full.
     */
    LinearLayout mLinearLayoutByCaption1;

    /**
     * Level-2 container; each level-1 click empties it and refills it from the chosen level-1
     * entry's children.
     */
    LinearLayout mLinearLayoutByCaption2;

    /**
     * Level-3 container; each level-1 or level-2 click empties it and refills it.
     */
    LinearLayout mLinearLayoutByCaption3;

    // 存放三行位置
    LinearLayout caption1Layout;
    /**
     * The first row of levels 2 and 3 is kept as a field so click handlers can empty it, put it
     * back into its container and pass it to showLinearLayout again.
     */
    LinearLayout caption2Layout;
    LinearLayout caption3Layout;

    // 每个Caption的key
    private int key;

    // 筛选框是否含有颜色
    boolean isFilterSetColor;

    boolean isFirstTextView;

    /**
     * The int stored under "Code" in the Bundle; it is sent as the request parameter.
     */
    private int menuID;
    private LoadingDialog loadingDialog;

    /**
     * 构造函数
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    public PIC4PopUpScreen(Context context, Handler picPresentHandler, Bundle mBundle, int popScreenWidth, int screenHeigh, int screenWidth) {
        // Field initializers, including mHandler, run right after super(), so mHandler exists
        // before the request below is queued.
        super(context);
        this.mContext = context;
        this.popScreenWidth = popScreenWidth;
        this.screenHeigh = screenHeigh;
        this.screenWidth = screenWidth;
        this.picPresentHandler = picPresentHandler;
        // Bundle.getInt returns 0 when "Code" is absent, and that 0 is then sent as the menu code.
        menuID = mBundle.getInt("Code");
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        loadingDialog.setCancelable(false);

        // The request runs on a pool thread, and its result comes back as a message to mHandler.
        // That handler runs on the thread that created this view, so initView never runs on the
        // pool thread.
        ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
            @Override
            public void run() {
                requestApi(menuID);
            }
        });

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The click handlers and showLinearLayout fill the lists that init creates, and initView
        // adds to llPopupWindow, which iniPopupWindow sets. mHandler is bound to this thread's
        // looper, so its message is handled only after the constructor returns, when both calls
        // are done.
        init();
        // 实例化控件布局
        iniPopupWindow();
        // 设置此布局填充父窗口
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * 请求数据
     */
    private void requestApi(int menuID) {
        // mHandler and PICPRESENTATION go together so the response arrives with a what that
        // handleMessage recognizes.
        HttpClient.HttpType(mHandler, PICPRESENTATION, ReqParam.category, String.valueOf(menuID));
    }

    /**
     * Creates the empty selection map and the per-level button lists. colorId[0] is the unselected
     * text color and colorId[1] the selected one, both read once from resources.
     */
    @SuppressWarnings("deprecation")
    private void init() {
        // 创建实例
        mSearchCategory = new SearchCategory();

        // 实例化成员变量
        colorC1List = new ArrayList<Button>();
        colorC2List = new ArrayList<Button>();
        colorC3List = new ArrayList<Button>();

        categoryMaps = new HashMap<String, Integer>();

        categoryMaps4Filter1 = new HashMap<String, CateItem>();
        categoryMaps4Filter2 = new HashMap<String, CateItem>();
        codeMaps = new HashMap<Integer, Map<Integer, Integer>>();

        Resources res = getResources();
        colorId = new int[]{res.getColor(R.color.black), res.getColor(R.color.red)};

    }

    /**
     * 处理请求返回的数据
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Only PICPRESENTATION is handled. A null obj gives a toast and leaves the panel without
        // category rows.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PICPRESENTATION:
                    Category category = (Category) msg.obj;
                    if (null != category) {
                        initView(mContext, category);
                    } else {
                        UtilTool.toastShow(mContext, getResources().getString(R.string.failed_to_get_data));
                    }
                    break;
            }
        }
    };

    /**
     * 增加控件
     *
     * @param context
     * @param category
     */
    private void initView(final Context context, final Category category) {
        // 添加头部控件
        RelativeLayout popTitle = (RelativeLayout) View.inflate(mContext, R.layout.pic_popup_title, null);

        // Each call creates fresh containers and first rows, so a rebuild from the all button
        // drops the old rows instead of adding to them.
        mLinearLayoutByCaption1 = getLinearLayoutByVertical(mLinearLayoutByCaption1);
        mLinearLayoutByCaption2 = getLinearLayoutByVertical(mLinearLayoutByCaption2);
        mLinearLayoutByCaption3 = getLinearLayoutByVertical(mLinearLayoutByCaption3);
        caption1Layout = createLinearLayout(caption1Layout);
        caption2Layout = createLinearLayout(caption2Layout);
        caption3Layout = createLinearLayout(caption3Layout);

        // The first row of each level sits in its container before any button is placed;
        // showLinearLayout fills it and appends more rows to the same container.
        mLinearLayoutByCaption1.addView(caption1Layout);
        mLinearLayoutByCaption2.addView(caption2Layout);
        mLinearLayoutByCaption3.addView(caption3Layout);

        // 计算出控件的宽
        int containerWidth = llPopupWindow.getMeasuredWidth() - llPopupWindow.getPaddingRight() - llPopupWindow.getPaddingLeft();
        // Before the popup has been laid out, the measured width is 0, so the width passed to the
        // constructor is used. For popScreenWidth 600 and padding of 10 on each side,
        // containerWidth is 580.
        if (llPopupWindow.getMeasuredWidth() == 0) {
            containerWidth = popScreenWidth - llPopupWindow.getPaddingRight() - llPopupWindow.getPaddingLeft();
        }

        // 得到级别枚举类
        mCateItem = new CateItem(category);
        // 存放第一条List数据
        mCateItem.setCategory(category.getCategory1());

        // Stays true until the first level-1 or level-2 click; while it is true, the level-3 reset
        // loop counts up to category3's size.
        isFilterSetColor = true;

        // 把头部title添加到布局里面
        llPopupWindow.addView(popTitle);

        // 初始化话Title 控件
        tvAll = (TextView) popTitle.findViewById(R.id.tvAll);
        btOk = (TextView) popTitle.findViewById(R.id.btOk);

        // key only labels the level passed to showLinearLayout.
        key = 1;

        // 第一次初始化第一条 记录第一次
        tvCategory1Title = getTextViewByTitle(tvCategory1Title, category, 1);

        // 分割线
        llPopupWindow.addView(PIC4PopUpScreen.getCommonLineView(mContext));
        // getTextViewByTitle adds its title to llPopupWindow itself, so the call order fixes the
        // layout: title, divider, then rows for each level. filter is false here, so every level
        // shows its full list from Category.
        llPopupWindow.addView(showLinearLayout(category, mLinearLayoutByCaption1, caption1Layout, containerWidth, category.getCategory1().size(), key, mCateItem, false));

        key = 2;
        tvCategory2Title = getTextViewByTitle(tvCategory2Title, category, 2);
        llPopupWindow.addView(PIC4PopUpScreen.getCommonLineView(mContext));

        llPopupWindow.addView(showLinearLayout(category, mLinearLayoutByCaption2, caption2Layout, containerWidth, category.getCategory2().size(), key, mCateItem, false));

        key = 3;
        tvCategory3Title = getTextViewByTitle(tvCategory3Title, category, 3);
        llPopupWindow.addView(PIC4PopUpScreen.getCommonLineView(mContext));
        llPopupWindow.addView(showLinearLayout(category, mLinearLayoutByCaption3, caption3Layout, containerWidth, category.getCategory3().size(), key, mCateItem, false));

        // 全部按钮响应事件：把之前的控件清空防止叠加，各个属性复原
        tvAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全部清空了
                categoryMaps.clear();
                categoryMaps4Filter2.clear();
                colorC1List.clear();
                colorC2List.clear();
                colorC3List.clear();
                // 全部控件删除
                llPopupWindow.removeAllViews();

                // 重新填充控件
                PIC4PopUpScreen.this.initView(mContext, category);

            }
        });

        // 确定：把选中的分类发送出去并关闭弹框
        btOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // what 2 tells picPresentHandler that the selection is confirmed. obj stays null
                // when nothing was clicked; otherwise it is categoryMaps itself, so clicks made
                // after sending change the map the receiver holds.
                Message msg = picPresentHandler.obtainMessage();
                msg.what = 2;
                if (categoryMaps.size() > 0)
                    msg.obj = categoryMaps;
                picPresentHandler.sendMessage(msg);
                // The window is showing while OK can be tapped, so this toggle dismisses it.
                PIC4PopUpScreen.this.showPopupWindow();
            }
        });

    }

    /**
     * 实例化pop控件与子控件
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"InflateParams", "ResourceAsColor"})
    private void iniPopupWindow() {

        // llPopupWindow inside the inflated layout is where initView adds every title, divider and
        // row.
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PIC4PopUpScreen.this.popWindowView = (LinearLayout) mLayoutInflater.inflate(R.layout.pic_popupwindow, null);

        llPopupWindow = (LinearLayout) popWindowView.findViewById(R.id.llPopupWindow);

        // The window is fixed at popScreenWidth wide and screenHeigh tall.
        pwMyPopWindow = new PopupWindow(popWindowView, popScreenWidth, screenHeigh);

        ColorDrawable cd = new ColorDrawable(0x0000000000); // 透明背景颜色
        pwMyPopWindow.setBackgroundDrawable(cd); // 设置弹出窗体的背景

        pwMyPopWindow.setFocusable(true); // 设置可获取焦点
        pwMyPopWindow.setOutsideTouchable(true); // 可以点击屏幕外消失
        // 设置菜单显示和消失动画样式
        pwMyPopWindow.setAnimationStyle(R.style.PopupAnimation);
        pwMyPopWindow.update();
        // Replaces the transparent ColorDrawable set above. A non-null background together with
        // setOutsideTouchable lets a tap outside close the window.
        pwMyPopWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置窗体的背景
        pwMyPopWindow.setContentView(popWindowView);
    }

    /**
     * 显示弹出蒙版
     */
    public void showPopupWindow() {
        // Toggles the window. When shown, it hangs below this view, shifted right by screenWidth -
        // popScreenWidth; for a screen 1080 px wide and a 600 px panel, the shift is 480 px.
        if (pwMyPopWindow.isShowing()) {
            pwMyPopWindow.dismiss();
        } else {
            pwMyPopWindow.showAsDropDown(PIC4PopUpScreen.this, screenWidth - popScreenWidth, 0);
        }
    }

    /**
     * L1,L2,L3 按行排列分类按钮
     *
     * @param category       总的服务器数据
     * @param ltype          存放各行的竖直LinearLayout
     * @param l              当前行的LinearLayout
     * @param containerWidth 容器控件的Width
     * @param mCateItem      三级分类集合
     * @param key            关键字 1,2,3
     * @param length         一共多少条 长度
     * @param filter         是否使用mCateItem中筛选后的集合
     */
    @SuppressLint({"InflateParams", "ResourceAsColor"})
    public LinearLayout showLinearLayout(final Category category, final LinearLayout ltype, LinearLayout l, int containerWidth, final int length, final int key, final CateItem mCateItem,
                                         boolean filter) {

        // 一个计算行宽的帮助类
        Paint paint = new Paint();
        // 实例化子控件模版
        final Button textView = (Button) View.inflate(mContext, R.layout.item_textview, null);
        // textView的左右间距
        int itemPadding = textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight();

        // Every button is 30dp high with a 7 px left margin and no right margin.
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UtilTool.dip2px(mContext, 30));
        // 每个元素单独设置左间距
        tvParams.setMargins(itemMargins, 0, 0, 0);
        // 使用 textSize() 设置文字字体大小
        paint.setTextSize(textView.getTextSize());

        // Layout for rows created on wrap; they sit lineMargins below the row above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UtilTool.dip2px(mContext, 30));
        params.setMargins(0, lineMargins, 0, 0);

        // 初始化默认宽度
        int remainWidth = containerWidth;

        // 一共循环长度次
        for (int i = 0; i < length; i++) {

            // /引用1级别的分类
            String text = null;
            final Button[] t = new Button[length];

            // With filter true, levels 2 and 3 take names from mCateItem.listsByLevel, so length
            // must be that list's size; level 1 always reads category1.
            if (key == 1) {
                text = category.getCategory1().get(i).getName();
            } else if (key == 2) {
                if (filter) {
                    text = mCateItem.listsByLevel.get(i).getName();
                } else {
                    text = category.getCategory2().get(i).getName();
                }
            } else if (key == 3) {
                if (filter) {
                    text = mCateItem.listsByLevel.get(i).getName();
                } else {
                    text = category.getCategory3().get(i).getName();
                }
            }

            // Estimated button width is the text width at the button's text size plus its left and
            // right compound paddings, plus a fixed 50 added below.
            float itemWidth = paint.measureText(text) + itemPadding;

            // 如果横向排满则换行
            final float f = 0.5f;
            // 额外预留宽度
            itemWidth = itemWidth + 50;

            // The three key branches differ only in the key passed on. Example with containerWidth
            // 300 and each itemWidth 110: the first button fits and remainWidth becomes
            // (int)(300-110+0.5)-7 = 183; the second fits and leaves (int)(73.5)-7 = 66; the third
            // does not fit, so a new row starts, remainWidth resets to 300 and drops to 183 again.
            if (key == 1) {
                // 判断剩余长度是否大于此项目长度
                if (remainWidth > itemWidth) {
                    addItemView(l, tvParams, text, i, category, t[i], key, mCateItem, containerWidth);
                } else {

                    // Before wrapping, only the last button of the current row gets new params. A
                    // new horizontal row then receives the button and is appended to ltype below
                    // the earlier rows.
                    resetTextViewMarginsRight(l, t[i]);

                    // 重置新的换行LinearLayout
                    l = new LinearLayout(mContext);
                    l.setLayoutParams(params);
                    l.setOrientation(HORIZONTAL);
                    addItemView(l, tvParams, text, i, category, t[i], key, mCateItem, containerWidth);

                    // 重新更新横向宽度数据
                    ltype.addView(l);
                    // Reset to full width; the subtraction after this branch then charges the
                    // button just placed on the new row.
                    remainWidth = containerWidth;
                }
                // 每添加一个数据就减去当前长度
                remainWidth = (int) (remainWidth - itemWidth + f) - itemMargins;
            } else if (key == 2) {
                // 判断剩余长度是否大于此项目长度
                if (remainWidth > itemWidth) {
                    addItemView(l, tvParams, text, i, category, t[i], key, mCateItem, containerWidth);
                } else {

                    resetTextViewMarginsRight(l, t[i]);

                    // 重置新的换行LinearLayout
                    l = new LinearLayout(mContext);
                    l.setLayoutParams(params);
                    l.setOrientation(HORIZONTAL);
                    addItemView(l, tvParams, text, i, category, t[i], key, mCateItem, containerWidth);

                    // 重新更新横向宽度数据
                    ltype.addView(l);
                    remainWidth = containerWidth;
                }
                // 每添加一个数据就减去当前长度
                remainWidth = (int) (remainWidth - itemWidth + f) - itemMargins;
            } else if (key == 3) {
                // 判断剩余长度是否大于此项目长度
                if (remainWidth > itemWidth) {
                    addItemView(l, tvParams, text, i, category, t[i], key, mCateItem, containerWidth);
                } else {
                    resetTextViewMarginsRight(l, t[i]);

                    // 重置新的换行LinearLayout
                    l = new LinearLayout(mContext);
                    l.setLayoutParams(params);
                    l.setOrientation(HORIZONTAL);
                    addItemView(l, tvParams, text, i, category, t[i], key, mCateItem, containerWidth);
                    // 重新更新横向宽度数据
                    ltype.addView(l);
                    remainWidth = containerWidth;
                }
                // 每添加一个数据就减去当前长度
                remainWidth = (int) (remainWidth - itemWidth + f) - itemMargins;
            }
        } // for循环结束

        // Returns the vertical container. initView adds it to llPopupWindow, while click handlers
        // ignore the result because the container is already in the window.
        return ltype;
    }

    /**
     * 向模板中添加数据
     *
     * @param viewGroup 要添加的LinearLayout
     * @param params    布局属性
     * @param text      要显示的文字
     * @param position  项目索引值
     * @param category  总的服务器数据
     * @param t         展示数据
     * @param key       关键字 1，2，3
     */
    @SuppressLint({"InflateParams", "ResourceAsColor"})
    private void addItemView(ViewGroup viewGroup, LinearLayout.LayoutParams params, String text, final int position, final Category category, Button t, final int key, final CateItem mCateItem, final int containerWidth) {
        // Buttons go into the level's list in position order, so position indexes both that list
        // and the data list the row was built from.
        if (key == 1) {

            Button t1 = (Button) View.inflate(mContext, R.layout.item_textview, null);
            t1.setText(text);
            colorC1List.add(t1);
            viewGroup.addView(t1, params);

            // 添加点击响应事件
            t1.setOnClickListener(new OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View v) {
                    // From now on, the level-2 and level-3 reset loops count colorC2List and
                    // colorC3List instead of the Category lists.
                    isFilterSetColor = false;
                    // 先全部复原
                    CateItem c1Filter = null;

                    // hashMapGategory2 comes from the CateItem passed here, which for level-1
                    // buttons is the one built from the whole Category; later level-2 clicks
                    // search it.
                    hashMapGategory2 = mCateItem.mapsByPreCode;

                    // category1's size equals colorC1List's size, because level 1 is built only
                    // once per initView.
                    for (int i = 0; i < category.getCategory1().size(); i++) {
                        colorC1List.get(i).setTextColor(colorId[0]);
                        colorC1List.get(i).setBackgroundResource(R.drawable.search_button_shape);
                    }

                    // 判断是否有二级分类 根据不同的一级分类Id。获得二级分类集合
                    if (category.getChildFilter() != 0) {
                        // A non-zero childFilter means lower levels depend on this choice and are
                        // rebuilt; otherwise only caption1 is recorded.
                        categoryMaps.put("caption1", category.getCategory1().get(position).getCode());
                        // 循环遍历一级种类取得List数据
                        for (Integer key1 : hashMapGategory2.keySet()) {
                            if (key1 == category.getCategory1().get(position).getCode()) {
                                c1Filter = hashMapGategory2.get(key1);
                                // The first level-2 entry under the chosen code becomes the
                                // default caption2; an empty listsByLevel would make get(0) throw.
                                categoryMaps.put("caption2", c1Filter.listsByLevel.get(0).Code);
                                categoryMaps4Filter1.put("caption2_c1Filter", c1Filter);
                                break; // 结束循环
                            }
                        }
                        // 删除二级，三级等控件
                        mLinearLayoutByCaption2.removeAllViews();
                        caption2Layout.removeAllViews();
                        // The emptied first row is put back so showLinearLayout has a row to fill.
                        // colorC2List is cleared so its indexes match the new buttons.
                        mLinearLayoutByCaption2.addView(caption2Layout);
                        colorC2List.clear();
                        // 刷新当前二级列表
                        if (null != c1Filter) {
                            // If no level-1 entry matched, c1Filter stays null and level 2 stays
                            // empty.
                            showLinearLayout(category, mLinearLayoutByCaption2, caption2Layout, containerWidth, c1Filter.listsByLevel.size(), 2, c1Filter, true);
                        }

                        // 选中第二级第一项
                        if ((null != colorC2List) && colorC2List.size() > 0) {
                            // Highlights the first level-2 button to match the default caption2
                            // stored above.
                            colorC2List.get(0).setTextColor(colorId[1]);
                            colorC2List.get(0).setBackgroundResource(R.color.dark_44);
                        }

                        CateItem c2Filter = null;

                        // 按照二级Code选中二级列表并刷新三级列表
                        Integer caption2Code = categoryMaps.get("caption2");
                        // Searches every level-1 entry's nested map for the caption2 code and
                        // stops once found. If no level-1 entry matched above, caption2Code is
                        // whatever an earlier click left.
                        for (Map.Entry<Integer, CateItem> entry : hashMapGategory2.entrySet()) {
                            if (null != c2Filter) {
                                break;
                            }
                            HashMap<Integer, CateItem> mapsByPreCode = entry.getValue().mapsByPreCode;

                            for (Integer key2 : mapsByPreCode.keySet()) {
                                if (key2.equals(caption2Code)) {
                                    c2Filter = mapsByPreCode.get(key2);
                                    break;
                                }
                            }
                        }

                        if (null != c2Filter && c2Filter.listsByLevel.size() > 0 && null != c2Filter.listsByLevel) {
                            // The first level-3 entry becomes the default caption3; the same value
                            // is written again after the rebuild.
                            categoryMaps.put("caption3", c2Filter.listsByLevel.get(0).Code);
                        }

                        // c2Filter is cached even when null, and level-3 clicks then read
                        // category3.
                        categoryMaps4Filter2.put("caption3_c2Filter", c2Filter);
                        mLinearLayoutByCaption3.removeAllViews();
                        caption3Layout.removeAllViews();
                        mLinearLayoutByCaption3.addView(caption3Layout);
                        colorC3List.clear();
                        if (null != c2Filter) {
                            // Rebuilds level 3 with filter true, so names come from c2Filter's
                            // list.
                            showLinearLayout(category, mLinearLayoutByCaption3, caption3Layout, containerWidth, c2Filter.listsByLevel.size(), 3, c2Filter, true);
                        }

                        if (null != c2Filter && c2Filter.listsByLevel.size() > 0 && null != c2Filter.listsByLevel) {
                            categoryMaps.put("caption3", c2Filter.listsByLevel.get(0).Code);
                        }

                        // 选中第三级第一项
                        if ((null != colorC3List) && colorC3List.size() > 0) {
                            // Highlights the first level-3 button to match the default caption3.
                            colorC3List.get(0).setTextColor(colorId[1]);
                            colorC3List.get(0).setBackgroundResource(R.color.dark_44);
                        }
                    } else {
                        // 如果没有子列表 就什么都不管。但是要先赋值
                        categoryMaps.put("caption1", category.getCategory1().get(position).getCode());
                    }

                    // 设置一级选中图片
                    colorC1List.get(position).setTextColor(colorId[1]);
                    // The clicked level-1 button is highlighted last, after the reset loop cleared
                    // all of them.
                    colorC1List.get(position).setBackgroundResource(R.color.dark_44);
                }
            });
        } else if (key == 2) {
            // position is the index into whichever list built this row: category2 at first build,
            // or c1Filter's list after a level-1 click.
            Button t1 = (Button) View.inflate(mContext, R.layout.item_textview, null);

            t1.setText(text);
            colorC2List.add(t1);
            viewGroup.addView(t1, params);

            // 添加点击响应事件
            t1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    isFilterSetColor = false;

                    // Before any level-1 click, hashMapGategory2 is still null, so it is taken
                    // from this button's CateItem, which at first build is the one for the whole
                    // Category.
                    if (null == hashMapGategory2) {
                        hashMapGategory2 = mCateItem.mapsByPreCode;
                    }

                    if (isFilterSetColor) {
                        for (int i = 0; i < category.getCategory2().size(); i++) {
                            colorC2List.get(i).setTextColor(colorId[0]);
                            colorC2List.get(i).setBackgroundResource(R.drawable.search_button_shape);
                        }
                    } else {
                        // Resets every level-2 button currently shown before the clicked one is
                        // highlighted.
                        for (int i = 0; i < colorC2List.size(); i++) {
                            colorC2List.get(i).setTextColor(colorId[0]);
                            colorC2List.get(i).setBackgroundResource(R.drawable.search_button_shape);
                        }

                    }

                    // 判断是否有二级分类 根据不同的二级分类Id。获得三级分类集合
                    if (category.getChildFilter() != 0) {
                        /*
                         * 根据二级Id判断 选取数据，得到二级下三级数据
						 */
                        mLinearLayoutByCaption3.removeAllViews();
                        // Level 3 is cleared before the lookup, so it stays empty if no level-3
                        // list is found.
                        caption3Layout.removeAllViews();
                        mLinearLayoutByCaption3.addView(caption3Layout);
                        colorC3List.clear();
                        // 得到二级集合缓存数据
                        CateItem c1Filter = categoryMaps4Filter1.get("caption2_c1Filter");
                        CateItem c2Filter = null;
                        // 根据一级分类左边Id判断当前二级列表
                        Integer caption1Code = categoryMaps.get("caption1");

                        // 得到筛选后的二级数据
                        for (Map.Entry<Integer, CateItem> entry : hashMapGategory2.entrySet()) {
                            HashMap<Integer, CateItem> mapsByPreCode = entry.getValue().mapsByPreCode;
                            if (null != caption1Code) {
                                // With caption1 set, only that level-1 entry is used, and its
                                // nested map gives the level-3 CateItem for the clicked level-2
                                // code.
                                if (!caption1Code.equals(entry.getKey())) {
                                    continue;
                                }
                                categoryMaps.put("caption2", c1Filter.listsByLevel.get(position).getCode());
                                c2Filter = mapsByPreCode.get(c1Filter.listsByLevel.get(position).getCode());
                                // When the level-2 entry has no level-3 children, caption2 is
                                // already stored, the loop moves on, and c2Filter keeps the empty
                                // item.
                                if (c2Filter.listsByLevel.size() <= 0 || null == c2Filter.listsByLevel) {
                                    continue;
                                }
                                categoryMaps.put("caption3", c2Filter.listsByLevel.get(0).Code);
                                categoryMaps4Filter2.put("caption3_c2Filter", c2Filter);
                            } else {
                                // Without caption1, the code comes from category2, and each
                                // level-1 entry's nested map is tried in turn. Example: if the
                                // code sits only under the second entry, the first pass continues
                                // and the second stores caption3 and breaks.
                                categoryMaps.put("caption2", category.getCategory2().get(position).getCode());
                                c2Filter = mapsByPreCode.get(category.getCategory2().get(position).getCode());
                                if (null == c2Filter || c2Filter.listsByLevel.size() <= 0) {
                                    continue;
                                }
                                categoryMaps.put("caption3", c2Filter.listsByLevel.get(0).Code);
                                categoryMaps4Filter2.put("caption3_c2Filter", c2Filter);
                            }
                            // Stops after the first entry that yields a non-empty level-3 list.
                            break;
                        }

                        // Rebuilds level 3 from the found list with filter true.
                        if (null != c2Filter) {
                            showLinearLayout(category, mLinearLayoutByCaption3, caption3Layout, containerWidth, c2Filter.listsByLevel.size(), 3, c2Filter, true);
                        }

                        // 选中第三级第一项
                        if ((null != colorC3List) && colorC3List.size() > 0) {
                            // Highlights the first level-3 button to match the default caption3.
                            colorC3List.get(0).setTextColor(colorId[1]);
                            colorC3List.get(0).setBackgroundResource(R.color.dark_44);
                        }

                    } else {
                        // 如果没有子列表 就什么都不管。但是要先赋值
                        categoryMaps.put("caption2", category.getCategory2().get(position).getCode());
                    }

                    // 设置二级选中图片
                    colorC2List.get(position).setTextColor(colorId[1]);
                    // The clicked level-2 button is highlighted after the reset loop.
                    colorC2List.get(position).setBackgroundResource(R.color.dark_44);
                }
            });
        } else if (key == 3) {

            // Level-3 buttons; a click only records a code and changes highlights, with no rows
            // rebuilt.
            Button t1 = (Button) View.inflate(mContext, R.layout.item_textview, null);
            t1.setText(text);
            colorC3List.add(t1);
            viewGroup.addView(t1, params);
            // 添加点击响应事件
            t1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isFilterSetColor is true only while the rows from initView are untouched, so
                    // category3's size then matches colorC3List; after a level-1 or level-2 click,
                    // the loop uses colorC3List's own size.
                    if (isFilterSetColor) {
                        for (int i = 0; i < category.getCategory3().size(); i++) {
                            colorC3List.get(i).setTextColor(colorId[0]);
                            colorC3List.get(i).setBackgroundResource(R.drawable.search_button_shape);
                        }

                    } else {
                        for (int i = 0; i < colorC3List.size(); i++) {
                            colorC3List.get(i).setTextColor(colorId[0]);

                            colorC3List.get(i).setBackgroundResource(R.drawable.search_button_shape);
                        }
                    }
                    // 判断是否有子级筛选
                    if (category.getChildFilter() != 0) {
                        // 得到二级筛选后缓存的三级集合
                        CateItem c2Filter = categoryMaps4Filter2.get("caption3_c2Filter");

                        // 得到三级对象，然后遍历对象拿其中数据
                        if ((null != c2Filter) && c2Filter.listsByLevel.size() > 0) {
                            // After a level-1 or level-2 click, position indexes the cached
                            // level-3 list this row was built from; otherwise it indexes
                            // category3.
                            categoryMaps.put("caption3", c2Filter.listsByLevel.get(position).getCode());
                        } else {
                            categoryMaps.put("caption3", category.getCategory3().get(position).getCode());
                        }
                    } else {
                        // 如果没有子列表 就什么都不管。但是要先赋值
                        categoryMaps.put("caption3", category.getCategory3().get(position).getCode());
                    }

                    // 设置三级选中图片
                    colorC3List.get(position).setTextColor(colorId[1]);
                    // Highlights the clicked level-3 button after all were reset.
                    colorC3List.get(position).setBackgroundResource(R.color.dark_44);
                }
            });

        }
    }

    /**
     * 得到linearLayout为竖直方向
     */
    public LinearLayout getLinearLayoutByVertical(LinearLayout l) {
        // Returns a new vertical container with lineMargins of padding at top and bottom; callers
        // assign the result back to their field.
        LinearLayout l1 = new LinearLayout(mContext);
        l1.setPadding(0, lineMargins, 0, lineMargins);
        l1.setOrientation(VERTICAL);
        return l1;
    }

    /**
     * 创建横向的行布局
     */
    public LinearLayout createLinearLayout(LinearLayout l) {
        // Returns a new full-width horizontal row; the call site replaces its field with the
        // result.
        LinearLayout l1 = new LinearLayout(mContext);
        l1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        l1.setOrientation(HORIZONTAL);
        return l1;
    }

    /**
     * 重置每行最后一个textView的间距
     */
    private void resetTextViewMarginsRight(ViewGroup viewGroup, Button tempTextView) {
        // Only the row's last child changes. It gets the same 30dp height and 7 px left margin as
        // tvParams. The cast holds because rows contain only buttons inflated from item_textview.
        Button tempTextView1 = (Button) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        // 最后一个textView的右间距设置为0
        if (tempTextView1 != null) {
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UtilTool.dip2px(mContext, 30));
            tvParams.setMargins(7, 0, 0, 0);
            tempTextView1.setLayoutParams(tvParams);
        }
    }

    /**
     * 使用Json的数据设置Title
     */
    @SuppressLint("ResourceAsColor")
    public TextView getTextViewByTitle(TextView t, Category c, int choose) {
        // The title is the caption for level 1, 2 or 3 followed by a colon; any other choose value
        // leaves it empty.
        TextView t1 = new TextView(mContext);
        if (choose == 1) {
            t1.setText(c.getCaption1() + ":");
        }

        if (choose == 2) {
            t1.setText(c.getCaption2() + ":");
        }

        if (choose == 3) {
            t1.setText(c.getCaption3() + ":");
        }

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(7, 7, 0, 0);
        // 设置控件属性
        t1.setTextSize(11);
        // 设置颜色
        t1.setTextColor(getResources().getColorStateList(R.color.dark_gray));
        // 添加控件
        llPopupWindow.addView(t1, titleParams);
        // The title is already added to llPopupWindow before it is returned, which fixes its place
        // in the panel.
        return t1;
    }

    /**
     * 设置分割Bar
     *
     * @param context
     * @return
     */
    public static View getCommonLineView(Context context) {
        // Static, so it needs only a Context. It returns a full-width strip whose look comes from
        // the login_line drawable, used as the divider between a title and its rows.
        LinearLayout line = new LinearLayout(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        line.setLayoutParams(lineParams);
        line.setBackgroundResource(R.drawable.login_line);
        return line;
    }

}
