/*
 * Runs a queue of OA submissions one entity at a time: callers add OACommitEntity objects with
 * addUpLoadEntity and call start on the DownloadBinder returned by onBind. start gathers the
 * entity's images, local picked files and voice recording into fileList and launches
 * UpLoadMorePictureTask, which uploads each file in the background and then posts a JSON payload
 * chosen by edit_type and send_type. Progress and the final result come back to MyHandler as
 * messages 1 and 2. On success the matching draft is deleted and listeners are told; on failure
 * the entity is saved to the draft box. Either way nextUpload starts the next entity until the
 * batch ends. The queue, position and draft-code map are static, so they are shared by every
 * instance.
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
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.DraftBoxActivity;
import com.selrador.mobile.bean.others.Attachment;
import com.selrador.mobile.bean.others.CommentFile;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.db.table.T_DraftBox;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.bean.OACommitEntity;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.configui.ConversationListUITool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class OaUploadService extends Service{
	/**
	 * Size of the current batch, set to the queue size after the add in addUpLoadEntity;
	 * nextUpload ends the batch when currentPosition reaches it.
	 */
	public static int allSize;
	/**
	 * Index into oACommitEntityQueue of the entity start picks up; reset to 0 when the batch ends.
	 */
	public static int currentPosition;
	/**
	 * Entity being uploaded; set by start, read by the task and handler, and set to null after a
	 * success or a saved draft.
	 */
	public static OACommitEntity oACommitEntity = null;
	/**
	 * Set only on the create path (edit_type 2, send_type not 2) and read by
	 * uploadNewOACreateSuccessed to build the conversation entry.
	 */
	public static OACommitEntity msgNewTempEntity;
	public static List<OACommitEntity> oACommitEntityQueue = new ArrayList<OACommitEntity>();
	private Context mContext = this;
	/**
	 * Set true when an upload finishes, on bind, on destroy and by cancel(); start resets it to
	 * false.
	 */
	private boolean cancelled;
	/**
	 * Percentage from 0 to 100 shown in the notification and returned by getProgress.
	 */
	private int progress;
	// 所有文件总大小
	public int allFileSize;
	// 已上传的大小
	public int tempProgress;
	private Notification mNotification;
	private NotificationManager mNotificationManager;
	/**
	 * A single ID is used, so each new notification replaces the previous one and cancel removes
	 * whichever is showing.
	 */
	private static final int NOTIFY_ID = 0;
	private DownloadBinder binder = new DownloadBinder();
	/**
	 * Maps a queued entity to the draft-box Code it was opened from; the result handler looks it
	 * up to delete or overwrite that draft. Cleared when the batch ends.
	 */
	public static HashMap<OACommitEntity, Integer> caoGaoCodeMap = new HashMap<OACommitEntity, Integer>();
	/**
	 * Draft code of the current entity; null or 0 means it did not come from a saved draft.
	 */
	public static Integer caoGaoCode;

	private OaUploadService mService;

	private OAUploadSuccessedListener oAUploadSuccessedListener;

	private Handler handler;

	/**
	 * Holds the service through a WeakReference so queued messages do not keep it alive; messages
	 * that arrive after it is collected are dropped.
	 */
	static class MyHandler extends Handler {
		WeakReference<OaUploadService> oaUploadServiceWeakReference;

		public MyHandler(OaUploadService oaUploadService) {
			oaUploadServiceWeakReference = new WeakReference<OaUploadService>(oaUploadService);
		}

		@Override
		public void handleMessage(Message msg) {
			final OaUploadService oaUploadService = oaUploadServiceWeakReference.get();

			if(oaUploadService != null){
				switch (msg.what) {
					// arg2 carries the bytes just sent. The percentage is cumulative bytes over
					// the total, e.g. 30000 of 120000 gives 25; the check keeps a zero total from
					// dividing by zero.
					case 1:// 更新进度
						int size = msg.arg2;
						oaUploadService.tempProgress += size;
						if(oaUploadService.allFileSize > 0){
							oaUploadService.progress = oaUploadService.tempProgress * 100 / oaUploadService.allFileSize;
						}
						oaUploadService.mNotification.contentView.setTextViewText(R.id.rate, oaUploadService.progress + "%");
						oaUploadService.mNotification.contentView.setProgressBar(R.id.progress, 100, oaUploadService.progress, false);
						oaUploadService.mNotificationManager.notify(NOTIFY_ID, oaUploadService.mNotification);
						break;

					// Final response of the submit request: a non-null string counts as success,
					// and null, including the empty message from onCancelled, counts as failure.
					case 2:
						 String result = (String) msg.obj;
						// Read before oACommitEntity is cleared below, because the map is keyed by
						// that entity.
						oaUploadService.caoGaoCode = oaUploadService.caoGaoCodeMap.get(oaUploadService.oACommitEntity);
						if (result != null) {
							// 上传成功
							oaUploadService.binder.isFinishCommit = true;
							oaUploadService.progress = 100;
							oaUploadService.mNotification.tickerText = "上传完成";
							oaUploadService.mNotificationManager.notify(NOTIFY_ID, oaUploadService.mNotification);
							oaUploadService.mNotificationManager.cancel(NOTIFY_ID);
							oaUploadService.cancelled = true;
							// Only entities opened from the draft box have a code, so only they
							// have a draft row to remove.
							if (oaUploadService.caoGaoCode != null) {
								// 删除对应草稿
								try {
									DbfEngine.getInstance().delete(T_DraftBox.class, WhereBuilder.b("Code", "=", oaUploadService.caoGaoCode));

								} catch (DbException e) {
									e.printStackTrace();
								}

								DraftBoxActivity.refresh();
							}
							oaUploadService.caoGaoCode = 0;
							oaUploadService.oACommitEntity = null;

							if (oaUploadService.oAUploadSuccessedListener != null) {
								oaUploadService.oAUploadSuccessedListener.uploadSuccessed();
							}

							oaUploadService.uploadNewOACreateSuccessed();
						} else {
							// saveDraft reads the entity's fields, so it is only called while an
							// entity is still set.
							if (oaUploadService.oACommitEntity != null) {
								oaUploadService.saveDraft();
							}
						}
						// 上传下一个
						oaUploadService.nextUpload();
						break;
				}

				super.handleMessage(msg);
			}

		}
	}

	/**
	 * Builds a local conversation entry such as "我创建了<form name>:<summary>" so the new document
	 * shows up without waiting for the server. The summary takes the first match of: six-events
	 * content for form ID "-2", text content, images, voice, selected files.
	 */
	private void uploadNewOACreateSuccessed() {
		if (msgNewTempEntity != null && msgNewTempEntity.entity != null) {
			OAMasterEntity entity = msgNewTempEntity.entity;
			T_OMSG tempNewMsg = new T_OMSG();
			// An empty FormName falls back to the form text looked up by OrderType and FormID,
			// with an empty FormID treated as 0.
			if (entity.FormName == null || entity.FormName.equals("")) {
				OrderItem item = ConversationListUITool.GetOrderItemFormData(msgNewTempEntity.entity.OrderType, TextUtils.isEmpty(entity.FormID) ? 0 : Integer.valueOf(entity.FormID));
				if (item != null) {
					entity.FormName = item.Text;
				}
			}
			tempNewMsg.GroupName = entity.FormName;

			// An empty FormID becomes "0" so the Integer.valueOf for GroupCode below has a number
			// to parse.
			String tempFormID = TextUtils.isEmpty(entity.FormID) ? "0" : entity.FormID;
			StringBuilder sb = new StringBuilder();
			// entity is the same object as msgNewTempEntity.entity, so this picks up the fallback
			// name set above.
			sb.append("我创建了" + msgNewTempEntity.entity.FormName + ":");
			if (tempFormID.equals("-2")) {
				if (entity.SixEvents != null && entity.SixEvents.size() > 0) {
					sb.append(entity.SixEvents.get(0).Content);
				}
			} else if (!TextUtils.isEmpty(entity.Content)) {
				sb.append(entity.Content);
			} else if (msgNewTempEntity.fileList != null && msgNewTempEntity.fileList.size() > 0) {
				sb.append("[图片]");
			} else if (!TextUtils.isEmpty(msgNewTempEntity.voice_path)) {
				sb.append("[语音]");
			} else if (!TextUtils.isEmpty(msgNewTempEntity.voice_path)) {
				sb.append("[语音]");
			} else if (msgNewTempEntity.selectFiles != null && msgNewTempEntity.selectFiles.size() > 0) {
				sb.append("[文件]");
			}
			tempNewMsg.Text = sb.toString();
			tempNewMsg.Date = entity.CreateDate;
			tempNewMsg.GroupType = entity.OrderType;
			tempNewMsg.GroupCode = Integer.valueOf(tempFormID);
			// 更新会话列表
			ConversationListUITool.updateOrCreateConversationMyself(tempNewMsg);
		}
	}

	/**
	 * Stores the whole entity as JSON in a T_DraftBox row and reuses caoGaoCode, so a draft that
	 * was reopened is replaced rather than duplicated. fileList already holds the paths that start
	 * appended, so they are saved too.
	 */
	private void saveDraft() {
		// 上传失败 保存草稿
		binder.isFinishCommit = true;
		progress = 100;
		mNotification.tickerText = "上传失败，已保存到草稿箱";
		mNotificationManager.notify(NOTIFY_ID, mNotification);
		mNotificationManager.cancel(NOTIFY_ID);
		cancelled = true;

		T_DraftBox caogaoSave = new T_DraftBox(oACommitEntity.edit_type, oACommitEntity.send_type, "", 0, null, null);
		// A missing code is stored as 0, which also skips the delete step below.
		if (caoGaoCode == null) {
			caoGaoCode = 0;
		}
		caogaoSave.Code = caoGaoCode;
		caogaoSave.CreateDate = DateFormatUtil.getNowTime();
		caogaoSave.Content = UtilTool.getGsonInstance().toJson(oACommitEntity);

		try {
			// 删除code对应的草稿
			if (caoGaoCode != 0) {
				DbfEngine.getInstance().delete(T_DraftBox.class, WhereBuilder.b("Code", "=", String.valueOf(caoGaoCode)));
			}
			// 重新保存至草稿箱
			DbUtils.replace(caogaoSave);
			// The entity and code are cleared only when the database calls succeed.
			oACommitEntity = null;
			caoGaoCode = 0;
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * isFinishCommit works as a busy flag. start clears it, and the handler's success path or
	 * saveDraft sets it again; it is also set right away when the queued entity is null.
	 */
	public class DownloadBinder extends Binder {
		public boolean isFinishCommit = true;

		public OaUploadService getService() {
			return mService;
		}

		/**
		 * Appends the attachments that need no upload: contacts as MediaType 7, partners as 6,
		 * projects as 8 (project code stored in CntctCode), location as 5, and non-local picked
		 * files as 4 by their existing path. Needs oACommitEntity to be set.
		 */
		public void addAttachMentContactAndCustomer(List<Attachment> attachMents) {
			if (oACommitEntity.save_list != null && oACommitEntity.save_list.size() > 0) {
				for (int i = 0; i < oACommitEntity.save_list.size(); i++) {
					MasterDataContactsItems items = oACommitEntity.save_list.get(i);
					Attachment ment = new Attachment();
					ment.CntctCode = items.getCntctCode();
					ment.MediaType = 7;
					ment.Content = items.getName();
					ment.CardCode = items.getCardCode();
					attachMents.add(ment);
				}
			}

			if (oACommitEntity.save_list_Partners != null && oACommitEntity.save_list_Partners.size() > 0) {
				for (int i = 0; i < oACommitEntity.save_list_Partners.size(); i++) {
					MasterDataPartnersItems items = oACommitEntity.save_list_Partners.get(i);
					Attachment ment = new Attachment();
					ment.CardCode = items.getCardCode();
					ment.Content = items.getCardName();
					ment.MediaType = 6;
					attachMents.add(ment);
				}
			}

			if(oACommitEntity.save_list_ProjectData != null && oACommitEntity.save_list_ProjectData.size() > 0){
				for (int i = 0; i < oACommitEntity.save_list_ProjectData.size(); i++) {
					ProjectDataItems items = oACommitEntity.save_list_ProjectData.get(i);
					Attachment ment = new Attachment();
					ment.CntctCode = items.getPrjCode();
					ment.Content = items.getPrjName();
					ment.MediaType = 8;
					attachMents.add(ment);
				}
			}

			if (oACommitEntity.mLocation != null) {
				Attachment ment = new Attachment();
				ment.Content = oACommitEntity.mLocation.Address;
				ment.Lat = String.valueOf(oACommitEntity.mLocation.Latitude);
				ment.Lng = String.valueOf(oACommitEntity.mLocation.Longitude);
				ment.MediaType = 5;
				attachMents.add(ment);
			}

			// 文件
			if (oACommitEntity.selectFiles != null) {
				List<FileSelectBean> selectFiles = oACommitEntity.selectFiles;
				for (int i = 0; i < selectFiles.size(); i++) {
					FileSelectBean selectFile = selectFiles.get(i);
					// Local files were added to fileList in start and uploaded, so only remote
					// ones are referenced here.
					if (selectFile.isLocal == false) {
						Attachment ment = new Attachment();
						ment.Content = selectFile.Path;
						ment.MediaType = 4;
						ment.Remark = selectFile.FileName;
						ment.FileSize = selectFile.FileSize;
						attachMents.add(ment);
					}
				}
			}
		}


		/**
		 * All keyed by index in fileList: fileType holds 1 for an image, 4 for a local picked file
		 * and 2 for voice; localFileName is filled only for type 4; fileSuccessList holds the
		 * server name of each uploaded index. start rebuilds all three.
		 */
		HashMap<Integer, Integer> fileType;
		HashMap<Integer, String> localFileName;
		HashMap<Integer, String> fileSuccessList;
		/**
		 * Used for approval save (edit_type 2, send_type 2) and for edit_type 7 and 8. It fills
		 * approveSaveDraft's file list, then posts to oaApproveSave with formId, or to
		 * oaApproveOrder with approveID and a delta of 1 for type 7 and 2 otherwise. Any throwable
		 * is rethrown unchecked.
		 */
		private void approveRelative(List<String> result, Gson gson){
			try {
				List<Attachment> attachMents = oACommitEntity.approveSaveDraft.getFiles();
				for (int position : fileSuccessList.keySet()) {
					Attachment ment = new Attachment();
					ment.MediaType = fileType.get(position);
					if (ment.MediaType == 2) {
						ment.Remark = String.valueOf(oACommitEntity.recordTime);
					}
					if (ment.MediaType == 4) {
						// Keeps only the name after the last separator, e.g. /sdcard/docs/plan.pdf
						// gives plan.pdf.
						ment.Remark = localFileName.get(position).substring(localFileName.get(position).lastIndexOf(File.separator) + 1);
						FileInputStream fis = null;
						try {
							fis = new FileInputStream(new File(localFileName.get(position)));
							ment.FileSize = fis.available();

						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							try {
								if (fis != null) {
									fis.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} else if (ment.MediaType == 1) {
						// Images take the leading indices of fileList, so the map key also indexes
						// the image path.
						List<Integer> whs = UtilTool.getImageWH(oACommitEntity.fileList.get(position));
						// Width and height stay unset when the size lookup returns fewer than two
						// values.
						if (whs != null && whs.size() >= 2) {
							ment.Width = whs.get(0);
							ment.Height = whs.get(1);
						}
					}
					ment.Content = fileSuccessList.get(position);
					attachMents.add(ment);
				}

				addAttachMentContactAndCustomer(attachMents);
				String s = gson.toJson(oACommitEntity.approveSaveDraft);
				if(oACommitEntity.edit_type == 2 && oACommitEntity.send_type == 2){
					HttpClient.HttpType(handler, 2, ReqParam.oaApproveSave, String.valueOf(oACommitEntity.formId), s);
				}else{
					int delta = oACommitEntity.edit_type == 7 ? 1 : 2;
					HttpClient.HttpType(handler, 2, ReqParam.oaApproveOrder, String.valueOf(oACommitEntity.approveID), String.valueOf(delta), s);
				}
			} catch (Throwable throwable) {
				throw rethrow(throwable);
			}


		}
		/**
		 * Runs only when no upload is in flight and the position is inside the queue. It resets
		 * the progress counters, records each file's type by index, uploads on a background task
		 * and shows a fresh notification.
		 */
		public void start() {
			if (isFinishCommit && currentPosition < oACommitEntityQueue.size()) {
				oACommitEntity = oACommitEntityQueue.get(currentPosition);
				cancelled = false;
				isFinishCommit = false;
				progress = 0;
				tempProgress = 0;
				allFileSize = 0;
				if (oACommitEntity != null) {
					fileType = new HashMap<Integer, Integer>();
					localFileName = new HashMap<Integer, String>();
					fileSuccessList = new HashMap<Integer, String>();
					// 确定文件类型
					for (int i = 0; i < oACommitEntity.fileList.size(); i++) {
						fileType.put(i, 1);
					}

					// 包括文件选择
					if (oACommitEntity.selectFiles != null && oACommitEntity.selectFiles.size() > 0) {
						for (int i = 0; i < oACommitEntity.selectFiles.size(); i++) {
							FileSelectBean item = oACommitEntity.selectFiles.get(i);
							if (item.isLocal) {
								oACommitEntity.fileList.add(item.Path);
								fileType.put(oACommitEntity.fileList.size() - 1, 4);
								localFileName.put(oACommitEntity.fileList.size() - 1, item.Path);
							}
						}
					}

					if (oACommitEntity.voice_path != null) {
						oACommitEntity.fileList.add(oACommitEntity.voice_path);
						fileType.put(oACommitEntity.fileList.size() - 1, 2);
					}
					UpLoadMorePictureTask task = new UpLoadMorePictureTask();
					task.execute("");
				} else {
					isFinishCommit = true;
				}
				// Creates mNotification, which the handler's progress and result cases update.
				setUpNotification();
			}
		}

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			OaUploadService.this.progress = progress;
		}

		public void cancel() {
			cancelled = true;
		}

		public boolean isCancelled() {
			return cancelled;
		}

		/**
		 * doInBackground totals the file sizes and uploads each path in order, reporting bytes
		 * through message 1. onPostExecute runs on the main thread and builds and posts the
		 * request for the edit_type.
		 */
		private class UpLoadMorePictureTask extends AsyncTask<String, Void, List<String>> {

			@Override
			protected List<String> doInBackground(String... params) {
				// 获取图片所有大小
				try {
					if (oACommitEntity.fileList != null) {
						for (int i = 0; i < oACommitEntity.fileList.size(); i++) {
							String fileName = oACommitEntity.fileList.get(i);
							File file = new File(fileName);
							FileInputStream fis = new FileInputStream(file);
							allFileSize += fis.available();
							fis.close();
						}
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				List<String> pictureNames = new ArrayList<String>();
				if (oACommitEntity.fileList != null) {
					for (int i = 0; i < oACommitEntity.fileList.size(); i++) {
						// The first failed upload cancels the task and returns, so later files are
						// not tried; onCancelled then runs instead of onPostExecute.
						String name = HttpClient.upLoadFileDetach(handler, 1, oACommitEntity.fileList.get(i));
						if (name != null) {
							pictureNames.add(name);
							fileSuccessList.put(i, name);
						}else{
							// 上传失败，取消任务
							cancel(true);
							return pictureNames;
						}
						
					}
				}

				return pictureNames;
			}

			@Override
			protected void onCancelled(List<String> result) {
				// Sends message 2 with no result, which sends the entity to the draft path in the
				// handler.
				handler.sendEmptyMessage(2);
				super.onCancelled();
			}

			@Override
			protected void onPostExecute(List<String> result) {
				Gson gson = UtilTool.getGsonInstance();
				
				String s = null;
				// Case 2 is create or approval save, 1 is a comment, 7 and 8 are approval orders,
				// 3 to 6 and 10 are status changes, and 9 finishes a task; other values post
				// nothing.
				switch (oACommitEntity.edit_type) {
				case 2:
					if (oACommitEntity.send_type == 2) {
						// 审批保存
						approveRelative(result, gson);
					} else {
						
						List<Attachment> attachMents = oACommitEntity.entity.getAttachments();
						for (int position : fileSuccessList.keySet()) {
							Attachment ment = new Attachment();
							ment.MediaType = fileType.get(position);
							if (ment.MediaType == 2) {
								ment.Remark = String.valueOf(oACommitEntity.recordTime);
							}
							if (ment.MediaType == 4) {
								ment.Remark = localFileName.get(position).substring(localFileName.get(position).lastIndexOf(File.separator) + 1);
								FileInputStream fis = null;
								try {
									fis = new FileInputStream(new File(localFileName.get(position)));
									ment.FileSize = fis.available();

								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									try {
										if (fis != null) {
											fis.close();
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							} else if (ment.MediaType == 1) {
								List<Integer> whs = UtilTool.getImageWH(oACommitEntity.fileList.get(position));
								if (whs != null && whs.size() >= 2) {
									ment.Width = whs.get(0);
									ment.Height = whs.get(1);
								}
							}
							ment.Content = fileSuccessList.get(position);
							attachMents.add(ment);
						}

						addAttachMentContactAndCustomer(attachMents);
						s = gson.toJson(oACommitEntity.entity);

						// Recorded so the success handler can add the new document to the
						// conversation list.
						msgNewTempEntity = oACommitEntity;
						HttpClient.HttpType(handler, 2, ReqParam.oaCreate, s);
					}
					break;
				case 1: {
					// Comment files carry only the server name, type and voice length, not size or
					// image dimensions.
					List<CommentFile> files = oACommitEntity.comment.getFiles();
					for (int position : fileSuccessList.keySet()) {
						CommentFile ment = new CommentFile();
						ment.MediaType = fileType.get(position);
						if (ment.MediaType == 2) {
							ment.Remark = String.valueOf(oACommitEntity.recordTime);
						}
						ment.FileName = fileSuccessList.get(position);
						files.add(ment);
					}
					try {
						s = gson.toJson(oACommitEntity.comment);
					} catch (Exception e) {
						LogUtils.E("klog", e.toString());
					}
					HttpClient.HttpType(handler, 2, ReqParam.oaComment, String.valueOf(oACommitEntity.docEntry), String.valueOf(oACommitEntity.send_type), s);
				}
					break;

				case 7:
				case 8:
					approveRelative(result, gson);
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 10: {
					List<CommentFile> files = oACommitEntity.approveStatus.Comment.getFiles();
					for (int position : fileSuccessList.keySet()) {
						CommentFile ment = new CommentFile();
						ment.MediaType = fileType.get(position);
						if (ment.MediaType == 2) {
							ment.Remark = String.valueOf(oACommitEntity.recordTime);
						}
						ment.FileName = fileSuccessList.get(position);
						files.add(ment);
					}
					s = gson.toJson(oACommitEntity.approveStatus);
					HttpClient.HttpType(handler, 2, ReqParam.oaStatus, s);

					break;
				}
				case 9:
					List<CommentFile> files = oACommitEntity.taskFinishEntity.getFiles();
					for (int position : fileSuccessList.keySet()) {
						CommentFile ment = new CommentFile();
						ment.MediaType = fileType.get(position);
						if (ment.MediaType == 2) {
							ment.Remark = String.valueOf(oACommitEntity.recordTime);
						}
						ment.FileName = fileSuccessList.get(position);
						files.add(ment);
					}
					s = gson.toJson(oACommitEntity.taskFinishEntity);
					HttpClient.HttpType(handler, 2, ReqParam.taskNextFinishDate, s);
					break;
				default:
					break;
				}
				super.onPostExecute(result);
			}
		}

		/**
		 * The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
		 * is; the RuntimeException return type lets callers write throw rethrow(t).
		 */
		private <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
			throw (T) throwable;
		}
	}

	/**
	 * Only queues the entity; an upload begins when the binder's start is called.
	 */
	public static void addUpLoadEntity(OACommitEntity entity) {
		allSize = oACommitEntityQueue.size() + 1;
		oACommitEntityQueue.add(entity);
	}

	// 上传下一条数据
	protected void nextUpload() { 
		currentPosition++;
		if (currentPosition >= allSize) {
			currentPosition = 0;
			allSize = 0;
			oACommitEntityQueue.clear();
			caoGaoCodeMap.clear();
		} else {
			binder.start();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mService = this;
		handler = new MyHandler(mService);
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
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		if (mNotificationManager != null) {
			mNotificationManager.cancel(NOTIFY_ID);
		}
	}

	/**
	 * Builds a new notification for each entity, using a custom RemoteViews layout for the file
	 * label, percentage text and progress bar. Its content intent is an empty Intent.
	 */
	private void setUpNotification() {
		int icon = R.drawable.sending;
		CharSequence tickerText = "开始提交";
		long when = System.currentTimeMillis();
		mNotification = new Notification(icon, tickerText, when);
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;

		RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout);
		contentView.setTextViewText(R.id.fileName, "单据正在发送");
		mNotification.contentView = contentView;

		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent = contentIntent;
		mNotificationManager.notify(NOTIFY_ID, mNotification);

	}

	/**
	 * Called from the handler after a successful submit, once any draft has been deleted.
	 */
	public interface OAUploadSuccessedListener {
		void uploadSuccessed();
	}

	public void setOAUploadSuccessedListener(OAUploadSuccessedListener oAUploadSuccessedListener) {
		this.oAUploadSuccessedListener = oAUploadSuccessedListener;
	}
}
