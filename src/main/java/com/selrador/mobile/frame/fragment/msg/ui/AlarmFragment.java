/*
 * Shows a paged, pull-to-refresh list of alerts for one company and lets the user open or delete
 * them. Requests go out through NetAlterControl, and replies come back as EventBus events handled
 * on the main thread, so the fragment registers in onCreate and unregisters in onDestroy.
 * isRefresh decides whether a list reply replaces or extends datas. handlerPosition remembers
 * which row a delete or read reply applies to. The adapter wraps the same datas list, so changes
 * show after notifyDataSetChanged.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAlterControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.msg.AlarmAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmFragment extends BaseFragment {
    @Bind(R.id.fragment_target_setting_target_look_up_layout_title_view)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    /**
     * Read from the bundle; stays 0 when no bundle is given.
     */
    private int companyID;
    private List<AlterList.AlterResultBean> datas;
    private AlarmAdapter adapter;
    /**
     * Page most recently loaded; every successful list reply overwrites it with the server's
     * CurrentPage.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    public int totalPage = 1;
    /**
     * Set just before each request; it starts true, so the first load replaces the list.
     */
    private boolean isRefresh = true;
    /**
     * Set on tap and long press and read later by reply handlers, so a second tap before a reply
     * arrives retargets that reply.
     */
    private int handlerPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The adapter is built over this same list object, so it must exist before initListView
        // runs.
        datas = new ArrayList<>();
        Bundle bundle = getBundle();
        if (bundle != null)
            companyID = bundle.getInt("bundle_company_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_setting_target_look_up_layout;
    }

    @Override
    protected void initUI(Bundle savedInstances, View view) {
        initTitle();
        initListView();
        // The first load asks for page 1, since currentPage starts at 1.
        loadData();
    }

    private void initTitle() {
        titleView.setTitleStr("警报");
    }

    private void initListView() {
        adapter = new AlarmAdapter(getActivity(), R.layout.activity_im_message_alert, datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickItem(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                clickLongItem(position);
                return true;
            }
        });
        // Load-more stays off until a list reply shows that more pages remain.
        listView.setIsCanLoad(false);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                // Resetting to page 1 together with isRefresh true makes the reply clear the list
                // before adding rows.
                currentPage = 1;

                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = false;
                // currentPage is not advanced here; the reply sets it. For example, with
                // currentPage 2 and totalPage 3 this asks for page 3, and the reply leaves
                // load-more off because 3 < 3 is false.
                NetAlterControl.GET_ALTER_LIST(companyID, currentPage + 1, pageSize);
            }
        });
    }

    private void clickLongItem(final int i) {
        handlerPosition = i;
        new MaterialDialog.Builder(getActivity())
                .items(new String[]{"删除"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The loading dialog is closed by the ResponseDelete handler.
                        DialogUtils.get().showLoadDialog(getActivity(), "删除中");

                        // Deletes the long-pressed row i, not the dialog item position.
                        NetAlterControl.DELETE_MY_FAG(companyID, adapter.getItem(i).CodeX);
                    }
                }).show();
    }

    /**
     * Opens the alert's form and then asks the server to mark the alert read; the ResponseRemark
     * reply flags the row at handlerPosition.
     */
    private void clickItem(int i) {
        handlerPosition = i;
        //进入表单
        DesignParamHold paramHold = new DesignParamHold();
        paramHold.companyId = companyID;
        paramHold.createUserSign = UserConfig.getInstance().getUserSign();
        paramHold.formId = datas.get(i).QueryID;
        paramHold.projectType = 2;
        paramHold.navigationType = 1;
        paramHold.isAlertQueryList = true;
        paramHold.alertQueryListCode = datas.get(i).CodeX;
        // The read request goes out right after the form is launched, without waiting for it.
        StartUtils.GoOADesignActivity(getActivity(), paramHold);
        //改变状态
        NetAlterControl.GET_ALTER_ALREAY(companyID, datas.get(i).CodeX);

    }

    private void loadData() {
        NetAlterControl.GET_ALTER_LIST(companyID, currentPage, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlterList.Response result) {
        // Code 0 means success.
        if (result.Code == 0) {
            currentPage = result.CurrentPage;
            totalPage = result.TotalPage;
            if (isRefresh)
                datas.clear();

            // Appends rows; on refresh the list was cleared first, so page 1 replaces the old
            // contents.
            datas.addAll(result.Result);
            adapter.notifyDataSetChanged();
            // Load-more is enabled only while pages remain after the one just loaded.
            listView.setIsCanLoad(currentPage < totalPage);
            // refreshFinish and loadmoreFinish take 0 on success and 1 on failure.
            if (isRefresh)
                refreshLayout.refreshFinish(0);
            else
                refreshLayout.loadmoreFinish(0);
        } else {
            // On failure the server message is shown, the list is left unchanged, and the
            // indicator is closed with the failure flag.
            ToastUtils.showToast(getActivity(), result.Msg);
            if (isRefresh)
                refreshLayout.refreshFinish(1);
            else
                refreshLayout.loadmoreFinish(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlterList.ResponseDelete result) {
        // The loading dialog from clickLongItem is closed whatever the outcome.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // Removes the row by the remembered position rather than by matching CodeX.
            datas.remove(handlerPosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlterList.ResponseRemark result) {
        if (result.Code == 0) {
            // Marks the row read locally and redraws it without reloading the list.
            datas.get(handlerPosition).IsRead = 1;
            adapter.notifyDataSetChanged();
        }
    }
}
