/*
 * Shows the company and departments chosen so far. initUI reads a ChooseDeptBean from the bundle
 * under KEY_CHOOSE_DEPT_BEAN. init looks the company up in the local database, shows its short
 * name, shows the whole-company row with its icon only when isChooseAllCompany is set, and lists
 * checkedDeptList through ShowChooseDeptAdapter. Removing a department or the whole company posts
 * a ChooseDeptFragment.Data event carrying the same bean so subscribers can refresh.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.ShowChooseDeptAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示已选择的部门
 */
public class ShowChooseFragment extends BaseFragment {

    public static final String KEY_CHOOSE_DEPT_BEAN = "key_choose_dept_bean";
    @Bind(R.id.fragment_show_chouse_company_name)
    public TextView tvCompanyName;
    @Bind(R.id.fragment_show_chouse_ll_all_company)
    public LinearLayout llAllCompany;
    @Bind(R.id.fragment_show_chouse_all_company_iv_icon)
    public ImageView ivCompanyIcon;
    @Bind(R.id.fragment_show_chouse_list_view)
    public ListView listView;
    private ShowChooseDeptAdapter showChooseDeptAdapter;
    /**
     * Held for the fragment's lifetime and changed in place: clickDeleteAllCompany clears its
     * whole-company flag before posting it.
     */
    private ChooseDeptBean chooseDeptBean;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_show_chouse;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        Bundle bundle = getBundle();
        if (bundle != null) {
            chooseDeptBean = (ChooseDeptBean) bundle.getSerializable(KEY_CHOOSE_DEPT_BEAN);
            if (chooseDeptBean != null) {
                init();
            }
        }
    }

    private void init() {
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(chooseDeptBean.companyID);
        // When the company is not in the database, nothing is filled in, the adapter is not
        // created and no remove listener is set.
        if (companyT != null) {
            tvCompanyName.setText(companyT.ShortName); //公司名称
            if (chooseDeptBean.isChooseAllCompany) {
                llAllCompany.setVisibility(View.VISIBLE);//全公司显示
                GlideUtils.getInstance().loadCircularIcon(getActivity(), companyT.IconUrl, R.mipmap.default_company_icon, ivCompanyIcon); //加载头像
            } else {
                llAllCompany.setVisibility(View.GONE);//全公司隐藏
            }
            //加载部门
            showChooseDeptAdapter = new ShowChooseDeptAdapter(getActivity());
            listView.setAdapter(showChooseDeptAdapter);
            showChooseDeptAdapter.setData(chooseDeptBean.checkedDeptList);
            // Must run after the adapter is created, because the listener is registered on the
            // adapter.
            setClickListener();
        }
    }


    //事件
    private void setClickListener() {
        showChooseDeptAdapter.setRemoveDeptListener(new ShowChooseDeptAdapter.RemoveDept() {
            @Override
            public void removeDept(int position) {
                // Posts the whole bean rather than the removed position, so subscribers read the
                // current department list from it.
                EventBus.getDefault().post(new ChooseDeptFragment.Data(chooseDeptBean)); //刷新 移除完毕后
            }
        });
    }

    //删除公司
    @OnClick(R.id.fragment_show_chouse_all_company_iv_delete)
    public void clickDeleteAllCompany() {
        // The row is hidden and the flag is cleared before the post, so subscribers see
        // isChooseAllCompany as false.
        llAllCompany.setVisibility(View.GONE); //全公司隐藏
        chooseDeptBean.isChooseAllCompany = false;
        EventBus.getDefault().post(new ChooseDeptFragment.Data(chooseDeptBean)); //刷新

    }
}
