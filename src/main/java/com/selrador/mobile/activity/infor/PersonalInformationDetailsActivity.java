/*
 * Shows one user's profile, loaded from the local T_OUSI table for the "userSign" intent extra,
 * with call, SMS, chat, avatar and personal-zone actions. A super user, or the user viewing their
 * own profile, can edit the name in place. The text watcher records the pending name in newName
 * and isEditName. updateName sends that name through HttpClient when the save button is tapped, on
 * back, on pause, or when a touch lands outside the focused input. When the handler receives
 * message 0, it writes the new name into the local T_OUSI and T_OMSG rows.
 */
package com.selrador.mobile.activity.infor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.imageframe.ViewPagerActivity;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class PersonalInformationDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Row for the displayed user. It stays null when the query finds nothing or throws; then no
	 * watcher is attached, so isEditName stays false and updateName does nothing.
	 */
	private T_OUSI mT_ousi;

	/**
	 * The profile being shown; currentUserSign is the logged-in user's sign, read once in setData.
	 */
	private int userSign;
	private int currentUserSign;
	private String newName;
	private String oldName;
	/**
	 * True only while the edited text differs from oldName; it gates updateName and is cleared
	 * when the handler receives message 0.
	 */
	private boolean isEditName;
	/**
	 * Any non-empty value hides the call/message row, even on another user's profile.
	 */
	private String isShowCallAndMessageButtonFlag;

	private LinearLayout ll_call;
	private EditText tv_name;
	private TextView tv_position;
	private TextView tv_phone_value;
	private TextView tv_tel_value;
	private TextView tv_email_value;
	private TextView tv_extnum_value;
	private TextView tv_qq_value;
	private TextView tv_wechat_value;
	private LinearLayout ll_call_tel;
	private LinearLayout ll_send_message;
	private LinearLayout ll_personal_zone;
	private ImageView iv_userIcon;
	private Context mContext;

	/**
	 * Menu entries of the form "打电话 <number>" or "发短信 <number>"; confirm parses the number back
	 * out after the prefix.
	 */
	private ArrayList<String> selectDialogStrs = new ArrayList<>();
	private static final int mCallPhonePermissionRequestCode = 100;
	/**
	 * Number chosen in the menu, kept in a field so onRequestPermissionsResult can still dial it
	 * after the permission prompt.
	 */
	private String callNum;
	private Button rightSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_information);
		mContext = this;
		initTitle();
		initViews();
		setData();

	}

	private void initTitle() {
		ImageButton back = (ImageButton) findViewById(R.id.imgBtn_back);
		back.setOnClickListener(this);
		rightSave = (Button) findViewById(R.id.btn_right);
		rightSave.setOnClickListener(this);
	}

	private void initViews() {
		iv_userIcon = (ImageView) findViewById(R.id.aty_personal_infor_img_icon);
		iv_userIcon.setOnClickListener(this);
		tv_name = (EditText) findViewById(R.id.aty_personal_infor_tv_username);
		tv_position = (TextView) findViewById(R.id.aty_personal_infor_tv_position);
		tv_phone_value = (TextView) findViewById(R.id.aty_personal_infor_tv_phone_value);
		tv_tel_value = (TextView) findViewById(R.id.aty_personal_infor_tv_tel_value);
		tv_email_value = (TextView) findViewById(R.id.aty_personal_infor_tv_email_value);
		tv_extnum_value = (TextView) findViewById(R.id.aty_personal_infor_tv_extension_value);
		tv_qq_value = (TextView) findViewById(R.id.aty_personal_infor_tv_qq_value);
		tv_wechat_value = (TextView) findViewById(R.id.aty_personal_infor_tv_wechat_value);
		ll_call = (LinearLayout) findViewById(R.id.aty_personal_infor_ll_call);
		ll_call_tel = (LinearLayout) findViewById(R.id.aty_personal_infor_ll_call_tel);
		ll_call_tel.setOnClickListener(this);
		ll_send_message = (LinearLayout) findViewById(R.id.aty_personal_infor_ll_send_message);
		ll_send_message.setOnClickListener(this);
		ll_personal_zone = (LinearLayout) findViewById(R.id.aty_personal_infor_ll_zone);
		ll_personal_zone.setOnClickListener(this);

	}

	/**
	 * Needs initViews to have run first, because it fills and enables the views found there.
	 */
	private void setData() {

		// This falls back to the logged-in user when the extra is absent.
		userSign = getIntent().getIntExtra("userSign",
				Company.getInstance().userSign);
		isShowCallAndMessageButtonFlag = getIntent().getStringExtra(
				"isShowCallAndMessageButtonFlag");
		currentUserSign = Company.getInstance().userSign;
		try {
			List<T_OUSI> findAll = DbfEngine.getInstance()
					.selector(T_OUSI.class)
					.where("UserSign", "=", String.valueOf(userSign)).findAll();
			// Only the first matching row is used.
			if (findAll != null && findAll.size() > 0) {
				mT_ousi = findAll.get(0);
			}
		} catch (DbException e1) {
			e1.printStackTrace();
		}

		// Hides the call row on the user's own profile or when the caller passed the flag.
		if (userSign == currentUserSign
				|| !TextUtils.isEmpty(isShowCallAndMessageButtonFlag)) {
			UtilTool.hideView(ll_call);
		}

		if (mT_ousi != null) {
			UserImage.setUserImage(iv_userIcon, userSign);
			tv_name.setText(mT_ousi.UserName);

			oldName = mT_ousi.UserName;

			// Name editing is allowed only when superUser is 1 or the profile is the logged-in
			// user's own.
			if (Company.getInstance().superUser != 1
					&& currentUserSign != userSign) {
				tv_name.setEnabled(false);

			} else {
				tv_name.setEnabled(true);
				tv_name.setSelectAllOnFocus(true);
				tv_name.setSelection(tv_name.getText().toString().length());
				tv_name.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						// An empty name only shows a toast; newName keeps the last non-empty text
						// and isEditName keeps its previous value.
						if (TextUtils.isEmpty(s.toString())) {
							UtilTool.toastShow(mContext, "姓名不能为空");
						} else if (oldName.equals(newName = s.toString())) {
							isEditName = false;
						} else {
							isEditName = true;
							rightSave.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			tv_position.setText(TextUtils.isEmpty(mT_ousi.Position) ? "暂无职位"
					: mT_ousi.Position);
			// The two number fields are crossed: the tel view gets MobilePhone and the phone view
			// gets Tel. The checks below then adjust by length. For example, Tel "13800000000" (11
			// characters) with an empty MobilePhone ends up shown in both views.
			tv_tel_value.setText(TextUtils.isEmpty(mT_ousi.MobilePhone) ? ""
					: mT_ousi.MobilePhone);
			tv_phone_value.setText(TextUtils.isEmpty(mT_ousi.Tel) ? ""
					: mT_ousi.Tel);
			if (!TextUtils.isEmpty(mT_ousi.Tel) && mT_ousi.Tel.length() >= 11) {
				tv_tel_value.setText(mT_ousi.Tel);
			}
			if (!TextUtils.isEmpty(mT_ousi.MobilePhone) && mT_ousi.MobilePhone.length() < 11) {
				tv_phone_value.setText(mT_ousi.MobilePhone);
			}
			tv_email_value.setText(TextUtils.isEmpty(mT_ousi.EMail) ? ""
					: mT_ousi.EMail);
			tv_qq_value.setText(TextUtils.isEmpty(mT_ousi.QQ) ? ""
					: mT_ousi.QQ);
			tv_wechat_value.setText(TextUtils.isEmpty(mT_ousi.WeChat) ? ""
					: mT_ousi.WeChat);
			tv_extnum_value.setText(TextUtils.isEmpty(mT_ousi.ExtNum) ? ""
					: mT_ousi.ExtNum);
			// A number accepted by UtilTool.isPhone gets only a call entry; one accepted by
			// isMobile gets both call and SMS entries.
			String phone = tv_phone_value.getText().toString().trim();
			if (UtilTool.isPhone(phone)) {
				selectDialogStrs.add("打电话 "+phone);
			} else if(UtilTool.isMobile(phone)){
				selectDialogStrs.add("打电话 "+phone);
				selectDialogStrs.add("发短信 "+phone);
			}
			
			// The tel call entry is inserted at index 0 so it comes first, while its SMS entry is
			// appended. With mobile numbers A (phone) and B (tel) the menu reads: call B, call A,
			// SMS A, SMS B.
			String tel = tv_tel_value.getText().toString();
			if (UtilTool.isPhone(tel)) {
				selectDialogStrs.add(0,"打电话 "+tel);
			}else if(UtilTool.isMobile(tel)){
				selectDialogStrs.add(0,"打电话 "+tel);
				selectDialogStrs.add("发短信 "+tel);
			}
		}

		String temp_phone_value = tv_phone_value.getText().toString().trim();
		String tel_value = tv_tel_value.getText().toString().trim();
		// With no number in either view, the call row is marked selected and disabled so the menu
		// cannot open.
		if (TextUtils.isEmpty(temp_phone_value) && TextUtils.isEmpty(tel_value)) {
			ll_call_tel.setSelected(true);
			ll_call_tel.setEnabled(false);
		}

	}

	/**
	 * 触摸当前焦点所在View,判断是否点在EditText输入框区域之外
	 */
	public boolean isClickEt(View view, MotionEvent event) {
		// Returns true only when the focused view is an EditText and the touch lies outside its
		// window rectangle. The comparisons are strict, so a touch exactly on an edge counts as
		// outside.
		if (view != null && view instanceof EditText) {
			int[] l = { 0, 0 };
			view.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reached only after CALL_PHONE is granted; the call starts only if UtilTool reports an app
	 * that handles the intent.
	 */
	private void callPhone() {
		if(!TextUtils.isEmpty(callNum)){
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ callNum));
			if(UtilTool.isExterProgramResponse(intent,mContext)){
				startActivity(intent);
			}
		}
		
	}
	/**
	 * Called from the save button, back, onPause and outside touches. isEditName stays true until
	 * the handler receives message 0, so each call before that sends another request. The save
	 * button is disabled in the meantime.
	 */
	private void updateName() {
		if(isEditName){
			rightSave.setEnabled(false);
			JSONObject jb = new JSONObject();
			try {
				jb.put("NewName", newName);
				// Both branches send the displayed user's id, because they differ only when
				// userSign and currentUserSign are unequal.
				if(userSign == currentUserSign){
					HttpClient.HttpType(handler, 0, ReqParam.rename,
							String.valueOf(currentUserSign), jb.toString());
				}else{
					HttpClient.HttpType(handler, 0, ReqParam.rename,
							String.valueOf(userSign), jb.toString());
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				// Re-enables saving if building or sending the request throws.
				rightSave.setEnabled(true);
			}
		}
	}

	/**
	 * Receives message 0, the code passed to HttpClient.HttpType in updateName, and commits the
	 * new name locally.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				isEditName = false;
				// Making newName the baseline lets later edits back to the same text be treated as
				// unchanged.
				oldName = newName;
				rightSave.setEnabled(true);
				try {
					DbfEngine.getInstance().update(
							T_OUSI.class,
							WhereBuilder.b("UserSign", "=",
									String.valueOf(userSign)),
							new KeyValue("UserName", newName));

					// Also renames T_OMSG rows whose GroupCode is this user and whose GroupType is
					// "4", so the renamed entries match the new name.
					DbfEngine
							.getInstance()
							.update(T_OMSG.class,
									WhereBuilder.b("GroupCode", "=",
											String.valueOf(userSign)).and(
											"GroupType", "=", "4"),
											new KeyValue("GroupName", newName));
					DbUserUtils.updateAllUser();

				} catch (DbException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run afterwards as well.
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imgBtn_back:
			finish();
			break;
		case R.id.btn_right:
			updateName();
			break;
		case R.id.aty_personal_infor_ll_call_tel:
			if(tv_phone_value!=null&&tv_tel_value!=null){
				MyDialog.showMenu(PersonalInformationDetailsActivity.this,
						"请选择", selectDialogStrs, new MyDialog.MenuItemClickListener() {
							@Override
							public void confirm(int index) {
								// Indices -1 and -2 are treated as no choice.
								if (-1 == index || -2
										== index) {
									return;
								}
								String string = selectDialogStrs.get(index);
								if(TextUtils.isEmpty(string)){
									return;
								}
								if(string.contains("打电话")){
									// Everything after the prefix is trimmed, so "打电话 13800000000"
									// yields callNum "13800000000".
									callNum = string.substring(string.indexOf("打电话")+"打电话".length()).trim();
									if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE)
											!= PackageManager.PERMISSION_GRANTED) {
										ActivityCompat.requestPermissions(PersonalInformationDetailsActivity.this,
												new String[]{android.Manifest.permission.CALL_PHONE},
												mCallPhonePermissionRequestCode);

									} else {
										callPhone();
									}
								}else if(string.contains("发短信")){
									String phone_number = string.substring(string.indexOf("发短信")+"发短信".length()).trim();
									UtilTool.sendSmsWithNumber(mContext, phone_number);
								}
							}
				});
			}
			break;
		case R.id.aty_personal_infor_ll_send_message:
			ImSkipPageUtils.goToChattingActivity(mContext, userSign);
			break;
		case R.id.aty_personal_infor_img_icon:
			// The viewer always receives a one-element list containing the avatar URL for this
			// user.
			String mImageUrl =   DbUserUtils.getUserIconUrlByUserSign(userSign);
			ArrayList<String> list = new ArrayList<>();
			list.add(mImageUrl);
			Intent imageIntent = new Intent(mContext,ViewPagerActivity.class);
			imageIntent.putStringArrayListExtra("listPicName", list);
			imageIntent.putExtra("toFlag", 1);
			startActivity(imageIntent);
			
			break;
		case R.id.aty_personal_infor_ll_zone:
			UtilTool.openCommonInformation(mContext, 1, userSign, null, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back triggers updateName here, and onPause triggers it again while isEditName is still
		// true.
		updateName();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		updateName();
		super.onPause();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each press, a touch outside the focused input hides the keyboard and saves the name;
		// the touch is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isClickEt(v, ev)) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(
							v.getWindowToken(), 0);
					updateName();
				}

			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 100 is handled: a grant dials the stored callNum, and a denial shows
		// permission tip 4.
		if (requestCode == mCallPhonePermissionRequestCode) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				callPhone();
			} else {
				UtilTool.ShowPermissionTip(mContext, 4);
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
