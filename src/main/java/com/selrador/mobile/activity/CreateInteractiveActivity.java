/*
 * Provides the screen that composes a new to-do or reminder, or edits an existing to-do, with the
 * mode chosen by the integer "id" in the launching intent's extras. onCreate reads the extras,
 * sets the title and confirm button, then binds the views and shows only the widgets for that
 * mode. The recipient list users and the display list userNames start with the current user, plus
 * the order creator when one differs, and are replaced by whatever the user-picker screen returns.
 * doConfirm validates the input, serializes a NewBacklogOrRemind with Gson and sends it through
 * HttpClient with mHandler as the callback. mHandler closes this screen and, in most cases,
 * relaunches InteractiveActivity; the reminder time reaches remindDate through setRemindHandler.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.bean.others.NewBacklogOrRemindUsers;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.TimePick;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/** 互动->新建提醒/创建待办*/
public class CreateInteractiveActivity extends HeadActivity implements View.OnClickListener{
	/**
	 * Assigned in onCreate and used as the Context for every toast, string lookup and activity
	 * start, including those inside both handlers.
	 */
	public CreateInteractiveActivity mContext = null;
	private TextView textViewTitle;
	private RelativeLayout rl_multiple_choice;//显示选中的范围 多选框
	private TextView tv_selected_name;//选中的姓名
	
	/**显示及创建产生的Id（503创建待办，504创建提醒，505编辑待办）*/
	private int id = 503;
	private String title;//标题
	
	/**创建待办*/ 
	private EditText editText;
	private TextView name;//范围显示
	private RelativeLayout scopeOfBacklogrelativeLayout;
	
	private int important = 0;//0为不重要 1为重要
	/**创建提醒*/
	private RelativeLayout rl_time;
	private TextView tv_show_time;
	
	/**编辑待办提醒*/
	private RelativeLayout rl_important;
	private CheckBox checkBox;
	/**
	 * Holds the edited item's text in the 505 mode, then is overwritten with the EditText text on
	 * every confirm.
	 */
	private String  contents;
	
	/**
	 * Set only by setRemindHandler; the 504 confirm requires both this and tv_show_time to be
	 * non-empty, then copies it into every recipient.
	 */
	private String remindDate;//创建提醒需要提交的时间。
	/**
	 * Defaults to -1 when the extra is absent; initTitle adds it as a second recipient only when
	 * it is neither -1 nor the current user's sign.
	 */
	private int orderCreater;//单据创建者，未传递时为-1
	
	/**所属范围没选择之前传递所有的用户*/
	private List<NewBacklogOrRemindUsers> users = new ArrayList<NewBacklogOrRemindUsers>();
	
	/**没选范围之前默认加当前用户*/
	private ArrayList<String>userNames = new ArrayList<String>();
	
	/**选择的数据源集合(供选择范围界面使用)*/
	private CommonSelectedResult selectUserResult = new CommonSelectedResult();
	
	private NewBacklogOrRemind newBacklogOrRemind;
	
	/** 选择范围请求码*/
	private static final int RESULT_SELECTED_USER = 101;
	
