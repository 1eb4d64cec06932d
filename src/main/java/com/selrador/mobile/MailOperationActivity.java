/*
 * Lets the user pick mail recipients for three fields held in top_id (receiving, copy to, bcc)
 * from three sources held in mailType (colleagues, business contacts, other contacts). Colleagues
 * come from the SystemSynch cache. Business and other contacts arrive page by page through
 * HttpClient, and contactHandler drops any reply whose field or source is no longer on screen
 * before mHandler binds it. Each row tap updates one of nine save lists and one per-field child
 * list, rebuilds selectSendScope and redraws the summary through handler message 0. doConfirm
 * returns mailData and selectSendScope; doCheck opens SelectedActivity05Mail, whose edits
 * onActivityResult takes back.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.adapter.EmailColleagueAdapter;
import com.selrador.mobile.bean.email.MailData;
import com.selrador.mobile.bean.email.MailItem;
import com.selrador.mobile.custom.SelectSendScope;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03DataStub;
import com.selrador.mobile.custom.SelectSendScopeList;
import com.selrador.mobile.custom.SelectSendScopeListChild;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 云邮箱相关操作
 */
@SuppressLint("InflateParams")
public class MailOperationActivity extends BaseActivity implements
		View.OnClickListener {
	protected static final String TAG = "MailOperationActivity";
	private MailOperationActivity mContext;
	private LayoutInflater inflater;
	// tab标题布局
	private RelativeLayout rl_tab1_title, rl_tab2_title, rl_tab3_title;
	// tab的图片
	private ImageView iv_image_01, iv_image_02, iv_image_03;
	// 三个tab标题
	private TextView tv_colleague, tv_business, tv_other;
	// 已选择人员显示
	private TextView tv_selected_range_content;
	// top切换按钮
	private Button receiving, copy_to, bcc;
	// 同事
	private SideBar sideBar;
	private TextView dialog;
	private PullToRefreshListView colleague_pulltorefreshlistview;
	private ListView colleagueListView;
	private EmailColleagueAdapter emailColleagueAdapter;

	/* =================== 需要处理的字段 =================== */
	private int mailType = colleague_email;
	/**
	 * Values of mailType, the source tab on show. For business and other lookups the same number
	 * is sent as the request number and as the first request argument, and EmailColleagueAdapter
	 * receives it with each data set.
	 */
	public static final int colleague_email = 1;// 同事邮箱
	public static final int business = 2;// 商务通讯录
	public static final int email_other = 3;// 其他邮箱

	/**
	 * Values of top_id, the recipient field being edited. They are read from the "top_id" extra
	 * and written back into the bundle for SelectedActivity05Mail, so both screens use the same 1,
	 * 2 and 3.
	 */
	public static final int f_receiving = 1;
	public static final int f_copy_to = 2;
	public static final int f_bcc = 3;

	/**
	 * Field being edited. Every save list, page counter and group below is picked by this value
	 * together with mailType. onCreate overwrites this default from the intent.
	 */
	private int top_id = f_receiving;
	// 所有同事数据源
	private List<SelectSendScopeActivity03DataStub> activity03DataStubs = new ArrayList<SelectSendScopeActivity03DataStub>();

	/**
	 * Group object for the receiving field, reused on every rebuild in the row click handler. Its
	 * name is set to "收信" and its children to listChilds_receiving, and it joins selectSendScope
	 * only while that list is non-empty.
	 */
	private SelectSendScopeList selectSendScopeList_receiving = new SelectSendScopeList();
	/**
	 * Name/email entries for everything checked under receiving, from any source tab.
	 * showSelectSendScope may rebind this field to the children stored in selectSendScope, and
	 * doCheck replaces it with a new empty list.
	 */
	private List<SelectSendScopeListChild> listChilds_receiving = new ArrayList<SelectSendScopeListChild>();
	/**
	 * Checked stubs under receiving, one list per source tab. Each is handed to the adapter
	 * together with the rows on show. All nine lists go to the caller in mailData and to
	 * SelectedActivity05Mail as parcelable lists.
	 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving = new ArrayList<SelectSendScopeActivity03DataStub>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving = new ArrayList<SelectSendScopeActivity03DataStub>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving = new ArrayList<SelectSendScopeActivity03DataStub>();
	/**
	 * Paging for business contacts under receiving: the page last requested, the page count from
	 * the latest reply (1 until a reply arrives), and every page fetched so far in arrival order.
	 * Each field keeps its own copy, so each field pages separately.
	 */
	private int receiving_business_currentPage = 1;
	private int receiving_business_totalPage = 1;
	private List<SelectSendScopeActivity03DataStub> receiving_business_list = new ArrayList<SelectSendScopeActivity03DataStub>();
	private int receiving_other_currentPage = 1;
	private int receiving_others_totalPage = 1;
	private List<SelectSendScopeActivity03DataStub> receiving_other_list = new ArrayList<SelectSendScopeActivity03DataStub>();

	/**
	 * Same group, name list, save lists and paging as the receiving block, here for the copy-to
	 * field, whose group name is "抄送".
	 */
	private SelectSendScopeList selectSendScopeList_copy_to = new SelectSendScopeList();
	private List<SelectSendScopeListChild> listChilds_copy_to = new ArrayList<SelectSendScopeListChild>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to = new ArrayList<SelectSendScopeActivity03DataStub>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to = new ArrayList<SelectSendScopeActivity03DataStub>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to = new ArrayList<SelectSendScopeActivity03DataStub>();
	private int copy_to_business_currentPage = 1;
	private int copy_to_business_totalPage = 1;
	private List<SelectSendScopeActivity03DataStub> copy_to_business_list = new ArrayList<SelectSendScopeActivity03DataStub>();
	private int copy_to_other_currentPage = 1;
	private int copy_to_others_totalPage = 1;
	private List<SelectSendScopeActivity03DataStub> copy_to_other_list = new ArrayList<SelectSendScopeActivity03DataStub>();

	/**
	 * Same group, name list, save lists and paging as the receiving block, here for the bcc field,
	 * whose group name is "暗送".
	 */
	private SelectSendScopeList selectSendScopeList_bcc = new SelectSendScopeList();
	private List<SelectSendScopeListChild> listChilds_bcc = new ArrayList<SelectSendScopeListChild>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc = new ArrayList<SelectSendScopeActivity03DataStub>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc = new ArrayList<SelectSendScopeActivity03DataStub>();
	private ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc = new ArrayList<SelectSendScopeActivity03DataStub>();
	private int bcc_business_currentPage = 1;
	private int bcc_business_totalPage = 1;
	private List<SelectSendScopeActivity03DataStub> bcc_business_list = new ArrayList<SelectSendScopeActivity03DataStub>();
	private int bcc_other_currentPage = 1;
	private int bcc_others_totalPage = 1;
	private List<SelectSendScopeActivity03DataStub> bcc_other_list = new ArrayList<SelectSendScopeActivity03DataStub>();

	/**
	 * Runs on the thread that builds the activity. Message 0 redraws the summary line from
	 * selectSendScope. Message 1 shows the current source tab again for the field just chosen at
	 * the top.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The summary view is found in init. If onCreate failed before init reached it,
				// the view is still null and the message does nothing.
				if (tv_selected_range_content != null)
					tv_selected_range_content.setText(showSelectSendScope(msg.what));
				break;
			case 1:
				// The three field cases do the same thing, because showColleague, showBusiness and
				// showOther read top_id themselves, so only mailType decides which one runs. A
				// top_id outside 1 to 3 leaves the screen unchanged.
				switch (top_id) {
				case f_receiving:
					switch (mailType) {
					case colleague_email:
						showColleague();
						break;
					case business:
						showBusiness();
						break;
					case email_other:
						showOther();
						break;
					default:
						break;
					}
					break;
				case f_copy_to:
					switch (mailType) {
					case colleague_email:
						showColleague();
						break;
					case business:
						showBusiness();
						break;
					case email_other:
						showOther();
						break;
					default:
						break;
					}
					break;
				case f_bcc:
					switch (mailType) {
					case colleague_email:
						showColleague();
						break;
					case business:
						showBusiness();
						break;
					case email_other:
						showOther();
						break;
					default:
						break;
					}
					break;

				default:
					break;
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An exception during setup is printed, and the activity is not finished; it keeps
		// whatever views were prepared.
		try {
			Log.i(TAG, "onCreate ...");
			mContext = this;
			inflater = LayoutInflater.from(this);
			// Inflated without a parent, which is why the class suppresses InflateParams. The
			// views are wired in init before the tree becomes the content view.
			View view = inflater.inflate(R.layout.mail_operation_activity,
					null);
			Bundle bundle = getIntent().getExtras();
			// A missing "top_id" extra reads as 0, which matches no field, so init then creates no
			// adapter.
			top_id = bundle.getInt("top_id");
			// setUp must run before init, because init hands the chosen field's save list to the
			// new adapter. In the other order the adapter would hold lists that setUp then
			// replaces.
			setUp(bundle);
			init(view);
			setContentView(view);
			// Posted rather than called, so the summary is drawn after setContentView from the
			// selectSendScope that came in the extras.
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private SelectSendScope selectSendScope;
	private MailData mailData;

	/**
	 * Takes the scope and selection lists the caller passed in. Without a mailData, a new one is
	 * built around this activity's own empty lists. With one, its nine lists replace the fields,
	 * so earlier picks are the starting point here.
	 */
	private void setUp(Bundle bundle) {
		selectSendScope = (SelectSendScope) bundle
				.getSerializable("selectSendScope");
		// A scope missing from the extras gives an empty one, so the summary and the group rebuild
		// start from an empty scope.
		if (selectSendScope == null) {
			selectSendScope = new SelectSendScope();
		}
		mailData = (MailData) bundle.getSerializable("mailData");
		// The new mailData wraps the field lists created above. doConfirm sets all nine lists
		// again before returning it, so later field replacements are still returned.
		if (mailData == null) {
			mailData = new MailData(save_colleagueList_receiving,
					save_business_receiving, save_other_receiving,
					save_colleagueList_copy_to, save_business_copy_to,
					save_other_copy_to, save_colleagueList_bcc,
					save_business_bcc, save_other_bcc);
		} else {
			save_colleagueList_receiving = mailData
					.getSave_colleagueList_receiving();
			save_business_receiving = mailData.getSave_business_receiving();
			save_other_receiving = mailData.getSave_other_receiving();
			save_colleagueList_copy_to = mailData
					.getSave_colleagueList_copy_to();
			save_business_copy_to = mailData.getSave_business_copy_to();
			save_other_copy_to = mailData.getSave_other_copy_to();
			save_colleagueList_bcc = mailData.getSave_colleagueList_bcc();
			save_business_bcc = mailData.getSave_business_bcc();
			save_other_bcc = mailData.getSave_other_bcc();
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 *            需要初始化的界面
	 */
	private void init(View view) {
		// The colleague list is a static cache in SystemSynch. It is fetched through UtilTool only
		// when nothing is cached yet; otherwise the cached list is used as it is.
		if (SystemSynch.list_colleagueList == null) {
			SystemSynch.list_colleagueList = UtilTool.getColleagueData(false);
		}
		List<SelectSendScopeActivity03Data> datas = SystemSynch.list_colleagueList;
		if (datas != null && !datas.isEmpty()) {
			for (SelectSendScopeActivity03Data s : datas) {
				String email = s.getEmail();
				// Colleagues with an empty or null email are left out, so every colleague row has
				// an address to return.
				if (!TextUtils.isEmpty(email)) {
					SelectSendScopeActivity03DataStub stub = new SelectSendScopeActivity03DataStub(
							s.getName(), email, s.getPinYinName(), s.getUserSign());
					activity03DataStubs.add(stub);
				}
			}
		}
		tv_selected_range_content = (TextView) view
				.findViewById(R.id.tv_selected_range_content);

		// 同事邮箱
		sideBar = (SideBar) view.findViewById(R.id.sideBar);
		dialog = (TextView) view.findViewById(R.id.dialog);
		// The sidebar shows the touched letter in this overlay view.
		sideBar.setTextView(dialog);
		colleague_pulltorefreshlistview = (PullToRefreshListView) view
				.findViewById(R.id.reuser_pulltorefreshlistview);
		// The inner ListView of the pull-to-refresh widget. Adapter, scroll position and row
		// clicks all go through it, while pull events come from the wrapper.
		colleagueListView = colleague_pulltorefreshlistview
				.getRefreshableView();

		tv_colleague = (TextView) view.findViewById(R.id.tv_colleague);
		tv_business = (TextView) view.findViewById(R.id.tv_business);
		tv_other = (TextView) view.findViewById(R.id.tv_other);

		receiving = (Button) view.findViewById(R.id.receiving);
		copy_to = (Button) view.findViewById(R.id.copy_to);
		bcc = (Button) view.findViewById(R.id.bcc);
		receiving.setOnClickListener(this);
		copy_to.setOnClickListener(this);
		bcc.setOnClickListener(this);

		iv_image_01 = (ImageView) view.findViewById(R.id.iv_image_01);
		iv_image_02 = (ImageView) view.findViewById(R.id.iv_image_02);
		iv_image_03 = (ImageView) view.findViewById(R.id.iv_image_03);

		rl_tab1_title = (RelativeLayout) view.findViewById(R.id.rl_tab1_title);
		rl_tab2_title = (RelativeLayout) view.findViewById(R.id.rl_tab2_title);
		rl_tab3_title = (RelativeLayout) view.findViewById(R.id.rl_tab3_title);
		rl_tab1_title.setOnClickListener(this);
		rl_tab2_title.setOnClickListener(this);
		rl_tab3_title.setOnClickListener(this);
		// Highlights the chosen field button and creates the single adapter used for all tabs. It
		// is first bound to the colleague stubs and that field's colleague save list. Only top_id
		// values 1 to 3 create it.
		switch (top_id) {
		case f_receiving:
			receiving.setBackgroundResource(R.drawable.receiving_selected);
			copy_to.setBackgroundResource(R.drawable.copy_to_normal);
			bcc.setBackgroundResource(R.drawable.bcc_normal);
			emailColleagueAdapter = new EmailColleagueAdapter(this,
					activity03DataStubs, save_colleagueList_receiving, mailType);
			break;
		case f_copy_to:
			receiving.setBackgroundResource(R.drawable.receiving_normal);
			copy_to.setBackgroundResource(R.drawable.copy_to_selected);
			bcc.setBackgroundResource(R.drawable.bcc_normal);
			emailColleagueAdapter = new EmailColleagueAdapter(this,
					activity03DataStubs, save_colleagueList_copy_to, mailType);
			break;
		case f_bcc:
			receiving.setBackgroundResource(R.drawable.receiving_normal);
			copy_to.setBackgroundResource(R.drawable.copy_to_normal);
			bcc.setBackgroundResource(R.drawable.bcc_selected);
			emailColleagueAdapter = new EmailColleagueAdapter(this,
					activity03DataStubs, save_colleagueList_bcc, mailType);
			break;

		default:
			break;
		}
		// The screen opens on the colleague tab because mailType starts as colleague_email.
		colleagueOperate();
	}

	/**
	 * Shows the colleague tab. It highlights tab 1, binds the adapter to the colleague stubs and
	 * the current field's colleague save list, and installs the letter index, pull and row click
	 * listeners. It runs again on each tab or field switch, and each run replaces the previous
	 * listeners. The listeners read top_id and mailType when an event arrives, not when they are
	 * set.
	 */
	private void colleagueOperate() {
		try {
			UtilTool.showView(sideBar);
			iv_image_01.setImageDrawable(getResources().getDrawable(
					R.drawable.colleague_email_selected));
			tv_colleague.setTextColor(getResources().getColor(
					R.color.tab_pressed));
			iv_image_02.setImageDrawable(getResources().getDrawable(
					R.drawable.business_normal));
			tv_business.setTextColor(getResources()
					.getColor(R.color.tab_normal));
			iv_image_03.setImageDrawable(getResources().getDrawable(
					R.drawable.email_other_noramal));
			tv_other.setTextColor(getResources().getColor(R.color.tab_normal));
			// The adapter is set on the list on every call, so the colleague rows replace any
			// business or other rows that were on show.
			colleagueListView.setAdapter(emailColleagueAdapter);
			// Only the colleague_email case acts. Every caller reaches this method with mailType
			// set to colleague_email: the tab click, the initial value, or the handler and
			// onActivityResult branches for that source.
			switch (top_id) {
			case f_receiving:
				switch (mailType) {
				case colleague_email:
					emailColleagueAdapter.setData(activity03DataStubs,
							save_colleagueList_receiving, mailType);
					break;
				default:
					break;
				}
				break;
			case f_copy_to:
				switch (mailType) {
				case colleague_email:
					emailColleagueAdapter.setData(activity03DataStubs,
							save_colleagueList_copy_to, mailType);
					break;
				default:
					break;
				}
				break;
			case f_bcc:
				switch (mailType) {
				case colleague_email:
					emailColleagueAdapter.setData(activity03DataStubs,
							save_colleagueList_bcc, mailType);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			emailColleagueAdapter.notifyDataSetChanged();

			// Maps the touched letter to a row through the adapter's section lookup. A result of
			// -1 means no row matches, and the list stays where it is.
			sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(String s) {
					int position = emailColleagueAdapter
							.getPositionForSection(s.charAt(0));
					if (position != -1)
						colleagueListView.setSelection(position);
				}
			});

			/**
			 * pulltorefreshlistview下拉刷新 下拉获取更多
			 */
			colleague_pulltorefreshlistview
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
						@Override
						public void onRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// The colleague list is loaded in full, so a pull on that tab only
							// closes the refresh indicator.
							switch (mailType) {
							case colleague_email:
								closePulltorefreshlistviewHandler
										.sendEmptyMessage(0);
								break;
							default:
								// 更新时间
								String label = UtilTool.getStringValue(
										mContext, R.string.being_loaded);
								// On the business and other tabs, a pull first relabels the
								// indicator with the being-loaded string, even when no next page
								// follows.
								refreshView.getLoadingLayoutProxy()
										.setLastUpdatedLabel(label);
								switch (top_id) {
								case f_receiving:
									switch (mailType) {
									case business:
										// The counter moves first, and the request asks for the
										// new page. With one page known, a pull raises it to 2,
										// which is past the total. A toast then says there is no
										// next page, the indicator closes and no request is sent.
										// The counter stays at 2 and grows with each further pull.
										receiving_business_currentPage++;
										if (receiving_business_currentPage > receiving_business_totalPage) {
											UtilTool.toastShow(mContext,
													"没有下一页");
											closePulltorefreshlistviewHandler
													.sendEmptyMessage(0);
											return;
										}
										// The request number passed is mailType; the reply goes
										// through a handler that keeps the top_id and mailType it
										// was sent for.
										HttpClient.HttpType(contactHandler(), mailType,
												ReqParam.mail_contact, String
														.valueOf(mailType),
												String
														.valueOf(receiving_business_currentPage));
										break;
									case email_other:
										receiving_other_currentPage++;
										if (receiving_other_currentPage > receiving_others_totalPage) {
											UtilTool.toastShow(mContext,
													"没有下一页");
											closePulltorefreshlistviewHandler
													.sendEmptyMessage(0);
											return;
										}
										HttpClient.HttpType(contactHandler(), mailType,
												ReqParam.mail_contact, String
														.valueOf(mailType),
												String
														.valueOf(receiving_other_currentPage));
										break;

									default:
										break;
									}
									break;
								// Same paging as receiving, using the copy-to counters and totals.
								case f_copy_to:
									switch (mailType) {
									case business:
										copy_to_business_currentPage++;
										if (copy_to_business_currentPage > copy_to_business_totalPage) {
											UtilTool.toastShow(mContext,
													"没有下一页");
											closePulltorefreshlistviewHandler
													.sendEmptyMessage(0);
											return;
										}
										HttpClient.HttpType(contactHandler(), mailType,
												ReqParam.mail_contact, String
														.valueOf(mailType),
												String
														.valueOf(copy_to_business_currentPage));
										break;
									case email_other:
										copy_to_other_currentPage++;
										if (copy_to_other_currentPage > copy_to_others_totalPage) {
											UtilTool.toastShow(mContext,
													"没有下一页");
											closePulltorefreshlistviewHandler
													.sendEmptyMessage(0);
											return;
										}
										HttpClient.HttpType(contactHandler(), mailType,
												ReqParam.mail_contact, String
														.valueOf(mailType),
												String
														.valueOf(copy_to_other_currentPage));
										break;

									default:
										break;
									}
									break;
								// Same paging as receiving, using the bcc counters and totals.
								case f_bcc:
									switch (mailType) {
									case business:
										bcc_business_currentPage++;
										if (bcc_business_currentPage > bcc_business_totalPage) {
											UtilTool.toastShow(mContext,
													"没有下一页");
											closePulltorefreshlistviewHandler
													.sendEmptyMessage(0);
											return;
										}
										HttpClient.HttpType(contactHandler(), mailType,
												ReqParam.mail_contact, String
														.valueOf(mailType),
												String
														.valueOf(bcc_business_currentPage));
										break;
									case email_other:
										bcc_other_currentPage++;
										if (bcc_other_currentPage > bcc_others_totalPage) {
											UtilTool.toastShow(mContext,
													"没有下一页");
											closePulltorefreshlistviewHandler
													.sendEmptyMessage(0);
											return;
										}
										HttpClient.HttpType(contactHandler(), mailType,
												ReqParam.mail_contact, String
														.valueOf(mailType),
												String
														.valueOf(bcc_other_currentPage));
										break;

									default:
										break;
									}
									break;
								default:
									break;
								}
								break;
							}
						}
					});

			colleagueListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							try {
								// The stub is read through the ListView rather than from a
								// particular list, so the same code serves colleague, business and
								// other rows.
								SelectSendScopeActivity03DataStub t = (SelectSendScopeActivity03DataStub) colleagueListView
										.getItemAtPosition(position);
								if (t != null) {
									String name = t.getName();
									String email = t.getEmail();
									// Name and email pair for the per-field summary groups. It is
									// built from the stub before the checkbox changes.
									SelectSendScopeListChild child = new SelectSendScopeListChild(
											name, email);
									EmailColleagueAdapter.EmailColleagueAdapterHolder holder = (EmailColleagueAdapter.EmailColleagueAdapterHolder) view
											.getTag();
									// Without a holder on the row view, nothing is toggled or
									// recorded.
									if (holder != null) {
										CheckBox cb_select = holder.cb_select;
										// The box is toggled first. Its new state then sets the
										// entry for this position in the selection map, which is
										// reached through the class rather than this adapter
										// instance, and decides whether the stub and child are
										// added or removed below.
										cb_select.toggle();
										EmailColleagueAdapter.getIsSelected()
												.put(position,
														cb_select.isChecked());

										// Picks the save list for the current field and source.
										// The contains checks keep each equal stub at most once: a
										// check adds it if absent, and an uncheck removes it if
										// present.
										switch (top_id) {
										case f_receiving:
											switch (mailType) {
											case colleague_email:
												if (cb_select.isChecked()) {
													if (!save_colleagueList_receiving
															.contains(t)) {
														save_colleagueList_receiving
																.add(t);
													}
												} else {
													if (save_colleagueList_receiving
															.contains(t)) {
														save_colleagueList_receiving
																.remove(t);
													}
												}
												break;
											case business:
												if (cb_select.isChecked()) {
													if (!save_business_receiving
															.contains(t)) {
														save_business_receiving
																.add(t);
													}
												} else {
													if (save_business_receiving
															.contains(t)) {
														save_business_receiving
																.remove(t);
													}
												}
												break;
											case email_other:
												if (cb_select.isChecked()) {
													if (!save_other_receiving
															.contains(t)) {
														save_other_receiving
																.add(t);
													}
												} else {
													if (save_other_receiving
															.contains(t)) {
														save_other_receiving
																.remove(t);
													}
												}
												break;

											default:
												break;
											}
											// The child list is kept per field, not per source, so
											// it gathers picks from all three tabs for the
											// summary.
											if (cb_select.isChecked()) {
												if (!listChilds_receiving
														.contains(child)) {
													listChilds_receiving
															.add(child);
												}
											} else {
												if (listChilds_receiving
														.contains(child)) {
													listChilds_receiving
															.remove(child);
												}
											}
											break;
										case f_copy_to:
											switch (mailType) {
											case colleague_email:
												if (cb_select.isChecked()) {
													if (!save_colleagueList_copy_to
															.contains(t)) {
														save_colleagueList_copy_to
																.add(t);
													}
												} else {
													if (save_colleagueList_copy_to
															.contains(t)) {
														save_colleagueList_copy_to
																.remove(t);
													}
												}
												break;
											case business:
												if (cb_select.isChecked()) {
													if (!save_business_copy_to
															.contains(t)) {
														save_business_copy_to
																.add(t);
													}
												} else {
													if (save_business_copy_to
															.contains(t)) {
														save_business_copy_to
																.remove(t);
													}
												}
												break;
											case email_other:
												if (cb_select.isChecked()) {
													if (!save_other_copy_to
															.contains(t)) {
														save_other_copy_to
																.add(t);
													}
												} else {
													if (save_other_copy_to
															.contains(t)) {
														save_other_copy_to
																.remove(t);
													}
												}
												break;

											default:
												break;
											}
											if (cb_select.isChecked()) {
												if (!listChilds_copy_to
														.contains(child)) {
													listChilds_copy_to
															.add(child);
												}
											} else {
												if (listChilds_copy_to
														.contains(child)) {
													listChilds_copy_to
															.remove(child);
												}
											}
											break;
										case f_bcc:
											switch (mailType) {
											case colleague_email:
												if (cb_select.isChecked()) {
													if (!save_colleagueList_bcc
															.contains(t)) {
														save_colleagueList_bcc
																.add(t);
													}
												} else {
													if (save_colleagueList_bcc
															.contains(t)) {
														save_colleagueList_bcc
																.remove(t);
													}
												}
												break;
											case business:
												if (cb_select.isChecked()) {
													if (!save_business_bcc
															.contains(t)) {
														save_business_bcc
																.add(t);
													}
												} else {
													if (save_business_bcc
															.contains(t)) {
														save_business_bcc
																.remove(t);
													}
												}
												break;
											case email_other:
												if (cb_select.isChecked()) {
													if (!save_other_bcc
															.contains(t)) {
														save_other_bcc.add(t);
													}
												} else {
													if (save_other_bcc
															.contains(t)) {
														save_other_bcc.remove(t);
													}
												}
												break;

											default:
												break;
											}
											if (cb_select.isChecked()) {
												if (!listChilds_bcc
														.contains(child)) {
													listChilds_bcc.add(child);
												}
											} else {
												if (listChilds_bcc
														.contains(child)) {
													listChilds_bcc.remove(child);
												}
											}
											break;

										default:
											break;
										}

										// Rebuilds the scope after every tap. Groups appear in the
										// order receiving, copy to, bcc, and a field with no picks
										// is left out. These group names are the ones
										// showSelectSendScope matches, so renaming one here drops
										// that field from the summary.
										List<SelectSendScopeList> selectSendScopeLists = new ArrayList<SelectSendScopeList>();
										if (listChilds_receiving != null
												&& !listChilds_receiving
														.isEmpty()) {
											selectSendScopeList_receiving
													.setGroupName("收信");
											selectSendScopeList_receiving
													.setSendScopeListChilds(listChilds_receiving);
											selectSendScopeLists
													.add(selectSendScopeList_receiving);
										}
										if (listChilds_copy_to != null
												&& !listChilds_copy_to
														.isEmpty()) {
											selectSendScopeList_copy_to
													.setGroupName("抄送");
											selectSendScopeList_copy_to
													.setSendScopeListChilds(listChilds_copy_to);
											selectSendScopeLists
													.add(selectSendScopeList_copy_to);
										}
										if (listChilds_bcc != null
												&& !listChilds_bcc.isEmpty()) {
											selectSendScopeList_bcc
													.setGroupName("暗送");
											selectSendScopeList_bcc
													.setSendScopeListChilds(listChilds_bcc);
											selectSendScopeLists
													.add(selectSendScopeList_bcc);
										}
										selectSendScope
												.setSelectSendScopeLists(selectSendScopeLists);
										// Redraws the summary. Message 0 also rebinds the child
										// list fields from the groups just stored.
										handler.sendEmptyMessage(0);
									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the business tab. It hides the letter index, highlights tab 2 and requests the current
	 * field's current business page. The list keeps its previous rows until mHandler receives the
	 * reply and binds the field's accumulated business list with its business save list.
	 */
	private void businessOperate() {
		UtilTool.hideView(sideBar);
		iv_image_01.setImageDrawable(getResources().getDrawable(
				R.drawable.colleague_email_normal));
		tv_colleague.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_image_02.setImageDrawable(getResources().getDrawable(
				R.drawable.business_selected));
		tv_business.setTextColor(getResources().getColor(R.color.tab_pressed));
		iv_image_03.setImageDrawable(getResources().getDrawable(
				R.drawable.email_other_noramal));
		tv_other.setTextColor(getResources().getColor(R.color.tab_normal));
		// Only the business case sends a request. This method is reached only through
		// showBusiness, and every call to that happens with mailType set to business.
		switch (top_id) {
		case f_receiving:
			switch (mailType) {
			case business:
				HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact,
						String.valueOf(mailType), String
								.valueOf(receiving_business_currentPage));
				break;

			default:
				break;
			}
			break;
		case f_copy_to:
			switch (mailType) {
			case business:
				HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact,
						String.valueOf(mailType), String
								.valueOf(copy_to_business_currentPage));
				break;

			default:
				break;
			}
			break;
		case f_bcc:
			switch (mailType) {
			case business:
				HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact,
						String.valueOf(mailType), String
								.valueOf(bcc_business_currentPage));
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Shows the other-contacts tab the same way as businessOperate, highlighting tab 3 and
	 * requesting the current field's current page of other contacts.
	 */
	private void otherOperate() {
		UtilTool.hideView(sideBar);
		iv_image_01.setImageDrawable(getResources().getDrawable(
				R.drawable.colleague_email_normal));
		tv_colleague.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_image_02.setImageDrawable(getResources().getDrawable(
				R.drawable.business_normal));
		tv_business.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_image_03.setImageDrawable(getResources().getDrawable(
				R.drawable.email_other_selected));
		tv_other.setTextColor(getResources().getColor(R.color.tab_pressed));
		// Only the email_other case sends a request. Every call through showOther happens with
		// mailType set to email_other.
		switch (top_id) {
		case f_receiving:
			switch (mailType) {
			case email_other:
				HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact,
						String.valueOf(mailType), String
								.valueOf(receiving_other_currentPage));
				break;

			default:
				break;
			}
			break;
		case f_copy_to:
			switch (mailType) {
			case email_other:
				HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact,
						String.valueOf(mailType), String
								.valueOf(copy_to_other_currentPage));
				break;
			default:
				break;
			}
			break;
		case f_bcc:
			switch (mailType) {
			case email_other:
				HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact,
						String.valueOf(mailType), String
								.valueOf(bcc_other_currentPage));
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Tab taps change the source and show it at once. Field buttons set top_id first, restyle the
	 * three buttons, then post message 1, which shows the current source for the new field.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tab1_title:
			mailType = colleague_email;
			showColleague();
			break;
		case R.id.rl_tab2_title:
			mailType = business;
			showBusiness();
			break;
		case R.id.rl_tab3_title:
			mailType = email_other;
			showOther();
			break;
		case R.id.receiving:
			top_id = f_receiving;
			receiving.setBackgroundResource(R.drawable.receiving_selected);
			receiving.setTextColor(getResources().getColor(R.color.white));
			copy_to.setBackgroundResource(R.drawable.copy_to_normal);
			copy_to.setTextColor(getResources().getColor(R.color.blue));
			bcc.setBackgroundResource(R.drawable.bcc_normal);
			bcc.setTextColor(getResources().getColor(R.color.blue));
			// Posted rather than called, so the redisplay runs after this click returns and reads
			// the top_id set above.
			handler.sendEmptyMessage(1);
			break;
		case R.id.copy_to:
			top_id = f_copy_to;
			receiving.setBackgroundResource(R.drawable.receiving_normal);
			receiving.setTextColor(getResources().getColor(R.color.blue));
			copy_to.setBackgroundResource(R.drawable.copy_to_selected);
			copy_to.setTextColor(getResources().getColor(R.color.white));
			bcc.setBackgroundResource(R.drawable.bcc_normal);
			bcc.setTextColor(getResources().getColor(R.color.blue));
			handler.sendEmptyMessage(1);
			break;
		case R.id.bcc:
			top_id = f_bcc;
			receiving.setBackgroundResource(R.drawable.receiving_normal);
			receiving.setTextColor(getResources().getColor(R.color.blue));
			copy_to.setBackgroundResource(R.drawable.copy_to_normal);
			copy_to.setTextColor(getResources().getColor(R.color.blue));
			bcc.setBackgroundResource(R.drawable.bcc_selected);
			bcc.setTextColor(getResources().getColor(R.color.white));
			handler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Thin wrappers that onClick, handler message 1 and onActivityResult use to show a source tab.
	 */
	private void showColleague() {
		colleagueOperate();
	}

	private void showBusiness() {
		businessOperate();
	}

	private void showOther() {
		otherOperate();
	}

	/**
	 * 返回
	 * 
	 * @param view
	 *            点击的控件
	 */
	public void onReturn(View view) {
		onBackPressed();
	}

	/**
	 * Finishes without setting a result, so the caller receives RESULT_CANCELED and no data, and
	 * the picks made here are not returned.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * 确定选择框
	 * 
	 * @param view
	 *            当前界面
	 */
	public void doConfirm(View view) {
		// Writes the nine current save lists into mailData before packing it. This matters after
		// onActivityResult has replaced the fields with lists that mailData does not hold. It then
		// returns mailData and selectSendScope with RESULT_OK and closes the screen.
		try {
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			mailData.setSave_colleagueList_receiving(save_colleagueList_receiving);
			mailData.setSave_business_receiving(save_business_receiving);
			mailData.setSave_other_receiving(save_other_receiving);
			mailData.setSave_colleagueList_copy_to(save_colleagueList_copy_to);
			mailData.setSave_business_copy_to(save_business_copy_to);
			mailData.setSave_other_copy_to(save_other_copy_to);
			mailData.setSave_colleagueList_bcc(save_colleagueList_bcc);
			mailData.setSave_business_bcc(save_business_bcc);
			mailData.setSave_other_bcc(save_other_bcc);
			bundle.putSerializable("mailData", mailData);
			bundle.putSerializable("selectSendScope", selectSendScope);
			data.putExtras(bundle);
			setResult(Activity.RESULT_OK, data);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示已选择人员，按收信人、抄送、暗送
	 */
	private String showSelectSendScope(int what) {
		// Builds the summary text for message 0. It also rebinds each child list field to the
		// children of the scope group with the matching name. It returns null when the scope has
		// no groups, which clears the summary view; any what other than 0 also returns null.
		String s = null;
		StringBuffer buffer = new StringBuffer();
		switch (what) {
		case 0:
			List<SelectSendScopeList> list = selectSendScope
					.getSelectSendScopeLists();
			if (list != null && !list.isEmpty()) {
				for (SelectSendScopeList s1 : list) {
					// Groups are matched by name. A field without a group keeps its current child
					// list, which after doCheck is a new empty one.
					if ("收信".equals(s1.getGroupName())) {
						listChilds_receiving = s1.getSendScopeListChilds();
					}
					if ("抄送".equals(s1.getGroupName())) {
						listChilds_copy_to = s1.getSendScopeListChilds();
					}
					if ("暗送".equals(s1.getGroupName())) {
						listChilds_bcc = s1.getSendScopeListChilds();
					}
				}
				if (!listChilds_receiving.isEmpty()) {
					int size = listChilds_receiving.size();
					// A single pick is shown by name, and more than one by count.
					if (1 == size) {
						buffer.append("、收信人:"
								+ listChilds_receiving.get(0).getChildName());
					} else if (size > 1) {
						buffer.append("、收信人:" + size + "个");
					}
				}
				if (!listChilds_copy_to.isEmpty()) {
					int size = listChilds_copy_to.size();
					if (1 == size) {
						buffer.append("、抄送:"
								+ listChilds_copy_to.get(0).getChildName());
					} else if (size > 1) {
						buffer.append("、抄送:" + size + "个");
					}
				}
				if (!listChilds_bcc.isEmpty()) {
					int size = listChilds_bcc.size();
					if (1 == size) {
						buffer.append("、暗送:"
								+ listChilds_bcc.get(0).getChildName());
					} else if (size > 1) {
						buffer.append("、暗送:" + size + "个");
					}
				}
				// Every part starts with "、", and only the first one is dropped. Example: one
				// receiving pick named A and three bcc picks give "、收信人:A、暗送:3个", which is shown
				// as "收信人:A、暗送:3个".
				s = buffer.toString().replaceFirst("、", "");
			}
			break;

		default:
			break;
		}
		return s;
	}

	/**
	 * 查看存储的已选择人员
	 * 
	 * @param view
	 *            控件
	 */
	public void doCheck(View view) {
		// Passes the scope, the current field and source, and all nine save lists to
		// SelectedActivity05Mail. putParcelableArrayList requires the stubs to be Parcelable.
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectSendScope", selectSendScope);
		bundle.putInt("top_id", top_id);
		bundle.putInt("mailType", mailType);
		bundle.putParcelableArrayList("save_colleagueList_receiving",
				save_colleagueList_receiving);
		bundle.putParcelableArrayList("save_business_receiving",
				save_business_receiving);
		bundle.putParcelableArrayList("save_other_receiving",
				save_other_receiving);
		bundle.putParcelableArrayList("save_colleagueList_copy_to",
				save_colleagueList_copy_to);
		bundle.putParcelableArrayList("save_business_copy_to",
				save_business_copy_to);
		bundle.putParcelableArrayList("save_other_copy_to", save_other_copy_to);
		bundle.putParcelableArrayList("save_colleagueList_bcc",
				save_colleagueList_bcc);
		bundle.putParcelableArrayList("save_business_bcc", save_business_bcc);
		bundle.putParcelableArrayList("save_other_bcc", save_other_bcc);
		// Request code 0. onActivityResult does not check the request code, so any result returned
		// to this activity takes the same path.
		UtilTool.startActivityForResult(this, SelectedActivity05Mail.class,
				bundle, 0);
		// Runs right after the start request is queued, so the child screen gets the current
		// scope; then the local chosen-name lists are let go of (not emptied, as the scope's
		// groups hold them). onActivityResult rebinds them through handler message 0 to the
		// returned selectSendScope, or to the kept one when the child screen is left with back.
		listChilds_receiving = new ArrayList<SelectSendScopeListChild>();
		listChilds_copy_to = new ArrayList<SelectSendScopeListChild>();
		listChilds_bcc = new ArrayList<SelectSendScopeListChild>();
	}

	// 商务或其他获取人员
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		// Binds a page of contacts to the adapter. It runs only when contactHandler finds the
		// reply's field and source still current, so top_id and mailType here are those of the
		// request.
		public void handleMessage(Message msg) {
			try {
				// The reply is expected in msg.obj. A null reply changes nothing and leaves the
				// refresh indicator as it is.
				HttpParse.MailContactsResult commandResult = (HttpParse.MailContactsResult) msg.obj;
				if (commandResult != null) {
					List<MailItem> linkedList = commandResult.Items;
					// 更新当前获取数据的总页数
					switch (top_id) {
					case f_receiving:
						switch (mailType) {
						case business:
							List<SelectSendScopeActivity03DataStub> listTemp = new ArrayList<SelectSendScopeActivity03DataStub>();
							if (linkedList != null && !linkedList.isEmpty()) {
								for (MailItem m : linkedList) {
									// Server contacts carry no pinyin, and -1 takes the place of
									// the user sign that colleague entries carry.
									SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
											m.getCardName(), m.getEMail(), null, -1);
									listTemp.add(s);
								}
							}
							// A page is appended only when some of its contacts are not yet in the
							// list. Example: page 1 gives [X, Y]; showing the tab again asks for
							// page 1 again, and [X, Y] is skipped. A page of [Y, Z] is appended
							// whole, Y included. An empty page is always contained and adds
							// nothing.
							if(receiving_business_list.containsAll(listTemp)){//包含listTemp中所有元素
								
							}else{
								receiving_business_list.addAll(listTemp);
							}
							emailColleagueAdapter.setData(receiving_business_list,
									save_business_receiving, mailType);
							// The page count from the reply bounds later pulls for this field and
							// source.
							receiving_business_totalPage = commandResult.TotalPage;
							break;
						case email_other:
							listTemp = new ArrayList<SelectSendScopeActivity03DataStub>();
							if (linkedList != null && !linkedList.isEmpty()) {
								for (MailItem m : linkedList) {
									SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
											m.getCardName(), m.getEMail(), null, -1);
									listTemp.add(s);
								}
							}
							if(receiving_other_list.containsAll(listTemp)){//包含listTemp中所有元素
								
							}else{
								receiving_other_list.addAll(listTemp);
							}
							receiving_others_totalPage = commandResult.TotalPage;
							emailColleagueAdapter.setData(receiving_other_list,
									save_other_receiving, mailType);
							break;

						default:
							break;
						}
						break;
					case f_copy_to:
						switch (mailType) {
						case business:
							List<SelectSendScopeActivity03DataStub> listTemp = new ArrayList<SelectSendScopeActivity03DataStub>();
							if (linkedList != null && !linkedList.isEmpty()) {
								for (MailItem m : linkedList) {
									SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
											m.getCardName(), m.getEMail(), null, -1);
									listTemp.add(s);
								}
							}
							if(copy_to_business_list.containsAll(listTemp)){//包含listTemp中所有元素
								
							}else{
								copy_to_business_list.addAll(listTemp);
							}
							copy_to_business_totalPage = commandResult.TotalPage;
							emailColleagueAdapter.setData(copy_to_business_list,
									save_business_copy_to, mailType);
							break;
						case email_other:
							listTemp = new ArrayList<SelectSendScopeActivity03DataStub>();
							if (linkedList != null && !linkedList.isEmpty()) {
								for (MailItem m : linkedList) {
									SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
											m.getCardName(), m.getEMail(), null, -1);
									listTemp.add(s);
								}
							}
							if(copy_to_other_list.containsAll(listTemp)){//包含listTemp中所有元素
								
							}else{
								copy_to_other_list.addAll(listTemp);
							}
							copy_to_others_totalPage = commandResult.TotalPage;
							emailColleagueAdapter.setData(copy_to_other_list,
									save_other_copy_to, mailType);
							break;

						default:
							break;
						}
						break;
					case f_bcc:
						switch (mailType) {
						case business:
							List<SelectSendScopeActivity03DataStub> listTemp = new ArrayList<SelectSendScopeActivity03DataStub>();
							if (linkedList != null && !linkedList.isEmpty()) {
								for (MailItem m : linkedList) {
									SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
											m.getCardName(), m.getEMail(), null, -1);
									listTemp.add(s);
								}
							}
							if(bcc_business_list.containsAll(listTemp)){//包含listTemp中所有元素
								
							}else{
								bcc_business_list.addAll(listTemp);
							}
							bcc_business_totalPage = commandResult.TotalPage;
							emailColleagueAdapter.setData(bcc_business_list,
									save_business_bcc, mailType);
							break;
						case email_other:
							List<SelectSendScopeActivity03DataStub> listTemp1 = new ArrayList<SelectSendScopeActivity03DataStub>();
							if (linkedList != null && !linkedList.isEmpty()) {
								for (MailItem m : linkedList) {
									SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
											m.getCardName(), m.getEMail(), null, -1);
									listTemp1.add(s);
								}
							}
							if(bcc_other_list.containsAll(listTemp1)){//包含listTemp中所有元素
								
							}else{
								bcc_other_list.addAll(listTemp1);
							}
							bcc_others_totalPage = commandResult.TotalPage;
							emailColleagueAdapter.setData(bcc_other_list,
									save_other_bcc, mailType);
							break;

						default:
							break;
						}
						break;
					default:
						break;
					}
					// Redraws the list and closes any pull in progress for every non-null reply,
					// whichever case matched.
					emailColleagueAdapter.notifyDataSetChanged();
					if (colleague_pulltorefreshlistview != null)
						colleague_pulltorefreshlistview.onRefreshComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		};
	};

	@SuppressLint("HandlerLeak")
	Handler closePulltorefreshlistviewHandler = new Handler() {
		// Closes the pull indicator without touching data. It is used when a pull has nothing to
		// load or a reply is dropped.
		public void handleMessage(Message msg) {
			try {
				if (colleague_pulltorefreshlistview != null)
					colleague_pulltorefreshlistview.onRefreshComplete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		};
	};

	// Passes a contact reply to mHandler only while the tab and field it was requested for are
	// still active.
	@SuppressLint("HandlerLeak")
	private Handler contactHandler() {
		// Field and source are copied when the request is made, so they can be compared with the
		// screen when the reply comes. Example: business is requested under receiving (1), then
		// the user taps bcc (3). The reply finds 1 against 3, so it is not bound and only the
		// indicator closes.
		final int reqTopId = top_id;
		final int reqMailType = mailType;
		return new Handler() {
			public void handleMessage(Message msg) {
				if (reqTopId == top_id && reqMailType == mailType) {
					// Called directly rather than posted, so the page is bound while this message
					// is handled.
					mHandler.handleMessage(msg);
				} else {
					closePulltorefreshlistviewHandler.sendEmptyMessage(0);
				}
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with data changes anything. The child screen's scope and nine save lists
		// replace the local ones, and the current tab is shown again so the adapter binds to the
		// new lists.
		if (data != null) {
			try {
				Bundle bundle = data.getExtras();
				switch (resultCode) {
				case Activity.RESULT_OK:
					selectSendScope = (SelectSendScope) bundle
							.getSerializable("selectSendScope");
					save_colleagueList_receiving = bundle
							.getParcelableArrayList("save_colleagueList_receiving");
					save_business_receiving = bundle
							.getParcelableArrayList("save_business_receiving");
					save_other_receiving = bundle
							.getParcelableArrayList("save_other_receiving");
					save_colleagueList_copy_to = bundle
							.getParcelableArrayList("save_colleagueList_copy_to");
					save_business_copy_to = bundle
							.getParcelableArrayList("save_business_copy_to");
					save_other_copy_to = bundle
							.getParcelableArrayList("save_other_copy_to");
					save_colleagueList_bcc = bundle
							.getParcelableArrayList("save_colleagueList_bcc");
					save_business_bcc = bundle
							.getParcelableArrayList("save_business_bcc");
					save_other_bcc = bundle
							.getParcelableArrayList("save_other_bcc");
					// Showing the tab again rebinds the adapter to the replaced save list. For
					// business and other it also sends a fresh request for the current page, and
					// the rows update when that request is answered.
					switch (top_id) {
					case f_receiving:
						switch (mailType) {
						case colleague_email:
							showColleague();
							break;
						case business:
							showBusiness();
							break;
						case email_other:
							showOther();
							break;
						default:
							break;
						}
						break;
					case f_copy_to:
						switch (mailType) {
						case colleague_email:
							showColleague();
							break;
						case business:
							showBusiness();
							break;
						case email_other:
							showOther();
							break;
						default:
							break;
						}
						break;
					case f_bcc:
						switch (mailType) {
						case colleague_email:
							showColleague();
							break;
						case business:
							showBusiness();
							break;
						case email_other:
							showOther();
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
					handler.sendEmptyMessage(0);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Back on the child screen returns no data, so message 0 rebinds the chosen-name lists to
		// the kept scope. After RESULT_OK it only repeats the message sent above.
		handler.sendEmptyMessage(0);
		super.onActivityResult(requestCode, resultCode, data);
	}

}
