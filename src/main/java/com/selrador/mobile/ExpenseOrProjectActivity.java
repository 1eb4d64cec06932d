/*
 * Shows one of two master-data lists, chosen by the intent extra "flag": expense items (-25) or
 * projects (-24, also the default). Data for both arrives through mHandler, whose message codes
 * match those flag values. The expense list loads once. The project list loads page by page, with
 * pull-up paging and a title pop-up menu that switches the order type and starts again at page 1.
 * Typing in either search field runs a filter on a thread pool one second later, and SerachHandler
 * applies the result. Project rows use a ListBand layout read from local form 10092 when one
 * exists, and ProjectActivityAdapter otherwise; the create button's results are added at the top
 * of the list.
 */
package com.selrador.mobile;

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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.adapter.ExpenseActivityAdapter;
import com.selrador.mobile.adapter.ListBandDataAdapter;
import com.selrador.mobile.adapter.ProjectActivityAdapter;
import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.bean.PageModel;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.Progress_Bar;
import com.selrador.mobile.widget.spdwidget.ProjectListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目和费用项目显示界面
 * 
 * 
 */
public class ExpenseOrProjectActivity extends HeadActivity {
	/**
	 * Mode of the screen: -25 lists expense items and -24 lists projects. onCreate overwrites it
	 * from the intent, and mHandler, init, searchByEditText, doCreate and onActivityResult all
	 * branch on it.
	 */
	private int flag = -25;
	/**
	 * Set to true when the company may not add projects. When true, the create button stays
	 * hidden.
	 */
	boolean projectShowCreateButton = false;
	private ListView colleagueListView = null;
	private List<ExpenseDataItems> expenseDataItems = new ArrayList<ExpenseDataItems>();
	private List<ProjectDataItems> projectDataItems = new ArrayList<ProjectDataItems>();
	/**
	 * Holds each project row received for the current order type once. The clear-search
	 * button restores the static list from it.
	 */
	private List<ProjectDataItems> deleteList = new ArrayList<ProjectDataItems>();
	/**
	 * Posts the delayed local searches. Each edit posts its own runnable and none is removed, so
	 * every edit still runs its own search with the text it had at that moment.
	 */
	private Handler delayedHandler = new Handler();
	private Handler serachHandler = new SerachHandler();
	/**
	 * Set when the expense search box is cleared, so that a filter result still in flight is
	 * ignored by SerachHandler instead of overwriting the full list.
	 */
	boolean etSearchIsEmpty;
	private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;
	public List<String> orderTypeItems = new ArrayList<String>();
	private AnimationManagers animationManagers;
	/**
	 * currentPage is the page sent to the server. It is reset to 1 by a new search or a new order
	 * type, and incremented by each pull-up refresh.
	 */
	PageModel pageModel = new PageModel();
	/**
	 * DataType sent with each project request. It starts at 3 and the order-type menu changes it.
	 */
	private int currentOrderType = 3;
	private String[] projectMenus;
	private View target;
	/**
	 * Search text sent with every later page and order-type request. The clear button resets it to
	 * "".
	 */
	private String condition;
	private PopMenu orderTypePopMenu;
	private TextView textViewTitle;
	private String title;
	// 动态界面
	ListBand dynamicUI;

	private PullToRefreshListView colleague_pulltorefreshlistview;

