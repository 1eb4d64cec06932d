/*
 * Lets the user pick companies for a broadcast from two pages of company lists, and reports the
 * IDs when the user confirms. onCreate registers on EventBus and seeds the static
 * selectCompanyList from the arguments. changeSelect then merges each SelectCompanyEvent into that
 * list and into the companys beans, and updates the count text. The title's right button toggles
 * select-all on both pages, the tips text opens a screen showing the chosen beans, and confirm
 * posts a SelectCompanyResultEvent before closing the activity. onDestroy unregisters from
 * EventBus.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.SelectCompanyEvent;
import com.selrador.mobile.module.event.SelectCompanyResultEvent;
import com.selrador.mobile.module.internet.company.CompanyChild;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 广播选择公司Frg
 */

public class OABroadcaseSelectCompanyFragment extends BaseFragment{

    /**
     * These views are assigned by OABroadcaseSelectCompanyFragment$$ViewBinder and are null before
     * bind and after unbind.
     */
    @Bind(R.id.frg_select_company_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_select_company_search)
    SearchView searchView;
    @Bind(R.id.frg_select_company_tab)
    TabBandViewPagerScrollView tabView;
    @Bind(R.id.frg_select_company_pages)
    ViewPager viewPager;
    @Bind(R.id.frg_select_company_select_txt)
    TextView txtTips;
    @Bind(R.id.frg_select_company_confirm)
    TextView txtConfirm;

    /**
     * Because this list is static, every instance of the class shares it. It holds company IDs,
     * while companys holds the matching beans only for companies picked in this screen.
     */
    public static List<Integer> selectCompanyList;
    /**
     * Tracks the page on screen: it starts at the first page, follows onPageSelected, and is the
     * page refreshed in onActivityResult.
     */
    private Fragment curFragment;
    private String[] tabTexts = new String[]{"直接下级公司","所有下属公司"};
    private List<Fragment> fragments;
    public static final String RESULT_COMPANY_SELECT = "result_company_select";
    private List<CompanyChild.CompanyChildBean> companys;  //选择的公司集合

