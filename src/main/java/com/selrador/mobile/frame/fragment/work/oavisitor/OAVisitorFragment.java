/*
 * Hub screen for visit records with four entries: a pending-review list, the full list, a weekly
 * screen and a report. onCreate registers with EventBus and reads the form ID and order type, and
 * reset unregisters. The list and weekly entries build bundles and start screens through
 * StartUtils.Go with fixed screen codes. The report entry opens the design activity with a
 * DesignParamHold. When the create screen posts OAVisitCreateEvent after a successful submit, this
 * screen opens the full list.
 */
package com.selrador.mobile.frame.fragment.work.oavisitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.OAVisitCreateEvent;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAVisitorFragment extends BaseFragment {
    @Bind(R.id.frg_work_oa_visitor_title)
    CommonTitleView commonTitleView;//标题
    @Bind(R.id.frg_work_oa_visitor_txt_all)
    TextView txtAll;//全部
    @Bind(R.id.frg_work_oa_visitor_txt_report)
    TextView txtReport;//报表
    @Bind(R.id.frg_work_oa_visitor_txt_create)
    TextView txtCreate;//创建
    /** 表单ID **/
    private String formID;
    /** 标题 **/
    private String title;
    /**
     * Read from the arguments and passed on to every list screen; it is 0 when absent.
     */
    private int orderType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in reset; create events are received only in
        // between.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null) {
            formID = bundle.getString("bundle_form_id");
            orderType = bundle.getInt("key_ordertype");
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_oa_visitor;
    }

    @Override
    protected void initTitle(String string) {
        title = string;
        commonTitleView.setTitleStr(string);
        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        // For order type 23 the layout's own texts are kept. Other types get fixed labels, and the
        // create entry shows the screen title.
        if(orderType != 23){
            txtAll.setText("所有");
            txtReport.setText("周报表");
            txtCreate.setText(string);
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /** 新建后打开全部列表 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OAVisitCreateEvent result) {
        // Runs on the main thread because it starts a new screen.
        allViewOnClick();
    }

    @OnClick(R.id.frg_work_oa_visitor_content)
    public void contentViewOnClick() {
        // Style 1 with a fixed title. allViewOnClick uses style 2 and takes its title from txtAll,
        // so that title follows whatever initTitle set.
        StartUtils.Go(getActivity(), getBundle(orderType, 1, "待我点评"), 532);
    }

    @OnClick(R.id.frg_work_oa_visitor_all)
    public void allViewOnClick() {
        StartUtils.Go(getActivity(), getBundle(orderType, 2, txtAll.getText().toString()), 532);
    }

    @OnClick(R.id.frg_work_oa_visitor_weekly)
    public void weeklyViewOnClick() {
        // This bundle uses the key "order_type" rather than "key_ordertype". It passes the title
        // saved in initTitle, which is null if initTitle has not run.
        Bundle _bundle = new Bundle();
        _bundle.putInt("order_type", orderType);
        _bundle.putString("bundle_form_id", formID);
        StartUtils.Go(getActivity(), _bundle, 651, title);
    }

    @OnClick(R.id.frg_work_oa_visitor_report)
    public void reportViewOnClick() {
        // Report parameters come from the current user config; projectType and navigationType are
        // fixed values.
        DesignParamHold mDesignParamHold = new DesignParamHold();
        mDesignParamHold.companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
        mDesignParamHold.createUserSign = UserConfig.getInstance().getUserSign();
        mDesignParamHold.formId = formID;
        mDesignParamHold.projectType = 1;
        mDesignParamHold.navigationType = 4;// 报表
        StartUtils.GoOADesignActivity(getActivity(), mDesignParamHold);
    }

    /**
     * The style goes under key_templateid, and every list screen gets window type 32 together with
     * the form ID.
     */
    private Bundle getBundle(int oaOrderType, int style, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("key_templateid", style);
        bundle.putInt("key_ordertype", oaOrderType);
        bundle.putString("bundle_form_id", formID);
        bundle.putString("title", title);
        return bundle;
    }


}
