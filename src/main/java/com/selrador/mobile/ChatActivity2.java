/*
 * Runs one chat conversation, either with one user or with a discussion group, chosen by the
 * USER_SIGN extra. onCreate binds SocketConnectionService2, registers a local broadcast receiver
 * and calls findViewById. findViewById sets up the views, loads the newest page of rows from the
 * local T_OP2P table into msgT_OP2P and asks the server for unread messages through mApiHandler.
 * The msgT_OP2P list is shared by reference with MyAdapter and with the service binder, and the
 * receiver, the refresh handler and the API handler all change it in place. Outgoing text and
 * locations go straight to the binder. Photos, files and voice clips are queued as upload
 * entities, and their results come back to mHandler.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.admin.application.SpdApplication;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrador.mobile.adapter.EmojiViewPagerAdapter;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.bean.Attachment;
import com.selrador.mobile.bean.FileSelectBean;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.bean.LocationInfo;
import com.selrador.mobile.bean.others.DiscussionGroupTotal;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Constants;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.imageframe.ImageThuUtils;
import com.selrador.mobile.imageframe.ImgFileListActivity;
import com.selrador.mobile.imageframe.ViewPagerActivity;
import com.selrador.mobile.providers.downloads.ui.DownloadList;
import com.selrador.mobile.service.SocketConnectionService2;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.ResUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.spdmessage.utils.MessageExpressionUtil;
import com.selrador.mobile.activity.location.ShareLocationActivity;
import com.selrador.mobile.view.FaceLinearlayout;
import com.selrador.mobile.widget.PullToRefreshView;
import com.selrador.mobile.widget.PullToRefreshView.OnHeaderRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Chat screen activity; it also acts as the item-click listener for the plus-panel grid built in
 * initGridView.
 */
public class ChatActivity2 extends BaseActivity implements OnItemClickListener {
	/**
	 * Local broadcast actions: onCreate registers the first four together with
	 * "chat.status.change", and PUSH_MSG_READED is the action this class sends after refetching
	 * unread messages.
	 */
	public static final String ACTION_RECEIVER_IM_MESSAGE = "receiver-im-message";
	public static final String ACTION_OTHER_MSG = "receiver-other-message";
	public static final String ACTION_IM_MESSAGE_NOREAD = "im-reconnect-noread";
	public static final String ALL_MSG_RECEIVER = "all-msg-receiver";// 接收其他Activity消息个数的广播
	public static final String PUSH_MSG_READED = "push-message-readed";
	/**
	 * Message code that searchHandler handles by showing SearchT_OP2P in the result list.
	 */
	public static final int SEARCHMSG = 0;
	/**
	 * Views of the search overlay: container is what the slide animations move, etInput is the
	 * search box and alphaListView shows the hits.
	 */
	LinearLayout container;
	LinearLayout titleHeader;
	FaceLinearlayout include_down;
	EditText etInput;
	Button btnCancel;
	ListView alphaListView;

	/**
	 * Set to true in onResume and back to false in onDestroy; it is static, so it reflects the
	 * most recent instance.
	 */
	public static boolean isAlive = false;// 判断是否位于该Activity
	/**
	 * Message code that mHandler handles by redrawing the chat list.
	 */
	public static final int CHAT_SEND_MSG_SUCCESSED = 999;
	/**
	 * True while the search overlay is open (status change 5) and reset when search is cancelled;
	 * doSomething only acts while it is true.
	 */
	boolean isFocused = false;
	boolean isShowKeyboard = false;// 聊天输入状态
	boolean isGroupMsg;
	/**
	 * islongClickAt stops the "@" picker from opening while an avatar long-press inserts a
	 * mention. getView clears it once the input is empty again.
	 */
	boolean islongClickAt;// @+好友，长按头像时执行的是不是@+好友
	/**
	 * Once the "@" picker has opened, this stays true until the input is emptied, so further edits
	 * to a line starting with "@" do not open it again.
	 */
	boolean isTextWatcherFource = false;// EditText内容改变时执行内容again判断;
	/**
	 * Records that the service is bound, so onDestroy unbinds it and onActivityResult does not
	 * bind a second time.
	 */
	private boolean binded;
	/**
	 * Count shown in the msgCount badge: seeded from UtilTool in onCreate and incremented for each
	 * ALL_MSG_RECEIVER broadcast.
	 */
	public int msgCountNum = 0;
	AnimationDrawable mAnimationDrawable;
	/**
	 * Static reference to the latest created instance; it is set in onCreate and not cleared here.
	 */
	public static ChatActivity2 singleInstance;
	/**
	 * Posts the delayed search runnables from the search box watcher on the main thread.
	 */
	private Handler delayedHandler = new Handler();
	private Handler searchHandler = new SerachHandler();
	private Context mContext;
	MyAdapter mAdapter;
	MySearchAdapter mSearchAdapter;

	TextView mChatTitleName;
	SpdTextView mChatTitleCount;
	/**
	 * Group member count from the GROUPTOTAL response; it stays -1 until that response arrives,
	 * and a title change only shows the count when it is not -1.
	 */
	int mChatTitleNameTotal = -1;
	ImageView volume;
	ImageView ivImGroupHeader;
	LinearLayout ll_back, record_linear;
	Button mBtnMore, mBtnSend;
	Button mBtnRecord, mBtnSpeekTalk;
	FrameLayout multi_pad;
	EditText mEdit;
	View faceChoose;
	/**
	 * Set by mTextWatcherListener to 1 when the chat input has text and to 0 when it is empty.
	 */
	int onSearchEditText_status = 0;// 0:表示没有字；1:表示有字
	TextView msgCount;// 显示消息个数

	/**
	 * Request codes for startActivityForResult; onActivityResult branches on them, and onItemClick
	 * maps grid positions 0 to 3 onto ACT_PHOTO, ACT_PICK, SELECT_FILE and LOCATION.
	 */
	final int ACT_PICK = 3;
	final int ACT_PHOTO = 101;
	/**
	 * Each bubble content view gets the id BASE_ID + position, so the row at position 5 gets id
	 * 1005.
	 */
	final int BASE_ID = 1000;
	/**
	 * what-code that the one-second recording timer sends to mMediaHandle to count seconds.
	 */
	final int MEDIA_HANDLE_TAG = 102;
	final int SELECT_FILE = 103;
	final int LOCATION = 104;
	final int SELECT_O = 105;

	PullToRefreshView mPullToRefreshListView;
	ListView mListView;
	Intent mIntent;
	T_OUSI mUser;
	T_OMDG mGroup;
	LocationInfo mLocation;
	Company mCompany;
	String mDocEntry;
	DbfEngine mEngine;// 数据库操作初始化
	ImMsgbean msgBean;
	DisplayImageOptions options;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1 in getTimeStr, so Sunday, whose value is 1, reads index
	 * 0.
	 */
	String[] weekDays = SpdApplication.mContext.getResources().getStringArray(R.array.common_weeks);// 星期名称
	ChatActivity2 mChatActivity2;
	/**
	 * Paging fields copied from each unread-message response in mApiHandler.
	 */
	public int CurrentPage = 1;// 当前页数(通过接口返回获得下拉刷新使用)
	public int PageSize;// 当前页上限
	public int TotalPage;// 总页数(通过接口返回获得下拉刷新使用)

	/**
	 * Window of local history rows: startPage is the offset and endPage its end, so each pull-down
	 * moves it by 20.
	 */
	public int startPage = 0;
	public int endPage = 20;
	/** 聊天屏幕显示的集合 */
	ArrayList<T_OP2P> msgT_OP2P;
	/** 下拉加载的历史消息集合 */
	ArrayList<T_OP2P> SyncmsgT_OP2P;
	/** IM搜索信息集合 */
	List<T_OP2P> SearchT_OP2P;
	/**
	 * Files picked in the file chooser, kept from the last SELECT_FILE result.
	 */
	List<FileSelectBean> selectFiles;
	LayoutInflater mInflater;
	/**
	 * Voice row views keyed by message in LineNum order; two messages with equal LineNum count as
	 * the same key, so a later put replaces the earlier one.
	 */
	Map<T_OP2P, View> viewsVoice;
	/**
	 * timecnt counts whole recording seconds from the timer ticks. UserSign is the peer's sign
	 * from the intent, where 0 means a group.
	 */
	int timecnt, UserSign;
	Timer mTimer;
	/**
	 * Touch y positions at press and release of the record button; their difference decides
	 * whether a clip is sent.
	 */
	float newY, preY;
	MediaRecorder mMediaRecorder;
	MediaPlayer mPlayer;
	/**
	 * Path of the clip being recorded, named by the start time with an .amr extension under the
	 * user's file path.
	 */
	String mTmpVocFile;
	/**
	 * Camera output path passed as EXTRA_OUTPUT and read back in the ACT_PHOTO result.
	 */
	String mTmpImgFile;
	/**
	 * A fifth of the display size in pixels; setImage uses them as the longest side of an image
	 * bubble.
	 */
	int screenWidth, screenHeight;

	/**
	 * Null until onServiceConnected runs; the send and upload paths call it without a null check.
	 */
	private SocketConnectionService2.DownLoadBinder mBinder;

	/*---------表情分页---------*/
	ArrayList<AddNewFunctionAdapter> mAddNewFunctionAdapterLists;
	/**
	 * Set when a group avatar long-press inserts an "@" mention.
	 */
	boolean isActUser = false;
	/** 表情页数标志 */
	int current;
	/**
	 * One list of icon ids per plus-panel page; initGridView builds one GridView per entry.
	 */
	List<List<Integer>> drawableId;
	ArrayList<Integer> drawableIdLists;
	/**
	 * Pages for mViewPager: index 0 is a transparent placeholder, followed by one grid per
	 * drawableId entry.
	 */
	ArrayList<View> pageViews;
	ViewPager mViewPager;
	/*--------------*/

	private static enum KeyBoardType {
		/**
		 * Used by operateKeyboard: show toggles the soft keyboard and hide closes it for the given
		 * view's window.
		 */
		show, hide;
	}

	/**
	 * Sets up the activity in a fixed order: image loader options, the voice-view map, binding the
	 * service, the broadcast receiver, then views and data in findViewById. onServiceConnected
	 * runs later on the main thread, so by then it sees the adapter and list that findViewById
	 * creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		mIntent = getIntent();
		mContext = this;
		singleInstance = this;
		// When UtilTool has no image options yet, the header image loader is initialised; options
		// keeps the value that was returned.
		options = UtilTool.getImageloaderOptions();
		if (options == null) {
			UtilTool.initImageLoaderForHeader();
		}
		msgBean = new ImMsgbean();
		mChatActivity2 = new ChatActivity2();
		// 按LineNum排序的语音View集合
		viewsVoice = new TreeMap<T_OP2P, View>(new Comparator<T_OP2P>() {
			@Override
			public int compare(T_OP2P lhs, T_OP2P rhs) {
				if (lhs.LineNum > rhs.LineNum) {
					return 1;
				} else if (lhs.LineNum < rhs.LineNum) {
					return -1;
				} else {
					return 0;
				}
			}
		});
		// BIND_AUTO_CREATE starts the service when it is not running; the connection result
		// arrives in conn.
		Intent serverIntent = new Intent(this, SocketConnectionService2.class);
		mContext.bindService(serverIntent, conn, BIND_AUTO_CREATE);
		binded = true;

		DisplayMetrics dm = SpdApplication.mContext.getResources().getDisplayMetrics();
		/**通过手机的不同密度显示大小比例*/
		screenWidth = dm.widthPixels / 5;
		screenHeight = dm.heightPixels / 5;
		Log.i("klog", "density:" + dm.density + "<屏幕密度:ChatActivity2>");

		mCompany = Company.getInstance();
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(ACTION_RECEIVER_IM_MESSAGE);// 接收消息
		intentFilter.addAction(ACTION_OTHER_MSG);
		intentFilter.addAction(ACTION_IM_MESSAGE_NOREAD);
		intentFilter.addAction(ALL_MSG_RECEIVER);
		intentFilter.addAction("chat.status.change");
		// Registered on the local broadcast manager, so only broadcasts from inside the app reach
		// imEntityReceiver; onDestroy unregisters it.
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(imEntityReceiver, intentFilter);

