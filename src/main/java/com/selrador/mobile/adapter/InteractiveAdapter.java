/*
 * Shows backlog or reminder records (mode 500 or 501, passed as id) in a list view, building each
 * row once and keeping it in a position-keyed cache until notifyDataSetChanged empties it. Tapping
 * a row opens a menu whose choices are matched by label text and sent as requests through
 * HttpClient. Their replies reach mHandlerBottom, keyed by the request's what code, which shows a
 * toast or removes the affected record. The docEntry and newBacklogOrRemind fields are written on
 * each row click and read later by the menu callbacks and the reply handler, so they refer to the
 * most recently clicked row. Comment deletion uses a separate handler and the parent and child
 * positions remembered when the delete was tapped.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.CreateInteractiveActivity;
import com.selrador.mobile.activity.TakePartInMembersActivity;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.bean.others.Comment;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.TimePick;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The status (finishStatus) is held once per adapter, not per record, so every row of an instance
 * shows the same status icon, label and menu.
 */
public class InteractiveAdapter extends SpdBaseAdapter
{
	/**
	 * Document number of the last clicked row, as text; the mark, delete and remind requests send
	 * it.
	 */
	private String docEntry;
	private NewBacklogOrRemind newBacklogOrRemind;
	/**
	 * Copy of newBacklogOrRemind taken when a mark request is sent. The reply removes this record,
	 * so a click on another row while the request is pending does not change which row disappears.
	 */
	private NewBacklogOrRemind markedItem;
	/**
	 * Full backlog menu labels. The part copy below has the look-original label removed and is
	 * used for records with baseType <= 0.
	 */
	List<String> itemTemp_all = new ArrayList<String>();
	List<String> itemTemp_part = new ArrayList<String>();
	private Context mContext;
	private List<NewBacklogOrRemind> dataList;
	/**
	 * Built rows keyed by list position. getView serves these instead of reusing convertView, and
	 * only notifyDataSetChanged empties the map.
	 */
	private HashMap<Integer, View> cacheView;
	private LayoutInflater mInflater;
	public String[] strItems;
	
	/**
	 * Read only when a row is first built. When false, the top margin is hidden and no click
	 * listener is attached. Rows already cached keep their old behaviour until the cache is
	 * cleared.
	 */
	private boolean isResponseClick = true;
	
	/** status 0:未完成 1：已完成  2.已关闭*/
	private int finishStatus;
	
	/**
	 * The what code for comment-delete replies on handler. It has the same value as the remind
	 * reply code on mHandlerBottom, but the two codes go to different handlers.
	 */
	private static final int DELETE_SHORT_COMMAND = 0;
	
	public void setResponseClick(boolean isResponseClick)
	{
		this.isResponseClick = isResponseClick;
	}
	
	/**
	 * Loads the menu labels for the mode: 500 takes the backlog array and 501 the remind array.
	 * Any other id leaves item null, and a row click in that mode does nothing. finishStatus stays
	 * 0 with this constructor.
	 */
	public InteractiveAdapter(Context context, List<NewBacklogOrRemind> dataList, int id)
	{
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.id = id;
		cacheView = new HashMap<Integer, View>();
		switch (this.id)
		{
			case 500:
				strItems = UtilTool.getStringArrValue(context, R.array.backlog_arr);
				item = Arrays.asList(strItems);
				// The labels are copied into an ArrayList because Arrays.asList returns a
				// fixed-size list; the in-place set, add and remove calls later need a resizable
				// copy.
				item = new ArrayList<String>(item);
				itemTemp_all.addAll(item);
				itemTemp_part.addAll(item);
				// Removing this label keeps records without a base document from being offered the
				// look-original choice.
				if (itemTemp_part.contains(UtilTool.getStringValue(context, R.string.look_original)))
				{
					/* 查看原始订单 */
					itemTemp_part.remove(UtilTool.getStringValue(context, R.string.look_original));
				}
				if (itemTemp_part.contains(803))
				{
					itemTemp_part.remove(803);
				}
				break;
			case 501:
				str_items_remind = UtilTool.getStringArrValue(context, R.array.remind_arr);
				item = Arrays.asList(str_items_remind);
				// A resizable copy is needed here because editRemindItemStatus adds and removes
				// the look-original label directly on item.
				item = new ArrayList<String>(item);
				break;
	
			default:
				break;
		}
	}

