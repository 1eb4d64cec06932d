/*
 * Shows and edits one user's profile: it loads the user's T_OUSI row in onCreate, fills the rows
 * in init, and opens a picker or input screen when a row is tapped. Each screen is started with a
 * request code equal to one of the int constants, and onActivityResult switches on that code to
 * put the returned value into the matching text view. doConfirm gathers the displayed values into
 * userData, posts them as JSON with mHandler as the callback, and mHandler writes the same values
 * into the local t_ousi row before finishing with RESULT_OK. A new avatar is shown and cached at
 * once and uploaded on a pool thread.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpControl;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.ResUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.activity.common.ImagePickerActivity;
import com.selrador.mobile.widget.InputPopDetermin;
import com.selrador.mobile.widget.OverScrollView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 个人信息Activity
 */
public class MyInformationActivity extends HeadActivity implements View.OnClickListener {

    RelativeLayout rl_username, rl_email_password, rl_leader;
    TextView  tv_username_value, tv_email_password, tv_send_server_value, tv_receive_server_value;
    SpdTextView tv_leader_value;
    OverScrollView scrollView;
    LinearLayout content_linear;
    
    private Context context;
    private DbfEngine dbfEngine;
    InputPopDetermin inputPop;
    /**
     * This field and the row and value fields below it are looked up only inside init's ousi !=
     * null branch, so they stay null when no T_OUSI row exists for userSign.
     */
    private RelativeLayout rl_head_portrait;
	private RelativeLayout rl_password;
	private RelativeLayout rl_position;
	private RelativeLayout rl_mobile_phone;
	private RelativeLayout rl_telephone;
	private RelativeLayout rl_wechat;
	private RelativeLayout rl_qq;
	private RelativeLayout rl_email; 
    private TextView tv_company_value;
    private TextView tv_department_value;
    private TextView tv_position_value;
    private TextView tv_mobile_phone_value;
    private TextView tv_telephone_value;
    private TextView tv_wechat_value;
    private TextView tv_qq_value;
    private TextView tv_email_value;
    private ImageView iv_head_portrait;
    
    /** 企业名称 */
    private String companyName;
    /** 用户sign */
    private int userSign;
    // 头像
    public static final int head_portrait = 0;
    // 用户密码
    public static final int password = 1;
    // 职位
    public static final int position = 2;
    // 手机号码
    public static final int mobile_phone = 3;
    // 电话 号码
    public static final int telephone = 4;
    // 微信号
    public static final int wechat = 5;
    // qq号
    public static final int qq = 6;
    // 邮箱
    public static final int email = 7;
    // 发送服务器
    public static final int email_pop = 8;
    // 接收服务器
    public static final int email_receive = 9;
    // 用户名
    public static final int user_name = 10;
    
    //负责人
    String commonUserName;
	/**
	 * Set from the loaded row's Leader in init and from the leader picker result (request code
	 * 102) in onActivityResult; doConfirm sends it as UserData.Leader.
	 */
	int commonUserSign;
 
	/**
	 * The first T_OUSI row for userSign, or null when the query returns none; doConfirm takes
	 * ExtNum and Sex from it unchanged, since this screen has no row for editing them.
	 */
	private T_OUSI t;
    /**
     * Built by doConfirm before the request is sent, then read by mHandler when the reply arrives,
     * so the local update writes exactly what was posted.
     */
    private UserData userData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.I("Mireo", "MyInformationActivity - onCreate()");
		context = this;
		// When no options are returned, initImageLoaderForHeader is called, but options itself
		// stays null.
		options = UtilTool.getImageloaderOptions();
        if (options == null) {
            UtilTool.initImageLoaderForHeader();
        }		
		View view = doHeadView(context, R.layout.my_information_activity);
        UtilTool.showView(this.buttonConfirm);
        this.buttonConfirm.setText(ResUtils.String(R.string.common_finish));
        this.textViewTitle.setText(ResUtils.String(R.string.personal_my_date));

        dbfEngine = DbfEngine.getInstance();
        companyName = Company.getInstance().companyName;
        // The logged-in user's sign is used when the intent has no "userSign" extra.
        userSign = getIntent().getIntExtra("userSign", Company.getInstance().userSign); // 查询userSign

