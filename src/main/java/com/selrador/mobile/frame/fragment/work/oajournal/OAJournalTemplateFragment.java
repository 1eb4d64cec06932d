/*
 * Shows the OA journal templates available for one template order and lets the user add one of
 * them to that order. The order number comes from the arguments in onCreate, and loadData requests
 * the list for it. The list and the save result both come back as EventBus events handled on the
 * main thread, so the fragment registers in onCreate and unregisters in onDestroy. Tapping a
 * template's add view marks it used, appends it to the shared WorkOAData bean for the order, and
 * posts the whole user layout. The save callback rolls that change back when the response code is
 * nonzero.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.adatper.WorkOAJouralTempAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.WorkTemplateUIUpdateEvent;
import com.selrador.mobile.module.internet.oa.OATemplateList;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAJournalTemplateFragment extends BaseFragment implements View.OnClickListener {

    //OA日志传递过来的模板序号的标识
    public static final String KEY_TEMPLATE_ORDER = "template_order";

    @Bind(R.id.frag_work_oa_journal_template_title)
    public CommonTitleView titleView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;

    @Bind(R.id.refresh_listview)
    PullableListView listview;

    private WorkOAJouralTempAdapter adapter;
    /**
     * This is the same list instance the adapter was built with, so the list callback clears and
     * refills it in place and notifyDataSetChanged then shows the new rows.
     */
    private List<OATemplateList.ListBean> datas;
    /**
     * Holds the template from the most recent add tap, so the save callback can remove it and
     * reset IsUsed on failure.
     */
    private WorkHomeUIBean.WorkModuleTempLateBean bean;

    /**
     * Template order taken from the arguments; it stays 0 when no arguments are set, and it
     * selects which WorkOAData bean is read and changed.
     */
    private int orderID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in initUI so the handlers exist before loadData sends its
        // first request.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();

        if(bundle != null){
            orderID = bundle.getInt(KEY_TEMPLATE_ORDER, 0);
        }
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
        return R.layout.fragment_work_oa_journal_template;
    }

    @Override
    protected void initTitle(String fristTitle) {

        titleView.initView(0);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {

            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            /** 右上角的显示到 添加模班 */
            @Override
            public void clickRight(boolean isNoDouble) {
                Bundle bundle = new Bundle();

                bundle.putInt("key_style", 1);
                bundle.putInt("key_order",  orderID);
                bundle.putString("title", "创建模板");

                StartUtils.Go(getActivity(), bundle, 627);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {}
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        datas = new ArrayList<>();
        adapter = new WorkOAJouralTempAdapter(getContext(), datas);
        adapter.setOnClickListener(this);
        listview.setAdapter(adapter);

        //刷新和加载
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {}
        });

        // First load runs once the view is ready; later loads come from pull-to-refresh.
        loadData();
    }

    /** 当点击添加时 */
    @Override
    public void onClick(View v) {
        // Both positions come from tags the adapter must set under R.id.position: the child index
        // on the tapped view and the group index on the MeasureListView two parents up. With group
        // 1 and child 2, the template is datas.get(1).Templates.get(2).
        int child_position =  (int)v.getTag(R.id.position);
        int parents_position =  (int)((MeasureListView)v.getParent().getParent()).getTag(R.id.position);

        //赋值,在回调处修正其值
        bean = datas.get(parents_position).Templates.get(child_position);
        // Set before the save so the posted layout already carries the template as used; the save
        // callback resets it to 0 on failure.
        bean.IsUsed = 1;

        //往OA实体中添加
        WorkOAData.get().getOABean(orderID).TemplateList.add(bean);

        //保存
        DialogUtils.get().showLoadDialog(getActivity(),"保存中...");
        OAUserLayoutSave.Request mquest = new OAUserLayoutSave.Request();
        mquest.cid = UserConfig.getInstance().getCompanyConfig().CompanyID;
        mquest.UserSign = UserConfig.getInstance().getUserSign();
        // The request sends the whole shared layout bean, which now includes the added template.
        mquest.Items = WorkOAData.get().workModuleBean;
        NetOAControl.POST_OA_SAVE_USERLAYOUT("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, mquest);
    }

    /** 加载数据 */
    private void loadData(){
        NetOAControl.GET_TEMPLATELIST_BYSYSTEM(UserConfig.getInstance().getCompanyConfig().CompanyID, orderID, WorkOAData.get().getOABean(orderID).FormID, 0);
    }

    /** 1、模板保存后的回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OAUserLayoutSave.Response result){
        DialogUtils.get().closeLoadDialog();

        RefreshLayoutUtils.refreshEnd(refreshLayout, 0);

        //失败要删除
        if(result.Code != 0) {
            WorkOAData.get().getOABean(orderID).TemplateList.remove(bean);
            bean.IsUsed = 0;
        }

        adapter.notifyDataSetChanged();

        // Posted on both outcomes, after the list has been redrawn.
        EventBus.getDefault().post(new WorkTemplateUIUpdateEvent());

    }

    /** 2、加载所有数据的回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OATemplateList.Response result){

        // Called first so that a failed or empty response still ends the refresh started by
        // onRefresh.
        RefreshLayoutUtils.refreshEnd(refreshLayout, 0);

        // Only a zero code with a non-null list replaces the rows; any other response leaves the
        // previous rows shown.
        if(result.Code == 0 && result.Result.List != null){
            datas.clear();
            datas.addAll(result.Result.List);
            adapter.notifyDataSetChanged();
        }
    }
}
