/*
 * Builds a new agenda entry as an OAMasterEntity and posts it to the server as JSON. onCreate sets
 * the defaults: a scope made from the current user's T_OUSI rows, a finish time one hour ahead,
 * the first alert option and the notify checkbox. The click handler opens GeneralActivity pickers
 * under request codes 0, 9 and 10, whose results onActivityResult stores and shows; the date
 * dialog and alert menu update fields directly. On OK, submit derives the reminder time, turns the
 * chosen contacts and partners into attachments and sends the entity, and the handler reports the
 * outcome and closes the screen.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selrador.mobile.bean.Attachment;
import com.selrador.mobile.bean.OAMasterEntity;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.SelectSendScopeActivity05Return;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.datewheel.DateDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 新建一个日程
 */
public class AgendaEditActivity extends BaseActivity {
	Calendar mCale;
	/**
	 * Minute offsets indexed by mAlertType, parallel to agenda_alert_array; setAlertTime reads
	 * them only for index 2 and above, e.g. index 4 gives -30, a reminder half an hour before the
	 * finish time.
	 */
	int []aheadMimute = {0,0,-5,-15,-30,-60,-120,-360,-1440,-2880};
	int mAlertType;
	String []mItems;
	SelectSendScopeActivity05Return mSssa;
	/**
	 * Contacts and partners chosen in the pickers stay null until a picker returns, and are passed
	 * back to the picker to preselect them.
	 */
	ArrayList<MasterDataContactsItems> mAarrayContact;
    ArrayList<MasterDataPartnersItems> mArrayPartner;
    OAMasterEntity mEntity;
	private Context context ;
    private Button btnOK;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.I("Solterel", "AgendaEditActivity - onCreate()");
        setContentView(R.layout.activity_agenda_edit);
        context = this;
        btnOK = (Button)findViewById(R.id.agenda_edit_ok);
        mEntity = new OAMasterEntity();
        //范围
        String sql = "SELECT * FROM T_OUSI where UserSign = " + Company.getInstance().userSign;
		@SuppressWarnings("unchecked")
		ArrayList<T_OUSI> list = (ArrayList<T_OUSI>) DbfEngine.getInstance().query(T_OUSI.class,
						sql, null);
		ArrayList<SelectSendScopeActivity03Data> array = new ArrayList<SelectSendScopeActivity03Data>();
		UtilTool.convert(array, list);
		mSssa = new SelectSendScopeActivity05Return(array, null, null, null);
		mEntity.RangeDesc = Company.getInstance().userName;
		showScope();
		
		//时间
		mCale = Calendar.getInstance();
		// Defaults to one hour from now with the seconds forced to 00, e.g. a current time of
		// 14:37:52 gives 15:37:00; the pattern must match the one setAlertTime parses.
		mCale.add(Calendar.HOUR_OF_DAY, 1);
		mEntity.FinishDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:00").
				format(mCale.getTime());
		showTime();
		
		//提醒时间
		mItems = getResources().getStringArray(R.array.agenda_alert_array);
		showAlert();
		
