/*
 * Shows a target's plans in one of three modes picked by the index: a list of the target's plan
 * entries, a blank form for a new plan, or a form filled from an existing plan. In both form
 * modes, tapping one of the five value fields opens CommonInputDialogActivity for a result. The
 * tapped field's label is kept in a shared field and receives the returned text in
 * onActivityResult. In list mode, when the plan's UserSign equals the current Company userSign, an
 * entry can be deleted, which animates its removal and sends a delete request whose reply reaches
 * the handler. An entry can also be tapped so the hosting TargetPlanDetailActivity edits it.
 */
package com.selrador.mobile.fragment.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.target.TargetPlanDetailActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.PlanDetailItem;
import com.selrador.mobile.bean.target.PlanItem;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.AnimUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.targetview.GoalPlanItemView;
import com.selrador.mobile.widget.targetview.TargetUserCardView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.googlerefresh.PullRefreshLayout;

public class TargetPlanDetailFragment extends Fragment {

    /**
     * Set by the factories, or from getActivity() after re-creation; list-mode callbacks and the
     * handler cast it to TargetPlanDetailActivity.
     */
    private Context context;
    private int mActivityIndex;//0为列表 1为新增 2为修改
    /**
     * Expected plan count after a delete; it is set before the request and only passed to the
     * activity when the reply reports 200, otherwise reset to 0.
     */
    private int curPlanCount;

    /**
     * Supplies the header card, the list rows (PlanDetail) and the UserSign compared for delete
     * and edit rights.
     */
    private TargetProgressBean mPlanBean;
    /**
     * Plan whose Caption and Items fill the edit form.
     */
    private PlanDetailItem mPlanDetail;
    /**
     * Every row view built by getView is appended here.
     */
    private List<GoalPlanItemView> itemViews;

    private ListView planListView;
    private PlanListAdapter adapter;
    private GoalPlanItemView createGoalPlan;
    /**
     * Label waiting for a dialog result: set in setInputItemValue, written and cleared in
     * onActivityResult.
     */
    private TextView shoudEidtText;
    /**
     * Kept disabled, so pulls never start a refresh; the handler only turns its spinner off.
     */
    private PullRefreshLayout pull_to_refresh;


    /**
     * The factories set fields directly instead of passing arguments; a fragment re-created by
     * the system takes the index and beans back from its saved state in onCreate.
     */
    public static TargetPlanDetailFragment getInstance(Context context, int mActivityIndex, TargetProgressBean bean) {
        TargetPlanDetailFragment frgament = new TargetPlanDetailFragment();
        frgament.context = context;
        frgament.mActivityIndex = mActivityIndex;
        frgament.mPlanBean = bean;
        return frgament;
    }

    public static TargetPlanDetailFragment getInstance(Context context, int mActivityIndex, PlanDetailItem bean) {
        TargetPlanDetailFragment frgament = new TargetPlanDetailFragment();
        frgament.context = context;
        frgament.mActivityIndex = mActivityIndex;
        frgament.mPlanDetail = bean;
        return frgament;
    }

