/*
 * Shows a paged, pull-to-refresh list of sub-projects or target nodes under one project taken from
 * the fragment arguments, and lets the user open or delete an entry. Requests go out through
 * NetTargetControl, and their replies come back as EventBus events handled on the main thread, so
 * the fragment registers in initUI and unregisters in reset. One shared request object carries the
 * paging cursor: an empty FilterDate asks for the first page, and the last row's CreateDate asks
 * for the next one. Deletions are matched to their replies by a timestamp tag, and a successful
 * project deletion reloads the first page.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.target.adapter.TargetProjectSplitsAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.target.entity.TargetProjectLookUp;
import com.selrador.mobile.module.internet.target.net.TargetSettingList_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectDel_Net;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 目标管理, 目标设置, 按项目, 目标查阅
 */
public class TargetSettingListTargetLookFragment extends BaseFragment
{
    @Bind(R.id.fragment_target_setting_target_look_up_layout_title_view)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    /**
     * Created with no rows; after each successful page load it receives the whole current list
     * through update.
     */
    private TargetProjectSplitsAdapter adapter;

    //定义网络请求参数
    private TargetSettingList_Net.Request request;

    //数据容器和相关标识
    private List<TargetProjectLookUp> Items;
    private long projectId;     //项目或者目标的id, 上个fragment传过来的参数
    private int filterType;     //当前列表的筛选类型, 1: 子项目列表, 2: 节点列表
    /**
     * Timestamp of the pending delete request, or 0 when none is pending; replies carrying any
     * other tag are ignored.
     */
    private long eventTag;
    /**
     * Copied from each list response; a value of 1 makes load-more stop with an end-of-list toast
     * instead of sending a request.
     */
    private int ReadOver;

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_target_setting_target_look_up_layout;
    }

    @Override
    protected void initTitle(String title)
    {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickRight(boolean isNoDouble)
            {
                //do nothing
            }

            @Override
            public void clickTitle(boolean isNoDouble)
            {
                // Tapping the title scrolls back to the first row.
                listView.setSelection(0);
            }

            @Override
            public void clickLeft(boolean isNoDouble)
            {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        // Registration must come before any request is sent, so that the result events reach this
        // fragment.
        EventBus.getDefault().register(this);

        // Order matters: getBundleData builds request and Items, which the adapter here and the
        // reload in onResume both use.
        getBundleData();

        initListView();

        initRefreshLayout();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so returning from the split page reloads the list from the first
        // page.
        request.FilterDate = "";
        requestProjectSplitData();          //网络请求
    }

    @Override
    protected void reset()
    {
        super.reset();
        // Pairs with the register in initUI, so the fragment stops receiving events after reset.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取上个fragment传过来的参数
     */
    private void getBundleData()
    {
        //获取Bundle实例
        Bundle bundle = getArguments();

        //拿出项目id
        projectId = bundle.getLong("bundle_target_project_id");
        //拿出筛选类型
        filterType = bundle.getInt("bundle_target_split_look_up_filter");

        //初始化数据容器
        Items = new ArrayList<>();

        //初始化网络请求参数
        request = new TargetSettingList_Net.Request();
        // The Bundle getters return 0 for missing keys, so absent arguments give ID 0 and a
        // filterType that matches neither delete branch.
        request.ID = projectId;
        request.FilterType = filterType;
        // Empty FilterDate and SearchText ask for the first, unfiltered page.
        request.FilterDate = "";
        request.SearchText = "";
    }

    /**
     * 初始化listView
     */
    private void initListView()
    {
        // The adapter starts with a null list; it is filled by shouldRefreshList.
        adapter = new TargetProjectSplitsAdapter(getActivity(), request.FilterType, null);
        listView.setAdapter(adapter);

        // Both pull-down refresh and pull-up load-more are enabled, and the listeners in
        // initRefreshLayout serve them.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                clickItem(position);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
            {
                DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick()
                    {
                        shouldDeleteItem(position);
                    }
                });

                // Returning true consumes the long press, so the ordinary item click does not fire
                // as well; the delete runs only after the user confirms.
                return true;
            }
        });
    }

    /**
     * 初始化刷新控件, 主要是给出一个刷新的接口
     */
    private void initRefreshLayout()
    {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout)
            {
                // Clearing the cursor makes the next response replace the list instead of
                // extending it.
                request.FilterDate = "";
                requestProjectSplitData();
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout)
            {
                if(ReadOver == 1)
                {
                    ToastUtils.showToast(getActivity(), getString(R.string.is_load_more_end));
                    // Ends the load-more gesture without sending any request.
                    RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
                }
                else if(Items != null && Items.size() > 0)
                {
                    // The last row's CreateDate becomes the cursor: with 20 rows loaded,
                    // Items.get(19).CreateDate is sent, and the reply is appended.
                    request.FilterDate = Items.get(Items.size() - 1).CreateDate;
                    requestProjectSplitData();
                }
                else
                    RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
            }
        });
    }

    private void clickItem(int position)
    {
        // An ObjType of 1 opens the split page at index 0 for that id; any other ObjType opens
        // index 1 and adds the node Code.
        TargetProjectLookUp temp = Items.get(position);
        //对于项目来说, 跳转时分解页索引为0
        if(temp.ObjType == 1)
        {
            //设置跳转列表的参数
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", getCompanyID());
            bundle.putInt("bundle_target_split_index", 0);
            bundle.putLong("bundle_target_project_id", temp.ID);

            StartUtils.GoTargetSplitActivity(getActivity(), bundle);
        }
        //对于目标节点来说, 跳转时分解页索引为1, 并带上节点编码
        else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", getCompanyID());
            bundle.putInt("bundle_target_split_index", 1);
            bundle.putLong("bundle_target_project_id", temp.ID);
            bundle.putLong("bundle_target_split_node_code", temp.Code);

            StartUtils.GoTargetSplitActivity(getActivity(), bundle);
        }
    }

    /**
     * 删除一个目标
     * @param position 位置
     */
    private void shouldDeleteItem(int position)
    {
        // The delete chosen follows the list's filterType, not the row's ObjType; a filterType
        // other than 1 or 2 deletes nothing.
        TargetProjectLookUp temp = Items.get(position);

        //此处需要判断是删除目标节点还是删除项目, 通过当前列表的类型即可
        if(filterType == 1)
        {
            requestDeleteProject(temp.ID);
        }
        if(filterType == 2)
        {
            requestDeleteNode(temp.ID, temp.Code);
        }
    }

    /**
     * 刷新界面
     * @param result 列表请求的返回值
     */
    private void shouldRefreshList(TargetSettingList_Net.Response result)
    {
        // Stored first, so the next load-more knows whether more pages exist.
        ReadOver = result.ReadOver;
        // A pull-down refresh or a first-page reload replaces the list with the response; a
        // load-more appends it as the next page.
        if(refreshLayout.refreshStatus == RefreshEnum.REFRESH || "".equals(request.FilterDate))
            Items = result.Result;
        else
            Items.addAll(result.Result);

        // After a replace, Items is the response's own Result list, so later pages are appended
        // into that same object and the adapter always gets the full list.
        adapter.update(Items);
    }



    /**
     * 请求数据
     */
    private void requestProjectSplitData()
    {
        // The loading dialog stays open until resultProjectSplitData closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        // No tag is attached, so resultProjectSplitData handles any list response that is posted.
        NetTargetControl.POST_TARGET_SETTING_LIST(getCompanyID(), projectId, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultProjectSplitData(TargetSettingList_Net.Response result)
    {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);

        // The refresh or load state ends with the response code whether or not the call succeeded;
        // the list changes only when Code is 0.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);

        if(result.Code == 0)
            shouldRefreshList(result);
    }

    /**
     * 删除目标节点
     */
    private void requestDeleteNode(long targetId, long nodeCode)
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));

        // The current timestamp serves as a per-request tag that the reply must carry back.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetTargetControl.DELETE_NODE_DELETE(eventTag, getCompanyID(), targetId, nodeCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteNode(TargetSplitNodeDel_Net.Response result)
    {
        // Skips replies when no delete is pending or when the tag belongs to another request,
        // which leaves the dialog open for the matching reply.
        if(eventTag == 0 || result.eventTag != eventTag)
            return;

        DialogUtils.get().closeLoadDialog();

        LogUtils.Solterel("返回数据:\n", result);

        // A node deletion only shows a toast; the list is not reloaded here.
        if(result.Code == 0)
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));

        // Clearing the tag marks the delete as finished, so repeated replies are ignored.
        eventTag = 0;
    }

    private void requestDeleteProject(long projectId)
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));

        // Uses the same eventTag as requestDeleteNode, so only one delete can be awaited at a
        // time.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetTargetControl.DELETE_TARGET_PROJECT(eventTag, getCompanyID(), projectId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteProject(TargetSplitProjectDel_Net.Response result)
    {
        if(eventTag == 0 || result.eventTag != eventTag)
            return;

        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);

        if(result.Code == 0)
        {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            if(result.Code == 0)
            {
                // On success the list is reloaded from the first page, so the removed project
                // disappears.
                request.FilterDate = "";
                requestProjectSplitData();
            }
        }

        eventTag = 0;
    }
}
