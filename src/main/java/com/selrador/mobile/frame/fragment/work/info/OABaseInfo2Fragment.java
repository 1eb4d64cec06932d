/*
 * Shows a detail screen with a header and swipeable tabs, either for one entity described by a
 * BaseInfoModel (info style) or for the user's followed items (concern style). onCreate reads the
 * arguments and registers on the EventBus. initUI then shapes the header from bean.style and calls
 * initTabData. initTabData builds the tab models and page fragments, either at once or, for client
 * and contact styles, after a home-data request returns; initPager then binds both lists to the
 * tab strip and ViewPager. tabs and tabFragments are filled in step, so an index means the same
 * page in both, and curPosition indexes both. Header buttons and the add button start other
 * screens. Their results come back through onActivityResult, and added contacts are confirmed by
 * an EventBus response matched on eventTag.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.activity.ContactCompanyStructActivity;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.crm.CRMCreateHolder;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.widget.OAScrollTabView;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.internet.crm.CRMBPartnerSelectContact;
import com.selrador.mobile.module.internet.crm.partner.CRMBPartnerHome;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OABaseInfo2Fragment extends BaseFragment {

    /**
     * mStyle is compared only with STYLE_INFO, so any other value, including the 0 left when there
     * are no arguments at all, takes the concern path.
     */
    public static final int STYLE_INFO = 1;
    public static final int STYLE_CONCERN = 2;

    @Bind(R.id.oa_base_info_title_bg)
    public View titleBg;
    @Bind(R.id.oa_base_info_title)
    public TextView txtTitle;
    @Bind(R.id.oa_base_info_back_icon)
    public ImageView imgBack;
    @Bind(R.id.oa_base_info_add)
    public LinearLayout layoutAdd;
    @Bind(R.id.view_info_head_tag)
    View viewTag;
    @Bind(R.id.view_info_head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.view_info_head_tab)
    OAScrollTabView scrollTabView;
    @Bind(R.id.view_info_bg)
    ImageView imgBg;
    @Bind(R.id.view_info_head_img)
    ImageView imgLogo;
    @Bind(R.id.view_info_head_name)
    TextView txtName;
    @Bind(R.id.view_info_head_more)
    TextView TxtMore;
    @Bind(R.id.view_info_head_location)
    TextView TxtLocation;
    @Bind(R.id.view_info_head_concer)
    TextView TxtConcer;
    @Bind(R.id.view_info_head_record)
    TextView TxtRecord;
    @Bind(R.id.view_info_head_report)
    TextView TxtReport;
    @Bind(R.id.frg_oa_base_info_page)
    ViewPager viewPager;
    /**
     * Tab models and page fragments are kept in step: every add to one list is paired with an add
     * to the other, in the same order.
     */
    private List<OAScrollTabView.Model> tabs;
    private List<Fragment> tabFragments;
    /**
     * Set only in info style, and stays null in concern style; page-change handling tests it for
     * null before reading it.
     */
    private OABaseInfoFragment.BaseInfoModel bean;

    /**
     * Index of the selected page. It starts at 0 and is updated only from onPageSelected, and the
     * add button, activity results and the contact result all read the page at this index.
     */
    private int curPosition;
    private int mStyle;
    private int groupType;
    /**
     * Taken from bean.company in info style and from the bundle in concern style; it is passed to
     * every list page, request and launched screen.
     */
    private int companyID;

    private CRMCommonSelectedEvent selectContact;
    /**
     * Timestamp sent with the add-contact request. result ignores any response whose tag differs,
     * so only the reply to the latest request triggers a refresh.
     */
    private long eventTag;
    /**
     * Set when a template has been chosen for the add action. It is cleared again by the template
     * branch of navToOtherPageWithModel or by start, so a template applies to one launch only.
     */
    private boolean isNeedAddModel = false;
    private int templateType;
    private int templateID;
    private String templateName, projectFromID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Info style requires a BaseInfoModel under "key_style", because bean.company is read from
        // it at once.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStyle = bundle.getInt("bundle_key_base_info", STYLE_INFO);
            if (mStyle == STYLE_INFO) {
                bean = (OABaseInfoFragment.BaseInfoModel) bundle.getSerializable("key_style");
                companyID = bean.company;
            } else {
                companyID = bundle.getInt("bundle_company_id");
                groupType = bundle.getInt("bundle_group_type");
            }
        }

        // Runs even without arguments, so the subscriber is registered and the lists exist before
        // initUI fills them.
        initParams();
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initParams; result stops receiving responses after this.
        EventBus.getDefault().unregister(this);
    }

    private void initParams() {
        EventBus.getDefault().register(this);
        // Created here so getSelectContacts can clear or create its lists before the first
        // add-by-list flow.
        selectContact = new CRMCommonSelectedEvent();
        tabs = new ArrayList<>();
        tabFragments = new ArrayList<>();
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Stays 0 in concern style; initTabData reads it only on the info path.
        int style = 0;
        if (mStyle == STYLE_INFO) {
            style = bean.style;
            // bean.style picks the header. For example, style 3 gets the project background and
            // shows the report and add buttons, and its tabs come from the module list. A value
            // outside 0–6 keeps the layout defaults and only sets the texts below.
            switch (bean.style) {
                case 0:
                    initUserInfo();
                    break;
                case 1:
                    imgBg.setImageResource(R.mipmap.bg_client);
                    TxtReport.setVisibility(View.VISIBLE);
                    TxtLocation.setVisibility(View.VISIBLE);
                    TxtConcer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imgBg.setImageResource(R.mipmap.bg_contact);
                    TxtReport.setVisibility(View.VISIBLE);
                    TxtConcer.setVisibility(View.VISIBLE);
                    TxtRecord.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imgBg.setImageResource(R.mipmap.bg_project);
                    TxtReport.setVisibility(View.VISIBLE);
                    layoutAdd.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    imgBg.setImageResource(R.mipmap.bg_position);
                    TxtReport.setVisibility(View.GONE);
                    break;
                case 5:
                    imgBg.setImageResource(R.mipmap.bg_department);
                    TxtReport.setVisibility(View.GONE);
                    break;
                case 6:
                    TxtMore.setVisibility(View.INVISIBLE);
                    imgBg.setImageResource(R.mipmap.bg_person);
                    TxtReport.setVisibility(View.GONE);
                    break;
            }
            txtTitle.setText(bean.title);
            txtName.setText(bean.value);
            // Info style draws a transparent bar with white text over the header image; concern
            // style hides the header and uses an opaque bar with black text.
            isHintHeadBg(false);
        } else {
            txtTitle.setText("我关注的");
            isHintHeadBg(true);
        }
        initTabData(style);
    }

    /**
     * Person header. bean.id must parse as a long here; Long.valueOf throws on a non-numeric
     * id. Without a local user row, the avatar is still loaded by id, but department and role stay
     * empty.
     */
    private void initUserInfo() {
        imgBg.setImageResource(R.mipmap.bg_person);
        TxtReport.setVisibility(View.VISIBLE);
        imgLogo.setVisibility(View.VISIBLE);
        TxtLocation.setVisibility(View.VISIBLE);
        TxtConcer.setVisibility(View.GONE);
        // Removes the location and follow icons, because in the person header these views carry
        // the department and role names and not the location and follow state.
        TxtLocation.setCompoundDrawables(null, null, null, null);
        TxtConcer.setCompoundDrawables(null, null, null, null);
        TxtConcer.setEnabled(false);
        if (bean != null) {
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(bean.company, Long.valueOf(bean.id));
            if (userT != null) {
                // With a local user row the avatar is loaded by the row's UserSign, and the
                // department and role names are filled from the row.
                WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), imgLogo, bean.company, userT.UserSign);
                TxtLocation.setText(userT.DeptName);
                TxtConcer.setText(userT.RoleName);
            } else {
                WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), imgLogo, bean.company, Long.valueOf(bean.id));
            }
        }
    }

    /**
     * true gives the plain title bar for the concern list (header hidden, viewTag shown, bar fully
     * opaque). false leaves the header visible with a fully transparent bar.
     */
    private void isHintHeadBg(boolean b) {
        if (b) {
            txtTitle.setTextColor(Color.parseColor("#000000"));
            imgBack.setImageResource(R.mipmap.back_arrow);
            headLayout.setVisibility(View.GONE);
            viewTag.setVisibility(View.VISIBLE);
            titleBg.setAlpha(1);
        } else {
            txtTitle.setTextColor(Color.parseColor("#ffffff"));
            imgBack.setImageResource(R.mipmap.icon_back_while);
            titleBg.setAlpha(0);
        }
    }

    /**
     * Three ways to build pages. Client style (1) adds share (-100) and contacts (-200) tabs, and
     * contact style (2) adds a share tab; both then wait for the home request, whose callback
     * builds the pages and the pager. Every other info style builds module tabs and the pager at
     * once. Concern style uses the module list, or eight fixed order types when that list is
     * empty.
     */
    private void initTabData(final int style) {
        if (mStyle == STYLE_INFO) {
            if (style == 1) {
                tabs.add(new OAScrollTabView.Model(-100));
                tabs.add(new OAScrollTabView.Model(-200));
                // Client ids go to the request as the raw string. The contact branch below parses
                // bean.id with Long.valueOf, so a contact id must be numeric.
                NetCrmControl.GET_BPARTNER_HOME(companyID, bean.id, new Callback<CRMBPartnerHome.Response>() {
                    @Override
                    public void onResponse(Call<CRMBPartnerHome.Response> call, Response<CRMBPartnerHome.Response> response) {
                        handlerAllShareDataSuccess(response, style);
                    }

                    @Override
                    public void onFailure(Call<CRMBPartnerHome.Response> call, Throwable t) {
                        handlerAllShareDataFailed();
                    }
                });
            } else if (style == 2) {//联系人详情
                tabs.add(new OAScrollTabView.Model(-100));
                NetCrmControl.GET_CONTACT_HOME(companyID, Long.valueOf(bean.id),new Callback<CRMBPartnerHome.Response>() {
                    @Override
                    public void onResponse(Call<CRMBPartnerHome.Response> call, Response<CRMBPartnerHome.Response> response) {
                        handlerAllShareDataSuccess(response, style);
                    }

                    @Override
                    public void onFailure(Call<CRMBPartnerHome.Response> call, Throwable t) {
                        handlerAllShareDataFailed();
                    }
                });
            } else {
                addOATab();
                initPager();
            }
        } else {
            // A non-empty module list always goes through addOATab, even if its filter adds no
            // tab, so the fixed defaults are used only when the list itself is empty.
            if (WorkOAData.get().workModuleBean.size() > 0) {
                addOATab();
            } else {
                // For example, an empty module list gives eight concern-list pages with order
                // types 11, 21, 22, 15, 6, 2, 12 and 23, each carrying the same company and group
                // type.
                Integer[] defaultTabs = {11, 21, 22, 15, 6, 2, 12, 23};
                for (int i = 0; i < defaultTabs.length; i++) {
                    tabs.add(new OAScrollTabView.Model(defaultTabs[i]));
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_ordertype", defaultTabs[i]);
                    bundle.putInt("bundle_company_id", companyID);
                    bundle.putInt("bundle_group_type", groupType);
                    tabFragments.add(FragmentUtil.FRG_WORK_OA_CONCERN_LIST.getFragment(bundle));
                }
            }
            initPager();
        }
    }

    private void handlerAllShareDataSuccess(Response<CRMBPartnerHome.Response> response, int style) {
        // A null TxtLocation means the views have been unbound, so the late response is dropped
        // and no pages are built.
        if (TxtLocation != null) {
            // The bundle stays empty on an HTTP error or a non-zero Code, but the pages below are
            // still added, so the share and contacts tabs already created keep a fragment each.
            Bundle bundle = new Bundle();
            if (response.isSuccess()) {
                final CRMBPartnerHome.Response result = response.body();
                if (result.Code == 0) {
                    // The style is stored on the result so the share page receives it together
                    // with the data.
                    result.Result.style = style;
                    bundle.putSerializable("ALL_SHARE", result.Result);
                    bundle.putInt("bundle_company_id", companyID);
                    // IsConcern == 1 shows the followed label; clickFollow later reads this label
                    // back to decide between follow and unfollow.
                    TxtConcer.setText(result.Result.IsConcern == 1 ? "已关注" : "关注");
                    if (TextUtils.isEmpty(result.Result.LocAddress)) {
                        TxtLocation.setText("暂无地址");
                    } else {
                        TxtLocation.setText(result.Result.LocAddress);
                        // The location text only becomes clickable when an address exists; the
                        // click opens a location view with the result's latitude, longitude and
                        // address.
                        TxtLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StartUtils.GoShowLocation(getActivity(), "位置信息",
                                        new GuideBean(result.Result.Lat, result.Result.Lng, result.Result.LocAddress));
                            }
                        });
                    }
                } else {
                    ToastUtils.showToast(getActivity(), result.Msg);
                }
            }
            // The share page is added before the contacts page, matching the -100 then -200 tab
            // order set up in initTabData, and the module pages from addOATab come after both.
            tabFragments.add(FragmentUtil.FRG_WORK_OA_ALL_SHARE.getFragment(bundle));
            if (style == 1) {
                tabFragments.add(FragmentUtil.FRG_WORK_OA_CONTACTS.getFragment(bundle));
                TxtLocation.setVisibility(View.VISIBLE);
            }
            addOATab();
            initPager();
        }
    }

    /**
     * The network failure still builds the pager, with a share page given null arguments (and a
     * contacts page for clients), so the tabs from initTabData keep matching fragments.
     */
    private void handlerAllShareDataFailed() {
        if (TxtLocation != null) {
            tabFragments.add(FragmentUtil.FRG_WORK_OA_ALL_SHARE.getFragment(null));
            if (bean.style == 1) {
                tabFragments.add(FragmentUtil.FRG_WORK_OA_CONTACTS.getFragment(new Bundle()));
            }
            addOATab();
            initPager();
        }
    }

    private void addOATab() {
        // Only one level of folders is searched. Top-level items (ItemType 0) and the items of a
        // folder (ItemType 1) become tabs when ModuleType is 2 and the order type is not 26. For
        // example, a folder holding order types 6 and 26 with ModuleType 2 adds a tab only for 6.
        for (WorkHomeUIBean.WorkModuleBean moduleBean : WorkOAData.get().workModuleBean) {
            if (moduleBean.ItemType == 0) {
                if (moduleBean.OAOrderType != 26 && moduleBean.ModuleType == 2) {
                    addTab(moduleBean);
                }
            } else if (moduleBean.ItemType == 1) {
                for (WorkHomeUIBean.WorkModuleBean beans : moduleBean.FolderItems) {
                    if (beans.OAOrderType != 26 && beans.ModuleType == 2) {
                        addTab(beans);
                    }
                }
            }
        }
    }

    private void addTab(WorkHomeUIBean.WorkModuleBean moduleBean) {
        // Adds the tab model and its fragment together, keeping both lists the same length.
        tabs.add(new OAScrollTabView.Model(moduleBean.OAOrderType, moduleBean.FormID, moduleBean.ModuleName));
        Bundle bundle = new Bundle();
        bundle.putInt("key_ordertype", moduleBean.OAOrderType);
        bundle.putString("bundle_form_id", moduleBean.FormID);
        bundle.putInt("bundle_company_id", companyID);
        // Info pages receive the whole bean to know which entity to list; concern pages receive
        // the group type.
        if (mStyle == STYLE_INFO) {
            bundle.putSerializable("key_style", bean);
            tabFragments.add(FragmentUtil.FRG_WORK_OA_INFO_LIST.getFragment(bundle));
        } else {
            bundle.putInt("bundle_group_type", groupType);
            tabFragments.add(FragmentUtil.FRG_WORK_OA_CONCERN_LIST.getFragment(bundle));
        }
    }

    private void initPager() {
        // Must run after all tabs and fragments have been added; the adapter is given the fragment
        // list as it is at this point.
        scrollTabView.setData(tabs);
        scrollTabView.setListener(new OAScrollTabView.OnTabSelectListener() {
            @Override
            public void selectTab(int position) {
                // A tab tap moves the pager, and the page-change callback below then updates the
                // strip and curPosition, so both controls stay in sync whichever is used.
                viewPager.setCurrentItem(position);
            }
        });
        CommViewpagerAdapter adapter = new CommViewpagerAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
                scrollTabView.setTabPosition(position);
                // bean is null in concern style, so the add button is never touched there on page
                // change. The bounds check guards the tabs lookup against a page index with no tab
                // model.
                if (bean != null && position < tabs.size()) {
                    // 客户和联系人的第一页没有添加按钮；无管理员权限时也隐藏
                    if ((bean.style == 1 || bean.style == 2) && position == 0) {
                        layoutAdd.setVisibility(View.GONE);
                    } else if (tabs.get(position).orderID == 21 && !CompanyT.isHasAdminPermission(companyID, 1)) {
                        layoutAdd.setVisibility(View.GONE);
                    } else if (bean.style == 1 || bean.style == 2 || bean.style == 3) {
                        layoutAdd.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting the initial page does not go through onPageSelected, so the same order-21
        // permission rule is applied to page 0 here.
        if ((tabs != null && tabs.size() > 0) && (tabs.get(0).orderID == 21 && !CompanyT.isHasAdminPermission(companyID, 1))) {
            layoutAdd.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.oa_base_info_add)
    public void clickRightAdd() {
        final List<WorkHomeUIBean.WorkModuleBean> data = WorkOAData.get().workModuleBean;
        // Reads the order type of the selected tab, so tabs must already be built; clicks before
        // the pager exists would index an empty list.
        final int oatype = tabs.get(curPosition).orderID;
        // Cleared first so a template picked on an earlier click does not carry into this launch.
        isNeedAddModel = false;
        switch (oatype) {
            case 2:
            case 6:
            case 12:
                // Only top-level modules are checked against order types 2, 6 and 12, and nothing
                // opens when none of them matches. One template is used at once, several are
                // offered in a menu, and none means launching without a template. For example,
                // order 6 with templates A and B shows a menu, and choosing B stores B's id, name,
                // type and form id before navigating.
                for (final WorkHomeUIBean.WorkModuleBean workModuleBean : data) {
                    if (workModuleBean.OAOrderType == oatype) {
                        if (workModuleBean.TemplateList.size() == 1) {
                            isNeedAddModel = true;
                            templateID = workModuleBean.TemplateList.get(0).TemplateID;
                            templateName = workModuleBean.TemplateList.get(0).TemplateName;
                            templateType = workModuleBean.TemplateList.get(0).TemplateType;
                            projectFromID = workModuleBean.TemplateList.get(0).ProjectFormID;
                            navToOtherPageWithModel();
                        } else if (workModuleBean.TemplateList.size() > 1) {
                            int arrayNums = workModuleBean.TemplateList.size();
                            String[] names = new String[arrayNums];
                            for (int i = 0; i < arrayNums; i++) {
                                WorkHomeUIBean.WorkModuleTempLateBean workModuleTempLateBean = workModuleBean.TemplateList.get(i);
                                names[i] = workModuleTempLateBean.TemplateName;
                            }
                            MenuDialog.showMenu(getContext(), "请选择模板", names, new MenuDialog.onItemClickListener() {
                                @Override
                                public void click(int position) {
                                    // A negative position takes no action, so no template is
                                    // stored and nothing opens.
                                    if (position >= 0) {
                                        WorkHomeUIBean.WorkModuleTempLateBean workModuleTempLateBean = workModuleBean.TemplateList.get(position);
                                        isNeedAddModel = true;
                                        templateID = workModuleTempLateBean.TemplateID;
                                        templateName = workModuleTempLateBean.TemplateName;
                                        templateType = workModuleTempLateBean.TemplateType;
                                        projectFromID = workModuleTempLateBean.ProjectFormID;
                                        navToOtherPageWithModel();
                                    }
                                }
                            });
                        } else {
                            navToOtherPageWithModel();
                        }
                    }
                }
                break;
            default:
                navToOtherPageWithModel();

        }
    }

    public void navToOtherPageWithModel() {
        // Maps the selected tab's order type to a target screen id for start. For example, tab 15
        // calls start(15, 541). The share tab (-100) and order types not listed here do nothing.
        switch (tabs.get(curPosition).orderID) {
            case -200://客户下联系人
                openAddContact();
                break;
            case 2:
                // Order type 2 with a template of type 1 opens the design page on the template's
                // project form id; any other case for 2 goes through start with screen 649.
                if (isNeedAddModel && templateType == 1) {
                    isNeedAddModel = false;
                    DesignParamHold paramHold1 = new DesignParamHold();
                    paramHold1.companyId = companyID;
                    paramHold1.createUserSign = UserConfig.getInstance().getUserSign();
                    paramHold1.formId = projectFromID;
                    paramHold1.projectType = 1;
                    paramHold1.navigationType = 4;
                    StartUtils.GoOADesignActivity(getActivity(), paramHold1);
                } else {
                    start(2, 649);
                }
                break;
            case 6:
                start(6, 650);
                break;
            case 11:
                start(11, 647);
                break;
            case 12:
                start(12, 648);
                break;
            case 15:
                start(15, 541);
                break;
            case 22:
                start(22, 530);
                break;
            case 21:
                start(21, 528);
                break;
            case 23:
            case 24:
            case 25:
                // 取得该模块的formID后进入审批设计页面
                WorkHomeUIBean.WorkModuleBean workModuleBean = WorkOAData.get().getOABean(tabs.get(curPosition).orderID);
                DesignParamHold paramHold = new DesignParamHold();
                paramHold.companyId = companyID;
                paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                paramHold.formId = workModuleBean.FormID;
                paramHold.projectType = 1;
                paramHold.navigationType = 4;
                StartUtils.GoOADesignActivity(getActivity(), paramHold);
                break;
            case 26:
                start(26, 547);
                break;
        }
    }

    @OnClick(R.id.oa_base_info_back)
    public void clickBack() {
        // Ends the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.view_info_head_record)
    public void clickRecord() {
        // Acts only for contacts, whose id must parse as an int; other styles ignore the click.
        if (bean.style == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_code", Integer.valueOf(bean.id));
            bundle.putInt("bundle_company_id", companyID);
            bundle.putString("bundle_company_name", bean.value);
            bundle.putString("bundle_add_colleague_temp_mobile", bean.mobilePhone);
            StartUtils.Go(getActivity(), bundle, 688);
        }
    }

    @OnClick(R.id.view_info_head_concer)
    public void clickFollow() {
        DialogUtils.get().showLoadDialog(getActivity(), "操作中");
        final int optType;
        // The action is chosen from the current label: exactly the unfollowed label follows (1),
        // and any other text unfollows (0).
        if (TextUtils.equals("关注", TxtConcer.getText().toString())) {
            optType = 1;
        } else {
            optType = 0;
        }
        OAConcern.Request request = new OAConcern.Request();
        // Clients are identified by the string DocCode, while contacts and projects use a numeric
        // DocEntry parsed from bean.id.
        switch (bean.style) {
            case 1://客户
                request.ObjType = 21400;
                request.DocCode = bean.id;
                break;
            case 2://联系人
                request.ObjType = 21020;
                request.DocEntry = Integer.valueOf(bean.id);
                break;
            case 3://项目
                request.ObjType = 10092;
                request.DocEntry = Integer.valueOf(bean.id);
                break;
        }

        NetOAControl.POST_OA_CONCERN(companyID, optType, request, new Callback<OAConcern.Response>() {
            @Override
            public void onResponse(Call<OAConcern.Response> call, Response<OAConcern.Response> response) {
                // Skips all UI work once isDestroy is set. The label flips only when the server
                // returns Code 0, and an HTTP error only closes the dialog.
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    if (response.isSuccess()) {
                        OAConcern.Response result = response.body();
                        if (result.Code == 0) {
                            TxtConcer.setText(optType == 1 ? "已关注" : "关注");
                        } else {
                            ToastUtils.showToast(getActivity(), result.Msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OAConcern.Response> call, Throwable t) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getActivity(), "连接网络失败");
                }
            }
        });
    }

    @OnClick(R.id.view_info_head_more)
    public void clickMore() {
        // Opens the full record for the entity type. Style 6 has its More button hidden in initUI
        // and has no case here.
        switch (bean.style) {
            case 0://人员
                Bundle bundle = new Bundle();
                bundle.putLong("bundle_user_sign", Long.valueOf(bean.id));
                bundle.putInt("bundle_company_id", bean.company);
                bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                StartUtils.Go(getActivity(), bundle, 671);
                break;
            case 1://客户
                clickLookupClient();
                break;
            case 2://联系人
                clickLookupContact();
                break;
            case 3://项目
                clickLookupProject();
                break;
            case 4://职务
                Bundle bundle1 = new Bundle();
                // The position id must parse as an int; the role row found locally is passed on as
                // is to screen 213.
                RoleT roleT = DbUtils.query_Role_By_CompanyID_RoleID(bean.company, Integer.valueOf(bean.id));
                bundle1.putSerializable("bundle_role_struct_bean_info", roleT);
                StartUtils.Go(getActivity(), bundle1, 213);
                break;
            case 5://部门
                ContactCompanyStructActivity.startActivity(getActivity(), bean.company, bean.id);
                break;
        }
    }

    /**
     * The three lookup methods below differ only in frgCode: 183 for clients, 185 for contacts and
     * 186 for projects.
     */
    private void clickLookupClient() {
        CRMCreateHolder crmCreateHolder = new CRMCreateHolder();
        crmCreateHolder.frgCode = 183;
        crmCreateHolder.viewType = 1;
        crmCreateHolder.companyId = bean.company;
        crmCreateHolder.docEntry = bean.id;
        StartUtils.GoCRMCreateForResult(this, crmCreateHolder);
    }

    private void clickLookupContact() {
        CRMCreateHolder crmCreateHolder = new CRMCreateHolder();
        crmCreateHolder.frgCode = 185;
        crmCreateHolder.viewType = 1;
        crmCreateHolder.companyId = bean.company;
        crmCreateHolder.docEntry = bean.id;
        StartUtils.GoCRMCreateForResult(this, crmCreateHolder);
    }

    private void clickLookupProject() {
        CRMCreateHolder crmCreateHolder = new CRMCreateHolder();
        crmCreateHolder.frgCode = 186;
        crmCreateHolder.viewType = 1;
        crmCreateHolder.companyId = bean.company;
        crmCreateHolder.docEntry = bean.id;
        StartUtils.GoCRMCreateForResult(this, crmCreateHolder);
    }

    @OnClick(R.id.view_info_head_report)
    public void clickReport() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", bean.style);
        // Clients pass their id as the string card code; every other style parses bean.id as an
        // int.
        if (bean.style == 1) {
            bundle.putString("key_card_code", bean.id);
        } else {
            bundle.putInt("key_code", Integer.valueOf(bean.id));
        }
        StartUtils.Go(getActivity(), bundle, 656);
    }

    /**
     * orderType names the kind of item to create, and frgID is the screen to open for it.
     */
    private void start(int orderType, int frgID) {
        OAAttachmentBean oaAttachmentBean = new OAAttachmentBean();
        // Builds an attachment describing the current entity so the new item is linked to it:
        // media type 6, 7 or 8 with the client, contact or project code. Other styles carry only
        // the content text.
        oaAttachmentBean.Content = bean.value;
        switch (bean.style) {
            case 1:
                oaAttachmentBean.MediaType = 6;
                oaAttachmentBean.CardCode = bean.id;
                break;
            case 2:
                oaAttachmentBean.MediaType = 7;
                oaAttachmentBean.CntctCode = Integer.valueOf(bean.id);
                break;
            case 3:
                oaAttachmentBean.MediaType = 8;
                oaAttachmentBean.PrjCode = Integer.valueOf(bean.id);
                break;
        }

        Bundle bundle = new Bundle();

        // Template data is added only when a template was chosen, and the flag is cleared so the
        // next launch starts without one.
        if (isNeedAddModel) {
            isNeedAddModel = false;
            bundle.putInt("key_templateid", templateID);
            bundle.putString("title", templateName);
        }
        bundle.putInt("ID", frgID);
        bundle.putInt("key_style", orderType);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putSerializable("bundle_key_oa_attachment", oaAttachmentBean);
        // Overwrites any template name stored under "title" above, so the page title is always the
        // order type's string.
        bundle.putString("title", OAConstants.getOrderString(orderType));
        // Request code 300 makes onActivityResult reload the current list once the new item is
        // saved.
        StartUtils.GoForResult(this, bundle, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // Assumes the selected page is an OAInfoListFragment; that holds for the
                    // module tabs built in info style.
                    OAInfoListFragment fragment = (OAInfoListFragment) tabFragments.get(curPosition);
                    fragment.loadData();
                    break;
                case 1001:
                    // 1001 returns a selection of existing contacts and 1002 returns codes from
                    // the create screens; both end in the same add request for the current client.
                    if (data != null) {
                        selectContact = (CRMCommonSelectedEvent) data.getSerializableExtra("bundle_result_data");
                        String[] cardCodes = new String[selectContact.selectCodeList.size()];
                        selectContact.selectCodeList.toArray(cardCodes);
                        requestAddContact(cardCodes);
                    }
                    break;
                case 1002:
                    if (data != null) {
                        ArrayList<String> codeList = data.getStringArrayListExtra("bundle_data_list");
                        String[] cardCodes = new String[codeList.size()];
                        codeList.toArray(cardCodes);
                        requestAddContact(cardCodes);
                    }
                    break;

            }
        }
        // Always forwarded to the base class, including results that were not RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_base_info2;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    private void getSelectContacts() {
        // Reuses or creates the three lists so the list screen gets empty selections.
        if (selectContact.selectCodeList != null) {
            selectContact.selectCodeList.clear();
        } else {
            selectContact.selectCodeList = new ArrayList<>();
        }

        if (selectContact.filterCodeList != null) {
            selectContact.filterCodeList.clear();
        } else {
            selectContact.filterCodeList = new ArrayList<>();
        }

        if (selectContact.selectBeanList != null) {
            selectContact.selectBeanList.clear();
        } else {
            selectContact.selectBeanList = new ArrayList<>();
        }

        // Every contacts page adds its shown contacts to filterCodeList, so the list screen can
        // leave out contacts already linked.
        for (int i = 0; i < tabFragments.size(); i++) {
            if (tabFragments.get(i) instanceof OAContactsFragment) {
                // 已在列表中的联系人加入过滤列表
                selectContact.filterCodeList.addAll(((OAContactsFragment) tabFragments.get(i)).getContacts());
            }
        }
    }

    //增加相关联系方式为传递的客户
    private void openAddContact() {
        // Menu positions map to actions below: 0 picks existing contacts, 1 and 2 open the create
        // screen with createType 0 and 1, and 3 offers card scanning. For example, position 2
        // gives createType 1.
        String[] selectArr = {
                getString(R.string.crm_add_client_by_has),
                getString(R.string.crm_add_contact_by_hand),
                getString(R.string.crm_add_by_phone_number),
                getString(R.string.crm_scan_namecard)
        };
        MenuDialog.showMenu(getActivity(), "", selectArr, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    //选择现有联系人
                    clickAddContactByList();
                } else if (position == 1 || position == 2) {
                    CRMCreateHolder crmHolder = new CRMCreateHolder();
                    crmHolder.frgCode = 185;
                    crmHolder.onActivityResultCode = 1002;
                    crmHolder.viewType = 0;
                    crmHolder.companyId = companyID;
                    crmHolder.createType = position - 1;
                    StartUtils.GoCRMCreateForResult(OABaseInfo2Fragment.this, crmHolder);
                } else if (position == 3) {
                    clickAddContactByScan();
                }
            }
        });
    }

    private void clickAddContactByList() {
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 180;
        // The selection comes back to onActivityResult under request code 1001.
        crmHolder.onActivityResultCode = 1001;
        crmHolder.companyId = companyID;
        crmHolder.isSingleSelect = false;
        crmHolder.isSendResult = true;
        crmHolder.isFilterSelected = true;
        crmHolder.viewType = 1;
        getSelectContacts();
        // Always true here, because initParams creates selectContact and getSelectContacts only
        // fills its lists.
        if (selectContact != null) {
            crmHolder.filterCodeList = selectContact.filterCodeList;
        }
        StartUtils.GoCRMHomeList(this, crmHolder);
    }

    private void clickAddContactByScan() {
        String[] ss = {getString(R.string.camera), getString(R.string.gallery)};
        MenuDialog.showMenu(getActivity(), getString(R.string.select_card_scan_type), ss, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                if (position >= 0) {
                    CRMCreateHolder crmCreateHolder = new CRMCreateHolder();
                    // Camera gives createType 2 and gallery gives 3; both return their codes under
                    // request code 1002.
                    if (position == 0) {
                        crmCreateHolder.createType = 2;
                    } else{
                        crmCreateHolder.createType = 3;
                    }
                    crmCreateHolder.frgCode = 185;
                    crmCreateHolder.onActivityResultCode = 1002;
                    crmCreateHolder.viewType = 0;
                    crmCreateHolder.companyId = companyID;
                    StartUtils.GoCRMCreateForResult(OABaseInfo2Fragment.this, crmCreateHolder);
                }
            }
        });
    }

    private void requestAddContact(String[] cardCodes) {
        // A fresh timestamp per request lets result tell this reply apart from earlier ones.
        eventTag = DateFormatUtils.getSysTimeStamp();
        CRMBPartnerSelectContact.Request request = new CRMBPartnerSelectContact.Request();
        request.CardCode = bean.id;
        request.SelectContacts = cardCodes;
        // The reply does not come back through a callback; it arrives as an EventBus event handled
        // by result.
        NetCrmControl.POST_ADD_NOW_CONTACT(eventTag, companyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(CRMBPartnerSelectContact.Response result) {
        // A zero tag is never accepted, and neither is any tag other than the latest request's.
        if (result.eventTag != 0 && result.eventTag == eventTag) {
            DialogUtils.get().closeLoadDialog();
            if (result.Code == 0) {
                // Reloads only when the contacts page is the one shown; other pages are left to
                // load on their own.
                if (tabFragments.get(curPosition) instanceof OAContactsFragment) {
                    OAContactsFragment fragment = (OAContactsFragment) tabFragments.get(curPosition);
                    fragment.loadData();
                }
            }
        }
    }

}
