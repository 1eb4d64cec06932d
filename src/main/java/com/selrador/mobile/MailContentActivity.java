/*
 * Shows one mail. The mail comes from saved state or the intent under "EMAIL", and onCreate wires
 * up the views and requests the body by the mail's code. The handler stores the returned body and
 * calls fillContent, which loads the HTML into the WebView. fillContent also lists non-inline
 * attachments as tappable rows whose view id indexes attatsList, and points the "cid:" references
 * of inline attachments at local files. Tapping a row asks for confirmation and hands the download
 * to DownLoadService, while the reply button opens EmailWriteActivity with the mail's code, sender
 * and subject.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selrador.mobile.db.table.T_EmailAttachment;
import com.selrador.mobile.db.table.T_Mail;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.DownLoadService;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MailContentActivity extends BaseActivity{
	T_Mail mail;
	private WebView wv_mailcontent;
	private LinearLayout attachLinear;
	LinearLayout scrollLinear;
	private MyScrollView scrollView;
	private Context context;
	private SpdTextView tv_addr ,tv_mailsubject;
	private List<T_EmailAttachment> attachs;
	ArrayList<T_EmailAttachment> attatsList;
	Button btn_comment_back;
	/**
	 * Message what 1 carries the result of the body request. Only arg1 200 replaces mail.Body and
	 * redraws; any other status leaves the views as init left them.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				   if (msg.arg1 == 200){
					  mail.Body = (String) msg.obj;
					   
					   fillContent();
				   }
				break;

			default:
				break;
			}
			
			return false;
		}
	});
	
	
	protected void onCreate(Bundle savedInstanceStatus){
		super.onCreate(savedInstanceStatus);
		setContentView(R.layout.activity_email_content);
		// Saved state is preferred over the intent, so a recreated activity keeps the mail written
		// by onSaveInstanceState, including a body already rewritten by fillContent.
		if(savedInstanceStatus != null){
			mail = (T_Mail) savedInstanceStatus.getSerializable("EMAIL");
			attachs = mail.getAttachments();
		}else{
			mail = (T_Mail) getIntent().getSerializableExtra("EMAIL");
			attachs = mail.getAttachments();
		}
		init();
		if(mail != null){
			// Only MailType 3 shows the button that leads to the reply screen.
			if(mail.MailType == 3){
				  btn_comment_back.setVisibility(View.VISIBLE);
			}
			// The body arrives asynchronously, and fillContent runs only when the handler receives
			// a 200 reply.
			HttpClient.HttpType(handler,1,ReqParam.mailMailBody,String.valueOf(mail.Code));
		}
	}
	
	private void fillContent(){
		
		// A null base URL with "text/html" and utf-8 loads the body as an inline HTML string.
		wv_mailcontent.loadDataWithBaseURL(null, mail.Body,
				"text/html", "utf-8", null);
		
		tv_addr.setText(mail.Sender);
		tv_mailsubject.setText(mail.Subject);
		if (attachs != null && attachs.size() > 0){
			attatsList = new ArrayList<T_EmailAttachment>();
			for (int i=0;i<attachs.size();i++){
				// Attachments with an empty CID are listed as rows; those with a CID are inline
				// and are handled by the loop below.
				if(TextUtils.isEmpty(attachs.get(i).CID)){
					attatsList.add(attachs.get(i));
					SpdTextView tv = new SpdTextView(context);
					tv.setBackgroundResource(R.drawable.list_bg_selector);
					tv.setTextSize(18f);
					tv.setPadding(5, 5, 3, 5);
					// The id is the new item's index in attatsList, which tvListener uses to find
					// it; for example, the third listed attachment gets id 2.
					tv.setId(attatsList.size()-1);
					tv.setOnClickListener(tvListener);
				    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(  
				            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
				    lp.setMargins(10, 0, 10, 0);  
					tv.setLayoutParams(lp);
					tv.setText(attachs.get(i).FileName);
					attachLinear.addView(tv);
				}
			}
			// The panel stays hidden when every attachment was inline.
			if (attachLinear.getChildCount() > 0) {
				attachLinear.setVisibility(View.VISIBLE);
			}
		}
		// inline attachments: download them and point the "cid:" references at the local files
		for(int j=0;attachs!=null && j<attachs.size();j++){
			if(!TextUtils.isEmpty(attachs.get(j).CID ) ){
				T_EmailAttachment attach = attachs.get(j);
				String urlPath = FileUtils.getDownLoadUrl(attach.ObjFileName);
				String userFilePath = Company.getInstance().userFilePath;
				String pathfile = userFilePath +attach.ObjFileName;
				// Skips an attachment whose file name would resolve outside the user folder, for
				// example an ObjFileName starting with "../".
				if (!isInsideFolder(userFilePath, pathfile)) {
					continue;
				}
				HttpClient.download(pathfile, urlPath);
				String mailBody = mail.Body;
				String str="cid:"+attach.CID;
				mailBody =  mailBody.replaceAll(str, "file:///"+pathfile);
				mail.Body = mailBody;
				wv_mailcontent.loadDataWithBaseURL(null,
						mailBody, "text/html", "utf-8", null);
			}
			  
		}
			
	}
	
	/**
	 * Looks the attachment up by view id and starts DownLoadService with its URL and the
	 * attachment itself, but only when the dialog returns 1.
	 */
	View.OnClickListener tvListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			T_EmailAttachment downLoadingAttach = attatsList.get(v.getId());
			if (MyDialog.showDialog(context, null, "你要下载"+ downLoadingAttach.FileName +"吗", 1)==1){
				String url = FileUtils.getDownLoadUrl(downLoadingAttach.ObjFileName);
				Intent updateIntent = new Intent(MailContentActivity.this,
						DownLoadService.class);
				updateIntent.putExtra("url", url);
				updateIntent.putExtra("attach", downLoadingAttach);
				MailContentActivity.this.startService(updateIntent);
			}
		}
	};
	
	private void init(){
		context = this;
		scrollLinear = (LinearLayout) findViewById(R.id.scrollLinear);
		scrollView =(MyScrollView)findViewById(R.id.scrollView);
		wv_mailcontent = (WebView) findViewById(R.id.wv_mailcontent);
		attachLinear = (LinearLayout) findViewById(R.id.attachLinear);
		btn_comment_back =(Button) findViewById(R.id.btn_comment_back);
		wv_mailcontent.setVisibility(View.VISIBLE);
		tv_addr = (SpdTextView) findViewById(R.id.tv_addr);
		tv_mailsubject = (SpdTextView) findViewById(R.id.tv_mailsubject);
		wv_mailcontent.getSettings().setBuiltInZoomControls(true);
		DisplayMetrics dm = getResources().getDisplayMetrics();

		int density = dm.densityDpi;

		// 240 and 160 are the hdpi and mdpi densityDpi values and select FAR and MEDIUM zoom;
		// every other density gets CLOSE.
		if (density == 240) {
			wv_mailcontent.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (density == 160) {
			wv_mailcontent.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			wv_mailcontent.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		wv_mailcontent.setWebChromeClient(new WebChromeClient());
	}
	/**
	 * Opens the compose screen prefilled as a reply to this mail, passing its code, sender and
	 * subject.
	 */
	public void determin(View view){
		Intent intent = new Intent(this,EmailWriteActivity.class);
		intent.putExtra("mailCode", mail.Code);
		intent.putExtra("reply", mail.Sender);
		intent.putExtra("subject", mail.Subject);
		startActivity(intent);
	}
	public void back(View view){
		finish();
	}
	/**
	 * Canonicalizes both paths and accepts the target only if it starts with the prefix and is
	 * longer than it. The separator is added to the prefix only when the given base ends with one.
	 * For example, base "/data/u/" gives prefix "/data/u/", so "/data/u/a.png" passes, while
	 * "/data/u/../x" canonicalizes to "/data/x" and fails. A null or empty base means the current
	 * directory, and an IOException returns false.
	 */
	private static boolean isInsideFolder(String base, String path){
		String folder = base == null ? "" : base;
		try {
			String baseCanon = new File(folder.isEmpty() ? "." : folder).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			boolean endsWithSep = folder.isEmpty() || folder.endsWith("/") || folder.endsWith(File.separator);
			String prefix = endsWithSep && !baseCanon.endsWith(File.separator) ? baseCanon + File.separator : baseCanon;
			return target.startsWith(prefix) && target.length() > prefix.length();
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Stores the mail, with any rewritten body, so onCreate can restore it instead of reading the
	 * intent again.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("EMAIL", mail);
		super.onSaveInstanceState(outState);
	};

}
