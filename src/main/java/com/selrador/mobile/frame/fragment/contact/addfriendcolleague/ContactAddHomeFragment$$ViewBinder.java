/*
 * Binds the six views of the add-friend-and-colleague page onto the fragment's fields and clears
 * them again. bind looks each view up by its layout id in source and casts it to the field's type.
 * unbind sets the same six fields back to null, so the fragment holds no views after release.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactAddHomeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddHomeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required: a missing id fails here with a message naming the field, instead of
   * leaving a null field for later code.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_add_user_home_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_contact_add_user_home_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_user_home_add_friend_input, "field 'addFiendInput'");
    target.addFiendInput = finder.castView(view, R.id.fragment_contact_add_user_home_add_friend_input, "field 'addFiendInput'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_user_home_add_friend_mobile, "field 'addFiendMobile'");
    target.addFiendMobile = finder.castView(view, R.id.fragment_contact_add_user_home_add_friend_mobile, "field 'addFiendMobile'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_user_home_add_colleague_caption, "field 'addColleagueCaption'");
    target.addColleagueCaption = finder.castView(view, R.id.fragment_contact_add_user_home_add_colleague_caption, "field 'addColleagueCaption'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_user_home_add_colleague_mobile, "field 'addColleagueMobile'");
    target.addColleagueMobile = finder.castView(view, R.id.fragment_contact_add_user_home_add_colleague_mobile, "field 'addColleagueMobile'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_user_home_add_colleague_input, "field 'addColleagueInput'");
    target.addColleagueInput = finder.castView(view, R.id.fragment_contact_add_user_home_add_colleague_input, "field 'addColleagueInput'");
  }

  /**
   * Clears exactly the fields that bind set, so a field added to bind must be cleared here too.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.addFiendInput = null;
    target.addFiendMobile = null;
    target.addColleagueCaption = null;
    target.addColleagueMobile = null;
    target.addColleagueInput = null;
  }
}
