/*
 * Shows a list of project records fetched over HTTP, with three ways to narrow it: a drop-down on
 * the title that switches the data type, a search button that requests again with a condition, and
 * a live filter over the loaded rows while typing. Replies reach mHandler, which appends them to
 * projectDataItems and, while no condition is set, to deleteList; the adapter is built on the
 * first reply and reused afterwards. Typing schedules a filter one second later on a pool thread,
 * whose result comes back through serachHandler to replace the adapter's list. The delete icon
 * restores deleteList.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.ProjectActivityAdapter;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.spdwidget.ProjectListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectDataActivity extends HeadActivity {
	protected static final String TAG = "ProjectDataActivity";
	public ProjectDataActivity mContext = null;

	private TextView textViewTitle;

	private String title;
	/** pop左边title项(下来列表) */
	public List<String> orderTypeItems = new ArrayList<String>();
	/** 点击弹出下拉菜单PopuWindow */
	private PopMenu orderTypePopMenu;

	// 左上角容器
	private final String[] contentStr = {"我创建的项目","我管理的项目", "所有" };

	private String condition;

	private EditText searchEditText;
	private Button search_btn;
	private PullToRefreshListView pullToRefreshListView;
	private ImageView delete;
	private ProjectActivityAdapter adapter;
	private ListView listView;
	private List<ProjectDataItems> projectDataItems = new ArrayList<ProjectDataItems>();
	
	// 用于搜索以后在不刷新情况下,删除搜索的内容
	private Handler delayedHandler = new Handler();
	/**
	 * Receives filtered lists from the pool thread under what 4 and swaps them into the adapter on
	 * the UI thread.
	 */
	private Handler serachHandler = new SerachHandler();
	/**
	 * Accumulates every loaded item so the delete button can restore the full list after a search;
	 * it is cleared when the filter changes and is not appended to by search results.
	 */
	private List<ProjectDataItems> deleteList = new ArrayList<ProjectDataItems>();
	private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mContext = this;
			View view = doHeadView(mContext, R.layout.crm_contacts_activity);
			setContentView(view);
			// A missing or empty title falls back to the first filter label.
			title = getIntent().getExtras().getString("title");
			if (TextUtils.isEmpty(title)) {
				title = contentStr[0];
			}
			UtilTool.hideView(this.buttonConfirm);
			this.init(view);
			this.textViewTitle.setText(title);
			// The first load uses data type "1", the same value the drop-down sends for its first
			// entry (position 0 + 1).
			String dataType = String.valueOf(1);
			ProjectListView.getShowData(mHandler, 4, dataType, "", 0, 0, 0, "", ReqParam.master_data_project_data,0);
			this.ClickListenerSearchAPI();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void ClickListenerSearchAPI() {
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With condition empty again, later replies are once more collected into
				// deleteList.
				condition = "";
				delete.setVisibility(View.GONE);
				searchEditText.setText("");
				if (adapter != null) {
					adapter.setList(deleteList);
					adapter.notifyDataSetChanged();
				}
			}
		});
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				condition = searchEditText.getText().toString();
				if (TextUtils.isEmpty(condition)) {
					UtilTool.hideSoftInput(searchEditText, mContext);
					UtilTool.toastShow(mContext, ProjectDataActivity.this.getString(R.string.please_insert_search_text));
				} else {
					// Rows are cleared first so the search reply replaces the list instead of
					// being appended to it.
					projectDataItems.clear();
					adapter.setList(projectDataItems);
					adapter.notifyDataSetChanged();
					try {
						ProjectListView.getShowData(mHandler, 4, String.valueOf(1), condition, 0, 0, 0, "", ReqParam.master_data_project_data,0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					UtilTool.hideSoftInput(searchEditText, mContext);
				}
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s)) {
					delete.setVisibility(View.VISIBLE);
				} else {
					delete.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				final String search = s.toString();
				// Each non-empty edit posts its own delayed filter and earlier posts are not
				// removed, so fast typing runs several filters in turn, each with the text it
				// captured.
				if (delayedHandler != null && s.length() > 0) {
					delayedHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							searchByEditText(search);
						}
					}, 1000);
				}
			}
		});

	}

	private void searchByEditText(final String search) {
		// With nothing loaded there is nothing to filter, so no result is sent.
		if (projectDataItems == null || projectDataItems.isEmpty()) {
			return;
		} else {
			// The filter runs on a pool thread over a copy taken here, since the UI thread clears
			// and refills projectDataItems.
			final List<ProjectDataItems> snapshot = new ArrayList<ProjectDataItems>(projectDataItems);
			ThreadPoolUtil.getInstance().execute(new Runnable() {
				@Override
				@SuppressLint("DefaultLocale")
				public void run() {
					List<ProjectDataItems> temp = new ArrayList<ProjectDataItems>();
					for (ProjectDataItems s : snapshot) {
						String prjName = s.getPrjName();
						String numAtCard = s.getNumAtCard();
						String mangerName = s.getMangerName();
						// A null field is treated as empty, so the other fields can still match.
						try {
							prjName = prjName == null ? "" : prjName.toLowerCase();
							numAtCard = numAtCard == null ? "" : numAtCard.toLowerCase();
							mangerName = mangerName == null ? "" : mangerName.toLowerCase();
							String s1 = search == null ? //
									search : search.toLowerCase();
							// Matching is a case-insensitive substring test, e.g. typing "AB"
							// matches a project named "Lab Tools" because both become lower case.
							if (prjName.contains(s1) || numAtCard.contains(s1) ||//
									mangerName.contains(s1)) {
								temp.add(s);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (serachHandler != null) {
						Message msg = serachHandler.obtainMessage();
						msg.what = 4;
						// When nothing matches, the full loaded list is sent, so the rows reset
						// instead of going blank.
						if (temp.size() == 0) {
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

	private void init(View view) {
		this.textViewTitle = super.textViewTitle;

		this.searchEditText = (EditText) view.findViewById(R.id.searchEditText);
		this.delete = (ImageView) view.findViewById(R.id.delete);
		this.search_btn = (Button) view.findViewById(R.id.search_btn);
		this.pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview);

		listView = pullToRefreshListView.getRefreshableView();

		// Pulling is off; the list changes only through the drop-down, search button or live
		// filter.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		// 筛选
		this.orderTypeItems.addAll(Arrays.asList(this.contentStr));
		orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
				try {
					orderTypePopMenu.dismiss();

					// 设置标题
					textViewTitle.setText(orderTypeItems.get(pos));
					// Both lists are cleared so the new type's reply rebuilds the rows and the
					// restore list from scratch.
					projectDataItems.clear();
					deleteList.clear();
					condition = "";
					// 更新
					int what = pos + 1;
					String dataType = String.valueOf(what);
					// Unlike the first load, this request is made through HttpClient, with
					// mHandler handed over for the reply.
					HttpClient.HttpType(mHandler, what, ReqParam.master_data_project_data, dataType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		this.orderTypePopMenu = new PopMenu(mContext, this.orderTypeItems);
		this.orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);

		this.textViewTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				orderTypePopMenu.showAsDropDown(v);

			}
		});
	}
	
	/**
	 * Any message is treated as a ProjectData reply; a failed cast or display error is caught and
	 * printed.
	 */
	@SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (null != msg) {
				try {
					HttpParse.ProjectData projectData= (HttpParse.ProjectData) msg.obj;
					showProjectDataPartners(projectData, msg.what);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Appends the reply's items to the shown rows, and also to deleteList unless a search
	 * condition is active, so the restore list holds only unfiltered loads.
	 */
	private void showProjectDataPartners(HttpParse.ProjectData projectData, int what) {
		if (projectData != null) {
			List<ProjectDataItems> list = projectData.getItems();
			if (TextUtils.isEmpty(condition)) {
				deleteList.addAll(list);
			}
			Log.i(TAG, "what " + what);
			projectDataItems.addAll(list);
			if (adapter == null) {
				adapter = new ProjectActivityAdapter(mContext, projectDataItems);
				listView.setAdapter(adapter);
			} else {
				adapter.setList(projectDataItems);
				adapter.notifyDataSetChanged();
			}
				// The click listener is set again on every reply; it toasts the tapped project's
				// name and manager.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						ProjectDataItems t = (ProjectDataItems) listView.getItemAtPosition(position);
						UtilTool.toastShow(mContext, t.getPrjName()+" : "+t.getMangerName());
					}
				});
		}

	}

	// 返回监听
	@Override
	public void onReturn(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@SuppressLint("HandlerLeak")
	private final class SerachHandler extends Handler {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			if (null != msg) {
				try {
					int what = msg.what;
					switch (what) {
						case 4:
							List<ProjectDataItems> dataTemp= ( List<ProjectDataItems>) msg.obj;
							// An empty or null list is ignored, leaving the current rows on
							// screen.
							if (dataTemp != null && !dataTemp.isEmpty()) {
								adapter.setList(dataTemp);
								adapter.notifyDataSetChanged();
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

}
