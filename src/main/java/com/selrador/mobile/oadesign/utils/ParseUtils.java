/*
 * Turns page designs cached in the local database into entities and records them per opened page
 * in the OADesignSingleBean singleton, and parses server query responses and row JSON into maps
 * and list item views. Page entry points look up a ProjectEntity, pick a FormEntity by navigation
 * type, and store both with the form id and navigation type under the current page count string,
 * which then becomes the current page tag. Form JSON is parsed by hand so each Items entry becomes
 * the subclass its BandType selects, recursing through tabs, tab pages and groups. Many failures
 * are caught and yield null, empty or partly filled results.
 */
package com.selrador.mobile.oadesign.utils;

import android.text.TextUtils;

import com.selrador.mobile.module.internet.reportforms.ReportQuery;
import com.selrador.mobile.module.table.DesignColumnParamsT;
import com.selrador.mobile.module.table.DesignFormT;
import com.selrador.mobile.module.table.DesignFormatQueryT;
import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.oadesign.module.definition.FontBean;
import com.selrador.mobile.oadesign.module.definition.LanguageBean;
import com.selrador.mobile.oadesign.module.definition.MenuBean;
import com.selrador.mobile.oadesign.module.definition.StyleBean;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnAttrBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryResult;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;
import com.selrador.mobile.oadesign.module.tablebean.ProjectEntity;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.oadesign.module.viewentity.DetailEntity;
import com.selrador.mobile.oadesign.module.viewentity.DetailTableEntity;
import com.selrador.mobile.oadesign.module.viewentity.GroupEntity;
import com.selrador.mobile.oadesign.module.viewentity.IMGEntity;
import com.selrador.mobile.oadesign.module.viewentity.ListTableEntity;
import com.selrador.mobile.oadesign.module.viewentity.OtherFieldEntity;
import com.selrador.mobile.oadesign.module.viewentity.RowEntity;
import com.selrador.mobile.oadesign.module.viewentity.SearchEntity;
import com.selrador.mobile.oadesign.module.viewentity.TabEntity;
import com.selrador.mobile.oadesign.module.viewentity.TabPageEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.widget.ColumnBaseView;
import com.selrador.mobile.oadesign.widget.DetailTableView;
import com.selrador.mobile.oadesign.widget.OADesignBaseView;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析本地数据库中FormEntity与ProjectEntity的Json数据
 */
public final class ParseUtils {

    /**
     * 根据业务类型与导航类型，从本地缓存中取得ProjectEntity与FormEntity并存入单例容器
     * @param formId
     * @param queryId
     * @param projectType
     * @param navigationType
     * @param isReportForm 是否报表类型单据
     */
    public static void parseProjectEntityAndFormEntity(String formId, String queryId, int projectType, int navigationType, boolean isReportForm) {
        // A queryId that is null or not an integer throws NumberFormatException here, before
        // anything is logged or stored; a qid of 0 keeps formId as the object code below.
        int qid = Integer.parseInt(queryId);
        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "查询FormEntity:formId = " + formId + "; queryId = " + qid + "; projectType = " + projectType + "; navigationType = " + navigationType + "; isReportForm = " + isReportForm);

