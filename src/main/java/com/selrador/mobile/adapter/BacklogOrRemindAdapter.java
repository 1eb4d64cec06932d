/*
 * Shows a list of NewBacklogOrRemind entries in one of two modes, chosen by the id given to the
 * constructor (500 or 501). getView builds one row per position and caches it, filling in creator,
 * content and a status icon, plus comments and an importance badge in mode 500. Tapping a row
 * stores that entry in shared fields and opens a MyDialog menu whose options come from mutable
 * string lists set up in the constructor. A choice calls marked, delete, setRemind or edit. The
 * first three hand mHandlerBottom to HttpClient along with a what code, and mHandlerBottom's cases
 * 0, 1 and 3 match those codes. When it gets a non-null result it toasts, or drops the affected
 * entry and calls notifyDataSetChanged, which also empties the row cache.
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

import com.selrador.mobile.NewBacklogOrRemindActivity;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.Comment;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.TimePick;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BacklogOrRemindAdapter extends SpdBaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<NewBacklogOrRemind> list;
	/**
	 * itemTemp_all holds the full backlog menu and itemTemp_part holds the same entries without
	 * the look_original text. A row click points item at one of them and overwrites entries in
	 * place, so each change carries over to later clicks on any row.
	 */
	List<String> itemTemp_all = new ArrayList<String>();
	List<String> itemTemp_part = new ArrayList<String>();
	private int id;

	/**
	 * Rows are keyed by list position. getView fills this map and only notifyDataSetChanged
	 * empties it, so each position's row is built once per data change.
	 */
	private HashMap<Integer, View> cacheView;
	public String[] strItems;
	public String[] str_items_remind;
	/**
	 * The menu shown by the latest click. In mode 500 it is one of the two temp lists itself, not
	 * a copy. In mode 501 it is the adapter's own copy of remind_arr, and clicks add look_original
	 * to it or remove it.
	 */
	private List<String> item;
	/**
	 * Set by the most recently clicked row and read later by the dialog callbacks,
	 * setRemindHandler and mHandlerBottom case 3. A later click on another row replaces them
	 * before a pending request returns.
	 */
	private String docEntry;
	private NewBacklogOrRemind newBacklogOrRemind;
	/**
	 * Copy of newBacklogOrRemind taken when marked runs; mHandlerBottom case 1 removes this entry
	 * from the list.
	 */
	private NewBacklogOrRemind markedItem;
	/**
	 * True only after the four-argument constructor; then finishStatus stays fixed instead of
	 * being read from each row's first user.
	 */
	private boolean hasFinishValue;
	private int finishStatus;
	/**
	 * Read only when a row is first built. Changing it affects rows built afterwards, since cached
	 * rows keep whatever listener they got.
	 */
	private boolean isResponseClick = true;

	public boolean isResponseClick() {
		return isResponseClick;
	}

	public void setResponseClick(boolean isResponseClick) {
		this.isResponseClick = isResponseClick;
	}

	/**
	 * Only swaps the reference. Rows already cached by position keep showing the old entries until
	 * notifyDataSetChanged clears the cache.
	 */
	public void setList(List<NewBacklogOrRemind> list) {
		this.list = list;
	}

	/**
	 * Leaves finishStatus to be read per row from the entry's first user, as getView and the click
	 * handler do when hasFinishValue is false.
	 */
	public BacklogOrRemindAdapter(Context mContext, List<NewBacklogOrRemind> list, int id) {
		LogUtils.I("Tarvo", "BacklogOrRemindAdapter 1");
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.list = list;
		this.id = id;
		cacheView = new HashMap<Integer, View>();

		switch (id) {
		case 500:
			strItems = UtilTool.getStringArrValue(mContext, R.array.backlog_arr);
			item = Arrays.asList(strItems);
			// Copied into an ArrayList because later code calls add and remove on item, and a list
			// from Arrays.asList has a fixed size.
			item = new ArrayList<String>(item);
			itemTemp_all.addAll(item);
			itemTemp_part.addAll(item);
			// The part list is the menu for entries with baseType <= 0, which have no original
			// order to open.
			if (itemTemp_part.contains(UtilTool.getStringValue(mContext, R.string.look_original))) {
				itemTemp_part.remove(UtilTool.getStringValue(mContext, R.string.look_original));
			}
			if (itemTemp_part.contains(803)) {
				itemTemp_part.remove(803);
			}

			break;
		case 501:
			// Mode 501 leaves both temp lists empty and uses item alone as its menu.
			str_items_remind = UtilTool.getStringArrValue(mContext, R.array.remind_arr);
			item = Arrays.asList(str_items_remind);
			item = new ArrayList<String>(item);
			break;
		}

	}

	/**
	 * Sets up the same lists as the three-argument constructor but fixes finishStatus for every
	 * row, so all rows show the same completion state and menu.
	 */
	public BacklogOrRemindAdapter(Context mContext, List<NewBacklogOrRemind> list, int id, int finishStatus) {
		LogUtils.I("Tarvo", "BacklogOrRemindAdapter 2");
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.list = list;
		this.id = id;
		hasFinishValue = true;
		this.finishStatus = finishStatus;
		cacheView = new HashMap<Integer, View>();

		switch (id) {
		case 500:
			strItems = UtilTool.getStringArrValue(mContext, R.array.backlog_arr);
			item = Arrays.asList(strItems);
			item = new ArrayList<String>(item);
			itemTemp_all.addAll(item);
			itemTemp_part.addAll(item);
			if (itemTemp_part.contains(UtilTool.getStringValue(mContext, R.string.look_original))) {
				itemTemp_part.remove(UtilTool.getStringValue(mContext, R.string.look_original));
			}
			if (itemTemp_part.contains(803)) {
				itemTemp_part.remove(803);
			}

			break;
		case 501:
			str_items_remind = UtilTool.getStringArrValue(mContext, R.array.remind_arr);
			item = Arrays.asList(str_items_remind);
			item = new ArrayList<String>(item);
			break;
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view can be bound before data arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects a non-null list and a valid position; unlike getCount, there is no null check
		// here.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored. A cached row is returned as it is, together with the click
		// listener it got when it was built.
		View v = cacheView.get(position);
		if (null == v) {
			if (v == null) {
				v = mInflater.inflate(R.layout.backlog_activity_item, null);
			}
			final NewBacklogOrRemind nbor = list.get(position);
			v.setTag(position);

			// finishStatus is a field shared by every row. Without the four-argument constructor,
			// each newly built row overwrites it with its own first user's value. Click handlers
			// set the field from their own row when clicked.
			if (!hasFinishValue) {
				finishStatus = nbor.getUsers().get(0).getFinishStatus();
			}
			// Both this and the finishStatus read need getUsers() to have at least one element, or
			// get(0) throws.
			int status = nbor.getUsers().get(0).getStatus();
			ImageView imageViewIcon = (ImageView) v.findViewById(R.id.imageViewIcon);
			TextView tv_finished_unfinished = (TextView) v.findViewById(R.id.tv_finished_unfinished);

			TextView userName = (TextView) v.findViewById(R.id.userName);
			userName.setText(UtilTool.getStringValue(mContext, R.string.creator) + ":" + nbor.getUserName());

			TextView content = (TextView) v.findViewById(R.id.content);
			content.setText(nbor.getContents());
			TextView base_content = (TextView) v.findViewById(R.id.base_content);
			String baseContent = nbor.getBaseContent();
			// The base content view is hidden when the text is null or empty, so the row collapses
			// that line.
			if (!TextUtils.isEmpty(baseContent)) {
				base_content.setText(baseContent);
			} else {
				UtilTool.hideView(base_content);
			}

			LinearLayout ll_show_time = (LinearLayout) v.findViewById(R.id.ll_show_time);
			switch (id) {
			case 500:
				LinearLayout comment_ll = (LinearLayout) v.findViewById(R.id.comment_ll);
				// Emptied first so the comment rows added below start from a blank container.
				comment_ll.removeAllViews();
				RelativeLayout comment_rl = (RelativeLayout) v.findViewById(R.id.comment_rl);
				// Opens NewsFeedPublish for result with request code 1. The cast means mContext
				// must be an Activity.
				comment_rl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, NewsFeedPublish.class);
						intent.putExtra("docEntry", nbor.getDocEntry());
						intent.putExtra("orderType", 17);
						intent.putExtra("EDIT_TYPE", 1);
						((Activity) mContext).startActivityForResult(intent, 1);
					}
				});

				List<Comment> Comments = nbor.getComments();
				// getComments() must not be null here. With zero comments, comment_ll is left as
				// the layout defines it.
				if (Comments.size() > 0) {
					comment_ll.setVisibility(View.VISIBLE);
					ListView commentListView = new ListView(mContext);
					commentListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					commentListView.setDivider(null);
					Bitmap bmp = null;
					commentListView.setSelector(new BitmapDrawable(bmp));
					CommentAdapter commentAdapter = new CommentAdapter((Activity) mContext);
					commentAdapter.setDocentry(nbor.getDocEntry());
					commentAdapter.setOrderType(17);
					commentAdapter.setComments(Comments);
					commentListView.setAdapter(commentAdapter);
					ViewTool.setListViewHeightBasedOnChildren(commentListView);

					// Each comment row comes from CommentAdapter.getView with no convertView and
					// is appended straight into comment_ll.
					for (int i = 0; i < commentAdapter.getCount(); i++) {
						View view = commentAdapter.getView(i, null, null);
						comment_ll.addView(view);
					}
				}

				String strStatus = null;
				// 0 and 2 share the opportunity_choose1 icon and 1 uses opportunity_choose2. Any
				// other value leaves strStatus null, so the check below keeps the label's existing
				// text.
				switch (finishStatus) {
				case 0:
					strStatus = "未完成";
					imageViewIcon
							.setImageDrawable(mContext.getResources().getDrawable(R.drawable.opportunity_choose1));
					break;
				case 1:
					strStatus = "已完成";
					imageViewIcon
							.setImageDrawable(mContext.getResources().getDrawable(R.drawable.opportunity_choose2));
					break;
				case 2:
					strStatus = "已关闭";
					imageViewIcon
							.setImageDrawable(mContext.getResources().getDrawable(R.drawable.opportunity_choose1));
					break;

				default:
					break;
				}
				if (!TextUtils.isEmpty(strStatus)) {
					tv_finished_unfinished.setText(strStatus);
				}

				RelativeLayout rl_important = (RelativeLayout) v.findViewById(R.id.rl_important);
				// Only the value 1 shows the importance badge; any other value hides it.
				if (1 == nbor.getImportant()) {
					UtilTool.showView(rl_important);
				} else {
					UtilTool.hideView(rl_important);
				}
				String createDate = nbor.getCreateDate();
				TextView tv_release_time = (TextView) v.findViewById(R.id.tv_release_time);
				ViewTool.setText(tv_release_time, createDate);

				break;
			case 501:
				// Status 0 and 1 pick different reminder icons; any other value keeps the layout's
				// default image.
				switch (status) {
				case 0:
					imageViewIcon
							.setImageDrawable(mContext.getResources().getDrawable(R.drawable.timing_message_item));
					break;
				case 1:
					imageViewIcon.setImageDrawable(
							mContext.getResources().getDrawable(R.drawable.timing_message_item_ueaded));
					break;
				}
				String remindDate = nbor.getUsers().get(0).getRemindDate();
				// In mode 501 the status label shows the first user's remind date, and the time
				// block is hidden.
				ViewTool.setText(tv_finished_unfinished, remindDate);
				UtilTool.hideView(ll_show_time);
				break;
			}
			// The row goes into the cache before the listener is attached. The map holds the same
			// view object, so the listener added below stays with the cached row.
			cacheView.put(position, v);

			if (isResponseClick) {

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Shared fields that the dialog callbacks and response handlers read
						// later, instead of using this row's captured nbor.
						docEntry = String.valueOf(nbor.getDocEntry());
						newBacklogOrRemind = nbor;
						final int baseType = nbor.getBaseType();
						if (!hasFinishValue) {
							finishStatus = nbor.getUsers().get(0).getFinishStatus();
						}
						switch (id) {
						case 500:
							if (finishStatus == 0) {
								// Example: with finishStatus 0 and baseType 0, item becomes
								// itemTemp_part. If it has no marked_completed entry and has at
								// least 2 entries, entry 1 is overwritten with marked_completed.
								// The size guards keep set from going out of bounds.
								if (baseType <= 0) {
									item = itemTemp_part;
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed))) {
										if (item.size() > 1)
											item.set(1, UtilTool.getStringValue(mContext, R.string.marked_completed));
									}
								} else {
									item = itemTemp_all;
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed))) {
										if (item.size() > 2)
											item.set(2, UtilTool.getStringValue(mContext, R.string.marked_completed));
									}
								}

								MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select),
										item, new MyDialog.MenuItemClickListener() {

											@Override
											public void confirm(int idx) {

												// -1 and -2 are handled as no choice, so item.get is
												// never called with a negative index.
												if (-1 == idx || -2 == idx) {
													return;
												}
												// The choice is matched by comparing its text with
												// the string resources, so the menu order does not
												// matter.
												String s = item.get(idx);
												if (s.equals(UtilTool.getStringValue(mContext, R.string.set_remind))) {// 设置提醒
													TimePick.showTextViewTime((Activity) mContext,
															new TextView(mContext), setRemindHandler);
												} else if (s.equals(UtilTool.getStringValue(mContext,
														R.string.look_original))) {// 查看内容
													UtilTool.checkOutOrder((Activity) mContext, nbor.getBaseEntry(),
															baseType);
												} else if (s.equals(UtilTool.getStringValue(mContext,
														R.string.marked_completed))) {// 标记完成
													// Status "1" is sent with what 1, so a non-null
													// response removes markedItem from the list in
													// mHandlerBottom.
													String status = String.valueOf(1);
													marked(1, docEntry, status);
												} else if (s.equals(UtilTool.getStringValue(mContext,
														R.string.marked_closed))) {// 标记关闭
													String status = String.valueOf(2);
													marked(1, docEntry, status);
												} else if (s.equals(
														UtilTool.getStringValue(mContext, R.string.edit))) {// 修改
													edit(0, nbor);
												} else if (s.equals(
														UtilTool.getStringValue(mContext, R.string.delete))) {// 删除
													delete(3, docEntry);
												}
											}
										});
							} else if (finishStatus == 1) {
								if (baseType <= 0) {
									item = itemTemp_part;
									// Fills the same slot as the finishStatus 0 branch, entry 1
									// for part or 2 for all, with marked_uncompleted. Example:
									// after a completed row is clicked, that slot reads
									// marked_uncompleted, and a later click on an unfinished row
									// changes it back.
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_uncompleted))) {
										if (item.size() > 1)
											item.set(1, UtilTool.getStringValue(mContext, R.string.marked_uncompleted));
									}
								} else {
									item = itemTemp_all;
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_uncompleted))) {
										if (item.size() > 2)
											item.set(2, UtilTool.getStringValue(mContext, R.string.marked_uncompleted));
									}
								}
								MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select),
										item, new MyDialog.MenuItemClickListener() {

											@Override
											public void confirm(int idx) {

												if (-1 == idx || -2 == idx) {
													return;
												}
												String s = item.get(idx);
												if (s.equals(UtilTool.getStringValue(mContext, R.string.set_remind))) {// 设置提醒
													TimePick.showTextViewTime((Activity) mContext,
															new TextView(mContext), setRemindHandler);
												} else if (s.equals(UtilTool.getStringValue(mContext,
														R.string.look_original))) {// 查看内容
													UtilTool.checkOutOrder((Activity) mContext,
															newBacklogOrRemind.getBaseEntry(), baseType);
												} else if (s.equals(UtilTool.getStringValue(mContext,
														R.string.marked_uncompleted))) {// 标记未完成
													String status = String.valueOf(0);
													marked(1, docEntry, status);
												} else if (s.equals(UtilTool.getStringValue(mContext,
														R.string.marked_closed))) {// 标记关闭
													String status = String.valueOf(2);
													marked(1, docEntry, status);
												} else if (s.equals(
														UtilTool.getStringValue(mContext, R.string.edit))) {// 修改
													edit(0, nbor);
												} else if (s.equals(
														UtilTool.getStringValue(mContext, R.string.delete))) {// 删除
													delete(3, docEntry);
												}
											}
										});
							} else if (finishStatus == 2) {
								if (baseType <= 0) {
									item = itemTemp_part;
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed))) {
										if (item.size() > 1)
											item.set(1, UtilTool.getStringValue(mContext, R.string.marked_completed));
									}
								} else {
									item = itemTemp_all;
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.marked_completed))) {
										if (item.size() > 2)
											item.set(2, UtilTool.getStringValue(mContext, R.string.marked_completed));
									}
								}
								// The shared menu list is still updated above, but this dialog
								// shows only a one-entry delete list, so index 0 is the only
								// choice that leads to delete.
								List<String> deleteList = new ArrayList<String>();
								deleteList.add(mContext.getString(R.string.delete));
								MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select),
										deleteList, new MyDialog.MenuItemClickListener() {

											@Override
											public void confirm(int idx) {

												if (-1 == idx || -2 == idx) {
													return;
												}

												delete(3, docEntry);

											}
										});
							}

							break;
						case 501:
							// look_original is inserted at index 0 only when baseType > 0 and
							// removed otherwise. This shifts the other entries by one in the
							// shared item list.
							if (status == 0) {
								if (baseType <= 0) {
									if (item.contains(UtilTool.getStringValue(mContext, R.string.look_original))) {
										item.remove(UtilTool.getStringValue(mContext, R.string.look_original));
									}
								} else {
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.look_original))) {
										item.add(0, UtilTool.getStringValue(mContext, R.string.look_original));
									}
								}

								MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select),
										item, new MyDialog.MenuItemClickListener() {

											@Override
											public void confirm(int idx) {

												if (-1 == idx || -2 == idx) {
													return;
												}
												String s = item.get(idx);
												if (s.equals(UtilTool.getStringValue(mContext,
														R.string.look_original))) {// 查看内容
													UtilTool.checkOutOrder((Activity) mContext,
															newBacklogOrRemind.getBaseEntry(), baseType);
												} else if (s.equals(
														UtilTool.getStringValue(mContext, R.string.delete))) {// 删除
													delete(3, docEntry);
												}
											}
										});

							} else if (status == 1) {
								if (baseType <= 0) {
									if (item.contains(UtilTool.getStringValue(mContext, R.string.look_original))) {
										item.remove(UtilTool.getStringValue(mContext, R.string.look_original));
									}
								} else {
									if (!item.contains(UtilTool.getStringValue(mContext, R.string.look_original))) {
										item.add(0, UtilTool.getStringValue(mContext, R.string.look_original));
									}
								}

								MyDialog.showMenu(mContext, UtilTool.getStringValue(mContext, R.string.please_select),
										item, new MyDialog.MenuItemClickListener() {

											@Override
											public void confirm(int idx) {

												if (-1 == idx || -2 == idx) {
													return;
												}
												String s = item.get(idx);

												if (s.equals(UtilTool.getStringValue(mContext,
														R.string.look_original))) {// 查看内容
													UtilTool.checkOutOrder((Activity) mContext,
															newBacklogOrRemind.getBaseEntry(), baseType);
												} else if (s.equals(
														UtilTool.getStringValue(mContext, R.string.delete))) {// 删除
													delete(3, docEntry);
												}
											}
										});
							}
							break;
						}
					}
				});
			}
		}

		return v;
	}

	@Override
	public void notifyDataSetChanged() {
		// The cache is cleared before the adapter notifies, so getView builds every row again from
		// the current list.
		cacheView.clear();
		super.notifyDataSetChanged();
	}

	/**
	 * Opens NewBacklogOrRemindActivity with id 505, the given index and the whole entry as a
	 * Serializable extra. It does not wait for a result.
	 */
	private void edit(int index, NewBacklogOrRemind newBacklogOrRemind) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", 505);
		bundle.putInt("index", index);
		bundle.putSerializable("newBacklogOrRemind", newBacklogOrRemind);
		UtilTool.startActivity(mContext, NewBacklogOrRemindActivity.class, bundle);

	}

	@SuppressLint("HandlerLeak")
	Handler setRemindHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					String time = (String) msg.obj;
					// A time that compareDate reports as earlier than now is rejected with a
					// toast. The return also skips super.handleMessage.
					boolean islessThanCurrentDate = UtilTool.compareDate(time);
					if (islessThanCurrentDate) {
						UtilTool.toastShow(mContext,
								UtilTool.getStringValue(mContext, R.string.not_less_than_the_current_system_date));
						return;
					}
					// Only a non-empty time containing a space, which separates the date and time
					// parts, is sent to setRemind for the last clicked docEntry.
					if (!TextUtils.isEmpty(time) && time.contains(" ")) {
						setRemind(0, docEntry, time);
					}

					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

	@SuppressLint("HandlerLeak")
	Handler mHandlerBottom = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					if (msg.obj != null) {
						UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.set_succeed));
					}
					break;
				case 1:
					if (msg.obj != null) {
						if (list != null) {
							// The list is checked for null here but not in case 3 below.
							list.remove(markedItem);
							notifyDataSetChanged();
						}
					}
					break;
				case 3:
					if (msg.obj != null) {
						// Removes the entry recorded by the last row click, not necessarily the
						// one whose delete request this response answers.
						list.remove(newBacklogOrRemind);
						notifyDataSetChanged();
					}
					break;

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 标记完成、标记关闭或标记未完成
	 */
	private void marked(int what, String docEntry, String status) {
		// The entry is recorded here so that a later click, which changes newBacklogOrRemind, does
		// not change which entry case 1 removes.
		markedItem = newBacklogOrRemind;
		HttpClient.HttpType(mHandlerBottom, what, ReqParam.markFinishStatus, docEntry, status);
	}

	/**
	 * 删除提醒内容
	 */
	private void delete(int btnDelete, String docEntry) {
		// Callers pass 3, which matches mHandlerBottom's case that removes newBacklogOrRemind.
		HttpClient.HttpType(mHandlerBottom, btnDelete, ReqParam.remindDelete, docEntry);
	}

	/**
	 * 设置提醒
	 */
	private void setRemind(int what, String docEntry, String remindDate) {

		// Sent with what 0, so a non-null response only shows the success toast and the list is
		// left as it is.
		HttpClient.HttpType(mHandlerBottom, what, ReqParam.setRemindTime, docEntry,
				DateFormatUtil.UTCtimeTranslateToString(remindDate));
	}

}
