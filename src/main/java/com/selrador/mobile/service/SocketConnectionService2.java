/*
 * Keeps one long-polling hub connection to the chat server alive, and uses it both to send chat
 * messages and to receive them. Incoming messages, and outgoing ones that are not resends, are
 * written as per-message T_OP2P rows and per-conversation T_OMSG summary rows. Incoming messages
 * also produce local and package broadcasts and notifications. The bound DownLoadBinder uploads
 * queued media files one at a time and sends messages through the static hub proxy. State is
 * shared through static fields (hubCon, hub, the upload queue with its counters, progress and
 * cancelled). setChatActivityHandler must run before sendMsg or an upload finishes, because both
 * use the chat handler, list and adapter it stores.
 */
package com.selrador.mobile.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ListView;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.ChatActivity2;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.bean.PushMessageStructure;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.socket.single.a.HubConnection;
import com.selrador.mobile.socket.single.a.HubInvokeCallback;
import com.selrador.mobile.socket.single.a.HubOnDataCallback;
import com.selrador.mobile.socket.single.a.IHubProxy;
import com.selrador.mobile.socket.single.a.StateBase;
import com.selrador.mobile.socket.single.b.LongPollingTransport;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SocketConnectionService2 extends Service {
	/**
	 * Singleton read for the chat server host and port and for the signed-in user's sign and name;
	 * onCreate assigns it before any reconnect can run.
	 */
	Company mCompany;
	Context mContext = this;
	public static final String TAG = "ChatSocketService";
	public final static int IM = 11;
	/**
	 * Shared by every instance; keepingConnectioning replaces it and clearConnection stops it and
	 * sets it to null.
	 */
	private static HubConnection hubCon = null;
	/**
	 * Null whenever no connection has been built or clearConnection has run; sendMsg checks it
	 * before invoking.
	 */
	protected static IHubProxy hub = null;
	/**
	 * Queue entry currently being uploaded; start sets it and the upload task reads it on both
	 * threads.
	 */
	public static ImMsgbean msgBean = null;
	/**
	 * Index into msgCommitEntityQueue of the next item to upload; nextUpload advances it and
	 * resets it to 0 once it reaches allSize.
	 */
	public static int currentPosition = 0;
	/**
	 * Queue length recorded by addUpLoadEntity, compared against currentPosition in nextUpload.
	 */
	public static int allSize = 0;
	public static List<ImMsgbean> msgCommitEntityQueue = new ArrayList<ImMsgbean>();
	/**
	 * Passed to HttpClient.upLoadFileDetach as the what code for progress reports sent to
	 * mServiceHandler.
	 */
	public static final int PROGRESS_UPDATE = 1;
	/**
	 * Delay in milliseconds before every scheduled reconnect.
	 */
	public static final int postDelayTime = 100;

	/**
	 * Each bind sets the shared cancelled flag and returns the same binder instance; start clears
	 * the flag again when it launches an upload.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		cancelled = true;
		return binder;
	}

	public static boolean cancelled = false;
	/**
	 * Upload percentage from 0 to 100, recomputed by mServiceHandler and read through getProgress.
	 */
	public static int progress = 0;

	/**
	 * Divisor for progress; start resets it to 0, and progress is recomputed only while it is
	 * positive.
	 */
	private int allFileSize;

	/**
	 * Running total of the arg2 amounts from the progress messages of the current upload.
	 */
	private int tempProgress;

	/**
	 * Partial wake lock, created and acquired at most once in onStartCommand and released in
	 * onDestroy.
	 */
	PowerManager.WakeLock wakeLock;

	/**
	 * Set true when the hub reports Connected; the retry handler reconnects only while it is
	 * false.
	 */
	boolean isConnected;

	/**
	 * Counts what=1 ticks; on the sixth and each later tick without a connection it resets the
	 * count and schedules a reconnect. For example, ticks one to five do nothing and tick six
	 * posts the runnable.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {

			case 1:
				timecnt++;
				if (timecnt > 5) {
					if (!isConnected) {
						timecnt = 0;
						handler.postDelayed(runnable, postDelayTime);
					}
				}
				break;
			default:
				break;
			}

			return true;
		}
	});
	/**
	 * Tick counter for the retry handler above.
	 */
	int timecnt;
	/**
	 * Cancelled and cleared both in onDestroy and when the hub reaches Connected.
	 */
	Timer mTimer;

	/**
	 * Loads the existing summary rows once into t_omsgs, which the receive handlers then append
	 * to. Also registers the two receivers that onDestroy unregisters.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("ServiceManager", "ChatSocketService");
		mCompany = Company.getInstance();
		mEngine = DbfEngine.getInstance();
		t_omsgs = mEngine.query(T_OMSG.class, null, null);

		registerSocketStopReceiver();
		registerScreenReceiver();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as when the system restarts the service, is only passed on to super, with
		// no wake lock and no connect.
		if (intent == null) {
			return super.onStartCommand(null, flags, startId);
		} else {
			// Writes a global system setting so that Wi-Fi does not sleep, keeping the
			// long-polling transport reachable with the screen off.
			Settings.System.putInt(getContentResolver(),
					Settings.System.WIFI_SLEEP_POLICY,
					Settings.System.WIFI_SLEEP_POLICY_NEVER);
			// The null check keeps repeated start commands from acquiring extra wake locks.
			if (wakeLock == null) {
				PowerManager pm = ((PowerManager) getSystemService(POWER_SERVICE));
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"com.selrador.mobile.service.SocketConnectionService2");
				wakeLock.acquire();
			}
			// Every start command schedules a reconnect, and that reconnect first tears down any
			// connection that already exists.
			handler.postDelayed(runnable, postDelayTime);
			return super.onStartCommand(intent, flags, startId);
		}
	}

	@Override
	public void onDestroy() {
		cancelled = true;
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;

		// The connection is stopped before the receivers are removed, so a late screen-off or
		// start broadcast cannot act on a half-destroyed service.
		clearConnection();
		// These calls pair with the registrations in onCreate; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(mSocketStopReceiver);
		unregisterReceiver(mScreenActionReceiver);
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		super.onDestroy();
	}

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			clearConnection();
			keepingConnectioning(Uri.parse("http://" + mCompany.ImServer + ":"
					+ mCompany.ImPort));
		}
	};

	/**
	 * Nulling hub makes sendMsg and getHubInstance treat the service as disconnected until
	 * keepingConnectioning runs again.
	 */
	public void clearConnection() {
		if (hubCon != null) {
			hubCon.Stop();
			hubCon = null;
		}
		if (hub != null) {
			hub = null;
		}
	}

	/**
	 * Set true when the screen turns off; nothing in this class reads it.
	 */
	public static boolean SocketStatus;
	/**
	 * Receives upload progress from HttpClient on the thread of the handler's looper. Each report
	 * adds arg2 to tempProgress and recomputes the percentage.
	 */
	private Handler mServiceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESS_UPDATE:
				// Any progress report marks the binder ready, so a later start call can already
				// begin the next queued item.
				binder.isFinishCommit = true;
				tempProgress = tempProgress + msg.arg2;
				if (allFileSize > 0) {
					// Multiplying before dividing keeps small fractions: 300 of 1200 gives 25. A
					// tempProgress above Integer.MAX_VALUE / 100 would overflow int.
					progress = (tempProgress * 100) / allFileSize;
				}
				break;
			}
		}
	};
	DbfEngine mEngine;
	/**
	 * Recomputed for every incoming group message from the do-not-disturb list.
	 */
	boolean IsDisturb;
	List<T_OMSG> dndLists;
	/**
	 * On screen-off it only drops the connection. A reconnect comes later from the start
	 * broadcast, a new start command or the retry handler.
	 */
	private BroadcastReceiver mScreenActionReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				SocketStatus = true;
				clearConnection();
				Log.d(TAG, "屏幕加锁广播...");
			}
		}
	};

	/**
	 * Only the start action triggers a reconnect; the stop action in the filter is received and
	 * ignored.
	 */
	private BroadcastReceiver mSocketStopReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("SOCKET-START-RECEIVER")) {
				handler.postDelayed(runnable, postDelayTime);
			}

		}
	};

	/**
	 * 注册Socket关闭广播接收器
	 */
	private void registerSocketStopReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("SOCKET-STOP-RECEIVER");
		intentFilter.addAction("SOCKET-START-RECEIVER");
		registerReceiver(mSocketStopReceiver, intentFilter);
	}

	private void registerScreenReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		Log.d(TAG, "注册屏幕解锁、加锁广播接收者...");
		// mContext is this service, so the registration has the same lifetime as the receiver
		// registered in registerSocketStopReceiver.
		mContext.registerReceiver(mScreenActionReceiver, intentFilter);
	}

	/**
	 * Returns the current proxy, or null after clearConnection or a screen-off; callers must check
	 * for null.
	 */
	public static IHubProxy getHubInstance() {
		if (hub != null) {
			return hub;
		} else {
			return null;
		}
	}

	/**
	 * Single binder returned by onBind. It holds the open chat screen's handler, lists and
	 * adapter, drives the upload queue and sends outgoing messages.
	 */
	public class DownLoadBinder extends Binder {
		Handler mChatActivityHandler;
		ArrayList<T_OP2P> msgT_OP2P;
		ArrayList<T_OMSG> msgT_OMSG;
		ListView mListView;
		ChatActivity2.MyAdapter mAdapter;
		ImMsgbean dbMsgBean;
		ChatActivity2 mChatActivity;
		int position;
		int UserSign;
		T_OUSI mUser;
		T_OMDG mGroup;
		int mDocEntry;
		/**
		 * Gate that lets start launch at most one upload at a time. It reopens on a null queue
		 * entry, a failed upload or any progress report.
		 */
		public boolean isFinishCommit = true;

		/**
		 * The receive handlers compare incoming senders with UserSign and group ids with mDocEntry
		 * to decide whether a message belongs to the open chat.
		 */
		public void setChatActivityHandler(Handler mChatActivityHandler,
				ChatActivity2.MyAdapter mAdapter, ListView mListView,
				ArrayList<T_OP2P> msgT_OP2P, ArrayList<T_OMSG> msgT_OMSG,
				ChatActivity2 mChatActivity, int userSign, int docEntry,
				T_OUSI mUser, T_OMDG mGroup) {
			this.mChatActivityHandler = mChatActivityHandler;
			this.mAdapter = mAdapter;
			this.mListView = mListView;
			this.msgT_OP2P = msgT_OP2P;
			this.msgT_OMSG = msgT_OMSG;
			this.mChatActivity = mChatActivity;
			this.UserSign = userSign;
			this.mUser = mUser;
			this.mGroup = mGroup;
			this.mDocEntry = docEntry;
		}

		/**
		 * sendMsg uses this list's size as the index for a new message, and the send
		 * acknowledgment indexes into it.
		 */
		public void setmsgT_OP2P(ArrayList<T_OP2P> msgT_OP2P) {
			this.msgT_OP2P = msgT_OP2P;
		}

		public void setChatActivityMsgBean(ImMsgbean mMsgBean) {
			this.dbMsgBean = mMsgBean;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		/**
		 * For example, with allSize 3 and currentPosition 2, the increment reaches 3, so the queue
		 * is cleared and both counters return to 0. Otherwise start runs, but it does nothing
		 * while isFinishCommit is still false.
		 */
		public void nextUpload() {
			currentPosition++;
			if (currentPosition >= allSize) {
				currentPosition = 0;
				allSize = 0;
				msgCommitEntityQueue.clear();
			} else {
				binder.start();
			}
		}

		/**
		 * The file is only checked for existence; start uploads whatever entry sits at
		 * currentPosition, not this file.
		 */
		public void sendRecord(String fileName) {
			File fn = new File(fileName);
			if (fn.exists()) {
				binder.start();
			}
		}

		/**
		 * Does nothing if an upload is in flight or currentPosition is past the end of the queue.
		 * Otherwise it resets the progress counters and launches the task for the current entry.
		 */
		public void start() {
			if (isFinishCommit) {
				if (currentPosition < msgCommitEntityQueue.size()) {
					msgBean = msgCommitEntityQueue.get(currentPosition);
					cancelled = false;
					isFinishCommit = false;
					progress = 0;
					tempProgress = 0;
					allFileSize = 0;
					// A null entry reopens the gate without uploading and without advancing
					// currentPosition.
					if (msgBean != null) {
						UploadMorePictrueTask uploadTask = new UploadMorePictrueTask();
						uploadTask.execute("");
					} else {
						isFinishCommit = true;
					}
				}
			}
		}

		/**
		 * Uploads msgBean's file off the main thread; the returned string is the server result,
		 * and null means failure.
		 */
		private class UploadMorePictrueTask extends
				AsyncTask<String, Void, String> {
			@Override
			@SuppressLint("SimpleDateFormat")
			protected String doInBackground(String... params) {
				String filePathUrl;
				// Media type 1 uses the plain upload with no progress reports; every other type
				// reports progress to mServiceHandler.
				if (msgBean.MediaType != 1) {
					filePathUrl = HttpClient.upLoadFileDetach(mServiceHandler,
							PROGRESS_UPDATE, msgBean.Path);
				} else {
					filePathUrl = HttpClient.upLoadFile(msgBean.Path);
				}
				return filePathUrl;
			}

			@Override
			protected void onPostExecute(String result) {
				// On success the chat handler gets what 1, 2 or 4 matching the media type (other
				// types keep the default what), the result in obj and the bean under
				// onPostMsgbean. This branch leaves isFinishCommit false.
				if (result != null) {
					Message msg = mChatActivityHandler.obtainMessage();
					switch (msgBean.MediaType) {
					case 1:
						msg.what = 1;
						break;
					case 2:
						msg.what = 2;
						break;
					case 4:
						msg.what = 4;
						break;
					default:
						break;
					}
					Bundle b = new Bundle();
					b.putSerializable("onPostMsgbean", msgBean);
					msg.obj = result;
					msg.setData(b);
					mChatActivityHandler.sendMessage(msg);
					super.onPostExecute(result);
				} else {
					// A failed upload reopens the gate but does not advance currentPosition.
					UtilTool.toastShow(mContext, "文件上传失败");
					isFinishCommit = true;
				}
			}
		}

		public void cancel() {
			cancelled = true;
		}

		public int getProgress() {
			return progress;
		}

		/**
		 * Builds the outgoing bean and invokes SendIm or SendDg with [row index, json]. When
		 * position is -1 (a new message) it also saves the message and its summary and refreshes
		 * the list. A resend only invokes the hub.
		 */
		@SuppressLint("SimpleDateFormat")
		public void sendMsg(final int mediaType, String content, T_OUSI mUser,
				T_OMDG mGroup, ImMsgbean bean, String path, boolean IsIm,
				final int position) {

			// Empty content is allowed only for images, which get a placeholder text; any other
			// media type returns without sending.
			if (TextUtils.isEmpty(content)) {
				if (mediaType == 1) {
					content = "[图片]";
				} else {
					return;
				}
			}

			// A null bean is replaced by an empty one so that the field copies below need no
			// checks.
			if (bean == null) {
				bean = new ImMsgbean();
			}
			final ImMsgbean msg = new ImMsgbean();
			// IsIm true needs mUser and sends type 4 to that user; false needs mGroup and sends
			// type 5 to the group.
			if (IsIm) {
				msg.MsgType = 4;
				msg.To = mUser.UserSign;
				msg.ToName = mUser.UserName;
			} else {
				msg.MsgType = 5;
				msg.To = mGroup.DocEntry;
				msg.ToName = mGroup.Subject;
			}

			msg.UserSign = mCompany.userSign;
			msg.UserName = mCompany.userName;

			// Only text (0) and location (5) carry the content as Msg; other types send an empty
			// Msg plus the bean's size.
			if (mediaType == 0
					|| mediaType == 5) {
				msg.Msg = content;
			} else {
				msg.Msg = "";
				msg.Size = bean.Size;
			}

			msg.FileName = bean.FileName;

			// Path falls back from the argument to bean.Path and then to bean.FileName.
			msg.Path = path;
			if (android.text.TextUtils.isEmpty(msg.Path)) {
				if (!TextUtils.isEmpty(bean.Path)) {
					msg.Path = bean.Path;
				} else {
					if (bean.FileName != null) {
						msg.Path = bean.FileName;
					}
				}
			}

			msg.MediaType = mediaType;
			msg.SendDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
					.format(new Date());

			msg.DataSource = bean.DataSource;
			msg.BaseEntry = bean.BaseEntry;
			msg.BaseType = bean.BaseType;
			msg.Width = bean.Width;
			msg.Height = bean.Height;
			msg.IsRead = 0;
			msg.MessageSuccessed = 0;

			String json = UtilTool.getGsonInstance().toJson(msg);
			// The first argument is the row index: the given position, or for a new message the
			// current list size. For example, with 7 rows it is "7", which is where the row
			// appended below will land.
			final List<String> msgBean = new ArrayList<String>(2);
			if (position != -1) {
				msgBean.add(String.valueOf(position));
			} else {
				msgBean.add(String.valueOf((msgT_OP2P.size())));
			}
			msgBean.add(json);

			if (content.length() > 0) {
				HubInvokeCallback callback = new HubInvokeCallback() {
					@Override
					public void OnResult(boolean succeeded, final String response) {
						// Reads LineNum and Flag from the response. Flag is used as the index into
						// msgT_OP2P; if parsing fails the index stays 0.
						int position = 0;
						try {
							JSONObject json = new JSONObject(response);
							msg.LineNum = json.getLong("LineNum") + 1;
							position = json.getInt("Flag");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Only a response that contains LineNum marks the row sent and read, saves
						// it, and sends 999 to the chat screen.
						if (response != null && response.contains("LineNum")) {
							final T_OP2P p = msgT_OP2P.get(position);
							if (p != null) {
								p.MessageSuccessed = 1;
								p.IsRead = 1;
								p.ImageWidth = 0;
								p.ImageHeight = 0;
								DbfEngine.getInstance().replace(
										p);
								mChatActivityHandler.sendEmptyMessage(999);
							}
						}

					}

					@Override
					public void OnError(final Exception ex) {
						UtilTool.toastShow(SocketConnectionService2.this,
								"Error: " + ex.getMessage());
					}
				};

				T_OP2P oi = null;

				// / Im 消息
				if (IsIm) {
					// Without a hub the IM message is not sent now or after reconnecting; only a
					// reconnect is scheduled. The handler belongs to the service's looper, so the
					// helper thread merely posts to it.
					if (hub != null) {
						hub.Invoke("SendIm", msgBean, callback);
						msg.FileName = bean.FileName;
					} else {
						clearConnection();
						new Thread() {
							public void run() {
								Looper.prepare();
								handler.postDelayed(runnable, postDelayTime);
								Looper.myLooper().quit();
								Looper.loop();
							};
						}.start();
					}

					// Only new messages get a T_OP2P row and a summary row; resends skip both.
					if (position == -1) {
						oi = saveSingleToDbf(msg, true, -1);
						if (msgT_OP2P != null) {
							saveOmsgToDbf(msg, msgT_OMSG, true, true, true);
						}
					}
				} else { // / Dg 消息
					if (hub != null) {
						hub.Invoke("SendDg", msgBean, callback);// 异步等待回调
						msg.FileName = bean.FileName;
					} else {
						// A group send without a hub only shows a toast and schedules no
						// reconnect.
						UtilTool.toastShow(mContext, "网络异常，请检查网络状态。");
					}
					if (position == -1) {
						oi = saveSingleToDbf(msg, false, mGroup.DocEntry);
						saveOmsgToDbf(msg, msgT_OMSG, true, false, true);
					}
				}

				// The new row is appended unless an equal row is already in the list, and then the
				// list is redrawn and scrolled to the end.
				if (position == -1) {
					if (msgT_OP2P != null && oi != null) {
						if (!msgT_OP2P.contains(oi)) {
							msgT_OP2P.add(oi);
						}
					}
					if (mAdapter != null && mListView != null) {
						mAdapter.updateListView(msgT_OP2P);
						mListView.setSelection(mListView.getCount());
					} else {
						UtilTool.toastShow(mContext, "错误代码:2001");
					}

				}
			}
		}
	}

	/**
	 * allSize becomes the queue length after the add; for example, adding to an empty queue sets
	 * it to 1.
	 */
	public static void addUpLoadEntity(ImMsgbean mMsgBean) {
		allSize = msgCommitEntityQueue.size() + 1;
		msgCommitEntityQueue.add(mMsgBean);
	}

	DownLoadBinder binder = new DownLoadBinder();

	/**
	 * Builds, stores and returns a conversation summary row with an unread Count and a TopCount
	 * value, and appends it to msgT_OMSG when that list is non-null. It overwrites msg.Msg with a
	 * preview, so callers that need the original text must read it first.
	 */
	@SuppressLint("SimpleDateFormat")
	public static T_OMSG saveOmsgToDbf(final ImMsgbean msg,
			List<T_OMSG> msgT_OMSG, boolean sendUser, boolean IsIm,
			boolean isSameUser) {
		int Count;
		int TopCount;

		if (IsIm) {
			// IM counts are keyed by the sender. TopCount is keyed by the recipient for outgoing
			// IM and by the sender for incoming IM; group counts are keyed by the group id in To.
			Count = UtilTool.t_OMSG_Count_Fragment(msg.UserSign, "Count");
			if (sendUser) {
				TopCount = UtilTool.t_OMSG_Count_Fragment(msg.To, "TopCount");
			} else {
				TopCount = UtilTool.t_OMSG_Count_Fragment(msg.UserSign,
						"TopCount");
			}
		} else {
			Count = UtilTool.t_OMSG_Count_Fragment(msg.To, "Count");
			TopCount = UtilTool.t_OMSG_Count_Fragment(msg.To, "TopCount");
		}

		// isSameUser true resets Count to 0. Otherwise the count goes up by one, so a stored 3
		// becomes 4 and a stored 0 becomes 1.
		if (!isSameUser) {

			if (Count == 0) {
				Count = 1;
			} else {
				Count++;
			}

		} else {
			Count = 0;
		}

		// Any non-zero MsgType replaces Msg with a bracketed label chosen by media type; types 100
		// and 101 embed ToName. Media types not listed keep Msg.
		if (msg.MsgType != 0) {
			if (msg.MediaType == 1) {
				msg.Msg = "[图片]";
			} else if (msg.MediaType == 2) {
				msg.Msg = "[语音]";
			} else if (msg.MediaType == 3) {
				msg.Msg = "[视频]";
			} else if (msg.MediaType == 4) {
				msg.Msg = "[文件]";
			} else if (msg.MediaType == 5) {
				msg.Msg = "[位置]";
			} else if (msg.MediaType == 6) {// 业务伙伴
				msg.Msg = "[业务伙伴]";
			} else if (msg.MediaType == 7) {// 联系人
				msg.Msg = "[联系人]";
			} else if (msg.MediaType == 8) {
				msg.Msg = "[项目]";
			} else if (msg.MediaType == 9) {
				msg.Msg = "[网址]";
			} else if (msg.MediaType == 100) {
				msg.Msg = "[邀请了" + msg.ToName + "加入了群聊]";
			} else if (msg.MediaType == 101) {
				msg.Msg = "[" + msg.ToName + "退出了群聊]";
			} else if (msg.MediaType == 102) {
				msg.Msg = "[系统提示]";
			}
		}

		// A hint message shows HintText as its preview, overriding the label set above.
		if (msg.Hint == 1) {
			msg.Msg = msg.HintText;
		}

		T_OMSG t_omsg;
		// Incoming IM is keyed by the sender; incoming group messages are keyed by To and carry
		// the group's do-not-disturb value. Both use the translated CreateDate, while outgoing
		// rows are keyed by To and use SendDate as is.
		if (!sendUser) {
			if (IsIm) {
				// 纯Im消息
				t_omsg = new T_OMSG(msg.MsgType, msg.UserSign, msg.UserName,
						Count, msg.Msg,
						DateFormatUtil.UTCtimeTranslate(msg), 0, null,
						msg.UserSign, msg.UserName, TopCount
				);


			} else {
				// 纯Dg消息
				t_omsg = new T_OMSG(msg.MsgType, msg.To, msg.ToName, Count,
						msg.Msg,
						DateFormatUtil.UTCtimeTranslate(msg), 0, null, msg.UserSign, msg.UserName, TopCount
				);
				t_omsg.IsDisturb = UtilTool.t_OMSG_Count_Fragment(msg.To,
						"IsDisturb");
			}
			
			if (msgT_OMSG != null) {
				msgT_OMSG.add(t_omsg);
			}
		} else {
			// 发送的消息
			t_omsg = new T_OMSG(msg.MsgType, msg.To, msg.ToName, Count, msg.Msg,
					msg.SendDate, 0, null, msg.UserSign, msg.UserName, TopCount
			);
			t_omsg.IsDisturb = UtilTool.t_OMSG_Count_Fragment(msg.To,
					"IsDisturb");
			if (msgT_OMSG != null) {
				msgT_OMSG.add(t_omsg);

			}
		}

		DbfEngine.getInstance().replace(t_omsg);

		return t_omsg;
	}

	/**
	 * Builds a summary row from a system push message's fields, then stores it and appends it in
	 * the same way as saveOmsgToDbf.
	 */
	private T_OMSG saveOmsgToDbfByOther(PushMessageStructure p,
			List<T_OMSG> msgT_OMSG) {

		T_OMSG t_omsg = new T_OMSG(p.TransType, p.MsgType, p.Title, p.Alert,
				p.Sound
		);
		if (msgT_OMSG != null) {
			msgT_OMSG.add(t_omsg);
		}

		DbfEngine.getInstance().replace(t_omsg);

		return t_omsg;
	}

	@SuppressLint("SimpleDateFormat")
	public static T_OP2P saveSingleToDbf(ImMsgbean mImMsgbean, boolean IsIm,
			int GroupCode) {
		T_OP2P oi = new T_OP2P();
		if (IsIm) {
			if (mImMsgbean.UserSign < mImMsgbean.To) {
				oi.DocEntry = mImMsgbean.UserSign + "_" + mImMsgbean.To;
			} else {
				oi.DocEntry = mImMsgbean.To + "_" + mImMsgbean.UserSign;
			}
		} else {
			if (GroupCode != -1) {
				oi.DocEntry = String.valueOf(GroupCode);
			}
		}

		// A LineNum of 0 takes the table's maximum plus one, so a maximum of 40 gives 41.
		if (mImMsgbean.LineNum != 0) {
			oi.LineNum = mImMsgbean.LineNum;
		} else {
			oi.LineNum = CommonQuery.queryMax("LineNum") + 1;
		}
		oi.UserSign = mImMsgbean.UserSign;
		oi.UserName = mImMsgbean.UserName;
		oi.ReceiveUser = mImMsgbean.To;
		oi.ToName = mImMsgbean.ToName;

		oi.Msg = mImMsgbean.Msg;
		// Both CreateDate and SendDate come from the translated CreateDate when it is present, and
		// from the current local time otherwise.
		if (mImMsgbean.CreateDate != null) {
			oi.CreateDate = DateFormatUtil.UTCtimeTranslate(mImMsgbean);
		} else {
			oi.CreateDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
					.format(new Date());
		}

		oi.Hint = mImMsgbean.Hint; // / 0普通消息，1 @提示消息
		oi.HintText = mImMsgbean.HintText; // / @提示消息
		oi.MediaType = mImMsgbean.MediaType;
		// FileName is copied only for non-text messages, and Remark holds the size.
		if (oi.MediaType != 0) {
			oi.FileName = mImMsgbean.FileName;
		}
		oi.Remark = mImMsgbean.Size;
		oi.Path = mImMsgbean.Path;

		// / 附件
		oi.DataSource = mImMsgbean.DataSource;
		oi.BaseEntry = mImMsgbean.BaseEntry;// / 如果是业务伙伴、联系人、项目
		oi.BaseType = mImMsgbean.BaseType;
		oi.ImageWidth = mImMsgbean.Width;
		oi.ImageHeight = mImMsgbean.Height;
		if (mImMsgbean.CreateDate != null) {
			oi.SendDate = DateFormatUtil.UTCtimeTranslate(mImMsgbean);
		} else {
			oi.SendDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
					.format(new Date());
		}

		oi.IsTop = mImMsgbean.IsTop;
		oi.IsRead = mImMsgbean.IsRead;
		oi.MessageSuccessed = mImMsgbean.MessageSuccessed;
		oi.IsReadVoice = mImMsgbean.IsReadVoice; // 语音消息是否阅读
		DbfEngine.getInstance().replace(oi);
		return oi;
	}

	List<T_OMSG> t_omsgs;

	/**
	 * Creates a long-polling HubConnection with a ChatHub proxy and registers the AddIm, AddDg,
	 * ForceExit and AddPush handlers. Only after that does it start the connection.
	 */
	private void keepingConnectioning(Uri Url) {
		hubCon = new HubConnection(Url.toString(), this,
				new LongPollingTransport()) {

			@Override
			public void OnStateChanged(StateBase oldState, StateBase newState) {
				// On Connected it removes pending reconnect posts, so a queued runnable cannot
				// tear down the new connection; all other states are ignored.
				switch (newState.getState()) {
				case Connected:

					isConnected = true;
					if (mTimer != null) {
						mTimer.cancel();
					}
					mTimer = null;

					handler.removeCallbacks(runnable);

					break;
				default:
					break;
				}
			}
			@Override
			public void OnError(Exception exception) {
			}
		};

		try {
			hub = hubCon.CreateHubProxy("ChatHub");
		} catch (OperationApplicationException e1) {
			e1.printStackTrace();
		}
		// / 接收到 Im 消息
		hub.On("AddIm",
				new HubOnDataCallback() {
					// Only the last element of args is kept, because each loop pass overwrites
					// fromJson. The message is stored as a row and broadcast locally before the
					// routing below.
					@Override
					public void OnReceived(JSONArray args) {
						ImMsgbean fromJson = null;
						final Intent msgIntent = new Intent("receiver-im-message");
						for (int i = 0; i < args.length(); i++) {
							fromJson = UtilTool
									.getGsonInstance()
									.fromJson(
											args.opt(i).toString(),
											ImMsgbean.class);
						}
						if (fromJson != null) {
							fromJson.MsgType = 4;
							final T_OP2P oi = saveSingleToDbf(fromJson,true, -1);
							msgIntent.putExtra("AddIm", oi);
							msgIntent.putExtra("group", false);
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(msgIntent);

							PushMessageStructure pms = null;
							// The two structures differ only in the boolean, which is true for
							// hint messages.
							if (fromJson.Hint != 1) {
								pms = new PushMessageStructure(
										fromJson.MsgType, fromJson.UserName,
										fromJson.Msg, fromJson.UserSign,
										Configuration.getConfig().sessionKey,
										false, Configuration.getConfig().companyCode);
							} else {
								pms = new PushMessageStructure(
										fromJson.MsgType,
										fromJson.UserName,
										fromJson.Msg,
										fromJson.UserSign,
										Configuration.getConfig().sessionKey,
										true, Configuration.getConfig().companyCode);
							}
							// When the chat screen is alive and the app active, a sender other
							// than the open chat partner raises all-msg-receiver and an unread
							// increment; the open partner's messages reset Count to 0.
							if (ChatActivity2.isAlive && BaseActivity.isActive) {
								if (fromJson.UserSign != binder.UserSign) { // /接收人不是这个人时
									// 他人消息
									final Intent countMessage = new Intent("all-msg-receiver");
									LocalBroadcastManager.getInstance(mContext).sendBroadcast(countMessage);
									saveOmsgToDbf(fromJson,t_omsgs, false, true, false);
								} else { // /接收人是这个人时
									// 自己消息
									saveOmsgToDbf(fromJson,t_omsgs, false, true, true);
								}
							} else {
								// Otherwise the app always notifies and broadcasts the stored
								// count plus one. Count resets to 0 when the app is inactive and
								// increments when it is active.
								sendNotification(mContext, pms, fromJson);

								final Bundle b = new Bundle();
								final Intent countMessage = new Intent(
										"intent.action.notify.MessageFragment");
								int count = UtilTool.t_OMSG_Count()+ 1;
								countMessage.putExtra("count",count);
								b.putSerializable("DesktopANDSocketMsg",fromJson);
								countMessage.putExtras(b);
								countMessage.setPackage(mContext.getPackageName());
								mContext.sendBroadcast(countMessage);
								if (!BaseActivity.isActive) {// /后台、点击锁屏
									saveOmsgToDbf(fromJson,t_omsgs, false, true,true);
								} else {// /息屏、滑动解锁
									saveOmsgToDbf(fromJson,t_omsgs, false, true,false);
								}
							}
						}
					}
				});

		// / 接收到 Dg 消息
		hub.On("AddDg",
				new HubOnDataCallback() {
					// Same parsing as AddIm, keyed by the group id in To. The notification
					// structure uses the group name, and HintText for hint messages.
					@Override
					public void OnReceived(JSONArray args) {
						ImMsgbean fromJson = null;
						Intent msgIntent = new Intent("receiver-im-message");
						for (int i = 0; i < args.length(); i++) {
							fromJson = UtilTool
									.getGsonInstance()
									.fromJson(
											args.opt(i).toString(),
											ImMsgbean.class);
						}
						if (fromJson != null) {
							fromJson.MsgType = 5;
							T_OP2P oi = saveSingleToDbf(fromJson, false,
									fromJson.To);
							msgIntent.putExtra("AddIm", oi);
							LocalBroadcastManager.getInstance(mContext)
									.sendBroadcast(msgIntent);
							PushMessageStructure pms = null;
							if (fromJson.Hint != 1) {
								pms = new PushMessageStructure(
										fromJson.MsgType, fromJson.ToName,
										fromJson.Msg, fromJson.UserSign,
										Configuration.getConfig().sessionKey,
										false, Configuration.getConfig().companyCode);
							} else {
								pms = new PushMessageStructure(
										fromJson.MsgType, fromJson.ToName,
										fromJson.HintText, fromJson.UserSign,
										Configuration.getConfig().sessionKey,
										true, Configuration.getConfig().companyCode);
							}
							
							// The group counts as muted if its id matches any GroupCode in the
							// do-not-disturb list.
							IsDisturb = false;
							List<T_OMSG> dnd = queryMessageFragmentBydnd();
							if (dnd != null) {
								for (T_OMSG t_omsg : dnd) {
									if (fromJson.To == t_omsg.GroupCode) {
										IsDisturb = true;
									}
								}
							}
							
							// In the foreground, a mention of the current user notifies and
							// returns without writing a summary row. A name is the text after the
							// first "@" with spaces removed, so "@A B" matches "AB".
							if (ChatActivity2.isAlive && BaseActivity.isActive) {
								List<String> mAtUserNames = ViewTool
										.At(fromJson.Msg);
								if (mAtUserNames != null
										&& mAtUserNames.size() > 0) {
									for (int i = 0; i < mAtUserNames.size(); i++) {
										String theAtName = mAtUserNames.get(i)
												.split("@")[1].replaceAll(" ",
												"");
										if (theAtName.equals(mCompany.userName)) {
											sendNotification(mContext, pms,fromJson);
											return;
										}
									}
								}

								// A group other than the open one raises all-msg-receiver and an
								// unread increment; the open group resets Count to 0.
								if (fromJson.To != binder.mDocEntry) {
									// 他人消息
									final Intent countMessage = new Intent(
											"all-msg-receiver");
									LocalBroadcastManager.getInstance(mContext)
											.sendBroadcast(countMessage);
									saveOmsgToDbf(fromJson, t_omsgs,
											false, false, false);
								} else {
									saveOmsgToDbf(fromJson, t_omsgs,
											false, false, true);
								}

							} else {
								// In the background an unmuted group always notifies, while a
								// muted group notifies only when the current user is mentioned.
								if (!IsDisturb) {
									sendNotification(mContext, pms, fromJson);
								} else {
									List<String> mAtUserNames = ViewTool
											.At(fromJson.Msg);
									boolean isAct = false;
									if (mAtUserNames != null
											&& mAtUserNames.size() > 0) {
										for (int i = 0; i < mAtUserNames.size(); i++) {
											String theAtName = mAtUserNames
													.get(i).split("@")[1]
													.replaceAll(" ", "");
											if (theAtName
													.equals(mCompany.userName)) {
												isAct = true;
											}
										}
									}
									if (isAct) {
										sendNotification(mContext, pms,fromJson);

									}
								}
								final Bundle b = new Bundle();
								final Intent countMessage = new Intent(
										"intent.action.notify.MessageFragment");
								int count = UtilTool.t_OMSG_Count()+ 1;
								countMessage.putExtra("count",count);
								b.putSerializable("DesktopANDSocketMsg",fromJson);
								countMessage.putExtras(b);
								countMessage.setPackage(mContext.getPackageName());
								mContext.sendBroadcast(countMessage);
								if (!BaseActivity.isActive) {// /后台
									saveOmsgToDbf(fromJson, t_omsgs,
											false, false, true);
								} else {// 息屏、 滑动解锁
									saveOmsgToDbf(fromJson, t_omsgs,
											false, false, false);
								}
							}
						}
					}
				});

		// / 接收到新的登陆强制退出消息
		hub.On("ForceExit",
				new HubOnDataCallback() {
					// Logs the user out and stops the connection, but leaves hubCon and hub set.
					@Override
					public void OnReceived(JSONArray args) {
						UtilTool.UserLoggingOffPackage();
						if (hubCon != null) {
							hubCon.Stop();
						}
					}

				});

		// / 接收到 System/ 分区推送消息
		hub.On("AddPush",
				new HubOnDataCallback() {
					// Keeps only the last element of args and broadcasts an intent with no extras,
					// then rebuilds the push structure with the local session key.
					@Override
					public void OnReceived(JSONArray args) {
						PushMessageStructure fromJson = null;
						Intent msgIntent = new Intent("receiver-im-message");
						for (int i = 0; i < args.length(); i++) {
							fromJson = UtilTool
									.getGsonInstance()
									.fromJson(
											args.opt(i).toString(),
											PushMessageStructure.class);
						}
						if (fromJson != null) {
							LocalBroadcastManager.getInstance(mContext)
									.sendBroadcast(msgIntent); // /发送消息

							PushMessageStructure pms = new PushMessageStructure(
									fromJson.MsgType, fromJson.Title,
									fromJson.Alert, fromJson.UserSign,
									Configuration.getConfig().sessionKey, false, fromJson.CompanyCode);

							ImMsgbean fromJson1 = new ImMsgbean(pms.Title,
									-1);
							
							// A notification and a count broadcast (without the plus one used
							// above) are sent only when the chat screen is gone or the app is
							// inactive; the summary row is written in every case.
							if (!ChatActivity2.isAlive
									|| !BaseActivity.isActive) {
								sendNotification(mContext, pms, fromJson1);
								final Intent countMessage = new Intent(
										"intent.action.notify.MessageFragment");
								int count = UtilTool.t_OMSG_Count();
								countMessage.putExtra("count", count);
								countMessage.setPackage(mContext.getPackageName());
								mContext.sendBroadcast(countMessage);
							}

							saveOmsgToDbfByOther(pms, t_omsgs);
						}
					}

				});

		hubCon.Start();
	}

	/**
	 * Caches the query result in dndLists and returns it, null included.
	 */
	public List<T_OMSG> queryMessageFragmentBydnd() {
		dndLists = CommonQuery.queryMsgDnd();
		if (dndLists != null) {
			return dndLists;
		}
		return null;
	}
	
	/**
	 * Sends a broadcast limited to this app's package that carries both the push structure and the
	 * message bean for the intent.action.notify listener.
	 */
	private void sendNotification(Context mContext,
			PushMessageStructure pushMessageStructure, ImMsgbean im) {
		Bundle bundle = new Bundle();
		Intent notifyIntent = new Intent("intent.action.notify");
		bundle.putSerializable("pushMessageStructure", pushMessageStructure);
		bundle.putSerializable("im", im);
		notifyIntent.putExtras(bundle);
		notifyIntent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(notifyIntent);
	}

}