		mCompany = Company.getInstance();
		mEngine = DbfEngine.getInstance();
		mTmpImgFile = Environment.getExternalStorageDirectory().getPath() + "/spd_image.jpg";
		findViewById();
		// Badge text caps at two digits: 98 shows "(98)", while 99 and above show "(99+)". A count
		// of 0 leaves the badge hidden.
		msgCountNum = UtilTool.t_OMSG_Count();
		if (msgCount.isEnabled()&&msgCountNum!=0) {
			msgCount.setVisibility(View.VISIBLE);
			if (msgCountNum < 99) {
				msgCount.setText("(" + msgCountNum + ")");
			} else {
				msgCount.setText("(99+)");
			}
		}
	}

	/**
	 * Looks up the views, builds the plus panel, then decides the chat type from USER_SIGN: 0
	 * means a group identified by GROUP_ENTRY, any other value is the sign of a single user. It
	 * then fills msgT_OP2P with the newest 20 local rows, attaches MyAdapter and requests unread
	 * messages from the server.
	 */
	private void findViewById() {
		drawableId = new ArrayList<List<Integer>>();
		mInflater = LayoutInflater.from(this);
		/** 搜索浮层 */
		searchView = findViewById(R.id.floatview);
		/** 头像 */
		ivImGroupHeader = (ImageView) findViewById(R.id.chat_option);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		msgCount = (TextView) findViewById(R.id.msgCount);
		msgCount.setVisibility(View.GONE);
		titleHeader = (LinearLayout) findViewById(R.id.title);
		mChatTitleName = (TextView) findViewById(R.id.chat_title_name);
		mChatTitleCount = (SpdTextView) findViewById(R.id.chat_title_count);
		mBtnMore = (Button) findViewById(R.id.chat_more);
		mBtnSend = (Button) findViewById(R.id.btn_send);
		mEdit = (EditText) findViewById(R.id.chat_edit);
		mBtnRecord = (Button) findViewById(R.id.chat_record);
		mBtnRecord.setOnTouchListener(mEditTouchListener);
		mBtnSpeekTalk = (Button) findViewById(R.id.btn_speektalk);
		multi_pad = (FrameLayout) findViewById(R.id.chat_pad_multi);
		mPullToRefreshListView = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
		mListView = (ListView) findViewById(R.id.chat_listview);
		etInput = (EditText) findViewById(R.id.et_input);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		alphaListView = (ListView) findViewById(R.id.alphaListView);
		container = (LinearLayout) findViewById(R.id.container);
		include_down = (FaceLinearlayout) findViewById(R.id.include_down);
		volume = (ImageView) findViewById(R.id.volume);
		record_linear = (LinearLayout) findViewById(R.id.record_linear);
		faceChoose = findViewById(R.id.ll_facechoose);
		mViewPager = (ViewPager) findViewById(R.id.bottom_viewPager);
		initGridView();
		// Starts on page 1 because page 0 is the blank placeholder from initGridView.
		mViewPager.setAdapter(new EmojiViewPagerAdapter(pageViews));
		mViewPager.setCurrentItem(1);// 开始显示哪一页，从0开始计数
		current = 0;
		clickListeners();// 按钮监听方法
		UserSign = mIntent.getIntExtra("USER_SIGN", 0);
		// Group branch: mDocEntry is the group's DocEntry as a string, and the member count
		// request answers in mApiHandler under GROUPTOTAL.
		if (UserSign == 0) {
			ivImGroupHeader.setImageResource(R.drawable.group_head);
			mGroup = new T_OMDG();
			isGroupMsg = mIntent.getBooleanExtra("isGroupMsg", false);
			mGroup.DocEntry = mIntent.getIntExtra("GROUP_ENTRY", 0);
			mGroup.Subject = mIntent.getStringExtra("GROUP_NAME");
			mDocEntry = String.valueOf(mGroup.DocEntry);
			HttpClient.HttpType(mApiHandler, GROUPTOTAL, ReqParam.discussionGroupTotals, mDocEntry);
		} else {// 说明是个人信息
			ivImGroupHeader.setImageResource(R.drawable.chatactivity_contacts);
			mUser = CommonQuery.queryUserByUserSign(UserSign);
			if (mUser != null) {
				mChatTitleName.setText(mUser.UserName);
				// The key for a one-to-one chat puts the smaller sign first, so signs 12 and 7
				// give "7_12" whichever side opens the chat; queryMsg and the receiver match rows
				// on this key.
				if (mCompany.userSign < mUser.UserSign) {
					mDocEntry = mCompany.userSign + "_" + mUser.UserSign;
				} else {
					mDocEntry = mUser.UserSign + "_" + mCompany.userSign;
				}
			} else {
				UtilTool.toastShow(mContext, ResUtils.String(R.string.error_code_200));
				finish();
			}
		}
		// Loads rows 0 to 19 of the newest history into msgT_OP2P before the adapter is created
		// with that same list object.
		queryMsg(startPage, endPage, false);
		if (mAdapter == null) {
			mAdapter = new MyAdapter(msgT_OP2P);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.updateListView(msgT_OP2P);
		}
		// Asks for the first page of up to 10 unread messages; the reply is appended to msgT_OP2P
		// in mApiHandler.
		requestAPI(UserSign, 1, 10);
		// A single player is reused for every voice clip; clickRecord resets it before each play.
		mPlayer = new MediaPlayer();
	}

	/**
	 * Wires the pull-down history loader, the title tap, search result taps, the search box, the
	 * plus-panel pager, the chat input and the list touch handling.
	 */
	private void clickListeners() {
		// Only pulling down from the header is enabled; the pull-up footer never loads more.
		mPullToRefreshListView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshListView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// queryMsg below runs at once on this thread, so SyncmsgT_OP2P is already filled
				// when the delayed message arrives about 100 ms later.
				mHandler.sendEmptyMessageDelayed(REFRESH, 100);
				// Moves the window one page back in history: (0,20) becomes (20,40), then (40,60).
				startPage = endPage;
				endPage += 20;
				queryMsg(startPage, endPage, true);
			}
		});
		/** 标题点击回到列表顶端 */
		mChatTitleName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListView != null) {
					mListView.smoothScrollToPosition(0);
				}
			}
		});
		// Tapping a search hit loads up to 40 rows around it and shows them through mAdapter.
		// Because mAdapter also backs the main list, both lists show this window until the cancel
		// button restores msgT_OP2P.
		alphaListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				T_OP2P oi = (T_OP2P) alphaListView.getItemAtPosition(position);
				if (oi != null) {
					ArrayList<T_OP2P> queryDbByIndex = queryDbByIndex(oi);
					operateKeyboard(KeyBoardType.hide, etInput);
					alphaListView.setAdapter(mAdapter);
					// queryDbByIndex returns rows newest first; reversing gives the oldest-first
					// order the chat list uses.
					Collections.reverse(queryDbByIndex);
					mAdapter.updateListView(queryDbByIndex);
					int indexOf = queryDbByIndex.indexOf(oi);
					alphaListView.setSelection(indexOf);
				} else {
					UtilTool.toastShow(mContext, ResUtils.String(R.string.error_code_3009));
				}
			}
		});
		/**
		 * 输入框监听，每次文字改变后延时1000毫秒执行查询
		 */
		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each change posts its own runnable and none is cancelled, so typing "a" then
				// "ab" runs one search for "a" and another for "ab", each a second after its
				// keystroke.
				final String search = s.toString();
				if (delayedHandler != null) {
					delayedHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							searchByEditText(search);
						}
					}, 1000);// 延迟1秒执行此线程
				}
			}
		});
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			// Pages 0 and size-1 of drawableId act as edges that bounce back. With the one icon
			// page built here, only page 0 does this: swiping to it sets current to -1 and jumps
			// back to page 1.
			public void onPageSelected(int arg0) {
				current = arg0 - 1;
				// 描述分页页数
				if (arg0 == drawableId.size() - 1 || arg0 == 0) {
					if (arg0 == 0) {
						mViewPager.setCurrentItem(arg0 + 1);// 第二屏
					} else {
						mViewPager.setCurrentItem(arg0 - 1);// 倒数第二屏
					}
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// The same touch listener is used for the record button; it tells the two apart by view
		// id.
		mEdit.setOnTouchListener(mEditTouchListener);
		mEdit.addTextChangedListener(mTextWatcherListener);
		/** 搜索取消按钮 */
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SearchT_OP2P != null && SearchT_OP2P.size() > 0) {
					SearchT_OP2P.clear();
				}
				isFocused = false;
				resetUI(v);
				mAdapter.updateListView(msgT_OP2P);
			}
		});
		/** 当点击消息列表时关闭表情和加号界面 */
		mListView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean consumed = false;
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					if (faceChoose.getVisibility() == View.VISIBLE) {
						faceChoose.setVisibility(View.GONE);
					}
					if (multi_pad.getVisibility() == View.VISIBLE) {
						multi_pad.setVisibility(View.GONE);
					}
					consumed = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				return consumed;
			}
		});
	}

	/**
	 * Asks the server for unread messages above the highest local LineNum. Type 5 with the group
	 * entry is used for groups and type 4 with the user's sign otherwise. The reply arrives in
	 * mApiHandler as GROUPAPI or IMAPI.
	 */
	public void requestAPI(int UserSign, int currentPage, int pageSize) {
		// 获取未读信息
		long MaxLineNum = CommonQuery.queryMax("LineNum");
		if (UserSign == 0) {// 群组消息
			if (mGroup != null && mApiHandler != null)
				HttpClient.HttpType(mApiHandler, GROUPAPI, ReqParam.imNotRead, String.valueOf(5),
						String.valueOf(mGroup.DocEntry), String.valueOf(MaxLineNum), String.valueOf(currentPage),
						String.valueOf(pageSize));
		} else {// 单位消息
			if (mApiHandler != null)
				HttpClient.HttpType(mApiHandler, IMAPI, ReqParam.imNotRead, String.valueOf(4), String.valueOf(UserSign),
						String.valueOf(MaxLineNum), String.valueOf(currentPage), String.valueOf(pageSize));
		}
	}

	/**
	 * The parameters shadow the fields of the same name. Rows come back newest first and are
	 * reversed to oldest first. isSyncMsg picks the target: false replaces msgT_OP2P with a new
	 * list, true fills SyncmsgT_OP2P for the REFRESH handler to prepend.
	 */
	private void queryMsg(int startPage, int endPage, boolean isSyncMsg) {
		String sql = null;
		if (mUser != null) {
			// In SQLite, "LIMIT a,b" means skip a rows, then return up to b rows, newest first. So
			// startPage is an offset and endPage - startPage is a row count. The first load (0,20)
			// returns the latest 20 rows. The first pull-down (20,40) skips 20 rows and returns up
			// to 20.
			sql = "SELECT * FROM T_OP2P where DocEntry = '" + mDocEntry + "'ORDER BY LINENUM DESC LIMIT " + startPage
					+ "," + (endPage - startPage);
		} else if (mGroup != null) {
			sql = "SELECT * FROM T_OP2P where DocEntry = '" + mGroup.DocEntry + "'ORDER BY LINENUM DESC LIMIT "
					+ startPage + "," + (endPage - startPage);
		}
		if (!isSyncMsg) {
			msgT_OP2P = (ArrayList<T_OP2P>) mEngine.query(T_OP2P.class, sql, null);
			if (msgT_OP2P != null && msgT_OP2P.size() > 0) {
				Collections.reverse(msgT_OP2P);
			}
		} else {
			SyncmsgT_OP2P = (ArrayList<T_OP2P>) mEngine.query(T_OP2P.class, sql, null);
			if (SyncmsgT_OP2P != null && SyncmsgT_OP2P.size() > 0) {
				Collections.reverse(SyncmsgT_OP2P);
			}
		}
	}

	/**
	 * 初始化GridView数据
	 */
	private void initGridView() {
		// Builds the plus panel: a transparent placeholder page, then one three-column grid for
		// each icon list in drawableId.
		pageViews = new ArrayList<View>();
		View nullView1 = new View(mContext);
		// 设置透明背景
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);
		mAddNewFunctionAdapterLists = new ArrayList<AddNewFunctionAdapter>();
		drawableIdLists = new ArrayList<Integer>();
		//此处定义界面
		drawableIdLists.add(R.drawable.message_add_photo);
		drawableIdLists.add(R.drawable.message_add_library);
		drawableIdLists.add(R.drawable.message_add_file);
		drawableIdLists.add(R.drawable.message_add_location);
		drawableId.add(drawableIdLists);
		for (int i = 0; i < drawableId.size(); ++i) {
			GridView mGridView = new GridView(mContext);
			AddNewFunctionAdapter adapter = new AddNewFunctionAdapter(mContext, drawableId.get(i));
			mGridView.setAdapter(adapter);
			mAddNewFunctionAdapterLists.add(adapter);
			// Grid taps go to this activity's onItemClick with the tapped position.
			mGridView.setOnItemClickListener(this);
			mGridView.setNumColumns(3);
			mGridView.setBackgroundColor(Color.TRANSPARENT);
			mGridView.setHorizontalSpacing(UtilTool.dip2px(mContext, 10));
			mGridView.setVerticalSpacing(1);
			mGridView.setColumnWidth(UtilTool.dip2px(mContext, 90));
			mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			mGridView.setCacheColorHint(0);
			mGridView.setPadding(5, 5, 5, 5);
			mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			mGridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			mGridView.setGravity(Gravity.CENTER);
			pageViews.add(mGridView);
		}
	}

	/**
	 * Marks the activity alive and undoes any search overlay state, restoring the title padding
	 * that showSearchView set negative.
	 */
	@Override
	protected void onResume() {
		isAlive = true;
		super.onResume();
		searchView.setVisibility(View.GONE);
		titleHeader.setPadding(0, 0, 0, 0);
		titleHeader.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts an AMR clip only when no recorder exists. The amplitude poll is posted first, but its
	 * first run comes 300 ms later when mMediaRecorder is already set, and the catch removes it
	 * before it can run against a null recorder. The timer's first tick comes at once, so a clip
	 * released after about 2.5 s has ticks at 0, 1 and 2, giving timecnt 3.
	 */
	@SuppressLint("SimpleDateFormat")
	void startRecord() {
		if (mMediaRecorder == null) {
			mMediaHandle.postDelayed(mMediaPollTask, POLL_INTERVAL);
			record_linear.setVisibility(View.VISIBLE);
			try {
				mMediaRecorder = new MediaRecorder();
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				mTmpVocFile = mCompany.userFilePath + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".amr";
				mMediaRecorder.setOutputFile(mTmpVocFile);
				/* 准备录制 */
				mMediaRecorder.prepare();
				mMediaRecorder.start();
				timecnt = 0;
				mTimer = new Timer();
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = MEDIA_HANDLE_TAG;
						mMediaHandle.sendMessage(msg);
					}
				}, 0, 1000);

			} catch (Exception e) {
				mMediaHandle.removeCallbacks(mMediaPollTask);
				if (mMediaRecorder != null) {
					mMediaRecorder.release();
					mMediaRecorder = null;
				}
				timecnt = 0;
				Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
				Log.i("klog", "<CharActivity>" + e.toString());
			}
		}
	}

	/**
	 * Stops the timer, recorder and amplitude poll. MediaRecorder.stop throws when nothing usable
	 * was recorded; resetting timecnt then makes the send check in the touch listener fail, which
	 * is why stopRecord runs before that check.
	 */
	void stopRecord() {
		record_linear.setVisibility(View.GONE);
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mMediaRecorder != null) {
			try {
				mMediaRecorder.stop();
			} catch (RuntimeException e) {
				timecnt = 0;
			}
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
		mMediaHandle.removeCallbacks(mMediaPollTask);
	}

	/**
	 * The reply comes to mApiHandler under IMREAD, which has no case of its own and falls into the
	 * default branch.
	 */
	public void messageMarkImRead(int imType, int sourceID) {// imType
																	// 4.单位消息
																	// 5.群组消息
																	// sourceID
																	// 来源
		HttpClient.HttpType(mApiHandler, IMREAD, ReqParam.mark_im, String.valueOf(imType), String.valueOf(sourceID));
	}

	/**
	 * Delay in milliseconds between amplitude polls while recording.
	 */
	private static final int POLL_INTERVAL = 300;
	/**
	 * Handles messages from the service binder and from this class. 1, 2 and 4 are upload results
	 * that carry the uploaded path in obj and the original bean under "onPostMsgbean". REFRESH
	 * prepends older history, and PLAY_AGAIN_VOICE and CHAT_SEND_MSG_SUCCESSED redraw the list.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// These binder and service flags are set only for the upload results (1, 2 and 4),
			// not for the refresh and replay messages.
			if (msg.what == 1 || msg.what == 2 || msg.what == 4) {
				mBinder.isFinishCommit = true;
				SocketConnectionService2.progress = 100;
				SocketConnectionService2.cancelled = true;
			}
			// Empty messages carry a null obj, so this cast works for every code; only the upload
			// branches read it.
			String filePathUrl = (String) msg.obj;
			switch (msg.what) {
			case CHAT_SEND_MSG_SUCCESSED:
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				break;
			case 1:// 图片
				if (filePathUrl != null) {
					ImMsgbean msgBean = (ImMsgbean) msg.getData().get("onPostMsgbean");
					// findViewById sets at most one of mUser and mGroup, so at most one of these
					// two sends runs.
					if (mUser != null) {
						mBinder.sendMsg(1, msgBean.Msg, mUser, mGroup, msgBean, filePathUrl, true, -1);
					}
					if (mGroup != null) {
						mBinder.sendMsg(1, msgBean.Msg, mUser, mGroup, msgBean, filePathUrl, false, -1);
					}
				} else {
					UtilTool.toastShow(ChatActivity2.this.mContext, ResUtils.String(R.string.error_code_1001));
				}
				// The next queued upload starts whether or not this one returned a path, so one
				// failure does not stall the queue.
				mBinder.nextUpload();
				break;
			case 2:// 语音
				if (filePathUrl != null) {
					// Duration label built from timecnt as it is when the result arrives; 3
					// seconds gives 3 followed by a double quote.
					String timeStr = timecnt + "\"";
					ImMsgbean msgBean = (ImMsgbean) msg.getData().get("onPostMsgbean");
					if (mUser != null) {
						mBinder.sendMsg(2, timeStr, mUser, mGroup, msgBean, filePathUrl, true, -1);
					} else if (mGroup != null) {
						mBinder.sendMsg(2, timeStr, null, mGroup, msgBean, filePathUrl, false, -1);
					}
				} else {
					UtilTool.toastShow(ChatActivity2.this.mContext, ResUtils.String(R.string.error_code_1001));
				}
				// 上传完后查找数据库看是否有需要上传的记录
				mBinder.nextUpload();
				break;
			case 4:// 文件
				if (filePathUrl != null) {
					ImMsgbean msgBean = (ImMsgbean) msg.getData().get("onPostMsgbean");
					if (mUser != null) {
						mBinder.sendMsg(4, msgBean.Msg, mUser, mGroup, msgBean, filePathUrl, true, -1);
					} else if (mGroup != null) {
						mBinder.sendMsg(4, msgBean.Msg, null, mGroup, msgBean, filePathUrl, false, -1);
					}
				} else {
					UtilTool.toastShow(ChatActivity2.this.mContext, ResUtils.String(R.string.error_code_3001));
				}
				// 上传完后查找数据库看是否有需要上传的记录
				mBinder.nextUpload();
				break;
			// Prepends the page loaded by queryMsg. For example, a list holding LineNum 21 to 40
			// and a page holding 1 to 20 become 1 to 40. An empty page turns pull-to-refresh off,
			// since no older rows remain.
			case REFRESH:// 下拉加载历史消息
				if (mAdapter != null) {
					if (SyncmsgT_OP2P != null && SyncmsgT_OP2P.size() > 0) {
					// Skips the merge when every loaded row is already shown, so repeated pulls do
					// not duplicate rows.
					if (!msgT_OP2P.containsAll(SyncmsgT_OP2P)) {
						msgT_OP2P.addAll(0, SyncmsgT_OP2P);
						SyncmsgT_OP2P.clear();
					    }
					} else {
						mPullToRefreshListView.setEnablePullTorefresh(false);
					}
					mAdapter.updateListView(msgT_OP2P);
				}
				mPullToRefreshListView.onHeaderRefreshComplete();
				break;
			case PLAY_AGAIN_VOICE:// 重播语音
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * what-codes: IMAPI, GROUPAPI and GROUPTOTAL name the HttpClient requests whose replies
	 * mApiHandler handles; IMREAD is the mark-read request, and PLAY_AGAIN_VOICE and REFRESH go to
	 * mHandler.
	 */
	public static final int IMAPI = 400;
	public static final int GROUPAPI = 500;
	public static final int GROUPTOTAL = 600;
	public static final int IMREAD = 41;
	public static final int PLAY_AGAIN_VOICE = 700;
	public static final int REFRESH = 1000;
	/**
	 * Receives HttpClient replies. The unread branches store each message locally and append it to
	 * msgT_OP2P, then mark the conversation read and scroll to the bottom. The mark-read request
	 * and the scroll run even when the reply is null or empty.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mApiHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case IMAPI:
				HttpParse.ChatImNOReadResult imNoReadResult = (HttpParse.ChatImNOReadResult) msg.obj;
				if (imNoReadResult != null) {
					List<ImMsgbean> apiMsg = imNoReadResult.getResult();
					CurrentPage = imNoReadResult.CurrentPage;
					PageSize = imNoReadResult.PageSize;
					TotalPage = imNoReadResult.TotalPage;
					if (apiMsg == null || apiMsg.size() == 0) {// 直接跳过
					} else {// 正常将其保存到数据库中
						// The reply list is reversed in place, so rows are saved and appended in
						// the opposite order from the response.
						Collections.reverse(apiMsg);
						for (ImMsgbean msgbean : apiMsg) {
							T_OP2P oi = SocketConnectionService2.saveSingleToDbf(msgbean, true, -1);
							if (msgT_OP2P != null) {
								msgT_OP2P.add(oi);
							} else {
								msgT_OP2P = new ArrayList<T_OP2P>();
								msgT_OP2P.add(oi);
							}
						}
					}
				}
				if (mAdapter != null) {
					mAdapter.updateListView(msgT_OP2P);
				}
				if (mUser != null) {
					messageMarkImRead(4, mUser.UserSign);
				}
				mListView.setSelection(mListView.getCount());
				break;
			case GROUPAPI:
				HttpParse.ChatImNOReadResult groupNoReadResult = (HttpParse.ChatImNOReadResult) msg.obj;
				if (groupNoReadResult != null) {
					List<ImMsgbean> apiGroup = groupNoReadResult.getResult();
					CurrentPage = groupNoReadResult.CurrentPage;
					PageSize = groupNoReadResult.PageSize;
					TotalPage = groupNoReadResult.TotalPage;
					if (apiGroup == null || apiGroup.size() == 0) {// 直接跳过
					} else {// 正常将其保存到数据库中
						Collections.reverse(apiGroup);
						for (ImMsgbean g : apiGroup) {
							// Group messages are saved under the group's DocEntry; one-to-one
							// messages use -1 together with the true flag.
							T_OP2P oi = SocketConnectionService2.saveSingleToDbf(g, false, mGroup.DocEntry);
							if (msgT_OP2P != null) {
								msgT_OP2P.add(oi);
							} else {
								msgT_OP2P = new ArrayList<T_OP2P>();
								msgT_OP2P.add(oi);
							}
						}
					}
				}
				if (mAdapter != null) {
					mAdapter.updateListView(msgT_OP2P);
				}
				if (mGroup != null) {
					messageMarkImRead(5, mGroup.DocEntry);
				}
				mListView.setSelection(mListView.getCount());
				break;
			// Shows the group subject in both branches and, when a count comes back, the member
			// total in brackets; a total of 8 shows "(8)".
			case GROUPTOTAL:
				List<DiscussionGroupTotal> totalItems = (List<DiscussionGroupTotal>) msg.obj;
				if (totalItems != null && totalItems.size() > 0) {
					mChatTitleName.setText(mGroup.Subject);
					mChatTitleNameTotal = totalItems.get(0).getTotal();
					if (mChatTitleCount.getVisibility() == View.GONE) {
						mChatTitleCount.setVisibility(View.VISIBLE);
					}
					mChatTitleCount.setText('(' + String.valueOf(mChatTitleNameTotal) + ')');
				} else {
					mChatTitleName.setText(mGroup.Subject);
				}
				break;
			// Covers IMREAD and any other code: a toast appears unless arg1 is 200.
			default:
				if (msg.arg1 != 200) {
					UtilTool.toastShow(mContext, ResUtils.String(R.string.common_unread_msg_error));
				}
				break;
			}
		}
	};

	/**
	 * Maps the polled level to one of seven meter images by truncating to an int: 3.7 becomes 3
	 * and shows amp2, and 12 or more shows amp7.
	 */
	private void updateDisplay(double signalEMA) {
		switch ((int) signalEMA) {
		case 0:
		case 1:
			volume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volume.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			volume.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			volume.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			volume.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			volume.setImageResource(R.drawable.amp6);
			break;
		default:
			volume.setImageResource(R.drawable.amp7);
			break;
		}
	}

	/**
	 * getMaxAmplitude gives the peak since the previous call, divided by 2700: a peak of 16200
	 * gives 6.0 and amp4. The task re-posts itself every POLL_INTERVAL until stopRecord or the
	 * start failure path removes it.
	 */
	private Runnable mMediaPollTask = new Runnable() {
		public void run() {
			double amp = (float) (mMediaRecorder.getMaxAmplitude() / 2700.0);
			updateDisplay(amp);
			mMediaHandle.postDelayed(mMediaPollTask, POLL_INTERVAL);
		}
	};
	/**
	 * Counts one second per timer tick on the main thread. The callback returns false, so the
	 * Handler's own handleMessage also runs. This handler also runs mMediaPollTask.
	 */
	@SuppressLint("HandlerLeak")
	Handler mMediaHandle = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == MEDIA_HANDLE_TAG) {
				timecnt++;
			}
			return false;
		}
	});

	/**
	 * Builds the time header for a row and returns null when the previous row's CreateDate shares
	 * the same first 16 characters (down to the minute), which hides the header. Otherwise it
	 * returns "HH:mm" for today, the yesterday label plus time, a weekday plus time for the last
	 * week, and characters 5 to 16 (month, day and time) for anything older. position -1 (the
	 * first row) skips the comparison.
	 */
	@SuppressLint("SimpleDateFormat")
	String getTimeStr(int position, String timestr, List<T_OP2P> msgLists) {
		if (position >= 0) {
			T_OP2P oi = msgLists.get(position);
			String oldtime = oi.CreateDate;
			if (timestr.substring(0, 16).equals(oldtime.substring(0, 16))) {
				return null;
			}
		}
		if (timestr.length() > 11) {
			String time = timestr.substring(11, 16);
			Calendar cale = Calendar.getInstance();
			DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			String string = dateFormat.format(cale.getTime());
			if (timestr.substring(0, 10).equals(string.substring(0, 10))) {
				return time;
			}
			// After this, cale is exactly one day back; the next step takes it six more days back,
			// and the string comparison works because both sides use the same zero-padded pattern.
			cale.add(Calendar.DATE, -1);
			string = dateFormat.format(cale.getTime());
			if (timestr.substring(0, 10).equals(string.substring(0, 10))) {
				return mContext.getString(R.string.chat_yesterday) + " " + time;
			}

			cale.add(Calendar.DATE, -6);
			string = dateFormat.format(cale.getTime());
			if (timestr.compareTo(string) > 0) {
				String w;
				try {
					Date curtime = dateFormat.parse(timestr);
					cale.setTime(curtime);
					int i = cale.get(Calendar.DAY_OF_WEEK) - 1;
					w = weekDays[i];
					return w + " " + time;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			timestr = timestr.substring(5, 16);
		}
		return timestr;
	}

	private ImageLoadingListener animateFirstListener = new UtilTool.AnimateFirstDisplayListener();

	/*-----------------------下拉隐藏界面-----------------------*/
	View searchView;

	/**
	 * Slides the whole container up by the height of the given view over 300 ms. When it ends, it
	 * collapses the title with a negative top padding, hides the input bar and reveals the search
	 * overlay. The status-5 broadcast passes titleHeader.
	 */
	public void showSearchView(View view) {
		Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -view.getHeight());
		translateAnimation.setDuration(300);
		container.startAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Animation anim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
				container.setAnimation(anim);
				titleHeader.setVisibility(View.GONE);
				titleHeader.setPadding(0, -titleHeader.getHeight(), 0, 0);
				include_down.setVisibility(View.GONE);
				include_down.setPadding(0, 0, 0, -faceChoose.getBottom());
				searchView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Reverses showSearchView: the paddings and visibility are restored first, then the container
	 * slides from minus the title height back to 0.
	 */
	private void resetUI(View view) {
		operateKeyboard(KeyBoardType.hide, view);
		searchView.setVisibility(View.GONE);
		titleHeader.setPadding(0, 0, 0, 0);
		titleHeader.setVisibility(View.VISIBLE);
		include_down.setPadding(0, 0, 0, 0);
		include_down.setVisibility(View.VISIBLE);
		Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -titleHeader.getHeight(), Animation.ABSOLUTE, 0);
		translateAnimation.setDuration(300);
		container.startAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Animation anim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
				container.setAnimation(anim);
			}
		});
	}

	/*----------------------------------------------*/
	private ServiceConnection conn = new ServiceConnection() {
		// Runs on the main thread and hands the binder the handler, adapter, list view and the
		// current msgT_OP2P object. Groups pass their numeric DocEntry parsed from mDocEntry;
		// one-to-one keys such as "7_12" are not numbers, so those pass -1.
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBinder = (SocketConnectionService2.DownLoadBinder) service;
			if (mBinder != null) {
				if (UserSign == 0) {
					mBinder.setChatActivityHandler(mHandler, mAdapter, mListView, msgT_OP2P, null, mChatActivity2,
							UserSign, Integer.valueOf(mDocEntry), mUser, mGroup);
				} else {
					mBinder.setChatActivityHandler(mHandler, mAdapter, mListView, msgT_OP2P, null, mChatActivity2,
							UserSign, -1, mUser, mGroup);
				}
			} else {
				UtilTool.toastShow(mContext, ResUtils.String(R.string.error_code_999));
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	/**
	 * SHOW_FORCED keeps the keyboard up until explicitly hidden; isShowKeyboard records this for
	 * closeKeyboard.
	 */
	void openKeyboard() {
		isShowKeyboard = true;
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Does nothing unless openKeyboard or an input touch set isShowKeyboard, so a keyboard raised
	 * another way stays open.
	 */
	void closeKeyboard() {
		if (isShowKeyboard) {
			isShowKeyboard = false;
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
		}
	}

	/**
	 * Shared by the chat input and the record button. Returning false lets the input still take
	 * focus and place its cursor, and lets the button keep its normal touch handling.
	 */
	OnTouchListener mEditTouchListener = new OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.getId() == R.id.chat_edit) {
				int pos = mListView.getCount();
				mListView.smoothScrollToPosition(pos);
				multi_pad.setVisibility(View.GONE);
				mBtnRecord.setVisibility(View.GONE);
				if (mEdit.length() == 0) {
					mBtnMore.setVisibility(View.VISIBLE);
					mBtnSend.setVisibility(View.GONE);
				}
				isShowKeyboard = true;
			} else if (v.getId() == R.id.chat_record) {
				// Press starts recording and remembers where the finger went down.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mBtnRecord.setText(R.string.chat_up_to_speak);
					mBtnRecord.setTextColor(Color.RED);
					preY = event.getY();
					startRecord();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mBtnRecord.setText(R.string.chat_press_to_speak);
					mBtnRecord.setTextColor(Color.BLACK);
					stopRecord();
					newY = event.getY();
					// A clip is sent only if the finger moved up less than 50 px and at least one
					// tick was counted: pressing at y 400 and releasing at y 320 (80 px up)
					// discards it. timecnt is an int, so the test means one or more.
					if ((preY - newY < 50) && (timecnt > 0.5)) {
						ImMsgbean msgBean = new ImMsgbean();
						msgBean.MediaType = 2;
						msgBean.FileName = mTmpVocFile;
						msgBean.Path = mTmpVocFile;
						// Size carries the clip length in whole seconds as a string.
						msgBean.Size = String.valueOf(timecnt);
						// Queues the clip for upload; the upload result returns to mHandler as
						// what 2.
						SocketConnectionService2.addUpLoadEntity(msgBean);
						mBinder.sendRecord(msgBean.FileName);
					}
				}
			}
			return false;
		}
	};

	/**
	 * onTextChanged opens the "@" member picker when the input starts with "@", and
	 * afterTextChanged switches between the more and send buttons by whether text exists.
	 */
	TextWatcher mTextWatcherListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!islongClickAt) {
				if (s.length() <= 0) {
					isTextWatcherFource = false;
				}
				// Opens GeneralActivity in multi-choice mode for SELECT_O; the chosen names are
				// inserted in onActivityResult.
				if (!isTextWatcherFource && String.valueOf(s).startsWith("@")) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(SelectSendScopeActivity05Return.class.getSimpleName(), null);
					bundle.putInt("id", 2);
					bundle.putInt("resultCode", RESULT_OK);
					String option = "multi_choice";
					bundle.putString("option", option);
					UtilTool.startActivityForResult(ChatActivity2.this, GeneralActivity.class, bundle, SELECT_O);
					isTextWatcherFource = true;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() > 0) {
				onSearchEditText_status = 1;
				mBtnMore.setVisibility(View.GONE);
				mBtnSend.setVisibility(View.VISIBLE);
			} else {
				onSearchEditText_status = 0;
				mBtnMore.setVisibility(View.VISIBLE);
				mBtnSend.setVisibility(View.GONE);
			}
		}
	};

	// 聊天消息列表适配器
	public class MyAdapter extends SpdBaseAdapter {
		/**
		 * Held by reference: after updateListView(msgT_OP2P), edits that the receiver and handlers
		 * make to msgT_OP2P appear here once notifyDataSetChanged runs.
		 */
		List<T_OP2P> msgLists;
		public AnimationDrawable mAnim;// 发送中加载动画
		/**
		 * Built views keyed by position; the recycled view passed to getView is ignored, and the
		 * map is cleared on each notifyDataSetChanged.
		 */
		public Map<Integer, View> cacheView = new HashMap<Integer, View>();// 缓存View集合

		MyAdapter(List<T_OP2P> msgLists) {
			this.msgLists = msgLists;
		}

		public void setList(List<T_OP2P> msgLists) {
			this.msgLists = msgLists;
		}

		/**
		 * A null list becomes an empty one, so getCount and getItem never see null.
		 */
		public void updateListView(List<T_OP2P> list) {// 刷新数据后更改原来data
			if (list == null) {
				msgLists = new ArrayList<T_OP2P>();
			} else {
				msgLists = list;
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return msgLists.size();
		}

		@Override
		public Object getItem(int position) {
			return msgLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a fresh row for each position not in cacheView. Rows whose UserSign equals the
		 * company user's sign go on the right with send-state markers; the others go on the left
		 * with sender name, avatar actions and the unread-voice dot. Rows with Hint 1 show only
		 * the centred hint text.
		 */
		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View view, ViewGroup parent) {
			final T_OP2P oi = msgLists.get(position);

			boolean isSendMessage = false;
			// Clearing the input also ends the avatar-mention mode, checked on each row build.
			if (mEdit.getText().length() <= 0) {
				islongClickAt = false;
			}
			if (oi.UserSign == mCompany.userSign) {
				isSendMessage = true;
			}
			View view1 = cacheView.get(position);// 从缓存集合中获取对应View对象
			if (view1 == null) {// 缓存中没有这个View，则创建View对象
				final ViewHolder viewHolder = new ViewHolder();
				view1 = mInflater.inflate(R.layout.chat_item, null);
				viewHolder.sendTime = (TextView) view1.findViewById(R.id.chat_sendtime);
				viewHolder.left_layout = (RelativeLayout) view1.findViewById(R.id.chat_left_layout);
				viewHolder.left_icon = (ImageView) view1.findViewById(R.id.chat_left_icon);
				viewHolder.left_content = (TextView) view1.findViewById(R.id.chat_left_content);
				viewHolder.LeftName = (TextView) view1.findViewById(R.id.LeftName);
				viewHolder.chat_left_remark = (TextView) view1.findViewById(R.id.chat_left_remark);
				viewHolder.right_layout = (LinearLayout) view1.findViewById(R.id.right_layout);
				viewHolder.right_icon = (ImageView) view1.findViewById(R.id.chat_right_icon);
				viewHolder.right_content = (TextView) view1.findViewById(R.id.chat_right_content);
				viewHolder.chat_right_noread_msg = (ImageView) view1.findViewById(R.id.chat_right_noread_msg);
				viewHolder.chat_loading = (ImageView) view1.findViewById(R.id.chat_loading);
				viewHolder.chat_right_remark = (TextView) view1.findViewById(R.id.chat_right_remark);
				viewHolder.iv_msgnoread = (ImageView) view1.findViewById(R.id.iv_msgnoread);
				viewHolder.chat_loading.setVisibility(View.GONE);
				viewHolder.chat_right_remark.setVisibility(View.GONE);
				viewHolder.chat_left_remark.setVisibility(View.GONE);
				// 消息发送失败状态
				if (oi.MessageSuccessed == 2) {
					viewHolder.chat_right_noread_msg.setVisibility(View.VISIBLE);
				} else {
					viewHolder.chat_right_noread_msg.setVisibility(View.GONE);
				}
				String str = null;
				// A SendDate shorter than 11 characters is shown as it is; longer ones go through
				// getTimeStr against the previous row.
				if (oi.SendDate != null) {
					if (oi.SendDate.length() >= 11) {
						str = getTimeStr(position - 1, oi.SendDate, msgLists);
					} else {
						str = oi.SendDate;
					}
				}
				if (str == null) {
					viewHolder.sendTime.setVisibility(View.GONE);
				} else {
					viewHolder.sendTime.setText(str);
					viewHolder.sendTime.setVisibility(View.VISIBLE);
				}
				ViewTool.setText(viewHolder.sendTime, oi.SendDate);
				if (isSendMessage) {// 右侧
					viewHolder.left_layout.setVisibility(View.GONE);
					viewHolder.right_layout.setVisibility(View.VISIBLE);
					// The image loader is a static field of TabBarActivity; it is created and
					// initialised here when still null.
					if (TabBarActivity.mImageLoader != null) {
						TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(mCompany.userSign),
								viewHolder.right_icon, options, animateFirstListener);
					} else {
						TabBarActivity.mImageLoader = ImageLoader.getInstance();
						TabBarActivity.mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
						TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(mCompany.userSign),
								viewHolder.right_icon, options, animateFirstListener);
					}
					viewHolder.right_icon.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putInt("userSign", mCompany.userSign);
							UtilTool.startActivity(ChatActivity2.this, PersonalInformationDetailsActivity.class,
									bundle);
						}
					});
					viewHolder.right_content.setCompoundDrawables(null, null, null, null);
					// MediaType picks the renderer: 0 text with emoji spans, 1 image, 2 voice, 4
					// file, 5 location. Other values leave the content view as inflated.
					if (oi.MediaType == 0) {// 文本消息
						try {
							SpannableString spannableString = MessageExpressionUtil.getEmojiSpan(mContext, oi.Msg);
							viewHolder.right_content.setText(spannableString);
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
					} else if (oi.MediaType == 1) {// 图片消息
						setImage(viewHolder.right_content, oi);
					} else if (oi.MediaType == 2) {// 音频消息
						setVoiceShow(viewHolder.right_content, viewHolder.chat_right_remark, oi);
					} else if (oi.MediaType == 4) {// 文件消息
						setImageSpan(viewHolder.right_content, FileUtils.getCategoryFromPath(oi.FileName), oi);
					} else if (oi.MediaType == 5) {// 位置消息
						Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.location_logo);
						setImageSpan(viewHolder.right_content, bitMap, oi.Msg);
					}
					// 发送状态判断
					if (oi.IsRead == 0) {
						if (HttpClient.isNetworkConnected(mContext) && oi.MessageSuccessed == 0) {
							mAnim = (AnimationDrawable) viewHolder.chat_loading.getDrawable();
							viewHolder.chat_loading.setVisibility(View.VISIBLE);
							oi.startTimer(oi, viewHolder.chat_loading, viewHolder.chat_right_noread_msg);
							mAnim.start();
						} else {
							oi.MessageSuccessed = 2;
							viewHolder.chat_right_noread_msg.setVisibility(View.VISIBLE);
						}
					}
					viewHolder.right_content.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (oi.MediaType == 1) {// 图片
								clickPicTure(oi);
							} else if (oi.MediaType == 2) {// 语音
								clickRecord(oi, viewHolder.right_content);
							} else if (oi.MediaType == 4) {// 文件
								clickFile(oi);
							} else if (oi.MediaType == 5) {// 位置
								clickLocation(oi);
							}
						}
					});
					viewHolder.right_content.setId(BASE_ID + position);
					// 发送失败的消息点击后重发
					viewHolder.chat_right_noread_msg.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (mUser == null) {
								mBinder.sendMsg(oi.MediaType, oi.Msg, null, mGroup, null, oi.Path, false, position);
							} else {
								mBinder.sendMsg(oi.MediaType, oi.Msg, mUser, mGroup, null, oi.Path, true, position);
							}
							if (HttpClient.isNetworkConnected(mContext)) {
								mAnim = (AnimationDrawable) viewHolder.chat_loading.getDrawable();
								viewHolder.chat_loading.setVisibility(View.VISIBLE);
								oi.startTimer(oi, viewHolder.chat_loading, viewHolder.chat_right_noread_msg);
								mAnim.start();
							} else {
								UtilTool.toastShow(mContext, ResUtils.String(R.string.net_nofind));
								oi.MessageSuccessed = 2;
								viewHolder.chat_right_noread_msg.setVisibility(View.VISIBLE);
							}

						}
					});
				} else {// 左侧
					// Received voice clips show the unread dot until clickRecord sets IsReadVoice
					// to 1 and stores it.
					if (oi.MediaType == 2 && oi.IsReadVoice == 0) {
						viewHolder.iv_msgnoread.setVisibility(View.VISIBLE);
					} else {
						viewHolder.iv_msgnoread.setVisibility(View.GONE);
					}
					// Sender names appear only when the intent set isGroupMsg.
					if (isGroupMsg) {
						viewHolder.LeftName.setVisibility(View.VISIBLE);
						viewHolder.LeftName.setText(oi.UserName);
					} else {
						viewHolder.LeftName.setVisibility(View.GONE);
					}
					viewHolder.right_layout.setVisibility(View.GONE);
					viewHolder.left_layout.setVisibility(View.VISIBLE);
					// In groups the avatar belongs to each row's sender; in a one-to-one chat
					// every left row is the peer, so the activity's UserSign is used.
					if (mGroup != null) {
						TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(oi.UserSign),
								viewHolder.left_icon, options, animateFirstListener);
					} else if (mUser != null) {
						if (TabBarActivity.mImageLoader != null) {
							TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(UserSign),
									viewHolder.left_icon, options, animateFirstListener);
						} else {
							TabBarActivity.mImageLoader = ImageLoader.getInstance();
							TabBarActivity.mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
							TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(UserSign),
									viewHolder.left_icon, options, animateFirstListener);
						}
					}
					viewHolder.left_content.setCompoundDrawables(null, null, null, null);
					viewHolder.left_icon.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putInt("userSign", oi.UserSign);
							UtilTool.startActivity(ChatActivity2.this, PersonalInformationDetailsActivity.class,
									bundle);
						}
					});
					// In groups a long-press inserts an "@name" chip and sets islongClickAt so the
					// watcher does not open the picker. It also removes the list's touch listener,
					// so from then on taps on the list no longer close the keyboard or panels.
					if (mGroup != null) {
						viewHolder.left_icon.setOnLongClickListener(new OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								islongClickAt = true;
								CharSequence span = ViewTool.createEmailTextPicture("@" + oi.UserName, mContext, "",
										mEdit);
								mEdit.append(span);
								mEdit.append(" ");
								mEdit.requestFocus();
								mListView.setOnTouchListener(null);
								openKeyboard();
								isActUser = true;
								return true;
							}
						});
					} else {
						// In one-to-one chats the long-press inserts the name chip without "@" and
						// leaves focus and the keyboard as they are.
						viewHolder.left_icon.setOnLongClickListener(new OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								CharSequence span = ViewTool.createEmailTextPicture(oi.UserName, mContext, "", mEdit);
								mEdit.append(span);
								mEdit.append(" ");
								return true;
							}
						});
					}
					if (oi.MediaType == 0) {// 文本
						try {
							SpannableString spannableString = MessageExpressionUtil.getEmojiSpan(mContext, oi.Msg);
							viewHolder.left_content.setText(spannableString);
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
					} else if (oi.MediaType == 1) {// 图片
						setImage(viewHolder.left_content, oi);
					} else if (oi.MediaType == 2) {// 语音
						setVoiceShow(viewHolder.left_content, viewHolder.chat_left_remark, oi);
					} else if (oi.MediaType == 4) {// 文件
						setImageSpan(viewHolder.left_content, FileUtils.getCategoryFromPath(oi.FileName), oi);
					} else if (oi.MediaType == 5) {// 位置
						Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.location_logo);
						setImageSpan(viewHolder.left_content, bitMap, oi.Msg);
					}
					viewHolder.left_content.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (oi.MediaType == 1) {// 图片
								clickPicTure(oi);
							} else if (oi.MediaType == 2) {// 语音
								if (viewHolder.iv_msgnoread.getVisibility() == View.VISIBLE) {
									viewHolder.iv_msgnoread.setVisibility(View.GONE);
								}
								clickRecord(oi, viewHolder.left_content);
							} else if (oi.MediaType == 4) {// 文件
								clickFile(oi);
							} else if (oi.MediaType == 5) {// 位置
								clickLocation(oi);
							}
						}
					});
					viewHolder.left_content.setId(BASE_ID + position);
				}// end 左右消息显示
				// Hint rows reuse the time header for their text and hide both bubbles.
				if (oi.Hint == 1) {
					// 对拥有提示性的消息，只做中间显示
					viewHolder.sendTime.setText(oi.HintText);
					viewHolder.right_layout.setVisibility(View.GONE);
					viewHolder.left_layout.setVisibility(View.GONE);
				}
				// Long-press copies the bubble's visible text; image and voice bubbles hold only
				// placeholder spaces or file names. Returning false leaves the long-press
				// unconsumed.
				viewHolder.left_content.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(viewHolder.left_content.getText().toString().trim());
						UtilTool.toastShow(mContext, ResUtils.String(R.string.common_copy));
						return false;
					}
				});
				viewHolder.right_content.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(viewHolder.right_content.getText().toString().trim());
						UtilTool.toastShow(mContext, ResUtils.String(R.string.common_copy));
						return false;
					}
				});
				cacheView.put(position, view1);// 存入缓存集合
			}
			return view1;
		}

		/**
		 * Clearing the cache first makes getView rebuild every row, so status, time headers and
		 * spans reflect the current data.
		 */
		@Override
		public void notifyDataSetChanged() {
			cacheView.clear();
			super.notifyDataSetChanged();
		}

		private class ViewHolder {
			TextView sendTime, left_content, right_content, LeftName;
			ImageView left_icon, right_icon, chat_right_noread_msg, chat_loading,iv_msgnoread;
			RelativeLayout left_layout;
			LinearLayout right_layout;
			TextView chat_left_remark, chat_right_remark;
		}
	}

	/**
	 * Result list adapter for message search; it recycles rows through the view's tag, and a null
	 * list counts as zero rows.
	 */
	public class MySearchAdapter extends SpdBaseAdapter {
		List<T_OP2P> msgSearchLists;

		public MySearchAdapter(List<T_OP2P> list) {
			msgSearchLists = list;
		}

		@Override
		public int getCount() {
			return msgSearchLists == null ? 0 : msgSearchLists.size();
		}

		@Override
		public Object getItem(int position) {
			return msgSearchLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void updateListView(List<T_OP2P> list) {
			if (list == null) {
				msgSearchLists = new ArrayList<T_OP2P>();
			} else {
				msgSearchLists = list;
			}
			notifyDataSetChanged();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			T_OP2P oi = msgSearchLists.get(position);
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = mInflater.inflate(R.layout.activity_chat_item_search, null);
				viewHolder.imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
				viewHolder.msgName = (SpdTextView) view.findViewById(R.id.msgName);
				viewHolder.timeText = (SpdTextView) view.findViewById(R.id.timeText);
				viewHolder.userNameAndContentText = (SpdTextView) view.findViewById(R.id.userNameAndContentText);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			if (TabBarActivity.mImageLoader != null) {
				TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(oi.UserSign), viewHolder.imageViewIcon,
						options, animateFirstListener);
			} else {
				TabBarActivity.mImageLoader = ImageLoader.getInstance();
				TabBarActivity.mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
				TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(oi.UserSign), viewHolder.imageViewIcon,
						options, animateFirstListener);
			}
			viewHolder.msgName.setText(oi.UserName);
			viewHolder.timeText.setText(oi.CreateDate);
			viewHolder.userNameAndContentText.setText(oi.Msg);
			return view;
		}

		private class ViewHolder {
			ImageView imageViewIcon;
			SpdTextView msgName;
			SpdTextView timeText;
			SpdTextView userNameAndContentText;
		}

	}

	/**
	 * Toggles playback. If any clip is playing it stops, otherwise it plays this row's file. The
	 * animated wave is read from whichever side setVoiceShow put it on: left for received clips,
	 * right for own ones. A completed play resets the icon to frame 2. Any failure is only logged,
	 * so the row stays as it was.
	 */
	public void clickRecord(T_OP2P oi, View v) {
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
			mAnimationDrawable.stop();
		} else {
			try {
				mPlayer.reset();
				FileInputStream file = new FileInputStream(oi.FileName);
				mPlayer.setDataSource(file.getFD());
				mPlayer.prepare();
				mPlayer.start();
				file.close();
				Drawable[] drawables = ((TextView) v).getCompoundDrawables();
				if (drawables[0] != null) {
					mAnimationDrawable = (AnimationDrawable) drawables[0];
				} else {
					mAnimationDrawable = (AnimationDrawable) drawables[2];
				}

				mAnimationDrawable.start();
				// Marks the clip heard and stores it, which keeps the unread dot hidden after the
				// list is rebuilt.
				oi.IsReadVoice = 1;
				mEngine.replace(oi);
			} catch (Exception e1) {
				Log.i("klog", e1.toString());
			}
		}
		// The completion listener is replaced on every tap and redraws the wave on the view of the
		// last tapped row.
		mPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mAnimationDrawable.stop();
				if (oi.UserSign == mCompany.userSign) {
					AnimationDrawable ab = (AnimationDrawable) getResources().getDrawable(R.drawable.sound_wave_right);
					if (ab != null) {
						ab.setBounds(0, 0, ab.getIntrinsicWidth(), ab.getIntrinsicWidth());
						if (!ab.isRunning()) {
							ab.selectDrawable(2);
						}
					}
					((TextView) v).setCompoundDrawables(null, null, ab, null);
					((TextView) v).setCompoundDrawablePadding(10);
				} else {
					AnimationDrawable ab = (AnimationDrawable) getResources().getDrawable(R.drawable.sound_wave_left);
					if (ab != null) {
						ab.setBounds(0, 0, ab.getIntrinsicWidth(), ab.getIntrinsicWidth());
						if (!ab.isRunning()) {
							ab.selectDrawable(2);
						}
					}
					((TextView) v).setCompoundDrawables(ab, null, null, null);
					((TextView) v).setCompoundDrawablePadding(10);
				}
			}
		});
		
	}

	/**
	 * A file already under external storage's Download folder opens the download list; otherwise
	 * its size is taken from Remark (which must be numeric when set) and the file viewer opens
	 * with its download URL.
	 */
	public void clickFile(T_OP2P oi) {
		if (new File(Environment.getExternalStorageDirectory().getPath() + "/Download/" + oi.Path).exists()) {
			Intent intent = new Intent();
			intent.setClass(this, DownloadList.class);
			startActivity(intent);
		} else {
			Attachment attment = new Attachment();
			if (oi.Remark != null && !"".equals(oi.Remark)) {
				attment.FileSize = Integer.valueOf(oi.Remark);
			}
			attment.Remark = oi.FileName;
			attment.Content = oi.Path;
			StartUtils.GoLookupFilesActivity(mContext, FileUtils.getDownLoadUrl(attment.Content), attment.Remark, attment.FileSize);
		}

	}

	/**
	 * Collects every image row of msgT_OP2P in order, strips each "-s" from the path when one
	 * appears after the first character, and uses local storage paths directly and server URLs for
	 * the rest. The viewer opens at the tapped image: images at rows 2, 5 and 9 with row 5 tapped
	 * give index 1. A row not in msgT_OP2P gives -1.
	 */
	public void clickPicTure(T_OP2P oi) {
		ArrayList<String> imagPathList = new ArrayList<String>();
		List<T_OP2P> tp2pLists = new ArrayList<T_OP2P>();
		if (msgT_OP2P != null && msgT_OP2P.size() > 0) {
			for (T_OP2P t : msgT_OP2P) {
				if (t.MediaType == 1) {
					tp2pLists.add(t);
					String filename = t.Path;
					if (filename.indexOf("-s") > 0) {
						filename = filename.replace("-s", "");
					}
					if (filename.startsWith("/storage/") || filename.startsWith("/data/data")) {
						imagPathList.add(filename);
					} else {
						// 表示不是本地，从服务器下载后转
						String urlPath = FileUtils.getDownLoadUrl(filename);
						imagPathList.add(urlPath);
					}
				}
			}
		}
		// 获取当前OI行代表的图片在图片列表中的位置，返回其索引值
		int index = tp2pLists.indexOf(oi);
		Intent intent = new Intent(this, ViewPagerActivity.class);
		intent.putStringArrayListExtra("listPicName", imagPathList);
		intent.putExtra("currentItem", index);
		startActivity(intent);
	}

	/**
	 * Path holds "longitude,latitude", the order onActivityResult writes for LOCATION, so index 0
	 * is the longitude.
	 */
	public void clickLocation(T_OP2P oi) {
		if (!TextUtils.isEmpty(oi.Path) && oi.Path.contains(",")) {
			String[] lnt_lat = oi.Path.split(",");

			UtilTool.showLocByLngLat(mContext, Double.valueOf(lnt_lat[0]), Double.valueOf(lnt_lat[1]), 0, oi.Msg);

		}
	}

	/**
	 * Scales the icon to 25 dp square and recycles the original, so callers must not reuse the
	 * bitmap they passed. The icon goes on a single space, followed by the file name taken from
	 * FileName or else Path.
	 */
	public void setImageSpan(TextView textView, Bitmap bmp, T_OP2P oi) {
		if (bmp != null) {
			Bitmap newbmp = Bitmap.createScaledBitmap(bmp, UtilTool.dip2px(mContext, 25),
					UtilTool.dip2px(mContext, 25), false);
			bmp.recycle();
			SpannableStringBuilder picStr = new SpannableStringBuilder();
			picStr.append(" ");
			ImageSpan is = new ImageSpan(this, newbmp);
			picStr.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (oi.FileName != null && !oi.FileName.equals("")) {
				textView.setText(picStr.append(" ").append(FileUtils.getFileName(oi.FileName)));
			} else {
				textView.setText(picStr.append(" ").append(FileUtils.getFileName(oi.Path)));
			}
		} else {
			textView.setText("");
		}
	}

	/**
	 * Same icon layout with a plain label; getView passes the message text of location rows.
	 */
	public void setImageSpan(TextView textView, Bitmap bmp, String name) {
		if (bmp != null) {
			Bitmap newbmp = Bitmap.createScaledBitmap(bmp, UtilTool.dip2px(mContext, 25),
					UtilTool.dip2px(mContext, 25), false);
			bmp.recycle();
			SpannableStringBuilder picStr = new SpannableStringBuilder();
			picStr.append(" ");
			ImageSpan is = new ImageSpan(this, newbmp);
			picStr.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (name != null && !name.equals("")) {
				textView.setText(picStr.append(" ").append(name));
			} else {
				textView.setText(picStr.append(" ").append(""));
			}
		} else {
			textView.setText("");
		}
	}

	/**
	 * When the clip file is missing locally, it downloads it to the user's file path, stores the
	 * new FileName and persists the row; a PrivateCloud value of 1 builds the URL from the bare
	 * file name. Remark holds the seconds and must be numeric. The bubble gets one space per
	 * second up to 16: Remark 5 gives 5 spaces and Remark 40 gives 16.
	 */
	void setVoiceShow(TextView text, TextView remark, T_OP2P oi) {
		if (TextUtils.isEmpty(oi.FileName) || !new File(oi.FileName).exists()) {
			String pathfile = mCompany.userFilePath + FileUtils.getFileName(oi.Path);
			String fieldName = oi.Path;
			if (Company.getInstance().PrivateCloud == 1) {// 私有云
				fieldName = FileUtils.getFileName(fieldName);
			}
			String urlPath = FileUtils.getDownLoadUrl(fieldName);
			HttpClient.download(pathfile, urlPath);
			oi.FileName = pathfile;
			mEngine.replace(oi);
		}
		remark.setVisibility(View.VISIBLE);
		remark.setText(oi.Remark + "''");
		String space = " ";
		text.setText("");
		int remarks = Integer.valueOf(oi.Remark);
		for (int i = 0; i < remarks; i++) {
			text.append(space);
			if (i == 15)
				break;
		}
		// Own clips get the right-hand wave and received clips the left-hand one, each showing
		// frame 2 while idle; clickRecord relies on this placement to find the drawable.
		if (oi.UserSign == mCompany.userSign) {
			AnimationDrawable ab = (AnimationDrawable) getResources().getDrawable(R.drawable.sound_wave_right);
			if (ab != null) {
				ab.setBounds(0, 0, ab.getIntrinsicWidth(), ab.getIntrinsicWidth());
				if (!ab.isRunning()) {
					ab.selectDrawable(2);
				}
			}
			text.setCompoundDrawables(null, null, ab, null);
		} else {
			AnimationDrawable ab = (AnimationDrawable) getResources().getDrawable(R.drawable.sound_wave_left);
			if (ab != null) {
				ab.setBounds(0, 0, ab.getIntrinsicWidth(), ab.getIntrinsicWidth());
				if (!ab.isRunning()) {
					ab.selectDrawable(2);
				}
			}
			text.setCompoundDrawables(ab, null, null, null);
		}
		text.setCompoundDrawablePadding(10);
	}

	/**
	 * Tries the local file, then a downloaded thumbnail saved under the user's file path, then Msg
	 * as a path, then the imgbg placeholder. A successful download is stored as FileName so later
	 * builds load it locally.
	 */
	@SuppressLint("SimpleDateFormat")
	void setImage(TextView text, T_OP2P oi) {
		text.getTag();
		File file = new File(oi.FileName);
		Bitmap bmp = null;
		if (file.exists()) {
			bmp = SetImage.decodeFile(oi.FileName);
		}
		// A FileName that ends with a slash leaves an empty name, so a timestamp name is used
		// instead.
		String fileName = oi.FileName.substring(oi.FileName.lastIndexOf("/") + 1, oi.FileName.length());
		if (com.selrador.mobile.utils.TextUtils.isEmpty(fileName)) {
			fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
		}
		if (bmp == null) {
			String pathfile = mCompany.userFilePath + fileName;
			String thu = ImageThuUtils.picThuUrl(oi.Path, oi.ImageWidth, oi.ImageHeight, 3);
			HttpClient.download(pathfile, thu);
			bmp = SetImage.decodeFile(pathfile);
			if (bmp == null) {
				bmp = SetImage.decodeFile(oi.Msg);
				if (bmp == null) {
					bmp = BitmapFactory.decodeResource(getResources(), R.drawable.imgbg);
				}
			} else {
				oi.FileName = pathfile;
				mEngine.replace(oi);
			}
		}
		if (bmp != null) {
			int w, h;
			int bw = bmp.getWidth();
			int bh = bmp.getHeight();
			// Landscape or square images take the full bubble width: with screenWidth 216, an 800
			// x 600 bitmap gives 216 x 162. Portrait images take the height: with screenHeight
			// 384, a 600 x 800 bitmap gives 288 x 384.
			if (bw >= bh) {
				w = screenWidth;
				h = bh * w / bw;
			} else {
				h = screenHeight;
				w = bw * h / bh;
			}
			Bitmap newbmp = Bitmap.createScaledBitmap(bmp, w, h, false);
			bmp.recycle();
			SpannableStringBuilder picStr = new SpannableStringBuilder();
			picStr.append(" ");
			ImageSpan is = new ImageSpan(this, newbmp);
			picStr.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(picStr);
		} else {
			text.setText("");
		}
	}

	/**
	 * Only RESULT_OK results are handled. Picks, photos and files are queued as upload entities,
	 * and locations are sent at once. Afterwards the binder gets the msgBean field, which is not
	 * the local beans created in the branches, and start() runs. SELECT_O and a missing picked
	 * file return early and skip that step.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		if (resultCode == RESULT_OK) {
			if (requestCode == ACT_PICK) {
				ArrayList<String> arrayList = intent.getStringArrayListExtra("filelist");
				if (arrayList == null || arrayList.size() == 0) {
					return;
				}
				for (int i = 0; i < arrayList.size(); i++) {
					String locfile = arrayList.get(i);
					Log.i("klog", "locfile: " + locfile + "获取到的图片");
					if (locfile != null && new File(locfile).exists()) {
						// The index is appended to the timestamp so several pictures converted
						// within the same second get different names.
						String newPath = mCompany.userFilePath
								+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
						SetImage.transImage(locfile, newPath, 960, 80);
						ImMsgbean msgBean = new ImMsgbean();
						List<Integer> mImageWidthAndHeight = UtilTool.getImageWH(newPath);
						msgBean.Width = mImageWidthAndHeight.get(0);
						msgBean.Height = mImageWidthAndHeight.get(1);
						msgBean.MediaType = 1;
						msgBean.Msg = "[" + ResUtils.String(R.string.common_pictrue) + "]";
						msgBean.Path = newPath;
						msgBean.FileName = FileUtils.getFileName(newPath);
						SocketConnectionService2.addUpLoadEntity(msgBean);
					} else {
						// A missing file stops the loop; pictures before it are already queued,
						// but start() below is not reached.
						Toast.makeText(this, R.string.chat_getfilefail, Toast.LENGTH_LONG).show();
						return;
					}
				}
			} else if (requestCode == ACT_PHOTO) {
				if (mBinder != null) {
					String newPath = mCompany.userFilePath
							+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
					// Reads the image the camera wrote to mTmpImgFile and queues it only when the
					// converted copy exists; the Constants flag set before launching the camera is
					// cleared here.
					SetImage.transImage(mTmpImgFile, newPath, 960, 80);
					ImMsgbean msgBean = new ImMsgbean();
					msgBean.MediaType = 1;
					msgBean.Msg = "[" + ResUtils.String(R.string.common_pictrue) + "]";
					msgBean.Path = newPath;
					msgBean.FileName = FileUtils.getFileName(newPath);
					File fn = new File(newPath);
					if (fn.exists()) {
						SocketConnectionService2.addUpLoadEntity(msgBean);
					}
					Constants.isopenSystemDontDisConnectionSocket=false;
				}
			} else if (requestCode == SELECT_FILE) {
				selectFiles = (List<FileSelectBean>) intent.getSerializableExtra("file_list");
				if (selectFiles != null && selectFiles.size() > 0) {
					for (FileSelectBean file : selectFiles) {
						ImMsgbean msgBean = new ImMsgbean();
						msgBean.MediaType = 4;
						msgBean.Msg = "[" + ResUtils.String(R.string.common_file) + "]";
						msgBean.Path = file.Path;
						if (!android.text.TextUtils.isEmpty(file.FileName)) {
							msgBean.FileName = file.FileName;
						} else
							msgBean.FileName = FileUtils.getFileName(file.Path);
						msgBean.Size = String.valueOf(file.FileSize);
						// Local and remote files are queued the same way.
						if (file.isLocal) {
							SocketConnectionService2.addUpLoadEntity(msgBean);
						} else {
							SocketConnectionService2.addUpLoadEntity(msgBean);
						}
					}
				}
			} else if (requestCode == LOCATION) {
				mLocation = (LocationInfo) intent.getSerializableExtra("LOCATION");
				if (mLocation != null) {
					// Written as "longitude,latitude", the format clickLocation splits.
					String path = mLocation.Longitude + "," + mLocation.Latitude;
					if (mUser != null) {
						mBinder.sendMsg(5, mLocation.Address, mUser, mGroup, msgBean, path, true, -1);
					} else if (mGroup != null) {
						mBinder.sendMsg(5, mLocation.Address, null, mGroup, msgBean, path, false, -1);
					}
				}
			} else if (requestCode == SELECT_O) {
				// The first name is added without "@" because the "@" that opened the picker is
				// already in the input; later names get their own "@".
				actList = intent.getStringArrayListExtra("atChatListStr");
				int i = 0;
				for (String userName : actList) {
					CharSequence span;
					if (++i == 1) {
						span = ViewTool.createEmailTextPicture(userName, mContext, "", mEdit);
					}else{
						span = ViewTool.createEmailTextPicture("@" + userName, mContext, "", mEdit);
					}
					mEdit.append(span);
					mEdit.append(" ");
				}
				return;
			}
			// When bound, the binder gets the bean and starts; when not, the service is bound
			// instead and nothing is started in this call.
			if (binded) {
				if (mBinder != null && msgBean != null) {
					mBinder.setChatActivityMsgBean(msgBean);
					mBinder.start();
				}
			} else {
				Intent serverIntent = new Intent(this, SocketConnectionService2.class);
				mContext.bindService(serverIntent, conn, BIND_AUTO_CREATE);
				binded = true;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Stops any playing clip when the screen is left; the player itself is kept for onResume.
	 */
	@Override
	public void onPause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		super.onPause();
	}

	ArrayList<String> actList;

	/**
	 * Unregisters the receiver, unbinds the service and empties msgT_OP2P, the same list object
	 * the adapter and binder hold.
	 */
	@Override
	protected void onDestroy() {
		Log.i(getClass().getName(), "===>广播解除");
		LocalBroadcastManager.getInstance(this).unregisterReceiver(imEntityReceiver);
		if (binded) {
			unbindService(conn);
		}
		msgT_OP2P.clear();
		isAlive = false;
		msgCountNum = 0;
		super.onDestroy();
	}

	/**
	 * Handles new messages for this chat, the count of messages from other chats, a reconnect that
	 * needs an unread refresh, and chat status changes.
	 */
	private BroadcastReceiver imEntityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ACTION_RECEIVER_IM_MESSAGE)) {
				T_OP2P imFromT_OP2P = (T_OP2P) intent.getSerializableExtra("AddIm");
				// Only rows whose DocEntry equals this chat's key are shown, and one already in
				// the list is not added twice.
				if (imFromT_OP2P != null && imFromT_OP2P.DocEntry.equals(mDocEntry)) {
					if (msgT_OP2P != null && !msgT_OP2P.contains(imFromT_OP2P)) {
						msgT_OP2P.add(imFromT_OP2P);
					}
					mAdapter.notifyDataSetChanged();
					mListView.setSelection(mListView.getCount());
				}
			} else if (intent.getAction().equals(ALL_MSG_RECEIVER)) {
				// Messages from other chats only raise the badge count; the same two-digit cap as
				// in onCreate applies.
				msgCountNum += 1;
				if (msgCount.isEnabled()) {
					msgCount.setVisibility(View.VISIBLE);
					if (msgCountNum < 99) {
						msgCount.setText("(" + msgCountNum + ")");
					} else {
						msgCount.setText("(99+)");
					}
				}
			} else if (intent.getAction().equals(ACTION_IM_MESSAGE_NOREAD)) {
				// After a reconnect the unread list is refetched and PUSH_MSG_READED is sent with
				// type 4 and the user's sign, or type 5 and the group entry.
				requestAPI(UserSign, 1, 10);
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
				// TYPE_CHANGE 3 reloads from the first page, 2 only clears, 1 renames the
				// discussion, and 5 opens search; a missing value prints a stack trace.
				int result = intent.getIntExtra("TYPE_CHANGE", -1);
				if (result != -1) {
					if (result == 3) {
						if (msgT_OP2P != null && msgT_OP2P.size() > 0) {
							msgT_OP2P.clear();
						}
						/** 重置分页，从头读取消息 */
						startPage = 0;
						endPage = 20;
						queryMsg(startPage, endPage, false);
						mAdapter.updateListView(msgT_OP2P);
						mListView.setSelection(mAdapter.getCount());
						if (mBinder != null) {
							mBinder.setmsgT_OP2P(msgT_OP2P);
						}
					} else if (result == 2) {
						if (msgT_OP2P != null && msgT_OP2P.size() > 0) {
							msgT_OP2P.clear();
						}
						startPage = 0;
						endPage = 20;
						mAdapter.updateListView(msgT_OP2P);
					} else if (result == 1) {// 讨论组标题变更
						String disscussTitle = intent.getStringExtra("disscuss_title");
						if (disscussTitle != null && !"".equals(disscussTitle)) {
							mChatTitleName.setText(disscussTitle);
							if (mChatTitleNameTotal != -1) {
								if (mChatTitleCount.getVisibility() == View.GONE) {
									mChatTitleCount.setVisibility(View.VISIBLE);
								}
								mChatTitleCount.setText('(' + String.valueOf(mChatTitleNameTotal) + ')');
							}
							mAdapter.updateListView(msgT_OP2P);
							// The summary row for the group is rebuilt with the new title, keeping
							// its other fields; IsDisturb is copied separately because the
							// constructor does not take it.
							T_OMSG t_omsgReplaceToName = CommonQuery
									.t_omsgQueryByGroupCode(intent.getIntExtra("GROUP_ENTRY", 0));
							if (mGroup != null) {
								mGroup.Subject = disscussTitle;
							}
							if (t_omsgReplaceToName != null) {
								T_OMSG t = new T_OMSG(t_omsgReplaceToName.GroupType, t_omsgReplaceToName.GroupCode,
										disscussTitle, t_omsgReplaceToName.Count, t_omsgReplaceToName.Text,
										t_omsgReplaceToName.Date, t_omsgReplaceToName.TransType,
										t_omsgReplaceToName.MediaName, t_omsgReplaceToName.UserSign,
										t_omsgReplaceToName.UserName, t_omsgReplaceToName.TopCount);
								t.IsDisturb = t_omsgReplaceToName.IsDisturb;
								DbfEngine.getInstance().replace(t);
							}
						}
					} else if (result == 5) {// 打开搜索
						isFocused = true;
						showSearchView(titleHeader);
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
	 * Runs only while isFocused: focuses the search box, creates the search adapter on first use,
	 * clears the box and raises the keyboard.
	 */
	private void doSomething() {
		if (isFocused) {
			etInput.setFocusable(true);
			etInput.setFocusableInTouchMode(true);
			etInput.requestFocus();
			if (mSearchAdapter == null) {
				mSearchAdapter = new MySearchAdapter(null);
				alphaListView.setAdapter(mSearchAdapter);
			} else {
				mAdapter.notifyDataSetChanged();
			}
			etInput.setText("");
			operateKeyboard(KeyBoardType.show, container);
		}
	}

	/**
	 * show uses toggleSoftInput, which flips the keyboard's current state; hide uses the given
	 * view's window token. The editor-action listener is installed again on every call.
	 */
	private void operateKeyboard(KeyBoardType type, View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
		if (type == KeyBoardType.show) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		setKeyboardDoneListener();
	}

	/**
	 * The listener returns false, so the search box's editor actions keep their default handling.
	 */
	private void setKeyboardDoneListener() {
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return false;
			}
		});
	}

	/**
	 * An empty query clears the result list; otherwise the hits go through searchHandler to be
	 * shown.
	 */
	private void searchByEditText(String search) {
		if (search != null && !"".equals(search)) {
			SearchT_OP2P = queryDbBySearchText(search);
			searchHandler.sendEmptyMessage(SEARCHMSG);
		} else {
			alphaListView.setAdapter(null);
		}
	}

	/**
	 * Quotes are doubled so the text stays inside the SQL literal. LIKE with % on both sides
	 * matches the text anywhere in MSG, and % or _ typed by the user also act as wildcards.
	 */
	private ArrayList<T_OP2P> queryDbBySearchText(String searchMsg) {
		// 转义单引号，避免搜索内容破坏SQL语句
		String keyword = searchMsg.replace("'", "''");
		String sql = null;
		if (mUser != null) {
			sql = "SELECT * FROM T_OP2P where DocEntry = '" + mDocEntry + "'AND MSG LIKE '%" + keyword + "%'";
		} else if (mGroup != null) {
			sql = "SELECT * FROM T_OP2P where DocEntry = '" + mGroup.DocEntry + "'AND MSG LIKE '%" + keyword + "%'";
		}
		return (ArrayList<T_OP2P>) mEngine.query(T_OP2P.class, sql, null);
	}

	/** 查询搜索结果所在位置前后各20条消息 */
	private ArrayList<T_OP2P> queryDbByIndex(T_OP2P oi) {
		// Gathers up to 20 rows at or after the hit and up to 20 before it, newest first. For a
		// hit at LineNum 50 the first query gives 50 to 69, reversed to 69 to 50, and the second
		// gives 49 to 30, so the result runs 69 down to 30.
		String sql1 = null;
		String sql2 = null;
		if (mUser != null) {
			sql1 = "SELECT * FROM T_OP2P where LineNum >= '" + oi.LineNum + "' and docEntry = '" + oi.DocEntry
					+ "' order by lineNum asc limit 0,20";
			sql2 = "select * from t_op2p where lineNum < '" + oi.LineNum + "' and docEntry = '" + oi.DocEntry
					+ "' order by lineNum desc limit 0,20";
		} else if (mGroup != null) {
			sql1 = "SELECT * FROM T_OP2P where LineNum >= '" + oi.LineNum + "' and docEntry = '" + mGroup.DocEntry
					+ "' order by lineNum asc limit 0,20";
			sql2 = "SELECT * FROM T_OP2P where LineNum < '" + oi.LineNum + "' and docEntry = '" + mGroup.DocEntry
					+ "' order by lineNum desc limit 0,20";
		}
		ArrayList<T_OP2P> p1 = (ArrayList<T_OP2P>) mEngine.query(T_OP2P.class, sql1, null);
		ArrayList<T_OP2P> p2 = (ArrayList<T_OP2P>) mEngine.query(T_OP2P.class, sql2, null);
		ArrayList<T_OP2P> pAll = new ArrayList<T_OP2P>();
		if (p1 != null) {
			Collections.reverse(p1);
			pAll.addAll(p1);
		}
		if (p2 != null) {
			pAll.addAll(p2);
		}
		return pAll;
	}

	/**
	 * Dispatches taps by view id for the back, option, more, send and voice-toggle buttons.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_back) {
			closeKeyboard();
			finish();
		} else if (id == R.id.chat_option) {
			// The option icon opens the user's profile in one-to-one chats, or the discussion
			// group screen for groups.
			if (mUser != null) {// 聊天对象是具体的人
				closeKeyboard();
				UtilTool.openPersonalInformationDetailsActivity(ChatActivity2.this, mUser.UserSign);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("docEntry", mGroup.DocEntry);
				bundle.putString("docName", mGroup.Subject);
				UtilTool.startActivity(this, NewDiscussionGroupActivity.class, bundle);
			}
		} else if (id == R.id.chat_more) {// 更多功能面板
			Button btn = (Button) v;
			// The more button toggles the plus panel; opening it closes the keyboard and the emoji
			// panel, and closing it brings the keyboard back.
			if (multi_pad.getVisibility() == View.VISIBLE) {
				multi_pad.setVisibility(View.GONE);
				openKeyboard();
				btn.setBackgroundResource(R.drawable.chatactivity_chatmore);
			} else {
				closeKeyboard();
				if (faceChoose.getVisibility() == View.VISIBLE) {
					faceChoose.setVisibility(View.GONE);
				}
				multi_pad.setVisibility(View.VISIBLE);
				btn.setBackgroundResource(R.drawable.chatactivity_chatmore);
			}
			if (mEdit.getText().length() == 0) {
				if (mBtnRecord.getVisibility() == View.VISIBLE) {
					mBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_chatkeyboard);
				} else {
					mBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_talk);
				}
			}
		} else if (id == R.id.btn_send) {
			String message = mEdit.getText().toString();
			if (multi_pad.getVisibility() != View.VISIBLE) {
				if (!isShowKeyboard) {
					openKeyboard();
				}
			}
			// Text that is empty or only spaces is not sent, but the input is cleared in every
			// case.
			if (!TextUtils.isEmpty(message) && !message.replaceAll(" ", "").equals("")) {
				if (mUser != null) {
					mBinder.sendMsg(0, message, mUser, mGroup, null, null, true, -1);
				} else if (mGroup != null) {
					mBinder.sendMsg(0, message, null, mGroup, null, null, false, -1);
				}
			}
			mEdit.setText("");
		} else if (id == R.id.btn_speektalk) {// 语音输入和键盘输入进行切换
			// Switches between the text input and the hold-to-record button, moving focus and the
			// keyboard with it; an empty input always ends with the more button showing.
			if (mBtnRecord.getVisibility() == View.VISIBLE) {
				mBtnRecord.setVisibility(View.GONE);
				mEdit.setVisibility(View.VISIBLE);
				mEdit.setFocusable(true);
				mEdit.setFocusableInTouchMode(true);
				mEdit.requestFocus();
				openKeyboard();
				mBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_talk);
				int pos = mListView.getCount();
				mListView.smoothScrollToPosition(pos);
				mAdapter.notifyDataSetChanged();
				mBtnMore.setVisibility(View.GONE);
				mBtnSend.setVisibility(View.VISIBLE);
			} else {
				if (faceChoose.getVisibility() == View.VISIBLE) {
					faceChoose.setVisibility(View.GONE);
				}
				mEdit.setVisibility(View.GONE);
				closeKeyboard();
				mBtnRecord.setVisibility(View.VISIBLE);
				multi_pad.setVisibility(View.GONE);
				mBtnSpeekTalk.setBackgroundResource(R.drawable.chatactivity_chatkeyboard);
				mBtnMore.setVisibility(View.VISIBLE);
				mBtnSend.setVisibility(View.GONE);
			}
			if (mEdit.length() == 0) {
				mBtnMore.setVisibility(View.VISIBLE);
				mBtnSend.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Positions follow the icon order in initGridView: 0 camera, 1 multi-choice gallery, 2 file
	 * chooser, 3 location. The camera starts only when some app can handle the capture intent, and
	 * the Constants flag set first is cleared in the ACT_PHOTO result.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			Constants.isopenSystemDontDisConnectionSocket=true;
			Intent mPhotoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			mPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTmpImgFile)));
			if (UtilTool.isExterProgramResponse(mPhotoIntent, mContext)) {
				startActivityForResult(mPhotoIntent, ACT_PHOTO);
			}
			break;
		case 1:
			Intent mPickIntent = new Intent(ChatActivity2.this, ImgFileListActivity.class);
			mPickIntent.putExtra("multi_choice", true);
			startActivityForResult(mPickIntent, ACT_PICK);
			break;
		case 2:
			Intent mFileintent = new Intent(mContext, SelectFileList.class);
			startActivityForResult(mFileintent, SELECT_FILE);
			break;
		case 3:
			Intent mLocationIntent = new Intent(ChatActivity2.this, ShareLocationActivity.class);
			mLocationIntent.putExtra("TRACK_TYPE", 1);
			mLocationIntent.putExtra("title", getString(R.string.my_location));
			startActivityForResult(mLocationIntent, LOCATION);
			break;
		default:
			break;
		}
	}

	/**
	 * 加号功能面板适配器
	 */
	class AddNewFunctionAdapter extends MyBaseAdapter<Integer> {
		/**
		 * Plus-panel grid adapter over icon resource ids; getView caches each built cell in the
		 * inherited cacheView by position and chooses the label by matching the icon id.
		 */
		public AddNewFunctionAdapter(Context context, List<Integer> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AddNewFunctionHolder holder;
			View convertView1 = cacheView.get(position);
			if (convertView1 == null) {
				holder = new AddNewFunctionHolder();
				convertView1 = View.inflate(mContext, R.layout.message_addfunction_item, null);
				holder.ivMessageAdd = (ImageView) convertView1.findViewById(R.id.iv_messageAdd);
				holder.tvMessageAddName = (TextView) convertView1.findViewById(R.id.tv_messageAddName);
				holder.ivMessageAdd.setBackgroundResource(list.get(position));
				if (list.get(position).equals(R.drawable.message_add_photo)) {
					holder.tvMessageAddName.setText(ResUtils.String(R.string.common_camera));
				} else if (list.get(position).equals(R.drawable.message_add_file)) {
					holder.tvMessageAddName.setText(ResUtils.String(R.string.common_file));
				} else if (list.get(position).equals(R.drawable.message_add_library)) {
					holder.tvMessageAddName.setText(ResUtils.String(R.string.common_pictrue));
				} else if (list.get(position).equals(R.drawable.message_add_location)) {
					holder.tvMessageAddName.setText(ResUtils.String(R.string.common_location));
				}
				cacheView.put(position, convertView1);
			}
			return convertView1;
		}
	}

	/**
	 * 封装信息加号界面信息
	 */
	class AddNewFunctionHolder {
		ImageView ivMessageAdd;
		TextView tvMessageAddName;
	}

	/** 搜索结果刷新 */
	@SuppressLint("HandlerLeak")
	private final class SerachHandler extends Handler {
		/**
		 * Points the result list at the search adapter each time, because a hit tap swaps in
		 * mAdapter and an empty query sets null. SearchT_OP2P is reversed in place, so hits appear
		 * in the reverse of query order.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEARCHMSG:
				alphaListView.setAdapter(mSearchAdapter);
				Collections.reverse(SearchT_OP2P);
				mSearchAdapter.updateListView(SearchT_OP2P);
				break;
			default:
				break;
			}
		}
	}

}