	/**
	 * Same as the three-argument form, but also fixes the status that drives every row's icon,
	 * label and menu.
	 */
	public InteractiveAdapter(Context context, List<NewBacklogOrRemind> dataList, int id, int finishStatus)
	{
		this(context, dataList, id);
		this.finishStatus = finishStatus;
	}
	
	/**
	 * 更新数据源
	 */
	public void setList(List<NewBacklogOrRemind> dataList)
	{
		// Swaps the source list only. The cached rows still belong to the old list, so
		// notifyDataSetChanged must follow for new rows to be built.
		this.dataList = dataList;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the view shows no rows instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Unlike getCount, there is no null or range check; a null list or a bad position throws.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Each position is built once and then returned from the cache, so the cache holds one
		// view per position that has been displayed.
		View view = cacheView.get(position);
		if (view == null)
		{
			if (view == null)
			{
				view = mInflater.inflate(R.layout.backlog_activity_item, null);
			}
			final NewBacklogOrRemind dataBean = dataList.get(position);
			view.setTag(position);
			ImageView imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon); // 完成图标
			TextView tv_finished_unfinished = (TextView) view.findViewById(R.id.tv_finished_unfinished);// 完成或未完成
			TextView userName = (TextView) view.findViewById(R.id.userName); 
			userName.setText(UtilTool.getStringValue(mContext, R.string.creator) + ":" + dataBean.getUserName());
			/**
			 * 参与人
			 */
			LinearLayout ll_takePartIn = (LinearLayout) view.findViewById(R.id.ll_takePartIn);
			// Opens the participant screen with the full user list. The cast requires getAllUsers
			// to return an ArrayList, or a ClassCastException is thrown on tap.
			ll_takePartIn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("members", (ArrayList<String>) dataBean.getAllUsers());
					UtilTool.startActivity(mContext, TakePartInMembersActivity.class, bundle);
				}
			});
			
			TextView tv_takePartIn = (TextView) view.findViewById(R.id.tv_takePartIn);
			TextView tv_takePartIn_value = (TextView) view.findViewById(R.id.tv_takePartIn_value);
			List<String> takePartInValues = dataBean.getAllUsers();
			// Example: users A, B, C give the label 参与人(3): and the value A、B、C, with no separator
			// after the last name. A null or empty list hides the whole block.
			if(takePartInValues != null && takePartInValues.size() > 0)
			{
				ll_takePartIn.setVisibility(View.VISIBLE);
				tv_takePartIn.setText("参与人(" + dataBean.getAllUsers().size() + "):");
				StringBuilder builder = new StringBuilder();
				for(int i=0; i < takePartInValues.size(); i++)
				{
					if(i == takePartInValues.size()-1)
					{
						builder.append(takePartInValues.get(i));
					}
					else
					{
						builder.append(takePartInValues.get(i) + "、");
					}
				}
				tv_takePartIn_value.setText(builder.toString());
			}
			else
			{
				ll_takePartIn.setVisibility(View.GONE);
			}
			
			TextView content = (TextView) view.findViewById(R.id.content); 
			content.setText(dataBean.getContents());
			TextView base_content = (TextView) view.findViewById(R.id.base_content);
			String baseContent = dataBean.getBaseContent();
			// An empty base content hides its text view instead of leaving a blank line.
			if (!TextUtils.isEmpty(baseContent))
			{
				base_content.setText(baseContent);
			} else
			{
				UtilTool.hideView(base_content);
			}
			LinearLayout ll_show_time = (LinearLayout) view.findViewById(R.id.ll_show_time);
			switch (this.id)
			{
				case 500:
					LinearLayout comment_ll = (LinearLayout) view.findViewById(R.id.comment_ll); // 评论
					comment_ll.removeAllViews();
					
					RelativeLayout comment_rl = (RelativeLayout) view.findViewById(R.id.comment_rl);
					// Opens the publish screen to add a comment to this record, with request code
					// 1. mContext must be an Activity, since it is cast for
					// startActivityForResult.
					comment_rl.setOnClickListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent(mContext, NewsFeedPublish.class);
							intent.putExtra("docEntry", dataBean.getDocEntry());
							intent.putExtra("orderType", 17);
							intent.putExtra("EDIT_TYPE", 1);
							((Activity)mContext).startActivityForResult(intent, 1);
						}
					});
					
					List<Comment> comments = dataBean.getComments();
					// Each comment row is taken from CommentAdapter.getView and added straight
					// into comment_ll. A delete tap inside sends a request whose reply goes to
					// handler.
					if (comments.size() > 0)
					{
						comment_ll.setVisibility(View.VISIBLE);
						ListView commentListView = new ListView(mContext);
						commentListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						commentListView.setDivider(null);
						commentListView.setSelector(new BitmapDrawable((Bitmap) null));
						CommentAdapter commentAdapter = new CommentAdapter((Activity)mContext);
						commentAdapter.setDocentry(dataBean.getDocEntry());
						commentAdapter.setOrderType(17);
						commentAdapter.setComments(comments);
						commentAdapter.setOnDeteleCommandItemListener(new CommentAdapter.OnDeteleCommandItemListener() {
							
							@Override
							public void onDelete(int childPosition) {
								// The positions are kept so deleteComment can find the comment
								// when the reply arrives. Only one pending delete is tracked; a
								// second tap before the reply overwrites them.
								commandChildPosition = childPosition;
								commandParentPosition = position;
								HttpClient.HttpType(handler, DELETE_SHORT_COMMAND, ReqParam.getDeleteComment(), String.valueOf(dataBean.getComments().get(childPosition).Code));
							}
						});
						commentListView.setAdapter(commentAdapter);
						ViewTool.setListViewHeightBasedOnChildren(commentListView);
						for (int i = 0; i < commentAdapter.getCount(); i++)
						{
							View childView = commentAdapter.getView(i, null, null);
							comment_ll.addView(childView);
						}
						
					}

					String strStatus = null;
					// Statuses 0 and 2 share one icon and differ only in the label. Any other
					// value sets nothing, so the layout's own label and icon remain.
					switch (finishStatus)
					{
						case 0:
							strStatus = "未完成";
							imageViewIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.opportunity_choose1));
							break;
						case 1:
							strStatus = "已完成";
							imageViewIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.opportunity_choose2));
							break;
						case 2:
							strStatus = "已关闭";
							imageViewIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.opportunity_choose1));
							break;
	
						default:
							break;
					}

					if (!TextUtils.isEmpty(strStatus))
					{
						tv_finished_unfinished.setText(strStatus);
					}
					
					/**
					 * 紧急标志
					 */
					RelativeLayout rl_important = (RelativeLayout) view.findViewById(R.id.rl_important);
					// Only an important value of exactly 1 shows the urgent badge; every other
					// value hides it.
					if(1 == dataBean.getImportant())
					{
						UtilTool.showView(rl_important);
					}
					else
					{
						UtilTool.hideView(rl_important);
					}
					
					/**
					 * 发布时间
					 */
					String createDate = dataBean.getCreateDate();
					TextView tv_release_time = (TextView) view.findViewById(R.id.tv_release_time);
					ViewTool.setText(tv_release_time, createDate);
					break;
				case 501:
	
					// Statuses 0 and 1 choose between two reminder icons; other values keep the
					// layout default.
					switch (finishStatus)
					{
						case 0:
							imageViewIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.timing_message_item));
							break;
						case 1:
							imageViewIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.timing_message_item_ueaded));
							break;
	
						default:
							break;
					}
					
					/**
					 * 提醒直接显示提醒时间
					 */
					String remindDate = dataBean.getUsers().get(0).getRemindDate();
					// Reminders show the first user's remind date in the status slot and hide the
					// time block. The record must have at least one user, or get(0) throws.
					ViewTool.setText(tv_finished_unfinished, remindDate);
					
					UtilTool.hideView(ll_show_time);
					break;

				default:
					break;
			}
			
			// The view is cached before the click setup below; both steps run only on the first
			// build of this position.
			cacheView.put(position, view);

			if (!isResponseClick)
			{
				LinearLayout marginTop = (LinearLayout) view.findViewById(R.id.ll_margrin_top);
				marginTop.setVisibility(View.GONE);
			}
			if (isResponseClick)
			{
				view.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// The clicked row is recorded in fields because the menu callbacks and
						// mHandlerBottom read it after this listener returns.
						docEntry = String.valueOf(dataBean.getDocEntry());
						newBacklogOrRemind = dataBean;
						final int baseType = dataBean.getBaseType();
						switch (id)
						{
							case 500:
								editBackLogItemStatus(baseType, dataBean);
								break;
							case 501:
								editRemindItemStatus(baseType, dataBean);
								break;
							default:
								break;
						}
					}

				});
			}
		}
		return view;
	}

	private void editBackLogItemStatus(final int baseType, final NewBacklogOrRemind dataBean)
	{
		if (finishStatus == 0)
		{
			// The menu list is shared and edited in place. The entry at index 1 of the part list,
			// or index 2 of the full list, is overwritten with the mark-completed label unless
			// that label is already present. This makes the menu offer the move away from the
			// current status.
			if (baseType <= 0)
			{
				item = itemTemp_part;
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed)))
				{
					if (item.size() > 1)
					{
						item.set(1, UtilTool.getStringValue(mContext, R.string.marked_completed));
					}
				}
			} else
			{
				item = itemTemp_all;
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed)))
				{
					if (item.size() > 2)
					{
						item.set(2, UtilTool.getStringValue(mContext, R.string.marked_completed));
					}
				}
			}

			// Choices are matched by label text, not position, so the menu still works after
			// entries were removed or overwritten. Indexes -1 and -2 are skipped.
			MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select), item, new MyDialog.MenuItemClickListener()
			{
				
				@Override
				public void confirm(int idx)
				{
					if (-1 != idx && -2 != idx)
					{
						String s = item.get(idx);
						if (s.equals(UtilTool.getStringValue(mContext, R.string.set_remind)))
						{
							TimePick.showTextViewTime((Activity) mContext, new TextView(mContext), setRemindHandler);// 制定时间
						}
						else if (s.equals(UtilTool.getStringValue(mContext, R.string.look_original)))
						{
							UtilTool.checkOutOrder((Activity)mContext, dataBean.getBaseEntry(), baseType);
						}
						else if (s.equals(UtilTool.getStringValue(mContext, R.string.marked_completed)))
						{
							String status = String.valueOf(1);
							// what 1 sends the reply to case 1 of mHandlerBottom, which removes
							// markedItem. The status is sent as text, e.g. "1" for completed and
							// "2" for closed.
							marked(1, docEntry, status);
						}
						else if (s.equals(UtilTool.getStringValue(mContext, R.string.marked_closed)))
						{
							String status = String.valueOf(2);
							marked(1, docEntry, status);
						}
						else if (s.equals(UtilTool.getStringValue(mContext, R.string.edit)))
						{
							edit(0, dataBean);
						}
						else if (s.equals(UtilTool.getStringValue(mContext, R.string.delete)))
						{
							// what 3 sends the reply to case 3, which removes newBacklogOrRemind.
							delete(3, docEntry);
						}
					}
				}
			});
		}else if(finishStatus == 1)
		{	
			// This mirrors the status 0 branch, but it writes the mark-uncompleted label into the
			// same slot, and that choice sends status "0".
			if(baseType <= 0)
			{
				item = itemTemp_part;
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_uncompleted)))
				{
					if (item.size() > 1)
					{
						item.set(1, UtilTool.getStringValue(mContext, R.string.marked_uncompleted));
					}
				}
			}else
			{
				item = itemTemp_all;
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_uncompleted)))
				{
					if (item.size() > 2)
					{
						item.set(2, UtilTool.getStringValue(mContext, R.string.marked_uncompleted));
					}
				}
			}
			
			MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select), item, new MyDialog.MenuItemClickListener()
			{
				
				@Override
				public void confirm(int idx)
				{
					if(-1 != idx && -2 != idx)
					{
						String s = item.get(idx);
						if(s.equals(UtilTool.getStringValue(mContext, R.string.set_remind)))
						{
							TimePick.showTextViewTime((Activity) mContext, new TextView(mContext), setRemindHandler);// 制定时间
						}else if(s.equals(UtilTool.getStringValue(mContext, R.string.look_original)))
						{
							// newBacklogOrRemind was set by the row click to the same record as
							// dataBean.
							UtilTool.checkOutOrder((Activity)mContext, newBacklogOrRemind.getBaseEntry(), baseType);
						}else if(s.equals(UtilTool.getStringValue(mContext, R.string.marked_uncompleted)))
						{
							String status = String.valueOf(0);
							marked(1, docEntry, status);
						}else if(s.equals(UtilTool.getStringValue(mContext, R.string.marked_closed)))
						{
							String status = String.valueOf(2);
							marked(1, docEntry, status);
						}else if(s.equals(UtilTool.getStringValue(mContext, R.string.edit)))
						{
							edit(0, dataBean);
						}else if(s.equals(UtilTool.getStringValue(mContext, R.string.delete)))
						{
							delete(3, docEntry);
						}
					}
				}
			});
		}
		else if(finishStatus == 2)
		{
			if(baseType <= 0)
			{
				item = itemTemp_part;
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed)))
				{
					if (item.size() > 1)
					{
						item.set(1, UtilTool.getStringValue(mContext, R.string.marked_completed));
					}
				}
			}else
			{
				item = itemTemp_all;
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed)))
				{
					if (item.size() > 2)
					{
						item.set(2, UtilTool.getStringValue(mContext, R.string.marked_completed));
					}
				}
			}
			
			// For status 2 the shared list is still adjusted, but only a single delete choice is
			// shown, so any accepted selection deletes the record.
			List<String> deleteList = new ArrayList<String>();
			deleteList.add(mContext.getString(R.string.delete));
			MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select), deleteList, new MyDialog.MenuItemClickListener()
			{
				
				@Override
				public void confirm(int idx)
				{
					if(-1 != idx && -2 != idx)
					{
						delete(3, docEntry);
					}
				}
			});
		}
	}

	private void editRemindItemStatus(final int baseType, final NewBacklogOrRemind dataBean)
	{
		if (finishStatus == 0)
		{
			// Puts the look-original label at the front for records with a base document and
			// removes it for the others. The change stays in item and is redone or undone on the
			// next click. Statuses other than 0 and 1 show no menu.
			if(baseType <= 0)
			{
				if (item.contains(UtilTool.getStringValue(mContext, R.string.look_original)))
				{
					item.remove(UtilTool.getStringValue(mContext, R.string.look_original));
				}
			}else
			{
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.look_original)))
				{
					item.add(0, UtilTool.getStringValue(mContext, R.string.look_original));
				}
			}
			
			MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select), item, new MyDialog.MenuItemClickListener()
			{
				
				@Override
				public void confirm(int idx)
				{
					if(-1 != idx && -2 != idx)
					{
						String s = item.get(idx);
						if(s.equals(UtilTool.getStringValue(mContext, R.string.look_original)))
						{
							UtilTool.checkOutOrder((Activity)mContext, newBacklogOrRemind.getBaseEntry(), baseType);
						}else if(s.equals(UtilTool.getStringValue(mContext, R.string.delete)))
						{
							delete(3, docEntry);
						}
					}
				}
			});
		} else if (finishStatus == 1)
		{
			if(baseType <= 0)
			{
				if (item.contains(UtilTool.getStringValue(mContext, R.string.look_original)))
				{
					item.remove(UtilTool.getStringValue(mContext, R.string.look_original));
				}
			}else
			{
				if (!item.contains(UtilTool.getStringValue(mContext, R.string.look_original)))
				{
					item.add(0, UtilTool.getStringValue(mContext, R.string.look_original));
				}
			}
			
			MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select), item, new MyDialog.MenuItemClickListener()
			{
				
				@Override
				public void confirm(int idx)
				{
					if(-1 != idx && -2 != idx)
					{
						String s = item.get(idx);
						if(s.equals(UtilTool.getStringValue(mContext, R.string.look_original)))
						{
							UtilTool.checkOutOrder((Activity)mContext, newBacklogOrRemind.getBaseEntry(), baseType);
						}else if(s.equals(UtilTool.getStringValue(mContext, R.string.delete)))
						{
							delete(3, docEntry);
						}
					}
				}
			});
		}
	}


	/** 选择提醒时间后的回调 */
	@SuppressLint("HandlerLeak")
	Handler setRemindHandler = new Handler()
	{
		// Receives the picked time from TimePick as what 1 with a string in obj. If compareDate
		// reports it as earlier than now, a toast is shown and nothing is sent. A time without a
		// space between its date and time parts is ignored. Otherwise the remind request goes out
		// with what 0.
		public void handleMessage(android.os.Message msg)
		{
			// Exceptions, such as a non-String obj, are caught and printed so the message loop
			// keeps running.
			try
			{
				switch (msg.what)
				{
					case 1:
						String time = (String) msg.obj;
						boolean islessThanCurrentDate = UtilTool.compareDate(time);// 是否早于当前系统时间
						if (islessThanCurrentDate)
						{
							UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.not_less_than_the_current_system_date));
							return;
						}
						if (!TextUtils.isEmpty(time) && time.contains(" "))
						{
							setRemind(0, docEntry, time);
						}
						break;

					default:
						break;
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			super.handleMessage(msg);
		};
	};

	/** 设置提醒、标记、删除的结果 */
	@SuppressLint("HandlerLeak")
	Handler mHandlerBottom = new Handler()
	{
		// Reply codes match the what values passed by setRemind (0), marked (1) and delete (3). A
		// null obj leaves everything unchanged. Removing a record calls notifyDataSetChanged,
		// which clears the position cache.
		public void handleMessage(android.os.Message msg)
		{
			try
			{
				switch (msg.what)
				{
					case 0:
						if (msg.obj != null)
						{
							UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.set_succeed));
						}
						break;
					case 1:
						if (msg.obj != null && dataList != null)
						{
							dataList.remove(markedItem);
							notifyDataSetChanged();
						}
						break;
					case 3:
						if (msg.obj != null)
						{
							// List.remove(Object) matches by equals against the record of the
							// latest click, read when the reply arrives, not when the request was
							// sent.
							dataList.remove(newBacklogOrRemind);
							notifyDataSetChanged();
						}
						break;

					default:
						break;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			super.handleMessage(msg);
		};
	};


	/**
	 * Menu labels for the current click. In mode 500 this points at one of the temp lists, so
	 * edits through it change that list permanently.
	 */
	private List<String> item;
	public String[] str_items_remind;

	private int id;

	/**
	 * -1 in both positions means no comment delete is pending.
	 */
	private int commandChildPosition = -1;
	private int commandParentPosition = -1;
	/**
	 * The callback returns false, so Handler's own handleMessage still runs after it.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case DELETE_SHORT_COMMAND:
				deleteComment(msg);
				break;

			default:
				break;
			}
			
			return false;
		}
	});
	
	
	
	
	private void deleteComment(Message msg) {
		// The comment is removed only when arg1 is 200 and the parent position still lies inside
		// the list. Example: parent 2, child 0, list size 3 removes comment 0 of record 2. Both
		// positions are reset either way, so a later reply cannot reuse them.
		if(msg.arg1 == 200 && dataList != null && commandParentPosition >= 0 && commandChildPosition >= 0 && dataList.size() > commandParentPosition && dataList.get(commandParentPosition) != null)
		{
			dataList.get(commandParentPosition).getComments().remove(commandChildPosition);
			notifyDataSetChanged();
		}
		commandChildPosition = -1;
		commandParentPosition = -1;
	}
	
	/**
	 * Opens the create screen in edit mode 505 with the record serialized into the bundle; both
	 * callers pass index 0.
	 */
	private void edit(int index, NewBacklogOrRemind newBacklogOrRemind)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("id", 505);
		bundle.putInt("index", index);
		bundle.putSerializable("newBacklogOrRemind", newBacklogOrRemind);
		UtilTool.startActivity(mContext, CreateInteractiveActivity.class, bundle);
	}

	private void marked(int what, String docEntry, String status)
	{
		markedItem = newBacklogOrRemind;
		// what is the code mHandlerBottom switches on for this reply. markedItem is fixed here,
		// before the request goes out.
		HttpClient.HttpType(mHandlerBottom, what, ReqParam.markFinishStatus, docEntry, status);
	}

	private void delete(int btnDelete, String docEntry)
	{
		// The btnDelete value becomes the reply code; callers pass 3, the case that removes the
		// clicked record.
		HttpClient.HttpType(mHandlerBottom, btnDelete, ReqParam.remindDelete, docEntry);
	}

	private void setRemind(int what, String docEntry, String remindDate)
	{
		// The picked time is converted by DateFormatUtil before sending. A reply with a non-null
		// obj shows the success toast in case 0.
		HttpClient.HttpType(mHandlerBottom, what, ReqParam.setRemindTime, docEntry, DateFormatUtil.UTCtimeTranslateToString(remindDate));
	}

	@Override
	public void notifyDataSetChanged()
	{
		// Rows are cached by position, so the cache must be cleared here. Without this, after a
		// removal each later position would keep showing the view built for the record that used
		// to sit there.
		cacheView.clear();
		super.notifyDataSetChanged();
	}

}
