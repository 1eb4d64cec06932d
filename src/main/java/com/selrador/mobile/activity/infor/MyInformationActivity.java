/*
 * Shows and edits one user's profile row from the local T_OUSI table. onCreate chooses the user,
 * loads the row, and passes it to init, which fills the fields and records every single-line
 * editor so setHideInput can close the keyboard. Leader and assistant are chosen in
 * CommonSelectUserActivity and come back through onActivityResult into commonUserSign and
 * assistUserSign. Saving packs the edits into a UserData, posts it as JSON, and mHandler writes
 * the local row when the reply arrives. A new head portrait is uploaded on a pool thread, then its
 * server path is sent in a second request, and a 200 status there triggers the local replace and
 * the image refresh.
 */
package com.selrador.mobile.activity.infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.common.ImagePickerActivity;
import com.selrador.mobile.activity.login.PasswordUpdateActivity;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpControl;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 我的信息Activity
 */
public class MyInformationActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set to 1 from the company UI setting to hide the company block in init; it stays 0 when
	 * getMyTab returns null, which leaves the block shown.
	 */
	private int PersonalHideCompanyInfo;

	/**
	 * The value 1 hides the email group in init; any other value, including the default 0, shows
	 * it.
	 */
	private int PersonalHideEmail; // 隐藏邮箱设置

	/**
	 * Used by setHideInput to close the soft keyboard; it is fetched in onCreate before init, so
	 * it is ready before any touch or click.
	 */
	private InputMethodManager imm;
	private String companyName; // 企业名称
	private RelativeLayout rl_head_portrait;// 头像
	private ImageView iv_head_portrait;
	private RelativeLayout rl_password; // 修改密码

	private RelativeLayout rl_assistant;// 助理
	private SpdTextView tv_assistant;

	private RelativeLayout rl_position;// 职位
	private SpdEditText edt_position_value;

	private RelativeLayout rl_leader;// 上级
	private SpdTextView tv_leader_value;

	private RelativeLayout rl_mobile_phone;// 手机号

	private SpdEditText tv_mobile_phone_value;

	private RelativeLayout rl_telephone;// 固定电话

	private SpdEditText tv_telephone_value;

	private RelativeLayout rl_wechat;// 微信号
	private SpdEditText tv_wechat_value;
	private RelativeLayout rl_qq;// qq号
	private SpdEditText tv_qq_value;
	private RelativeLayout rl_email;// 邮箱地址
	private SpdEditText tv_email_value;
	private RelativeLayout rl_send_server;// 发送服务器
	private SpdEditText tv_send_server_value;
	private RelativeLayout rl_receive_server;// 接受服务器
	private SpdEditText tv_receive_server_value;
	private Button btnSave;
	/**
	 * Row loaded in onCreate for userSign, or null if the query fails or finds nothing; saveData
	 * copies its ExtNum into the request unchanged, since no field on the screen edits that value.
	 */
	private T_OUSI t;// 用户类
	private RelativeLayout rl_username;
	private SpdEditText edt_username_value;
	private final String sql = "select * from T_OUSI  where UserSign = ? ";

	/**
	 * Request codes for the colleague picker, kept above the field constants 0 to 10 so
	 * onActivityResult's single switch can tell them apart.
	 */
	private static final int RESULT_SELECT_BOSS = 1001;
	private static final int RESULT_SELECT_ASSISTANT = 1002;

	/**
	 * Defaults to the logged-in user when the intent has no extras or no "userSign" key.
	 */
	private int userSign;// 被查看用户id

	/**
	 * Built by saveData and read again by mHandler's case 0, so the local update writes the same
	 * values that were sent.
	 */
	private UserData userData;
	/** 选中的字段 */
	public final static int head_portrait = 0;
	/**
	 * onClick uses only head_portrait and password as request codes; onActivityResult matches the
	 * remaining constants and copies the "return_value" extra into the matching field.
	 */
	public final static int password = 1;
	public final static int position = 2; // 职位
	public final static int mobile_phone = 3;// 手机号
	public final static int telephone = 4;// 固定电话
	public final static int wechat = 5;// 微信号
	public final static int qq = 6;// qq号
	public final static int email = 7;// 邮箱地址
	public final static int email_pop = 8;// 发送服务器
	public final static int email_receive = 9;// 接收服务器
	public final static int user_name = 10;// 用户名

	/**
	 * Gender code: "0" unknown, "1" male, "2" female; set from t.Sex in init or by the gender
	 * menu, and sent as Sex on save.
	 */
	private String gender = "0";
	private DisplayImageOptions options;
	private Context context;

	/**
	 * Leader label: "无" after the dialog's clear option, and empty after the picker reports
	 * isClear.
	 */
	private String commonUserName;
	/**
	 * Leader sent on save; 0 means no leader. It starts as the stored leader unless one is picked
	 * or cleared.
	 */
	private int commonUserSign;
	/**
	 * Passed to the picker as "callback_result" so the current leader opens preselected;
	 * onActivityResult replaces it with the object the picker returns.
	 */
	private CommonSelectedResult bossResult = new CommonSelectedResult();
	private CommonSelectedResult assistantResult = new CommonSelectedResult();
	private String assistName;
	/**
	 * Assistant id sent on save, 0 meaning none; it starts as the stored assistant and changes
	 * only through the dialog or the picker, like commonUserSign.
	 */
	private int assistUserSign;
	/**
	 * Gson serializes an instance of this class as the save request body, and mHandler reuses the
	 * same fields for the local T_OUSI update.
	 */
	class UserData {
		public UserData() {
		}

		public UserData(String UserName, String ExtNum, String MobilePhone,
				String EMail, String Position, String Tel, String QQ,
				String WeChat, String Sex, int Leader, String PopServer,
				String SmtpServer, int Assistant) {
			this.UserName = UserName;
			this.ExtNum = ExtNum;
			this.MobilePhone = MobilePhone;
			this.EMail = EMail;
			this.Position = Position;
			this.Tel = Tel;
			this.QQ = QQ;
			this.WeChat = WeChat;
			this.Sex = Sex;
			this.Leader = Leader;
			this.PopServer = PopServer;
			this.SmtpServer = SmtpServer;
			this.Assistant = Assistant;
		}

		public String UserName;// 用户名称
		public String ExtNum;// 分机号码
		public String MobilePhone;// 手机号码
		public String EMail;// 邮箱地址
		public String Position;// 职位
		public String Tel;// 电话
		public String QQ;// QQ
		public String WeChat;// 微信
		public String Sex;// 性别
		public int Leader;// 上级
		public String PopServer;// POP服务器
		public String SmtpServer;// SMTP服务器
		public int Assistant;// 助理
	}
	/**
	 * Message codes for the two upload steps; they differ from 0, the code that the save reply
	 * uses.
	 */
	private static final int UPLOADED_USER_IMAGE = 1;
	private static final int UPLOADED_USER_IMAGE_URL = 2;
	/**
	 * Logged-in user's row with the new IconUrl; it is loaded in step one and written to the
	 * database only after step two returns 200.
	 */
	private T_OUSI curUser;

	/**
	 * Created in a field initializer on the main thread, so every message runs on the UI thread,
	 * including the one posted by the upload task on the thread pool.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any exception in a branch is printed and swallowed, so a failing local write does
			// not crash the screen.
			try {
				switch (msg.what) {
				// Save reply: the local T_OUSI row is updated only when the reply carries a
				// non-null obj, and only then is RESULT_OK set and the screen closed; a null obj
				// leaves the local row untouched and re-enables the save button.
				case 0:
					if (msg.obj != null) {
						DbfEngine.getInstance().update(
								T_OUSI.class,
								WhereBuilder.b("UserSign", "=", userSign),
								new KeyValue("UserName",
										userData.UserName),
								new KeyValue("ExtNum", userData.ExtNum),
								new KeyValue("MobilePhone",
										userData.MobilePhone),
								new KeyValue("EMail", userData.EMail),
								new KeyValue("Position",
										userData.Position),
								new KeyValue("Tel", userData.Tel),
								new KeyValue("QQ", userData.QQ),
								new KeyValue("WeChat",
										userData.WeChat),
								new KeyValue("Sex", userData.Sex),
								new KeyValue("Leader",
										userData.Leader),
								new KeyValue("UserName",
										userData.UserName),
								new KeyValue("PopServer",
										userData.PopServer),
								new KeyValue("SmtpServer",
										userData.SmtpServer),
								new KeyValue("Assistant",userData.Assistant));
						setResult(RESULT_OK);
						DbUserUtils.updateAllUser();
						MyInformationActivity.this.finish();
					} else {
						btnSave.setEnabled(true);
					}
					break;
				case UPLOADED_USER_IMAGE:
					if (msg.obj != null) {
						// The reply body is the uploaded file's path on the server; an empty path
						// ends the chain, so no icon request is sent.
						String serverPath = (String) msg.obj;
						if (!TextUtils.isEmpty(serverPath)) {
							// 上传图片成功
							curUser = DbUserUtils
									.getUserByUserSign(Company
											.getInstance().userSign);
							// IconUrl is changed in memory only; the database is updated once the
							// follow-up request, tagged UPLOADED_USER_IMAGE_URL, comes back.
							curUser.IconUrl = "http://doc.mobile-office.example:36004/"
									+ serverPath;
							// 同步用户头像路径到服务器
							HttpClient.HttpType(
									mHandler,
									UPLOADED_USER_IMAGE_URL,
									ReqParam.setUserIcon(),
									UtilTool.getGsonInstance().toJson(
											curUser.IconUrl));

						}
					}
					break;
				case UPLOADED_USER_IMAGE_URL:
					// arg1 carries the HTTP status; any other status leaves both the local row and
					// the shown image unchanged.
					if (msg.arg1 == 200) {

						if (curUser != null) {
							// Replace writes the whole row, so its other columns keep the values
							// read in step one.
							DbUtils.replace(curUser);
							DbUserUtils.updateAllUser();
							UserImage.setUserImage(iv_head_portrait,
									userSign);
						}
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
	private SpdTextView tvTitle;
	private TextView tv_department_value;
	private TextView tv_company_value;
	private TextView tv_usergender_value;
	private List<SpdEditText> allEdits;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_my_information);
		initTitle();
		// Must run before init, which reads the two hide flags this call sets.
		getCompanyUISetting();// 获取企业隐藏设置
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		options = UtilTool.getImageloaderOptions();// 获取头像设置
		if (options == null) {
			UtilTool.initImageLoaderForHeader();// 初始化头像设置
		}
		companyName = Company.getInstance().companyName;
		userSign = Company.getInstance().userSign;
		// The intent extra takes priority over the logged-in user.
		if (getIntent().getExtras() != null)
			userSign = getIntent().getExtras().getInt("userSign",
					Company.getInstance().userSign);
		List<T_OUSI> UsList = null;
		try {
			// The id is compared as a string; a DbException leaves UsList null, so t stays null
			// and init skips every per-user field.
			UsList = DbfEngine.getInstance().selector(T_OUSI.class).where("UserSign", "=", userSign + "")
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (UsList != null && UsList.size() > 0)
			t = UsList.get(0);

		init(t);
	}

	private void initTitle() {
		tvTitle=(SpdTextView) findViewById(R.id.tv_title);
		tvTitle.setText(getString(R.string.my_information));
		// The title bar's right button acts as save; onClick matches it by R.id.btn_right.
		btnSave = (Button) this.findViewById(R.id.btn_right);
		btnSave.setVisibility(View.VISIBLE);
		btnSave.setOnClickListener(this);

	}

	/**
	 * If getMyTab returns null, both flags keep their default 0 and nothing is hidden.
	 */
	private void getCompanyUISetting() {
		if (CompanyUI_Utils.getMyTab() != null) {
			PersonalHideCompanyInfo = CompanyUI_Utils.getMyTab().PersonalHideCompanyInfo;
			PersonalHideEmail = CompanyUI_Utils.getMyTab().PersonalHideEmail;
		}
	}

	/**
	 * The username, gender, assistant and company views are looked up before the null check; every
	 * view bound inside the t != null block stays null when t is null.
	 */
	private void init(final T_OUSI t) {
		//记录页面所有的单行编辑
		allEdits=new ArrayList<>();
		edt_username_value = (SpdEditText) this.findViewById(R.id.edt_username_value);
		rl_username = (RelativeLayout) this.findViewById(R.id.rl_username);
		// For this company code the name row is hidden, but it is still filled from t.UserName,
		// and saveData still requires it to be non-empty.
		if ("qsb".equalsIgnoreCase(Configuration.getConfig().companyCode)) {
			rl_username.setVisibility(View.GONE);
		}
		tv_usergender_value = (TextView) this.findViewById(R.id.tv_gender_value);
		rl_assistant = (RelativeLayout) this.findViewById(R.id.rl_assistant); // 助理
		tv_assistant = (SpdTextView) this.findViewById(R.id.tv_assistant_value);
		tv_company_value = (TextView) this.findViewById(R.id.tv_company_value);
		tv_company_value.setText(companyName);
		// 是否展示公司信息设置
		if (PersonalHideCompanyInfo == 1) {
			this.findViewById(R.id.ll_company_layout).setVisibility(View.GONE);
		}

		if (PersonalHideEmail == 1) {
			this.findViewById(R.id.ll_email_layout).setVisibility(View.GONE);
		}
		if (t != null) {
			// 头像
			rl_head_portrait = (RelativeLayout) this
					.findViewById(R.id.rl_head_portrait);
			iv_head_portrait = (ImageView) this
					.findViewById(R.id.iv_head_portrait);
			UserImage.setUserImage(iv_head_portrait,
					userSign);
			rl_password = (RelativeLayout) this.findViewById(R.id.rl_password);

			// 姓名
			edt_username_value.setText(t.UserName);
			// Each single-line editor is added to allEdits so setHideInput can close the keyboard
			// for it.
			allEdits.add(edt_username_value);
			TextView tv_usercode_value = (TextView) this
					.findViewById(R.id.tv_usercode_value);
			tv_usercode_value.setText(t.UserCode);

			String sex = "";
			if (t != null) {
				// Any other Sex value, null included, shows an empty label and resets gender to
				// "0".
				if ("1".equals(t.Sex)) {
					sex = "男";
					gender = "1";
				} else if ("2".equals(t.Sex)) {
					sex = "女";
					gender = "2";
				} else {
					gender = "0";
				}
				tv_usergender_value.setText(sex);
			} else {
				tv_usergender_value.setText("");
			}
			tv_department_value = (TextView) this
					.findViewById(R.id.tv_department_value);
			tv_department_value.setText(t.DeptPath);
			final TextView tv_department = (TextView) this
					.findViewById(R.id.tv_department);
			tv_department
					.setText(UtilTool.replaceDeptAndRole(tv_department
							.getText().toString()));
			rl_position = (RelativeLayout) this.findViewById(R.id.rl_position);
			edt_position_value = (SpdEditText) this
					.findViewById(R.id.edt_position_value);
			edt_position_value.setText(t.Position);
			allEdits.add(edt_position_value);

			rl_leader = (RelativeLayout) this.findViewById(R.id.rl_leader);// 上级
			tv_leader_value = (SpdTextView) this.findViewById(R.id.tv_leader_value);
			// Leader 0 shows "无". A leader not found locally still keeps its id in commonUserSign,
			// so saving preserves the stored leader.
			if (t.Leader != 0) {
				commonUserSign = t.Leader;
				T_OUSI tousi = DbUserUtils.getUserByUserSign(t.Leader);
				if (tousi != null) {
					if (bossResult.selectedUserList == null) {
						bossResult.selectedUserList = new ArrayList<T_OUSI>();
					}
					// Seeding bossResult makes the picker open with the current leader selected;
					// the contains check stops a repeated seed from adding the same user twice.
					if (!bossResult.selectedUserList.contains(tousi)) {
						bossResult.selectedUserList.add(tousi);
					}
					commonUserName = tousi.UserName;
					commonUserSign = t.Leader;
					tv_leader_value.setText(tousi.UserName);
				}
			} else {
				tv_leader_value.setText("无");
			}
			// Handled like the leader: 0 shows "无", and an assistant missing from the local table
			// keeps its id, so saving preserves it.
			if (t.Assistant != 0) {
				assistUserSign = t.Assistant;
				T_OUSI tousi = DbUserUtils.getUserByUserSign(t.Assistant);
				if (tousi != null) {
					if (assistantResult.selectedUserList == null) {
						assistantResult.selectedUserList = new ArrayList<T_OUSI>();
					}
					if (!assistantResult.selectedUserList.contains(tousi)) {
						assistantResult.selectedUserList.add(tousi);
					}
					assistName = tousi.UserName;
					assistUserSign = t.Assistant;
					tv_assistant.setText(tousi.UserName);
				}
			} else {
				tv_assistant.setText("无");
			}

			rl_mobile_phone = (RelativeLayout) this
					.findViewById(R.id.rl_mobile_phone);// 手机
			tv_mobile_phone_value = (SpdEditText) this
					.findViewById(R.id.tv_mobile_phone_value);// 手机
			tv_mobile_phone_value.setText(t.MobilePhone);
			allEdits.add(tv_mobile_phone_value);
			rl_telephone = (RelativeLayout) this.findViewById(R.id.rl_telephone);
			tv_telephone_value = (SpdEditText) this.findViewById(R.id.tv_telephone_value);
			tv_telephone_value.setText(t.Tel);
			allEdits.add(tv_telephone_value);

			rl_wechat = (RelativeLayout) this.findViewById(R.id.rl_wechat);
			tv_wechat_value = (SpdEditText) this.findViewById(R.id.tv_wechat_value);
			tv_wechat_value.setText(t.WeChat);
			allEdits.add(tv_wechat_value);

			rl_qq = (RelativeLayout) this.findViewById(R.id.rl_qq);
			tv_qq_value = (SpdEditText) this.findViewById(R.id.tv_qq_value);
			tv_qq_value.setText(t.QQ);
			allEdits.add(tv_qq_value);
			rl_email = (RelativeLayout) this.findViewById(R.id.rl_email);
			tv_email_value = (SpdEditText) this.findViewById(R.id.tv_email_value);
			tv_email_value.setText(t.EMail);
			allEdits.add(tv_email_value);
			// 发件人服务器
			rl_send_server = (RelativeLayout) this
					.findViewById(R.id.rl_send_server);
			tv_send_server_value = (SpdEditText) this
					.findViewById(R.id.tv_send_server_value);
			tv_send_server_value.setText(t.SmtpServer);
			allEdits.add(tv_send_server_value);
			// 收件人服务器
			rl_receive_server = (RelativeLayout) this
					.findViewById(R.id.rl_receive_server);
			tv_receive_server_value = (SpdEditText) this
					.findViewById(R.id.tv_receive_server_value);
			// The receive field holds PopServer and the send field holds SmtpServer; saveData
			// reads them back in the same pairing.
			tv_receive_server_value.setText(t.PopServer);
			allEdits.add(tv_receive_server_value);
		}

		// 点击后隐藏编辑框光标
		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Returning false lets the scroll view still handle the touch after the keyboard is
		// hidden.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setHideInput();
				return false;
			}
		});

		/**
		 * 学校版修改
		 */
		setSchoolVersionUI();
		// Both relabel by IndustryType after init, so for types 2 and 3 they replace the
		// department label that init has just set.
		setLetterVersionUI();
	}

	/**
	 * 学校版UI修改
	 */
	private void setSchoolVersionUI() {
		// IndustryType 2 renames the company, department and assistant labels; other types leave
		// them as they are.
		if (Company.getInstance().IndustryType == 2) {
			// 学校版文字修改
			SpdTextView tvCompany = (SpdTextView) findViewById(R.id.tv_company);
			tvCompany.setText(getString(R.string.school_version_school));
			SpdTextView tvDept = (SpdTextView) findViewById(R.id.tv_department);
			tvDept.setText(getString(R.string.school_version_class));
			SpdTextView tvAssistant = (SpdTextView) findViewById(R.id.tv_assistant);
			tvAssistant
					.setText(getString(R.string.school_version_head_teacher));
		}
	}

	private void setLetterVersionUI() {
		// Type 3 changes only the department label.
		if (Company.getInstance().IndustryType == 3) {
			// 部门---宗族
			SpdTextView tvDept = (SpdTextView) findViewById(R.id.tv_department);
			tvDept.setText(getString(R.string.letter_version_clansman));
		}
	}
	/**
	 * 点击外部隐藏当前输入框
	 */
	private void setHideInput() {
		// Calls hideSoftInputFromWindow once for each focusable editor; an empty list, as when t
		// was null, does nothing.
		for(SpdEditText edt:allEdits){
			if (edt.isFocusable()||edt.isFocusableInTouchMode()) {
				imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
			}
		}

	}

	@Override
	public void onClick(View v) {
		try {

			Bundle bundle = new Bundle();
			bundle.putBoolean("isMyInformationActivity", true);
			switch (v.getId()) {
			case R.id.btn_right:
				// Disabled before the request to block duplicate submissions; it is re-enabled
				// on the empty-name path in saveData or when the save reply has no result.
				btnSave.setEnabled(false);
				saveData();
				break;
			case R.id.rl_head_portrait:
				Intent intent2 = new Intent(this, ImagePickerActivity.class);
				// head_portrait (0) is the request code; onActivityResult uploads the file the
				// picker returns.
				startActivityForResult(intent2, head_portrait);
				break;
			case R.id.rl_password:
				// 修改信息
				Intent intent = new Intent(context, PasswordUpdateActivity.class);
				startActivityForResult(intent, password);
				break;
			// Menu index 0 is "未知" and clears the label; indexes 0, 1 and 2 map to the gender
			// codes "0", "1" and "2", and -1 changes nothing.
			case R.id.rl_gender:
				MyDialog.showMenu(context, "请选择", new String[] { "未知", "男",
						"女" }, new MyDialog.MenuItemClickListener() {

					@Override
					public void confirm(int idx) {
						if (idx != -1) {
							if (idx == 0) {
								tv_usergender_value.setText("");
								gender = "0";
							} else if (idx == 1) {
								tv_usergender_value.setText("男");
								gender = "1";
							} else if (idx == 2) {
								tv_usergender_value.setText("女");
								gender = "2";
							}
						}

					}
				});

				break;
			case R.id.rl_position:
				// A row click only makes its container focusable; the text is typed into the
				// SpdEditText inside the row.
				rl_position.setFocusable(true);
				rl_position.setFocusableInTouchMode(true);
				break;
			case R.id.rl_leader:
				MyDialog.showMenu(context, "我的上级", new String[] { "从同事中选择",
						"暂不设置" }, new MyDialog.MenuItemClickListener() {

					@Override
					public void confirm(int idx) {
						if (idx != -1) {
							if (idx == 0) {
								Intent intent = new Intent(context,
										CommonSelectUserActivity.class);
								Bundle bundle = new Bundle();
								// The picker receives bossResult itself, so these flags stay set
								// on the field for later launches.
								bossResult.isSingleSelect = new boolean[] { true };
								bossResult.isFilterMe = true;
								bundle.putSerializable("callback_result",
										bossResult);
								bundle.putIntArray("id", new int[] { 1 });
								bundle.putString("title", context
										.getString(R.string.please_select_boss));
								intent.putExtras(bundle);
								MyInformationActivity.this.startActivityForResult(
										intent, RESULT_SELECT_BOSS);
							} else if (idx == 1) {
								// "暂不设置" clears the leader on screen at once; the server learns of
								// it only when the user saves.
								commonUserName = "无";
								commonUserSign = 0;
								tv_leader_value.setText(commonUserName);
							}
						}

					}
				});

				break;
			case R.id.rl_assistant:
				MyDialog.showMenu(context, "我的助理", new String[] { "从同事中选择",
						"暂不设置" }, new MyDialog.MenuItemClickListener() {

					@Override
					public void confirm(int idx) {
						if (idx != -1) {
							if (idx == 0) {
								Intent intent = new Intent(context,
										CommonSelectUserActivity.class);
								Bundle bundle = new Bundle();
								// Mirrors the leader branch, with a different title and the
								// RESULT_SELECT_ASSISTANT request code.
								assistantResult.isSingleSelect = new boolean[] { true };
								assistantResult.isFilterMe = true;
								bundle.putSerializable("callback_result",
										assistantResult);
								bundle.putIntArray("id", new int[] { 1 });
								bundle.putString(
										"title",
										context.getString(R.string.please_select_user));
								intent.putExtras(bundle);
								MyInformationActivity.this.startActivityForResult(
										intent, RESULT_SELECT_ASSISTANT);
							} else if (idx == 1) {
								assistName = "无";
								assistUserSign = 0;
								tv_assistant.setText(assistName);
							}
						}

					}
				});

				break;
			case R.id.rl_mobile_phone:
				rl_mobile_phone.setFocusable(true);
				rl_mobile_phone.setFocusableInTouchMode(true);
				break;
			case R.id.rl_telephone:
				rl_telephone.setFocusable(true);
				rl_telephone.setFocusableInTouchMode(true);
				break;
			case R.id.rl_wechat:
				rl_wechat.setFocusable(true);
				rl_wechat.setFocusableInTouchMode(true);
				break;

			case R.id.rl_qq:
				rl_qq.setFocusable(true);
				rl_qq.setFocusableInTouchMode(true);
				break;
			case R.id.rl_email:
				rl_email.setFocusable(true);
				rl_email.setFocusableInTouchMode(true);
				break;
			case R.id.rl_send_server:
				rl_send_server.setFocusable(true);
				rl_send_server.setFocusableInTouchMode(true);
				break;
			case R.id.rl_receive_server:
				rl_receive_server.setFocusable(true);
				rl_receive_server.setFocusableInTouchMode(true);
				break;
			case R.id.rl_email_password:
				Intent emailintent = new Intent(context,
						PasswordUpdateActivity.class);
				emailintent.putExtra("ResetEmailPassword", true);
				// Reuses the password request code; onActivityResult has no case for it, so the
				// result is ignored.
				startActivityForResult(emailintent, password);
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after every click, the save button included, so the keyboard closes whichever
		// branch ran.
		setHideInput();
	}

	/**
	 * Closes the screen without saving and without setting a result.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Example: an empty name shows a toast and re-enables save without sending anything. Otherwise
	 * phone, email, position, telephone, QQ and WeChat are trimmed, while the two server fields
	 * are sent exactly as typed.
	 */
	public void saveData() {
		try {
			String UserName = edt_username_value.getText().toString();
			if (TextUtils.isEmpty(UserName)) {
				Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
				btnSave.setEnabled(true);

			} else {
				String ExtNum;
				String MobilePhone = tv_mobile_phone_value.getText().toString()
						.trim();// 手机号码
				String EMail = tv_email_value.getText().toString().trim();// 邮箱地址
				String Position = edt_position_value.getText().toString().trim();// 职位
				String Tel = tv_telephone_value.getText().toString().trim();// 电话
				String QQ = tv_qq_value.getText().toString().trim();// QQ
				String WeChat = tv_wechat_value.getText().toString().trim();// 微信
				String Sex = gender;// 性别

				String SmtpServer = tv_send_server_value.getText().toString();// 发件人服务器
				String PopServer = tv_receive_server_value.getText()
						.toString();// 收件人服务器
				// ExtNum has no editor on this screen, so the stored value is sent back as it is.
				ExtNum = t.ExtNum;

				userData = new UserData(UserName, ExtNum, MobilePhone, EMail,
						Position, Tel, QQ, WeChat, Sex, commonUserSign,
						PopServer, SmtpServer, assistUserSign);
				// Request tag 0 routes the reply to mHandler's case 0.
				String data = UtilTool.getGsonInstance().toJson(userData);
				HttpClient.HttpType(mHandler, 0, ReqParam.mobile_user_update,
						data);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * 上传用户头像
	 * 
	 */
	private void uploadUserImage(final String imgFilePath) {
		// 上传头像
		Runnable task = new Runnable() {
			@Override
			public void run() {
				HttpControl.SapHttpResult result = HttpControl.httpUpLoadUserImage(
						"http://upload.mobile-office.example:36002/api/File/Post", imgFilePath);
				if (result != null && result.statusCode == 200) {
					Message msg = new Message();
					msg.obj = result.result;
					msg.what = UPLOADED_USER_IMAGE;
					mHandler.sendMessage(msg);
				}
			}
		};
		ThreadPoolUtil.getInstance().execute(task);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// return_value is read for every request code, but only the field cases from position to
		// user_name use it.
		String return_value = null;
		try {
			// 获得data中的返回值
			if (data != null)
				return_value = data.getStringExtra("return_value");
			switch (requestCode) {
			case head_portrait:
				// 头像选择
				if (resultCode == RESULT_CANCELED)
					return;
				// 数据更新
				String imgFilePath = null;
				if (data != null)
					imgFilePath = data.getStringExtra("OUTFILE");
				// Without an "OUTFILE" extra, the fixed file spd_image.jpg in external storage is
				// uploaded; the isEmpty check below therefore only stops an extra that is present
				// but empty.
				if (imgFilePath == null) {
					imgFilePath = Environment.getExternalStorageDirectory()
							.getPath() + "/spd_image.jpg";
				}

				if (!TextUtils.isEmpty(imgFilePath)) {
					uploadUserImage(imgFilePath);
				}

				break;
			case position:
				// 职位
				edt_position_value.setText(return_value);
				break;
			case mobile_phone:
				// 电话号码
				tv_mobile_phone_value.setText(return_value);
				break;
			case telephone:
				// 固定电话
				tv_telephone_value.setText(return_value);
				break;
			case wechat:
				// 微信
				tv_wechat_value.setText(return_value);
				break;
			case qq:
				// QQ
				tv_qq_value.setText(return_value);
				break;
			case email:
				// 邮箱地址
				tv_email_value.setText(return_value);
				break;
			case email_pop:
				// 发送服务器
				tv_send_server_value.setText(return_value);
				break;
			case email_receive:
				// 接收服务器
				tv_receive_server_value.setText(return_value);
				break;
			case user_name:
				// 昵称
				edt_username_value.setText(return_value);
				break;
			// 上级选择
			case RESULT_SELECT_BOSS:
				// The picker returns a new object that replaces bossResult, so its selection seeds
				// the next launch. When isClear is false and the list is empty, the previous
				// leader is kept.
				bossResult = (CommonSelectedResult) data
						.getSerializableExtra("callback_result");
				if (bossResult.isClear) {
					commonUserSign = 0;
					commonUserName = "";
				} else {
					if (bossResult.getResultFilterAllUsers().size() > 0) {
						commonUserName = bossResult
								.getResultFilterAllUsers().get(0).UserName;
						commonUserSign = bossResult.getResultFilterAllUsers()
								.get(0).UserSign;
					}
				}

				// An empty name shows an empty label, unlike the "无" that init and the dialog
				// show.
				if (!TextUtils.isEmpty(commonUserName))
					tv_leader_value.setText(commonUserName);
				else
					tv_leader_value.setText("");
				break;
			case RESULT_SELECT_ASSISTANT:
				// Same flow as the leader branch; the returned object replaces assistantResult and
				// seeds the next picker launch.
				assistantResult = (CommonSelectedResult) data
						.getSerializableExtra("callback_result");
				if (assistantResult.isClear) {
					assistName = "";
					assistUserSign = 0;
				} else {
					if (assistantResult.getResultFilterAllUsers().size() > 0) {
						assistName = assistantResult
								.getResultFilterAllUsers().get(0).UserName;
						assistUserSign = assistantResult
								.getResultFilterAllUsers().get(0).UserSign;
					}

				}

				if (!TextUtils.isEmpty(assistName))
					tv_assistant.setText(assistName);
				else
					tv_assistant.setText("");
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any keyboard still open for the screen's editors as it is destroyed.
		setHideInput();
	}

}