        // The int sign becomes the single string argument, e.g. userSign 15 binds as "15".
        String sql = "select * from T_OUSI  where UserSign = ? ";
        String[] selectionArgs = new String[] {
        		userSign+""
        };
		List<T_OUSI> list= dbfEngine.query(T_OUSI.class,sql,selectionArgs);
		// Only the first matching row is used; with an empty list t stays null and init fills in
		// just the company name and the username row.
		if (list.size()>0) {
			 t= list.get(0);
		}
		init(view,t);
        setContentView(view);
	}

	// 初始化组件
	private void init(View view,T_OUSI ousi) {
		tv_username_value = (TextView) view.findViewById(R.id.tv_username_value);

		rl_username = (RelativeLayout) view.findViewById(R.id.rl_username);
		// The comparison ignores case, so "QSB" also hides the username row; its click listener is
		// still set.
		if ("qsb".equalsIgnoreCase(Configuration.getConfig().companyCode)) {
			rl_username.setVisibility(View.GONE);
		}
		rl_username.setOnClickListener(this);
		rl_email_password = (RelativeLayout) view
				.findViewById(R.id.rl_email_password);
		scrollView = (OverScrollView) view.findViewById(R.id.scrollView);
		content_linear = (LinearLayout) view.findViewById(R.id.content_linear);
		tv_company_value = (TextView) view.findViewById(R.id.tv_company_value);
		tv_company_value.setText(companyName);
		if (ousi!=null) {
			 tv_username_value.setText(ousi.UserName);
				// 头像、
				rl_head_portrait = (RelativeLayout) view.findViewById(R.id.rl_head_portrait);
				rl_head_portrait.setOnClickListener(this);
				iv_head_portrait = (ImageView) view.findViewById(R.id.iv_head_portrait);
				// Loads the avatar for userSign into the image view; a newly picked image replaces
				// it in onActivityResult.
				UserImage.getUserImage(iv_head_portrait, userSign);

				// 密码
				rl_password = (RelativeLayout) view.findViewById(R.id.rl_password);
				rl_password.setOnClickListener(this);
				// 部门
				tv_department_value = (TextView) view.findViewById(R.id.tv_department_value);
				tv_department_value.setText(ousi.DeptPath);
				//职位
				rl_position = (RelativeLayout) view.findViewById(R.id.rl_position);
				rl_position.setOnClickListener(this);
				tv_position_value = (TextView) view.findViewById(R.id.tv_position_value);
				tv_position_value.setText(ousi.Position);
				// 手机
				rl_mobile_phone = (RelativeLayout) view.findViewById(R.id.rl_mobile_phone);
				rl_mobile_phone.setOnClickListener(this);
				tv_mobile_phone_value = (TextView) view.findViewById(R.id.tv_mobile_phone_value);
				tv_mobile_phone_value.setText(ousi.MobilePhone);
				// 电话
				rl_telephone = (RelativeLayout) view.findViewById(R.id.rl_telephone);
				rl_telephone.setOnClickListener(this);
				tv_telephone_value = (TextView) view.findViewById(R.id.tv_telephone_value);
				tv_telephone_value.setText(ousi.Tel);
				// 微信号
				rl_wechat = (RelativeLayout) view.findViewById(R.id.rl_wechat);
				rl_wechat.setOnClickListener(this);
				tv_wechat_value = (TextView) view.findViewById(R.id.tv_wechat_value);
				tv_wechat_value.setText(ousi.WeChat);
				//qq号
				rl_qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
				rl_qq.setOnClickListener(this);
				tv_qq_value = (TextView) view.findViewById(R.id.tv_qq_value);
				tv_qq_value.setText(ousi.QQ);
				//email
				rl_email = (RelativeLayout) view.findViewById(R.id.rl_email);
				rl_email.setOnClickListener(this);
				tv_email_value = (TextView) view.findViewById(R.id.tv_email_value);
				tv_email_value.setText(ousi.EMail);
				// 负责人
				rl_leader = (RelativeLayout) view.findViewById(R.id.rl_leader);
				rl_leader.setOnClickListener(this);
				tv_leader_value = (SpdTextView) view.findViewById(R.id.tv_leader_value);
				tv_send_server_value = (SpdTextView) view.findViewById(R.id.tv_send_server_value);
				tv_receive_server_value = (SpdTextView) view.findViewById(R.id.tv_receive_server_value);
				// The send-server text holds PopServer and the receive-server text holds
				// SmtpServer; doConfirm and mHandler write them back in the same pairing, so both
				// columns round-trip unchanged when not edited.
				tv_send_server_value.setText(ousi.PopServer);
				tv_receive_server_value.setText(ousi.SmtpServer);
				// A Leader of 0 means no leader is set; commonUserSign then keeps its default 0,
				// and that 0 is what doConfirm() sends back to the server. A leader missing from the
				// local table keeps its id, so saving does not clear it.
				if (ousi.Leader!=0) {
					commonUserSign=ousi.Leader;
					// 设置负责人
					T_OUSI ousi2= CommonQuery.queryUserByUserSign(ousi.Leader);
					if (ousi2!=null) {
						commonUserName=ousi2.UserName;
						commonUserSign=ousi.Leader;
						tv_leader_value.setText(ousi2.UserName);
					}
				}
		
		}
		

	}

	/**
	 * 
	 * @param view
	 *            弹出输入框
	 */
	public void editFocus(View view) {
		// The popup is created on first use and reused on later calls.
		if (inputPop == null) {
			inputPop = new InputPopDetermin(context);
		}
		inputPop.showAsDropDown(view);

		EditText edit = (EditText) view;

		inputPop.setEditTextView(edit);
		// The keyboard opens 600 ms later through mHandler, after the popup has been shown.
		openKeyboard();

		// Scrolls to the mobile phone row's position whichever field was tapped.
		scrollView.setScrollY((int) rl_mobile_phone.getY());

		edit.setFocusableInTouchMode(true);
		edit.requestFocus();

		switch (view.getId()) {
		default:
			break;
		}
	}

	/** 处理用户资料修改结果 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {
				switch (msg.what) {
				// what 0 is the code doConfirm passes to HttpClient.HttpType, so this case handles
				// the profile update reply.
				case 0:// 用户资料修改

					// Any non-null reply object counts as success; its content is not inspected,
					// and the local row is updated from userData.
					if (msg.obj != null) {
						String sql ="update t_ousi set UserName = ?,ExtNum = ?,MobilePhone = ?, EMail = ?,Position = ?,Tel = ?,QQ = ?, WeChat = ?,Sex = ?,Leader = ?,PopServer = ?, SmtpServer = ? where usersign = ?";
						Object[] bindArgs = new Object[] { 
								userData.UserName,
								userData.ExtNum,
								userData.MobilePhone,
								userData.EMail,
								userData.Position,
								userData.Tel,
								userData.QQ,
								userData.WeChat,
								userData.Sex,
								userData.Leader,
								userData.PopServer,
								userData.SmtpServer,
								userSign };
						dbfEngine.execSQL(sql, bindArgs);

						// RESULT_OK is set only here; finishing through onBackPressed or onReturn
						// leaves the default cancelled result.
						setResult(RESULT_OK);
						finish();
					}
					break;
				default:
					break;
				}

			} catch (Exception e) {
				// An exception here is printed and the activity stays open, without setting a
				// result.
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}

	};
    private ImageLoadingListener animateFirstListener = new UtilTool.AnimateFirstDisplayListener();
    
	DisplayImageOptions options;
	
	/** 打开键盘 */
	private void openKeyboard() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput shows the keyboard when it is hidden; HIDE_NOT_ALWAYS lets a
				// later toggle hide it unless it was shown forcibly.
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 600);
	}

	@Override
	public void doConfirm(View view) {
		try {
			// The user name and the two server values are sent as shown, while the other edited
			// fields are trimmed first.
			String userName = tv_username_value.getText().toString();// 用户名
			String userCode = t.ExtNum;// 用户工号
			String mobilePhone = tv_mobile_phone_value.getText().toString().trim();// 手机号
			String email = tv_email_value.getText().toString().trim(); // 邮箱
			String position = tv_position_value.getText().toString().trim(); // 职位
			String phone = tv_telephone_value.getText().toString().trim(); // 电话
			String qq = tv_qq_value.getText().toString().trim(); // QQ号
			String wechat = tv_wechat_value.getText().toString().trim();// 微信号
			String sex = t.Sex;// 性别

			String send_server = tv_send_server_value.getText().toString(); // 发送服务器
			String receive_server = tv_receive_server_value.getText().toString(); // 接收服务器
			// Arguments follow the constructor's order; the leader is the int commonUserSign, not
			// its name.
			userData = new UserData(userName, userCode, mobilePhone, email,
					position, phone, qq, wechat, sex,commonUserSign, send_server,receive_server);

			Gson gson = UtilTool.getGsonInstance();
			// Gson takes its JSON keys from UserData's field names, so renaming a field changes
			// the request body.
			String data = gson.toJson(userData);
			// Request code 0 routes the reply to mHandler's case 0; nothing is saved locally until
			// that reply arrives.
			HttpClient.HttpType(mHandler, 0, ReqParam.mobile_user_update, data);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request body for the profile update; its field names match the t_ousi columns that mHandler
	 * writes, and Leader holds the leader's user sign.
	 */
	class UserData {
		public String UserName;
		public String ExtNum;
		public String MobilePhone;
		public String EMail;
		public String Position;
		public String Tel;
		public String QQ;
		public String WeChat;
		public String Sex;
		public int Leader;
		public String PopServer;
		public String SmtpServer;

		public UserData(String UserName, String ExtNum, String MobilePhone, String  EMail,
				String Position, String Tel, String QQ, String WeChat,
				String sex, int Leader,  String PopServer, String SmtpServer) {
			super();
			this.UserName = UserName;
			this.ExtNum = ExtNum;
			this.MobilePhone = MobilePhone;
			this.EMail = EMail;
			this.Position = Position;
			this.Tel = Tel;
			this.QQ = QQ;
			this.WeChat = WeChat;
			this.Sex = sex;
			this.Leader = Leader;
			this.PopServer = PopServer;
			this.SmtpServer = SmtpServer;
		}

		public UserData() { 
		} 
	}

	@Override
    public void onReturn(View view) {
        // Back and return both finish without sending anything, so values edited but not confirmed
        // are lost.
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish(); // 页面回退
    }
    
	@Override
	public void onClick(View v) {
		try {
			// One bundle per click; the isMyInformationActivity flag reaches only the
			// DialogActivity and GeneralActivity launches, not the Intent-based ones.
			Bundle bundle = new Bundle();
			bundle.putBoolean("isMyInformationActivity", true);
			switch (v.getId()) {
			case R.id.rl_head_portrait:// 头像
				Intent intent = null;
				intent = new Intent(this, ImagePickerActivity.class);
				// Request code 0 is handled by the head_portrait case, which expects the picked
				// file path in the "OUTFILE" extra.
				startActivityForResult(intent, MyInformationActivity.head_portrait);
				break;
			case R.id.rl_password:// 密码
				intent = new Intent(context, PasswordUpdateActivity.class); 
				// onActivityResult has no case for request code 1, so a password screen result
				// changes nothing on this screen.
				startActivityForResult(intent, MyInformationActivity.password);
				break;
			case R.id.rl_username:// 用户名
				// The code extra and the request code both carry the same constant, and
				// defaultValue seeds the dialog with the current text; type is 1000 here and 1001
				// for the phone, telephone and QQ rows.
				bundle.putInt("type", 1000); // 传入的是int类型
				bundle.putInt("code", user_name); // 传入的是int类型
				bundle.putString("title", ResUtils.String(R.string.user_name));
				bundle.putString("defaultValue", tv_username_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class,
						bundle, MyInformationActivity.user_name);

				break;
			case R.id.rl_leader:// 负责人
				// 102 is passed both as the "resultCode" extra and as the request code, and
				// onActivityResult's case 102 reads the chosen UserName and UserSign.
				bundle.putInt("id", 3);
				bundle.putInt("resultCode", 102); // requestCode
				bundle.putString("option", "single_selection");
				UtilTool.startActivityForResult((Activity) context,GeneralActivity.class,
						bundle, 102);
				break;
			case R.id.rl_position:// 职位
				bundle.putInt("type", 1000); // 传入的是int类型
				bundle.putInt("code", position); // 传入的是int类型
				bundle.putString("title",ResUtils.String(R.string.personal_position));
				bundle.putString("defaultValue", tv_position_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class,
						bundle, MyInformationActivity.position);
				break;
			case R.id.rl_mobile_phone:// 移动电话 
				bundle.putInt("type", 1001); // 传入的是int类型
				bundle.putInt("code", mobile_phone); // 传入的是int类型
				bundle.putString("title", ResUtils.String(R.string.personal_phone_number));
				bundle.putString("defaultValue", tv_mobile_phone_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class,
						bundle, MyInformationActivity.mobile_phone);
				break;
			case R.id.rl_telephone:// 电话
				bundle.putInt("type", 1001); // 传入的是int类型
				bundle.putInt("code", telephone); // 传入的是int类型
				bundle.putString("title", ResUtils.String(R.string.personal_tel_number));
				bundle.putString("defaultValue", tv_telephone_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class,
						bundle, MyInformationActivity.telephone);
				break;
			case R.id.rl_wechat:// 微信
				bundle.putInt("type", 1000); // 传入的是int类型
				bundle.putInt("code", wechat); // 传入的是int类型
				bundle.putString("title", ResUtils.String(R.string.personal_wechat_number));
				bundle.putString("defaultValue", tv_wechat_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class, bundle, MyInformationActivity.wechat);
				break;
			case R.id.rl_qq:// qq号码
				bundle.putInt("type", 1001); // 传入的是int类型
				bundle.putInt("code", qq); // 传入的是int类型
				bundle.putString("title", ResUtils.String(R.string.personal_qq_number));
				bundle.putString("defaultValue", tv_qq_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class, bundle, MyInformationActivity.qq);
				break;
			case R.id.rl_email:// 邮箱
				bundle.putInt("type", 1000); // 传入的是int类型
				bundle.putInt("code", email); // 传入的是int类型
				bundle.putString("title", ResUtils.String(R.string.personal_email));
				bundle.putString("defaultValue", tv_email_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class, bundle, MyInformationActivity.email);
				break;
			case R.id.rl_send_server:// 发送服务器
				bundle.putInt("type", 1000); // 传入的是int类型
				bundle.putInt("code", email_pop); // 传入的是int类型
				bundle.putString("title", getString(R.string.email_receive_server));
				bundle.putString("defaultValue", tv_send_server_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class, bundle, MyInformationActivity.email_pop);
				break;
			case R.id.rl_receive_server:// 接收服务器
				bundle.putInt("type", 1000); // 传入的是int类型
				bundle.putInt("code", email_receive); // 传入的是int类型
				bundle.putString("title", getString(R.string.email_send_server));
				bundle.putString("defaultValue", tv_receive_server_value.getText().toString());
				UtilTool.startActivityForResult(this, DialogActivity.class, bundle, MyInformationActivity.email_receive);
				break;
			case R.id.tv_email_password_value: // 邮箱密码
				// Reuses the password request code, so this result is also ignored by
				// onActivityResult.
				intent = new Intent(context, PasswordUpdateActivity.class);
				intent.putExtra("ResetEmailPassword", true);
				startActivityForResult(intent, MyInformationActivity.password);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing happens when the returned intent is null; resultCode is not checked, so any
		// returned data is applied.
		if (data != null) {
			try {
				// Read once for every case; the head portrait and leader cases use their own
				// extras instead.
				final  String return_value = data.getStringExtra("return_value");
				switch (requestCode) { 
				case head_portrait:
					final String pathName = data.getStringExtra("OUTFILE");
					// The file is decoded twice: BitmapFactory for the view, and
					// SetImage.decodeFile for the image UserImage keeps for userSign.
					Bitmap bm = BitmapFactory.decodeFile(pathName);
					iv_head_portrait.setImageBitmap(bm);
					UserImage.setBitmap(SetImage.decodeFile(pathName), userSign);
					// The upload runs on a pool thread so reading the file and posting it stay off
					// the main thread.
					ThreadPoolUtil.getInstance().execute(new Runnable() {
						
						@Override
						public void run() {
							try {
								InputStream is = new FileInputStream(pathName);
								byte[] buffer = UtilTool.readStream(is);
								Configuration c = Configuration.getConfig();
								ReqParam param = new ReqParam(null, 1, null);
								String token = HttpClient.createToken(param);
								// Address, command, session key and token are joined with only one
								// slash, before the token, e.g. address A, command C, key K and
								// token T give ACK/T.
								String httpUrl = c.serverAddress + ReqParam.user_image_cfg.cmd + c.sessionKey + "/" + token;
								HttpControl.SapHttpResult result = HttpControl.httpPost(httpUrl, buffer);
								// Only status 200 clears the caches and resets SyncImage; any
								// other status or exception leaves the local row unchanged.
								if (result.statusCode == 200) {
									// Both ImageLoader caches are cleared so later loads fetch the
									// new avatar instead of the cached one.
									ImageLoader.getInstance().clearMemoryCache();
									ImageLoader.getInstance().clearDiskCache();
									String sql = "update t_ousi set SyncImage=0 where UserSign = ?";
									Object[] bindArgs = new Object[] {userSign};
									dbfEngine.execSQL(sql, bindArgs);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					break;

				case position: // 职位
					tv_position_value.setText(return_value);
					break;
				case mobile_phone: // 手机号码
					tv_mobile_phone_value.setText(return_value);
					break;
				case telephone:
					tv_telephone_value.setText(return_value);
					break;
				case wechat:
					tv_wechat_value.setText(return_value);
					break;
				case qq:
					tv_qq_value.setText(return_value);
					break;
				case email :
					tv_email_value.setText(return_value);
					break;
				case email_pop:
					tv_send_server_value.setText(return_value);
					break;
				case email_receive:
					tv_receive_server_value.setText(return_value);
					break;
				case user_name:
					tv_username_value.setText(return_value);
					break;
				case 102:// 负责人
					commonUserName = data.getStringExtra("UserName");
					// A missing UserSign extra gives 0, which doConfirm then sends as the leader;
					// the name is shown only when non-empty, but the sign is replaced either way.
					commonUserSign = data.getIntExtra("UserSign", 0);
					if (!TextUtils.isEmpty(commonUserName)) {
						tv_leader_value.setText(commonUserName);
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The superclass is called only when data is non-null.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
