/*
 * Shows one visit-type OA form as a titled box holding a ListTableItemView. init loads the project
 * and form definitions, builds the list view from the form items, fills it with the given data,
 * and makes a tap open the OA design screen for that document. The entities and the list view are
 * cached in fields, so later init calls reuse them and only refresh the data and the click target.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;
import com.selrador.mobile.oadesign.module.tablebean.ProjectEntity;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.oadesign.widget.ListTableItemView;
import com.selrador.mobile.utiltools.programutils.StartUtils;

/**
 * OA拜访性执行项目视图
 */
public class VisitView extends RelativeLayout {
    @Bind(R.id.view_visitor_title)
    Button txtTitle;
    @Bind(R.id.view_visitor_contains)
    RelativeLayout layoutContains;

    private ListTableItemView listTableItemView;//列表视图

    private FormEntity formEntity;

    private ProjectEntity projectEntity;

    /**
     * Must be set before the list is tapped, because the click handler reads it to decide whether
     * to pass it on for approval or scoring.
     */
    public BaseOABean baseOABean;

    public VisitView(Context context) {
        this(context, null);
    }

    public VisitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_visitor, this);
        ButterKnife.bind(this);
    }

    /**
     * Supplying a view here makes init skip building one and only fill it with data; each call
     * also adds the view to the container.
     */
    public void setItemView(ListTableItemView listTableItemView) {
        this.listTableItemView = listTableItemView;
        layoutContains.addView(listTableItemView);
    }

    public void init(final String formName, final int companyID, final long createUserSign, final String formId, final String docEntry, String dataSource) {

        // Keeps a title already set by the layout or an earlier call; formName only fills an empty
        // one.
        if (TextUtils.isEmpty(txtTitle.getText().toString())) {
            txtTitle.setText(formName);
        }

        if (projectEntity == null) {
            // The 1 passed here and to GET_PROJECT_BY_TYPE is the same project type later stored
            // in DesignParamHold.
            projectEntity = ParseUtils.getProjectEntity(companyID, formId, 1);
        }

        // Both callbacks are empty, so the request's result is not applied to this view; the
        // entities used below come from ParseUtils.
        OADesignHttpUtils.GET_PROJECT_BY_TYPE(getContext(), companyID, formId, 1, new OADesignHttpUtils.OADesignCallBack() {
            @Override
            public void onResponse() {

            }

            @Override
            public void onFailure() {

            }
        });

        if (formEntity == null && projectEntity != null) {
            // The form is found through the project's NavigationListViewName, so a form can only
            // be loaded once a project exists.
            formEntity = ParseUtils.getFormEntity(companyID, projectEntity.NavigationListViewName);
        }

        if (formEntity != null && formEntity.Items != null && formEntity.Items.size() > 0 && listTableItemView == null) {
            // projectEntity is non-null here, because formEntity is only ever set after a project
            // was found and projectEntity is never cleared.
            if (projectEntity.ControlStyles != null && projectEntity.ControlStyles.size() > 0) {
                // Project control styles, when present, are applied with the Table style;
                // otherwise the list is built from the form items alone.
                listTableItemView = OADesignViewUtils.createOADesignVisitView(getContext(), formEntity.Items, projectEntity.ControlStyles, "Table");
            } else {
                listTableItemView = OADesignViewUtils.createOADesignVisitView(getContext(), formEntity.Items);
            }
            if (listTableItemView != null) {
                layoutContains.addView(listTableItemView);
            }
        }

        if (listTableItemView != null) {
            listTableItemView.setData(dataSource);
            listTableItemView.setClickListTableItemListener(new ListTableItemView.ClickListTableItemListener() {
                @Override
                public void onclick(boolean isButton) {
                    DesignParamHold designParamHold = new DesignParamHold();
                    designParamHold.companyId = companyID;
                    designParamHold.createUserSign = createUserSign;
                    designParamHold.formId = formId;
                    designParamHold.projectType = 1;
                    designParamHold.navigationType = 2;
                    designParamHold.docEntry = docEntry;
                    // Passes the bean only when showApprovalOrScroeBtn returns non-zero; otherwise
                    // the screen gets null.
                    designParamHold.approvalOrScoreBean = baseOABean.showApprovalOrScroeBtn() != 0 ? baseOABean : null;
                    StartUtils.GoOADesignActivity(getContext(), designParamHold);
                }
            });
        }
    }
}
