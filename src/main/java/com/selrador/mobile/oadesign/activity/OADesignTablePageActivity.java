/*
 * Builds a swipeable, tabbed screen from a JSON form definition held in the local database.
 * onCreate binds widgets, reads the form source from the intent or saved state, parses a FormView
 * and any menu filters, builds the title drop-down, and then builds the pages. createView turns
 * each form item into ViewPager pages according to its BandType, and query and other-field bands
 * share one scrolling page. Choosing a menu entry loads another form definition and rebuilds the
 * pages through the same path. The lists views and tabs, the shared otherView and the current
 * formView form the state that each rebuild resets and refills.
 */
package com.selrador.mobile.oadesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.MenuFilter;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.oadesign.widget.ListBandView;
import com.selrador.mobile.oadesign.widget.OtherFieldBandView;
import com.selrador.mobile.oadesign.widget.QueryBandView;
import com.selrador.mobile.oadesign.widget.TablePageBandView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OADesignTablePageActivity extends BaseActivity {

    private AnimationManagers animationManagers;
    /**
     * Pages in creation order; an index here is a ViewPager position and matches tabClickPosition.
     */
    private ArrayList<View> views;
    private String dataSource;
    private String dynamicUIData;

    private ViewPager mViewPager;
    private Activity context;
    private String formId;
    private String queryId;
    /**
     * -1 when the intent lacks it; after a state restore it keeps the int default 0, because only
     * the intent branch sets it.
     */
    private int docEntry;
    private String post_params;
    boolean isAlert;
    /**
     * Vertical layout inside otherScroView that collects every query and other-field band into one
     * page.
     */
    private LinearLayout otherView;
    /**
     * Index of the page last selected, kept up to date by pageListener and read by the add button.
     */
    private int tabClickPosition;
    /**
     * Tab captions, filled only from table control pages, so there can be fewer captions than
     * pages.
     */
    private List<String> tabs;
    private int ModuleCode;
    private FormView formView;
    private TabBandViewPagerScrollView tabScroll;
    private ImageButton add;
    private PopMenu orderTypePopMenu;
    private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;
    private ImageView iv_down_arrows;
    private SpdTextView tv_title;
    /**
     * Stays null when the form record has no MenuFilter array, which leaves the title drop-down
     * off.
     */
    private List<MenuFilter> menus;
    private T_OMFL t_omfl;
    private String alert_Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: tabs must exist before initViews clears it, and menus must be parsed
        // before initMenu reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_page);
        // Set before getIntentData because its toasts and the later page views use it.
        context = this;
        findViewById();
        getIntentData(savedInstanceState);
        initMenu();
        initViews();
    }


    private void findViewById() {
        // Created here so initViews can clear it and getPageTitle can read it on every rebuild.
        tabs = new ArrayList<>();
        tabScroll = (TabBandViewPagerScrollView) findViewById(R.id.scroll_tab);
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        add = (ImageButton) findViewById(R.id.add);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        iv_down_arrows = (ImageView) findViewById(R.id.iv_down_arrows);

    }

    /**
     * Only the form JSON and form id survive recreation, so queryId, dataSource and the other
     * extras come back as field defaults.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dynamic_data", dynamicUIData);
        outState.putString("form_id", formId);
    }

    private void getIntentData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (savedInstanceState == null) {
            dataSource = intent.getStringExtra("dataSource");
            dynamicUIData = intent.getStringExtra("dynamic_data");
            formId = intent.getStringExtra("form_id");
            queryId = intent.getStringExtra("queryId");
            docEntry = intent.getIntExtra("docEntry", -1);
            post_params = intent.getStringExtra("query_params");
            isAlert = intent.getBooleanExtra("ALERT", false);
            ModuleCode = intent.getIntExtra("ModuleCode", 0);
            alert_Code = intent.getStringExtra("ALERT_Code");
        } else {
            dynamicUIData = savedInstanceState.getString("dynamic_data");
            formId = savedInstanceState.getString("form_id");
        }
        // The form comes from one of three sources: JSON passed directly (record looked up by
        // formId, type 1), a queryId whose record points to the form, or neither, which only shows
        // a toast.
        if (dynamicUIData != null) {
            formView = ViewTool.parseFormViewByJson(dynamicUIData);
            t_omfl = DbUtils.queryT_OMFL_GetCode(formId, 1);
        } else if (!TextUtils.isEmpty(queryId)) {
            t_omfl = DbUtils.queryT_OMFL_GetCode(queryId, 2);
            if (t_omfl != null) {
                JSONObject listObject = null;
                try {
                    // The query record's EntityData is JSON whose NavigationListViewName names the
                    // record that holds the form JSON.
                    listObject = new JSONObject(t_omfl.EntityData);
                    T_OMFL1 t_omfl1 = DbUtils.queryT_OMFL_GetNavigationListViewName(listObject.getString("NavigationListViewName"));
                    if (t_omfl1 != null) {
                        dynamicUIData = t_omfl1.EntityData;
                        formView = ViewTool.parseFormViewByJson(dynamicUIData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                UtilTool.toastShow(context, getString(R.string.cant_get_dynamic_form));
            }

        } else {
            UtilTool.toastShow(context, getString(R.string.invail_query_id));
        }
        // Menu filters come from whichever record was found above, and each MenuFilter array
        // element is deserialized with Gson.
        if (t_omfl != null && !TextUtils.isEmpty(t_omfl.EntityData)) {
            JSONObject listObject = null;
            try {
                listObject = new JSONObject(t_omfl.EntityData);
                if (listObject.has("MenuFilter")) {
                    menus = new ArrayList<>();
                    JSONArray menuFilter = listObject.getJSONArray("MenuFilter");
                    for (int i = 0; i < menuFilter.length(); i++) {
                        MenuFilter filter = UtilTool.getGsonInstance().fromJson(menuFilter.getJSONObject(i).toString(), MenuFilter.class);
                        menus.add(filter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initMenu() {
        // The drop-down, the arrow and the handlers are set up only when at least one menu filter
        // exists.
        if (menus != null && menus.size() > 0) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < menus.size(); i++) {
                titles.add(menus.get(i).MenuText);
            }
            orderTypePopMenu = new PopMenu(this, titles);
            animationManagers = new AnimationManagers();
            iv_down_arrows.setVisibility(View.VISIBLE);
            // Picking a menu clears the shared other-field page and the pager, loads the form
            // named by that menu's NavigationViewName, and rebuilds; if no record is found,
            // formView keeps its previous value and the same form is rebuilt.
            orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (otherView != null) {
                        otherView.removeAllViews();
                    }
                    views = null;
                    mViewPager.removeAllViews();
                    T_OMFL1 t_omfl1 = DbUtils.queryT_OMFL_GetNavigationListViewName(menus.get(position).NavigationViewName);
                    if (t_omfl1 != null) {
                        dynamicUIData = t_omfl1.EntityData;
                        formView = ViewTool.parseFormViewByJson(dynamicUIData);
                    }

                    initViews();
                    orderTypePopMenu.dismiss();

                }
            };
            orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);

            // Tapping the title opens the menu and rotates the arrow to 180 degrees; dismissing
            // the menu plays the rotation back to 0.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderTypePopMenu.showAsDropDown(v);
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


    private void initViews() {
        // Without a parsed form the screen keeps its empty layout.
        if (formView != null) {
            views = new ArrayList<>();
            // Cleared so a rebuild does not keep captions from the previous form.
            tabs.clear();
            initTitleView();
            createView();
        }
    }

    private void initTitleView() {
        tv_title.setText(formView.Caption);
        // When Button is 0 the add button keeps its layout visibility, and only Button 1 sets an
        // icon and a click action.
        if (formView.Button != 0) {
            add.setVisibility(View.VISIBLE);
        }
        switch (formView.Button) {
            case 1:
                add.setImageResource(R.drawable.create);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when the selected page is a list page or a table page; the
                        // bounds check matters because a rebuild can leave fewer pages than the
                        // stored index.
                        if (tabClickPosition < views.size() && (views.get(tabClickPosition) instanceof ListBandView || views.get(tabClickPosition) instanceof TablePageBandView)) {
                            Intent intent = new Intent(context, OADesignCreateOrDetailActivity.class);
                            intent.putExtra("form_id", formId);
                            intent.putExtra("ModuleCode", ModuleCode);
                            // Opens the create screen for the same form and module with request
                            // code 1.
                            startActivityForResult(intent, 1);
                        }
                    }
                });
                break;
        }
    }


    private void createView() {
        ListBand dynamicUI;
        Container view;
        // Items are handled in order, so the page order follows the form; null items and unlisted
        // band types add no page.
        for (int i = 0; i < formView.getItems().size(); i++) {
            view = formView.getItems().get(i);
            if (view != null) {
                switch (view.BandType) {
                    case 0:
                        // This cast relies on every item with BandType 0 being a ListBand.
                        dynamicUI = (ListBand) view;
                        Bundle bundle = putBundle(dynamicUI);
                        ListBandView listBandView = new ListBandView(context, bundle);
                        views.add(listBandView);
                        break;
                    case 3:
                        TableControlBand controlBand = (TableControlBand) view;
                        createViewByTableControlBand(controlBand);
                        break;
                    case 6:
                        QueryBand queryBand = (QueryBand) view;
                        // createContentView returns the existing otherView when one is set, so
                        // several bands stack in one layout; the contains check adds the scroll
                        // page only once. Example: items [ListBand, QueryBand, OtherFieldBand]
                        // give views [ListBandView, scroll] with two children in the scroll.
                        otherView = createContentView();
                        otherView.addView(new QueryBandView(context, queryBand));
                        if (!views.contains(otherScroView)) {
                            views.add(otherScroView);
                        }
                        break;
                    case 9:
                        otherView = createContentView();
                        OtherFieldBand otherBand = (OtherFieldBand) view;
                        otherView.addView(new OtherFieldBandView(context, otherBand, ModuleCode));//添加other
                        if (!views.contains(otherScroView)) {
                            views.add(otherScroView);
                        }
                        break;
                }
            }
        }


        // Each build gets a new adapter over the freshly filled views list.
        mViewPager.setAdapter(new MyPagerAdapter(views));
        mViewPager.setOnPageChangeListener(pageListener);
        mViewPager.setOffscreenPageLimit(0);
        tabScroll.setViewPager(mViewPager);
        // The tab strip is shown only when there are two or more pages, which overrides the
        // visibility set per table page.
        if (views.size() <= 1) {
            tabScroll.setVisibility(View.GONE);
        } else {
            tabScroll.setVisibility(View.VISIBLE);
        }


    }


    private ScrollView otherScroView;

    /***
     * 创建顺序版ScroView
     */
    private LinearLayout createContentView() {
        // A new scroll/layout pair is made only while otherView is null; the scroll wraps a
        // vertical layout that is full width and wraps its content height.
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

        // Each page of a table control becomes its own pager page and tab; the strip's colour and
        // size are reset for every page, so the last page's font wins, and Bold can only turn bold
        // on.
        for (int i = 0; i < controlBand.getPages().size(); i++) {
            tabScroll.setVisibility(View.VISIBLE);
            TablePageBand t = controlBand.getPages().get(i);
            CusFont font = t.Font;
            tabScroll.setTextColor(font.Color);
            tabScroll.setTextSize(UtilTool.sp2px(context, font.Size));
            if (1 == font.Bold) {
                tabScroll.setTabTextStyle(Typeface.BOLD);
            }
            tabs.add(controlBand.getPages().get(i).Caption);
            // Table pages receive a null dynamicUI and take their layout from the TablePageBand
            // instead.
            Bundle bundle = putBundle(null);
            TablePageBandView pageBandView = new TablePageBandView(context, controlBand.getPages().get(i), bundle);
            views.add(pageBandView);
        }

    }


    //利用ViewPager，一个Adapter内部维持这个集合就Ok了
    public class MyPagerAdapter extends PagerAdapter {
        private ArrayList<View> mArray;

        public MyPagerAdapter(ArrayList<View> array) {
            mArray = array;
        }

        @Override
        public int getCount() {
            return mArray.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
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

        @Override
        public CharSequence getPageTitle(int position) {
            // Captions come only from table pages, so the position wraps: with tabs [A, B] and
            // three pages, position 2 shows A; with no captions every title is empty.
            return tabs != null && tabs.size() > 0 ? tabs.get(position % tabs.size()) : "";
        }
    }

    /**
     * Packs the launch parameters so each page view can load its own data; dynamicUI is null for
     * table pages.
     */
    public Bundle putBundle(ListBand dynamicUI) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynamicUI", dynamicUI);
        bundle.putString("formId", formId);
        bundle.putString("dataSource", dataSource);
        bundle.putString("queryId", queryId);
        bundle.putInt("docEntry", docEntry);
        bundle.putBoolean("ALERT", isAlert);
        bundle.putString("query_params", post_params);
        bundle.putInt("ModuleCode", ModuleCode);
        bundle.putString("ALERT_Code", alert_Code);
        return bundle;
    }


    /**
     * Records the selected page so the add button knows which view it acts on.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            tabClickPosition = position;
            mViewPager.setCurrentItem(position, true);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Closes the screen without setting a result.
     */
    public void back(View v) {
        finish();
    }

}
