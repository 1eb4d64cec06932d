/*
 * Settings screen for a one-to-one chat with the user given by the "userSign" extra, whose stored
 * messages share the "DocEntry" key. It shows the peer's picture and name and pins or unpins the
 * chat by writing TopCount on that peer's type-4 T_OMSG row. Taps open the image grid, the profile
 * or a new discussion group, or they resync, search or clear the history. Sync, clear and search
 * notify other screens through local broadcasts on STATUS_CHANGE. Sync fetches pages through
 * handler case 7 until the last page arrives.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.message.MsgSaveDataBase;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.Progress_Bar;
import com.selrador.mobile.widget.SlipButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Chat4InformationActivity extends BaseActivity {
	/**
	 * Local broadcast action; receivers read the TYPE_CHANGE int extra to tell events apart: 2
	 * when history is cleared, 3 after a finished sync, 5 when a search is requested.
	 */
	public static final String STATUS_CHANGE = "chat.status.change";
	public static final String TYPE_CHANGE = "TYPE_CHANGE";
	public static final int TYPE_CHANGE_TITLE = 1;
	public static final int TYPE_DELETE_CHAT_RECORD = 2;
	public static final int TYPE_SYN_CHAT_RECORD = 3;
	public static final int TYPE_FIND_CHAT_RECORD = 5;
	public static final String TAG = "Chat4InformationActivity";
	/**
	 * Messages per page in each sync request; sent to the server as a string.
	 */
	public static final int pageSize = 30;
	Context mContext;
	ImageView mHeadImage;
	TextView mHeadName;
	ImageView mHeadAddsomeone;
	DisplayImageOptions options;
	/**
	 * Peer id from the intent (0 when absent); it is also the code of the type-4 T_OMSG row and
	 * the GROUPCODE sent after clearing.
	 */
	public int userSign;
	T_OUSI user;
	RelativeLayout mContainerHead;
	/**
	 * Key of this conversation's T_OP2P rows; used for deleting history and passed to ChatImages.
	 */
	private String DocEntry;
	private ImageLoadingListener animateFirstListener = new UtilTool.AnimateFirstDisplayListener();
	private SlipButton chat_to_top_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_information);
		userSign = getIntent().getIntExtra("userSign", 0);
		DocEntry = getIntent().getStringExtra("DocEntry");
		user = CommonQuery.queryUserByUserSign(userSign);

		options = UtilTool.getImageloaderOptions();
		// When UtilTool reports no image options, the header image loader is set up before any
		// avatar is drawn.
		if (options == null) {
			UtilTool.initImageLoaderForHeader();
		}

		// findViewById must run before init, because init writes into the header views it looks
		// up.
		findViewById();
		init();
	}

	private void init() {

		// With no matching local user, the header keeps its layout defaults.
		if (user!=null) {
			UserImage.getUserImage(mHeadImage, userSign);
			mHeadName.setText(user.UserName);
		}

	}

	private void findViewById() {
		mContainerHead = (RelativeLayout) findViewById(R.id.container_head);
		mHeadImage = (ImageView) findViewById(R.id.iv_information_headPic);
		mHeadName = (TextView) findViewById(R.id.tv_information_headName);
		mHeadAddsomeone = (ImageView) findViewById(R.id.information_add_head);
		chat_to_top_button = (SlipButton) findViewById(R.id.chat_to_top_button);
		T_OMSG diss_omsg = CommonQuery.queryT_OMSGByTypeAndCode(4, userSign);
		// The switch starts checked only when a type-4 row exists with TopCount above 0.
		if (diss_omsg != null && diss_omsg.TopCount>0 ) {
			chat_to_top_button.setCheck(true);
		}
		chat_to_top_button.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				// Pinning takes the current highest TopCount plus one, so this chat ranks above
				// every chat already pinned; for example, a max of 3 stores 4. Unpinning stores 0.
				if (CheckState) {
					int max = CommonQuery.queryMaxTopCount();
					max+=1;
				    updateT_OMSGTop(max);
				}else{
					updateT_OMSGTop(0);
				}
			}
		});
		
		
	}

	/**
	 * Fetches the type-4 row for this peer, or builds a new one stamped with the current time and
	 * the peer's name ("" when the user is unknown). It then sets TopCount and writes the row with
	 * replace, so the same call both inserts and overwrites.
	 */
	public void updateT_OMSGTop(int max)
	{
		T_OMSG t_omsg = CommonQuery.queryT_OMSGByTypeAndCode(4,userSign);
		if (t_omsg == null) {
			String time = DateFormatUtil.formatDate(new Date());
			t_omsg = new T_OMSG(4, userSign, user != null ? user.UserName : "", 0,"", time , 0L, "", 0,"",0);
		}
		t_omsg.TopCount = max ;
		DbfEngine.getInstance().replace(t_omsg);
	}
	
	
	public void onClick(View v) {
		Bundle bundlePer;
		switch (v.getId()) {
		case R.id.relative_chat_picture:
			// 图片
			Intent intent2 = new Intent(this, ChatImages.class);
			intent2.putExtra("DocEntry", DocEntry);
			startActivity(intent2);

			break;
		case R.id.iv_information_headPic:
			// 跳转到联系人详情
			if (user != null) {
				bundlePer = new Bundle();
			
				bundlePer.putInt("userSign", userSign);
	
				UtilTool.startActivity(Chat4InformationActivity.this,
						PersonalInformationDetailsActivity.class, bundlePer);
			}
			break;
		case R.id.information_add_head:
			// 新建讨论组
			if (user!=null) {
				Intent intent = new Intent(Chat4InformationActivity.this, GeneralActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", 6);
				bundle.putInt("resultCode", RESULT_CANCELED);
				bundle.putInt("addUserSign", userSign);
				bundle.putBoolean("isNewDiscussionGroup", true);
				// The selection list holds only the current peer, so the new group starts with
				// that user already chosen.
				SelectSendScopeActivity03Data newData = new SelectSendScopeActivity03Data(user.UserName,
						user.UserSign, user.DeptPath, user.Position,
						user.PinYinName, user.EMail);
				ArrayList<SelectSendScopeActivity03Data> selectSendScopeActivity03Data = new ArrayList<SelectSendScopeActivity03Data>();
				selectSendScopeActivity03Data.add(newData);
				SelectSendScopeActivity05Return save_list_common_return_excutor = new SelectSendScopeActivity05Return();

				// The list is attached after the object is put into the bundle; it still arrives
				// because the bundle keeps the reference and serializes it only when the intent is
				// sent.
				bundle.putSerializable("SelectSendScopeActivity05Return",
						save_list_common_return_excutor);
				save_list_common_return_excutor.setSave_list_colleagueList(selectSendScopeActivity03Data);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}

			break;
		case R.id.relative_synch_msg:
			
			// Sync shows a progress bar the user cannot cancel, wipes the local history, then asks
			// for page 1; the handler requests the rest.
			Progress_Bar.show(Chat4InformationActivity.this);
			Progress_Bar.setCancelAble(false);
			Progress_Bar.setText(getString(R.string.syn_msg_ing));
			deleteChatRecord();
			HttpClient.HttpType(handler, 7,ReqParam.messageImReadAll ,String.valueOf(4),String.valueOf(userSign),"1",String.valueOf(pageSize));
			break;
		case R.id.relative_search_msg:
			//查找聊天记录
			Intent mIntent = new Intent();
			// Search is done by the broadcast's receiver; this screen only signals it and closes
			// with a fade.
			mIntent.setAction(STATUS_CHANGE);
			mIntent.putExtra(TYPE_CHANGE, TYPE_FIND_CHAT_RECORD);
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
			finish();
			overridePendingTransition(0, R.anim.fade_out);
			break;
		case R.id. relative_clear_msg:
			//删除聊天记录
			int reversal = MyDialog.showDialog(Chat4InformationActivity.this,
					null, getString(R.string.delete_msg_record), 1);
			// Clearing happens only on a dialog result of 1; the broadcast carries the peer id as
			// GROUPCODE so the chat screen can drop its rows too.
			if (reversal == 1) {
				deleteChatRecord();
				Intent mIntent2 = new Intent();
				mIntent2.setAction(STATUS_CHANGE);
				mIntent2.putExtra(TYPE_CHANGE, TYPE_DELETE_CHAT_RECORD);
				mIntent2.putExtra("GROUPCODE", String.valueOf(userSign));
				LocalBroadcastManager.getInstance(Chat4InformationActivity.this).sendBroadcast(mIntent2);
			}
			break;
		default:
			break;
		}

	}

	
	 
	 /**
	  * Receives HTTP results on the main thread; only what == 7 (a history page) is handled, and
	  * it returns false in every case.
	  */
	 private Handler handler = new Handler(new Handler.Callback() {

		 @Override
		 public boolean handleMessage(Message msg) {

			 switch (msg.what) {
			 
		case 7:
			//聊天记录同步
			HttpParse.ChatImNOReadResult msgresult = (HttpParse.ChatImNOReadResult) msg.obj;
			if (msgresult != null) {
				if (msgresult.ErrorCode == 0) {
					List<ImMsgbean> Result= msgresult.getResult();
					for (int i = 0; i < Result.size(); i++) {
						ImMsgbean msgBean = Result.get(i);
						
						// Server history is stored as already read, sent and played, so resynced
						// messages raise no unread markers.
						msgBean.IsRead = 1;
						msgBean.MessageSuccessed=1;
						msgBean.IsReadVoice=1;
						String docEntry = "";
						// The key puts the smaller id first, so both directions share one key; for
						// example, users 12 and 5 give "5_12" whoever sent the message.
						if(msgBean.UserSign<msgBean.To){
							docEntry=msgBean.UserSign+"_"+msgBean.To;
						}else{
							docEntry=msgBean.To+"_"+msgBean.UserSign;
						}
						MsgSaveDataBase.saveSingleToDbf(msgBean, docEntry);
					}
					
				
					// Chains requests one page at a time; with TotalPage 3, pages 2 and 3 follow
					// page 1. Only after the last page does it close the progress bar, toast and
					// broadcast TYPE_SYN_CHAT_RECORD.
					if (msgresult.CurrentPage<msgresult.TotalPage)
						HttpClient.HttpType(handler, 7,ReqParam.messageImReadAll,String.valueOf(4) ,String.valueOf(userSign),String.valueOf(msgresult.CurrentPage+1),String.valueOf(pageSize));
					else{
						Progress_Bar.close();
						Progress_Bar.setCancelAble(true);
						UtilTool.toastShow(mContext, getString(R.string.synch_success));
						Intent mIntent3 = new Intent();
						mIntent3.setAction(STATUS_CHANGE);
						mIntent3.putExtra(TYPE_CHANGE, TYPE_SYN_CHAT_RECORD);
						LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent3);
					}
					
				}
				else
				{
					// A non-zero ErrorCode or a null result closes the progress bar without a
					// success broadcast.
					Progress_Bar.close();
					Progress_Bar.setCancelAble(true);
				}
			}else{
				Progress_Bar.close();
				Progress_Bar.setCancelAble(true);
			}
			break;
			 }
			
			 return false;
		 }
	 });
	 

	 public void deleteChatRecord(){
		 // Single quotes in DocEntry are doubled so the value stays inside the SQL string literal;
		 // a null DocEntry becomes the text "null".
		 String sql="delete from T_OP2P where DocEntry = '"+String.valueOf(DocEntry).replace("'", "''")+"'";
		 DbfEngine.getInstance().execSQL(sql);
	 }
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		 // GeneralActivity was started with request code 1; RESULT_OK closes this screen too, and
		 // any other result keeps it open.
		 if (resultCode == RESULT_OK) {
			 finish();
		 }
	 }
	 /**
	  * Copies a message into a T_OP2P row under this screen's DocEntry. A LineNum of 0 gets the
	  * highest stored LineNum plus one, and a missing CreateDate becomes the current local time as
	  * "yyyy.MM.dd HH:mm:ss" for both CreateDate and SendDate. FileName is copied only for a
	  * non-zero MediaType, and Remark receives msg.Size.
	  */
	 protected void setBeanData(T_OP2P oi, ImMsgbean msg) {
			oi.DocEntry = DocEntry;
			if (msg.LineNum !=0) {
				oi.LineNum = msg.LineNum;
			}else{
				oi.LineNum = CommonQuery.queryMax("LineNum")+1;
			}
			oi.UserSign = msg.UserSign;
			oi.UserName = msg.UserName;
			oi.ReceiveUser = msg.To;
			oi.ToName = msg.ToName;
			oi.Msg = msg.Msg;
			if (msg.CreateDate!=null) {
				oi.CreateDate = DateFormatUtil.UTCtimeTranslate(msg);
			}else{
				oi.CreateDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
			}
			oi.Hint = msg.Hint;
			oi.HintText = msg.HintText;
			oi.MediaType = msg.MediaType;
			if (oi.MediaType!=0) {
				oi.FileName = msg.FileName;
			}
			oi.Remark = msg.Size;
			oi.Path = msg.Path;
			oi.DataSource = msg.DataSource;
			oi.BaseEntry = msg.BaseEntry;
			oi.BaseType = msg.BaseType;
			if (msg.CreateDate!=null) {
				oi.SendDate = DateFormatUtil.UTCtimeTranslate(msg);
			}else{
				oi.SendDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
			}
			oi.IsRead = msg.IsRead;
			oi.IsTop = msg.IsTop;
			
			
		}
	 public void back(View v){
		 finish();
	 }
	
}
