package com.selrador.mobile.frame.fragment.work.oanotice;

import android.app.Activity;
import android.content.Intent;

import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;

public class OANoticeListFragment extends OABaseHandFragment {
	/**
	 * Tab order here must match the order of meRelat and statusRelat.
	 */
	private String[] tabTexts = { "未读", "已读" };
	private static final int STYEL_UNREAD = 12;
	private static final int STYEL_READED = 2;
	private int[] meRelat = new int[] { STYEL_UNREAD,STYEL_READED};
	/**
	 * Both tabs use -1 for status.
	 */
	private int[] statusRelat = new int[] { -1 ,-1};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 300:
				// On return from request 300, tab 1 is selected and the list scrolls to its top
				// if it has items; the base class reloads it.
				baseHeadView.notifyUI(1, true);
				if(adapter.getCount() > 0){
					listView.setSelection(0);
				}
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public String[] getTabStrings() {
		return tabTexts;
	}

	@Override
	protected int[] getItemMeRelat() {
		return meRelat;
	}

	@Override
	protected int[] getItemStatusRelat() {
		return statusRelat;
	}
}
