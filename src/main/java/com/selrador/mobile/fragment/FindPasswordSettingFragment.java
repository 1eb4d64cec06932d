/*
 * Third find-password page, where the user enters a new password twice for the account chosen on
 * the result page. When the page becomes visible, it copies the server address and the chosen
 * account's fields from FindPasswordActivity. Submitting checks the two entries, then posts the
 * company code, user code and an MD5 hash of the password to the server's ModifyPwd endpoint. On a
 * 200 reply the pager moves to page 3. The back link returns to page 1 and restores the title.
 */
package com.selrador.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.FindPasswordActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordSettingFragment extends Fragment {

	private TextView laststep;
	private EditText pass1, pass2;
	private ViewPager Views;
	private Context context;
	private Button submit;
	private String url;
	private String CompanyName, CompanyCode, UserCode, UserName;

	public FindPasswordSettingFragment() {
	}

	public FindPasswordSettingFragment(Context context, ViewPager vp) {
		this.context = context;
		this.Views = vp;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		if (Views == null && container instanceof ViewPager) {
			Views = (ViewPager) container;
		}
		View view = inflater.inflate(R.layout.fragment_findpassword3, null);
		initView(view);
		return view;
	}

	/**
	 * Runs on every switch to this page, so the fields always hold the most recently picked
	 * account.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			initData();
		}
	}

	private void initData() {
		FindPasswordActivity sw = (FindPasswordActivity) this.getActivity();
		sw.setTitle(R.string.setting_password);
		// Set by the code page when the verification code was submitted.
		url = sw.url;
		CompanyName = sw.CompanyName;
		CompanyCode = sw.CompanyCode;
		UserCode = sw.UserCode;
		UserName = sw.UserName;
	}

	private void initView(View view) {

		TextView serverPhone = (TextView) view.findViewById(R.id.txt_server);
		serverPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((FindPasswordActivity) FindPasswordSettingFragment.this
						.getActivity()).callServer();
			}
		});

		laststep = (TextView) view.findViewById(R.id.laststep);
		laststep.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((FindPasswordActivity) FindPasswordSettingFragment.this
						.getActivity()).setTitle(R.string.find_password_title);
				// Page 1 is the account list.
				FindPasswordSettingFragment.this.Views.setCurrentItem(1);
			}
		});

		pass1 = (EditText) view.findViewById(R.id.edt_password);
		pass2 = (EditText) view.findViewById(R.id.edt_password2);

		submit = (Button) view.findViewById(R.id.btn_submit);
		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str1 = pass1.getText().toString().trim();
				String str2 = pass2.getText().toString().trim();
				// Both entries, after trimming, must be at least six characters long. For example,
				// "12345" fails here even when both fields match.
				if (str2.length() < 6 || str1.length() < 6) {
					Toast.makeText(context,
							ResUtils.String(R.string.input_password_error1),
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)
						|| !str1.equals(str2)) {
					// Reached only when both entries are at least six characters long, so this
					// message shows when they differ.
					Toast.makeText(context,
							ResUtils.String(R.string.input_password_error2),
							Toast.LENGTH_SHORT).show();
				} else {
					JSONObject json = new JSONObject();
					try {
						// Only the hash goes into the request. At this point str2 equals str1.
						String md5Encode = MD5Util.MD5Encode(str2, "UTF-8");
						json.put("CompanyCode", CompanyCode);
						json.put("UserCode", UserCode);
						json.put("Password", md5Encode);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Request code 1 selects the handler's submit case.
					HttpClient.httpPost(handler, 1, url
							+ "/api/User/V1/ModifyPwd", json.toString(), null,
							true, false);
				}
			}
		});

	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: // submit
				// Any other status leaves the user on this page with both entries intact.
				if (msg.arg1 == 200) {
					InputMethodManager im = (InputMethodManager) FindPasswordSettingFragment.this
							.getActivity().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(getActivity().getCurrentFocus()
							.getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Page 3 is the success page.
					FindPasswordSettingFragment.this.Views.setCurrentItem(3);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

}