	private ExpenseActivityAdapter expenseActivityAdapter;
	private ProjectActivityAdapter projectActivityAdapter;
	/**
	 * Project rows converted to JSON for the dynamic adapter. Item clicks read rows back from it
	 * by position.
	 */
	public List<JSONObject> jsonObjects;
	private ExpenseOrProjectActivity mContext;
	EditText etSearch;
	private EditText searchEditText;
	LinearLayout ll_search_view;
	RelativeLayout searchLinear;
	FormView formView;
	// 动态的adapter
	ListBandDataAdapter dymicAdapter;
	ImageView delete;
	Button search_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mContext = this;
			View view = doHeadView(mContext,
					R.layout.expense_project_activity);
			// A missing "flag" extra means the project screen (-24).
			flag = getIntent().getExtras().getInt("flag",
					-24);
			// The progress bar is closed by mHandler when the first reply of either kind arrives.
			Progress_Bar.show(mContext);
			if (-25 == flag) {
				title = UtilTool.getStringValue(mContext, R.string.expense);
				HttpClient.HttpType(mHandler, flag,
						ReqParam.master_data_expense_data);
			} else if (-24 == flag) {
				animationManagers = new AnimationManagers();
				UtilTool.showView(iv_down_arrows);
				projectMenus = UtilTool.getStringArrValue(mContext,
						R.array.project_arr);
				orderTypeItems.addAll(Arrays.asList(projectMenus));
				title = orderTypeItems.get(0);
				getProjectShowData(currentOrderType, "", pageModel.currentPage,
						"");

				// Only AddProject == 1 keeps the create button. Any other value hides it and stops
				// the line below from showing it again.
				if (Company.getInstance().AddProject != 1) {
					buttonCreate.setVisibility(View.GONE);
					projectShowCreateButton = true;
				}
			}
			UtilTool.hideView(buttonConfirm);
			if (!projectShowCreateButton)
				UtilTool.showView(buttonCreate);

			// init looks up every view and sets textViewTitle, so it must run before the title is
			// set and before any listener below is attached.
			init(view);
			textViewTitle.setText(title);
			setContentView(view);
			if (-25 == flag) {
				searchLinear.setVisibility(View.GONE);
				etSearch.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int arg3) {
					}

