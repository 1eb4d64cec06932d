/*
 * Lets the user compose an email: the screen collects To, CC and BCC recipients, a subject, a body
 * and file attachments, then hands an EmailSend to UpLoadEmailService and closes. Recipients
 * picked from the contact selector are shown as name chips, and each name is mapped to its address
 * in one of three per-field hash maps. When sending, every space-separated token of a field is
 * resolved through that map or accepted as a typed address that matches a pattern. Attachments
 * come from the camera, the album picker or a content picker, all returning through
 * onActivityResult, and are listed in a grid that grows by one row per four items.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.selrador.mobile.adapter.GridViewAdapter;
import com.selrador.mobile.bean.email.EmailLocalAttachment;
import com.selrador.mobile.bean.EmailSend;
import com.selrador.mobile.custom.MailData;
import com.selrador.mobile.custom.SelectSendScope;
import com.selrador.mobile.custom.SelectSendScopeList;
import com.selrador.mobile.custom.SelectSendScopeListChild;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.imageframe.ImgFileListActivity;
import com.selrador.mobile.service.UpLoadEmailService;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 邮件写作页面
 */
public class EmailWriteActivity extends BaseActivity {
	/**
	 * Set to this activity in init and used as the Context for toasts, chips and intents, so it is
	 * null until init runs.
	 */
	Activity context;
	private GridView gridView;// 显示预览图的gridview
	/**
	 * Fixed path under external storage where the camera writes its photo; each capture overwrites
	 * the same file before it is converted into a uniquely named copy.
	 */
	String mTmpImgFile;// 存储临时图片的路径
	EditText bc_to, cc_to, mail_to, subject, content;// 邮件发送到bc,cc,to，主题和内容
	/**
	 * Each map goes from the display name shown as a chip in its field to the real address;
	 * determin looks tokens up here before falling back to the address pattern. Keys are unique,
	 * so a second contact with a name already present is not added again.
	 */
	HashMap<String, String> bcMailHash, ccMailHash, toMailHash;// 收件人email键值对
	boolean isAddText;// 标识是否是选择联系人引起输入框内容变化
	SelectSendScope selectSendScope;// 选中的邮箱选择器中项的邮箱
	MailData mailData;// 选中的邮箱选择器的邮箱数据
	Uri photoUri;// 拍照的照片路径
	EmailSend emailSend;// 提交到服务器的邮件信息界面
	/**
	 * Read from the intent before init so that init can copy it into emailSend; it is 0 when the
	 * extra is absent.
	 */
	private int mailCode;// 该邮件在手机数据库中的ID
	private String reply;// 回复邮件的收件人
	private String subject_comment;// 评论的邮件主题

