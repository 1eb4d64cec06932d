/*
 * Shows the vehicle entries of one finished logistics document in a pull-to-refresh list. On setup
 * it registers with the default EventBus and reads the document entry and the company id. It then
 * builds an empty adapter, shows a loading dialog and sends the detail request through
 * NetLogisticsControl. The response handler closes the dialog, restores the refresh layout and
 * pushes the returned entries into the adapter. A pull-down gesture repeats the same request for
 * the same document.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsFinishedDetailFragment extends BaseFragment {


    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    private int isGetNew = 1;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    private PersonalAdapter personalAdapter;
    private String deptName;

    private int companyID;
    private long docEntry;
    private long dataPoint;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_logistics_finished_detail;
    }

    /**
     * The order matters. Registration comes first so the response subscriber can receive events.
     * The bundle is read before the request so the ids are set. The adapter exists before any
     * result can call update on it. The refresh listener is attached only after the first request
     * has been sent.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, final View view) {
        EventBus.getDefault().register(this);
        getBundleData();
        initListview();
        loadData();
        initRefreshLayout();
    }

    /**
     * Undoes the registration made in initUI; without it, the bus would keep delivering responses
     * to this fragment after reset.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * companyID and docEntry are set only when getBundle returns a bundle; otherwise both stay 0
     * and the request is sent with zeros. The values themselves are read from getArguments(), and
     * a missing doc entry key gives 0.
     */
    public void getBundleData() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            companyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
            docEntry = getArguments().getLong("bundle_doc_entry", 0);
            deptName = getArguments().getString("bundle_dept_name");
        }
    }

    /**
     * Starts the adapter with its own empty list, so the list view has an adapter before the first
     * response arrives.
     */
    private void initListview() {
        List<GetLogisticsDetail.LogisticDetail.VNsBean> list=new ArrayList<>();
        personalAdapter=new PersonalAdapter(list);
        listView.setAdapter(personalAdapter);
    }

    /**
     * A pull-down calls loadData with the unchanged companyID and docEntry. onLoadMore is empty,
     * so pulling up sends no request.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }

    /**
     * Shows the modal loading dialog before the request is sent. resultGetLogisticsInfo2 is the
     * method here that closes it.
     */
    private void loadData() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetLogisticsControl.GET_LOGISTICS_DETAIL(companyID,docEntry);
    }


    /**
     * Runs on the main thread for any GetLogisticsDetail.Response posted on the default bus, so it
     * may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetLogisticsInfo2(GetLogisticsDetail.Response result) {
        // The dialog is closed and the refresh layout is handed the code before any checks, so
        // both happen for failed responses too.
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        // Only a zero code with a non-null Result and VNs list reaches the adapter. Any other
        // response leaves the rows from the previous load on screen.
        if (result.Code == 0 && result.Result != null &&
            result.Result.VNs!=null) {
                personalAdapter.update(result.Result.VNs);
        }
    }

    /**
     * Caches a row's views, bound by ButterKnife in the constructor, so that a recycled row skips
     * the id lookups.
     */
    static class HolderView {
        @Bind(R.id.item_logistics_load_content)
        TextView txtLoad;
        @Bind(R.id.item_logistics_load)
        TextView txtLoadTitle;
        @Bind(R.id.item_logistics_new_load_content)
        TextView txtNewLoad;
        @Bind(R.id.item_logistics_new_load)
        TextView txtNewLoadTitle;
        @Bind(R.id.item_logistics_vin_content)
        TextView txtVin;
        @Bind(R.id.item_logistics_vin)
        TextView txtVinTitle;
        @Bind(R.id.item_logistics_end_content)
        TextView txtEnd;
        @Bind(R.id.item_logistics_end)
        TextView txtEndTitle;
        @Bind(R.id.item_logistics_agency_content)
        TextView txtAgency;
        @Bind(R.id.item_logistics_agency)
        TextView txtAgencyTitle;
        @Bind(R.id.item_logistics_agency_arrow)
        TextView txtAgencyArrow;
        @Bind(R.id.item_logistics_handler_content)
        TextView txtHandler;
        @Bind(R.id.item_logistics_handler)
        TextView txtHandlerTitle;
        @Bind(R.id.item_logistics_handler_arrow)
        TextView txtHandlerArrow;
        @Bind(R.id.item_logistics_remark_content)
        TextView remark;
        @Bind(R.id.item_logistics_remark)
        TextView remarkTitle;
        @Bind(R.id.item_logistics_remark_arrow)
        TextView remarkArrow;
        @Bind(R.id.item_logistics_info_list_tv_finish)
        TextView tvFinish;
        @Bind(R.id.item_logistics_info_list_img_status)
        ImageView imgFinished;

        public HolderView(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Feeds VNsBean items to the list. CommonBaseAdapter calls setItemView for each position and
     * supplies getItem.
     */
    private class PersonalAdapter extends CommonBaseAdapter<GetLogisticsDetail.LogisticDetail.VNsBean > {

        public PersonalAdapter(List<GetLogisticsDetail.LogisticDetail.VNsBean> supperUserList) {
            super(supperUserList);
        }

        /**
         * A new row is inflated only when no recycled view is offered. The holder is stored as the
         * view's tag, and a reused view gets its holder back from that tag, so the cast depends on
         * every row being created in this branch.
         */
        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_logistics_info_list, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            setView(holderView, position, getItem(position));
            return convertView;
        }
        /**
         * When data is null nothing is set, so a recycled row keeps the texts from its previous
         * item.
         */
        private void setView(HolderView holder, int position, GetLogisticsDetail.LogisticDetail.VNsBean data) {
            if (data != null) {
                // Each label is reassigned on every bind, pairing it with a different VNsBean
                // field than the view name suggests: VIN code, distributor, operator, carriage
                // number, original lane and new lane.
                holder.txtLoadTitle.setText("VIN码");
                holder.txtLoad.setText(data.VNNum);
                holder.txtNewLoadTitle.setText("经销商");
                holder.txtNewLoad.setText(data.Distributor);
                holder.txtVinTitle.setText("操作人");
                holder.txtVin.setText(data.OptUserName);
                holder.txtEndTitle.setText("车厢号");
                holder.txtEnd.setText(data.PackingNum);
                holder.txtAgencyTitle.setText("原车道");
                holder.txtAgency.setText(data.Lane);
                // The arrows, the finish text and the status image are hidden on every bind, and
                // the remark pair is forced visible. This is because a recycled row could arrive
                // with any visibility state.
                holder.txtAgencyArrow.setVisibility(View.GONE);
                holder.txtHandlerTitle.setText("新车道");
                holder.txtHandler.setText(data.NewLane);
                holder.txtHandlerArrow.setVisibility(View.GONE);
                holder.remarkTitle.setVisibility(View.VISIBLE);
                holder.remark.setVisibility(View.VISIBLE);
                holder.remark.setText(data.U_Remark);
                holder.txtHandlerArrow.setVisibility(View.GONE);
                holder.tvFinish.setVisibility(View.GONE);
                holder.imgFinished.setVisibility(View.GONE);
            }
        }
    }

}
