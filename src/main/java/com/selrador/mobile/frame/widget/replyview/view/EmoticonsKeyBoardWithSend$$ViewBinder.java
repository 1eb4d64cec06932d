/*
 * Wires the reply keyboard's eight view fields to views found by id in the given source, and hooks
 * three of those views to same-named methods on the target. bind must run before the target uses
 * the fields, and unbind sets every one of them back to null so the target stops holding the
 * views.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class EmoticonsKeyBoardWithSend$$ViewBinder<T extends com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView throws an exception naming the field when the id is
   * absent, so a layout missing any of these ids stops binding at that lookup and leaves the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // 找到R文件中指定id的那个View，把target这个Target对象中的target成员的值，设置为找到的这个View
    View view;
    view = (View) finder.findRequiredView(source, R.id.reply_relative_visable_gone, "field 'reply_relative_visable_gone'");
    // 并且将target这个Target对象中的target成员的值，赋值为找到的这个View
    target.reply_relative_visable_gone = finder.castView(view, R.id.reply_relative_visable_gone,
            "field 'reply_relative_visable_gone'");

    view = (View) finder.findRequiredView(source, R.id.reply_linearlayou_visable_gone, "field 'reply_linearlayou_visable_gone'");
    target.reply_linearlayou_visable_gone = finder.castView(view, R.id.reply_linearlayou_visable_gone,
            "field 'reply_linearlayou_visable_gone'");

    view = (View) finder.findRequiredView(source, R.id.et_chat, "field 'etChat'");
    target.etChat = finder.castView(view, R.id.et_chat, "field 'etChat'");

    // btnSend is bound as a field only; unlike the three buttons below, it gets no click listener
    // here.
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");

    // 找到R文件中指定id的那个View，为找到的View设置一个点击事件监听
    view = (View) finder.findRequiredView(source, R.id.btn_hongbao, "field 'btnHongbao' and method 'btn_hongbao'");
    // 将找到的View赋值给target这个target对象中的target成员
    target.btnHongbao = finder.castView(view, R.id.btn_hongbao, "field 'btnHongbao'");
    // 为找到的View设置一个点击事件监听
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores repeat clicks until the main thread has re-enabled it,
      // so a fast double tap normally runs btn_hongbao only once.
      @Override public void doClick(View arg0) {
        // 并在合适的时候调用target中对应名字的那个方法
        target.btn_hongbao();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
    target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View arg0) {
        target.btn_emoticon();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.btn_plug, "field 'btnPlug' and method 'btn_plug'");
    target.btnPlug = finder.castView(view, R.id.btn_plug, "field 'btnPlug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View arg0) {
        target.btn_plug();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.ly_kvml, "field 'lyKvml'");
    target.lyKvml = finder.castView(view, R.id.ly_kvml, "field 'lyKvml'");
  }

  /**
   * Call only after bind; afterwards any target method that touches these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.reply_relative_visable_gone = null;
    target.reply_linearlayou_visable_gone = null;
    target.etChat = null;
    target.btnSend = null;
    target.btnHongbao = null;
    target.btnEmoticon = null;
    target.btnPlug = null;
    target.lyKvml = null;
  }
}
