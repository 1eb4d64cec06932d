/*
 * Shows the journal home screen: a grid of order-type-12 templates read from WorkOAData, plus
 * entry views that open list, weekly-report and template screens through StartUtils with numeric
 * screen ids. The grid reloads in onResume and whenever a WorkTemplateUIUpdateEvent arrives.
 * EventBus registration spans onCreate to onDestroy, and a template opened from the grid reports
 * back through onActivityResult under request code 300.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selrador.mobile.module.event.WorkTemplateUIUpdateEvent;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OA 日志 首页
 *
 */

public class OAJournalFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.frg_work_oa_journal_title)
    public CommonTitleView titleView;
    @Bind(R.id.frg_work_oa_journal_topimg)
    public ImageView topimg;

    @Bind(R.id.frg_work_oa_journal_gridview)
    public MeasureGridView gridView;

    private WorkOAJournalAdapter adapter;
    private List<WorkHomeUIBean.WorkModuleTempLateBean> datas;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so template
        // update events also arrive while the fragment is not resumed.
        EventBus.getDefault().register(this);
        this.getArguments();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 300 is the one onItemClick uses when it opens a template; a successful
        // return opens the all-journals list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:
                    allViewOnClick();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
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
        return R.layout.fragment_work_oa_journal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        titleView.initView(4);
        // The second title falls back to an empty string when no company config is loaded.
        titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig() != null ? UserConfig.getInstance().getCompanyConfig().ShortName : "");
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDoubleClick) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isDoubleClick) {

            }

            @Override
            public void clickRight(boolean isDoubleClick) {
                Bundle bundle = new Bundle();
                // Order 12 goes under the key "order" here, while other launches pass the same
                // value under other keys.
                bundle.putInt("order", 12);
                StartUtils.Go(getActivity(), bundle, 619);
            }
        });
        // datas is the list handed to the adapter; updateData refills this same list instead of
        // replacing it.
        datas = new ArrayList<>();
        adapter = new WorkOAJournalAdapter(getActivity(), datas);
        adapter.setOrderType(12);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    private void updateData() {
        // When WorkOAData holds no bean for order 12, the grid ends up empty after the notify
        // below.
        if (datas.size() > 0) {
            datas.clear();
        }
        if (WorkOAData.get().getOABean(12) != null) {
            for (WorkHomeUIBean.WorkModuleTempLateBean temp : WorkOAData.get().getOABean(12).TemplateList) {
                datas.add(temp);
            }
        }

        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.frg_work_oa_journal_content)
    public void contentViewOnClick() {
        StartUtils.Go(getActivity(), getBundle(12, 1), 532);
    }

    @OnClick(R.id.frg_work_oa_journal_all)
    public void allViewOnClick() {
        StartUtils.Go(getActivity(), getBundle(12, 2), 532);
    }

    @OnClick(R.id.frg_work_oa_journal_weekly)
    public void weeklyViewOnClick() {
        //点击查看周报
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", 12);
        StartUtils.Go(getActivity(), bundle,651);
    }


    /**
     * style goes under key_ordertype and templateID under key_templateid, and templateID also
     * picks the title through OAConstants.getLogString. contentViewOnClick passes 1 and
     * allViewOnClick passes 2.
     */
    private Bundle getBundle(int style, int templateID) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("key_templateid", templateID);
        bundle.putInt("key_ordertype", style);
        bundle.putString("title", OAConstants.getLogString(templateID));

        return bundle;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is treated as the add cell. Any other position indexes datas directly, so
        // the adapter's non-null items must sit at the same positions as in datas.
        if (parent.getAdapter().getItem(position) == null) {
            //添加
            Bundle bundle = new Bundle();
            bundle.putInt("template_order", 12);
            StartUtils.Go(getActivity(), bundle,624);
        } else {

            Bundle bundle = new Bundle();
            bundle.putInt("key_templateid", datas.get(position).TemplateID);
            bundle.putInt("key_style", 12);
            bundle.putString("title",datas.get(position).TemplateName);

            // Started for a result from this fragment, so the answer reaches onActivityResult
            // under code 300.
            StartUtils.GoForResult(this, bundle, 648,300);

        }
    }


    /**
     * Delivered on the main thread, so updateData can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkTemplateUIUpdateEvent result) {
        updateData();
    }
}
