/*
 * Shows one form-driven document, either an existing one to view or edit or a new one to fill in,
 * and saves it back to the server. The screen is built from a layout JSON held in a local record
 * and rendered as band views, while the document's data lives in two static JSON maps keyed by
 * "formId_docEntry". Setup is a chain of requests. onCreate resolves the form and layout, loadView
 * asks for the document data, and then comes the control list (MyHandler case 1), then optional
 * user-defined fields (handler case 7) and drop items (MyHandler case 2), and only then do
 * fillView and createView run. Saving runs determin, save, check, an optional order check (111)
 * and approval-template lookup (112), and ends in saveNow (110) or a hand-off to NewsFeedPublish.
 * Band views edit dataSourceMap, while determin and back copy between it and storeDataSourceMap,
 * which is what gets posted and what back compares against.
 */
package com.selrador.mobile.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.bean.approve.ApproveTemplate;
import com.selrador.mobile.oadesign.bean.ApproveTemplateJump;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.ControlCommand;
import com.selrador.mobile.oadesign.bean.ControlDetail;
import com.selrador.mobile.oadesign.bean.DetailTableBand;
import com.selrador.mobile.oadesign.bean.DetailTableRowFieldBand;
import com.selrador.mobile.oadesign.bean.DetailTables;
import com.selrador.mobile.oadesign.bean.DropField;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.DropItemValue;
import com.selrador.mobile.bean.dynamic.DynamicConstant;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.GroupBand;
import com.selrador.mobile.oadesign.bean.MasterDetailRowFieldBand;
import com.selrador.mobile.oadesign.bean.OrderCheckMsg;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.RowBand;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
import com.selrador.mobile.bean.settingfield.ExistFieldBean;
import com.selrador.mobile.bean.settingfield.UserExistFieldItem;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.dynamic.ColumnBandView3;
import com.selrador.mobile.widget.dynamic.DetailTableBandView;
import com.selrador.mobile.widget.dynamic.DetailTableRowFieldBandView;
import com.selrador.mobile.widget.dynamic.DynamicEditView;
import com.selrador.mobile.widget.dynamic.GroupBandView;
import com.selrador.mobile.widget.dynamic.MasterDetailRowFieldBandView;
import com.selrador.mobile.widget.dynamic.OtherFieldBandView;
import com.selrador.mobile.widget.dynamic.QueryBandView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailAndNew extends BaseActivity {

    
    /** 用于存储动态新建界面的原始数据 **/
    public static HashMap<String, JSONObject> dataSourceMap = new HashMap<String, JSONObject>();
    
    /** 用于存储动态新建界面的备份数据 **/
    public static HashMap<String, JSONObject> storeDataSourceMap = new HashMap<String, JSONObject>();
    
    /**
     * Column views per formIdAndDoc key, searched by judgeIsInView through their controlId. A
     * sub-table screen that opens with a key already present keeps the existing list instead of
     * replacing it.
     */
    public static HashMap<String, List<ColumnBandView3>> allColumns =
            new HashMap<String, List<ColumnBandView3>>();
    /**
     * The column list this screen put into allColumns, if any; removed at destroy while it is
     * still the one stored under formIdAndDoc.
     */
    private List<ColumnBandView3> ownColumns;
    
    private SpdTextView tv_title;
    private LinearLayout add_ll;
    private CustomerDetailAndNew context;
    List<DynamicEditView> editViews;
    private Button btn_save;
    RelativeLayout bottom_rl;
    /**
     * Control definitions passed in through the "Control" extra. When present, loadView skips the
     * getControl request and feeds this result directly into MyHandler case 1.
     */
    private ControlCommand preControlCommand;
    /**
     * Document key from the "docEntry" extra. When it is non-empty and the screen is not a
     * sub-table, loadView treats the form as an update of an existing document.
     */
    public String docEntry;
    /**
     * Defaults to 2 when the extra is absent. A value of 1 makes the screen load at once without a
     * format search, picks layout type 3, asks whether the document is approved, and lets back()
     * finish without comparing data.
     */
    public int doc_status;
    /**
     * Layout record whose EntityData supplies the layout JSON when no "dynamic_data" extra is
     * given. If it is still null when loadView runs, message 6 shows the layout error toast and
     * nothing is built.
     */
    T_OMFL1 entity;
    public String formId;
    private String navigationViewName;
    /**
     * Result of the format search (handler case 4). Its arrival is what starts loadView when it
     * was not passed in and doc_status is not 1.
     */
    public HttpParse.FormQueryResult queryResult;
    public String data;

    MyHandler myHandler;
    /**
     * Set by handler case 1 or MyHandler case 1 from the control response. addRowForNonePrivate
     * appends user-field controls to its control list, and the save path reads CheckOrder,
     * IsApprove, MasterTable and each control's check and approve flags from it.
     */
    public ControlCommand controlCommand;
    /**
     * True when the form edits an existing document. It selects the update endpoints in saveNow
     * and makes isApprove skip the template lookup.
     */
    public boolean isUpdate;
    /**
     * User-defined fields, taken from the intent or from handler case 7. addRowForNonePrivate
     * turns each field of a matching table into an extra row, column and control.
     */
    public ArrayList<UserExistFieldItem> userFieldItems;

    /**
     * Tables whose user fields were already appended, so a table is extended at most once per
     * screen even when several bands name it.
     */
    public List<String> fieldTableAddeds;
    public int ModuleCode;
    /**
     * Key into the static maps, built as formId + "_" + docEntry. For example, formId "100" and
     * docEntry "7" give "100_7", and a null docEntry gives "100_null".
     */
    public String formIdAndDoc;
    /**
     * The save button as passed to determin. It is disabled while a save is in flight, and
     * setButtonEnable turns it back on when a step fails.
     */
    public View saveView;

    /** 是否可以编辑新建界面的内容 **/
    public boolean canEdit = true;

    /**
     * Template code to remark input pairs. getApproveSaveDraftParams turns each entry into a
     * TemplateCode/Remark object in the Templates array.
     */
    private HashMap<Integer, EditText> approveHash; // 存放 审批备注
    /**
     * When this is set, save does not post anything. It writes the current data into
     * jump.dataSource and returns it to the caller with result code 108.
     */
    ApproveTemplateJump jump;
    public boolean isApproveDoc; // 是否是审批单据
    private String dynamicUIStr;
    int objType_T_OMFL;
    private T_OMFL entity_T_OMFL;

    /**
     * Filled by handler case 112. jumpToAddNewApprove passes only its first template on to the
     * next screen.
     */
    private HttpParse.ApproveTempListResult approveTempList;


    /**
     * Parsed layout. getDropItem, fillView and createView all read its Caption, Button and item
     * containers, so it must be set in loadView before the control responses arrive.
     */
    private FormView formView;

    public interface EditReturnListener {
        public void edit(ColumnBandView3 band);

    }

    /**
     * Handles the network responses on the thread that created the activity, keyed by the request
     * code given to HttpClient.HttpType. The codes below 100 serve loading and the document
     * actions, and 110 to 113 serve the save chain.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Responses can arrive after the user leaves the screen. Dropping them here keeps them
            // from touching views or starting further requests.
            if (isFinishing()) {
                return true;
            }

            switch (msg.what) {

                // Control definitions for the form, used on the path where this handler rather
                // than myHandler receives them. A zero ErrorCode renders the header and bands
                // straight away. Any other code shows the server's ErrorMessage.
                case 1:
                    controlCommand = new ControlCommand();
                    ControlDetail controlDetail = (ControlDetail)msg.obj;
                    controlCommand.setResult(controlDetail);
                    if (controlCommand != null) {
                        if (controlCommand.ErrorCode == 0) {
                            if (!isFinishing()) {
                                fillView();
                                createView();
                            }
                        } else {
                            UtilTool.toastShow(context, controlCommand.ErrorMessage);
                        }
                    } else {
                        UtilTool.toastShow(context, getResources().getString(R.string.no_data));
                    }

                    break;
                // Document data for an update. Each map gets its own JSONObject parsed from the
                // same string, so edits to the working copy do not leak into the snapshot. Every
                // row is marked RowStatus "U" before the control list is requested through
                // myHandler.
                case 2:
                    data = (String)msg.obj;
                    if (data != null) {
                        try {
                            dataSourceMap.put(formIdAndDoc, new JSONObject(data));
                            storeDataSourceMap.put(formIdAndDoc, new JSONObject(data));

                            addRowStatusUpdate(dataSourceMap.get(formIdAndDoc));
                            addRowStatusUpdate(storeDataSourceMap.get(formIdAndDoc));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HttpClient.HttpType(myHandler, 1, ReqParam.getControl, String.valueOf(formId));
                    } else {
                        UtilTool.toastShow(context, getResources().getString(R.string.no_data));
                    }

                    break;
                case 3:
                    // The server returns "1" for a document that is already approved. Any other
                    // value leaves docIsApproved as it came from the intent.
                    String isApproved = (String)msg.obj;
                    if ("1".equals(isApproved)) { // 已经审批过
                        docIsApproved = true;
                    }

                    break;
                case 4:
                    // A status of 200 starts loadView with the fresh query result. Any other
                    // status only shows the network error toast, and the screen stays empty.
                    queryResult = new HttpParse.FormQueryResult();
                    List<FormQueryEntity> resultList = (List<FormQueryEntity>)msg.obj;
                    queryResult.setResult(resultList);
                    if (msg.arg1 == 200) {
                        loadView();
                    }
                    else {
                        UtilTool.toastShow(context, getResources().getString(R.string.net_exception));
                    }

                    break;
                case 5:
                    // 0表示删除成功
                    String operaResult = (String)msg.obj;
                    if (msg.arg1 == 200) {
                        if ("0".equals(operaResult)) {
                            UtilTool.toastShow(context, getString(R.string.opera_success));
                            finish();
                        }
                        else {
                            UtilTool.toastShow(context, getString(R.string.delete_failed));
                        }
                    }
                    else {
                        UtilTool.toastShow(context, getString(R.string.delete_failed));
                    }

                    break;
                case 6:
                    // 为null的情况
                    UtilTool.toastShow(context, "界面布局获取不到");

                    break;
                case 7:

                    // User-defined field list. The drop-item request is issued only after these
                    // fields are stored, so addRowForNonePrivate sees them when createView runs.
                    userFieldItems = (ArrayList<UserExistFieldItem>)msg.obj;
                    getDropItem();

                    break;
                case 110:
                    // 保存请求回调
                    String saveResult = (String)msg.obj;
                    if (saveResult == null && msg.arg1 != 200) {
                        setButtonEnable();
                    }
                    else {
                        UtilTool.toastShow(context, "保存成功");
                        context.finish();
                    }

                    break;
                case 111:

                    // Result of the order data check. A first message with UserChoose 0 is only
                    // shown as a toast and the save stops. Any other UserChoose value asks the
                    // user through createDialogApprol. With no messages, the comment flow, a
                    // direct save for updates, or the approval check follows.
                    if (msg.arg1 == 200) {
                        List<OrderCheckMsg> checkList = (List<OrderCheckMsg>)msg.obj;
                        HttpParse.OrderDataCheckResult checkResult = new HttpParse.OrderDataCheckResult();
                        checkResult.setItems(checkList);
                        // checkResult was just created, so this branch is always taken. The else
                        // branch below mirrors the no-message path.
                        if (checkResult != null) {
                            // 0：校验成功，非0：校验错误
                            if (checkResult.ErrorCode == 0) {
                                if (checkResult.getItems() != null
                                    && checkResult.getItems().size() > 0) {
                                    // 0 无需理会 直接提醒
                                    if (checkResult.getItems().get(0).getUserChoose() == 0) {
                                        UtilTool.toastShow(context, checkResult.getItems()
                                                .get(0).getMsgDesc());
                                        setButtonEnable();
                                        // 1 询问用户是否需要继续保存该单据
                                    }
                                    else {
                                        createDialogApprol(checkResult
                                                .getItems().get(0).getMsgDesc());
                                    }
                                } else { // 无错误消息的情况下

                                    if (entity_T_OMFL.Comment == 1) {// 评论跳转代码
                                        if (context.isUpdate) {
                                            saveNow();
                                        } else {
                                            jumpToAddNewApprove(11);
                                        }
                                    }
                                    else {
                                        isApprove();
                                    }
                                }
                            } else if (checkResult.ErrorCode != 0) {// 不等于0时提示用户并不保存该单据
                                setButtonEnable();
                                UtilTool.toastShow(context, checkResult.ErrorMessage);
                            }
                        } else { // 返回为空时不需要提醒用户 ，只进行审批判断
                            if (entity_T_OMFL.Comment == 1) {// 评论跳转代码
                                if (context.isUpdate) {
                                    saveNow();
                                } else {
                                    jumpToAddNewApprove(11);
                                }
                            }
                            else {
                                isApprove();
                            }
                        }
                    } else {
                        setButtonEnable();
                        UtilTool.toastShow(context, "服务器无响应或网络有问题");
                    }

                    break;

                case 112:

                    // Approval templates for a new document. When at least one template exists,
                    // the data is handed to the approval screen with order type 2. Otherwise the
                    // document is saved directly.
                    if (msg.arg1 == 200) {
                        List<ApproveTemplate> Items = (List<ApproveTemplate>)msg.obj;
                        if (approveTempList == null) {
                            approveTempList = new HttpParse.ApproveTempListResult();
                        }
                        approveTempList.setItems(Items);
                        if (approveTempList != null && approveTempList.getItems().size() > 0) {
                            jumpToAddNewApprove(2);
                        } else {
                            saveNow();
                        }
                    } else {
                        setButtonEnable();
                        UtilTool.toastShow(context, "服务器无响应或网络有问题");
                    }

                    break;

                case 113:
                    // A non-null body is the draft approval's number, shown to the user before the
                    // screen closes.
                    String saveDraftResult = (String)msg.obj;
                    if (saveDraftResult != null) {
                        UtilTool.toastShow(context, "发起审批成功，审批单号为" + saveDraftResult);
                        context.finish();
                    } else {
                        setButtonEnable();
                        UtilTool.toastShow(context, "服务器无响应或网络有问题");
                    }

                    break;

            }

            return true;
        }
    });
    public EditReturnListener editRetrue = new EditReturnListener() {

        @Override
        public void edit(ColumnBandView3 columnBand) {
            // Shows the inline edit bar and the keyboard for the column the user is editing.
            // currentEditBand is the column that determin() and back() commit or drop.
            bottom_rl.setVisibility(View.VISIBLE);
            UtilTool.showSoftInput(columnBand.getEditText(), context);
            currentEditBand = columnBand;
        }
    };
    /**
     * Set from the "hasComment" extra. When true, fillView hides the edit, delete, cancel and
     * close buttons, and the menu ignores delete, cancel and close.
     */
    public boolean hasComment;
    public int comment_user;
    /**
     * Values above 0 route saveNow to the customer add and update endpoints. It defaults to -1
     * when the extra is absent.
     */
    public int clientOrSupplier;
    /**
     * Fixed field name and value pairs that getPostParams writes into its table in the posted
     * data.
     */
    public StaticToDynamicTrance trance;
    /**
     * When non-empty, getPostParams writes it as "cardType" into every row of the master table.
     */
    public String cardType;
    public List<DropItemValue> dropList;
    public boolean docIsApproved = false;
    /**
     * Column whose inline edit is open. determin commits or cancels it, and onDestroy hides the
     * keyboard when it is still set.
     */
    ColumnBandView3 currentEditBand;
    /**
     * True when the navigation extras supply a parent-to-sub form id. Saving then returns the data
     * to the caller with result 5 instead of posting it, and the screen keeps the parent's column
     * list.
     */
    public boolean isSubTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must follow setContentView, because it looks up the header, button and container
        // views and creates the lists that createView fills.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dinamic_customer_detail);
        context = this;
        myHandler = new MyHandler(context);
        init();
        final Intent intent = getIntent();
        
        // Extras are read only on a fresh start. A recreated activity takes just docEntry and
        // formId from the saved bundle, and every other field keeps its default.
        if(null== savedInstanceState){
            isApproveDoc = intent.getBooleanExtra("isApproveDoc", false);
            userFieldItems = (ArrayList<UserExistFieldItem>)intent.getSerializableExtra("userFieldItems");
            docIsApproved = intent.getBooleanExtra("DOCISAPP", false);
            comment_user = intent.getIntExtra("comment_user", 0);
            clientOrSupplier = intent.getIntExtra("clientOrSupplier", -1);
            hasComment = intent.getBooleanExtra("hasComment", false);
            cardType = intent.getStringExtra("cardType");
            trance = (StaticToDynamicTrance)intent.getSerializableExtra("trance");
            docEntry = intent.getStringExtra("docEntry");
            formId = intent.getStringExtra("form_id");
            objType_T_OMFL = intent.getIntExtra("obj_type", 1);
            jump = (ApproveTemplateJump)intent.getSerializableExtra("ApproveTemplateJump");
            navigationViewName = intent.getStringExtra("NavigationViewName");
            preControlCommand = (ControlCommand)intent.getSerializableExtra("Control");
            data = intent.getStringExtra("data_resource");
            queryResult = (HttpParse.FormQueryResult)intent.getSerializableExtra("form_query");
            doc_status = intent.getIntExtra(DynamicConstant.doc_status, 2);
            
            canEdit = intent.getBooleanExtra("can_edit", true);
            
            ModuleCode = intent.getIntExtra("ModuleCode", 0);
            
            dynamicUIStr = intent.getStringExtra("dynamic_data");
            // When opened from the approval flow, the form id and data inside the jump object
            // replace those read from the extras.
            if (jump != null) { // 审批
                formId = jump.formId;
                data = jump.dataSource;
            }
        }else{
            docEntry = savedInstanceState.getString("docEntry");
            formId = savedInstanceState.getString("formId");
        }
        
        
        // Navigation mode replaces the form id read earlier. A non-empty "parent_to_sub_formId"
        // makes this a sub-table screen. Otherwise the id is looked up from the navigation
        // record's Code, and it stays null if that record is missing.
        if (navigationViewName != null) {
            formId = intent.getStringExtra("parent_to_sub_formId");
            entity = CommonQuery.queryNavigationListViewName(navigationViewName);
            if (!TextUtils.isEmpty(formId)) {
                isSubTable = true;
            } else {
	            if (entity != null) {
	                formId = CommonQuery.queryT_OMFLByCode(entity.Code);
	            }
            }
            // The format search is skipped when a query result was passed in or the screen is
            // view-only. Its reply (case 4) is what calls loadView later.
            if (queryResult == null && doc_status != 1) {
                HttpClient.HttpType(handler, 4, ReqParam.formatSearch,
                    String.valueOf(formId));
            }
        }
        else if (!TextUtils.isEmpty(formId)) {
            
            if (queryResult == null && doc_status != 1) {
                HttpClient.HttpType(handler, 4, ReqParam.formatSearch,
                    String.valueOf(formId));
            }
            
            // Layout type 3 is used for view-only screens, 2 when no "dynamic_data" was passed,
            // and 1 when it was. The last case keeps dynamicUIStr, so loadView parses the passed
            // layout instead of the record's own data.
            if (doc_status == 1)
            {
                entity = UtilTool.getDynamicUIEntityByType(formId, 3, objType_T_OMFL);
            }
            else if (TextUtils.isEmpty(dynamicUIStr))
            {
                entity = UtilTool.getDynamicUIEntityByType(formId, 2, objType_T_OMFL);
            }
            else {
                entity = UtilTool.getDynamicUIEntityByType(formId, 1, objType_T_OMFL);
            }
        }
        
        // View-only screens build at once. Other screens build here only if a query result came
        // with the intent. Otherwise they wait for handler case 4.
        if (doc_status == 1) {
            loadView();
        }
        
        if (queryResult != null && doc_status != 1) {
            loadView();
        }
    }

    /**
     * Registers this screen's column list, loads the parsed layout, and starts the data chain. An
     * update requests the document (case 2), which then requests controls. A new form seeds the
     * maps and requests controls directly.
     */
    public void loadView() {
        
        //解析布局
        formIdAndDoc = formId + "_" + docEntry;
        // A sub-table screen that finds its key already present leaves ownColumns null, so its
        // onDestroy cannot remove the list the parent screen still uses.
        if (!allColumns.containsKey(formIdAndDoc)) {
            ownColumns = new ArrayList<ColumnBandView3>();
            allColumns.put(formIdAndDoc, ownColumns);
        }else{
        	if(!isSubTable){
        		ownColumns = new ArrayList<ColumnBandView3>();
        		allColumns.put(formIdAndDoc, ownColumns);
        	}
        }
        
        // Read before the layout check because the save path reads Comment, NeedScore and
        // ScoreUserType from it.
        entity_T_OMFL = CommonQuery.queryT_OMFLByFormId(formId, objType_T_OMFL);
        if (entity != null) {
            
            if (TextUtils.isEmpty(dynamicUIStr))
            {
                dynamicUIStr = entity.EntityData;
            }
            formView = ViewTool.parseFormViewByJson(dynamicUIStr);
            // Only a main screen with a document key loads existing data. A sub-table screen with
            // a key falls through to the new-form branch below.
            if (!TextUtils.isEmpty(docEntry) && !isSubTable) {// 更新参数 加密
                isUpdate = true;
                // This encoded key is sent only on the PrivateCloud branch further down. The other
                // endpoints receive docEntry as-is or through encryptBase64.
                String doc = UtilTool.base64String(String.valueOf(docEntry));
                if (isApproveDoc) {
                    HttpClient.HttpType(handler, 2,
                        ReqParam.draftOrderData, docEntry);
                } else {
                    // 根据是否是联系人 调用不同接口
                    if (Company.getInstance().PrivateCloud == 0) {
                        if ("21020".equals(formId)) {
                            HttpClient.HttpType(handler, 2,
                                ReqParam.contactGet, docEntry);
                        } else if("21400".equals(formId)||"21401".equals(formId)){
							try {
								HttpClient.HttpType(handler, 2, ReqParam.businessGet, String.valueOf(formId),UtilTool.encryptBase64(docEntry));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
                        else {
                            HttpClient.HttpType(handler, 2,
                                ReqParam.docData, String.valueOf(formId), docEntry);
                        }
                    } else {
                        HttpClient.HttpType(handler, 2,
                            ReqParam.docData, String.valueOf(formId), doc);
                    }
                }
                // View-only screens with a numeric key also ask whether the document is approved.
                // The answer lands in handler case 3.
                if (doc_status == 1 && UtilTool.isNumeric1(docEntry)) {
                    HttpClient.HttpType(handler, 3,
                        ReqParam.docIsApproved, String.valueOf(formId),
                        String.valueOf(docEntry));
                }
            } else {
                // With no control list passed in, the maps are seeded from the "data_resource"
                // string, or set to null when it is absent, and the controls are fetched. A parse
                // failure leaves whatever was stored under this key before.
                if(preControlCommand == null){
                	isUpdate = false;
                	if (data != null) {
                	    try {
                	        dataSourceMap.put(formIdAndDoc, new JSONObject(data));
                	        storeDataSourceMap.put(formIdAndDoc, new JSONObject(data));
                	    } catch (JSONException e) {
                	        e.printStackTrace();
                	    }
                	} else {
                	    dataSourceMap.put(formIdAndDoc, null);
                	    storeDataSourceMap.put(formIdAndDoc, null);
                	}
                	HttpClient.HttpType(myHandler, 1, ReqParam.getControl,
                	    String.valueOf(formId));

                }else{
                	if(!TextUtils.isEmpty(docEntry)){
                		isUpdate = true;
                	}
                	// sendMessage retargets the message to myHandler, so MyHandler case 1
                	// processes the passed control list as if it had arrived from the network.
                	// Neither map is written for this key on this path.
                	Message msg = handler.obtainMessage();
                	msg.what = 1;
                	if(preControlCommand !=null){
                		msg.obj = preControlCommand.getResult();
                	}
                	myHandler.sendMessage(msg);
                }
            }
        } else {
            // 单据为null 有问题
            Message msg = handler.obtainMessage();
            msg.what = 6;
            handler.sendMessage(msg);
            return;
        }
    }

    /**
     * Adds, without duplicates, the ValueType of every column whose ChooseValue has ChooseDesc 1.
     * For example, columns with value types 3, 3 and 5 leave [3, 5] in the list. A null or empty
     * row list adds nothing.
     */
    void getChooseValueTypes(List<RowBand> rowBands, List<Integer> chooseValueType) {

        if (null == rowBands || 0 == rowBands.size()) {
            return;
        }
        for (int i = 0; i < rowBands.size(); i++) {
            List<ColumnBand> columns = rowBands.get(i).getColumns();
            if (null == columns || 0 == columns.size()) {
                continue;
            }
            for (ColumnBand column : columns) {
                if (null != column.ChooseValue && column.ChooseValue.ChooseDesc == 1
                    && !chooseValueType.contains(column.ChooseValue.ValueType)) {
                    chooseValueType.add(column.ChooseValue.ValueType);
                }
            }
        }

    }

    /**
     * Collects value types from group bands (5), detail row-field bands (11), and both the master
     * and detail rows of band type 12. It then posts them as a JSON array, such as "[3,5]". The
     * reply reaches MyHandler case 2, which renders the screen.
     */
    void getDropItem() { // 多选项
        List<Integer> chooseValueType = new ArrayList<>();

        for (int i = 0; i < formView.getItems().size(); i++) {
            Container view = formView.getItems().get(i);
            List<RowBand> rowBands;
            if (view == null) {
                continue;
            }
            switch (view.BandType) {

                case 5: {
                    GroupBand groupBand = (GroupBand)view;
                    rowBands = groupBand.getItems();
                    getChooseValueTypes(rowBands, chooseValueType);
                    break;
                }

                case 11: {
                    DetailTableRowFieldBand detailTableRowFieldBand = (DetailTableRowFieldBand)view;
                    rowBands = detailTableRowFieldBand.getRows();
                    getChooseValueTypes(rowBands, chooseValueType);
                    break;
                }

                case 12: {
                    MasterDetailRowFieldBand masterDetailRowFieldBand = (MasterDetailRowFieldBand)view;
                    getChooseValueTypes(masterDetailRowFieldBand.getMasterRows(), chooseValueType);
                    getChooseValueTypes(masterDetailRowFieldBand.getDetailRows(), chooseValueType);
                    break;
                }

                default:
                    break;
            }

        }

        HttpClient.HttpType(myHandler, 2, ReqParam.masterDropItem,
            UtilTool.getGsonInstance().toJson(chooseValueType));
    }

    /**
     * Asks whether to save despite the server's check message. Confirming takes the comment flow
     * when the form's Comment is 1. Otherwise message 4 runs isApprove on a background thread.
     * Cancelling only dismisses the dialog.
     */
    private void createDialogApprol(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg = handler.obtainMessage();
                msg.what = 4;
                if (entity_T_OMFL != null) {
                    if (entity_T_OMFL.Comment == 1) {// 评论跳转代码
                        jumpToAddNewApprove(11);
                    }
                    else {
                        startProgress(msg);
                    }
                } else {
                    startProgress(msg);
                }
            }
        });
        builder.show();
    }

    /**
     * The showDialog result is used directly, and only 1 sends the delete. PrivateCloud 1 always
     * uses docDelete. Otherwise form "21020" uses contactDelete, forms "21400" and "21401" use
     * businessDelete with an encrypted key, and the rest use docDelete. All replies go to handler
     * case 5.
     */
    private void delectDocument() {
        if (canEdit) {
            if (!TextUtils.isEmpty(docEntry)) {
                int result = MyDialog.showDialog(context, null,
                    getString(R.string.confirm_detele_this_order), 1);
                if (result == 1) {
                    if (Company.getInstance().PrivateCloud == 1) {
                        HttpClient.HttpType(handler, 5,
                            ReqParam.docDelete, String.valueOf(formId), docEntry);
                    } else if ("21020".equals(formId)) {
                        HttpClient.HttpType(handler, 5,
                            ReqParam.contactDelete, docEntry);
                    }else if("21400".equals(formId)||"21401".equals(formId)){
                    	try {
            				HttpClient.HttpType(handler, 5, ReqParam.businessDelete, String.valueOf(formId),UtilTool.encryptBase64(docEntry));
            			} catch (Exception e) {
            				e.printStackTrace();
            			}
                    }
                    else {
                        HttpClient.HttpType(handler, 5,
                            ReqParam.docDelete, String.valueOf(formId), docEntry);
                    }
                }
            }
        } else {
            UtilTool.toastShow(context, getString(R.string.cant_not_delete_approving_order));
        }
    }

    /**
     * Reopens this screen in edit mode (doc_status 2) using the layout's NavigationEditViewName,
     * then closes the current one. If that key is missing from EntityData, the JSONException is
     * printed and nothing happens.
     */
    private void editDocument(T_OMFL t_OMFL) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, CustomerDetailAndNew.class);
            intent.putExtra(DynamicConstant.doc_status, 2);
            intent.putExtra("docEntry", docEntry);
            String navigaName;
            navigaName = new JSONObject(t_OMFL.EntityData).getString("NavigationEditViewName");
            intent.putExtra("NavigationViewName", navigaName);
            intent.putExtra("form_id", formId);
            intent.putExtra("clientOrSupplier", clientOrSupplier);
            intent.putExtra("comment_user", comment_user);
            intent.putExtra("DOCISAPP", docIsApproved);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as delete but always through docCancel, with the reply handled by case 5. Nothing
     * happens when canEdit is false or there is no document key.
     */
    private void cancelDocument() {
        if (canEdit) {
            if (!TextUtils.isEmpty(docEntry)) {
                String item = getString(R.string.confirm_cancel_this_order);
                int result = MyDialog.showDialog(context, null, item,
                    1);
                if (result == 1) {
                    
                    HttpClient.HttpType(handler, 5, ReqParam.docCancel,
                        String.valueOf(formId), docEntry);
                    
                }
            }
        }
    }

    private void closeDocument() {
        if (canEdit) {
            if (!TextUtils.isEmpty(docEntry)) {
                String item = getString(R.string.confirm_close_this_order);
                int result = MyDialog.showDialog(context, null, item,
                    1);
                if (result == 1) {
                    HttpClient.HttpType(handler, 5, ReqParam.docClose,
                        String.valueOf(formId), docEntry);
                }
            }
        }
    }

    /**
     * Fills in the title and turns the single header button into the action named by
     * formView.Button. It needs entity and formView set by loadView, and it runs just before
     * createView.
     */
    private void fillView() {
        final T_OMFL t_omfl = CommonQuery.getT_OMFLByCode(entity.Code);
        tv_title.setText(formView.Caption);
        
        // 根据动态布局设置按钮
        if (formView.Button != 0) {
            btn_save.setVisibility(View.VISIBLE);
        }
        if (!canEdit){
            btn_save.setVisibility(View.GONE);
        }
        switch (formView.Button) {
            case 2:// 编辑
                // With hasComment, the method returns here. The button stays hidden, and the check
                // for approval documents at the end is not reached.
                if (hasComment) {
                    btn_save.setVisibility(View.GONE);
                    return;
                }
                btn_save.setText(R.string.edit);
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editDocument(t_omfl);
                    }
                });
                break;
            case 4:// 删除
                if (hasComment) {
                    btn_save.setVisibility(View.GONE);
                    return;
                }
                btn_save.setText(R.string.delete);
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            delectDocument();
                    }
                });
                break;
            case 8:// 取消
                if (hasComment) {
                    btn_save.setVisibility(View.GONE);
                    return;
                }
                btn_save.setText(R.string.view_menu_cancel);
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            cancelDocument();
                    }
                });
                break;
            case 16:// 关闭
                if (hasComment) {
                    btn_save.setVisibility(View.GONE);
                    return;
                }
                btn_save.setText(R.string.view_menu_close);
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            closeDocument();
                    }
                });
                break;
            case 64:// 保存
                btn_save.setText(R.string.view_menu_save);
                break;
            case 128:
                btn_save.setText(R.string.view_menu_ok);
                break;
            // The button becomes a 30dp square menu icon pinned right and vertically centred with
            // a 10dp right margin. Its click builds a menu from bit flags.
            case 32768:// 菜单按钮
                btn_save.setText("");
                btn_save.setBackgroundResource(R.drawable.view_menu_pic);
                final int width_height = UtilTool.dip2px(context, 30.0F);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_height, width_height);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, UtilTool.dip2px(context, 10.0F), 0);
                btn_save.setLayoutParams(params);
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bit in the menu value adds one item, in bit order. For example,
                        // menu 6 (binary 110) lists edit and delete, and items_id keeps the string
                        // ids so the chosen index maps back to an action.
                        int menu = UtilTool.getViewMenuByType(entity, doc_status);
                        if (0 == menu) {
                            return;
                        }
                        final List<String> items = new ArrayList<String>();
                        final List<Integer> items_id = new ArrayList<Integer>();
                        if ((menu & 1) == 1) {
                            items.add(getString(R.string.view_menu_add));
                            items_id.add(R.string.view_menu_add);
                        }
                        if ((menu & 1<<1) == 1<<1) {
                            items.add(getString(R.string.view_menu_edit));
                            items_id.add(R.string.view_menu_edit);
                        }
                        if ((menu & 1<<2) == 1<<2) {
                            items.add(getString(R.string.view_menu_delete));
                            items_id.add(R.string.view_menu_delete);
                        }
                        if ((menu & 1<<3) == 1<<3) {
                            items.add(getString(R.string.view_menu_cancel));
                            items_id.add(R.string.view_menu_cancel);
                        }
                        if ((menu & 1<<4) == 1<<4) {
                            items.add(getString(R.string.view_menu_close));
                            items_id.add(R.string.view_menu_close);
                        }
                        if ((menu & 1<<5) == 1<<5) {
                            items.add(getString(R.string.view_menu_templates));
                            items_id.add(R.string.view_menu_templates);
                        }
                        if ((menu & 1<<6) == 1<<6) {
                            items.add(getString(R.string.view_menu_save));
                            items_id.add(R.string.view_menu_save);
                        }
                        if ((menu & 1<<7) == 1<<7) {
                            items.add(getString(R.string.view_menu_ok));
                            items_id.add(R.string.view_menu_ok);
                        }
                        MyDialog.showMenu(context, getString(R.string.please_select), items, new MyDialog.MenuItemClickListener() {
                            @Override
                            public void confirm(int idx) {
                                if(idx < 0){
                                    return;
                                }
                                // Only edit, delete, cancel and close have actions here. Add,
                                // templates, save and OK close the menu without effect, and
                                // hasComment blocks delete, cancel and close.
                                switch (items_id.get(idx)) {
                                case R.string.view_menu_edit:
                                    editDocument(t_omfl);
                                    break;
                                case R.string.view_menu_delete:
                                    if (hasComment) {
                                        break;
                                    }
                                    delectDocument();
                                    break;
                                case R.string.view_menu_cancel:
                                    if (hasComment) {
                                        break;
                                    }
                                    cancelDocument();
                                    break;
                                case R.string.view_menu_close:
                                    if (hasComment) {
                                        break;
                                    }
                                    closeDocument();
                                    break;
                                }
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
        
        // 审批单据不显示按钮
        if(isApproveDoc){
        	btn_save.setVisibility(View.GONE);   
        }
       
    }

    /**
     * Marks every row of every table as updated so the server treats loaded rows as existing ones.
     * For example, {"T_A":[{},{}]} gets RowStatus "U" on both rows. Every value must be an array
     * of objects, and any other value throws, which stops the marking for the remaining keys.
     */
    protected void addRowStatusUpdate(JSONObject jsonObject) {

        try {
            if (jsonObject != null) {
                
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray array = jsonObject.getJSONArray(key);
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject rowObject = array.getJSONObject(i);
                            rowObject.put("RowStatus", "U");
                        }
                    }
                    
                }
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one band view per layout container in layout order and adds each to the container and
     * to editViews, which check and onActivityResult go through. User-field rows are appended
     * before a band view is built so the view includes them. A group band with no rows is skipped.
     */
    protected void createView() {

        for (int i = 0; i < formView.getItems().size(); i++) {
            Container view = formView.getItems().get(i);
            List<RowBand> rowBands;
            if (view == null) {
                continue;
            }
            DynamicEditView bandView;
            switch (view.BandType) {

                case 5: {
                    GroupBand groupBand = (GroupBand)view;
                    rowBands = groupBand.getItems();
                    if (rowBands.size() > 0) {
                        addRowForNonePrivate(rowBands);
                        bandView = new GroupBandView(context, groupBand);
                        add_ll.addView(bandView);
                        editViews.add(bandView);
                    }
                    break;
                }

                case 6: {
                    QueryBand queryBand = (QueryBand)view;
                    bandView = new QueryBandView(context, queryBand);
                    add_ll.addView(bandView);
                    editViews.add(bandView);
                    break;
                }

                case 7: {

                    DetailTableBand detailTableBand = (DetailTableBand)view;
                    bandView = new DetailTableBandView(context, detailTableBand);
                    add_ll.addView(bandView);
                    editViews.add(bandView);
                    break;
                }

                case 9: {
                    OtherFieldBand otherFieldBand = (OtherFieldBand)view;
                    bandView = new OtherFieldBandView(context, otherFieldBand);
                    add_ll.addView(bandView);
                    editViews.add(bandView);
                    break;
                }

                case 11: {
                    DetailTableRowFieldBand detailTableRowFieldBand = (DetailTableRowFieldBand)view;
                    rowBands = detailTableRowFieldBand.getRows();
                    addRowForNonePrivate(rowBands);
                    bandView = new DetailTableRowFieldBandView(context, detailTableRowFieldBand);
                    add_ll.addView(bandView);
                    editViews.add(bandView);
                    break;
                }

                case 12: {
                    MasterDetailRowFieldBand masterDetailRowFieldBand = (MasterDetailRowFieldBand)view;
                    bandView = new MasterDetailRowFieldBandView(context, masterDetailRowFieldBand);
                    add_ll.addView(bandView);
                    editViews.add(bandView);
                    break;
                }

                default:

                    break;
            }
        }
        // Runs after the band views are built so judgeIsInView checks against the column list as
        // it stands once they exist.
        dataSourceInitValue();

    }

    /*
     * 为用户自定义字段追加行、列和控件
     */
    public void addRowForNonePrivate(List<RowBand> rowBands) {
        if (userFieldItems == null || !(userFieldItems.size() > 0)) {
            return; // 没有自定义字段
        }
        for (int j = 0; j < userFieldItems.size(); j++) {
            UserExistFieldItem item = userFieldItems.get(j);
            if (item == null) {
                continue;
            }
            // Only user-field items whose TableName equals the first row band's table apply to
            // this band.
            if (!item.TableName.equals(rowBands.get(0).TableName)) {
                continue;
            }

            if (fieldTableAddeds.contains(rowBands.get(0).TableName)) {
                continue;
            }

            // The table is recorded before the empty-field check, so an item with no fields still
            // stops later bands from adding fields to that table.
            fieldTableAddeds.add(rowBands.get(0).TableName);
            List<ExistFieldBean> filedBeans = item.Fields;

            if (filedBeans == null || filedBeans.size() == 0) {
                continue;
            }

            for (int k = 0; k < filedBeans.size(); k++) {
                ExistFieldBean fieldBean = filedBeans.get(k);

                // rowBand
                RowBand rowBand = new RowBand();
                rowBand.TableName = item.TableName;
                rowBand.Top = rowBands.get(0).Top;
                rowBand.RowHeight = rowBands.get(0).RowHeight;
                ColumnBand currentColumnBand = null;
                if (rowBands.get(0).getColumns() != null && rowBands.get(0).getColumns().size() > 0) {
                    currentColumnBand = rowBands.get(0).getColumns().get(0);
                }
                // columnBand
                ColumnBand column = new ColumnBand();
                if (currentColumnBand != null) {
                    column.BandType = currentColumnBand.BandType;
                    column.Distance = currentColumnBand.Distance;
                    column.Font = currentColumnBand.Font;
                    column.LableWidth = currentColumnBand.LableWidth;
                    column.Left = currentColumnBand.Left;
                    column.Percent = currentColumnBand.Percent;
                    column.Top = currentColumnBand.Top;
                    column.ValueFont = currentColumnBand.ValueFont;
                }
                column.Caption = fieldBean.Caption;
                column.FieldName = fieldBean.FieldName;
                // Column and control names join the table name and field name without a separator.
                // For example, "T_X" and "U_A" give "T_XU_A", which judgeIsInView later compares
                // with column controlIds.
                column.Name = item.TableName + fieldBean.FieldName;

                column.MultiLine = fieldBean.MultiLine;
                List<ColumnBand> columns = new ArrayList<ColumnBand>();
                columns.add(column);
                rowBand.setColumns(columns);
                rowBands.add(rowBand);

                // control
                Control control = new Control();
                control.setAddEnb(1);
                control.setUpdateEnb(1);
                control.setControlType(fieldBean.FieldType);
                control.setInitValue(fieldBean.DftValue);
                control.setFieldName(fieldBean.FieldName);
                // 按字段类型设置控件类型
                switch (fieldBean.FieldType) {
                    case 1:
                        control.setFieldType(1);
                        control.setControlType(2);
                        break;
                    case 10:
                    case 5:
                    case 2:
                    case 3:
                        control.setFieldType(10);
                        control.setControlType(1);
                        break;
                    case 8:
                        control.setFieldType(8);
                        control.setControlType(1);
                        if (column.MultiLine == 1) {
                            control.setControlType(4);
                        }
                        break;
                    case 4:
                        control.setFieldType(4);
                        control.setControlType(1);
                        break;
                    case 13:
                        control.setFieldType(13);
                        control.setControlType(2);
                        break;
                    default:
                        control.setFieldType(8);
                        control.setControlType(1);
                        break;
                }
                control.setName(item.TableName + fieldBean.FieldName);
                control.setTableName(item.TableName);
                controlCommand.getResult().getControls().add(control);

                // =====dropItem=======

                if (fieldBean.DropDownItem != null && fieldBean.DropDownItem.size() > 0) {
                    DropItem dropItem = new DropItem();
                    ArrayList<DropField> Items = new ArrayList<DropField>();
                    for (int l = 0; l < fieldBean.DropDownItem.size(); l++) {
                        DropField dropField = new DropField();
                        dropField.FieldDesc = fieldBean.DropDownItem.get(l).Name;
                        dropField.FieldValue = String.valueOf(fieldBean.DropDownItem.get(l).Code);
                        Items.add(dropField);
                    }
                    dropItem.setItems(Items);
                    control.setDropItem(dropItem);
                }

            }

        }

    }

    /**
     * ControlDetail 初始值处理
     */
    private void dataSourceInitValue() {

        if (controlCommand == null) {
            return;
        }

        ControlDetail detail = controlCommand.getResult();
        if (null == detail) {
            return;
        }
        List<Control> controls = detail.getControls();
        if (null == controls) {
            return;
        }
        for (int i = 0; i < controls.size(); i++) {
            Control control = controls.get(i);
            boolean isExistInView = judgeIsInView(controls.get(i));
            if (!isExistInView) { // 不在界面中的控件才把初始值填充到dataSource
                if (!TextUtils.isEmpty(control.getInitValue()) && dataSourceMap != null
                    && dataSourceMap.get(formIdAndDoc) != null
                    && dataSourceMap.get(formIdAndDoc).has(control.getTableName())) {
                    try {
                        JSONArray tableArray = dataSourceMap.get(formIdAndDoc).getJSONArray(
                            control.getTableName());
                        if (tableArray != null && tableArray.length() > 0) {
                            JSONObject tableObject = tableArray.getJSONObject(0);
                            if (tableObject.has(control.getFieldName())) {
                                Object fileValue = tableObject.get(control.getFieldName());
                                if (fileValue == null
                                    || TextUtils.isEmpty(fileValue.toString())) {
                                    DynamicEditView.changeDataSource(
                                        control.getTableName(), control.getFieldName(),
                                        control.getInitValue(), 0, null, context.formIdAndDoc);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
        }
    }

    /**
     * True when any column registered under this screen's key has a controlId equal to the
     * control's name. It is false when no list is registered.
     */
    private boolean judgeIsInView(Control control) {
        if (null != allColumns && null != allColumns.get(formIdAndDoc)) {
            List<ColumnBandView3> allColumnsList = allColumns.get(formIdAndDoc);
            for (int i = 0; i < allColumnsList.size(); i++) {
                if (control.getName().equals(allColumnsList.get(i).controlId)) {
                    return true;
                }
            }
            
            return false;
        }
        return false;
    }

    private void init() {
        fieldTableAddeds = new ArrayList<String>();
        approveHash = new HashMap<Integer, EditText>();
        canEdit = true;
        tv_title = (SpdTextView)findViewById(R.id.tv_title);
        btn_save = (Button)findViewById(R.id.btn_save);
        add_ll = (LinearLayout)findViewById(R.id.add_ll);
        bottom_rl = (RelativeLayout)findViewById(R.id.bottom_rl);
        editViews = new ArrayList<DynamicEditView>();
    }

    /**
     * Shared click handler for the save button, the inline edit bar's cancel and OK buttons, and
     * back(), which calls it with the save id. A pending inline edit is always committed or
     * dropped first, so its value is in the data before anything else reads it.
     */
    public void determin(View view) {
        switch (view.getId()) {

            case R.id.btn_save:
                if (currentEditBand != null) {
                    
                    currentEditBand.determineEdit();
                    currentEditBand = null;
                }
                saveView = view;
                // The button stays disabled until setButtonEnable runs after a failed step or the
                // screen closes, which blocks a second submit while requests are in flight.
                saveView.setEnabled(false);
                if (dataSourceMap.get(formIdAndDoc) != null) {
                    
                    // The toString round-trip makes the snapshot a separate copy. Later changes to
                    // the posted data by getPostParams then do not alter the working copy, and the
                    // reverse holds too.
                    try {
                        storeDataSourceMap.put(formIdAndDoc, new JSONObject(
                            dataSourceMap.get(formIdAndDoc).toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
                save();

                break;
            case R.id.cancel:// 取消
                
                if (currentEditBand != null) {
                    currentEditBand.cancelEdit();
                    currentEditBand = null;
                }
                bottom_rl.setVisibility(View.GONE);

                break;
            case R.id.edit_ok:// 确定

                if (currentEditBand != null) {
                    currentEditBand.determineEdit();
                    currentEditBand = null;
                }
                bottom_rl.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Returns the snapshot as a JSON string, or "" when there is none. Fixed values from trance
     * are merged in first. A missing table gets one row with all of them, and existing rows gain
     * only the keys they lack. The card type is then written into every master row. These
     * additions stay in the snapshot itself.
     */
    private String getPostParams() {
        if (storeDataSourceMap.get(formIdAndDoc) == null) {
            return "";
        }
        JSONArray array;
        if (context.trance != null) {// 固定字段写入
            StaticToDynamicTrance trance = context.trance;
            try {
                if (!storeDataSourceMap.get(formIdAndDoc).has(trance.tableName)) {
                    array = new JSONArray();
                    JSONObject staticData = new JSONObject();
                    for (Map.Entry<String, String> map : trance.transFieldAndName.entrySet()) {
                        staticData.put(map.getKey(), map.getValue());
                    }
                    array.put(staticData);
                    storeDataSourceMap.get(formIdAndDoc).put(trance.tableName, array);
                } else {
                    array = storeDataSourceMap.get(formIdAndDoc).getJSONArray(trance.tableName);
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            for (Map.Entry<String, String> map : trance.transFieldAndName.entrySet()) {
                                if (!object.has(map.getKey())) {
                                    object.put(map.getKey(), map.getValue());
                                }
                            }
                        
                        }
                    }
                }
            
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        if (!TextUtils.isEmpty(context.cardType)) {
            try {
                if (controlCommand != null && controlCommand.getResult() != null) {
                    if (storeDataSourceMap.get(formIdAndDoc).has(
                        controlCommand.getResult().MasterTable)) {
                        array = storeDataSourceMap.get(formIdAndDoc).getJSONArray(
                            controlCommand.getResult().MasterTable);
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                
                                object.put("cardType", context.cardType);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }
        return storeDataSourceMap.get(formIdAndDoc).toString();
    }

    /**
     * Asks each band view to validate in order. It stops at the first failure and re-enables the
     * save button so the user can correct the value and retry.
     */
    private boolean check() {
        
        for (int i = 0; i < editViews.size(); i++) {
            if (!editViews.get(i).check()) {
                setButtonEnable();
                return false;
            }
        }
        return true;
    }

    void setButtonEnable() {
        if (context != null) {
            if (saveView != null) {
                saveView.setEnabled(true);
            }
        }
    }

    /**
     * A null parameter means a required table has no rows. The message has already been shown,
     * nothing is sent, and the save stops. Otherwise the reply goes to handler case 111.
     */
    private void OrderDataCheck() {
        String postParam = getOrderDataCheckParam();
        if (postParam != null) {
            HttpClient.HttpType(handler, 111, ReqParam.orderDataCheck,
                String.valueOf(formId), postParam);
        }
    }

    /**
     * Builds {table: [row, ...]} from the snapshot for controls flagged CheckField 1, keeping rows
     * aligned by index and copying RowStatus and LineNum. Empty strings and missing fields are
     * sent as JSON null. For example, {"T_A":[{"F":"","RowStatus":"U"}]} gives
     * {"T_A":[{"F":null,"RowStatus":"U"}]}. It returns null when a MustRow table has no rows.
     */
    private String getOrderDataCheckParam() {

        JSONObject params = new JSONObject();

        try {
            JSONObject dataSource = storeDataSourceMap.get(formIdAndDoc);

            if (controlCommand == null || controlCommand.getResult() == null) {
                return params.toString();
            }
            List<DetailTables> detailTables = controlCommand.getResult().getDetailTables();
            List<Control> controls = controlCommand.getResult().getControls();

            for (int i = 0; i < controls.size(); i++) {
                Control control = controls.get(i);
                String tableName = control.getTableName();
                String fieldName = control.getFieldName();
                if (control.getCheckField() != 1) {
                    continue;
                }
                // With no data at all, only a required table stops the check. Controls of other
                // tables are skipped.
                if (dataSource == null) {
                    for (int l = 0; detailTables != null && l < detailTables.size(); l++) {
                        DetailTables detailTable = detailTables.get(l);
                        if (tableName.equals(detailTable.TableName) && detailTable.MustRow == 1) {
                            if (!TextUtils.isEmpty(detailTable.TableDesc)) {
                                UtilTool.toastShow(context, detailTable.TableDesc);
                            }
                            return null;
                        }
                    }
                    continue;
                }
                if (!params.has(tableName)) {
                    params.put(tableName, new JSONArray());
                }
                JSONArray tableArray = params.getJSONArray(tableName);

                if (!dataSource.has(tableName)) {
                    for (int l = 0; detailTables != null && l < detailTables.size(); l++) {
                        DetailTables detailTable = detailTables.get(l);
                        if (tableName.equals(detailTable.TableName) && detailTable.MustRow == 1) {
                            if (!TextUtils.isEmpty(detailTable.TableDesc)) {
                                UtilTool.toastShow(context, detailTable.TableDesc);
                            }
                            return null;
                        }
                    }
                    continue;
                }
                JSONArray dataArray = dataSource.getJSONArray(tableName);
                if (dataArray.length() == 0) {
                    for (int l = 0; detailTables != null && l < detailTables.size(); l++) {
                        DetailTables detailTable = detailTables.get(l);
                        if (tableName.equals(detailTable.TableName) && detailTable.MustRow == 1) {
                            if (!TextUtils.isEmpty(detailTable.TableDesc)) {
                                UtilTool.toastShow(context, detailTable.TableDesc);
                            }
                            return null;
                        }
                    }
                    // An empty table that is not required is left out of the request entirely.
                    params.remove(tableName);
                    continue;
                }

                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject dataObject = dataArray.getJSONObject(j);
                    // Several checked controls of one table add fields to the same row objects.
                    // The first control to reach row j creates that row object.
                    if (tableArray.length() == j) {
                        tableArray.put(new JSONObject());
                    }
                    JSONObject postObject = tableArray.getJSONObject(j);
                    if (dataObject.has(fieldName)) {
                        Object fieldValue = dataObject.get(fieldName);
                        if (fieldValue != null && "".equals(fieldValue)) {
                            postObject.put(fieldName, JSONObject.NULL);
                        }
                        else {
                            postObject.put(fieldName, fieldValue);
                        }
                    }
                    else { // 为空的情况下
                        switch (control.getFieldType()) {
                            case 10:// BOOLEAN
                            case 3:// avf_alphanumeric Text
                            case 2:// avf_Float
                            case 14:// 浮点型
                            case 11:
                            case 5:// 金额
                                postObject.put(fieldName, JSONObject.NULL);
                                break;

                            default:
                                postObject.put(fieldName, JSONObject.NULL);
                                break;
                        }
                    }
                    if (dataObject.has("RowStatus")) {
                        postObject.put("RowStatus", dataObject.get("RowStatus"));
                    }

                    if (dataObject.has("LineNum")) {
                        postObject.put("LineNum", dataObject.get("LineNum"));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Runs the chosen step on a new thread. Code 1 saves, 2 runs the order check, 3 fetches
     * approval templates, 4 runs the approval decision, and 5 sends the draft approval. Replies
     * come back through handler on its own thread.
     */
    private void startProgress(final Message msg) {
        new Thread() {
            @Override
            public void run() {

                switch (msg.what) {
                    case 1:
                        saveNow();
                        break;
                    case 2:
                        OrderDataCheck();
                        break;
                    case 3:
                        String postPrams = getApproveParams();
                        HttpClient.HttpType(handler, 112,
                            ReqParam.getApproveTemplet, String.valueOf(formId), postPrams);
                        break;
                    case 4:
                        isApprove();
                        break;
                    case 5:
                        // 请求接口发起草稿
                        String postParams = getApproveSaveDraftParams();
                        HttpClient.HttpType(handler, 113,
                            ReqParam.saveDraftApprove, String.valueOf(formId), postParams);
                        break;

                }
                

            }

        }.start();

    }

    /**
     * DataSource is the posted data as a JSON string nested inside the request, not as an object.
     * Templates has one entry per approveHash pair, holding its code and the remark text.
     */
    private String getApproveSaveDraftParams() { // 发起草稿请求参数
        JSONObject params = new JSONObject();
        try {
            params.put("DataSource", getPostParams());
            
            JSONArray array = new JSONArray();
            
            for (Map.Entry<Integer, EditText> appEntry : approveHash.entrySet()) {
                JSONObject object = new JSONObject();
                object.put("TemplateCode", String.valueOf(appEntry.getKey()));
                object.put("Remark", appEntry.getValue().getText().toString());
                array.put(object);
            }
            params.put("Templates", array);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return params.toString();
    }

    /**
     * Same row-aligned shape as the order-check parameters, but for controls flagged ApproveField
     * 1 and with no required-table rule. A table key is added before the data checks, so a table
     * missing from the data is sent as an empty array. Only a table present with no rows is
     * removed.
     */
    private String getApproveParams() {
        JSONObject params = new JSONObject();
        try {
        	JSONObject dataSource = storeDataSourceMap.get(formIdAndDoc);
        	
        	if (controlCommand == null || controlCommand.getResult() == null) {
        	    return params.toString();
        	}
        	List<Control> controls = controlCommand.getResult().getControls();
        	
        	for (int i = 0; i < controls.size(); i++) {
        	    Control control = controls.get(i);
        	    String tableName = control.getTableName();
        	    String fieldName = control.getFieldName();
        	    if (control.getApproveField() != 1) {
        	        continue;
        	    }
        	    
        	    if (!params.has(tableName)) {
        	        params.put(tableName, new JSONArray());
        	    }
        	    
        	    if (dataSource == null) {
        	        continue;
        	    }
        	    JSONArray tableArray = params.getJSONArray(tableName);
        	    
        	    if (!dataSource.has(tableName)) {
        	        continue;
        	    }
        	    JSONArray dataArray = dataSource.getJSONArray(tableName);
        	    
        	    for (int j = 0; j < dataArray.length(); j++) {
        	        JSONObject dataObject = dataArray.getJSONObject(j);
        	        if (tableArray.length() == j) {
        	            tableArray.put(new JSONObject());
        	        }
        	        JSONObject postObject = tableArray.getJSONObject(j);
        	        if (dataObject.has(fieldName)) {
        	            Object fieldValue = dataObject.get(fieldName);
        	            if (fieldValue != null && "".equals(fieldValue)) {
        	                postObject.put(fieldName, JSONObject.NULL);
        	            }
        	            else {
        	                postObject.put(fieldName, fieldValue);
        	            }
        	        }
        	        else { // 为空的情况下
        	            switch (control.getFieldType()) {
        	                case 10:// BOOLEAN
        	                case 3:// avf_alphanumeric Text
        	                case 2:// avf_Float
        	                case 14:// 浮点型
        	                case 11:
        	                case 5:// 金额
        	                    postObject.put(fieldName, JSONObject.NULL);
        	                    break;
        	            
        	                default:
        	                    postObject.put(fieldName, JSONObject.NULL);
        	                    break;
        	            }
        	        }
        	        if (dataObject.has("RowStatus")) {
        	            postObject.put("RowStatus", dataObject.get("RowStatus"));
        	        }
        	        
        	        if (dataObject.has("LineNum")) {
        	            postObject.put("LineNum", dataObject.get("LineNum"));
        	        }
        	    }
        	    if (dataArray.length() == 0) {
        	        params.remove(tableName);
        	    }
        	}
        

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Picks one of three outcomes. In the approval flow, the data returns to the caller with
     * result 108 and no check. On a sub-table screen, valid data returns as SUBTABLE_DATA with
     * result 5. Otherwise valid data enters the save chain.
     */
    public void save() {
        
        if (jump != null) {
            jump.dataSource = getPostParams();
            Intent intent = new Intent();
            intent.putExtra("ApproveTemplateJump", jump);
            context.setResult(108, intent);
            context.finish();
        }else
        	if( context.isSubTable ){
        		if (check()) {
        			String result = getPostParams();
        			Intent intent = new Intent();
        			intent.putExtra("SUBTABLE_DATA", result);
        			context.setResult(5, intent);
        			context.finish();
                }
        	}else
        if (check()) {
            // Updates always go through the order check. New documents use it only when CheckOrder
            // is non-zero. With CheckOrder 0 they take the comment flow or the approval decision,
            // and with no control list they are saved directly.
            if (context.isUpdate) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                startProgress(msg);
            }
            else {
                Message msg = handler.obtainMessage();
                if (controlCommand != null && controlCommand.getResult() != null) {
                    if (controlCommand.getResult().CheckOrder == 0) {
                        if (entity_T_OMFL.Comment == 1) {
                            jumpToAddNewApprove(11);
                        }
                        else {
                            isApprove();
                        }
                    }
                    else {
                        msg.what = 2;
                        startProgress(msg);
                    }
                }
                else {
                    msg.what = 1;
                    startProgress(msg);
                }
            }
        }
        return;
    }

    
    /**
     * Returns the first row of the named table as a JSON string. For example, {"T_OCRD":[{"A":1}]}
     * gives {"A":1}. It returns "" when the table is missing or empty or the input does not parse.
     */
    String clientParams(String params, String tableName) {
        JSONObject json;
        try {
            json = new JSONObject(params);
            if (json.has(tableName)) {
                JSONArray array = json.getJSONArray(tableName);
                if (array.length() > 0) {
                    return array.getJSONObject(0).toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
    
    /**
     * Sends the snapshot to the add or update endpoint for the form. All replies go to handler
     * case 110, and an exception is only printed.
     */
    private void saveNow() {
        try {
            String params = getPostParams();
            if (context.isUpdate) {
                if (context.clientOrSupplier > 0) {
                    // The customer key drops every "N" and "'" character before encoding, so
                    // "N'12'" becomes "12". With PrivateCloud 0 this is replaced by the encoded
                    // raw key, and only the first customer row is sent.
                    String doc = UtilTool.encryptBase64(docEntry.replaceAll("N", "").replaceAll("'", ""));
                    if (Company.getInstance().PrivateCloud == 0) {
                        params = clientParams(params, "T_OCRD");
                        doc = UtilTool.encryptBase64(docEntry);
                    }
                    HttpClient.HttpType(handler, 110,
                        ReqParam.customerUpdate, String.valueOf(formId), doc, params);
                }
                else if ("21020".equals(formId) && Company.getInstance().PrivateCloud == 0) {// 联系人
                    // For form "21020" with PrivateCloud 0, only the first row of the contact
                    // table is posted, not the whole data object.
                    params = clientParams(params, "T_OCPR");// 先提交给后台主表
                    HttpClient.HttpType(handler, 110,
                        ReqParam.contactUpdate, params);
                } else {
                    HttpClient.HttpType(handler, 110, ReqParam.docUpdate,
                        String.valueOf(formId), String.valueOf(docEntry), params);
                }
            }
            else {
                if (context.clientOrSupplier > 0) {
                    if (Company.getInstance().PrivateCloud == 0) {
                        params = clientParams(params, "T_OCRD");
                    }
                    HttpClient.HttpType(handler, 110, ReqParam.customerAdd,
                        String.valueOf(formId), params);
                }
                else if ("21020".equals(formId) && Company.getInstance().PrivateCloud == 0) {// 联系人
                    params = clientParams(params, "T_OCPR");// 先提交给后台主表
                    HttpClient.HttpType(handler, 110, ReqParam.contactAdd,
                        params);
                }
                else {
                    HttpClient.HttpType(handler, 110, ReqParam.docAdd,
                        String.valueOf(formId), params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Saves at once when the form needs no approval or the document already exists. Otherwise
     * message 3 fetches approval templates, and handler case 112 then chooses between the approval
     * screen and a plain save. It needs a non-null control result.
     */
    private void isApprove() {
        if (controlCommand.getResult().getIsApprove() == 0 || context.isUpdate) {
            saveNow();
        }
        else {
            Message msg = handler.obtainMessage();
            msg.what = 3;
            startProgress(msg);
        }
    }

    /**
     * Opens NewsFeedPublish with the current posted data and closes this screen. The order type is
     * 11 on the comment path and 2 on the template path. Only the first approval template, if any,
     * is passed along, and the title is always empty.
     */
    protected void jumpToAddNewApprove(int orderType) {
        ApproveTemplateJump jump = new ApproveTemplateJump();
        jump.formId = formId;
        String title = "";
        jump.ModuleCode = context.ModuleCode;
        if (entity_T_OMFL != null) {
        	jump.NeedScore = entity_T_OMFL.NeedScore;
        	jump.ScoreUserType = entity_T_OMFL.ScoreUserType;
        }
        jump.title = title;
        jump.send_type = orderType;
        jump.edit_type = 2;
        if (approveTempList != null && approveTempList.getItems().size() > 0) {
            jump.approveTemplate = approveTempList.getItems().get(0);
        }
        jump.dataSource = getPostParams();
        Intent intent = new Intent(context, NewsFeedPublish.class);
        intent.putExtra("ApproveTemplateJump", jump);
        startActivity(intent);
        finish();
    }

    /**
     * Leaving a view-only screen discards nothing. Otherwise unsaved edits are detected by
     * comparing the working data and the snapshot as strings, and no prompt appears when either is
     * null.
     */
    public void back(View v) {
        if (currentEditBand != null) {
            currentEditBand = null;
        }
        if (doc_status == 1) {
            finish();
        }
        else {
            try {
                if(isSubTable){
					// On a sub-table screen, keeping the edits copies the working data into the
					// snapshot, and declining restores the working data from the snapshot. When
					// canEdit is false the edits are always dropped. Both maps are static, so the
					// parent screen sees the result under the same key.
					if (storeDataSourceMap.get(formIdAndDoc) != null && dataSourceMap.get(formIdAndDoc) != null && !storeDataSourceMap.get(formIdAndDoc).toString().equals(dataSourceMap.get(formIdAndDoc).toString())) {
						if (canEdit) {
							int result = MyDialog.showDialog(this,null,getString(R.string.save_or_not_tip),1);
							if (result == 1) {
								storeDataSourceMap.put(formIdAndDoc,new JSONObject(dataSourceMap.get(formIdAndDoc).toString()));
								finish();
							} else {
								dataSourceMap.put(formIdAndDoc, new JSONObject (storeDataSourceMap.get(formIdAndDoc).toString()));
								finish();
							}
						}else {
							dataSourceMap.put(formIdAndDoc, new JSONObject (storeDataSourceMap.get(formIdAndDoc).toString()));
							finish();
						}
					} else {
						finish();
					}
				} 
				else 
				{  
                    if (storeDataSourceMap.get(formIdAndDoc) != null && dataSourceMap.get(formIdAndDoc) != null && !storeDataSourceMap.get(formIdAndDoc).toString().equals(dataSourceMap.get(formIdAndDoc).toString())) {
                        int result = MyDialog.showDialog(this, null, getString(R.string.save_or_not_tip),1);
                        if (result == 1) {
                            // Choosing to save reuses the save button path by giving the back view
                            // the save button's id. determin then disables that view and runs the
                            // full save chain.
                            storeDataSourceMap.put(formIdAndDoc, new JSONObject(dataSourceMap.get(formIdAndDoc).toString()));
                            v.setId(R.id.btn_save);
                            determin(v);
                        }else{
                            dataSourceMap.put(formIdAndDoc, new JSONObject (storeDataSourceMap.get(formIdAndDoc).toString()));
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace(); 
            }
        }
    }

    /**
     * Clears queued messages on both handlers so replies arriving after destroy are not processed.
     * It removes the column list only while it is still the one this screen registered, leaving
     * any list another screen put under the same key.
     */
    @Override
    protected void onDestroy() {
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (myHandler!=null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (currentEditBand!=null) {
            UtilTool.hideShowSoftInput(context);
        }
        if (ownColumns != null && allColumns.get(formIdAndDoc) == ownColumns) {
            allColumns.remove(formIdAndDoc);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 3:
                ArrayList<ChooseValueList> chooseValueLists = data
                    .getParcelableArrayListExtra("chooseValueLists");
                for (int i = 0; i < editViews.size(); i++) {
                    
                    if (editViews.get(i).isChoseVauleNow) {
                        editViews.get(i).setChoiseValue(chooseValueLists);
                        break;
                    }
                }
                
                break;
            case 4:
                ArrayList<ChooseValueList> cmdChooseValueLists = data
                    .getParcelableArrayListExtra("chooseValueLists");
                DetailTableRowFieldBandView band;
                for (int i = 0; i < editViews.size(); i++) {
                    if (editViews.get(i).bandType == 11) {
                        band = (DetailTableRowFieldBandView)editViews.get(i);
                        band.setCMDChoiseValue(cmdChooseValueLists);
                        break;
                    }
                    
                }
                
                break;
            case 5:
                DetailTableBandView bandView;
                for (int i = 0; i < editViews.size(); i++) {
                    
                    if (editViews.get(i).isChoseVauleNow
                        && editViews.get(i).bandType == 7) {
                        bandView = (DetailTableBandView)editViews.get(i);
                        bandView.setSubDataReturn();
                        break;
                    }
                }
                break;
            case 6: {
                String queryBackResult = data
                    .getStringExtra("QUERY_DATA_BACK");
                if (!TextUtils.isEmpty(queryBackResult)) {
                    for (int i = 0; i < editViews.size(); i++) {
                        if (editViews.get(i).isChoseVauleNow) {
                            editViews.get(i).setFormQueryResult(queryBackResult);
                        }
                    }
                }
                break;
            }
            case 1000:
            case 1001:
            case 1002:
            case 1003: {
                // The trimmed return value reaches the first flagged view only. A missing
                // "return_value" extra would make trim throw.
                String return_value = data.getStringExtra("return_value");
                return_value = return_value.trim();
                for (int i = 0; i < editViews.size(); i++) {

                    if (editViews.get(i).isChoseVauleNow) {
                        editViews.get(i).setClickPositionValue(return_value);
                        break;
                    }
                }
                break;
            }
        }

        for (int i = 0; i < editViews.size(); i++) {
            if (editViews.get(i).bandType == 7
                && editViews.get(i).isChoseVauleNow) {
                DetailTableBandView bandView = (DetailTableBandView)editViews.get(i);
                bandView.setSubDataReturn();
            }
            editViews.get(i).isChoseVauleNow = false;
        }
    }
    
    
    public void hideInput(){
        bottom_rl.setVisibility(View.GONE);
    }

    /**
     * Static handler holding the activity reference given at construction. It processes the
     * control list, then chains to user fields or drop items, and finally builds the screen once
     * drop items arrive.
     */
    static class MyHandler extends Handler {

        CustomerDetailAndNew activity;

        public MyHandler(CustomerDetailAndNew activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            
            // A null activity passes this check, so case 1 guards for it separately.
            if (activity != null && activity.isFinishing()) {
                return;
            }
            
            switch (msg.what) {

                case 1:
                    if (activity == null) {
                        break;
                    }
                    activity.controlCommand = new ControlCommand();
                    ControlDetail controlDetail = (ControlDetail)msg.obj;
                    activity.controlCommand.setResult(controlDetail);
                    if (activity.controlCommand != null
                        && activity.controlCommand.ErrorCode == 0) {
                        
                        // Ownership check. When the first row of the master table in the snapshot
                        // has a UserSign that differs from the logged-in user's, the screen
                        // becomes read-only. It runs on data already stored because the document
                        // request precedes the control request.
                        String masterTable = activity.controlCommand.getResult().MasterTable;
                        if (masterTable != null) {
                            JSONObject datasource = storeDataSourceMap.get(activity.formIdAndDoc);
                            if (datasource != null && datasource.has(masterTable)) {
                                try {
                                    JSONArray tableArray = datasource.getJSONArray(masterTable);
                                    if (tableArray.length() > 0) {
                                        JSONObject tableJsonObject = tableArray.getJSONObject(0);
                                        if (tableJsonObject.has("UserSign")) {
                                            // 存在
                                            int userSign = tableJsonObject.getInt("UserSign");
                                            if (userSign != Company.getInstance().userSign) {
                                                activity.canEdit = false;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The commenting user keeps edit rights on an edit-mode screen (doc_status
                        // 2), even on a document owned by someone else.
                        if (activity.comment_user == Company.getInstance().userSign
                            && activity.doc_status == 2) {
                            activity.canEdit = true;
                        }
                        
                        // PrivateCloud 1 skips the user-field request and goes straight to drop
                        // items. Other setups fetch user fields first (handler case 7), which then
                        // calls getDropItem.
                        if (Company.getInstance().PrivateCloud == 1) {
                            activity.getDropItem();
                        }
                        else {
                            HttpClient.HttpType(activity.handler, 7,
                                ReqParam.tabeUseFields);
                        }
                        
                    }
                    break;
                case 2:
                    // Last step of loading. The drop items are stored, then the header button and
                    // band views are built in that order.
                    activity.dropList = (List<DropItemValue>)msg.obj;
                    activity.fillView();
                    activity.createView();
                    break;
                default:
                    break;
            }
            
            super.handleMessage(msg);
        }
        
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Only logs and adds no entries of its own to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.E("klog", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        
    }
}