    public static TargetPlanDetailFragment getInstance(Context context, int mActivityIndex) {
        TargetPlanDetailFragment frgament = new TargetPlanDetailFragment();
        frgament.context = context;
        frgament.mActivityIndex = mActivityIndex;
        return frgament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created fragment restores state here; a new one already holds the values set
        // by the factory.
        if (savedInstanceState != null) {
            context = getActivity();
            mActivityIndex = savedInstanceState.getInt("index");
            mPlanBean = (TargetProgressBean) savedInstanceState.getSerializable("plan");
            mPlanDetail = (PlanDetailItem) savedInstanceState.getSerializable("detail");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onCreate; both beans are stored as Serializable and
        // cast back on restore.
        outState.putInt("index", mActivityIndex);
        outState.putSerializable("plan", mPlanBean);
        outState.putSerializable("detail", mPlanDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any index other than 1 or 2, including 0, builds the list.
        return mActivityIndex == 1 ? initAddView() :
                mActivityIndex == 2 ? initEditView() : initShowListView();
    }

    public View initAddView() {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundResource(R.color.line_space_color);
        // The item view gets the mode index and a fixed id.
        createGoalPlan = new GoalPlanItemView(context, mActivityIndex);
        createGoalPlan.setId(R.id.goal_plan_item);
        // An empty TextView with zero padding goes above the content, as in the other two
        // builders.
        TextView line = new TextView(context);
        line.setPadding(0, 0, 0, 0);
        rootView.addView(line);
        // Delete does nothing here; only tapping a value field reacts, by opening the input
        // dialog.
        createGoalPlan.setListener(new GoalPlanItemView.OnClickGoalPlanItemViewListener() {
            @Override
            public void onDelete() {
            }

            @Override
            public void onEditItem(View v) {
                setInputItemValue(v, createGoalPlan);
            }
        });
        rootView.addView(createGoalPlan);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rootView);
        return scrollView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Without a result intent nothing changes; with one, the pending label is cleared whatever
        // the request code, so each result fills at most one label.
        if (null != intent) {
            if (null != shoudEidtText) {
                switch (requestCode) {
                    // 1001 is the request code used by setInputItemValue.
                    case 1001:
                        shoudEidtText.setText(intent.getStringExtra("return_value"));
                        break;
                    default:
                        break;
                }
            }
            shoudEidtText = null;
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public View initEditView() {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundResource(R.color.line_space_color);
        createGoalPlan = new GoalPlanItemView(context, mActivityIndex);
        createGoalPlan.setId(R.id.goal_plan_item);
        TextView line = new TextView(context);
        line.setPadding(0, 0, 0, 0);
        rootView.addView(line);
        rootView.addView(createGoalPlan);
        // Without a detail bean the edit form stays empty and gets no listener, so its fields open
        // no dialog.
        if (null != mPlanDetail) {
            String value1 = "";
            String value2 = "";
            String value3 = "";
            String value4 = "";
            String value5 = "";
            // Each item fills one of five slots by PlanItem 0 to 4; other values are skipped and a
            // later duplicate wins, e.g. two items with PlanItem 2, "a" then "b", leave value3 as
            // "b".
            List<PlanItem> plans = mPlanDetail.Items;
            for (int j = 0; j < plans.size(); j++) {
                if (plans.get(j).PlanItem == 0) {
                    value1 = plans.get(j).Content;
                } else if (plans.get(j).PlanItem == 1) {
                    value2 = plans.get(j).Content;
                } else if (plans.get(j).PlanItem == 2) {
                    value3 = plans.get(j).Content;
                } else if (plans.get(j).PlanItem == 3) {
                    value4 = plans.get(j).Content;
                } else if (plans.get(j).PlanItem == 4) {
                    value5 = plans.get(j).Content;
                }
            }
            createGoalPlan.setValue(mPlanDetail.Caption, value1, value2, value3, value4, value5);
            createGoalPlan.setListener(new GoalPlanItemView.OnClickGoalPlanItemViewListener() {
                @Override
                public void onDelete() {
                }

                @Override
                public void onEditItem(View v) {
                    setInputItemValue(v, createGoalPlan);
                }
            });
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rootView);
        return scrollView;
    }


    private void setInputItemValue(View v, GoalPlanItemView planItem) {

        // In list mode (index 0) no dialog is opened.
        if (mActivityIndex != 0) {
            Intent intent = new Intent(getActivity(), CommonInputDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1003);

            // The tapped view's id picks the label that receives the result, the dialog title, and
            // the current value sent as originalValue.
            switch (v.getId()) {
                case R.id.tv_value1:
                    shoudEidtText = planItem.label1;
                    bundle.putString("title", "\u5b9a\u65f6");
                    bundle.putString("originalValue", planItem.getValue1());
                    intent.putExtras(bundle);
                    break;
                case R.id.tv_value2:
                    shoudEidtText = planItem.label2;
                    bundle.putString("title", "\u5b9a\u4f4d");
                    bundle.putString("originalValue", planItem.getValue2());
                    intent.putExtras(bundle);

                    break;

                case R.id.tv_value3:
                    shoudEidtText = planItem.label3;
                    bundle.putString("title", "\u5b9a\u91cf");
                    bundle.putString("originalValue", planItem.getValue3());
                    intent.putExtras(bundle);

                    break;

                case R.id.tv_value4:
                    shoudEidtText = planItem.label4;
                    bundle.putString("title", "\u5b9a\u56e0");
                    bundle.putString("originalValue", planItem.getValue4());
                    intent.putExtras(bundle);

                    break;
                case R.id.tv_value5:
                    shoudEidtText = planItem.label5;
                    bundle.putString("title", "\u5b9a\u6027");
                    bundle.putString("originalValue", planItem.getValue5());
                    intent.putExtras(bundle);

                    break;
            }
            // The result comes back to onActivityResult under this request code.
            startActivityForResult(intent, 1001);

        }
    }

    public View initShowListView() {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundResource(R.color.line_space_color);
        // Style 0 is set and pulling is disabled, so the layout only wraps the content.
        pull_to_refresh = new PullRefreshLayout(context);
        pull_to_refresh.setRefreshStyle(0);
        pull_to_refresh.setEnabled(false);

        TextView lineTop = new TextView(context);
        lineTop.setPadding(0, 0, 0, 0);
        rootView.addView(lineTop);

        // Header card built from mPlanBean, above the list.
        TargetUserCardView headCardView = new TargetUserCardView(context, mPlanBean);
        rootView.addView(headCardView);

        TextView lineButtom = new TextView(context);
        lineButtom.setPadding(0, 0, 0, 0);
        rootView.addView(lineButtom);

        // A new list of row views is made each time the list view is built.
        itemViews = new ArrayList<>();
        adapter = new PlanListAdapter();
        planListView = new ListView(context);
        // Divider and cache hint use the background color; the divider height is 8dp converted to
        // pixels.
        planListView.setCacheColorHint(getResources().getColor(R.color.line_space_color));
        planListView.setDivider(getResources().getDrawable(R.color.line_space_color));
        planListView.setDividerHeight(UtilTool.dip2px(context, 8));
        planListView.setVerticalScrollBarEnabled(false);
        planListView.setAdapter(adapter);
        rootView.addView(planListView);

        pull_to_refresh.addView(rootView);
        return pull_to_refresh;
    }


    /**
     * Rows are read straight from mPlanBean.PlanDetail with no copy, so a change to that list
     * shows once the adapter refreshes.
     */
    private class PlanListAdapter extends SpdBaseAdapter {
        @Override
        public int getCount() {
            // Zero rows when the bean or its PlanDetail is null or empty.
            return mPlanBean != null && mPlanBean.PlanDetail != null && mPlanBean.PlanDetail.size() > 0 ?
                    mPlanBean.PlanDetail.size() : 0;
        }

        @Override
        public PlanDetailItem getItem(int position) {
            // Null only when the bean, list or entry is null; a position must be below the list
            // size.
            return mPlanBean != null && mPlanBean.PlanDetail != null && mPlanBean.PlanDetail.size() > 0
                    && mPlanBean.PlanDetail.get(position) != null ? mPlanBean.PlanDetail.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is made on every call and convertView is not reused.
            final GoalPlanItemView itemView = new GoalPlanItemView(context, mActivityIndex);
            itemViews.add(itemView);
            String value1 = "";
            String value2 = "";
            String value3 = "";
            String value4 = "";
            String value5 = "";
            // The outer loop repeats the same slot mapping once per item; every pass writes the
            // same values, so the result equals one pass.
            for (int i = 0; i < getItem(position).Items.size(); i++) {
                List<PlanItem> plans = getItem(position).Items;
                {
                    for (int j = 0; j < plans.size(); j++) {
                        if (plans.get(j).PlanItem == 0) {
                            value1 = plans.get(j).Content;
                        } else if (plans.get(j).PlanItem == 1) {
                            value2 = plans.get(j).Content;
                        } else if (plans.get(j).PlanItem == 2) {
                            value3 = plans.get(j).Content;
                        } else if (plans.get(j).PlanItem == 3) {
                            value4 = plans.get(j).Content;
                        } else if (plans.get(j).PlanItem == 4) {
                            value5 =  plans.get(j).Content;
                        }
                    }
                }
            }
            itemView.setValue(getItem(position).Caption, value1, value2, value3, value4, value5);

            // Delete and tap-to-edit are enabled only in list mode when the plan's UserSign equals
            // the current Company userSign; otherwise the item's menu is disabled.
            if (mActivityIndex == 0 && (mPlanBean.UserSign == Company.getInstance().userSign)) {
                itemView.setListener(new GoalPlanItemView.OnClickGoalPlanItemViewListener() {

                    @Override
                    public void onDelete() {
                        // The count is taken before removal, e.g. 3 entries give 2, and is held
                        // until the reply arrives.
                        curPlanCount = mPlanBean.PlanDetail.size() - 1;
                        AnimUtils.deletePattern(itemView, position, mPlanBean.PlanDetail, adapter);
                        // The server is told the Code of the entry at this position; the handler's
                        // case 0 deals with the reply.
                        HttpClient.HttpType(handler, 0, ReqParam.deleteTaskPlan, String.valueOf(getItem(position).Code));
                    }

                    @Override
                    public void onEditItem(View v) {
                    }

                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the row position to the activity, which performs the edit.
                        if (mActivityIndex == 0) {
                            TargetPlanDetailActivity ac = (TargetPlanDetailActivity) context;
                            ac.editPlan(position);
                        }
                    }
                });
            } else {
                itemView.setMenuEnable(false);
            }


            return itemView;
        }
    }

    /**
     * Case 0 stops the spinner, reports curPlanCount to the activity when arg1 is 200 and resets
     * it to 0 otherwise; returning false leaves the message unmarked as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pull_to_refresh.setRefreshing(false);
                    if (msg.arg1 == 200) {
                        TargetPlanDetailActivity ac = (TargetPlanDetailActivity) context;
                        ac.resultPlanCount(curPlanCount);
                    } else {
                        curPlanCount = 0;
                    }
                    break;
            }

            return false;
        }
    });
}
