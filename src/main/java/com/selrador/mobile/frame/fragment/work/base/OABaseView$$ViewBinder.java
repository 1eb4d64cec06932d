/*
 * Wires OABaseView's annotated view fields to the views of its inflated layout and releases them
 * again, acting as ButterKnife's ViewBinder for that class. bind resolves each resource id against
 * the source, casts the found view to the field's declared type and stores it on the target.
 * unbind sets every one of those 43 fields back to null. ButterKnife.bind(this) in OABaseView.init
 * finds this class by its name, so binding must run after the layout is inflated. The ids and
 * field names here have to stay in step with the @Bind annotations and the layout.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * Typed to OABaseView or a subclass because it reads and writes the target's package-private
 * fields directly, which is also why it lives in the same package.
 */
public class OABaseView$$ViewBinder<T extends OABaseView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the 43 lookups in OABaseView's field order. The first id missing from the source stops
   * binding with ButterKnife's error, which names that field through the description string, so
   * later fields stay unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each found view is cast and stored in its
    // field before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.work_oa_circle_main_layout, "field 'layoutMain'");
    // castView converts the found View to the field's declared type (a LinearLayout here); if the
    // view at this id has a different class, binding fails here with the same field description.
    target.layoutMain = finder.castView(view, R.id.work_oa_circle_main_layout, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_delete_tips, "field 'txtDelete'");
    target.txtDelete = finder.castView(view, R.id.work_oa_circle_delete_tips, "field 'txtDelete'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_day, "field 'imgDay'");
    target.imgDay = finder.castView(view, R.id.item_work_oa_base_day, "field 'imgDay'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_work_oa_base_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_work_oa_base_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.item_work_oa_base_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_top_right_view, "field 'topRightView'");
    target.topRightView = finder.castView(view, R.id.item_work_oa_base_top_right_view, "field 'topRightView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_location, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.item_work_oa_location, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_ccuser, "field 'txtCCUser'");
    target.txtCCUser = finder.castView(view, R.id.item_work_oa_base_ccuser, "field 'txtCCUser'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_broadcase_create, "field 'txtBroadcaseCreate'");
    target.txtBroadcaseCreate = finder.castView(view, R.id.item_work_oa_base_broadcase_create, "field 'txtBroadcaseCreate'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_voice, "field 'voiceView'");
    target.voiceView = finder.castView(view, R.id.item_work_oa_base_voice, "field 'voiceView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.item_work_oa_base_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_layout, "field 'llPraise'");
    target.llPraise = finder.castView(view, R.id.item_work_oa_praise_layout, "field 'llPraise'");
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_num, "field 'praiseNum'");
    target.praiseNum = finder.castView(view, R.id.item_work_oa_praise_num, "field 'praiseNum'");
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_list, "field 'praiseList'");
    target.praiseList = finder.castView(view, R.id.item_work_oa_praise_list, "field 'praiseList'");
    // The comment-layout id fills commentList, a ShortCommentView, so the container at that id in
    // the layout must be that widget class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.item_work_oa_comment_layout, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.item_work_oa_comment_layout, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.item_work_oa_comment_more, "field 'txtCommentMore'");
    target.txtCommentMore = finder.castView(view, R.id.item_work_oa_comment_more, "field 'txtCommentMore'");
    // edtComment is declared as a plain TextView, so the view at the comment-edit id only has to
    // be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.item_work_oa_comment_edit, "field 'edtComment'");
    target.edtComment = finder.castView(view, R.id.item_work_oa_comment_edit, "field 'edtComment'");
    view = finder.findRequiredView(source, R.id.item_work_oa_accessory_layout, "field 'accessoryLayout'");
    target.accessoryLayout = finder.castView(view, R.id.item_work_oa_accessory_layout, "field 'accessoryLayout'");
    view = finder.findRequiredView(source, R.id.item_work_oa_visit_txt, "field 'txtVisit'");
    target.txtVisit = finder.castView(view, R.id.item_work_oa_visit_txt, "field 'txtVisit'");
    view = finder.findRequiredView(source, R.id.item_work_oa_visit_layout, "field 'visitView'");
    target.visitView = finder.castView(view, R.id.item_work_oa_visit_layout, "field 'visitView'");
    // This id has a frg_ prefix, unlike its neighbours, but it must still exist in the same
    // inflated layout because every lookup runs against the one source.
    view = finder.findRequiredView(source, R.id.frg_work_oa_base_create_link, "field 'linkView'");
    target.linkView = finder.castView(view, R.id.frg_work_oa_base_create_link, "field 'linkView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_grid_imgs, "field 'imgList'");
    target.imgList = finder.castView(view, R.id.item_work_oa_grid_imgs, "field 'imgList'");
    view = finder.findRequiredView(source, R.id.item_work_oa_labs, "field 'tagsView'");
    target.tagsView = finder.castView(view, R.id.item_work_oa_labs, "field 'tagsView'");
    // The comment-button id is bound to bottomLeftView, an OABaseBottomLeftView, not to a plain
    // LinearLayout like the other bottom buttons.
    view = finder.findRequiredView(source, R.id.item_work_oa_btn_comment, "field 'bottomLeftView'");
    target.bottomLeftView = finder.castView(view, R.id.item_work_oa_btn_comment, "field 'bottomLeftView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_btn_praise, "field 'layoutPraise'");
    target.layoutPraise = finder.castView(view, R.id.item_work_oa_btn_praise, "field 'layoutPraise'");
    view = finder.findRequiredView(source, R.id.item_work_oa_btn_icquery, "field 'layoutQuery'");
    target.layoutQuery = finder.castView(view, R.id.item_work_oa_btn_icquery, "field 'layoutQuery'");
    view = finder.findRequiredView(source, R.id.item_work_oa_btn_transpond, "field 'layoutTranspond'");
    target.layoutTranspond = finder.castView(view, R.id.item_work_oa_btn_transpond, "field 'layoutTranspond'");
    view = finder.findRequiredView(source, R.id.item_work_oa_icon_praise, "field 'imgPraise'");
    target.imgPraise = finder.castView(view, R.id.item_work_oa_icon_praise, "field 'imgPraise'");
    view = finder.findRequiredView(source, R.id.item_work_oa_txt_praise, "field 'txtPraise'");
    target.txtPraise = finder.castView(view, R.id.item_work_oa_txt_praise, "field 'txtPraise'");
    view = finder.findRequiredView(source, R.id.item_work_oa_btn_more, "field 'layoutMore'");
    target.layoutMore = finder.castView(view, R.id.item_work_oa_btn_more, "field 'layoutMore'");
    view = finder.findRequiredView(source, R.id.item_work_oa_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.item_work_oa_bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.item_work_oa_btn_details_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.item_work_oa_btn_details_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.item_work_oa_txt_relation_layout, "field 'relationLayout'");
    target.relationLayout = finder.castView(view, R.id.item_work_oa_txt_relation_layout, "field 'relationLayout'");
    // Note the pairing: the id ending in tv1 fills relationTvName, which OABaseView uses as the
    // label, and the id ending in tv fills relationTv, which shows the related content.
    view = finder.findRequiredView(source, R.id.item_work_oa_txt_relation_tv1, "field 'relationTvName'");
    target.relationTvName = finder.castView(view, R.id.item_work_oa_txt_relation_tv1, "field 'relationTvName'");
    view = finder.findRequiredView(source, R.id.item_work_oa_txt_relation_tv, "field 'relationTv'");
    target.relationTv = finder.castView(view, R.id.item_work_oa_txt_relation_tv, "field 'relationTv'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.item_work_oa_base_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.item_work_oa_base_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.item_work_oa_ic_view, "field 'icQueryView'");
    target.icQueryView = finder.castView(view, R.id.item_work_oa_ic_view, "field 'icQueryView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_six_event_show, "field 'sixEventShowView'");
    target.sixEventShowView = finder.castView(view, R.id.item_work_oa_base_six_event_show, "field 'sixEventShowView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_base_template, "field 'templateList'");
    target.templateList = finder.castView(view, R.id.item_work_oa_base_template, "field 'templateList'");
    // The approve id is bound to oATogetherView, which OABaseView shows for OrderType 2, 6 and 12
    // posts.
    view = finder.findRequiredView(source, R.id.item_work_oa_approve, "field 'oATogetherView'");
    target.oATogetherView = finder.castView(view, R.id.item_work_oa_approve, "field 'oATogetherView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_scheduleView, "field 'scheduleView'");
    // This is the last binding. A new @Bind field on OABaseView needs both a lookup pair here and
    // a matching null assignment in unbind.
    target.scheduleView = finder.castView(view, R.id.item_work_oa_scheduleView, "field 'scheduleView'");
  }

  /**
   * Drops every bound reference so the target stops holding the views. It does not remove
   * listeners or change the views themselves. Any OABaseView method that reads these fields after
   * this point would hit null.
   */
  @Override
  public void unbind(T target) {
    target.layoutMain = null;
    target.txtDelete = null;
    target.imgDay = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
    target.topRightView = null;
    target.txtLocation = null;
    target.txtCCUser = null;
    target.txtBroadcaseCreate = null;
    target.voiceView = null;
    target.txtContent = null;
    target.llPraise = null;
    target.praiseNum = null;
    target.praiseList = null;
    target.commentList = null;
    target.txtCommentMore = null;
    target.edtComment = null;
    target.accessoryLayout = null;
    target.txtVisit = null;
    target.visitView = null;
    target.linkView = null;
    target.imgList = null;
    target.tagsView = null;
    target.bottomLeftView = null;
    target.layoutPraise = null;
    target.layoutQuery = null;
    target.layoutTranspond = null;
    target.imgPraise = null;
    target.txtPraise = null;
    target.layoutMore = null;
    target.bottomLayout = null;
    target.tabLayout = null;
    target.relationLayout = null;
    target.relationTvName = null;
    target.relationTv = null;
    target.titleLayout = null;
    target.txtTitle = null;
    target.icQueryView = null;
    target.sixEventShowView = null;
    target.templateList = null;
    target.oATogetherView = null;
    // scheduleView is public on OABaseView, but it is cleared here in the same way as the
    // package-private fields.
    target.scheduleView = null;
  }
}
