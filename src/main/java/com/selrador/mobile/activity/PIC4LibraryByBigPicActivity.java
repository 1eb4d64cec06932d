/*
 * Shows one picture, from the "url" intent extra, in a PhotoView under a custom action bar.
 * ActivitySplitAnimationUtil.prepareAnimation runs before the content is set, and animate(this,
 * 1000) runs after the views are filled. Tapping linearLayout or the back view closes the screen.
 */
package com.selrador.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import uk.co.senab.photoview.PhotoView;
import com.selrador.mobile.utils.ActivitySplitAnimationUtil;
import com.selrador.mobile.utils.SetImage;

public class PIC4LibraryByBigPicActivity extends BaseActivity implements
		View.OnClickListener {
	PhotoView iv;
	String url;
	private Context mContext;
	ActionBar actionBar;
	TextView tvTitle;
	LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called before setContentView so the split animation can start over the new content.
		ActivitySplitAnimationUtil.prepareAnimation(this);
		// The window feature has to be requested before setContentView.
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
		// The title view exists only once the custom action bar layout has been set.
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.pic_big);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Assumes the intent has extras holding "url", which PIC4LibraryActivity sets. Missing
		// extras throw here.
		String url = (String) extras.get("url");
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		iv = (PhotoView) findViewById(R.id.iv);
		new SetImage(iv, url);
		
		linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Called last, once the content and image loading are in place.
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
			this.finish();
			break;
		}
	}
}
