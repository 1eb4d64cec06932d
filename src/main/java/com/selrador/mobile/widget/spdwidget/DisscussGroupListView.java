/*
 * Shows the user's discussion groups in a pull-to-refresh list with a local text filter. A request
 * for the group list goes through HttpClient with the handler as its reply target. The handler
 * ends any refresh this view started, stores the returned list in items, writes each group's
 * DocEntry and Subject to the local database and hands the list to the adapter. The search box
 * filters items by subject without a new request, and clearing it restores the full list. A tap
 * opens the group's chat, or, once setListener has supplied a listener, passes the group's
 * DocEntry to that listener instead.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.DisscussGroupListAdapter;
import com.selrador.mobile.bean.others.DiscussionGroupTotal;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.fragment.ContactsFragment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.OnSelectForwardClickListener;
import com.selrador.mobile.log.CrashHandler;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;

public class DisscussGroupListView extends LinearLayout implements OAListViewInterface,OnSelectForwardClickListener, GeneralInterface {

    private Context context;
    private ClearEditSearchView searchView;
    private PullableSwipeListView mPullableSwipeListView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private DisscussGroupListAdapter disscussGroupListAdapter;
    /**
     * Defaults to true and only the second constructor changes it; it must be set before initView,
     * because initPullableSwipeListView copies it into the list.
     */
    private boolean isCanRefresh = true;
    /**
     * Set only by pull-to-refresh, so the handler ends the refresh animation only for replies to
     * requests that gesture started.
     */
    private boolean isRefresh;
    private static final int OBTAIN_DATA = 1;
    /**
     * Last full list from the server, used as the source for search and closeSearch; null until a
     * reply carries a list.
     */
    private List<DiscussionGroupTotal> items;
    private SlidingPaneLayout mSlide;

    /**
     * While null, a tap opens the group chat; once set, taps are forwarded to it instead.
     */
    private OnSelectForwardClickListener selectForwardClickListener;
    /**
     * Built without an explicit Looper, so it runs callbacks on the thread that constructs the
     * view.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case OBTAIN_DATA:
                    if (msg != null) {
                        // arg1 carries the request status, which refreshEnd uses to finish the
                        // pull-to-refresh state.
                        int status = msg.arg1;
                        if (isRefresh){
                            isRefresh = false;
                            ViewTool.refreshEnd(mPullToRefreshLayout, status);
                        }
                        if (msg.obj != null) {
                            // The list is replaced as a whole; a reply with a null obj leaves
                            // items and the adapter as they were.
                            items = (List<DiscussionGroupTotal>) msg.obj;
                            List<T_OMDG> t_omdgList=new ArrayList<>();
                            // A failed database write is logged together with the items as JSON,
                            // and the adapter is still updated afterwards.
                            try {
                                for (int i = 0; i < items.size(); i++) {
                                    T_OMDG t_omdg=new T_OMDG();
                                    t_omdg.DocEntry=items.get(i).DocEntry;
                                    t_omdg.Subject=items.get(i).Subject;
                                    t_omdgList.add(t_omdg);
                                }
                                DbUtils.replace(t_omdgList);
                            }catch (Exception e){
                                CrashHandler.postExceptionLogCat(e, LogUtils.getErrorLog(LogUtils.getLogAddress(), e.toString(), null, UtilTool.getGsonInstance().toJson(items)));
                            }
                            // The adapter gets the full list here, so any filter showing in the
                            // search box is not reapplied to the new data.
                            disscussGroupListAdapter.setBuilderItems(items);
                            disscussGroupListAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
            return true;
        }
    });


    /**
     * No request is sent here, so the list stays empty until getshowDataNow or a pull-to-refresh;
     * mSlide is kept for touch handling.
     */
    public DisscussGroupListView(Context context, SlidingPaneLayout mSlide,ContactsFragment contactsFragment) {
        super(context);
        this.context = context;
        this.mSlide = mSlide;
        initView();
    }

    /**
     * Assigns isCanRefresh before initView so the list picks it up, then requests data at once;
     * mSlide stays null here.
     */
    public DisscussGroupListView(Context context, boolean isCanRefresh) {
        super(context);
        this.context = context;
        this.isCanRefresh = isCanRefresh;
        initView();
        getShowData();
    }

    /**
     * Inflates into this layout itself; searchView is assigned last, but the list's tap handler
     * reads it only when a tap happens.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.disscuss_group_listview, this);
        initPullToRefreshLayout(view);
        initPullableSwipeListView(view);
        initSearchView(view);

    }

    private void initPullToRefreshLayout(View view) {
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                getShowData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void initPullableSwipeListView(View view) {
        mPullableSwipeListView = (PullableSwipeListView) view.findViewById(R.id.content_view);
        // Swiping is turned off even though a delete menu creator is attached below.
        mPullableSwipeListView.setCanSwipe(false);
        mPullableSwipeListView.setIsCanRefresh(isCanRefresh);
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
        mPullableSwipeListView.setMenuCreator(creator);
        if (disscussGroupListAdapter == null) {
            disscussGroupListAdapter = new DisscussGroupListAdapter(context);
            mPullableSwipeListView.setAdapter(disscussGroupListAdapter);
        }
        mPullableSwipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the adapter's current list, which may be a search result rather
                // than items.
                List<DiscussionGroupTotal> Items = disscussGroupListAdapter.getItems();

                if(selectForwardClickListener==null){
                    if (Items != null && Items.size() > 0) {
                        DiscussionGroupTotal item = Items.get(position);
                        //多人会话
                        ImSkipPageUtils.goToTribeChattingActivity(context,item.DocEntry);
                        // Resets the search box after leaving for the chat screen.
                        searchView.initSearchView();
                    }
                }else {
                    if (Items != null && Items.size() > 0) {
                        DiscussionGroupTotal item = Items.get(position);
                        // The first argument is passed empty; the group id is sent as text.
                        selectForwardClickListener.clickForwardUser("",item.DocEntry+"");
                    }
                }
            }
        });
    }

    private void initSearchView(View view) {
        searchView = (ClearEditSearchView) view.findViewById(R.id.search_edittext_discuss_group);
        searchView.goneButtontSearch();
        searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void editTextAfterTextChanged() {
                String inputText = searchView.getInputText();
                if (TextUtils.isEmpty(inputText)) {
                    closeSearch();
                } else {
                    List<DiscussionGroupTotal> list = search(inputText);
                    // With no match the list is hidden rather than emptied, so the adapter keeps
                    // its previous rows.
                    if (list.isEmpty()) {
                        mPullableSwipeListView.setVisibility(View.INVISIBLE);
                    } else {
                        mPullableSwipeListView.setVisibility(View.VISIBLE);
                        if (disscussGroupListAdapter != null) {
                            disscussGroupListAdapter.setBuilderItems(list);
                            disscussGroupListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void onCancel() {
                closeSearch();
            }
        });
    }

    /**
     * Case-insensitive substring match on Subject, skipping null entries; e.g. "team" matches
     * "Sales Team". Returns an empty list when items is null or empty.
     */
    private List<DiscussionGroupTotal> search(String keyWord) {
        List<DiscussionGroupTotal> list = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (DiscussionGroupTotal bean : items) {
                if (bean != null && bean.Subject.toLowerCase().contains(keyWord.toLowerCase())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Always makes the list visible again; the adapter is left untouched when no data has arrived
     * yet.
     */
    private void closeSearch() {
        mPullableSwipeListView.setVisibility(View.VISIBLE);
        if (items != null) {
            disscussGroupListAdapter.setBuilderItems(items);
            disscussGroupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The reply reaches the handler under OBTAIN_DATA.
     */
    private void getShowData() {
        HttpClient.HttpType(handler, OBTAIN_DATA, ReqParam.discussionGroupTotals,"0");
    }

    @Override
    public void setSelcetionTop() {
    }

    @Override
    public void getshowDataNow() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getShowData();
            }
        });

    }

    @Override
    public void firstGetData() {
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP: on press the sliding pane is asked not to
        // intercept, so the list gets the gesture, and on release that is undone.
        int act = ev.getAction();
        if (act == 0) {
            if (mSlide != null) {
                mSlide.requestDisallowInterceptTouchEvent(true);
            }
        } else if (act == 1) {
            if (mSlide != null) {
                mSlide.requestDisallowInterceptTouchEvent(false);
            }
        }
        // Never intercepts, so every touch still reaches the children.
        return false;
    }

    @Override
    public void clickForwardUser(String imID, String groupID) {

    }

    @Override
    public void setListener(OnSelectForwardClickListener listener) {
        selectForwardClickListener=listener;
    }

    @Override
    public void notifyByViews() {

    }

}