        OADesignSingleBean dataSingleBean = OADesignSingleBean.getInstance();
        String objCode;
        // Only query projects (projectType 2) with a nonzero query id are looked up by that id;
        // every other case uses formId. Example: queryId "15" with projectType 2 gives objCode
        // "15", while queryId "0" gives objCode equal to formId.
        if (qid != 0 && projectType == 2) {
            objCode = String.valueOf(qid);
        } else {
            objCode = formId;
        }
        // Called once per page before getCount is read, so every entry stored below for this page,
        // and the page tag set at the end, share the same count key.
        dataSingleBean.setCountAdd();
        // With an empty object code or projectType 0 no project lookup happens and the maps get no
        // form id or project entry here; the project read further down then finds an entry only if
        // one already sits under the new count key.
        if (!TextUtils.isEmpty(objCode) && projectType != 0) {
            ProjectEntity projectEntity = getProjectEntity(dataSingleBean.getCompanyId(), objCode, projectType);

            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "第" + dataSingleBean.getCount() + "个页面");
            // 报表类型单据的formId由10061前缀加queryId组成
            if (isReportForm && qid != 0) {
                // Trace: qid -7 gives "-100617", with the sign moved in front of the prefix, and
                // qid 37 gives "1006137". Only report forms with a nonzero query id are rewritten;
                // otherwise formId stays as passed in.
                if (qid < 0) {
                    formId = "-10061" + Math.abs(qid);
                } else if (qid > 0) {
                    formId = "10061" + qid;
                }
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "报表类型单据，formId = " + formId + "; queryId = " + qid);
            }
            // The stored form id can differ from objCode: for a report form it is the prefixed id
            // built above, while the project was looked up with the raw query id. getProjectEntity
            // may return null, and that null is stored too.
            dataSingleBean.getFormIdMap().put(String.valueOf(dataSingleBean.getCount()), formId);
            dataSingleBean.getProjectEntityMap().put(String.valueOf(dataSingleBean.getCount()), projectEntity);
        }
        // Reads back by the current count rather than using the local variable, so the form lookup
        // runs only when a project entity exists under this page key.
        ProjectEntity projectEntity = dataSingleBean.getProjectEntityMap().get(String.valueOf(dataSingleBean.getCount()));
        if (projectEntity != null) {
            FormEntity formEntity = null;

            // Navigation type 1 prefers the first MenuFilter view, which needs a non-null first
            // entry with a non-empty NavigationViewName; only otherwise is NavigationListViewName
            // tried.
            if (navigationType == 1) {
                if (projectEntity.MenuFilter != null && projectEntity.MenuFilter.size() > 0 && projectEntity.MenuFilter.get(0) != null && !TextUtils.isEmpty(projectEntity.MenuFilter.get(0).NavigationViewName)) {
                    formEntity = getFormEntity(dataSingleBean.getCompanyId(), projectEntity.MenuFilter.get(0).NavigationViewName);
                    LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开MenuFilter类型的页面， NavigationViewName = "
                            + projectEntity.MenuFilter.get(0).NavigationViewName + "FormEntity对象:" + GsonUtils.getFillInstance().toJson(formEntity));
                    // Marks the first filter as selected and clears the flag on every other one,
                    // so the selected filter matches the view loaded above.
                    for (int i = 0; i < projectEntity.MenuFilter.size(); i++) {
                        final MenuBean.MenuFilterBean menuFilterBean = projectEntity.MenuFilter.get(i);
                        if (i == 0) {
                            menuFilterBean.isSelect = true;
                        } else {
                            menuFilterBean.isSelect = false;
                        }
                    }
                } else if (!TextUtils.isEmpty(projectEntity.NavigationListViewName)) {
                    // Reached only when the menu filter checks fail; an empty list view name as
                    // well leaves formEntity null for navigation type 1 unless the query fallback
                    // below applies.
                    formEntity = getFormEntity(dataSingleBean.getCompanyId(), projectEntity.NavigationListViewName);
                    LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开列表类型的页面， NavigationListViewName = " + projectEntity.NavigationListViewName + "FormEntity对象:" + GsonUtils.getFillInstance().toJson(formEntity));
                }
            }
            // The branches for navigation types 1, 2, 3 or 4, and 5 exclude each other because
            // they test a single value; each also needs its view name to be non-empty, otherwise
            // formEntity stays null.
            if (navigationType == 2 && !TextUtils.isEmpty(projectEntity.NavigationBrowseViewName)) {
                formEntity = getFormEntity(dataSingleBean.getCompanyId(), projectEntity.NavigationBrowseViewName);
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开浏览类型的页面， NavigationBrowseViewName = " + projectEntity.NavigationBrowseViewName + "FormEntity对象:" + GsonUtils.getFillInstance().toJson(formEntity));
            }
            // Edit views (types 3 and 4) are never opened for query projects; for projectType 2
            // with navigationType 3 this branch is skipped and the query parameter view below is
            // used instead.
            if (projectType != 2 && (navigationType == 3 || navigationType == 4) && !TextUtils.isEmpty(projectEntity.NavigationEditViewName)) {
                formEntity = getFormEntity(dataSingleBean.getCompanyId(), projectEntity.NavigationEditViewName);
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开编辑类型的页面， NavigationEditViewName = " + projectEntity.NavigationEditViewName + "FormEntity对象:" + GsonUtils.getFillInstance().toJson(formEntity));
            }
            // Fallback for query projects only: runs when no earlier branch produced a form,
            // including when a view name was set but getFormEntity found no row for it. Example:
            // projectType 2, navigationType 1 and empty menu and list view names give the query
            // parameter view.
            if (formEntity == null && projectType == 2 && !TextUtils.isEmpty(projectEntity.NavigationQueryParamViewName)) {
                formEntity = getFormEntity(dataSingleBean.getCompanyId(), projectEntity.NavigationQueryParamViewName);
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开搜索类型的页面， NavigationQueryParamViewName = " + projectEntity.NavigationQueryParamViewName + "FormEntity对象:" + GsonUtils.getFillInstance().toJson(formEntity));
            }
            if (navigationType == 5 && !TextUtils.isEmpty(projectEntity.CommentModifyView)) {
                formEntity = getFormEntity(dataSingleBean.getCompanyId(), projectEntity.CommentModifyView);
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开点评类型的页面， CommentModifyView = " + projectEntity.CommentModifyView + "FormEntity对象:" + GsonUtils.getFillInstance().toJson(formEntity));
            }

            // A null form is stored as well, and the navigation type is kept as this page's edit
            // status either way, so readers of the form map must handle a page key that maps to
            // null.
            dataSingleBean.getFormEntityMap().put(String.valueOf(dataSingleBean.getCount()), formEntity);
            dataSingleBean.getEditStatusMap().put(String.valueOf(dataSingleBean.getCount()), navigationType);
        }
        // The tag is set even when no project entity was found and nothing was stored under this
        // count.
        String countStr = String.valueOf(dataSingleBean.getCount());
        dataSingleBean.setCurPageTag(countStr);
    }

    /**
     * 通过视图名称获取FormEntity，取到时才存入单例容器
     *
     * @param companyId
     * @param formId
     * @param queryId
     * @param containerName
     * @param projectType
     * @param navigationType
     */
    public static void parseProjectEntityAndFormEntity(int companyId, String formId, String queryId, String containerName, int projectType, int navigationType) {
        // Unlike the other overload, this one stores nothing and leaves the counter untouched when
        // the named view has no cached form, so the current page tag stays on the previous page.
        FormEntity formEntity = getFormEntity(companyId, containerName);

        if (formEntity != null) {
            OADesignSingleBean dataSingleBean = OADesignSingleBean.getInstance();
            // The counter moves only after the form is found, and all four maps are then written
            // under the same count key.
            dataSingleBean.setCountAdd();
            dataSingleBean.getFormEntityMap().put(String.valueOf(dataSingleBean.getCount()), formEntity);
            dataSingleBean.getEditStatusMap().put(String.valueOf(dataSingleBean.getCount()), navigationType);
            dataSingleBean.getFormIdMap().put(String.valueOf(dataSingleBean.getCount()), formId);

            // The project is looked up by formId directly, with no query id or report prefix
            // handling; a null result is still stored.
            ProjectEntity projectEntity = getProjectEntity(companyId,formId,projectType);
            dataSingleBean.getProjectEntityMap().put(String.valueOf(dataSingleBean.getCount()), projectEntity);

            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "第" + dataSingleBean.getCount() + "个页面");
            String countStr = String.valueOf(dataSingleBean.getCount());
            dataSingleBean.setCurPageTag(countStr);
        }
    }


    /**
     * Reads the DesignProject row for the company, object code and project type and deserializes
     * its EntityData with Gson. Returns null when there is no row, when EntityData is empty, or
     * when the query or parsing throws; exceptions are logged and not passed on.
     */
    public static ProjectEntity getProjectEntity(int CompanyId, String formId, int projectType) {
        ProjectEntity projectEntity = null;
        try {
            DesignProjectT projectT = DbUtils.query_DesignProject_By_CompanyID_ObjCode_ObjType(CompanyId, formId, projectType);
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "DesignProjectT表对象：" + GsonUtils.getFillInstance().toJson(projectT));
            if (projectT != null && !TextUtils.isEmpty(projectT.EntityData)) {
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "根据查询条件  CompanyId = " + CompanyId + "; formId = " + formId + ";  projectType = " + projectType + "; ProjectEntity对象：" + projectT.EntityData);
                LogUtils.Solterel("解析得到的ProjectEntity：\n" + projectT.EntityData);
                projectEntity =  GsonUtils.getInstance().fromJson(projectT.EntityData, ProjectEntity.class);
            }else{
                LogUtils.Solterel("解析得到的ProjectEntity：null");
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        return projectEntity;
    }

    /**
     * Loads the DesignForm row whose code matches the given view name and parses its EntityData
     * with parseFormEntity instead of Gson, because Items must become the BandType-specific
     * subclasses. Returns null for a missing row, empty EntityData or an exception thrown before
     * parsing; a row with data gives a non-null entity, possibly only partly filled.
     */
    public static FormEntity getFormEntity(int companyId, String navigation) {
        FormEntity formEntity = null;
        try {
            DesignFormT formT = DbUtils.query_DesignForm_By_CompanyID_GuidCode(companyId, navigation);
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "DesignFormT表对象：" + GsonUtils.getFillInstance().toJson(formT));
            if (formT != null && !TextUtils.isEmpty(formT.EntityData)) {
                formEntity = parseFormEntity(formT.EntityData);
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "根据查询条件  CompanyId = " + companyId + "; navigation = " + navigation + "; FormEntity对象：" + formT.EntityData);
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        return formEntity;
    }

    // Json数据解析-------------------------------------------------------------------

    private static FormEntity parseFormEntity(String jsonStr) {
        // The entity is created before parsing, so malformed JSON still returns an object whose
        // fields keep their defaults, and a failure partway keeps whatever was set before it.
        FormEntity formEntity = new FormEntity();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject != null) {
                // A value that can't be read as an int throws here and skips every later field,
                // including Items.
                if (jsonObject.has("Button")) {
                    formEntity.Button = jsonObject.getInt("Button");
                }
                if (jsonObject.has("CanEdit")) {
                    formEntity.CanEdit = jsonObject.getInt("CanEdit");
                }
                if (jsonObject.has("ShowAddButton")) {
                    formEntity.ShowAddButton = jsonObject.getInt("ShowAddButton");
                }
                if (jsonObject.has("Caption")) {
                    formEntity.Caption = jsonObject.getString("Caption");
                }

                if (jsonObject.has("Name")) {
                    formEntity.Name = jsonObject.getString("Name");
                }
            }

            if (jsonObject.has("Items")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Items");
                // Items is created only when the entity doesn't already provide a list, so parsed
                // controls are appended to it.
                if (formEntity.Items == null) {
                    formEntity.Items = new ArrayList<>();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Entries whose BandType has no case come back null and are dropped; a
                    // non-object entry throws and ends the loop, keeping the controls added so
                    // far.
                    BaseControlEntity controlEntity = parseControlEntity(itemObject);
                    if (controlEntity != null) {
                        formEntity.Items.add(controlEntity);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        LogUtils.Solterel("解析得到的FormEntity：\n", formEntity);
        return formEntity;
    }

    /**
     * 按BandType解析业务控件
     *
     * @param jsonObject
     * @return
     */
    private static BaseControlEntity parseControlEntity(JSONObject jsonObject) {
        BaseControlEntity baseControlEntity = null;
        if (jsonObject != null) {
            int bandType = 0;
            try {
                // A missing or non-integer BandType is only printed and leaves bandType at 0, so
                // such an item is parsed as a ListTableEntity.
                bandType = jsonObject.getInt("BandType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Plain types are deserialized straight from the item JSON with Gson; Tab (3), TabPage
            // (4) and Group (5) are parsed by hand because they hold nested Items or Pages that
            // must come back through this method. Any BandType not listed, such as 8 or 12,
            // returns null.
            switch (bandType) {
                case 0:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), ListTableEntity.class);
                    break;
                case 1:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), ColumnEntity.class);
                    break;
                case 2:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), RowEntity.class);
                    break;
                case 3:
                    baseControlEntity = parseTabEntity(jsonObject);
                    break;
                case 4:
                    baseControlEntity = parseTabPageEntity(jsonObject);
                    break;
                case 5:
                    baseControlEntity = parseGroupEntity(jsonObject);
                    break;
                case 6:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), SearchEntity.class);
                    break;
                case 7:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), DetailTableEntity.class);
                    break;
                case 9:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), OtherFieldEntity.class);
                    break;
                case 10:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), IMGEntity.class);
                    break;
                case 11:
                    baseControlEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), DetailEntity.class);
                    break;
            }
        }
        return baseControlEntity;
    }

    /**
     * 解析字体属性的json
     * Font ： Bean
     *
     * @param jsonObject
     * @return
     */
    private static FontBean paresFontBean(JSONObject jsonObject) {
        // Starts from a default FontBean, which is returned when the argument is null or the Gson
        // conversion throws.
        FontBean entity = new FontBean();
        if (jsonObject != null) {
            try {
                entity = GsonUtils.getInstance().fromJson(jsonObject.toString(), FontBean.class);
            } catch (Exception e) {
                LogUtils.SolterelE("catch捕获错误：" + e.toString());
            }
        }
        return entity;
    }

    /**
     * 语言动态设置对象
     * CaptionLan ：List<LanguageBean>
     *
     * @param CaptionLanArray
     * @return
     */
    private static List<LanguageBean> parseCaptionLanList(JSONArray CaptionLanArray) {
        // Converts each array element with Gson in order. A failure at one element ends the loop
        // and returns the beans collected before it, so the list can be shorter than the array but
        // is never null; a null array throws inside the try and yields an empty list.
        List<LanguageBean> languageBeanist = new ArrayList<>();
        try {
            for (int i = 0; i < CaptionLanArray.length(); i++) {
                JSONObject CaptionItemObject = CaptionLanArray.getJSONObject(i);
                if (CaptionItemObject != null) {
                    LanguageBean languageBean = GsonUtils.getInstance().fromJson(CaptionItemObject.toString(), LanguageBean.class);
                    languageBeanist.add(languageBean);
                }
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        return languageBeanist;
    }

    /**
     * 业务控件对象
     * Items: BaseControlEntity
     *
     * @param controlArray
     * @return
     */
    private static List<BaseControlEntity> parseControlItems(JSONArray controlArray) {
        // Shared by tab pages and groups for their nested Items: each element goes through
        // parseControlEntity, which can recurse back here via further tabs and groups, so depth
        // follows the JSON nesting. Null controls are skipped and an exception keeps the controls
        // parsed before it.
        List<BaseControlEntity> entityList = new ArrayList<>();
        try {
            for (int i = 0; i < controlArray.length(); i++) {
                JSONObject controlObject = controlArray.getJSONObject(i);
                BaseControlEntity controlEntity = parseControlEntity(controlObject);
                if (controlEntity != null) {
                    entityList.add(controlEntity);
                }
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        return entityList;
    }

    /**
     * BandType标签是Tab的解析方法
     *
     * @param jsonObject
     * @return
     */
    private static TabEntity parseTabEntity(JSONObject jsonObject) {
        // Returns a non-null entity even for a null or bad object. Fields are read in the order
        // shown and an exception stops at the failing one, so a Font that is not an object also
        // leaves CaptionLan and Pages unset.
        TabEntity entity = new TabEntity();
        if (jsonObject != null) {
            try {
                if (jsonObject.has("BandType")) {
                    entity.BandType = jsonObject.getInt("BandType");
                }
                if (jsonObject.has("Left")) {
                    entity.Left = jsonObject.getInt("Left");
                }
                if (jsonObject.has("Top")) {
                    entity.Top = jsonObject.getInt("Top");
                }
                if (jsonObject.has("Name")) {
                    entity.Name = jsonObject.getString("Name");
                }
                // 字段；Font ：Bean
                if (jsonObject.has("Font")) {
                    JSONObject fontJsonObject = jsonObject.getJSONObject("Font");
                    if (fontJsonObject != null) {
                        entity.Font = paresFontBean(fontJsonObject);
                    }
                }
                // 字段，CaptionLan ：List<LanguageBean>
                if (jsonObject.has("CaptionLan")) {
                    JSONArray CaptionLanArray = jsonObject.getJSONArray("CaptionLan");
                    if (CaptionLanArray != null) {
                        entity.CaptionLan = parseCaptionLanList(CaptionLanArray);
                    }
                }
                // 字段，Pages ：List<TabPageEntity>
                if (jsonObject.has("Pages")) {
                    // Every element of Pages is parsed as a TabPageEntity, whatever BandType it
                    // carries.
                    JSONArray TabPageArray = jsonObject.getJSONArray("Pages");
                    if (TabPageArray != null) {
                        entity.Pages = parseTabPageEntityList(TabPageArray);
                    }
                }
            } catch (Exception e) {
                LogUtils.SolterelE("catch捕获错误：" + e.toString());
            }
        }
        return entity;
    }

    /**
     * BandType标签是TabPage 解析
     * 字段 ；Pages ：List<TabPageEntity>
     *
     * @param TabPageArray
     * @return
     */
    private static List<TabPageEntity> parseTabPageEntityList(JSONArray TabPageArray) {
        // Calls parseTabPageEntity directly instead of dispatching on BandType; a failing element
        // ends the list early, keeping the pages before it.
        List<TabPageEntity> entityList = new ArrayList<>();
        try {
            for (int i = 0; i < TabPageArray.length(); i++) {
                JSONObject jsonObject = TabPageArray.getJSONObject(i);
                if (jsonObject != null) {
                    TabPageEntity entity = parseTabPageEntity(jsonObject);
                    if (entity != null) {
                        entityList.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        return entityList;
    }

    /**
     * Parses one tab page, used both for a Tab's Pages and for a top-level item with BandType 4.
     * Fields are read in the order shown, so one that throws leaves all later ones, Items
     * included, at their defaults; the nested Items go through parseControlItems and may hold
     * further tabs or groups.
     */
    private static TabPageEntity parseTabPageEntity(JSONObject jsonObject) {
        TabPageEntity entity = new TabPageEntity();
        if (jsonObject != null) {
            try {
                if (jsonObject.has("BandType")) {
                    entity.BandType = jsonObject.getInt("BandType");
                }
                if (jsonObject.has("Left")) {
                    entity.Left = jsonObject.getInt("Left");
                }
                if (jsonObject.has("Top")) {
                    entity.Top = jsonObject.getInt("Top");
                }
                if (jsonObject.has("Name")) {
                    entity.Name = jsonObject.getString("Name");
                }
                // 字段 ：Caption：String
                if (jsonObject.has("Caption")) {
                    entity.Caption = jsonObject.getString("Caption");
                }
                // 字段，Font ：Bean
                if (jsonObject.has("Font")) {
                    JSONObject fontJsonObject = jsonObject.getJSONObject("Font");
                    if (fontJsonObject != null) {
                        entity.Font = paresFontBean(fontJsonObject);
                    }
                }
                // 字段，LabelFont ：Bean
                if (jsonObject.has("LabelFont")) {
                    // LabelFont is read like Font but into its own field; of the hand parsers here
                    // only tab pages read it.
                    JSONObject LableFontJsonObject = jsonObject.getJSONObject("LabelFont");
                    if (LableFontJsonObject != null) {
                        entity.LabelFont = paresFontBean(LableFontJsonObject);
                    }
                }
                // 字段，CaptionLan ：List<LanguageBean>
                if (jsonObject.has("CaptionLan")) {
                    JSONArray CaptionLanArray = jsonObject.getJSONArray("CaptionLan");
                    if (CaptionLanArray != null) {
                        entity.CaptionLan = parseCaptionLanList(CaptionLanArray);
                    }
                }
                // 字段，Items ：List<BaseControlEntity>
                if (jsonObject.has("Items")) {
                    JSONArray controlArray = jsonObject.getJSONArray("Items");
                    if (controlArray != null) {
                        entity.Items = parseControlItems(controlArray);
                    }
                }
            } catch (Exception e) {
                LogUtils.SolterelE("catch捕获错误：" + e.toString());
            }
        }
        return entity;
    }

    /**
     * BandType标签是Group 解析
     *
     * @param jsonObject
     * @return
     */
    private static GroupEntity parseGroupEntity(JSONObject jsonObject) {
        // Same field order as a tab page minus LabelFont. Only JSONException is caught here; the
        // nested helpers catch their own exceptions and return defaults or partial lists.
        GroupEntity entity = new GroupEntity();
        if (jsonObject != null) {
            try {
                if (jsonObject.has("BandType")) {
                    entity.BandType = jsonObject.getInt("BandType");
                }
                if (jsonObject.has("Left")) {
                    entity.Left = jsonObject.getInt("Left");
                }
                if (jsonObject.has("Top")) {
                    entity.Top = jsonObject.getInt("Top");
                }
                if (jsonObject.has("Name")) {
                    entity.Name = jsonObject.getString("Name");
                }
                // 字段 ：Caption：String
                if (jsonObject.has("Caption")) {
                    entity.Caption = jsonObject.getString("Caption");
                }
                // 字段，Font ：Bean
                if (jsonObject.has("Font")) {
                    JSONObject fontJsonObject = jsonObject.getJSONObject("Font");
                    if (fontJsonObject != null) {
                        entity.Font = paresFontBean(fontJsonObject);
                    }
                }
                // 字段，CaptionLan ：List<LanguageBean>
                if (jsonObject.has("CaptionLan")) {
                    JSONArray CaptionLanArray = jsonObject.getJSONArray("CaptionLan");
                    if (CaptionLanArray != null) {
                        entity.CaptionLan = parseCaptionLanList(CaptionLanArray);
                    }
                }
                // 字段，Items ：List<BaseControlEntity>
                if (jsonObject.has("Items")) {
                    JSONArray controlArray = jsonObject.getJSONArray("Items");
                    if (controlArray != null) {
                        entity.Items = parseControlItems(controlArray);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.SolterelE("捕抓错误：\n" + e.toString());
            }
        }
        return entity;
    }

    // OADocumentExecQueryResult---------------------------------------------------------------------

    public static List<String> parseHashMapJsonSourceChangeStringList(OADocumentExecQueryResult entity) {
        // Serializes each row map of the result to a JSON string, keeping row order; a null entity
        // or null Result gives an empty list.
        List<String> stringList = new ArrayList<>();
        if (entity != null && entity.Result != null) {
            for (HashMap<String, String> tempMap : entity.Result) {
                String json = GsonUtils.getFillInstance().toJson(tempMap);
                stringList.add(json);
            }
        }
        return stringList;
    }

    /**
     * 数据源明细控件DataSource转化为Map类型表及字段项
     * <p>
     * item的key可能不同
     *
     * @param jsonStr
     * @return
     */
    public static HashMap<String, List<HashMap<String, String>>> getJsonToDataSource(String jsonStr) {
        // Example: {"aa":[{"a":"1","b":"2"}],"bb":[{"a":"3","b":""}]} gives aa mapped to [{a=1,
        // b=2}] and bb to [{a=3, b=null}]. Each row keeps its own keys, so rows of one table may
        // differ. Invalid JSON returns an empty map.
        HashMap<String, List<HashMap<String, String>>> mainMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String tabName = keys.next().toString();// {"aa":[{"a":"1","b":"2"}],"bb":[{"a":"3","b":"4"}]}
                // optString turns the value, of any JSON type, into text so the shared checker can
                // decide whether it is an array or an object.
                String tabValueBeans = jsonObject.optString(tabName);

                List<HashMap<String, String>> fieldBeanList = new ArrayList<>();
                // 判断该值是数组还是对象
                GsonUtils.JsonTypeEnum type = GsonUtils.checkJsonIsArrayOrObject(tabValueBeans);
                // Scalar values, not only objects, also end up with an empty row list under their
                // key.
                if (type == GsonUtils.JsonTypeEnum.JsonArray) {
                    JSONArray jsonArray = new JSONArray(tabValueBeans);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element throws, which ends the whole parse through the
                        // outer catch: tables already put stay in the map, while the current and
                        // later ones are missing.
                        JSONObject objectItem = jsonArray.getJSONObject(i);
                        Iterator<String> objItemKeys = objectItem.keys();
                        HashMap<String, String> fieldValueMap = new HashMap<>();
                        while (objItemKeys.hasNext()) {
                            String itemKey = objItemKeys.next().toString();// {"a":"1","b":"2"}
                            String itemValue = objectItem.optString(itemKey);
                            // Both an empty string and JSON null, which optString reads back as
                            // the text "null", become Java null, so callers see one marker for no
                            // value.
                            if (TextUtils.isEmpty(itemValue) || "null".equals(itemValue)) {
                                itemValue = null;
                            }
                            fieldValueMap.put(itemKey, itemValue);
                        }
                        fieldBeanList.add(fieldValueMap);
                    }
                } else if (type == GsonUtils.JsonTypeEnum.JsonObj) {
                    // JsonObj类型的值不解析，对应空列表
                }
                mainMap.put(tabName, fieldBeanList);
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        return mainMap;
    }


    /**
     * 适用于存在字段值的json数据 ，有多层解析
     *
     * @param jsonStr
     * @param isAlert
     * @return
     */
    public static OADocumentExecQueryBean.Response parseJsonByColumnFormatQuery(String jsonStr, boolean isAlert) {
        // The Response is created first and returned even after a JSONException, keeping whatever
        // Code, Msg or Result parts were set before it.
        OADocumentExecQueryBean.Response result = new OADocumentExecQueryBean.Response();
        try {
            JSONObject parentJsonObject = new JSONObject(jsonStr);
            if (parentJsonObject != null) {
                if (parentJsonObject.has("Code")) {
                    result.Code = parentJsonObject.getInt("Code");
                }
                if (parentJsonObject.has("Msg")) {
                    result.Msg = parentJsonObject.getString("Msg");
                }

                // Result字段是一个层级
                if (parentJsonObject.has("Result")) {
                    // optString gives "" for an empty string and "null" for JSON null, so both
                    // leave Result unset; a value that is present but not an object makes
                    // getJSONObject throw, leaving Result null with Code and Msg already filled.
                    String tempValue = parentJsonObject.optString("Result");
                    if (!TextUtils.isEmpty(tempValue) && !tempValue.equals("null")) {
                        JSONObject childJsonObject = parentJsonObject.getJSONObject("Result");
                        if (childJsonObject != null) {
                            result.Result = new OADocumentExecQueryResult();
                            if (childJsonObject.has("CurrentPage")) {
                                result.Result.CurrentPage = childJsonObject.getInt("CurrentPage");
                            }
                            if (childJsonObject.has("TotalPage")) {
                                result.Result.TotalPage = childJsonObject.getInt("TotalPage");
                            }
                            if (childJsonObject.has("PageSize")) {
                                result.Result.PageSize = childJsonObject.getInt("PageSize");
                            }

                            // Presence is tested on the "Fileds" key even when isAlert reads the
                            // list from "Caption": with isAlert and no "Fileds" key, Fileds stays
                            // null and "Caption" is not read; when the key exists, Fileds is at
                            // least an empty list.
                            if (childJsonObject.has("Fileds")) {
                                result.Result.Fileds = new ArrayList<>();
                                // isAlert时字段列表取"Caption"，否则取"Fileds"
                                final String tagName = isAlert ? "Caption" : "Fileds";
                                String filedsValue = childJsonObject.optString(tagName);
                                if (!TextUtils.isEmpty(filedsValue) && !filedsValue.equals("null")) {
                                    JSONArray filedsJsonArray = childJsonObject.getJSONArray(tagName);
                                    if (filedsJsonArray != null) {
                                        for (int i = 0; i < filedsJsonArray.length(); i++) {
                                            JSONObject CaptionItemObject = filedsJsonArray.getJSONObject(i);
                                            if (CaptionItemObject != null) {
                                                // Each field entry is mapped with Gson; a non-object
                                                // element throws and ends parsing of the whole
                                                // response, including the row data below.
                                                OADocumentExecQueryResult.FiledsBean filedsBean = GsonUtils.getInstance().fromJson(CaptionItemObject.toString(), OADocumentExecQueryResult.FiledsBean.class);
                                                result.Result.Fileds.add(filedsBean);
                                            }
                                        }
                                    }
                                }
                            }

                            // isAlert时数据取"Data"，否则取"Result"
                            final String resultKey = isAlert ? "Data" : "Result";
                            if (childJsonObject.has(resultKey)) {
                                String childJsonObjectValue = childJsonObject.optString(resultKey);
                                if (!TextUtils.isEmpty(childJsonObjectValue) && !childJsonObjectValue.equals("null")) {
                                    // The list is created before getJSONArray, so a non-array
                                    // value leaves it empty. Rows become string maps with empty
                                    // text and JSON null turned into null; example with isAlert:
                                    // {"Result":{"Data":[{"qty":3,"memo":""}]}} gives one row
                                    // {qty=3, memo=null}.
                                    result.Result.Result = new ArrayList<>();
                                    JSONArray resultsJsonArray = childJsonObject.getJSONArray(resultKey);
                                    if (resultsJsonArray != null) {
                                        for (int i = 0; i < resultsJsonArray.length(); i++) {
                                            JSONObject resultItemObject = resultsJsonArray.getJSONObject(i);
                                            if (resultItemObject != null) {
                                                HashMap<String, String> tempMap = new HashMap<>();
                                                Iterator<String> keys = resultItemObject.keys();
                                                while (keys.hasNext()) {
                                                    String jsonObjKey = keys.next().toString();
                                                    String mapValue = resultItemObject.optString(jsonObjKey);
                                                    if (TextUtils.isEmpty(mapValue) || mapValue.equals("null")) {
                                                        mapValue = null;
                                                    }
                                                    tempMap.put(jsonObjKey, mapValue);
                                                }
                                                result.Result.Result.add(tempMap);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.SolterelE("捕抓错误：\n" + e.toString());
        }
        return result;
    }

    /**
     * 适用于存在字段值的json数据 ，有多层解析
     * 报表类型数据
     *
     * @param jsonStr
     * @return
     */
    public static ReportQuery.Response parseJsonByReportQuery(String jsonStr) {
        // Paging values sit on the top level here, while the report body under Result carries
        // DataType, QueryName, HtmlData, field descriptions and QueryData rows. The Response is
        // created first and returned even after a JSONException.
        ReportQuery.Response result = new ReportQuery.Response();
        try {
            JSONObject parentJsonObject = new JSONObject(jsonStr);
            if (parentJsonObject != null) {
                if (parentJsonObject.has("Code")) {
                    result.Code = parentJsonObject.getInt("Code");
                }
                if (parentJsonObject.has("Msg")) {
                    result.Msg = parentJsonObject.getString("Msg");
                }
                if (parentJsonObject.has("PageSize")) {
                    result.PageSize = parentJsonObject.getInt("PageSize");
                }
                if (parentJsonObject.has("TotalPage")) {
                    result.TotalPage = parentJsonObject.getInt("TotalPage");
                }
                if (parentJsonObject.has("TotalRow")) {
                    result.TotalRow = parentJsonObject.getInt("TotalRow");
                }
                if (parentJsonObject.has("CurrentPage")) {
                    result.CurrentPage = parentJsonObject.getInt("CurrentPage");
                }

                if (parentJsonObject.has("Result")) {
                    String tempValue = parentJsonObject.optString("Result");
                    if (!TextUtils.isEmpty(tempValue) && !tempValue.equals("null")) {
                        // The report bean is created before getJSONObject, so a Result that is not
                        // an object leaves an empty, non-null ReportQueryBean rather than null.
                        result.Result = new ReportQuery.ReportQueryBean();

                        JSONObject childJsonObject = parentJsonObject.getJSONObject("Result");

                        if (childJsonObject != null) {
                            if (childJsonObject.has("DataType")) {
                                result.Result.DataType = childJsonObject.getInt("DataType");
                            }
                            if (childJsonObject.has("QueryName")) {
                                result.Result.QueryName = childJsonObject.getString("QueryName");
                            }
                            if (childJsonObject.has("HtmlData")) {
                                result.Result.HtmlData = childJsonObject.getString("HtmlData");
                            }

                            // There is no alert switch here: fields always come from "Fileds" and
                            // rows from "QueryData", and the list exists whenever the "Fileds" key
                            // does.
                            if (childJsonObject.has("Fileds")) {
                                result.Result.Fileds = new ArrayList<>();
                                final String tagName = "Fileds";
                                String fieldValue = childJsonObject.optString(tagName);
                                if (!TextUtils.isEmpty(fieldValue) && !fieldValue.equals("null")) {
                                    JSONArray fieldJsonArray = childJsonObject.getJSONArray(tagName);
                                    if (fieldJsonArray != null) {
                                        for (int i = 0; i < fieldJsonArray.length(); i++) {
                                            JSONObject CaptionItemObject = fieldJsonArray.getJSONObject(i);
                                            if (CaptionItemObject != null) {
                                                OADocumentExecQueryResult.FiledsBean filedsBean = GsonUtils.getInstance().fromJson(CaptionItemObject.toString(), OADocumentExecQueryResult.FiledsBean.class);
                                                result.Result.Fileds.add(filedsBean);
                                            }
                                        }
                                    }
                                }
                            }

                            final String resultKey = "QueryData";
                            if (childJsonObject.has(resultKey)) {
                                String childJsonObjectValue = childJsonObject.optString(resultKey);
                                if (!TextUtils.isEmpty(childJsonObjectValue) && !childJsonObjectValue.equals("null")) {
                                    // Each QueryData row becomes a string map with empty text and
                                    // JSON null mapped to null; a non-array value leaves the
                                    // just-created empty list.
                                    result.Result.QueryData = new ArrayList<>();
                                    JSONArray resultsJsonArray = childJsonObject.getJSONArray(resultKey);
                                    if (resultsJsonArray != null) {
                                        for (int i = 0; i < resultsJsonArray.length(); i++) {
                                            JSONObject resultItemObject = resultsJsonArray.getJSONObject(i);
                                            if (resultItemObject != null) {
                                                HashMap<String, String> tempMap = new HashMap<>();
                                                Iterator<String> keys = resultItemObject.keys();
                                                while (keys.hasNext()) {
                                                    String jsonObjKey = keys.next().toString();
                                                    String mapValue = resultItemObject.optString(jsonObjKey);
                                                    if (TextUtils.isEmpty(mapValue) || mapValue.equals("null")) {
                                                        mapValue = null;
                                                    }
                                                    tempMap.put(jsonObjKey, mapValue);
                                                }
                                                result.Result.QueryData.add(tempMap);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the caller gets the partly filled Response with no
            // other sign of the failure.
            e.printStackTrace();

        }
        return result;
    }

    /**
     * 从Json中赋值到对应TableListItemView中去
     * TableItmeJson数据样式
     * {"id":28,"orderNo":"POD16030340","bizType":0}....标签类型的json数据 不需要解析
     * [{"tab1":[{"t1":"1","t2":"22"}],"tab2":[{"tt1":"333","tt2":"444"}]}]明细控件类型的json数据 需要解析
     *
     * @param styleBeanList
     * @param itemViewList
     * @param jsonStr
     */
    public static void setJsonDataInListTabItemView(List<StyleBean> styleBeanList, List<OADesignBaseView> itemViewList, String jsonStr) {
        try {
            // The row text must parse as a JSON object, otherwise the outer catch logs the error
            // and no view is touched; detail data is read from array-valued keys inside that
            // object.
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();

            // 查找是否有字段条件成立
            StyleBean styleBean = null;
            // Picks the first StyleBean, in list order, whose CondField exists in the row and
            // whose raw value equals CondValue; that single style then applies to every field set
            // from this row.
            if (styleBeanList != null && styleBeanList.size() > 0) {
                for (StyleBean temp: styleBeanList) {
                    if(temp != null){
                        if (jsonObject.has(temp.CondField)) {
                            if(jsonObject.get(temp.CondField).equals(temp.CondValue)){
                                styleBean = temp;
                                break;
                            }
                        }
                    }
                }
            }

            // A key inside an array row can name the same field as a top-level key; whichever
            // comes later in iteration leaves its value on the view.
            while (keys.hasNext()) {
                String key = keys.next().toString();

                String value = jsonObject.optString(key);
                GsonUtils.JsonTypeEnum type = GsonUtils.checkJsonIsArrayOrObject(value);
                // Array values are rows of detail data: every key of every row is pushed to the
                // matching view, so with {"tab1":[{"t1":"1"},{"t1":"2"}]} the t1 view receives "1"
                // and then "2".
                if (type == GsonUtils.JsonTypeEnum.JsonArray) {
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objectItem = jsonArray.getJSONObject(i);
                        Iterator<String> objItemKeys = objectItem.keys();
                        while (objItemKeys.hasNext()) {
                            String itemKey = objItemKeys.next().toString();// {"a":"1","b":"2"}
                            if (itemViewList != null) {
                                {
                                    String itemValue = objectItem.optString(itemKey);
                                    // Only JSON null, read as the text "null", becomes null here;
                                    // an empty string is passed on unchanged.
                                    if ("null".equals(itemValue)) {
                                        itemValue = null;
                                    }
                                    // 遍历中迭代查找并赋值
                                    setValue(styleBean, itemViewList,itemKey, itemValue);
                                }
                            }
                        }
                    }
                } else if (type != GsonUtils.JsonTypeEnum.JsonObj) {
                    // Object values are skipped; scalars go to the view, with the text "null"
                    // turned into null and an empty string kept as is.
                    if (!TextUtils.isEmpty(value) && "null".equals(value)) {
                        value = null;
                    }
                    // 遍历中迭代查找并赋值
                    setValue(styleBean,itemViewList,key,value);
                }
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
    }

    /**
     * Walks the view tree depth first. At each level the first ColumnBaseView whose field name
     * equals the key gets the value and ends that level's loop, while a container's subtree is
     * searched and the loop then goes on, so matching columns in other containers are set as well.
     * Detail tables and their children are never reached.
     */
    private static void setValue(StyleBean styleBean, List<OADesignBaseView> itemViewList, String jsonKey, String value) {
        if(itemViewList != null){
            for (OADesignBaseView baseView : itemViewList) {
                if (baseView instanceof ColumnBaseView) {
                    if (((ColumnBaseView) baseView).getFieldName().equals(jsonKey)) {
                        ((ColumnBaseView) baseView).setValueEditString(value,true);
                        // With no matched style the column's style is cleared, so styling applied
                        // by an earlier call does not stay on the view.
                        if(styleBean != null){
                            ((ColumnBaseView) baseView).setStyleCond(styleBean);
                        }else {
                            ((ColumnBaseView)baseView).clearControlStyle();
                        }
                        break;
                    }
                } else if (baseView instanceof DetailTableView) {
                    // 明细控件不在此处赋值
                } else {
                    // Every view that is neither a column nor a detail table is treated as a
                    // container; a null child list just returns.
                    setValue(styleBean, baseView.getItemViewList(), jsonKey,value);
                }
            }
        }
    }

    /**
     * 根据指定的key获取json中的value值
     *
     * @param jsonStr
     * @param targetKey
     * @return
     */
    public static String getTableItemJsonDataValue(String jsonStr, String targetKey) {
        // Returns the target key's value as text only when it is neither an array nor an object,
        // e.g. "28" for key "id" in {"id":28}. Otherwise null, as for a missing key, invalid JSON
        // or a null targetKey; JSON null comes back as the text "null", not as null.
        String targetValue = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                if (targetKey.equals(key)) {
                    String value = jsonObject.optString(key);
                    GsonUtils.JsonTypeEnum type = GsonUtils.checkJsonIsArrayOrObject(value);
                    // string和otherfield控件
                    if (type != GsonUtils.JsonTypeEnum.JsonArray
                            && type != GsonUtils.JsonTypeEnum.JsonObj) {
                        targetValue = value;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        }
        return targetValue;
    }

    /**
     * 查询数据库查询【业务控件属性设置】的保存数据
     *
     * @param companyId
     * @param formId
     * @return
     */
    public static ColumnAttrBean getColumnViewAttrInfo(int companyId, String formId) {
        // Returns the saved control settings for the form, or null when no row exists, beanJson is
        // empty or deserialization throws; the lookup is logged in every case.
        DesignColumnParamsT columnParamsT = DbUtils.query_DesignColumnParams_By_CompanyId_FormId(companyId, formId);
        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "查询业务控件信息 companyId = " + companyId + "； formId = " + formId + "; DesignColumnParamsT表对象：" + GsonUtils.getFillInstance().toJson(columnParamsT));
        if (columnParamsT != null && !TextUtils.isEmpty(columnParamsT.beanJson)) {
            try {
                return GsonUtils.getSingleBean(columnParamsT.beanJson, ColumnAttrBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 查询数据库查询【格式化搜索】信息的保存数据
     *
     * @param companyId
     * @param formId
     * @return
     */
    public static OADocumentFormatQueryBean.Response getColumnFormatQuery(int companyId, String formId) {
        // Same lookup and null rules as getColumnViewAttrInfo, but against the format query table
        // and into an OADocumentFormatQueryBean.Response.
        DesignFormatQueryT formatQueryT = DbUtils.query_DesignFormatQuery_By_CompanyId_FormId(companyId, formId);
        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "查询格式化搜索信息 companyId = " + companyId + "； formId = " + formId + "; DesignFormatQueryT表对象：" + GsonUtils.getFillInstance().toJson(formatQueryT));
        if (formatQueryT != null && !TextUtils.isEmpty(formatQueryT.beanJson)) {
            try {
                return GsonUtils.getSingleBean(formatQueryT.beanJson, OADocumentFormatQueryBean.Response.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断是否是设计了业务属性控件
     *
     * @param companyId
     * @param formId
     * @return
     */
    public static boolean checkIsHasColumnViewAttr(int companyId, String formId) {
        // Runs the same query as getColumnViewAttrInfo but only checks for non-empty beanJson;
        // true does not promise that getColumnViewAttrInfo returns a bean, since parsing can still
        // fail there.
        DesignColumnParamsT columnParamsT = DbUtils.query_DesignColumnParams_By_CompanyId_FormId(companyId, formId);
        if (columnParamsT != null && !TextUtils.isEmpty(columnParamsT.beanJson)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否存有【格式化搜索】信息
     *
     * @param companyId
     * @param formId
     * @return
     */
    public static boolean checkIsHasColumnFormatQuery(int companyId, String formId) {
        // Presence test for format query data with the same limit: true means stored text exists,
        // not that getColumnFormatQuery can parse it.
        DesignFormatQueryT formatQueryT = DbUtils.query_DesignFormatQuery_By_CompanyId_FormId(companyId, formId);
        if (formatQueryT != null && !TextUtils.isEmpty(formatQueryT.beanJson)) {
            return true;
        }
        return false;
    }

}
