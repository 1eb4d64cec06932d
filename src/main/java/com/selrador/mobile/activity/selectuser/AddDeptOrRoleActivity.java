/*
 * Lets the user create either a department or a role from one input screen, with the mode taken
 * from the "isDept" intent extra. Pressing the save button disables it and runs saveData. saveData
 * checks that the name is not empty and not already in the matching local table (T_OCDP or
 * T_OPRE). It then posts a JSON request through HttpClient with this activity's handler and code 1
 * or 2. The handler turns the button back on, and on status 200 it closes with result 3 or 4. In
 * department mode, the parent can be picked through ChouseUpDeptActivity, whose first returned
 * department becomes deptParent.
 */
package com.selrador.mobile.activity.selectuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.setting.ChouseUpDeptActivity;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 *
 *客户端新增部门或角色
 * */
public class AddDeptOrRoleActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	
	private SpdEditText edit_input;//新增部门或角色输入框
	
	private SpdTextView tv_roll_name;//右箭头的部门名称或角色名称
	private SpdTextView tv_title;//标题显示的文字
	private Button btn_right;//标题栏右边按钮
	
	
	
	private RelativeLayout select_dept;//选择部门
	
	/**
	 * Read once in onCreate, defaulting to false; it decides which table, request, handler case
	 * and result code saveData uses.
	 */
	private boolean isDept;//true:新增部门,false:新增角色
	/**
	 * Null until a parent is picked; saveData then sends it as an empty string.
	 */
	private String deptParent;//上级部门
	
	/**
	 * Kept between picker launches so the previous selection is handed back into
	 * ChouseUpDeptActivity.
	 */
	private List<T_OCDP> selectedDeptList;//选择的用户 部门集合
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_dept_or_role_activity);
		context = this;
		// Must run before the branch below, because it assigns tv_title, which both branches set.
		initTitle();
		isDept = getIntent().getBooleanExtra("isDept",false);
		tv_roll_name = (SpdTextView) findViewById(R.id.tv_roll_name);
		edit_input = (SpdEditText)findViewById(R.id.edit_input);
		select_dept = (RelativeLayout)findViewById(R.id.select_dept);
		if(isDept){
			tv_title.setText(getResources().getString(R.string.add_dept));
			edit_input.setHint(getResources().getString(R.string.hint_input_dept));
			tv_roll_name.setText(UtilTool.replaceDeptAndRole(getResources().getString(R.string.common_hint_select_parent)));
		}else{
			// Role mode hides the parent picker row, and selectDeptOrRole also does nothing unless
			// isDept is true.
			select_dept.setVisibility(View.GONE);
			tv_title.setText(getResources().getString(R.string.add_role));
			edit_input.setHint(getResources().getString(R.string.hint_input_role));
			tv_roll_name.setText(UtilTool.replaceDeptAndRole(getResources().getString(R.string.common_hint_select_parent_role)));
		}
        // When IndustryType is 3, this replaces the title set above in either mode.
        if (Company.getInstance().IndustryType ==3){
            tv_title.setText(getString(R.string.letter_version_add_dept));
        }
		
	
	}

	private void initTitle() {
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(this);
		btn_right.setVisibility(View.VISIBLE);
	}
	
	public void selectDeptOrRole(View view){//选择部门或角色
		if(isDept){
			Intent intent = new Intent(context, ChouseUpDeptActivity.class);
			
			Bundle bundle = new Bundle();
			CommonSelectedResult mCallBackResult = new CommonSelectedResult();
			// The current selection goes in under the same key that onActivityResult reads back.
			mCallBackResult.selectedDeptList = selectedDeptList;
			bundle.putSerializable("BUNDLE_CALLBACK_RESULT", mCallBackResult);
			intent.putExtras(bundle);
			// Request code 1 is not checked in onActivityResult, which looks only at resultCode
			// and isDept.
			startActivityForResult(intent, 1);
		}
	}
	public void back(View view) {//回退

		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_right://保存
			// Disabled to block repeat saves; each early return in saveData and each handler reply
			// enables it again.
			btn_right.setEnabled(false);
			saveData();
			break;
		}
	}
	
	
	public void saveData(){
		 try {
			 if (isDept) {
				 String deptName = edit_input.getText().toString().trim();
				 // A name that is empty after trimming shows the toast and stops the save here.
				 if (TextUtils.isEmpty(deptName) && !deptName.equals("请选择上级部门")) {
					 UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.dept_name)+getString(R.string.not_null)));
					 btn_right.setEnabled(true);
					 return;
				 }
				 String mValue = null;
				 // findFirst gives null when no local row has exactly this name, so a non-null
				 // DeptName means the name is taken.
				 DbModel mDbModel = DbfEngine.getInstance().selector(T_OCDP.class)
						 .select("DeptName")
						 .where("DeptName","=",deptName)
						 .findFirst();
				 if (mDbModel != null){
					 mValue = mDbModel.getDataMap().get("DeptName");
				 }
				 if (mValue != null){
					 UtilTool.toastShow(this,UtilTool.replaceDeptAndRole(getString(R.string.dept_has_exist)));
					 btn_right.setEnabled(true);
					 return;
				 }
				 // The request sends an empty parent name instead of null when no parent was
				 // chosen.
				 if (TextUtils.isEmpty(deptParent)){
				 	deptParent = "";
				 }
				 // The department body is a one-element array holding an object with ParentName
				 // and DeptName, while a role body is just the name string in an array.
				 JSONArray params = new JSONArray();
				 JSONObject object = new JSONObject();
				 try {
					 object.put("ParentName", deptParent);//上级部门
					 object.put("DeptName", deptName);//部门名称
				 } catch (JSONException e) {
					 e.printStackTrace();
				 }
				 params.put(object);
				 // The 1 returns as msg.what and selects the department case in the handler.
				 HttpClient.HttpType(handler, 1, ReqParam.baseDataCreateDept, params.toString());
			 } else {
				 String roleName = edit_input.getText().toString().trim();
				 if (TextUtils.isEmpty(roleName)) {
					 UtilTool.toastShow(this,UtilTool.replaceDeptAndRole(getString(R.string.role_name))+getString(R.string.not_null));
					 btn_right.setEnabled(true);
					 return;
				 }
				 String mValue = null;
				 // Same duplicate check as for departments, run against the role table's RoleName
				 // column.
				 DbModel mDbModel = DbfEngine.getInstance().selector(T_OPRE.class)
						 .select("RoleName")
						 .where("RoleName","=",roleName)
						 .findFirst();
				 if (mDbModel != null){
					 mValue = mDbModel.getDataMap().get("RoleName");
				 }
				 if (mValue != null){
					 UtilTool.toastShow(this,UtilTool.replaceDeptAndRole(getString(R.string.role_has_exist)));
					 btn_right.setEnabled(true);
					 return;
				 }
				 JSONArray params = new JSONArray();
				 params.put(roleName);
				 // Code 2 sends the reply to the role case in the handler.
				 HttpClient.HttpType(handler, 2,ReqParam.baseDataCreateRole, params.toString());
			 }
		 }catch (DbException e){
			 e.printStackTrace();
			 // A database error is wrapped in an unchecked exception and rethrown to the caller.
			 throw  new RuntimeException(e.toString());
		 }
	}
	
	
	/**
	 * 处理保存请求的返回结果
	 * */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1://保存部门
				btn_right.setEnabled(true);
				// arg1 of 200 counts as success, so the activity returns result 3 and closes; any
				// other status leaves the screen open for another try.
				if (msg.arg1 == 200) {
					setResult(3);
					finish();
				}
				break;
			case 2://保存角色
				btn_right.setEnabled(true);
				if (msg.arg1 == 200) {
					// Result 4 lets the caller tell a new role apart from a new department.
					setResult(4);
					finish();
				}
				break;
			default:
				break;
			}
			return true;
		}
	});


   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the picker closes without data, the current parent stays unchanged.
		if(data==null)return;
		if((resultCode == RESULT_OK) && (isDept)){
			CommonSelectedResult commonSelectedResult = (CommonSelectedResult)data.getExtras().getSerializable("BUNDLE_CALLBACK_RESULT");
			if(commonSelectedResult!=null) {
				selectedDeptList = commonSelectedResult.selectedDeptList;
				if (selectedDeptList != null && !selectedDeptList.isEmpty()) {
					// Only the first selected department is used; its name is both shown and sent
					// as ParentName.
					T_OCDP t_ocdp = selectedDeptList.get(0);
					deptParent = t_ocdp.DeptName;
					tv_roll_name.setText(deptParent);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
