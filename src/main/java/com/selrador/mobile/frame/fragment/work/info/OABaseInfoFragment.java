/*
 * A detail screen for one user, client, contact, project, position, department or tag, with a
 * header, a pinned tab bar and a list of related items below. onCreate reads a BaseInfoModel from
 * the arguments and turns its style and id into at most one filter (UserSign, AroundType with
 * AroundValue, or TagID). The base class reads that filter back through the getters when it loads.
 * The header and the pinned bar mirror each other's tab selection, and either one clears the list
 * and reloads it with the selected tab's order id. Tapping the header opens a CRM detail view or
 * the user page.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;
import com.selrador.mobile.frame.fragment.work.crm.CRMCreateHolder;
import com.selrador.mobile.frame.widget.InfoHandHeadView;
import com.selrador.mobile.frame.widget.InfoHeadView;
import com.selrador.mobile.frame.widget.OAScrollTabView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.io.Serializable;

public class OABaseInfoFragment extends OABaseHandFragment {

    /**
     * Bundle key under which callers put the BaseInfoModel; OAInfoListFragment reads the same key.
     */
    public static final String KEY_VALUE = "key_style";

    /**
     * 用户映射类型
     */
    public static final int STYLE_USER = 0;
    /**
     * 客户映射类型
     */
    public static final int STYLE_CLIENT = 1;
    /**
     * 联系人映射类型
     */
    public static final int STYLE_CONTACT = 2;

    /**
     * Has the same value 3 as STYLE_PROJECT, so the header click test against it matches project
     * models.
     */
    public static final int STYLE_PROJECT1 = 3;
    /**
     * 项目映射类型
     */
    public static final int STYLE_PROJECT = 3;
    /**
     * 岗位映射类型
     */
    public static final int STYLE_POSITION = 4;
    /**
     * 部门映射类型
     */
    public static final int STYLE_DEPARTMENT = 5;

    /**
     * 标签映射类型
     */
    public static final int STYLE_TAG = 6;
    /**
     * Read from the arguments in onCreate; initTitle, initUI and the header click all dereference
     * it, so the arguments must carry a model under KEY_VALUE.
     */
    private BaseInfoModel baseInfoModel;

    private InfoHeadView headView;

    /**
     * 传进来的对象,用来区分下面加载的列表内容及做相关的处理
     */
    private int TagID;
    /**
     * Set only for STYLE_USER; for any other style it stays 0 and is still what the header click
     * passes to the user page.
     */
    private long UserSign;
    /**
     * For client, contact, project, position and department, AroundType is the style value itself;
     * a client model with id "A1" gives AroundType 1 and AroundValue "A1".
     */
    private int AroundType;
    private String AroundValue;

    /**
     * 当前用的是什么Tab  selectTab
     */
    private int tab_position;
    /**
     * Pinned tab bar created in initHintTab; it mirrors headView's selected tab and shows the
     * title.
     */
    private InfoHandHeadView handHeadView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseInfoModel = (BaseInfoModel) bundle.getSerializable(KEY_VALUE);
            // Each style sets one filter; an unknown style sets none, leaving TagID 0, UserSign 0,
            // AroundType 0 and AroundValue null.
            switch (baseInfoModel.style) {
                case STYLE_USER://用户
                    // Long.valueOf throws NumberFormatException when id is null or not a
                    // number.
                    UserSign = Long.valueOf(baseInfoModel.id);
                    break;
                case STYLE_CLIENT://客户
                    AroundType = baseInfoModel.style;
                    AroundValue = baseInfoModel.id;
                    break;
                case STYLE_CONTACT://联系人
                    AroundType = baseInfoModel.style;
                    AroundValue = baseInfoModel.id;
                    break;
                case STYLE_PROJECT://项目
                    AroundType = baseInfoModel.style;
                    AroundValue = baseInfoModel.id;
                    break;
                case STYLE_POSITION://岗位
                    AroundType = baseInfoModel.style;
                    AroundValue = baseInfoModel.id;
                    break;
                case STYLE_DEPARTMENT://部门
                    AroundType = baseInfoModel.style;
                    AroundValue = baseInfoModel.id;
                    break;
                case STYLE_TAG://标签
                    // The tag id must parse as an int.
                    TagID = Integer.valueOf(baseInfoModel.id);
                    break;
            }
        }
    }

    @Override
    protected void initTitle(String title) {
        // Ignores the argument and uses the model's title; handHeadView from initHintTab must
        // already exist.
        initPersonUI(baseInfoModel.title);
    }

    @Override
    protected View getHeadView() {
        headView = new InfoHeadView(getActivity());
        // Copies a header tab selection to the pinned bar so both show the same tab, then reloads
        // for it.
        headView.setListener(new OAScrollTabView.OnTabSelectListener() {
            @Override
            public void selectTab(int position) {
                tab_position = position;
                handHeadView.setSelectPosition(tab_position);
                changeTabData();
            }
        });
        headView.setHeadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Client, contact and project open a CRM detail view; every other style, including
                // position, department and tag, opens the user page with UserSign.
                if (baseInfoModel.style == STYLE_CLIENT) {
                    //查看客户详情
                    clickLookupClient();
                } else if (baseInfoModel.style == STYLE_CONTACT) {
                    //查看联系人
                    clickLookupContact();
                } else if (baseInfoModel.style == STYLE_PROJECT1) {
                    //查询项目
                    clickLookupProject();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("bundle_user_sign", UserSign);
                    bundle.putInt(FriendInfoFragment.TYPE,FriendInfoFragment.USER_TYPE);
                    StartUtils.Go(getActivity(), bundle, 671);
                }
            }
        });
        return headView;
    }

    /**
     * 点击头像查看客户详情
     */
    private void clickLookupClient() {
        // The three lookups differ only in frgCode; each sends viewType 1, the model's company,
        // and its id as docEntry.
        CRMCreateHolder holder = new CRMCreateHolder();
        holder.frgCode = 183;
        holder.viewType = 1;
        holder.companyId = baseInfoModel.company;
        holder.docEntry = baseInfoModel.id;
        StartUtils.GoCRMCreateForResult(this, holder);
    }

    /**
     * 点击头像查看联系人详情
     */
    private void clickLookupContact() {
        CRMCreateHolder holder = new CRMCreateHolder();
        holder.frgCode = 185;
        holder.viewType = 1;
        holder.companyId = baseInfoModel.company;
        holder.docEntry = baseInfoModel.id;
        StartUtils.GoCRMCreateForResult(this, holder);
    }

    /**
     * 点击头像查看项目详情
     */
    private void clickLookupProject() {
        CRMCreateHolder holder = new CRMCreateHolder();
        holder.frgCode = 186;
        holder.viewType = 1;
        holder.companyId = baseInfoModel.company;
        holder.docEntry = baseInfoModel.id;
        StartUtils.GoCRMCreateForResult(this, holder);
    }


    @Override
    protected void initHintTab() {
        // Old children are removed first, so a repeated call still leaves exactly one pinned bar.
        topTabLayout.removeAllViews();
        handHeadView = new InfoHandHeadView(getActivity());
        handHeadView.setListener(new OAScrollTabView.OnTabSelectListener() {
            @Override
            public void selectTab(int position) {
                tab_position = position;
                headView.setSelectPosition(tab_position);
                changeTabData();
            }
        });
        topTabLayout.addView(handHeadView);
        topTabLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void handlerScrollChange() {
        // Passes the current scroll offset and a 126 dp threshold in pixels, so the pinned bar
        // changes state as the list scrolls.
        handHeadView.changeState(getScrollY(), ScreenUtils.dp2px(getActivity(), 126));
    }

    @Override
    protected String[] getTabStrings() {
        return null;
    }

    @Override
    protected int getOrderID() {
        // The order id belongs to the selected tab and comes from headView, so each tab loads its
        // own ordering.
        return headView.getCurOrderID(tab_position);
    }


    @Override
    protected int[] getItemMeRelat() {
        return null;
    }

    @Override
    protected int[] getItemStatusRelat() {
        return null;
    }

    /**
     * These four getters hand the filter chosen in onCreate to the base class's loading code.
     */
    @Override
    protected int getTagID() {
        return TagID;
    }

    @Override
    protected long getTargetUserSign() {
        return UserSign;
    }

    @Override
    protected int getAroundType() {
        return AroundType;
    }

    @Override
    protected String getAroundValue() {
        return AroundValue;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        // Runs after super.initUI and fills the header from the model.
        headView.setBean(baseInfoModel);
    }

    /**
     * 根据返回的 result 进行处理
     *
     * @param result
     */
    @Override
    protected void handlerResult(OAList.Response result) {
        // Holds this instance's lock. A non-zero Code leaves the list unchanged; Code 0 with a
        // null or empty Result clears it.
        synchronized (this) {
            if (result.Code == 0) {
                if (datas != null) {
                    if (datas.size() > 0) datas.clear();
                    if (result.Result != null && result.Result.size() > 0)
                        datas.addAll(result.Result);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void changeTabData() {
        // Clearing before loading keeps the previous tab's rows from staying on screen while the
        // new tab loads.
        datas.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    private void initPersonUI(String title) {
        handHeadView.setTitle(title);
    }


    /**
     * 详情跳转的bean
     */
    public static class BaseInfoModel implements Serializable {
        /**
         * 单号
         */
        public String id;
        /**
         * 客户显示：卡号 联系人：姓名 部门：部门名称 岗位：岗位名称 项目：项目名称 标签：标签名称
         * 用户:用户名
         */
        public String value;
        /**
         * 显示 title 显示 值得名称
         */
        public String title;

        /**
         * One of the STYLE_ constants; it picks both the list filter and the header click action.
         */
        public int style;

        /**
         * companyID
         */
        public int company = UserConfig.getInstance().getCompanyConfig().CompanyID;


        /**
         * 用户手机号
         */
        public String mobilePhone;

        /**
         * The company field is filled from UserConfig whenever a model is built, so UserConfig
         * must be ready by then.
         */
        public BaseInfoModel() {

        }

        public BaseInfoModel(int stype, String id, String value, String title) {
            this();
            this.style = stype;
            this.id = id;
            this.value = value;
            this.title = title;
        }

        /**
         * Overrides the UserConfig company after the four-argument constructor has run.
         */
        public BaseInfoModel(int stype, String id, String value, String title, int companyID) {
            this(stype, id, value, title);
            this.company = companyID;
        }
    }
}
