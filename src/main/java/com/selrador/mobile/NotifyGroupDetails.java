/*
 * Shows one group notification passed in as a serialized T_OMSG and writes that record back to the
 * local database with Count set to 0.
 */
package com.selrador.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.utils.DateFormatUtil;


public class NotifyGroupDetails extends BaseActivity {
	TextView mTvContent;
	TextView mContentTitle;
	TextView mTvTime;
	TextView mTvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nofitygroup);
		initViews();
		T_OMSG t = (T_OMSG) this.getIntent().getSerializableExtra(
				"NotifyGroupDetails");
		// Without the extra nothing is shown and nothing is written.
		if (t != null) {
			mContentTitle.setText(t.getGroupName());
			// A date containing "T" is converted with DateFormatUtil as a UTC timestamp; any other
			// date is shown as stored.
			if (t.getDate().contains("T"))
				mTvTime.setText(DateFormatUtil.UTCtimeTranslateNoneMill(t
						.getDate()));
			else
				mTvTime.setText(t.getDate());
			mTvContent.setText(t.getText());
			// Count is reset before the write, so the stored record loses its unread count.
			t.Count = 0;
			DbUtils.replace(t);
		}
	}

	private void initViews() {
		mTvContent = (TextView) this.findViewById(R.id.content);
		mContentTitle = (TextView) this.findViewById(R.id.notifyTitle);
		mTvTime = (TextView) this.findViewById(R.id.notifyTime);
		// The shared header's confirm button is hidden because this screen only displays.
		findViewById(R.id.bt_confirm).setVisibility(View.GONE);
		mTvTitle= (TextView) this.findViewById(R.id.head_title);
		mTvTitle.setText("企商宝团队");
	}

	public void onReturn(View v) {
		this.finish();
	}
}
