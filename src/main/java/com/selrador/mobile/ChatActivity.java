/*
 * Chat screen for either a one-to-one conversation or a group, chosen by the USER_SIGN intent
 * extra. On entry it loads recent messages from the local database through DbChatUtil into
 * msgT_OP2P, which ChatAdapter displays. It also asks the server for unread messages; mApiHandler
 * saves those and appends them. It binds SocketConnectionService, whose binder sends text and
 * location messages and queues image, voice and file uploads. Upload results return through
 * mHandler, which sends the finished message and moves to the next upload. Local broadcasts
 * deliver new messages, unread counts, reconnection events and status changes, and all of these
 * edit the shared msgT_OP2P list.
 */
package com.selrador.mobile;

import com.selrador.mobile.admin.application.SpdApplication;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selrador.mobile.activity.location.TrackActivity;
import com.selrador.mobile.adapter.AddNewFunctionAdapter;
import com.selrador.mobile.adapter.ChatAdapter;
import com.selrador.mobile.adapter.ChatSearchAdapter;
import com.selrador.mobile.adapter.EmojiViewPagerAdapter;
import com.selrador.mobile.base.BaseMessageActivity;
import com.selrador.mobile.bean.FileSelectBean;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.bean.LocationInfo;
import com.selrador.mobile.bean.others.DiscussionGroupTotal;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Constants;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.imageframe.ImgFileListActivity;
import com.selrador.mobile.message.ImageMessageItem;
import com.selrador.mobile.message.MessageItem;
import com.selrador.mobile.message.MsgSaveDataBase;
import com.selrador.mobile.message.VoiceMessageItem;
import jp.solterel.refreshlibrary.googlerefresh.PullRefreshLayout;
import com.selrador.mobile.service.SocketConnServiceBinder;
import com.selrador.mobile.service.SocketConnectionService;
import com.selrador.mobile.utils.DbChatUtil;
import com.selrador.mobile.utils.FieldChatUtils;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.ResUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdButton;
import com.selrador.mobile.view.FaceLinearlayout;
import com.selrador.mobile.view.HeaderLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Activity for one conversation at a time; INSTANCE, isAlive and msgCountNum are static or public
 * so the service binder and other screens can reach it.
 */
@SuppressLint("HandlerLeak")
@SuppressWarnings("all")
public class ChatActivity extends BaseMessageActivity implements AdapterView.OnItemClickListener {
	/** 接受自己发送消息的广播 */
	public static final String ACTION_RECEIVER_IM_MESSAGE = "receiver-im-message";
	/** 接受别人发送消息的广播 */
	public static final String ACTION_OTHER_MSG = "receiver-other-message";
	/** 连接连接成功后获取未读消息的广播 */
	public static final String ACTION_IM_MESSAGE_NOREAD = "im-reconnect-noread";
	/** 接受所有消息广播 */
	public static final String ALL_MSG_RECEIVER = "all-msg-receiver";
	/** 消息至为已读 */
	public static final String PUSH_MSG_READED = "push-message-readed";
	/** 当前活动实例 */
	public static ChatActivity INSTANCE;
	/** 消息条目 */
	public int msgCountNum = 0;
	/** 语音消息 */
	private VoiceMessageItem voiceMessageItem = null;
	/** 标题群消息总数 */
	private int mGroupTitleMsgCount = -1;
	/** 活动是否存活 */
	public static boolean isAlive;
	/** 消息发送反馈标识 */
	public static final int CHAT_SEND_MSG_SUCCESSED = 999;

	/**
	 * Set true only by the status-change broadcast with TYPE_CHANGE 5; doSomething does nothing
	 * while it is false.
	 */
	private boolean isEditTextFocused;
	/**
	 * One AddNewFunctionAdapter per grid page built in initGridView, rebuilt on every call of that
	 * method.
	 */
	private ArrayList<AddNewFunctionAdapter> mAddNewFunctionAdapterLists;
	/**
	 * Each inner list becomes one GridView page; initGridView clears it and adds the single
	 * four-icon list, so it always holds one page.
	 */
	private List<List<Integer>> mImageDrawableIds;
	/**
	 * The order here is the position handled in onItemClick: 0 camera, 1 gallery, 2 file, 3
	 * location.
	 */
	private ArrayList<Integer> mMultiDrawableId;
	/**
	 * Fixed external-storage path the camera writes to; each capture overwrites it, and
	 * onActivityResult 2001 copies it to a new file.
	 */
	String mTmpImgFile;
	/**
	 * Message rows backing ChatAdapter and handed to the binder in onServiceConnected; reloads can
	 * replace the reference, so status change 3 hands the new list to the binder again.
	 */
	private ArrayList<T_OP2P> msgT_OP2P;
	/**
	 * Pager pages: index 0 is a blank transparent view, then one GridView per entry of
	 * mImageDrawableIds.
	 */
	private ArrayList<View> pageViews;

