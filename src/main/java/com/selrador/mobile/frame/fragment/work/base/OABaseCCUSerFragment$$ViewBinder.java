/*
 * Binds the title view and list view of OABaseCCUSerFragment by resource ID, and clears both
 * fields on unbind. findRequiredView fails when either ID is missing from the inflated layout.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OABaseCCUSerFragment$$ViewBinder<T extends OABaseCCUSerFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.frg_work_oa_praise_title, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.frg_work_oa_praise_title, "field 'titleView'");
		view = finder.findRequiredView(source, R.id.frg_work_oa_praise_listview, "field 'praiseList'");
		target.praiseList = finder.castView(view, R.id.frg_work_oa_praise_listview, "field 'praiseList'");
	}
	
	@Override
	public void unbind(T target) {
		// After unbind, the fragment's view fields must not be used until the next bind.
		target.titleView = null;
		target.praiseList = null;
	}
}
