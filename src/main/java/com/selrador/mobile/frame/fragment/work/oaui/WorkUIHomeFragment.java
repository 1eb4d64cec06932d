/*
 * Shows the work home grid for either the current company or a local personal entry, and lets the
 * user switch between them from a pop-up in the title. The company list is reloaded from the
 * database with the personal entry added at index 0. Picking an entry may first go through a
 * private-cloud check before changeCurrCompany applies it. For a real company the layout is
 * requested from the network, and the results move by EventBus: getOAUserLayout stores them in the
 * shared WorkOAData list and posts WorkUIUpdateEvent, which resultWorkUIUpdate copies into the
 * adapter's list. The @Subscribe handlers only run while the fragment is registered, from onCreate
 * to onDestroy.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.NetAccountLoginControl;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.adatper.WorkHomeAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.WorkUIFactory;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.SelectCompanyPopView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.ChangeCompanyEvent;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.event.UserLayoutEvent;
import com.selrador.mobile.module.event.WorkUIUpdateEvent;
import com.selrador.mobile.module.internet.account.AccountPrivateUserCheck;
import com.selrador.mobile.module.internet.oa.OAUserLayoutGet;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.WorkHomeUIT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkUIHomeFragment extends LazyLoadFragment
{
    /**
     * Bundle key that carries the tapped grid position to the pages opened from the grid.
     */
    public static final String KEY_WORK_UI_POSITION = "key_work_ui_position";

    @Bind(R.id.frg_work_home_title)
    CommonTitleView titleView;

    @Bind(R.id.refresh_scrollview_layout)
    PullToRefreshLayout pullableScrollView;

    @Bind(R.id.refresh_scrollview)
    PullableScrollView scrollView;

    @Bind(R.id.frg_work_home_listview)
    MeasureGridView listView;

    @Bind(R.id.frg_work_home_creat_layout)
    RelativeLayout createLayout;

    @Bind(R.id.frg_work_home_creat_hint)
    TextView createHintTv;

    @Bind(R.id.frg_work_home_creat)
    TextView createTv;

    /**
     * Companies shown in the pop-up. Once refreshData has run, index 0 is always the personal
     * entry, so real companies start at index 1.
     */
    private List<CompanyT> companyList;
    /**
     * Backing list shared with the adapter. It is assigned once in initListView and then only
     * changed in place, so notifyDataSetChanged sees every edit.
     */
    private List<WorkHomeUIBean.WorkModuleBean> data;
    private WorkHomeAdapter adapter;

    /**
     * Rebuilt on every refreshData call, so it always wraps the current companyList instance.
     */
    private SelectCompanyPopView popView;

    /**
     * Company waiting on the private-cloud check or login. It is read later by
     * resultCheckPrivateCloud and onActivityResult.
     */
    private CompanyT tempCompany;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; without this call none of the @Subscribe handlers
        // below receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, so handlers no longer touch its
        // views or adapter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_work_ui_home;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        initTitle();
        initListView();
    }

    @Override
    protected void loadData()
    {
        // refreshData has to run first, because in personal mode changeCurrCompany returns early
        // while companyList is null or empty.
        refreshData();
        changeCurrCompany(UserConfig.getInstance().getCompanyConfig());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            default:
                break;
            // Applies tempCompany only when the launched screen returns RESULT_OK; any other
            // result leaves the current company as it was.
            case 1:
            {
                //登陆完毕后
                if (resultCode == Activity.RESULT_OK)
                    changeCurrCompany(tempCompany);
                break;
            }
        }
    }

    /**
     * Hides both left parts of the title. Tapping the title opens the company pop-up, and the
     * right action opens page 504 with key_work_manager set.
     */
    protected void initTitle()
    {
        titleView.setLeftIconLayoutEnable(false);
        titleView.setLeftTextLayoutEnable(false);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickLeft(boolean isNoDouble)
            {

            }

            @Override
            public void clickRight(boolean isNoDouble)
            {
                //跳转paser
                Bundle bundle = new Bundle();
                bundle.putInt("key_work_manager", 100);//type
                StartUtils.Go(getActivity(), bundle, 504);
            }

            @Override
            public void clickTitle(boolean isNoDouble)
            {
                //window
                if (popView != null)
                {
                    // Reloads the companies before showing the pop-up, so it reflects the database
                    // at that moment.
                    refreshData();
                    popView.show(titleView);
                }
            }
        });
    }

    private void initSelectCompanyPopView()
    {
        popView = new SelectCompanyPopView(getActivity(), companyList);
        popView.setOnPopMenuListener(new SelectCompanyPopView.onClickPopMenuListener()
        {
            @Override
            public void onItem(int position)
            {
                //点击item时，判断是否是私有云
                UserConfig.getInstance().setShowPersonal(getActivity(), false);
                final CompanyT companyT = companyList.get(position);
                if (companyT.PrivateCloud == 1)
                {
                    //私有云需要验证账号密码
                    //如果属性为空则需要校验私有云密码
                    if (TextUtils.isEmpty(companyT.getSessionKey()) || TextUtils.isEmpty(companyT.getSecretCode()) || TextUtils.isEmpty(companyT.getSystemTime()))
                    {
                        tempCompany = companyT;
                        requestCheckPrivateCloud(tempCompany.CompanyID);
                        return;
                    } else
                    {
                        // Sets the time stamp difference from the stored system time before
                        // switching.
                        DateFormatUtils.setTimeStampDiff(UserConfig.getInstance().getSystemTime());
                        changeCurrCompany(companyT);
                    }
                } else
                {
                    //否则可以直接登陆
                    DateFormatUtils.setTimeStampDiff(UserConfig.getInstance().getSystemTime());
                    changeCurrCompany(companyT);
                }
            }
        });
    }

    private void initListView()
    {
        // Only pull-down refresh is used; loading more is turned off.
        scrollView.setIsCanLoad(false);
        pullableScrollView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                //下拉刷新，个人工作中心不需要进行处理
                //如果当前显示个人工作中，不进行刷新处理（关闭刷新）
                if (UserConfig.getInstance().isShowPersonal())
                {
                    RefreshLayoutUtils.refreshEnd(pullableScrollView, 0);
                    return;
                }
                //调用接口
                changeCurrCompany(UserConfig.getInstance().getCompanyConfig());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {

            }
        });
        data = new ArrayList<>();
        adapter = new WorkHomeAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(gridItemClick);
        listView.setOnItemLongClickListener(gridItemLongClick);
    }

    AdapterView.OnItemClickListener gridItemClick = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // A null item opens the add page, and an item with ItemType 1 opens page 506 with its
            // name and position. Any other item is opened by WorkUIFactory.
            WorkHomeUIBean.WorkModuleBean bean = (WorkHomeUIBean.WorkModuleBean) parent.getAdapter().getItem(position);
            if (bean == null)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("work_ui_add", 100);
                bundle.putInt(KEY_WORK_UI_POSITION, position);
                StartUtils.Go(getActivity(), 505, getString(R.string.oa_work_add_title));
            } else
            {
                if (bean.ItemType == 1)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.ModuleName);
                    bundle.putInt(KEY_WORK_UI_POSITION, position);
                    StartUtils.Go(getActivity(), bundle, 506);
                } else
                {
                    //打开物件
                    WorkUIFactory.get().startOA(WorkUIHomeFragment.this, bean);
                }
            }
        }
    };

    /**
     * Holds the item removed by handlerGridItemDelete so the network callbacks can put it back.
     * The long-click listener uses its own local bean, not this field.
     */
    private WorkHomeUIBean.WorkModuleBean bean;
    //操作:删除
    AdapterView.OnItemLongClickListener gridItemLongClick = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
        {
            WorkHomeUIBean.WorkModuleBean bean = (WorkHomeUIBean.WorkModuleBean) parent.getAdapter().getItem(position);
            // Null items and the local personal module (ProjectID -100) offer no delete menu;
            // returning false leaves the long press unconsumed.
            if (bean != null && bean.ProjectID != -100)
            {
                new MaterialDialog.Builder(getActivity()).items("删除").itemsCallback(new MaterialDialog.ListCallback()
                {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
                    {
                        handlerGridItemDelete(position);
                    }
                }).show();
                return true;
            }
            return false;
        }
    };

    /**
     * 删除位置
     *
     * @param position
     */
    private void handlerGridItemDelete(final int position)
    {
        // Deletes optimistically: the item leaves data first, and the remaining list is sent as
        // the whole new layout. Example: with data [A, B, C] and position 1, the request sends [A,
        // C]. On failure or a non-success response, B is reinserted at index 1, giving [A, B, C]
        // again.
        DialogUtils.get().showLoadDialog(getActivity(), "删除中");
        bean = data.get(position);

        data.remove(bean);

        OAUserLayoutSave.Request mquest = new OAUserLayoutSave.Request();
        mquest.cid = UserConfig.getInstance().getCompanyConfig().CompanyID;
        mquest.UserSign = UserConfig.getInstance().getUserSign();
        mquest.Items = data;

        NetOAControl.POST_OA_SAVE_USERLAYOUT(UserConfig.getInstance().getCompanyConfig().CompanyID, mquest, new Callback<OAUserLayoutSave.Response>()
        {
            @Override
            public void onResponse(Call<OAUserLayoutSave.Response> call, Response<OAUserLayoutSave.Response> response)
            {
                DialogUtils.get().closeLoadDialog();
                if (response.isSuccess())
                {
                    //删除后刷新UI
                    WorkOAData.get().workModuleBean.clear();
                    WorkOAData.get().workModuleBean.addAll(data);
                    adapter.notifyDataSetChanged();
                } else
                {
                    data.add(position, bean);
                }
            }

            @Override
            public void onFailure(Call<OAUserLayoutSave.Response> call, Throwable t)
            {
                DialogUtils.get().closeLoadDialog();
                data.add(position, bean);
            }
        });
    }

    /**
     * Applies a company choice, and does nothing for null. CompanyID 0 or the personal flag leads
     * to personal mode, which needs a non-empty companyList and switches to the entry at index 0.
     * Any other company becomes the stored config, ChangeCompanyEvent is posted and its layout is
     * requested with last time stamp 0. The title then shows the ShortName of the company actually
     * applied.
     */
    private void changeCurrCompany(CompanyT companyT)
    {
        if (companyT != null)
        {
            if (companyT.CompanyID == 0 || UserConfig.getInstance().isShowPersonal())
            {
                //如果没有公司、显示个人工作
                if (companyList == null || companyList.size() <= 0)
                    return;

                //隐藏右侧选项
                companyT = companyList.get(0);
                // In personal mode the right title action is hidden, and the grid holds only the
                // single local module.
                titleView.getRightTextLayout().setVisibility(View.GONE);

                if (data != null && data.size() > 0)
                    data.clear();

                UserConfig.getInstance().setShowPersonal(getActivity(), true);

                data.addAll(getPersonalLocalCompanyWorkItems());
                adapter.notifyDataSetChanged();

            } else
            {
                titleView.getRightTextLayout().setVisibility(View.VISIBLE);
                UserConfig.getInstance().setShowPersonal(getActivity(), false);
                UserConfig.getInstance().setCompanyConfig(companyT);

                EventBus.getDefault().post(new ChangeCompanyEvent());

                //更新网络
                NetOAControl.GET_OA_GET_USERLAYOUT("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}", companyT.CompanyID, 0L);
            }
            titleView.setTitleStr(companyT.ShortName);
        }
    }

    //只显示移动GridView
    public List<WorkHomeUIBean.WorkModuleBean> getPersonalLocalCompanyWorkItems()
    {
        // ProjectID -100 marks the module as local, which also keeps it out of the delete menu.
        List<WorkHomeUIBean.WorkModuleBean> items = new ArrayList<>();
        //移动
        WorkHomeUIBean.WorkModuleBean module = new WorkHomeUIBean.WorkModuleBean();
        module.ProjectID = -100;//这里属于本地处理
        module.ModuleName = getString(R.string.fm_radio);
        items.add(module);
        return items;
    }

    //验证私有云
    //登陆私有云
    private void requestCheckPrivateCloud(int companyID)
    {
        // The loading dialog opened here is closed in resultCheckPrivateCloud.
        DialogUtils.get().showLoadDialog(getActivity(),getString(R.string.loading));
        NetAccountLoginControl.POST_PRIVATE_CLOUD_USER_NEED_CHECK_PWD(new AccountPrivateUserCheck.Request(companyID));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCheckPrivateCloud(AccountPrivateUserCheck.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("检测私有云是否登陆密码", response);
        // Result 1 opens the private login screen with tempCompany's ID, and the switch then waits
        // for onActivityResult. Any other result switches straight to tempCompany.
        if (response.Result == 1)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", tempCompany.CompanyID);
            LogUtils.Solterel("切换更公司 启动私有云登陆");
            StartUtils.GoPrivateLoginActivity(this, bundle);
        } else
        {
            //无需验证密码-直接登陆
            changeCurrCompany(tempCompany);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultWorkUIUpdate(WorkUIUpdateEvent result)
    {
        // Rebuilds data from the shared WorkOAData list; an error event empties the grid instead.
        if (data != null && data.size() > 0)
        {
            data.clear();
        }
        data.addAll(WorkOAData.get().workModuleBean);
        if(result.isError)
            data.clear();
        adapter.notifyDataSetChanged();
    }


    /**
     * POSTING runs this on the thread that posted the event. Events for other companies are
     * ignored, and a match requests the current company's layout again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void resultRefreshUserLayoutViews(UserLayoutEvent event)
    {
        if (event.CompanyID == UserConfig.getInstance().getCompanyConfig().CompanyID)
        {
            //更新网络
            NetOAControl.GET_OA_GET_USERLAYOUT("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, 0L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOAUserLayout(OAUserLayoutGet.Response result)
    {
        //关闭刷新
        RefreshLayoutUtils.refreshEnd(pullableScrollView, 0);
        // The refresh spinner closes for every reply. Only Code 0 with a Result replaces the
        // shared list, and null Items become an empty list so later addAll calls never get null.
        if (result.Code == 0 && result.Result != null)
        {
            //赋予新值
            WorkOAData.get().workModuleBean = result.Result.Items;
            if (WorkOAData.get().workModuleBean == null)
                WorkOAData.get().workModuleBean = new ArrayList<>();
            if (result.Result.Items != null)
            {
                // Items are serialised here and saved on the single-thread executor under the
                // current company ID, which keeps database work off the main thread. A failed save
                // is only logged.
                final String jsonStr = new Gson().toJson(result.Result.Items);
                ThreadPoolUtils.getSingleton().getSingleThreadExecutor().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            DbUtils.saveOne(new WorkHomeUIT(UserConfig.getInstance().getCompanyConfig().CompanyID, jsonStr));
                        } catch (Exception e)
                        {
                            //此处一般为存储失败.
                            LogUtils.E("Ryan", e.toString());
                        }
                    }
                });
            }
            EventBus.getDefault().post(new WorkUIUpdateEvent());
        } else
        {
            // An error event makes resultWorkUIUpdate clear the grid.
            EventBus.getDefault().post(new WorkUIUpdateEvent(true));
        }
    }

    //接收到公司信息变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCompanyInfoChange(CompanyInfoChangeEvent changeEvent)
    {
        //刷新数据
        refreshData();

        // Sizes include the personal entry at index 0. Size 1 means no companies, so personal mode
        // is shown, and size 2 means one company, which is selected at index 1. With larger lists,
        // action 3 for the current company switches to index 1, and anything else reapplies the
        // current company.
        switch (companyList.size())
        {
            case 1://未创建公司
            {
                changeCurrCompany(companyList.get(0));
                break;
            }
            case 2://刚好创建第一家公司
            {
                UserConfig.getInstance().setShowPersonal(getActivity(), false);
                changeCurrCompany(companyList.get(1));
                break;
            }
            default://已有公司（是否删除当前公司）
            {
                /*
                删除公司广播推送
                */
                if (changeEvent.CompanyID == UserConfig.getInstance().getCompanyConfig().CompanyID && changeEvent.action == 3)
                {
                    //当前公司被删除，切换到列表中第一家公司
                    changeCurrCompany(companyList.get(1));
                } else
                {
                    //否则，刷新当前公司
                    changeCurrCompany(UserConfig.getInstance().getCompanyConfig());
                }
            }
        }

        //发送切换事件
        EventBus.getDefault().post(new ChangeCompanyEvent());
    }

    /**
     * Reloads the user's companies from the database, with null becoming an empty list, then adds
     * the personal entry and rebuilds the pop-up around the new list.
     */
    private void refreshData()
    {
        //此处更新PopupView
        if (companyList != null)
            companyList.clear();

        companyList = DbUtils.query_CompanyAll_ByUserSign_Without_NetError(UserConfig.getInstance().getUserSign());
        if (companyList == null)
            companyList = new ArrayList<>();

        addPersonalLocalCompany();
        //重置popupwindow
        initSelectCompanyPopView();

        if (popView != null)
            popView.noticeChange();
    }

    private void addPersonalLocalCompany()
    {
        // Only the short name is set on this entry, and it is always inserted at index 0.
        CompanyT localCompany = new CompanyT();
        localCompany.setShortName(SpdApplication.mContext.getString(R.string.oa_work_personal_workitem));
        companyList.add(0, localCompany);
    }

    /**
     * 创建公司
     */
    @Deprecated()
    private void showTipsDialog()
    {
        // Shows the create-company overlay; its create button opens page 501 in create mode.
        createLayout.setVisibility(View.VISIBLE);
        createHintTv.setText("您还没有创建公司，请先创建公司！");
        createTv.setText("创建公司");
        createTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                //打开创建公司
                bundle.putInt("bundle_create_or_info", 100);
                bundle.putString("title", "创建");
                bundle.putInt("bundle_window_type", 32);
                StartUtils.Go(getActivity(), bundle, 501);
            }
        });
        // An empty listener makes the overlay consume taps, so views beneath it do not receive
        // them.
        createLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
    }

    @Deprecated()
    private void closeTipsDialog()
    {
        // Hides the overlay shown by showTipsDialog.
        createLayout.setVisibility(View.GONE);
    }
}
