/*
 * Shows a project's task progress as an expandable list grouped by date, with an optional chart
 * header and inline comment and report threads. From the list the user can comment, reply, delete,
 * report and close tasks. requestProgressData posts the filters and a date to the server, and
 * setListViewData fills groupList and childMap in place; TargetProgressListAdapter reads those
 * same instances. filterType1 is the range chosen in the title pop-up, filterType2 0 is the main
 * list with the summary header, and 1 is the unfinished-task list opened from that header. Row
 * clicks reach onClick with their positions in view tags, which are kept in planHolder,
 * reportHolder or commentHolder until the follow-up request, EventBus event or onActivityResult
 * needs them.
 */
package com.selrador.mobile.frame.fragment.target;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.SelectListPopView;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.listener.SendButtionMsgClickListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyWithSendUtils;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;
import com.selrador.mobile.frame.widget.target.targetchart.DotView;
import com.selrador.mobile.frame.widget.target.targetplan.TargetUserCardView;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.TargetProgressCommentCountEvent;
import com.selrador.mobile.module.event.TargetProgressPlanCountEvent;
import com.selrador.mobile.module.event.TargetProgressRefreshEvent;
import com.selrador.mobile.module.event.TargetProgressReportCountEvent;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.module.internet.target.entity.TargetProgressResult;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportClose_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgress_Net;
import com.selrador.mobile.module.internet.units.UnitManager;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also the single click listener for the header link and every row button; onClick dispatches on
 * view id.
 */
