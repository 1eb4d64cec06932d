/*
 * Builds the contacts tab of the main screen. The tab has a title bar, a search bar that opens a
 * popup, fixed rows for phone contacts, manual input, joining and creating a company, and a list
 * of the user's companies. initUI wires the listeners and registers with EventBus. loadData,
 * called by the lazy-loading base, creates the adapter, attaches the list handlers, and fills the
 * adapter from a local database query by user sign. Company-info change events rerun that query
 * and refresh the adapter, reset unregisters from EventBus, and navigation goes through
 * StartUtils.Go with numeric targets and Bundle extras.
 */
package icfriend.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.ContactCompanyStructActivity;
import com.selrador.mobile.frame.adatper.ContactCompanyAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.ContactHomePopView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICContactHomeFragment extends LazyLoadFragment {

    @Bind(R.id.frag_contact_home_title)
    CommonTitleView titleView;

    @Bind(R.id.frag_contact_home_scroll)
    ScrollView scrollView;
    @Bind(R.id.frag_contact_home_search_bar)
    LinearLayout search_bar;

    @Bind(R.id.frag_contact_home_company_lv)
    MeasureListView company_lv;

    @Bind(R.id.frag_contact_home_input_friend)
    CommonItemView inputFriendItem;
    @Bind(R.id.frag_contact_home_friend)
    CommonItemView friendItem;
    @Bind(R.id.frag_contact_home_add_layout)
    CommonItemView civCreateCompany; //添加


    @Bind(R.id.fragment_contact_home_civ_join_company)
    CommonItemView civJoinCompany;

    /**
     * Only the right button does anything, opening target 190. Title and left clicks are ignored.
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {

        @Override
        public void clickTitle(boolean isNoDouble) {

        }

        @Override
        public void clickRight(boolean isNoDouble) {
            StartUtils.Go(getContext(), 190);
        }

        @Override
        public void clickLeft(boolean isNoDouble) {

        }
    };

    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener() {

        @Override
        public void clickItem(int ViewId) {
            // A fresh bundle is made per click. The join case ignores it, and the other cases fill
            // keys according to the clicked row.
            Bundle bundle = new Bundle();
            switch (ViewId) {
                case R.id.frag_contact_home_friend: //顶部 -- 手机通讯录
                    // Both contact rows pass the company currently held in the user config, not a
                    // company picked from the list.
                    bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    StartUtils.Go(getActivity(), bundle, 695);
                    break;
                case R.id.fragment_contact_home_civ_join_company: //加入公司
                    StartUtils.Go(getContext(), 240);
                    break;
                case R.id.frag_contact_home_add_layout: //新建公司
                    // 100 under this key marks creation. ICContactCompanyManagerFragment sends 200
                    // under the same key to the same target to view an existing company.
                    bundle.putInt("bundle_create_or_info", 100); //标记为创建
                    bundle.putString("title", "创建");
                    bundle.putInt("bundle_window_type", 32);
                    StartUtils.Go(getActivity(), bundle, 262);
                    break;
                case R.id.frag_contact_home_input_friend: //顶部 -- 手动输入
                    bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    StartUtils.Go(getActivity(), bundle, 691);
                    break;
            }
        }
    };

    /**
     * Created only in loadData and null until then, which is why the event handler checks it
     * before use.
     */
    ContactCompanyAdapter companyAdapter;


    List<CompanyT> companyList;


    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.icfriend_contact_home;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        initTitle();
        initSearchView();
        initItemViews();
        initText();
    }

    @Override
    protected void loadData() {
        // The adapter must exist and be attached before initCompanyItems, which registers a
        // right-text callback on it. The list is queried afterwards, and the click handlers read
        // companyList at click time, so they always see the latest query.
        companyAdapter = new ContactCompanyAdapter(getActivity());
        company_lv.setAdapter(companyAdapter);
        initCompanyItems();
        companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        companyAdapter.update(companyList);
    }

    private void initTitle() {
        titleView.setTitleListener(titleListener);
    }

    private ContactHomePopView popView;

    private void initSearchView() {
        // The popup's click callback scrolls back to the top to reveal the search bar. Tapping the
        // search bar first scrolls it out of view and then shows the popup.
        popView = new ContactHomePopView(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSearchView();
            }
        });
        popView.inVisibleFriend();
        search_bar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSearchView();
                popView.showPopView();
            }
        });
    }

    public void showSearchView() {
        scrollView.scrollTo(0, 0);
    }

    private void hideSearchView() {
        // The offset is computed once as 35.5 dp in pixels: at density 2.0 that is 71 px.
        // smoothScrollBy is relative to the current position, so each tap scrolls a further 71 px,
        // up to the scroll limit.
        if (scrollY == 0) {
            scrollY = ScreenUtils.dp2px(getActivity(), 35.5F);
        }
        scrollView.smoothScrollBy(0, scrollY);
    }

    /**
     * Zero means the offset has not been computed yet.
     */
    private int scrollY;

    private void initItemViews() {
        inputFriendItem.setOnItemClickListener(itemClickListener);
        friendItem.setOnItemClickListener(itemClickListener);
        civCreateCompany.setOnItemClickListener(itemClickListener);
        civJoinCompany.setOnItemClickListener(itemClickListener);
    }

    private void initText() {
        // Html.fromHtml renders the two font spans, so the action word and the parenthetical show
        // in different colors.
        civJoinCompany.tvLeftName.setText(Html.fromHtml("<html><font color=\"#41A0FF\"> 加入</font>"
                + "<font color=\"#999999\"> (公司、组织、群、团队)</font></html>"));
        civCreateCompany.tvLeftName.setText(Html.fromHtml("<html><font color=\"#41A0FF\"> 创建</font><font " +
                "color=\"#999999\"> (公司、组织、群、团队)</font></html>"));
    }

    private void initCompanyItems() {
        company_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes companyList directly, so it relies on the adapter showing that
                // same list, which it does because both come from one query and update call. The
                // list is null until the query that follows this listener's setup returns.
                if (companyList != null) {
                    CompanyT company = companyList.get(position);
                    ContactCompanyStructActivity.startActivity(getActivity(), company.CompanyID);
                }
            }
        });
        companyAdapter.addOnRightTextClick(new ContactCompanyAdapter.OnRightTextOnClick() {

            @Override
            public void rightTextClick(CompanyT company) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_company_info", company); //把公司基本信息传递过去
                bundle.putString("title", company.getShortName());

                // Passes the whole company under the key that ICContactCompanyManagerFragment
                // reads in onCreate. The target number depends on whether isICApp reports this
                // app.
                if (ApplicationUtils.isICApp(getActivity())) {
                    StartUtils.Go(getActivity(), bundle, 191);
                } else {
                    StartUtils.Go(getActivity(), bundle, 503);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCompanyInfoChangeEvent(CompanyInfoChangeEvent event) {
        // Requeries on any action, even before loadData runs. The adapter is only updated once it
        // exists.
        companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companyAdapter != null) {
            companyAdapter.update(companyList);
        }
    }

    /**
     * Mirrors the register call in initUI, so later events stop reaching this fragment after
     * reset.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

}
