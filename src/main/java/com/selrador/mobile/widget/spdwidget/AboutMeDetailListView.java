/*
 * Shows one page of the "about me" screen as a pull-to-refresh list that holds either OA document
 * entries or comments. The constructor reads orderType and createUser from the bundle, but loads
 * nothing until a caller or a pull gesture calls getShowData. getShowData uses orderType and the
 * page index to pick a request: OA-list and follow requests answer on handler message 1, comment
 * requests on message 2. The handler ends the pull animation, then replaces or appends to
 * OAdataList or CommentDataList according to mode, and binds the matching adapter to the one
 * listView. Item clicks repeat the orderType/index split, so the clicked position indexes the list
 * that was loaded.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.activity.oa.OAListItemDetailActivity;
import com.selrador.mobile.adapter.AboutMeCommentAdapter;
import com.selrador.mobile.adapter.OADataListAdapter;
import com.selrador.mobile.bean.others.CommentForAboutMe;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.fragment.AboutMeFragment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.ListSelectPositionInterface;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 关注我的 可用于评论和单据列表
 */
public class AboutMeDetailListView extends LinearLayout implements ListSelectPositionInterface
{
	/**
	 * OA entries built up across refreshes and load-mores; toOaDetail indexes into it with the
	 * clicked row.
	 */
	private List<OAMasterEntity> OAdataList;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private OADataListAdapter oaListAdapter;
	private AboutMeCommentAdapter commentAdapter;
	/**
	 * Tells the handler whether a reply replaces the list or adds to it. MyListener sets it before
	 * each request; it starts at PULL_DOWN_REFRESH, and the comment branch sets it back to 1 after
	 * each reply.
	 */
	private int mode = 1;
	private final static int PULL_DOWN_REFRESH = 1;
	private final static int PULL_UP_LOAD = 2;
	/**
	 * Page position from the constructor; together with orderType it selects the data source and
	 * the click action.
	 */
	private int index;
	/**
	 * Read from the bundle key "orderType"; stays 0 when there is no bundle or the key is absent.
	 */
	private int orderType;
	private Activity context;
	/**
	 * Sent as the last parameter of both the OA and the comment query.
	 */
	private int createUser;
	/**
	 * Set to true once a successful reply has been shown; nothing in this class sets it back to
	 * false.
	 */
	private boolean isLoaded;
	private List<CommentForAboutMe> CommentDataList;
	private Bundle dataBundle;
	/**
	 * Row to select after an OA reply: 0 after a refresh, the old adapter count after a load-more.
	 */
	private int lastPosition;
	/**
	 * Parsed form layout keyed by FormID, filled by the handler from the local store and handed to
	 * oaListAdapter.
	 */
	private HashMap<String, FormView> formViews;
	private AboutMeFragment fragment;
	public boolean isLoaded()
	{
		return isLoaded;
	}
	public void setIsLoaded(boolean isLoaded)
	{
		this.isLoaded = isLoaded;
	}

	/**
	 * getIntentData must run before any getShowData call, because the request choice and the click
	 * handling both read orderType.
	 */
	public AboutMeDetailListView(Activity context, AboutMeFragment fragment, Bundle dataBundle, int position)
	{
		super(context);
		this.context = context;
		this.index = position;
		this.dataBundle = dataBundle;
		this.fragment = fragment;
		init();
		getIntentData();
		initListView();
	}
	private void init()
	{
		formViews = new HashMap<String, FormView>();
		OAdataList = new ArrayList<OAMasterEntity>();
		CommentDataList = new ArrayList<CommentForAboutMe>();
		// Passing this as the ListSelectPositionInterface lets the adapter scroll the list through
		// setListSelection and setSmollScrollY.
		oaListAdapter = new OADataListAdapter(context, null, fragment, index);
		oaListAdapter.setListSelectPosition(this);
		commentAdapter = new AboutMeCommentAdapter(context, null, fragment);
	}

	private void getIntentData()
	{
		// Without a bundle, orderType and createUser stay 0, and getShowData takes its own
		// null-bundle path instead.
		if (dataBundle != null)
		{
			orderType = dataBundle.getInt("orderType");
			createUser = dataBundle.getInt("createUser");
		}
	}

