/*
 * Lists a company's contact template tables and opens each one for editing. initUI registers with
 * EventBus, reads the company id and requests the table list; the reply arrives on the main thread
 * and refills datas. Tapping a row starts a screen for result with the company id, caption and
 * table name. A RESULT_OK result for RESULT_REFRESH fetches the list again.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.ContactTemplateAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.internet.company.CusomFieldTable;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业设置模板入口fragment
 */
public class ContactTemplateSettingFragment extends BaseFragment {


    @Bind(R.id.frg_contact_template_setting_lv)
    ListView listView;

    int companyID;

    ContactTemplateAdapter adapter;

    private List<CusomFieldTable.ResultBean> datas = new ArrayList<>();

    /**
     * Request code for the edit screen; onActivityResult reloads the table list only for this code
     * together with RESULT_OK.
     */
    public static final int RESULT_REFRESH = 6001;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_template_setting;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // With no arguments, companyID stays 0 and the table list is requested for that id.
            this.companyID = bundle.getInt("bundle_company_id");
        }

        loadData();

    }

    /**
     * 加载数据
     */
    private void loadData() {
        adapter = new ContactTemplateAdapter(getActivity(), datas);
        listView.setAdapter(adapter);

        requestData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_company_id", companyID);
                // The row's Caption goes out as the title and its TableName picks the table. The
                // company id and table name keys match those ContactTemplateListFragment reads
                // from its arguments.
                bundle.putString("title", datas.get(position).Caption);
                bundle.putString("bundle_table_name", datas.get(position).TableName);

                StartUtils.GoForResult(ContactTemplateSettingFragment.this, bundle, 658, RESULT_REFRESH);
            }
        });
    }

    /**
     * 获取模板列表入口
     */
    private void requestData() {
        NetCompanyControl.GET_CONTACT_TABLE_LIST(this.companyID);
    }

    /**
     * 接受信息
     *
     * @param response 返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(CusomFieldTable.Response response) {

        // Cleared before the code check, so an error reply empties the list instead of keeping old
        // rows.
        datas.clear();
        if (response.Code == 0 && null != response.Result) {
            datas.addAll(response.Result);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_REFRESH) {

            requestData();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with register in initUI, so handleResult stops receiving table lists after reset.
        EventBus.getDefault().unregister(this);
    }
}
