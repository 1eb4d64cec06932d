/*
 * Shows the user's logistics tasks in a pull-to-refresh list with two tabs, unfinished and
 * finished, plus a search box and a department filter. init builds one reusable request bean, with
 * the search text and the department codes stored in preferences, and sends the first request.
 * Every trigger sets isGetNew and calls requestLogisticList: a tab switch, a search, a pull down,
 * a pull up or a department choice. That method posts through NetLogisticsControl, and the reply
 * comes back over EventBus to resultLogisticList, which either replaces or extends dataList.
 * isUnFinished is read throughout, choosing the endpoint, the row content and the detail request
 * code, while dataPoint carries the paging position between a reply and the next load-more.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.MobileDesignTransParamsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.logistics.PostLogisticsList;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的物流
 */

public class LogisticsHomeFragment extends BaseFragment {

    /**
     * These fields are filled by the fragment's view binder before initUI runs, because init uses
     * them directly.
     */
    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;

    @Bind(R.id.refresh_listview)
    PullableListView mListView;

    @Bind(R.id.home_un_finished_label)
    TextView unFinishedLabel;

    @Bind(R.id.home_un_finished_line)
    LinearLayout unFinishedLine;

    @Bind(R.id.home_finished_label)
    TextView finishedLabel;

    @Bind(R.id.home_finished_line)
    LinearLayout finishedLine;

    /**
     * false :已完成
     * true  :未完成
     */
    private boolean isUnFinished = true;

    @Bind(R.id.home_switch_layout)
    LinearLayout switchLinearLayout;

    @Bind(R.id.home_bg_id)
    LinearLayout homeBGView;

    private LogisticsAdapter adapter;
    /**
     * Holds the rows now shown; item clicks index into this field, so it must stay the same list
     * the adapter was last given.
     */
    private List<PostLogisticsList.LogisticsBean> dataList;

