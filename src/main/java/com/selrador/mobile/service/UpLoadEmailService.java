/*
 * Shows an upload notification, uploads each attachment of a serialized email, then posts the
 * email itself. onStartCommand reads the EmailSend extra, builds the notification, totals the
 * attachment sizes into allFileSize and starts UpLoadAttachmentTask. The task uploads the files
 * one by one in the background, and the handler turns their what-1 byte reports into a percent.
 * Only after every upload returns is the email posted as JSON; the reply reaches the same handler
 * with what 2, which sets the final ticker.
 */
package com.selrador.mobile.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.email.EmailLocalAttachment;
import com.selrador.mobile.bean.email.EmailSend;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;
import java.util.List;

/**
 * 用来上传及发送邮件
 * 
 */
public class UpLoadEmailService extends Service {
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	public static final int mNotificationId = 10;
	private PendingIntent mPendingIntent = null;
	/**
	 * Sum of the attachment byte lengths, filled before the task starts and used as the percent
	 * divisor by the handler.
	 */
	public int allFileSize;
	EmailSend emailSend;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without an intent there is no email to send, so the service warns and stops itself.
		if (intent == null) {
			UtilTool.toastShow(this.getApplicationContext(), getString(R.string.email_data_cant_null));
			this.stopSelf();
		} else {
			emailSend = (EmailSend) intent.getSerializableExtra("emailSend");
			mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotification = new Notification();
			mNotification.contentView = new RemoteViews(this.getApplication().getPackageName(), R.layout.app_upgrade_notification);
			Intent completingIntent = new Intent();
			completingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			completingIntent.setClass(this.getApplication().getApplicationContext(), DownLoadService.class);
			mPendingIntent = PendingIntent.getActivity(this, R.string.app_name2, completingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			mNotification.icon = R.drawable.icon_spd3;
			mNotification.tickerText = getString(R.string.email_send_start);
			mNotification.contentIntent = mPendingIntent;
			mNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
			// The bar and its text both start at zero out of 100.
			mNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, 0 + "%");
			// 先取消，然后再展示Notification
			mNotificationManager.cancel(mNotificationId);
			mNotificationManager.notify(mNotificationId, mNotification);
			try {
				// Every attachment must be measured here before the task starts, because the
				// progress percentage divides by the total; a missing file counts 0 bytes, as
				// nothing of it is uploaded.
				for (int i = 0; i < emailSend.getAttachments().size(); i++) {
					EmailLocalAttachment attach = emailSend.getAttachments().get(i);
					allFileSize += new File(attach.getFilePath()).length();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			UpLoadAttachmentTask task = new UpLoadAttachmentTask();
			task.execute("");
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Running byte total, added to on the main thread from each what-1 message.
	 */
	int progress;

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 上传附件
				// 进度更新
				progress += msg.arg2;
				// progress and allFileSize are byte counts, so this yields a percent: 512 of 2048
				// bytes gives 25. Only measured files send progress, so allFileSize is not 0 here.
				mNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, (int) (progress * 100L / allFileSize), false);
				mNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, progress * 100L / allFileSize + "%");
				mNotificationManager.notify(mNotificationId, mNotification);
				break;
			// 发送邮件
			case 2:
				// Success needs both a status of 200 in arg1 and the body "1" in obj; any other
				// status or body gives the failure ticker and no toast.
				if (msg.arg1 == 200) {
					if (msg.obj.equals("1")) {
						UtilTool.toastShow(getApplicationContext(), getString(R.string.email_send_success));
						mNotification.tickerText = getString(R.string.email_send_success);
					} else {
						mNotification.tickerText = getString(R.string.email_send_failed);
					}
				} else {
					mNotification.tickerText = getString(R.string.email_send_failed);
				}
				// The final ticker is posted, and then the notification under the same id is
				// removed.
				mNotificationManager.notify(mNotificationId, mNotification);
				mNotificationManager.cancel(mNotificationId);
				break;
			default:
				break;
			}
			return true;
		}
	});

	/**
	 * Uploads the attachments in the background, then posts the email on the main thread once they
	 * are all done.
	 */
	private class UpLoadAttachmentTask extends AsyncTask<String, Void, List<String>> {

		@Override
		protected List<String> doInBackground(String... params) {
			List<EmailLocalAttachment> attachs = emailSend.getAttachments();
			for (int i = 0; i < attachs.size(); i++) {
				EmailLocalAttachment attach = attachs.get(i);
				// Each call reports progress to the handler with what 1; a null result leaves the
				// attachment's existing file name unchanged.
				String fileName = HttpClient.upLoadFileDetach(handler, 1, attach.getFilePath());
				if (fileName != null) {
					attach.setFileName(fileName);
				}
			}
			// Returns null, because the results travel in the attachments themselves, which
			// onPostExecute serializes.
			return null;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			// This runs only after every upload has returned, so the JSON carries the server file
			// names set above.
			String postParams = UtilTool.getGsonInstance().toJson(emailSend);
			HttpClient.HttpType(handler, 2, ReqParam.mailSendMail, postParams);
			super.onPostExecute(result);
		}
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
