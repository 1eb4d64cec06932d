/*
 * Builds a screen from a dynamic form description. The form JSON comes either straight from the
 * launching intent or from a record looked up by query id, whose NavigationListViewName names the
 * view definition to load. The JSON is parsed into a FormView whose items become ViewPager pages.
 * List bands become ListBandView pages, and a table control band adds one TablePageBandView page
 * per tab plus a row of tab buttons with a sliding indicator image; query and other-field bands
 * share one scrolling page. An optional filter menu, parsed from the record's MenuFilter array,
 * drops down under the title, and picking an entry clears the pages and rebuilds them from another
 * view definition. The launch parameters survive recreation and are handed to the pages in a
 * Bundle.
 */
package com.selrador.mobile.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.MenuFilter;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.dynamic.ListBandView;
import com.selrador.mobile.widget.dynamic.OtherFieldBandView;
import com.selrador.mobile.widget.dynamic.QueryBandView;
import com.selrador.mobile.widget.dynamic.TablePageBandView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TablePageActivity extends BaseActivity {
    /**
     * Passed to the create screen, to OtherFieldBandView and to every page Bundle; defaults to 0.
     */
    private int ModuleCode;
    ImageButton add;
    private String alert_Code;
    private AnimationManagers animationManagers;
    private Activity context;
    /**
     * Defaults to -1 when the intent or saved state lacks it.
     */
    private int docEntry;
    private String dynamicUIData;
    String formId;
    FormView formView;
    private ImageView image; // 标签下方的滑块
    private int index; // 滑块当前所在的标签
    boolean isAlert;
    ImageView iv_down_arrows;
    private LinearLayout line;
    private ViewPager mViewPager;
    List<MenuFilter> menus;
    /**
     * Pixel offset that centres the indicator image inside the first tab; it stays 0 if there are
     * no tabs.
     */
    private int moveX;
    private PopMenu orderTypePopMenu;
    private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;
    private ScrollView otherScroView;
    private LinearLayout otherView;
    /**
     * Number of tabs in the last table control band built; while it is 0, the indicator slide
     * distance is 0.
     */
    private int pageSize;
    private String post_params;
    private String queryId;
    List<RadioButton> radioButtons;
    int screenW;
    T_OMFL t_omfl;
    /**
     * Pager position of the page shown now, kept in step by tab clicks and swipes; the add button
     * reads it to decide whether to act.
     */
    int tabClickPosition;
    private int tabPageStart; // pager position of the first tab page
    LinearLayout table_item;
    SpdTextView tv_title;
    /**
     * Pager pages in display order, handed to the adapter; set to null on a menu switch until
     * initView builds a new list.
     */
    ArrayList<View> views;
    /**
     * Pixel width of the indicator bitmap, used to centre it in a tab.
     */
    private int width;
    /**
     * Swipes and programmatic page changes both land here, so tab clicks and swipes keep the same
     * state.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tabClickPosition = position;
            mViewPager.setCurrentItem(position, true);
            // Pager positions are turned into tab indices: with one list page before the tabs,
            // tabPageStart is 1, so selecting position 3 slides the indicator to tab 2.
            imageStartAnimation(position - tabPageStart);
        }
    };

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_table_page);
        context = this;
        // The views are looked up first because initMenu and initView, called at the end, use
        // them.
        findViewById();
        Intent intent = getIntent();
        // On first launch everything is read from the intent; when restoring, the values saved in
        // onSaveInstanceState, which are the intent's, are read back.
        if (saveBundle == null) {
            dynamicUIData = intent.getStringExtra("dynamic_data");
            formId = intent.getStringExtra("form_id");
            queryId = intent.getStringExtra("queryId");
            docEntry = intent.getIntExtra("docEntry", -1);
            post_params = intent.getStringExtra("query_params");
            isAlert = intent.getBooleanExtra("ALERT", false);
            ModuleCode = intent.getIntExtra("ModuleCode", 0);
            alert_Code = intent.getStringExtra("ALERT_Code");
        } else {
            dynamicUIData = saveBundle.getString("dynamic_data");
            formId = saveBundle.getString("form_id");
            queryId = saveBundle.getString("queryId");
            docEntry = saveBundle.getInt("docEntry", -1);
            post_params = saveBundle.getString("query_params");
            isAlert = saveBundle.getBoolean("ALERT", false);
            ModuleCode = saveBundle.getInt("ModuleCode", 0);
            alert_Code = saveBundle.getString("ALERT_Code");
        }
        // Inline JSON wins; the record is looked up by form id with type 1 here and by query id
        // with type 2 below. Either way the record is kept only for the menu filter parsing
        // further down.
        if (dynamicUIData != null) {
            formView = ViewTool.parseFormViewByJson(dynamicUIData);
            t_omfl = CommonQuery.queryT_OMFLByFormId(formId, 1);
        } else if (!TextUtils.isEmpty(queryId)) {
            t_omfl = CommonQuery.queryT_OMFLByFormId(queryId, 2);
            if (t_omfl != null) {
                try {
                    // If NavigationListViewName is missing, the JSONException is caught and
                    // formView stays null, so initView builds no pages.
                    T_OMFL1 entity = CommonQuery.queryNavigationListViewName(new JSONObject(t_omfl.EntityData)
                            .getString("NavigationListViewName"));
                    if (entity != null) {
                        dynamicUIData = entity.EntityData;
                        formView = ViewTool.parseFormViewByJson(dynamicUIData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no record, formView stays null and no menu is parsed, so the screen shows
                // no pages.
                UtilTool.toastShow(context, getString(R.string.cant_get_dynamic_form));
            }
        } else {
            UtilTool.toastShow(context, getString(R.string.invail_query_id));
        }
        //解析菜单过滤项
        if (t_omfl != null && !TextUtils.isEmpty(t_omfl.EntityData)) {
            try {
                JSONObject entityObject = new JSONObject(t_omfl.EntityData);
                // Without a MenuFilter key, menus stays null and initMenu sets up no drop-down.
                if (entityObject.has("MenuFilter")) {
                    menus = new ArrayList<>();
                    JSONArray menuArray = entityObject.getJSONArray("MenuFilter");
                    // Each array entry is mapped with Gson; a malformed entry ends the loop
                    // through the catch, keeping the entries already added.
                    for (int i = 0; i < menuArray.length(); i++) {
                        MenuFilter menu = UtilTool.getGsonInstance()
                                .fromJson(menuArray.getJSONObject(i).toString(), MenuFilter.class);
                        menus.add(menu);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The menu is set up before the pages because both are driven by the state parsed above.
        initMenu();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The intent's inline JSON is saved rather than the field, so a restore repeats the launch
        // path: a query-id launch, with no inline JSON, loads its record again.
        outState.putString("dynamic_data", getIntent().getStringExtra("dynamic_data"));
        outState.putString("form_id", formId);
        outState.putString("queryId", queryId);
        outState.putInt("docEntry", docEntry);
        outState.putString("query_params", post_params);
        outState.putBoolean("ALERT", isAlert);
        outState.putInt("ModuleCode", ModuleCode);
        outState.putString("ALERT_Code", alert_Code);
    }

    private void initView() {
        // A null formView leaves the title text and pager untouched.
        if (formView != null) {
            views = new ArrayList<>();
            radioButtons = new ArrayList<>();
            tv_title.setText(formView.Caption);
            // Any non-zero Button value shows the add button, but only value 1 gives it an icon
            // and a click action.
            if (formView.Button != 0) {
                add.setVisibility(View.VISIBLE);
            }
            switch (formView.Button) {
                case 1:
                    add.setImageResource(R.drawable.create);
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the create screen with request code 1, but only while the
                            // current page is a list band or a tab page; the shared query or
                            // other-field page is ignored.
                            if (tabClickPosition < views.size()
                                    && (views.get(tabClickPosition) instanceof ListBandView
                                    || views.get(tabClickPosition) instanceof TablePageBandView)) {
                                Intent intent = new Intent(context, CustomerDetailAndNew.class);
                                intent.putExtra("form_id", formId);
                                intent.putExtra("ModuleCode", ModuleCode);
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
            createView();
        }
    }

    /**
     * 菜单栏设置
     */
    private void initMenu() {
        // With no parsed filters the title gets no click handler and this code never shows the
        // arrow.
        if (menus != null && menus.size() > 0) {
            List<String> typeItems = new ArrayList<>();
            for (int i = 0; i < menus.size(); i++) {
                typeItems.add(menus.get(i).MenuText);
            }
            orderTypePopMenu = new PopMenu(this, typeItems);
            animationManagers = new AnimationManagers();
            iv_down_arrows.setVisibility(View.VISIBLE);
            orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //切换菜单后重建界面
                    table_item.removeAllViews();
                    // otherView is emptied but kept, so createContentView reuses the same scroll
                    // container for the rebuilt pages.
                    if (otherView != null) {
                        otherView.removeAllViews();
                    }
                    // Dropping the list makes initView start a fresh one, so old pages are not
                    // added to the new adapter.
                    views = null;
                    line.setVisibility(View.GONE);
                    table_item.setVisibility(View.GONE);
                    // Clears the pager's children before createView installs a new adapter.
                    mViewPager.removeAllViews();
                    // If the lookup finds nothing, formView keeps the previous definition and
                    // initView rebuilds that again.
                    T_OMFL1 entity = CommonQuery.queryNavigationListViewName(menus.get(position).NavigationViewName);
                    if (entity != null) {
                        dynamicUIData = entity.EntityData;
                        formView = ViewTool.parseFormViewByJson(dynamicUIData);
                    }
                    initView();
                    orderTypePopMenu.dismiss();
                }
            };
            orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderTypePopMenu.showAsDropDown(v);
                    // The arrow animation runs forward on opening; the dismiss listener below
                    // reverses it, so both directions stay paired.
                    animationManagers.start(iv_down_arrows);
                }
            });
            orderTypePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animationManagers.reverse();
                }
            });
        }
    }

    private void createView() {
        // Items are visited in order, so pager order follows the form's item order. Only band
        // types 0, 3, 6 and 9 add pages, and each cast relies on BandType matching the item's
        // class.
        for (int i = 0; i < formView.getItems().size(); i++) {
            Container view = formView.getItems().get(i);
            if (view != null) {
                switch (view.BandType) {
                    case 0: {
                        ListBand dynamicUI = (ListBand) view;
                        Bundle bundle = putBundle(dynamicUI);
                        ListBandView bandView = new ListBandView(context, bundle);
                        views.add(bandView);
                        break;
                    }
                    case 3: {
                        table_item.setVisibility(View.VISIBLE);
                        TableControlBand controlBand = (TableControlBand) view;
                        // The separator line is shown only when there is more than one tab.
                        if (controlBand.getPages().size() > 1) {
                            line.setVisibility(View.VISIBLE);
                        }
                        createViewByTableControlBand(controlBand);
                        screenW = UtilTool.screenWidth(context);
                        width = BitmapFactory.decodeResource(getResources(), R.drawable.mm).getWidth();
                        pageSize = controlBand.getPages().size();
                        if (pageSize > 0) {
                            // Integer arithmetic; for example, a 1080 px screen, 3 tabs and a 60
                            // px bitmap give (360 - 60) / 2 = 150.
                            moveX = (screenW / pageSize - width) / 2;
                        }
                        Matrix matrix = new Matrix();
                        // The matrix puts the indicator in the first tab; later
                        // TranslateAnimations move it from there by whole tab widths.
                        matrix.postTranslate(moveX, 0.0F);
                        image.setImageMatrix(matrix);
                        break;
                    }
                    case 6: {
                        QueryBand queryBand = (QueryBand) view;
                        otherView = createContentView();
                        otherView.addView(new QueryBandView(context, queryBand));
                        // Query and other-field bands write into the same container, so they share
                        // one page, and the contains check adds it only once.
                        if (!views.contains(otherScroView)) {
                            views.add(otherScroView);
                        }
                        break;
                    }
                    case 9: {
                        otherView = createContentView();
                        OtherFieldBand otherBand = (OtherFieldBand) view;
                        otherView.addView(new OtherFieldBandView(context, otherBand, ModuleCode));
                        if (!views.contains(otherScroView)) {
                            views.add(otherScroView);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        mViewPager.setAdapter(new MyPagerAdapter(views));
        mViewPager.setOnPageChangeListener(pageListener);
        mViewPager.setOffscreenPageLimit(0);
    }

    private LinearLayout createContentView() {
        // The scroll view and its inner layout are built on first use only; every later call
        // returns the same container.
        if (otherView == null) {
            otherScroView = new ScrollView(context);
            otherScroView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            otherView = new LinearLayout(context);
            otherView.setOrientation(LinearLayout.VERTICAL);
            otherView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            otherScroView.addView(otherView);
        }
        return otherView;
    }

    private void createViewByTableControlBand(TableControlBand controlBand) {
        LinearLayout radioGroup = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        radioGroup.setLayoutParams(params);
        radioGroup.setGravity(Gravity.CENTER);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        // Records where the tab pages begin in the pager, before any are added; with one list band
        // earlier this is 1.
        tabPageStart = views.size();
        for (int i = 0; i < controlBand.getPages().size(); i++) {
            TablePageBand pageBand = controlBand.getPages().get(i);
            CusFont font = pageBand.Font;
            RadioButton button = new RadioButton(context);
            // The tag holds the tab index for the indicator, while pagePosition below holds the
            // pager index; they differ by tabPageStart.
            button.setTag(Integer.valueOf(i));
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, UtilTool.dip2px(context, 5.0F), 0, UtilTool.dip2px(context, 5.0F));
            button.setTextColor(font.Color);
            // A Bold value of 1 turns on synthetic bold on the button's paint.
            button.getPaint().setFakeBoldText(1 == font.Bold);
            button.setTextSize(font.Size);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            button.setLayoutParams(buttonParams);
            button.setText(controlBand.getPages().get(i).Caption);
            // A transparent drawable hides the radio circle, so the button shows only its caption.
            button.setButtonDrawable(android.R.color.transparent);
            if (i == 0) {
                button.setChecked(true);
            }
            radioGroup.addView(button);
            // Read before this tab's page is appended, so it equals that page's pager index.
            final int pagePosition = views.size();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabClickPosition = pagePosition;
                    imageStartAnimation((Integer) v.getTag());
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(tabClickPosition, true);
                    }
                }
            });
            // Tab pages get the launch parameters with a null dynamicUI, since they have no
            // ListBand.
            Bundle bundle = putBundle(null);
            TablePageBandView pageBandView = new TablePageBandView(context, pageBand, bundle);
            views.add(pageBandView);
        }
        table_item.addView(radioGroup);
    }

    /**
     * Collects the activity's launch parameters for a page; list band pages also carry their
     * ListBand under dynamicUI.
     */
    public Bundle putBundle(ListBand dynamicUI) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynamicUI", dynamicUI);
        bundle.putString("formId", formId);
        bundle.putString("queryId", queryId);
        bundle.putInt("docEntry", docEntry);
        bundle.putBoolean("ALERT", isAlert);
        bundle.putString("query_params", post_params);
        bundle.putInt("ModuleCode", ModuleCode);
        bundle.putString("ALERT_Code", alert_Code);
        return bundle;
    }

    private void findViewById() {
        image = (ImageView) findViewById(R.id.iamge);
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        table_item = (LinearLayout) findViewById(R.id.table_item);
        line = (LinearLayout) findViewById(R.id.line);
        add = (ImageButton) findViewById(R.id.add);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        iv_down_arrows = (ImageView) findViewById(R.id.iv_down_arrows);
    }

    /**
     * 滑块从当前标签平移到选中的标签
     */
    private void imageStartAnimation(int position) {
        // The slide offset per tab is the tab width, the screen width divided by the tab count.
        int x = pageSize > 0 ? screenW / pageSize : 0;
        // Each tab is screenW / pageSize wide; for example, 1080 / 3 = 360, so moving from tab 0
        // to tab 2 animates from 0 to 720 px.
        int fromx = x * index;
        int tox = x * position;
        Animation animation = new TranslateAnimation(fromx, tox, 0.0F, 0.0F);
        // index is updated so the next slide starts where this one ends; setFillAfter keeps the
        // image there after the animation.
        index = position;
        animation.setFillAfter(true);
        animation.setDuration(300L);
        image.startAnimation(animation);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Serves the fixed views list. Because instantiateItem returns the view itself,
     * isViewFromObject can compare by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        ArrayList<View> mArray;

        public MyPagerAdapter(ArrayList<View> array) {
            mArray = array;
        }

        @Override
        public int getCount() {
            return mArray.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mArray.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mArray.get(position));
            return mArray.get(position);
        }
    }
}