	/**
	 * 图片适配器
	 */
	private GridViewAdapter<EmailLocalAttachment> adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_write);
		Intent intent = getIntent();
		mailCode = intent.getIntExtra("mailCode", 0);// 获得该邮件在手机数据库中的ID
		reply = intent.getStringExtra("reply");// 获得回复邮件的内容
		subject_comment = intent.getStringExtra("subject");// 获得评论的邮件内容
		// init creates the maps, the adapter and the context that findViewById then uses for the
		// reply chip and the grid, so these two calls cannot be swapped.
		init();
		findViewById();
	}

	/**
	 * 根据控件ID找到控件
	 */
	private void findViewById() {
		gridView = (GridView) findViewById(R.id.pre_view);
		mail_to = (EditText) findViewById(R.id.mail_to);
		cc_to = (EditText) findViewById(R.id.cc_to);
		bc_to = (EditText) findViewById(R.id.bc_to);
		subject = (EditText) findViewById(R.id.subject);
		content = (EditText) findViewById(R.id.content);
		gridView.setAdapter(adapter);

		mail_to.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Parses a reply sender into one To chip. Quotes are stripped and the text is split on
		// spaces; the address is the text inside angle brackets, or inside square brackets if
		// those also appear, since that check runs second. Example: Name Surname <X> splits into
		// three parts, so the chip shows Name and maps it to X; a lone [X] gives one part, so X is
		// both the key and the shown text.
		if (!TextUtils.isEmpty(reply)) {
			String tempStr = reply;
			String value = "";
			String[] splits = tempStr.replaceAll("\"", "").split(" ");
			if (reply.contains("<") && reply.contains(">")) {
				value = reply.substring(reply.indexOf("<") + 1,
						reply.indexOf(">"));
			}
			if (reply.contains("[") && reply.contains("]")) {
				value = reply.substring(reply.indexOf("[") + 1,
						reply.indexOf("]"));
			}
			String showStr;
			if (splits.length > 1) {
				toMailHash.put(splits[0], value);
				showStr = splits[0];
			} else {
				toMailHash.put(value, value);
				showStr = value;
			}

			CharSequence span = ViewTool.createEmailTextPicture(showStr, context, "",
					mail_to);
			// The space appended next keeps this chip a separate token when determin splits the
			// field on spaces.
			mail_to.append(span);
			mail_to.append(" ");
		}
		
		// A subject passed in the intent is prefixed with the comment_back string and a colon.
		if (!TextUtils.isEmpty(subject_comment)) {
			subject.setText(getString(R.string.comment_back) + ":"
					+ subject_comment);
		}
	}

	/**
	 * 初始化加载数据，控件等
	 */
	private void init() {
		toMailHash = new HashMap<String, String>();
		ccMailHash = new HashMap<String, String>();
		bcMailHash = new HashMap<String, String>();
		context = this;
		adapter = new GridViewAdapter<EmailLocalAttachment>(this);//初始化图片适配器
		emailSend = new EmailSend();
		emailSend.setMailCode(mailCode);

		mTmpImgFile = Environment.getExternalStorageDirectory().getPath()
				+ "/spd_image.jpg";
	}

	public void addContant(View view) {
		UtilTool.openMailOperationActivity(EmailWriteActivity.this, 1, null,
				null, 2);
		switch (view.getId()) {
		default:
			break;
		}
	}

	/**
	 * Handles the three attachment buttons; each starts an activity whose result arrives in
	 * onActivityResult under the request code used here: 4 for the camera, 3 for the album and 1
	 * for a file.
	 */
	public void bottomOnclick(View view) {
		switch (view.getId()) {
		case R.id.take_photo:// 拍照
			// Capture needs the memory card because the photo is written to mTmpImgFile on
			// external storage; without it only a toast is shown.
			if (UtilTool.isExistCard()) {
				Intent intent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(mTmpImgFile)));// 选择图片保存的路径

				// The intent is started only when isExterProgramResponse returns true, so
				// otherwise the tap does nothing.
				if (UtilTool.isExterProgramResponse(intent, context)) {
					startActivityForResult(intent, 4);
				}
			} else {
				UtilTool.toastShow(context, getResources().getString(
						R.string.memory_card_does_not_exist));
			}
			break;
		case R.id.take_pictures:// 从相册选择图片
			Intent intentPic = new Intent();
			intentPic.setClass(context, ImgFileListActivity.class);
			// multi_choice lets the album screen return several paths, read back as the filelist
			// extra in case 3.
			intentPic.putExtra("multi_choice", true);
			startActivityForResult(intentPic, 3);
			break;
		case R.id.take_files:// 选择附件
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("file/");
			if (UtilTool.isExterProgramResponse(intent, context)) {
				startActivityForResult(intent, 1);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, but super is still called for every result.
		if (resultCode == RESULT_OK) {// 如果操作成功
			switch (requestCode) {
			case 1:// 动态的选择文件
					// 得到文件路径
				Uri uri = null;
				if (data != null) {
					uri = data.getData();// 返回的数据
				}
				if (uri != null) {
					// The Uri path is used directly as the attachment's file path.
					String path = uri.getPath();// 得到附件的路径名
					appendEmailAttachMent(path);// 新添加一个附件
				}
				break;

			case 2:// 添加邮件的收件人
				// isAddText is true only while the selected contacts are being appended, and is
				// reset right after.
				isAddText = true;
				Bundle bundle = data.getExtras();
				selectSendScope = (SelectSendScope) bundle
						.getSerializable("selectSendScope");
				mailData = (MailData) bundle.getSerializable("mailData");
				appendEmailAddress();
				isAddText = false;
				break;
			case 3:// 添加从相册选择的图片
				if (data != null) {
					ArrayList<String> newFileList = data.getStringArrayListExtra("filelist");
					if (newFileList != null && newFileList.size() > 0) {
						for (int i = 0; i < newFileList.size(); i++) {
							appendEmailAttachMent(newFileList.get(i));
						}
					}
				}
				break;

			case 4:// 拍照添加图片
				// The converted copy is named by the current time formatted as yyyyMMddHHmmss plus
				// .jpg, so captures in different seconds get different files; it is added only if
				// SetImage.transImage actually produced the file.
				String newPath = Company.getInstance().userFilePath
						+ new SimpleDateFormat("yyyyMMddHHmmss")
								.format(new Date()) + ".jpg";// 选择图片保存的路径
				SetImage.transImage(mTmpImgFile, newPath, 960, 70);
				File newFile = new File(newPath);
				if (newFile.exists()) {
					appendEmailAttachMent(newPath);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 动态将收件人地址放在邮件收件人处
	 */
	private void appendEmailAddress() {
		// Walks each selector group, picks the field and map by comparing the group name with the
		// collection, copy_to and bcc strings, and appends a chip for each child whose name is not
		// already in that map. Spaces on both sides of each chip keep names apart when determin
		// splits the text.
		if (null != selectSendScope) {
			List<SelectSendScopeList> selectSendScopeLists = selectSendScope
					.getSelectSendScopeLists();
			if (selectSendScopeLists == null) {
				return;
			}
			for (int i = 0; i < selectSendScopeLists.size(); i++) {
				SelectSendScopeList sendList = selectSendScopeLists.get(i);
				EditText tempEditText = null;
				HashMap<String, String> tempHash = null;
				if (getString(R.string.collection).equals(
						sendList.getGroupName())) {
					tempEditText = mail_to;
					tempHash = toMailHash;
				}

				if (getString(R.string.copy_to).equals(sendList.getGroupName())) {
					tempEditText = cc_to;
					tempHash = ccMailHash;
				}

				if (getString(R.string.bcc).equals(sendList.getGroupName())) {
					tempEditText = bc_to;
					tempHash = bcMailHash;
				}

				List<SelectSendScopeListChild> sendScopeListChilds = sendList
						.getSendScopeListChilds();
				if (sendScopeListChilds == null) {
					continue;
				}
				for (int j = 0; j < sendScopeListChilds.size(); j++) {
					SelectSendScopeListChild child = sendScopeListChilds.get(j);
					if (tempHash.containsKey(child.getChildName())) {
						continue;
					} else {
						tempHash.put(child.getChildName(), child.getEmail());
						tempEditText.append(" ");
						CharSequence span = ViewTool.createEmailTextPicture(
								child.getChildName(), context, "", tempEditText);
						tempEditText.append(span);
						tempEditText.append(" ");
					}
				}
			}
		}
	}

	/**
	 * 添加邮件附件到附件列表中
	 * 
	 * @param path
	 */
	private void appendEmailAttachMent(String path) {
		EmailLocalAttachment affInfos = EmailLocalAttachment.GetFileInfo(path);
		adapter.appendToList(affInfos);
		int size = adapter.getList().size();
		// The grid height is recomputed from four items per row at 1.5 times 94dp each. Example: 5
		// attachments give ceil(5/4.0) = 2 rows, so the height is 3 times the pixel size of 94dp.
		int count = (int) Math.ceil(size / 4.0);
		gridView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (UtilTool.dip2px(
						context, 94.0F) * 1.5 * count)));
	}

	/**
	 * 监听发送点击事件
	 * 
	 * @param view
	 */
	public void determin(View view) {
		// The account checks run only when the user record is found; a null user skips straight to
		// the form checks.
		T_OUSI user = CommonQuery.queryUserByUserSign(Company.getInstance().userSign);
		if (user != null && TextUtils.isEmpty(user.EMail)) {
			UtilTool.toastShow(context,getString(R.string.please_set_email));
			return;
		}
		if (user != null && TextUtils.isEmpty(user.PopServer)) {
			UtilTool.toastShow(context,getString(R.string.please_set_email_popserver));
			return;
		}
		
		if (user != null && TextUtils.isEmpty(user.SmtpServer)) {
			UtilTool.toastShow(context,getString(R.string.please_set_email_receiverserver));
			return;
		}
		// Checks stop at the first failure with one toast each: subject, then To, then body; CC
		// and BCC may be empty.
		if (TextUtils.isEmpty(subject.getText().toString().trim())) {
			UtilTool.toastShow(context,getString(R.string.please_write_subject));
			return;
		}
		if (TextUtils.isEmpty(mail_to.getText().toString().trim())) { // 如果收件邮箱地址为空
			UtilTool.toastShow(context,getString(R.string.please_select_send_to));// 进行提示
			return;
		}

		if (TextUtils.isEmpty(content.getText().toString().trim())) {
			UtilTool.toastShow(context,getString(R.string.please_write_content));
			return;
		}
		String to = mail_to.getText().toString().trim();
		String cc = cc_to.getText().toString().trim();
		String bc = bc_to.getText().toString().trim();
		Iterator<String> toIt;
		List<String> newToList, newCCList, newBcList;
		// Each non-empty token must either be a chip name in the field's map, which is replaced by
		// its address, or typed text that matches this pattern; any other token aborts the send
		// with the invalid-format toast.
		String regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";// 定义邮箱验证格式

		// BCC is resolved first, then To, then CC.
		if (!TextUtils.isEmpty(bc)) {
			List<String> bc_list = Arrays.asList(bc.split(" "));// 根据空格分割字符串
			newBcList = new ArrayList<String>();
			Iterator<String> bcIt = bc_list.iterator();
			while (bcIt.hasNext()) {
				String temp = bcIt.next();
				// Runs of spaces around chips produce empty tokens, which are skipped. Example:
				// Ann  Bob splits into Ann, an empty string and Bob.
				if ("".equals(temp))
					continue;
				if (bcMailHash.containsKey(temp)) {
					newBcList.add(bcMailHash.get(temp));
				} else if (temp.trim().matches(regex)) {
					newBcList.add(temp);
				} else {
					UtilTool.toastShow(context,getString(R.string.invail_email_format));
					return;
				}
			}

			emailSend.setBC(newBcList);
		}
		List<String> to_list = Arrays.asList(to.split(" "));
		toIt = to_list.iterator();
		newToList = new ArrayList<String>();
		while (toIt.hasNext()) {
			String temp = toIt.next();
			if ("".equals(temp))
				continue;
			if (toMailHash.containsKey(temp)) {
				newToList.add(toMailHash.get(temp));
			} else if (temp.trim().matches(regex)) {
				newToList.add(temp);
			} else {
				UtilTool.toastShow(context,getString(R.string.invail_email_format));
				return;
			}
		}
		emailSend.setTo(newToList);

		if (!TextUtils.isEmpty(cc)) {
			List<String> cc_list = Arrays.asList(cc.split(" "));
			newCCList = new ArrayList<String>();
			Iterator<String> ccIt = cc_list.iterator();
			while (ccIt.hasNext()) {
				String temp = ccIt.next();
				if ("".equals(temp))
					continue;
				if (ccMailHash.containsKey(temp)) {
					newCCList.add(ccMailHash.get(temp));
				} else if (temp.trim().matches(regex)) {
					newCCList.add(temp);
				} else {
					UtilTool.toastShow(context,getString(R.string.invail_email_format));
					return;
				}
			}
			emailSend.setCC(newCCList);
		}

		emailSend.setSubject(subject.getText().toString().trim());// 设置邮件主题
		emailSend.setBody(content.getText().toString().trim()); // 设置邮件内容
		emailSend.setAttachments(adapter.getList());// 设置邮件附件

		// The whole EmailSend, attachments included, goes to UpLoadEmailService as an intent
		// extra, and the screen closes at once, so sending continues without this activity.
		Intent intent = new Intent(context, UpLoadEmailService.class);
		intent.putExtra("emailSend", emailSend);
		startService(intent);
		finish();// 完成本页面
	}



	/**
	 * 返回控件响应事件
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}

}
