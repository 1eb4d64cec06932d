/*
 * Sends queued emails one at a time from a bound Android service. Entries go into a static queue,
 * and start() on the binder picks the entry at currentPosition. An AsyncTask uploads each
 * attachment, writes the returned file names back, then posts the whole email as JSON. A
 * main-thread Handler turns upload messages into a notification percentage and, on the send reply,
 * advances to the next entry. The queue, its position and the current email are static, so every
 * instance shares them.
 */
package com.selrador.mobile.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.email.EmailLocalAttachment;
import com.selrador.mobile.bean.EmailSend;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class UpLoadEmailService2 extends Service {
	
	private static final int NOTIFY_ID = 1001;

	/**
	 * Static and shared by every service instance; entries stay in place until nextUpload clears
	 * the whole list after the last one.
	 */
	public static List<EmailSend> EmailSendEntityQueue = new ArrayList<EmailSend>();

	public static EmailSend emailSend;

	private boolean cancelled;
	private int progress;
	private Context mContext = this;
	private DownloadBinder binder = new DownloadBinder();
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	public int allFileSize;
	public int tempProgress;

	public static void addUpLoadEntity(EmailSend emailSendEntity) {
		// allSize becomes the queue length after this add, so nextUpload knows when the batch is
		// done.
		allSize = EmailSendEntityQueue.size() + 1;
		EmailSendEntityQueue.add(emailSendEntity);
	}
	public static int allSize;
	
	public static int currentPosition;

	/**
	 * Runs after each send reply. Example: with 3 queued, positions 0, 1 and 2 each start; the
	 * third call reaches 3, resets the counters and empties the queue.
	 */
	protected void nextUpload() {
		currentPosition++;
		if (currentPosition >= allSize) {
			currentPosition = 0;
			allSize = 0;
			EmailSendEntityQueue.clear();
		} else {
			binder.start();
		}
	}

	public int getAllFileSize() {
		return allFileSize;
	}

	public void setAllFileSize(int allFileSize) {
		this.allFileSize = allFileSize;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		cancelled = true;
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelled = true;
	}

	public class DownloadBinder extends Binder {

		public boolean isFinishCommit = true;
		private class UpLoadAttachmentTask extends AsyncTask<String, Void, List<String>> {

			@Override
			protected List<String> doInBackground(String... params) {

				// Runs off the main thread and uploads files in attachment order, each with
				// message code 1 so the Handler counts its progress. A null name from the upload
				// leaves that attachment's name unchanged.
				List<EmailLocalAttachment> list = emailSend.getAttachments();
				for (int i = 0; i < list.size(); i++) {
					String filePath = list.get(i).getFilePath();
					EmailLocalAttachment emailLocalAttachment = list.get(i);
					String FileName = HttpClient.upLoadFileDetach(handler, 1, filePath);
					if (FileName != null) {
						emailLocalAttachment.setFileName(FileName);
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(List<String> result) {
				// Runs on the main thread after every upload returns, so the JSON already carries
				// the uploaded file names; the reply arrives as message code 2.
				String param = UtilTool.getGsonInstance().toJson(emailSend);
				HttpClient.HttpType(handler, 2, ReqParam.mailSendMail, param);
				super.onPostExecute(result);
			}

		}

		public void start() {
			// isFinishCommit blocks a second email from starting while one is still in flight.
			if (isFinishCommit && (currentPosition < EmailSendEntityQueue.size())) {
				emailSend = EmailSendEntityQueue.get(currentPosition);
				cancelled = false;
				isFinishCommit = false;
				progress = 0;
				tempProgress = 0;
				allFileSize = 0;
				if(emailSend != null){
					try {
						// fis.available() stands as each file's size for the percentage. If a file
						// can't be opened, summing stops there and allFileSize covers only the
						// earlier files, but the upload task still starts.
						for (int i = 0; i < emailSend.getAttachments().size(); i++) {
							EmailLocalAttachment emailLocalAttachmentEntity = emailSend.getAttachments().get(i);
							FileInputStream fis = new FileInputStream(new File(emailLocalAttachmentEntity.getFilePath()));
							try {
								allFileSize = allFileSize + fis.available();
							} finally {
								fis.close();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					UpLoadAttachmentTask task = new UpLoadAttachmentTask();
					task.execute("");
				}else{
					// A null entry only restores isFinishCommit; no task is started for it.
					isFinishCommit = true;
				}

				// If start runs on the main thread, this executes before any Handler message is
				// handled, so mNotification exists when code 1 reads its contentView.
				setUpNotification();
			}
		}

		public int getProgress() {
			return progress;
		}

		public void setProgress(int resetProgress) {
			progress = resetProgress;
		}

		public void cancel() {
			cancelled = true;
		}

		public boolean isCancelled() {
			return cancelled;
		}
	}
	
	private void setUpNotification() {
		int icon = R.drawable.sending;
		CharSequence tickerText = "开始提交";
		long when = System.currentTimeMillis();
		mNotification = new Notification(icon, tickerText, when);
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout);
		contentView.setTextViewText(R.id.fileName, "邮件正在发送");
		mNotification.contentView = contentView;
		Intent intent = new Intent();

		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent = contentIntent;
		mNotificationManager.notify(NOTIFY_ID, mNotification);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// arg2 is added as bytes sent so far. The long multiply avoids int overflow:
				// tempProgress 500 of allFileSize 2000 gives 500*100/2000 = 25%. A zero total
				// keeps the last progress.
				tempProgress = tempProgress + msg.arg2;
				if(allFileSize > 0){
					progress = (int) (tempProgress*100L/(allFileSize));
				}
				RemoteViews contentView = mNotification.contentView;
				contentView.setTextViewText(R.id.rate, progress + "%");
				contentView.setProgressBar(R.id.progress, 100, progress, false);
				mNotificationManager.notify(NOTIFY_ID, mNotification);
				break;

			case 2:// 后台处理完成
				// Only a 200 status with body "1" marks the send successful. The send counts as
				// finished and nextUpload() runs whatever the result.
				if (msg.arg1 == 200) {
					if(msg.obj.equals("1")){
						binder.isFinishCommit = true;
						progress = 100;
						mNotification.tickerText = "上传完成";
						mNotificationManager.notify(NOTIFY_ID, mNotification);
						mNotificationManager.cancel(NOTIFY_ID);
						cancelled = true;
						emailSend = null;
					}
				}
				binder.isFinishCommit = true;
				nextUpload();
				
				break;


			default:
				break;
			}
		}
	};

}
