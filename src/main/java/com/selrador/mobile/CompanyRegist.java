/*
 * Screen for registering a new company or editing an existing one, built around one AddCompany
 * model that is sent to the server as JSON. When started with a company code, it switches to
 * update mode and fetches that company on a background thread, and the handler then fills the
 * views on the main thread. Each field is edited through a dialog or the industry list, opened
 * with startActivityForResult, and onActivityResult writes the returned value into both the view
 * and the model. save checks the displayed values and then posts the model, and the handler turns
 * the reply into a toast and, on success, closes the screen.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.bean.others.AddCompany;
import com.selrador.mobile.custom.CommandResult;
import com.selrador.mobile.bean.others.CompanyResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.UtilTool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 公司注册
 */
public class CompanyRegist extends BaseActivity {

	private TextView company_code_tv, company_name_tv, industry_tv, email_tv,phone_tv, website_tv,address_tv, remark_tv, 
	telphone_tv,contact_tv,server_tv,port_tv;
	private RadioButton private_bt,public_bt;
	private LinearLayout privte_rl,company_code_rl,radio_rl;
	/**
	 * Row id of the field whose edit dialog is open; allEdit sets it and onActivityResult reads it
	 * to decide which view and model field get the returned value.
	 */
	private int tv_id;
	private CompanyRegist context;
	/**
	 * Model that is serialized on save; init creates it, fillContene replaces it with the fetched
	 * company or a fresh one, and onActivityResult updates it field by field.
	 */
	private AddCompany company;
	/**
	 * Picks the update endpoint over the add endpoint in startProgress, and on success stops the
	 * code from being handed back to the caller.
	 */
	private boolean isUpdate ;
	/**
	 * Last save reply, kept so the handler's error-message cases can read it.
	 */
	private CommandResult commandResult ;
	/**
	 * Null means registration; a value from the intent or the saved state means an existing
	 * company is loaded for editing.
	 */
	private String company_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.company_regist);
		// On recreation the saved state wins, so the screen keeps its mode; only the code is kept,
		// and the company is fetched again from it.
		if(savedInstanceState==null){
		company_code = getIntent().getStringExtra("company_code");
		}else{
			company_code = savedInstanceState.getString("company_code");
		}
		// init runs before the fetch starts, so the views and the default model exist by the time
		// the handler's case 4 reaches fillContene.
		init();
		if (company_code != null) {
			isUpdate = true;
			final Message message = new Message();
			message.what = 2;
			// startProgress case 2 blocks on HttpClient.httpGet, so it runs off the main thread
			// and reports back only through handler messages.
			new Thread() {
				public void run() {
					startProgress(message);
				}
			}.start();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("company_code",company_code);
		super.onSaveInstanceState(outState);
	}
	/**
	 * 根据选择显示私有云服务器设置
	 * 
	 * @param view
	 */

	public void serverChose(View view) {
		// Keeps the model's privateCloud flag (1 private, 0 public) in step with the radio choice;
		// the private server rows show only for 1, and the radio row takes the last-item
		// background when it is the final visible row.
		switch (view.getId()) {
		case R.id.private_bt:
			company.setPrivateCloud(1);
			radio_rl.setBackgroundResource(R.drawable.preference_item);
			privte_rl.setVisibility(View.VISIBLE);
			break;
		case R.id.public_bt:
			company.setPrivateCloud(0);
			radio_rl.setBackgroundResource(R.drawable.preference_last_item);
			privte_rl.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}


	/**
	 * Code 1 posts the model to the add or update endpoint, chosen by isUpdate, with the reply
	 * delivered to handler under code 0. Code 2 fetches the company for company_code and reuses
	 * msg to report 4 on success, 2 when the fetch returns null, or 3 when there is no code.
	 */
	private void startProgress(Message msg) {
		switch (msg.what) {
		case 1:
			Gson gson = new Gson();
			String ss = gson.toJson(company);
			String url;
			if(isUpdate){
				url = "http://cloud.regist-service.example:36010/api/Register/UpdateCompany";
			}else{
				url = "http://cloud.regist-service.example:36010/api/Register/AddCompany";
			}
			HttpClient.httpPost(handler, 0, url, gson.toJson(ss),
					CommandResult.class, true, true);
			break;
		case 2:
			if (company_code != null) {
				String url1 = getCompanyUrl(company_code);
				CompanyResult companyResult = (CompanyResult) HttpClient.httpGet(url1,
						CompanyResult.class, true);
				if (companyResult != null) {
					// Assigned on the worker thread; the handler reads it only after the message
					// sent next arrives.
					company = companyResult.getCompany();
					msg.what = 4;
					handler.sendMessage(msg);
				} else {
					msg.what = 2;
					handler.sendMessage(msg);
				}
			} else {
				msg.what = 3;
				handler.sendMessage(msg);
			}
			break;
		}
	}
	/**
	 * Runs on the main thread for case 4. With a fetched company it copies every field into the
	 * views and locks the code row. With a null company the server has no record for the code, so
	 * the screen falls back to registration with the code preset and isUpdate cleared.
	 */
	private void fillContene() {
		if(company!=null){
			company_code_tv.setText(company.getCode()+"");
			company_name_tv.setText(company.getName()+"");
			industry_tv.setText(company.getIndustry()+"");
			email_tv.setText(company.getEMail()+"");
			phone_tv.setText(company.getTel()+"");
			telphone_tv.setText(company.getMobilePhone()+"");
			contact_tv.setText(company.getCntctName()+"");
			website_tv.setText(company.getWebSite()+"");
			address_tv.setText(company.getAddresss()+"");
			remark_tv.setText(company.getRemark()+"");
			server_tv.setText(company.getServerName()+"");
			port_tv.setText(company.getPort()+"");
			// Only the public case changes the views; for any other value the layout's own state
			// is left as it is.
			if(company.getPrivateCloud() == 0){
				privte_rl.setVisibility(View.GONE);
				public_bt.setChecked(true);
				radio_rl.setBackgroundResource(R.drawable.preference_last_item);
			}
			// The code identifies the record being updated, so its row stops responding to taps.
			company_code_rl.setClickable(false);
		}else{
			company = new AddCompany();
			company.setPrivateCloud(1);
			UtilTool.toastShow(context,"\u65e0\u8be5\u516c\u53f8\u4fe1\u606f\uff0c\u8bf7\u6ce8\u518c\uff01");
			isUpdate = false;
			company.setCode(company_code);
			company_code_tv.setText(company_code + "");
		}

	}

	/**
	 * The code goes into the URL path Base64-encoded; if encoding throws, the raw code is used
	 * instead.
	 */
	private String getCompanyUrl(String company_code) {
		String code = company_code;
		try {
			code = UtilTool.encryptBase64(company_code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "http://cloud.regist-service.example:36010/api/Register/CompanyInfo/" + code;
	}

	private void init() {
		// A new model starts with privateCloud set to 1, the same value serverChose sets for the
		// private button.
		company = new AddCompany();
		company.setPrivateCloud(1);
		company_code_tv = (TextView) findViewById(R.id.company_code_tv);
		company_name_tv = (TextView) findViewById(R.id.company_name_tv);
		industry_tv = (TextView) findViewById(R.id.industry_tv);
		email_tv = (TextView) findViewById(R.id.email_tv);
		phone_tv = (TextView) findViewById(R.id.phone_tv);
		telphone_tv = (TextView) findViewById(R.id.telphone_tv);
		contact_tv = (TextView) findViewById(R.id.contact_tv);
		website_tv = (TextView) findViewById(R.id.website_tv);
		address_tv = (TextView) findViewById(R.id.address_tv);
		remark_tv = (TextView) findViewById(R.id.remark_tv);
		server_tv = (TextView) findViewById(R.id.server_tv);
		port_tv = (TextView) findViewById(R.id.port_tv);
		privte_rl = (LinearLayout) findViewById(R.id.privte_rl);
		radio_rl = (LinearLayout) findViewById(R.id.radio_rl);
		private_bt =  (RadioButton) findViewById(R.id.private_bt);
		public_bt = (RadioButton) findViewById(R.id.public_bt);
		company_code_rl = (LinearLayout) findViewById(R.id.company_code_rl);
	}

	/**
	 * Checks run in order, and the first failure shows its toast and stops the save; the
	 * code-length check comes after the format checks, so "ABC12" with every other field valid is
	 * rejected there. The views are checked, but the model is what gets sent; fillContene and
	 * onActivityResult keep the two in step.
	 */
	public void save(View view) {
		if(TextUtils.isEmpty(company_code_tv.getText().toString())){
			UtilTool.toastShow(context,"\u516c\u53f8\u4ee3\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}else if(TextUtils.isEmpty(company_name_tv.getText().toString())){
			UtilTool.toastShow(context,"\u516c\u53f8\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}else if(TextUtils.isEmpty(industry_tv.getText().toString())){
			UtilTool.toastShow(context,"\u884c\u4e1a\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}else if(TextUtils.isEmpty(email_tv.getText().toString())){
			UtilTool.toastShow(context,"\u90ae\u4ef6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}else if(TextUtils.isEmpty(telphone_tv.getText().toString())){
			UtilTool.toastShow(context,"\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}else if(TextUtils.isEmpty(contact_tv.getText().toString())){
			UtilTool.toastShow(context,"\u8054\u7cfb\u4eba\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}else if(!emailFormat(email_tv.getText().toString())){
			UtilTool.toastShow(context,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1\u5730\u5740\uff01");
		}else if(!isMobile(telphone_tv.getText().toString())){
			UtilTool.toastShow(context,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01");
		}else if(company_code_tv.getText().toString().length()<6){
			UtilTool.toastShow(context,"\u516c\u53f8\u4ee3\u7801\u957f\u5ea6\u81f3\u5c11\u4e3a6\u4f4d\uff01");
		}
		else {
			// Server and port are required only for a private cloud.
			if(private_bt.isChecked()){
				if(TextUtils.isEmpty(server_tv.getText().toString())){
					UtilTool.toastShow(context,"\u670d\u52a1\u5668\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				}else if(TextUtils.isEmpty(port_tv.getText().toString())){
					UtilTool.toastShow(context,"\u7aef\u53e3\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				}else if(!TextUtils.isDigitsOnly(port_tv.getText().toString())){
					UtilTool.toastShow(context,"\u7aef\u53e3\u53ea\u80fd\u4e3a\u6570\u5b57");
				}else if(port_tv.getText().length()>5 || Integer.valueOf(port_tv.getText().toString())>=65536){
					UtilTool.toastShow(context,"\u7aef\u53e3\u4e0d\u80fd\u5927\u4e8e65536");
				}else{
					Message message = new Message();
					message.what = 1;
					startProgress(message);
				}
			}else{
				Message message = new Message();
				message.what = 1;
				startProgress(message);
			}

		}

	}

	/**
	 * Accepts exactly eleven characters: a 1, then one character from the bracket class, then nine
	 * digits; 13812345678 matches, while 12812345678 fails on its second character.
	 */
	public boolean isMobile(String str) {
		Pattern p = null;// 正则表达式
		Matcher m = null;
		boolean b = false;
		p = Pattern.compile("^[1][3,4,5,8][0-9]{9}$"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}

	/**
	 * 判断Email格式是否正确
	 * 
	 * @param email
	 * @return
	 */
	public boolean emailFormat(String email) {
		boolean tag = true;
		final String pattern1 = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		final Pattern pattern = Pattern.compile(pattern1);
		final Matcher mat = pattern.matcher(email);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}
	/**
	 * Opens the shared edit dialog for the tapped row, records the row in tv_id and passes the
	 * current text as originalValue. The dialog type is 1002 by default and 1001 for the mobile,
	 * phone and port rows, and the port row is marked as numeric.
	 */
	public void allEdit(View v) {
		Intent intent = new Intent(context, DialogActivity.class);
		Bundle bundle = new Bundle();
		String title = null, originalValue = "";
		bundle.putInt("type", 1002);
		switch (v.getId()) {
		case R.id.company_code_rl:
			tv_id = R.id.company_code_rl;
			originalValue = company_code_tv.getText().toString();
			title = "\u516c\u53f8\u4ee3\u7801";
			break;
		case R.id.company_name_rl:
			tv_id = R.id.company_name_rl;
			originalValue = company_name_tv.getText().toString();
			title = "\u516c\u53f8\u540d\u79f0";
			break;
		case R.id.email_rl:
			tv_id = R.id.email_rl;
			originalValue = email_tv.getText().toString();
			title = "\u7535\u5b50\u90ae\u4ef6";
			break;
		case R.id.telphone_rl:
			tv_id = R.id.telphone_rl;
			originalValue = telphone_tv.getText().toString();
			title = "\u624b\u673a";
			bundle.putInt("type", 1001);
			break;
		case R.id.contact_rl:
			tv_id = R.id.contact_rl;
			originalValue = contact_tv.getText().toString();
			title = "\u8054\u7cfb\u4eba";
			break;
		case R.id.phone_rl:
			tv_id = R.id.phone_rl;
			originalValue = phone_tv.getText().toString();
			title = "\u7535\u8bdd";
			bundle.putInt("type", 1001);
			break;
		case R.id.website_rl:
			tv_id = R.id.website_rl;
			originalValue = website_tv.getText().toString();
			title = "\u7f51\u7ad9";
			break;
		case R.id.address_rl:
			tv_id = R.id.address_rl;
			originalValue = address_tv.getText().toString();
			title = "\u5730\u5740";
			break;
		case R.id.remark_rl:
			tv_id = R.id.remark_rl;
			originalValue = remark_tv.getText().toString();
			title = "\u5907\u6ce8";
			break;
		case R.id.server_rl:
			tv_id = R.id.server_rl;
			originalValue = server_tv.getText().toString();
			title = "\u670d\u52a1\u5668";
			break;
		case R.id.port_rl:
			tv_id = R.id.port_rl;
			originalValue = port_tv.getText().toString();
			title = "\u7aef\u53e3";
			// 数字
			bundle.putInt("type", 1001);
			break;
		default:
			break;
		}
		bundle.putString("title", title);
		bundle.putString("originalValue", originalValue);
		bundle.putBoolean("ischeckAll", true);
		intent.putExtras(bundle);
		// Uses the same request code as choseIndustry; onActivityResult tells the two apart by
		// result code.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 4 carries the industry picked in IndustryList under "result"; any other code
		// is treated as a dialog reply under "return_value" and routed by tv_id.
		String return_value = null;
		switch (resultCode) {
		case 4:
			return_value = data.getStringExtra("result");
			industry_tv.setText(return_value);
			company.setIndustry(return_value);
			break;
		default:
			// With no data returned, everything is left unchanged.
			if (data == null) {
				return;
			}
			return_value = data.getStringExtra("return_value");
			return_value = return_value.trim();
			TextView t = null;
			switch (tv_id) {
			case R.id.company_code_rl:
				t = company_code_tv;
				company.setCode(return_value);
				break;
			case R.id.company_name_rl:
				t = company_name_tv;
				company.setName(return_value);
				break;
			case R.id.email_rl:
				t = email_tv;
				company.setEMail(return_value);
				break;
			case R.id.telphone_rl:
				t = telphone_tv;
				company.setMobilePhone(return_value);
				break;
			case R.id.contact_rl:
				t = contact_tv;
				company.setCntctName(return_value);
				break;
			case R.id.phone_rl:
				t = phone_tv;
				company.setTel(return_value);
				break;
			case R.id.website_rl:
				t = website_tv;
				company.setWebSite(return_value);
				break;
			case R.id.address_rl:
				t = address_tv;
				company.setAddresss(return_value);
				break;
			case R.id.remark_rl:
				t = remark_tv;
				company.setRemark(return_value);
				break;
			case R.id.server_rl:
				t = server_tv;
				// Server and port lose their inner spaces in the model only; the view shows the
				// trimmed text, so " 80 80 " is displayed as "80 80" but stored as "8080".
				company.setServerName(return_value.replaceAll(" ", ""));
				break;
			case R.id.port_rl:
				t = port_tv;
				company.setPort(return_value.replaceAll(" ", ""));
				break;

			default:
				break;
			}
			t.setText(return_value);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void choseIndustry(View view) {
		Intent intent = new Intent(context, IndustryList.class);
		startActivityForResult(intent, 1);

	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		onBackPressed();
	}

	
	/**
	 * @Description 主线程消息处理
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {
				// the save's reply: the HTTP status in arg1, the parsed result in obj, its ErrorCode one of the cases below
				commandResult = (CommandResult) msg.obj;
				// A non-200 status or a missing result maps to 1; otherwise the server's ErrorCode
				// picks the case, with 0 meaning success.
				msg.what = msg.arg1 != 200 || commandResult == null ? 1 : commandResult.getErrorCode();
			}
			switch (msg.what) {

			case 0:	
				UtilTool.toastShow(context, "\u4fdd\u5b58\u6210\u529f\uff01");
				// Only a new registration hands its code back, as result 110, which CompanySetting
				// reads into its code field.
				if(!isUpdate){
					Intent intent = new Intent();
					intent.putExtra("company_code", company.getCode());
					setResult(110, intent);
				}
				finish();
				break;
			case 1:
				UtilTool.toastShow(context, "\u7f51\u7edc\u95ee\u9898\u6216\u670d\u52a1\u5668\u65e0\u54cd\u5e94\uff0c\u4fdd\u5b58\u5931\u8d25");
				break;
			case 2:
				UtilTool.toastShow(context, "\u7f51\u7edc\u95ee\u9898\u6216\u670d\u52a1\u5668\u65e0\u54cd\u5e94\u6570\u636e");
				break;
			case 3:
				UtilTool.toastShow(context, "\u672c\u5730\u53d6\u4e0d\u5230\u516c\u53f8\u4ee3\u7801");
				break;
			case 4:
				// Code 4 comes from a successful fetch in startProgress.
				fillContene();
				break;
			case -1:
				UtilTool.toastShow(context, "\u63d0\u4ea4\u6570\u636e\u9519\u8bef");
				break;
			case -2:
				UtilTool.toastShow(context, "\u516c\u53f8\u4ee3\u7801\u91cd\u590d");
				break;
			case -3:
				UtilTool.toastShow(context, "\u7535\u5b50\u90ae\u4ef6\u91cd\u590d");
				break;
			case -4:
				UtilTool.toastShow(context, "\u624b\u673a\u53f7\u7801\u91cd\u590d");
				break;
			case -5:
				UtilTool.toastShow(context, "\u7535\u8bdd\u91cd\u590d");
				break;
			case -6:
				UtilTool.toastShow(context, "\u516c\u53f8\u5730\u5740\u91cd\u590d");
				break;
			case -7:
				UtilTool.toastShow(context, "\u516c\u53f8\u540d\u79f0\u91cd\u590d");
				break;
			case -8:
				UtilTool.toastShow(context, "\u65e0\u6548\u7684\u516c\u53f8\u4ee3\u7801");
				break;
			// For -100 and for any code not listed, the server's own error message is shown.
			case -100:
				UtilTool.toastShow(context, commandResult.getErrorMessage());
				break;

			default:
				UtilTool.toastShow(context, commandResult.getErrorMessage());
				break;
			}
			return true;
		}
	});
	
	/**
	 * Back closes the screen without saving.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
