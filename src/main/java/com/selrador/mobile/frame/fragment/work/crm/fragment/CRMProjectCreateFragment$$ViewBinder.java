/*
 * Generated binding code that looks up the project-create fragment's eleven views by resource ID
 * and stores them in its package-visible fields, then clears those fields again. bind runs the
 * parent binder first so the shared base-form views are set before these are added, and unbind
 * likewise lets the parent clear its own fields first. The quoted field names are passed so the
 * library can name the field in its error if a lookup or cast fails.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

/**
 * The type bound T lets this binder serve the fragment or a subclass, and extending the base
 * binder chains both sets of bindings into one call.
 */
public class CRMProjectCreateFragment$$ViewBinder<T extends CRMProjectCreateFragment> extends CRMBaseCreateFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent's bindings must run first so base views such as the title and remark rows are
    // available alongside the ones bound here.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the ID is missing, and castView then
    // casts to the field's declared type; the IDs are the base layout's numbered slots, here
    // reused for project code, name, principal, members and client.
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_1, "field 'tvProjectCode'");
    target.tvProjectCode = finder.castView(view, R.id.fragment_crm_create_base_tv_title_1, "field 'tvProjectCode'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_1, "field 'editProjectCode'");
    target.editProjectCode = finder.castView(view, R.id.fragment_crm_create_base_edit_1, "field 'editProjectCode'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_2, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.fragment_crm_create_base_tv_title_2, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_2, "field 'editProjectName'");
    target.editProjectName = finder.castView(view, R.id.fragment_crm_create_base_edit_2, "field 'editProjectName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_1, "field 'tvPrincipal'");
    target.tvPrincipal = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_1, "field 'tvPrincipal'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_1, "field 'itemViewPrincipal'");
    target.itemViewPrincipal = finder.castView(view, R.id.fragment_crm_create_base_itemview_1, "field 'itemViewPrincipal'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_2, "field 'tvMember'");
    target.tvMember = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_2, "field 'tvMember'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_2, "field 'itemViewMember'");
    target.itemViewMember = finder.castView(view, R.id.fragment_crm_create_base_itemview_2, "field 'itemViewMember'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_3, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_3, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_3, "field 'itemViewClient'");
    target.itemViewClient = finder.castView(view, R.id.fragment_crm_create_base_itemview_3, "field 'itemViewClient'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_toggle, "field 'itemViewPublic'");
    // The base layout's toggle row becomes the public switch the fragment reads and writes.
    target.itemViewPublic = finder.castView(view, R.id.fragment_crm_create_base_itemview_toggle, "field 'itemViewPublic'");
  }

  @Override public void unbind(T target) {
    // The parent clears its fields first; nulling these drops the fragment's references to the
    // views.
    super.unbind(target);

    target.tvProjectCode = null;
    target.editProjectCode = null;
    target.tvProjectName = null;
    target.editProjectName = null;
    target.tvPrincipal = null;
    target.itemViewPrincipal = null;
    target.tvMember = null;
    target.itemViewMember = null;
    target.tvClient = null;
    target.itemViewClient = null;
    target.itemViewPublic = null;
  }
}
