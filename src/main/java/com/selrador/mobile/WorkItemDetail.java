/*
 * Shows a single work item (share, log, plan, approval, command, sign-in and other order types) on
 * one screen: its content, attachments and key-node replies, plus a tab strip for comments,
 * receipts, praises and backlog entries. From here the user can comment, praise, set a reminder,
 * follow the item and send a receipt. Loading always takes one path: onCreate or a pull-to-refresh
 * posts message 1, the handler sends the load request, and the reply under code 2 replaces the
 * shared comment result and redraws CommentListAdapter. That adapter's row renders the first item.
 * Most actions either open another screen for a result or send a request tagged with its own code,
 * and the same handler applies the reply to comment, the tab adapters or the header icons.
 * clickPosition chooses which tab list the row shows. A bound upload service reports progress back
 * through message 10 after a child screen returns result code 2.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.adapter.BacklogOrRemindAdapter;
import com.selrador.mobile.adapter.CommentAdapter;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.Attachment;
import com.selrador.mobile.bean.others.KeyNodeReply;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ReplyItem;
import com.selrador.mobile.oadesign.bean.DynamicConstant;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.bean.others.NewBacklogOrRemindResult;
import com.selrador.mobile.bean.others.NewBacklogOrRemindUsers;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdTextViewAddLinked;
import com.selrador.mobile.activity.CheckOutApproveDataActivity;
import com.selrador.mobile.widget.MoreTextView;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are read and written on the main thread, through view listeners and the handler. The
 * polling thread started by listenProgress reads binder and posts to handler.
 */
public class WorkItemDetail extends BaseActivity {

	/**
	 * Set by conn once OaUploadService connects, and null until then. onActivityResult checks it
	 * before calling start(); listenProgress and handler case 10 use it without a check and run
	 * only after that check.
	 */
	private OaUploadService.DownloadBinder binder;

	/**
	 * Adapter for the backlog tab (clickPosition 3). Handler case 12 swaps its list, and
	 * CommentListAdapter.getView copies its rows into the item row.
	 */
	private BacklogOrRemindAdapter unfinishedAdapter;
	/**
	 * Starts empty in init and is replaced by the items of each backlog reply.
	 */
	private List<NewBacklogOrRemind> unfinishedList;
	/**
	 * Last backlog reply received under code 12; null when that reply carried no data.
	 */
	NewBacklogOrRemindResult remindResult;

	/**
	 * Set to true in init directly after bindService, so onDestroy unbinds whenever init ran; it
	 * is never reset to false.
	 */
	private boolean binded;

