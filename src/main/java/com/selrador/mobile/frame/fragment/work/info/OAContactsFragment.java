/*
 * Shows the contacts of one business partner in a pull-to-refresh list, filtered by the CardCode
 * of the ResultBean passed under "ALL_SHARE". loadData posts a request tagged with a fresh
 * eventTag. The reply arrives over EventBus in resultContactList, which drops any reply not
 * carrying the latest tag. Tapping a row opens the info screen as a contact. The call button logs
 * a call record and dials, but only after the activity's permission check succeeds.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.crm.adapter.CRMContactListAdapter;
import com.selrador.mobile.frame.fragment.work.crm.adapter.ClickCallListener;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordAddCall;
import com.selrador.mobile.module.internet.crm.partner.CRMBPartnerHome;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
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

//    可点击
//    可以拨打电话
public class OAContactsFragment extends BaseFragment {


    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;

    @Bind(R.id.refresh_listview)
    PullableListView listView;
    private CRMContactListAdapter adapter;
    private List<CRMContactHomeList.ContactBean> contacts;

    private CRMBPartnerHome.ResultBean resultBean;
    /**
     * Tag of the latest request; replies with any other tag are ignored.
     */
    private long eventTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in reset; both are needed so EventBus stops delivering to
        // this fragment once it is reset.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null) {
            resultBean = (CRMBPartnerHome.ResultBean) bundle.getSerializable("ALL_SHARE");
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        contacts = new ArrayList<>();

        // The adapter wraps the contacts list itself, so clearing or filling that list and then
        // notifying updates the rows.
        adapter = new CRMContactListAdapter(getActivity(), 3, contacts);
        adapter.setCallListener(new ClickCallListener() {
            @Override
            public void clickCall(int position) {
                // Passes the tapped contact's Cellolar number and ID.
                callPhone(adapter.getItem(position).Cellolar,
                        adapter.getItem(position).ID);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OABaseInfoFragment.BaseInfoModel model = new OABaseInfoFragment.BaseInfoModel();
                model.title = getString(R.string.contact);
                model.style = OABaseInfoFragment.STYLE_CONTACT;//联系人
                // The numeric ID becomes a string; with STYLE_CONTACT, the info screen sets
                // AroundType 2 and uses this id as AroundValue.
                model.id = adapter.getItem(position).ID + "";
                model.value = adapter.getItem(position).Name;
                model.mobilePhone = adapter.getItem(position).Cellolar;
                StartUtils.GoUserInfoActivity(getActivity(), model);
            }
        });


        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            // Load-more does nothing, because only the first page is ever requested.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        loadData();
    }

    /**
     * The listener must be set before checkPermission, which drives its callbacks. Once permission
     * is held, the call record is posted with the contact id and the current UTC date, then the
     * dialer opens. Refusal does nothing.
     */
    private void callPhone(final String phone, final long id){
        ((BaseActivity) getActivity()).setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onHavePermission() {
                int companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
                BPartnerRecordAddCall.Request request4 = new BPartnerRecordAddCall.Request(id, DateFormatUtils.getCurUTCDate());
                NetCrmControl.POST_BPARTNERRECORDADDCALL(companyId, request4);
                StartUtils.GoCallPhone(getActivity(), phone);
            }

            @Override
            public void onRefusePermission() {

            }

        });
        ((BaseActivity) getActivity()).checkPermission(true, 1);
    }

    public void loadData() {
        CRMContactHomeList.Request request = new CRMContactHomeList.Request();
        // Without a ResultBean, CardCode is left as the request's default.
        if (resultBean != null) {
            request.CardCode = resultBean.CardCode;
        }
        // Always the first page with no search text, so pull-to-refresh reloads the same page.
        request.CurrentPage = 1;
        request.DataSource = 0;
        request.LastRowNum = 0;
        request.SearchText = "";
        // A new tag per request means a reply to an older request, such as one overtaken by a
        // refresh, no longer matches.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetCrmControl.POST_CONTACT_LIST(eventTag, UserConfig.getInstance().getCompanyConfig().CompanyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultContactList(CRMContactHomeList.Response result) {
        // Replies tagged 0 or with an older tag are dropped before any UI work.
        if (result.eventTag == 0 || result.eventTag != eventTag) return;
        DialogUtils.get().closeLoadDialog();
        // Ends the refresh animation according to the reply's Code.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0 && result != null) {
            // Replaces the list rather than appending to it.
            contacts.clear();
            // An empty Result leaves the list empty; the adapter is told either way.
            if (result.Result != null && result.Result.size() > 0) {
                contacts.addAll(result.Result);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回当前联系人的 ID 列表
     */
    public List<String> getContacts() {
        // Returns the IDs as strings in list order; an empty list gives an empty result.
        List<String> conacts = new ArrayList<>();
        for (CRMContactHomeList.ContactBean bean : contacts) {
            conacts.add(bean.ID + "");
        }
        return conacts;
    }


}
