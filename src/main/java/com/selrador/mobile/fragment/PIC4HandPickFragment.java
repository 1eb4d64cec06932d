/*
 * Shows hand-picked entries for the menu code in the fragment arguments in a pull-to-refresh list.
 * requestApi sends two requests through mHandler: a category request, whose reply is kept in
 * category, and page 1 of hand-picks, whose reply replaces the list and the adapter. A pull-up
 * asks for currentPage + 1 and appends the items to the adapter's list. Requests start only in
 * onActivityCreated and on pull-down. Scrolling the list down hides the action bar and the
 * activity's tab widget, and scrolling up shows them.
 */
package com.selrador.mobile.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.PIC4LibraryActivity;
import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.bean.others.Category;
import com.selrador.mobile.bean.others.HandPick;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class PIC4HandPickFragment extends Fragment {
    View view;
    ArrayList<HandPick> handPickAllDataList;
    HttpParse.HandPickResult handPickResult;
    FragmentActivity mActivity;
    Bundle mBundle;
    int menuID;
    private PullableListView mListView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Message codes matched against msg.what in handleMessage; all three values must stay
     * distinct.
     */
    private static final int PULL_UP_LOAD = 3;//上拉加载更多标识
    /**
     * Total page count from the latest non-empty reply; it is stored but not compared with
     * currentPage before loading more.
     */
    private int TotalPage;
    TextView tvTitle;
    MyHandPickAdapter adapter;
    public static final int PICPRESENTATION = 1;// 图片简报
    public static final int HANDPICK = 2;// 图片精选
    private int mListViewFirstItem = 0;
    private int mScreenY = 0;
    TabWidget tabs;
    ActionBar actionBar;
    /**
     * Page of the last accepted hand-pick reply; a pull-up requests the page after it.
     */
    private int currentPage = 1;
    Category category;

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per fragment instance and reused when the view is created again; the
        // adapter is normally still null here and is set by mHandler.
        if (view == null) {
            view = inflater.inflate(R.layout.common_refresh_listview, null);
            findViewByID(view);
            mListView.setAdapter(adapter);
        }
        ViewTool.isRemoveFragmentView(view);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // actionBar is assigned here, after findViewByID installed the scroll listener that uses
        // it, so it must be set before the list first scrolls.
        actionBar = getActivity().getActionBar();
        mActivity = getActivity();
        mBundle = getArguments();
        menuID = mBundle.getInt("Code");
        // The only automatic request; unlike the category fragment, nothing is re-requested on
        // resume.
        requestApi();
    }

    private void findViewByID(View view) {
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestApi();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestLoadMore();
            }
        });
        mListView = (PullableListView) view.findViewById(R.id.content_view);
        mListView.setIsCanLoad(true);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // Read from the hosting activity, so this needs the fragment to be attached.
        tabs = (TabWidget) getActivity().findViewById(android.R.id.tabs);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView scrollView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        break;
                }
            }


            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mListView.getChildCount() > 0) {
                    int[] location = new int[2];
                    // A forward move of the first visible item, say from 2 to 4, hides the bars; a
                    // backward move shows them. The tab visibility is changed only when it
                    // differs.
                    if (firstVisibleItem != mListViewFirstItem) {
                        if (firstVisibleItem > mListViewFirstItem) {
                            actionBar.hide();
                            if (tabs.getVisibility() == View.VISIBLE) {
                                tabs.setVisibility(View.GONE);
                            }
                        } else {
                            actionBar.show();
                            if (tabs.getVisibility() == View.GONE) {
                                tabs.setVisibility(View.VISIBLE);
                            }
                        }
                        mListViewFirstItem = firstVisibleItem;
                        mScreenY = location[1];
                    } else {
                        if (mScreenY > location[1]) {
                            actionBar.hide();
                            tabs.setVisibility(View.GONE);
                        } else if (mScreenY < location[1]) {
                            actionBar.show();
                            tabs.setVisibility(View.VISIBLE);
                        }
                        mScreenY = location[1];
                    }
                }
            }
        });
    }

    private void requestApi() {
        // Two independent requests; their replies are handled separately and in whatever order
        // they arrive.
        HttpClient.HttpType(mHandler, PICPRESENTATION, ReqParam.category, String.valueOf(menuID));
        HttpClient.HttpType(mHandler, HANDPICK, ReqParam.handPick, String.valueOf(menuID), String.valueOf(1));

    }
    private void requestLoadMore() {
        // With currentPage 2, this asks for page 3; currentPage advances only when a reply carries
        // items.
        HttpClient.HttpType(mHandler, PULL_UP_LOAD, ReqParam.handPick, String.valueOf(menuID), String.valueOf(currentPage + 1));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PICPRESENTATION:
                    // The category reply is only stored; a null reply shows a failure toast.
                    category = (Category) msg.obj;
                    if (category == null) {
                        UtilTool.toastShow(mActivity, getResources().getString(R.string.failed_to_get_data));
                    }
                    break;
                case HANDPICK:
                    // Only the hand-pick reply reaches refreshEnd, so a pull-down's end depends on
                    // that reply and not on the category one.
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    handPickResult = (HttpParse.HandPickResult) msg.obj;
                    if (handPickResult != null) {
                        // A refresh replaces the list with a new one, so an existing adapter is
                        // replaced by one over the new list.
                        handPickAllDataList = (ArrayList<HandPick>) handPickResult.getItems();
                        // A null result or a null item list leaves the old list, page and adapter
                        // in place, with no toast.
                        if (handPickAllDataList != null) {
                            TotalPage = handPickResult.getTotalPage();
                            currentPage = handPickResult.getCurrentPage();
                            if (handPickAllDataList != null) {
                                if (adapter == null) {
                                    adapter = new MyHandPickAdapter(mActivity, handPickAllDataList);
                                    mListView.setAdapter(adapter);
                                } else {
                                    // A new adapter starts with no cached row views.
                                    adapter = new MyHandPickAdapter(mActivity, handPickAllDataList);
                                    mListView.setAdapter(adapter);
                                }
                            }
                        }
                    }
                    break;
                case PULL_UP_LOAD:
                    ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    ArrayList<HandPick> tempList;
                    handPickResult = (HttpParse.HandPickResult) msg.obj;
                    if (handPickResult != null) {
                        tempList = (ArrayList<HandPick>) handPickResult.getItems();
                        // An empty or null page shows the "all loaded" toast and keeps
                        // currentPage, so the next pull-up asks for the same page. A null result
                        // does nothing here.
                        if (tempList != null && tempList.size() > 0) {
                            currentPage = handPickResult.getCurrentPage();
                            TotalPage = handPickResult.getTotalPage();
                            // Null if a pull-up reply arrives before any first-page reply has been
                            // accepted.
                            if (handPickAllDataList == null) {
                                handPickAllDataList = new ArrayList<HandPick>();
                            }
                            // Appending works on the adapter's list, because a refresh gives the
                            // adapter the new handPickAllDataList.
                            handPickAllDataList.addAll(tempList);
                            if (adapter == null) {
                                adapter = new MyHandPickAdapter(mActivity, handPickAllDataList);
                                mListView.setAdapter(adapter);
                            } else {
                                // The adapter already holds handPickAllDataList, so notifying is
                                // enough for new positions to be built.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(mActivity,mActivity.getString(R.string.load_all_finish),Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

            }
        }
    };

    @Override
    public void onDetach() {
        // Pending replies are removed before detaching, so handleMessage does not run against a
        // detached fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    /**
     * Child views of a row, used only while that row is inflated and bound.
     */
    class Holder {
        ImageView ivHandPick;
        TextView tvHandPick;
        TextView tvRemark;
    }

    /**
     * AdapterView设置Adapter时的适配器
     */
    class MyHandPickAdapter extends MyBaseAdapter<HandPick> {

        /**
         * Shared across rows; each click overwrites "Code" with that row's item code before
         * starting the activity.
         */
        Bundle b = new Bundle();

        public MyHandPickAdapter(Context context, List<HandPick> list) {
            super(context, list);
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A position is built once and then returned from cacheView unchanged; convertView is
            // ignored.
            View v = cacheView.get(position);
            Holder holder = null;
            if (null == v) {
                if (true) {
                    holder = new Holder();
                    v = LayoutInflater.from(mActivity).inflate(
                            R.layout.item_handpick, null);
                    holder.ivHandPick = (ImageView) v
                            .findViewById(R.id.ivHandPick);
                    holder.tvHandPick = (TextView) v
                            .findViewById(R.id.tvHandPick);
                    holder.tvRemark = (TextView) v
                            .findViewById(R.id.tvRemark);

                }

                holder.tvHandPick.setText(list.get(position).getLabel1());
                holder.tvRemark.setText(list.get(position).getLabel2());
                // Every "-s" in the path is removed: "b/pic-s.png" becomes "b/pic.png".
                String url = list.get(position).getFilePath().replaceAll("-s", "");
                SetImage setImage = new SetImage(holder.ivHandPick, url);
                holder.ivHandPick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item code under the "Code" key, the same key this fragment
                        // reads from its own arguments.
                        b.putInt("Code", list.get(position).getCode());
                        UtilTool.startActivity(mActivity,PIC4LibraryActivity.class,b);
                    }
                });
                cacheView.put(position, v);
            }

            return v;
        }

        @Override
        public void notifyDataSetChanged() {

            super.notifyDataSetChanged();
        }
    }
}