    private List<DeptT> DeptList;
    /**
     * A single request object is reused for every call, so the search text and department codes
     * carry over across refreshes, paging and tab switches.
     */
    private PostLogisticsList.Request postBean;
    private SearchView searchView;
    /**
     * Holds the paging position from the last reply that did not report ReadOver; it is sent only
     * on load more.
     */
    private long dataPoint;
    /**
     * 1 asks for a fresh first page and 0 for the next page. resultLogisticList reads the current
     * value, not the one that was sent, to decide between replacing and appending.
     */
    private int isGetNew;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting at 1 makes the first request from init load a fresh first page.
        isGetNew = 1;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Without this registration resultLogisticList never receives replies; it is paired with
        // the unregister in reset.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void initTitle(String titleStr) {
        super.initTitle(titleStr);
        mTitleView.initView(4);
        mTitleView.setTitleStr(getString(R.string.work_logistics_title));
        mTitleView.setRightTextStr(getString(R.string.work_logistics_choose_dept));
        // The subtitle is the company short name, which clickListItem later passes on as the
        // department name.
        mTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);

        mTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                clickSelectDept();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so cancelling the department picker leaves the current
        // filter and list as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 101 matches the flag sent by clickSelectDept. The codes are read again from
                // preferences, not from the returned intent, and the list is reloaded from the
                // first page.
                case 101:   //  选择部门后返回
                    postBean.DeptCodes = getSelectDeptCodeList();
                    isGetNew = 1;

                    requestLogisticList();
                    break;
            }
        }
    }

    /**
     * The order matters here: the request bean must exist before requestLogisticList, and the
     * search view must be built before initListView inserts it.
     */
    private void init() {
        DeptList = DbUtils.query_DeptAll_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().getCompanyID(),
                UserConfig.getInstance().getUserSign());
        postBean = new PostLogisticsList.Request();
        postBean.SearchText = "";

        postBean.DeptCodes = getSelectDeptCodeList();

        switchLinearLayout.setVisibility(View.VISIBLE);
        initSearchView();
        initListView();
        initRefreshLayout();
        requestLogisticList();
        // Paints the unfinished tab as selected, which matches the initial isUnFinished value of
        // true.
        setSwitchToNormalStatus();
        dataList = new ArrayList<>();
    }

    //  获取选择的部门
    private List<String> getSelectDeptCodeList() {
        List<String> depts = null;
        // When the key is absent, the stored value defaults to an empty JSON array, which gives an
        // empty list. If parsing fails, the exception is only printed and null is returned, so
        // DeptCodes can be null.
        String deptStr = (String) PreferencesUtils.get("key_logistics_dept", "[]");
        try {
            depts = GsonUtils.getStringList(deptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return depts;
    }

    private void initListView() {
        // Inserts the search view as child index 2 of the background layout; addView throws if
        // that layout has fewer than two children.
        homeBGView.addView(searchView, 2);
        adapter = new LogisticsAdapter(dataList);
        mListView.setAdapter(adapter);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchView.initDefaultSearchView();
                // List positions count header views. With one header, a tap at position 3 maps to
                // dataList index 2. The search view is reset before the detail screen opens.
                clickListItem(dataList.get(position - mListView.getHeaderViewsCount()));
            }
        });
    }

    private void initSearchView() {
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onClickSearch() {
                // The text is trimmed, so a search of spaces only is sent as an empty search.
                postBean.SearchText = searchView.getInputText().trim();
                isGetNew = 1;
                requestLogisticList();
            }

            @Override
            public void onClickCancel() {
                // Cancelling clears the filter text and reloads the first page without a search.
                postBean.SearchText = "";
                isGetNew = 1;
                requestLogisticList();
            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
        EditText edtSearch = searchView.getEditInput();
        // Shows a search action key on the soft keyboard; the listener below decides which actions
        // actually start a search.
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs for the SEND or DONE actions, or for a hardware Enter key on key
                // down. Any other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                                (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) &&
                                (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    {
                        postBean.SearchText = searchView.getInputText().trim();
                        isGetNew = 1;
                        requestLogisticList();
                        return true;
                    }

                }
                return false;
            }
        });
    }

    //  跳转选择部门
    private void clickSelectDept() {
        Class clazz = LogisticsSelectDeptActivity.class;
        Bundle bundle = new Bundle();
        int flag = 101;
        // The picker's result comes back to onActivityResult under request code 101.
        StartUtils.GoForResult(this, clazz, bundle, flag);
    }

    //  查看物流详情
    private void clickListItem(PostLogisticsList.LogisticsBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 18);
        bundle.putString("bundle_dept_name", mTitleView.getSecondTitleStr());
        // DocEntry is the key the detail screen receives for the tapped task.
        bundle.putLong("bundle_doc_entry", item.DocEntry);

        int requestCode;
        // The request code depends on the current tab: 151 for unfinished tasks and 813 for
        // finished ones.
        if (isUnFinished) {
            requestCode = 151;
            StartUtils.GoForResult(this, bundle, requestCode, 0);
        } else {
            requestCode = 813;
            StartUtils.GoForResult(this, bundle, requestCode, 0);
        }

    }

    //  清除缓存数据
    @Override
    protected void reset() {
        // Stops EventBus delivery and clears the shared design parameters that the free charge
        // button fills in.
        super.reset();
        EventBus.getDefault().unregister(this);
        MobileDesignTransParamsBean.getInstace().clearParamsInfo();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull down reloads the first page, so the reply replaces the whole list.
                isGetNew = 1;
                requestLogisticList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // A pull up asks for the page after dataPoint, so the reply is appended.
                isGetNew = 0;
                requestLogisticList();
            }
        });
    }

    private void requestLogisticList() {
        // The loading dialog is closed in resultLogisticList.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        postBean.IsGetNew = isGetNew;
        // A refresh always sends DataPoint 0. After a reply with DataPoint 40 and ReadOver 0, a
        // load more sends 40.
        postBean.DataPoint = isGetNew == 1 ? 0 : dataPoint;
        // Both endpoints take the same request bean and company id; only the tab decides which one
        // is called.
        if (isUnFinished) {
            NetLogisticsControl.POST_LOGISTICS_LIST(UserConfig.getInstance().getCompanyConfig().CompanyID, postBean);
        } else {
            NetLogisticsControl.POST_LOGISTICS_FINISHED_LIST(UserConfig.getInstance().getCompanyConfig().CompanyID, postBean);
        }
    }

    /**
     * Main-thread delivery lets this method touch the views; replies from both endpoints arrive
     * here as the same response type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLogisticList(PostLogisticsList.Response result) {
        DialogUtils.get().closeLoadDialog();
        // The pull animation is stopped with the reply's code before the success check, so it also
        // ends on error replies.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        // On any non-zero code, the list, the paging position and the load-more flag are left
        // unchanged.
        if (result.Code == 0) {
            // ReadOver 1 turns off load more and keeps the old dataPoint; any other value stores
            // the new position and turns load more on.
            if (result.ReadOver == 1) {
                mListView.setIsCanLoad(false);
            } else {
                dataPoint = result.DataPoint;
                mListView.setIsCanLoad(true);
            }

            // A refresh replaces the whole list with the returned result, even when that result is
            // empty (a null result counts as empty); a load more appends only a non-empty result.
            if (isGetNew == 1) {
                dataList = result.Result != null ? result.Result : new ArrayList<PostLogisticsList.LogisticsBean>();
            } else if (result.Result != null && result.Result.size() > 0) {
                dataList.addAll(result.Result);
            }

            // The adapter is handed the current list reference, which may be a new list after a
            // refresh.
            adapter.update(dataList);
        }
    }

    /**
     * 先把切换默认的数据显示
     */
    private void setSwitchToNormalStatus() {
        // The selected tab gets a blue label and underline; the other tab gets a gray label and a
        // white line.
        unFinishedLabel.setTextColor(Color.BLUE);
        unFinishedLine.setBackgroundColor(Color.BLUE);
        finishedLabel.setTextColor(Color.GRAY);
        finishedLine.setBackgroundColor(Color.WHITE);
    }

    /**
     * 物流未完成切换按钮点击事件
     */
    @OnClick(R.id.home_un_finished_linerlayout)
    public void clickUnFinshedSwitchBtn() {
        // Tapping the tab that is already active does nothing and sends no request.
        if (!isUnFinished) {
            isUnFinished = true;
            setSwitchToNormalStatus();

            // The paging position is reset, so nothing from the finished tab leaks into the next
            // load more.
            dataPoint = 0;
            isGetNew = 1;
            requestLogisticList();
        }
    }

    /**
     * 点击切换到物流已完成界面
     */
    @OnClick(R.id.home_finished_linerlayout)
    public void clickFinishSwitchBtn() {
        // Tapping the finished tab while it is active does nothing.
        if (isUnFinished) {
            isUnFinished = false;
            // These colors are the reverse of setSwitchToNormalStatus.
            finishedLabel.setTextColor(Color.BLUE);
            finishedLine.setBackgroundColor(Color.BLUE);
            unFinishedLabel.setTextColor(Color.GRAY);
            unFinishedLine.setBackgroundColor(Color.WHITE);

            dataPoint = 0;
            isGetNew = 1;
            requestLogisticList();
        }
    }

    /**
     * 物流列表适配器（未完成 / 已完成）
     */
    private class LogisticsAdapter extends CommonBaseAdapter<PostLogisticsList.LogisticsBean> {

        /**
         * The list is handed to CommonBaseAdapter, which backs getItem.
         */
        public LogisticsAdapter(List<PostLogisticsList.LogisticsBean> supperUserList) {
            super(supperUserList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            // A row is inflated and bound once, its holder is kept in the view's tag, and recycled
            // rows reuse that holder.
            HolderView holderView;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_logistics_home_list, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            // setView runs for both new and recycled rows, which is why each visibility is set in
            // both branches below.
            setView(holderView, getItem(position));
            return convertView;
        }

        private void setView(HolderView holderView, PostLogisticsList.LogisticsBean item) {
            if (null == item)
                return;

            // Only the finished tab shows AllNum and UserCompleteNum as totals.
            if (isUnFinished) {
                holderView.finishedFirstLayout.setVisibility(View.GONE);
            } else {
                holderView.finishedFirstLayout.setVisibility(View.VISIBLE);
                holderView.totalNumsTextView.setText("" + item.AllNum);
                holderView.finishNumsTextView.setText("" + item.UserCompleteNum);
            }
            // The status image follows the current tab, not a field of the item.
            holderView.finishImage.setImageResource(isUnFinished ? R.mipmap.bysm_home_un_finish : R.mipmap.bysm_home_finish);
            holderView.tvCommandNum.setText(getString(R.string.work_logistics_command_number) + item.TaskNum);
            holderView.tvState.setText("作业内容: " + item.CurrProcedure);
            // A null driver name is replaced with an empty string on the item itself, so the data
            // bean is changed.
            if (null == item.U_BCJSYName) {
                item.U_BCJSYName = "";
            }
            holderView.driverView.setText(item.U_BCJSYName);
            holderView.tvUsername.setText("制单人员：" + item.OwnerName);
            // After this, U_PackingNum is never null, so CPH is always put into transDic below.
            if (null == item.U_PackingNum) {
                item.U_PackingNum = "";
            }
            holderView.carNumberView.setText(item.U_PackingNum);
            if (isUnFinished) {
                holderView.driverView.setVisibility(View.VISIBLE);
                holderView.userLinarLayout.setVisibility(View.VISIBLE);
                holderView.freeChargeBtn.setVisibility(View.GONE);
            } else {
                holderView.driverView.setVisibility(View.GONE);
                holderView.userLinarLayout.setVisibility(View.GONE);
                holderView.freeChargeBtn.setVisibility(View.VISIBLE);
                // A fresh map is built on each bind and captured by a new listener, so a recycled
                // row always carries the values of its current item.
                final Map transDic = new HashMap<>();
                transDic.put("SQBM", item.DeptCode);
                if (null != item.U_PackingNum) {
                    transDic.put("CPH", item.U_PackingNum);
                }
                transDic.put("BaseEntry", "" + item.DocEntry);
                transDic.put("TaskNum", item.TaskNum);
                holderView.freeChargeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click writes the window id, the table name and transDic into the
                        // shared MobileDesignTransParamsBean before opening the design screen. The
                        // same window id becomes paramHold.formId, and reset clears these values
                        // again.
                        MobileDesignTransParamsBean.getInstace().windowID = "-96193";
                        MobileDesignTransParamsBean.getInstace().mainTableName = "T_LTAS";
                        MobileDesignTransParamsBean.getInstace().transDic = transDic;
                        DesignParamHold paramHold = new DesignParamHold();
                        paramHold.companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
                        paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                        paramHold.formId = MobileDesignTransParamsBean.getInstace().windowID;
                        paramHold.projectType = 1;
                        paramHold.navigationType = 1;
                        StartUtils.GoOADesignActivity(getActivity(), paramHold);
                    }
                });
            }
            // A remark is shown with its label prefix only when it is non-empty. Otherwise the
            // view is hidden, so a recycled row does not keep an old remark.
            if (!TextUtils.isEmpty(item.Remark)) {
                holderView.tvRemark.setText(getString(R.string.work_logistics_remark) + item.Remark);
                holderView.tvRemark.setVisibility(View.VISIBLE);
            } else
                holderView.tvRemark.setVisibility(View.GONE);


        }
    }

    /**
     * Holds one row's child views. The constructor binds every field, and the adapter keeps the
     * holder in the row's tag.
     */
    class HolderView {
        @Bind(R.id.home_cell_finished_first)
        LinearLayout finishedFirstLayout;

        @Bind(R.id.item_logistics_home_list_totalnums)
        TextView totalNumsTextView;

        @Bind(R.id.item_logistics_home_list_finish_num)
        TextView finishNumsTextView;

        @Bind(R.id.item_logistics_home_list_finish_image)
        ImageView finishImage;

        @Bind(R.id.item_logistics_home_list_tv_command_number)
        TextView tvCommandNum;

        /**
         * 车牌号
         */
        @Bind(R.id.item_logistics_home_list_tv_car_number_new)
        TextView carNumberView;

        /**
         * 制单人员布局
         */
        @Bind(R.id.item_logistics_home_list_user_layout)
        LinearLayout userLinarLayout;

        /**
         * 申请免费充值
         */
        @Bind(R.id.fragment_add_freecharge_btn)
        Button freeChargeBtn;

        @Bind(R.id.item_logistics_home_list_driver)
        TextView driverView;

        @Bind(R.id.item_logistics_home_list_tv_car_number)
        TextView tvCarNum;

        @Bind(R.id.item_logistics_home_list_tv_car_road)
        TextView tvCarRoad;

        @Bind(R.id.item_logistics_home_list_tv_direction)
        TextView tvDirection;

        @Bind(R.id.item_logistics_home_list_tv_car_direction)
        TextView tvCarDirection;

        @Bind(R.id.item_logistics_home_list_tv_current_state)
        TextView tvState;

        @Bind(R.id.item_logistics_home_list_tv_user_name)
        TextView tvUsername;

        @Bind(R.id.item_logistics_home_list_tv_remark)
        TextView tvRemark;

        public HolderView(View view) {
            // The bind fails at once if any annotated id is missing from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

}
