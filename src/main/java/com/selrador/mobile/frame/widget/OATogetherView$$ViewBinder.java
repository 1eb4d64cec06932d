/*
 * Connects OATogetherView's view fields to the children of its inflated layout, and later clears
 * them. bind handles one field at a time: it looks up the child by id, requires that child to
 * exist, and casts it to the field's declared type. unbind sets the same 21 fields back to null.
 * OATogetherView calls ButterKnife.bind in its init, and that call drives bind here, so the layout
 * must already be inflated by then.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * The type bound limits this binder to OATogetherView and its subclasses. It writes their
 * package-visible fields directly, which works because it sits in the same package.
 */
public class OATogetherView$$ViewBinder<T extends OATogetherView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fills one field. findRequiredView fails with the quoted field description
   * when the id is missing from source. castView converts the found view to the field's type, so a
   * layout child of the wrong class also fails here rather than at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast result is kept on the target.
    View view;
    // Lookups run in this order, so if an id is missing, bind stops there and every later field
    // stays unassigned.
    view = finder.findRequiredView(source, R.id.view_approve_layout_one, "field 'layoutOne'");
    target.layoutOne = finder.castView(view, R.id.view_approve_layout_one, "field 'layoutOne'");
    view = finder.findRequiredView(source, R.id.view_approve_layout_two, "field 'layoutTwo'");
    target.layoutTwo = finder.castView(view, R.id.view_approve_layout_two, "field 'layoutTwo'");
    view = finder.findRequiredView(source, R.id.view_approve_layout_three, "field 'layoutThree'");
    target.layoutThree = finder.castView(view, R.id.view_approve_layout_three, "field 'layoutThree'");
    view = finder.findRequiredView(source, R.id.view_approve_layout_four, "field 'layoutFour'");
    target.layoutFour = finder.castView(view, R.id.view_approve_layout_four, "field 'layoutFour'");
    view = finder.findRequiredView(source, R.id.view_approve_layout_five, "field 'layoutFive'");
    target.layoutFive = finder.castView(view, R.id.view_approve_layout_five, "field 'layoutFive'");
    view = finder.findRequiredView(source, R.id.view_approve_excutor_hint, "field 'excutorHintTv'");
    target.excutorHintTv = finder.castView(view, R.id.view_approve_excutor_hint, "field 'excutorHintTv'");
    view = finder.findRequiredView(source, R.id.view_approve_excutor_name, "field 'excutorNameTv'");
    target.excutorNameTv = finder.castView(view, R.id.view_approve_excutor_name, "field 'excutorNameTv'");
    view = finder.findRequiredView(source, R.id.view_approve_emergent, "field 'emergentTv'");
    target.emergentTv = finder.castView(view, R.id.view_approve_emergent, "field 'emergentTv'");
    view = finder.findRequiredView(source, R.id.view_approve_importanc, "field 'importancTv'");
    target.importancTv = finder.castView(view, R.id.view_approve_importanc, "field 'importancTv'");
    view = finder.findRequiredView(source, R.id.view_approve_follow_hint, "field 'followHintTv'");
    target.followHintTv = finder.castView(view, R.id.view_approve_follow_hint, "field 'followHintTv'");
    view = finder.findRequiredView(source, R.id.view_approve_follow_name, "field 'followNameTv'");
    target.followNameTv = finder.castView(view, R.id.view_approve_follow_name, "field 'followNameTv'");
    view = finder.findRequiredView(source, R.id.view_approve_finish_time, "field 'finishNameTv'");
    target.finishNameTv = finder.castView(view, R.id.view_approve_finish_time, "field 'finishNameTv'");
    view = finder.findRequiredView(source, R.id.view_approve_remind_time, "field 'remindTimeTv'");
    target.remindTimeTv = finder.castView(view, R.id.view_approve_remind_time, "field 'remindTimeTv'");
    view = finder.findRequiredView(source, R.id.view_approve_remind_time_arrow, "field 'remindArrowImg'");
    target.remindArrowImg = finder.castView(view, R.id.view_approve_remind_time_arrow, "field 'remindArrowImg'");
    view = finder.findRequiredView(source, R.id.view_approve_honor_score, "field 'honorScoreTv'");
    target.honorScoreTv = finder.castView(view, R.id.view_approve_honor_score, "field 'honorScoreTv'");
    view = finder.findRequiredView(source, R.id.view_approve_honor_score_txt, "field 'honorScoreName'");
    target.honorScoreName = finder.castView(view, R.id.view_approve_honor_score_txt, "field 'honorScoreName'");
    // Ids and field names do not always match. realScoreImg takes the view with id
    // view_approve_real_scoretv, and finishNameTv takes view_approve_finish_time.
    view = finder.findRequiredView(source, R.id.view_approve_real_scoretv, "field 'realScoreImg'");
    target.realScoreImg = finder.castView(view, R.id.view_approve_real_scoretv, "field 'realScoreImg'");
    view = finder.findRequiredView(source, R.id.view_approve_real_score, "field 'realScoreTv'");
    target.realScoreTv = finder.castView(view, R.id.view_approve_real_score, "field 'realScoreTv'");
    view = finder.findRequiredView(source, R.id.view_approve_design_layout, "field 'layoutDesign'");
    target.layoutDesign = finder.castView(view, R.id.view_approve_design_layout, "field 'layoutDesign'");
    view = finder.findRequiredView(source, R.id.view_approve_design_icon, "field 'imgDesign'");
    target.imgDesign = finder.castView(view, R.id.view_approve_design_icon, "field 'imgDesign'");
    view = finder.findRequiredView(source, R.id.view_approve_design_txt, "field 'txtDesign'");
    target.txtDesign = finder.castView(view, R.id.view_approve_design_txt, "field 'txtDesign'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target holds no further
   * references to those views.
   */
  @Override
  public void unbind(T target) {
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.layoutFive = null;
    target.excutorHintTv = null;
    target.excutorNameTv = null;
    target.emergentTv = null;
    target.importancTv = null;
    target.followHintTv = null;
    target.followNameTv = null;
    target.finishNameTv = null;
    target.remindTimeTv = null;
    target.remindArrowImg = null;
    target.honorScoreTv = null;
    target.honorScoreName = null;
    target.realScoreImg = null;
    target.realScoreTv = null;
    target.layoutDesign = null;
    target.imgDesign = null;
    target.txtDesign = null;
  }
}
