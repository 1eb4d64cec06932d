/*
 * Shows one node of a target plan as a header card, either a top-level solution or a target
 * beneath it, lists that node's children, and lets the user split it further, open nodes, or
 * delete them. Intent extras fill companyId, projectID, nodeCode and the look-up flag. initUI
 * registers for EventBus and calls requestNodes. The reply, matched by the timestamp kept in
 * eventTag, fills solutionBean, the card and the adapter. That eventTag is shared by all three
 * request and reply pairs, and 0 means nothing is pending. Taps and long presses either build a
 * Bundle and open another screen through StartUtils, or send a delete request.
 */
package com.selrador.mobile.frame.activity.target;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.target.targetbar.RangeSeekBar;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.TargetBaseBean;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplit_Net;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplitProjectActivity extends BaseActivity {
    /**
     * Holds this activity so that listener callbacks can pass it to dialogs and to StartUtils.
     */
    private Context mContext;
    @Bind(R.id.activity_target_split_pullToRefreshLayout)
    PullToRefreshLayout refreshLayout; //刷新Layout
    @Bind(R.id.activity_target_split_pullableListView)
    PullableListView listView; //分解项ListView
    @Bind(R.id.activity_target_split_title_view)
    CommonTitleView titleView;
    @Bind(R.id.activity_target_split_btn_layout)
    LinearLayout llSplit;

    /**
     * The card views below stay hidden until updateCard fills them from solutionBean after a
     * successful load.
     */
    @Bind(R.id.item_target_split_card_layout_ll_project_card)
    LinearLayout llCardLayout;
    @Bind(R.id.item_target_split_card_layout_target_pic)
    ImageView imgCardCaptionType;
    @Bind(R.id.item_target_split_card_layout_target_main_caption)
    TextView target_plan;
    @Bind(R.id.item_target_split_card_layout_target_date)
    TextView target_date;
    @Bind(R.id.item_target_split_card_layout_target)
    TextView target;
    @Bind(R.id.item_target_split_card_layout_target_caption1)
    TextView target_caption1;

    @Bind(R.id.item_target_split_card_layout_target_cut_title)
    ImageView target_cut_title;
    @Bind(R.id.item_target_split_card_layout_target_cut)
    TextView target_cut;//已分解/已完成
    @Bind(R.id.item_target_split_card_layout_target_create)
    TextView target_create;
    @Bind(R.id.item_target_split_card_layout_img_hasNext)
    ImageView img_hasNext;
    @Bind(R.id.item_target_split_card_layout_tv_closeQty)
    TextView tv_closeQty;
    @Bind(R.id.item_target_split_card_layout_tv_category)
    TextView tv_category;
    @Bind(R.id.item_target_split_card_layout_tv_type)
    TextView tv_type;
    @Bind(R.id.item_target_split_card_layout_tv_responsibleUser)
    TextView tv_responsibleUser;
    @Bind(R.id.item_target_split_card_layout_tv_executor)
    TextView tv_executor;
    @Bind(R.id.item_target_split_card_layout_tv_planto)
    TextView tv_planTo;
    @Bind(R.id.item_target_split_card_layout_tv_remake)
    TextView tv_remake;
    @Bind(R.id.item_target_split_card_layout_ll_split_status)
    LinearLayout ll_status;
    @Bind(R.id.item_target_split_card_layout_ll_status2)
    LinearLayout ll_status2;
    @Bind(R.id.item_target_split_card_layout_img_status2)
    ImageView img_status2;
    @Bind(R.id.item_target_split_card_layout_tv_status2)
    TextView tv_status2;
    @Bind(R.id.item_target_split_card_layout_tv_target_type)
    TextView tvTargetType;
    @Bind(R.id.item_target_split_card_layout_seek_bar)
    RangeSeekBar seekBar;

    private Bundle mBundle;
    /**
     * Sent with every request, and used to look up user names in the local database.
     */
    private int companyId;
    private int activityIndex; //方案0，目标1，根据index显示相对应的titleStr
    /**
     * Becomes true only in updateViews, after the first successful load, so onResume does not send
     * a second request while the first is still pending.
     */
    private boolean isFirstLoad;//用于onResume方法判断，只有当不是第一次进入时才重新请求数据
    /**
     * Taken from the intent, and forwarded only by lookTarget when the screen is not in look-up
     * mode. Every other screen launch sends solutionBean.DateType instead.
     */
    protected int dateType;
    private TargetBaseBean solutionBean;//方案对象
    /**
     * Starts as an empty list handed to the adapter. updateNodes later replaces it with
     * solutionBean.Nodes itself, so removing a row also removes it from the bean's list.
     */
    private List<TargetBaseBean> nodeList;//列表对象集合

    private SplitAdapter splitAdapter;
    /**
     * Timestamp of the request currently in flight. Each reply handler compares it with the
     * reply's tag and drops replies that do not match, and it is reset to 0 once a reply is
     * handled.
     */
    private long eventTag;
    private long projectID;
    private boolean isLookUp; //判断是否是查看
    /**
     * Which node of the project to load. It is 0 for the top-level solution, or the child's code
     * when this screen was opened for a target.
     */
    private long nodeCode;

    @Override
    protected Activity getActivity() {
        return SplitProjectActivity.this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_target_split;
    }

    /**
     * The order matters here. The bundle is read first because the title and the adapter depend on
     * activityIndex and isLookUp. The adapter must exist before requestNodes, because the reply
     * writes into it. Registering for EventBus before the request is sent ensures the reply can be
     * delivered.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        getBundleData();
        initTitle();
        initViews();
        requestNodes();
    }


    @Override
    protected void onResume() {
        // Coming back from a create screen or a child screen therefore refetches the node, so new
        // or changed splits appear.
        if (isFirstLoad) { //only reload once the data has been loaded before
            requestNodes();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in initUI. Without this, EventBus would keep
        // delivering replies to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*********************************************************************************************/
    /******************************************Bundle*********************************************/
    /*********************************************************************************************/
    private void getBundleData() {
        // nodeList is created even when there are no extras, because initRefreshLayout hands it to
        // the adapter. Missing extras leave the ints and longs at 0 and the flags false, which
        // means solution mode for the top-level node.
        mBundle = getIntent().getExtras();
        nodeList = new ArrayList<>();
        if (mBundle != null) {
            companyId = mBundle.getInt("bundle_company_id");
            activityIndex = mBundle.getInt("bundle_target_split_index", 0);
            projectID = mBundle.getLong("bundle_target_project_id");
            isLookUp = mBundle.getBoolean("bundle_target_split_is_lookup", false);//false表示不是查阅
            dateType = mBundle.getInt("bundle_target_split_date_type", 0);// 0是默认
            // For any activityIndex other than 0 or 1, nodeCode keeps its default of 0.
            switch (activityIndex) {
                case 0://方案
                    nodeCode = 0;//默认最顶层方案从0开始
                    break;
                case 1://目标
                    nodeCode = mBundle.getLong("bundle_target_split_node_code");
                    break;
            }

        }
    }


    /*********************************************************************************************/
    /*****************************************ReInitTitle*****************************************/
    /*********************************************************************************************/

    private void initTitle() {
        switch (activityIndex) {
            case 0:
                titleView.setTitleStr(getString(R.string.project_));
                break;
            case 1:
                titleView.setTitleStr(getString(R.string.target));
                break;
        }
        // Look-up mode replaces the solution or target title set just above, regardless of
        // activityIndex.
        if (isLookUp) {
            titleView.setTitleStr(getString(R.string.look_up));
        }
    }


    /*********************************************************************************************/
    /*******************************************ViewMethod****************************************/
    /*********************************************************************************************/

    private void initViews() {
        initHeadCardView();
        initRefreshLayout();
    }

    private void initHeadCardView() {
        llCardLayout.setVisibility(View.GONE);//请求有了数据再显示
        longClickCard();
    }

    /**
     * inital RefreshView
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestNodes();
            }

            // This is empty because setIsCanLoad(false) below turns off pull-up loading, so only
            // pull-down refresh ever reaches requestNodes.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // The adapter gets the same list object as nodeList, plus isLookUp and activityIndex, and
        // is built before any data has loaded.
        splitAdapter = new SplitAdapter(SplitProjectActivity.this, isLookUp, activityIndex, nodeList);
        listView.setAdapter(splitAdapter);
        listView.setIsCanLoad(false);//设置不可加载更多
        splitAdapter.setListener(new SplitAdapter.ItemViewClickListener() {
            @Override
            public void click(int position) {
                clickNodeItem(position);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A delete is offered only after data has loaded, outside look-up mode, and when
                // the current user either created the node (UserSign matches) or is a company
                // admin (IsAdmin == 1).
                if (!isLookUp && solutionBean != null && (solutionBean.UserSign == UserConfig.getInstance().getUserSign() || UserConfig.getInstance().getCompanyConfig().getIsAdmin() == 1)) {
                    DialogUtils.get().showTipsDialog(mContext, getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            longClickNodeItem(position);
                        }
                    });
                }

                return true;//拦截onItemClick事件执行
            }
        });

        // The adapter's own item-view callback and a normal row tap both go to clickNodeItem, so
        // both behave the same way.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickNodeItem(position);
            }
        });
    }




    /*********************************************************************************************/
    /*******************************************DOOMethod*****************************************/
    /*********************************************************************************************/

    /**
     * 请求下数据之后,更新界面
     */
    private void updateViews() {
        // A null bean changes nothing, so isFirstLoad stays false and onResume will not refetch.
        if (solutionBean != null) {
            updateCard();
            updateNodes();
            isFirstLoad = true;
        }

    }

    private void updateCard() {
        if (solutionBean != null) {
            // Both views are made visible again on every load, so later branches can hide llSplit
            // again in look-up mode or when splitting is finished.
            llSplit.setVisibility(View.VISIBLE);
            llCardLayout.setVisibility(View.VISIBLE);
            target_plan.setText(solutionBean.Caption);
            switch (activityIndex) {
                case 0://方案
                    target_caption1.setVisibility(View.GONE);
                    break;
                case 1://目标
                    target_caption1.setVisibility(View.VISIBLE);
                    target_caption1.setText("方案名称：" + solutionBean.Caption1);
                    break;
            }

            target_date.setText("日期：" + DateFormatUtils.translateUTCToDate(solutionBean.StartDate, "yyyy.MM.dd") + "-" + DateFormatUtils.translateUTCToDate(solutionBean.EndDate, "yyyy.MM.dd"));
            StringBuffer targetStr = new StringBuffer();

            // For example, DateType 3 with UnitQtyStr "100件" gives "月目标：100件". A DateType outside
            // 1 to 5 leaves only "目标：" followed by the quantity.
            switch (solutionBean.DateType) {
                case 1:// 1年 2季 3月 4周 5日
                    targetStr.append("年");
                    break;
                case 2:
                    targetStr.append("季");
                    break;
                case 3:
                    targetStr.append("月");
                    break;
                case 4:
                    targetStr.append("周");
                    break;
                case 5:
                    targetStr.append("日");
                    break;
            }

            targetStr.append("目标：");
            targetStr.append(solutionBean.UnitQtyStr);
            target.setText(targetStr.toString());
            // Look-up mode shows progress instead of split controls: the view status, the
            // completed quantity, a responsible user for targets, and a read-only seek bar.
            if (isLookUp) {
                llSplit.setVisibility(View.GONE);
                img_hasNext.setVisibility(View.INVISIBLE);
                ll_status2.setVisibility(View.VISIBLE);
                // ViewStatus 0 means unfinished, 3 means lost and unfinished, 1 means finished and
                // 2 means closed. Any other value leaves the status image and text as they were
                // before.
                if (solutionBean.ViewStatus == 0) {
                    img_status2.setImageResource(R.color.target_category_5);
                    tv_status2.setText(getString(R.string.unfinished));
                    tv_status2.setTextColor(getResources().getColor(R.color.target_category_5));
                } else if (solutionBean.ViewStatus == 3) {
                    img_status2.setImageResource(R.color.target_program_cut_not_finish);
                    tv_status2.setText(getString(R.string.lose_unfinished));
                    tv_status2.setTextColor(getResources().getColor(R.color.target_program_cut_not_finish));
                } else if (solutionBean.ViewStatus == 1) {
                    img_status2.setImageResource(R.color.target_program_cut_finish);
                    tv_status2.setText(getString(R.string.finished));
                    tv_status2.setTextColor(getResources().getColor(R.color.target_program_cut_finish));
                } else if (solutionBean.ViewStatus == 2) {
                    img_status2.setImageResource(R.color.common_style_gray_hint_9);
                    tv_status2.setText(getString(R.string.closed));
                    tv_status2.setTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
                }

                tv_closeQty.setVisibility(View.VISIBLE);
                tv_closeQty.setText("已完成：" + solutionBean.UnitCloseQtyStr);

                switch (activityIndex) {
                    case 1://目标
                        tv_responsibleUser.setVisibility(View.VISIBLE);
                        // The user name comes from the local database by company and user sign.
                        // When no row is found, the line is hidden instead of showing an empty
                        // name.
                        UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyId, solutionBean.ResponsibleUser);
                        if (user != null) {
                            tv_responsibleUser.setText("负责人：" + user.UserName);
                        } else {
                            tv_responsibleUser.setVisibility(View.GONE);
                        }
                        break;
                }
                // The bar is disabled so it only displays ClosePercent, and its thumb shows the
                // preformatted ClosePercentStr text.
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setEnabled(false);
                seekBar.setSelectedMaxValue(Double.valueOf(solutionBean.ClosePercent));
                seekBar.setthumbText(solutionBean.ClosePercentStr);
            } else {//非查看
                ll_status.setVisibility(View.VISIBLE);
                // SplitStatus 0 shows the amount already split next to the unfinished label.
                // SplitStatus 1 marks the node as fully split and hides the split button, since
                // nothing is left to split.
                if (solutionBean.SplitStatus == 0) {
                    target_cut_title.setImageResource(R.mipmap.program_setting_notfinished);
                    target_cut.setTextColor(getResources().getColor(R.color.target_program_cut_not_finish));
                    target_cut.setText(getString(R.string.split_unfinish) + "    已分解：" + solutionBean.UnitSplitQtyStr);
                }

                if (solutionBean.SplitStatus == 1) {
                    target_cut_title.setImageResource(R.mipmap.program_setting_finished);
                    target_cut.setTextColor(getResources().getColor(R.color.target_program_cut_finish));
                    target_cut.setText(getString(R.string.split_finish));
                    llSplit.setVisibility(View.GONE);
                }
            }

            // The badge text and colour follow activityIndex (0 for a solution, 1 for a target),
            // not the bean's own type fields.
            switch (activityIndex) {
                case 0://方案
                    tvTargetType.setText("方案");
                    tvTargetType.setBackgroundResource(R.drawable.shape_oval_target_yellow);
                    break;
                case 1://目标
                    tvTargetType.setText("目标");
                    tvTargetType.setBackgroundResource(R.drawable.shape_oval_target_red);
                    break;
            }

            StringBuffer createrStr = new StringBuffer();
            // The creator line needs the creator's name from the local database. If that user is
            // not stored locally, the whole line is hidden.
            UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyId, solutionBean.UserSign);
            if (user != null) {
                switch (activityIndex) {
                    case 0://方案
                        createrStr.append("本方案由 ");
                        break;
                    case 1://目标
                        createrStr.append("本目标由 ");
                        break;
                }
                createrStr.append(user.UserName).append(" 创建于").append(DateFormatUtils.translateUTCToDate(solutionBean.CreateDate, "yyyy.MM.dd"));
                // The text is wrapped in <u> tags and passed through Html.fromHtml, so the creator
                // line is drawn underlined.
                target_create.setText(Html.fromHtml("<u>" + createrStr.toString() + "</u>"));
            } else {
                target_create.setVisibility(View.GONE);
            }

        }
    }

    private void updateNodes() {
        // An absent or empty Nodes list becomes a fresh empty list, so the adapter drops rows left
        // over from the previous load.
        if (solutionBean.Nodes != null && solutionBean.Nodes.size() > 0) {
            nodeList = solutionBean.Nodes;
            splitAdapter.update(nodeList);
        } else {
            nodeList = new ArrayList<>();
            splitAdapter.update(nodeList);
        }
    }


    private void longClickCard() {
        llCardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same ownership or admin check as for list rows applies, and the method
                // returns true so the long press does not also count as a click.
                if (!isLookUp && solutionBean != null && (solutionBean.UserSign == UserConfig.getInstance().getUserSign() || UserConfig.getInstance().getCompanyConfig().getIsAdmin() == 1)) {
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            // When ObjType is 1 the whole project is deleted. Otherwise only this
                            // node is deleted, with isCardDelete set to true, so resultDeleteNode
                            // closes this screen afterwards.
                            if (solutionBean.ObjType == 1) {//方案
                                requestDeleteProject();
                            } else {
                                requestDeleteNode(solutionBean.ID, solutionBean.Code, true);
                            }
                        }
                    });
                }

                return true;
            }
        });
    }

    private void longClickNodeItem(int position) {
        // The user has already confirmed the delete once in the long-click dialog.
        if (nodeList.size() > 0 && nodeList.get(position) != null) {
            final TargetBaseBean wantDeleteNode = nodeList.get(position);
            // A node without children is deleted at once. A node with children gets a second
            // confirmation, whose text names a target when NodeType is 0 and a solution otherwise.
            if (wantDeleteNode.HasChild == 0) {//无子节点
                shouldDeleteNode(wantDeleteNode, position);
            } else {//有子节点
                String title = "此" + (wantDeleteNode.NodeType == 0 ? "目标" : "方案") + "已有分解,是否删除？";
                DialogUtils.get().showTipsDialog(getActivity(), title, new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        shouldDeleteNode(wantDeleteNode, position);
                    }
                });
            }
        }
    }

    /**
     * 点击列表item项
     * 目标弹出选择菜单，任务进入查看
     */
    private void clickNodeItem(int position) {
        // Only NodeType 0 and 1 do anything. A row with any other type ignores the tap.
        if (nodeList.get(position).NodeType/*{(0-目标，1-方案/任务)*/ == 0) {//目标
            shouldSelectType(position);
        } else if (nodeList.get(position).NodeType == 1) {//任务
            lookTask(projectID, nodeList.get(position).Code);
        }
    }

    /**
     * 方案查看方案，目标查看指定目标
     */
    private void clickCard() {
        // solutionBean cannot be null here, because the card stays hidden until updateCard has run
        // with a loaded bean.
        switch (activityIndex) {
            case 0://方案
                lookProject();
                break;
            case 1://目标
                lookTarget(projectID, solutionBean.Code);
                break;
        }
    }

    /**
     * 方案直接创建目标；
     * 目标无子节点时选择创建目标或任务，否则按已有子节点类型创建目标或任务
     */
    private void clickSplitBtn() {
        switch (activityIndex) {
            case 0://方案
                createSplitTarget(projectID, solutionBean);
                break;
            case 1://目标
                // Example: a target with CalcType 0 and no children skips the menu and falls
                // through to createSplitTarget, because the CalcType == 0 test below is true. Only
                // the first child's NodeType decides what kind of node is created next.
                if ((nodeList == null || nodeList.size() == 0) && solutionBean.CalcType != 0) {//无子节点
                    shouldCreateTargetOrTask();
                } else {
                    if ((nodeList.size() > 0 && nodeList.get(0).NodeType == 0) || solutionBean.CalcType == 0) {//子节点为目标
                        createSplitTarget(projectID, solutionBean);
                    } else if (nodeList.get(0).NodeType == 1) {//子节点为任务
                        createTask();
                    }
                }
                break;
        }
    }

    /**
     * 是否删除该节点
     *
     * @param wantDeleteNode 需要删除的node
     * @param position       在列表中位置信息
     */
    private void shouldDeleteNode(TargetBaseBean wantDeleteNode, int position) {
        // The row is removed at once, before the server answers. The reply then calls requestNodes
        // whether or not the delete succeeded, so a failed delete shows up again after that
        // reload.
        requestDeleteNode(wantDeleteNode.ID, wantDeleteNode.Code, false);
        nodeList.remove(position);
        splitAdapter.notifyDataSetChanged();
    }

    private void shouldSelectType(final int itemPosition) {
        // Outside look-up mode, a target row offers two choices: split further (index 0) or view
        // (index 1). In look-up mode the row opens directly for viewing.
        if (!isLookUp) {
            //is not LookUp
            MenuDialog.showMenu(mContext, "请选择", new String[]{"继续分解", "查看"}, new MenuDialog.onItemClickListener() {
                @Override
                public void click(int idx) {
                    // A negative index is ignored, so no screen is opened.
                    if (idx >= 0) {
                        switch (idx) {
                            case 0://继续分解
                                createContinueTarget(projectID, nodeList.get(itemPosition).Code);
                                break;
                            case 1://查看
                                lookTarget2(projectID, nodeList.get(itemPosition).Code);
                                break;
                        }
                    }
                }
            });
        } else {
            //is LookUp
            lookTarget3(projectID, nodeList.get(itemPosition).Code);
        }
    }

    private void shouldCreateTargetOrTask() {
        // This menu appears only when a target has no children yet, to choose whether its first
        // split creates a target or a task.
        MenuDialog.showMenu(mContext, "请选择", new String[]{"创建目标", "创建任务"}, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int idx) {
                if (idx >= 0) {
                    switch (idx) {
                        case 0://创建目标
                            createSplitTarget(projectID, solutionBean);
                            break;
                        case 1://创建任务
                            createTask();
                            break;
                    }
                }
            }
        });
    }

    // 目的为了继续创建Target
    private void createContinueTarget(long projectID, long code) {
        // The child's code goes out under the split index for targets, and no look-up flag is
        // sent, so the next screen opens that child for editing.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_split_index", 1);//1目标index
        bundle.putLong("bundle_target_project_id", projectID);
        bundle.putLong("bundle_target_split_node_code", code);
        bundle.putInt("bundle_target_split_date_type", solutionBean.DateType);
        StartUtils.GoTargetSplitActivity(mContext, bundle);
    }

    // 创建分解目标
    private void createSplitTarget(long projectID, TargetBaseBean solutionBean) {
        // The solutionBean parameter hides the field of the same name. Callers pass the field, so
        // the current node becomes the parent of what is created, and its CalcType and DateType
        // are sent along with it.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_create_fragment_index", 1);
        bundle.putLong("bundle_target_project_id", projectID);
        bundle.putInt("bundle_target_parent_calctype", solutionBean.CalcType);
        bundle.putSerializable("bundle_target_project_bean", solutionBean);
        bundle.putInt("bundle_target_split_date_type", solutionBean.DateType);
        // View type 2 is sent when splitting a solution and 3 when splitting a target.
        switch (activityIndex) {
            case 0://方案
                bundle.putInt("bundle_target_create_view_tpye", 2);
                break;
            case 1://目标
                bundle.putInt("bundle_target_create_view_tpye", 3);
                break;
        }
        StartUtils.GoTargetCreateActivity(mContext, bundle);
    }

    private void createTask() {
        // Fragment index 2 with view type 1 opens task creation under the current node, with the
        // node sent as the parent bean.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_create_view_tpye", 1);
        bundle.putInt("bundle_target_create_fragment_index", 2);
        bundle.putLong("bundle_target_project_id", projectID);
        bundle.putInt("bundle_target_split_date_type", solutionBean.DateType);
        bundle.putSerializable("bundle_target_project_bean", solutionBean);
        StartUtils.GoTargetCreateActivity(mContext, bundle);
    }

    // 从方案点进方案
    private void lookProject() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_create_view_tpye", 0);//目标或方案显示
        bundle.putInt("bundle_target_create_fragment_index", 0);//方案显示
        // This sends solutionBean.ID rather than projectID, so the screen that opens receives the
        // loaded bean's own ID.
        bundle.putLong("bundle_target_project_id", solutionBean.ID);
        if (isLookUp)
            bundle.putBoolean("bundle_target_split_is_lookup", true);
        StartUtils.GoTargetCreateActivity(mContext, bundle);
    }

    // 从目标底下点进目标（指定代码的目标）
    private void lookTarget(long projectID, long code) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_create_view_tpye", 0);//目标或方案显示
        bundle.putInt("bundle_target_create_fragment_index", 1);//目标显示
        bundle.putInt("bundle_target_parent_calctype", solutionBean.CalcType);
        bundle.putLong("bundle_target_project_id", projectID);
        bundle.putLong("bundle_target_split_node_code", code);
        // In look-up mode the bean's DateType is sent. Otherwise the dateType received in this
        // screen's own bundle is passed on.
        if (isLookUp) {
            bundle.putBoolean("bundle_target_split_is_lookup", true);
            bundle.putInt("bundle_target_split_date_type", solutionBean.DateType);
        } else
            bundle.putInt("bundle_target_split_date_type", dateType);

        StartUtils.GoTargetCreateActivity(mContext, bundle);
    }


    // 从列表项点进目标（指定代码的目标）
    private void lookTarget2(long projectID, long code) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_create_view_tpye", 0);//目标或方案显示
        bundle.putInt("bundle_target_create_fragment_index", 1);//目标显示
        bundle.putInt("bundle_target_parent_calctype", solutionBean.CalcType);
        // Unlike lookTarget, this always sends the parent node's DateType, whatever the mode.
        bundle.putInt("bundle_target_split_date_type", solutionBean.DateType);
        bundle.putLong("bundle_target_project_id", projectID);
        bundle.putLong("bundle_target_split_node_code", code);
        if (isLookUp)
            bundle.putBoolean("bundle_target_split_is_lookup", true);

        StartUtils.GoTargetCreateActivity(mContext, bundle);
    }

    /**
     * 跳转查看项目方案，目标
     */
    private void lookTarget3(long ID, long code) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_split_index", 1);//1目标index
        bundle.putInt("bundle_target_parent_calctype", solutionBean.CalcType);
        bundle.putLong("bundle_target_project_id", ID);
        bundle.putLong("bundle_target_split_node_code", code);
        bundle.putInt("bundle_target_split_date_type", solutionBean.DateType);
        // The look-up flag is always set, so the child is shown read-only.
        bundle.putBoolean("bundle_target_split_is_lookup", true);
        StartUtils.GoTargetSplitActivity(mContext, bundle);
    }

    /**
     * 查看任务
     */
    private void lookTask(long ID, long code) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_target_create_view_tpye", 0);
        bundle.putInt("bundle_target_create_fragment_index", 2);//2任务index
        bundle.putLong("bundle_target_project_id", ID);
        bundle.putLong("bundle_target_split_node_code", code);
        // The task's own code and the parent node's DateType are sent.
        bundle.putInt("bundle_target_split_date_type", solutionBean.DateType);
        if (isLookUp)
            bundle.putBoolean("bundle_target_split_is_lookup", true);
        StartUtils.GoTargetCreateActivity(mContext, bundle);
    }

    /*********************************************************************************************/
    /******************************************NetMethod******************************************/
    /*********************************************************************************************/

    private void requestNodes() {
        // Each request gets a new timestamp tag, and the reply is accepted only if its tag
        // matches. Any earlier reply still pending for a different tag is then dropped.
        DialogUtils.get().showLoadDialog(mContext, getString(R.string.dialog_waitting));
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetTargetControl.GET_SPLIT_ITEM(eventTag, companyId, projectID, nodeCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultNodes(TargetSplit_Net.Response result) {
        // A 0 tag means nothing is pending. A mismatched tag belongs to an older request or to a
        // delete, so the reply is ignored and the loading dialog stays open for the matching
        // reply.
        if (eventTag == 0 || result.eventTag != eventTag)
            return;

        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.loadEnd(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);

        // When Code is not 0, solutionBean and the views keep their previous contents. Only the
        // dialog and the refresh state are cleared.
        if (result.Code == 0) {
            solutionBean = result.Result;
            if (solutionBean == null) {
                ToastUtils.showToast(this, getString(R.string.no_data));
            } else {
                updateViews();
            }
        }
        // Clearing the tag means any duplicate reply with the same tag is ignored.
        eventTag = 0;
    }

    private void requestDeleteNode(long targetId, long nodeCode, boolean isCardDelete) {
        DialogUtils.get().showLoadDialog(mContext, getString(R.string.dialog_waitting));
        eventTag = DateFormatUtils.getSysTimeStamp();
        // The request is sent with eventTag + 1 for a card delete and eventTag + 2 for a list-row
        // delete, while eventTag itself keeps the base timestamp T. The reply handler compares
        // against T + 1 and T + 2 to tell the two cases apart.
        NetTargetControl.DELETE_NODE_DELETE(isCardDelete ? eventTag + 1 : (eventTag + 2), companyId, targetId, nodeCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteNode(TargetSplitNodeDel_Net.Response result) {
        // A 0 tag is dropped first. If eventTag has since been reset to 0, a reply tagged 1 or 2
        // would otherwise match.
        if (result.eventTag == 0)
            return;

        // For a card delete the screen closes whether or not Code is 0. The toast appears only on
        // success.
        if (result.eventTag == eventTag + 1) {//卡片长按删除，回退上一个页面
            DialogUtils.get().closeLoadDialog();
            LogUtils.Solterel("返回数据:\n", result);
            if (result.Code == 0) {
                ToastUtils.showToast(mContext, getString(R.string.delete_success));
            }
            eventTag = 0;
            getActivity().finish();
        } else if (result.eventTag == eventTag + 2) {//列表项长按删除
            DialogUtils.get().closeLoadDialog();
            LogUtils.Solterel("返回数据:\n", result);
            if (result.Code == 0) {
                ToastUtils.showToast(mContext, getString(R.string.delete_success));
            }
            eventTag = 0;
            // After a list-row delete the list is fetched again, which also replaces the row that
            // was removed early in shouldDeleteNode.
            requestNodes();
        }
    }

    // 请求删除项目
    private void requestDeleteProject() {
        DialogUtils.get().showLoadDialog(mContext, getString(R.string.dialog_waitting));
        // The whole project named by projectID is deleted, not only the node shown on this screen.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetTargetControl.DELETE_TARGET_PROJECT(eventTag, companyId, projectID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteProject(TargetSplitProjectDel_Net.Response result) {
        // Same matching rule as resultNodes: the tag must equal the pending eventTag.
        if (eventTag == 0 || result.eventTag != eventTag)
            return;

        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // The screen closes only on success. On failure the dialog closes and the card stays on
        // screen.
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            getActivity().finish();
        }
        eventTag = 0;
    }

    /*********************************************************************************************/
    /*******************************************Onclick*******************************************/
    /*********************************************************************************************/
    @OnClick(R.id.activity_target_split_btn)
    public void clickSplit() {
        // This method is public because the view binder calls it from its debounced listener on
        // the split button.
        clickSplitBtn();
    }

    @OnClick(R.id.item_target_split_card_layout_ll_project_card)
    public void clickCardLayout() {
        // Also called by the binder's debounced listener, on the header card this time.
        clickCard();
    }


}