	private void initListView()
	{
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LayoutInflater.from(context).inflate(R.layout.common_refresh_listview, this);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new MyListener());
		listView = (PullableListView) findViewById(R.id.content_view);
		listView.setDividerHeight(0);
		listView.setDivider(new ColorDrawable(0));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position - 1 skips the list header
				switch (orderType)
				{
					// Each case must match the source chosen in getShowData: orderType 1 loads
					// only comments, so its rows open the comment dialog, which reads
					// CommentDataList; orderType 3 loads only OA data, so its rows open
					// toOaDetail, which reads OAdataList.
					case 1:
						showMyDialog(position - 1);
						break;
					case 3:
						toOaDetail(position - 1);
						break;
					case 0:
					case 5:
						// Page 0 of these types loads OA data, the other pages load comments.
						if (index == 0)
						{
							toOaDetail(position - 1);
						}
						else
						{
							showMyDialog(position - 1);
						}
						break;
					default:

						// Other types open the comment dialog on page 0 and OA detail on the
						// other pages.
						if (index == 0)
						{
							showMyDialog(position - 1);
						}
						else
						{
							toOaDetail(position - 1);
						}
						break;
				}
			}
		});

	}

	class MyListener implements PullToRefreshLayout.OnRefreshListener
	{
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
		{
			// mode is set before the request so the handler knows the reply replaces the list.
			mode = PULL_DOWN_REFRESH;
			getShowData(PULL_DOWN_REFRESH);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
		{
			// 设置状态

			mode = PULL_UP_LOAD;
			// Sends slide status 0. Since 0 is not PULL_DOWN_REFRESH, the pull methods use the
			// last item's date as the reference point.
			getShowData(0);

		}
	}

	/**
	 * Example: orderType 5 on page 1 calls pullToRefreshCommentData(status, 4), which sends a
	 * comment query with optType 4 that answers on message 2.
	 */
	public void getShowData(int SlideStatus)
	{
		if (dataBundle == null)
		{
			// With no bundle, this always sends comment query optType 1 with slide status 1 and
			// the minimum date, whatever the pull direction.
			sendGetCommentData(2, 1, 1, "0001-01-01T00:00:00+08:00");
			return;
		}
		else
		{

			switch (orderType)
			{
				case 0:
					if (index == 0)
					{
						pullToRefreshOaData(SlideStatus, 1);
					}
					else
					{
						pullToRefreshCommentData(SlideStatus, 3);
					}
					break;
				case 1:
					pullToRefreshCommentData(SlideStatus, 1);
					break;
				case 2:
					pullToRefreshCommentData(SlideStatus, 2);
					break;
				case 3:
					if (index == 0)
					{
						pullToRefreshOaData(SlideStatus, 3);
					}
					else
					{
						pullToRefreshOaData(SlideStatus, 4);
					}
					break;
				case 4:

					pullToRefreshOaData(SlideStatus, 5);
					break;
				case 5:
					if (index == 0)
					{
						pullToRefreshOaData(SlideStatus, 2);
					}
					else
					{
						pullToRefreshCommentData(SlideStatus, 4);
					}
					break;
				case 6:

					pullToRefreshOaData(SlideStatus, 6);
					break;
				case 8:
					// Follow data ignores SlideStatus; only the page index changes the filter.
					sendPostFollowData(index);
					break;
				default:
					break;
			}

		}
	}

	/**
	 * 下拉刷新 评论 数据.
	 * 
	 * @param slidedownDown
	 * @param optType
	 */
	private void pullToRefreshCommentData(int slidedownDown, int optType)
	{
		// The minimum date is used when the list is empty, so the query starts from the beginning.
		String date = "0001-01-01T00:00:00+08:00";
		if (CommentDataList != null && CommentDataList.size() > 0)
		{

			// A refresh uses the first (newest) reply's date, and a load-more uses the last loaded
			// reply's date.
			if (slidedownDown == PULL_DOWN_REFRESH)
			{

				date = CommentDataList.get(0).ReplyDate;
			}
			else
			{
				date = CommentDataList.get(CommentDataList.size() - 1).ReplyDate;
			}
		}
		// Turns any spaces in a stored date into "+", the same form as the "+08:00" offset in the
		// default value.
		date = date.replaceAll(" ", "+");
		sendGetCommentData(2, optType, slidedownDown, date);
	}

	/**
	 * 下拉刷新 oa 数据.
	 * 
	 * @param slidedownDown
	 * @param optType
	 */
	private void pullToRefreshOaData(int slidedownDown, int optType)
	{
		// An OA refresh always sends the minimum date. Only a load-more uses a stored date: with
		// 20 entries loaded, it sends entry 19's CreateDate.
		String date = "0001-01-01T00:00:00+08:00";
		if (OAdataList != null && OAdataList.size() > 0)
		{
			if (OAdataList != null && OAdataList.size() > 0)
			{
				if (slidedownDown == PULL_DOWN_REFRESH)
				{

					date = "0001-01-01T00:00:00+08:00";
				}
				else
				{
					date = OAdataList.get(OAdataList.size() - 1).CreateDate;
				}
			}
		}
		date = date.replaceAll(" ", "+");
		sendGetData(1, optType, slidedownDown, date);
	}

	/**
	 * 查询oa列表.
	 * 
	 * @param what
	 * @param optType
	 * @param sliderDown
	 * @param refDate
	 */
	private void sendGetData(int what, int optType, int sliderDown, String refDate)
	{

		// Query parameters in order: optType, slide status, reference date, createUser. The parsed
		// reply comes back to handler with what set to the given value.
		HttpClient.HttpType(handler, what, ReqParam.oaReportByOrder, String.valueOf(optType), String.valueOf(sliderDown), refDate, String.valueOf(createUser));

	}

	/**
	 * 查询 评论数据.
	 * 
	 * @param what
	 * @param optType
	 * @param sliderDown
	 * @param refDate
	 */
	private void sendGetCommentData(int what, int optType, int sliderDown, String refDate)
	{
		
		// The reply comes back as message 2, the comment branch of handler.
		HttpClient.HttpType(handler, what, ReqParam.oaGetReportByReply, String.valueOf(optType), String.valueOf(sliderDown), refDate,
				String.valueOf(createUser));
	}
	/**
	 * 
	 * @param index:我关注的单據，我关注的单據评论
	 */
	private void sendPostFollowData(int index)
	{
		// The filter is fixed apart from FilterCond2, which depends on the page: index 0→1, 1→6,
		// 2→2. Any other index leaves FilterCond2 unset. The reply uses message 1, so it is
		// treated as an OA list.
		ReadPostForm params = new ReadPostForm();
		params.OrderType = 6;
		params.SlideDown = 1;
		params.FilterCond = 5;
		if(index==0){
			params.FilterCond2 = 1;
		}else if(index==1){
			params.FilterCond2 = 6;
		}else if(index==2){
			params.FilterCond2 = 2;
		}
		HttpClient.HttpType(handler, 1, ReqParam.oaGetAPI, new Gson().toJson(params));
	}

	/**
	 * 关注我的根据审批条件查询 .
	 */
	@SuppressWarnings("unchecked")
	Handler handler = new Handler(new Handler.Callback()
	{

		// msg.arg1 holds the status code, where 200 means success, and msg.obj holds the parsed
		// body for each message type.
		public boolean handleMessage(Message msg)
		{

			switch (msg.what)
			{
				case 1:
					// The animation is ended before the status is checked, so the spinner stops on
					// failure too.
					if (mode == PULL_DOWN_REFRESH)
					{

						ViewTool.refreshEnd(refreshLayout, msg.arg1);
					}
					else
					{
						ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
					}
					if (msg.arg1 == 200)
					{
						OAMasterData data = (OAMasterData) msg.obj;
						if (data != null)
						{
							List<OAMasterEntity> tempList = data.getItems();
							if (tempList != null)
							{

								if (data != null && tempList.size() > 0)
								{
									// Caches a parsed FormView for each entry whose FormID has a
									// local form definition. An entry with the same FormID as an
									// earlier one overwrites its cached view.
									for (int i = 0; i < tempList.size(); i++)
									{
										OAMasterEntity entity = tempList.get(i);
										if (!TextUtils.isEmpty(entity.FormID))
										{
											T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(entity.FormID, 1, 1);
											if (t_omfl != null)
											{
												FormView formView = ViewTool.parseFormViewByJson(t_omfl.EntityData);
												formViews.put(entity.FormID, formView);
											}
										}
									}
								}
								switch (mode)
								{
									case PULL_DOWN_REFRESH:
										// A refresh replaces the whole list, and an empty refresh
										// result clears it.
										lastPosition = 0;
										if (tempList != null && tempList.size() > 0)
										{
											OAdataList.clear();
											for (int i = 0; i < tempList.size(); i++)
											{
												// contains relies on the entity's equals, so entries
												// equal to one already kept are skipped.
												if (!OAdataList.contains(tempList.get(i)))
												{
													OAdataList.add(tempList.get(i));
												}
											}

										}
										else
										{
											OAdataList.clear();
										}
										break;
									case PULL_UP_LOAD:

										if (listView.getAdapter()!=null)
										{
											// Remembers the old row count. Example: 20 rows plus
											// 10 new ones selects position 20 after the rebind.
											lastPosition = listView.getAdapter().getCount();
										}
										if (tempList != null && tempList.size() > 0)
										{

											for (int i = 0; i < tempList.size(); i++)
											{
												if (!OAdataList.contains(tempList.get(i)))
												{
													OAdataList.add(tempList.get(i));
												}
											}
										}
										else
										{

											// An empty load-more keeps the list and only shows the
											// "all loaded" toast.
											UtilTool.toastShow(context, context.getString(R.string.load_all_finish));

										}
										break;

								}
								
								// Setting the adapter again resets the scroll, so setListPosition
								// then restores the remembered row.
								showOAListView(OAdataList);

								setListPosition(lastPosition);
								setIsLoaded(true);
							}
						}
					}
					break;
				case 2:
					if (mode == PULL_DOWN_REFRESH)
					{

						ViewTool.refreshEnd(refreshLayout, msg.arg1);
					}
					else
					{
						ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
					}
					if (msg.arg1 == 200)
					{

						HttpParse.CommentForAboutEntity entity = (HttpParse.CommentForAboutEntity) msg.obj;
						if (entity != null)
						{
							if (entity.getItems() != null)
							{
								List<CommentForAboutMe> tempList = entity.getItems();
								switch (mode)
								{
									case PULL_DOWN_REFRESH:
										// An empty refresh result leaves CommentDataList as it
										// was.
										if (tempList != null && tempList.size() > 0)
										{
											CommentDataList.clear();
											for (int i = 0; i < tempList.size(); i++)
											{
												if (!CommentDataList.contains(tempList.get(i)))
												{
													CommentDataList.add(tempList.get(i));
												}
											}
										}
										break;
									case PULL_UP_LOAD:
										if (tempList != null && tempList.size() > 0)
										{

											for (int i = 0; i < tempList.size(); i++)
											{
												if (!CommentDataList.contains(tempList.get(i)))
												{
													CommentDataList.add(tempList.get(i));
												}
											}
										}
										else
										{
											UtilTool.toastShow(context, context.getString(R.string.load_all_finish));
										}
										break;
								}

								showCommentListView(CommentDataList);
								setIsLoaded(true);
							}
						}
					}
					else
					{
						// Only the comment branch shows a toast when the status is not 200.
						UtilTool.toastShow(context, context.getString(R.string.no_data));
					}
					// The comment branch puts mode back to PULL_DOWN_REFRESH after every reply;
					// the OA branch leaves it as it is.
					mode = 1;
					break;
			}
			return false;
		}

	});

	/**
	 * 显示oa列表.
	 * 
	 * @param list
	 */
	private void showOAListView(List<OAMasterEntity> list)
	{
		// The adapter gets the field list itself, and formViews must be set before
		// notifyDataSetChanged so rows can find their layout.
		oaListAdapter.setItems(list);
		oaListAdapter.setFormViews(formViews);
		listView.setAdapter(oaListAdapter);
		// Load-more is turned on only once OA data has been shown.
		listView.setIsCanLoad(true);
		oaListAdapter.notifyDataSetChanged();

	}

	/**
	 * 显示关注我的列表.
	 * 
	 * @param list
	 */
	private void showCommentListView(List<CommentForAboutMe> list)
	{
		// Maps orderType to the adapter type: 2→3, 1→1, and any other value→0.
		if (orderType == 2)
		{
			commentAdapter.setType(3);

		}
		else if (orderType == 1)
		{
			commentAdapter.setType(1);

		}
		else
		{
			commentAdapter.setType(0);
		}
		commentAdapter.setItems(list);

		listView.setAdapter(commentAdapter);
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * 移动到顶部.
	 */
	public void setListBackTop()
	{
		if (listView != null)
		{

			listView.setSelection(0);
		}
	}

	/**
	 * 根据position 移动到列表.
	 * 
	 * @param position
	 */
	public void setListPosition(int position)
	{
		if (listView != null)
		{
			listView.setSelection(position);
		}
	}

	public AboutMeCommentAdapter getCommentAdapter()
	{
		return commentAdapter;
	}

	public OADataListAdapter getOADataListAdapter()
	{
		return oaListAdapter;
	}

	public PullToRefreshLayout getPullListView()
	{
		return refreshLayout;
	}

	/**
	 * 提示可以转到单据.
	 */
	private void showMyDialog(final int itemPosition)
	{
		// The menu order matters: confirm index 0 checks out the order and index 1 opens the reply
		// editor.
		String type[] = new String[]
		{ context.getString(R.string.check_out_order), context.getString(R.string.comment_back_content), };

		MyDialog.showMenu(context, context.getString(R.string.please_select), type, new MyDialog.MenuItemClickListener()
		{
			@Override
			public void confirm(int idx)
			{
				if (idx >= 0)
				{
					// itemPosition indexes CommentDataList, so this dialog is only valid on pages
					// that loaded comments.
					CommentForAboutMe aboutMe = CommentDataList.get(itemPosition);
					if (idx==0)
					{
						UtilTool.checkOutOrder(context, aboutMe.BaseEntry, aboutMe.BaseType);
					}
					else if(idx == 1)
					{
						Intent intent = new Intent(context, NewsFeedPublish.class);
						intent.putExtra("docEntry", aboutMe.BaseEntry);
						intent.putExtra("orderType", aboutMe.BaseType);
						// NewsFeedPublish receives the document, its type, the edit mode, and the
						// reply being answered.
						intent.putExtra("EDIT_TYPE", OPERATION_TYPE_EDIT_COMMENT);
						intent.putExtra("ReplyCode", aboutMe.ReplyCode);
						intent.putExtra("ReplyUser", aboutMe.ReplyUser);
						context.startActivityForResult(intent, OPERATION_TYPE_NEW_MAIN_ORDER);
						context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
					}
				}

			}
		});
	}

	/**
	 * 编辑评论 :OPERATION_TYPE_EDIT_COMMENT
	 */
	private final int OPERATION_TYPE_EDIT_COMMENT = 1;
	/**
	 * 新建主单据点击item:OPERATION_TYPE_NEW_MAIN_ORDER
	 */
	private final int OPERATION_TYPE_NEW_MAIN_ORDER = 1;
	/**
	 * Reads OAdataList at itemPosition, so it is only valid on pages that loaded OA data.
	 */
	private void toOaDetail(int itemPosition)
	{

		Intent intent = new Intent(context, OAListItemDetailActivity.class);
		intent.putExtra("docEntry", OAdataList.get(itemPosition).DocEntry);
		intent.putExtra("orderType", OAdataList.get(itemPosition).OrderType);
		context.startActivity(intent);
	}

	/**
	 * 注销oa列表适配器的广播接收.
	 */
	public void setAdapterUnRegister()
	{
		// Call this when the page is torn down, so the adapter's broadcast receiver is
		// unregistered.
		if(oaListAdapter!=null){
			oaListAdapter.unRegisterReceiver();
		}
	}
	@Override
	public void setListSelection(int position)
	{
		// Adds 1 to step over the header, the reverse of the position - 1 in the click handler.
		listView.smoothScrollToPosition(position+1);
	}

	@Override
	public void setSmollScrollY(int y)
	{
		// Scrolls by y pixels over 300 ms.
		listView.smoothScrollBy(y, 300);
	}

}
