/*
 * Fills one list row's holder with the nine views of a contact row: the group header and its top
 * divider, the checkbox, the editable name with its edit/save toggle, and the mobile, department
 * and role rows. The holder's constructor calls bind on a newly inflated row. The adapter then
 * keeps the holder as the row view's tag, so a recycled row keeps these references. No click
 * handlers are set here, because the adapter attaches its listeners each time a row is shown.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactAddColleagueByMobileFragment$ContactAddColleagueByMobileAdapter$HolderView$$ViewBinder<T extends ContactAddColleagueByMobileFragment.ContactAddColleagueByMobileAdapter.HolderView>
  implements ButterKnife.ViewBinder<T>
{

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Every lookup is required, so a row layout missing any of these ids fails when the row is
    // bound. Without that check, a null field would be left behind and crash later in setView.
    View view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_ll, "field 'llItem'");
    target.llItem = ((LinearLayout)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_ll, "field 'llItem'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_tv_group, "field 'tvGroup'");
    target.tvGroup = ((TextView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_tv_group, "field 'tvGroup'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_check, "field 'checkBox'");
    target.checkBox = ((CheckBox)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_check, "field 'checkBox'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_edit_name, "field 'edtName'");
    target.edtName = ((EditText)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_edit_name, "field 'edtName'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_tv_change, "field 'tvChangeName'");
    target.tvChangeName = ((TextView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_tv_change, "field 'tvChangeName'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_mobile, "field 'itemViewMobile'");
    // The mobile, department and role rows share the app's CommonItemView type. The field
    // 'itemViewPosition' is the one the adapter uses for role selection.
    target.itemViewMobile = ((CommonItemView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_mobile, "field 'itemViewMobile'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_dept, "field 'itemViewDept'");
    target.itemViewDept = ((CommonItemView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_dept, "field 'itemViewDept'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_position, "field 'itemViewPosition'");
    target.itemViewPosition = ((CommonItemView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_position, "field 'itemViewPosition'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_item_top_line, "field 'imgTopLine'");
    target.imgTopLine = ((ImageView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_item_top_line, "field 'imgTopLine'"));
  }

  @Override
  public void unbind(T target)
  {
    // Drops every view reference the holder keeps, so a holder that outlives its row does not pin
    // the view tree.
    target.llItem = null;
    target.tvGroup = null;
    target.checkBox = null;
    target.edtName = null;
    target.tvChangeName = null;
    target.itemViewMobile = null;
    target.itemViewDept = null;
    target.itemViewPosition = null;
    target.imgTopLine = null;
  }
}