	/** UI线程进行进度条操作 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Any upload result, success or failure, first marks the binder's progress as finished
			// and cancelled before the message is sent.
			if (msg.what == 1 || msg.what == 2 || msg.what == 4) {
				mBinder.isFinishCommit = true;
				SocketConnServiceBinder.progress = 100;
				SocketConnServiceBinder.cancelled = true;
				mBinder.finish();
			}
			String filePathUrl = (String) msg.obj;
			// 1为图片 2语音 4文件
			switch (msg.what) {
				case 1:
					// 判断是否上传成功
					if (filePathUrl != null) {
						// The bean queued for upload travels in the Bundle under "onPostMsgbean";
						// the true flag goes with the user path and false with the group path.
						ImMsgbean msgBean = (ImMsgbean) msg.getData().get("onPostMsgbean");
						if (mUser != null) {
							mBinder.sendMsg(1, msgBean.Msg, mUser, mGroup, msgBean, filePathUrl, true, -1);
						}
						if (mGroup != null) {
							mBinder.sendMsg(1, msgBean.Msg, mUser, mGroup, msgBean, filePathUrl, false, -1);
						}
					} else {
						UtilTool.toastShow(mContext, "错误代码:1001");
					}
					// The next queued upload starts even after a failure, so one bad file does not
					// stop the rest of the queue.
					mBinder.nextUpload();
					break;
				case 2:
					if (filePathUrl != null) {
						// Voice text is the recorded duration followed by a double quote, e.g. a
						// timecnt of 3.2 gives 3.2", taken from the most recent recording.
						String str = voiceMessageItem.timecnt + "\"";
						ImMsgbean msgBean = (ImMsgbean) msg.getData().get("onPostMsgbean");
						if (mUser != null && mBinder != null) {
							mBinder.sendMsg(2, str, mUser, mGroup, msgBean, filePathUrl, true, -1);
						} else if (mGroup != null && mBinder != null) {
							mBinder.sendMsg(2, str, null, mGroup, msgBean, filePathUrl, false, -1);
						}
					} else {
						UtilTool.toastShow(mContext, "错误代码:1001");
					}
					mBinder.nextUpload();
					break;
				case 4:
					if (filePathUrl != null) {
						ImMsgbean msgBean = (ImMsgbean) msg.getData().get("onPostMsgbean");
						if (mUser != null && mBinder != null) {
							mBinder.sendMsg(4, msgBean.Msg, mUser, mGroup, msgBean, filePathUrl, true, -1);
						} else if (mGroup != null && mBinder != null) {
							mBinder.sendMsg(4, msgBean.Msg, null, mGroup, msgBean, filePathUrl, false, -1);
						}
					} else {
						UtilTool.toastShow(mContext, "文件上传失败: 错误代码3001");
					}
					mBinder.nextUpload();
					break;
				// The binder reports a delivered message; only the row for that T_OP2P is redrawn
				// instead of the whole list.
				case CHAT_SEND_MSG_SUCCESSED:
					if (ChatActivity.this.mChatAdapter != null) {
						ImageMessageItem.STARTING = false;
						T_OP2P t_op2p = (T_OP2P) msg.getData().get("SUCCESS_TOP2P");
						ChatActivity.this.mChatAdapter.updateSingleRow(ChatActivity.this.mClvList, t_op2p);
					}
					break;
				// Posted by onRefresh after older rows were loaded; selectionSize holds the count
				// before loading, so if 30 rows became 40 the list jumps to row 10, where the
				// previously first row now sits.
				case 1000:
					mRefreshLayout.setRefreshing(false);
					if (mChatAdapter != null && msgT_OP2P != null && msgT_OP2P.size() > 0) {
						mChatAdapter.updateListView(msgT_OP2P);
						// 让Listview聚焦在记录增加前的位置
						if (selectionSize != msgT_OP2P.size()) {
							mClvList.setSelection(10);
						} else
							mClvList.setSelection(0);
					}
					break;
				case 1001:
					mChatAdapter.notifyDataSetChanged();
					break;
			}
		}
	};

	/**
	 * super.onCreate must already have run initViews, since mHeaderLayout is used here; INSTANCE
	 * is set before binding so onServiceConnected can hand it to the binder.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		INSTANCE = this;
		DisplayMetrics dm = SpdApplication.mContext.getResources().getDisplayMetrics();
		// The stored sizes are one fifth of the display, e.g. a 1080 px wide screen gives 216.
		screenWidth = dm.widthPixels / 5;
		screenHeight = dm.heightPixels / 5;
		bindServices();
		registerBroadcastReceiver();
		// The header badge starts from the stored unread count and ALL_MSG_RECEIVER broadcasts
		// increase it.
		msgCountNum = UtilTool.t_OMSG_Count();
		mHeaderLayout.setMsgCount(msgCountNum);
		mTmpImgFile = Environment.getExternalStorageDirectory().getPath() + "/spd_image.jpg";
	}

	@Override
	protected void onResume() {
		// Static flag other code can read to see whether a chat screen is open; onDestroy clears
		// it.
		isAlive = true;
		super.onResume();
	}

	/**
	 * Finds every view and then calls init, which reads mIntent, mCompany and mEngine, so
	 * initFields must have run first. initGridView runs inside init and again here, so the face
	 * pager and the multi-function pager each get their own page views; an Android view can have
	 * only one parent.
	 */
	@Override
	protected void initViews() {
		// 聊天界面
		mContainer = (RelativeLayout) findViewById(R.id.rl_container);
		mHeaderLayout = (HeaderLayout) findViewById(R.id.chat_header);
		mHeaderLayout.init(HeaderLayout.HeaderStyle.TITLE_CHAT);
		mFaceLinearlayout = (FaceLinearlayout) findViewById(R.id.include_message_textidtor);
		mSearchView = findViewById(R.id.include_searchview);
		mClvList = (ListView) findViewById(R.id.chat_clv_list);
		mRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		mRefreshLayout.setRefreshStyle(2);
		// UI_底部布局
		// 说话键
		mSpdBtnSpeekTalk = (SpdButton) findViewById(R.id.btn_speektalk);
		// 按电话录音
		mSpdBtnRecord = (SpdButton) findViewById(R.id.chat_record);
		// 文本编辑框
		mEtTextDitorEditer = (EditText) findViewById(R.id.chat_edit);
		// 发送消息按钮
		mSpdBtnSendmsg = (SpdButton) findViewById(R.id.btn_send);
		// 多功能容器
		mSpdBtnMultiFunction = (SpdButton) findViewById(R.id.chat_more);
		mFlMultiFunctionContainer = (FrameLayout) findViewById(R.id.chat_pad_multi);
		mVpMultiFunction = (ViewPager) findViewById(R.id.bottom_viewPager);
		// 底部跳转
		mVpFaceChoose = (ViewPager) findViewById(R.id.vp_contains);
		mVFaceChoose = findViewById(R.id.ll_facechoose);
		// 录音
		mLayoutVolume = (LinearLayout) findViewById(R.id.container);
		mIvVolume = (ImageView) findViewById(R.id.volume);
		mCldVolume = findViewById(R.id.inclcu_volume);
		init();
		initGridView();
		mVpMultiFunction.setAdapter(new EmojiViewPagerAdapter(pageViews));
		// Opens on page 1 so the blank page 0 is not shown.
		mVpMultiFunction.setCurrentItem(1);
		mEtInput = (EditText) findViewById(R.id.et_input);
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mAlphaListView = (ListView) findViewById(R.id.alphaListView);
	}

