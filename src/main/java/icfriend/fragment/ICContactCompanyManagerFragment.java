/*
 * Shows a management menu for one company, with rows for company info, admin settings and staff
 * management. The company arrives serialized in the fragment bundle and is read in onCreate. Each
 * row click builds a new Bundle around that company's CompanyID and passes it to StartUtils.Go
 * with a numeric target. The fragment registers with EventBus in initUI and unregisters in reset,
 * and while registered it closes its host activity on a company-info change whose action is 3.
 */
package icfriend.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICContactCompanyManagerFragment extends BaseFragment {

    @Bind(R.id.frag_contact_home_title)
    CommonTitleView titleView;
    @Bind(R.id.frag_contact_company_manager_info)
    CommonItemView itemCompanyInfo;
    @Bind(R.id.frag_contact_company_manager_setting)
    CommonItemView itemCompanySetting;
    @Bind(R.id.frag_contact_company_manager_staff)
    CommonItemView itemStaff;

    /**
     * One listener serves all three rows and dispatches on the clicked view id. Ids not listed are
     * ignored.
     */
    CommonItemView.OnItemClickListener listener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            switch (ViewId) {
                case R.id.frag_contact_company_manager_info:  //公司信息
                    clickManagerInfo();
                    break;
                case R.id.frag_contact_company_manager_setting: //管理员设置
                    clickManagerSetting();
                    break;
                case R.id.frag_contact_company_manager_staff:
                    clickStaffManager();
                    break;
            }
        }
    };

    private CompanyT company; //公司基本信息

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no bundle, company stays null. All three click handlers read company fields,
        // so they depend on this extra having been supplied.
        Bundle bundle = getBundle();
        if (bundle != null) {
            company = (CompanyT) bundle.getSerializable("bundle_company_info");
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.icfriend_contact_company_manager;
    }

    @Override
    protected void initTitle(String titleString) {
        titleView.setTitleStr(titleString);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Pairs with the unregister in reset. EventBus throws if the same subscriber registers
        // twice without unregistering in between.
        EventBus.getDefault().register(this);

        itemCompanyInfo.setOnItemClickListener(listener);
        // The settings row label is set in code from the same admin string that
        // clickManagerSetting later passes as the title.
        itemCompanySetting.setLeftTextString(getString(R.string.contact_company_admin_admin));
        itemCompanySetting.setOnItemClickListener(listener);
        itemStaff.setOnItemClickListener(listener);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击公司信息
     */
    public void clickManagerInfo() {
        Bundle bundle = new Bundle();
        // Stores 200 under the create-or-info key. The contact home fragment sends 100 under the
        // same key to target 262 when creating a company, so here the same target opens an
        // existing company.
        bundle.putInt("bundle_create_or_info", 200);
        bundle.putString("title", getString(R.string.contact_company_info));
        bundle.putInt("bundle_company_id", company.CompanyID);
        bundle.putInt("bundle_window_type", 32);
        StartUtils.Go(getActivity(), bundle, 262);
    }

    /**
     * 点击 管理员设置
     */
    public void clickManagerSetting() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company.CompanyID);
        bundle.putString("title", getString(R.string.contact_company_admin_admin));
        StartUtils.Go(getActivity(), bundle, 120);
    }

    /**
     * 点击 员工管理
     */
    public void clickStaffManager() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company.CompanyID);
        // The staff screen is titled with the company's short name rather than a fixed string.
        bundle.putString("title", company.ShortName);
        bundle.putInt("bundle_window_type", 32);
        StartUtils.Go(getActivity(), bundle, 116);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCompanyInfoChangeEvent(CompanyInfoChangeEvent infoChange) {
        // Only action 3 finishes the host activity. Null events and all other actions are ignored.
        if (infoChange != null && infoChange.action == 3) {
            getActivity().finish();
        }

    }
}
