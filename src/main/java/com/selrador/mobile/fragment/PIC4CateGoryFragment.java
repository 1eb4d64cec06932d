/*
 * Shows a pull-to-refresh list of category search results for the menu code in the fragment
 * arguments, filtered by three category values. onActivityCreated and onResume request page 1,
 * with onResume first clearing the filters to 0. A pull-down repeats that request with the current
 * filters, and a pull-up asks for currentPage + 1. setMap4PopUpWindowScreen sets new filters and
 * requests again. Every request hands mHandler a message code: a CATEGORY reply replaces the list,
 * and a PULL_UP_LOAD reply appends to it, before the adapter is created or updated. Scrolling the
 * list down hides the action bar and the activity's tab widget, and scrolling up shows them.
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
import com.selrador.mobile.bean.others.SearchCategory;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class PIC4CateGoryFragment extends Fragment {
    TabWidget tabs;
    ActionBar actionBar;
    Context mActivity;
    Bundle mBundle;
    int menuID;
    private PullableListView mListView;
    private PullToRefreshLayout refreshLayout;
    View view;
    /**
     * Filter values sent with every request; they start at 0, onResume puts them back to 0, and
     * setMap4PopUpWindowScreen changes them.
     */
    int category1 = 0;
    int category2 = 0;
    int category3 = 0;
    private List<SearchCategory> picDataList;
    /**
     * Codes handed to HttpClient along with mHandler; handleMessage picks its branch by msg.what,
     * so the two values must stay distinct.
     */
    private static final int PULL_UP_LOAD = 2;//上拉加载更多标识
    public static final int CATEGORY = 1;// 根据条件(Menu Id 或二级分类等)搜索图片资源
    MySearchCategoryAdapter adapter;
    /**
     * Page of the last accepted result; load-more asks for this plus one, and a refresh sends
     * page 1.
     */
    int currentPage = 1;
    /**
     * First visible position recorded at the last change, so onScroll can tell the scroll
     * direction by comparing against it.
     */
    private int mListViewFirstItem = 0;
    private int mScreenY = 0;

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and reused whenever the view is created
        // again, so the listeners are set only once. On the first inflation the adapter is
        // normally still null, because requests start in onActivityCreated, which runs after
        // onCreateView; mHandler sets the adapter when the first reply arrives.
        if (view == null) {
            view = inflater.inflate(R.layout.common_refresh_listview, null);
            findViewByID();
            mListView.setAdapter(adapter);
        }
        ViewTool.isRemoveFragmentView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops replies still queued on mHandler, so handleMessage does not touch the list or
        // resources after the fragment is detached.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here means filters chosen through setMap4PopUpWindowScreen are lost each time
        // the fragment resumes. On first display, both this method and onActivityCreated send a
        // page-1 request.
        category1 = 0;
        category2 = 0;
        category3 = 0;
        // mBundle is set in onActivityCreated, which runs before onResume; Bundle.getInt gives 0
        // when "Code" is absent.
        menuID = mBundle.getInt("Code");
        requestApi(menuID, 0 ,0 ,0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        mBundle = getArguments();
        menuID = mBundle.getInt("Code");
        // The filter fields are still 0 at this point, so this is an unfiltered page-1 request.
        requestApi(menuID, category1, category2, category3);

    }

    private void findViewByID() {
        // Both lookups go through the hosting activity, so this must run while the fragment is
        // attached; the scroll listener below uses tabs and actionBar.
        tabs = (TabWidget) getActivity().findViewById(android.R.id.tabs);
        actionBar = getActivity().getActionBar();
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down resends page 1 with whatever filters are currently set.
                requestApi(menuID, category1, category2, category3);
            }

            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestLoadMore();
            }
        });
        mListView = (PullableListView) view.findViewById(R.id.content_view);
        mListView.setIsCanLoad(true);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView scrollView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        // Re-shows the bars when scrolling stops with the last row in view; for
                        // example, with 20 rows this happens when position 19 is visible.
                        if (scrollView.getLastVisiblePosition() == scrollView.getCount() - 1) {
                            actionBar.show();
                            tabs.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }


            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips the callback while the list has no child views.
                if (mListView.getChildCount() > 0) {
                    int[] location = new int[2];
                    if (firstVisibleItem != mListViewFirstItem) {
                        // Moving the first visible item forward, say from 3 to 5, hides the bars;
                        // moving back, from 5 to 4, shows them.
                        if (firstVisibleItem > mListViewFirstItem) {
                            actionBar.hide();
                            tabs.setVisibility(View.GONE);
                        } else {
                            actionBar.show();
                            tabs.setVisibility(View.VISIBLE);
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

    /**
     * Parameters shadow the fields, so callers decide which filters are sent; the page is always
     * 1.
     */
    private void requestApi(int menuID, int category1, int category2, int category3) {
        // The CATEGORY code sends the reply to the handler branch that replaces the whole list.
        HttpClient.HttpType(mHandler, CATEGORY, ReqParam.searchCategory, String.valueOf(menuID), String.valueOf(category1), String.valueOf(category2), String.valueOf(category3), String.valueOf(1));
    }

    private void requestLoadMore() {
        // Uses the field filters and the page after the last accepted one; with currentPage 2 this
        // asks for page 3.
        HttpClient.HttpType(mHandler, PULL_UP_LOAD, ReqParam.searchCategory, String.valueOf(menuID), String.valueOf(category1), String.valueOf(category2), String.valueOf(category3), String.valueOf(currentPage + 1));
    }


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CATEGORY:
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    HttpParse.SearchCategoryResult searchResult = (HttpParse.SearchCategoryResult) msg.obj;
                    if (searchResult != null) {
                        // The reply's list becomes picDataList, the same list the PULL_UP_LOAD
                        // branch appends to; the page number is taken from the server rather than
                        // set to 1.
                        picDataList = searchResult.getItems();
                        currentPage = searchResult.getCurrentPage();
                        if (adapter == null) {
                            adapter = new MySearchCategoryAdapter(mActivity, picDataList);
                            mListView.setAdapter(adapter);
                        } else {
                            adapter.updateListView(picDataList);
                        }
                    } else {
                        // Fragment.getResources throws when the fragment is not attached, so the
                        // toast is shown only while it is added.
                        if (isAdded()) {
                            UtilTool.toastShow(mActivity, getResources().getString(R.string.failed_to_get_data));
                        }
                    }
                    break;
                case PULL_UP_LOAD:
                    ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    HttpParse.SearchCategoryResult tempResult = (HttpParse.SearchCategoryResult) msg.obj;
                    if (tempResult != null) {
                        List<SearchCategory> tempData = tempResult.getItems();
                        // An empty or null item list leaves currentPage unchanged. For example,
                        // with currentPage 3, the next pull-up asks for page 4 again.
                        if (tempData != null && tempData.size() > 0) {
                            currentPage = tempResult.getCurrentPage();
                            // Null when a pull-up reply arrives before any successful first-page
                            // reply.
                            if (picDataList == null) {
                                picDataList = new ArrayList<>();
                            }
                            picDataList.addAll(tempData);
                            if (adapter == null) {
                                adapter = new MySearchCategoryAdapter(mActivity, picDataList);
                                mListView.setAdapter(adapter);
                            } else {
                                adapter.updateListView(picDataList);
                            }
                        } else {
                            // Like the other branches, this toast is guarded by isAdded().
                            if (isAdded()) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.load_all_finish), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (isAdded()) {
                            UtilTool.toastShow(mActivity, getResources().getString(R.string.failed_to_get_data));
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Holds a row's child views only while that row is being built; it is not attached to the
     * view.
     */
    class Holder {
        ImageView ivHeadPortrait;
        ImageView ivSearchCategory;
        TextView tvCategory1;
        TextView tvCategory2;
        TextView tvCategory3;
    }

    /**
     * AdapterView设置Adapter时的适配器
     *
     */
    class MySearchCategoryAdapter extends MyBaseAdapter<SearchCategory> {
        /**
         * One Bundle shared by every row; each click overwrites "Code" before starting the
         * activity, so the clicked item's code is the one sent.
         */
        Bundle b = new Bundle();

        public  MySearchCategoryAdapter(Context context, List<SearchCategory> list) {
            super(context, list);
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each position is inflated and bound once, then served from cacheView on later calls;
            // convertView is not used.
            View v = cacheView.get(position);
            Holder holder = null;
            if (null == v) {
                if(true) {
                    holder = new Holder();
                    v = LayoutInflater.from(mActivity).inflate(
                            R.layout.item_category, null);
                    holder.ivSearchCategory = (ImageView) v
                            .findViewById(R.id.ivSearchCategory);
                    holder.tvCategory1 = (TextView) v
                            .findViewById(R.id.tvCategory1);
                    holder.tvCategory2 = (TextView) v
                            .findViewById(R.id.tvCategory2);
                    holder.tvCategory3 = (TextView) v
                            .findViewById(R.id.tvCategory3);
                    holder.ivHeadPortrait = (ImageView) v.findViewById(R.id.ivHeadPortrait);
                }

                holder.tvCategory1.setText(list.get(position).getLabel1());
                holder.tvCategory2.setText(list.get(position).getLabel2());
                holder.tvCategory3.setText(list.get(position).getRemark());
                // replaceAll removes every "-s" in the path, not only a suffix: "a/img-s.jpg"
                // becomes "a/img.jpg", and "my-set-s.jpg" becomes "myet.jpg".
                String url = list.get(position).getFilePath().replaceAll("-s", "");
                SetImage setImage = new SetImage(holder.ivSearchCategory, url);
                holder.ivSearchCategory.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The code goes under "Code", the same key this fragment reads from its
                        // own arguments.
                        b.putInt("Code",list.get(position).getCode());

                        UtilTool.startActivity(context,
                                PIC4LibraryActivity.class, b);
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


    public void setMap4PopUpWindowScreen(Map<String, Integer> map) {
        // A map with key "999" leaves the filters untouched and only repeats the request.
        // Otherwise, only the keys caption1 to caption3 are applied, and missing ones keep their
        // old values: with filters 1, 2, 3 and a map {"caption2": 5}, the request sends 1, 5, 3. A
        // null value throws when it is unboxed.
        if (!map.containsKey("999")) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                if (entry.getKey().equals("caption1")) {
                    category1 = entry.getValue();
                } else if (entry.getKey().equals("caption2")) {
                    category2 = entry.getValue();
                } else if (entry.getKey().equals("caption3")) {
                    category3 = entry.getValue();
                }
            }
            requestApi(menuID, category1, category2, category3);
            System.out.println("category1:" + category1 + " category2:" + category2 + " category3:" + category3 +" menuID:" + menuID);

        } else {
            requestApi(menuID, category1, category2, category3);
            System.out.println("category1:" + category1 + " category2:" + category2 + " category3:" + category3 +" menuID:" + menuID);
        }
        // Filters are kept after the request, so a later refresh or load-more searches with
        // them.
    }

}
