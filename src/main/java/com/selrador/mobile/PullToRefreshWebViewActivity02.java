/*
 * Shows an HTML report, draft, trigger result or web-query result in a pull-to-refresh WebView and
 * pages through it. onCreate reads the intent extras to choose the first page's HTML, title and
 * page count, shows that HTML and writes it to an "Html" folder on external storage under a name
 * built from reportID and the page number. Pulling up moves currentPage forward and either loads
 * that page's file if it is already there or asks HttpClient for it; pulling down resets to page 1
 * and requests it again. The handler writes each returned page to the same folder and loads it by
 * file URL, and Back deletes the whole folder.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshWebView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public final class PullToRefreshWebViewActivity02 extends HeadActivity implements PullToRefreshBase.OnRefreshListener2<WebView>,View.OnClickListener,View.OnTouchListener{
	
	private static final String TAG = "PullToRefreshWebViewActivity02";
	
	private PullToRefreshWebView pullRefreshWebView;
	private WebView webView;   
	private ImageButton menuButton;
	private TextView titleName;
	 
	/**
	 * HTML of the first page from the extras; it is shown again on configuration change when
	 * isExistCard is false.
	 */
	private String summary = null;
	private static final String mimeType = "text/html";
	//编码方式
    private static final String encoding = "utf-8";
    private Context context;
  //当前页数
    private int  currentPage=1;
    //总页数
    private int  mtotalPage=-1;
    
    private ReportHtmlResult reportResult;
    private String strResult;
    private String title;
    private WebSettings webSettings;
    
    private boolean isWebQuery;
    
    private int queryID;

    /**
     * Web查询返回数据
     */
    private byte[] querybufferData; 
    private int reportID;
    private boolean isdraftDocument;
    private boolean isTriggerDocument;
    private boolean isExistCard;
    @Override
    @SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	LogUtils.I("Marvo", TAG + " - onCreate()");
    	context=this;
    	View view = doHeadView(context, R.layout.activity_ptr_webview);
    	UtilTool.hideView(buttonConfirm);
    	UtilTool.showView(searchMenuButton);
		setContentView(view);
		init();
		Bundle bd = getIntent().getExtras();
		if(bd!=null){
			
			// When this is false, pulling is turned off below and rotation reloads summary instead
			// of a cached file.
			isExistCard = UtilTool.isExistCard();
			
			// Combined with the page number, this forms every cache file name, for example
			// reportID 7 on page 2 gives 7_2.html.
			reportID     	= bd.getInt("reportID");
			
			boolean isReportName = bd.getBoolean("isReportName");
			isWebQuery	 	= bd.getBoolean("isWebQuery");
			
			//判断草稿
			isdraftDocument = bd.getBoolean("isdraftDocument");
			isTriggerDocument = bd.getBoolean("isTriggerDocument");
			
			menuButton.setOnClickListener(this);
			pullRefreshWebView.setOnRefreshListener(this);
			pullRefreshWebView.setOnTouchListener(this);
			
			
			 //去掉滚动条的阴影
            webView.setScrollBarStyle(0);

			webSettings = webView.getSettings();  
			hideZoomControl(webSettings);
			
			webView.setInitialScale(25);// 为25%
			
            //是否盛放缩放
			webSettings.setSupportZoom(true);   
            //是否有缩放插件
			webSettings.setBuiltInZoomControls(true);

			boolean tablet = UtilTool.isTablet(context);
			// On tablets the default zoom follows screen density: 120 dpi gives CLOSE, 160 gives
			// MEDIUM, 240 or 320 gives FAR, and any other density, such as 480, keeps the WebView
			// default.
			if (tablet) {
				//根据不同分辨率设置不同的缩放比例
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);

				int mDensity = metrics.densityDpi;
				if(mDensity == 120){
					webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
				} else if (mDensity == 160) {
					webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
				} else if (mDensity == 240 || mDensity == 320) {
					webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
				}

			} else {
                webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
                //加载html网页到webview的方法，缩放到屏幕的大小
                webSettings.setLoadWithOverviewMode(true);
			}
			
			querybufferData = bd.getByteArray("querybufferData");


			// Only one source is used, checked in this order: report name, draft, trigger, web
			// query; if several flags are set, the first wins. The first three read the total page
			// count from a serialized ReportHtmlResult, so that object must be present under the
			// matching key.
			if(isReportName == true) {
				strResult = bd.getString("reportNameAsyncContent");
				summary = strResult;
				queryID = bd.getInt("queryID");
				reportResult = (ReportHtmlResult) bd
						.getSerializable("reportNameCommandResult");
				mtotalPage = reportResult.getTotalPage();
				title = bd.getString("reportItemName");
			}else if(isdraftDocument) {
				reportResult = (ReportHtmlResult) bd.getSerializable("draft_Document_Command_Result");
            	mtotalPage = reportResult.getTotalPage();
            	title = bd.getString("draftDocumentName");
				String data = bd.getString("draftDocumentResult");
				summary = data;
			}else if(isTriggerDocument) {
				title = bd.getString("triggerName");
				reportResult = (ReportHtmlResult)bd.getSerializable("trigger_Command_Result");
				mtotalPage = reportResult.getTotalPage();
				String data = bd.getString("triggerContent");
				summary = data;
			}else if(isWebQuery == true){
				String htmlContent = bd.getString("htmlContent");
				// A missing htmlContent keeps summary null, which also suppresses the next-page
				// hint below.
				if(htmlContent != null) {
					summary = htmlContent;
				}

				mtotalPage = bd.getInt("htmlTotalPage");
				title = bd.getString("queryTitle");
				// Defaults to 0 when the extra is absent.
				queryID = bd.getInt("queryID", 0);

			}
			
			setUp(title);
			
			try {
				webView.loadDataWithBaseURL(null, summary, mimeType,encoding, null);
				// Page 1 is cached under reportID_1, the same name scheme that later file URLs
				// use, so rotation and the handler can reload pages from disk.
				UtilTool.writeFileToSD3(context, "Html", summary, reportID+"_"+currentPage);
			} catch (Exception e) { 
				e.printStackTrace();
			} 
			
			// No card means pulling is off; one page or fewer allows only pull-down to reload page
			// 1; with more pages the mode is left as is and, if page 1 has content, a toast hints
			// that pulling up gives the next page. Example: 3 pages with HTML show the hint.
			if(isExistCard == false){
				//刷新禁用
				pullRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
			}else if(mtotalPage <= 1){
				pullRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else if(!TextUtils.isEmpty(summary)){
				// 是否下一页的提示
				UtilTool.toastShow(context, getResources().getString(R.string.pull_to_refresh_the_raja_upload_next));
			}
		}
    }
	
	private void init() {
		pullRefreshWebView = (PullToRefreshWebView) this.findViewById(R.id.pull_refresh_webview);
		webView = pullRefreshWebView.getRefreshableView();
		
		menuButton = searchMenuButton;
		titleName = textViewTitle;
	}
    
    private void setUp(String title){
    	// An empty or null title keeps whatever header text the layout already has.
    	if(!TextUtils.isEmpty(title)){
    		titleName.setText(title);
    	}
    }
    
	@SuppressLint("NewApi")
	private void hideZoomControl(WebSettings webSettings) {
		//隐藏缩放控制条
		if (UtilTool.getSDKINT() > 11) {
			webSettings.setDisplayZoomControls(false);
		} 
		// init has already set webView, because onCreate calls it before this method.
		if (webView != null) {
			UtilTool.setZoomControlGone(webView);
		}
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		firstPage();
	}
	/**
	 * 上拉刷新
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		// Example: with 3 pages, being on page 2 moves to 3 and looks for reportID_3.html; on page
		// 3, or with mtotalPage still -1, the "no next" toast shows and the refresh ends.
		if(mtotalPage > 1 && currentPage < mtotalPage) {
			currentPage++;
			String resStr = null;
			
			try {
				// If this throws, resStr stays null and the page is fetched from the server
				// instead.
				resStr = findSDByName("Html", reportID+"_"+currentPage+".html");

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// A cached page is loaded straight from its file and skips the network.
			// The refresh is completed right away on this path.
			if(!TextUtils.isEmpty(resStr)) {
				File filesDir = Environment.getExternalStorageDirectory();
				// findSDByName returns only a file name, so the full file URL is rebuilt here.
				String url = "file://" + filesDir + File.separator + "Html" + File.separator + resStr;
				webView.loadUrl(url);
				pullRefreshWebView.onRefreshComplete();
			}else {
				// The refresh indicator stays up until the handler's reply calls
				// onRefreshComplete.
				nextPage(currentPage);
			}
		}else {
			UtilTool.toastShow(
					context,
					getResources()
					.getString(R.string.no_next));
			pullRefreshWebView.onRefreshComplete();
		}
	}
	 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		// Reloads the content after a configuration change: the summary string when isExistCard is
		// false, otherwise the cached file for currentPage written by onCreate or the handler.
		if(webView != null ) {
			if (!isExistCard) {

				if (!TextUtils.isEmpty(summary)) {

					webView.loadDataWithBaseURL(null, summary, mimeType,
							encoding, null);
				}
			} else {
				File filesDir = Environment.getExternalStorageDirectory();
				String url  = "file://" + filesDir + File.separator + "Html" + File.separator  + reportID +"_"+currentPage+".html"; 
				webView.loadUrl(url);
			}
			// Removes highlights left by a search started from find().
			webView.clearMatches();
		}
		super.onConfigurationChanged(newConfig);  
	}
	//获取来的第一页
	private void firstPage() {
        if (currentPage != 1) {
            currentPage = 1;
        }
		// Drafts and trigger results send no request and only end the refresh; web queries and
		// other reports both request page 1 of report_data with queryID and reportID.
		if(!isdraftDocument)
		{
			if(isWebQuery)
			{
				// A fixed timestamp string is the default parameter; a saved query buffer replaces
				// it, decoded as UTF-8.
				String params="0001-01-01T00:00:00+08:00";
				if(querybufferData!=null)
				{
					try {
						params= new String(querybufferData,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// Gson turns the string into a JSON string literal, adding quotes and escapes
				// before sending; the reply arrives on handler.
				HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID), String.valueOf(currentPage),UtilTool.getGsonInstance().toJson(params));
			}
			else if(!isTriggerDocument)
			{
				String params="0001-01-01T00:00:00+08:00";
				if(querybufferData!=null)
				{
					try {
						params= new String(querybufferData,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID), String.valueOf(currentPage),UtilTool.getGsonInstance().toJson(params));
			}
			else
			{
				pullRefreshWebView.onRefreshComplete();
			}
		}
		else
		{
			pullRefreshWebView.onRefreshComplete();
		}
	}
	// 获取某一页数据并显示
	private void nextPage(final  int currPage){
		// A web query with a saved buffer sends the buffer; otherwise the timestamp is sent.
		if(currPage <= mtotalPage) {
			try {
				if(!isdraftDocument && isWebQuery && querybufferData != null) {
					// For web queries the request is sent once, with the buffer.
					HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID), String.valueOf(currPage),new String(querybufferData));
				} else {
					// Unlike firstPage, the parameter is sent as a raw string without Gson, and
					// the buffer above is decoded with the platform default charset.
					HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID), String.valueOf(currPage),"0001-01-01T00:00:00+08:00");
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}else {
			UtilTool.toastShow(
					context,
					getResources()
					.getString(R.string.no_next));
			pullRefreshWebView.onRefreshComplete();
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) { 
			if(msg != null) {
				Progress_Bar.close();

				ReportHtmlResult result = (ReportHtmlResult) msg.obj;
				LogUtils.I("klog", "result "+ result);
				// The refresh indicator is stopped for both success and failure.
				pullRefreshWebView.onRefreshComplete();
					
					if (result != null && !TextUtils.isEmpty(result.getItems())) {
						try {
							// Saved under currentPage, which the pull handlers already moved to
							// the requested page.
							UtilTool.writeFileToSD3(context, "Html", result.getItems(), reportID+"_"+currentPage);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (webView != null) {
							webView.clearMatches();
							File filesDir = Environment.getExternalStorageDirectory();
							// This name must match the one passed to writeFileToSD3, with ".html"
							// appended.
							String url  = "file://" + filesDir + File.separator + "Html" + File.separator  + reportID +"_"+currentPage+".html"; 
							webView.loadUrl(url);
						}
					} else {
						UtilTool.toastShow(
								context,
								getResources().getString(
										R.string.failed_to_get_data));
						// Stepping back lets the next pull-up ask for the same page again; for
						// example, a failed fetch of page 3 returns currentPage to 2. Page 1 is
						// never lowered.
						if (currentPage > 1) {
							currentPage--;
						}
					}
			}
		}
	};
	
    public void onReturnMenu(View view) {
		//返回
    	onBackPressed();
	}
   
	/**
	 * 释放资源
	 */
	@Override
	public void onBackPressed() {
		
		// Deletes the whole Html folder, every file in it and not only this report's pages, before
		// leaving; any failure is only logged.
		try {
			String fielName="Html";
        	File file = new File(Environment.getExternalStorageDirectory() + File.separator +fielName);
            deleteFile(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onBackPressed();
	}
	

	
	/**
	 * Works depth-first: children are removed first, so the directory is empty by the time it is
	 * deleted. Returns true when the path existed and false for null or a missing path; the result
	 * of delete() is not checked.
	 */
	private boolean deleteFile(File file) {
        boolean flag = false;
        if (null == file) {
            return flag;
        }

        if (file.exists() && file.isDirectory()) {
            File[] fileLs = file.listFiles();
            for (File sonfile : fileLs) {
                deleteFile(sonfile);
            }
            flag = true;
        }
        
        if (file.exists()) {
            file.delete();
            flag = true;
        }
        
        
        return flag;
    }
	
	
    /**
     * 在指定目录中查找给定名字的Html文件
     * 	--file为外部存储下的目录名
     * @return 找到的文件名，没有则为null
     */
    private String findSDByName(String file, String htmlName) throws Exception { 
    	// Returns only the matching name, not a path. A missing folder shows a toast and returns
    	// null, and a folder with no match also returns null.
    	String htmlStr=null;

		File filesDir = Environment.getExternalStorageDirectory();
		// 存放到Html文件夹
		File files = new File(filesDir + File.separator + file);

		if(files.isDirectory()){
			String[] strs=files.list();  
	        for (int i = 0; i < strs.length; i++) {  			
	        	File openFile = new File(files + "/" + strs[i]);
	        	if(openFile.getName().equals(htmlName)) {
	        		htmlStr=openFile.getName();
	        		break;
	        	}
	        }  
		}else{
			UtilTool.toastShow(context, getResources().getString(R.string.file_directory_does_not_exist));
		}
        return htmlStr;   
    }
    
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The menu button is the only view given this listener, and it opens the search dialog.
		case R.id.right_btn_menu:
			find();
			break;
		default:
			break;
		}
	}	
	
	/**
	 *查找文本框
	 */
	private void find() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.find));
		final EditText editText = new EditText(this);
		builder.setView(editText);
		
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The OK handler pauses the main thread for one second, then highlights
						// every match of the typed text with findAll.
						try
						{
							//休眠一秒
						    Thread.sleep(1000);


						}
						catch(InterruptedException ex)
						{
								  ex.printStackTrace();

						}


						webView.findAll(editText.getText().toString());


						// Calls WebView's non-public setFindIsUp(true) through reflection and
						// stops at the first method with that name; if none exists or the call
						// throws, the matches stay highlighted and the error is only logged.
						try {
							// 通过反射调用隐藏方法 setFindIsUp
							for (Method sm : WebView.class.getDeclaredMethods()) {
								if (sm.getName().equals("setFindIsUp")) {
									sm.setAccessible(true);
									sm.invoke(webView, true);
									return;
								}
							}
						} catch (Throwable ignored) {			
							ignored.printStackTrace();
						}
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				null);
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// One finger allows pulling both ways, while two or more fingers turn pulling off so a
		// multi-finger gesture cannot start a refresh. This replaces the mode chosen in onCreate,
		// and returning false lets the view handle the touch too.
		final int pointerCount = event.getPointerCount();

		// 单指触摸
		if(pointerCount == 1){
			pullRefreshWebView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			pullRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		} 
		return false;
	}
}
