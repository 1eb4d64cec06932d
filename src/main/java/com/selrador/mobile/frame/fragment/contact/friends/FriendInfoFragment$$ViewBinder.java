/*
 * Puts the fragment's layout views into its fields and attaches its click handlers, then clears
 * those fields again. bind looks up each view by resource id through the finder, casts it to the
 * field's declared type and stores it on the target. For seven ids it also adds a debouncing click
 * listener that calls a method on the target. unbind sets the same 25 view fields back to null, so
 * the fragment keeps no references once its view is gone. bind must run before any fragment code
 * reads these fields.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * The type parameter lets one binder serve FriendInfoFragment and any subclass, and gives
 * package-level access to the fragment's non-private fields.
 */
public class FriendInfoFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the fields in layout order. Each lookup is required, so a layout without one of these
     * ids makes binding fail with an error message built from the description string. A later view
     * is never reached in that case.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. Each listener is set right after its cast, so it
        // lands on the view that was just stored, before the variable is overwritten.
        View view;
        // The description names both the field and the click method, so a failure message points
        // at everything that depends on this id.
        view = finder.findRequiredView(source, R.id.frag_friend_info_left, "field 'leftView' and method 'clickLeft'");

        // castView checks that the found view matches the field's declared type, here
        // LinearLayout, and reports a mismatch with the field named in the description.
        target.leftView = finder.castView(view, R.id.frag_friend_info_left, "field 'leftView'");
        // The debouncing listener swallows a click that arrives while an earlier debounced click
        // is still being handled. A fast double tap therefore calls clickLeft once instead of
        // finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is captured as a final parameter. The listener keeps calling this
                // fragment's method after unbind, because unbind clears fields but removes no
                // listeners.
                target.clickLeft();
            }
        });
        view = finder.findRequiredView(source, R.id.frag_friend_info_left_img, "field 'leftImgView'");

        target.leftImgView = finder.castView(view, R.id.frag_friend_info_left_img, "field 'leftImgView'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_right, "field 'rightView' and method 'clickRight'");

        target.rightView = finder.castView(view, R.id.frag_friend_info_right, "field 'rightView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
        view = finder.findRequiredView(source, R.id.frag_friend_info_nick_name, "field 'nickNameItem'");

        target.nickNameItem = finder.castView(view, R.id.frag_friend_info_nick_name, "field 'nickNameItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_telephone, "field 'telephoneItem'");

        target.telephoneItem = finder.castView(view, R.id.frag_friend_info_telephone, "field 'telephoneItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_tel, "field 'telItem'");

        target.telItem = finder.castView(view, R.id.frag_friend_info_tel, "field 'telItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_mail, "field 'mailItem'");

        target.mailItem = finder.castView(view, R.id.frag_friend_info_mail, "field 'mailItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_qq, "field 'qqItem'");

        target.qqItem = finder.castView(view, R.id.frag_friend_info_qq, "field 'qqItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_description, "field 'descriptionItem'");

        target.descriptionItem = finder.castView(view, R.id.frag_friend_info_description, "field 'descriptionItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_group, "field 'groupItem'");

        target.groupItem = finder.castView(view, R.id.frag_friend_info_group, "field 'groupItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_scrollview, "field 'scrollview'");

        target.scrollview = finder.castView(view, R.id.frag_friend_info_scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_avatar_layout, "field 'avatarLayout'");

        target.avatarLayout = finder.castView(view, R.id.frag_friend_info_avatar_layout, "field 'avatarLayout'");
        // The avatar is both stored and clickable. A tap calls userIconGo, which opens the info
        // page only for some contact types.
        view = finder.findRequiredView(source, R.id.frag_friend_info_avatar, "field 'avatarView' and method 'userIconGo'");

        target.avatarView = finder.castView(view, R.id.frag_friend_info_avatar, "field 'avatarView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userIconGo();
            }
        });
        view = finder.findRequiredView(source, R.id.frag_friend_info_name, "field 'nameView'");

        target.nameView = finder.castView(view, R.id.frag_friend_info_name, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_tabLayout, "field 'tabLayout'");

        target.tabLayout = finder.castView(view, R.id.frag_friend_info_tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_companyInfo, "field 'companyInfoView'");

        target.companyInfoView = finder.castView(view, R.id.frag_friend_info_companyInfo, "field 'companyInfoView'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_bottom_normal, "field 'bottomNormalLayout'");

        target.bottomNormalLayout = finder.castView(view, R.id.frag_friend_info_bottom_normal, "field 'bottomNormalLayout'");
        // This click opens a chat with the contact whose id is held in the fragment.
        view = finder.findRequiredView(source, R.id.frag_friend_info_right_send_message, "field 'sendMessageLayout' and method 'sendMessage'");

        target.sendMessageLayout = finder.castView(view, R.id.frag_friend_info_right_send_message, "field 'sendMessageLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        view = finder.findRequiredView(source, R.id.frag_friend_info_friend_type, "field 'friendType'");

        target.friendType = finder.castView(view, R.id.frag_friend_info_friend_type, "field 'friendType'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_friend_follow_type, "field 'followType'");

        target.followType = finder.castView(view, R.id.frag_friend_info_friend_follow_type, "field 'followType'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_setgroup, "field 'setGroupItem'");

        target.setGroupItem = finder.castView(view, R.id.frag_friend_info_setgroup, "field 'setGroupItem'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_resource, "field 'resourceItem'");

        target.resourceItem = finder.castView(view, R.id.frag_friend_info_resource, "field 'resourceItem'");
        // Tapping the add-friend button sends the request built from the two check items found
        // further down this method.
        view = finder.findRequiredView(source, R.id.frag_friend_info_add_friend, "field 'addFriendView' and method 'addfriend'");

        target.addFriendView = finder.castView(view, R.id.frag_friend_info_add_friend, "field 'addFriendView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addfriend();
            }
        });
        view = finder.findRequiredView(source, R.id.frag_friend_info_bottom_special, "field 'bottomSpecialLayout'");

        target.bottomSpecialLayout = finder.castView(view, R.id.frag_friend_info_bottom_special, "field 'bottomSpecialLayout'");
        view = finder.findRequiredView(source, R.id.frag_friend_info_follow, "field 'followLayout' and method 'addfollow'");

        target.followLayout = finder.castView(view, R.id.frag_friend_info_follow, "field 'followLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addfollow();
            }
        });
        // This id is looked up only for its click. No field holds it, so unbind has nothing to
        // clear for it. The lookup still fails if the layout lacks the view.
        view = finder.findRequiredView(source, R.id.frag_friend_info_left_callphoto, "method 'callphoto'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callphoto();
            }
        });
    }

    /**
     * Drops the fragment's references to its views so they can be collected once the view
     * hierarchy is destroyed. Fields are cleared in the same order bind set them. Listeners stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {

        target.leftView = null;

        target.leftImgView = null;

        target.rightView = null;

        target.nickNameItem = null;

        target.telephoneItem = null;

        target.telItem = null;

        target.mailItem = null;

        target.qqItem = null;

        target.descriptionItem = null;

        target.groupItem = null;

        target.scrollview = null;

        target.avatarLayout = null;

        target.avatarView = null;

        target.nameView = null;

        target.tabLayout = null;

        target.companyInfoView = null;

        target.bottomNormalLayout = null;

        target.sendMessageLayout = null;

        target.friendType = null;

        target.followType = null;

        target.setGroupItem = null;

        target.resourceItem = null;

        target.addFriendView = null;

        target.bottomSpecialLayout = null;

        // followLayout is the last of the 25 fields that bind assigns. The call-button lookup
        // assigns no field and so has no matching line here.
        target.followLayout = null;

    }
}