					@Override
					public void afterTextChanged(final Editable s) {
						final String search = s.toString();
						etSearchIsEmpty = false;
						// An empty box restores the full expense list at once. Text only schedules
						// a filtered search one second later.
						if (TextUtils.isEmpty(search)) {
							etSearchIsEmpty = true;
							expenseActivityAdapter.setList(expenseDataItems);
							expenseActivityAdapter.notifyDataSetChanged();
						} else {
							if (delayedHandler != null && s.length() > 0) {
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
			} else if (-24 == flag) {
				// Needs the list view found by init, and may switch the list to the dynamic
				// adapter before any project rows arrive.
				findDynamicView();
				ll_search_view.setVisibility(View.GONE);
				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clearing the condition makes later pages and order-type requests
						// unfiltered again.
						condition = "";
						delete.setVisibility(View.GONE);

						searchEditText.setText("");

						if (dynamicUI != null) {
							showWithDynamicList(projectDataItems);
						} else {
							projectActivityAdapter.setList(deleteList);
							projectActivityAdapter.notifyDataSetChanged();
						}
					}
				});
				search_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The button sends the typed text to the server, while the text watcher
						// below only filters rows already loaded.
						condition = searchEditText.getText().toString();
						if (TextUtils.isEmpty(condition)) {
							UtilTool.hideSoftInput(searchEditText, mContext);
							UtilTool.toastShow(
									mContext,
									getString(R.string.please_insert_search_text));
						} else {
							// Local results are dropped before the server search, so the list
							// shows only rows matching the condition. The request starts again
							// from page 1.
							projectDataItems.clear();
							if (dynamicUI != null) {
								showWithDynamicList(projectDataItems);
							} else {
								if (projectActivityAdapter == null) {
									projectActivityAdapter = new ProjectActivityAdapter(
											mContext, projectDataItems);
								}
								projectActivityAdapter.setList(projectDataItems);
								projectActivityAdapter.notifyDataSetChanged();
							}

							// The search result is requested from page 1, and pull-up paging then
							// continues from there with the same condition.
							pageModel.currentPage = 1;
							getProjectShowData(currentOrderType, "",
									pageModel.currentPage, condition);
							UtilTool.hideSoftInput(searchEditText, mContext);
						}
					}
				});
				searchEditText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						if (!TextUtils.isEmpty(s)) {
							delete.setVisibility(View.VISIBLE);
						} else {
							delete.setVisibility(View.GONE);

						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int arg3) {
					}

					@Override
					public void afterTextChanged(final Editable s) {
						final String search = s.toString();
						// Only non-empty text schedules a filter. Clearing the box is handled by
						// the clear button rather than here.
						if (delayedHandler != null && s.length() > 0) {
							delayedHandler.postDelayed(new Runnable() {
								public void run() {
									searchByEditText(search);
								}
							}, 1000);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the record for form "10092" and reads its "NavigationListViewName". It then loads that
	 * list definition, parses it into a FormView and takes its first container as the ListBand. If
	 * any step yields nothing, dynamicUI stays null and projects are shown through
	 * ProjectActivityAdapter.
	 */
	private void findDynamicView() {
		jsonObjects = new ArrayList<JSONObject>();
		T_OMFL data = CommonQuery.queryT_OMFLByFormId(
				"10092", 1);
		if (data != null) {
			dymicAdapter = new ListBandDataAdapter(this);
			try {
				JSONObject jsonData = new JSONObject(data.EntityData);
				T_OMFL1 entity = CommonQuery.queryNavigationListViewName(jsonData.getString("NavigationListViewName"));
				if (entity != null) {
					String dynamicStr = entity.EntityData;
					if (!TextUtils.isEmpty(dynamicStr)) {
						formView = ViewTool.parseFormViewByJson(dynamicStr);
						if (formView != null) {
							List<Container> items = formView.getItems();
							if (items != null && items.size() > 0) {
								dynamicUI = (ListBand) items.get(0);
							}
						}
						if (dynamicUI != null) {
							// The dynamic adapter is bound only when a layout was found.
							// showWithDynamicList later fills it.
							colleague_pulltorefreshlistview.setAdapter(dymicAdapter);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 得到项目主数据展示
	 * 
	 * @param dataType
	 *            不同的状态的数据
	 * @param cardCode
	 *            客户代码
	 * @param pageIndex
	 *            当前页数
	 * @param searchText
	 *            搜索内容
	 */
	private void getProjectShowData(int dataType, String cardCode,
			int pageIndex, String searchText) {
		// Requests one page of projects of the given DataType, customer code and search text. The
		// reply reaches mHandler under the project code.
		try {
			JSONObject object = new JSONObject();
			object.put("DataType", dataType);
			object.put("CardCode", cardCode);
			object.put("ForceCardCode", 0);
			object.put("SearchText", searchText);
			ProjectListView.getShowData(mHandler, flag, dataType + "",
					searchText, 0,
					pageIndex, 0, cardCode, ReqParam.master_data_project_data,
					0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("InflateParams")
	private void init(View view) {
		delete = (ImageView) view.findViewById(R.id.delete);
		search_btn = (Button) view.findViewById(R.id.search_btn);
		searchEditText = (EditText) view.findViewById(R.id.searchEditText);
		etSearch = (EditText) view.findViewById(R.id.et_search_view);
		searchLinear = (RelativeLayout) view.findViewById(R.id.searchLinear);
		ll_search_view = (LinearLayout) view.findViewById(R.id.ll_search_view);
		target = iv_down_arrows;
		textViewTitle = super.textViewTitle;
		colleague_pulltorefreshlistview = (PullToRefreshListView) view
				.findViewById(R.id.reuser_pulltorefreshlistview);
		// The inner ListView carries the expense adapter. Project adapters are set on the
		// pull-to-refresh wrapper.
		colleagueListView = colleague_pulltorefreshlistview.getRefreshableView();

		if (flag == -25) {
			// 费用项目 	费用项目不能刷新
			colleague_pulltorefreshlistview.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			// Projects only page forward: pulling from the end loads the next page and adds it to
			// the current rows.
			colleague_pulltorefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			colleague_pulltorefreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
						@Override
						public void onRefresh(PullToRefreshBase refreshView) {
							PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
							switch (mode) {
							case PULL_FROM_END:
								// The page number is advanced before the request, so a second pull
								// asks for the page after that. The current search condition is
								// kept.
								pageModel.currentPage++;
								getProjectShowData(currentOrderType, "",
										pageModel.currentPage, condition);
								break;
							default:
								break;
							}
						}
					});
		}

		if (-24 == flag) {
			orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					try {
						// 第五步：销毁Popmenu
						orderTypePopMenu.dismiss();
						textViewTitle
								.setText(orderTypeItems.get(position));
						// Both lists are emptied so the new order type's rows replace the old ones
						// rather than being merged with them.
						projectDataItems.clear();
						deleteList.clear();
						// Maps the menu position to the DataType. Positions 0, 1 and 3 give 1, 2
						// and 3, and position 2 gives 5. Any other position gives position + 1.
						int what = position + 1;
						switch (position) {
						case 2:
							what = 5;
							break;
						case 3:
							what = 3;
							break;

						default:
							break;
						}
						currentOrderType = what;

						String cardCode = String.valueOf(what);
						String objName = String.valueOf(1);
						pageModel.currentPage = 1;
						getProjectShowData(currentOrderType, "",
								pageModel.currentPage, condition);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// 创建popmenu对象
			orderTypePopMenu = new PopMenu(mContext, orderTypeItems);
			orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);
			// 第三步：弹出popmenu对象
			textViewTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					orderTypePopMenu.showAsDropDown(v);
					// Animates the arrow while the menu is open, and the dismiss listener reverses
					// it.
					animationManagers.start(target);
				}
			});
			orderTypePopMenu
					.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {

							animationManagers.reverse();
						}
					});
		}

	}

	@SuppressLint("HandlerLeak")
	@SuppressWarnings("unchecked")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Closed before the switch, so every message ends the loading indicator, including
				// unhandled codes.
				Progress_Bar.close();
				switch (msg.what) {
				case -25:
					List<ExpenseDataItems> listTempExpenseData = (List<ExpenseDataItems>) msg.obj;
					if (listTempExpenseData != null
							&& !listTempExpenseData.isEmpty()) {
						// Expense rows are only appended, since the list is loaded once.
						expenseDataItems.addAll(listTempExpenseData);
					}
					showExpenseData();
					break;
				case -24:
					// Ends the pull-up indicator even when the page returns no rows.
					colleague_pulltorefreshlistview.onRefreshComplete();
					HttpParse.ProjectData projectData = (HttpParse.ProjectData) msg.obj;
					List<ProjectDataItems> listTempProjectData = projectData
							.getItems();

					if (listTempProjectData != null
							&& !listTempProjectData.isEmpty()) {
						// Pages are merged into projectDataItems and deleteList, and rows already
						// present (by equals) are skipped. A repeated page therefore adds nothing.
						for (int i = 0; i < listTempProjectData.size(); i++) {
							if (!projectDataItems.contains(listTempProjectData
									.get(i))) {
								projectDataItems.add(listTempProjectData.get(i));
							}
							if (!deleteList.contains(listTempProjectData.get(i))) {
								deleteList.add(listTempProjectData.get(i));
							}
						}
					}
					// Called even for an empty page, so the adapter is rebuilt with the rows kept
					// so far.
					showProjectData();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 前期费用项目显示
	 */
	private void showExpenseData() {
		// A new adapter is created and set each time, bound to the shared expenseDataItems list.
		expenseActivityAdapter = new ExpenseActivityAdapter(mContext,
				expenseDataItems);
		colleagueListView.setAdapter(expenseActivityAdapter);
	}

	// 动态的显示
	public void showWithDynamicList(List<ProjectDataItems> projectDataTemp) {
		// The same jsonObjects list is cleared and refilled, so the adapter keeps the same list
		// instance and click positions match the rows shown.
		jsonObjects.clear();
		for (int i = 0; i < projectDataTemp.size(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				String jsonTemp = UtilTool.getGsonInstance().toJson(
						projectDataTemp.get(i));
				// If a row fails to parse, an empty JSONObject is still added, so positions stay
				// aligned with projectDataTemp.
				jsonObject = new JSONObject(jsonTemp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonObjects.add(jsonObject);
		}
		dymicAdapter.setViewData(dynamicUI);
		dymicAdapter.setJsonObjects(jsonObjects);
		dymicAdapter.notifyDataSetChanged();

	}

	/**
	 * 数据的展示
	 */
	private void showProjectData() {
		if (dynamicUI != null) {
			showWithDynamicList(projectDataItems);
		} else {
			// Each reply creates a new adapter over projectDataItems, which the search, clear and
			// result paths then update with setList.
			projectActivityAdapter = new ProjectActivityAdapter(mContext,
					projectDataItems);
			colleague_pulltorefreshlistview.setAdapter(projectActivityAdapter);
			projectActivityAdapter.notifyDataSetChanged();

		}
		// The click listener is set again after each reply. It opens the common information screen
		// with type 5 for the project's code and name.
		colleague_pulltorefreshlistview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// List positions are offset by one here. Position 1 maps to element 0 of
						// the list the adapter shows.
						ProjectDataItems p;
						if (dynamicUI == null) {
							p = (ProjectDataItems) projectActivityAdapter.getItem(position - 1);

						} else {
							String jsonTemp = jsonObjects.get(position - 1)
									.toString();
							p = UtilTool.getGsonInstance().fromJson(jsonTemp,
									ProjectDataItems.class);
						}
						MasterDataContactsItems m = new MasterDataContactsItems();
						m.setCntctCode(p.getPrjCode());
						m.setName(p.getPrjName());
						UtilTool.openCommonInformation(mContext,
								5, 0, m, null);

					}

				});
	}

	/**
	 * 搜索文本
	 */
	private void searchByEditText(final String search) {
		// Filters the rows already loaded on a pool thread and sends the result to SerachHandler:
		// code 3 for expenses, 4 for projects. Nothing runs while the list is empty.
		if (flag == -25) {
			if (expenseDataItems != null && !expenseDataItems.isEmpty()) {
				ThreadPoolUtil.getInstance().execute(new Runnable() {
					@SuppressLint("DefaultLocale")
					public void run() {
						List<ExpenseDataItems> temp = new ArrayList<ExpenseDataItems>();
						String name;
						for (ExpenseDataItems s : expenseDataItems) {
							name = s.getName();
							try {
								name = name.toLowerCase();
								// Match is a case-insensitive substring of the name. For example,
								// "tr" matches "Travel" but not "Meals".
								if (name.contains(search == null ? search
										: search.toLowerCase())) {
									temp.add(s);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (serachHandler != null) {
							Message msg = serachHandler.obtainMessage();
							msg.what = 3;
							// When nothing matches, the whole expense list is sent, so a search
							// with no hits shows every item.
							if (temp.size() == 0) {
								msg.obj = expenseDataItems;
							} else {
								msg.obj = temp;
							}
							serachHandler.sendMessage(msg);
						}
					}
				});

			}
		} else if (flag == -24) {
			if (projectDataItems != null && !projectDataItems.isEmpty()) {
				// The loop reads this copy, so later changes to projectDataItems on the main
				// thread do not affect the rows being scanned.
				final List<ProjectDataItems> projectSnapshot = new ArrayList<ProjectDataItems>(projectDataItems);
				ThreadPoolUtil.getInstance().execute(new Runnable() {
					@SuppressLint("DefaultLocale")
					public void run() {
						List<ProjectDataItems> temp = new ArrayList<ProjectDataItems>();
						String name;
						String numAtCard;
						String mangerName;
						String search_temp = search == null ? search : search
								.toLowerCase();
						for (ProjectDataItems s : projectSnapshot) {
							name = s.getPrjName();
							numAtCard = s.getNumAtCard();
							mangerName = s.getMangerName();
							try {
								// A project matches on its name, its NumAtCard or its manager
								// name. A null field is treated as empty.
								name = name == null ? "" : name.toLowerCase();
								numAtCard = numAtCard == null ? "" : numAtCard.toLowerCase();
								mangerName = mangerName == null ? "" : mangerName.toLowerCase();
								if (name.contains(search_temp)
										|| numAtCard.contains(search_temp)
										|| mangerName.contains(search_temp)) {
									temp.add(s);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						if (serachHandler != null) {
							Message msg = serachHandler.obtainMessage();
							msg.what = 4;
							// Text read from the box is not null, so an empty result is sent as an
							// empty list, which SerachHandler ignores. The previous rows then stay
							// on screen.
							if (temp.size() == 0 && search_temp == null) {
								msg.obj = projectDataItems;
							} else {
								msg.obj = temp;
							}
							serachHandler.sendMessage(msg);
						}
					}

				});

			}
		}
	}

	@SuppressLint("HandlerLeak")
	private final class SerachHandler extends Handler {
		@SuppressWarnings("unchecked")
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			if (msg != null) {
				try {
					switch (msg.what) {
					// An empty result or a cleared box leaves the expense list as it is.
					case 3:
						List<ExpenseDataItems> dataTempExpense = (List<ExpenseDataItems>) msg.obj;
						if (!etSearchIsEmpty && dataTempExpense != null
								&& !dataTempExpense.isEmpty()) {
							expenseActivityAdapter.setList(dataTempExpense);
							expenseActivityAdapter.notifyDataSetChanged();
						}
						break;
					case 4:
						List<ProjectDataItems> dataTempProjectData = (List<ProjectDataItems>) msg.obj;
						if (dataTempProjectData != null
								&& !dataTempProjectData.isEmpty()) {
							// The filtered rows go to whichever adapter is showing projects.
							// projectDataItems itself is not changed.
							if (dynamicUI != null) {
								showWithDynamicList(dataTempProjectData);
							} else {
								projectActivityAdapter.setList(dataTempProjectData);
								projectActivityAdapter.notifyDataSetChanged();
							}
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	}

	@Override
	public void doCreate(View view) // 新建
	{
		Bundle bundle = new Bundle();
		// Expense creation opens DialogActivity with type 1000 and request code 0. Project
		// creation opens the form 10092 screen with request code 1.
		switch (flag) {
		case -25:
			bundle.putInt("type",
					1000);
			bundle.putBoolean("isNewExpense", true);// 表示是否是新建费用项目
			bundle.putString("title", UtilTool.getStringValue(mContext,
					R.string.add_cost_item));
			bundle.putString("defaultValue", UtilTool.getStringValue(mContext,
					R.string.please_enter_the_item_cost));
			UtilTool.startActivityForResult(mContext, DialogActivity.class,
					bundle, 0);
			break;
		case -24:

			Intent intent = new Intent(this, CustomerDetailAndNew.class);
			intent.putExtra("form_id", "10092");
			startActivityForResult(intent, 1);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// A project screen returning no data reloads the current page without a search text.
			// The merge in mHandler skips rows already loaded.
			if (data == null && flag == -24) {
				getProjectShowData(
						currentOrderType, "",
						pageModel.currentPage, "");
				return;
			}
			switch (resultCode) {
			// Result code 1000 carries a new expense item and 5000 a new project. Each is put at
			// index 0 unless an equal item is already listed.
			case 1000:
				ExpenseDataItems dataTemp = data
						.getParcelableExtra("expenseDataItems");

				if (expenseDataItems != null
						&& !expenseDataItems.contains(dataTemp)) {
					expenseDataItems.add(0, dataTemp);
					expenseActivityAdapter.setList(expenseDataItems);
					expenseActivityAdapter.notifyDataSetChanged();
				}
				break;
			case 5000:
				ProjectDataItems projectDataItemsTemp = data
						.getParcelableExtra("projectDataItems");

				if (projectDataItemsTemp != null
						&& !projectDataItems.contains(projectDataItemsTemp)) {
					projectDataItems.add(0, projectDataItemsTemp);
				}
				projectActivityAdapter.setList(projectDataItems);
				projectActivityAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
