/*
 * Shows a pull-to-refresh feed of OA entries in one of several categories, keeping one
 * OAMasterData list per category slot in datas and choosing the active slot with menuPosition.
 * Each load builds a request from the fragment's filter fields and sends it through HttpClient
 * with the handler and a message code; the handler then merges the reply into the active slot and
 * refreshes the adapter. The fragment also binds OaUploadService and polls its binder on a
 * background thread, posting progress to the same handler. init must run in onCreate before
 * onCreateView, because the views, menus and adapter use the lists and strings it creates.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.OADataListAdapter;
import com.selrador.mobile.bean.others.OAComparator;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.OARefreshItem;
import com.selrador.mobile.bean.OARefreshPostParams;
import com.selrador.mobile.bean.ReadPostForm;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.custom.UserModuleDataItems;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the click listener only for the storage button; the other views get their own
 * anonymous listeners in findViewById.
 */
public class WorkFragment extends Fragment implements View.OnClickListener{
	public Activity context; // 上下文
	public String[] items;
	public Resources res;
	private PopMenu popMenu;
	private PopMenu orderTypePopMenu;
	public String[] send_log_type;
	public String[] orderTypeItems;
	AdapterView.OnItemClickListener popmenuItemClickListener;
	AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;
	boolean isSearch;
	private ImageButton search;
	ImageButton back;
	SpdTextView tv_title;
	private PullToRefreshListView lv_data_view;
	/**
	 * Holds one slot per entry of orderTypes, in the same order as orderTypeItems; dynamic-form
	 * selections append further slots at the end.
	 */
	List<OAMasterData> datas;// 订单数据
	/**
	 * Index into datas and, for the built-in slots, into orderTypes and orderTypeItems; every
	 * handler merge and every load reads from datas.get(menuPosition).
	 */
	private int menuPosition;
	OADataListAdapter adapter;
	/**
	 * Sent as OrderType in each JSON request; it stays 0 until a menu choice or the arguments
	 * change it.
	 */
	private int orderType;// 默认加载全部
	int[] orderTypes;
	int CreateUser;
	String StartDate;
	String EndDate;
	ReadPostForm postParams;
	Bundle jumpBundle;
	boolean isVisitWeekReport;// 是否是拜访周报
	private ProgressBar progressBar;// 进度条
	RelativeLayout title_rl;// 标题栏
	ImageView down_arrow;// 标题栏下拉符号
	ImageButton loan_submit;// 借款
	ImageButton registation; //拜访日报
	private String formId;
	private HashMap<String,FormView> formViews;
	ImageButton storage;// 收藏
	private boolean binded;
	private OaUploadService.DownloadBinder binder;
	/**
	 * Volatile because the polling thread reads it while onDestroy writes it on the main thread.
	 */
	private volatile boolean destroyed;
	/**
	 * Stores the binder and starts polling once the service connects; a disconnect leaves the old
	 * binder reference in place.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (OaUploadService.DownloadBinder) service;
			// 开启线程监听进度
			listenProgress();
		}
	};
	View view;
	
	/**
	 * 需要手动，使用Thread监听progress
	 */
	private void listenProgress() {
		// Every 400 ms, posts a what=4 message carrying the binder's progress while the fragment
		// is alive, the binder is not cancelled and progress is at most 100. If cancellation is
		// seen after a sleep, it posts 100 once more so the handler can finish, and the loop then
		// ends. It needs binder to be set, which holds for both callers.
		new Thread() {
			public void run() {
				while (!destroyed && binder.isCancelled() == false
						&& binder.getProgress() <= 100) {
					int progress = binder.getProgress();
					// 发送消息，更新UI
					Message msg = handler.obtainMessage();
					msg.what = 4;
					msg.arg1 = progress;
					handler.sendMessage(msg);
					try {
						Thread.sleep(400);
						if (binder.isCancelled()) {
							// 发送消息，更新UI
							Message msg2 = handler.obtainMessage();
							msg2.what = 4;
							msg2.arg1 = 100;
							handler.sendMessage(msg2);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context must be set before init, which uses it to bind the service and build the adapter
		// and pop-up menus.
		context = getActivity();
		init();
		// Read later in onCreateView: no arguments means the main feed, while arguments mean a
		// filtered or search view.
		jumpBundle = getArguments();
		super.onCreate(savedInstanceState);
	}
	/**
	 * Sent only with the visit week report request, and restored to "@" when the arguments supply
	 * an empty card code.
	 */
	private String cardCode="@";
	/**
	 * Message codes: 1 reloads the first page, 2 is a page of list data, 3 is a single entry
	 * refetched after publishing, 4 is upload progress, 5 is updated fields for entries already
	 * shown.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			 
			case 1:
				//全部列表，回到顶部刷新
				getShowData(1);
				break;
			case 3: // 提交评论
				HttpParse.CommentDatas comments = (HttpParse.CommentDatas) msg.obj;
				// The reply replaces the entry at the adapter's clicked position with its first
				// item, or removes that entry when the reply is empty.
				if (comments != null && comments.ErrorCode ==0) {
					if (comments.getItems().size() > 0)
						datas.get(menuPosition).getItems().set(adapter.clickPosition, comments.getItems().get(0));
					else
						datas.get(menuPosition).getItems().remove(adapter.clickPosition);
					adapter.notifyDataSetChanged();
				}
				
				break;
			case 4: // 进度条
				int progress = msg.arg1;
				progressBar.setProgress(progress);
				// When the upload has committed, hides and resets the bar, cancels the binder and
				// reloads the first page; the reload is skipped if a pull refresh is already
				// running, which avoids a second request.
				if (binder.isFinishCommit) {
					progressBar.setVisibility(View.GONE);
					progressBar.setProgress(0);
					binder.cancel();
					if(!lv_data_view.isRefreshing())
						getShowData(1);
				}
				break;

			case 5:

				// Copies only the changeable fields into the entries already in the list, found
				// with indexOf (equals), so the objects and their positions stay the same;
				// returned entries that are not shown are ignored.
				OAMasterData modifyDatas = (OAMasterData) msg.obj;
				if (modifyDatas != null) {
					if (modifyDatas.ErrorCode == 0) {
						if (modifyDatas.getItems().size() > 0) {
							for (int i = 0; i < modifyDatas.getItems().size(); i++) {
								OAMasterEntity entityNew = modifyDatas.getItems().get(i);
								List<OAMasterEntity> list = datas.get(menuPosition).getItems();
								int index = list.indexOf(entityNew);
								if (index != -1) {
									OAMasterEntity entityOld = list.get(index);
									if (entityNew.equals(entityOld)) {
										entityOld.setKeyNodeReplys(entityNew.getKeyNodeReplys());
										entityOld.PraiseCount = entityNew.PraiseCount;
										entityOld.ReplyCount = entityNew.ReplyCount;
										entityOld.UpdateTime = entityNew.UpdateTime;
										entityOld.Score = entityNew.Score;
										entityOld.Status = entityNew.Status;
										entityOld.Report2 = entityNew.Report2;
									}
								}
							}
							adapter.setItems(datas.get(menuPosition).getItems());
							adapter.notifyDataSetChanged();
						}

					}

				}
				break;
			case 2:
				// Ends the refresh animation before any checks, so it stops even on a null or
				// failed reply.
				lv_data_view.onRefreshComplete();
				OAMasterData orderData = (OAMasterData) msg.obj;
				if (orderData != null) {
					if (orderData.ErrorCode == 0) {
						// Removes entries that come back again before inserting them, which keeps
						// the list free of duplicates. For example, with [A,B,C] shown and [C,D]
						// returned from a pull at the start, C is removed and the reply is
						// prepended, giving [C,D,A,B]. Any mode other than the two pull modes adds
						// nothing.
						for (int i = 0; i < orderData.getItems().size(); i++) {
							OAMasterEntity entityNew = orderData.getItems().get(i);
							if (datas.get(menuPosition).getItems().contains(entityNew)) {
								datas.get(menuPosition).getItems().remove(entityNew);
							}
						}
						PullToRefreshBase.Mode moded = lv_data_view.getCurrentMode();
						
						switch (moded) {
						case PULL_FROM_END:
							datas.get(menuPosition).getItems().addAll(orderData.getItems());
							break;
						case PULL_FROM_START:
							datas.get(menuPosition).getItems().addAll(0, orderData.getItems());
							break;
						default:
							break;
						}
						//动态表单数据展示形式
						if(orderData.getItems().size()>0){
							for (int i = 0; i < orderData.getItems().size(); i++) {
								OAMasterEntity entityNew = orderData.getItems().get(i);
								if(!TextUtils.isEmpty(entityNew.FormID)){
									T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(entityNew.FormID, 1,1);
									if(t_omfl!=null){
										//解析view的json数据，将其放入，应该只需要放一次即可
										
										FormView viewJson  = ViewTool.parseFormViewByJson(t_omfl.EntityData);
										formViews.put(entityNew.FormID, viewJson);
									}
								}
							}
							adapter.setFormViews(formViews);
							adapter.setItems(datas.get(menuPosition).getItems());
							adapter.notifyDataSetChanged();
							// After a pull at the end, scrolls back to the entry that was last
							// before the load, so the view does not jump; the anchor is cleared
							// only once it is found.
							if(currentSeeEntity!=null){
								int pos = datas.get(menuPosition).getItems().indexOf(currentSeeEntity);
								
								if(pos>=0){									 
								  ListView lvv = lv_data_view.getRefreshableView();
								  lvv.setSelection(pos);
								  currentSeeEntity = null;
								}
							}
						}
	
					}
				} else {
					// A null reply shows a toast, while a non-zero ErrorCode changes nothing.
					UtilTool.toastShow(context, res.getString(R.string.no_data));
				}
				break;
			default:
				break;
			}
			return true;
		}
	});
	
	/**
	 * Writes into the shared postParams object in place, so fields that came in through the
	 * arguments are overwritten by the fragment's current filters before the object is serialised
	 * with Gson.
	 */
	private String getPostParam(String RefDate, int SlideDown) {
		postParams.RefDate = RefDate;
		postParams.SlideDown = SlideDown;
		postParams.OrderType = orderType;
		postParams.FormID = formId;
		postParams.CreateUser = CreateUser;
		postParams.StartDate=StartDate;
		postParams.EndDate=EndDate;
		Gson gson = new Gson();
		return gson.toJson(postParams);
	}

	/**
	 * Arguments passed here become jumpBundle in onCreate and switch the fragment out of main-feed
	 * mode.
	 */
	public static WorkFragment getInstance(Bundle bundle) {
		WorkFragment newFragment = new WorkFragment();
		newFragment.setArguments(bundle);
		return newFragment;
	}

	protected void showListView() {
		lv_data_view.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sorts a copy of the current slot with OAComparator, takes the first entry's UpdateTime as
	 * RefDate and sends every DocEntry and OrderType pair; the reply arrives as message 5. Nothing
	 * is sent when the slot is empty.
	 */
	protected void getRefreshData() {
		if(datas.get(this.menuPosition).getItems().size()>0){
			OARefreshPostParams params = new OARefreshPostParams();
			List<OAMasterEntity> tempDatas = new ArrayList<OAMasterEntity>();
			tempDatas.addAll(datas.get(this.menuPosition).getItems());
			OAComparator comparator = new OAComparator("yyyy.MM.dd HH:mm:ss.SSS");
			Collections.sort(tempDatas, comparator);
			params.RefDate = tempDatas.get(0).UpdateTime;
			params.Items = new ArrayList<OARefreshItem>();
			for (int i = 0; i < tempDatas.size(); i++) {
				OARefreshItem item = new OARefreshItem();
				item.DocEntry = tempDatas.get(i).DocEntry;
				item.OderType = tempDatas.get(i).OrderType;
				params.Items.add(item);
			}
			String content = UtilTool.getGsonInstance().toJson(params);
			HttpClient.HttpType(handler, 5, ReqParam.oaModifyData, content);
		}

	}
	/**
	 * Both paths reply with code 2. The week report path passes its filters as separate values and
	 * does not use the JSON params.
	 */
	protected void sendPost(String params) {
		// 都是oa模块的，不用传模块id
		if(!isVisitWeekReport){
			HttpClient.HttpType(handler, 2, ReqParam.oaGetAPI, params);
			
		}else{ // 拜访周报
			HttpClient.HttpType(handler, 2, ReqParam.weekReportLink,formId,String.valueOf(CreateUser), StartDate, EndDate,cardCode);

		}
	}

	/**
	 * Binds the upload service at once and marks it bound, then creates one empty slot per entry
	 * of orderTypes (eight). The adapter starts with no items until a load or switch gives it a
	 * list.
	 */
	private void init() {
		formViews = new HashMap<>();
		postParams = new ReadPostForm();
		Intent intent = new Intent(context, OaUploadService.class);
		context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		binded = true;
		// Position-parallel to orderTypeItems: all 0, share 11, day log 12, week plan 13, month
		// plan 14, approval 2, command 6, warning 1.
		orderTypes = new int[] {
				0, 11, 12, 13, 14, 2, 6, 1 };
		res = getResources();
		datas = new ArrayList<OAMasterData>();
		
		
		for (int i = 0; i < orderTypes.length; i++) {
			datas.add(new OAMasterData());
		}
		adapter = new OADataListAdapter(context, null,this);// 适配订单数据

		items = new String[] { res.getString(R.string.send_share),
				res.getString(R.string.send_todaylog),
				res.getString(R.string.send_approve),
				res.getString(R.string.send_command),
		};
		 send_log_type = new String[] {
				res.getString(R.string.send_todaylog),
				res.getString(R.string.send_weekplan),
				res.getString(R.string.send_monthplan),
		};
		 orderTypeItems = new String[] {
				res.getString(R.string.all),
				res.getString(R.string.share),
				res.getString(R.string.todaylog),
				res.getString(R.string.weekplan),
				res.getString(R.string.monthplan),
				res.getString(R.string.approve),
				res.getString(R.string.command),
				res.getString(R.string.warning),// 预警
		};

		popmenuItemClickListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popMenu.dismiss();
				final Intent intent = new Intent(context, NewsFeedPublish.class);
				intent.putExtra("EDIT_TYPE", 2);
				// Maps the publish menu to an order type: position 0 gives 11, position 1 opens
				// the log dialog, position 2 gives 2 and any other position gives 6. Request code
				// 1 brings the result back to onActivityResult.
				if (position ==0) {// 分享
					intent.putExtra("orderType", 11);
					startActivityForResult(intent, 1);
					context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
				} else if (position == 1) {
					MyDialog.showMenu(context, "请选择", send_log_type, new MyDialog.MenuItemClickListener() {
						public void confirm(int logtype) {
							// A negative choice means the dialog was dismissed. Choices 0 to 2 map
							// to 12 to 14; for example, the week plan at index 1 gives 1 + 11 + 1
							// = 13, the same value as orderTypes[3].
							if (logtype >= 0) {
								intent.putExtra("orderType", logtype + 11 +1);
								startActivityForResult(intent, 1);
								context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
							}
						}
					});
				} else {
					if (position == 2) {// 审批
						intent.putExtra("orderType", 2);
					} else {
						// 指令 
						intent.putExtra("orderType", 6);
					}
					startActivityForResult(intent, 1);
					context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
				}

			}
		};
		orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				orderTypePopMenu.dismiss();
				
				// Clears the chosen slot before loading, so getShowData falls back to its default
				// RefDate and fetches from the start.
				tv_title.setText(orderTypeItems[position]);
				orderType = orderTypes[position];
				menuPosition = position;
				datas.get(menuPosition).getItems().clear();
				getShowData(1);
			}

		};
		popMenu = new PopMenu(context, Arrays.asList(items));
		popMenu.setOnItemClickListener(popmenuItemClickListener);
		
		orderTypePopMenu = new PopMenu(context, Arrays.asList(orderTypeItems));
		orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);

	}

	/**
	 * RefDate defaults to a fixed earliest timestamp when the slot is empty. Otherwise it uses the
	 * first entry's CreateDate for slideDown 1 and the last entry's for 0; for example, with three
	 * entries and slideDown 0 it sends items[2].CreateDate. The reply is handled as message 2.
	 */
	private void getShowData(int slideDown) {
		String refDate = "0001-01-01T00:00:00+08:00";
		if (datas.get(menuPosition).getItems() != null) {
			if (datas.get(menuPosition).getItems().size() > 0) {
				if (slideDown == 1) {  // 取第一条数据的创建时间
					refDate = datas.get(menuPosition).getItems().get(0).CreateDate;
				} else { // 取最后一条数据的创建时间
					refDate = datas.get(menuPosition).getItems().get(datas.get(menuPosition).getItems().size() - 1).CreateDate;
				}
			}
		}
		String params = getPostParam(refDate, slideDown);
		sendPost(params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept and reused, so later calls neither rebind the views nor send a
		// request again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_work, container, false);
			findViewById(view);
			if(jumpBundle==null){
				down_arrow.setVisibility(View.VISIBLE);
				getShowData(1);
			}else{
			    search.setVisibility(View.GONE);
			    back.setVisibility(View.VISIBLE);
				tv_title.setClickable(false);
				storage.setVisibility(View.GONE);
				cardCode = jumpBundle.getString("cardCode");
				if(TextUtils.isEmpty(cardCode)){
					cardCode ="@";
				}
				isVisitWeekReport = jumpBundle.getBoolean("isVisitWeekReport");				
				orderType = jumpBundle.getInt("orderType");
				CreateUser = jumpBundle.getInt("createUser");
				StartDate = jumpBundle.getString("StartDate");
			 	EndDate = jumpBundle.getString("EndDate");
			    formId =jumpBundle.getString("form_id");
				postParams = (ReadPostForm) jumpBundle.getSerializable("postParams");
				isSearch = jumpBundle.getBoolean("isSearch");
				// Without supplied params, the title comes from orderType. Values above 10 index
				// orderTypeItems at orderType - 10 (12 gives index 2, the day log), and 15
				// overrides this with the sign-in title. Known form ids then override the title
				// once more.
				if (postParams == null) {
					postParams = new ReadPostForm();

				if(orderType>10){
					tv_title.setText(orderTypeItems[orderType - 10]);
					if(orderType==15){//考勤         
					tv_title.setText(R.string.workbench_signin);
					}
				}else{
					if(orderType==2){//审批
						tv_title.setText(orderTypeItems[5]);
					}else if(orderType==6){//指令
						tv_title.setText(orderTypeItems[6]);
					}else if(orderType==1){//预警
						tv_title.setText(R.string.warning);
					}
				}
					//动态表单标题
					if(!TextUtils.isEmpty(formId)){
						switch (formId) {
						case "12": // 现场拍照-我的申请
							tv_title.setText(R.string.module_26);
							break;
						case "15"://报销
							tv_title.setText(R.string.module_27);
							break;
						case "28005":// 我的拜访
							tv_title.setText(R.string.module_09);
							break;

						default:
							break;
						}
					
					}
				getShowData(1);
				} else {//搜索
					// With params supplied, the title bar is hidden and, unless isSearch is set,
					// setPostParams loads the slot given by "position". When isSearch is set, no
					// request is sent here.
					title_rl.setVisibility(View.GONE);
					int pos = jumpBundle.getInt("position");
					if(!isSearch){
					  setPostParams(postParams,pos);
					}
				}				
			}
		}
		ViewTool.isRemoveFragmentView(view);
		return view;
	}
	
	/**
	 * Needs init to have run already, since showListView at the end attaches the adapter that init
	 * created.
	 */
	private void findViewById(View view) {
		title_rl = (RelativeLayout) view.findViewById(R.id.title_rl);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		search = (ImageButton) view.findViewById(R.id.search);
		loan_submit=(ImageButton) view.findViewById(R.id.loan_submit);
		registation=(ImageButton) view.findViewById(R.id.registation);
		down_arrow = (ImageView) view.findViewById(R.id.down_arrow);
		registation.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VisitorReportWeekForm.class);
				startActivity(intent);
			}
			
		});
		
		loan_submit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}
			
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, SearchOAActivity.class);
				startActivity(intent);
			}
		});

		back = (ImageButton) view.findViewById(R.id.back);

		tv_title = (SpdTextView) view.findViewById(R.id.tv_title);

		// 收藏夹
		storage = (ImageButton) view.findViewById(R.id.storage);
		storage.setOnClickListener(this);

		lv_data_view = (PullToRefreshListView) view.findViewById(R.id.lv_data_view);
		// Tapping the title bar jumps the list back to its first row.
		this.title_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(lv_data_view!=null)
				lv_data_view.getRefreshableView().setSelection(0);
			}
		});
		lv_data_view.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		
		tv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent topIntent = new Intent(context, TopDialogActivity.class);				 
				startActivityForResult(topIntent, 102);
			}		
		});
		
		// A pull at the start loads newer entries and drops the scroll anchor. A pull at the end
		// loads older entries and remembers the current last entry, so handler case 2 can scroll
		// back to it.
		lv_data_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode moded = refreshView.getCurrentMode();
				switch (moded) {
				case PULL_FROM_START:
					getShowData(1);
					currentSeeEntity = null;
					break;
				case PULL_FROM_END:
					getShowData(0);
					int size = datas.get(menuPosition).getItems().size();
					if(size>0){
						currentSeeEntity = datas.get(menuPosition).getItems().get(size-1);
					}
					break;
				default:
					break;
				}
			}
		});

		showListView();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 下拉选择
		case R.id.tv_title:
			 
			Intent topIntent = new Intent(context, TopDialogActivity.class);
			startActivityForResult(topIntent, 102);
			break;
		case R.id.storage:// 收藏夹
			Intent intent = new Intent(context, BottomDialogActivity.class);
			startActivityForResult(intent, 101);
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		// Switches on resultCode, not requestCode: 1 follows publishing, 2 starts an upload, and
		// any other value carries a module chosen from the 101 or 102 dialog.
		switch (resultCode) {
		case 1://发布成功
			int flow_id=0;
			if(data!=null) {
				 flow_id =data.getIntExtra("flow_id",0);
			}
			// Refetches the entry at the adapter's clicked position together with the returned
			// flow_id; the reply is handled as message 3.
			if(adapter!=null&&adapter.getItems()!=null&&adapter.getItems().get(adapter.clickPosition)!=null) {
				HttpClient.HttpType(handler, 3, ReqParam.oaGetByKey, String.valueOf(adapter.getItems().get(adapter.clickPosition).DocEntry), String.valueOf(adapter.getItems().get(adapter.clickPosition).OrderType),String.valueOf(flow_id));
			} else {
				return;
			}
			break;
			
		case 2://上传
			// When already connected, the upload starts at once and polling begins; otherwise
			// binding starts it, and onServiceConnected begins polling.
			progressBar.setVisibility(View.VISIBLE);
			// If the service is already connected, the upload starts at once and polling begins.
			// Otherwise binding starts it, and onServiceConnected begins polling.
			if (binded && binder != null) {
				binder.start();
				listenProgress();
				return;
			} else {
				Intent intent = new Intent(context, OaUploadService.class);
				context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
				binded = true;
			}
			break;
			
		// 101: 收藏夹返回; 102: 标题栏下拉选择返回
		default:
			if(data==null) return;
			// The module dialogs hand the chosen module back as an OrderItem.
			OrderItem chosen = (OrderItem) data.getSerializableExtra("user_module_data_items");
			UserModuleDataItems moduleDataItems = chosen == null ? null
					: new UserModuleDataItems(0, 0, chosen.ModuleCode, chosen.Text, chosen.ProjectID);
			if (moduleDataItems != null) {
				// 动态表单id
				int projectId = moduleDataItems.getProjectID();
				// A positive projectId resolves a form id. Request 101 opens the detail screen for
				// it. Request 102 switches the feed to a new empty slot with orderType 11, and
				// this branch sends no request.
				if (projectId > 0) { // 根据projectId查询formid
					String formId = CommonQuery.queryT_OMFLByCode(projectId);
					if (requestCode == 101) {
						Intent intent = new Intent(context, CustomerDetailAndNew.class);
						intent.putExtra("form_id", formId);
						startActivity(intent);
					} else if (requestCode == 102) {
						tv_title.setText(moduleDataItems.getName());
						this.formId=formId;
						orderType = 11;
						// Always appends a new slot: with eight slots, menuPosition becomes 8 and
						// datas grows to nine.
						menuPosition=datas.size();
						if(datas.size()<=menuPosition)
						datas.add(new OAMasterData());
						datas.get(menuPosition).getItems().clear();
						adapter.setItems(datas.get(menuPosition).getItems());
						adapter.notifyDataSetChanged();
					}

				} else {
					// Module code -9 uses the fixed form id "28005" with the same 101 and 102
					// handling.
					int moduldCode = moduleDataItems.getModuleCode();
					if (moduldCode == -9) {// 我的拜访--日志
						String formId="28005";
						if (requestCode == 101) {
							Intent intent = new Intent(context, CustomerDetailAndNew.class);
							intent.putExtra("form_id", formId);
							startActivity(intent);				
						} else if (requestCode == 102) {					 
							tv_title.setText(moduleDataItems.getName());
							 this.formId=formId;
							orderType = 11;
							menuPosition=datas.size();
							if(datas.size()<=menuPosition)
							datas.add(new OAMasterData());
							datas.get(menuPosition).getItems().clear();
							adapter.setItems(datas.get(menuPosition).getItems());
							adapter.notifyDataSetChanged();
						}
						
					} else if (moduldCode >= 50000&&moduldCode<=50007) {
						int order = 11;
						Intent intent;
						int position = 0;
						intent = new Intent(context, NewsFeedPublish.class);
						intent.putExtra("EDIT_TYPE", 2);
						switch (moduldCode) {
						case 50000:// 公告
							order = 0;
							position=0;
						 
							break;
						case 50001:// 预警
							order = 1;
							position=7;
							break;
						case 50002:// 报告
							order = 11;
							position=1;
							
							break;
						case 50003:// 指令
							order = 6;
							position=6;
						 
							break;
						case 50004:// 日志
							order = 12;
							position=2;
							break;
						case 50005:// 周计划
							order = 13;
							position=3;
							break;
						case 50006:// 月计划
							order = 14;
							position=4;
							break;
						case 50007:// 审批
							order = 2;
							intent.putExtra("form_id", "29011");
							position=5;
							break;
						default:
							break;
						}
						if(requestCode==101){
							intent.putExtra("orderType", order);
							startActivityForResult(intent, 1);
					        context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
						}else if(requestCode==102){
							// Clears the dynamic form id so that the built-in slot's later
							// requests do not carry it.
							formId="";
							tv_title.setText(orderTypeItems[position]);
							orderType = orderTypes[position];
							menuPosition = position;	
							datas.get(menuPosition).getItems().clear();
							adapter.setItems(datas.get(menuPosition).getItems());
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private OAMasterEntity currentSeeEntity;
	public ReadPostForm getPostParams() {
		return postParams;
	}

	/**
	 * Takes over the given params and filters, then clears slot pos and reloads it. At most one
	 * slot is appended, so pos must not be larger than datas.size().
	 */
	public void setPostParams(ReadPostForm postParams , int pos) {
		this.CreateUser = postParams.CreateUser;
		this.postParams = postParams;
		this.orderType = postParams.OrderType;
		this.formId =  postParams.FormID;
		this.menuPosition = pos;
		if(datas.size()<=menuPosition)
		datas.add(new OAMasterData());
		datas.get(menuPosition).getItems().clear();
		adapter.setItems(datas.get(menuPosition).getItems());
		adapter.notifyDataSetChanged();
		getShowData(1);
	}

	@Override
	public void onResume() {
		// Reloads the first page on each resume unless this is a search view or a refresh is
		// already running.
		if(!isSearch)
		if (lv_data_view != null&&!lv_data_view.isRefreshing()) {
			getShowData(1);	
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Setting destroyed ends the polling loop; the service is unbound only if a bind was made.
		destroyed = true;
		if (binded) {
			context.unbindService(conn);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Stops any recording playback when the fragment leaves the foreground.
		UtilTool.pauseRecorderPlay();
		super.onPause();
		
		
	}

}
