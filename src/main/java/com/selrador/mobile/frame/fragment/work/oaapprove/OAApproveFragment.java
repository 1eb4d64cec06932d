/*
 * Shows the approval home screen: a title bar, four shortcut views that open the approval list in
 * one of four modes, and a grid of approval templates taken from WorkOAData. The grid's backing
 * list is refilled on every resume and whenever a WorkTemplateUIUpdateEvent arrives. Tapping a
 * template opens either the form designer or a template form. An OK result from that form, like a
 * CreateApproveEvent, jumps to the sent list. The fragment registers with EventBus in initUI and
 * unregisters in reset, so events are handled only between those two calls.
 */
package com.selrador.mobile.frame.fragment.work.oaapprove;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.adatper.WorkOAJournalAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CreateApproveEvent;
import com.selrador.mobile.module.event.WorkTemplateUIUpdateEvent;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 审批
 */
public class OAApproveFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.frg_work_oa_approve_title)
    public CommonTitleView titleView;
    @Bind(R.id.frg_work_oa_approve_topimg)
    public ImageView topimg;
    @Bind(R.id.frg_work_oa_approve_gridview)
    public MeasureGridView gridView;
    private WorkOAJournalAdapter adapter;
    /**
     * This is the same list instance the adapter holds. updateData edits it in place rather than
     * replacing it, so notifyDataSetChanged sees the new rows.
     */
    private List<WorkHomeUIBean.WorkModuleTempLateBean> datas;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_approve;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        titleView.initView(4);
        if (UserConfig.getInstance().getCompanyConfig() != null) {
            // ShortName is shown only when a company config exists; otherwise the second title
            // stays as initView left it.
            titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Bundle bundle = new Bundle();
                bundle.putInt("order", 2);
                StartUtils.Go(getActivity(), bundle, 619);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

        datas = new ArrayList<>();
        adapter = new WorkOAJournalAdapter(getActivity(), datas);
        adapter.setOrderType(2);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }


    /**
     * Rebuilds the grid from WorkOAData's bean for order 2. The list is cleared first, so when
     * that bean is null the grid ends up empty.
     */
    protected void updateData() {
        if (datas.size() > 0) {
            datas.clear();
        }
        if (WorkOAData.get().getOABean(2) != null) {
            for (WorkHomeUIBean.WorkModuleTempLateBean bean : WorkOAData.get().getOABean(2).TemplateList) {
                datas.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Each shortcut passes a style from 1 to 4 to getBundle. These values equal
     * OAApproveListFragment's STYLE_WAIT_ME, STYLE_PASS, STYLE_SNED and STYLE_RECEVIE.
     */
    @OnClick(R.id.frg_work_oa_approve_waitme)
    public void waitmeViewOnClick() {
        StartUtils.Go(getActivity(), getBundle(2, 1), 532);
    }

    @OnClick(R.id.frg_work_oa_approve_meapprove)
    public void meapproveViewOnClick() {
        StartUtils.Go(getActivity(), getBundle(2, 2), 532);
    }

    @OnClick(R.id.frg_work_oa_approve_send)
    public void sendViewOnClick() {
        StartUtils.Go(getActivity(), getBundle(2, 3), 532);
    }

    @OnClick(R.id.frg_work_oa_approve_received)
    public void receivedViewOnClick() {
        StartUtils.Go(getActivity(), getBundle(2, 4), 532);
    }

    /**
     * Example: sendViewOnClick calls getBundle(2, 3), which gives key_ordertype 2, key_templateid
     * 3 and a title from OAConstants.getApproveString(3). The style travels under key_templateid.
     */
    private Bundle getBundle(int oaOrderType, int style) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("key_templateid", style);
        bundle.putInt("key_ordertype", oaOrderType);
        bundle.putString("title", OAConstants.getApproveString(style));
        return bundle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item at the tapped position takes the add-template path instead of opening a
        // template. Only non-null items are read from datas, using the same position as the index.
        if (parent.getAdapter().getItem(position) == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("template_order", 2);
            StartUtils.Go(getActivity(), bundle, 624);
        } else {
            WorkHomeUIBean.WorkModuleTempLateBean bean = datas.get(position);
            // TemplateType 1 opens the form designer with the company, the user and the template's
            // ProjectFormID. Any other type opens the template form by TemplateID.
            if (bean.TemplateType == 1) {
                DesignParamHold paramHold = new DesignParamHold();
                paramHold.companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
                paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                paramHold.formId = String.valueOf(bean.ProjectFormID);
                paramHold.projectType = 1;
                paramHold.navigationType = 4;
                StartUtils.GoOADesignActivity(getActivity(), paramHold);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("key_templateid", datas.get(position).TemplateID);
                bundle.putInt("key_style", 2);
                bundle.putString("title", datas.get(position).TemplateName);
                // The 300 passed here is the request code matched in onActivityResult, so an OK
                // result from this form opens the sent list.
                StartUtils.GoForResult(this, bundle, 649, 300);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:
                    sendViewOnClick();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A newly created approval sends the user to the sent list, the same as a successful form
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateApproveEvent result) {
        sendViewOnClick();
    }

    /**
     * 更新列表
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkTemplateUIUpdateEvent result) {
        updateData();
    }

    @Override
    protected void reset() {
        // Pairs with the register call in initUI; without it the bus would keep calling this
        // fragment's handlers.
        EventBus.getDefault().unregister(this);
        super.reset();
    }
}
