/*
 * Hosts one TargetRankFragment in fragmentContainer. Its index comes from the stored
 * goalpkfragment_filter_rank_type setting, 0 when unset, and it receives the launching intent's
 * extras.
 */
package com.selrador.mobile.activity.target;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.fragment.target.TargetRankFragment;
import com.selrador.mobile.data.IniFile;

public class TargetRankingActivity extends BaseActivity {
	private TargetRankingActivity ac;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ac = this;
		setContentView(R.layout.activity_fragment_container);
		replace(IniFile.getInt("goalpkfragment_filter_rank_type", 0));

	}

	/**
	 * Builds the fragment for the given index and swaps it into the container.
	 */
	public void replace(int activityIndex) {
		replaceFrameLayout(TargetRankFragment.getInstance(ac, mContext, activityIndex, getIntent().getExtras()));
	}

	private void replaceFrameLayout(Fragment fragment) {
		if (fragment != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.fragmentContainer, fragment);
			// Committing while state may already be saved avoids the exception a plain commit
			// raises, at the cost of possibly losing this change.
			ft.commitAllowingStateLoss();
		}
	}

}
