/*
 * Shows a discussion group's member grid and settings (chat type 5), either for a group being
 * created or for an existing group whose id arrives as docEntry in the intent. Server requests go
 * through HttpClient.HttpType with a request code, and the replies arrive in mHandler, whose
 * switch on msg.what updates the shared member list, the local T_OMSG and T_OP2P tables, and sends
 * STATUS_CHANGE local broadcasts to the chat screen. Real members in the grid are followed by the
 * ADD tile, plus the DELETE tile when the current user created the group. These tiles are taken
 * out before the picker opens and appended again in onActivityResult. doConfirm either creates the
 * group (code 0) or renames it (code 3), and both replies lead to openChat, which starts
 * ChatActivity2 and closes this screen.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.NewDiscussionGroupAdapter;
import com.selrador.mobile.bean.DiscussionBuilder;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.custom.AllUsersResult;
import com.selrador.mobile.custom.Discussion;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.message.MsgSaveDataBase;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.Progress_Bar;
import com.selrador.mobile.widget.SlipButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*新建讨论组成员列表界面*/
public class NewDiscussionGroupActivity extends HeadActivity{
	private static final String TAG = "NewDiscussionGroupActivity";
	/**
	 * Action for local broadcasts that report group changes; the TYPE_CHANGE extra carries one of
	 * the TYPE_* codes declared below.
	 */
	public  static final String STATUS_CHANGE = "chat.status.change";
	public  static final String TYPE_CHANGE = "TYPE_CHANGE";
	public  static final int TYPE_CHANGE_TITLE = 1;
	public static final int TYPE_DELETE_CHAT_RECORD = 2;
	/** 同步聊天记录*/
	public static final int TYPE_SYN_CHAT_RECORD = 3;
	public static final int TYPE_CHAT_TO_TOP = 4;
	public static final int TYPE_FIND_CHAT_RECORD = 5;
	public static final int ADDNEWDISSGROUP = 0x06;
	/** 免打扰设置*/
	public static final int TYPE_CHANGE_DISTURB = 7;
	/**
	 * Rows requested per messageImReadAll call during chat record sync; pages are fetched one
	 * after another through handler case 7.
	 */
	public static  final int pageSize = 30;
	private String title = "";

