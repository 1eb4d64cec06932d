/*
 * Copies view references from an inflated chat row into the seven fields of the adapter's
 * ViewHolder, and clears them again. bind runs once per holder, reached through ButterKnife.bind
 * in the holder's constructor, and unbind undoes it. Each field is paired with the layout id of
 * the same name: the left and right sides each get a container, an avatar and a message slot,
 * while the single sender label is shared.
 */
package com.selrador.mobile.zoo.spdmessage.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;

public class MessageServceCodeMiantainAdapter$ViewHolder$$ViewBinder<T extends MessageServceCodeMiantainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView looks the id up in source and fails, naming the field from the
        // description string, if the row layout lacks it. castView then checks the view's type
        // before assignment, so an id placed on a widget of another class also fails here rather
        // than at first use.
        view = (View) finder.findRequiredView(source, R.id.leftPanel, "field 'leftPanel'");
        target.leftPanel = (RelativeLayout) finder.castView(view, R.id.leftPanel, "field 'leftPanel'");
        view = (View) finder.findRequiredView(source, R.id.leftAvatar, "field 'leftAvatar'");
        target.leftAvatar = (CircleImageView) finder.castView(view, R.id.leftAvatar, "field 'leftAvatar'");
        view = (View) finder.findRequiredView(source, R.id.sender, "field 'sender'");
        target.sender = (TextView) finder.castView(view, R.id.sender, "field 'sender'");
        view = (View) finder.findRequiredView(source, R.id.leftMessage, "field 'leftMessage'");
        target.leftMessage = (RelativeLayout) finder.castView(view, R.id.leftMessage, "field 'leftMessage'");
        view = (View) finder.findRequiredView(source, R.id.rightPanel, "field 'rightPanel'");
        target.rightPanel = (RelativeLayout) finder.castView(view, R.id.rightPanel, "field 'rightPanel'");
        view = (View) finder.findRequiredView(source, R.id.rightAvatar, "field 'rightAvatar'");
        target.rightAvatar = (CircleImageView) finder.castView(view, R.id.rightAvatar, "field 'rightAvatar'");
        view = (View) finder.findRequiredView(source, R.id.rightMessage, "field 'rightMessage'");
        target.rightMessage = (RelativeLayout) finder.castView(view, R.id.rightMessage, "field 'rightMessage'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the row's views be collected while the holder object lives
        // on; any field read after this returns null.
        target.leftPanel = null;
        target.leftAvatar = null;
        target.sender = null;
        target.leftMessage = null;
        target.rightPanel = null;
        target.rightAvatar = null;
        target.rightMessage = null;
    }
}
