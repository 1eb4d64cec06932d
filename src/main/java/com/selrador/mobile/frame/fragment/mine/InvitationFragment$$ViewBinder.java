/*
 * Binds InvitationFragment's title bar, QR-code image and four share items to its fields, and
 * releases them. bind looks each id up under source and casts it, so the layout must provide all
 * six ids with these view types; unbind nulls the same six fields.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class InvitationFragment$$ViewBinder<T extends InvitationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_invitation_title, "field 'tvTitle'");
    // tvTitle receives a CommonTitleView, not a TextView, matching the field's declared type.
    target.tvTitle = (CommonTitleView) finder.castView(view, R.id.fragment_invitation_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_invitation_iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = (ImageView) finder.castView(view, R.id.fragment_invitation_iv_qr_code, "field 'ivQrCode'");
    // The four share entries are all cast to CommonItemView, the type InvitationFragment registers
    // its shared click listener on.
    view = finder.findRequiredView(source, R.id.fragment_invitation_wechat, "field 'wechat'");
    target.wechat = (CommonItemView) finder.castView(view, R.id.fragment_invitation_wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.fragment_invitation_message, "field 'message'");
    target.message = (CommonItemView) finder.castView(view, R.id.fragment_invitation_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.fragment_invitation_mailbox, "field 'mailbox'");
    target.mailbox = (CommonItemView) finder.castView(view, R.id.fragment_invitation_mailbox, "field 'mailbox'");
    view = finder.findRequiredView(source, R.id.fragment_invitation_link, "field 'link'");
    target.link = (CommonItemView) finder.castView(view, R.id.fragment_invitation_link, "field 'link'");
  }

  /**
   * Clears every field set in bind, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivQrCode = null;
    target.wechat = null;
    target.message = null;
    target.mailbox = null;
    target.link = null;
  }
}
