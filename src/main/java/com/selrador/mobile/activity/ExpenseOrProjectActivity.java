/*
 * Shows either expense items or projects, chosen by the integer "flag" extra (-25 or -24, with -24
 * when it is absent), with a search box and, for projects, paging, an order-type menu and a create
 * button. onCreate sends the first request, and mHandler handles the reply on the main thread: it
 * appends into expenseDataItems or merges into projectDataItems. Projects are drawn with
 * ProjectActivityAdapter, or with ListBandDataAdapter fed JSON when findDynamicView finds a stored
 * list layout. Typed text is filtered a second later on a pool thread, and the matches come back
 * through SerachHandler. Items created from the create button come back through onActivityResult
 * and are inserted at the top.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.adapter.ExpenseActivityAdapter;
import com.selrador.mobile.adapter.ProjectActivityAdapter;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.PageModel;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.adapter.ListBandDataAdapter;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.spdwidget.ProjectListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flag field decides every branch below, so it must be set in onCreate before init,
 * findDynamicView or any request runs.
 */
public class ExpenseOrProjectActivity extends HeadActivity {
	
	public static final String PROJECT_FILTER_TITLE = "expenseorprojectactivity_project_filter_title";
	public static final String PROJECT_FILTER_TYPE = "expenseorprojectactivity_project_filter_type";
	private PullToRefreshLayout refreshLayout;
	private PullableListView colleagueListView;
	
	private int flag=-25;//-25:费用科目   -24:项目
	private ExpenseOrProjectActivity mContext;
	
	/**
	 * Despite its name, true means the create button stays hidden because the company setting
	 * forbids adding projects; it is only ever set in the project branch.
	 */
	boolean projectShowCreateButton=false;
	
	/** 费用科目数据集合 */
	private List<ExpenseDataItems> expenseDataItems = new ArrayList<ExpenseDataItems>(); 
	private ExpenseActivityAdapter expenseActivityAdapter;
	
	/** 项目数据集合 */
	private List<ProjectDataItems> projectDataItems = new ArrayList<ProjectDataItems>(); 
	/**
	 * Holds every project received since the last order-type change, including search pages; it is
	 * cleared only by the order-type menu and is what the clear button restores.
	 */
	private List<ProjectDataItems> deleteList = new ArrayList<ProjectDataItems>(); 
	/**
	 * Always points at the list the plain adapter currently shows, so a row click can index the
	 * same list the user sees.
	 */
	private List<ProjectDataItems> shownProjectList = projectDataItems;
	private ProjectActivityAdapter projectActivityAdapter;
	
	private AnimationManagers animationManagers;
	private View target;
	private String[] projectMenus;
	private String title;
	private String tempTitle;
	
	/** 延时Handler **/
	private Handler delayedHandler = new Handler();
	/** 刷新Handler **/
	private Handler serachHandler = new SerachHandler();
	
	private TextView textViewTitle;
	
	//搜素框
	EditText etSearch;
	//搜素框 布局(包含搜素框和中间间隔)
	LinearLayout ll_search_view;
	//标识 EditText 是否为空
	boolean etSearchIsEmpty;
	
	private EditText searchEditText;
	RelativeLayout searchLinear;
	ImageView delete;
	Button search_btn;
	
	private String search_temp;
	