	/**
	 * Binding callback. onServiceConnected casts the IBinder to the service's DownloadBinder and
	 * stores it; a disconnect leaves the stored binder unchanged.
	 */
	private ServiceConnection conn = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {

		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (OaUploadService.DownloadBinder) service;
		}
	};

	/**
	 * True until CommentListAdapter.getView first fills the content section. After that getView
	 * skips getContentViewByType, so later redraws from notifyDataSetChanged do not add key-node
	 * rows or link views a second time.
	 */
	boolean isFirstLoand = true;

	/**
	 * Adapter for the comment tab (clickPosition 0). It is created in the CommentListAdapter
	 * constructor and fed comment.getComments() on every getView.
	 */
	public CommentAdapter commentAdapter;
	/**
	 * replyAdapter and praiseAdapter are both ReplyAdapter and differ only in the data that
	 * handler cases 8 and 9 set. ReplyAdapter reads clickPosition to show receipt status only in
	 * the receipt tab.
	 */
	public ReplyAdapter replyAdapter;
	public ReplyAdapter praiseAdapter;
	/**
	 * Adapter of the pull-to-refresh list. Its getCount follows comment's item list, so it renders
	 * one row per returned item.
	 */
	CommentListAdapter adapter;
	HttpParse.CommentDatas comment;
	/**
	 * Both start as empty objects from init, so ReplyAdapter.getCount can run before the first
	 * receipt or praise reply. Handler cases 8 and 9 overwrite them, but hand them to the adapters
	 * only when the reply is non-null and its ErrorCode is 0.
	 */
	HttpParse.ReplyCommentPraise praiseData;
	HttpParse.ReplyCommentPraise replyData;
	/**
	 * Set to false by a full load (case 2) and to true by each partial update: item refresh,
	 * praise, concern, receipt and tab data.
	 */
	boolean isRefreshContent;
	/**
	 * Praise icon in the bottom bar. Its drawable switches between selected and unselected with
	 * entity.MePraise.
	 */
	ImageView praise;
	SpdTextView tv_title;
	/**
	 * The activity itself, assigned in onCreate before init. init needs it for bindService and for
	 * the views and adapters it creates.
	 */
	Activity context;
	Resources res;
	/**
	 * 标题数组
	 */
	String[] orderTypeItems;
	/**
	 * Selected tab of the row: 0 comments, 1 receipts, 2 praises, 3 backlog. Only the tab click
	 * listeners change it, and always to one of these four values, so getView always finds an
	 * adapter for it.
	 */
	int clickPosition;
	/**
	 * docEntry and orderType default to -1 when missing from the intent or saved state. onCreate
	 * and pull-to-refresh load only when both are above -1.
	 */
	long docEntry;
	int orderType;
	public ListView commentListView;
	PullToRefreshListView lv_data_view;
	/** 流程ID */
	int flowId;
	/**
	 * Pauses recorder playback through UtilTool before handing on to the base class.
	 */
	@Override
	public void onPause() {
		UtilTool.pauseRecorderPlay();
		super.onPause();
	}

	/**
	 * Starts a background thread that polls the upload binder and posts message 10, with the
	 * current progress in arg1, whenever isFinishCommit is set. The loop ends when the binder is
	 * cancelled or progress exceeds 100. Handler case 10 calls binder.cancel() once it sees
	 * isFinishCommit, so the loop stops soon after the first progress message is handled. Call it
	 * only with a non-null binder, as onActivityResult ensures.
	 */
	private void listenProgress() {
		new Thread() {
			public void run() {
				while (!binder.isCancelled() && binder.getProgress() <= 100) {
					if (binder.isFinishCommit) {
						int progress = binder.getProgress();
						Message msg = handler.obtainMessage();
						msg.what = 10;
						msg.arg1 = progress;
						handler.sendMessage(msg);
					}
				}
			};
		}.start();
	}

	/**
	 * Order matters here. context must be set before init, which binds the service and builds
	 * CommentListAdapter with it. init must run before findViewById, which hands that adapter to
	 * the list view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.I("Solterel", "WorkItemDetail - onCreate()");
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		setContentView(R.layout.activity_work_item_detail);
		context = this;
		init();
		findViewById();

		// docEntry, orderType and flowId are written by onSaveInstanceState and restored here.
		// On a fresh start they are read from the intent.
		if (savedInstanceState != null) {
			// The defaults mirror the intent path: -1 for the ids, which blocks loading, and 0 for
			// flowId.
			docEntry = savedInstanceState.getLong("docEntry", -1);
			orderType = savedInstanceState.getInt("orderType", -1);
			flowId = savedInstanceState.getInt("flowId", 0);
		} else {
			docEntry = getIntent().getLongExtra("docEntry", -1);
			orderType = getIntent().getIntExtra("orderType", -1);
			// The flow id arrives under the extra key flow_id but is saved under flowId; back()
			// returns it under flow_id again.
			flowId = getIntent().getIntExtra("flow_id", 0);
		}

		// Loading goes through message 1 on the handler, the same path pull-to-refresh uses, so
		// the request and its reply (code 2) are handled in one place.
		if (docEntry > -1 && orderType > -1) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		}

	}

	@Override
	protected void onDestroy() {
		// Unbinds only if init bound the service, pairing the bindService call made there.
		if (binded) {
			unbindService(conn);
		}
		super.onDestroy();
	}

	/**
	 * Chooses how to open the edit screen for an item. When isToWriteRightnow is true and the item
	 * has Status 0 and a non-empty DataSource, it first asks the server for a comment check; the
	 * reply comes back as code 11, whose handler builds its own intents. Otherwise it opens
	 * oldIntent with request code 1 so onActivityResult can reload. comment() always passes false,
	 * so calls from there always open oldIntent directly.
	 */
	public void toWorkItemDetail(OAMasterEntity entity, Intent oldIntent,
			boolean isToWriteRightnow) {
		if (isToWriteRightnow) {
			if (entity.Status == 0 && !TextUtils.isEmpty(entity.DataSource)) {
				HttpClient.HttpType(handler, 11, ReqParam.oaCommentCheck,
						entity.FormID, String.valueOf(entity.BaseEntry));
			} else {
				startActivityForResult(oldIntent, 1);
			}
		} else {
			startActivityForResult(oldIntent, 1);
		}
	}

	/**
	 * 点击评论
	 * 
	 * @param view
	 */
	public void comment(View view) {
		// Acts only once a result with at least one item is loaded, and ignores items with
		// OrderType 1. It builds a NewsFeedPublish intent that defaults to EDIT_TYPE 1. Then,
		// depending on OrderType and the current user's role, it either opens that intent directly
		// or shows a menu whose choice may switch EDIT_TYPE before opening.
		if (comment != null && comment.getItems().size() > 0) {
			final OAMasterEntity entity = comment.getItems().get(0);
			boolean isRightnow = false;
			if (entity.OrderType != 1) {
				// Final because the menu listeners below change its extras after this method has
				// returned.
				final Intent intent = new Intent(context, NewsFeedPublish.class);
				intent.putExtra("docEntry", entity.DocEntry);
				intent.putExtra("orderType", entity.OrderType);
				intent.putExtra("EDIT_TYPE", 1);
				intent.putExtra("form_id", entity.FormID);
				intent.putExtra("REMARK", entity.Content);
				// Within each case the current user is compared, via
				// Company.getInstance().userSign, with the exec users and the creator.
				switch (entity.OrderType) {
				case 2:// 申请
					// Approvals with Status 0 or 3 scan the exec users for the current user; other
					// statuses open the plain intent. On a match, the agree/disagree/comment menu
					// is shown and the loop breaks. If the last index is reached without a match,
					// the plain intent opens. Example: exec users [5, 9] and current user 9. Index
					// 0 neither matches nor is last; index 1 matches, so the menu is shown and
					// nothing opens directly.
					if (entity.getExecUsers().size() > 0) {
						if (entity.Status == 0 || entity.Status == 3) {
							for (int i = 0; i < entity.getExecUsers().size(); i++) {
								int approveUser = entity.getExecUsers().get(i);
								if (approveUser == Company.getInstance().userSign) {
									String[] listWithoutImgs = new String[] {
											res.getString(R.string.agree),
											res.getString(R.string.disagree),
											res.getString(R.string.comment_back) };
									MyDialog.showMenu(
											context,
											res.getString(R.string.please_select),
											listWithoutImgs,
											new MyDialog.MenuItemClickListener() {
												@Override
												public void confirm(int i) {
													if (i >= 0) {
														// Agree sets EDIT_TYPE 7 and passes the approval
														// flow id, every user sign from the key-node
														// replies, the creator and Report3 as an Integer.
														// Report3 must therefore hold a decimal integer
														// string, or Integer.valueOf throws.
														if (i == 0) {// .同意
															intent.putExtra(
																	"EDIT_TYPE",
																	7);
															intent.putExtra(
																	"approveID",
																	entity.FlowID);
															ArrayList<Integer> hasApprovedUsers = new ArrayList<Integer>();
															List<KeyNodeReply> keyNodes = entity
																	.getKeyNodeReplys();
															for (int k = 0; k < keyNodes
																	.size(); k++) {
																KeyNodeReply node = keyNodes
																		.get(k);
																hasApprovedUsers
																		.add(node.UserSign);
															}
															intent.putExtra(
																	"hasApprovedUsers",
																	hasApprovedUsers);
															intent.putExtra(
																	"oaCreateUser",
																	entity.UserSign);
															intent.putExtra(
																	"approveUserIsVisiable",
																	Integer.valueOf(entity.Report3));
														} else if (i == 1) {// .反对
															// Disagree sets EDIT_TYPE 8 with the same flow id
															// and Report3 value, but without the approved-user
															// list. The third entry, comment, keeps EDIT_TYPE 1,
															// and a negative index opens nothing.
															intent.putExtra(
																	"EDIT_TYPE",
																	8);
															intent.putExtra(
																	"approveID",
																	entity.FlowID);
															intent.putExtra(
																	"approveUserIsVisiable",
																	Integer.valueOf(entity.Report3));
														}
														startActivityForResult(
																intent, 1);
														overridePendingTransition(
																R.anim.roll_up,
																R.anim.roll);
													}

												}
											});
									// Leaving the loop here stops the scan, so the last-index
									// branch below cannot also open the intent.
									break;
								} else if (i == entity.getExecUsers().size() - 1) {
									toWorkItemDetail(entity, intent,
											isRightnow);
								}

							}
						} else {
							toWorkItemDetail(entity, intent, isRightnow);
						}

					} else {
						toWorkItemDetail(entity, intent, isRightnow);
					}
					break;
				// Share, daily log, weekly plan and monthly plan follow one rule. Only the first
				// exec user is treated as the reviewer, and only while Status is 0 does that user
				// get the review (EDIT_TYPE 5) or comment (EDIT_TYPE 1) menu.
				case 11:// 分享
				case 12:// 工作日志
				case 13:// 周工作计划
				case 14:// 月工作计划
					if (entity.getExecUsers().size() > 0) {
						int toUser = entity.getExecUsers().get(0);
						if (toUser == Company.getInstance().userSign) {// 我批示
							if (entity.Status == 0) {
								String[] listWithOutImg = new String[] {
										res.getString(R.string.report_comment),
										res.getString(R.string.comment_back) };
								MyDialog.showMenu(
										context,
										res.getString(R.string.please_select),
										listWithOutImg,
										new MyDialog.MenuItemClickListener() {
											@Override
											public void confirm(int i) {
												if (i >= 0) {
													if (i == 0) {// .点评
														intent.putExtra(
																"EDIT_TYPE",
																5);
													}
													startActivityForResult(
															intent, 1);
													overridePendingTransition(
															R.anim.roll_up,
															R.anim.roll);
												}

											}
										});
							} else {// 已点评
								toWorkItemDetail(entity, intent, isRightnow);
								overridePendingTransition(R.anim.roll_up,
										R.anim.roll);
							}

						} else {// .我评论
							toWorkItemDetail(entity, intent, isRightnow);
							overridePendingTransition(R.anim.roll_up,
									R.anim.roll);
						}
					} else {
						toWorkItemDetail(entity, intent, isRightnow);
						overridePendingTransition(R.anim.roll_up, R.anim.roll);
					}
					break;
				// For commands, the first exec user is the executor. With Status 2, 3 or 4 the
				// executor opens the plain comment screen; any other status offers report result
				// (EDIT_TYPE 4) or comment.
				case 6:// 指令
					if (entity.getExecUsers().size() > 0) {
						int toUser = entity.getExecUsers().get(0);
						if (toUser == Company.getInstance().userSign) {// 执行人
							if (entity.Status == 4 || entity.Status == 2
									|| entity.Status == 3) {
								toWorkItemDetail(entity, intent, isRightnow);
							} else {
								String[] listWithoutImgs = new String[] {
										res.getString(R.string.report_result),
										res.getString(R.string.comment_back) };
								MyDialog.showMenu(
										context,
										res.getString(R.string.please_select),
										listWithoutImgs,
										new MyDialog.MenuItemClickListener() {
											@Override
											public void confirm(int i) {
												if (i >= 0) {
													if (i == 0) {// 汇报结果
														intent.putExtra(
																"EDIT_TYPE",
																4);
													}
													startActivityForResult(
															intent, 1);
													overridePendingTransition(
															R.anim.roll_up,
															R.anim.roll);
												}

											}
										});
							}
						} else {
							// The creator, when not the executor, gets a menu only at Status 3:
							// review (EDIT_TYPE 5) or continue (EDIT_TYPE 6). Every other status,
							// every other user and an empty exec list open the plain comment
							// screen.
							if (entity.UserSign == Company.getInstance().userSign) {// 发起人
								if (entity.Status == 3) {
									String[] listWithoutImgs = new String[] {
											res.getString(R.string.report_comment),
											res.getString(R.string.report_goon) };
									MyDialog.showMenu(
											context,
											res.getString(R.string.please_select),
											listWithoutImgs,
											new MyDialog.MenuItemClickListener() {
												@Override
												public void confirm(int i) {
													if (i >= 0) {
														if (i == 0) {// 发起人点评
															intent.putExtra(
																	"EDIT_TYPE",
																	5);
														} else {// 继续完成
															intent.putExtra(
																	"EDIT_TYPE",
																	6);
														}
														startActivityForResult(
																intent, 1);
														overridePendingTransition(
																R.anim.roll_up,
																R.anim.roll);
													}

												}
											});
								} else {
									toWorkItemDetail(entity, intent, isRightnow);
								}
							} else {// 其他非接收人
								toWorkItemDetail(entity, intent, isRightnow);
							}
						}
					} else {// 非接收人
						toWorkItemDetail(entity, intent, isRightnow);
					}
					break;
				case 15:// 签到
				case 1:// 提醒我的
					toWorkItemDetail(entity, intent, isRightnow);
					overridePendingTransition(R.anim.roll_up, R.anim.roll);
					break;
				default:
					toWorkItemDetail(entity, intent, isRightnow);
					overridePendingTransition(R.anim.roll_up, R.anim.roll);
					break;

				}
				// Applied after every case, including those that only show a menu and open nothing
				// yet.
				overridePendingTransition(R.anim.roll_up, R.anim.roll);
			}
		}

	}

	/**
	 * Opens the new backlog screen with bundle id 503, the item wrapped as a NewBacklogOrRemind,
	 * and its creator's user sign. Does nothing before a result is loaded.
	 */
	public void upcoming(View v) {
		if (comment != null && comment.getItems().size() > 0) {

			Bundle bundle = new Bundle();
			bundle.putInt("id", 503);

			OAMasterEntity entity = comment.getItems().get(0);
			NewBacklogOrRemind newBacklogOrRemind = new NewBacklogOrRemind(
					entity.OrderType, entity.DocEntry, entity.Content);
			bundle.putSerializable("newBacklogOrRemind", newBacklogOrRemind);
			bundle.putInt("orderCreater", entity.UserSign);
			UtilTool.startActivity(context, NewBacklogOrRemindActivity.class,
					bundle);
		}
	}

	/**
	 * 点击赞
	 * 
	 * @param view
	 */
	public void praise(View v) {
		// Toggles the praise optimistically: the flag, count, icon and text colour change at once.
		// The request carries isAdd, derived from the flag before the toggle (1 to add, 0 to
		// remove). Example: MePraise 1 and PraiseCount 5 become 0 and 4, and isAdd 0 is sent.
		// Items with OrderType 1 cannot be praised, and the reply arrives under code 4.
		if (comment != null && comment.getItems().size() > 0) {
			OAMasterEntity entity = comment.getItems().get(0);
			if (entity.OrderType == 1) {
				return;
			}
			int isAdd;
			if (comment.getItems().get(0).MePraise == 1) {
				isAdd = 0;
			} else {
				isAdd = 1;
			}

			if (entity.MePraise == 1) {
				entity.MePraise = 0;
				entity.PraiseCount = entity.PraiseCount - 1;
			} else {
				entity.MePraise = 1;
				entity.PraiseCount = entity.PraiseCount + 1;
			}
			if (comment != null) {
				OAMasterEntity dataEntity = comment.getItems().get(0);
				int resID = 0;
				if (dataEntity.MePraise == 0) {// 未点赞
					resID = R.drawable.single_order_praise;
				} else {// 已点赞
					resID = R.drawable.single_order_praise_selected;
				}
				praise.setImageResource(resID);

				int colorId = 0;
				if (dataEntity.MePraise == 0) {
					colorId = R.color.contact_not_select;
				} else {
					colorId = R.color.contact_select;
				}
				praise_text.setTextColor(getResources().getColor(colorId));

			}

			// Sent after the local change, so the screen does not wait for the server before
			// updating.
			HttpClient.HttpType(handler, 4, ReqParam.praise,
					String.valueOf(isAdd), String.valueOf(entity.DocEntry),
					String.valueOf(entity.OrderType));
		}
	}

	/**
	 * 点击提醒
	 * 
	 * @param view
	 */
	public void remind(View view) {
		// Offers three fixed delays and a custom option. For indices 0 to 2 the delay in hours is
		// i * 2 + 1, giving 1, 3 and 5 to match the labels. A reminder for the current user alone
		// is serialized with Gson and sent with operation type 1, under reply code 7. Index 3
		// instead opens the backlog screen with bundle id 504.
		if (comment != null && comment.getItems().size() > 0) {

			String[] listWithImgs = new String[] { "1小时后提醒我", "3小时后提醒我",
					"5小时后提醒我", "自定义提醒" };
			MyDialog.showMenu(context, res.getString(R.string.please_select),
					listWithImgs, new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int i) {
							if (i >= 0) {
								final OAMasterEntity entity = comment.getItems()
										.get(0);
								switch (i) {
								case 0:// 1小时后
								case 1:// 3小时后
								case 2:// 5小时后
									// Example: the second entry, i = 1, gives 1 * 2 + 1 = 3 hours.
									int value = (i * 2 + 1);
									String remindDate = DateFormatUtil
											.getRemindDate(value);
									List<NewBacklogOrRemindUsers> remindUsers = new ArrayList<NewBacklogOrRemindUsers>();
									NewBacklogOrRemindUsers user = new NewBacklogOrRemindUsers(
											Company.getInstance().userSign);
									user.setRemindDate(remindDate);
									remindUsers.add(user);
									NewBacklogOrRemind root = new NewBacklogOrRemind(
											entity.OrderType, entity.DocEntry,
											entity.Content, "", 1, remindUsers);
									String optType = String.valueOf(1);
									String jsonData = UtilTool.getGsonInstance()
											.toJson(root);
									HttpClient.HttpType(handler, 7,
											ReqParam.newBacklog, optType,
											jsonData);
									break;
								case 3:// 自定义
									Bundle bundle = new Bundle();
									bundle.putInt("id", 504);
									NewBacklogOrRemind newBacklogOrRemind = new NewBacklogOrRemind(
											entity.OrderType, entity.DocEntry,
											entity.Content);
									bundle.putSerializable("newBacklogOrRemind",
											newBacklogOrRemind);
									UtilTool.startActivity(context,
											NewBacklogOrRemindActivity.class,
											bundle);
									break;
								}
							}

						}
					});

		}
	}

	/**
	 * Text next to the praise icon; it is coloured selected or not selected together with the
	 * icon.
	 */
	SpdTextView praise_text;

	/**
	 * Takes no arguments, so the calls inside resolve to Activity.findViewById(int) rather than
	 * recursing. Pulling the list from the start re-sends message 1 when both ids are valid; every
	 * other pull mode does nothing.
	 */
	private void findViewById() {
		praise_text = (SpdTextView) findViewById(R.id.praise_text);
		lv_data_view = (PullToRefreshListView) findViewById(R.id.lv_data_view);
		lv_data_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();
						switch (mCurrentMode) {
						case PULL_FROM_START:
							if (docEntry > -1 && orderType > -1) {
								Message msg = handler.obtainMessage();
								msg.what = 1;
								handler.sendMessage(msg);
							}
							break;
						default:
							break;
						}
					}
				});

		// adapter already exists here because onCreate runs init first.
		lv_data_view.setAdapter(adapter);
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		praise = (ImageView) findViewById(R.id.praise);
	}

	/**
	 * Period titles indexed [period][column]. Rows 0, 1 and 2 serve OrderType 12, 13 and 14;
	 * column 0 holds the current period's title and column 1 the next period's.
	 */
	private String[][] dayLogTitle;

	/**
	 * Binds the upload service and creates every object the first redraw needs: empty reply and
	 * praise data, the title tables, an empty comment result, the list adapter and the backlog
	 * adapter. replyData and praiseData must be assigned before new CommentListAdapter(), whose
	 * constructor hands them to the two ReplyAdapters.
	 */
	private void init() {
		Intent service = new Intent(context, OaUploadService.class);
		context.bindService(service, conn, Context.BIND_AUTO_CREATE);
		binded = true;
		replyData = new HttpParse.ReplyCommentPraise();
		praiseData = new HttpParse.ReplyCommentPraise();
		res = getResources();
		orderTypeItems = new String[] { res.getString(R.string.share),
				res.getString(R.string.todaylog),
				res.getString(R.string.weekplan),
				res.getString(R.string.monthplan),
				res.getString(R.string.approve),
				res.getString(R.string.command),
				res.getString(R.string.warning), };
		comment = new HttpParse.CommentDatas();
		adapter = new CommentListAdapter();
		dayLogTitle = new String[][] {
				{ res.getString(R.string.nowaday_title),
						res.getString(R.string.nextday_title) },

				{ res.getString(R.string.nowweek_title),
						res.getString(R.string.nextweek_title) },

				{ res.getString(R.string.nowmonth_title),
						res.getString(R.string.nextmonth_title) }, };
		unfinishedList = new ArrayList<NewBacklogOrRemind>();
		unfinishedAdapter = new BacklogOrRemindAdapter(context, unfinishedList,
				500);
		unfinishedAdapter.setResponseClick(false);
	}

	public void getRemindData() {
		if (comment != null && comment.Todo == 1) {
			HttpClient.HttpType(handler, 12, ReqParam.remindReadByOrder,
					String.valueOf(orderType), String.valueOf(docEntry));
		}
	}

	/**
	 * 点击返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		// Finishes with result code 1 and the flow id under flow_id, the same result onBackPressed
		// returns.
		Intent intent = new Intent();
		intent.putExtra("flow_id", flowId);
		setResult(1, intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Mirrors back(): result code 1 with flow_id, set before finish so the caller receives it.
		Intent intent = new Intent();
		intent.putExtra("flow_id", flowId);
		setResult(1, intent);
		finish();
		super.onBackPressed();
	}

	/**
	 * 点击更多
	 * 
	 * @param view
	 */
	public void more(View view) {
		// Shows a one-entry menu that toggles following. concernValue is the target state: 0 when
		// MeConcern is already 1, and 1 otherwise; the menu title matches it. The request body is
		// JSON with DocEntry, OrderType and an empty DocCode. Handler case 5 flips MeConcern
		// locally when the server answers 200.
		if (comment != null && comment.getItems().size() > 0) {

			final OAMasterEntity entity = comment.getItems().get(0);
			String[] title;
			final int concernValue;
			if (entity.MeConcern == 1) {
				concernValue = 0;
				title = new String[] { res.getString(R.string.concern_N) };
			} else {
				concernValue = 1;
				title = new String[] { res.getString(R.string.concern_Y) };
			}

			MyDialog.showMenu(context, res.getString(R.string.please_select),
					title, new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int i) {
							if (i >= 0) {
								if (i == 0) {
									JSONObject obj = new JSONObject();
									try {
										obj.put("DocEntry", entity.DocEntry);
										obj.put("OrderType", entity.OrderType);
										obj.put("DocCode", "");
									} catch (JSONException e) {
										// A JSONException here is only printed; the request is
										// still sent with whatever fields were put.
										e.printStackTrace();
									}
									HttpClient.HttpType(handler, 5,
											ReqParam.oaConcern,
											String.valueOf(concernValue),
											obj.toString());
								}
							}

						}
					});
		}
	}

	/**
	 * Single dispatcher for the screen. Each request is sent with a what code, and its reply comes
	 * back here under that code, with the parsed result in obj or a status in arg1. Messages 1 and
	 * 10 are posted locally. The handler is created in a field initializer without a Looper, so it
	 * runs on the thread that builds the activity, the main thread, and every case may touch
	 * views.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(final Message msg) {
			switch (msg.what) {
			// Loads the item by DocEntry, OrderType and flow id; the reply comes back as case 2.
			case 1:
				HttpClient.HttpType(handler, 2, ReqParam.oaGetByKey,
						String.valueOf(docEntry), String.valueOf(orderType),
						String.valueOf(flowId));
				break;
			// Full load reply. Stops the pull indicator and sets the title from orderType, using
			// share for unlisted types, then replaces comment. For an item with a FormID it may
			// override the title, and it updates the praise icon. It parses the form layout into
			// formView before notifyDataSetChanged, because the share content section reads
			// formView when it is built.
			case 2:
				lv_data_view.onRefreshComplete();
				int resId = R.string.share;
				switch (orderType) {
				case 12:
					resId = R.string.todaylog;
					break;
				case 13:
					resId = R.string.weekplan;
					break;
				case 14:
					resId = R.string.monthplan;
					break;
				case 11:
					resId = R.string.share;
					break;
				case 2:
					resId = R.string.approve;
					break;
				case 6:
					resId = R.string.command;
					break;
				case 15:
					resId = R.string.workbench_signin;
					break;
				case 16:
					resId = R.string.workbench_agenda;
					break;
				case 1:
					resId = R.string.warning;
					break;

				}
				tv_title.setText(resId);
				// Assigned even when null, so a null reply leaves comment null and the list count
				// drops to zero.
				comment = (HttpParse.CommentDatas) msg.obj;
				if (comment != null) {
					if (comment.ErrorCode == 0) {
						isRefreshContent = false;
						if (comment.getItems().size() > 0) {
							OAMasterEntity entity = comment.getItems().get(0);
							formId = entity.FormID;
							if (!TextUtils.isEmpty(formId)) {
								// Form id -1 selects the announcement title and form id 28005 the
								// module_09 title. getContentViewByType also gives form id -1 its
								// announcement layout.
								if ("-1".equals(formId)) {
									tv_title.setText(R.string.announcement);
								} else if ("28005".equals(formId)) {
									tv_title.setText(R.string.module_09);
								}
							}

							int resID = 0;
							if (entity.MePraise == 0) {// 未点赞
								resID = R.drawable.single_order_praise;
							} else {// 已点赞
								resID = R.drawable.single_order_praise_selected;
							}
							praise.setImageResource(resID);

							int colorId = 0;
							if (entity.MePraise == 0) {
								colorId = R.color.contact_not_select;
							} else {
								colorId = R.color.contact_select;
							}

							praise_text.setTextColor(getResources().getColor(
									colorId));

							// Looks up the stored UI definition for this form through
							// getDynamicUIEntityByType(formId, 1, 1). When none exists, formView
							// keeps its previous value.
							if (!TextUtils.isEmpty(formId)) {
								T_OMFL1 t_omfl = UtilTool
										.getDynamicUIEntityByType(formId,
												1,
												1);
								if (t_omfl != null) {
									formView = ViewTool
											.parseFormViewByJson(t_omfl.EntityData);
								}
							}
						}

						adapter.notifyDataSetChanged();
					} else {
						UtilTool.toastShow(context, comment.ErrorMessage);
					}
				} else {
					UtilTool.toastShow(context, res.getString(R.string.no_data));
				}
				break;
			// Refresh after a child screen returns result 1. Unlike case 2, it keeps the old
			// result when the reply is null or has an error, and it leaves the title, praise icon
			// and formView as they are.
			case 3:
				HttpParse.CommentDatas commentTemp = (HttpParse.CommentDatas) msg.obj;
				if (commentTemp != null && commentTemp.ErrorCode == 0) {
					comment = commentTemp;
					isRefreshContent = true;
					adapter.notifyDataSetChanged();
				}
				break;
			case 4:// 点赞
				// Any non-null string counts as success. praise() already applied the toggle, so
				// success only redraws.
				String praiseResult = (String) msg.obj;
				if (praiseResult != null) {
					isRefreshContent = true;
					adapter.notifyDataSetChanged();
				} else {
					UtilTool.toastShow(context,
							res.getString(R.string.praise_failed));
				}
				break;
			case 5:// 点击更多
				// arg1 carries the status code. Only 200 flips MeConcern locally, matching the
				// value more() sent.
				if (msg.arg1 == 200) {
					UtilTool.toastShow(context,
							res.getString(R.string.change_concern_success));
					int value = 0;
					if (comment.getItems().get(0).MeConcern == 1) {
						value = 0;
					} else {
						value = 1;
					}
					comment.getItems().get(0).MeConcern = value;
					isRefreshContent = true;
					adapter.notifyDataSetChanged();
				} else {
					UtilTool.toastShow(context,
							res.getString(R.string.change_concern_failed));
				}
				break;
			case 6:// 回执
				// On success, NeedMeReply becomes 0 and MeReplyStatus 1, so the next redraw no
				// longer shows the receipt button; the receipt suffix is appended to FormName.
				if (msg.arg1 == 200) {
					UtilTool.toastShow(context,
							res.getString(R.string.reply_success));
					comment.getItems().get(0).NeedMeReply = 0;
					comment.getItems().get(0).MeReplyStatus = 1;
					comment.getItems().get(0).FormName = comment.getItems()
							.get(0).FormName
							+ res.getString(R.string.reply_has);
					isRefreshContent = true;
					adapter.notifyDataSetChanged();
				} else {
					UtilTool.toastShow(context,
							res.getString(R.string.reply_failed));
				}
				break;
			case 8:
				// Receipt list reply. It is installed into replyAdapter and redrawn only when
				// non-null with ErrorCode 0; the field keeps the raw reply either way.
				replyData = (HttpParse.ReplyCommentPraise) msg.obj;
				if (replyData != null) {
					if (replyData.ErrorCode == 0) {
						replyAdapter.setEntitys(replyData);
						isRefreshContent = true;
						adapter.notifyDataSetChanged();
					} else {
						UtilTool.toastShow(context,
								replyData.ErrorMessage + "");
					}
				} else {
					UtilTool.toastShow(context,
							res.getString(R.string.net_exception));
				}
				break;
			case 9:
				// Praise list reply, handled like case 8. It also marks the praise icon selected
				// when the current user appears in the list, and it never clears that mark.
				praiseData = (HttpParse.ReplyCommentPraise) msg.obj;
				if (praiseData != null) {
					if (praiseData.ErrorCode == 0) {
						praiseAdapter.setEntitys(praiseData);
						isRefreshContent = true;
						adapter.notifyDataSetChanged();
						for (int i = 0; i < praiseData.getItems().size(); i++) {
							if (praiseData.getItems().get(i).UserSign == Company
									.getInstance().userSign) {
								praise.setImageResource(R.drawable.single_order_praise_selected);
								praise_text
										.setTextColor(getResources()
												.getColor(
														R.color.contact_select));
								break;
							}

						}
					} else {
						UtilTool.toastShow(context,
								praiseData.ErrorMessage + "");
					}
				} else {
					UtilTool.toastShow(context,
							res.getString(R.string.net_exception));
				}
				break;
			case 10:
				// Upload progress posted by listenProgress. Once the binder reports the commit
				// finished, this cancels the binder, which ends the polling loop. It then puts the
				// list into its refreshing state if it is not already there and reloads the
				// backlog list.
				if (binder.isFinishCommit) {
					binder.cancel();
					if (!lv_data_view.isRefreshing()) {
						lv_data_view.setRefreshing(false);
					}
					getRemindData();
				}
				break;
			case 7:// 设置提醒
				// arg1 200 means the reminder was stored. The success text is a literal; the
				// failure text reuses the network error string.
				int code = msg.arg1;


				if (code == 200) {
					UtilTool.toastShow(context, "设置提醒成功"
							);
				} else {
					UtilTool.toastShow(context,
							res.getString(R.string.net_exception));
				}

				break;
			case 11:// 验证评论
				// Comment-check reply requested by toWorkItemDetail. A menu appears only when the
				// server returns at least one check item. Entry 0 opens the form's dynamic detail
				// screen for commenting; entry 1 opens the plain NewsFeedPublish comment screen
				// with EDIT_TYPE 1. An error or an empty result does nothing.
				if (comment != null && comment.getItems().size() > 0) {
					final OAMasterEntity entity = comment.getItems().get(0);
					HttpParse.OACommentCheckResult checkResult = (HttpParse.OACommentCheckResult) msg.obj;
					if (checkResult != null) {
						if (checkResult.ErrorCode == 0) {
							if (checkResult.getItem().size() > 0) {
								String[] listWithOutImg = new String[] {
										res.getString(R.string.report_comment),
										res.getString(R.string.comment_back) };
								MyDialog.showMenu(
										context,
										res.getString(R.string.please_select),
										listWithOutImg,
										new MyDialog.MenuItemClickListener() {
											@Override
											public void confirm(int indx) {
												if (indx >= 0) {
													if (indx == 0) {// 根据详情页配置讨论表单

														// Reads CommentModifyView from the form's stored
														// JSON definition. A missing form or key leaves
														// viewName empty, and then no NavigationViewName is
														// passed.
														T_OMFL t_omfl = CommonQuery
																.queryT_OMFLByFormId(
																		entity.FormID,
																		1);

														String viewName = "";
														try {
															if (t_omfl != null) {
																JSONObject json = new JSONObject(
																		t_omfl.EntityData);
																viewName = json.getString("CommentModifyView");
															}
														} catch (JSONException e) {
															e.printStackTrace();
														}

														Intent intent = new Intent();
														intent.setClass(
																context,
																CustomerDetailAndNew.class);
														// Opens with DOC_STATUS 2 and uses BaseEntry rather
														// than DocEntry as docEntry; hasComment is added
														// when Status is 4.
														intent.putExtra(
																DynamicConstant.DOC_STATUS,
																2);
														intent.putExtra(
																"docEntry",
																String.valueOf(entity.BaseEntry));
														intent.putExtra(
																"form_id",
																entity.FormID);
														int userSign = 0;

														// 指定一个创建人
														userSign = entity
																.getExecUsers()
																.get(0);

														// The first exec user is passed as comment_user, so
														// this path needs at least one exec user or get(0)
														// throws.
														intent.putExtra(
																"comment_user",
																userSign);
														if (!TextUtils
																.isEmpty(viewName)) {
															intent.putExtra(
																	"NavigationViewName",
																	viewName);
														}
														if (entity.Status == 4) {
															intent.putExtra(
																	"hasComment",
																	true);
														}
														startActivity(intent);
													} else if (indx == 1) {// 批注

														Intent intent = new Intent(
																context,
																NewsFeedPublish.class);
														intent.putExtra(
																"docEntry",
																entity.DocEntry);
														intent.putExtra(
																"orderType",
																entity.OrderType);
														intent.putExtra(
																"EDIT_TYPE",
																1);
														intent.putExtra(
																"form_id",
																entity.FormID);
														intent.putExtra(
																"REMARK",
																entity.Content);

														startActivityForResult(
																intent,
																1);
													}
												}
											}
										});
							}

						}
					}
				}

				break;

			case 12:// 待办
				// Backlog reply. unfinishedList is replaced right away, but the adapter's list is
				// replaced only by a non-empty list, so an empty reply leaves the previous entries
				// on screen.
				remindResult = (NewBacklogOrRemindResult) msg.obj;
				if (remindResult != null) {
					unfinishedList = remindResult.getItems();
					if (unfinishedList.size() > 0) {
						unfinishedAdapter.setList(unfinishedList);
						adapter.notifyDataSetChanged();
					}
				}
				break;

			}

			// Returning true marks every message as consumed, including unknown codes.
			return true;
		}
	});
	/**
	 * FormID of the last loaded item, set by case 2.
	 */
	String formId;
	/**
	 * Parsed form layout for the loaded item. getContentViewByType uses it to show a share item's
	 * linked record; it stays null until a form definition is found.
	 */
	private FormView formView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Switches on resultCode, not requestCode. Result 1 reloads the item through code 3 and
		// refreshes the backlog. Result 2 starts the bound upload and its progress polling. Any
		// other code only reaches the base class.
		switch (resultCode) {
		case 1:// 点赞 回执 更新界面
			// Passes docEntry and orderType only, without the flow id that message 1 adds.
			HttpClient.HttpType(handler, 3, ReqParam.oaGetByKey,
					String.valueOf(docEntry), String.valueOf(orderType));
			getRemindData();
			break;
		case 2:
			if (binded && binder != null) {
				binder.start();
				listenProgress();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys match those read in onCreate when savedInstanceState is present.
		outState.putLong("docEntry", docEntry);
		outState.putInt("orderType", orderType);
		outState.putInt("flowId", flowId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * List adapter for the outer pull-to-refresh list. Each row shows the item's header, its
	 * content section, the tab counters and the rows of the selected tab. The tab adapter inflates
	 * those rows, and they are added as plain child views to comment_ll.
	 */
	class CommentListAdapter extends SpdBaseAdapter {
		LayoutInflater inflater = LayoutInflater.from(context);

		/**
		 * Creates the shared commentListView and the three tab adapters. The ReplyAdapters receive
		 * replyData and praiseData, which init assigns first.
		 */
		public CommentListAdapter() {
			commentListView = new ListView(context);
			commentListView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			commentListView.setDivider(null);
			// A BitmapDrawable with no bitmap draws nothing, so pressed list items show no
			// selector.
			commentListView.setSelector(new BitmapDrawable((Bitmap) null));
			commentAdapter = new CommentAdapter(context);
			replyAdapter = new ReplyAdapter();
			praiseAdapter = new ReplyAdapter();
			replyAdapter.setEntitys(replyData);
			praiseAdapter.setEntitys(praiseData);
		}

		@Override
		public int getCount() {
			// Null-safe because handler case 2 can set comment to null.
			return comment == null ? 0 : comment.getItems().size();
		}

		@Override
		public Object getItem(int arg0) {
			// getItem and getItemId are not used for lookup; getView reads comment directly by
			// position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Builds the image URL as server address + command + session key + "/" + FormID + "/" +
		 * token, and lets SetImage load it into the approval icon. Example: FormID F and token T
		 * end the URL with the session key followed by /F/T.
		 */
		public void setProjectImage(OAMasterEntity entity, Holder holder,
				String token) {
			Configuration c = Configuration.getConfig();
			StringBuilder sb = new StringBuilder(c.serverAddress
					+ ReqParam.getProjectImage.cmd);
			sb.append(c.sessionKey);
			sb.append("/" + entity.FormID);
			sb.append("/" + token);
			String url = sb.toString();
			new SetImage(holder.approve_image, url);
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {
			Holder holder;
			// Holder pattern: views are looked up once per inflated row and kept in the tag for
			// reuse.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.work_item_comment, null);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.name = (SpdTextView) convertView.findViewById(R.id.name);
				holder.send_time = (SpdTextView) convertView
						.findViewById(R.id.send_time);
				holder.send_type = (SpdTextView) convertView
						.findViewById(R.id.send_type);
				holder.content_linear = (LinearLayout) convertView
						.findViewById(R.id.content_linear);
				holder.comment_ll = (LinearLayout) convertView
						.findViewById(R.id.comment_ll);
				holder.comment_count = (SpdTextView) convertView
						.findViewById(R.id.comment_count);
				holder.receipt_count = (SpdTextView) convertView
						.findViewById(R.id.receipt_count);
				holder.praise_count = (SpdTextView) convertView
						.findViewById(R.id.praise_count);
				holder.type_linear = (LinearLayout) convertView
						.findViewById(R.id.type_linear);
				holder.image_arrow = (ImageView) convertView
						.findViewById(R.id.image_arrow);
				holder.inter_upcoming = (SpdTextView) convertView
						.findViewById(R.id.inter_upcoming);
				holder.comment_praise_rl = (RelativeLayout) convertView
						.findViewById(R.id.comment_praise_rl);

				holder.approve_linear = (LinearLayout) convertView
						.findViewById(R.id.approve_linear);
				holder.approve_image = (ImageView) convertView
						.findViewById(R.id.approve_image);
				holder.approve_tv = (TextView) convertView
						.findViewById(R.id.approve_tv);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final OAMasterEntity entity = comment.getItems().get(arg0);
			// Approval items, except those with form id 29011, get a header with the form name and
			// an icon. A non-zero drawable id mapped in WorkModule.formId_ids is used directly;
			// otherwise the icon is downloaded with a token made for the project-image request.
			if (!"29011".equals(entity.FormID)
					&& entity.OrderType == 2) {
				holder.approve_linear.setVisibility(View.VISIBLE);
				holder.approve_tv.setText(entity.FormName);
				String t = HttpClient.createToken(ReqParam.getProjectImage,
						entity.FormID);
				int id = 0;
				if (WorkModule.formId_ids.containsKey(entity.FormID)) {
					id = WorkModule.formId_ids.get(entity.FormID);
				}
				if (id != 0) {
					holder.approve_image.setImageResource(id);
				} else {
					setProjectImage(entity, holder, t);
				}
				// Opens the document in the dynamic detail screen with DOC_STATUS 1 and
				// isApproveDoc when getDynamicUIEntityByType(FormID, 3, 1) yields a parsable form.
				// Otherwise it falls back to CheckOutApproveDataActivity, keyed by DocEntry.
				holder.approve_linear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent approveIntent = new Intent(context,
								CheckOutApproveDataActivity.class);
						approveIntent.putExtra("woflCode", entity.DocEntry);

						T_OMFL1 t_omfl = UtilTool
								.getDynamicUIEntityByType(entity.FormID,
										3,
										1);

						FormView forView = null;
						if (t_omfl != null) {
							forView = ViewTool
									.parseFormViewByJson(t_omfl.EntityData);
						}
						if (forView != null) {
							Intent intent = new Intent();
							intent.setClass(context,
									CustomerDetailAndNew.class);
							intent.putExtra(DynamicConstant.DOC_STATUS,
									1);
							intent.putExtra("docEntry",
									String.valueOf(entity.DocEntry));
							intent.putExtra("form_id", entity.FormID);
							intent.putExtra("isApproveDoc", true);
							startActivity(intent);
						} else {
							startActivity(approveIntent);
						}
					}
				});
			}
			int commentNum = 0;
			if (comment.Todo == 1) {
				commentNum++;
				holder.inter_upcoming.setVisibility(View.VISIBLE);
			}

			ViewTool.attPersonInfoListener(holder.avatar, entity.UserSign,
					context);
			ViewTool.setText(holder.send_time, entity.CreateDate);
			if (!TextUtils.isEmpty(entity.DeviceName)) {
				// The device name is appended after the creation time, with the come_from prefix.
				holder.send_time.append(res.getString(R.string.come_from)
						+ entity.DeviceName);
			}

			// Negative user signs are shown as the system user instead of being looked up.
			if (entity.UserSign >= 0) {
				String name = CommonQuery
						.queryNameByUserSign(entity.UserSign);
				holder.name.setText(name);
			} else {
				holder.name.setText(res.getString(R.string.system));
			}

			// The default avatar is set first, so a reused row does not show the previous user's
			// picture while the new one loads.
			holder.avatar.setImageResource(R.drawable.default_avatar);
			UserImage.getUserImage(holder.avatar, entity.UserSign);
			
			if (!TextUtils.isEmpty(entity.FormName)) {
				holder.send_type.setText(entity.FormName);
			}
			// The comment counter uses the result's CommentCount, while the praise counter uses
			// the entity's PraiseCount, which praise() adjusts locally.
			holder.comment_count.setText(res.getString(R.string.comment_back)
					+ " " + comment.CommentCount + "");
			holder.praise_count.setText(res.getString(R.string.praise) + " "
					+ entity.PraiseCount + "");

			if (entity.OrderType == 11 && comment.ReplyCount > 0) {
				commentNum++;
				holder.receipt_count.setVisibility(View.VISIBLE);
				// The receipt counter reads replied/required, for example 3/10 when 3 of 10
				// recipients replied.
				holder.receipt_count.setText(res.getString(R.string.receipt)
						+ " " + comment.RepliedCount + "/" + comment.ReplyCount);
			}

			if (isFirstLoand) {
				// Built only on the first getView; later redraws keep the content section as it
				// was.
				getContentViewByType(entity, holder.content_linear);
				isFirstLoand = false;
			}

			// Cleared before refilling, so each redraw shows only the rows of the tab now
			// selected.
			holder.comment_ll.removeAllViews();
			ViewTool.isRemoveFragmentView(commentListView);

			BaseAdapter currentAdapter = null;
			int paddingLeft = 20;
			// The width is 0 until layout has measured the strip, so on the first pass every
			// computed offset except the comment tab's is 0.
			int screenWidth = holder.comment_praise_rl.getWidth();
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.image_arrow
					.getLayoutParams();
			// Arrow offsets: comment tab 20 dp; receipts w/2 with one optional tab, else w/2 -
			// w/6; praises w - w/16; backlog w/2 or w/2 + w/6. Example with w = 960 and two
			// optional tabs: receipts 320, praises 900, backlog 640.
			if (clickPosition == 0) {
				commentAdapter.setComments(comment.getComments());
				commentAdapter.setEntity(entity);
				commentAdapter.setDocentry(entity.DocEntry);
				commentAdapter.setOrderType(entity.OrderType);
				commentListView.setAdapter(commentAdapter);
				currentAdapter = commentAdapter;
				paddingLeft = UtilTool.dip2px(context, 20);

			} else if (clickPosition == 1) {
				// Receipt and praise tabs reuse the data last delivered by handler cases 8 and 9.
				commentListView.setAdapter(replyAdapter);
				currentAdapter = replyAdapter;
				if (commentNum == 1) {
					paddingLeft = screenWidth / 2;
				} else {
					paddingLeft = screenWidth / 2 - screenWidth / 6;
				}
			} else if (clickPosition == 2) {
				commentListView.setAdapter(praiseAdapter);
				currentAdapter = praiseAdapter;
				paddingLeft = screenWidth - screenWidth / 16;
			} else if (clickPosition == 3) {
				commentListView.setAdapter(unfinishedAdapter);
				currentAdapter = unfinishedAdapter;
				if (commentNum == 1) {
					paddingLeft = screenWidth / 2;
				} else {
					paddingLeft = screenWidth / 2 + screenWidth / 6;
				}
			}
			// Only the left margin moves between tabs; the -5 dp top margin is fixed.
			rl.setMargins(paddingLeft, -UtilTool.dip2px(context, 5), 0, 0);
			// currentAdapter is never null here, because clickPosition only takes the values 0 to
			// 3.
			currentAdapter.notifyDataSetChanged();
			// Each tab row is inflated with a null convertView and parent and added to comment_ll
			// directly, so the tab list lives inside this row rather than scrolling on its own.
			for (int i = 0; i < currentAdapter.getCount(); i++) {
				View view = currentAdapter.getView(i, null, null);
				holder.comment_ll.addView(view);
			}
			ViewTool.setListViewHeightBasedOnChildren(commentListView);

			// Final copies so each click listener can recolour all four counters.
			final TextView comment_count = holder.comment_count;
			final TextView receipt_count = holder.receipt_count;
			final TextView praise_count = holder.praise_count;
			final TextView upcoming_count = holder.inter_upcoming;

			// Each counter selects its tab only if that tab is not already selected. It darkens
			// itself, greys the other three, sets clickPosition and redraws. Receipts and praises
			// also request their lists (codes 8 and 9, with 3 and 2 as the type argument), and
			// backlog requests code 12. Until a reply triggers its own redraw, the tab shows the
			// previous data.
			holder.comment_count.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickPosition != 0) {
						comment_count.setTextColor(getResources().getColor(
								R.color.black));
						receipt_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						praise_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						upcoming_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						clickPosition = 0;
						adapter.notifyDataSetChanged();
					}

				}
			});
			holder.receipt_count.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickPosition != 1) {
						comment_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						receipt_count.setTextColor(getResources().getColor(
								R.color.black));
						praise_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						upcoming_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						clickPosition = 1;

						// The same fixed timestamp string is passed as the last argument for both
						// the receipt and the praise request.
						HttpClient.HttpType(handler, 8, ReqParam.oaReplyData,
								String.valueOf(docEntry),
								String.valueOf(orderType), "3",
								"0001-01-01T00:00:00+08:00");

						adapter.notifyDataSetChanged();
					}

				}
			});
			holder.praise_count.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickPosition != 2) {
						comment_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						receipt_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						praise_count.setTextColor(getResources().getColor(
								R.color.black));
						upcoming_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						clickPosition = 2;

						HttpClient.HttpType(handler, 9, ReqParam.oaReplyData,
								String.valueOf(docEntry),
								String.valueOf(orderType), "2",
								"0001-01-01T00:00:00+08:00");

						adapter.notifyDataSetChanged();
					}

				}
			});
			holder.inter_upcoming.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickPosition != 3) {
						comment_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						receipt_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						praise_count.setTextColor(getResources().getColor(
								R.color.contact_not_select));
						upcoming_count.setTextColor(getResources().getColor(
								R.color.black));
						HttpClient.HttpType(handler, 12,
								ReqParam.remindReadByOrder,
								String.valueOf(orderType),
								String.valueOf(docEntry));
						clickPosition = 3;
						adapter.notifyDataSetChanged();
					}

				}
			});

			// Reset on every pass because rows are reused. The type line starts with only the
			// send_type label, and the cases below may replace it with a button or a rating bar.
			holder.type_linear.removeAllViews();
			holder.type_linear.addView(holder.send_type);
			switch (entity.OrderType) {
			case 11:// 分享
				// Shares that still need this user's receipt get a reply button that sends the
				// receipt request (reply code 6). A reviewed share (Status 4) shows its score.
				// Otherwise the line shows the form name, with a green not-reviewed mark when a
				// score is required.
				if (entity.NeedMeReply == 1 && entity.MeReplyStatus == 0) {// 需要回执
																			// 显示回执按钮
					holder.type_linear.removeAllViews();
					SpdTextView button = new SpdTextView(context);
					button.setLayoutParams(new ViewGroup.LayoutParams(UtilTool.dip2px(
							context, 70), UtilTool.dip2px(context, 25)));
					button.setBackgroundResource(R.drawable.receipt_bg);
					button.setText(res.getString(R.string.immediately_reply));
					button.setTextColor(Color.WHITE);
					button.setTextSize(14);
					button.setClickable(true);
					button.setGravity(Gravity.CENTER);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HttpClient.HttpType(handler, 6, ReqParam.receipt,
									String.valueOf(entity.DocEntry),
									String.valueOf(entity.OrderType));
						}
					});
					holder.type_linear.addView(button);
				} else if (entity.Status == 4) {// 4 已点评
					holder.type_linear.removeAllViews();
					View view = inflater.inflate(R.layout.rating_bar, null);
					RatingBar rating = (RatingBar) view
							.findViewById(R.id.ratingBar);
					rating.setRating(entity.Score);
					holder.type_linear.addView(view);
				} else {
					if (!TextUtils.isEmpty(entity.FormName)) {
						holder.send_type.setText(entity.FormName);
						if (entity.NeedScore == 1) {
							holder.send_type.append(ViewTool
									.signGreenColor(res
											.getString(R.string.comment_N)));
						}
					}
				}
				break;
			case 12: // 日
			case 13: // 周
			case 14: // 月
				// Logs and plans show the score once reviewed (Status 4); otherwise the green
				// not-reviewed mark is always appended.
				if (entity.Status == 4) {// 已点评
					holder.type_linear.removeAllViews();
					View view = inflater.inflate(R.layout.rating_bar, null);
					RatingBar rating = (RatingBar) view
							.findViewById(R.id.ratingBar);
					rating.setRating(entity.Score);
					holder.type_linear.addView(view);
				} else {
					if (!TextUtils.isEmpty(entity.FormName)) {
						holder.send_type.setText(entity.FormName);
						holder.send_type.append(ViewTool.signGreenColor(res
								.getString(R.string.comment_N)));
					}
				}
				break;
			case 2:
				String approveType = res.getString(R.string.approve);
				holder.send_type.setText(approveType);
				// Report2 values 1 to 4 each append the matching approval state label; any other
				// value adds none.
				if ("1".equals(entity.Report2)) {
					holder.send_type.append(ViewTool
							.signGreenColor(res
									.getString(R.string.approve_running)));
				} else if ("2".equals(entity.Report2)) {
					holder.send_type.append(ViewTool
							.signGreenColor(res
									.getString(R.string.approve_stop_running)));
				} else if ("3".equals(entity.Report2)) {
					holder.send_type.append(ViewTool
							.signGreenColor(res
									.getString(R.string.approve_stop)));
				} else if ("4".equals(entity.Report2)) {
					holder.send_type.append(ViewTool
							.signGreenColor(res
									.getString(R.string.approve_over)));
				}
				break;
			case 6:// 指令
				// For commands, Status 4 shows the score, 3 the finished label, 1 the continue
				// label, and any other status the running label.
				if (entity.Status == 4) {
					holder.type_linear.removeAllViews();
					View view = inflater.inflate(R.layout.rating_bar, null);
					RatingBar rating = (RatingBar) view
							.findViewById(R.id.ratingBar);
					rating.setRating(entity.Score);
					holder.type_linear.addView(view);
				} else if (entity.Status == 3) {// . 指令完成但没打分
					holder.send_type.setText(entity.FormName);
					holder.send_type
							.append(ViewTool.signGreenColor(res
									.getString(R.string.command_finished)));
				} else if (entity.Status == 1) {// 继续执行
					holder.send_type.setText(entity.FormName);
					holder.send_type
							.append(ViewTool.signGreenColor(res
									.getString(R.string.go_on_running)));
				} else {// 指令执行中
					holder.send_type.setText(entity.FormName);
					holder.send_type
							.append(ViewTool.signGreenColor(res
									.getString(R.string.command_running)));
				}

				break;
			case 15:// 签到
				holder.send_type.setText(entity.FormName);
				break;
			default:
				break;
			}
			return convertView;
		}

		/**
		 * Builds one key-node reply row: "name : content", the time, a coloured status label and
		 * the device. The label depends on the order type: approvals map Status 1 to 4, commands
		 * map 4, 3 and 1, and other types map 4 and 3. An unmatched status leaves the label empty,
		 * but the comma before it is still added.
		 */
		private View createKeyNodeComment(KeyNodeReply replay, final int oderType) {
			View view = inflater.inflate(R.layout.work_item_key_node, null);
			ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
			LinearLayout attach_ll = (LinearLayout) view
					.findViewById(R.id.attach_ll);
			ViewTool.createAttachLinear(
							replay.getFiles(), context, attach_ll);
			SpdTextView leader_comment_name = (SpdTextView) view
					.findViewById(R.id.leader_comment_name);
			SpdTextView leader_comment_send_time = (SpdTextView) view
					.findViewById(R.id.leader_comment_send_time);
			if (replay.Content != null) {
				StringBuffer strContent = new StringBuffer();
				String name = CommonQuery
						.queryNameByUserSign(replay.UserSign);
				if (name != null) {
					strContent.append(name + " : ");
				}
				strContent.append(replay.Content);
				ViewTool.signActUser(leader_comment_name, strContent.toString());
				ViewTool.setText(leader_comment_send_time,
						replay.CreateDate);
				String type = "";
				if (oderType == 2) {
					if ("1".equals(replay.Status)) {
						type = res.getString(R.string.has_agreed);
					} else if ("2".equals(replay.Status)) {
						type = res.getString(R.string.disagree);
					} else if ("3".equals(replay.Status)) {
						type = res.getString(R.string.not_determin);
					} else if ("4".equals(replay.Status)) {
						type = res.getString(R.string.has_cancel);
					}
				} else if (oderType == 6) {
					if ("4".equals(replay.Status)) {
						type = res.getString(R.string.has_score);
					} else if ("3".equals(replay.Status)) {
						type = res.getString(R.string.has_finished);
					} else if ("1".equals(replay.Status)) {
						type = res.getString(R.string.report_goon);
					}

				} else {
					if ("4".equals(replay.Status)) {
						type = res.getString(R.string.has_score);
					} else if ("3".equals(replay.Status)) {
						type = res.getString(R.string.has_finished);
					}
				}
				int color = Color.BLUE;
				// The colour is chosen by comparing the label text, so only approval status 2, the
				// one case that yields the disagree string, turns red; every other label is blue.
				if (type.equals(res.getString(R.string.disagree))) {
					color = Color.RED;
				}
				SpannableStringBuilder builder = new SpannableStringBuilder(type);
				builder.setSpan(new ForegroundColorSpan(color), 0, type.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				leader_comment_send_time.append("，");
				leader_comment_send_time.append(builder);
				leader_comment_send_time.append(res.getString(R.string.come_from)
						+ replay.DeviceName);
			}
			avatar.setImageResource(R.drawable.default_avatar);
			UserImage.getUserImage(avatar, replay.UserSign);
			return view;
		}

		/**
		 * Fills the content section of the row for one entity; type_linear here is the row's
		 * content_linear. It finds every optional view, fills the ones the OrderType uses, then
		 * processes attachments. Key-node rows are added without clearing, which is why getView
		 * calls it only once.
		 */
		private View getContentViewByType(final OAMasterEntity oaMasterEntity,
				View type_linear) {
			MoreTextView expandTextContent = (MoreTextView) type_linear
					.findViewById(R.id.expandTextContent);
			MoreTextView nowaday_expandTextContent = (MoreTextView) type_linear
					.findViewById(R.id.nowaday_expandTextContent);
			MoreTextView nextplan_expandTextContent = (MoreTextView) type_linear
					.findViewById(R.id.nextplan_expandTextContent);
			MoreTextView experience_expandTextContent = (MoreTextView) type_linear
					.findViewById(R.id.experience_expandTextContent);
			SpdTextView send_range = (SpdTextView) type_linear
					.findViewById(R.id.send_range);
			send_range.setVisibility(View.VISIBLE);
			// 每个type都有的
			GridView imageGridView = (GridView) type_linear
					.findViewById(R.id.gridView);// 九宫格图片
			SpdTextView expand_colse = (SpdTextView) type_linear
					.findViewById(R.id.expand_colse);// 展开 关闭

			RelativeLayout dynamic_relative = (RelativeLayout) type_linear
					.findViewById(R.id.dynamic_relative);
			SpdTextView dynamic_title = (SpdTextView) type_linear
					.findViewById(R.id.dynamic_title);
			LinearLayout voice_linear = (LinearLayout) type_linear
					.findViewById(R.id.voice_linear);// 语音播放条
			ImageView voice_img = (ImageView) type_linear
					.findViewById(R.id.voice_img);
			SpdTextView voice_count = (SpdTextView) type_linear
					.findViewById(R.id.voice_count);
			LinearLayout sign_linear = (LinearLayout) type_linear
					.findViewById(R.id.sign_linear);// 签到地址行 linearlayout
			SpdTextView comment_people_tv = (SpdTextView) type_linear
					.findViewById(R.id.comment_people_tv);// 谁需要点评
			// 这三个是日志专用
			LinearLayout nowaday_ll = (LinearLayout) type_linear
					.findViewById(R.id.nowaday_ll);
			ImageView voice_announcement = (ImageView) type_linear
					.findViewById(R.id.voice_announcement);
			LinearLayout nextplan_ll = (LinearLayout) type_linear
					.findViewById(R.id.nextplan_ll);
			LinearLayout experience_ll = (LinearLayout) type_linear
					.findViewById(R.id.experience_ll);
			SpdTextView nowaday_tv = (SpdTextView) type_linear
					.findViewById(R.id.nowaday_tv);
			SpdTextView nowaday_content_tv = (SpdTextView) type_linear
					.findViewById(R.id.nowaday_content_tv);
			SpdTextView nextplan_tv = (SpdTextView) type_linear
					.findViewById(R.id.nextplan_tv);
			SpdTextView nextplan_content_tv = (SpdTextView) type_linear
					.findViewById(R.id.nextplan_content_tv);
			SpdTextView experience_tv = (SpdTextView) type_linear
					.findViewById(R.id.experience_tv);
			SpdTextView experience_content_tv = (SpdTextView) type_linear
					.findViewById(R.id.experience_content_tv);
			// 重要节点回复
			LinearLayout key_node_linear = (LinearLayout) type_linear
					.findViewById(R.id.key_node_linear);
			LinearLayout key_node_content = (LinearLayout) type_linear
					.findViewById(R.id.key_node_content);
			SpdTextView leader_comment_tv = (SpdTextView) type_linear
					.findViewById(R.id.leader_comment_tv);
			LinearLayout list_band_linear = (LinearLayout) type_linear
					.findViewById(R.id.list_band_linear);
			// 关联
			LinearLayout association_client_ll = (LinearLayout) type_linear
					.findViewById(R.id.association_client_ll);
			SpdTextView client_num = (SpdTextView) type_linear
					.findViewById(R.id.client_num);
			LinearLayout association_client_list = (LinearLayout) type_linear
					.findViewById(R.id.association_client_list);
			LinearLayout association_contacts_ll = (LinearLayout) type_linear
					.findViewById(R.id.association_contacts_ll);
			SpdTextView contacts_num = (SpdTextView) type_linear
					.findViewById(R.id.contacts_num);
			LinearLayout contacts_list = (LinearLayout) type_linear
					.findViewById(R.id.contacts_list);

			LinearLayout association_projects_ll = (LinearLayout) type_linear
					.findViewById(R.id.association_projects_ll);
			SpdTextView projects_num = (SpdTextView) type_linear
					.findViewById(R.id.projects_num);
			LinearLayout projects_list = (LinearLayout) type_linear
					.findViewById(R.id.projects_list);

			// Sets the recipient range text. When CC users exist, tapping the text opens
			// CopyScopeActivity with them; getCCUsers() must return an ArrayList because it is
			// cast to one for the bundle. An empty range hides the line.
			if (!TextUtils.isEmpty(oaMasterEntity.RangeDesc)) {
				send_range
						.setText(res.getString(R.string.range_desc)
								+ oaMasterEntity.RangeDesc);
				if (oaMasterEntity.getCCUsers().size() > 0) {
					send_range.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("copy_scope_values",
									(ArrayList<String>) oaMasterEntity
											.getCCUsers());
							UtilTool.startActivity(context,
									CopyScopeActivity.class, bundle);
						}
					});
				}
			} else {
				send_range.setVisibility(View.GONE);
			}

			switch (oaMasterEntity.OrderType) {
			case 2:// 审批
			case 6:// 指令
			case 15:// 签到
				// For an approval still in progress (Report2 neither 4 nor 3) with exec users,
				// builds FormName + wait + the names + approve, then either the condition from
				// Title or a full stop. Example: users A and B and an empty Title give FormName,
				// wait, "A、B", approve, "。". Names that cannot be resolved are skipped, and the
				// line is hidden when Status is 1.
				if (oaMasterEntity.OrderType == 2
						&& !"4".equals(oaMasterEntity.Report2)
						&& !"3".equals(oaMasterEntity.Report2)){
					leader_comment_tv.setText(res
							.getString(R.string.command_keynode_approve_tv));
					if (oaMasterEntity.getExecUsers().size() > 0) {
						StringBuffer finishStr = new StringBuffer();
						if (oaMasterEntity.FormName != null) {
							finishStr.append(oaMasterEntity.FormName);
						}
						finishStr.append(res.getString(R.string.wait));
						for (int i = 0; i < oaMasterEntity.getExecUsers().size(); i++) {
							String name = CommonQuery
									.queryNameByUserSign(oaMasterEntity
											.getExecUsers().get(i));
							if (name != null) {
								finishStr.append(name);
								if (i != oaMasterEntity.getExecUsers().size() - 1) {
									finishStr.append("、");
								}
							}
						}
						finishStr.append(res.getString(R.string.approve));

						if (TextUtils.isEmpty(oaMasterEntity.Title)) {
							finishStr.append("。");
						} else {
							finishStr.append("，")
									.append(res.getString(R.string.approve_condition))
									.append(oaMasterEntity.Title + "。");
						}
						comment_people_tv.setVisibility(View.VISIBLE);
						comment_people_tv.setText(finishStr.toString());
						if (oaMasterEntity.Status == 1) {
							comment_people_tv.setVisibility(View.GONE);
						}
					}
				
				} if (oaMasterEntity.OrderType == 6) {
					// For commands, Status 3 asks the creator to review and 4 says reviewed.
					// Otherwise, with an executor, the line shows who must finish by when.
					// FinishDate is converted from UTC in place on the entity and cut at its last
					// colon, so a value ending in 18:30:00 shows up to 18:30. A red timeout mark
					// follows when judgeTime rejects the date.
					comment_people_tv.setVisibility(View.VISIBLE);
					leader_comment_tv.setText(res
							.getString(R.string.command_keynode_tv));
					if (oaMasterEntity.Status == 3) {
						comment_people_tv.setText(res
								.getString(R.string.waiting_for_comment)
								+ oaMasterEntity.UserName
								+ res.getString(R.string.daylog_comment));
					} else if (oaMasterEntity.Status == 4) {
						comment_people_tv.setText(res
								.getString(R.string.comment_Y));
					} else if (oaMasterEntity.getExecUsers().size() > 0) {
						StringBuffer finishStr = new StringBuffer();
						finishStr.append(res
								.getString(R.string.command_finished_by));
						String name = CommonQuery
								.queryNameByUserSign(oaMasterEntity
										.getExecUsers().get(0));
						if (name != null) {
							finishStr.append(name);
						}
						finishStr.append(res.getString(R.string.must_finished));
						if (oaMasterEntity.FinishDate != null) {
							oaMasterEntity.FinishDate = DateFormatUtil
									.UTCtimeTranslate(oaMasterEntity.FinishDate);
							finishStr.append(oaMasterEntity.FinishDate
									.substring(0,
											oaMasterEntity.FinishDate
													.lastIndexOf(":")));
						}
						finishStr.append(res
								.getString(R.string.before_finished));
						comment_people_tv.setText(finishStr.toString());
						if (!"3".equals(String.valueOf(oaMasterEntity.Status))
								&& !"4".equals(String
										.valueOf(oaMasterEntity.Status))) {
							if (!DateFormatUtil
									.judgeTime(oaMasterEntity.FinishDate)) {
								SpannableStringBuilder builder = new SpannableStringBuilder(
										res.getString(R.string.command_timeout));
								builder.setSpan(
										new ForegroundColorSpan(Color.RED), 0,
										builder.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								comment_people_tv.append(builder);
							}
						}
					}

				}
				// Approvals, commands and sign-ins show the full text and every key-node reply.
				expandTextContent.setText(oaMasterEntity.Content);
				expandTextContent.expandAll();
				if (oaMasterEntity.getKeyNodeReplys().size() > 0) {
					key_node_linear.setVisibility(View.VISIBLE);
					for (int i = 0; i < oaMasterEntity.getKeyNodeReplys().size(); i++) {
						KeyNodeReply replay = oaMasterEntity
								.getKeyNodeReplys().get(i);
						View view5 = createKeyNodeComment(replay,oaMasterEntity.OrderType);
						key_node_content.addView(view5);
					}
				}

				break;
			case 11: // 分享
				// 设置正文
				expandTextContent.setText(oaMasterEntity.Content);
				expandTextContent.expandAll();
				// 重要节点回复
				if (oaMasterEntity.Status == 4) {
					// Shares list key-node replies only after review (Status 4).
					if (oaMasterEntity.getKeyNodeReplys().size() > 0) {
						key_node_linear.setVisibility(View.VISIBLE);
						for (int i = 0; i < oaMasterEntity.getKeyNodeReplys()
								.size(); i++) {
							KeyNodeReply replay = oaMasterEntity
									.getKeyNodeReplys().get(i);

							View view5 = createKeyNodeComment(replay,oaMasterEntity.OrderType);
							key_node_content.addView(view5);
						}
					}

				}
				// 创建关联
				if (!TextUtils.isEmpty(oaMasterEntity.DataSource)
						&& !TextUtils.isEmpty(oaMasterEntity.FormID)) {
					// Shows the linked record of a form-based share. The first item of formView is
					// treated as a ListBand: its layout is built into list_band_linear and filled
					// from the first row of DataSource for that band's table. Clicking opens the
					// record (BaseEntry) in the dynamic detail screen, passing the first exec user
					// as comment_user when there is one.
					if (formView != null) {
						if (formView != null) {
							dynamic_relative.setVisibility(View.VISIBLE);
							dynamic_title.setText(oaMasterEntity.FormName);
							ViewTool.createDynamicUI(
											formView.getItems().get(0),
											list_band_linear, context, false);
							ListBand viewData = (ListBand) formView.getItems()
									.get(0);
							List<JSONObject> obj = UtilTool.getJSONObjectList(
											oaMasterEntity.DataSource,
											viewData.TableName);

							if (formView.getItems().size() > 0
									&& obj.size() > 0) {
								ViewTool.fillData(formView.getItems().get(0),
										list_band_linear, obj.get(0));
								list_band_linear
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												Intent intent = new Intent();
												intent.setClass(
														context,
														CustomerDetailAndNew.class);
												intent.putExtra(
														DynamicConstant.DOC_STATUS,
														1);
												intent.putExtra(
														"docEntry",
														String.valueOf(oaMasterEntity.BaseEntry));
												intent.putExtra("form_id",
														oaMasterEntity.FormID);
												int userSign = 0;
												// 指定一个创建人
												if (oaMasterEntity
														.getExecUsers().size() > 0) {
													userSign = oaMasterEntity
															.getExecUsers()
															.get(0);
													intent.putExtra(
															"comment_user",
															userSign);
												}
												if (oaMasterEntity.Status == 4) {
													intent.putExtra(
															"hasComment", true);
												}

												context.startActivity(intent);
											}
										});

							}
						}
					}
				}
				// A share awaiting review (NeedScore 1, Status 0) names its first exec user as
				// reviewer when that user is found locally.
				if (oaMasterEntity.NeedScore == 1 && oaMasterEntity.Status == 0
						&& oaMasterEntity.getExecUsers().size() > 0) {
					int userSign = oaMasterEntity.getExecUsers().get(0);
					T_OUSI userInfo = CommonQuery.queryUserByUserSign(userSign);
					if (userInfo != null) {
						comment_people_tv.setVisibility(View.VISIBLE);
						comment_people_tv.setText(context
								.getString(R.string.share_comment_by)
								+ userInfo.UserName
								+ context.getString(R.string.daylog_comment));
					}

				}
				// 设置公告栏
				if ("-1".equals(oaMasterEntity.FormID)) {
					// Announcements (form id -1) move the text into the nowaday block, with
					// Report2 as its heading and the announcement icon shown.
					expandTextContent.setVisibility(View.GONE);
					nowaday_ll.setVisibility(View.VISIBLE);
					nowaday_tv.setText(oaMasterEntity.Report2);
					voice_announcement.setVisibility(View.VISIBLE);
					nowaday_expandTextContent.setText(oaMasterEntity.Content);
				}
				break;
			case 12: // 日
			case 13: // 周
			case 14: // 月
				// 设置标题
				if (oaMasterEntity.OrderType == 12) {
					// Rows of dayLogTitle follow OrderType 12, 13 and 14.
					nowaday_tv.setText(dayLogTitle[0][0]);
					nextplan_tv.setText(dayLogTitle[0][1]);
				} else if (oaMasterEntity.OrderType == 13) {
					nowaday_tv.setText(dayLogTitle[1][0]);
					nextplan_tv.setText(dayLogTitle[1][1]);
				} else if (oaMasterEntity.OrderType == 14) {
					nowaday_tv.setText(dayLogTitle[2][0]);
					nextplan_tv.setText(dayLogTitle[2][1]);
				}

				// 设置正文
				if (!TextUtils.isEmpty(oaMasterEntity.Content)) {
					// Content, Report2 and Report3 fill the current-period, next-period and
					// experience blocks; each block appears only when its text is non-empty.
					nowaday_ll.setVisibility(View.VISIBLE);
					nowaday_expandTextContent.setText(oaMasterEntity.Content);
					nowaday_expandTextContent.expandAll();
				}
				if (!TextUtils.isEmpty(oaMasterEntity.Report2)) {
					nextplan_ll.setVisibility(View.VISIBLE);
					nextplan_expandTextContent.setText(oaMasterEntity.Report2);
					nextplan_expandTextContent.expandAll();
				}
				if (!TextUtils.isEmpty(oaMasterEntity.Report3)) {
					experience_ll.setVisibility(View.VISIBLE);
					experience_expandTextContent
							.setText(oaMasterEntity.Report3);
					experience_expandTextContent.expandAll();
				}
				leader_comment_tv.setText(res
						.getString(R.string.leader_comment_tv));
				// 重要节点回复
				if (oaMasterEntity.Status == 4) {
					if (oaMasterEntity.getKeyNodeReplys().size() > 0) {
						key_node_linear.setVisibility(View.VISIBLE);
						for (int i = 0; i < oaMasterEntity.getKeyNodeReplys()
								.size(); i++) {
							KeyNodeReply replay = oaMasterEntity
									.getKeyNodeReplys().get(i);
							View view5 = createKeyNodeComment(replay,oaMasterEntity.OrderType);
							key_node_content.addView(view5);
						}
					}
				}
				// Shows the reviewer line only while Status is 0 and the first exec user is found
				// locally.
				if (oaMasterEntity.getExecUsers().size() > 0) {
					int userSign = oaMasterEntity.getExecUsers().get(0);
					T_OUSI userInfo = CommonQuery.queryUserByUserSign(userSign);
					if (userInfo != null && oaMasterEntity.Status == 0) {
						comment_people_tv.setVisibility(View.VISIBLE);
						comment_people_tv.setText(context
								.getString(R.string.daylog_comment_by)
								+ userInfo.UserName
								+ context.getString(R.string.daylog_comment));
					}
				}

				break;
			default:// 其它
				expandTextContent.setText(oaMasterEntity.Content);
				expandTextContent.expandAll();

				break;
			}
			// 设置附件行
			LinearLayout attach_ll = (LinearLayout) type_linear
					.findViewById(R.id.attach_ll);
			final SpdTextView sign_tv = (SpdTextView) type_linear
					.findViewById(R.id.sign_tv);

			// Attachments are dispatched by MediaType: 2 voice bar, 7 contact link, 6 customer
			// link, 8 project link, 5 location line, 4 file row. attach_ll is cleared first, but
			// the three link lists are not, which is safe only because this method runs once per
			// screen.
			attach_ll.removeAllViews();
			if (oaMasterEntity.getAttachments().size() > 0) {
				attach_ll.setVisibility(View.VISIBLE);
				// The picture grid receives the whole attachment list.
				ViewTool.showPicture(oaMasterEntity.getAttachments(), context,
						imageGridView);
				boolean isAddContact = false;
				int contactCount = 0;

				StringBuffer contactBuffer = new StringBuffer();
				contactBuffer.append(res.getString(R.string.associsation_constact)+"(1) : ");
				boolean isAddUser = false;
				int userCount = 0;

				StringBuffer userBuffer = new StringBuffer();
				userBuffer.append(res.getString(R.string.associsation_customer)+"(1) : ");

				boolean isAddProject = false;
				int projectCount = 0;

				StringBuffer projectBuffer = new StringBuffer();
				projectBuffer.append(res.getString(R.string.associsation_project)+"(1) : ");

				for (int i = 0; i < oaMasterEntity.getAttachments().size(); i++) {

					final Attachment attment = oaMasterEntity.getAttachments()
							.get(i);
					// Only a voice attachment's Remark and Content are used; a later voice
					// attachment overwrites the bar filled by an earlier one.
					if (attment.MediaType == 2) {
						voice_linear.setVisibility(View.VISIBLE);
						voice_count.setText(attment.Remark);
						ViewTool.playRecord(context, attment.Content,
								voice_img, voice_linear);
					}
					if (attment.MediaType == 7) {
						contactCount++;
						if (!isAddContact) {
							isAddContact = true;
							association_contacts_ll.setVisibility(View.VISIBLE);
						}
						// Each link is a SpdTextViewAddLinked whose whole text is one
						// ClickableSpan. The local movement method makes the span respond to taps,
						// and updateDrawState sets the link colour and removes the underline.
						SpdTextView tv = new SpdTextViewAddLinked(context);
						tv.setTextColor(res
								.getColor(R.color.contact_select));
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						contacts_list.addView(tv);

						SpannableString spannableString =
								new SpannableString(attment.Content);
						ClickableSpan clickSpan = new ClickableSpan() {
							@Override
							public void onClick(View widget) {
								MasterDataContactsItems m = new MasterDataContactsItems();
								m.setCntctCode(attment.CntctCode);
								m.setName(attment.Content);
								// Contacts open the common information screen with 2 as the first
								// argument and a contact item. Customers use 3 with a partner
								// item, and projects use 5 with a contact item holding CntctCode.
								UtilTool.openCommonInformation(context,
										2, 0, m, null);
							}

							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(res
										.getColor(R.color.dynamic_bule_association));
								ds.setUnderlineText(false);
							}
						};
						spannableString.setSpan(clickSpan, 0,
								attment.Content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv.setText(spannableString);
						tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod
								.getInstance());

					} else if (attment.MediaType == 6) {
						userCount++;
						if (!isAddUser) {
							isAddUser=true;
							association_client_ll.setVisibility(View.VISIBLE);
						}
						SpdTextView tv = new SpdTextViewAddLinked(context);
						tv.setTextColor(res
								.getColor(R.color.contact_select));
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						association_client_list.addView(tv);

						SpannableString spannableString =
								new SpannableString(attment.Content);
						ClickableSpan clickSpan = new ClickableSpan() {
							@Override
							public void onClick(View widget) {
								MasterDataPartnersItems mp = new MasterDataPartnersItems();
								mp.setCardCode(attment.CardCode);
								mp.setCardName(attment.Content);
								UtilTool.openCommonInformation(context,
										3, 0, null, mp);
							}

							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(res
										.getColor(R.color.dynamic_bule_association));
								ds.setUnderlineText(false);
							}
						};
						spannableString.setSpan(clickSpan, 0,
								attment.Content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv.setText(spannableString);
						tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod
								.getInstance());
					}
					else if (attment.MediaType == 8) {
						projectCount++;
						if(!isAddProject){
							isAddProject=true;
							association_projects_ll.setVisibility(View.VISIBLE);
						}
						SpdTextView tv = new SpdTextViewAddLinked(context);
						tv.setTextColor(res
								.getColor(R.color.contact_select));
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						projects_list.addView(tv);

						SpannableString spannableString =
								new SpannableString(attment.Content);
						ClickableSpan clickSpan = new ClickableSpan() {
							@Override
							public void onClick(View widget) {
								MasterDataContactsItems m = new MasterDataContactsItems();
								m.setCntctCode(attment.CntctCode);
								m.setName(attment.Content);
								UtilTool.openCommonInformation(context,
										5, 0, m, null);
							}

							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(res
										.getColor(R.color.dynamic_bule_association));
								ds.setUnderlineText(false);
							}
						};
						spannableString.setSpan(clickSpan, 0,
								attment.Content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv.setText(spannableString);
						tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod
								.getInstance());

					}
					// A location attachment shows its address and opens a map at Lng/Lat. Both are
					// converted with Double.valueOf, so they must be numeric.
					if (attment.MediaType == 5) {
						sign_tv.setVisibility(View.VISIBLE);
						sign_linear.setVisibility(View.VISIBLE);
						sign_tv.setText(attment.Content);

						sign_linear.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								UtilTool.showLocByLngLat(context,
										Double.valueOf(attment.Lng),
										Double.valueOf(attment.Lat), 0,
										attment.Content);
							}
						});
					} else if (attment.MediaType == 4) {
						View view = createFileView(attment);
						attach_ll.addView(view);
					}
				}

				// Headings are rewritten with the counted totals; for example, three contacts give
				// the contacts heading with (3). A type with no attachments keeps its layout text.
				if(contactCount>0){
					contacts_num.setText("关联联系人("+contactCount+"):");
				}
				if(userCount>0){
					client_num.setText("关联客户("+userCount+"):");
				}
				if(projectCount>0){
					projects_num.setText("关联项目("+projectCount+"):");
				}
			}

			return type_linear;
		}

		/**
		 * Builds one file row: an icon chosen from the file name in Remark, a readable size from
		 * FileSize, and a click that opens the file viewer with the download URL built from
		 * Content.
		 */
		private View createFileView(final Attachment attment) {
			View view = inflater.inflate(R.layout.oa_file_list_item, null);
			ImageView file_img = (ImageView) view.findViewById(R.id.file_img);
			TextView file_name = (TextView) view.findViewById(R.id.file_name);
			TextView file_size = (TextView) view.findViewById(R.id.file_size);
			file_img.setImageBitmap(FileUtils.getCategoryFromPath(attment.Remark));
			file_name.setText(attment.Remark);
			file_size.setText(FileUtils.convertStorage(attment.FileSize));
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					StartUtils.GoLookupFilesActivity(context, FileUtils.getDownLoadUrl(attment.Content), attment.Remark, attment.FileSize);
				}
			});
			return view;
		}

		/**
		 * Toggles a text between expanded (99 lines) and collapsed (7 lines) by comparing
		 * expand_colse's text with the two labels; any other label text leaves it unchanged.
		 */
		public void setCoseListener(final SpdTextView content_tv,
				LinearLayout linear_hide_show_content,
				final SpdTextView expand_colse) {
			linear_hide_show_content.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (expand_colse.getText().equals(
							res.getString(R.string.expand_all))) {
						expand_colse.setText(res
								.getString(R.string.close_all));
						content_tv.setMaxLines(99);
					} else if (expand_colse.getText().equals(
							res.getString(R.string.close_all))) {
						expand_colse.setText(res
								.getString(R.string.expand_all));
						content_tv.setMaxLines(7);
					}
					// 重画
					content_tv.invalidate();
				}
			});
		}

		/**
		 * Views of one row, kept in the row's tag.
		 */
		class Holder {
			ImageView avatar;
			SpdTextView name;
			SpdTextView send_time;
			SpdTextView send_type;
			LinearLayout content_linear;
			LinearLayout comment_ll;
			SpdTextView comment_count;
			SpdTextView receipt_count;
			SpdTextView praise_count;
			LinearLayout type_linear;
			ImageView image_arrow;
			SpdTextView inter_upcoming;
			RelativeLayout comment_praise_rl;
			LinearLayout approve_linear;
			ImageView approve_image;
			TextView approve_tv;
		}
	}

	/**
	 * Renders receipt or praise users from a ReplyCommentPraise result. Both tab adapters share
	 * this class, and the outer clickPosition decides whether the time line shows receipt status.
	 */
	class ReplyAdapter extends SpdBaseAdapter {
		private HttpParse.ReplyCommentPraise entitys;

		public HttpParse.ReplyCommentPraise getEntitys() {
			return entitys;
		}

		public void setEntitys(HttpParse.ReplyCommentPraise entitys) {
			this.entitys = entitys;
		}

		@Override
		public int getCount() {
			// Null-safe, so a tab with no reply yet shows no rows.
			return entitys == null ? 0 : entitys.getItems().size();
		}

		@Override
		public Object getItem(int line) {
			return null;
		}

		@Override
		public long getItemId(int line) {
			return 0;
		}

		class Holder {
			ImageView avatar;
			SpdTextView name;
			SpdTextView send_time;
		}

		@Override
		public View getView(int line, View convertView, ViewGroup arg1) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.work_item_reply_praise, null);
				// 5 dp padding on every side, applied only when a row is inflated.
				convertView.setPadding(UtilTool.dip2px(context, 5),
						UtilTool.dip2px(context, 5),
						UtilTool.dip2px(context, 5),
						UtilTool.dip2px(context, 5));
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.name = (SpdTextView) convertView
						.findViewById(R.id.leader_comment_name);
				holder.send_time = (SpdTextView) convertView
						.findViewById(R.id.leader_comment_send_time);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			ReplyItem entity = entitys.getItems().get(line);

			holder.avatar.setImageResource(R.drawable.default_avatar);
			holder.name.setText(entity.UserName);
			UserImage.getUserImage(holder.avatar, entity.UserSign);
			// Receipt tab only: Status 1 shows when and from which device the user replied, and
			// any other status shows a red not-received label. In the praise tab the time line
			// keeps its layout text.
			if (clickPosition == 1) {// 回执
				if (entity.Status == 1) {
					ViewTool.setText(holder.send_time, entity.CreateDate);
					holder.send_time.append(res.getString(R.string.come_from)
							+ entity.DeviceName);
				} else {
					holder.send_time.setText(ViewTool.signRedColor(res
							.getString(R.string.dis_receipt)));
				}
			}

			ViewTool.attPersonInfoListener(holder.avatar, entity.UserSign, context);
			
			return convertView;
		}
	}
}