	@Override
	protected void initEvents() {
		mSpdBtnRecord.setOnTouchListener(mEtTextDitorEditerTouchListener);
		mEtTextDitorEditer.setOnTouchListener(mEtTextDitorEditerTouchListener);
		mEtTextDitorEditer.addTextChangedListener(mTextWatcherListener);
		mVpMultiFunction.setOnPageChangeListener(mVpOnPageChangeListener);
		mClvList.setOnTouchListener(mClvListOnTouchListener);
		mRefreshLayout.setOnRefreshListener(mClvListOnRefreshListener);
	}

	@Override
	protected void initFields() {
		mContext = this;
		mIntent = getIntent();
		msgBean = new ImMsgbean();
		mImageDrawableIds = new ArrayList<>();
		mMultiDrawableId = new ArrayList<>();
		mCompany = Company.getInstance();
		mEngine = DbfEngine.getInstance();
		mLayoutInflater = LayoutInflater.from(this);
	}

	/**
	 * USER_SIGN 0 means a group built from GROUP_ENTRY and GROUP_NAME; any other value is looked
	 * up as a user. For a user, mDocEntry puts the smaller sign first, e.g. own sign 12 and friend
	 * 7 give "7_12", so both sides share the same key. It then loads rows 0 to 30 from the
	 * database and requests unread messages, whose replies arrive in mApiHandler as 1002 or 1003.
	 */
	private void init() {
		initGridView();
		mVpFaceChoose.setAdapter(new EmojiViewPagerAdapter(pageViews));
		mVpFaceChoose.setCurrentItem(1);
		UserSign = mIntent.getIntExtra("USER_SIGN", 0);
		mBitmapMineHeader = UserImage.getUserImage(mCompany.userSign);
		if (UserSign == 0) {
			mGroup = new T_OMDG();
			MessageItem.isGroupMessage = mIntent.getBooleanExtra("isGroupMsg", false);
			mGroup.DocEntry = mIntent.getIntExtra("GROUP_ENTRY", 0);
			mGroup.Subject = mIntent.getStringExtra("GROUP_NAME");
			mDocEntry = String.valueOf(mGroup.DocEntry);
			mHeaderLayout.setTitleChatNoRightButton(mGroup.Subject, null, msgCountNum, new OnLayoutBackClickListener(), R.drawable.group_head, new OnMiddleImageButtonClickListener(), new OnLayoutTitleClickListener());
		} else {
			mUser = CommonQuery.queryUserByUserSign(UserSign);
			if (mUser != null) {
				mBitmapFriendHeader = UserImage.getUserImage(UserSign);
				mHeaderLayout.setTitleChatNoRightButton(mUser.UserName, null, msgCountNum, new OnLayoutBackClickListener(), R.drawable.chatactivity_contacts, new OnMiddleImageButtonClickListener(), new OnLayoutTitleClickListener());
				if (mCompany.userSign < mUser.UserSign) {
					mDocEntry = mCompany.userSign + "_" + mUser.UserSign;
				} else {
					mDocEntry = mUser.UserSign + "_" + mCompany.userSign;
				}
			} else {
				UtilTool.toastShow(mContext, "查找不到该用户，错误代码200");
				finish(); // 查找不到user结束该Activity
			}
		}
		// The paging window is reset on every entry so a previous conversation's offsets are not
		// reused.
		DbChatUtil.startPage = 0;
		DbChatUtil.endPage = 30;
		msgT_OP2P = DbChatUtil.fstEntryChatActivity(mUser, mDocEntry, mGroup, msgT_OP2P, mEngine, false, DbChatUtil.startPage, DbChatUtil.endPage);
		// The adapter is created once and reused; later calls only swap its data.
		if (mChatAdapter == null) {
			mChatAdapter = new ChatAdapter(mContext, msgT_OP2P);
			mClvList.setAdapter(mChatAdapter);
		} else {
			mChatAdapter.updateListView(msgT_OP2P);
		}
		DbChatUtil.allMessagesNotRead(mApiHandler, mGroup, UserSign, DbChatUtil.CurrentPage, DbChatUtil.PageSize);
	}

