/*
 * Lets the user choose which approval orders to filter by. initUI reads the company id, the
 * earlier selection and the count flag from the arguments, then asks NetOAControl for the order
 * list. The response arrives on the main thread through EventBus in handleResult. Results start
 * all checked, and processPrevious narrows them to the earlier selection; the select-all row and
 * list taps then toggle the checked flags. The right title button returns the checked orders under
 * KEY_RESULT with RESULT_OK, which OAApproveListFragment reads for its REQUEST_CODE.
 */
package com.selrador.mobile.frame.fragment.work.oaapprove;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.adatper.WorkApproveFilterAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.oa.OAApproveOrderList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : OA审批——》OA筛选
 */

public class OAFilterFragment extends BaseFragment {
    public static final String BUNDLE_ISCOUNT = "bundle_isCount";
    public static final String KEY_RESULT = "bundle_result";
    public static final String PREVIOUS_DATA = "previous_data";
    @Bind(R.id.frg_work_oa_approval_filter_title)
    public CommonTitleView titleView;
    @Bind(R.id.frg_work_oa_approval_filter_all)
    public CommonItemView allView;
    @Bind(R.id.frg_work_oa_approval_filter_list)
    public ListView listView;
    WorkApproveFilterAdapter adapter;
    List<OAApproveOrderList.ResultBean> previousDatas;
    List<OAApproveOrderList.ResultBean> filterDatas;
    int companyID;
    int isCount;
    /**
     * Mirrors the select-all checkbox, and starts true to match the setLeftCheckStatus(true) call
     * in initUI.
     */
    boolean isAll = true;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_approve_filter;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Intent intent = new Intent();
                intent.putExtra(KEY_RESULT, getBackData());
                // getBackData builds an ArrayList, which is Serializable, so the caller can read
                // it back with getSerializableExtra.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
        // Registration must happen before requstData is called so that handleResult can receive
        // the response.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id");
            previousDatas = (List<OAApproveOrderList.ResultBean>) bundle.getSerializable(PREVIOUS_DATA);
            isCount = bundle.getInt(BUNDLE_ISCOUNT);
        }
        // The checkbox itself ignores touches. Toggling goes through the row's click listener so
        // that isAll and the item flags change together.
        allView.checkLeft.setClickable(false);
        allView.setLeftCheckStatus(true);
        allView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                isAll = !isAll;
                allView.checkLeft.setChecked(isAll);
                for (int i = 0; i < filterDatas.size(); i++) {
                    filterDatas.get(i).checked = isAll;
                }
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkApproveFilterAdapter.ViewHolder holder = (WorkApproveFilterAdapter.ViewHolder) view.getTag();
                // The new state is taken from the row's checkbox rather than the data, and written
                // to both. Unchecking any row clears select-all, but checking the last unchecked
                // row does not set it again.
                boolean ischecked = holder.itemView.checkLeft.isChecked();
                holder.itemView.checkLeft.setChecked(!ischecked);
                filterDatas.get(position).checked = !ischecked;
                if (ischecked) {
                    allView.setLeftCheckStatus(false);
                    isAll = false;
                }
            }
        });
        // filterDatas is created after the listeners, which read the field only when clicked, and
        // before the request whose response fills it.
        filterDatas = new ArrayList<>();
        adapter = new WorkApproveFilterAdapter(getActivity(), filterDatas,isCount);
        listView.setAdapter(adapter);
        requstData();
    }

    protected void requstData() {
        NetOAControl.GET_APPROVE_ORDER_LIST(companyID, isCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(OAApproveOrderList.Response response) {
        // A non-zero Code leaves the list and its flags untouched.
        if (response.Code == 0) {
            filterDatas.clear();
            if (response.Result != null && response.Result.size() > 0) {
                for (OAApproveOrderList.ResultBean bean : response.Result) {
                    bean.checked = true;
                }
                // Results are marked checked before processPrevious runs, so with no earlier
                // selection every order starts selected.
                filterDatas.addAll(response.Result);
            }
            processPrevious();
            adapter.notifyDataSetChanged();
        }
    }

    private void processPrevious() {
        // Example: previous TemplateIDs 5 and 7 against loaded 5, 7 and 9 leave 5 and 7 checked
        // and 9 unchecked. Since 2 is less than 3, select-all stays off. Matching is by TemplateID
        // only, and select-all is restored when the previous list is at least as long as the
        // loaded one.
        if (previousDatas != null && previousDatas.size() > 0) {
            allView.setLeftCheckStatus(false);
            isAll = false;
            for (OAApproveOrderList.ResultBean filterBean : filterDatas) {
                filterBean.checked = false;
            }
            for (OAApproveOrderList.ResultBean previousBean : previousDatas) {
                for (OAApproveOrderList.ResultBean filterBean : filterDatas) {
                    if (previousBean.TemplateID == filterBean.TemplateID) {
                        filterBean.checked = true;
                    }
                }
            }
            if (previousDatas.size() >= filterDatas.size()) {
                allView.setLeftCheckStatus(true);
                isAll = true;
            }
        }
    }

    /**
     * Returns a new list holding the checked items themselves, in list order. With nothing checked
     * the list is empty.
     */
    public ArrayList<OAApproveOrderList.ResultBean> getBackData() {
        ArrayList<OAApproveOrderList.ResultBean> datas = new ArrayList<>();
        for (OAApproveOrderList.ResultBean bean : filterDatas) {
            if (bean.checked) datas.add(bean);
        }
        return datas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
