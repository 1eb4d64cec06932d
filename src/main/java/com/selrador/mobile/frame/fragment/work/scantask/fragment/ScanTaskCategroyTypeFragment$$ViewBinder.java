/*
 * Binds the fragment's view fields to the views in its layout with ButterKnife, and releases them
 * again. bind finds each id in source with findRequiredView, casts the view to the field's
 * declared type with castView, and assigns it straight to a package-private field of the fragment,
 * which is why the binder lives in the fragment's package. unbind sets the same 31 fields back to
 * null. Both methods must stay in step with the fragment's @Bind fields: a new field needs a
 * lookup here and a matching null assignment in unbind.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * The bound on T lets the code assign the fragment's fields directly, and it also accepts
 * subclasses of the fragment.
 */
public class ScanTaskCategroyTypeFragment$$ViewBinder<T extends ScanTaskCategroyTypeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so a layout that lacks any of these ids makes binding fail with an
     * exception that carries the quoted field description; binding never leaves a field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each found view is cast and stored
        // before the next lookup overwrites it, so nothing depends on the variable's value between
        // pairs.
        View view;
        view = (View)finder.findRequiredView(source, R.id.fragment_scan_task_category_title_view, "field 'titleView'");
        // castView reports a type mismatch using the same id and description, for example if this
        // id referred to a view that is not a CommonTitleView.
        target.titleView = (CommonTitleView)finder.castView(view, R.id.fragment_scan_task_category_title_view, "field 'titleView'");

        // The outer background container, which the fragment colours in initUI.
        view = (View)finder.findRequiredView(source, R.id.fragment_scan_task_category_bg, "field 'linearBGLayout'");
        target.linearBGLayout = (LinearLayout)finder.castView(view, R.id.fragment_scan_task_category_bg, "field 'linearBGLayout'");

        // The "all" button. It is the only button the fragment tags with a fixed value (1000)
        // before the groups are filled.
        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_all_button, "field 'allButton'");
        target.allButton = (Button)finder.castView(view, R.id.fragment_categroy_all_button, "field 'allButton'");

        // Header of the output group, which is filled from the first category in the response. Its
        // eight sub-buttons follow; the fragment fills sub-button n from entry n-1 of that
        // category's Subs list.
        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_button, "field 'outputButton'");
        target.outputButton = (Button)finder.castView(view, R.id.fragment_categroy_output_group_button, "field 'outputButton'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton1, "field 'outputButton1'");
        target.outputButton1 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton1, "field 'outputButton1'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton2, "field 'outputButton2'");
        target.outputButton2 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton2, "field 'outputButton2'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton3, "field 'outputButton3'");
        target.outputButton3 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton3, "field 'outputButton3'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton4, "field 'outputButton4'");
        target.outputButton4 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton4, "field 'outputButton4'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton5, "field 'outputButton5'");
        target.outputButton5 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton5, "field 'outputButton5'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton6, "field 'outputButton6'");
        target.outputButton6 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton6, "field 'outputButton6'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton7, "field 'outputButton7'");
        target.outputButton7 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton7, "field 'outputButton7'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_subbutton8, "field 'outputButton8'");
        target.outputButton8 = (Button)finder.castView(view, R.id.fragment_categroy_output_group_subbutton8, "field 'outputButton8'");

        // Header of the input group, filled from the second category. Its eight sub-buttons are
        // filled the same way as the output group's.
        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_button, "field 'inputButton'");
        target.inputButton = (Button)finder.castView(view, R.id.fragment_categroy_input_group_button, "field 'inputButton'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton1, "field 'inputButton1'");
        target.inputButton1 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton1, "field 'inputButton1'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton2, "field 'inputButton2'");
        target.inputButton2 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton2, "field 'inputButton2'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton3, "field 'inputButton3'");
        target.inputButton3 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton3, "field 'inputButton3'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton4, "field 'inputButton4'");
        target.inputButton4 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton4, "field 'inputButton4'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton5, "field 'inputButton5'");
        target.inputButton5 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton5, "field 'inputButton5'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton6, "field 'inputButton6'");
        target.inputButton6 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton6, "field 'inputButton6'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton7, "field 'inputButton7'");
        target.inputButton7 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton7, "field 'inputButton7'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_subbutton8, "field 'inputButton8'");
        target.inputButton8 = (Button)finder.castView(view, R.id.fragment_categroy_input_group_subbutton8, "field 'inputButton8'");

        // Container for the whole output group. The fragment hides it when the response has no
        // first category.
        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group, "field 'outBigLayout'");
        target.outBigLayout = (LinearLayout)finder.castView(view, R.id.fragment_categroy_output_group, "field 'outBigLayout'");

        // Row containers. initUI treats row k as holding sub-buttons 2k-1 and 2k, and hides row k
        // when sub-button 2k-1 has no entry.
        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_1, "field 'outLayout1'");
        target.outLayout1 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_output_group_1, "field 'outLayout1'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_2, "field 'outLayout2'");
        target.outLayout2 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_output_group_2, "field 'outLayout2'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_3, "field 'outLayout3'");
        target.outLayout3 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_output_group_3, "field 'outLayout3'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_output_group_4, "field 'outLayout4'");
        target.outLayout4 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_output_group_4, "field 'outLayout4'");

        // Input-group containers, handled like the output ones but driven by the second category.
        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group, "field 'inputBigLayout'");
        target.inputBigLayout = (LinearLayout)finder.castView(view, R.id.fragment_categroy_input_group, "field 'inputBigLayout'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_1, "field 'inputLayout1'");
        target.inputLayout1 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_input_group_1, "field 'inputLayout1'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_2, "field 'inputLayout2'");
        target.inputLayout2 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_input_group_2, "field 'inputLayout2'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_3, "field 'inputLayout3'");
        target.inputLayout3 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_input_group_3, "field 'inputLayout3'");

        view = (View)finder.findRequiredView(source, R.id.fragment_categroy_input_group_4, "field 'inputLayout4'");
        target.inputLayout4 = (LinearLayout)finder.castView(view, R.id.fragment_categroy_input_group_4, "field 'inputLayout4'");
    }

    /**
     * Clears every field that bind set, so the fragment keeps no references to views of a
     * torn-down layout. Any code that touches these fields after this point sees null.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;

        target.linearBGLayout = null;

        target.allButton = null;

        target.outputButton = null;
        target.outputButton1 = null;
        target.outputButton2 = null;
        target.outputButton3 = null;
        target.outputButton4 = null;
        target.outputButton5 = null;
        target.outputButton6 = null;
        target.outputButton7 = null;
        target.outputButton8 = null;

        target.inputButton = null;
        target.inputButton1 = null;
        target.inputButton2 = null;
        target.inputButton3 = null;
        target.inputButton4 = null;
        target.inputButton5 = null;
        target.inputButton6 = null;
        target.inputButton7 = null;
        target.inputButton8 = null;

        target.outBigLayout = null;
        target.outLayout1 = null;
        target.outLayout2 = null;
        target.outLayout3 = null;
        target.outLayout4 = null;

        target.inputBigLayout = null;
        target.inputLayout1 = null;
        target.inputLayout2 = null;
        target.inputLayout3 = null;
        target.inputLayout4 = null;
    }
}