public class TargetProgressFragment extends BaseFragment implements View.OnClickListener
{
    @Bind(R.id.fragment_target_progress_layout_title_view)
    protected CommonTitleView titleView;
    @Bind(R.id.refresh_sticky_expand_listview_layout)
    protected PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_sticky_expand_listview)
    protected PullableStickyExpandableListView listView;//任务列表
    @Bind(R.id.fragment_target_progress_layout_empty_view_ll)
    protected LinearLayout llEmpty;
    @Bind(R.id.fragment_target_progress_layout_reply_ek_bar)
    EmoticonsKeyBoardWithSend popInputLayout;
    /**
     * Created once in initListView. Every setDataList call hands it the same groupList and
     * childMap instances.
     */
    protected TargetProgressListAdapter progressAdapter;
    protected TargetProgressPlanCountEvent planHolder;//计划事件持有者
    protected TargetProgressReportCountEvent reportHolder;//汇报事件持有者
    protected TargetProgressCommentCountEvent commentHolder;//评论事件持有者

    protected Bundle bundle;
    /**
     * Taken from getCompanyID, not from the arguments bundle.
     */
    protected int companyId;
    protected long projectId;
    protected int filterType1;//任务主要分类
    protected int filterType2;//二级任务标记 0 常规 1 未完成任务
    /**
     * calcType 2 hides the quantity and plan tags in the header. getCalcType maps 1, 2 and 3 to
     * the quantity, progress and money strings, and any other value to quantity.
     */
    protected int calcType;
    private HeadViewHolder headViewHolder;
    private ReplyWithSendUtils popInputManager;
    private SelectListPopView filterPopView;
    /**
     * Index i is the label for filterType1 == i: 0 is R.string.all, 1 is R.string.my_under and 2
     * is R.string.me. The title and the filter pop-up both read it.
     */
    private String[] rangeFilterStrs;
    /**
     * Indexed by TargetSummaryItem.Category - 1, so categories 1 to 4 pick target_category1 to
     * target_category4.
     */
    private String[] timeFilterStrs;
    private HeadViewPagerAdapter headAdapter;//头部适配器
    /**
     * One TargetProgressHeadFragment per summary page. setHeadViewPager rebuilds it in place and
     * HeadViewPagerAdapter reads it live.
     */
    private List<Fragment> frgHeads;//头布局视图容器
    /**
     * Group i of the list shows childMap.get(groupList.get(i)); the keys are the TaskDate strings
     * from the response.
     */
    protected List<String> groupList;//所有组名的集合
    protected Map<String, List<TargetProgressBean>> childMap;//子列表的集合
    private List<TargetProgressResult.TargetSummaryItem> taskSummary;
    /**
     * Filled by shouldSelectAtUser and attached by reference as OACommentBean.At. It is cleared
     * only after a successful send.
     */
    protected List<OAAtUserBean> atUsers;//at的用户集合
    /**
     * onLoadMore sets it to true and requestProgressData consumes it. It is restored only around a
     * successful setListViewData, so it is false again after any response.
     */
    private boolean isLoadMore;//上拉加载时追加数据

    //发送评论失败时 关闭加载框并提示
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    DialogUtils.get().closeLoadDialog();
                    String content = (String) msg.obj;
                    ToastUtils.showToast(getActivity(), content);
                    break;
            }
            // Returning false lets Handler's own handleMessage run afterwards; it is not
            // overridden here.
            return false;
        }
    });


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_progress_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in reset, so resultRefreshPlanCount and resultRefresh
        // fire only between those points. Order matters below: initParams creates the lists,
        // strings and holders that the adapter, header and pop-up capture, and getBundleData must
        // set filterType2 before initListView decides whether to add the header.
        EventBus.getDefault().register(this);
        initParams();
        getBundleData();
        initPopInputLayout();
        initFilterPopView();
        initListView();
        initRefreshLayout();
        requestProgressData(DateFormatUtils.getCurUTCDate());
    }

    @Override
    protected void initTitle(String title) {
        // rangeFilterStrs is indexed by filterType1, so a filter1 argument outside 0 to 2 throws
        // here.
        titleView.setTitleStr(getString(R.string.target_progress) + "-" + rangeFilterStrs[filterType1]);
        titleView.setTitleDownArrow(true);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isDouble) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_company_id", companyId);
                bundle.putLong("bundle_target_project_id", projectId);
                // The right action opens another StartUtils destination and passes it the current
                // company and project ids.
                StartUtils.Go(getActivity(), bundle, 135);
            }

            @Override
            public void clickTitle(boolean isDouble) {
                filterPopView.show(titleView);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popInputManager != null) {
            popInputManager.onPause();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Only the unfinished-task instance posts this event. A main-list instance that is still
        // registered reloads in resultRefresh. This instance is still registered when it posts,
        // but resultRefresh ignores the event because its filterType2 is 1.
        if (filterType2 == 1) {
            EventBus.getDefault().post(new TargetProgressRefreshEvent());
        }
        // The event is posted before the keyboard is destroyed and EventBus is unregistered. The
        // adapter and the three holders are dropped only after that.
        if (popInputManager != null) {
            popInputManager.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        progressAdapter = null;
        planHolder = null;
        commentHolder = null;
        reportHolder = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results act. 101 is the request code that shouldOpenReport passes to
        // GoForResult, and 1005 is the code given to popInputManager.setAtinit for the @ user
        // picker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // A TargetProgressDetailFragment runs its resultReport hook; every other
                    // instance reloads the list from the current UTC date.
                    if (this instanceof TargetProgressDetailFragment) {
                        resultReport();
                    } else {
                        resultReportPost();
                    }
                    break;
                case 1005:
                    shouldSelectAtUser();
                    break;
            }
        }
    }

    private void getBundleData()
    {
        // getArguments must be non-null. Absent keys read as 0, which gives filter1 0 (all),
        // filter2 0 (main list with header), calcType 0 and project id 0.
        bundle = getArguments();
        companyId = getCompanyID();
        projectId = bundle.getLong("bundle_target_project_id");
        filterType1 = bundle.getInt("bundle_target_progress_filter1");
        filterType2 = bundle.getInt("bundle_target_progress_filter2");
        calcType = bundle.getInt("bundle_target_project_calctype");
        // Clears UnitManager's last cache and reloads unit data for this company and the current
        // user.
        UnitManager.clearLastCache();
        UnitManager.getInstance().initUnitData(companyId, UserConfig.getInstance().getUserSign());
        LogUtils.Solterel("接收 companyId = " + companyId + "; FILTER1 = " + filterType1 + "; PROJECT_ID = " + projectId + "; CALCTYPE = " + calcType);
    }

    protected void initPopInputLayout() {
        popInputManager = new ReplyWithSendUtils();
        popInputManager.initEmoticonsKeyBoardBar(getActivity(), popInputLayout, false);
        // 1005 is the request code that onActivityResult maps to shouldSelectAtUser.
        popInputManager.setAtinit(false, companyId, this, 1005);
        popInputManager.setItemVisableCheckable(2, 8, false);
        popInputManager.setSendButtionMsgClickListener(new SendButtionMsgClickListener() {
            @Override
            public void onReceiveSendMsg(String sendkey) {
                String inputStr = popInputLayout.getEtChat().getText().toString();
                // Blank input is ignored and the keyboard stays open. Otherwise the comment goes
                // to whichever task and comment commentHolder last recorded.
                if (!TextUtils.isEmpty(inputStr)) {
                    shouldSendComment(inputStr);
                    popInputManager.dismiss();
                }
            }
        });
        popInputManager.setReplyVisableListener(null);
    }

    private void initParams() {
        groupList = new ArrayList<>();
        childMap = new HashMap<>();
        frgHeads = new ArrayList<>();
        atUsers = new ArrayList<>();
        // The order here fixes the filterType1 values: a row's index in the pop-up becomes the
        // Filter1 sent to the server.
        rangeFilterStrs = new String[]{getString(R.string.all), getString(R.string.my_under), getString(R.string.me)};
        timeFilterStrs = new String[]{getString(R.string.target_category1), getString(R.string.target_category2),
                getString(R.string.target_category3), getString(R.string.target_category4)};
        // Each holder is created once and reused for every click; each click overwrites its
        // fields.
        planHolder = new TargetProgressPlanCountEvent();
        commentHolder = new TargetProgressCommentCountEvent();
        reportHolder = new TargetProgressReportCountEvent();
    }

    private void initFilterPopView() {
        filterPopView = new SelectListPopView(getActivity(), Arrays.asList(rangeFilterStrs));
        filterPopView.setOnPopMenuListener(new SelectListPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                // The pop-up reports the row index, and clickFilterItem stores it as filterType1.
                clickFilterItem(position);
            }
        });
    }

    private void initListView() {
        listView.setFocusable(false);
        // Only the main list (filterType2 0) gets the chart header. headViewHolder stays null
        // otherwise, so every header update checks the same condition.
        if (filterType2 == 0) {
            listView.addHeaderView(createHeadViewPager());
        }
        progressAdapter = new TargetProgressListAdapter(getActivity());
        listView.setAdapter(progressAdapter);
        // Load-more starts disabled; requestProgressData enables it only when a response has
        // ReadOver 0.
        listView.setIsCanLoad(false);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the groups that setDataList expands
                // cannot be collapsed.
                return true;
            }
        });
        progressAdapter.setDataList(groupList, childMap);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the reply keyboard. popInputManager already
                // exists by then because initPopInputLayout runs before initListView.
                popInputManager.dismiss();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新操作
                requestProgressData(DateFormatUtils.getCurUTCDate());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载操作
                if (groupList.size() != 0) {
                    // With no groups there is no date to continue from, so load-more does nothing.
                    // Otherwise the last group's TaskDate becomes FilterDate: the conditional
                    // gives index 0 for one group and size - 1 for more, so both branches pick the
                    // last key, e.g. 3 groups gives index 2.
                    isLoadMore = true;
                    requestProgressData(groupList.get(groupList.size() == 1 ? 0 : groupList.size() - 1));//加载
                }
            }
        });
    }

    /**
     * 创建表头
     *
     * @return
     */
    private View createHeadViewPager() {
        // Inflated without a parent because addHeaderView attaches it to the list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_target_progress_chart_head, null);
        headViewHolder = new HeadViewHolder(view);
        headViewHolder.tvUnFinish.setOnClickListener(this);
        headViewHolder.docView.init(R.drawable.shape_dotview_bg_normal, R.drawable.shape_dotview_bg_select);
        // frgHeads is still empty here, so the indicator starts with 0 pages until
        // setHeadViewPager sets the real count.
        headViewHolder.docView.setPages(frgHeads.size());
        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        headAdapter = new HeadViewPagerAdapter(getChildFragmentManager());
        headViewHolder.viewPager.setAdapter(headAdapter);
        // ViewPager raises a limit below 1 to its default of 1, so the neighbouring pages are
        // still kept.
        headViewHolder.viewPager.setOffscreenPageLimit(0);
        headViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator and the text tags in step with the visible summary page.
                headViewHolder.docView.setCurrentPage(position);
                setHeadViewText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * 设置表头的内容
     */
    private void setHeadViewPager() {
        // Rebuilt from scratch with one page per TaskSummary entry. With no summary, a single page
        // gets the literal percentage "100".
        frgHeads.clear();
        if (taskSummary != null && taskSummary.size() > 0) {
            for (TargetProgressResult.TargetSummaryItem targetSummaryItem : taskSummary) {
                frgHeads.add(TargetProgressHeadFragment.getInstance(targetSummaryItem.ClosePercent));
            }
        } else {
            frgHeads.add(TargetProgressHeadFragment.getInstance("100"));
        }
        setHeadViewText(0);
        // Together with POSITION_NONE in HeadViewPagerAdapter, this makes the pager drop its old
        // pages and fetch the new fragments.
        headAdapter.notifyDataSetChanged();
        // Returns to page 0 so the pager and indicator match the setHeadViewText(0) call above.
        headViewHolder.viewPager.setCurrentItem(0);
        headViewHolder.docView.setPages(frgHeads.size());
        headViewHolder.docView.setCurrentPage(0);
    }

    /**
     * 切换表头时 要变换的内容文字
     *
     * @param position
     */
    private void setHeadViewText(int position) {
        if (calcType == 2) {//如果为进度任务 则隐藏掉完成 或 计划领域
            headViewHolder.tvQuantity.setVisibility(View.GONE);
            headViewHolder.tvPlan.setVisibility(View.GONE);
        } else {
            headViewHolder.tvQuantity.setVisibility(View.VISIBLE);
            headViewHolder.tvPlan.setVisibility(View.VISIBLE);
        }
        // Uses the fixed labels when there is no summary or the position is past its end, which
        // covers the single placeholder page built by setHeadViewPager.
        if (taskSummary == null || taskSummary.size() == 0 || position >= taskSummary.size()) {
            headViewHolder.tvTime.setText("截止时间");
            headViewHolder.tvPlan.setText("计划: ");
            headViewHolder.tvQuantity.setText("已完成: ");
        } else {
            TargetProgressResult.TargetSummaryItem targetSummaryItem = taskSummary.get(position);
            // Category 0 uses the fixed deadline label. Other values index timeFilterStrs by
            // Category - 1, e.g. Category 3 shows target_category3, so the valid range is 0 to 4.
            headViewHolder.tvTime.setText(targetSummaryItem.Category == 0 ? "截止时间" : timeFilterStrs[targetSummaryItem.Category - 1]);
            // An empty QuantityStr or CloseQtyStr leaves only the label prefix.
            headViewHolder.tvPlan.setText(TextUtils.isEmpty(targetSummaryItem.QuantityStr) ? "计划: " : "计划: " + targetSummaryItem.QuantityStr);
            headViewHolder.tvQuantity.setText(TextUtils.isEmpty(targetSummaryItem.CloseQtyStr) ? "已完成: " : "已完成: " + targetSummaryItem.CloseQtyStr);
        }
    }

    /**
     * list绑定数据
     *
     * @param result
     */
    private void setListViewData(TargetProgressResult result) {
        // Except when loading more, the shared lists are cleared in place because the adapter holds
        // these same instances. Replacing them would leave the adapter with stale data.
        if (!isLoadMore) {
            groupList.clear();
            childMap.clear();
        }
        isLoadMore = false;
        if (result != null) {
            taskSummary = result.TaskSummary;
            if (filterType2 == 0) {//首页
                setHeadViewPager();//初始化ViewPager的内容
                // OpenTaskCount fills the link to the unfinished tasks, which is hidden when the
                // count is 0.
                headViewHolder.tvUnFinish.setText(String.format("%d条未完成任务", result.OpenTaskCount));
                if (result.OpenTaskCount == 0) {
                    headViewHolder.tvUnFinish.setVisibility(View.GONE);
                } else {
                    headViewHolder.tvUnFinish.setVisibility(View.VISIBLE);
                }
            }
            // New items are appended after any groups that survived the clear above, so a
            // load-more page extends the list.
            if (result.Items != null && result.Items.size() > 0) {
                llEmpty.setVisibility(View.GONE);
                if(listView.getVisibility() == View.GONE){
                    listView.setVisibility(View.VISIBLE);
                }
                List<TargetProgressResult.TargetProgressMainBean> items = result.Items;
                for (TargetProgressResult.TargetProgressMainBean targetMBean : items) {
                    // A TaskDate that is already present is added to groupList a second time,
                    // while childMap keeps only the latest list. Both groups then show that list.
                    groupList.add(targetMBean.TaskDate);
                    childMap.put(targetMBean.TaskDate, targetMBean.Items);
                }
            } else if (groupList.isEmpty()) {
                // A load-more page without items keeps the existing groups visible; the empty view
                // appears only when the whole list is empty.
                llEmpty.setVisibility(View.VISIBLE);
                if(listView.getVisibility() == View.VISIBLE){
                    listView.setVisibility(View.GONE);
                }
            }
        } else {
            // Only requestProgressData's null-Result path passes null. isLoadMore is false there,
            // so the lists were already cleared above and the empty view matches them.
            llEmpty.setVisibility(View.VISIBLE);
            if(listView.getVisibility() == View.VISIBLE){
                listView.setVisibility(View.GONE);
            }
        }
        // Passes the same instances again so the adapter expands every group, including new ones,
        // and redraws.
        progressAdapter.setDataList(groupList, childMap);
    }

    private void clickFilterItem(int position) {
        // Negative positions are ignored.
        if (position >= 0) {
            titleView.setTitleStr(getString(R.string.target_progress) + "-" + rangeFilterStrs[position]);
            filterType1 = position;
            // Changing the range always reloads from the current date and discards the pages
            // loaded so far.
            requestProgressData(DateFormatUtils.getCurUTCDate());
        }
    }

    //========================================= 表头部分 =======================================

    /**
     * 头部VerwPager适配器
     */
    class HeadViewPagerAdapter extends FragmentStatePagerAdapter {
        public HeadViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from frgHeads instead of being created here, so the pager shows whatever
            // setHeadViewPager last built.
            return frgHeads != null ? frgHeads.get(position) : null;
        }

        @Override
        public int getCount() {
            return frgHeads != null ? frgHeads.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all
            // pages, which is needed because frgHeads is replaced wholesale.
            return POSITION_NONE;
        }
    }

    /**
     * 头布局视图
     */
    class HeadViewHolder {
        @Bind(R.id.item_target_progress_chart_head_viewpager)
        ViewPager viewPager;//viewpager
        @Bind(R.id.item_target_progress_chart_head_tv_tag4)
        TextView tvUnFinish;//未完成任务
        @Bind(R.id.item_target_progress_chart_head_tv_tag1)
        TextView tvQuantity;//已完成
        @Bind(R.id.item_target_progress_chart_head_tv_tag2)
        TextView tvPlan;//计划
        @Bind(R.id.item_target_progress_chart_head_tv_tag3)
        TextView tvTime;//截止时间
        @Bind(R.id.item_target_progress_chart_head_dotView)
        DotView docView;//分页

        /**
         * Goes through the HeadViewHolder ViewBinder, which throws if the header layout lacks any
         * of these ids.
         */
        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //========================================= ListView 部分 =======================================

    /**
     * ListView 适配器
     */
    protected class TargetProgressListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private Map<String, List<TargetProgressBean>> childMap;
        private List<String> groupList;

        /**
         * Data arrives later through setDataList; until then every count is 0.
         */
        public TargetProgressListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the references, not copies, so later in-place changes to the fragment's lists
         * show after notifyDataSetChanged. The expand loop uses the fragment's listView, so the
         * adapter only works inside this fragment.
         */
        public void setDataList(List<String> groupList, Map<String, List<TargetProgressBean>> childMap) {
            this.groupList = groupList;
            this.childMap = childMap;
            int count = groupList == null ? 0 : groupList.size();
            //默认展开所有列表
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupList == null ? 0 : groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A missing list or map, or an empty group key, counts as a group with no children.
            if (groupList == null || childMap == null) {
                return 0;
            }
            String key = groupList.get(groupPosition);
            if (TextUtils.isEmpty(key)) {
                return 0;
            }
            List<TargetProgressBean> childList = childMap.get(key);
            return childList == null ? 0 : childList.size();
        }

        @Override
        public String getGroup(int groupPosition) {
            // A position past the end of groupList yields null instead of throwing.
            if (groupList != null && groupPosition < groupList.size()) {
                return groupList.get(groupPosition);
            }
            return null;
        }

        @Override
        public TargetProgressBean getChild(int groupPosition, int childPosition) {
            // Returns null for an unknown group, an empty key or a missing child list. A
            // childPosition past the end of an existing list throws from List.get.
            if (childMap != null && groupList != null && groupPosition < groupList.size()) {
                String key = groupList.get(groupPosition);
                if (!TextUtils.isEmpty(key) && childMap.get(key) != null && childMap.get(key).get(childPosition) != null) {
                    return childMap.get(key).get(childPosition);
                }
            }
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so ids do not follow the data
            // across reloads.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            // A recycled convertView brings the GroupHolder stored in its tag; only new views are
            // inflated and bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_target_progress_list_group, null);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            if (groupList != null && groupList.size() > groupPosition) {
                String dateStr = groupList.get(groupPosition);
                // A group key equal to "TargetProgressDetailFragment" hides both date texts. Every
                // other key is a UTC date that DateFormatUtils.translateUTCTo_Stamp2 splits into
                // parts.
                if (!"TargetProgressDetailFragment".equals(dateStr)) {
                    String[] time = DateFormatUtils.translateUTCTo_Stamp2(dateStr);
                    // A one-element result is shown as the day only. Otherwise element 1 is the
                    // month, followed by the month character, and element 2 is the day; element 0
                    // is not used here.
                    if (time.length == 1) {
                        holder.groupName_month.setVisibility(View.GONE);
                        holder.groupName_day.setText(time[0]);
                    } else {
                        holder.groupName_month.setVisibility(View.VISIBLE);
                        holder.groupName_month.setText(time[1] + "月");
                        holder.groupName_day.setText(time[2]);
                    }
                } else {
                    holder.groupName_month.setVisibility(View.INVISIBLE);
                    holder.groupName_day.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_target_progress_list_child, null);
                childHolder = new ChildHolder(context, convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // getChild may return null, and the row is then returned unchanged, still showing what
            // it last held.
            TargetProgressBean targetProgressBean = getChild(groupPosition, childPosition);
            if (targetProgressBean != null) {
                childHolder.mIncludeCardView.setData(targetProgressBean);
                // Counts above 0 go in parentheses after the label, e.g. PlanCount 3 shows the
                // plan string followed by (3). The same applies to the comment and report counts
                // below.
                if (targetProgressBean.PlanCount > 0) {
                    childHolder.tv_plan.setText(context.getResources().getString(R.string.plan) + "(" + targetProgressBean.PlanCount + ")");
                } else {
                    childHolder.tv_plan.setText(context.getResources().getString(R.string.plan));
                }
                if (targetProgressBean.CommentCount > 0) {
                    childHolder.comment.setText(context.getResources().getString(R.string.comment) + "(" + targetProgressBean.CommentCount + ")");
                } else {
                    childHolder.comment.setText(context.getResources().getString(R.string.comment));
                }
                if (targetProgressBean.ReportCount > 0) {
                    childHolder.report.setText(context.getResources().getString(R.string.report) + "(" + targetProgressBean.ReportCount + ")");
                } else {
                    childHolder.report.setText(context.getResources().getString(R.string.report));
                }
                //==============================计划按钮====================================
                childHolder.tv_plan.setTag(R.id.target_progress_list_child_position, childPosition);
                // onClick receives only the view, so each clickable view carries its group and
                // child positions and, where used, a count. Recycled rows get fresh tags on every
                // bind.
                childHolder.tv_plan.setTag(R.id.target_progress_list_group_position, groupPosition);
                childHolder.tv_plan.setTag(R.id.target_progress_list_item_count, targetProgressBean.PlanCount);
                childHolder.tv_plan.setOnClickListener(TargetProgressFragment.this);
                //==============================评论按钮====================================
                childHolder.comment.setTag(R.id.target_progress_list_child_position, childPosition);
                childHolder.comment.setTag(R.id.target_progress_list_group_position, groupPosition);
                childHolder.comment.setTag(R.id.target_progress_list_item_count, targetProgressBean.CommentCount);
                childHolder.comment.setOnClickListener(TargetProgressFragment.this);
                //==============================汇报按钮====================================
                if (targetProgressBean.UserSign == UserConfig.getInstance().getUserSign() && targetProgressBean.Status != 2) {
                    // Reporting is offered only to the task's own user, meaning UserSign equals
                    // the logged-in user, and only while Status is not 2, the value
                    // requestColseReport sets on success.
                    childHolder.report.setVisibility(View.VISIBLE);
                    childHolder.report.setTag(R.id.target_progress_list_child_position, childPosition);
                    childHolder.report.setTag(R.id.target_progress_list_group_position, groupPosition);
                    childHolder.report.setTag(R.id.target_progress_list_item_count, targetProgressBean.ReportCount);
                    childHolder.report.setOnClickListener(TargetProgressFragment.this);
                } else {
                    childHolder.report.setVisibility(View.GONE);
                }
                //=============================结束汇报按钮==================================
                if (filterType1 == 1 && targetProgressBean.Status != 1 && targetProgressBean.Status != 2) {
                    // Closing is offered only under filter1 == 1 (the my_under range) and while
                    // Status is neither 1 nor 2. A successful close sets Status 2, which hides
                    // both this and the report button on the next redraw.
                    childHolder.closeReport.setVisibility(View.VISIBLE);
                    childHolder.closeReport.setTag(R.id.target_progress_list_child_position, childPosition);
                    childHolder.closeReport.setTag(R.id.target_progress_list_group_position, groupPosition);
                    childHolder.closeReport.setOnClickListener(TargetProgressFragment.this);
                } else {
                    childHolder.closeReport.setVisibility(View.GONE);
                }
                //=================================整体区域====================================
                childHolder.mContainer.setTag(R.id.target_progress_list_child_position, childPosition);
                childHolder.mContainer.setTag(R.id.target_progress_list_group_position, groupPosition);
                // mContainer carries PlanCount just like tv_plan, so both open the plan page with
                // the same count.
                childHolder.mContainer.setTag(R.id.target_progress_list_item_count, targetProgressBean.PlanCount);
                childHolder.mContainer.setOnClickListener(TargetProgressFragment.this);
                //===================================评论列表==================================
                childHolder.comment_list.setTag(R.id.target_progress_list_child_position, childPosition);
                childHolder.comment_list.setTag(R.id.target_progress_list_group_position, groupPosition);
                // comm_data is the list this row's TargetPrgCommAdapter was built on, so it is
                // refilled in place instead of replaced; notifyDataSetChanged then redraws the
                // comment rows.
                childHolder.comm_data.clear();
                if (targetProgressBean.ReportDetail != null) {
                    childHolder.comm_data.addAll(targetProgressBean.ReportDetail);
                }
                childHolder.adapter.notifyDataSetChanged();
            }
            return convertView;
        }

        /**
         * 局部刷新指定条目的计划数量
         *
         * @param groupPosition
         * @param childPosition
         * @param count
         */
        public void updatePlanCount(int groupPosition, int childPosition, int count) {
            View view = getChildView(groupPosition, childPosition, true, null, null);
            if (view == null) {
                return;
            }
            TextView tvPlan = (TextView) view.findViewById(R.id.item_target_progress_list_child_tv_plan);
            if (tvPlan != null) {
                if (count > 0) {
                    tvPlan.setText(context.getResources().getString(R.string.plan) + "(" + count + ")");
                } else {
                    tvPlan.setText(context.getResources().getString(R.string.plan));
                }
            }
        }

        /**
         * 文本框(日期view)
         */
        class GroupHolder {
            @Bind(R.id.item_target_progress_list_group_groupName_day)
            TextView groupName_day;
            @Bind(R.id.item_target_progress_list_group_groupName_month)
            TextView groupName_month;

            public GroupHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * item内容(任务view)
         */
        class ChildHolder {
            @Bind(R.id.item_target_progress_list_child_container)
            LinearLayout mContainer;//全部的父布局
            @Bind(R.id.item_target_progress_list_child_head_card)
            TargetUserCardView mIncludeCardView;//计划列表 人 时间 计划 头布局
            @Bind(R.id.item_target_progress_list_child_tv_comment)
            TextView comment;//评论按钮
            @Bind(R.id.item_target_progress_list_child_tv_report)
            TextView report;//汇报按钮
            @Bind(R.id.item_target_progress_list_child_tv_closeReport)
            TextView closeReport;//关闭汇报按钮
            @Bind(R.id.item_target_progress_list_child_tv_plan)
            TextView tv_plan;//计划按钮
            @Bind(R.id.item_target_progress_list_child_comment_list)
            MeasureListView comment_list;//评论列表

            List<TargetProgressBean.TargetReportItem> comm_data;//评论列表数据
            TargetPrgCommAdapter adapter;//评论列表适配器

            public ChildHolder(Context context, View view) {
                ButterKnife.bind(this, view);
                comm_data = new ArrayList<TargetProgressBean.TargetReportItem>();
                // The adapter is handed comm_data itself, and ArrayAdapter keeps that list, which
                // is why getChildView refills it instead of assigning a new one.
                adapter = new TargetPrgCommAdapter(context, comm_data);
                comment_list.setAdapter(adapter);
            }
        }
    }

    /**
     * ListView 评论地步列表适配器
     */
    protected class TargetPrgCommAdapter extends ArrayAdapter<TargetProgressBean.TargetReportItem> {
        private Context context;

        public TargetPrgCommAdapter(Context context, List<TargetProgressBean.TargetReportItem> shortComments) {
            // The simple_list_item_1 resource only satisfies the ArrayAdapter constructor; getView
            // always inflates item_target_progress_comment_list_item.
            super(context, android.R.layout.simple_list_item_1, shortComments);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // The parent is passed for layout params but the row is not attached, which
                // ListView requires.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_target_progress_comment_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            TargetProgressBean.TargetReportItem data = getItem(position);
            if (data != null) {
                //计算时间
                holder.dateTime_Commentator.setText(DateFormatUtils.getTimeSinceNow(data.CreateDate));
                //设置头像
                GlideUtils.getInstance()
                        .loadUserCircularIcon(getActivity(),
                                DbUtils.query_UserUrl_By_UserSign(companyId, data.UserSign),
                                holder.imageViewIcon);
                //显示评论者的姓名
                holder.mCommentatorName.setText(data.UserName);
                //===============================================================
                holder.rlParent.setTag(R.id.target_progress_list_comment_position, position);
                // The row stores only the comment position. The group and child positions are read
                // from the ancestor that getChildView tagged.
                holder.mCommentatorName.setTag(R.id.target_progress_list_comment_position, position);
                holder.mCommentContent.setTag(R.id.target_progress_list_comment_position, position);
                holder.rlParent.setOnClickListener(TargetProgressFragment.this);
                holder.mCommentatorName.setOnClickListener(TargetProgressFragment.this);
                holder.mCommentContent.setOnClickListener(TargetProgressFragment.this);
                // A long press copies the Remark through commentLongClickListener.
                holder.mCommentContent.setOnLongClickListener(commentLongClickListener);
                //显示出评论内容
                holder.mCommentContent.setText("");
                // The text is cleared first so a recycled row never keeps the previous item's
                // text. Code 0 marks a comment: plain text, optionally led by the clickable reply
                // span, then the Remark passed through the emoticon filter. Any other Code is a
                // report, shown bold with its Remark.
                if (data.Code == 0) {
                    holder.mCommentContent.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // shouldSendComment sends BaseUserSign 0 for a top-level comment, and such
                    // rows get no reply prefix.
                    if (data.BaseUserSign != 0) {
                        holder.mCommentContent.setText(getReplyUserSpan(data));
                    }
                    ReplyCommonUtils.spannableEmoticonFilter(holder.mCommentContent, null, data.Remark, false);
                } else {
                    holder.mCommentContent.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    if (!TextUtils.isEmpty(data.Remark)) {
                        holder.mCommentContent.setText(data.Remark);
                    } else {
                        holder.mCommentContent.setText("");
                    }
                }
            }
            return convertView;
        }

        /**
         * Unknown calcType values keep the quantity string, the same as 1.
         */
        private String getCalcType() {
            String mCalcType = getString(R.string.quantity);
            switch (calcType) {
                case 1:
                    mCalcType = getString(R.string.quantity);
                    break;
                case 2:
                    mCalcType = getString(R.string.progress);
                    break;
                case 3:
                    mCalcType = getString(R.string.money);
                    break;
                default:
                    break;
            }
            return mCalcType;
        }


        protected class ViewHolder {
            @Bind(R.id.item_target_progress_comment_list_item_commentator_name)
            TextView mCommentatorName;//评论者姓名
            @Bind(R.id.item_target_progress_comment_list_item_comm_content)
            TextView mCommentContent;//评论内容
            @Bind(R.id.item_target_progress_comment_list_item__dateTime_Commentator)
            TextView dateTime_Commentator;//评论时间
            @Bind(R.id.item_target_progress_comment_list_item_imageViewIcon)
            ImageView imageViewIcon;//评论者的头像
            @Bind(R.id.item_target_progress_comment_list_item_comm_layout)
            RelativeLayout rlParent;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                // The span from getReplyUserSpan can be tapped only with a link movement method
                // set, because a plain TextView does not dispatch clicks to a ClickableSpan.
                mCommentContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * 长按评论内容时复制内容
     */
    View.OnLongClickListener commentLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            switch (view.getId()) {
                case R.id.item_target_progress_comment_list_item_comm_content:
                    // Walks three parents up from the content view to the ancestor that holds the
                    // group and child tags, so a change in the comment row's nesting depth breaks
                    // these casts. The positions also overwrite commentHolder, so a send that
                    // follows replies to this comment.
                    commentHolder.groupPosition = (Integer) ((View) view.getParent().getParent().getParent()).getTag(R.id.target_progress_list_group_position);
                    commentHolder.childPosition = (Integer) ((View) view.getParent().getParent().getParent()).getTag(R.id.target_progress_list_child_position);
                    commentHolder.commentPosition = (Integer) view.getTag(R.id.target_progress_list_comment_position);
                    TargetProgressBean.TargetReportItem reportItem = getReportItem(commentHolder.groupPosition, commentHolder.childPosition, commentHolder.commentPosition);
                    CopyUtils.CopyContent(getActivity(), reportItem.Remark);
                    break;
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    };


    @Override
    public void onClick(View view) {
        // The container and the plan button both open the plan detail. The three comment-row
        // targets map to comment types: 1 is the row's comment button, 2 the comment text and 3
        // the whole comment item.
        switch (view.getId()) {
            case R.id.item_target_progress_chart_head_tv_tag4://未完成任务
                shouldOpenUnFinish();
                break;
            case R.id.item_target_progress_list_child_container://整个计划 区域
                shouldOpenPlanDetail(view);
                break;
            case R.id.item_target_progress_list_child_tv_plan://打开计划
                shouldOpenPlanDetail(view);
                break;
            case R.id.item_target_progress_list_child_tv_report://汇报
                shouldOpenReport(view);
                break;
            case R.id.item_target_progress_list_child_tv_closeReport://结束计划
                shouldCloseReport(view);
                break;
            case R.id.item_target_progress_list_child_tv_comment://点击评论
                shouldOpenComment(view, 1);
                break;
            case R.id.item_target_progress_comment_list_item_commentator_name://评论 用户名
                shouldOpenUserCenter(view);
                break;
            case R.id.item_target_progress_comment_list_item_comm_content://评论 条目内容
                shouldOpenComment(view, 2);
                break;
            case R.id.item_target_progress_comment_list_item_comm_layout://评论 整个条目
                shouldOpenComment(view, 3);
                break;
        }
    }

    /**
     * 根据指定位置获取汇报列表对应的数据单元
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private TargetProgressBean getProgressListItem(int groupPosition, int childPosition) {
        // Reads through the adapter, which holds the same groupList and childMap this fragment
        // fills.
        return progressAdapter.getChild(groupPosition, childPosition);
    }

    /**
     * 根据指定位置获取汇报详情对应的数据单元
     *
     * @param groupPosition
     * @param childPosition
     * @param commonPosition
     * @return
     */
    private TargetProgressBean.TargetReportItem getReportItem(int groupPosition, int childPosition, int commonPosition) {
        TargetProgressBean progressListItem = getProgressListItem(groupPosition, childPosition);
        // Returns null when the task is missing, has no ReportDetail, or commonPosition is past
        // the end; e.g. 3 entries accept 0 to 2. Callers skip this lookup for commentPosition -1.
        return (progressListItem != null
                && progressListItem.ReportDetail != null
                && progressListItem.ReportDetail.size() > 0
                && progressListItem.ReportDetail.size() - 1 >= commonPosition)
                ? progressListItem.ReportDetail.get(commonPosition) : null;
    }

    //====================== 逻辑操作 ===================================

    /**
     * 去未完成任务页面
     */
    private void shouldOpenUnFinish() {
        Bundle bundle = new Bundle();
        // Only the bundle carries filterType2 = 1; this fragment keeps its own value so that
        // resultRefresh still reloads it.
        int unFinishType = 1;
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("bundle_target_project_id", projectId);
        bundle.putInt("bundle_target_progress_filter1", filterType1);
        bundle.putInt("bundle_target_progress_filter2", unFinishType);
        bundle.putInt("bundle_target_project_calctype", calcType);
        StartUtils.Go(getActivity(), bundle, 139);
    }


    /**
     * 打开计划列表
     *
     * @param view 按钮控件
     */
    private void shouldOpenPlanDetail(View view) {
        Bundle bundle = new Bundle();
        // The positions and count come from the tags set in getChildView; a view without them
        // fails the int unboxing here.
        int childPosition = (int) view.getTag(R.id.target_progress_list_child_position);
        int groupPosition = (int) view.getTag(R.id.target_progress_list_group_position);
        planHolder.groupName = groupList.get(groupPosition);
        planHolder.count = (int) view.getTag(R.id.target_progress_list_item_count);
        TargetProgressBean childPrgBean = getProgressListItem(groupPosition, childPosition);
        // planHolder goes to the plan screen as a Serializable. Its groupName and eventTag (the
        // task Code) are what resultRefreshPlanCount later matches on.
        planHolder.eventTag = childPrgBean.Code;
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("bundle_user_sign", childPrgBean.UserSign);
        bundle.putLong("bundle_target_project_id", projectId);
        bundle.putLong("bundle_target_task_id", childPrgBean.Code);
        bundle.putSerializable("bundle_target_progress_plan_holder_bean", planHolder);
        StartUtils.Go(getActivity(), bundle, 136);
    }

    /**
     * 汇报按钮
     *
     * @param view
     */
    private void shouldOpenReport(View view) {
        Bundle bundle = new Bundle();
        reportHolder.childPosition = (int) view.getTag(R.id.target_progress_list_child_position);
        reportHolder.groupPosition = (int) view.getTag(R.id.target_progress_list_group_position);
        bundle.putInt("bundle_company_id", companyId);
        bundle.putSerializable("bundle_target_plan_progress_bean", getProgressListItem(reportHolder.groupPosition, reportHolder.childPosition));
        // Request code 101 brings the result back through onActivityResult, which reloads the list
        // instead of patching the item at the stored positions.
        StartUtils.GoForResult(this, bundle, 137, 101);
    }

    /**
     * 结束汇报按钮
     *
     * @param view
     */
    private void shouldCloseReport(View view) {
        // The positions go to reportHolder so that requestColseReport's success handler marks the
        // same item closed.
        reportHolder.childPosition = (int) view.getTag(R.id.target_progress_list_child_position);
        reportHolder.groupPosition = (int) view.getTag(R.id.target_progress_list_group_position);
        TargetProgressBean child = getProgressListItem(reportHolder.groupPosition, reportHolder.childPosition);
        requestColseReport(child.Code);
    }

    /**
     * 逻辑 - 打开评论
     * 评论分3种类型 1是SubTask列表的评论数量处 的评论
     * 2是 评论集合中 的评论
     * 3是 汇报内容下的 的评论
     *
     * @param view
     * @param backType
     */
    private void shouldOpenComment(View view, int backType) {
        switch (backType) {
            case 1:
                commentHolder.childPosition = (int) view.getTag(R.id.target_progress_list_child_position);
                commentHolder.groupPosition = (int) view.getTag(R.id.target_progress_list_group_position);
                // -1 marks a comment on the task itself; shouldSendComment then sends no base
                // comment.
                commentHolder.commentPosition = -1;
                break;
            case 2:
                // The content view sits three levels below the tagged ancestor and rlParent two
                // levels below it, matching the nesting of the comment row layout.
                commentHolder.childPosition = (int) ((View) view.getParent().getParent().getParent()).getTag(R.id.target_progress_list_child_position);
                commentHolder.groupPosition = (int) ((View) view.getParent().getParent().getParent()).getTag(R.id.target_progress_list_group_position);
                commentHolder.commentPosition = (int) view.getTag(R.id.target_progress_list_comment_position);
                break;
            case 3:
                commentHolder.childPosition = (int) ((View) view.getParent().getParent()).getTag(R.id.target_progress_list_child_position);
                commentHolder.groupPosition = (int) ((View) view.getParent().getParent()).getTag(R.id.target_progress_list_group_position);
                commentHolder.commentPosition = (int) view.getTag(R.id.target_progress_list_comment_position);
                break;
        }
        TargetProgressBean progressBean = getProgressListItem(commentHolder.groupPosition, commentHolder.childPosition);
        // Tapping one's own comment or report offers to delete it; tapping anyone else's opens the
        // input as a reply to them.
        if (commentHolder.commentPosition != -1) {
            TargetProgressBean.TargetReportItem commentItem = getReportItem(commentHolder.groupPosition, commentHolder.childPosition, commentHolder.commentPosition);
            if (commentItem.UserSign == UserConfig.getInstance().getUserSign()) {
                // Passes the item's Code, which shouldDeleteComment treats as a comment when 0 and
                // as a report otherwise.
                shouldDeleteComment(commentItem.Code);
            } else {
                popInputManager.show();
                if (popInputManager.getReplyEtChat() != null) {
                    popInputManager.getReplyEtChat().setHint(getString(R.string.reply) + commentItem.UserName);
                }
            }
        } else {
            popInputManager.show();
            if (popInputManager.getReplyEtChat() != null) {
                popInputManager.getReplyEtChat().setHint(getString(R.string.reply) + progressBean.UserName);
            }
        }
    }

    /**
     * at界面返回事件
     */
    protected void shouldSelectAtUser() {
        // Loads the selection saved by the picker into the input's selectLinkResult.
        popInputLayout.selectLinkResult.setEntity(DbUtils.query_CommonSelect());
        if (popInputLayout.selectLinkResult.checkedAllUsers != null && popInputLayout.selectLinkResult.checkedAllUsers.size() > 0) {
            // Selected users are appended to atUsers, which is cleared after a comment is sent
            // successfully.
            atUsers.addAll(BeanToBean.TUserToATUser(popInputLayout.selectLinkResult));
            for (UserT user : popInputLayout.selectLinkResult.checkedAllUsers) {
                // Each selected user is appended to the reply text as @ followed by the user name.
                popInputManager.getReplyEtChat().append("@" + user.UserName);
            }
        }
        // After 300 ms, on a new Handler of the current thread, @ selection is armed again with
        // request code 1005 and the input reopens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popInputManager.setAtinit(false, companyId, TargetProgressFragment.this, 1005);//添加@功能
                popInputManager.show();
            }
        }, 300);
    }

    /**
     * 删除评论
     *
     * @param commentType 0评论 其他为汇报
     */
    private void shouldDeleteComment(final long commentType) {
        // The % in the you_should_delete_this string is replaced by the comment or report word,
        // chosen by commentType.
        String content = getString(R.string.you_should_delete_this).replace("%", commentType == 0 ? getString(R.string.comment) : getString(R.string.report));
        DialogUtils.get().showTipsDialog(getActivity(), content, new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // The item is looked up again from commentHolder when the user confirms, so it
                // reflects the positions stored at that moment.
                TargetProgressBean.TargetReportItem commentItem = getReportItem(commentHolder.groupPosition, commentHolder.childPosition, commentHolder.commentPosition);
                if (commentType == 0) {
                    // Comments are deleted with report code 0, while reports pass their own Code;
                    // both requests use the same endpoint.
                    requestDeleteComment(commentItem.TaskCode, commentItem.CommentCode, 0);
                } else {
                    requestDeleteReport(commentItem.TaskCode, commentItem.CommentCode, commentItem.Code);
                }
            }
        });
    }

    /**
     * 打开用户个人信息界面
     *
     * @param view
     */
    private void shouldOpenUserCenter(View view) {
        // Same three-level walk as comment type 2, and it also overwrites commentHolder.
        commentHolder.childPosition = (int) ((View) view.getParent().getParent().getParent()).getTag(R.id.target_progress_list_child_position);
        commentHolder.groupPosition = (int) ((View) view.getParent().getParent().getParent()).getTag(R.id.target_progress_list_group_position);
        commentHolder.commentPosition = (int) view.getTag(R.id.target_progress_list_comment_position);
        TargetProgressBean.TargetReportItem commentItem = getReportItem(commentHolder.groupPosition, commentHolder.childPosition, commentHolder.commentPosition);
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_user_sign", commentItem.UserSign);
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
        // Opens the user page with code 671, the same destination the reply-name span uses.
        StartUtils.Go(getActivity(), bundle, 671);
    }

    /**
     * 打开输入窗口发表评论
     *
     * @param sendStr 发表的内容
     */
    private void shouldSendComment(String sendStr) {
        OACommentBean bean = new OACommentBean();
        // The target task comes from commentHolder, which the last comment click, long press or
        // user-name tap set.
        TargetProgressBean progressBean = getProgressListItem(commentHolder.groupPosition, commentHolder.childPosition);
        if (commentHolder.commentPosition != -1) {
            TargetProgressBean.TargetReportItem commentItem = getReportItem(commentHolder.groupPosition, commentHolder.childPosition, commentHolder.commentPosition);
            // A reply carries the base comment's CommentCode narrowed to int, together with that
            // comment's author.
            bean.BaseCode = (int) commentItem.CommentCode;
            bean.BaseUserSign = commentItem.UserSign;
            bean.BaseUserName = commentItem.UserName;
        } else {
            bean.BaseCode = 0;
            bean.BaseUserSign = 0;
            bean.BaseUserName = "";
        }
        bean.Content = sendStr;
        bean.OrderCreateUser = progressBean.UserSign;
        bean.DocEntry = progressBean.Code;
        bean.UserSign = UserConfig.getInstance().getUserSign();
        bean.UserName = UserConfig.getInstance().getUserName();
        bean.CreateDate = DateFormatUtils.getCurUTCDate();
        bean.DeviceName = UserConfig.getInstance().getDeviceName();
        bean.DeviceType = UserConfig.getInstance().getDeviceType(getActivity());
        // Order type 20 goes in the body, and requestSendComment passes it again as a URL
        // argument.
        bean.OrderType = 20;
        // The list itself is attached, not a copy; requestSendComment clears it after a successful
        // send.
        bean.At = atUsers;
        requestSendComment(bean);
    }

    //========================================== 逻辑操作 （提取） ==============================================

    /**
     * 获得 回复内容的Span
     *
     * @param data
     * @return
     */
    private SpannableString getReplyUserSpan(final TargetProgressBean.TargetReportItem data) {
        StringBuilder spanStr = new StringBuilder();
        spanStr.append(getString(R.string.reply) + data.BaseUserName + ":");
        SpannableString span = new SpannableString(spanStr);
        // The text is the reply string, the name and a colon. The clickable span runs from offset
        // 2 to 2 + name length, which covers the name when the reply string is two characters; for
        // a three-character name that is [2, 5), leaving the colon plain. Tapping it opens the
        // user page for BaseUserSign.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putLong("bundle_user_sign", data.BaseUserSign);
                bundle.putInt("bundle_company_id", companyId);
                bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                StartUtils.Go(getActivity(), bundle, 671);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the name in the common blue without an underline.
                ds.setColor(getResources().getColor(R.color.common_style_blue));
                ds.setUnderlineText(false);
            }
        }, 2, data.BaseUserName.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * 下载SubTask列表
     *
     * @param utcTime
     */
    private void requestProgressData(String utcTime) {
        // Every response or failure path below closes this dialog.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The flag is captured into append and cleared now, so only this request's own response
        // can append.
        final boolean append = isLoadMore;
        isLoadMore = false;
        TargetProgress_Net.Request request = new TargetProgress_Net.Request();
        request.ID = projectId;
        request.FilterDate = utcTime;
        request.Filter1 = filterType1;
        request.Filter2 = filterType2;
        NetTargetControl.POST_SUBTASK_LIST(companyId, projectId, request, new Callback<TargetProgress_Net.Response>() {
            @Override
            public void onResponse(Call<TargetProgress_Net.Response> call, Response<TargetProgress_Net.Response> response) {
                DialogUtils.get().closeLoadDialog();
                // listView is null once the views have been unbound after the request was sent,
                // and nothing is touched then.
                if (listView == null) {
                    return;
                }
                TargetProgress_Net.Response result = response.body();
                if (result != null) {
                    // Stops the pull indicator with the response code; -1 is passed when there is
                    // no body or the call failed.
                    RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
                    LogUtils.Solterel("返回数据:\n", result);
                    if (result.Code == 0) {
                        if (result.Result != null) {
                            // ReadOver 0 means more pages exist and enables pull-up loading; any
                            // other value disables it.
                            if (result.Result.ReadOver == 0) {
                                listView.setIsCanLoad(true);
                            } else {
                                listView.setIsCanLoad(false);
                            }
                            // Restores the captured flag just before setListViewData consumes it.
                            // The null-Result and error paths leave it false, so the next load
                            // starts fresh.
                            isLoadMore = append;
                            setListViewData(result.Result);
                        } else {
                            setListViewData(null);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                } else {
                    RefreshLayoutUtils.refreshRecover(refreshLayout, -1);
                }
            }

            @Override
            public void onFailure(Call<TargetProgress_Net.Response> call, Throwable t) {
                //如果返回出错时需要刷新界面
                RefreshLayoutUtils.refreshRecover(refreshLayout, -1);
                DialogUtils.get().closeLoadDialog();
            }
        });
    }


    //========================================== 通信操作 （发送评论 删除 或 结束汇报） ==============================================

    /**
     * 发送评论
     *
     * @param bean
     */
    private void requestSendComment(OACommentBean bean) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The path template, company, DocEntry and orderType are passed with the request, and bean
        // is the comment body.
        NetOAControl.POST_OA_COMMENT("api/oa/v1/Comment/{sessionKey}/{companyID}/{docEntry}/{orderType}/{timeStamp}/{token}", companyId, bean.DocEntry, bean.OrderType, bean, new Callback<OACommend.Response>() {
            @Override
            public void onResponse(Call<OACommend.Response> call, Response<OACommend.Response> response) {
                DialogUtils.get().closeLoadDialog();
                OACommend.Response result = response.body();
                LogUtils.I("SAP", "评论返回：\n" + GsonUtils.getFillInstance().toJson(result));
                // On success the @ list and the input are cleared. After 600 ms the detail
                // subclass runs resultReport, and every other instance reloads from the current
                // date.
                if (result != null && result.Code == 0) {
                    atUsers.clear();
                    popInputLayout.getEtChat().setText("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TargetProgressFragment.this instanceof TargetProgressDetailFragment) {
                                resultReport();
                            } else {
                                requestProgressData(DateFormatUtils.getCurUTCDate());
                            }
                        }
                    }, 600);
                } else {
                    // Failures are posted to handler as what -1, which closes the dialog and
                    // toasts the message, falling back to send_error when there is no body.
                    Message msg = new Message();
                    msg.what = -1;
                    msg.obj = result == null ? getString(R.string.send_error) : result.Msg;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Call<OACommend.Response> call, Throwable t) {
                Message msg = new Message();
                msg.what = -1;
                msg.obj = getString(R.string.send_error);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param subTaskCode
     * @param commentCode
     * @param reportCode
     */
    private void requestDeleteComment(final long subTaskCode, final long commentCode, final long reportCode) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetTargetControl.DELETE_SUBTASK_REPORT(companyId, projectId, subTaskCode, commentCode, reportCode, new Callback<TargetProgressReportDel_Net.Response>() {
            @Override
            public void onResponse(Call<TargetProgressReportDel_Net.Response> call, Response<TargetProgressReportDel_Net.Response> response) {
                // When isDestroy is set the callback returns before touching the dialog or views.
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                TargetProgressReportDel_Net.Response result = response.body();
                LogUtils.Solterel("返回数据:\n", result);
                if (result != null && result.Code == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
                    TargetProgressBean progressListItem = getProgressListItem(commentHolder.groupPosition, commentHolder.childPosition);
                    // Removes the entry at commentHolder.commentPosition locally and lowers
                    // CommentCount by one, never below 0, instead of reloading; e.g. a count of 0
                    // stays 0.
                    progressListItem.ReportDetail.remove(commentHolder.commentPosition);
                    if (progressListItem.CommentCount <= 0) {
                        progressListItem.CommentCount = 0;
                    } else {
                        progressListItem.CommentCount--;
                    }
                    progressAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.delete_error));
                }
            }

            @Override
            public void onFailure(Call<TargetProgressReportDel_Net.Response> call, Throwable t) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.delete_error));
            }
        });
    }

    /**
     * 删除报告(这个接口路由和删除评论是一个)
     *
     * @param subTaskCode
     * @param commentCode
     * @param reportCode
     */
    private void requestDeleteReport(final long subTaskCode, final long commentCode, final long reportCode) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetTargetControl.DELETE_SUBTASK_REPORT(companyId, projectId, subTaskCode, commentCode, reportCode, new Callback<TargetProgressReportDel_Net.Response>() {
            @Override
            public void onResponse(Call<TargetProgressReportDel_Net.Response> call, Response<TargetProgressReportDel_Net.Response> response) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                TargetProgressReportDel_Net.Response result = response.body();
                LogUtils.Solterel("返回数据:\n", result);
                if (result != null && result.Code == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
                    TargetProgressBean progressListItem = getProgressListItem(commentHolder.groupPosition, commentHolder.childPosition);
                    // Same local removal as for comments, but ReportCount is lowered by one, never
                    // below 0.
                    progressListItem.ReportDetail.remove(commentHolder.commentPosition);
                    if (progressListItem.ReportCount <= 0) {
                        progressListItem.ReportCount = 0;
                    } else {
                        progressListItem.ReportCount--;
                    }
                    progressAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.delete_error));
                }
            }

            @Override
            public void onFailure(Call<TargetProgressReportDel_Net.Response> call, Throwable t) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.delete_error));
            }
        });
    }

    /**
     * 关闭汇报
     *
     * @param subTaskCode
     */
    private void requestColseReport(final long subTaskCode) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetTargetControl.POST_SUBTASK_MODIFY_STATUS(companyId, projectId, subTaskCode, new Callback<TargetProgressReportClose_Net.Response>() {
            @Override
            public void onResponse(Call<TargetProgressReportClose_Net.Response> call, Response<TargetProgressReportClose_Net.Response> response) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                TargetProgressReportClose_Net.Response result = response.body();
                LogUtils.Solterel("返回数据:\n", result);
                if (result != null && result.Code == 0) {
                    //修改数据,只修改数据 直接通知适配器刷新
                    getProgressListItem(reportHolder.groupPosition, reportHolder.childPosition).Status = 2;
                    ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
                    progressAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.editor_error));
                }
            }

            @Override
            public void onFailure(Call<TargetProgressReportClose_Net.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.editor_error));
            }
        });
    }

    //=========================================== 事件回调（进入计划后） ===============================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRefreshPlanCount(TargetProgressPlanCountEvent result) {
        // Runs on the main thread for each posted TargetProgressPlanCountEvent while this fragment
        // is registered. groupName finds the date group, eventTag matches the task Code, and count
        // becomes that task's PlanCount; every matching task in the group is updated.
        LogUtils.Solterel("返回数据:\n", result);
        if (childMap == null || !childMap.containsKey(result.groupName)) {
            return;
        }
        List<TargetProgressBean> targetProgressBeen = childMap.get(result.groupName);
        if (targetProgressBeen == null) {
            return;
        }
        for (TargetProgressBean tempBean : targetProgressBeen) {
            if (tempBean != null && tempBean.Code == result.eventTag) {
                tempBean.PlanCount = result.count;
                // The shared planHolder's tag is reset once a match has been applied.
                planHolder.eventTag = 0;
                progressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 汇报提交成功后 刷新界面
     */
    public void resultReportPost() {
        // Reached from onActivityResult code 101 for instances other than
        // TargetProgressDetailFragment; it reloads from the current date.
        LogUtils.Solterel("汇报成功 刷新界面");
        requestProgressData(DateFormatUtils.getCurUTCDate());
    }

    /**
     * 汇报或评论成功后 由子类实现的刷新
     */
    protected void resultReport() {

    }

    /**
     * 在从未完成任务的界面返回时 刷新界面执行的方法
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRefresh(TargetProgressRefreshEvent result) {
        // Only the main list (filterType2 0) reloads. The unfinished-task instance that posts this
        // event in reset ignores it.
        if (filterType2 == 0) {
            requestProgressData(DateFormatUtils.getCurUTCDate());
        }
    }
}