    /**
     * The parent company whose subsidiaries are listed, passed to both pages through
     * getBundle(int).
     */
    private int companyID ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        companys = new ArrayList<>();
        Bundle bundle = getBundle();
        if( bundle != null ){
            // Without a bundle_company_id entry, the user's own company from UserConfig is used.
            companyID = bundle.getInt("bundle_company_id",UserConfig.getInstance().getCompanyConfig().CompanyID);
            // When there is no bundle, the static list keeps whatever it held before. When the
            // bundle has no list, the field becomes null and the next line replaces it with an
            // empty list.
            selectCompanyList = ( List<Integer > ) bundle.getIntegerArrayList(RESULT_COMPANY_SELECT );
        }
        if(selectCompanyList == null)selectCompanyList = new ArrayList<>();
    }

    /**
     * Request code for the chosen-companies screen opened by selectCompany, and only this code
     * with RESULT_OK makes the current page update.
     */
    private static final int RESULT_COMPANY_SHOW = 100;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case RESULT_COMPANY_SHOW:
                    ((OACompanyListFragment)curFragment).updateUI();
                    break;
                default:break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no later event reaches this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout(){
        return R.layout.fragment_select_company;
    }

    @Override
    protected void initTitle(String title) {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean doubleCheck) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean doubleCheck) {

            }

            // The current label decides the action. When it reads 全选, both pages get isAll(true)
            // and the label becomes 取消全选; otherwise both get isAll(false) and the label goes back
            // to 全选. The label changes only after both pages have read it.
            @Override
            public void clickRight(boolean doubleCheck) {
                ((OACompanyListFragment)fragments.get(0)).isAll(TextUtils.equals(titleView.getRightTextStr(),"全选"));
                ((OACompanyListFragment)fragments.get(1)).isAll(TextUtils.equals(titleView.getRightTextStr(),"全选"));
                titleView.setRightTextStr(TextUtils.equals(titleView.getRightTextStr(),"全选")?"取消全选":"全选");
            }
        });
    }

    /**
     * Arguments for one page: a key_company_list value and the parent company ID. The no-argument
     * getBundle() used in onCreate is a different method.
     */
    private Bundle getBundle(int i){
        Bundle bundle = new Bundle();
        bundle.putInt("key_company_list", i);
        bundle.putInt("bundle_company_id",companyID);
        return bundle;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        fragments = new ArrayList<>();
        // The first page is built with key_company_list 1 and the second with 0, and their titles
        // from tabTexts are 直接下级公司 and 所有下属公司 in that order.
        curFragment = FragmentUtil.FRG_WORK_OA_COMPANY_LIST.getFragment(getBundle(1));
        fragments.add(curFragment);
        fragments.add(FragmentUtil.FRG_WORK_OA_COMPANY_LIST.getFragment(getBundle(0)));
        // The child fragment manager ties both pages to this fragment's lifecycle.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(),fragments));
        tabView.setAnimChange(false);
        tabView.setViewPager(viewPager);
        tabView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curFragment = fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
    }

    class PagerAdapter extends CommViewpagerAdapter {
        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, fragments);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within the two titles for any position, so position 3
            // gives index 1.
            return tabTexts[position % tabTexts.length];
        }
    }

    @OnClick(R.id.frg_select_company_select_txt )
    public void selectCompany(){
        Bundle bundle = new Bundle();
        // The cast to Serializable works because companys is created as an ArrayList, and it holds
        // only the beans added in this screen.
        bundle.putSerializable("key_company_show",(Serializable) companys);
        StartUtils.GoForResult(this,bundle, 556,RESULT_COMPANY_SHOW);
    }

    @OnClick(R.id.frg_select_company_confirm )
    public void confirm(){
        // The result event is built from the shared selectCompanyList before the activity closes.
        EventBus.getDefault().post(new SelectCompanyResultEvent(selectCompanyList));
        getActivity().finish();
    }

    /**
     * 同步选择的公司并更新提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSelect( SelectCompanyEvent event){
        // A non-null companyChildren list replaces the whole selection. For a list with IDs 3 and
        // 5, both lists are cleared and refilled and the tips read 2间公司, while an empty list
        // leaves 0间公司.
        if(event.companyChildren != null ){
            selectCompanyList.clear();
            companys.clear();
            if(event.companyChildren.size()>0){
                for (CompanyChild.CompanyChildBean childBean : event.companyChildren) {
                    selectCompanyList.add(childBean.CompanyID);
                    companys.add(childBean);
                }
            }
            txtTips.setText(selectCompanyList.size() + "间公司");
        }else {
            // Otherwise one companyChild is checked or unchecked, and if neither field is set,
            // only the count text is refreshed.
            if( event.companyChild != null ){
                if(!event.companyChild.isCheck){
                    // companys may lack beans for preselected IDs, so each list is searched by ID.
                    for (int i = 0;i< selectCompanyList.size();i++){
                        if(selectCompanyList.get(i) == event.companyChild.CompanyID){
                            // remove(i) removes by index, and break stops at the first match, so
                            // unchecking 7 in [3, 7] leaves [3].
                            selectCompanyList.remove(i);
                            break;
                        }
                    }
                    for (int i = 0;i< companys.size();i++){
                        if(companys.get(i).CompanyID == event.companyChild.CompanyID){
                            companys.remove(i);
                            break;
                        }
                    }
                }else {
                    // contains prevents duplicates, so checking an ID already in the list, such as
                    // a preselected one, adds nothing, and its bean is not added to companys
                    // either.
                    if(!selectCompanyList.contains(event.companyChild.CompanyID)){
                        selectCompanyList.add(event.companyChild.CompanyID);
                        companys.add(event.companyChild);
                    }
                }
            }
            txtTips.setText(selectCompanyList.size() + "间公司");
        }
    }
}
