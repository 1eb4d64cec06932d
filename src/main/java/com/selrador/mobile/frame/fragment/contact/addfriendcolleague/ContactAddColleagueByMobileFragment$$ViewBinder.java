/*
 * Binds the fragment's layout views to its annotated fields and sends taps on the import row to
 * the fragment's import action. ButterKnife's Finder looks up each id in the source. bind must run
 * before the fragment reads any of these fields, and unbind clears them so the fragment holds no
 * views afterward.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactAddColleagueByMobileFragment$$ViewBinder<T extends ContactAddColleagueByMobileFragment>
  implements ButterKnife.ViewBinder<T>
{

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that error.
    View view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_title, "field 'titleView'");
    target.titleView = ((CommonTitleView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_title, "field 'titleView'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_listview, "field 'listView'");
    target.listView = ((ListView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_listview, "field 'listView'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_sidebar, "field 'sideBar'");
    target.sideBar = ((SideBar)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_sidebar, "field 'sideBar'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_tv_letter, "field 'tvLetter'");
    target.tvLetter = ((TextView)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_tv_letter, "field 'tvLetter'"));
    view = (View)finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_mobile_import, "field 'llImport' and method 'clickImport'");
    target.llImport = ((LinearLayout)finder.castView(view, R.id.fragment_contact_add_colleague_by_mobile_import, "field 'llImport'"));
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts one import
    // request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.clickImport();
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    // Clearing each reference lets the released view tree be collected while the fragment instance
    // lives on.
    target.titleView = null;
    target.listView = null;
    target.sideBar = null;
    target.tvLetter = null;
    target.llImport = null;
  }
}