	FormView formView;
	ListBand dynamicUI;
	public List<JSONObject> jsonObjects;
	ListBandDataAdapter dymicAdapter;
	/**
	 * Current search text sent with paging requests; an empty string means no search, and the
	 * clear button resets it.
	 */
	private String condition;
	private PopMenu orderTypePopMenu;
	//排序类型
    public List<String> orderTypeItems = new ArrayList<String>();
    //分页
    PageModel pageModel=new PageModel();
    /**
     * Order type sent as DataType; for projects onCreate overwrites this default with the stored
     * filter, or 1.
     */
    private int currentOrderType = 3;
    /**
     * Stays -1 until the order-type menu is used; after that, each project reply saves this value
     * and tempTitle so the next launch reopens with the same filter.
     */
    private int tempFilter = -1;
    private  AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;
	/**
	 * Created on the main thread, so replies posted to it update views there; any exception is
	 * caught and printed so a malformed reply does not crash the screen.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The progress dialog opened in onCreate is closed on every reply, whichever
				// branch follows.
				ProgressDialog.close();
				switch (msg.what) {
				case -25:
					
					// Expense replies are appended, not replaced, and the adapter is rebuilt over
					// the whole list each time.
					List<ExpenseDataItems> listTempExpenseData= (List<ExpenseDataItems>) msg.obj;
					if(listTempExpenseData!=null && !listTempExpenseData.isEmpty()){
						expenseDataItems.addAll(listTempExpenseData);
					}
					showExpenseData();
					break;
				case -24:
					// arg1 is passed to ViewTool.loadMoreEnd, which ends the pull-up loading state
					// on the list.
					ViewTool.loadMoreEnd(refreshLayout,msg.arg1);
					HttpParse.ProjectData projectData = (HttpParse.ProjectData) msg.obj;
					List<ProjectDataItems> listTempProjectData=projectData.getItems();
					// deleteList takes each item the server returned for the current filter once. It
					// is the list the delete (clear) button puts back when no dynamic layout is present.
					if(listTempProjectData!=null && !listTempProjectData.isEmpty()){
						// contains relies on ProjectDataItems equality, so a page that repeats an
						// item already held (for example, after onActivityResult reloads the
						// current page) does not duplicate it.
						for (int i = 0; i < listTempProjectData.size(); i++) {
							if(!projectDataItems.contains(listTempProjectData.get(i)))
							{
								projectDataItems.add(listTempProjectData.get(i));
							}
							if(!deleteList.contains(listTempProjectData.get(i)))
							{
								deleteList.add(listTempProjectData.get(i));
							}
							
						}
					}
					showProjectData();
					// The filter is only saved once a reply for it has arrived, so a menu choice
					// whose request never answers is not remembered.
					if(tempFilter!=-1)
					{
						IniFile.putInt(PROJECT_FILTER_TYPE, tempFilter).commit();
						IniFile.putString(PROJECT_FILTER_TITLE, tempTitle).commit();
					}
					
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}

	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mContext = this;
			View view = super.doHeadView(mContext, R.layout.activity_expense_project);
			Bundle b = getIntent().getExtras();
			// getExtras must not be null here; any exception is caught below and leaves the screen
			// half built.
			flag = b.getInt("flag", -24);
			ProgressDialog.show(mContext);
			if (-25 == flag) {// 费用科目
				title = UtilTool.getStringValue(mContext,R.string.expense);
				HttpClient.HttpType(mHandler, flag, ReqParam.master_data_expense_data);
				
			} else if (-24 == flag) {// 项目
				animationManagers = new AnimationManagers();
				UtilTool.showView(super.iv_down_arrows);
				projectMenus = UtilTool.getStringArrValue(mContext,R.array.project_arr);
				orderTypeItems.addAll(Arrays.asList(projectMenus));
				title=orderTypeItems.get(0);
				// The stored type and title are read separately, so the title falls back to the
				// first menu entry when only the type was ever saved.
				currentOrderType = IniFile.getInt(PROJECT_FILTER_TYPE, 1);
				if(!IniFile.getString(PROJECT_FILTER_TITLE, "").equals( ""))
				{
					title=IniFile.getString(PROJECT_FILTER_TITLE, "");
				}
				// The first project request starts at the page held by pageModel, with an empty
				// card code and no search text.
				getProjectShowData(currentOrderType, "",pageModel.currentPage, "");
                    if (Company.getInstance().AddProject != 1)
                    {
                        super.buttonCreate.setVisibility(View.GONE);
                        projectShowCreateButton=true;
                    }
			}
			UtilTool.hideView(super.buttonConfirm);
			// For expenses this flag is never set, so the create button is always shown; for
			// projects it is shown only when AddProject is 1.
			if(!projectShowCreateButton)
			{
				UtilTool.showView(super.buttonCreate);
			}
			
			// init must run before the listeners below and before findDynamicView, since both use
			// the views it looks up.
			init(view);
			textViewTitle.setText(title);
			setContentView(view);
			
			if (-25 == flag) {// 费用科目
				searchLinear.setVisibility(View.GONE);
				etSearch.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int arg3) {
						
					}
					
					@Override
					public void afterTextChanged(final Editable s) {
						final String search = s.toString();
						// Cleared first so that a filter result queued from earlier text is still
						// applied while text remains; SerachHandler drops expense results once
						// this becomes true.
						etSearchIsEmpty = false;
						
						//当删除为空后 显示原数据
						if(TextUtils.isEmpty(search)){
							etSearchIsEmpty = true;
							// Emptying the box restores the full expense list at once, without the
							// one-second delay.
							expenseActivityAdapter.setList(expenseDataItems);
							expenseActivityAdapter.notifyDataSetChanged();
						} else if(delayedHandler != null) {
							if(s.length()>0){
								// Earlier posts are not removed, so each non-empty change runs its
								// own search one second after that change.
								delayedHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										searchByEditText(search);
									}
								}, 1000);
							}
						}
						
					}
				});			
			} else if (-24 == flag) {// 项目
				// Projects use the searchLinear box with an explicit search button, while expenses
				// use the other box, so each branch hides the one it does not use.
				ll_search_view.setVisibility(View.GONE);
				findDynamicView();
				delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clearing also drops the server-side search, so later load-more pages are
						// requested without text.
						condition="";
						delete.setVisibility(View.GONE);
						searchEditText.setText("");
						// With a dynamic layout, the current projectDataItems is shown; otherwise
						// deleteList is shown, which keeps every item of the current filter.
						if (dynamicUI != null) {
							showWithDynamicList(projectDataItems);
						}else{
							projectActivityAdapter.setList(deleteList);
							shownProjectList = deleteList;
							projectActivityAdapter.notifyDataSetChanged();
						}						
					}
				});
				search_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The button runs a server search: the list is emptied, the page resets to
						// 1, and the reply refills projectDataItems through mHandler.
						condition=searchEditText.getText().toString();
						if(TextUtils.isEmpty(condition))
						{
							UtilTool.hideSoftInput(searchEditText, mContext);
							UtilTool.toastShow(mContext, getString(R.string.please_insert_search_text));
						}else{
							projectDataItems.clear();
							if (dynamicUI != null) {
								showWithDynamicList(projectDataItems);
							}else {
								// The adapter is only created in showProjectData, so a search
								// pressed before the first reply needs one here.
								if(projectActivityAdapter==null)
								{
									projectActivityAdapter = new ProjectActivityAdapter(mContext, projectDataItems);
								}
								projectActivityAdapter.setList(projectDataItems);
								shownProjectList = projectDataItems;
								projectActivityAdapter.notifyDataSetChanged();
							}
							pageModel.currentPage=1;
							getProjectShowData(currentOrderType, "",pageModel.currentPage, condition);
							UtilTool.hideSoftInput(searchEditText, mContext);
						}
					}
				});
				// Besides the server search button, typing also filters the already loaded
				// projects locally after one second.
				searchEditText.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// The delete icon is visible exactly when the box holds text.
						if(TextUtils.isEmpty(s))
						{
							delete.setVisibility(View.GONE);
						}else{
							delete.setVisibility(View.VISIBLE);
						}
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int arg3) {
						
					}
					
					@Override
					public void afterTextChanged(final Editable s) {
						final String search = s.toString();
							if(delayedHandler != null) {
							if(s.length()>0){
								delayedHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										
										searchByEditText(search);
									}
								}, 1000);
							}
						}
						
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("InflateParams")
	private void init(View view)
	{
		delete = (ImageView) view.findViewById(R.id.delete);
		search_btn = (Button) view.findViewById(R.id.search_btn);
		searchEditText = (EditText) view.findViewById(R.id.searchEditText);
		etSearch = (EditText) view.findViewById(R.id.et_search_view);
		searchLinear = (RelativeLayout) view.findViewById(R.id.searchLinear);
		ll_search_view = (LinearLayout) view.findViewById(R.id.ll_search_view);
		// The header arrow is the view animated when the order-type menu opens.
		target = super.iv_down_arrows;
		textViewTitle = super.textViewTitle;
		refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Each pull-up asks for the next page with the current order type and search text;
				// for expenses loading is switched off below, so this only fires for projects.
				pageModel.currentPage++;
				getProjectShowData(currentOrderType, "", pageModel.currentPage, condition);
			}
		});	
		colleagueListView = (PullableListView) view.findViewById(R.id.content_view);
		// Pull-down refresh is disabled for both lists and onRefresh is empty; only load-more is
		// used.
		colleagueListView.setIsCanRefresh(false);
		if(flag==-25)
		{
			colleagueListView.setIsCanLoad(false);
		}else{
			colleagueListView.setIsCanLoad(true);
			
		}
		
		if (-24 == flag) {
			orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    try {
                        orderTypePopMenu.dismiss();
                        textViewTitle.setText(orderTypeItems.get(position));
                        projectDataItems.clear();
                        deleteList.clear();
                        // The menu position is mapped to a DataType code: position 0 gives 1,
                        // position 1 gives 2, position 2 gives 5, position 3 gives 3, and any
                        // other position p gives p+1.
                        int what=0;
                        what=position+1;
                        switch (position) {
                            case 2:
                                what=5;
                                break;
                            case 3:
                                what=3;
                                break;

                            default:
                                break;
                        }
                        // A new order type restarts paging at page 1 and empties both project
                        // lists before the request, so the reply starts a fresh list.
                        currentOrderType=what;
                        pageModel.currentPage=1;
                        tempFilter=what;
                        tempTitle=orderTypeItems.get(position);
                        getProjectShowData(currentOrderType, "",pageModel.currentPage, condition);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            
            // The menu is built from the same project_arr strings that supply the default title,
            // so positions and titles match.
            orderTypePopMenu = new PopMenu( mContext, orderTypeItems);
            orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);
            // Closing the menu in any way reverses the arrow animation started when it opened.
            orderTypePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    animationManagers.reverse();
                }
            });

            textViewTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                	orderTypePopMenu.showAsDropDown(v);
                    animationManagers.start(target);
                }
            });
		}
	}
	private void findDynamicView()
	{
		// jsonObjects must exist before showWithDynamicList runs, so it is created even when no
		// layout is found.
		jsonObjects=new ArrayList<JSONObject>();
		String formId="10092";
		// Form id 10092 is the same form the create button opens, so the list layout comes from
		// that form's stored definition.
		T_OMFL data=DbUtils.queryT_OMFL_GetCode(String.valueOf(formId), 1);
		if (data!=null) {
			dymicAdapter=new ListBandDataAdapter(this);
			try {
				// The form row's EntityData is JSON whose NavigationListViewName names the second
				// row holding the list layout; a missing key throws JSONException and leaves
				// dynamicUI null.
				T_OMFL1 entity = DbUtils.queryT_OMFL_GetNavigationListViewName(new JSONObject(data.EntityData).getString("NavigationListViewName")) ;
				if (entity!=null)
				{
					String dynamicStr=entity.EntityData;
					if (!TextUtils.isEmpty(dynamicStr)) 
					{
						formView=ViewTool.parseFormViewByJson(dynamicStr);
						if(formView!=null)
						{
							List<Container> items=formView.getItems();
							if(items!=null && items.size()>0)
							{
								
								// Only the first container is used, and it is cast to ListBand; a
								// non-null dynamicUI switches all project rendering and click
								// handling to the JSON path.
								dynamicUI=(ListBand)items.get(0);
							}
						}
						if(dynamicUI!=null)
						{
							colleagueListView.setAdapter(dymicAdapter);
						}
						
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * _lastRownum receives the page number from pageModel, not a row count.
	 */
	private void getProjectShowData(int _dataFilterType ,String slpCode,int _lastRownum,String _dataContent) {
		try {
			JSONObject object= new JSONObject();
			object.put("DataType", _dataFilterType);
			object.put("CardCode", slpCode);
			object.put("ForceCardCode", 0);
			object.put("SearchText", _dataContent);
            // mHandler and flag are handed over together; mHandler's -24 branch is where the
            // returned project pages are merged.
            ProjectListView.getShowData(mHandler,flag,String.valueOf(_dataFilterType),_dataContent,0,_lastRownum,0,slpCode,ReqParam.master_data_project_data,0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示费用数据
	 */
	private void showExpenseData(){
		// A new adapter is created on each expense reply, over the shared expenseDataItems list.
		expenseActivityAdapter = new ExpenseActivityAdapter(mContext, expenseDataItems);
		colleagueListView.setAdapter(expenseActivityAdapter);
	}
	/**
	 * 动态UI
	 * @param projectDataItems2
	 */
	public void showWithDynamicList(List<ProjectDataItems> projectDataItems2 )
    {
        // jsonObjects is shared with the row click handler, which indexes it by list position, so
        // it is rebuilt in full for each call.
        jsonObjects.clear();
        for (int i = 0; i < projectDataItems2.size(); i++) {
            JSONObject object=new JSONObject();
            try {
                // Each item is turned into JSON through Gson, so the dynamic layout reads the
                // item's serialized field names.
                object=new JSONObject(UtilTool.getGsonInstance().toJson(projectDataItems2.get(i)));
                
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
          
            // If parsing fails, an empty object is still added, so positions keep matching the
            // source list.
            jsonObjects.add(object);
        }
        dymicAdapter.setViewData(dynamicUI);
        dymicAdapter.setJsonObjects(jsonObjects);
        dymicAdapter.notifyDataSetChanged();
    }
	/**
	 * 显示项目数据
	 */
	private void showProjectData(){
		// Each page reply redraws the whole projectDataItems list, not just the new page.
		if (dynamicUI != null) {			
			showWithDynamicList(projectDataItems);
		}else {
			// A fresh plain adapter is set per reply, which also replaces any search result list
			// shown before.
			projectActivityAdapter = new ProjectActivityAdapter(mContext, projectDataItems);
			shownProjectList = projectDataItems;
			colleagueListView.setAdapter(projectActivityAdapter);
			projectActivityAdapter.notifyDataSetChanged();
		}
		
		colleagueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				ProjectDataItems p;
				 if (dynamicUI == null) {
				  // The header count is subtracted because the list's positions include header
				  // views.
				  p = shownProjectList.get(position-colleagueListView.getHeaderViewsCount());
				}else{
				  // In dynamic mode, the item is rebuilt from its JSON row rather than read from a
				  // list.
				  p=UtilTool.getGsonInstance().fromJson(jsonObjects.get(position-colleagueListView.getHeaderViewsCount()).toString(),ProjectDataItems.class);
				}
				// Only the project code and name are carried to the information screen.
				MasterDataContactsItems m = new MasterDataContactsItems();
				m.setCntctCode(p.getPrjCode());
				m.setName(p.getPrjName());
				UtilTool.openCommonInformation(mContext, 5, 0, m, null );
			}
		});
	}
	
	@SuppressLint("HandlerLeak")
	private final class SerachHandler extends Handler {
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			if(msg!=null){
				try {
					switch (msg.what) {
					case 3:
						List<ExpenseDataItems> dataTempExpense = (List<ExpenseDataItems>) msg.obj;
						// Empty results are ignored, and expense results are dropped once the box
						// has been cleared, so a late search does not overwrite the restored full
						// list.
						if(!etSearchIsEmpty && dataTempExpense!=null && !dataTempExpense.isEmpty()){
							expenseActivityAdapter.setList(dataTempExpense);
							expenseActivityAdapter.notifyDataSetChanged();
						}
						break;
					case 4:
						List<ProjectDataItems> dataTempProjectData = (List<ProjectDataItems>) msg.obj;
						// An empty project result leaves the current list as it is.
						if(dataTempProjectData!=null && !dataTempProjectData.isEmpty()){
							if (dynamicUI != null) {
								showWithDynamicList(dataTempProjectData);
	                        }else {
	                        	projectActivityAdapter.setList(dataTempProjectData);
	                        	shownProjectList = dataTempProjectData;
	        					projectActivityAdapter.notifyDataSetChanged();
	                        }
							
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	}
	
	
	/**
	 * Filters only what is already loaded; nothing is requested from the server.
	 */
	private void searchByEditText(final String search){
		
		if(flag==-25){
			
			// The search is case-insensitive and matches substrings: for "tr", an item named
			// "Travel" becomes "travel" and is kept.
			if(expenseDataItems!=null && !expenseDataItems.isEmpty()){
				ThreadPoolUtil.getInstance().execute(new Runnable() {
						@SuppressLint("DefaultLocale")
						@Override
						public void run() {
							List<ExpenseDataItems> temp_copy = new ArrayList<ExpenseDataItems>();
							for (ExpenseDataItems s : expenseDataItems) {
								String name = s.getName();
								try {
									name = name.toLowerCase();
									if (name.contains(search==null ? search:search.toLowerCase())) {
										temp_copy.add(s);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							if(serachHandler!=null){
								Message msg = serachHandler.obtainMessage();
								msg.what = 3;
								// When nothing matches, the full expense list is sent, so the view
								// shows every item instead of an empty list.
								if(temp_copy.size()==0){
									msg.obj = expenseDataItems;
								} else{
									msg.obj = temp_copy;
								}
								serachHandler.sendMessage(msg);
							}
						}
				});
			}
			
		} else if(flag==-24){
			if(projectDataItems!=null && !projectDataItems.isEmpty()){
				// The copy is taken on the calling thread, so the pool thread iterates a list that
				// later replies cannot change.
				final List<ProjectDataItems> projectSnapshot = new ArrayList<ProjectDataItems>(projectDataItems);
				ThreadPoolUtil.getInstance().execute(new Runnable() {
					@SuppressLint("DefaultLocale")
					@Override
					public void run() {
						List<ProjectDataItems> temp_copy = new ArrayList<ProjectDataItems>();
						// A project is kept if its name, card number or manager name contains the
						// text: "ab" matches a name "Lab" or a card number "AB-1".
						String searchText = search==null?search:search.toLowerCase();
						for (ProjectDataItems s : projectSnapshot) {
							String name = s.getPrjName();
							String numAtCard = s.getNumAtCard();
							String mangerName = s.getMangerName();
							try {
								// A null name, card number or manager name is treated as empty,
								// so the other fields can still match.
								name = name == null ? "" : name.toLowerCase();
								numAtCard = numAtCard == null ? "" : numAtCard.toLowerCase();
								mangerName = mangerName == null ? "" : mangerName.toLowerCase();
								// searchText is local to this search and read below when
								// building the message.
								if (name.contains(searchText) 
										|| numAtCard.contains(searchText)
										|| mangerName.contains(searchText)) {
									temp_copy.add(s);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						// With a non-null search text, no matches sends an empty list, which
						// SerachHandler ignores.
						if(serachHandler!=null){
							Message msg = serachHandler.obtainMessage();
							msg.what = 4;
							if(temp_copy.size()==0 && searchText==null){
								msg.obj = projectDataItems;
							} else{
								msg.obj = temp_copy;
							}
							serachHandler.sendMessage(msg);
						}
					}
				});
			}						
		}
		
	}
	
	@Override
	public void doCreate(View view) {
		Bundle bundle = new Bundle();
		// Expenses open an input dialog whose result returns with resultCode 1000; projects open
		// form 10092 with request code 1.
		switch (flag) {
		case -25:
			bundle.putInt("type",1000);// 费用 常量
			bundle.putBoolean("isNewExpense", true);
			bundle.putString("title", UtilTool.getStringValue(mContext,R.string.add_cost_item));
			bundle.putString("defaultValue", UtilTool.getStringValue(mContext,R.string.please_enter_the_item_cost));
			UtilTool.startActivityForResult(mContext, CommonInputDialogActivity.class, bundle, 0);
			break;
		case -24:
			Intent intent=new Intent(this,OADesignCreateOrDetailActivity.class);
	         intent.putExtra("form_id", "10092");
	         this.startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// A project form that returns no data triggers a reload of the current page with no
			// search text, and mHandler merges it without duplicates.
			if (data == null && flag==-24) {
				getProjectShowData(currentOrderType, "", pageModel.currentPage, "");
				return;
			}
			switch (resultCode) {
			case 1000:// 费用返回值判断
				ExpenseDataItems dataTemp = (ExpenseDataItems) data.getParcelableExtra("expenseDataItems");
				// A new expense is placed at the top only if an equal item is not already held.
				if(expenseDataItems!=null && !expenseDataItems.contains(dataTemp)){
					expenseDataItems.add(0, dataTemp);
					expenseActivityAdapter.setList(expenseDataItems);
					expenseActivityAdapter.notifyDataSetChanged();
				}
				break;
			case 5000:// 项目返回值判断
				ProjectDataItems projectDataItemsTemp = (ProjectDataItems) data.getParcelableExtra("projectDataItems");
				if(projectDataItemsTemp!=null && !projectDataItems.contains(projectDataItemsTemp)){
					projectDataItems.add(0, projectDataItemsTemp);
				}
				// The plain adapter is refreshed even when the item was a duplicate, and
				// shownProjectList is moved back to the full list.
				projectActivityAdapter.setList(projectDataItems);
				shownProjectList = projectDataItems;
				projectActivityAdapter.notifyDataSetChanged();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
