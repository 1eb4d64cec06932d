/*
 * Lets the user add, edit or view one score record, with the mode held in mFlag (1 add, 2 edit, 3
 * view). The user picks a category from a list fetched over the network, then a project in
 * ScoreProjectActivity, then users in CommonSelectUserActivity, plus an optional quantity and
 * remark. Every HttpClient call passes a what code, and MyHandler routes each reply by that code
 * to a fill-in or status method. The isChouse flags enforce the order category, then project, then
 * users, both for opening each picker and for submitting. Edit and view first load the stored
 * record and fill the form through initEditUI.
 */
package com.selrador.mobile.activity.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.bean.scoremanager.AddScoreBean;
import com.selrador.mobile.bean.scoremanager.ScoreAddListBean;
import com.selrador.mobile.bean.scoremanager.ScoreListDetailBean;
import com.selrador.mobile.bean.scoremanager.ScoreStyleBean;
import com.selrador.mobile.bean.scoremanager.SingleScoreProjectBean;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加积分
 */
public class AddScoreActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Receives every HttpClient reply: what 0 is the category list, 1 is the submit status in
	 * arg1, 2 is the record detail, 3 is one project's user scope.
	 */
	private MyHandler myHandler;
	/**
	 * Mode: 1 add, 2 edit, 3 view. It is set in onCreate before initView, which reads it to choose
	 * the title and to lock the form.
	 */
	private int mFlag;
	private TextView mScoreStyleContent, 
					mScoreProjectContent, 
					mUserNumSize,
					mUserContent, 
					mRemarkContent;
	private EditText mCountEditText;
	private RelativeLayout mCountRelative;
	/**
	 * Category list from the last what-0 reply. The dialog's name array is built in the same
	 * order, so a dialog index can be used directly on this list.
	 */
	private List<ScoreStyleBean> beanList;
	private String describe;//积分项目的描述信息
	private String scoreStyleName;//积分类别名称
	private int scoreStyleCode;//积分类别编码
	private int scoreStyleIsQty;//积分类别是否显示项目分数:0|不显示,1|显示
	private int ruleCode;//选中的分值规则编号
	private String scoreRemark;//积分备注
	/**
	 * Selection flags that gate onClick and addScoreProject; the project flag is declared further
	 * down, above onActivityResult.
	 */
	private boolean isChouseScoreStyle,isChouseScoreRemark,isChouseUsers;
	private int allUser;//选中的用户范围：1-所有用户，0-指定用户
	/**
	 * User ids from the chosen project. Null until a project result or a what-3 reply sets it, and
	 * chouseFilterUsers does nothing while it is null.
	 */
	private ArrayList<Integer> users;//分值规则的用户列表
	private ArrayList<String> userNameList = new ArrayList<String>();//用户名称列表
	/**
	 * Ids sent as Users on submit; initUserContentUI(Intent) rebuilds it without duplicates.
	 */
	private ArrayList<Integer> userIdList = new ArrayList<Integer>();//用户ID列表
	/**
	 * Passed to the user picker as the preselection and replaced by the list the picker returns.
	 */
	private List<T_OUSI> selectedUserList = new ArrayList<T_OUSI>();//所有选中的用户集合
	private Context context;
	private String numSize;//数量
	private ScoreAddListBean.Items serializableItems;
	private ScoreListDetailBean scoreAddListBean;
	/**
	 * Record number: used to load the record in view mode and to identify it on an edit submit;
	 * initEditUI overwrites it from the loaded detail.
	 */
	private int docEntry;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_score_activity);
		
		context = AddScoreActivity.this;
		
		if (myHandler == null) {
			myHandler = new MyHandler();
		}

		// A -1 here means no "id" extra was sent, so the mode and the item being edited are read
		// from the extras bundle instead.
		mFlag = getIntent().getIntExtra("id", -1);
		// 添加修改
		if (mFlag == -1) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				mFlag = bundle.getInt("flag");
				serializableItems = (ScoreAddListBean.Items) bundle.getSerializable("SerializableItems");
			}
		}else if (mFlag == 3) {//查看
			docEntry = getIntent().getIntExtra("DocEntry", -1);
		}

		initView();
		
		// Both edit and view load the record by its number, and the reply comes back as what 2. In
		// edit mode serializableItems must already be non-null at this point.
		if (mFlag == 2) {
			requestData(serializableItems.DocEntry);
		}else if (mFlag == 3) {//查看
			requestData(docEntry);
		}
	}
	
	/**
	 * 请求网络，获取积分明细Bean
	 */
	private void requestData(int docEntry) {
		// What code 2 makes MyHandler treat the reply as a ScoreListDetailBean.
		HttpClient.HttpType(myHandler, 2,ReqParam.scoreListDetail, String.valueOf(docEntry));
	}

	private void initView() {
		TextView mTitle = (TextView) findViewById(R.id.tv_title);

		if (mFlag == 1) {
			mTitle.setText("添加积分");
		} else if (mFlag == 2) {
			mTitle.setText("编辑积分");
		}else if (mFlag == 3) {//查看
			mTitle.setText("查看积分");
		}
		ImageButton mBack = (ImageButton) findViewById(R.id.imgBtn_back);
		mBack.setOnClickListener(this);

		Button mOK = (Button) findViewById(R.id.btn_right);
		mOK.setVisibility(View.VISIBLE);
		mOK.setText("确定");
		mOK.setOnClickListener(this);
		
		RelativeLayout mScoreStyleRelative = (RelativeLayout) findViewById(R.id.score_style_relative);
		mScoreStyleRelative.setOnClickListener(this);
		mScoreStyleContent = (TextView) findViewById(R.id.score_style_content);
		RelativeLayout mScoreProjectRelative = ((RelativeLayout)findViewById(R.id.score_project_relative));
		mScoreProjectRelative.setOnClickListener(this);
		mScoreProjectContent = (TextView) findViewById(R.id.score_project_content);
		RelativeLayout mUserRelative = (RelativeLayout) findViewById(R.id.user_relative);
		mUserRelative.setOnClickListener(this);
		mUserNumSize = (TextView) findViewById(R.id.user_num_size);
		mUserContent = (TextView) findViewById(R.id.user_content);
		mCountRelative = (RelativeLayout) findViewById(R.id.count_relative);
		mCountRelative.setOnClickListener(this);
		mCountEditText = (EditText) findViewById(R.id.count_edittext);
		RelativeLayout mRemarkRelative = (RelativeLayout) findViewById(R.id.remark_relative);
		mRemarkRelative.setOnClickListener(this);
		mRemarkContent = (TextView) findViewById(R.id.remark_content);
		
		//查看：只显示返回和标题
		if (mFlag == 3) {
			mOK.setVisibility(View.INVISIBLE);
			mScoreStyleRelative.setEnabled(false);
			mScoreProjectRelative.setEnabled(false);
			mUserRelative.setEnabled(false);
			mCountRelative.setEnabled(false);
			mRemarkRelative.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtn_back:
			this.finish();
			break;
		case R.id.btn_right:
			addScoreProject();
			break;
		// Categories are fetched again on every tap; the what-0 reply opens the choice dialog in
		// updateScoreStyle.
		case R.id.score_style_relative:// 选择积分类别
			HttpClient.HttpType(myHandler, 0, ReqParam.scoreStyle);
			break;
		case R.id.score_project_relative:// 选择积分项目
			if (!isChouseScoreStyle) {
				Toast.makeText(context, "请选择积分类别", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(context,ScoreProjectActivity.class);
				intent.putExtra("id", scoreStyleCode);//类别编码
				intent.putExtra("showProjectScore", scoreStyleIsQty);
				// The current rule code is passed only once a project has been chosen, so the
				// project screen can start from it.
				if (isChouseScoreProject){
					intent.putExtra("ruleCode", ruleCode);//规则编码
				}
				// Request code 0 is shared with the remark screen; onActivityResult tells the two
				// apart by result code (100 or 200), not by request code.
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.user_relative:// 选择用户
			if (!isChouseScoreStyle) {
				Toast.makeText(context, "请选择积分类别", Toast.LENGTH_SHORT).show();
			}else if (!isChouseScoreProject) {
				Toast.makeText(context, "请选择积分项目", Toast.LENGTH_SHORT).show();
			} else {
				//是否选择所有用户：1-是，0-否
				if (allUser == 1) {
					chouseAllUsers();
				}else {
					chouseFilterUsers();
				}
			}
			break;
		case R.id.count_relative:// 数量显示软键盘
			showSoftKeyboard();
			break;
		case R.id.remark_relative:// 备注
			Intent intent = new Intent(context,ScoreRemarkActivty.class);
			if (isChouseScoreRemark) {
				intent.putExtra("scoreRemark", scoreRemark);
			}
			startActivityForResult(intent, 0);
			break;
		}
	}
	
	/**
	 * 选择全部用户
	 */
	private void chouseAllUsers() {
		Intent intent = new Intent(context, CommonSelectUserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "选择用户");
		CommonSelectedResult mCallBackResult = new CommonSelectedResult();
		mCallBackResult.selectedUserList = selectedUserList;
		bundle.putSerializable("callback_result", mCallBackResult);
		bundle.putIntArray("id", new int[] { 1});
		intent.putExtras(bundle);
		startActivityForResult(intent, 300);
	}
	
	/**
	 * 选择过滤掉某些用户
	 */
	private void chouseFilterUsers() {
		// Colleagues whose UserSign is not in users are collected into filterUserList and handed
		// to the picker with the current selection.
		if (users == null) return;
		List<T_OUSI> filterUserList = new ArrayList<T_OUSI>();
		List<T_OUSI> allColleagueList = DbUtils.queryT_OUSI_GetAll();
		if (allColleagueList != null && !allColleagueList.isEmpty()) {
			for (T_OUSI user : allColleagueList) {
				boolean isHaveUser = false;
				for (int i = 0; i < users.size(); i++) {
					if (user.UserSign == users.get(i)) {
						isHaveUser = true;
						break;
					}
				}
				if (!isHaveUser) {
					filterUserList.add(user);
				}
			}
		}

		Intent intent = new Intent(context, CommonSelectUserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "选择用户");
		CommonSelectedResult mCallBackResult = new CommonSelectedResult();
		mCallBackResult.selectedUserList = selectedUserList;
		mCallBackResult.filterUserList = filterUserList;
		bundle.putSerializable("callback_result", mCallBackResult);
		bundle.putIntArray("id", new int[] { 1});
		intent.putExtras(bundle);
		startActivityForResult(intent, 400);
	}
	
	/**
	 * 显示软键盘
	 */
	private void showSoftKeyboard(){
		InputMethodManager mInputMethodManager = (InputMethodManager) mCountEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(mCountEditText, 0);
	}

	/**
	 * 初始化选择用户的数据
	 * @param singleScoreProjectBean
	 */
	private void initChouseUsers(SingleScoreProjectBean singleScoreProjectBean) {
		// Fills the same fields as the project result (case 100) in onActivityResult, so the user
		// picker works in edit mode.
		allUser = singleScoreProjectBean.AllUser;
		users = singleScoreProjectBean.Users;
	}
	
	/**
	 * 初始化编辑UI
	 */
	private void initEditUI() {
		//积分类别：初始化赋值
		isChouseScoreStyle = true;
		// Mirrors initScoreStyle but takes its values from the loaded detail instead of beanList.
		scoreStyleCode = scoreAddListBean.CategoryCode;
		scoreStyleName = scoreAddListBean.CategoryName;
		scoreStyleIsQty = scoreAddListBean.IsQty;
		mScoreStyleContent.setText(scoreStyleName);
		if (scoreStyleIsQty == 0) {
			if (mCountRelative.getVisibility() == View.VISIBLE) {
				mCountRelative.setVisibility(View.GONE);
			}
		} else if (scoreStyleIsQty == 1) {
			if (mCountRelative.getVisibility() == View.GONE) {
				mCountRelative.setVisibility(View.VISIBLE);
			}
		}
		
		//积分项目：编辑时，请求网络获取积分项目的用户Users集合
		isChouseScoreProject = true;
		ruleCode = scoreAddListBean.RuleCode;
		// Only edit mode fetches the project's user scope (reply what 3); view mode keeps every
		// row disabled, so it never needs it.
		if (mFlag == 2) {
			HttpClient.HttpType(myHandler, 3,ReqParam.getSingleScoreProject, String.valueOf(ruleCode));
		}
		describe = scoreAddListBean.RuleName;
		if (!TextUtils.isEmpty(describe)) {
			mScoreProjectContent.setText(describe);
		}
		
		//选择用户
		isChouseUsers = true;
		userIdList.clear();
		userNameList.clear();
		userIdList.addAll(scoreAddListBean.Users);
		userNameList.addAll(scoreAddListBean.UserNames);
		//selectedUserList
		List<T_OUSI> allColleagueList = DbUtils.queryT_OUSI_GetAll();
		for (T_OUSI user : allColleagueList) {
			boolean isHaveUser = false;
			for (int i = 0; i < userIdList.size(); i++) {
				if (user.UserSign == userIdList.get(i)) {
					isHaveUser = true;
					break;
				}
			}
			if (isHaveUser ) {
				selectedUserList.add(user);
			}
		}
		int size = userNameList.size();
		initUserContentUI(size);
		
		//数量
		if (scoreStyleIsQty == 1) {
			// Quantity is only shown when the category uses it; otherwise the count row stays
			// hidden.
			numSize = String.valueOf(scoreAddListBean.Quantity);
			mCountEditText.setText(numSize);
		}
		
		//备注
		scoreRemark = scoreAddListBean.Remark;
		if (!TextUtils.isEmpty(scoreRemark)) {
			isChouseScoreRemark = true;
			mRemarkContent.setText(scoreRemark);
		}
		
		//详情
		docEntry = scoreAddListBean.DocEntry;
	}
	
	/**
	 * 更新积分类别
	 */
	private void updateScoreStyle(Message msg){
		// An empty list opens no dialog, and the current choice stays as it was.
		beanList = (List<ScoreStyleBean>) msg.obj;
		if (beanList.size() > 0) {
			final String[] scoreStyleNameArray = new String[beanList.size()];//积分类别的数组
			for (int i = 0; i < beanList.size(); i++) {
				scoreStyleNameArray[i] = beanList.get(i).Name;
			}
			MyDialog.showListViewMenu(context, "请选择积分类别", scoreStyleNameArray, new MyDialog.MenuItemClickListener() {
				@Override
				public void confirm(int idx) {
					// A negative index means nothing was chosen.
					if (idx >= 0) {
						//上次更新显示的文字
						String content = mScoreStyleContent.getText().toString();
						//如果上次显示的文字为空，那么直接显示
						if (TextUtils.isEmpty(content)) {
							initScoreStyle(idx);
						}else {
							//选中的文字
							String chouseText = scoreStyleNameArray[idx];
							//选中的文字和上次进来时候相同，那么直接返回
							if (content.equals(chouseText)) {
								// Picking the same name again keeps the chosen project and users.
								return;
							}else {//不同
								initScoreStyle(idx);
								
								//选择积分类别后，如果已经选择了积分项目，需要清空积分项目和用户
								if (isChouseScoreProject) {
									userNameList.clear();
									isChouseScoreProject = false;
									mScoreProjectContent.setText("");
									changeUserContentUI();
								}
							}
						}
					}
				}
			});
		}
	}
	
	/**
	 * 初始化选择的积分类型
	 * @param idx
	 */
	private void initScoreStyle(int idx){
		// idx is a dialog position and indexes beanList directly, because both were built in the
		// same order.
		scoreStyleCode = beanList.get(idx).Code;
		scoreStyleName = beanList.get(idx).Name;
		scoreStyleIsQty = beanList.get(idx).IsQty;
		isChouseScoreStyle = true;
		mScoreStyleContent.setText(scoreStyleName);
		// IsQty 0 hides the count row and 1 shows it; any other value leaves the row as it is.
		if (scoreStyleIsQty == 0) {
			if (mCountRelative.getVisibility() == View.VISIBLE) {
				mCountRelative.setVisibility(View.GONE);
			}
		} else if (scoreStyleIsQty == 1) {
			if (mCountRelative.getVisibility() == View.GONE) {
				mCountRelative.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private boolean isChouseScoreProject;
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  
    {  
        super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
	        // The project screen answers with result code 100 and the remark screen with 200. Both
	        // carry data, so these cases are handled before the RESULT_OK check below.
	        switch (resultCode)  
	        {  
	        //积分项目Activty返回的结果
	        case 100:
	        	allUser = data.getIntExtra("AllUser", -1);
	        	users = data.getIntegerArrayListExtra("Users");
	        	ruleCode = data.getIntExtra("RuleCode", -1);
	        	describe = data.getStringExtra("Describe");
	        	if (!TextUtils.isEmpty(describe)) {
	        		mScoreProjectContent.setText(describe);
				}
	        	
	        	// Users are cleared only when the project screen reports a change, so confirming
	        	// the same project keeps the chosen users.
	        	boolean scoreProjectChanged = data.getBooleanExtra("scoreProjectChanged", false);
	        	if (scoreProjectChanged) changeUserContentUI();
	        	
	        	isChouseScoreProject = true;
	            break;
	       //备注Activity返回的结果
	        case 200:
	        	scoreRemark = data.getStringExtra("scoreRemark");
	        	isChouseScoreRemark = true;
	        	if (!TextUtils.isEmpty(scoreRemark)) {
	        		mRemarkContent.setText(scoreRemark);
				}
	        	break;
	        default:
	            break;
	        }  

			// User-picker results are told apart by request code (300 unfiltered, 400 filtered)
			// and are handled the same way.
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode)  
		        {
		        case 300:
		        	initUserContentUI(data);
		            break;
		        case 400:
		        	initUserContentUI(data);
		        	break;
		        default:
		            break;
		        }
			}
		}
    }

	/**
	 * 调用活动后，返回后更新用户数据
	 * @param data
	 */
	private void initUserContentUI(Intent data) {
		// Takes the returned selection in place of selectedUserList; if it is null, the id list,
		// the name list and the flags stay as they were.
		CommonSelectedResult commonSelectedResult = (CommonSelectedResult) data
				.getExtras().getSerializable("callback_result");
		//获取选择的所有用户集合
		selectedUserList = commonSelectedResult.selectedUserList;
		
		if (selectedUserList != null) {
			isChouseUsers = true;
			userIdList.clear();
			for (T_OUSI user : selectedUserList) {
				// Duplicates are dropped by value, so two entries with UserSign 7 produce one id.
				if (!userIdList.contains(user.UserSign)) {
					userIdList.add(user.UserSign);
				}
			}
			
			userNameList.clear();
			for (T_OUSI user : selectedUserList) {
				// Names are de-duplicated separately, and the count shown later is the number of
				// distinct names.
				if (!userNameList.contains(user.UserName)) {
					userNameList.add(user.UserName);
				}
			}

			int size = userNameList.size();
			initUserContentUI(size);
		}
	}

	/**
	 * 初始化用户显示UI
	 * @param size
	 */
	private void initUserContentUI(int size) {
		// Example: size 5 with names A, B and C first shows "(5)" and "A,B,C...等5人"; size 2 shows
		// "(2)" and "A,B".
		if (size > 0) {
			mUserNumSize.setText("(" + size + ")");
		}

		// An empty selection clears the display only if users were chosen before.
		if (size < 1) {
			if (isChouseUsers) {
				isChouseUsers = false;
				mUserNumSize.setText("");
				mUserContent.setText("");
			}
		} else if (size == 1) {
			mUserContent.setText(userNameList.get(0));
		} else if (size == 2) {
			mUserContent.setText(userNameList.get(0) + "," + userNameList.get(1));
		} else if (size == 3) {
			mUserContent.setText(userNameList.get(0) + "," + userNameList.get(1) + "," + userNameList.get(2));
		}else{
			mUserContent.setText(userNameList.get(0) + "," + userNameList.get(1) + "," + userNameList.get(2) + "..." + "等" + size + "人");
		}
	}
	
	/**
	 * 更改用户显示UI
	 */
	private void changeUserContentUI() {
		//把选择的数据清空
		if (isChouseUsers) {
			userNameList.clear();
			isChouseUsers = false;
			mUserNumSize.setText("");
			mUserContent.setText("");
		}
	}

	/**
	 * 添加积分
	 */
	private void addScoreProject() {
		// Checks run in the order category, project, users, then quantity (only when the category
		// uses it); the first one missing shows a toast and nothing is sent.
		if(!isChouseScoreStyle) {
			Toast.makeText(context, "请选择积分类别", Toast.LENGTH_SHORT).show();
		}else if (!isChouseScoreProject) {
			Toast.makeText(context, "请选择积分项目", Toast.LENGTH_SHORT).show();
		}else if (!isChouseUsers) {
			Toast.makeText(context, "请选择用户", Toast.LENGTH_SHORT).show();
		}else {
			//IsQty是否显示项目分数：0|不显示,1|显示
			if (scoreStyleIsQty == 1) {
				numSize = mCountEditText.getText().toString();
				if (TextUtils.isEmpty(numSize)) {
					Toast.makeText(context, "请填写数量", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			AddScoreBean addScoreBean = new AddScoreBean();
			addScoreBean.CategoryCode = scoreStyleCode;
			addScoreBean.RuleCode = ruleCode;
			if (scoreStyleIsQty == 1) {
				// The typed text is parsed as an integer. For categories without quantity, 0 is
				// sent instead.
				addScoreBean.Quantity = Integer.valueOf(numSize);
			}else {
				addScoreBean.Quantity = 0;
			}
			// Remark stays unset unless the remark screen has returned a result or the record
			// already had one.
			if (isChouseScoreRemark) {
				addScoreBean.Remark = scoreRemark;
			}
			// The bean holds the same list object that later selections rebuild.
			addScoreBean.Users = userIdList;
			
			//添加
			if (mFlag == 1) {
				// Add and edit both use what 1, so MyHandler passes arg1 to showAddStatus either
				// way.
				HttpClient.HttpType(myHandler, 1,ReqParam.scoreAdd, UtilTool.getGsonInstance().toJson(addScoreBean));
			}
			//编辑
			else if (mFlag == 2) {
				addScoreBean.DocEntry = docEntry;
				HttpClient.HttpType(myHandler, 1,ReqParam.updateScoreList, UtilTool.getGsonInstance().toJson(addScoreBean));
			}
		}
	}

	/**
	 * 显示添加积分状态
	 * @param addScoreStatus
	 */
	private void showAddStatus(int addScoreStatus ) {
		//添加成功
		if (addScoreStatus == 200) {
			//添加
			if (mFlag == 1) {
				Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
				// Add mode tells listeners through a broadcast with action
				// "addScoreBroadcastReceiver" instead of through a result.
				Intent intent = new Intent("addScoreBroadcastReceiver");
				sendBroadcast(intent);
			}
			//编辑
			else if (mFlag == 2) {
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				//修改Bean
				if (serializableItems != null) {
					serializableItems.CategoryCode = scoreStyleCode;
					serializableItems.CategoryName = scoreStyleName;
					serializableItems.RuleCode = ruleCode;
					serializableItems.RuleName = describe;
					if (scoreStyleIsQty == 1) {
						serializableItems.Quantity = Integer.valueOf(numSize);
					}else {
						serializableItems.Quantity = 0;
					}
					serializableItems.Remark = scoreRemark;
					serializableItems.Users = userIdList;
					serializableItems.UserNames = userNameList;
					serializableItems.IsQty = scoreStyleIsQty;

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("editedItems", serializableItems);
					intent.putExtras(bundle);
					setResult(100, intent);
				}
			}
			// The screen closes only on success; on failure it stays open with the form kept.
			this.finish();
		}
		//添加失败
		else {
			if (mFlag == 1) {
				Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
			}else if (mFlag == 2) {
				Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Handler接收处理消息
	 */
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// These what codes match the ones passed to HttpClient.HttpType in this class.
			switch (msg.what) {
			case 0:// 积分类别
				if (msg.obj != null) {
					updateScoreStyle(msg);
				}
				break;
			case 1:// 添加积分
				if (msg != null) {
					int addScoreStatus = msg.arg1;
					showAddStatus(addScoreStatus);
				}
				break;
			case 2:// 积分明细详情 
				if (msg.obj != null) {
					scoreAddListBean = (ScoreListDetailBean) msg.obj;
					if (scoreAddListBean != null) {
						initEditUI();
					}
				}
				break;
			case 3:// 单个积分项目详情
				if (msg.obj != null) {
					SingleScoreProjectBean singleScoreProjectBean = (SingleScoreProjectBean) msg.obj;
					if (singleScoreProjectBean != null) {
						initChouseUsers(singleScoreProjectBean);
					}
				}
				break;
			}
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so that replies arriving after destroy do not touch the views.
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}
	}
}
