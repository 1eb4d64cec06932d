/*
 * Ties each view field of the create-form fragment to its view in the inflated layout, and clears
 * those fields again. bind finds each id with findRequiredView and then casts the view to the
 * field's declared type with castView. The quoted text names the field in the error raised when a
 * view is missing. unbind sets the same nineteen fields back to null. Both methods must stay in
 * step with the @Bind fields on the fragment, or a view is either never assigned or never
 * released.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.BaseEditText;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.LinkView;
import com.selrador.mobile.frame.widget.OATogetherView;
import com.selrador.mobile.frame.widget.TagsView;
import com.selrador.mobile.frame.widget.TaskView;
import com.selrador.mobile.frame.widget.TemplateLinearLayout;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardNoSend;

/**
 * The type parameter lets one binder fill the protected fields of the fragment, or of any subtype
 * of it, passed in as target.
 */
public class OABaseCreateFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is cast and stored in its field
    // before the next lookup overwrites it.
    View view;
    // Every lookup here is required, so a layout without any one of these ids makes bind fail
    // instead of leaving a null field behind.
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_work_oa_base_create_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_top_layout, "field 'topLayout'");
    target.topLayout = (LinearLayout) finder.castView(view, R.id.frg_work_oa_base_create_top_layout, "field 'topLayout'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_edt_tile_layout, "field 'edt_title_layout'");
    target.edt_title_layout = (LinearLayout) finder.castView(view, R.id.frg_work_oa_base_create_edt_tile_layout, "field 'edt_title_layout'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_edt_tile, "field 'edt_title'");
    target.edt_title = (BaseEditText) finder.castView(view, R.id.frg_work_oa_base_create_edt_tile, "field 'edt_title'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_edt_content, "field 'edt_content'");
    target.edt_content = (BaseEditText) finder.castView(view, R.id.frg_work_oa_base_create_edt_content, "field 'edt_content'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_pics, "field 'list_pic'");
    target.list_pic = (MeasureGridView) finder.castView(view, R.id.frg_work_oa_base_create_pics, "field 'list_pic'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_link, "field 'linkView'");
    target.linkView = (LinkView) finder.castView(view, R.id.frg_work_oa_base_create_link, "field 'linkView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_labs, "field 'tagsView'");
    target.tagsView = (TagsView) finder.castView(view, R.id.frg_work_oa_base_create_labs, "field 'tagsView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_location, "field 'txt_location'");
    target.txt_location = (TextView) finder.castView(view, R.id.frg_work_oa_base_create_location, "field 'txt_location'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_files, "field 'list_file'");
    target.list_file = (MeasureGridView) finder.castView(view, R.id.frg_work_oa_base_create_files, "field 'list_file'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_send_to, "field 'item_sent_to'");
    target.item_sent_to = (CommonItemView) finder.castView(view, R.id.frg_work_oa_base_create_send_to, "field 'item_sent_to'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_group_sent, "field 'item_is_group'");
    target.item_is_group = (CommonItemView) finder.castView(view, R.id.frg_work_oa_base_create_group_sent, "field 'item_is_group'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_commonselect, "field 'commonselect'");
    target.commonselect = (CommonItemView) finder.castView(view, R.id.frg_work_oa_base_create_commonselect, "field 'commonselect'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_commonitem, "field 'commonItemView'");
    target.commonItemView = (CommonItemView) finder.castView(view, R.id.frg_work_oa_base_create_commonitem, "field 'commonItemView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_task, "field 'taskView'");
    target.taskView = (TaskView) finder.castView(view, R.id.frg_work_oa_base_create_task, "field 'taskView'");
    // The id here does not follow the create-form prefix, so the layout must still contain the
    // view it names for binding to succeed.
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_approve, "field 'oATogetherView'");
    target.oATogetherView = (OATogetherView) finder.castView(view, R.id.item_work_oa_approve, "field 'oATogetherView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_template_layout, "field 'templateLayout'");
    target.templateLayout = (TemplateLinearLayout) finder.castView(view, R.id.frg_work_oa_base_template_layout, "field 'templateLayout'");
    // The fragment passes reply_ek_bar to ReplyNoSendUtils in initReply and calls its reset from
    // showTipsDialog, so both need this field bound first.
    view = (View) finder.findRequiredView(source, R.id.reply_ek_bar, "field 'reply_ek_bar'");
    target.reply_ek_bar = (EmoticonsKeyBoardNoSend) finder.castView(view, R.id.reply_ek_bar, "field 'reply_ek_bar'");
    // The id is written reply_scorllview while the field is reply_scrollview; each spelling has to
    // match its own side, layout or fragment.
    view = (View) finder.findRequiredView(source, R.id.reply_scorllview, "field 'reply_scrollview'");
    target.reply_scrollview = (ScrollView) finder.castView(view, R.id.reply_scorllview, "field 'reply_scrollview'");
  }

  /**
   * Clears exactly the fields bound above, in the same order, and touches no views, so listeners
   * already set on those views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.topLayout = null;
    target.edt_title_layout = null;
    target.edt_title = null;
    target.edt_content = null;
    target.list_pic = null;
    target.linkView = null;
    target.tagsView = null;
    target.txt_location = null;
    target.list_file = null;
    target.item_sent_to = null;
    target.item_is_group = null;
    target.commonselect = null;
    target.commonItemView = null;
    target.taskView = null;
    target.oATogetherView = null;
    target.templateLayout = null;
    target.reply_ek_bar = null;
    target.reply_scrollview = null;
  }
}
