/*
 * Copies views from the inflated layout into the view fields of a ScoreAddFragment, and clears
 * them again. bind looks up each required view by resource id through the ButterKnife Finder, then
 * casts it to the field's declared widget type. unbind sets the same thirteen fields back to null.
 * Both methods must stay in step with the @Bind fields of the fragment: a field bound here but not
 * cleared in unbind would keep pointing at the old view.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.UserIconGridView;

/**
 * Generic over T so one binder serves ScoreAddFragment and any subclass of it. The fields it
 * assigns must be non-private, because the binder writes them directly.
 */
public class ScoreAddFragment$$ViewBinder<T extends ScoreAddFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find is followed at once by a cast for
        // the same id. findRequiredView fails with the given description when the id is not in
        // source, so a layout missing any of these ids stops binding at that row.
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_commonTitleView, "field 'commonTitleView'");
        target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_score_add_commonTitleView, "field 'commonTitleView'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_add_style, "field 'civAddStyle'");
        target.civAddStyle = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_add_style, "field 'civAddStyle'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_bechance_date, "field 'civBechanceDate'");
        target.civBechanceDate = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_bechance_date, "field 'civBechanceDate'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_score_category_rule, "field 'civScoreCategoryRule'");
        target.civScoreCategoryRule = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_score_category_rule, "field 'civScoreCategoryRule'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_project, "field 'civProject'");
        target.civProject = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_project, "field 'civProject'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_num, "field 'civNum'");
        target.civNum = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_num, "field 'civNum'");
        // The id ends in score_type_rule but feeds civRuleScoreType. Ids and fields are paired
        // only by these lines, not by matching words.
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_score_score_type_rule, "field 'civRuleScoreType'");
        target.civRuleScoreType = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_score_score_type_rule, "field 'civRuleScoreType'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_score_rule, "field 'civScoreRule'");
        target.civScoreRule = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_score_rule, "field 'civScoreRule'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_score_type_hand, "field 'civScoreTypeHand'");
        target.civScoreTypeHand = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_score_type_hand, "field 'civScoreTypeHand'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_score, "field 'civScore'");
        target.civScore = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_score, "field 'civScore'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_already_chouse_user, "field 'civAlreadyChooseUser'");
        target.civAlreadyChooseUser = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_already_chouse_user, "field 'civAlreadyChooseUser'");
        // This is the only view cast to UserIconGridView. Every other row except the title is a
        // CommonItemView.
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_userIconGridView, "field 'userIconGridView'");
        target.userIconGridView = (UserIconGridView) finder.castView(view, R.id.fragment_score_add_userIconGridView, "field 'userIconGridView'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_add_civ_remark, "field 'civRemark'");
        target.civRemark = (CommonItemView) finder.castView(view, R.id.fragment_score_add_civ_remark, "field 'civRemark'");
    }

    @Override
    public void unbind(T target) {
        // Cleared in the same order they were bound. Any fragment code that runs after unbind sees
        // null in all of these fields.
        target.commonTitleView = null;
        target.civAddStyle = null;
        target.civBechanceDate = null;
        target.civScoreCategoryRule = null;
        target.civProject = null;
        target.civNum = null;
        target.civRuleScoreType = null;
        target.civScoreRule = null;
        target.civScoreTypeHand = null;
        target.civScore = null;
        target.civAlreadyChooseUser = null;
        target.userIconGridView = null;
        target.civRemark = null;
    }
}
