/*
 * Adapts ICQueryHomeFragment to the user's own companies. onCreate loads every company for the
 * signed-in user from the local database. initUI shows a "create company" prompt in alertView when
 * there are none. The title popup switches the current company in UserConfig and posts
 * ChangeCompanyEvent. CompanyInfoChangeEvent reloads the company list and, depending on its
 * action, picks a new current company and calls loadData.
 */
package icfriend.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryHomeFragment;
import com.selrador.mobile.frame.widget.SelectCompanyPopView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.ChangeCompanyEvent;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICFriendHomeFragment extends ICQueryHomeFragment {
    private List<CompanyT> companyList;

    private SelectCompanyPopView popView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (companyList != null) {
            companyList.clear();
        }
        companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());//所有我的企业集合
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        titleView.setTitleStr(getString(R.string.ic_friend));

        // A null result and an empty list are treated the same and both show the create prompt.
        if (companyList == null || companyList.size() == 0) {
            //没有我的企业，弹框

            shouldCreateCompanyDialog();
        }
    }

    @Override
    protected void showChangeTab() {
        // A new popup is built on each call from the current companyList. The tapped position
        // indexes that same list.
        popView = new SelectCompanyPopView(getActivity(), companyList);
        popView.setOnPopMenuListener(new SelectCompanyPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                changeCurrCompany(companyList.get(position));
            }
        });
        popView.show(titleView);
    }

    private void changeCurrCompany(CompanyT companyT) {
        // The current company is stored in UserConfig before ChangeCompanyEvent is posted, so
        // subscribers that read the config see the new company.
        titleView.getRightTextLayout().setVisibility(View.VISIBLE);//恢复显示
        //刷新
        titleView.setTitleStr(companyT.ShortName);
        UserConfig.getInstance().setCompanyConfig(companyT);
        EventBus.getDefault().post(new ChangeCompanyEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCompanyInfoChange(CompanyInfoChangeEvent changeEvent) {
        // Re-queried on every event before the action is checked. Actions other than 1 and 3 only
        // refresh this list.
        companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());//我的组织
        switch (changeEvent.action) {
            case 1:
                /*
                 *更新完企业组织
                 */
                if (companyList != null && companyList.size() == 1) {
                    alertView.setVisibility(View.GONE);
                    UserConfig.getInstance().setCompanyConfig(companyList.get(0));
                    loadData();
                }
                break;
            case 3:
                /*
                 * 退出企业,如果切换到空，弹框，否则切换到顶部一个
                 */
                if (companyList == null || companyList.isEmpty()) {
                    UserConfig.getInstance().setCompanyConfig(null);
                    shouldCreateCompanyDialog();
                } else {
                    if (changeEvent.CompanyID == UserConfig.getInstance().getCompanyConfig().CompanyID) {
                        UserConfig.getInstance().setCompanyConfig(companyList.get(0));
                    }
                }
                loadData();
                break;
        }
    }

    /**
     * 提示创建企业
     */
    private void shouldCreateCompanyDialog() {
        alertView.setVisibility(View.VISIBLE);
        alertView.setContent(getString(R.string.toast_not_company_and_please_create_company), getString(R.string.contact_create), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转创建企业
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_create_or_info", 100);
                bundle.putString("title", "创建");
                bundle.putInt("bundle_window_type", 32);
                // Opens screen 501 in create mode, using the three bundle values set above.
                StartUtils.Go(getActivity(), bundle, 501);
            }
        });
    }
}
