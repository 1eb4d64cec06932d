/*
 * Binder that connects ChatActivity to SocketConnectionService, with two jobs. It runs a queue of
 * ImMsgbean uploads one at a time on an AsyncTask and posts each resulting URL to the activity's
 * handler, with the message type equal to the media type. sendMsg builds an outgoing message,
 * serialises it to JSON and invokes the hub's "SendIm" or "SendDg". For new messages it also saves
 * the message locally and refreshes the list. The hub callback marks the stored row as delivered
 * and posts message 999. setServiceInstance and setActivityInstance must run before start or
 * sendMsg, because both paths dereference those instances.
 */
package com.selrador.mobile.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.ChatActivity;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.message.MsgSaveDataBase;
import com.selrador.mobile.socket.single.a.HubInvokeCallback;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketConnServiceBinder extends Binder {

	public SocketConnectionService mServiceInstance;
	public ChatActivity mActivityInstance;

	/**
	 * Guards one upload at a time: start does nothing while it is false. In this class it is set
	 * back to true only when the dequeued bean is null, so whoever handles the upload result must
	 * reset it before the next start can run.
	 */
	public boolean isFinishCommit = true;
	public int mDocEntry;
	
	private ArrayList<T_OP2P> mDatas_op2p;
	private ArrayList<T_OMSG> mDatas_omsg;
	
	/**
	 * 图片或文件上传
	 */
	private List<ImMsgbean> mMsgCommitEntityQueue;
	private ImMsgbean upLoadbean;
	public int allFileSize;
	/**
	 * Static, so progress and queue position are shared by every binder instance in the process.
	 */
	public static int progress;
	public static int allSize;
	public static int currentPosition;
	public static boolean cancelled;
	/**
	 * Passed to upLoadFileDetach as the message code it posts to the service handler while it
	 * reports progress.
	 */
	public static final int PROGRESS_UPDATE = 1;
	public int tempProgress;
	

	public void setUploadBean(ImMsgbean bean) {
		upLoadbean = bean;
	}
	

	public void setGroupDocEntry(int docentry) {
		mDocEntry = docentry;
	}

	

	public void setActivityInstance(ChatActivity activity) {
		mActivityInstance = activity;
	}

	public void setServiceInstance(SocketConnectionService service) {
		mServiceInstance = service;
	}
	
	/**
	 * Null or empty lists are ignored, so the previously set lists stay in place rather than being
	 * cleared.
	 */
	public void setListViewDatas(ArrayList<T_OP2P> lv_op2pDatas,ArrayList<T_OMSG> lv_omsgDatas) {
		if(lv_op2pDatas != null && lv_op2pDatas.size() > 0){
			mDatas_op2p = lv_op2pDatas;
		}
		if (lv_omsgDatas != null && lv_omsgDatas.size() > 0) {
			mDatas_omsg = lv_omsgDatas;
		}
		
	}

	/**
	 * 列队加载，一个队列结束后，自动加载下一个队列
	 */
	public void nextUpload() {
		// Worked example: with allSize 3 and currentPosition 2, the increment reaches 3, so the
		// queue and counters reset; at 1 it would reach 2 and start the next item.
		currentPosition++;

		if (currentPosition >= allSize) {
			currentPosition = 0;
			allSize = 0;
			mMsgCommitEntityQueue.clear();
			return;
		} else {
			start();
		}

	}

	/**
	 * 上传录音文件
	 */
	public void sendRecord(String filePath) {
		File mFile = new File(filePath);
		// Only triggers the existing queue when the file exists. The path itself is never enqueued
		// here.
		if(mFile.exists()){
			this.start();
		}
	}
	

	/**
	 * 添加新包上传的实体.
	 */
	public void addUpLoadEntity(ImMsgbean msgbean) {

		// A new list is allocated only when the queue is null or empty, so items still pending are
		// kept.
		if (mMsgCommitEntityQueue == null || mMsgCommitEntityQueue.size() <= 0) {
			mMsgCommitEntityQueue = new ArrayList<ImMsgbean>();
		}

		// Set to size + 1 before the add, so it equals the size afterwards; for example, with 2
		// queued it becomes 3.
		allSize = mMsgCommitEntityQueue.size() + 1;
		mMsgCommitEntityQueue.add(msgbean);

	}

	public void start() {

		// Requires addUpLoadEntity to have run at least once, because the queue list is
		// dereferenced here.
		if (!isFinishCommit || currentPosition >= mMsgCommitEntityQueue.size()) {
			return;
		}

		upLoadbean = mMsgCommitEntityQueue.get(currentPosition);
		// Resets cancel and progress state so the values from a previous upload do not carry over.
		cancelled = false;
		isFinishCommit = false;
		progress = 0;
		tempProgress = 0;
		allFileSize = 0;

		if (upLoadbean != null) {
			UploadMorePictrueTask uploadTask = new UploadMorePictrueTask();
			uploadTask.execute("");

		} else {
			isFinishCommit = true;
		}

	}

	
	public void cancel() {
		cancelled = true;
	}
	
	public void finish() {
		if(mServiceInstance!=null){
			mServiceInstance.SocketConnServiceHandlerRemoviews();
		}
	}

	
	public int getProgress() {
		return progress;
	}

	
	private class UploadMorePictrueTask extends AsyncTask<String, Void, String> {

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {
			String filePathUrl = "";

			// 语音
			if (upLoadbean.MediaType == 1) {
				// Voice (MediaType 1) uses the plain upload without progress. Every other type
				// goes through upLoadFileDetach, which posts PROGRESS_UPDATE messages to the
				// service handler.
				filePathUrl = HttpClient.upLoadFile(upLoadbean.Path);
			} else {
				// 图片，文件
				filePathUrl = HttpClient.upLoadFileDetach(mServiceInstance.mHandler, PROGRESS_UPDATE, upLoadbean.Path);
			}

			return filePathUrl;
		}

		@Override
		protected void onPostExecute(String imageUrl) {
			// 接下来走发送消息，成功以后在列表里面显示
			if (imageUrl != null) {
				Message msg = mActivityInstance.mHandler.obtainMessage();
				// Media types 1, 2 and 4 copy their value into what. Any other type leaves the
				// value that obtainMessage returns.
				switch (upLoadbean.MediaType) {
				case 1: {
					msg.what = 1;
					break;
				}
				case 2: {
					msg.what = 2;
					break;
				}
				case 4: {
					msg.what = 4;
					break;
				}
				}
				Bundle b = new Bundle();
				b.putSerializable("onPostMsgbean", upLoadbean);
				msg.obj = imageUrl;
				msg.setData(b);
				mActivityInstance.mHandler.sendMessage(msg);
				
				
				super.onPostExecute(imageUrl);
				
			} else {
				// A null result only shows a toast; it does not advance the queue or reset
				// isFinishCommit.
				UtilTool.toastShow(mServiceInstance, "文件上传失败");
			}

		}
	}
	
	@SuppressLint("SimpleDateFormat")
	public void sendMsg(int mediaType,final String msgContent,final T_OUSI mUser,T_OMDG mGroup,ImMsgbean bean,String Path,boolean isIm,int position) {

		// Empty or null content sends nothing at all, even for file messages.
		if (!TextUtils.isEmpty(msgContent)) {

			if (bean == null) {
				bean = new ImMsgbean();
			}

			// A fresh bean is built for sending; the passed bean only supplies file metadata such
			// as the name, size, dimensions and source.
			final ImMsgbean msg = new ImMsgbean();
			
			// MsgType 4 addresses a user and 5 addresses a group. mUser must be non-null when isIm
			// is true, and mGroup must be non-null otherwise.
			if(isIm){
				msg.MsgType = 4;
				msg.To = mUser.UserSign;
				msg.ToName = mUser.UserName;
			}else {
				msg.MsgType = 5;
				msg.To = mGroup.DocEntry;
				msg.ToName = mGroup.Subject;
			}
			
			msg.UserSign = Company.getInstance().userSign;
			msg.UserName = Company.getInstance().userName;
			// Only media types 0 and 5 carry the text; other types send an empty body plus the
			// file size.
			if (mediaType == 0 || mediaType == 5) {
				msg.Msg = msgContent;
			} else {
				msg.Msg = "";
				msg.Size = bean.Size;
			}
			msg.FileName = bean.FileName;
			msg.Path = Path;
			// Path falls back in order: the Path argument, then bean.Path, then bean.FileName.
			if (TextUtils.isEmpty(msg.Path)) {
				if (!TextUtils.isEmpty(bean.Path)){
					msg.Path = bean.Path;
				}else {
					if(bean.FileName != null){
						msg.Path = bean.FileName;
					}
						
				}
			}
			msg.MediaType = mediaType;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			String dateString = formatter.format(new Date());
			msg.SendDate = dateString;
						
			msg.DataSource = bean.DataSource;
			msg.BaseEntry = bean.BaseEntry;
			msg.BaseType = bean.BaseType;
			msg.Width = bean.Width;
			msg.Height = bean.Height;
			
			msg.IsRead=0;
			msg.MessageSuccessed= 0;

			String json = UtilTool.getGsonInstance().toJson(msg);
			
			// Hub arguments are the row index followed by the JSON. When position is -1 and no
			// op2p list is set, only the JSON is sent.
			List<String> msgBean = new ArrayList<String>(2);
			if(position != -1){
				msgBean.add(String.valueOf(position));
			}else if (mDatas_op2p != null){
				msgBean.add(String.valueOf(mDatas_op2p.size()));
			}
			
			msgBean.add(json);
			
			if (msgContent.length() > 0) {

				HubInvokeCallback callBack = new HubInvokeCallback() {
					
					@Override
					public void OnResult(boolean succeeded, String response) {
						
						// Shadows the outer position: the server's Flag picks the row in
						// mDatas_op2p. For example, the reply {"LineNum":41,"Flag":3} sets LineNum
						// to 42 and updates row 3.
						int position = 0;
						try {
							if(!TextUtils.isEmpty(response)){
								JSONObject json=new JSONObject(response);
								msg.LineNum = json.getLong("LineNum") + 1;
								position =(json.getInt("Flag"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if (!TextUtils.isEmpty(response) && response.contains("LineNum")) {
							
							// Flag must be a valid index into mDatas_op2p, because get throws for
							// anything out of range.
							T_OP2P p = mDatas_op2p != null ? mDatas_op2p.get(position) : null;
		                    
							if (p != null) {
								p.MessageSuccessed = 1;
								p.IsRead = 1;
								p.ImageWidth = 0;
								p.ImageHeight = 0;
								DbfEngine.getInstance().replace(p);
								
								Message m = Message.obtain();
								m.what = 999;	
								Bundle b = new Bundle();
								b.putSerializable("SUCCESS_TOP2P", p);
								m.setData(b);
								mActivityInstance.mHandler.sendMessage(m);
							}
	                        
						}
						
					}
					
					@Override
					public void OnError(Exception ex) {
						UtilTool.toastShow(mServiceInstance, "Error: "+ ex.getMessage());
					}
				};
				
				T_OP2P oi = null;
				if(isIm){
					if (SocketConnectionService.hub != null) {
						SocketConnectionService.hub.Invoke("SendIm", msgBean, callBack);
						msg.FileName = bean.FileName;
					} else {
						// With no hub, the connection is cleared and a reconnect is scheduled on a
						// throwaway thread.
						SocketConnectionService.clearConnection();				
						
						// 未连接时延时重连
						new Thread(){
							public void run() {
								// Looper.prepare is needed so that the plain thread can create a
								// Handler. loop then blocks until the delayed quit runs after
								// postDelayTime.
								Looper.prepare();
								mServiceInstance.doPostDelay();
								// The looper quits once the reconnect has run.
								new Handler().postDelayed(new Runnable() {
									public void run() {
										Looper.myLooper().quit();
									}
								}, SocketConnectionService.postDelayTime);
								Looper.loop();
							};
						}.start();
						
					}
					// Local storage and list refresh happen only for new messages (position -1),
					// so resending an existing row does not duplicate it.
					if(position == -1){
						String docEntry = null;
						
						// The smaller id always comes first, so both sides share one key; for
						// example, UserSign 12 and To 7 give "7_12".
						if (msg.UserSign < msg.To) {
							docEntry = msg.UserSign + "_" + msg.To;
						} else {
							docEntry = msg.To + "_" + msg.UserSign;
						}
						oi = MsgSaveDataBase.saveSingleToDbf(msg, docEntry);
						if(mDatas_op2p != null){
							MsgSaveDataBase.saveOmsgToDbf(msg, mDatas_omsg, true, true, true);
						}
					}
					
					
				}else {
					 // Unlike the one-to-one path, a missing hub only shows a toast and schedules
					 // no reconnect.
					 if (SocketConnectionService.hub != null) {
						 SocketConnectionService.hub.Invoke("SendDg", msgBean, callBack);
						 msg.FileName = bean.FileName;
						} else {
							UtilTool.toastShow(mServiceInstance, "网络异常，请检查网络状态。");
						}
					if(position == -1){
						 // Group conversations are keyed by the group's DocEntry as a string.
						 oi = MsgSaveDataBase.saveSingleToDbf(msg,mGroup.DocEntry+"");
						 MsgSaveDataBase.saveOmsgToDbf(msg, mDatas_omsg, true,false,true);
					}
				}
				
				if(position == -1){
					// The saved row is drawn and the list scrolls to its end. If either view
					// object is missing, an error-code toast is shown instead.
					if(mActivityInstance.mChatAdapter != null && mActivityInstance.mClvList != null){
						mActivityInstance.mChatAdapter.updateSingleRow(mActivityInstance.mClvList,  oi);
						mActivityInstance.mClvList.setSelection(mActivityInstance.mClvList.getCount());
					}else {
						UtilTool.toastShow(mServiceInstance, "错误代码:2001");
					}
				}
				
			}

		}
	}

}