	/**
	 * Not used on this screen; it is passed back unchanged in the bundle whenever
	 * InteractiveActivity is relaunched.
	 */
	private int index;//创建完之后需要显示的listView的index
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: getBundleData must run before initTitle and init because both branch on
		// id, orderCreater and newBacklogOrRemind, and init reads the userNames list that
		// initTitle fills. An exception in any step is only printed, so setContentView is skipped
		// if an earlier step throws.
		super.onCreate(savedInstanceState);
		try {
			mContext = CreateInteractiveActivity.this;
			View view = doHeadView(mContext, R.layout.new_backlog_activity);
			getBundleData();
			initTitle();
			init(view);
			setContentView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**获取传递过来的数据*/
	private void getBundleData(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Unlike the other reads, this has no default, so a missing extra yields 0, which matches
		// only the default branches of every switch on id.
		id = bundle.getInt("id");
		index = bundle.getInt("index",0);
		newBacklogOrRemind = (NewBacklogOrRemind) bundle.getSerializable("newBacklogOrRemind");
		orderCreater = bundle.getInt("orderCreater",-1);
		
		// Seeds the selection object with the current user's record; this object is what onClick
		// hands to the picker screen.
		selectUserResult.selectedUserList = new ArrayList<T_OUSI>();
		selectUserResult.selectedUserList.add(DbUserUtils.getUserByUserSign(Company.getInstance().userSign));//将自己添加进去
    }
	
	/**
	 * For 505 only the title and button text change, and users stays empty because an edit sends
	 * no recipient list. For other ids, users can hold two entries while userNames holds one when
	 * the creator's record is not found in the local database. The creator's name is added before
	 * the current user's, so creator A and self B give [A, B].
	 */
	private void initTitle() {
		textViewTitle = super.textViewTitle;
		String rightTitle = UtilTool.getStringValue(mContext, R.string.creation);
		switch (id) {
		case 505:
			title = UtilTool.getStringValue(mContext, R.string.edit_the_backlog);
			rightTitle = UtilTool.getStringValue(mContext, R.string.complete);
			break;
		default:
			users.add(new NewBacklogOrRemindUsers(Company.getInstance().userSign));
			if(orderCreater != Company.getInstance().userSign && orderCreater != -1){
				users.add(new NewBacklogOrRemindUsers(orderCreater)); //单据创建者
				T_OUSI orderCreateUser = DbUserUtils.getUserByUserSign(orderCreater);
				if(orderCreateUser != null){
					userNames.add(orderCreateUser.UserName);
				}
			}
			userNames.add(Company.getInstance().userName);
			if(id == 503){
				title = UtilTool.getStringValue(mContext, R.string.create_new_ticket);
			}else if(id == 504){
				title = UtilTool.getStringValue(mContext, R.string.create_alerts);
			}
			break;
		}
		buttonConfirm.setText(rightTitle);
		UtilTool.showView(buttonConfirm);
		textViewTitle.setText(title);
	}
	
	private void init(View view) {
		editText = (EditText) view.findViewById(R.id.content);
		name = (TextView)view.findViewById(R.id.tv_scope_of_backlog_name);
		rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
		tv_show_time = (TextView) view.findViewById(R.id.tv_show_time);
		
		scopeOfBacklogrelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_scope_of_backlog);
		
		rl_multiple_choice = (RelativeLayout) view.findViewById(R.id.rl_multiple_choice);
		tv_selected_name = (TextView) view.findViewById(R.id.tv_selected_name);
		
		rl_important = (RelativeLayout) view.findViewById(R.id.rl_important);
		checkBox = (CheckBox) view.findViewById(R.id.cb_select);
		// The combined row and the "together N people" label appear only for more than one name,
		// for example 2 when an order creator was added; otherwise the label shows just the
		// current user's name.
		if(userNames.size()>1){
			UtilTool.showView(rl_multiple_choice);
			tv_selected_name.setText(userNames.toString());
			name.setText(UtilTool.getStringValue(mContext, R.string.together)+userNames.size()+UtilTool.getStringValue(mContext, R.string.people));
		}else{
			name.setText(Company.getInstance().userName);
		}
		
		switch (id) {//根据标识符的不同显示不同的界面（创建/修改）
		case 503:
			UtilTool.hideView(rl_time);
			UtilTool.showView(rl_important);
			editText.setHint(UtilTool.getStringValue(mContext, R.string.please_enter_the_backlog_content));
			// Prefills the box with the source item's base content and moves the cursor to its
			// end; 504 does the same below.
			if(newBacklogOrRemind != null){
				String baseContent = newBacklogOrRemind.getBaseContent();
				if(!TextUtils.isEmpty(baseContent)){
					editText.setText(baseContent);
					UtilTool.setEditSelectionLoc(editText, baseContent.length());  
				}
			}
			break;
		case 504:
			UtilTool.showView(rl_time);
			UtilTool.hideView(rl_important);
			editText.setHint(UtilTool.getStringValue(mContext, R.string.please_remind_content_input));
			if(newBacklogOrRemind != null){
				String baseContent = newBacklogOrRemind.getBaseContent();
				if(!TextUtils.isEmpty(baseContent)){
					editText.setText(baseContent);
					UtilTool.setEditSelectionLoc(editText, baseContent.length());  
				}
			}
			break;
		case 505:
			UtilTool.hideView(rl_time);
			// Edit mode hides the scope and chooser rows and loads the stored importance into both
			// the field and the checkbox, so confirming without touching the box resends the
			// original value.
			UtilTool.hideView(scopeOfBacklogrelativeLayout);
			UtilTool.hideView(rl_multiple_choice);
			if(newBacklogOrRemind != null){
				important = newBacklogOrRemind.getImportant();
				
				boolean isImportant = newBacklogOrRemind.getImportant() == 1?true:false;
				checkBox.setChecked(isImportant);
				contents = newBacklogOrRemind.getContents();
				if(!TextUtils.isEmpty(contents)){
					editText.setText(contents);
					UtilTool.setEditSelectionLoc(editText, contents.length());  
				}
			}
			break;
		default:
			break;
		}
		
		rl_time.setOnClickListener(this);
		scopeOfBacklogrelativeLayout.setOnClickListener(this);
		
		// Registered after the 505 branch calls setChecked, so that initial call does not reach
		// this listener; this is why important is also assigned directly from the item.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				important = isChecked?1:0;//布尔值
			}
		});
	}
	
	
	
	/**完成按钮点击方法*/
	@Override
	public void doConfirm(View v) {
		try {
			switch (id) {
			case 503://创建待办事宜
				// The scope label becomes empty when the picker returns a cleared selection, which
				// stops a to-do from being created here.
				String textName = (String) name.getText();
				if(!TextUtils.isEmpty(textName)){
					contents = editText.getText().toString();
					if(TextUtils.isEmpty(contents)){
						UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_enter_the_backlog_content));
						return;
					}else{
						// Without a source item, the base fields are sent as 0, 0 and null.
						int baseType = 0;
						long baseEntry = 0;
						String baseContent = null;
						if(newBacklogOrRemind != null){
							baseType = newBacklogOrRemind.getBaseType();
							baseEntry = newBacklogOrRemind.getBaseEntry();
							baseContent = newBacklogOrRemind.getBaseContent();
						}
						NewBacklogOrRemind backlogOrRemind = new NewBacklogOrRemind(baseType, baseEntry,contents, baseContent, important, users);
						// To-dos use operation type "2" and reminders use "1"; both post to
						// ReqParam.newBacklog with what code 0, so mHandler's case 0 handles both.
						String optType = String.valueOf(2);

						/** 转成字符串  */
						Gson gson = UtilTool.getGsonInstance();
						String jsonData = gson.toJson(backlogOrRemind);
						
						/** 请求网络 */
						HttpClient.HttpType(mHandler, 0, ReqParam.newBacklog, optType, jsonData);
					}
				}else{
					UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_select_a_to_do));
				}
				break;
			case 504://创建提醒
				String timeTemp = tv_show_time.getText().toString();
				if(!TextUtils.isEmpty(timeTemp) && !TextUtils.isEmpty(remindDate)){
					contents = editText.getText().toString();
					if(TextUtils.isEmpty(contents)){
						UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_remind_content_input));
					}else{
						int baseType = 0;
						long baseEntry = 0;
						String baseContent = null;
						if(newBacklogOrRemind != null){
							baseType = newBacklogOrRemind.getBaseType();
							baseEntry = newBacklogOrRemind.getBaseEntry();
							baseContent = newBacklogOrRemind.getBaseContent();
						}
						
						// Writes the date into the shared recipient objects themselves, so later
						// sends reuse the same entries.
						for(NewBacklogOrRemindUsers n:users){
							n.setRemindDate(remindDate);
						}
						NewBacklogOrRemind backlogOrRemind = new NewBacklogOrRemind(baseType, baseEntry,contents, baseContent, users);
						String optType = String.valueOf(1);

				        /** 转成字符串  */
				        Gson gson = UtilTool.getGsonInstance();
				        String jsonData = gson.toJson(backlogOrRemind);
				        
				        /** 请求网络 */
						HttpClient.HttpType(mHandler, 0, ReqParam.newBacklog, optType, jsonData);
					}
				}else{
					UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_choose_to_create_reminder_time));
				}
				break;
			case 505://编辑待办事宜
				// Without a passed item, editing sends nothing; the content is sent as entered,
				// without an emptiness check, to ReqParam.remindUpdate with what code 1.
				if(newBacklogOrRemind != null){
					long docEntry = newBacklogOrRemind.getDocEntry();
					contents = editText.getText().toString();

					NewBacklogOrRemind backlogOrRemind = new NewBacklogOrRemind(docEntry, 
							contents, important);
					
					/** 转成字符串 */
					Gson gson = UtilTool.getGsonInstance();
					String jsonData = gson.toJson(backlogOrRemind);
					
					/** 请求网络 */
					HttpClient.HttpType(mHandler, 1, ReqParam.remindUpdate, jsonData);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if(v == null){
			return;
		}
		switch (v.getId()) {
		case R.id.rl_time://创建提醒时间选择
			TimePick.showTextViewTime(this, tv_show_time, setRemindHandler);
			break;
			
		case R.id.rl_scope_of_backlog://选择范围中的人
			String titleValue = UtilTool.getStringValue(mContext, R.string.to_choose_to_do);
			switch (id) {
			case 503:
				titleValue = UtilTool.getStringValue(mContext, R.string.to_choose_to_do);
				break;
			case 504:
				titleValue = UtilTool.getStringValue(mContext, R.string.selecting_a_reminder_range);
				break;
			default:
				break;
			}
			
			Intent intent = new Intent(mContext, CommonSelectUserActivity.class);
			Bundle bundle = new Bundle();
			// Requests multi-select and passes the current selection object, so the previous
			// choice is what the picker receives again.
			selectUserResult.isSingleSelect = new boolean[]{false};
			bundle.putSerializable("callback_result", selectUserResult);
			bundle.putIntArray("id", new int []{1});
			bundle.putString("title", titleValue);
			intent.putExtras(bundle);
			startActivityForResult(intent, RESULT_SELECTED_USER);
			
			break;
		default:
			break;
		}
		
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// resultCode is not checked, so any non-null data returned for this request is
			// applied. A clear empties both lists, a non-empty filtered result replaces them, and
			// an empty result without a clear keeps the previous lists. For any other request or
			// for null data, the label is blanked.
			if(requestCode == RESULT_SELECTED_USER && data!=null){
				selectUserResult = (CommonSelectedResult) data.getSerializableExtra("callback_result");
				if(selectUserResult.isClear){//如果清空
					users.clear();
					userNames.clear();
				}else{
					if(selectUserResult.getResultFilterAllUsers().size()>0){
						users.clear();
						userNames.clear();
						for (T_OUSI i:selectUserResult.getResultFilterAllUsers()) {
							users.add(new NewBacklogOrRemindUsers(i.UserSign));
							userNames.add(i.UserName);
						}
					}
				}
				
				// For example, three picked users give the "together" string, then 3, then the
				// "people" string, with the names rendered by List.toString as "[A, B, C]".
				if(userNames.size()>0){
					UtilTool.showView(rl_multiple_choice);
					name.setText(UtilTool.getStringValue(mContext, R.string.together)+userNames.size()+UtilTool.getStringValue(mContext, R.string.people));
					tv_selected_name.setText(userNames.toString());
				}else{
					name.setText("");
					tv_selected_name.setText("");
				}
				
			}else{
				name.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Case 0 treats arg1 200 as success. When a source item was passed, only 505 relaunches
	 * InteractiveActivity (with id 500), while 503 and 504 just finish. Without an item, the open
	 * InteractiveActivity is finished through its static mContext and relaunched with 500 for a
	 * to-do or 501 for a reminder.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					if(msg != null && msg.arg1 ==200){
						UtilTool.toastShow(mContext,UtilTool.getStringValue(mContext, R.string.creation_succeed));
						if(newBacklogOrRemind!=null){
							if(505 == id){
							
								InteractiveActivity.mContext.finish();
								Bundle bundle = new Bundle();
								bundle.putInt("id", 500);
								bundle.putInt("index", index);
								UtilTool.startActivity(mContext, InteractiveActivity.class, bundle);
								
							}
							
							CreateInteractiveActivity.this.finish();
						}else{
							
							InteractiveActivity.mContext.finish();
							Bundle bundle = new Bundle();
							int msgId = 500;
							switch (id) {
							case 503:
								msgId = 500;
								break;
							case 504:
								msgId = 501;
								break;
							default:
								break;
							}
							
							bundle.putInt("id", msgId);
							bundle.putInt("index", index);
							UtilTool.startActivity(mContext, InteractiveActivity.class, bundle);
							
							CreateInteractiveActivity.this.finish();
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			// The update path counts any non-null obj as success and relaunches the list only in
			// 505 mode with a source item.
			case 1:
				if(msg.obj != null){
					UtilTool.toastShow(mContext,UtilTool.getStringValue(mContext, R.string.updata_succeed));
					if(newBacklogOrRemind!=null && 505 == id){
						
							InteractiveActivity.mContext.finish();
							Bundle bundle = new Bundle();
							bundle.putInt("id", 500);
							bundle.putInt("index", index);
							UtilTool.startActivity(mContext, InteractiveActivity.class, bundle);
							
							CreateInteractiveActivity.this.finish();
						
					}
					
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	/** 选择提醒时间后的回调*/
	@SuppressLint("HandlerLeak")
	Handler setRemindHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1://选择日期之后返回
					String time = (String)msg.obj;
					// The chosen time is stored only when compareDate returns false; otherwise a
					// toast is shown and the previous remindDate is kept.
					boolean islessThanCurrentDate = UtilTool.compareDate(time);
					if(!islessThanCurrentDate){
						remindDate = time;
					}else{
						UtilTool.toastShow(mContext,UtilTool.getStringValue(mContext, R.string.not_less_than_the_current_system_date));
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};
	
	
}
