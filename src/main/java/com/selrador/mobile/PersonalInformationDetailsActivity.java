/*
 * Shows one user's contact details, read from the local T_OUSI table, and offers call, SMS and
 * chat actions for that user. onCreate picks the user from the "userSign" extra, falling back to
 * the signed-in user, runs the one-row query and hands the first row to init. init fills the text
 * views and builds the item list of menu labels. onClick later reads that list: the call row opens
 * a menu of item entries, and the chosen label is cut back to a number, while the message row
 * opens chat with userSign. init must run before any click, since it sets the listeners and the
 * views onClick reads.
 */
package com.selrador.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;

public class PersonalInformationDetailsActivity extends HeadActivity implements
		View.OnClickListener {
	/**
	 * Static handle, set in each onCreate, so it points at the most recently created instance; it
	 * is the Context used for toasts, SMS and chat.
	 */
	public static PersonalInformationDetailsActivity mContext = null;
	private int userSign = 0;
	private int currentUserSign;
	private String title = "个人信息详情";
	private TextView textViewTitle;
	private ImageView iv_head_portrait;
	private TextView tv_name, tv_position, tv_userCode_value,
			tv_mobile_phone_value, tv_tel_value, tv_email_value,
			tv_qq_value;
	private LinearLayout ll_call_message;
	private DbfEngine dbfEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mContext = this;
			View view = super.doHeadView(mContext,
					R.layout.personal_information_activity);
			setContentView(view);
			no_text = getString(R.string.no_text);
			dbfEngine = DbfEngine.getInstance();

			// Without the extra this is the signed-in user, so the screen shows the user's own
			// profile and init hides the call/message row.
			userSign = getIntent().getIntExtra("userSign",
					Company.getInstance().userSign);

			currentUserSign = Company.getInstance().userSign;
			String[] selectionArgs = { String.valueOf(userSign) };
			// The sql field is already set here because field initializers run at construction,
			// before onCreate; the single bound argument fills the ? with userSign as text.
			ArrayList<T_OUSI> query = (ArrayList<T_OUSI>) dbfEngine.query(T_OUSI.class, sql,
					selectionArgs);
			init(view, query.get(0));
			// 隐藏确认按钮
			UtilTool.hideView(buttonConfirm);
			textViewTitle.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ArrayList<String> item = new ArrayList<String>();
	private final String sql = "select * from T_OUSI  where UserSign = ? ";
	String no_text = "";

	private void init(View view, T_OUSI ousi) {
		textViewTitle = super.textViewTitle;
		ll_call_message = (LinearLayout) view
				.findViewById(R.id.ll_call_message);
		// A user viewing their own details gets no call or message actions.
		if (userSign == currentUserSign) {
			UtilTool.hideView(ll_call_message);
		}

		if (ousi != null) {
			iv_head_portrait = (ImageView) view
					.findViewById(R.id.iv_head_portrait);
			UserImage.getUserImage(iv_head_portrait, userSign);

			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name.setText(ousi.UserName);

			tv_position = (TextView) view.findViewById(R.id.tv_position);
			tv_position.setText(TextUtils.isEmpty(ousi.Position) ? "暂无职位"
					: ousi.Position);

			tv_userCode_value = (TextView) view
					.findViewById(R.id.tv_userCode_value);
			tv_userCode_value.setText(ousi.UserCode);

			tv_mobile_phone_value = (TextView) view
					.findViewById(R.id.tv_mobile_phone_value);
			tv_mobile_phone_value
					.setText(TextUtils.isEmpty(ousi.MobilePhone) ? no_text
							: ousi.MobilePhone);

			tv_tel_value = (TextView) view.findViewById(R.id.tv_tel_value);
			tv_tel_value.setText(TextUtils.isEmpty(ousi.Tel) ? no_text : ousi.Tel);

			tv_email_value = (TextView) view.findViewById(R.id.tv_email_value);
			tv_email_value.setText(TextUtils.isEmpty(ousi.EMail) ? no_text : ousi.EMail);

			tv_qq_value = (TextView) view.findViewById(R.id.tv_qq_value);
			tv_qq_value.setText(TextUtils.isEmpty(ousi.QQ) ? no_text : ousi.QQ);

			tv_extnum_value = (TextView) view.findViewById(R.id.tv_extnum_value);
			tv_extnum_value.setText(TextUtils.isEmpty(ousi.ExtNum) ? no_text
					: ousi.ExtNum);

			tv_call = (TextView) view.findViewById(R.id.tv_call);

			// item collects menu entries as a label plus number; isPhone is tested first, so a
			// number it accepts gets only a call entry, while a number accepted only by isMobile
			// gets both a call and an SMS entry.
			String phone = tv_mobile_phone_value.getText().toString().trim();
			if (UtilTool.isPhone(phone)) {
				item.add("打电话 " + phone);
			} else if (UtilTool.isMobile(phone)) {
				item.add("打电话 " + phone);
				item.add("发短信 " + phone);
			}

			String tel = tv_tel_value.getText().toString();
			if (UtilTool.isPhone(tel)) {
				// Tel call entries go to the front and SMS entries to the end: if both numbers
				// fail isPhone but pass isMobile, the list becomes call tel, call mobile, SMS
				// mobile, SMS tel.
				item.add(0, "打电话 " + tel);
			} else if (UtilTool.isMobile(tel)) {
				item.add(0, "打电话 " + tel);
				item.add("发短信 " + tel);
			}
		}

		rl_call = (RelativeLayout) view.findViewById(R.id.rl_call);
		rl_send_message = (RelativeLayout) view
				.findViewById(R.id.rl_send_message);
		String temp_phone_value = tv_mobile_phone_value.getText().toString()
				.trim();
		String tel_value = tv_tel_value.getText().toString().trim();
		// Empty fields were filled with no_text, so a match on both means neither number exists;
		// the call row is then greyed and gets no listener, so tapping it does nothing.
		if (no_text.equals(temp_phone_value) && no_text.equals(tel_value)) {
			tv_call.setTextColor(getResources().getColor(R.color.tv_call_color));
		} else {
			rl_call.setOnClickListener(this);
		}
		rl_send_message.setOnClickListener(this);
	}

	TextView tv_extnum_value;
	private TextView tv_call;
	private RelativeLayout rl_call, rl_send_message;

	@Override
	public void doConfirm(View v) {
		UtilTool.toastShow(mContext, "修改");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_call:

			if (tv_mobile_phone_value != null && tv_tel_value != null) {
				MyDialog.showMenu(PersonalInformationDetailsActivity.this,
						"请选择", item,
						new MyDialog.MenuItemClickListener() {
							@Override
							public void confirm(int which) {
								// The menu callback may report -1 or -2; only other values are
								// used as an index into item.
								if (-1 != which && -2 != which) {
									String temp = item.get(which);
									if (!TextUtils.isEmpty(temp)) {
										if (temp.contains("打电话")) {
											// 去掉"打电话"前缀，只留号码
											String tempNum = temp.substring(temp
													.indexOf("打电话") + "打电话".length()).trim();
											// The trimmed text after the label becomes the number:
											// "打电话 123" gives tel:123, which ACTION_CALL dials
											// directly rather than opening a dialer.
											Intent phoneIntent = new Intent(
													"android.intent.action.CALL",
													Uri.parse("tel:" + tempNum));
											startActivity(phoneIntent);
										} else if (temp.contains("发短信")) {
											String phone_number = temp
													.substring(temp.indexOf("发短信") + "发短信".length()).trim();
											UtilTool.sendSmsWithNumber(
													PersonalInformationDetailsActivity.mContext,
													phone_number);
										}
									}
								}
							}
						});
			}
			break;
		case R.id.rl_send_message:
			// 和ta聊天
			UtilTool.openChatActivity(mContext, userSign);
			break;
		default:
			break;
		}
	}
}
