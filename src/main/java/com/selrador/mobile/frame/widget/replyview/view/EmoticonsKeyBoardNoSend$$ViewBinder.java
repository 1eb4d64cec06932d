/*
 * Connects the views of the reply keyboard layout to the fields of an EmoticonsKeyBoardNoSend and
 * sends five button clicks to its handler methods. bind finds each view by id in source, casts it
 * to the field's type and stores it on target. unbind clears the same nine fields. bind has to run
 * before the target reads any of these fields, which is why the target's constructor calls
 * ButterKnife.bind before its own setup.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * The type bound T lets one binder serve EmoticonsKeyBoardNoSend and any subclass, while the
 * fields stay reachable from this package.
 */
public class EmoticonsKeyBoardNoSend$$ViewBinder<T extends EmoticonsKeyBoardNoSend> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each click listener below goes on the view that
        // the lookup just before it found.
        View view;
        // The quoted text only names the field in the error that findRequiredView or castView
        // raises when the id is missing from the layout or the view has a different type.
        view = (View) finder.findRequiredView(source, R.id.reply_relative_visable_gone, "field 'reply_relative_visable_gone'");
        target.reply_relative_visable_gone = (RelativeLayout) finder.castView(view, R.id.reply_relative_visable_gone, "field 'reply_relative_visable_gone'");
        view = (View) finder.findRequiredView(source, R.id.et_chat, "field 'etChat'");
        target.etChat = (EmoticonsEditText) finder.castView(view, R.id.et_chat, "field 'etChat'");
        view = (View) finder.findRequiredView(source, R.id.reply_linearlayou_visable_gone, "field 'reply_linearlayou_visable_gone'");
        target.reply_linearlayou_visable_gone = (LinearLayout) finder.castView(view, R.id.reply_linearlayou_visable_gone, "field 'reply_linearlayou_visable_gone'");
        // The description names both the field and the method because this view feeds a field and
        // also a click handler.
        view = (View) finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
        target.btnEmoticon = (ImageView) finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'");
        // Clicks come in through doClick of ButterKnife's debouncing listener instead of onClick,
        // and target is final so the anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_emoticon();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'btn_record'");
        target.btnRecord = (ImageView) finder.castView(view, R.id.btn_record, "field 'btnRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_record();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'btn_voice'");
        target.btnVoice = (ImageView) finder.castView(view, R.id.btn_voice, "field 'btnVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_voice();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_at, "field 'btnAt' and method 'btn_at'");
        target.btnAt = (ImageView) finder.castView(view, R.id.btn_at, "field 'btnAt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_at();
            }
        });
        // The btn_plus view is routed to the handler named btn_plug, not to a method matching the
        // id.
        view = (View) finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'btn_plug'");
        target.btnPlus = (ImageView) finder.castView(view, R.id.btn_plus, "field 'btnPlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_plug();
            }
        });
        // lyKvml is bound last, but the target's constructor only uses it after bind returns, so
        // this position among the lookups does not matter.
        view = (View) finder.findRequiredView(source, R.id.ly_kvml, "field 'lyKvml'");
        target.lyKvml = (FuncLayout) finder.castView(view, R.id.ly_kvml, "field 'lyKvml'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views, but the click listeners
        // set in bind stay attached to those views.
        target.reply_relative_visable_gone = null;
        target.etChat = null;
        target.reply_linearlayou_visable_gone = null;
        target.btnEmoticon = null;
        target.btnRecord = null;
        target.btnVoice = null;
        target.btnAt = null;
        target.btnPlus = null;
        target.lyKvml = null;
    }
}
