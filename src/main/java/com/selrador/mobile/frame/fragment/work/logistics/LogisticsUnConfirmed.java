/*
 * Shows a paged, pull-to-refresh list of vehicle records awaiting confirmation for one
 * department's document. initUI reads the department name, company id and document entry from the
 * bundle, builds an empty list and its adapter, requests the first page and then installs the
 * refresh listener. Replies arrive over EventBus on the main thread in resultGetLogisticsInfo.
 * That handler replaces the rows on a refresh (isGetNew 1) or appends to them on a load-more
 * (isGetNew 0), and keeps the server's DataPoint as the cursor for the next page. Registration
 * with EventBus happens in onCreate and is undone in reset.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.logistics.PostVNListForUnConfirm;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * @Class描述	物流员查询详情-待确认
 */

public class LogisticsUnConfirmed extends BaseFragment {
    @Bind(R.id.frg_logistics_unconfirmed_title)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    private UcConfirmedAdapter adapter;
    /**
     * The rows currently shown; emptied by refresh replies and extended by every successful reply
     * that carries results.
     */
    private List<GetLogisticsDetail.LogisticDetail.UnConfirmBean> UnConfirmObjs;
    private String deptName;
    private int companyID;
    private long docEntry;
    /**
     * 1 for a refresh from the newest data, 0 for the next page after dataPoint; it is set before
     * each loadData call.
     */
    private int isGetNew;
    private long dataPoint; //数据点,当isGetNew为0时使用，如果为1，那么可填写。

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Starting at 1 makes the first loadData from initUI a fresh fetch with a zero data point.
        isGetNew = 1;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_logistics_unconfirmed;
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setSecondTitleStr(deptName);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        getBundleData();
        initListview();
        loadData();
        initRefreshLayout();
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the registration made in onCreate, so replies posted after reset no longer reach
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keys missing from a non-null bundle leave the fields at null, 0 and 0; a null bundle leaves
     * them unset, and the request then goes out with company 0 and entry 0.
     */
    public void getBundleData() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            deptName = bundle.getString("bundle_dept_name");
            companyID = bundle.getInt("bundle_company_id");
            docEntry = bundle.getLong("key_docentry");
        }
    }

    private void initListview() {
        // Created once here; the reply handler clears and fills this same list in place rather
        // than replacing it.
        UnConfirmObjs = new ArrayList<>();
        adapter = new UcConfirmedAdapter(UnConfirmObjs);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down restarts from the newest data, and the reply handler then discards
                // the rows already listed.
                isGetNew = 1;
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-up asks for the page after dataPoint and keeps the rows already shown.
                isGetNew = 0;
                loadData();
            }
        });
    }

    private void loadData() {
        PostVNListForUnConfirm.Request request = new PostVNListForUnConfirm.Request();
        request.IsGetNew = isGetNew;
        // Example: a refresh sends IsGetNew 1 with DataPoint 0; after a reply with ReadOver 0 and
        // DataPoint 40, a load-more sends IsGetNew 0 with DataPoint 40.
        request.DataPoint = isGetNew == 1 ? 0 : dataPoint;
        // Nothing is returned here; this fragment takes the reply through the
        // PostVNListForUnConfirm.Response subscriber below.
        NetLogisticsControl.POST_VNLIST_FORUNCONFIRM2(DateFormatUtils.getSysTimeStamp(), companyID, docEntry, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetLogisticsInfo(PostVNListForUnConfirm.Response result) {
        // The loading dialog and the refresh indicator are closed before the code check, so a
        // failed reply still ends the spinner; on a non-zero code the rows and dataPoint stay
        // unchanged.
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        if (result.Code == 0) {
            // ReadOver 1 turns off load-more and leaves dataPoint as it was; otherwise the
            // server's DataPoint becomes the cursor for the next pull-up.
            if (result.ReadOver == 1) {
                listView.setIsCanLoad(false);
            } else {
                dataPoint = result.DataPoint;
                listView.setIsCanLoad(true);
            }

            // isGetNew still holds the mode of the last request, so a refresh reply replaces the
            // rows and a load-more reply appends to them.
            if (isGetNew == 1) {
                UnConfirmObjs.clear();
            }
            // A null or empty Result still triggers the redraw below, which after a clear shows an
            // empty list.
            if (result.Result != null && result.Result.size() > 0) {
                UnConfirmObjs.addAll(result.Result);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class UcConfirmedAdapter extends CommonBaseAdapter<GetLogisticsDetail.LogisticDetail.UnConfirmBean> {

        public UcConfirmedAdapter(List<GetLogisticsDetail.LogisticDetail.UnConfirmBean> supperUserList) {
            super(supperUserList);
        }

        @Override
        protected View setItemView(int position, View view, ViewGroup parent) {
            // A new row is inflated and tagged with its holder only when the ListView offers no
            // view to reuse; otherwise the holder is read back from the tag.
            HolderView holder = null;
            if (view == null) {

                view = View.inflate(LogisticsUnConfirmed.this.getActivity(), R.layout.item_logistics_info_list, null);
                holder = new HolderView(view);
                view.setTag(holder);
            } else {
                holder = (HolderView) view.getTag();
            }

            setView(holder, position, getItem(position));
            return view;
        }

        private void setView(HolderView holder, int position, GetLogisticsDetail.LogisticDetail.UnConfirmBean item) {

            // A null item leaves a reused row still showing the previous item's texts.
            if (item != null) {

                // The shared row layout has generic captions, so each one is overwritten here for
                // this list: VIN, distributor, operator, carriage number, original lane and new
                // lane.
                holder.txtLoadTitle.setText("VIN码");
                holder.txtLoad.setText(item.VNNum);

                holder.txtNewLoadTitle.setText("经销商");
                holder.txtNewLoad.setText(item.Distributor);

                holder.txtVinTitle.setText("操作人");
                holder.txtVin.setText(item.OptUserName);

                holder.txtEndTitle.setText("车厢号");
                holder.txtEnd.setText(item.PackingNum);

                holder.txtAgencyTitle.setText("原车道");
                holder.txtAgency.setText(item.Lane);

                holder.txtHandlerTitle.setText("新车道");
                holder.txtHandler.setText(item.NewLane);

                // The remark row is made visible on every bind, so it shows even when U_Remark is
                // empty.
                holder.remarkTitle.setVisibility(View.VISIBLE);
                holder.remark.setVisibility(View.VISIBLE);
                holder.remark.setText(item.U_Remark);

            }
        }
    }


    /**
     * Holds one row's widgets; binding happens in the constructor, and the finish label and status
     * image are hidden at once because this list never uses them.
     */
    static class HolderView {
        @Bind(R.id.item_logistics_end_content)
        TextView txtEnd;
        @Bind(R.id.item_logistics_load_content)
        TextView txtLoad;
        @Bind(R.id.item_logistics_new_load_content)
        TextView txtNewLoad;
        @Bind(R.id.item_logistics_vin_content)
        TextView txtVin;
        @Bind(R.id.item_logistics_agency_content)
        TextView txtAgency;
        @Bind(R.id.item_logistics_handler_content)
        TextView txtHandler;
        @Bind(R.id.item_logistics_remark_content)
        TextView remark;


        @Bind(R.id.item_logistics_end)
        TextView txtEndTitle;
        @Bind(R.id.item_logistics_load)
        TextView txtLoadTitle;
        @Bind(R.id.item_logistics_new_load)
        TextView txtNewLoadTitle;
        @Bind(R.id.item_logistics_vin)
        TextView txtVinTitle;
        @Bind(R.id.item_logistics_agency)
        TextView txtAgencyTitle;
        @Bind(R.id.item_logistics_handler)
        TextView txtHandlerTitle;
        @Bind(R.id.item_logistics_remark)
        TextView remarkTitle;


        @Bind(R.id.item_logistics_info_list_tv_finish)
        TextView tvFinish;
        @Bind(R.id.item_logistics_info_list_img_status)
        ImageView imgFinished;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            tvFinish.setVisibility(View.GONE);
            imgFinished.setVisibility(View.GONE);
        }
    }


}
