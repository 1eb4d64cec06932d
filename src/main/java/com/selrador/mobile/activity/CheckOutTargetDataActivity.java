/*
 * Shows a plan page in a WebView and decides which URL to load when the screen is created. A URL
 * restored from saved state wins; otherwise the help flag selects the fixed help page; otherwise
 * the plan ID is packed into JSON together with the session key, company code, and the server host
 * and port. That JSON is AES-encoded, made URL-friendly and appended as the Param query value. The
 * chosen URL is kept in baseUrl so that onSaveInstanceState can store it and a recreated screen
 * reloads the same page. The handler can also render a ready HTML string directly.
 */
package com.selrador.mobile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;

import org.json.JSONObject;

/**
 * 查看方案数据
 */
public class CheckOutTargetDataActivity extends BaseActivity {

	private WebView wv_mailcontent;

    private WebSettings webSettings;
	String baseUrl;
	boolean isHelp;
	/**
	 * Message 1 carries an HTML string in obj and is rendered without a base URL; empty strings
	 * are ignored and other codes are consumed without effect.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String result = (String) msg.obj;
				if (!TextUtils.isEmpty(result)) {
					wv_mailcontent.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
				}
				break;
			}
			return true;
		}
	});

    String id;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_approve_data);
		wv_mailcontent = (WebView) findViewById(R.id.wv_mailcontent);
		wv_mailcontent.getSettings().setJavaScriptEnabled(true);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		String title = getIntent().getStringExtra("title");
        isHelp = getIntent().getBooleanExtra("help", false);
		// A URL saved before recreation takes priority over the intent extras in the branch below.
		if (savedInstanceState != null) {
			baseUrl = savedInstanceState.getString("baseUrl");
		}
        webSettings = wv_mailcontent.getSettings();
        // init() sets this 25% scale again, so both calls must agree if it changes.
        wv_mailcontent.setInitialScale(25);//初始缩放为25%

        webSettings.setBuiltInZoomControls(true);

        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setUseWideViewPort(true); //调整到适合webview大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放

        wv_mailcontent.requestFocus();
        wv_mailcontent.getSettings().setLoadWithOverviewMode(true);
        wv_mailcontent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


		if (TextUtils.isEmpty(title)) {
			tv_title.setText("查看方案");
		}else {
			tv_title.setText(title);
		}
        id = getIntent().getStringExtra("ID");
		// init() runs after the settings above, so its tablet or phone choices override them.
		init();

		if (baseUrl != null) {
			wv_mailcontent.loadUrl(baseUrl);
		} else if (!isHelp) {
            if (!TextUtils.isEmpty(id)) {
                String url = "http://cloud.plan-service.example/Account/PlanView?Param=";
                JSONObject parObject = new JSONObject();

                try {
					parObject.put("ID", id);
					parObject.put("SessionKey", Configuration.getConfig().sessionKey);
					parObject.put("SecretCode", Company.getInstance().SecretCode);
					String address = Configuration.getConfig().serverAddress;
					parObject.put("Http", address.substring(7, address.lastIndexOf(":")));
					parObject.put("Port", address.substring(address.lastIndexOf(":") + 1, address.length()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				String aesString = AESUtils.encode(parObject.toString(), AESUtils.Key,
						AESUtils.IV);
				// 替换URL中不安全的Base64字符
				if (aesString != null) {
					// "/" becomes "_a", "+" becomes "_b" and "=" becomes "_c", so "ab+/=" turns
					// into "ab_b_a_c"; no replacement text contains a later pattern, so the order
					// is harmless.
					aesString = aesString.replaceAll("/", "_a").replaceAll("\\+",
							"_b").replaceAll("=", "_c");
				}
				url += aesString;
				baseUrl = url;
				wv_mailcontent.loadUrl(url);
			} else {
				// With no ID, nothing is loaded and baseUrl stays null.
				UtilTool.toastShow(this, "ID不正确");
			}

		} else {
			baseUrl = "http://cloud.plan-service.example/Account/PlanHelp";
			wv_mailcontent.loadUrl(baseUrl);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		// Only the URL survives recreation; onCreate reads it back under the same key.
		outState.putString("baseUrl", baseUrl);
		super.onSaveInstanceState(outState, outPersistentState);
	}

	private void init() {
        wv_mailcontent.setInitialScale(25);
        wv_mailcontent.setVisibility(View.VISIBLE);
        wv_mailcontent.getSettings().setBuiltInZoomControls(true);//设置是否支持缩放
        WebSettings webSettings = wv_mailcontent.getSettings();
        boolean isTablet = UtilTool.isTablet(this);
        // On tablets the default zoom follows screen density: 120 dpi gives CLOSE, 160 gives
        // MEDIUM, and 240 or 320 give FAR. Any other density keeps the WebView default.
        if(isTablet){
            int mDensity=0;
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mDensity = metrics.densityDpi;

            if (mDensity == 120) {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            } else if (mDensity == 160) {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if(mDensity == 240) {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            }else if (mDensity==320){
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            }



        }else{
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

        }
        wv_mailcontent.setWebChromeClient(new WebChromeClient());

	}

	public void back(View view) {
		finish();
	}
}
