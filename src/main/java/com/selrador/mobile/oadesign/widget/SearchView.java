/*
 * Shows a tappable caption whose padding, alignment, style and colour come from a SearchEntity. On
 * tap it requests the project definition for the entity's QueryID and builds the query parameters,
 * substituting the user sign and card code. It then opens either a list fragment or an HTML report
 * page, depending on whether the project has a navigation list view. Views built from XML have no
 * entity, so they only inflate the layout.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.oadesign.module.definition.ParamSearchBean;
import com.selrador.mobile.oadesign.module.holder.SearchHold;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.tablebean.ProjectEntity;
import com.selrador.mobile.oadesign.module.viewentity.SearchEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Column button styles view
 */
public class SearchView extends OADesignBaseView {

    private SearchEntity searchEntity;
    public SearchHold searchHold;

    @Bind(R.id.oadesign_view_column_search_layout_tv_value)
    TextView tvName;

    /**
     * Layout-inflation constructor: searchEntity stays null, so init only inflates and binds, with
     * no styling and no click handler.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchView(Context context, SearchEntity searchEntity, SearchHold searchHold) {
        super(context, searchHold);
        this.searchEntity = searchEntity;
        this.searchHold = searchHold;
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because tvName is looked up in it;
     * setParams then depends on tvName being bound.
     */
    private void init(){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.oadesign_view_column_search_layout, this);
        ButterKnife.bind(this);

        if (searchEntity != null) {
            setParams();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    shouldOpenNewFragment();
                }
            });
        }
    }

    private void setParams(){
        setTextPadding();
        setTextGravity();
        setTextString();
        setTextStyle();
        setTextColor();
    }

    private void setTextString(){
        setTextString(tvName, searchEntity.Caption);
    }

    /**
     * 设置文本边距
     */
    private void setTextPadding() {
        // Left and Top are dp values from the entity; zero or negative falls back to the shared
        // margin resource. Example: Left=0 and Top=10 give a left padding from the resource, 10dp
        // above and below, and no right padding.
        int paddingLeft = ScreenUtils.dp2px(context,
                searchEntity.Left > 0 ? searchEntity.Left : getResources().getInteger(R.integer.common_margin_48px));
        int paddingTB = ScreenUtils.dp2px(context,
                searchEntity.Top > 0 ? searchEntity.Top : getResources().getInteger(R.integer.common_margin_48px));
        tvName.setPadding(paddingLeft, paddingTB, 0, paddingTB);
    }

    private void setTextGravity() {
        setTextGravity(tvName, searchEntity.Font.Alignment);
    }

    private void setTextStyle() {
        setTextStyle(tvName, searchEntity.Font.Bold, searchEntity.Font.Italics);
    }

    private void setTextColor() {
        setTextColor(tvName, searchEntity.Font.Color, searchHold.textDefaultColor);
    }

    /**
     *
     * 这里处理是， 如果要使用 QueryID ，则打开 HTML
     * 如果要使用 NavigationViewName ，则打开对应的 Fragment  by shouldOpenNewFragment
     */

    private void shouldOpenHtml() {
        // The request list on the hold is replaced on each call. Here each ParamValue is passed as
        // raw ValueData, with none of the usersign/cardcode substitution done on the fragment
        // path.
        searchHold.reportQueryParamRequestList = new ArrayList<>();
        if (null != searchEntity.Params){
            for (ParamSearchBean paramSearchBean : searchEntity.Params){
                searchHold.reportQueryParamRequestList.add(new OADocumentExecQueryBean.Request(paramSearchBean.ParamName,
                        paramSearchBean.ValueData));
            }
        }
        StartUtils.GoOADesignHtmlFragment(context, OADesignSingleBean.getInstance().getCompanyId(), "0",
                searchEntity.QueryID, searchHold.currentPage, searchHold.reportQueryParamRequestList);
    }

    /**
     * Does nothing when Params is null, so the tap has no visible effect. Otherwise it fetches the
     * project for QueryID with type 2, and all navigation happens in the success callback.
     */
    private void shouldOpenNewFragment() {
        if (null != searchEntity.Params){
            final OADesignSingleBean instance = OADesignSingleBean.getInstance();
            OADesignHttpUtils.GET_PROJECT_BY_TYPE(context, instance.getCompanyId(), String.valueOf(searchEntity.QueryID), 2, new OADesignHttpUtils.OADesignCallBack() {
                @Override
                public void onResponse() {
                    List<OADocumentExecQueryBean.Request> queryList = new ArrayList<>();

                    for (ParamSearchBean param : searchEntity.Params){

                        OADocumentExecQueryBean.Request requestParam = new OADocumentExecQueryBean.Request();
                        requestParam.Name = param.ParamName;
                        // The name is lower-cased and stripped of every '@', so "@UserSign"
                        // matches. The value is the document creator's sign when non-zero,
                        // otherwise the current user's sign.
                        if (!TextUtils.isEmpty(requestParam.Name) && requestParam.Name.toLowerCase().replace("@","").equals("usersign")) {
                            OADesignSingleBean bean = OADesignSingleBean.getInstance();
                            if(bean.getCreateUserSign()!= 0){
                                requestParam.Value=String.valueOf(bean.getCreateUserSign());
                            }
                            else {
                                requestParam.Value=String.valueOf(UserConfig.getInstance().getUserSign());
                            }
                        } else if (!TextUtils.isEmpty(requestParam.Name) && requestParam.Name.toLowerCase().replace("@","").equals("cardcode")) {
                            requestParam.Value = OADesignViewUtils.ColumnView_GetDataSourceItemCardCodeValue();
                        } else {
                            requestParam.Value = param.ValueData;
                        }
                        queryList.add(requestParam);
                    }

                    // 这个 SearchView 可能会传递  参数 又可能不会传递 参数
                    ProjectEntity projectEntity = ParseUtils.getProjectEntity(instance.getCompanyId(), String.valueOf(searchEntity.QueryID), 2);
                    if (projectEntity != null && !TextUtils.isEmpty(projectEntity.NavigationListViewName)) {//列表
                        // A named navigation view is opened by name; otherwise the list is opened
                        // by QueryID. Both calls use the form id mapped to the current page tag
                        // and pass the substituted queryList.
                        if (!TextUtils.isEmpty(searchEntity.NavigationViewName)) {
                            StartUtils.GoOADesignActivityNewFragment(instance.getCompanyId(), instance.getFormIdMap().get(instance.getCurPageTag()),
                                    "0", searchEntity.NavigationViewName, null, 2, 1, queryList);
                        } else {
                            StartUtils.GoOADesignActivityNewFragment(instance.getFormIdMap().get(instance.getCurPageTag()),
                                    searchEntity.QueryID, 2, 1, queryList, false);
                        }
                    } else {
                        // queryList is discarded here; shouldOpenHtml rebuilds the parameters from
                        // the raw ValueData.
                        shouldOpenHtml();
                    }

                }

                @Override
                public void onFailure() {

                }
            });

        }
    }

}
