/*
 * Shows one picture full-size in a zoomable PhotoView, loaded from the "url" extra sent by
 * PIC4LibraryActivity. A split animation is prepared before the layout is set and run once the
 * image request has started. Tapping linearLayout, or a view with id iv_back, closes the screen.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.senab.photoview.PhotoView;
import com.selrador.mobile.utils.ActivitySplitAnimationUtil;
import com.selrador.mobile.utils.SetImage;

public class PIC4LibraryActivityByBigPic extends BaseActivity implements OnClickListener{
	PhotoView iv;
	String url;
	LinearLayout linearLayout;
	TextView tvTitle;
	ActionBar actionBar;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This pairs with ActivitySplitAnimationUtil.startActivity in the caller and is done
		// before setContentView.
		ActivitySplitAnimationUtil.prepareAnimation(this);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getActionBar().setBackgroundDrawable(new ColorDrawable(android.R.color.white));
		setContentView(R.layout.activity_bigpic);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		mContext = this;
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_picpre_blue);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.pic_big);
		
		// The intent must carry extras with a "url" string. Without extras, getExtras returns null
		// and this line throws.
		String url = (String)getIntent().getExtras().get("url");
		
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		iv = (PhotoView) findViewById(R.id.iv);
		new SetImage(iv,url);
		linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The animation starts only after the layout and image request are set up.
		ActivitySplitAnimationUtil.animate(this,1000);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
}
