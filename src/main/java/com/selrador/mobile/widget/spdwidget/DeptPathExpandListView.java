/*
 * Shows every department that has at least one member as an expandable group whose children are
 * its members, inside a pull-to-refresh layout. A pull, or a call to getshowDataNow, starts
 * getShowData. On a pool thread it reads the department paths, sorts them with Chinese collation,
 * loads each department's members and drops the empty departments. The results travel back in one
 * message to MyHandler, which stores them and hands them to the adapter; only after a pull does it
 * also end the refresh and expand every group. Touches go to the children, while the surrounding
 * sliding pane is told not to intercept during a gesture.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.ContactsListAdapter;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.ViewTool;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableExpandableListView;

public class DeptPathExpandListView extends LinearLayout implements OAListViewInterface
{
    /**
     * Members per department, keyed by the department's index in list_t_ocdp; replaced as a whole
     * by each load.
     */
    private HashMap<Integer, List<T_OUSI>> expandUsers;
    private PullableExpandableListView mPullableExpandableListView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ContactsListAdapter contactsListAdapter;
    private List<String> list_t_ocdp = null;

    private static final int REFRESH_DATA = 0;
    private static final int PARSE_DATA_OVER = 1;

    /**
     * True only while a pull refresh waits for its data; loads started by getshowDataNow run
     * without it, so they neither end a refresh nor expand groups.
     */
    private boolean isRefresh;
    private int parseStatus = PARSE_DATA_OVER;

    private SlidingPaneLayout mSlide;

    private Context context;
    private final MyHandler myHandler;

    public DeptPathExpandListView(Context context, SlidingPaneLayout slidingPaneLayout)
    {
        super(context);
        this.context = context;
        this.mSlide = slidingPaneLayout;
        this.expandUsers = new HashMap<>();
        this.initView();
        // Created on the thread that builds the view, so load results are delivered to that
        // thread.
        myHandler = new MyHandler(this);
    }

    private void initView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.common_refresh_expand_listview, this);
        initPullToRefreshLayout(view);
        initPullableExpandableListView(view);
    }

    private void initPullToRefreshLayout(View view)
    {
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                isRefresh = true;
                getShowData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {

            }
        });
    }

    private void initPullableExpandableListView(View view)
    {
        mPullableExpandableListView = (PullableExpandableListView) view.findViewById(R.id.content_view);
        if (contactsListAdapter == null)
        {
            contactsListAdapter = new ContactsListAdapter(context);
            mPullableExpandableListView.setAdapter(contactsListAdapter);
        }
    }

    private void getShowData()
    {
        ThreadPoolManager.getPoolProxy().exexute(new Runnable()
        {
            @Override
            public void run()
            {
                List<String> deptList = DbUtils.queryT_OUSI_GetDistintDeptPath();
                HashMap<Integer, List<T_OUSI>> deptUsers = new HashMap<>();
                SortChineseName sortChineseName = new SortChineseName();
                Collections.sort(deptList, sortChineseName);
                for (int i = 0; i < deptList.size(); i++)
                {
                    List<T_OUSI> users = DbUtils.queryT_OUSI_GetUserByDeptPath(deptList.get(i));
                    // The entry is stored before the empty check. When a department is removed, i
                    // steps back and the next department overwrites the same key, keeping keys
                    // equal to list positions. Example: [A, B, C] with B empty gives the list [A,
                    // C] and the map {0: A's members, 1: C's members}. If the last department is
                    // empty, its key stays in the map past the end of the list.
                    deptUsers.put(i, users);
                    if (users == null || users.size() == 0)
                    {
                        deptList.remove(i);
                        i--;
                    }
                }
                // Both lists are built on the pool thread and only stored and given to the
                // adapter on the UI thread when this message arrives.
                myHandler.obtainMessage(PARSE_DATA_OVER, new Object[]{deptList, deptUsers}).sendToTarget();
            }
        });
    }

    @Override
    public void setSelcetionTop()
    {

    }

    /**
     * Needs an Activity context; it posts to the UI thread, which only submits the background
     * load.
     */
    @Override
    public void getshowDataNow()
    {
        ((Activity) context).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                getShowData();
            }
        });

    }

    @Override
    public void firstGetData()
    {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Only down and up are acted on: down keeps the sliding pane from taking over the gesture,
        // and up lets it intercept again.
        int act = ev.getAction();
        if (act == MotionEvent.ACTION_DOWN)
        {
            if (mSlide != null)
                mSlide.requestDisallowInterceptTouchEvent(true);
        }
        else if (act == MotionEvent.ACTION_UP)
        {
            if (mSlide != null)
                mSlide.requestDisallowInterceptTouchEvent(false);
        }
        // Never intercepts, so children such as the list receive the events.
        return false;
    }

    public void closeExpand()
    {
        // The list's item count is used as the upper bound for the group indexes to collapse.
        int count = mPullableExpandableListView.getCount();
        for (int i = 0; i < count; i++)
        {
            mPullableExpandableListView.collapseGroup(i);
        }
    }

    private class MyHandler extends Handler
    {
        /**
         * Holds the view weakly, and messages are dropped once it is gone.
         */
        private WeakReference<DeptPathExpandListView> weakReference;

        private MyHandler(DeptPathExpandListView deptPathExpandListView)
        {
            weakReference = new WeakReference<>(deptPathExpandListView);
        }

        @Override
        public void handleMessage(Message msg)
        {
            DeptPathExpandListView deptPathExpandListView = weakReference.get();
            if (deptPathExpandListView == null || msg == null)
                return;
            switch (msg.what)
            {
                case PARSE_DATA_OVER:
                    // These unchecked casts match the Object[] built in getShowData: index 0 is
                    // the sorted department list and index 1 the member map.
                    Object[] data = (Object[]) msg.obj;
                    list_t_ocdp = (List<String>) data[0];
                    expandUsers = (HashMap<Integer, List<T_OUSI>>) data[1];
                    if (contactsListAdapter != null)
                    {
                        contactsListAdapter.setDeptList(list_t_ocdp);
                        contactsListAdapter.setExpandChildData(expandUsers);
                        contactsListAdapter.notifyDataSetChanged();
                    }
                    // The status value 200 is passed to ViewTool.refreshEnd when a pull refresh
                    // completes.
                    parseStatus = 200;
                    if (isRefresh)
                    {
                        isRefresh = false;
                        ViewTool.refreshEnd(mPullToRefreshLayout, parseStatus);
                        int count = contactsListAdapter.getGroupCount();
                        for (int i = 0; i < count; i++)
                        {
                            mPullableExpandableListView.expandGroup(i);
                        }
                    }
                    break;
            }
        }
    }

    public class SortChineseName implements Comparator<String>
    {
        /**
         * A new comparator, and so a new Collator, is made for each load, so no collator is shared
         * between pool tasks.
         */
        Collator cmp = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(String o1, String o2)
        {
            // Normalizes the collator's result to -1, 0 or 1 by its sign.
            return cmp.compare(o1, o2) > 0 ? 1 : cmp.compare(o1, o2) < 0 ? -1 : 0;
        }
    }

}
