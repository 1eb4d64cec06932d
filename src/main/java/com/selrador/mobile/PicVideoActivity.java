/*
 * Shows a pull-to-refresh list of video entries for the menu code passed in the Intent extras
 * under "Code", fetched one page at a time. onCreate sets up the action bar and list, then
 * requestApi sends a category search whose parsed result comes back to mHandler as a VIDEO
 * message. mHandler stores the paging fields from the response and either creates the adapter or
 * hands it the new items. The adapter and the video click handler share mSearchResult, mBundle and
 * items. Tapping a row image stores the video path in mBundle and opens PIC4VideoActivity,
 * straight away on Wi-Fi and after a confirmation menu on any other network.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.PIC4VideoActivity;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.custom.Category;
import com.selrador.mobile.bean.others.SearchCategory;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频首页 显示分类视频列表
 */
public class PicVideoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PicVideoActivity";
    private PullToRefreshListView mListView;
    private Context mContext;
    private int mListViewFirstItem = 0;
    /**
     * Set only from location[1] in onScroll, and that array is never filled in, so this stays 0.
     */
    private int mScreenY = 0;// listView滚动到项，距顶部的距离
    /**
     * Message code that ends the pull-to-refresh animation; it is posted by getShowData and the
     * pull-from-end branch, not by the HTTP layer.
     */
    private static final int REFRESH = 0;
    /**
     * Message code passed to HttpClient so the search response arrives in mHandler under this what
     * value.
     */
    private static final int VIDEO = 1;
    ActionBar actionBar;
    Bundle mBundle;
    int menuID;
    MyAdapter adapter;
    TextView tvTitle;
    /**
     * currentPage starts at 1 and is overwritten by each successful response; totalPage is a copy
     * of TotalPage taken just before the end-of-list check.
     */
    int currentPage = 1, totalPage;
    List<SearchCategory> videoAllDataList;
    HttpParse.SearchCategoryResult mSearchResult;
    int pageSize=1,TotalPage=1;

    Category mCategory;
    List<Category> mCategoryList;
    /**
     * The three sub-category filters are always sent as "0", since nothing in this class changes
     * them.
     */
    int category1=0,category2=0,category3=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ActivityManager", "PicVideoActivity");
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getActionBar().setBackgroundDrawable(new ColorDrawable(android.R.color.white));
        setContentView(R.layout.pic_video);

        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        mContext = this;

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_pre_write);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.video);

        mBundle = getIntent().getExtras();
        // getExtras() is not null-checked, so this activity must be started with a bundle holding
        // "Code"; the same bundle is later reused to carry the video path.
        menuID = mBundle.getInt("Code");

        // Must run before requestApi so mListView exists when the first response builds the
        // adapter.
        findViewById();
        requestApi();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 拿到传过来的menuID 请求对应分类的数据
     */
    private void requestApi() {
        // Request arguments in order: menu code, the three category filters, then the page number
        // as a string; the parsed SearchCategoryResult is posted to mHandler with what = VIDEO.
        HttpClient.HttpType(mHandler, VIDEO, ReqParam.searchCategory, String.valueOf(menuID), String.valueOf(category1), String.valueOf(category2), String.valueOf(category3), String.valueOf(currentPage));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIDEO:
                    // A null object means no parsed result; a non-zero ErrorCode shows the
                    // server's message instead of the list.
                    mSearchResult = (HttpParse.SearchCategoryResult) msg.obj;
                    if (mSearchResult != null) {
                        if(mSearchResult.ErrorCode == 0){
                            // Paging state comes from the server, so currentPage becomes whatever
                            // page the server says it returned.
                            currentPage = mSearchResult.getCurrentPage();
                            TotalPage = mSearchResult.getTotalPage();
                            pageSize = mSearchResult.getPageSize();
                            videoAllDataList = mSearchResult.getItems();
                            if(videoAllDataList != null){
                                // The adapter is created once on the first good response; later
                                // pages go through updateListView on the same adapter.
                                if (adapter == null) {
                                    adapter = new MyAdapter(mContext, videoAllDataList);
                                    mListView.setAdapter(adapter);
                                } else {
                                    adapter.updateListView(videoAllDataList);
                                }
                            }else{
                                UtilTool.toastShow(mContext, getString(R.string.failed_to_get_data));
                            }
                        }else{
                            UtilTool.toastShow(mContext, mSearchResult.ErrorMessage+"");
                        }
                    } else {
                        UtilTool.toastShow(mContext, getString(R.string.failed_to_get_data));
                    }
                    break;
                case REFRESH:
                    // Stops the pull indicator that PULL_FROM_START or PULL_FROM_END started.
                    mListView.onRefreshComplete();
                    break;
            }
        };
    };

    private void findViewById() {
        mListView = (PullToRefreshListView) findViewById(R.id.lv_data_view);
        // Set a listener to be invoked when the list should be refreshed.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();

                switch (mCurrentMode) {

                    case PULL_FROM_START: // 下拉刷新
                        // Pulling down only schedules REFRESH after 2 s; no new request is sent
                        // from here.
                        getShowData(1);
                        break;

                    case PULL_FROM_END: // 上拉刷新
                        // The indicator is scheduled to close after 2 s whether or not another
                        // page exists.
                        mHandler.sendEmptyMessageDelayed(REFRESH, 2000);
                        currentPage = currentPage + 1;
                        totalPage = TotalPage;
                        // Example: with TotalPage 3 and currentPage 3, the increment gives 4,
                        // which is greater than 3, so only the toast is shown and no request is
                        // made.
                        if (currentPage > totalPage) {
                            // 已经加载完所有的数据 再没有更多数据可加载
                            Toast.makeText(mContext, "没有更多数据可加载", Toast.LENGTH_SHORT).show();
                        } else {
                            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UtilTool.getStringValue(mContext, R.string.being_loaded));
                            // Fetches the page just incremented into currentPage.
                            requestApi();
                            // With 0 this posts REFRESH through sendEmptyMessageAtTime, in
                            // addition to the delayed REFRESH already posted above.
                            getShowData(0);
                        }
                        break;
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: // 当不滚动时
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mListView.getChildCount() > 0) {
                    int[] location = new int[2];
                    if (firstVisibleItem != mListViewFirstItem) {
                        mListViewFirstItem = firstVisibleItem;
                        mScreenY = location[1];
                    } else {
                        if (mScreenY > location[1]) {
                        } else if (mScreenY < location[1]) {
                        }
                        mScreenY = location[1];
                    }
                }
            }
        });
    }

    List<String> items;
    /**
     * Values other than 0 or 1 post nothing.
     */
    public void getShowData(int sileDown) {
        if (sileDown == 1) {
            mHandler.sendEmptyMessageDelayed(REFRESH, 2000);
        } else if (sileDown == 0) {
            mHandler.sendEmptyMessageAtTime(REFRESH, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    class MyAdapter extends MyBaseAdapter<SearchCategory> {

        public MyAdapter(Context context, List<SearchCategory> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view cached for this position is returned unchanged, so image loading and
            // listener setup run only the first time a position is shown.
            View mView = cacheView.get(position);
            Holder holder = null;

            if (mView == null) {
                if (mView == null) {
                    holder= new Holder();
                    mView = View.inflate(mContext, R.layout.item_video, null);
                    holder.ivVideo= (ImageView) mView.findViewById(R.id.iv_video);
                    holder.tvTitle= (TextView) mView.findViewById(R.id.tv_title);
                    holder.tvContent= (TextView) mView.findViewById(R.id.tv_content);
                }
                // SetImage loads the entry's VideoImage into the row's image view.
                new SetImage(holder.ivVideo, list.get(position).getVideoImage());

                holder.tvTitle.setText(list.get(position).getLabel1());
                holder.tvContent.setText(list.get(position).getRemark());
                //点击视频播放
                items=new ArrayList<String>();
                items.add(UtilTool.getStringValue(mContext, R.string.view_menu_ok));
                holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        /**
                         * 获取视频的地址
                         * 然后再跳转到新的 activity 进行播放视频
                         * */

                        String videoUrl = mSearchResult.getItems().get(position).getFilePath();
                        // Only paths ending in .mp4, .3gp or .mp3 are passed on. For example,
                        // "clip.mp4" is stored, while "clip.avi" stores null under "VideoSearch".
                        if(videoUrl.endsWith(".mp4") || videoUrl.endsWith(".3gp") || videoUrl.endsWith(".mp3")){
                            mBundle.putString("VideoSearch", videoUrl);
                        }else {
                            mBundle.putString("VideoSearch", null);
                        }

                        //判断网络环境
                        ConnectivityManager connectMgr = (ConnectivityManager) PicVideoActivity.this.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = connectMgr.getActiveNetworkInfo();
                        // Wi-Fi starts playback at once; any other network type asks first.
                        // getActiveNetworkInfo returns null when there is no active network, which
                        // is treated like a non-Wi-Fi network.
                        switch(info != null ? info.getType() : -1)
                        {
                            case ConnectivityManager.TYPE_WIFI:
                                UtilTool.startActivity(mContext, PIC4VideoActivity.class, mBundle);
                                break;
                            default:
                                MyDialog.showMenu(mContext, "检测当前网络不是wifi，是否继续播放？", items, new MyDialog.MenuItemClickListener() {
                                    @Override
                                    public void confirm(int idx) {
                                        // -1 and -2 are not menu positions, so they return without
                                        // starting playback.
                                        if(idx==-1||idx==-2)
                                            return;
                                        String index=items.get(idx);
                                        switch (index) {
                                            case "确定":
                                                // Starts playback only when the chosen entry's text
                                                // equals this literal; any other text does nothing.
                                                UtilTool.startActivity(mContext, PIC4VideoActivity.class, mBundle);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                break;
                        }

                    }
                });
            }
            // Caches the row so later getView calls for this position skip binding.
            cacheView.put(position, mView);
            return mView;
        }
    }

    /**
     * Holds the three views of one row; it is used only while a new row is being built.
     */
    class Holder{
        ImageView ivVideo;
        TextView tvTitle;
        TextView tvContent;
    }
}