	/**
	 * Placeholder entries for the add and delete tiles, found by reference with contains and
	 * remove; doConfirm recognises the add tile by user sign -1.
	 */
	public   static final SelectSendScopeActivity03Data empt = new SelectSendScopeActivity03Data("ADD", -1);
	public   static final SelectSendScopeActivity03Data empt_delete = new SelectSendScopeActivity03Data("DELETE", -2);
	public  static  final String ADD = "ADD";
	public  static  final String DELETE = "DELETE";
	/**
	 * Set in onCreate and used by the handler and listeners for toasts, broadcasts and starting
	 * activities.
	 */
	public  static  Context mContext;
	private NewDiscussionGroupAdapter adapter;
	private GridView gridView;
	private Button buttonExitdiscussionGroup;
	private RelativeLayout rl_delete_member;
	private EditText et_group_name;
	private boolean isNewDiscussionGroup = false;
	/**
	 * Picker selection record (colleagues, departments, roles); it is rebuilt when members load,
	 * replaced by picker results, pruned on resultCode 1 and passed to DeleteUserActivity.
	 */
	SelectSendScopeActivity05Return save_list_common_return_excutor;
	List<String> replyUsers;
	/**
	 * Grid data source: real members first, then the placeholder tiles.
	 */
	private ArrayList<SelectSendScopeActivity03Data> selectSendScopeActivity03Data = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * User signs sent when creating the group; the contains check in doConfirm keeps each sign
	 * once even if confirm is pressed again.
	 */
	private List<Integer> users = new ArrayList<Integer>();
	/**
	 * Server id of the group; it stays 0 until it is passed in or returned by creation, and
	 * several actions are guarded by docEntry > 0.
	 */
	private int docEntry;
	private int currentUserSign;
	DiscussionBuilder groupBuild;
	private String docName;
	TextView group_name;
	RelativeLayout relative_group_chat_name;
	SlipButton msg_disturb_button,chat_to_top_button;
	/**
	 * Set true in handler case 4 when the group's creator sign equals the logged-in user; it
	 * decides whether the delete tile is shown and how many trailing tiles the click handler
	 * skips.
	 */
	boolean isCreateFromMe;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.new_discussion_group_activity2);
		mContext = this;
		// Cached sign of the logged-in user, used to find the user's own notify setting in case 4
		// and in the exit request.
		currentUserSign = Company.getInstance().userSign;
		try {
			Bundle bundle = getIntent().getExtras();
			isNewDiscussionGroup = bundle.getBoolean("isNewDiscussionGroup", false);
			// A new group starts with only placeholder tiles; an existing group loads its members
			// through getShowData, whose reply is handler message 4.
			if (isNewDiscussionGroup) {
				selectSendScopeActivity03Data.add(empt);
				if(isCreateFromMe){
					selectSendScopeActivity03Data.add(empt_delete);
				}
			}else{
				title = "讨论组";
				docEntry = bundle.getInt("docEntry");
				docName = bundle.getString("docName");
				getShowData();
			}
			init();
			adapter = new NewDiscussionGroupAdapter(mContext,selectSendScopeActivity03Data);
			gridView.setAdapter(adapter);
			textViewTitle.setText(title);
			// A transparent selector, so grid taps show no highlight.
			gridView.setSelector(new ColorDrawable(0));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// Index of the add tile. Example: 3 members plus add and delete tiles gives
					// count 5, minus 1 is 4, minus 1 for the delete tile is 3, the add tile's
					// position.
					int count = (gridView.getCount() - 1);
					if(isCreateFromMe){
						count--;
					}
					if (position == count) {
						// The picker is not opened while the adapter is in delete mode.
						if (!adapter.isDeleteing()) {
							Bundle bundle = new Bundle();
							bundle.putInt("id", 6);
							bundle.putInt("resultCode", 0);
							bundle.putString("docEntry", String.valueOf(docEntry));
							bundle.putBoolean("isNewDiscussionGroup", isNewDiscussionGroup);
							// filter_users holds the signs of every current entry, placeholders
							// included because they are still in the list at this point.
							if (null!=selectSendScopeActivity03Data && selectSendScopeActivity03Data.size()>0) {
								ArrayList<Integer> filterUsers = new ArrayList<Integer>();
								for(int i=0;i<selectSendScopeActivity03Data.size();i++){
									filterUsers.add(selectSendScopeActivity03Data.get(i).getUserSign());
								}
								bundle.putIntegerArrayList("filter_users", filterUsers);
							}
							// Placeholders are removed so the users picked are appended after the
							// real members; onActivityResult appends the placeholders again at the
							// end.
							if(selectSendScopeActivity03Data.contains(empt)){
								selectSendScopeActivity03Data.remove(empt);
							}
							if(isCreateFromMe){
								if(selectSendScopeActivity03Data.contains(empt_delete)){
									selectSendScopeActivity03Data.remove(empt_delete);
								}
							}
							UtilTool.startActivityForResult(NewDiscussionGroupActivity.this, GeneralActivity.class, bundle, 0);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One handler serves every HTTP callback. msg.what is the request code given to
	 * HttpClient.HttpType, arg1 is compared with 200 for success, and obj carries the parsed
	 * reply. Exceptions are caught, and for code 7 the progress bar is closed so it does not stay
	 * uncancelable.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			try {
				AllUsersResult allUsersResult;
				HttpParse.ChatImNOReadResult chatResult;
				switch (msg.what) {
					case 0: {
						// Creation reply: obj is the new group id as text. It is trimmed and
						// parsed; a non-numeric value throws and is caught below.
						String docEntryReturn = (String) msg.obj;
						if (!TextUtils.isEmpty(docEntryReturn)) {
							docEntry = Integer.parseInt(docEntryReturn.trim());
							openChat();
						}
						break;
					}
					case 1: {
						Progress_Bar.close();
						if (null!=msg) {

							// Builds a tile for every returned user, then sets the selection
							// record before the placeholders are appended.
							allUsersResult = (AllUsersResult)msg.obj;
							if (null!=allUsersResult) {
								List<T_OUSI> t_OUSIs =  allUsersResult.getItems();
								T_OUSI s;
								for(T_OUSI t : t_OUSIs){
									s = t;
									selectSendScopeActivity03Data.add(new SelectSendScopeActivity03Data(s.UserName,
											s.UserSign,s.DeptPath,s.Position,s.PinYinName,s.EMail));
								}
								save_list_common_return_excutor = new SelectSendScopeActivity05Return();
								save_list_common_return_excutor.setSave_list_colleagueList(selectSendScopeActivity03Data);
								selectSendScopeActivity03Data.add(empt);
								if(isCreateFromMe){
									selectSendScopeActivity03Data.add(empt_delete);
								}
								adapter.setList(selectSendScopeActivity03Data);
								et_group_name.setText(docName);
								group_name.setText(docName);
								if (!TextUtils.isEmpty(docName)) {
									et_group_name.setSelection(docName.length());
								}
								adapter.notifyDataSetChanged();
							}

						}
						break;
					}
					case 2:
						// Exit reply: on 200 the local conversation row for this group is deleted,
						// the message list is told the new count, and both the chat screen and
						// this screen close.
						if (msg.arg1 == 200) {
							CommonQuery.deleteT_OMSG(new T_OMSG(5, docEntry));
							Intent countMessage = new Intent("intent.action.notify.MessageFragment");
							countMessage.putExtra("count", UtilTool.t_OMSG_Count()+1);
							mContext.sendBroadcast(countMessage);
							if (ChatActivity2.singleInstance!=null) {
								ChatActivity2.singleInstance.finish();
							}
							finish();
						}else{
							UtilTool.toastShow( mContext, "退出讨论组失败");
						}
						break;
					case 3:
						// Rename-before-open reply from doConfirm; the chat opens only on success.
						if (msg.arg1 == 200) {
							openChat();
						}
						break;
					case 4: {
						// Group details reply: the first item is the group. The list is rebuilt
						// from local user records, and members with no local record are skipped.
						List<DiscussionBuilder> Items = (List<DiscussionBuilder>)msg.obj;
						if (Items != null && Items.size() > 0) {
							if(null!=selectSendScopeActivity03Data && selectSendScopeActivity03Data.size()>0){
								selectSendScopeActivity03Data.clear();
							}
							groupBuild = Items.get(0);
							if(groupBuild.UserSign == Company.getInstance().userSign){
								isCreateFromMe = true;
							}
							if(null!=adapter){
								adapter.setCreateFromMe(isCreateFromMe);
								adapter.setDocEntry(docEntry);
							}
							List<DiscussionBuilder.GroupUser> users = groupBuild.getUsers();
							T_OUSI s ;
							for(DiscussionBuilder.GroupUser user : users){
								s = CommonQuery.queryUserByUserSign(user.UserSign);
								if (s!=null) {
									selectSendScopeActivity03Data.add(new SelectSendScopeActivity03Data(s.UserName,
											s.UserSign,s.DeptPath,s.Position,s.PinYinName,s.EMail));
									if (user.UserSign==currentUserSign) {
										// IsNotify 1 means notifications are on, so the disturb
										// switch is checked for any other value. Example: IsNotify
										// 0 gives a checked switch.
										boolean z = user.IsNotify!=1;
										msg_disturb_button.setCheck(z);
									}
								}
							}
							save_list_common_return_excutor = new SelectSendScopeActivity05Return();
							save_list_common_return_excutor.setSave_list_colleagueList(selectSendScopeActivity03Data);
							selectSendScopeActivity03Data.add(empt);
							if(isCreateFromMe){
								selectSendScopeActivity03Data.add(empt_delete);
							}
							adapter.setList(selectSendScopeActivity03Data);
							et_group_name.setText(docName);
							if (Items != null && Items.size() > 0) {
								group_name.setText(groupBuild.Subject);
							}else{
								group_name.setText(docName);
							}
							if (!TextUtils.isEmpty(docName)) {
								et_group_name.setSelection(docName.length());
							}
							adapter.notifyDataSetChanged();
						}
						break;
					}
					case 5: {
						// Rename reply from the title dialog: on success the new title is
						// broadcast; on failure the label goes back to docName.
						if (msg.arg1 == 200) {
							Intent intent = new Intent();
							intent.setAction(STATUS_CHANGE);
							intent.putExtra(TYPE_CHANGE, TYPE_CHANGE_TITLE);
							intent.putExtra("disscuss_title", group_name.getText().toString());
							intent.putExtra("GROUP_ENTRY", docEntry);
							intent.putExtra("PushMessageType", 5);//设置成讨论组类型
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
						}else{
							group_name.setText(docName);
							UtilTool.toastShow(mContext, getString(R.string.group_name_change_failed));
						}
						break;
					}
					case 6: {
						if (msg.arg1 == 200) {
							// flag is "0" when the switch was turned on (see init), so disturb
							// becomes 1; flag "1" gives 0. The value is stored locally before it
							// is broadcast.
							int disturb = "0".equals(flag)?1:0;//1表示开启，0表示关闭免打扰功能
							updateT_OMSGDisturb(disturb);
							Intent intent = new Intent();
							intent.setAction(STATUS_CHANGE);
							intent.putExtra(TYPE_CHANGE, TYPE_CHANGE_DISTURB);
							intent.putExtra("GROUP_ENTRY", docEntry);
							intent.putExtra("PushMessageType", 5);//设置成讨论组类型
							intent.putExtra("disturb",disturb);
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
						}
						break;
					}
					case 7: {
						// One page of synced history: every message is marked read, sent and
						// previewed, then saved locally under docEntry.
						chatResult = (HttpParse.ChatImNOReadResult) msg.obj;
						if (null!=chatResult) {
							if(chatResult.ErrorCode==0){
								List<ImMsgbean> Result = chatResult.getResult();
								List<ImMsgbean> unreadList = new ArrayList<ImMsgbean>();
								for(int i=0;i<Result.size();i++){
									ImMsgbean msgBean = Result.get(i);
									msgBean.IsRead = 1;//已读
									msgBean.MessageSuccessed = 1;//发送成功
									msgBean.IsReadVoice = 1;//预览图已读
									MsgSaveDataBase.saveSingleToDbf(msgBean,String.valueOf(docEntry));
								}
								// The pages chain through this same code until the last one.
								// Example: with TotalPage 3, pages 1 and 2 each request the next
								// page, and page 3 closes the progress bar and broadcasts
								// completion.
								if (chatResult.CurrentPage>=chatResult.TotalPage) {
									Progress_Bar.close();
									Progress_Bar.setCancelAble(true);
									UtilTool.toastShow(mContext, getString(R.string.synch_success));
									Intent intent = new Intent();
									intent.setAction(STATUS_CHANGE);
									intent.putExtra(TYPE_CHANGE, TYPE_SYN_CHAT_RECORD);
									LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
								}else{
									HttpClient.HttpType(mHandler, 7,ReqParam.messageImReadAll,String.valueOf(5),String.valueOf(docEntry),String.valueOf(chatResult.CurrentPage+1),String.valueOf(pageSize));
								}
							}else{
								Progress_Bar.close();
								Progress_Bar.setCancelAble(true);
							}
						}else{
							Progress_Bar.close();
							Progress_Bar.setCancelAble(true);
						}
						break;
					}
					// Re-fetches the group data, which arrives again as case 4.
					case 101://重新获取讨论组数据
						getShowData();
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (msg.what == 7) {
					Progress_Bar.close();
					Progress_Bar.setCancelAble(true);
				}
			}
			super.handleMessage(msg);
		}
	};
	private void getShowData() {
		// Only an existing group has data to fetch.
		if (!isNewDiscussionGroup) {
			HttpClient.HttpType(mHandler, 4, ReqParam.disscussGroupData, String.valueOf(docEntry));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	public void deleteChatRecord(){
		// Removes every local message row of this group; docEntry is an int, so the quoted value
		// is its decimal text.
		String sql = "delete from T_OP2P where DocEntry = '" + docEntry+"'";
		DbfEngine.getInstance().execSQL(sql);
	}
	/**
	 * Click handler for the settings rows, dispatched by view id.
	 */
	public void lineClick(View view) {
		switch (view.getId()) {
			case R.id.relative_group_chat_name://讨论组名称
				Intent intent = new Intent(this,DialogActivity.class);
				Bundle bundle = new Bundle();
				// Type 1002 opens the name editor; its result comes back with resultCode 1002 in
				// onActivityResult.
				bundle.putInt("type", 1002);
				if (group_name!=null) {
					String msg = group_name.getText().toString();
					bundle.putString("originalValue", msg);
				}
				bundle.putString("title", title);
				intent.putExtras(bundle);
				startActivityForResult(intent,101);
				break;
			case R.id.relative_chat_picture://聊天图片
				Intent imageIntent = new Intent(this,ChatImages.class);
				imageIntent.putExtra("DocEntry", String.valueOf(docEntry));
				startActivity(imageIntent);
				break;
			case R.id.relative_synch_msg://同步聊天记录
				// The progress bar cannot be cancelled during sync. Local records are wiped first
				// so that the pages from the server replace them, then page 1 is requested with
				// code 7.
				Progress_Bar.show(this);
				Progress_Bar.setCancelAble(false);
				Progress_Bar.setText(getString(R.string.syn_msg_ing));
				deleteChatRecord();
				HttpClient.HttpType(mHandler, 7,ReqParam.messageImReadAll,String.valueOf(5),String.valueOf(docEntry),String.valueOf(1),String.valueOf(pageSize));
				break;
			case R.id.relative_search_msg://查找聊天记录
				// Asks the chat screen to open its search, then closes this screen with a
				// fade-out.
				Intent findIntent = new Intent();
				findIntent.setAction(STATUS_CHANGE);
				findIntent.putExtra(TYPE_CHANGE, TYPE_FIND_CHAT_RECORD);
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(findIntent);
				finish();
				overridePendingTransition(0, R.anim.fade_out);
				break;
			case R.id.relative_clear_msg://清空聊天记录
				// Records are cleared only when the dialog returns 1, and the chat screen is told
				// which group was cleared.
				if (MyDialog.showDialog(this, null, getString(R.string.delete_msg_record), 1) == 1) {
					deleteChatRecord();
					Intent intent2 = new Intent();
					intent2.setAction(STATUS_CHANGE);
					intent2.putExtra(TYPE_CHANGE, TYPE_DELETE_CHAT_RECORD);
					intent2.putExtra("GROUPCODE", String.valueOf(docEntry));
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Binds the views; the pin switch starts checked when the local row has a TopCount above 0.
	 */
	public void init() {
		textViewTitle = (TextView) findViewById(R.id.tv_title);
		group_name = (TextView) findViewById(R.id.group_name);
		relative_group_chat_name = (RelativeLayout) findViewById(R.id.relative_group_chat_name);
		et_group_name = (EditText) findViewById(R.id.et_group_name);
		gridView = (GridView) findViewById(R.id.gv_discussiongroup_member);
		buttonExitdiscussionGroup = (Button) findViewById(R.id.bt_exitdiscussion_group);
		rl_delete_member = (RelativeLayout) findViewById(R.id.rl_delete_member);
		msg_disturb_button = (SlipButton)findViewById(R.id.msg_disturb_button);
		chat_to_top_button = (SlipButton)findViewById(R.id.chat_to_top_button);
		T_OMSG diss_omsg = CommonQuery.queryT_OMSGByTypeAndCode(5, docEntry);
		if (null!=diss_omsg && diss_omsg.TopCount>0) {
			chat_to_top_button.setCheck(true);
		}
		chat_to_top_button.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				// Pinning stores one more than the highest stored TopCount (example: max 4 stores
				// 5), and unpinning stores 0.
				if (CheckState) {
					int max = CommonQuery.queryMaxTopCount();
					max++;
					updateT_OMSGTop(max);
				} else {
					updateT_OMSGTop(0);
				}
			}
		});
		msg_disturb_button.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				// The disturb setting is sent only for an existing group. flag is kept in a field
				// so handler case 6 can read the value that was sent when the reply arrives.
				if (docEntry>0) {
					flag = CheckState?"0" : "1";
					HttpClient.HttpType(mHandler,6,ReqParam.disscussPushMsgSet,String.valueOf(docEntry),flag);
				}
			}
		});
	}
	String flag;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Null data, such as a cancelled picker, only restores the placeholders and leaves the
			// adapter as it was.
			if (null == data) {
				if (!selectSendScopeActivity03Data.contains(empt)) {
					selectSendScopeActivity03Data.add(empt);
				}
				if(isCreateFromMe){
					if(!selectSendScopeActivity03Data.contains(empt_delete)){
						selectSendScopeActivity03Data.add(empt_delete);
					}
				}
				return;
			}
			T_OUSI s;
			// resultCode 0 comes from the member picker. Colleagues are appended, and departments
			// and roles are expanded into their users through local queries, each added only if
			// contains finds no equal entry.
			switch (resultCode) {
				case 0:
					save_list_common_return_excutor = (SelectSendScopeActivity05Return) data.getSerializableExtra("SelectSendScopeActivity05Return");
					replyUsers = data.getStringArrayListExtra("value");

					if (null != save_list_common_return_excutor) {
						// 数组，表示已选的同事
						ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList = save_list_common_return_excutor.getSave_list_colleagueList();
						for (SelectSendScopeActivity03Data s1 : save_list_colleagueList) {
							selectSendScopeActivity03Data.add(s1);
						}
						// 数组，表示已选的部门
						ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1 = save_list_common_return_excutor.getSave_list_t_ocdp1();
						if (save_list_t_ocdp1 != null && save_list_t_ocdp1.size() > 0) {
							for (SelectSendScopeActivity03Data dept : save_list_t_ocdp1) {
								List<T_OUSI> users = CommonQuery.queryUserByDeptName(dept.getName());
								for (T_OUSI t : users) {
									s = t;
									SelectSendScopeActivity03Data newData = new SelectSendScopeActivity03Data(s.UserName,
											s.UserSign, s.DeptPath, s.Position, s.PinYinName, s.EMail);
									if (!selectSendScopeActivity03Data.contains(newData)) {
										selectSendScopeActivity03Data.add(newData);
									}
								}
							}
						}
						// 数组，表示已选的角色
						ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1 = save_list_common_return_excutor.getSave_list_t_opre1();
						if (save_list_t_opre1 != null && save_list_t_opre1.size() > 0) {
							for (SelectSendScopeActivity03Data position : save_list_t_opre1) {
								List<T_OUSI> users = CommonQuery.queryUserByRoleName(position.getName());
								for (T_OUSI t : users) {
									s = t;
									SelectSendScopeActivity03Data newData = new SelectSendScopeActivity03Data(s.UserName,
											s.UserSign, s.DeptPath, s.Position, s.PinYinName, s.EMail);
									if (!selectSendScopeActivity03Data.contains(newData)) {
										selectSendScopeActivity03Data.add(newData);
									}
								}

							}
						}
					}

					break;
				case 1:
					// resultCode 1 comes from DeleteUserActivity, and temp is the member list that
					// remains. The selection record is pruned through the first of its lists that
					// contains all of temp, then the grid list is replaced by temp.
					ArrayList<SelectSendScopeActivity03Data> temp = data.getParcelableArrayListExtra("activity03DatasDiscussionGroup");
					if(null!=save_list_common_return_excutor){
						if (save_list_common_return_excutor.getSave_list_colleagueList().containsAll(temp)) {
							save_list_common_return_excutor.getSave_list_colleagueList().retainAll(temp);
						} else if (save_list_common_return_excutor.getSave_list_common().containsAll(temp)) {
							save_list_common_return_excutor.getSave_list_colleagueList().removeAll(temp);
						} else if (save_list_common_return_excutor.getSave_list_t_ocdp1().containsAll(temp)) {
							save_list_common_return_excutor.getSave_list_t_ocdp1().removeAll(temp);
						} else if (save_list_common_return_excutor.getSave_list_t_opre1().containsAll(temp)) {
							save_list_common_return_excutor.getSave_list_t_opre1().removeAll(temp);
						}
					}
					if (selectSendScopeActivity03Data == null) {
						selectSendScopeActivity03Data = new ArrayList<SelectSendScopeActivity03Data>();
					}
					selectSendScopeActivity03Data.clear();
					if (null == temp || temp.isEmpty()) {
					} else {
						selectSendScopeActivity03Data.addAll(temp);
					}

					break;
				// Result from the name editor: the label is updated at once and the name is sent
				// as a JSON string with code 5; handler case 5 restores the label on failure.
				case 1002:
					String return_value = data.getStringExtra("return_value").trim();
					if (!TextUtils.isEmpty(return_value)) {
						group_name.setText(return_value);
						new String(return_value.getBytes(), "utf-8");
						HttpClient.HttpType(mHandler, 5, ReqParam.discussionModifyGroupName, String.valueOf(docEntry),UtilTool.getGsonInstance().toJson(return_value));
					}else{
						UtilTool.toastShow(mContext, getString(R.string.group_name_not_null));
					}
					break;
				default:
					break;
			}
			// After any result the placeholders go back at the end so the grid keeps its add and
			// delete tiles.
			if (!selectSendScopeActivity03Data.contains(empt)) {
				selectSendScopeActivity03Data.add(empt);
			}
			if(isCreateFromMe){
				if(!selectSendScopeActivity03Data.contains(empt_delete)){
					selectSendScopeActivity03Data.add(empt_delete);
				}
			}
			if(null!=adapter){
				adapter.setList(selectSendScopeActivity03Data);
				adapter.notifyDataSetChanged();
			}
		}catch(
				Exception e
				)
		{
			e.printStackTrace();
		}
		super.onActivityResult(requestCode,resultCode,data);
	}

	public void back(View view) {
		finish();
	}

	/**
	 * 确定建立讨论组
	 */
	@Override
	public void doConfirm(View view) {
		try {
			// The group name is read from the label that the name editor updates.
			String subject = group_name.getText().toString();
			if (TextUtils.isEmpty(subject)) {
				UtilTool.toastShow(mContext, "讨论组名称不能为空");
				return;
			}
			if(isNewDiscussionGroup){
				// At least one tile besides the add tile is needed to create a group.
				if( adapter.getCount()>1){
					for(SelectSendScopeActivity03Data s : selectSendScopeActivity03Data){
						int userSign3 = s.getUserSign();
						// The add tile's sign -1 is skipped.
						if(-1!=userSign3){
							if (!users.contains(userSign3)) {
								users.add(userSign3);
							}
						}
					}
					String msg = "";
					Discussion discussion = new Discussion(subject, String.valueOf(currentUserSign), 0, msg, users);
					Gson gson = UtilTool.getGsonInstance();
					String jsonData = gson.toJson(discussion);
					// The Discussion is turned into JSON, and that text is encoded again as a JSON
					// string; the reply comes back as code 0.
					HttpClient.HttpType(mHandler, 0, ReqParam.discussionBuilder,
							UtilTool.getGsonInstance().toJson(jsonData));
				}else{
					UtilTool.toastShow(mContext,"请添加讨论组成员");
				}
			}else{
				//需要进行修改讨论组名称的连接
				if(docEntry>0){
					// A changed name is sent Base64-encoded with code 3, and case 3 opens the
					// chat; an unchanged name opens the chat directly.
					if (!subject.equals(docName)) {
						String newsubject = UtilTool.encryptBase64(subject);
						HttpClient.HttpType(mHandler, 3, ReqParam.modify_subject, String.valueOf(docEntry),newsubject);
					}else{
						openChat();
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void openChat(){
		// Needs a known group id; it passes the id and the current label, then closes this screen.
		if (et_group_name!=null && docEntry>0) {
			Intent intent = new Intent(mContext,ChatActivity2.class);
			intent.putExtra("GROUP_ENTRY",docEntry);
			intent.putExtra("GROUP_NAME", group_name.getText().toString());
			startActivity(intent);
			finish();
		}
	}
	protected void updateT_OMSGDisturb(int disturb){
		// Loads this group's conversation row, or builds one titled from the edit box and dated
		// with the group's creation date when known, then sets IsDisturb and writes it with
		// replace.
		T_OMSG t_omsg = CommonQuery.queryT_OMSGByTypeAndCode(5, docEntry);	
		if (null==t_omsg) {
			t_omsg = new T_OMSG(5, docEntry,et_group_name.getText().toString(), 0, "",
					DateFormatUtil.formatDate(new Date()), 0L, "", 0, "", 0);
			if (groupBuild!=null) {
				t_omsg.Date = groupBuild.CreateDate;
			}
		}
		t_omsg.IsDisturb = disturb;
		DbfEngine.getInstance().replace(t_omsg);
	}

	/**
	 * Copies a server message into a local row. LineNum is taken from the message, or one past the
	 * local maximum when it is 0. Both dates are converted from UTC when present, otherwise set to
	 * the current time as yyyy.MM.dd HH:mm:ss.
	 */
	protected void setBeanData(T_OP2P oi, ImMsgbean msg) {
		oi.DocEntry = String.valueOf(docEntry);
		if (msg.LineNum!=0L) {
			oi.LineNum = msg.LineNum;
		}else{
			oi.LineNum  = CommonQuery.queryMax("LineNum")+1L;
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
		// FileName is copied only for non-zero media types; the size is stored in Remark.
		if (oi.MediaType !=0) {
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
	public void onDeleteMember(View view) {//删除成员
		try {
			// More than one entry is required, and placeholder tiles count toward that size. The
			// reply arrives as resultCode 1.
			if (selectSendScopeActivity03Data.size() > 1) {
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("discussionGroupData", selectSendScopeActivity03Data);
				bundle.putString("docEntry", String.valueOf(docEntry));
				bundle.putSerializable("SelectSendScopeActivity05Return", save_list_common_return_excutor);
				UtilTool.startActivityForResult(this, DeleteUserActivity.class, bundle, 0);
			} else {
				UtilTool.toastShow(mContext, "暂无成员删除!");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 退出讨论组
	 */
	public void exitDiscussionGroup(View v) {
		// The confirmation dialog must return 1 before the exit request (code 2) is sent with the
		// group id and the current user.
		if(null==et_group_name){
			return;
		}
		String toast = "确定要讨论组" + group_name.getText().toString()+ "?";
		if (MyDialog.showDialog(this, "退出讨论组", toast, 1) == 1) {
			HttpClient.HttpType(mHandler, 2, ReqParam.discussionUserExit,String.valueOf(docEntry),String.valueOf(currentUserSign));

		}
	}
	public void updateT_OMSGTop(int max){
		// Same load-or-create step as updateT_OMSGDisturb, but it sets TopCount for pinning.
		T_OMSG t_omsg = CommonQuery.queryT_OMSGByTypeAndCode(5, docEntry);	
		if (null==t_omsg) {
			t_omsg = new T_OMSG(5, docEntry,et_group_name.getText().toString(), 0, "",
					DateFormatUtil.formatDate(new Date()), 0L, "", 0, "", 0);
			if (groupBuild!=null) {
				t_omsg.Date = groupBuild.CreateDate;
			}
		}
		t_omsg.TopCount = max;
		DbfEngine.getInstance().replace(t_omsg);
	}
}
