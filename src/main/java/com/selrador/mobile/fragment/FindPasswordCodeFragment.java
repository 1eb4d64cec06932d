/*
 * Drives the first find-password page, which uses one text field and one button for two steps
 * chosen by btnStatus: entering a phone number to request a verification code, then entering that
 * code. Each click sends an HttpClient post, and the reply comes back through the handler, which
 * switches the step and re-enables the button. The reply to the code request is kept in data and
 * supplies the Guid, server host and port for the second request. The reply to the second request,
 * a list of accounts, is handed to FindPasswordActivity before the pager moves to page 1.
 */
package com.selrador.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.selrador.mobile.bean.FindPassWord;
import com.selrador.mobile.bean.RegisterAccess;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.PatternUtils;
import com.selrador.mobile.utils.ResUtils;
import com.selrador.mobile.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordCodeFragment extends Fragment implements OnClickListener {

	/**
	 * Pager that holds all find-password pages. The two-argument constructor fills it, or else
	 * onCreateView takes it from the container.
	 */
	private ViewPager Views;
	private Context context;
	public Button commit;
	public EditText input;
	private TextView serverPhone;

	/**
	 * Set only by the handler after a 200 reply, so the step advances only when the server
	 * accepted the previous one.
	 */
	public int btnStatus; // 0,getCode 1,submit
	private String code;
	private String phone;
	/**
	 * Reply to the code request. Its Guid, ServerName and Port are read when the code is
	 * submitted.
	 */
	private FindPassWord data;
	private List<FindPassWord> resutData;
	private RegisterAccess access = RegisterAccess.getInstance();

	/**
	 * Fragments are re-created through the no-argument constructor, so context and Views stay null
	 * until onCreateView fills them.
	 */
	public FindPasswordCodeFragment() {
	}

	public FindPasswordCodeFragment(Context context, ViewPager vp) {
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
		View view = inflater.inflate(R.layout.fragment_findpassword1, null);
		initView(view);
		return view;
	}

	private void initView(View v) {
		input = (EditText) v.findViewById(R.id.edt_input);
		input.setOnClickListener(this);

		commit = (Button) v.findViewById(R.id.btn_get);
		commit.setOnClickListener(this);

		serverPhone = (TextView) v.findViewById(R.id.txt_server);
		serverPhone.setOnClickListener(this);
	}

	public void setGetCode() {
		// Back in phone mode the field shows the last number entered, so a new code can be
		// requested without retyping.
		input.setText(phone);
		input.setHint(ResUtils.String(R.string.find_password_phone_hint));
		commit.setText(ResUtils.String(R.string.common_getcode));
	}

	public void setSubmit() {
		input.setText("");
		input.setHint(ResUtils.String(R.string.find_password_code_hint));
		commit.setText(ResUtils.String(R.string.common_submit));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get: // get code / submit
			switch (btnStatus) {
			case 0: // get code
				// Stored so the later submit sends the same number the code was requested for.
				phone = input.getText().toString().trim();
				if (!PatternUtils.isMobileNumber2(phone)) {
					Toast.makeText(context,
							ResUtils.String(R.string.guest_err_mobile),
							Toast.LENGTH_SHORT).show();
				} else {
					// Disabled until the handler answers, which blocks duplicate requests while
					// one is pending.
					commit.setEnabled(false);
					HttpClient.httpPost(handler,
							0,
							"http://api.example:36010/api/Register/VerifyCode",
							input.getText().toString().trim(),
							FindPassWord.class, false, false);
				}
				break;
			case 1: // submit
				code = input.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					Toast.makeText(context, "验证码未填写", Toast.LENGTH_SHORT).show();
				} else {
					JSONObject json = new JSONObject();
					try {
						json.put("CheckCode", code);
						json.put("MobilePhone", phone);
						json.put("Guid", data.Guid);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					commit.setEnabled(false);
					final String url = "http://" + data.ServerName + ":"
							+ data.Port;
					FindPasswordActivity ac = (FindPasswordActivity) getActivity();
					ac.url = url;
					HttpClient.httpPost(handler, 1, url + "/api/User/V1/QueryAccount",
							json.toString(), FindPassWord.class, true, false);
				}
				break;
			}
			break;
		case R.id.txt_server:
			((FindPasswordActivity) getActivity()).callServer();
			break;
		}
	}

	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			// Cases match the request code passed as the second argument to httpPost, and only an
			// arg1 of 200 advances the flow.
			switch (msg.what) {
			case 1: // submit
				if (msg.arg1 == 200) {
					if (resutData == null)
						resutData = new ArrayList<FindPassWord>();
					resutData = (List<FindPassWord>) msg.obj;
					FindPasswordActivity ac = ((FindPasswordActivity) getActivity());
					// The reply can arrive after the fragment has left its activity. The break
					// then leaves the switch, skipping the re-enable below as well.
					if (ac == null) {
						break;
					}
					ac.access.clear();
					// The result page lists this activity field each time it becomes visible.
					ac.access = resutData;
					// Resetting to phone mode means a return to this page starts with a fresh code
					// request.
					btnStatus = 0;
					FindPasswordCodeFragment.this.setGetCode();
					InputMethodManager im = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(getActivity().getCurrentFocus()
							.getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Page 1 is the account list page.
					FindPasswordCodeFragment.this.Views.setCurrentItem(1);
				}
				commit.setEnabled(true);
				break;
			case 0: // get code
				if (msg.arg1 == 200) {
					if (data == null) {
						data = new FindPassWord();
					}
					data = (FindPassWord) msg.obj;
					// Entering submit mode clears the field so the user can type the code.
					btnStatus = 1;
					FindPasswordCodeFragment.this.setSubmit();
				}
				commit.setEnabled(true);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

}
