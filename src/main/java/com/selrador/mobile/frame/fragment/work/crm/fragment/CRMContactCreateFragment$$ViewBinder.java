/*
 * Binds the contact-specific fields of CRMContactCreateFragment to views in the shared create
 * layout, layered on top of the parent binder that handles the base fields. bind first lets the
 * parent bind its own fields, then looks up each id with findRequiredView and stores the view in
 * the matching field of the target. unbind reverses this, first calling the parent's unbind and
 * then clearing every field that bind set. The fields follow a repeating pattern of title
 * TextView, EditText and divider View on numbered layout slots 1 to 13, with the sex row bound
 * separately to an item-view slot.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

/**
 * Function:联系人新建界面控件绑定
 */
public class CRMContactCreateFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.crm.fragment.CRMContactCreateFragment> extends com.selrador.mobile.frame.fragment.work.crm.fragment.CRMBaseCreateFragment$$ViewBinder<T> {

    /**
     * The parent bind runs first so the base fragment's views are already set before the contact
     * fields are filled in. The quoted "field '...'" string passed with each lookup names the
     * target field in any error the finder reports for that id.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // One local is reused as scratch for every lookup; each value is stored into a target
        // field before the next lookup overwrites it.
        View view;
        //联系人必有部分
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_1, "field 'tvName'");
        // castView converts the found view to the declared type of the field being assigned, here
        // TextView for the title and EditText for the input on the next slot.
        target.tvName = finder.castView(view, R.id.fragment_crm_create_base_tv_title_1, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_1, "field 'editName'");
        target.editName = finder.castView(view, R.id.fragment_crm_create_base_edit_1, "field 'editName'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_1, "field 'lineName'");
        // Divider lines are declared as plain View, so the looked-up view is stored directly
        // without a cast.
        target.lineName = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_2, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.fragment_crm_create_base_tv_title_2, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_2, "field 'editPhone'");
        target.editPhone = finder.castView(view, R.id.fragment_crm_create_base_edit_2, "field 'editPhone'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_2, "field 'linePhone'");
        target.linePhone = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_3, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.fragment_crm_create_base_tv_title_3, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_3, "field 'editPosition'");
        target.editPosition = finder.castView(view, R.id.fragment_crm_create_base_edit_3, "field 'editPosition'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_3, "field 'linePosition'");
        target.linePosition = view;
        // The sex row does not use a numbered edit slot: its title comes from tv_title_itemview_1
        // and its selector from itemview_1, which is cast to CommonItemView.
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_1, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_1, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_1, "field 'itemViewSex'");
        target.itemViewSex = finder.castView(view, R.id.fragment_crm_create_base_itemview_1, "field 'itemViewSex'");

        //联系人可选部分
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_4, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.fragment_crm_create_base_tv_title_4, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_4, "field 'editCompany'");
        target.editCompany = finder.castView(view, R.id.fragment_crm_create_base_edit_4, "field 'editCompany'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_4, "field 'lineCompany'");
        target.lineCompany = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_5, "field 'tvWeb'");
        target.tvWeb = finder.castView(view, R.id.fragment_crm_create_base_tv_title_5, "field 'tvWeb'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_5, "field 'editWeb'");
        target.editWeb = finder.castView(view, R.id.fragment_crm_create_base_edit_5, "field 'editWeb'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_5, "field 'lineWeb'");
        target.lineWeb = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_6, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.fragment_crm_create_base_tv_title_6, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_6, "field 'editAddress'");
        target.editAddress = finder.castView(view, R.id.fragment_crm_create_base_edit_6, "field 'editAddress'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_6, "field 'lineAddress'");
        target.lineAddress = view;
        // Slot 7 carries the job field. The field names here (tvJob, editJob, lineJob) must match
        // the @Bind declarations in the fragment because the binder assigns them directly.
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_7, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.fragment_crm_create_base_tv_title_7, "field 'tvJob'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_7, "field 'editJob'");
        target.editJob = finder.castView(view, R.id.fragment_crm_create_base_edit_7, "field 'editJob'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_7, "field 'lineJob'");
        target.lineJob = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_8, "field 'tvFax'");
        target.tvFax = finder.castView(view, R.id.fragment_crm_create_base_tv_title_8, "field 'tvFax'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_8, "field 'editFax'");
        target.editFax = finder.castView(view, R.id.fragment_crm_create_base_edit_8, "field 'editFax'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_8, "field 'lineFax'");
        target.lineFax = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_9, "field 'tvEmail'");
        target.tvEmail = finder.castView(view, R.id.fragment_crm_create_base_tv_title_9, "field 'tvEmail'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_9, "field 'editEmail'");
        target.editEmail = finder.castView(view, R.id.fragment_crm_create_base_edit_9, "field 'editEmail'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_9, "field 'lineEmail'");
        target.lineEmail = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_10, "field 'tvQQ'");
        target.tvQQ = finder.castView(view, R.id.fragment_crm_create_base_tv_title_10, "field 'tvQQ'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_10, "field 'editQQ'");
        target.editQQ = finder.castView(view, R.id.fragment_crm_create_base_edit_10, "field 'editQQ'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_10, "field 'lineQQ'");
        target.lineQQ = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_11, "field 'tvWeChat'");
        target.tvWeChat = finder.castView(view, R.id.fragment_crm_create_base_tv_title_11, "field 'tvWeChat'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_11, "field 'editWeChat'");
        target.editWeChat = finder.castView(view, R.id.fragment_crm_create_base_edit_11, "field 'editWeChat'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_11, "field 'lineWeChat'");
        target.lineWeChat = view;
        // Slots 12 and 13 hold the two extra telephone fields, bound in the same order as they are
        // declared in the fragment.
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_12, "field 'tvTel1'");
        target.tvTel1 = finder.castView(view, R.id.fragment_crm_create_base_tv_title_12, "field 'tvTel1'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_12, "field 'editTel1'");
        target.editTel1 = finder.castView(view, R.id.fragment_crm_create_base_edit_12, "field 'editTel1'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_12, "field 'lineTel1'");
        target.lineTel1 = view;
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_13, "field 'tvTel2'");
        target.tvTel2 = finder.castView(view, R.id.fragment_crm_create_base_tv_title_13, "field 'tvTel2'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_13, "field 'editTel2'");
        target.editTel2 = finder.castView(view, R.id.fragment_crm_create_base_edit_13, "field 'editTel2'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_13, "field 'lineTel2'");
        target.lineTel2 = view;
    }

    /**
     * The parent unbind runs first, then each contact field is set to null so the fragment no
     * longer references the views once they are unbound. The list mirrors bind one for one, so a
     * field added to bind also needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling starts with the mandatory name, phone and position triples and the sex title and
        // selector, then moves on to the optional slots.
        target.tvName =  null;
        target.editName =  null;
        target.lineName =  null;
        target.tvPhone =  null;
        target.editPhone =  null;
        target.linePhone =  null;
        target.tvPosition =  null;
        target.editPosition =  null;
        target.linePosition =  null;
        target.tvSex =  null;
        target.itemViewSex =  null;
        // From here the optional fields are cleared, company through second telephone, in the same
        // slot order as bind.
        target.tvCompany =  null;
        target.editCompany =  null;
        target.lineCompany =  null;
        target.tvWeb =  null;
        target.editWeb =  null;
        target.lineWeb =  null;
        target.tvAddress =  null;
        target.editAddress =  null;
        target.lineAddress =  null;
        target.tvJob =  null;
        target.editJob =  null;
        target.lineJob =  null;
        target.tvFax =  null;
        target.editFax =  null;
        target.lineFax =  null;
        target.tvEmail =  null;
        target.editEmail =  null;
        target.lineEmail =  null;
        target.tvQQ =  null;
        target.editQQ =  null;
        target.lineQQ =  null;
        target.tvWeChat =  null;
        target.editWeChat =  null;
        target.lineWeChat =  null;
        target.tvTel1 =  null;
        target.editTel1 =  null;
        target.lineTel1 =  null;
        target.tvTel2 =  null;
        target.editTel2 =  null;
        target.lineTel2 =  null;
    }
}
