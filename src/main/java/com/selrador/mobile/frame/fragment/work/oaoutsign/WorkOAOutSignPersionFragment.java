/*
 * Shows one person's monthly shift statistics in a list. initUI registers with the default
 * EventBus and reads the person's sign, name and date from the arguments. It then sets up the
 * adapter and posts the request. The reply arrives later as an event on the main thread and fills
 * the adapter. Registration comes before the request, so even an immediate reply finds this
 * subscriber, and reset undoes the registration.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOutSignControl;
import com.selrador.mobile.frame.adatper.WorkOAOutSignPersionAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.OAOutSignPersonBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.outsign.LookSignMonthShiftStatistics;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自己班次的统计；
 *
 */
public class WorkOAOutSignPersionFragment extends BaseFragment {


    @Bind(R.id.fra_work_oa_outsign_persion_title)
    CommonTitleView titleView;

    @Bind(R.id.fra_work_oa_outsign_persion_list)
    ListView listView;

    /**
     * Starts as an empty list in initData and is replaced whole by each non-empty response.
     */
    public List<OAOutSignPersonBean> listBean;

    WorkOAOutSignPersionAdapter adapter;

    /**
     * The request parameters, copied from the fragment arguments in initData; the name also
     * becomes the title.
     */
    public long userSign;
    public String userName = "";
    public String Date = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_outsigna_persion;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View root) {
        EventBus.getDefault().register(this);
        initData();
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isDouble) {

            }

            @Override
            public void clickRight(boolean isDouble) {

            }
        });

        // Runs last, after initData has filled the userSign and Date that the request carries.
        requstData();

    }

    private void initData(){
        Bundle bundle = getArguments();
        // Bundle.getLong yields 0 and getString yields null when a key is absent, so these values
        // depend on the caller supplying all three keys.
        userSign = bundle.getLong("bundle_user_sign");
        userName = bundle.getString("title");
        Date = bundle.getString("bundle_date");

        titleView.setTitleStr(userName);

        listBean = new ArrayList<>();
        adapter = new WorkOAOutSignPersionAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    //拉取该人员的月度班次统计数据
    private void requstData() {
        LookSignMonthShiftStatistics.Request request = new LookSignMonthShiftStatistics.Request(userSign,Date);
        // The request is scoped by the current company's ID. Nothing is returned here;
        // handleResultShift takes the reply event.
        NetOutSignControl.POST_USERSIGN_MONTH_SHIFT_STATISTICS(UserConfig.getInstance().getCompanyConfig().CompanyID,request);
    }

    //监听网络回来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResultShift(LookSignMonthShiftStatistics.Response response) {
        // Only Code 0 is acted on, and other codes are dropped without a message. A success with a
        // null or empty Result shows a toast and leaves the list as it was.
        if (response.Code == 0) {
            if (response.Result != null && response.Result.size() > 0) {
                listBean = response.Result;
                adapter.update(listBean);
            }else{
                ToastUtils.showToast(getActivity(),"没有数据");
            }
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI; after this, no response events reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