		setNotifyIcon();
	}
	
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.agenda_edit_back) {
			finish();
		} else if (id == R.id.agenda_edit_ok) {//提交
			// Disabled to block repeat submissions; it is re-enabled here on empty content and in
			// the handler once the reply arrives.
			btnOK.setEnabled(false);
			EditText edit = (EditText)findViewById(R.id.agenda_content);
			mEntity.Content = edit.getText().toString();
			if (TextUtils.isEmpty(mEntity.Content)) {
				btnOK.setEnabled(true);
				Toast.makeText(this,R.string.agenda_content,Toast.LENGTH_SHORT).show();
				return;
			}
			submit();
		} else if (id == R.id.agenda_scope) {//通知的人员范围
			Bundle bundle = new Bundle();
			bundle.putString("option", "multi_choice");
			// Request code 0 routes the picker's result to the scope branch of onActivityResult.
			bundle.putInt("id", 0);
			bundle.putSerializable("SelectSendScopeActivity05Return", mSssa);
			UtilTool.startActivityForResult(this, GeneralActivity.class, bundle,
			 		 0);
			
		} else if (id == R.id.agenda_time) {
			 DateDialog dateDiolog =new DateDialog(this,
		                mCale, 5, getString(R.string.select_day),
		                new DateDialog.PriorityListener() {
		                    /**
		                     * 完成后的回调函数
		                     */
		                    @Override
		                    public void refreshPriorityUI(Calendar calendar) {
		                    	//格式化返回的值,可需求使用
		                    	mEntity.FinishDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
		                    			.format(calendar.getTime());
		                    	showTime();
		                    }
		
		                    @Override
		                    public void cancel() {
		                    }
			            });
			 dateDiolog.show();
			
		} else if (id == R.id.agenda_alert) {
			MyDialog.showMenu(this, getString(R.string.agenda_alert_type), mItems, 
                    new MyDialog.MenuItemClickListener(){						
						@Override
						public void confirm(int idx) {
							// A negative index means the menu was cancelled, and the current alert
							// choice is kept.
							if (idx < 0) return;//取消						
							mAlertType = idx;	
							showAlert();
						}
		        	
		        });
		} else if (id == R.id.agenda_notify) {
			// XOR with 1 toggles the flag between 0 and 1.
			mEntity.Notify ^= 1;
			setNotifyIcon();
		} else if (id == R.id.agenda_partner) {
			Bundle bundle = new Bundle();
			bundle.putString("option", "multi_choice");
			bundle.putInt("id", 10);
			// dataType "6" asks for partners, and request code 10 matches the partner branch of
			// onActivityResult; contacts below use "4" and 9.
			bundle.putString("dataType", "6");
			bundle.putParcelableArrayList("save_list_Partners_return", mArrayPartner);
			UtilTool.startActivityForResult(this, GeneralActivity.class, bundle,
			 		 10);
		} else if (id == R.id.agenda_contacts) {
			Bundle bundle = new Bundle();
			bundle.putString("dataType", "4");
			bundle.putString("option", "multi_choice");
			bundle.putInt("id", 9);
			bundle.putParcelableArrayList("master_data_contacts_save_list",mAarrayContact);
			UtilTool.startActivityForResult(this, GeneralActivity.class, bundle,
					9);
		}
		
	}
	final int REQ_PHOTO = 12;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results with no data are dropped, except for REQ_PHOTO, so the branches below can read
		// the intent. resultCode is not checked.
		if (intent == null && requestCode != REQ_PHOTO) return;
		if(requestCode == 0) {
			 String fullCompany = intent.getStringExtra("fullCompany");
			 mEntity.RangeDesc = intent.getStringExtra("showContent");
             ArrayList<String> listStr =  intent.getStringArrayListExtra("value");
			 mSssa = (SelectSendScopeActivity05Return)intent.getSerializableExtra("SelectSendScopeActivity05Return");
			 showScope();
			 // Reset first so that a public flag from an earlier pick is cleared; a non-empty
			 // fullCompany sets it to 1.
			 mEntity.IsPublic = 0;
	         if(!TextUtils.isEmpty(fullCompany)){
	        	 mEntity.IsPublic = 1;
	         }
	         mEntity.setCCUsers(listStr);
		}  else if (requestCode == 10) {
			mArrayPartner = intent.getParcelableArrayListExtra("save_list_Partners_return");
			TextView text = (TextView) findViewById(R.id.agenda_partner_content);
			// The label shows the count followed by the agenda_people text, e.g. 3 partners gives
			// "3" plus that text, and it is cleared when nothing is selected.
			if (mArrayPartner == null || mArrayPartner.size() <= 0) {
				text.setText("");
			} else {
				text.setText(new StringBuilder()
				        .append(String.valueOf(mArrayPartner.size()))
				        .append(getString(R.string.agenda_people)).toString());
			}
		} else if (requestCode == 9) {
			mAarrayContact = intent.getParcelableArrayListExtra("master_data_contacts_save_list");
			TextView text = (TextView) findViewById(R.id.agenda_contacts_content);
			if (mAarrayContact == null || mAarrayContact.size() <= 0) {
				text.setText("");
			} else {
				text.setText(new StringBuilder()
				        .append(String.valueOf(mAarrayContact.size()))
				        .append(getString(R.string.agenda_people)).toString());
			}
		} 
		super.onActivityResult(requestCode, resultCode, intent);		
	}
	
	/**
	 * Report2 always gets the chosen label. Index 0 or an empty finish date means no reminder, and
	 * index 1 reminds at the finish time. A higher index shifts the time by its offset, e.g. a
	 * finish time of 15:00:00 with index 5 (-60) gives 14:00:00, and index 8 (-1440) gives the
	 * previous day. If parsing fails, RemindTime is left as it was.
	 */
	void setAlertTime() {
		mEntity.Report2 = mItems[mAlertType];
		if (TextUtils.isEmpty(mEntity.FinishDate) || mAlertType == 0) {
			mEntity.RemindTime = "";
		} else if (mAlertType == 1) {
			mEntity.RemindTime = mEntity.FinishDate;
		} else {
			Calendar c = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			try {
				c.setTime(df.parse(mEntity.FinishDate));
				c.add(Calendar.MINUTE, aheadMimute[mAlertType]);	
				mEntity.RemindTime = df.format(c.getTime());
				LogUtils.I("klog", mEntity.RemindTime);
			} catch (ParseException e) {
				LogUtils.I("klog", e.toString());
			}
			
		}
	
	}
	/**
	 * Notify 0 shows the empty checkbox and any other value shows the checked one.
	 */
	void setNotifyIcon() {
		ImageView view = (ImageView)findViewById(R.id.agenda_notify_icon);
		int id;
		if (mEntity.Notify == 0) 
			id = R.drawable.checkbox_normal;
		else 
			id = R.drawable.checkbox_pressed;
		view.setImageResource(id);
	}
	void showScope() {
		TextView text = (TextView)findViewById(R.id.agenda_scope_content);
		text.setText(mEntity.RangeDesc);
	}
	void showTime() {
		// Takes the first 16 characters, the date through the minutes, so FinishDate must use the
		// yyyy.MM.dd HH:mm prefix.
		String str = mEntity.FinishDate.substring(0,16);
		TextView text = (TextView)findViewById(R.id.agenda_time_content);
		text.setText(str);
	}
	void showAlert() {
		TextView text = (TextView)findViewById(R.id.agenda_alert_content);
		text.setText(mItems[mAlertType]);
	}
	/**
	 * OrderType is set to 16 and the reminder is derived only now, so the last time and alert
	 * choices both apply.
	 */
	void submit() {
		mEntity.OrderType = 16;
		setAlertTime();
		// Contacts become attachments of MediaType 7 with contact code, name and card code, and
		// partners become MediaType 6 with card code and name; all are added to this list before
		// serialization.
		List<Attachment> attachMents = mEntity.getAttachments();
		int i;
		if(mAarrayContact != null && mAarrayContact.size() > 0){
			for(i = 0; i < mAarrayContact.size(); i++){
				MasterDataContactsItems contact = mAarrayContact.get(i);
				Attachment attach = new Attachment();
				attach.MediaType = 7;
				attach.CntctCode = contact.getCntctCode();
				attach.Content  = contact.getName();
				attach.CardCode = contact.getCardCode();
				attachMents.add(attach);
			}
		}
		
		if(mArrayPartner != null && mArrayPartner.size() > 0){
			for(i = 0; i < mArrayPartner.size(); i++){
				MasterDataPartnersItems partner = mArrayPartner.get(i);
				Attachment attach = new Attachment();
				attach.MediaType = 6;
				attach.CardCode = partner.getCardCode();
				attach.Content  = partner.getCardName();
				attachMents.add(attach);
			}
		}
		
		Gson gson = new Gson();
		String params = gson.toJson(mEntity);
		// The whole entity, attachments included, is sent as JSON; the handler's case 0 reads arg1
		// as the status code and obj as the reply text.
		HttpClient.HttpType(handler,0,ReqParam.oaCreate,params);
	}
	/**
	 * The handler is bound to the looper of the thread that builds the activity, so its UI work
	 * runs on that thread. Success requires status 200 and a non-null reply. Any other result
	 * shows the failure message, but the refresh broadcast and finish happen in both cases.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				btnOK.setEnabled(true);
				int id;
				if (msg.arg1 == 200) {
					String rev = (String)msg.obj;
					if (rev != null)
						id = R.string.signin_sumbit_success;
					else 
						id = R.string.signin_sumbit_fail;
				} else {
					id = R.string.signin_sumbit_fail;
				}
				MyDialog.showDialog(context, null, getString(id), 2);
				Intent i = new Intent("spd.refresh.agendalistview");
				sendBroadcast(i);
				finish();				
				break;
	
			default:
				break;
			}
		}
		
	};
}