	/**
	 * Builds pageViews as a blank page followed by one three-column GridView per icon list, each
	 * sending clicks to onItemClick. With the single list this gives exactly two pages.
	 */
	private void initGridView() {
		pageViews = new ArrayList<>();
		View nullView1 = new View(mContext);
		// 设置透明背景
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);
		mAddNewFunctionAdapterLists = new ArrayList<>();
		mMultiDrawableId = new ArrayList<>();
		mMultiDrawableId.add(R.drawable.message_add_photo);
		mMultiDrawableId.add(R.drawable.message_add_library);
		mMultiDrawableId.add(R.drawable.message_add_file);
		mMultiDrawableId.add(R.drawable.message_add_location);
		// Clearing before adding keeps repeated calls from stacking duplicate pages.
		mImageDrawableIds.clear();
		mImageDrawableIds.add(mMultiDrawableId);
		for (int i = 0; i < mImageDrawableIds.size(); i++) {
			GridView mGridView = new GridView(mContext);
			AddNewFunctionAdapter adapter = new AddNewFunctionAdapter(mContext, mImageDrawableIds.get(i));
			mGridView.setAdapter(adapter);
			mAddNewFunctionAdapterLists.add(adapter);
			mGridView.setOnItemClickListener(this);
			// 每行3个
			mGridView.setNumColumns(3);
			mGridView.setBackgroundColor(Color.TRANSPARENT);
			// 水平
			mGridView.setHorizontalSpacing(UtilTool.dip2px(mContext, 10));
			// 竖直
			mGridView.setVerticalSpacing(1);
			// 每列宽度
			mGridView.setColumnWidth(UtilTool.dip2px(mContext, 90));
			// 填充方式
			mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			// 调解背景
			mGridView.setCacheColorHint(Color.TRANSPARENT);
			mGridView.setPadding(5, 5, 5, 10);
			mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			mGridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// 设置居中
			mGridView.setGravity(Gravity.CENTER);
			pageViews.add(mGridView);
		}
	}

	/**
	 * The binder arrives later in conn.onServiceConnected, so mBinder stays null until then;
	 * binded is set when the bind is requested, not when it completes, and onDestroy unbinds on
	 * that flag.
	 */
	private void bindServices() {
		Intent serverIntent = new Intent(this, SocketConnectionService.class);
		mContext.bindService(serverIntent, conn, Context.BIND_AUTO_CREATE);
		binded = true;
	}

	/**
	 * Registers for local broadcasts only; onDestroy unregisters the same receiver.
	 */
	private void registerBroadcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_RECEIVER_IM_MESSAGE);
		intentFilter.addAction(ACTION_OTHER_MSG);
		intentFilter.addAction(ACTION_IM_MESSAGE_NOREAD);
		intentFilter.addAction(ALL_MSG_RECEIVER);
		intentFilter.addAction("chat.status.change");
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(imEntityReceiver, intentFilter);
	}

	/**
	 * Request codes 2000, 2001, 2003 and 2004 select the matching branch in onActivityResult.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0:// 相机
				// Set before the camera opens and cleared in the 2001 result branch.
				Constants.isopenSystemDontDisConnectionSocket = true;
				Intent mPhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 指定拍照存储位置
				mPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTmpImgFile)));
				// The camera is started only if some app can handle the capture intent.
				if (UtilTool.isExterProgramResponse(mPhotoIntent, mContext))
					startActivityForResult(mPhotoIntent, 2001);
				break;
			case 1:// 图库
				Intent mPickIntent = new Intent(this, ImgFileListActivity.class);
				// The picker returns its selected paths under "filelist", read in the 2000 branch.
				mPickIntent.putExtra("multi_choice", true);
				startActivityForResult(mPickIntent, 2000);
				break;
			case 2:// 文件
				Intent mFileintent = new Intent(mContext, SelectFileList.class);
				startActivityForResult(mFileintent, 2003);
				break;
			case 3:// 定位信息
				Intent mLocationIntent = new Intent(this, TrackActivity.class);
				mLocationIntent.putExtra("TRACK_TYPE", 1);
				mLocationIntent.putExtra("title", getString(R.string.my_location));
				startActivityForResult(mLocationIntent, 2004);
				break;
		}
	}

	/**
	 * 聚焦搜索输入框并弹出键盘
	 */
	private void doSomething() {
		// Runs only after a status-change 5 broadcast set the flag. The search adapter is created
		// lazily with no data, the input is cleared, and the keyboard is opened over mContainer.
		if (isEditTextFocused) {
			mEtInput.setFocusable(true);
			mEtInput.setFocusableInTouchMode(true);
			mEtInput.requestFocus();
			if (mChatSearchAdapter == null) {
				mChatSearchAdapter = new ChatSearchAdapter(mContext, null);
				mAlphaListView.setAdapter(mChatSearchAdapter);
			} else {
				mChatAdapter.notifyDataSetChanged();
			}
			mEtInput.setText("");
			operateKeyboard(KeyBoardType.SHOW, mContainer);
		}
	}

	/**
	 * Conversation key: the group DocEntry as text, or "smaller_larger" user signs built in init.
	 */
	public String getDocEntry() {
		return mDocEntry;
	}

	/**
	 * Null until init loads the friend's image, and always null for a group.
	 */
	public Bitmap getBitmapFriendHeader() {
		return mBitmapFriendHeader != null ? mBitmapFriendHeader : null;
	}

	public Bitmap getBitmapMineHeader() {
		return mBitmapMineHeader != null ? mBitmapMineHeader : null;
	}

	/**
	 * btn_speektalk toggles between voice mode, where the record button shows and the keyboard
	 * hides, and keyboard mode; chat_more toggles the function panel against the keyboard;
	 * btn_send sends the text.
	 */
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_speektalk:
				// 发送语音消息/键盘
				if (mSpdBtnRecord.getVisibility() == View.VISIBLE) {
					gone(mSpdBtnRecord);
					visibililty(mEtTextDitorEditer);
					mEtTextDitorEditer.setFocusable(true);
					mEtTextDitorEditer.setFocusableInTouchMode(true);
					mEtTextDitorEditer.requestFocus();
					operateKeyboard(KeyBoardType.SHOW, mEtTextDitorEditer);
					mSpdBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_talk);
					// 滑动到底部
					int pos = mClvList.getCount();
					mClvList.smoothScrollToPosition(pos);
					mChatAdapter.notifyDataSetChanged();
					gone(mSpdBtnMultiFunction);
					visibililty(mSpdBtnSendmsg);
				} else {
					isVisibility(mVFaceChoose);
					gone(mEtTextDitorEditer);
					operateKeyboard(KeyBoardType.HIDE, mEtTextDitorEditer);
					visibililty(mSpdBtnRecord);
					gone(mFlMultiFunctionContainer);
					mSpdBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_chatkeyboard);
					visibililty(mSpdBtnMultiFunction);
					gone(mSpdBtnSendmsg);
				}
				// 输入框为空
				if (mEtTextDitorEditer.getText().length() == 0) {
					visibililty(mSpdBtnMultiFunction);
					gone(mSpdBtnSendmsg);
				}
				break;
			case R.id.chat_more:// 更多功能
				Button changeBtn = (Button) v;
				if (mFlMultiFunctionContainer.getVisibility() == View.VISIBLE) {
					gone(mFlMultiFunctionContainer); // 多功能底部布局
					operateKeyboard(KeyBoardType.SHOW, mEtTextDitorEditer);
				} else {
					operateKeyboard(KeyBoardType.HIDE, mEtTextDitorEditer);
					isVisibility(mVFaceChoose);
					visibililty(mFlMultiFunctionContainer);
				}
				if (mEtTextDitorEditer.getText().length() == 0) {
					if (mSpdBtnRecord.getVisibility() == View.VISIBLE) {
						mSpdBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_chatkeyboard); // 底部按钮键盘
					} else {
						mSpdBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_talk); // 底部按钮语音
					}
				}
				changeBtn.setBackgroundResource(R.drawable.chatactivity_chatmore); // 底部按钮添加
				break;
			case R.id.btn_send:
				// 发送消息
				String message = mEtTextDitorEditer.getText().toString();
				// Text made only of spaces is not sent, e.g. "   " becomes "" after removing
				// spaces; the editor is cleared either way.
				if (!TextUtils.isEmpty(message) && !message.replaceAll(" ", "").equals("")) {
					if (mUser != null && mBinder != null) {
						// Type 0 is plain text with no media bean or path.
						mBinder.sendMsg(0, message, mUser, mGroup, null, null, true, -1);
					} else if (mGroup != null && mBinder != null) {
						mBinder.sendMsg(0, message, null, mGroup, null, null, false, -1);
					}
				}
				mEtTextDitorEditer.setText("");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(imEntityReceiver);
		if (binded)
			unbindService(conn);
		if (mBitmapFriendHeader != null && !mBitmapFriendHeader.isRecycled()) {
			mBitmapFriendHeader.recycle();
		}
		if (mBitmapMineHeader != null && !mBitmapMineHeader.isRecycled()) {
			mBitmapMineHeader.recycle();
		}
		msgT_OP2P.clear();
		isAlive = false;
		msgCountNum = 0;
		super.onDestroy();
	}

	/**
	 * Touch Y positions at press and release of the record button; their difference decides
	 * whether a recording is kept.
	 */
	private float newY;
	private float preY;

	/**
	 * 文本编辑器
	 */
	View.OnTouchListener mEtTextDitorEditerTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int id = v.getId();
			switch (id) {
				case R.id.chat_record:// 语音录音
					// The volume overlay is shown on every touch event of the record button,
					// including moves, and hidden on release.
					visibililty(mCldVolume);
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						voiceMessageItem = new VoiceMessageItem(mLayoutVolume, mIvVolume);
						mSpdBtnRecord.setText(R.string.chat_up_to_speak);
						mSpdBtnRecord.setTextColor(Color.RED);
						preY = event.getY();
						voiceMessageItem.startRecording();
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						gone(mCldVolume);
						mSpdBtnRecord.setText(R.string.chat_press_to_speak);
						mSpdBtnRecord.setTextColor(Color.BLACK);
						voiceMessageItem.stopRecord();
						newY = event.getY();
						if (preY - newY < 50 && voiceMessageItem.timecnt > 0.5) {
							ImMsgbean msgBean = new ImMsgbean();
							msgBean.MediaType = 2; // 语音
							msgBean.FileName = voiceMessageItem.mVoiceName;
							msgBean.Size = String.valueOf(voiceMessageItem.timecnt);
							// The voice bean is queued for upload before sendRecord; the upload
							// result returns through mHandler case 2.
							mBinder.addUpLoadEntity(msgBean);
							mBinder.sendRecord(msgBean.FileName);
						}
					}
					break;
				case R.id.chat_edit:// 文本编辑器
						// Tapping the editor scrolls to the last message and passes the function
						// panel and the record button to isVisibility.
						int position = mClvList.getCount();
						mClvList.smoothScrollToPosition(position);
						isVisibility(mFlMultiFunctionContainer);
						isVisibility(mSpdBtnRecord);
						if (mEtTextDitorEditer.getText().length() == 0) {
							// 显示发送多功能选择
							visibililty(mSpdBtnMultiFunction);
							gone(mSpdBtnSendmsg);
						}
					break;
			}
			// Returning false leaves the event unconsumed, so the editor still takes focus and
			// places the cursor.
			return false;
		}

	};

	/** 主线程中处理消息 */
	@SuppressLint("HandlerLeak")
	private Handler mApiHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/** 获取未读信息 */
				case 1002:// 获取好友消息
					HttpParse.ChatImNOReadResult imNoReadResult = (HttpParse.ChatImNOReadResult) msg.obj;
					if (imNoReadResult != null) {
						List<ImMsgbean> apiMsg = imNoReadResult.getResult();
						// The server's paging values are kept in DbChatUtil's static fields for
						// later requests.
						DbChatUtil.CurrentPage = imNoReadResult.CurrentPage;
						DbChatUtil.PageSize = imNoReadResult.PageSize;
						DbChatUtil.TotalPage = imNoReadResult.TotalPage;
						if (apiMsg != null && apiMsg.size() != 0) {
							// The received list is reversed before appending, so its last entry is
							// saved and shown first.
							Collections.reverse(apiMsg);
							String docEntry = "";
							for (ImMsgbean m : apiMsg) {
								// Each message gets the same sorted key as init, e.g. sender 9 to
								// recipient 4 gives "4_9".
								if (m.UserSign < m.To) {
									docEntry = m.UserSign + "_" + m.To;
								} else {
									docEntry = m.To + "_" + m.UserSign;
								}
								// Every message is written to the local database before it is
								// added to the displayed list.
								T_OP2P oi = MsgSaveDataBase.saveSingleToDbf(m, docEntry);
								if (msgT_OP2P != null) {
									msgT_OP2P.add(oi);
								} else {
									msgT_OP2P = new ArrayList<>();
									msgT_OP2P.add(oi);
								}
							}
						}
					}
					if (mChatAdapter != null) {
						mChatAdapter.updateListView(msgT_OP2P);
					}
					if (mUser != null) {// 消息至为已读
						// Type 4 with the user sign marks the friend conversation read; the group
						// case uses type 5 with the group entry.
						DbChatUtil.messageMarkRead(mApiHandler, 4, mUser.UserSign);
					}
					mClvList.setSelection(mClvList.getCount());
					break;
				case 1003:// 获取群组消息
					HttpParse.ChatImNOReadResult groupNoReadResult = (HttpParse.ChatImNOReadResult) msg.obj;
					if (groupNoReadResult != null) {
						List<ImMsgbean> apiGroup = groupNoReadResult.getResult();
						DbChatUtil.CurrentPage = groupNoReadResult.CurrentPage;
						DbChatUtil.PageSize = groupNoReadResult.PageSize;
						DbChatUtil.TotalPage = groupNoReadResult.TotalPage;
						if (apiGroup != null && apiGroup.size() != 0) {
							Collections.reverse(apiGroup);
							for (ImMsgbean g : apiGroup) {
								// Group messages are keyed by the current group's DocEntry, so
								// this branch needs mGroup to be set.
								T_OP2P oi = MsgSaveDataBase.saveSingleToDbf(g, String.valueOf(mGroup.DocEntry));
								if (msgT_OP2P != null) {
									msgT_OP2P.add(oi);
								} else {
									msgT_OP2P = new ArrayList<>();
									msgT_OP2P.add(oi);
								}
							}
						}
					}
					if (mChatAdapter != null) {
						mChatAdapter.updateListView(msgT_OP2P);
					}
					if (mGroup != null) {
						DbChatUtil.messageMarkRead(mApiHandler, 5, mGroup.DocEntry);
					}
					mClvList.setSelection(mClvList.getCount());
					break;
				/** 获取群组消息条目 */
				case 6:
					// The first total is shown in parentheses, e.g. 8 gives "(8)", and kept so a
					// later rename can show it again.
					List<DiscussionGroupTotal> totalItems = (List<DiscussionGroupTotal>) msg.obj;
					if (totalItems != null && totalItems.size() > 0) {
						mGroupTitleMsgCount = totalItems.get(0).getTotal();
						mHeaderLayout.setDefaultTitle(mGroup.Subject, "(" + mGroupTitleMsgCount + ")");
					} else {
						mHeaderLayout.setDefaultTitle(mGroup.Subject, null);
					}
					break;
				default:
					// arg1 200 is treated as success and produces no toast.
					if (msg.arg1 != 200) {
						UtilTool.toastShow(mContext, "获取未读消息失败");
					}
					break;
			}
		}

	};
	/** 消息发送进度Broadcast服务绑定 */
	private boolean binded;
	/**
	 * Stays null until onServiceConnected runs after bindServices.
	 */
	private SocketConnServiceBinder mBinder;
	/**
	 * On connect the binder gets this activity and the current message list; disconnect does
	 * nothing, so mBinder keeps its last value.
	 */
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBinder = (SocketConnServiceBinder) service;
			if (mBinder != null) {
				mBinder.setActivityInstance(INSTANCE);
				mBinder.setListViewDatas(msgT_OP2P, null);
			} else {
				UtilTool.toastShow(mContext, "服务器无响应: 错误代码999");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	/**
	 * 消息接收广播
	 */
	private BroadcastReceiver imEntityReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// An own message is added only when its DocEntry matches this conversation and the
			// list does not already contain it, which relies on T_OP2P equality.
			if (intent.getAction().equals(ACTION_RECEIVER_IM_MESSAGE)) {// 接收自己消息
				T_OP2P imFromT_OP2P = (T_OP2P) intent.getSerializableExtra("AddIm");
				if (imFromT_OP2P != null && imFromT_OP2P.DocEntry.equals(mDocEntry)) {
					if (msgT_OP2P != null && !msgT_OP2P.contains(imFromT_OP2P)) {
						msgT_OP2P.add(imFromT_OP2P);
					}
					mChatAdapter.notifyDataSetChanged();
					mClvList.setSelection(mClvList.getCount()); // 只要不是当前用户的消息都不添加到
																// listview
				}
			} else if (intent.getAction().equals(ALL_MSG_RECEIVER)) {
				// Each broadcast adds exactly one to the header badge.
				msgCountNum++;
				mHeaderLayout.setMsgCount(msgCountNum);
			} else if (intent.getAction().equals(ACTION_OTHER_MSG)) {// 接收别人消息
			} else if (intent.getAction().equals(ACTION_IM_MESSAGE_NOREAD)) {// 重新连接上之后的消息
				// After a reconnect, page 1 with 10 unread messages is requested again, and
				// PUSH_MSG_READED announces this conversation with type 4 and the user sign, or
				// type 5 and the group entry.
				DbChatUtil.requestAPI(mApiHandler, mGroup, UserSign, 1, 10);
				Intent pushIntent = new Intent(PUSH_MSG_READED);
				if (mUser != null) {
					pushIntent.putExtra("groupType", 4);
					pushIntent.putExtra("groupCode", UserSign);
				} else {
					pushIntent.putExtra("groupType", 5);
					pushIntent.putExtra("groupCode", mGroup.DocEntry);
				}
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(pushIntent);
			} else if (intent.getAction().equals("chat.status.change")) {
				// -1 means the extra is missing; that case only prints a stack trace.
				int result = intent.getIntExtra("TYPE_CHANGE", -1);
				if (result != -1) {
					// 3 reloads the first 20 rows from the database, scrolls to the end and gives
					// the binder the possibly new list reference.
					if (result == 3) {
						if (msgT_OP2P != null && msgT_OP2P.size() > 0)
							msgT_OP2P.clear();
						FieldChatUtils.startPage = 0;
						FieldChatUtils.endPage = 20;
						msgT_OP2P = DbChatUtil.fstEntryChatActivity(mUser, mDocEntry, mGroup, msgT_OP2P, mEngine, false, FieldChatUtils.startPage, FieldChatUtils.endPage);
						mChatAdapter.updateListView(msgT_OP2P);
						mClvList.setSelection(mChatAdapter.getCount());
						if (mBinder != null)
							mBinder.setListViewDatas(msgT_OP2P, null);
					} else if (result == 2) {
						if (msgT_OP2P != null && msgT_OP2P.size() > 0)
							msgT_OP2P.clear();
						FieldChatUtils.startPage = 0;
						FieldChatUtils.endPage = 20;
						mChatAdapter.updateListView(msgT_OP2P);
					} else if (result == 1) {
						String disscussTitle = intent.getStringExtra("disscuss_title");
						if (disscussTitle != null && !"".equals(disscussTitle)) {
							mHeaderLayout.setDefaultTitle(disscussTitle, null);
							if (mGroupTitleMsgCount != -1) {// 群组
								mHeaderLayout.setDefaultTitle(disscussTitle, "(" + mGroupTitleMsgCount + ")");
							}
							mChatAdapter.updateListView(msgT_OP2P);
							T_OMSG t_omsgReplaceToName = CommonQuery.t_omsgQueryByGroupCode(intent.getIntExtra("GROUP_ENTRY", 0));
							if (mGroup != null)
								mGroup.Subject = disscussTitle;
							if (t_omsgReplaceToName != null) {
								T_OMSG t = new T_OMSG(t_omsgReplaceToName.GroupType, t_omsgReplaceToName.GroupCode, disscussTitle, t_omsgReplaceToName.Count, t_omsgReplaceToName.Text, t_omsgReplaceToName.Date, t_omsgReplaceToName.TransType, t_omsgReplaceToName.MediaName, t_omsgReplaceToName.UserSign, t_omsgReplaceToName.UserName, t_omsgReplaceToName.TopCount);
								t.IsDisturb = t_omsgReplaceToName.IsDisturb;
								DbfEngine.getInstance().replace(t);
							}
						}
					} else if (result == 5) {
						isEditTextFocused = true;
						FaceLinearlayout.showSearchView(mHeaderLayout, mContainer, mHeaderLayout, mFaceLinearlayout, mSearchView);
						doSomething();
					}
				} else {
					try {
						throw new Exception("Error Code 777");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	/**
	 * Non-empty text shows the send button and hides "more", and the reverse when empty;
	 * onSearchEditText_status mirrors this as 1 or 0.
	 */
	TextWatcher mTextWatcherListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() > 0) {// 有内容
				DbChatUtil.onSearchEditText_status = 1;
				gone(mSpdBtnMultiFunction);
				visibililty(mSpdBtnSendmsg);
			} else {
				DbChatUtil.onSearchEditText_status = 0;
				visibililty(mSpdBtnMultiFunction);
				gone(mSpdBtnSendmsg);
			}
		}

	};
	/**
	 * Page 0 is the blank view, so selecting it jumps straight to page 1.
	 */
	ViewPager.OnPageChangeListener mVpOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// 判断是否是第一屏或最后一屏
			if (position == 0) {
				mVpMultiFunction.setCurrentItem(position + 1);
			} else if (position == mImageDrawableIds.size() - 1) {
				mVpMultiFunction.setCurrentItem(position - 1);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * Only RESULT_OK is handled. Branches 2000 to 2004 queue or send content and then fall through
	 * to start the binder; 2005 fills the editor and returns early.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			List<Integer> mImageWidthAndHeight;// 存储宽高
			if (requestCode == 2000) { // 选择图片
				@SuppressWarnings("deprecation")
				ArrayList<String> arrayList = intent.getStringArrayListExtra("filelist");
				if (arrayList == null || arrayList.size() == 0)
					return;
				for (int i = 0; i < arrayList.size(); i++) {
					String locfile = arrayList.get(i);
					// A missing file stops the method; images already queued in earlier rounds
					// stay queued, but the binder start below is not reached.
					if (locfile == null || !new File(locfile).exists()) {
						Toast.makeText(this, R.string.chat_getfilefail, Toast.LENGTH_LONG).show();
						return;
					}
					// 将路径加入列表，设置handler发送通知
					String newPath = mCompany.userFilePath+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
					SetImage.transImage(locfile, newPath, 960, 80);
					mImageWidthAndHeight = UtilTool.getImageWH(newPath);
					final ImMsgbean msgBean = new ImMsgbean(Company.getInstance().userSign, Company.getInstance().userName, FileUtils.getFileName(newPath), newPath, mImageWidthAndHeight.get(0), mImageWidthAndHeight.get(1), ResUtils.String(R.string.common_pictrue), 1);
					// MsgType 4 addresses a user and 5 a group, matching the codes used when
					// marking messages read.
					if (mUser != null) {
						msgBean.MsgType = 4;
						msgBean.To = mUser.UserSign;
						msgBean.ToName = mUser.UserName;
					} else {
						msgBean.MsgType = 5;
						msgBean.To = mGroup.DocEntry;
						msgBean.ToName = mGroup.Subject;
					}
					// The image row is saved and shown before its upload runs, and it is not added
					// twice if already present.
					T_OP2P mT_op2P = MsgSaveDataBase.saveSingleToDbf(msgBean, getDocEntry());
					if (!msgT_OP2P.contains(mT_op2P))
						msgT_OP2P.add(mT_op2P);
					mChatAdapter.updateListView(msgT_OP2P);
					mBinder.addUpLoadEntity(msgBean);
				}

			} else if (requestCode == 2001) { // 拍摄图片
				// A captured photo gets a stamp with no index, since only one is returned.
				String newPath = mCompany.userFilePath+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
				SetImage.transImage(mTmpImgFile, newPath, 960, 80);
				ImMsgbean msgBean = new ImMsgbean();
				msgBean.MediaType = 1;// 图片类型
				msgBean.Msg = newPath;
				msgBean.Path = newPath;
				msgBean.FileName = FileUtils.getFileName(newPath);
				// The photo is queued only if the copy actually produced a file.
				if (new File(newPath).exists())
					mBinder.addUpLoadEntity(msgBean);
				Constants.isopenSystemDontDisConnectionSocket = false;
			} else if (requestCode == 2003) {// 文件
				@SuppressWarnings("deprecation")
				List<FileSelectBean> selectFiles = (List<FileSelectBean>) intent.getSerializableExtra("file_list");
				if (selectFiles != null && selectFiles.size() > 0) {
					for (FileSelectBean file : selectFiles) {
						ImMsgbean msgBean = new ImMsgbean();
						msgBean.MediaType = 4;// 文件类型
						msgBean.Msg = ResUtils.String(R.string.common_file);
						msgBean.Path = file.Path;
						// An empty name falls back to the file name taken from the path.
						if (!android.text.TextUtils.isEmpty(file.FileName)) {
							msgBean.FileName = file.FileName;
						} else {
							msgBean.FileName = FileUtils.getFileName(file.Path);
						}
						msgBean.Size = String.valueOf(file.FileSize);
						if (file.isLocal) {
							mBinder.addUpLoadEntity(msgBean);
						} else {
							mBinder.addUpLoadEntity(msgBean);
						}
					}
				}
			} else if (requestCode == 2004) {// 位置信息
				LocationInfo mLocation = (LocationInfo) intent.getSerializableExtra("LOCATION");
				if (mLocation != null) {
					// The location is sent at once with its path as "longitude,latitude", e.g.
					// 116.4 and 39.9 give "116.4,39.9".
					String path = mLocation.Longitude + "," + mLocation.Latitude;
					if (mUser != null) {
						mBinder.sendMsg(5, mLocation.Address, mUser, mGroup, msgBean, path, true, -1);
					} else if (mGroup != null) {
						mBinder.sendMsg(5, mLocation.Address, null, mGroup, msgBean, path, false, -1);
					}
				}
			} else if (requestCode == 2005) {// @消息草稿箱
				ArrayList<String> actList = intent.getStringArrayListExtra("atChatListStr");
				int i = 0;
				// The first name is added without an "@" prefix and later ones with it, each
				// followed by a space.
				for (String userName : actList) {
					CharSequence span;
					i++;
					if (i == 1) {
						span = ViewTool.createEmailTextPicture(userName, mContext, "", mEtTextDitorEditer);
					} else {
						span = ViewTool.createEmailTextPicture("@" + userName, mContext, "", mEtTextDitorEditer);
					}
					mEtTextDitorEditer.append(span);
					mEtTextDitorEditer.append(" ");
				}
				return;
			}
			// 如果绑定成功之后
			if (binded) {
				mBinder.setUploadBean(msgBean);
				mBinder.start();
			} else {
				Intent serverIntent = new Intent(this, SocketConnectionService.class);
				mContext.bindService(serverIntent, conn, Context.BIND_AUTO_CREATE);
				binded = true;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Returns the instance recorded in onCreate; if none is recorded, double-checked locking on
	 * the class creates one with new ChatActivity() and stores it.
	 */
	public static ChatActivity getINSTANCE() {
		if (INSTANCE != null) {
			return INSTANCE;
		}
		synchronized (ChatActivity.class) {
			if (INSTANCE == null) {
				INSTANCE = new ChatActivity();
			}
		}
		return INSTANCE;
	}

	/**
	 * 用于@人的草稿箱
	 */
	public EditText getEditText() {
		return mEtTextDitorEditer;
	}

	/**
	 * 用于储存上次选择的(T_OP2P)图片数据
	 */
	@SuppressWarnings("unused")
	private List<T_OP2P> tp2pLists;

	/**
	 * Created empty on the first call, and the same list is returned on every later call.
	 */
	public List<T_OP2P> getImageDatas() {
		if (tp2pLists == null) {
			tp2pLists = new ArrayList<T_OP2P>();
		}
		return tp2pLists;
	}

	/**
	 * When the keyboard is active, touching the message list hides the face panel and the function
	 * panel and then the keyboard; returning the hide result consumes the touch only when the
	 * keyboard was hidden.
	 */
	View.OnTouchListener mClvListOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean z = false;
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				if (mVFaceChoose.getVisibility() == View.VISIBLE) {
					mVFaceChoose.setVisibility(View.GONE);
				}
				if (mFlMultiFunctionContainer.getVisibility() == View.VISIBLE) {
					mFlMultiFunctionContainer.setVisibility(View.GONE);
				}
				z = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return z;
		}
	};

	/**
	 * Row count before a pull refresh, compared in mHandler case 1000.
	 */
	private int selectionSize;

	/**
	 * Message 1000 is queued on the main thread, so it runs after this method has loaded the older
	 * rows. The window moves forward by 10: start 0 and end 20 become start 20 and end 30, loading
	 * 10 rows from offset 20.
	 */
	PullRefreshLayout.OnRefreshListener mClvListOnRefreshListener = new PullRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			mHandler.sendEmptyMessageDelayed(1000, 0);
			FieldChatUtils.startPage = FieldChatUtils.endPage;
			FieldChatUtils.endPage += 10;
			selectionSize = msgT_OP2P.size();
			msgT_OP2P = DbChatUtil.fstEntryChatActivity(mUser, mDocEntry, mGroup, msgT_OP2P, mEngine, true, FieldChatUtils.startPage, 10);

		}
	};
}
