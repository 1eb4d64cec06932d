/*
 * Shows the detail screen for one decomposition level: a header card for the current solution
 * (activity_index 0) or target (activity_index 1), plus a swipeable list of its child nodes.
 * onCreate reads the launch Bundle, builds the views, then calls getNodes, which requests the
 * detail; MyHandler receives the result on the main thread, stores it in solutionBean, and
 * updateViews fills the card and the list. Deletes, pull-to-refresh and returning to the screen
 * all end in another getNodes call. Every navigation method packs Bundle keys such as
 * activity_index, project_id, node_code and view_tpye, and either reopens this screen one level
 * deeper or opens SplitCreateActivity. When isLookUp is set, editing is suppressed and completion
 * status is shown instead.
 */
package com.selrador.mobile.activity.target;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.TargetSolutionDetail;
import com.selrador.mobile.bean.target.TargetSolutionDetail.SolutionNodes;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.frame.activity.target.SplitCreateActivity;
import com.selrador.mobile.frame.widget.target.targetbar.RangeSeekBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

/**
 * 指标分解详情
 */
public class SplitProjectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Hidden until the first detail arrives; updateCard hides it again in look-up mode or once
	 * SplitStatus is 1.
	 */
	private TextView btn_split; // 分解按钮
	private LinearLayout ll_project_card; // 项目卡片
	private ImageView target_pic; // 项目状态
	private ImageView target_cut_title;
	private TextView target_plan; //项目标题
	private TextView target_date; //时间范围
	private TextView target;  // 目标值
	private TextView target_cut; // 是否已分解
	private TextView target_creater; //创建人
	private TextView target_caption1;  //方案名称
	private ImageView img_hasNext; // 有下级
	private TextView tv_closeQty; // 已完成数量
	private TextView tv_category; // 分类
	private TextView tv_type; // 类型
	private TextView tv_responsibleUser; // 负责人
	private TextView tv_executor; // 执行人
	private TextView tv_planto; // 关联 to
	private TextView tv_remake; // 备注
	private TextView tv_status2; //已关闭-已完成-未完成
	private LinearLayout ll_split_status;
	private RangeSeekBar seekBar; // 完成率
	private ImageView img_status2; // 是否结束颜色
	private PullableSwipeListView listView;
	private PullToRefreshLayout refreshLayout;
	private SplitAdapter mSplitAdapter;
	/**
	 * 0 means the screen shows a solution and 1 a target, as read from "activity_index"; it drives
	 * the title, the card layout, the list row layout and where the split button leads.
	 */
	private int activityIndex;
	private SpdTextView tv_title; // 标题栏
	private MyHandler mMyHandler;
	/**
	 * Backing list for SplitAdapter; starts empty and is replaced by solutionBean.Nodes whenever a
	 * non-empty node list arrives.
	 */
	private List<SolutionNodes> nodeList;
	
	/**
	 * Latest detail delivered to MyHandler case 0; stays null until the first response, so the
	 * card is hidden and click paths that read it should only run after loading.
	 */
	private TargetSolutionDetail solutionBean;
	private Context mContext;
	private Bundle mBundle;
	/**
	 * Set from the "is_lookup" extra; when true, no delete, no split and no swipe menu are
	 * offered, and completion status is shown instead of split status.
	 */
	private boolean isLookUp; //是否为查看目标 ，别人权限
	/**
	 * Becomes true after the first detail has been applied, so onResume only refetches on later
	 * returns and not right after onCreate's own request.
	 */
	private boolean isFirstLoad; // 是否第一加载

	/**
	 * Id sent to the split-detail request and passed on to child screens; read from "project_id",
	 * default 0.
	 */
	private int projectID;
	/**
	 * Node code sent with projectID to getNodes; 0 selects the solution root, otherwise it is
	 * taken from "node_code".
	 */
	private int nodeCode ; // 当前节点code

	/**
	 * The order matters: getBundleData must set activityIndex and isLookUp before initTitle and
	 * initViews read them, and the handler must exist before getNodes sends a request that reports
	 * back to it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target_split);
		mContext = this;
		getBundleData();
		initTitle();
		initViews();
		getNodes();
	}

	/**
	 * Creates the handler and an empty node list even when there are no extras, so later code
	 * never sees them null; without a Bundle all fields keep their defaults (index 0, id 0, not
	 * look-up).
	 */
	private void getBundleData() {
		mBundle = getIntent().getExtras();
		mMyHandler = new MyHandler(this);
		nodeList = new ArrayList<>();
		if (mBundle != null) {
			activityIndex = mBundle.getInt("activity_index", 0);
			projectID = mBundle.getInt("project_id", 0);
			isLookUp = mBundle.getBoolean("is_lookup");
			// A solution screen always starts at node code 0; a target screen uses the passed node
			// code, and getInt returns 0 if that key is missing.
			switch (activityIndex) {
			case 0:
				nodeCode = 0;
				break;
			case 1:
				nodeCode = mBundle.getInt("node_code");
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		// Only activity_index 0 and 1 set a title; any other value leaves the layout's own text.
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		btn_split = (TextView) findViewById(R.id.btn_split);
		btn_split.setOnClickListener(this);
		switch (activityIndex) {
		case 0:
			tv_title.setText("方案");
			break;

		case 1:
			tv_title.setText("目标");
			break;
		default:
			break;
		}
	}

	// 初始化控件
	private void initViews() {
		initHeadCardView();
		initRefreshLayout();
	}

	/**
	 * 初始化头卡片
	 */
	private void initHeadCardView() {

		// The card stays GONE until updateCard runs with a loaded detail, so clicks cannot reach
		// code that reads a null solutionBean before loading.
		ll_project_card = (LinearLayout) findViewById(R.id.ll_project_card);
		ll_project_card.setVisibility(View.GONE);
		ll_project_card.setOnClickListener(this);
		// A long press that deletes the whole card is registered only for the owner's view.
		if(!isLookUp){
			ll_project_card.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					String title = "是否删除？";
					// Only a dialog result of 1 sends a delete; any other result does nothing.
					if (MyDialog.showDialog(mContext, null, title,
							1) == 1) {
						// ObjType 1 deletes the entire solution by ID; otherwise it deletes one
						// node by ID and NodeCode. Both report to handler case 3, which closes
						// this screen on status 200.
						if(solutionBean.ObjType == 1){ // 方案详情进来的
							HttpClient.HttpType(mMyHandler, 3, ReqParam.deleteSolution, String.valueOf(solutionBean.ID));
						}else{ // 目标详情进来的
							HttpClient.HttpType(mMyHandler, 3, ReqParam.deleteNode, String.valueOf(solutionBean.ID), String.valueOf(solutionBean.NodeCode));
						}
					}
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		}
		
		target_pic = (ImageView) findViewById(R.id.target_pic);
		target_cut_title = (ImageView) findViewById(R.id.target_cut_title);
		target_plan =  (TextView) findViewById(R.id.target_plan);
		target_date = (TextView) findViewById(R.id.target_date);
		target = (TextView) findViewById(R.id.target);
		target_cut = (TextView) findViewById(R.id.target_cut);
		target_creater = (TextView) findViewById(R.id.target_creater);
		target_caption1 = (TextView) findViewById(R.id.target_caption1);
		img_hasNext = (ImageView) findViewById(R.id.img_hasNext);
		tv_closeQty = (TextView) findViewById(R.id.tv_closeQty);
		tv_category = (TextView) findViewById(R.id.tv_category);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_responsibleUser = (TextView) findViewById(R.id.tv_responsibleUser);
		tv_executor = (TextView) findViewById(R.id.tv_executor);
		tv_planto = (TextView) findViewById(R.id.tv_planto);
		tv_remake = (TextView) findViewById(R.id.tv_remake);
		tv_status2 = (TextView) findViewById(R.id.tv_status2);
		ll_split_status = (LinearLayout) findViewById(R.id.ll_split_status);
		seekBar = (RangeSeekBar) findViewById(R.id.seek_bar);
		img_status2 = (ImageView) findViewById(R.id.img_status2);
	}

	/**
	 * 初始化列表
	 */
	private void initRefreshLayout() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// Pull-down does not fetch directly; it posts message 2 after 500 ms, and the handler then
		// calls getNodes, whose case 0 response ends the refresh animation. Load-more is left
		// empty, so the list is never paged.
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				mMyHandler.sendEmptyMessageDelayed(2, 500);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			}

		});

		// Rows get a swipe menu from ViewTool.getCreatorDelete; menu index 0 is handled as delete
		// below.
		listView = (PullableSwipeListView) findViewById(R.id.content_view);
		// 添加滑动菜单
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(mContext);
		listView.setMenuCreator(creator);
		mSplitAdapter = new SplitAdapter();
		listView.setAdapter(mSplitAdapter);

		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				switch (index) {
				case 0:
					clickDeleteItem(position);
					break;
				default:
					break;
				}
				// Returning false lets the list close the swipe menu in its default way after the
				// click.
				return false;
			}

		});

		// This listener only acts outside look-up mode; in look-up mode each row view gets its own
		// click listener in getView instead.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(!isLookUp){// 不是查看类型 可以点击，看类型就不能点击 只能查看
					clickNodesItem(position);
				} 
			}
		});
		
		// Look-up users may not delete, so swiping is switched off.
		if(isLookUp) {
			listView.setCanSwipe(false);
		}
	}

	/**
	 * 更新界面
	 */
	private void updateViews() {
		// A response without a detail changes nothing; after the first applied detail, onResume
		// will start to refetch.
		if (solutionBean != null) {
			updateCard();
			updateNodes();
			isFirstLoad = true;
		}
	}

	/**
	 * 更新头卡片
	 */
	private void updateCard() {
		// Fills the card from solutionBean. The branches set visibility on the shared card views
		// on every call, so a refetch repaints the same widgets in place.
		if(solutionBean != null){
			// 更新主卡片数据
			btn_split.setVisibility(View.VISIBLE);
			ll_project_card.setVisibility(View.VISIBLE);
			target_plan.setText(solutionBean.Caption);
			
			// Only targets show the parent solution name in Caption1; solution cards hide it.
			switch (activityIndex) {
			case 0: // 方案
				target_caption1.setVisibility(View.GONE); // 方案卡片不显示方案名称
				break;
			case 1: //目标
				target_caption1.setVisibility(View.VISIBLE);
				target_caption1.setText("方案名称："+solutionBean.Caption1);
				break;
			default:
				break;
			}
			
			//日期
			target_date.setText("日期："+DateFormatUtil.UTCtimeTranslateMONTH_DAY(solutionBean.StartDate)+"-"+DateFormatUtil.UTCtimeTranslateMONTH_DAY(solutionBean.EndDate));
			// Builds the goal line as period word plus "目标：" plus UnitQtyStr; for example DateType
			// 3 with UnitQtyStr "100" gives "月目标：100". A DateType outside 1 to 5 adds no period
			// word.
			StringBuffer targetStr = new StringBuffer();
			switch (solutionBean.DateType) {
			case 1:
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
			default:
				break;
			}
			targetStr.append("目标：");
			targetStr.append(solutionBean.UnitQtyStr);
			target.setText(targetStr.toString()); //目标
			
			// Look-up branch: hides the split button and the has-next icon, and shows status,
			// completed quantity, responsible user and a completion bar.
			if(isLookUp){ // 是查看目标进来的。 别人创建的目标
				btn_split.setVisibility(View.GONE); // 分解隐藏
				img_hasNext.setVisibility(View.INVISIBLE); // 下级标识隐藏
				
				// ViewStatus 0, 3, 1 and 2 each pick a color and label for the status row; any
				// other value leaves the previous color and text.
				findViewById(R.id.ll_status2).setVisibility(View.VISIBLE);
				//目标已完成状态判断
				if(solutionBean.ViewStatus == 0){ //未完成
					img_status2.setImageResource(R.color.target_category_5);
					tv_status2.setText(getString(R.string.unfinished)); // 没完成
					tv_status2.setTextColor(getResources().getColor(R.color.target_category_5)); // 没完成
				}else if(solutionBean.ViewStatus == 3){ //失效
					img_status2.setImageResource(R.color.program_cut_not_finish);
					tv_status2.setText(getString(R.string.lose_unfinished)); // 没完成
					tv_status2.setTextColor(getResources().getColor(R.color.program_cut_not_finish)); // 没完成
				}else if(solutionBean.ViewStatus == 1){ //完成
					img_status2.setImageResource(R.color.program_cut_finish);
					tv_status2.setText(getString(R.string.finished)); // 已完成
					tv_status2.setTextColor(getResources().getColor(R.color.program_cut_finish)); // 已完成
				}else if(solutionBean.ViewStatus == 2){ //关闭
					img_status2.setImageResource(R.color.target_bg_colse_progress);
					tv_status2.setText(getString(R.string.closed));
					tv_status2.setTextColor(getResources().getColor(R.color.target_bg_colse_progress)); // 已关闭
				}
				// The completed quantity is shown as the server-formatted string with no local
				// arithmetic.
				tv_closeQty.setVisibility(View.VISIBLE);
				tv_closeQty.setText("已完成："+solutionBean.UnitCloseQtyStr);
				// Only targets show a responsible user, looked up in the local user table by
				// UserSign; if no user matches, the row is hidden instead of showing an empty
				// name.
				switch (activityIndex) {
				case 1:  // 目标添加负责人
					tv_responsibleUser.setVisibility(View.VISIBLE);
					T_OUSI user = DbUserUtils.getUserByUserSign(solutionBean.ResponsibleUser);
					if(user != null){
						tv_responsibleUser.setText("负责人："+user.UserName);
					}else{
						tv_responsibleUser.setVisibility(View.GONE);
					}
					break;

				default:
					break;
				}

				//完成率进度条
				seekBar.setVisibility(View.VISIBLE);
				// The bar is used only as a display: disabled so it cannot be dragged, its value
				// set from ClosePercent and its thumb label from ClosePercentStr.
				seekBar.setEnabled(false); // 不能滑动
				seekBar.setSelectedMaxValue(Double.valueOf(solutionBean.ClosePercent));
				seekBar.setthumbText(solutionBean.ClosePercentStr);
			}else{ // 非查看模式 显示分解状态
				// Owner branch: SplitStatus 0 shows "not split" together with the quantity split
				// so far; SplitStatus 1 shows "split" and hides the split button, since nothing is
				// left to divide.
				findViewById(R.id.ll_split_status).setVisibility(View.VISIBLE);
				if(solutionBean.SplitStatus == 0){ //未分解
					target_cut_title.setImageResource(R.drawable.program_setting_notfinished);
					target_cut.setTextColor(getResources().getColor(R.color.program_cut_not_finish)); // 未分解
					target_cut.setText(getString(R.string.split_unsuccess)+ "    已分解："+solutionBean.UnitSplitQtyStr); // "未分解"
				}
				
				if(solutionBean.SplitStatus == 1){ //已分解
					target_cut_title.setImageResource(R.drawable.program_setting_finished);
					target_cut.setTextColor(getResources().getColor(R.color.program_cut_finish)); //已分解
					target_cut.setText(getString(R.string.split_success));
					btn_split.setVisibility(View.GONE);
				}
			}
						
			// 类型
			TextView tv_target_type = (TextView) findViewById(R.id.tv_target_type);
			switch (activityIndex) {
			case 0: // 方案
				tv_target_type.setText("方案");
				tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_yellow);
				break;
			case 1: //目标
				tv_target_type.setText("目标");
				tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_red);
				break;
			default:
				break;
			}
			
		
			//创建人
			StringBuffer createrStr = new StringBuffer();
			// The creator line is built only if UserSign resolves to a local user, for example
			// "本目标由 <name> 创建于<month-day>", and is underlined through Html.fromHtml; if no user is
			// found, the line is hidden.
			T_OUSI user = DbUserUtils.getUserByUserSign(solutionBean.UserSign);
			if(user != null){
				switch (activityIndex) {
				case 0: // 方案
					createrStr.append("本方案由 ");
					break;
				case 1: //目标
					createrStr.append("本目标由 ");
					break;
				default:
					break;
				}
				createrStr.append(user.UserName).append(" 创建于").append(DateFormatUtil.UTCtimeTranslateMONTH_DAY(solutionBean.CreateDate));
				target_creater.setText(Html.fromHtml("<u>"+createrStr.toString()+"</u>"));
			}else{
				target_creater.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * A null or empty Nodes list keeps the current nodeList, so rows from an earlier load stay on
	 * screen.
	 */
	private void updateNodes(){
		if(solutionBean.Nodes != null && solutionBean.Nodes.size() > 0){
			nodeList = solutionBean.Nodes;
			mSplitAdapter.setNodesData();
		}
	}
	
	
	/**
	 * 点击删除item
	 * 
	 * @param position
	 */
	private void clickDeleteItem(int position) {
		// Position comes from the swipe menu; a null entry or an empty list makes this a no-op.
		if (nodeList.size() > 0 && nodeList.get(position) != null) {
			
			final SolutionNodes wantDeleteNode = nodeList.get(position);
			
			// Leaf nodes (HasChild 0) are deleted at once; a node that has children needs
			// confirmation, worded "目标" for NodeType 0 and "方案" for any other type.
			if(wantDeleteNode.HasChild == 0){
				deleteNodeToHttp(wantDeleteNode, position);
			}else{
				String title = "此" +(wantDeleteNode.NodeType == 0 ? "目标":"方案")+ "已有分解,是否删除？";
				if (MyDialog.showDialog(mContext, null, title,
						1) == 1) {
					deleteNodeToHttp(wantDeleteNode, position);
				}
			}
		}
	}
	
	/**
	 * 调用删除接口
	 * @param wantDeleteNode
	 * @param position
	 */
	private void deleteNodeToHttp(SolutionNodes wantDeleteNode, int position){
		// The request runs with handler case 1, which toasts the result and then reloads the
		// detail from the server.
		deleteNodes(wantDeleteNode.ID, wantDeleteNode.Code);
		// Removing the row locally makes it disappear at once, before the reload that case 1
		// triggers arrives.
		nodeList.remove(position);
		mSplitAdapter.notifyDataSetChanged();
	}

	/**
	 * 点击节点item
	 */
	private void clickNodesItem(final int itemPosition){
		// NodeType 0 opens the target menu and 1 opens task detail; any other type ignores the
		// click.
		if(nodeList.get(itemPosition).NodeType == 0){ // 是目标
			clickTarget(itemPosition);
		}else if(nodeList.get(itemPosition).NodeType == 1){ // 是 任务
			lookTask(projectID,nodeList.get(itemPosition).Code); // 去任务详情
		}
	}
	
	/**
	 * 点击目标
	 * @param itemPosition
	 */
	private void clickTarget(final int itemPosition){
		// The owner chooses between continuing to split the child target (index 0) and viewing it
		// (index 1); a negative index, such as a dismissed menu, does nothing.
		if(!isLookUp){
			 MyDialog.showListViewMenu(mContext, "请选择", new String[] {"继续分解",  "查看"}, new MyDialog.MenuItemClickListener() {
					@Override
					public void confirm(int idx) {
						if(idx >= 0){
							switch (idx) {
							case 0: // 继续分解
								createContinueTarget(projectID,nodeList.get(itemPosition).Code);
								break;
							case 1: // 查看
								lookTarget(projectID,nodeList.get(itemPosition).Code); //去目标详情
								break;
							default:
								break;
							}
						}
					}
				});
		}else{ // 查看模式 进入下一级分解详情
			// In look-up mode this screen reopens one level down for the tapped child, passing the
			// current solutionBean.ID as project_id and the child Code as node_code.
			lookTarget2(solutionBean.ID, nodeList.get(itemPosition).Code);
		}
	}
	
	
	/**
	 * Decides what the split button creates. On a solution it always creates targets. On a target
	 * with no children, CalcType 0 creates targets directly and any other CalcType asks whether to
	 * create a target or a task.
	 */
	private void onSplit() {
		switch (activityIndex) {
		case 0: // 去目标
			createSplitTarget(projectID,solutionBean);
			break;
		case 1: // 去目标或任务 可分叉
			if(nodeList == null || nodeList.size() == 0) // 没有继续分解内容
			{
				if(solutionBean.CalcType != 0){ // 弹框选择创建目标或任务
					CreateTargetOrTask();
				}else{ // 直接分解目标
					createSplitTarget(projectID,solutionBean);
				}
			}else{ // 有了继续分解内容，如果是目标 ，就分解目标， 任务分解任务
				// With existing children, the first child's type fixes the kind: NodeType 0
				// children, or CalcType 0, lead to more targets, and NodeType 1 children lead to
				// more tasks. For example, CalcType 2 with a task as first child calls createTask.
				if((nodeList.size() > 0 && nodeList.get(0).NodeType == 0)||solutionBean.CalcType == 0){
					createSplitTarget(projectID,solutionBean);
				}else if(nodeList.get(0).NodeType == 1){
					createTask();
				}
			}
		
			break;
		default:
			break;
		}
	}
	
	/**
	 * 选择可分叉的创建类型
	 */
	private void CreateTargetOrTask() {
		// Index 0 creates a target split, index 1 creates a task; a negative index means no choice
		// was made.
		MyDialog.showListViewMenu(mContext, "请选择", new String[] { "创建目标", "创建任务" }, new MyDialog.MenuItemClickListener() {
				@Override
				public void confirm(int idx) {
					if (idx >= 0) {
						switch (idx) {
						case 0: // 创建目标
							createSplitTarget(projectID,solutionBean); // 去分解目标
							break;
						case 1: // 创建任务
							createTask(); // 去创建任务
							break;
						default:
							break;
						}
					}
				}
		});
	}
	
	/**
	 * 继续分解目标
	 * @param projectID
	 * @param code
	 */
	private void createContinueTarget(int projectID,int code) {
		// Opens this same activity as a target screen for the chosen child code, so the user
		// drills down one level with owner rights.
		Bundle bundle = new Bundle();
		bundle.putInt("activity_index", 1);
		bundle.putInt("project_id", projectID);
		bundle.putInt("node_code", code);
		bundle.putSerializable("date_type", solutionBean.DateType);// 周期类型
		UtilTool.startActivity(mContext, SplitProjectActivity.class, bundle);
	}
	
	/**
	 * 去分解目标 cardlayout 点击分解进来的
	 * @param projectID
	 */
	private void createSplitTarget(int projectID,TargetSolutionDetail solutionBean){
		// Sends the whole current detail as "project_bean" and its CalcType as "parent_calctype"
		// so the create screen knows the parent. view_tpye 2 is used from a solution and 3 from a
		// target.
		Bundle tempBundle = new Bundle();
		tempBundle.putInt("activity_index", 1); //判断是目标
		tempBundle.putInt("project_id", projectID);
		tempBundle.putInt("parent_calctype", solutionBean.CalcType); // 父类的目标类型
		tempBundle.putSerializable("project_bean",solutionBean);
		tempBundle.putSerializable("date_type", solutionBean.DateType);// 周期类型
		switch (activityIndex) {
		case 0: // 方案
			tempBundle.putInt("view_tpye", 2); //判断是创建，编辑，查看
			break;
		case 1: //目标
			tempBundle.putInt("view_tpye", 3); //判断是创建，编辑，查看 分解页面
			break;
		default:
			break;
		}
		UtilTool.startActivity(mContext, SplitCreateActivity.class, tempBundle);
	}
	
	/**
	 * 去创建任务
	 */
	private void createTask() {
		// Task creation always passes activity_index 2 and view_tpye 1, together with the current
		// detail as its parent.
		Bundle tempBundle = new Bundle();
		tempBundle.putInt("view_tpye", 1); //判断是创建，编辑，查看
		tempBundle.putInt("activity_index", 2); //判断是任务
		tempBundle.putInt("project_id", projectID);
		tempBundle.putSerializable("date_type", solutionBean.DateType);// 周期类型
		tempBundle.putSerializable("project_bean",solutionBean);
		UtilTool.startActivity(mContext, SplitCreateActivity.class, tempBundle);
	}
	
	/**
	 * 查看卡片方案或者目标
	 */
	private void onCard() {
		// Tapping the card opens the detail view of the card itself: a solution by its ID, or a
		// target by projectID and its own Code.
		switch (activityIndex) {
		case 0:
			lookProject();
			break;
		case 1:
			lookTarget(projectID,solutionBean.Code);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 去方案详情
	 */
	private void lookProject() {
		// The solution's own ID is sent as project_id; the "is_lookup" flag is forwarded only when
		// it is set, so the detail screen stays read-only for other users' items.
		Bundle bundle = new Bundle();
		bundle.putInt("view_tpye", 0);
		bundle.putInt("activity_index", 0); //判断是方案
		bundle.putSerializable("project_id", solutionBean.ID);
		if(isLookUp){// 如果是别人分解的 就不能有编辑了 只能查看
			bundle.putBoolean("is_lookup", true);
		}
		UtilTool.startActivity(mContext, SplitCreateActivity.class, bundle);
	}
	
	/**
	 * 去目标详情
	 * @param projectID
	 * @param code
	 */
	private void lookTarget(int projectID,int code) {
		// Opens target detail in view mode (view_tpye 0) and passes the parent's CalcType and
		// DateType along with the node code.
		Bundle bundle = new Bundle();
		bundle.putInt("view_tpye", 0); //判断是创建，编辑，查看   只能查看 
		bundle.putInt("activity_index", 1); //判断是目标
		bundle.putInt("parent_calctype", solutionBean.CalcType); // 父类的目标类型
		bundle.putSerializable("project_id", projectID);
		bundle.putSerializable("node_code", code);
		bundle.putSerializable("date_type", solutionBean.DateType);// 周期类型
		if(isLookUp){// 如果是别人分解的 就不能有编辑了 只能查看
			bundle.putBoolean("is_lookup", true);
		}
		UtilTool.startActivity(mContext, SplitCreateActivity.class, bundle);
	}
	
	/**
	 * 去目标  splititem 点击跳转  
	 * @param projectID
	 * @param code
	 */
	private void lookTarget2(int projectID,int code) {
		// Unlike lookTarget, this reopens SplitProjectActivity itself and always sets is_lookup to
		// true, so every deeper level stays read-only.
		Bundle bundle = new Bundle();
		bundle.putInt("activity_index", 1); //判断是目标
		bundle.putBoolean("is_lookup", true); // 此页为查看页面所以 是true状态
		bundle.putInt("parent_calctype", solutionBean.CalcType); // 父类的目标类型
		bundle.putInt("project_id", projectID); // 都是该父卡片方案id
		bundle.putInt("node_code", code);
		bundle.putSerializable("date_type", solutionBean.DateType);// 周期类型
		UtilTool.startActivity(mContext, SplitProjectActivity.class, bundle);
	}
		
	/**
	 * 去任务详情
	 * @param projectID
	 * @param code
	 */
	private void lookTask(int projectID,int code) {
		// Task detail is opened with activity_index 2 and view_tpye 0; the look-up flag is
		// forwarded as in the other view methods.
		Bundle bundle = new Bundle();
		bundle.putInt("view_tpye", 0); //查看任务
		bundle.putInt("activity_index", 2); //判断是任务
		bundle.putInt("project_id", projectID);
		bundle.putInt("node_code", code);
		bundle.putSerializable("date_type", solutionBean.DateType);// 周期类型
		if(isLookUp){// 如果是别人分解的 就不能有编辑了 只能查看
			bundle.putBoolean("is_lookup", true);
		}
		UtilTool.startActivity(mContext, SplitCreateActivity.class, bundle);
	}
	
	/**
	 * 获取分解详情接口
	 */
	private void getNodes(){
		// Result comes back as handler message 0, whose obj carries the TargetSolutionDetail and
		// whose arg1 is passed on to end the refresh.
		HttpClient.HttpType(mMyHandler, 0,
				ReqParam.splitItem, String.valueOf(projectID),String.valueOf(nodeCode)); // 后面参数为当前节点code
	}
	
	/**
	 * 删除方案 或者 目标接口
	 */
	private void deleteNodes(int id,int code){
		// Reports to handler case 1, which always refetches, whether the delete succeeded or not.
		HttpClient.HttpType(mMyHandler, 1,
				ReqParam.deleteNode, String.valueOf(id),String.valueOf(code));
	}
	
	@Override
	protected void onResume() {
		// Reloads after returning from a create, edit or child screen, so counts and nodes changed
		// there show up here.
		if(isFirstLoad) { // 返回时重新获取数据刷新
			getNodes();
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Drops any pending messages, including the 500 ms delayed refresh, so none is handled
		// after the activity is destroyed.
		if(mMyHandler != null)
			mMyHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void back(View view) {
		finish();
	}
	
	/**
	 * Static so it holds no implicit reference to the activity; the activity is reached only
	 * through the WeakReference, and messages are ignored once it has been collected.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<SplitProjectActivity> weakReference;
		private SplitProjectActivity context;

		public MyHandler(SplitProjectActivity context) {
			weakReference = new WeakReference<SplitProjectActivity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			// The strong reference is taken again for each message; a null means the activity is
			// gone and the message is dropped.
			context = weakReference.get();
			if (context != null) {
				switch (msg.what) {
				// Ends the pull-to-refresh first, then applies the detail only when obj is
				// non-null, so a failed load keeps the old content.
				case 0:
					// 结束刷新
					ViewTool.refreshEnd(context.refreshLayout, msg.arg1);
					if(msg.obj != null){
						context.solutionBean = (TargetSolutionDetail) msg.obj;
						context.updateViews();
					} 
					break;
				// Status 200 counts as success; in both cases the list is reloaded so the local
				// removal matches the server.
				case 1:
					if(msg.arg1 == 200){
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
					context.getNodes();
					break;
				// Posted by onRefresh with a 500 ms delay.
				case 2: // 刷新列表
					context.getNodes(); // 更新分解详情
					break;	
				// Card delete result: on 200 the screen closes, because the item it showed no
				// longer exists; any other status only toasts.
				case 3:
					if(msg.arg1 == 200){
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						context.finish();
					}else {
						Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches the two views registered with this listener: the split button and the header
		// card.
		switch (v.getId()) {
		case R.id.btn_split:
			onSplit();
			break;
		case R.id.ll_project_card:
			onCard();
			break;
		default:
			break;
		}
	}

	/**
	 * 详情ListView
	 * 
	 */
	private class SplitAdapter extends SpdBaseAdapter {

		/**
		 * nodeList is read directly by the adapter, so refreshing only needs a data-change
		 * notification after updateNodes swaps the list.
		 */
		public void setNodesData() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// An empty or null list gives a count of 0, so getItem and getView are not called for
			// it.
			return nodeList != null && nodeList.size() > 0 ? nodeList.size() : 0;
		}

		@Override
		public SolutionNodes getItem(int position) {
			return nodeList != null && nodeList.size() > 0 ? nodeList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// getItem returns null only when the list is empty, so a row whose bean is null keeps
			// whatever its recycled view already shows.
			final SolutionNodes tempBean = getItem(position);
			NodesHodler holder;
			// Standard holder reuse: views are looked up once when a row is inflated and cached in
			// the tag for later reuse.
			if (convertView == null) {
				holder = new NodesHodler();
				convertView = View.inflate(mContext,
						R.layout.view_tartget_split_nodes_item, null);
				holder.tv_projct_title = (TextView) convertView.findViewById(R.id.tv_projct_title);
				holder.target_caption1 = (TextView) convertView.findViewById(R.id.target_caption1);
				holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				holder.tv_target_value = (TextView) convertView.findViewById(R.id.tv_target_value);
				holder.tv_principal = (TextView) convertView.findViewById(R.id.tv_principal);
				holder.tv_executor = (TextView) convertView.findViewById(R.id.tv_executor);
				holder.img_hasNext = (ImageView) convertView.findViewById(R.id.img_hasNext);
				holder.ll_status2 = (LinearLayout) convertView.findViewById(R.id.ll_status2);
				holder.img_status2 = (ImageView) convertView.findViewById(R.id.img_status2);
				holder.tv_status2 = (TextView) convertView.findViewById(R.id.tv_status2);
				holder.seek_bar = (RangeSeekBar) convertView.findViewById(R.id.seek_bar);
				holder.seek_bar.setEnabled(false);
				holder.tv_closeQty = (TextView) convertView.findViewById(R.id.tv_closeQty);
				holder.tv_executor = (TextView) convertView.findViewById(R.id.tv_executor);
				holder.target_creater = (TextView) convertView.findViewById(R.id.target_creater);
				holder.tv_target_type = (TextView) convertView.findViewById(R.id.tv_target_type);
				convertView.setTag(holder);
			} else {
				holder = (NodesHodler) convertView.getTag();
			}
			if(tempBean != null){
				holder.tv_projct_title.setText(tempBean.Caption);
				holder.tv_date.setText("日期："+DateFormatUtil.UTCtimeTranslateMONTH_DAY(tempBean.StartDate)+"-"+DateFormatUtil.UTCtimeTranslateMONTH_DAY(tempBean.EndDate));
				
				// The has-next arrow is shown only for nodes that already have children.
				if(tempBean.HasChild == 0){ // 判断下一级分解
					holder.img_hasNext.setVisibility(View.GONE);
				}else{
					holder.img_hasNext.setVisibility(View.VISIBLE);
				}
				
				// Builds the row's value line the same way as the card, but with "任务：" for
				// NodeType 1 and "目标：" otherwise; for example DateType 4 and a task give "周任务："
				// followed by UnitQtyStr.
				StringBuffer targetStr = new StringBuffer();
				switch (tempBean.DateType) {
				case 1:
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
				default:
					break;
				}
				if(tempBean.NodeType == 1){
					targetStr.append("任务：");
				}else{
					targetStr.append("目标：");
				}
				targetStr.append(tempBean.UnitQtyStr);
				holder.tv_target_value.setText(targetStr.toString());
				// CalcType 0 nodes carry no quantity, so the value line is hidden.
				if(tempBean.CalcType == 0){
					holder.tv_target_value.setVisibility(View.GONE); //隐藏 目标
				}
				// Only target rows show a responsible user, resolved through the local user table.
				if(tempBean.NodeType == 0){
					T_OUSI user = DbUserUtils.getUserByUserSign(tempBean.ResponsibleUser);
					if(user != null){
						holder.tv_principal.setText("负责人："+user.UserName);
					}else{
						holder.tv_principal.setVisibility(View.GONE);
					}
				}else{
					holder.tv_principal.setVisibility(View.GONE);
				}
				
				//根据type 设置caption1
				switch (activityIndex) {
				// On a solution screen the rows hide caption and executor; on a target screen the
				// row lists ExecUser names, labelled "参与人" for targets and "执行人" for tasks.
				case 0: // 方案
					holder.target_caption1.setVisibility(View.GONE);
					holder.tv_executor.setVisibility(View.GONE); // 执行人隐藏
					break;
				case 1: //目标
					holder.tv_executor.setVisibility(View.VISIBLE); // 执行人显示
					StringBuffer buffer1 = new StringBuffer();
					if( tempBean.ExecUser != null && tempBean.ExecUser.size() > 0){
						ArrayList<String> userNameList = new ArrayList<>();
						for (int i = 0; i < tempBean.ExecUser.size(); i++) {
							userNameList.add(tempBean.ExecUser.get(i).ObjName);
						}
						if(tempBean.NodeType == 0){
							buffer1.append("参与人：");
						}else{
							buffer1.append("执行人：");
						}
						if(userNameList.size()>0){
							// At most three names are shown. For example, four users A, B, C and D
							// give "A、B、C 等（共4人）", while two give "A、B （共2人）".
							switch (userNameList.size()) {
							case 1:
								holder.tv_executor.setText(buffer1.append(userNameList.get(0)+" （共1人）").toString());
								break;
							case 2:
								holder.tv_executor.setText(buffer1.append(userNameList.get(0)+"、").append(userNameList.get(1)+" （共2人）").toString());
								break;
							case 3:
								holder.tv_executor.setText(buffer1.append(userNameList.get(0)+"、").append(userNameList.get(1)+"、").append(userNameList.get(2)+" （共3人）").toString());
								break;
							default:
								holder.tv_executor.setText(buffer1.append(userNameList.get(0)+"、").append(userNameList.get(1)+"、").append(userNameList.get(2)+" 等（共"+userNameList.size()+"人）").toString());
								break;
							}
						}else{
							holder.tv_executor.setVisibility(View.GONE); // 执行人隐藏
						}
					}else{
						holder.tv_executor.setVisibility(View.GONE); // 执行人隐藏
					}
					break;
				default:
					break;
				}
				
				// The badge reads "目标" with a red shape for NodeType 0 and "任务" with a blue shape
				// for NodeType 1.
				if(tempBean.NodeType == 0){
					holder.tv_target_type.setText("目标");
					holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_red);
				}else if(tempBean.NodeType == 1){
					holder.tv_target_type.setText("任务");
					holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_bule);
				}
				
				// 是否为查看目标
				if(isLookUp){ // 是查看目标进来的。 别人创建的目标
					//目标已完成状态判断
					if(tempBean.ViewStatus == 0){ //未完成
						holder.img_status2.setImageResource(R.color.target_category_5);
						holder.tv_status2.setText(getString(R.string.unfinished)); // 没完成
						holder.tv_status2.setTextColor(getResources().getColor(R.color.target_category_5)); // 没完成
					}else if(tempBean.ViewStatus == 3){ //失效
						holder.img_status2.setImageResource(R.color.program_cut_not_finish);
						holder.tv_status2.setText(getString(R.string.lose_unfinished)); // 没完成
						holder.tv_status2.setTextColor(getResources().getColor(R.color.program_cut_not_finish)); // 没完成
					}else if(tempBean.ViewStatus == 1){ //完成
						holder.img_status2.setImageResource(R.color.program_cut_finish);
						holder.tv_status2.setText(getString(R.string.finished)); // 已完成
						holder.tv_status2.setTextColor(getResources().getColor(R.color.program_cut_finish)); // 已完成
					}else if(tempBean.ViewStatus == 2){ //关闭
						holder.img_status2.setImageResource(R.color.target_bg_colse_progress);
						holder.tv_status2.setText(getString(R.string.closed));
						holder.tv_status2.setTextColor(getResources().getColor(R.color.target_bg_colse_progress)); // 已关闭
					}
					// In look-up mode each row shows the same status colors and labels, completed
					// quantity, completion bar and creator line as the card, all taken from this
					// node.
					holder.ll_status2.setVisibility(View.VISIBLE);
					holder.tv_closeQty.setVisibility(View.VISIBLE);
					holder.tv_closeQty.setText("已完成："+tempBean.UnitCloseQtyStr);
					
					//完成率进度条
					holder.seek_bar.setVisibility(View.VISIBLE);
					holder.seek_bar.setSelectedMaxValue(Double.valueOf(tempBean.ClosePercent));
					holder.seek_bar.setthumbText(tempBean.ClosePercentStr);
					
					// 创建人
					holder.target_creater.setVisibility(View.VISIBLE);
					StringBuffer createrStr = new StringBuffer();
					
					T_OUSI user = DbUserUtils.getUserByUserSign(tempBean.UserSign);
					if(user != null){
						if(tempBean.NodeType == 0){
							createrStr.append("本目标由 ");
						}else if(tempBean.NodeType == 1){
							createrStr.append("本任务由 ");
						}
						createrStr.append(user.UserName).append(" 创建于").append(DateFormatUtil.UTCtimeTranslateMONTH_DAY(tempBean.CreateDate));
						holder.target_creater.setText(Html.fromHtml("<u>"+createrStr.toString()+"</u>"));
					}else{
						holder.target_creater.setVisibility(View.GONE);
					}
				}

				// Look-up rows get a click listener on the row view; it calls clickNodesItem,
				// which opens the next read-only level or the task detail.
				if(isLookUp) {
					convertView.setOnClickListener(new View.OnClickListener() { // 查看模式下点击条目
						@Override
						public void onClick(View v) {
							clickNodesItem(position);
						}
					});
				}
			}
			return convertView;
		}
	}
	
	/**
	 * Cache for one list row's child views, stored as the row's tag by getView.
	 */
	class NodesHodler {
		TextView tv_projct_title;
		TextView target_caption1;
		TextView tv_date;
		TextView tv_target_value;
		TextView tv_principal;
		TextView tv_executor; // 执行人
		ImageView img_hasNext;
		LinearLayout ll_status2;
		ImageView img_status2; // 是否结束颜色
		TextView tv_status2; //已关闭-已完成-未完成
		RangeSeekBar seek_bar; // 完成率
		TextView tv_closeQty;
		TextView target_creater; // 创建人
		TextView tv_target_type;
	}
}
