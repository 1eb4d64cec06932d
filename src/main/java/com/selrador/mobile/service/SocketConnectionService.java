/*
 * Keeps one static connection to the company's IM server and its ChatHub proxy. connectRunnable
 * drops any old connection, builds a long-polling HubConnection from Company's ImServer and
 * ImPort, creates the proxy and starts it. doPostDelay schedules that runnable postDelayTime
 * milliseconds later. mHandler adds upload progress into the binder. onDestroy clears pending
 * messages and the connection.
 */
package com.selrador.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.socket.single.a.HubConnection;
import com.selrador.mobile.socket.single.a.IHubProxy;
import com.selrador.mobile.socket.single.a.StateBase;
import com.selrador.mobile.socket.single.b.LongPollingTransport;

/**
 * The chat hub's connection for ChatActivity: binding hands out a SocketConnServiceBinder, which
 * sends through hub and asks for a reconnect (doPostDelay) when there is none.
 */
public class SocketConnectionService extends Service {

	public static final int postDelayTime = 100;
	/**
	 * These fields are static, so every instance and the static clearConnection share the same
	 * connection.
	 */
	private static HubConnection hubCon = null;
	public static IHubProxy hub = null;

	private SocketConnServiceBinder binder = new SocketConnServiceBinder();

	/** 上传进度: each message carries the bytes sent in arg2 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SocketConnServiceBinder.PROGRESS_UPDATE) {
				// For example, with allFileSize 2000 and chunks of 500 and 700, tempProgress is
				// 1200 and progress is 60. A size of zero skips the division, and integer division
				// rounds down.
				binder.tempProgress = binder.tempProgress + msg.arg2;
				if (binder.allFileSize > 0) {
					SocketConnServiceBinder.progress = (binder.tempProgress * 100) / binder.allFileSize;
				}
			}
		}
	};

	private Runnable connectRunnable = new Runnable() {
		@Override
		public void run() {
			// Clearing first means a reconnect never leaves two connections running.
			clearConnection();
			Company company = Company.getInstance();
			hubCon = new HubConnection("http://" + company.ImServer + ":" + company.ImPort, SocketConnectionService.this,
					new LongPollingTransport()) {
				@Override
				public void OnStateChanged(StateBase oldState, StateBase newState) {
				}

				@Override
				public void OnError(Exception exception) {
				}
			};
			try {
				hub = hubCon.CreateHubProxy("ChatHub");
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
			hubCon.Start();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind returns the same binder, pointed at this instance.
		binder.setServiceInstance(this);
		return binder;
	}

	@Override
	public void onDestroy() {
		SocketConnServiceHandlerRemoviews();
		clearConnection();
		super.onDestroy();
	}

	public static void clearConnection() {
		if (hubCon != null) {
			hubCon.Stop();
			hubCon = null;
		}
		hub = null;
	}

	/** 延时重连 */
	public void doPostDelay() {
		// new Handler() uses the calling thread's Looper, so doPostDelay must be called from a
		// thread that has one.
		new Handler().postDelayed(connectRunnable, postDelayTime);
	}

	public void SocketConnServiceHandlerRemoviews() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
