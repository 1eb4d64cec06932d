/*
 * Holds the editing state shared by a stack of nested document-editing pages, through one lazily
 * created instance. It keeps a level counter and four maps (form, project, edit status, form id)
 * keyed by the level number as a string. It also keeps the main and clone requests, whose
 * dataSource maps a table name to a list of row maps. removeLastItem pops the top level's entries,
 * lowers the count and points curPageTag at the new top. initClonePostDataSource and
 * setClonePostCoverDataSource build a clone request and later let it replace the main one. The
 * check methods add or remove rows in a request's dataSource in place before it is sent.
 */
package com.selrador.mobile.oadesign.single;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.oadesign.module.definition.MenuBean;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnControlsBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;
import com.selrador.mobile.oadesign.module.tablebean.ProjectEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OADesignSingleBean {
    /**
     * The single shared instance; setNull drops it, so the next getInstance builds a fresh object
     * with empty maps and a newly read curUserSign.
     */
    private static OADesignSingleBean singleBean;

    private OADesignSingleBean() {

    }

    /**
     * The null check and the creation both run inside the class lock, so concurrent first calls
     * still produce only one instance.
     */
    public static OADesignSingleBean getInstance() {
        synchronized (OADesignSingleBean.class) {
            if (singleBean == null) {
                singleBean = new OADesignSingleBean();
            }
            return singleBean;
        }
    }

    /**
     * Lets callers test whether state exists without creating it, which getInstance would do.
     */
    public static boolean isNull() {
        return singleBean == null;
    }

    /**
     * 移除当前层级(count)的单据编辑记录并将层级减一，以便视图栈顶端的视图能够获取到数据编辑正确的记录
     */
    public void removeLastItem() {
        // At level 0 nothing happens, so the count and curPageTag stay unchanged. Example: with
        // count 2, the entries under "2" are removed, count becomes 1 and curPageTag becomes "1".
        if (count > 0) {
            // Each map is checked on its own because a level may have entries in only some of the
            // four maps; all are keyed by String.valueOf(count).
            if (null != mFormEntityMap && mFormEntityMap.containsKey(String.valueOf(count))) {
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress()+"从OADesignSingleBean中移除第"+count+"个FormEntity");
                mFormEntityMap.remove(String.valueOf(count));
            }
            if (mProjectEntityMap != null && mProjectEntityMap.containsKey(String.valueOf(count))) {
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress()+"从OADesignSingleBean中移除第"+count+"个ProjectEntity");
                mProjectEntityMap.remove(String.valueOf(count));
            }
            if (mEditStatusMap != null && mEditStatusMap.containsKey(String.valueOf(count))) {
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress()+"从OADesignSingleBean中移除第"+count+"个EditStatus");
                mEditStatusMap.remove(String.valueOf(count));
            }
            if (mFormIdMap != null && mFormIdMap.containsKey(String.valueOf(count))) {
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress()+"从OADesignSingleBean中移除第"+count+"个FormID");
                mFormIdMap.remove(String.valueOf(count));
            }
            // setCountDelete clamps at zero, and the count is lowered only after the old level's
            // keys have been removed.
            setCountDelete();
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress()+"当前 count = "+count);
            // curPageTag follows the new count, so the page now on top looks up its own level's
            // entries.
            setCurPageTag(String.valueOf(count));
        }
    }

    /**
     * Read from UserConfig once, when the instance is built; a later user change is seen only
     * after setNull and a new getInstance.
     */
    private long curUserSign = UserConfig.getInstance().getUserSign();//当前用户
    private long createUserSign;//原单据创建用户
    private CompanyT companyInfo;
    private int companyId;
    /**
     * Current nesting level, which is also the key of the top entries; removeLastItem only ever
     * removes keys for levels above zero.
     */
    private int count;
    private String curPageTag;
    private Map<String, FormEntity> mFormEntityMap = new HashMap<>();//每一级数据编辑页面都有一个表体数据列表
    private Map<String, ProjectEntity> mProjectEntityMap = new HashMap<>();//每一级之间的页面都有一个表的信息
    private Map<String, Integer> mEditStatusMap = new HashMap<>();//每一级之间页面编辑状态(新建、编辑、复制)
    private Map<String, String> mFormIdMap = new HashMap<>();//每一级之间的页面的表格数据id
    private FormEntity mExecQueryFormEntity;//表格查询界面返回结果
    /**
     * Created with the instance but can be set to null by setDataSourceNull or setPostDataBean;
     * getPostDataBean then supplies a new empty request.
     */
    private OADocumentAdd.Request postDataBean = new OADocumentAdd.Request();//添加页面最后提交的数据源
    /**
     * Null until getClonePostDataBean, initClonePostDataSource or setClonePostDataBean sets it.
     */
    private OADocumentAdd.Request clonePostDataBean;//克隆添加页面最后提交的数据源
    private List<ColumnControlsBean> controlBeanList;//控件设计JsonBean
    private List<OADocumentFormatQueryBean.FormatBean> formatBeanList;//报表结果列表
    public String detailDataSource;//详情页编辑字段保存数据(json)

    public String MasterTable ;

    public CompanyT getCompanyInfo() {
        return companyInfo;
    }

    public Map<String, FormEntity> getFormEntityMap() {
        return mFormEntityMap;
    }

    public Map<String, ProjectEntity> getProjectEntityMap() {
        return mProjectEntityMap;
    }

    public Map<String, Integer> getEditStatusMap() {
        return mEditStatusMap;
    }

    public Map<String, String> getFormIdMap() {
        return mFormIdMap;
    }

    /**
     * Never returns null: after the field has been cleared, a fresh empty request is created and
     * stored, so any earlier data is gone.
     */
    public OADocumentAdd.Request getPostDataBean() {
        if (postDataBean == null) {
            postDataBean = new OADocumentAdd.Request();
        }
        return postDataBean;
    }

    /**
     * Same lazy rule as getPostDataBean: a cleared clone comes back as a new empty request rather
     * than null.
     */
    public OADocumentAdd.Request getClonePostDataBean() {
        if (clonePostDataBean == null) {
            clonePostDataBean = new OADocumentAdd.Request();
        }
        return clonePostDataBean;
    }

    public List<ColumnControlsBean> getControlBeanList() {
        return controlBeanList;
    }

    public List<OADocumentFormatQueryBean.FormatBean> getFormatBeanList() {
        return formatBeanList;
    }

    public FormEntity getExecQueryFormEntity() {
        return mExecQueryFormEntity;
    }

    public int getCount() {
        return count;
    }

    public String getCurPageTag() {
        return curPageTag;
    }

    public int getCompanyId() {
        return companyId;
    }

    public long getCurUserSign() {
        return curUserSign;
    }

    public long getCreateUserSign() {
        return createUserSign;
    }

    /**
     * True only when the page tag has a non-null project whose MenuFilter list has at least one
     * entry; a missing key, a null project, or a null or empty list all give false.
     */
    public boolean getCurProjectEntityMapIsMenuFilter(String pageTag) {
        if (mProjectEntityMap.containsKey(pageTag) && mProjectEntityMap.get(pageTag) != null) {
            List<MenuBean.MenuFilterBean> menuFilterList = mProjectEntityMap.get(pageTag).MenuFilter;
            if (menuFilterList != null && menuFilterList.size() > 0) return true;
        }
        return false;
    }

    public void setCreateUserSign(long createUserSign) {
        this.createUserSign = createUserSign;
    }

    public void setCompanyInfo(CompanyT companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * There is no upper bound; each call adds one level that removeLastItem can later pop.
     */
    public void setCountAdd() {
        this.count++;
    }

    public void setCountDelete() {
        // Example: count 1 becomes 0, and count 0 would become -1 but is clamped back to 0; a
        // negative value set through setCount also ends at 0.
        this.count--;
        if (this.count <= 0) {
            this.count = 0;
        }
    }

    public void setCurPageTag(String curPageTag) {
        this.curPageTag = curPageTag;
    }

    public void setCompanyId(int companyId) {
        // The company row is loaded from the database in the same call, so getCompanyInfo follows
        // the id; whatever the query returns is stored as is.
        this.companyId = companyId;
        setCompanyInfo(DbUtils.query_Company_By_CompanyID(companyId));
    }

    public void setExecQueryFormEntity(FormEntity execQueryFormEntity) {
        this.mExecQueryFormEntity = execQueryFormEntity;
    }

    public void setPostDataBean(OADocumentAdd.Request postDataBean) {
        this.postDataBean = postDataBean;
    }

    public void setClonePostDataBean(OADocumentAdd.Request clonePostDataBean) {
        this.clonePostDataBean = clonePostDataBean;
    }

    public void setControlBeanList(List<ColumnControlsBean> controlBeanList) {
        this.controlBeanList = controlBeanList;
    }

    public void setFormatBeanList(List<OADocumentFormatQueryBean.FormatBean> formatBeanList) {
        this.formatBeanList = formatBeanList;
    }

    public String getDetailDataSource() {
        return detailDataSource;
    }

    public void setDetailDataSource(String detailDataSource) {
        this.detailDataSource = detailDataSource;
    }

    /**
     * Only clears the static reference; callers that still hold the old instance keep using its
     * state.
     */
    public static void setNull() {
        if (null != singleBean) {
            singleBean = null;
        }
    }

    public void setDetailDataSourceNull() {
        detailDataSource = null;
    }

    public void setCloneDataSourceNull() {
        clonePostDataBean = null;
        LogUtils.Solterel("销毁克隆数据源DataSource");
    }

    /**
     * The next getPostDataBean call creates an empty request in place of the discarded one.
     */
    public void setDataSourceNull() {
        postDataBean = null;
        LogUtils.Solterel("销毁主数据源DataSource");
    }

    public void setClonePostCoverDataSource() {
        // The main request is replaced only when the clone and its dataSource are both non-null;
        // the clone object itself becomes the main request, not a copy.
        if (null != clonePostDataBean && null != clonePostDataBean.dataSource) {
            LogUtils.Solterel("移动设计器 克隆数据覆盖主数据");
            postDataBean = clonePostDataBean;
        }
        //销毁克隆数据源
        setCloneDataSourceNull();
    }

    /**
     * 克隆视图时，初始化克隆过程中的数据源
     */
    public void initClonePostDataSource() {
        // The previous clone is discarded first, so the new clone from OADesignViewUtils is never
        // mixed with old data.
        setCloneDataSourceNull();
        setClonePostDataBean(OADesignViewUtils.ColumnView_GetCloneDataSource());
        OADesignViewUtils.showDocumentDataSourceLog();
    }

    /**
     * 检查当次添加请求的json对象结构是否拥有主表行数据（没有则添加一行字段值为0的主表信息，或者在原有的第一行数据上补上该字段，值为0）
     *
     * @param postDataBean        添加请求的json对象
     * @param masterTabName       主表名
     * @param fieldName(RowStatus) 主表需要获取值的字段名
     * @return 一个拥有主表字段信息的json对象
     */
    public OADocumentAdd.Request checkIsHadMasterTable(OADocumentAdd.Request postDataBean, String masterTabName, String fieldName) {
        //检查是否有主表数据，没有的话则添加一行字段值为0的主表信息
        if (null != postDataBean && !postDataBean.dataSource.containsKey(masterTabName)) {//若数据源不包括主表
            // In this branch the master key is absent, so the inner containsKey test fails and a
            // new empty list is always used. The list then has no first row, so a new row holding
            // fieldName "0" is appended. Example: {"Detail":[...]} with master "Main" and field
            // "RowStatus" becomes {"Detail":[...],"Main":[{"RowStatus":"0"}]}.
            List<HashMap<String, String>> tableItemMapList = null;
            if (postDataBean.dataSource.containsKey(masterTabName)) {
                tableItemMapList = postDataBean.dataSource.get(masterTabName);
            }
            if (tableItemMapList == null) {
                tableItemMapList = new ArrayList<>();
            }
            HashMap<String, String> filedMap = null;
            boolean isHadFiledMap = false;
            if (tableItemMapList.size() > 0) {
                filedMap = tableItemMapList.get(0);
                if (filedMap != null) {
                    isHadFiledMap = true;
                }
            }
            if (filedMap == null) {
                filedMap = new HashMap<>();
            }
            filedMap.put(fieldName, "0");
            if (!isHadFiledMap) {
                tableItemMapList.add(filedMap);
            }
            postDataBean.dataSource.put(masterTabName, tableItemMapList);
        } else if (null != postDataBean && postDataBean.dataSource.containsKey(masterTabName)) {
            // The master table exists, so the field is added only when the first row is non-null
            // and lacks it; that existing row is changed in place. A null or empty list, a null
            // first row, or a field already present leave the request unchanged.
            List<HashMap<String, String>> fieldValueMapList = postDataBean.dataSource.get(masterTabName);
            if (fieldValueMapList != null && fieldValueMapList.size() > 0 && fieldValueMapList.get(0) != null && !fieldValueMapList.get(0).containsKey(fieldName)) {
                List<HashMap<String, String>> tableItemMapList = null;
                if (postDataBean.dataSource.containsKey(masterTabName)) {
                    tableItemMapList = postDataBean.dataSource.get(masterTabName);
                }
                if (tableItemMapList == null) {
                    tableItemMapList = new ArrayList<>();
                }
                HashMap<String, String> filedMap = null;
                boolean isHadFiledMap = false;
                if (tableItemMapList.size() > 0) {
                    filedMap = tableItemMapList.get(0);
                    if (filedMap != null) {
                        isHadFiledMap = true;
                    }
                }
                if (filedMap == null) {
                    filedMap = new HashMap<>();
                }
                // Writes "0" into the existing first row, keeping its other fields; re-putting the
                // same list under the master key changes nothing else.
                filedMap.put(fieldName, "0");
                if (!isHadFiledMap) {
                    tableItemMapList.add(filedMap);
                }
                postDataBean.dataSource.put(masterTabName, tableItemMapList);
            }
        }
        // Returns the object that was passed in, modified in place; a null argument comes back as
        // null.
        return postDataBean;
    }

    /**
     * 检查当次添加请求的json对象结构是否拥有主表行数据（没有则添加一行带该字段值的主表信息，或者在原有的第一行数据上补上该字段值）
     *
     * @param postDataBean   添加请求的json对象
     * @param masterTabName  主表名
     * @param fieldName(RowStatus) 主表需要获取值的字段名
     * @param fieldValue     主表需要获取值的字段对应值
     * @return 一个拥有主表字段信息的json对象
     */
    public OADocumentAdd.Request checkAndSetHadMasterTable(OADocumentAdd.Request postDataBean, String masterTabName, String fieldName, String fieldValue) {
        //检查是否有主表数据，没有的话则添加一行带该字段值的主表信息
        if (null != postDataBean && !postDataBean.dataSource.containsKey(masterTabName)) {//若数据源不包括主表
            // Same steps as checkIsHadMasterTable but writes fieldValue instead of "0". When the
            // master table is absent, a new one-row list holding only that field is added.
            List<HashMap<String, String>> tableItemMapList = null;
            if (postDataBean.dataSource.containsKey(masterTabName)) {
                tableItemMapList = postDataBean.dataSource.get(masterTabName);
            }
            if (tableItemMapList == null) {
                tableItemMapList = new ArrayList<>();
            }
            boolean isHadFiledMap = false;
            HashMap<String, String> filedMap = null;
            if (tableItemMapList.size() > 0) {
                filedMap = tableItemMapList.get(0);
                if (filedMap != null) {
                    isHadFiledMap = true;
                }
            }
            if (filedMap == null) {
                filedMap = new HashMap<>();
            }
            filedMap.put(fieldName, fieldValue);
            if (!isHadFiledMap) {
                tableItemMapList.add(filedMap);
            }
            postDataBean.dataSource.put(masterTabName, tableItemMapList);
        } else if (null != postDataBean && postDataBean.dataSource.containsKey(masterTabName)) {
            // An existing value is never overwritten. Example: first row {"A":"1"} with field
            // "RowStatus" and value "EDIT" becomes {"A":"1","RowStatus":"EDIT"}, but a row that
            // already has RowStatus "X" keeps "X".
            List<HashMap<String, String>> fieldValueMapList = postDataBean.dataSource.get(masterTabName);
            if (fieldValueMapList != null && fieldValueMapList.size() > 0 && fieldValueMapList.get(0) != null && !fieldValueMapList.get(0).containsKey(fieldName)) {
                List<HashMap<String, String>> tableItemMapList = null;
                if (postDataBean.dataSource.containsKey(masterTabName)) {
                    tableItemMapList = postDataBean.dataSource.get(masterTabName);
                }
                if (tableItemMapList == null) {
                    tableItemMapList = new ArrayList<>();
                }
                HashMap<String, String> filedMap = null;
                boolean isHadFiledMap = false;
                if (tableItemMapList.size() > 0) {
                    filedMap = tableItemMapList.get(0);
                    if (filedMap != null) {
                        isHadFiledMap = true;
                    }
                }
                if (filedMap == null) {
                    filedMap = new HashMap<>();
                }
                filedMap.put(fieldName, fieldValue);
                if (!isHadFiledMap) {
                    tableItemMapList.add(filedMap);
                }
                postDataBean.dataSource.put(masterTabName, tableItemMapList);
            }
        }
        return postDataBean;
    }

    /**
     * 检查表体是否有新建的空数据，如果是则从数据源中删除
     */
    public OADocumentAdd.Request checkIsNullTable(OADocumentAdd.Request postDataBean, String masterTabName) {
        // Needs a non-null request and a controlBeanList that has been set; every table that
        // appears in a control's TableName is checked, and tables without a control are left
        // alone.
        HashMap<String, List<HashMap<String, String>>> dataSource = postDataBean.dataSource;
        for (ColumnControlsBean control : controlBeanList) {
            // The master table is skipped, so its rows always stay; a table named by several
            // controls is scanned again, but the rows removed on the first pass are already gone.
            if (!control.TableName.equals(masterTabName) && dataSource.containsKey(control.TableName)) {
                //表体是否有新建的空数据，如果是则从数据源中删除
                List<HashMap<String, String>> fieldValueMapList = dataSource.get(control.TableName);
                if (fieldValueMapList != null && fieldValueMapList.size() > 0) {
                    for (int i = 0; i < fieldValueMapList.size(); i++) {
                        boolean isClearThisItem = false;
                        HashMap<String, String> tabItem = fieldValueMapList.get(i);
                        if (null != tabItem) {
                            for (String key : tabItem.keySet()) {
                                // The comparison is exact and case-sensitive, so only a RowStatus
                                // of "DEFAULT" marks a row as new and empty.
                                if ("RowStatus".equals(key) && tabItem.get(key).equals("DEFAULT")) {
                                    isClearThisItem = true;
                                    break;
                                }
                            }
                        }
                        if (isClearThisItem) {
                            // After a removal the next row shifts into index i, and i-- makes the
                            // loop look at it. Example: [DEFAULT, DEFAULT, EDIT] removes index 0
                            // twice and then keeps EDIT.
                            fieldValueMapList.remove(i);
                            i--;
                        }
                    }
                    // When every row of a detail table was removed, its key is dropped too, so no
                    // empty list is left in the dataSource.
                    if (fieldValueMapList.size() == 0) {
                        dataSource.remove(control.TableName);
                    }
                }
            }
        }
        // The same request object is returned, with its dataSource changed in place.
        return postDataBean;
    }

}
