/*
 * Hosts tabbed list pages in a ViewPager, with the page set chosen by the "id" extra: 500 gets
 * three pages and its backlog title, 501 two pages and its remind title. onCreate binds
 * OaUploadService, reads extras, builds pages, then the title, then the pager. initData must run
 * before initTitle and initTabViewPager because it sets title, viewList and titleTabs. Only the
 * first page loads at start; a selected page loads 300 ms later through the handler. The title-bar
 * right button opens CreateInteractiveActivity, and a result code of 2 starts the bound service's
 * binder.
 */
package com.selrador.mobile.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.selrador.mobile.widget.spdwidget.InteractiveListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;

import java.util.ArrayList;
import java.util.List;

public class InteractiveActivity extends BaseActivity {
    private TextView textViewTitle;


    private ViewPager viewPager;
    /**
     * Static reference to the latest created instance, set in onCreate and used as the Context for
     * binding and starting activities.
     */
    public static InteractiveActivity mContext = null;
    /**
     * Default page set; getBundleData overwrites it from the "id" extra, defaulting to 500.
     */
    private int id = 500;
    private String title;
    private boolean isNotification;
    private TabBandViewPagerScrollView scroll_tab;
    private String[] titleTabs;
    private int index;

    private List<OAListViewInterface> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tab_band_viewpager);
        mContext = this;
        initService();
        getBundleData();
        initData();
        initTitle();
        initTabViewPager();
    }

    /**
     * The binder arrives later through onServiceConnected, so it stays null until then;
     * onActivityResult checks for that.
     */
    private void initService() {
        Intent intent = new Intent(mContext, OaUploadService.class);

        mContext.bindService(intent, conn, BIND_AUTO_CREATE);

        binded = true;
    }

    /**
     * Missing "index" and "orderType" read as 0; the order type's message group is passed to
     * updateMessageGroup with 0.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        isNotification = getIntent().getBooleanExtra("isNotification", false);
        index = bundle.getInt("index", 0);
        id = bundle.getInt("id", 500);

        int type = bundle.getInt("orderType");
        UtilTool.updateMessageGroup(type, 0);
    }

    /**
     * Two pages are always built and a third only for 500. For an id other than 500 or 501, title
     * and titleTabs stay null, so tab titles come back as "".
     */
    private void initData() {
        viewList = new ArrayList<OAListViewInterface>();
        viewList.add(new InteractiveListView(this, id, 0));
        viewList.add(new InteractiveListView(this, id, 1));
        viewList.get(0).firstGetData();

        switch (id) {
            case 500:
                title = UtilTool.getStringValue(mContext, R.string.backlog);
                titleTabs = new String[]{"未完成", "已完成", "已关闭"};
                viewList.add(new InteractiveListView(this, id, 2));
                break;

            case 501:
                title = UtilTool.getStringValue(mContext, R.string.interactive_remind);
                titleTabs = new String[]{"已提醒", "待提醒"};
                break;
        }
    }

    private void initTitle() {
        textViewTitle = (TextView) findViewById(R.id.tv_title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A non-empty "titleName" extra wins over the title picked in initData.
            if (!TextUtils.isEmpty(bundle.getString("titleName"))) {
                textViewTitle.setText(bundle.getString("titleName"));
            } else {
                textViewTitle.setText(title);
            }
        } else {
            textViewTitle.setText(title);
        }

        findViewById(R.id.img_title_right).setVisibility(View.VISIBLE);
        findViewById(R.id.img_title_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                create();
            }
        });
    }

    private void initTabViewPager() {
        scroll_tab = (TabBandViewPagerScrollView) findViewById(R.id.scroll_tab);
        scroll_tab.setVisibility(View.VISIBLE);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        MyPagerAdapter adapter = new MyPagerAdapter(viewList, titleTabs);
        viewPager.setAdapter(adapter);
        scroll_tab.setViewPager(viewPager);

        scroll_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index = position;
                // Records the page, then loads it after 300 ms. If the user swipes twice within
                // that delay, both messages read the latest index, so that page may load twice.
                handler.sendEmptyMessageDelayed(1, 300);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void back(View view) {
        finish();
    }

    /**
     * Maps 500 to 503 and 501 to 504; any other id keeps 503. The current tab index is passed
     * along.
     */
    public void create() {
        Bundle bundle = new Bundle();
        int createId = 503;
        switch (id) {
            case 500:
                createId = 503;
                break;
            case 501:
                createId = 504;
                break;
        }
        bundle.putInt("id", createId);
        bundle.putInt("index", index);
        UtilTool.startActivity(mContext, CreateInteractiveActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 2 is handled, whatever the requestCode; if the service is not yet
        // connected the binder is null and nothing starts.
        switch (resultCode) {
            case 2:
                if (binded && binder != null) {
                    binder.start();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean binded;

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (OaUploadService.DownloadBinder) service;

        }
    };

    private OaUploadService.DownloadBinder binder;

    @Override
    protected void onDestroy() {
        if (binded) {
            unbindService(conn);
        }
        super.onDestroy();
    }

    /**
     * The casts treat each OAListViewInterface page as a View. instantiateItem returns the same
     * object it adds, which is what lets isViewFromObject compare by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<OAListViewInterface> views;
        private String[] tabs;


        public MyPagerAdapter(List<OAListViewInterface> views, String[] tabs) {
            super();
            this.views = views;
            this.tabs = tabs;
        }

        public MyPagerAdapter(List<OAListViewInterface> views) {
            super();
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) views.get(position));
            return views.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (tabs != null && tabs.length > 0) {
                // Titles wrap by modulo, e.g. position 2 with two tabs gets tabs[0].
                return tabs[position % tabs.length];
            } else {
                return "";
            }
        }

    }

    /**
     * Message 1 loads data for whichever page index holds when the message is handled.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    viewList.get(index).firstGetData();
                    break;

                default:
                    break;
            }

            return true;
        }
    });
}
