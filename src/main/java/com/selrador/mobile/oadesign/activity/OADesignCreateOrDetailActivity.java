/*
 * Renders a server-designed form as a create, detail, edit or query-condition screen, keeps its
 * field values as JSON, and submits them. onCreate reads the intent in getIntentData, which may
 * first fetch query formats (handler code 4). loadView then builds the key formIdAndDoc, parses
 * the FormView layout, and either seeds the data from the intent or fetches the document (handler
 * code 2). Control configuration arrives in MyHandler code 1, which settles canEdit and leads,
 * sometimes through a user-field request (handler code 7), to getDropItem; the drop-list reply
 * (MyHandler code 2) runs fillView and createView. Band views edit the static dataSourceMap, while
 * storeDataSourceMap holds the snapshot that back compares against and getPostParams sends, both
 * keyed by formIdAndDoc. Saving runs determin, then replace, then an order check, approval
 * templates or saveNow on a background thread, with replies in handler codes 110 to 113.
 */
package com.selrador.mobile.oadesign.activity;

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

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.ExcelHtmlWebActivity;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.bean.approve.ApproveTemplate;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.MobileQueryParam;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.bean.settingfield.ExistFieldBean;
import com.selrador.mobile.bean.settingfield.UserExistFieldItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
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
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.GroupBand;
import com.selrador.mobile.oadesign.bean.MasterDetailRowFieldBand;
import com.selrador.mobile.oadesign.bean.OrderCheckMsg;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.RowBand;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.oadesign.widget.ColumnBandView3;
import com.selrador.mobile.oadesign.widget.DetailTableBandView;
import com.selrador.mobile.oadesign.widget.DetailTableRowFieldBandView;
import com.selrador.mobile.oadesign.widget.DynamicEditView;
import com.selrador.mobile.oadesign.widget.GroupBandView;
import com.selrador.mobile.oadesign.widget.MasterDetailRowFieldBandView;
import com.selrador.mobile.oadesign.widget.OtherFieldBandView;
import com.selrador.mobile.oadesign.widget.QueryBandView;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OADesignCreateOrDetailActivity extends BaseActivity {
    /**
     * Working copy of each screen's data, keyed by formIdAndDoc. Each value maps a table name to a
     * JSONArray of row objects, which is how dataSourceInitValue, addRowStatusUpdate and the
     * parameter builders read it. Being static, entries outlive the activity and are not removed
     * in onDestroy, so any screen that builds the same key sees them.
     */
    public static HashMap<String, JSONObject> dataSourceMap = new HashMap<String, JSONObject>();
    /**
     * Snapshot paired with dataSourceMap under the same key. It always gets its own parsed
     * JSONObject, so edits to the working copy do not reach it. back compares the two by toString
     * to decide whether to prompt, determin copies the working copy into it before saving, and
     * getPostParams adds extra fields to it and sends it.
     */
    public static HashMap<String, JSONObject> storeDataSourceMap = new HashMap<String, JSONObject>();
    /**
     * Column view lists keyed by formIdAndDoc. loadView creates or reuses the list, judgeIsInView
     * and the query branch of determin read it, and onDestroy removes it only while it is still
     * this screen's own list.
     */
    public static HashMap<String, List<ColumnBandView3>> allColumns = new HashMap<String, List<ColumnBandView3>>();
    private OADesignCreateOrDetailActivity context;
    /**
     * Document key from the intent. When it is empty and the screen is not a sub table, loadView
     * treats the screen as a new document and isUpdate stays false. Depending on the endpoint
     * chosen in loadView, delectDocument and saveNow, it is sent as-is, Base64 encoded, or
     * stripped.
     */
    public String docEntry;
    /**
     * Read from the intent with default 2. A value of 1 makes getIntentData call loadView at once
     * without a format search, makes back finish without the unsaved-changes prompt, and adds the
     * approval status query in loadView. MyHandler restores canEdit for the comment user only when
     * the value is 2.
     */
    public int doc_status;
    public String formId;
    private FormView formView;
    /**
     * Control configuration of the form, replaced in MyHandler code 1. addRowForNonePrivate
     * appends controls to its list, and the check and approval builders walk that list, so it must
     * be set before createView runs.
     */
    public ControlCommand controlCommand;
    public int ModuleCode;
    /**
     * JSON text of the data source. It comes first from the intent or the ApproveTemplateJump,
     * then the document reply in handler code 2 replaces it. A null value makes loadView store
     * null in both maps.
     */
    public String data;
    public List<DropItemValue> dropList;
    public HttpParse.FormQueryResult queryResult;
    /**
     * Set to true once loadView sees an existing document, or a replayed control command with a
     * docEntry. It picks the update endpoints in saveNow and the order-check path in replace, and
     * it keeps isApprove from requesting approval templates.
     */
    public boolean isUpdate;
    public boolean docIsApproved;
    /**
     * Column being edited through the bottom bar. determin commits it with determineEdit or
     * discards it with cancelEdit and then clears it. back clears it without either call, so a
     * pending edit is dropped.
     */
    private ColumnBandView3 currentEditBand;
    /**
     * Key shared by the static maps, built as formId + "_" + docEntry. A form "100" with docEntry
     * "7" gives "100_7". With a null docEntry, string concatenation gives "100_null".
     */
    public String formIdAndDoc;
    private T_OMFL1 t_omfl_1;
    /**
     * The column list this screen put into allColumns, if any. It is removed again at destroy
     * while it is still the one stored under formIdAndDoc.
     */
    private List<ColumnBandView3> ownColumns;
    /**
     * The soft input is shown for the band now being edited, which is then stored in
     * currentEditBand.
     */
    public EditReturnListener editRetrue = new EditReturnListener() {
        @Override
        public void edit(ColumnBandView3 columnBand) {
            bottom_rl.setVisibility(View.VISIBLE);
            OADesignUI_Utils.showSoftInput(columnBand, context);
            currentEditBand = columnBand;
        }
    };
    public StaticToDynamicTrance trance;
    /**
     * Starts from the can_edit extra, after which MyHandler code 1 may clear it by owner rules or
     * set it for the comment user. fillView hides the action button when it is false, and delete,
     * cancel and close then refuse to act.
     */
    public boolean canEdit = true;//单据是否可以操作
    private String cardType;
    public ArrayList<UserExistFieldItem> userFieldItems;
    private MyHandler myHandler;
    private T_OMFL t_omfl;
    /**
     * A value above zero makes the screen collect query conditions. getIntentData looks the layout
     * up by this id, fillView turns the button into a search icon, determin posts parameters
     * instead of saving, and back finishes without prompting.
     */
    private int queryID;
    /**
     * When set, data is loaded from the draft endpoint and fillView hides the action button at the
     * end.
     */
    private boolean isApproveDoc;
    private Button btn_save;
    private SpdTextView tv_title;
    private LinearLayout add_ll;
    private RelativeLayout bottom_rl;
    private View saveView;
    /**
     * Band views in layout order, filled by createView. check validates them, and onActivityResult
     * routes picker results among them.
     */
    private List<DynamicEditView> editViews;


    /**
     * Templates from the last handler code 112 reply; jumpToAddNewApprove takes the first one when
     * any exist.
     */
    private HttpParse.ApproveTempListResult approveTempList;
    /**
     * When set, fillView hides the edit, delete, cancel and close actions, and the overflow menu
     * ignores cancel, close and delete.
     */
    private boolean hasComment;
    /**
     * EditText per approval template code; getApproveSaveDraftParams turns each entry into a
     * TemplateCode and Remark pair.
     */
    private HashMap<Integer, EditText> approveHash;
    /**
     * Set when a navigation view name arrives with a non-empty parent_to_sub_formId. A sub-table
     * screen reuses an existing column list and always takes the new-data branch of loadView. In
     * replace it hands its data back to the caller with result code 5 instead of saving.
     */
    private boolean isSubTable;
    private String navigationViewName;
    /**
     * Compared with the current user in MyHandler to re-enable editing, and forwarded by
     * editDocument.
     */
    private int comment_user;
    /**
     * A value above zero selects the customer endpoints in saveNow; the value is -1 when the extra
     * is absent, and editDocument forwards it.
     */
    private int clientOrSupplier;
    private String dynamicUIStr;
    /**
     * Table names already extended by addRowForNonePrivate, so user-defined fields are appended to
     * a table's rows at most once per screen, even when several bands use that table.
     */
    private List<String> fieldTableAddeds;
    /**
     * Approval hand-off passed in the intent. When present it overrides formId and data, and
     * replace returns the current data to the caller with result code 108 instead of saving.
     */
    private ApproveTemplateJump jump;
    /**
     * obj_type extra, default 1; used with formId or queryID to find the layout entity and the
     * form settings.
     */
    private int objType_T_OMFL;

    /**
     * Report id from the intent. In query mode a nonzero value sends the conditions to the report
     * endpoint and opens the HTML result; zero opens the query screen directly.
     */
    private int reportID;
    /**
     * Request code for the report reply. It is also a case label in the handler, so it must stay a
     * compile-time constant.
     */
    private final int do_query = 273;
    private String queryPath = null;
    /**
     * Bytes of the last query-condition JSON, built in determin and handed to ExcelHtmlWebActivity
     * together with the report result.
     */
    private byte queryBuffer[] = null;
    /**
     * Control command passed in the intent. When present, loadView skips the control request and
     * replays this result through MyHandler code 1.
     */
    private ControlCommand preControlCommand;

    /**
     * 处理网络请求结果
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // msg.what is the request code given to HttpClient.HttpType with this handler, and arg1 is
        // compared with 200 to recognise a successful reply. Every message is ignored once the
        // activity is finishing, so a late reply cannot act on a closing screen.
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) return true;
            switch (msg.what) {
                case 1://获取到界面布局json数据
                    controlCommand = new ControlCommand();
                    ControlDetail controlDetail = (ControlDetail) msg.obj;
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
                case 7://获取到自定义字段json数据
                    // The list is used by addRowForNonePrivate in createView. getDropItem then
                    // requests the drop lists, and their reply builds the views.
                    userFieldItems = (ArrayList<UserExistFieldItem>) msg.obj;
                    getDropItem();
                    break;
                // Document data reply. Both maps get separately parsed objects from the same text,
                // then every row in both is marked "U" so the two still compare equal in back. The
                // data is stored before the control request because MyHandler code 1 reads the
                // owner from the snapshot.
                case 2:
                    data = (String) msg.obj;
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

                // Query format reply. The result object is kept even on failure, but loadView runs
                // only for status 200; otherwise a network toast appears and the screen stays
                // unbuilt.
                case 4:
                    queryResult = new HttpParse.FormQueryResult();
                    List<FormQueryEntity> resultList = (List<FormQueryEntity>) msg.obj;
                    queryResult.setResult(resultList);
                    if (msg.arg1 == 200) {
                        loadView();
                    } else {
                        UtilTool.toastShow(context, getResources().getString(R.string.net_exception));
                    }
                    break;
                // Reply to delete, cancel or close. Success needs status 200 and a body of exactly
                // "0". The failure toast uses the delete message for all three actions.
                case 5:
                    String operaResult1 = (String) msg.obj;
                    boolean isOperaSuccess1;
                    if (msg.arg1 == 200 && "0".equals(operaResult1)) {
                        isOperaSuccess1 = true;
                    } else {
                        isOperaSuccess1 = false;
                    }
                    if (isOperaSuccess1) {
                        UtilTool.toastShow(context, getString(R.string.opera_success));
                        finish();
                    } else {
                        UtilTool.toastShow(context, getString(R.string.delete_failed));
                    }
                    break;
                // Sent by loadView when no layout entity was found for the form.
                case 6:
                    UtilTool.toastShow(context, "界面布局获取不到");
                    break;
                // Save reply. A non-null body or status 200 counts as saved and closes the screen;
                // otherwise the save button disabled in determin is enabled again.
                case 110:
                    String operaResult = (String) msg.obj;
                    if (operaResult != null || msg.arg1 == 200) {
                        UtilTool.toastShow(context, "保存成功");
                        context.finish();
                    } else {
                        setButtonEnable();
                    }
                    break;
                // Order check reply, where the first returned message decides: userChoose 0 blocks
                // with a toast, and any other value asks for confirmation in createDialogApprol.
                // With no messages the save proceeds. When the form's Comment is 1, a new document
                // goes to the approval screen and an existing one is saved; otherwise isApprove
                // decides whether templates are needed.
                case 111:
                    if (msg.arg1 == 200) {//成功
                        List<OrderCheckMsg> checkList = (List<OrderCheckMsg>) msg.obj;
                        HttpParse.OrderDataCheckResult checkResult = new HttpParse.OrderDataCheckResult();
                        checkResult.setItems(checkList);
                        if (checkResult != null) {
                            if (checkResult.ErrorCode == 0) {
                                if (checkResult.getItems() != null && checkResult.getItems().size() > 0) {
                                    if (checkResult.getItems().get(0).getUserChoose() == 0) {//和服务器统一的固定死的弹框，不可选择，不能发起审批，保存
                                        UtilTool.toastShow(context, checkResult.getItems().get(0).getMsgDesc());
                                        setButtonEnable();
                                    } else {
                                        createDialogApprol(checkResult.getItems().get(0).getMsgDesc());
                                    }
                                } else {
                                    if (t_omfl.Comment == 1) {
                                        if (!context.isUpdate) {
                                            jumpToAddNewApprove(11);
                                        } else {
                                            saveNow();
                                        }
                                    } else {
                                        isApprove();
                                    }
                                }
                            } else {
                                setButtonEnable();
                                UtilTool.toastShow(context, checkResult.ErrorMessage);
                            }
                        } else {
                            if (t_omfl.Comment == 1) {
                                if (!context.isUpdate) {
                                    jumpToAddNewApprove(11);
                                } else {
                                    saveNow();
                                }
                            } else {
                                isApprove();
                            }
                        }
                    } else {
                        setButtonEnable();
                        UtilTool.toastShow(context, "服务器无响应或网络有问题");
                    }
                    break;
                // Approval template reply. Any template opens the approval screen with send type 2
                // and the first template; an empty list saves directly.
                case 112:
                    if (msg.arg1 == 200) {//成功
                        List<ApproveTemplate> Items = (List<ApproveTemplate>) msg.obj;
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
                // Approval status reply. Only the exact text "1" sets docIsApproved, which
                // editDocument forwards; any other reply keeps the intent value.
                case 3:
                    String isApproved = (String) msg.obj;
                    if ("1".equals(isApproved)) {
                        docIsApproved = true;
                    }
                    break;
                // Draft approval reply. A non-null body is the new approval number, shown in the
                // toast before the screen closes.
                case 113:
                    String obj = (String) msg.obj;
                    if (obj != null) {
                        UtilTool.toastShow(context, "发起审批成功，审批单号为" + obj);
                        context.finish();
                    } else {
                        setButtonEnable();
                        UtilTool.toastShow(context, "服务器无响应或网络有问题");
                    }
                    break;


                // Report reply in query mode. With content and a nonzero reportID it opens
                // ExcelHtmlWebActivity with the path, both ids, the HTML page, the total page
                // count and the condition bytes from queryBuffer. The progress dialog is closed
                // first, so a failed reply just returns to the screen.
                case do_query:
                    ProgressDialog.close();
                    if (msg.arg1 == 200) {
                        ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
                        String content = HtmlResult.getItems();
                        if (content != null) {
                            Bundle bundle = new Bundle();
                            if (reportID != 0) {
                                bundle.putString("path", queryPath);
                                bundle.putInt("reportID", reportID);
                                bundle.putInt("queryID", queryID);
                                bundle.putBoolean("isWebQuery", true);
                                bundle.putString("htmlContent", content);
                                bundle.putInt("htmlTotalPage", HtmlResult.getTotalPage());
                                bundle.putByteArray("querybufferData", queryBuffer);
                                UtilTool.startActivity(context, ExcelHtmlWebActivity.class, bundle);
                                ProgressDialog.close();
                            }


                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Order matters here. context and myHandler are set before any request so replies have a
     * target. The progress dialog shown here is closed at the end of createView. initTitle binds
     * the views and lists before getIntentData may start loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dinamic_customer_detail);
        context = this;
        myHandler = new MyHandler(context);
        ProgressDialog.show(this);
        initTitle();
        getIntentData(savedInstanceState);

    }


    /**
     * Besides binding the title, button, container and bottom bar, it creates the lists that
     * createView, addRowForNonePrivate and approval drafts fill. It must therefore run before any
     * reply can arrive.
     */
    private void initTitle() {
        fieldTableAddeds = new ArrayList<>();
        editViews = new ArrayList<>();
        approveHash = new HashMap<>();
        canEdit = true;

        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        btn_save = (Button) findViewById(R.id.btn_save);
        add_ll = (LinearLayout) findViewById(R.id.add_ll);
        bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
    }

    /**
     * Decides which layout entity to use and how loading starts. A fresh start reads every extra;
     * a recreated activity reads only docEntry and formId from the bundle and leaves the other
     * fields at their defaults. Loading then begins either at once through loadView or after a
     * format search reply in handler code 4.
     */
    private void getIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState == null) {
            reportID = intent.getIntExtra("reportID", 0);
            queryID = intent.getIntExtra("queryId", 0);
            isApproveDoc = intent.getBooleanExtra("isApproveDoc", false);
            docIsApproved = intent.getBooleanExtra("DOCISAPP", false);
            hasComment = intent.getBooleanExtra("hasComment", false);
            canEdit = intent.getBooleanExtra("can_edit", true);
            comment_user = intent.getIntExtra("comment_user", 0);
            clientOrSupplier = intent.getIntExtra("clientOrSupplier", -1);
            objType_T_OMFL = intent.getIntExtra("obj_type", 1);
            data = intent.getStringExtra("data_resource");
            doc_status = intent.getIntExtra("doc_status", 2);
            ModuleCode = intent.getIntExtra("ModuleCode", 0);
            cardType = intent.getStringExtra("cardType");
            docEntry = intent.getStringExtra("docEntry");
            formId = intent.getStringExtra("form_id");
            navigationViewName = intent.getStringExtra("NavigationViewName");
            dynamicUIStr = intent.getStringExtra("dynamic_data");
            userFieldItems = (ArrayList<UserExistFieldItem>) intent.getSerializableExtra("userFieldItems");
            trance = (StaticToDynamicTrance) intent.getSerializableExtra("trance");
            jump = (ApproveTemplateJump) intent.getSerializableExtra("ApproveTemplateJump");
            preControlCommand = (ControlCommand) intent.getSerializableExtra("Control");
            queryResult = (HttpParse.FormQueryResult) intent.getSerializableExtra("form_query");
            // An approval hand-off takes precedence over the form_id and data_resource extras.
            if (jump != null) {
                formId = jump.formId;
                data = jump.dataSource;
            }
        } else {
            docEntry = savedInstanceState.getString("docEntry");
            formId = savedInstanceState.getString("formId");
        }
        // Navigation path, where form_id is replaced by the parent_to_sub_formId extra. A
        // non-empty value marks a sub table. Otherwise the form id is looked up from the
        // navigation entity's Code, and it stays empty when no entity was found.
        if (navigationViewName != null) {
            formId = intent.getStringExtra("parent_to_sub_formId");
            t_omfl_1 = DbUtils.queryT_OMFL_GetNavigationListViewName(navigationViewName);
            if (!TextUtils.isEmpty(formId)) {
                isSubTable = true;
            } else if (t_omfl_1 != null) {
                formId = DbUtils.queryT_OMFL_AndGetFormIdByCode(t_omfl_1.Code);
            }
            // A format search starts only when no query result was passed and doc_status is not 1;
            // its reply calls loadView.
            if (queryResult == null && doc_status != 1)
                HttpClient.HttpType(handler, 4, ReqParam.formatSearch, String.valueOf(formId));
        } else if (!TextUtils.isEmpty(formId)) {
            if (queryResult == null && doc_status != 1)
                HttpClient.HttpType(handler, 4, ReqParam.formatSearch, String.valueOf(formId));
            // The lookup depends on doc_status and queryID. A query screen finds its entity by
            // queryID instead of formId.
            if (doc_status == 1) {
                t_omfl_1 = UtilTool.getDynamicUIEntityByType(formId, 3, objType_T_OMFL);
            } else {
                if (queryID > 0) {
                    t_omfl_1 = UtilTool.getDynamicUIEntityByType(String.valueOf(queryID), 4, objType_T_OMFL);
                } else {
                    t_omfl_1 = UtilTool.getDynamicUIEntityByType(formId, 2, objType_T_OMFL);
                }
            }
        }
        // With doc_status 1, loading starts at once. Other statuses load here only when a query
        // result came with the intent; otherwise the handler code 4 reply starts it. The two
        // conditions exclude each other, so loadView runs at most once here.
        if (doc_status == 1) {
            loadView();
        }

        if (queryResult != null && doc_status != 1)
            loadView();
    }

    /**
     * Builds the shared key, picks the layout and starts data loading. Each call stores a fresh
     * column list under the key, except for a sub table whose key already has one. In that case
     * ownColumns stays null and onDestroy leaves the list alone. With no layout entity, the screen
     * only shows the missing-layout toast (handler code 6).
     */
    public void loadView() {
        formIdAndDoc = formId + "_" + docEntry;
        if (!allColumns.containsKey(formIdAndDoc)) {
            ownColumns = new ArrayList<ColumnBandView3>();
            allColumns.put(formIdAndDoc, ownColumns);
        } else if (!isSubTable) {
            ownColumns = new ArrayList<ColumnBandView3>();
            allColumns.put(formIdAndDoc, ownColumns);
        }
        // t_omfl holds form settings such as Comment, NeedScore and Name, which are used when
        // saving. It comes from the entity's Code when there is an entity, otherwise from formId
        // and obj_type.
        if (t_omfl_1 == null) {
            t_omfl = DbUtils.queryT_OMFL_GetCode(formId, objType_T_OMFL);
        } else {
            t_omfl = DbUtils.queryT_OMFL_GetTomflByCode(t_omfl_1.Code);
        }
        // Layout JSON from the dynamic_data extra wins. Otherwise the entity's EntityData is
        // parsed and kept in dynamicUIStr.
        if (t_omfl_1 != null) {
            if (!TextUtils.isEmpty(dynamicUIStr)) {
                formView = ViewTool.parseFormViewByJson(dynamicUIStr);
            } else {
                dynamicUIStr = t_omfl_1.EntityData;
                formView = ViewTool.parseFormViewByJson(dynamicUIStr);
            }
            // A new document or a sub table takes its data from the intent, not from the server.
            if (TextUtils.isEmpty(docEntry) || isSubTable) {
                if (preControlCommand == null) {
                    isUpdate = false;
                    try {
                        if (data != null) {
                            dataSourceMap.put(formIdAndDoc, new JSONObject(data));
                            storeDataSourceMap.put(formIdAndDoc, new JSONObject(data));
                        } else {
                            dataSourceMap.put(formIdAndDoc, null);
                            storeDataSourceMap.put(formIdAndDoc, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Control configuration is requested through myHandler. Its code 1 reply
                    // checks ownership and then continues to the drop lists.
                    HttpClient.HttpType(myHandler, 1, ReqParam.getControl, String.valueOf(formId));
                } else {
                    // A passed-in control command is replayed locally. The message is obtained
                    // from handler but sent with myHandler.sendMessage, which makes myHandler its
                    // target, so MyHandler code 1 handles it.
                    if (!TextUtils.isEmpty(docEntry))
                        isUpdate = true;
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    if (preControlCommand != null)
                        msg.obj = preControlCommand.getResult();
                    myHandler.sendMessage(msg);
                }
            } else {
                // Existing document: its data is fetched into handler code 2, which then requests
                // the control configuration. The endpoint depends on isApproveDoc, PrivateCloud
                // and formId. Only the branch for PrivateCloud values other than 0 sends the
                // Base64 form held in doc, and the two business forms send an encrypted docEntry.
                isUpdate = true;
                String doc = UtilTool.base64String(String.valueOf(docEntry));
                if (isApproveDoc) {
                    HttpClient.HttpType(handler, 2, ReqParam.draftOrderData, docEntry);
                } else {
                    if (Company.getInstance().PrivateCloud == 0) {
                        if ("21020".equals(formId)) {
                            HttpClient.HttpType(handler, 2, ReqParam.contactGet, docEntry);
                        } else if ("21400".equals(formId) || "21401".equals(formId)) {
                            try {
                                HttpClient.HttpType(handler, 2, ReqParam.businessGet, String.valueOf(formId), UtilTool.encryptBase64(docEntry));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            HttpClient.HttpType(handler, 2, ReqParam.docData, String.valueOf(formId), docEntry);
                        }
                    } else {
                        HttpClient.HttpType(handler, 2, ReqParam.docData, String.valueOf(formId), doc);
                    }
                }
                // When doc_status is 1 and UtilTool.isNumeric1 accepts docEntry, the screen also
                // asks whether the document is approved (handler code 3).
                if (doc_status == 1 && UtilTool.isNumeric1(docEntry)) {
                    HttpClient.HttpType(handler, 3, ReqParam.docIsApproved, String.valueOf(formId), String.valueOf(docEntry));
                }

            }
        } else
            handler.sendEmptyMessage(6);
    }

    /**
     * Collects the distinct ChooseValue types used by group, row-field and master-detail bands and
     * asks for all their drop lists in one request. The reply in MyHandler code 2 triggers
     * fillView and createView, so this is the last step before the views are built. Columns with
     * types 3, 7 and 3 give the body "[3,7]". No types give "[]", and the request is still sent.
     */
    private void getDropItem() {
        List<Integer> chooseValueType = new ArrayList<>();
        for (int i = 0; i < formView.getItems().size(); i++) {
            Container view = formView.getItems().get(i);
            if (view != null) {
                List<RowBand> rowBands;
                switch (view.BandType) {
                    case 5:
                        GroupBand groupBand = (GroupBand) view;
                        rowBands = groupBand.getItems();
                        getChooseValueTypes(rowBands, chooseValueType);
                        break;
                    case 11:
                        DetailTableRowFieldBand detailTableRowFieldBand = (DetailTableRowFieldBand) view;
                        rowBands = detailTableRowFieldBand.getRows();
                        getChooseValueTypes(rowBands, chooseValueType);
                        break;
                    case 12://主从表
                        MasterDetailRowFieldBand masterDetailRowFieldBand = (MasterDetailRowFieldBand) view;
                        getChooseValueTypes(masterDetailRowFieldBand.getMasterRows(), chooseValueType);
                        getChooseValueTypes(masterDetailRowFieldBand.getDetailRows(), chooseValueType);
                        break;
                }

            }
        }
        HttpClient.HttpType(myHandler, 2, ReqParam.masterDropItem, UtilTool.getGsonInstance().toJson(chooseValueType));

    }

    /**
     * Appends each ChooseValue.ValueType not yet in chooseValueType, keeping first-seen order.
     * Null or empty row and column lists, and columns without a ChooseValue, are skipped.
     */
    private void getChooseValueTypes(List<RowBand> rowBands, List<Integer> chooseValueType) {
        if (rowBands == null || rowBands.size() == 0)
            return;
        for (int i = 0; i < rowBands.size(); i++) {
            List<ColumnBand> columns = rowBands.get(i).getColumns();
            if (columns == null || columns.size() == 0) continue;
            for (ColumnBand column : columns) {
                if (column.ChooseValue == null) continue;
                if (!chooseValueType.contains(column.ChooseValue.ValueType))
                    chooseValueType.add(column.ChooseValue.ValueType);
            }
        }
    }

    /**
     * Sets the title and configures the single action button from formView.Button. Visibility is
     * decided in order: shown for any nonzero Button, hidden when canEdit is false, shown again as
     * a search icon in query mode, hidden by the edit, delete, cancel and close cases when
     * hasComment is set, and hidden at the end for approval documents. The local t_omfl, looked up
     * by the layout entity's Code, is the one the edit action reads.
     */
    private void fillView() {
        final T_OMFL t_omfl = DbUtils.queryT_OMFL_GetTomflByCode(t_omfl_1.Code);
        tv_title.setText(formView.Caption);
        if (formView.Button != 0) {
            btn_save.setVisibility(View.VISIBLE);
        }
        if (!canEdit) {
            btn_save.setVisibility(View.GONE);

        }
        // Query mode overrides the canEdit hiding above. The button becomes a search icon whose
        // layout size is set to 50 by 50 raw pixels, not dp.
        if (queryID > 0) {
            btn_save.setText("");
            btn_save.getLayoutParams().height = 50;
            btn_save.getLayoutParams().width = 50;
            btn_save.setBackgroundResource(R.drawable.search);
            btn_save.setVisibility(View.VISIBLE);
        }


        // Values 2, 4, 8 and 16 each install one action, 32768 installs a menu, and 64 and 128
        // only set the label. A click listener set here replaces the one the button had before.
        switch (formView.Button) {
            case 2:// 编辑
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
            case 16:// 结清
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
            case 128:// 确定
                btn_save.setText(R.string.view_menu_ok);
                break;
            case 32768:// 其他功能菜单
                btn_save.setText("");
                btn_save.setBackgroundResource(R.drawable.view_menu_pic);
                // A 30 dp square anchored to the right and centred vertically, with a 10 dp right
                // margin; dip2px converts each size to pixels for this display.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UtilTool.dip2px(context, 30), UtilTool.dip2px(context, 30));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, UtilTool.dip2px(context, 10), 0);
                btn_save.setLayoutParams(params);
                btn_save.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The menu value is a bit set, where each bit from 0x01 to 0x80 adds one
                        // entry. items_id keeps the matching string id at the same index, so the
                        // chosen index maps back to an action. For menu 0x06 the entries are edit
                        // and delete, and index 1 means delete. Zero shows no menu.
                        int menu = UtilTool.getViewMenuByType(t_omfl_1, doc_status);
                        if (menu != 0) {
                            List<String> items = new ArrayList<String>();
                            final List<Integer> items_id = new ArrayList<Integer>();
                            if ((menu & 0x01) == 0x01) {
                                items.add(getString(R.string.view_menu_add));
                                items_id.add(R.string.view_menu_add);
                            }
                            if ((menu & 0x02) == 0x02) {
                                items.add(getString(R.string.view_menu_edit));
                                items_id.add(R.string.view_menu_edit);
                            }
                            if ((menu & 0x04) == 0x04) {
                                items.add(getString(R.string.view_menu_delete));
                                items_id.add(R.string.view_menu_delete);
                            }
                            if ((menu & 0x08) == 0x08) {
                                items.add(getString(R.string.view_menu_cancel));
                                items_id.add(R.string.view_menu_cancel);
                            }
                            if ((menu & 0x10) == 0x10) {
                                items.add(getString(R.string.view_menu_close));
                                items_id.add(R.string.view_menu_close);
                            }
                            if ((menu & 0x20) == 0x20) {
                                items.add(getString(R.string.view_menu_templates));
                                items_id.add(R.string.view_menu_templates);
                            }
                            if ((menu & 0x40) == 0x40) {
                                items.add(getString(R.string.view_menu_save));
                                items_id.add(R.string.view_menu_save);
                            }
                            if ((menu & 0x80) == 0x80) {
                                items.add(getString(R.string.view_menu_ok));
                                items_id.add(R.string.view_menu_ok);
                            }
                            MyDialog.showMenu(context, getString(R.string.please_select),
                                    items, new MyDialog.MenuItemClickListener() {
                                        @Override
                                        public void confirm(int idx) {
                                            if (idx >= 0) {
                                                switch (items_id.get(idx)) {
                                                    case R.string.view_menu_cancel:
                                                        if (!hasComment)
                                                            cancelDocument();
                                                        break;
                                                    case R.string.view_menu_close:
                                                        if (!hasComment)
                                                            closeDocument();
                                                        break;
                                                    case R.string.view_menu_delete:
                                                        if (!hasComment)
                                                            delectDocument();
                                                        break;
                                                    case R.string.view_menu_edit:
                                                        editDocument(t_omfl);
                                                        break;
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });

                break;
        }
        //已审批的单据不能操作
        if (isApproveDoc) {
            btn_save.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one view per layout container to add_ll in layout order and records it in editViews,
     * which check and onActivityResult walk. Group and row-field bands first receive user-defined
     * fields through addRowForNonePrivate, so the view constructors see the extra rows. A group
     * with no rows is skipped entirely, and other band types are ignored. Initial values are
     * applied last, then the progress dialog from onCreate is closed.
     */
    protected void createView() {

        for (int i = 0; i < formView.getItems().size(); i++) {
            Container view = formView.getItems().get(i);
            if (view != null) {
                List<RowBand> rowBands;
                switch (view.BandType) {
                    case 5:
                        GroupBand groupBand = (GroupBand) view;
                        rowBands = groupBand.getItems();
                        if (rowBands.size() > 0) {
                            addRowForNonePrivate(rowBands);
                            DynamicEditView bandView = new GroupBandView(context, groupBand);
                            add_ll.addView(bandView);
                            editViews.add(bandView);
                        }
                        break;
                    case 6:
                        QueryBand queryBand = (QueryBand) view;
                        DynamicEditView bandView = new QueryBandView(context, queryBand);
                        add_ll.addView(bandView);
                        editViews.add(bandView);
                        break;
                    case 7://子表
                        DetailTableBand detailTableBand = (DetailTableBand) view;
                        bandView = new DetailTableBandView(context, detailTableBand);
                        add_ll.addView(bandView);
                        editViews.add(bandView);
                        break;
                    case 9:
                        OtherFieldBand otherFieldBand = (OtherFieldBand) view;
                        bandView = new OtherFieldBandView(context, otherFieldBand);
                        add_ll.addView(bandView);
                        editViews.add(bandView);
                        break;
                    case 11:
                        DetailTableRowFieldBand detailTableRowFieldBand = (DetailTableRowFieldBand) view;
                        rowBands = detailTableRowFieldBand.getRows();
                        addRowForNonePrivate(rowBands);
                        bandView = new DetailTableRowFieldBandView(context, detailTableRowFieldBand);
                        add_ll.addView(bandView);
                        editViews.add(bandView);
                        break;
                    case 12://主从表
                        MasterDetailRowFieldBand masterDetailRowFieldBand = (MasterDetailRowFieldBand) view;
                        bandView = new MasterDetailRowFieldBandView(context, masterDetailRowFieldBand);
                        add_ll.addView(bandView);
                        editViews.add(bandView);
                        break;
                }
            }
        }
        dataSourceInitValue();
        ProgressDialog.close();
    }

    /**
     * Fills initial values for controls that have no column view on screen. A control qualifies
     * when judgeIsInView is false, it has an init value, and its table exists in the working data.
     * Only row 0 is inspected, and the value is written through changeDataSource only if the field
     * exists and is empty. For row 0 {"F1": ""} and init "A", F1 becomes "A"; an absent F1, or a
     * JSON null whose text is "null", is left as it is.
     */
    private void dataSourceInitValue() {
        //遍历被设置控件的值是否为空，如果为空填充初始值
        if (controlCommand != null) {
            ControlDetail detail = controlCommand.getResult();
            if (detail != null) {
                List<Control> controls = detail.getControls();
                if (controls != null) {
                    for (int i = 0; i < controls.size(); i++) {
                        Control control = controls.get(i);
                        boolean isExistInView = judgeIsInView(controls.get(i));
                        if (!isExistInView && !TextUtils.isEmpty(control.getInitValue()) && dataSourceMap != null && dataSourceMap.get(formIdAndDoc) != null && dataSourceMap.get(formIdAndDoc).has(control.getTableName()))
                            try {
                                JSONArray tableArray = dataSourceMap.get(formIdAndDoc).getJSONArray(control.getTableName());
                                if (tableArray != null && tableArray.length() > 0) {
                                    JSONObject tableObject = tableArray.getJSONObject(0);
                                    if (tableObject.has(control.getFieldName())) {
                                        Object fileValue = tableObject.get(control.getFieldName());
                                        if (fileValue == null || TextUtils.isEmpty(fileValue.toString())) {
                                            DynamicEditView.changeDataSource(control.getTableName(), control.getFieldName(), control.getInitValue(), 0, null, context.formIdAndDoc);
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
    }

    /**
     * Asks the user to confirm a check message that allows a choice, and Cancel only closes the
     * dialog. OK goes to the approval screen when the form's Comment is 1; otherwise it runs
     * isApprove on a background thread through startProgress code 4. The message from
     * handler.obtainMessage only carries that code and is never sent.
     */
    private void createDialogApprol(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message)
                .setNegativeButton("取消", null);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Message msg = handler.obtainMessage();
                msg.what = 4;
                if (t_omfl != null) {
                    if (t_omfl.Comment == 1) {
                        jumpToAddNewApprove(11);
                    } else {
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
     * Deletes the open document after confirmation; MyDialog.showDialog returns 1 for confirm. The
     * endpoint depends on PrivateCloud and formId, and the reply arrives in handler code 5. An
     * empty docEntry does nothing, and a non-editable document shows a toast instead.
     */
    private void delectDocument() {
        if (canEdit) {
            if (!TextUtils.isEmpty(docEntry)) {
                if (MyDialog.showDialog(context, null, getString(R.string.confirm_detele_this_order), 1) == 1) {
                    if (Company.getInstance().PrivateCloud == 1) {
                        HttpClient.HttpType(handler, 5, ReqParam.docDelete, String.valueOf(formId), docEntry);
                    } else {
                        if ("21020".equals(formId)) {
                            HttpClient.HttpType(handler, 5, ReqParam.contactDelete, docEntry);
                        } else if ("21400".equals(formId) || "21401".equals(formId)) {
                            try {
                                HttpClient.HttpType(handler, 5, ReqParam.businessDelete, String.valueOf(formId), UtilTool.encryptBase64(docEntry));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            HttpClient.HttpType(handler, 5, ReqParam.docDelete, String.valueOf(formId), docEntry);
                        }
                    }

                }
            }
        } else
            UtilTool.toastShow(context, context.getString(R.string.cant_not_delete_approving_order));
    }

    /**
     * Reopens this activity for the same document with doc_status 2 and the form's
     * NavigationEditViewName, then closes itself. The new screen takes the navigation path, so its
     * formId is looked up again from that entity. If EntityData lacks the key, getString throws,
     * the exception is printed and the screen stays open.
     */
    private void editDocument(T_OMFL t_omfl) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, OADesignCreateOrDetailActivity.class);
            intent.putExtra("doc_status", 2);
            intent.putExtra("docEntry", docEntry);
            String navigaName = new JSONObject(t_omfl.EntityData).getString("NavigationEditViewName");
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
     * Uses the same confirmation pattern as delete and posts docCancel to handler code 5. When
     * canEdit is false, nothing happens and no message is shown.
     */
    private void cancelDocument() {
        if (canEdit) {
            if (!TextUtils.isEmpty(docEntry)) {
                if (MyDialog.showDialog(context, null, getString(R.string.confirm_cancel_this_order), 1) == 1) {
                    HttpClient.HttpType(handler, 5, ReqParam.docCancel, String.valueOf(formId), docEntry);
                }
            }
        }
    }

    /**
     * Works like cancelDocument but posts docClose, with the reply also in handler code 5.
     */
    private void closeDocument() {
        if (canEdit) {
            if (!TextUtils.isEmpty(docEntry)) {
                if (MyDialog.showDialog(context, null, getString(R.string.confirm_close_this_order), 1) == 1) {
                    HttpClient.HttpType(handler, 5, ReqParam.docClose, String.valueOf(formId), docEntry);
                }
            }
        }
    }

    //编辑时先更改所有行的属性为更新，保证主键对接。
    protected void addRowStatusUpdate(JSONObject dataSource) {
        // Each top-level value must be a JSONArray of row objects. The first key that is not an
        // array throws, and because the catch is outside the loop, the remaining keys keep their
        // old RowStatus. The marker is later copied into the check and approval parameters.
        if (dataSource != null) {
            Iterator<String> keys = dataSource.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray array = dataSource.getJSONArray(key);
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            object.put("RowStatus", "U");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //列表界面添加某些自定义字段
    public void addRowForNonePrivate(List<RowBand> rowBands) {
        // Handles each user field group whose TableName matches the first row's table, only the
        // first time that table is seen. It appends one new row per field, each with a single
        // column copying position, width and fonts from the first column of the first row.
        // rowBands must be non-empty and controlCommand must be loaded, since both are
        // dereferenced. A matching group with no fields still marks its table as done.
        if (userFieldItems != null && userFieldItems.size() > 0) {
            for (int j = 0; j < userFieldItems.size(); j++) {
                UserExistFieldItem item = userFieldItems.get(j);
                if (item != null && item.TableName.equals(rowBands.get(0).TableName) && !fieldTableAddeds.contains(rowBands.get(0).TableName)) {
                    fieldTableAddeds.add(rowBands.get(0).TableName);
                    List<ExistFieldBean> filedBeans = item.Fields;
                    if (filedBeans == null || filedBeans.size() == 0) continue;
                    for (int k = 0; k < filedBeans.size(); k++) {
                        ExistFieldBean fieldBean = filedBeans.get(k);
                        RowBand rowBand = new RowBand();
                        rowBand.TableName = item.TableName;
                        rowBand.Top = rowBands.get(0).Top;
                        rowBand.RowHeight = rowBands.get(0).RowHeight;
                        ColumnBand currentColumnBand = null;
                        if (rowBands.get(0).getColumns() != null && rowBands.get(0).getColumns().size() > 0)
                            currentColumnBand = rowBands.get(0).getColumns().get(0);
                        ColumnBand column = new ColumnBand();
                        //row添加column，只显示一个column就可以。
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
                        // The column and its control share a name built from table and field, so
                        // table "T1" and field "F1" give "T1F1".
                        column.Name = item.TableName + fieldBean.FieldName;
                        column.MultiLine = fieldBean.MultiLine;
                        List<ColumnBand> columns = new ArrayList<ColumnBand>();
                        columns.add(column);
                        rowBand.setColumns(columns);
                        rowBands.add(rowBand);

                        Control control = new Control();
                        control.setAddEnb(1);
                        control.setUpdateEnb(1);
                        control.setControlType(fieldBean.FieldType);
                        control.setInitValue(fieldBean.DftValue);
                        control.setFieldName(fieldBean.FieldName);
                        control.setNotNull(fieldBean.NotNull);
                        // FieldType maps to the control's field type and control type. 1 gives 1
                        // and 2; 2, 3, 5 and 10 give 10 and 1; 4 gives 4 and 1; 13 gives 13 and 2;
                        // anything else gives 8 and 1. A FieldType 3 field therefore becomes field
                        // type 10 with control type 1.
                        switch (fieldBean.FieldType) {
                            case 1:
                                control.setFieldType(1);
                                control.setControlType(2);
                                break;
                            case 2:
                            case 3:
                            case 5:
                            case 10:
                                control.setFieldType(10);
                                control.setControlType(1);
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
                        //判断是否多行
                        if (fieldBean.FieldType == 8) {
                            if (column.MultiLine == 1) {//1为多行,0为单行
                                control.setControlType(4);
                            }
                        }

                        control.setName(item.TableName + fieldBean.FieldName);
                        control.setTableName(item.TableName);
                        // The control joins the form's control list, so the check and approval
                        // builders and dataSourceInitValue also see it, with the field's default
                        // value as its init value.
                        controlCommand.getResult().getControls().add(control);
                        // Drop-down entries become DropField pairs, with Name as the description
                        // and Code as text value. They are attached to the control directly
                        // instead of coming from the drop-list request.
                        if (fieldBean.DropDownItem != null && fieldBean.DropDownItem.size() > 0){
                            DropItem dropItem = new DropItem();
                            ArrayList<DropField> Items = new ArrayList<>();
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
        }
    }

    /**
     * Linear search of this key's column views for one whose controlId equals the control's name.
     * It returns false when the key has no list.
     */
    private boolean judgeIsInView(Control control) {
        if (allColumns.get(formIdAndDoc) != null) {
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

    /**
     * Handles leaving the screen. Only form screens (doc_status not 1, not query mode) can prompt,
     * and only when both maps hold data whose text differs. A sub table either keeps the edits in
     * the snapshot or restores the working copy from it, then finishes. A main form saves through
     * determin on choice 1, and otherwise restores and finishes. Restoring parses the snapshot
     * text again, so the two maps do not share one object.
     */
    public void back(View view) {
        currentEditBand = null;
        if (doc_status != 1 && queryID <= 0) {
            if (isSubTable) {
                if (storeDataSourceMap.get(formIdAndDoc) != null && dataSourceMap.get(formIdAndDoc) != null && !storeDataSourceMap.get(formIdAndDoc).toString().equals(dataSourceMap.get(formIdAndDoc).toString())) {
                    if (canEdit) {
                        MyDialog.showDialog5(this, null, getString(R.string.save_or_not_tip), 1, new MyDialog.MenuItemClickListener() {

                            @Override
                            public void confirm(int idx) {
                                if (idx == 1) {//保存
                                    try {
                                        storeDataSourceMap.put(formIdAndDoc, new JSONObject(dataSourceMap.get(formIdAndDoc).toString()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    finish();


                                } else {//不保存,恢复原来数据
                                    try {
                                        dataSourceMap.put(formIdAndDoc, new JSONObject(storeDataSourceMap.get(formIdAndDoc).toString()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    finish();

                                }
                            }
                        });
                    } else {
                        // A non-editable sub table drops any change without asking.
                        try {
                            dataSourceMap.put(formIdAndDoc, new JSONObject(storeDataSourceMap.get(formIdAndDoc).toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                } else {
                    finish();
                }
                return;
            }
            //如果有改变才提示保存
            if (storeDataSourceMap.get(formIdAndDoc) != null && dataSourceMap.get(formIdAndDoc) != null && !storeDataSourceMap.get(formIdAndDoc).toString().equals(dataSourceMap.get(formIdAndDoc).toString())) {
                MyDialog.showDialog5(this, null, getString(R.string.save_or_not_tip), 1, new MyDialog.MenuItemClickListener() {

                    @Override
                    public void confirm(int idx) {
                        if (idx == 1) {//保存
                            try {
                                storeDataSourceMap.put(formIdAndDoc, new JSONObject(dataSourceMap.get(formIdAndDoc).toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Saving from the prompt reuses the save-button path, which disables
                            // the button and runs replace. The screen stays open until a save
                            // reply or an approval jump closes it.
                            View btn = findViewById(R.id.btn_save);
                            determin(btn);

                        } else {//不保存,恢复原来数据
                            try {
                                dataSourceMap.put(formIdAndDoc, new JSONObject(storeDataSourceMap.get(formIdAndDoc).toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Click handler for the save, cancel and edit_ok views. The save button either runs a query or
     * a save. cancel and edit_ok end the bottom-bar edit, discarding or committing it, and hide
     * the bar.
     */
    public void determin(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (queryID > 0) {
                    // Committing the open edit first puts the latest value into the data read
                    // below.
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        focus.clearFocus();
                    }
                    if (currentEditBand != null) {
                        currentEditBand.determineEdit();
                        currentEditBand = null;
                    }
                    // Each column view becomes one query parameter, read from row 0 of its table.
                    // An empty required value stops with a toast before anything is sent. The
                    // field name loses its first character, so a field "aB" is sent as "B". With
                    // no column views, nothing happens.
                    List<ColumnBandView3> allColumn = OADesignCreateOrDetailActivity.allColumns.get(formIdAndDoc);
                    List<MobileQueryParam> list = new ArrayList<MobileQueryParam>();
                    if (allColumn != null && !allColumn.isEmpty()) {// 处理条件界面的参数
                        JSONObject dataSource = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc);
                        for (int i = 0; i < allColumn.size(); i++) {
                            ColumnBandView3 textView = allColumn.get(i);
                            Control control = textView.control;
                            String textViewContent = "";
                            if (dataSource != null && dataSource.has(textView.tableName)) {
                                try {
                                    JSONArray array = dataSource.getJSONArray(textView.tableName);
                                    if (array != null && array.length() > 0) {
                                        JSONObject object = array.getJSONObject(0);
                                        if (object.has(control.getFieldName())) {
                                            Object valueObj = object.get(control.getFieldName());
                                            if (valueObj != null) {
                                                textViewContent = valueObj.toString();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            int notNull = control.getNotNull();
                            String paramDesc = textView.title;
                            if (TextUtils.isEmpty(textViewContent)) {
                                if (1 == notNull) {//该字段不能为空
                                    String text = paramDesc + " " + UtilTool.getStringValue(context, R.string.not_null);
                                    UtilTool.toastShow(context, text);
                                    return;
                                }
                            }
                            MobileQueryParam mobileQueryParam = new MobileQueryParam(control.getFieldName().substring(1), textViewContent);
                            list.add(mobileQueryParam);

                        }

                        // queryBuffer keeps the raw condition bytes for the report screen. The
                        // report request gets the JSON text encoded again by Gson, so it travels
                        // as a quoted JSON string; without a reportID the query screen is opened
                        // with the plain text.
                        String jsonData = UtilTool.getGsonInstance().toJson(list);
                        byte[] buffer = jsonData.getBytes();
                        queryBuffer = buffer;
                        if (reportID != 0) {
                            ProgressDialog.show(context);
                            HttpClient.HttpType(handler, do_query, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID), String.valueOf(1), UtilTool.getGsonInstance().toJson(jsonData));
                        } else {
                            try {
                                UtilTool.startQueryActivity(context, String.valueOf(queryID), 0, jsonData);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        focus.clearFocus();
                    }
                    if (currentEditBand != null) {
                        currentEditBand.determineEdit();
                        currentEditBand = null;
                    }
                    // The button stays disabled until a reply, and setButtonEnable re-enables
                    // saveView on failure. The working copy is copied into the snapshot first
                    // because every save path reads storeDataSourceMap.
                    saveView = view;
                    saveView.setEnabled(false);
                    if (dataSourceMap.get(formIdAndDoc) != null)
                        try {
                            storeDataSourceMap.put(formIdAndDoc, new JSONObject(dataSourceMap.get(formIdAndDoc).toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    replace();
                }
                break;
            case R.id.cancel:
                if (currentEditBand != null) {
                    currentEditBand.cancelEdit();
                    currentEditBand = null;
                }
                bottom_rl.setVisibility(View.GONE);
                break;
            case R.id.edit_ok:
                if (currentEditBand != null) {
                    currentEditBand.determineEdit();
                    currentEditBand = null;
                }
                bottom_rl.setVisibility(View.GONE);
        }

    }

    /**
     * 存储的数据比原始数据dataSource多一份trance及cardType
     */
    private String getPostParams() {
        // Adds those extras to the snapshot in place and returns its text, or an empty string when
        // there is no snapshot. Trance fields are added to each master-table row only where the
        // key is missing; if the master table is absent, a one-row table of trance fields is
        // created. cardType overwrites every master row, so repeated calls give the same text. For
        // master rows [{"A":1}] and trance {"A":"x","B":"y"}, the row becomes {"A":1,"B":"y"}.
        String s = "";
        if (storeDataSourceMap.get(formIdAndDoc) != null) {
            if (context.trance != null) {
                StaticToDynamicTrance trance = context.trance;
                try {
                    if (controlCommand != null && controlCommand.getResult() != null) {
                        String masterTable = controlCommand.getResult().MasterTable;
                        if (storeDataSourceMap.get(formIdAndDoc).has(masterTable)) {
                            JSONArray array = storeDataSourceMap.get(formIdAndDoc).getJSONArray(masterTable);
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
                        } else {
                            JSONArray array = new JSONArray();
                            JSONObject staticData = new JSONObject();
                            for (Map.Entry<String, String> map : trance.transFieldAndName.entrySet()) {
                                staticData.put(map.getKey(), map.getValue());
                            }
                            array.put(staticData);
                            storeDataSourceMap.get(formIdAndDoc).put(masterTable, array);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(context.cardType)) {
                try {
                    if (controlCommand != null && controlCommand.getResult() != null && storeDataSourceMap.get(formIdAndDoc).has(controlCommand.getResult().MasterTable))
                    {
                        JSONArray array = storeDataSourceMap.get(formIdAndDoc).getJSONArray(controlCommand.getResult().MasterTable);
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                object.put("cardType", context.cardType);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            s = storeDataSourceMap.get(formIdAndDoc).toString();
        }
        return s;
    }

    /**
     * 检查是否必填字段
     */
    private boolean check() {
        // Asks each band view to validate in layout order and stops at the first failure. It
        // re-enables the save button so the user can correct the input and try again.
        boolean isCheck = true;
        for (int i = 0; i < editViews.size(); i++) {
            if (!editViews.get(i).check()) {
                setButtonEnable();
                isCheck = false;
                break;
            }
        }
        return isCheck;
    }

    /**
     * saveView is set only by the save branch of determin, so this does nothing before the first
     * save.
     */
    private void setButtonEnable() {
        if (context != null && saveView != null)
            saveView.setEnabled(true);
    }

    /**
     * Runs on the startProgress thread. A null parameter means a required table was empty and a
     * toast already named it, so no request is made; otherwise the reply comes to handler code
     * 111.
     */
    private void OrderDataCheck() {
        String postParam = getOrderDataCheckParam();
        if (postParam == null) return;
        HttpClient.HttpType(handler, 111, ReqParam.orderDataCheck, String.valueOf(formId), postParam);
    }

    /**
     * Builds {table: [row, ...]} from the snapshot for controls with CheckField 1, with one output
     * row per data row at the same index. Each row holds the field value, plus RowStatus and
     * LineNum when present; empty strings and missing fields are sent as JSON null. Two controls
     * on table T1 with fields F1 and F2 and data [{"F1":"x","F2":"","RowStatus":"U"}] give
     * {"T1":[{"F1":"x","F2":null,"RowStatus":"U"}]}.
     */
    private String getOrderDataCheckParam() {
        JSONObject params = new JSONObject();
        try {
            JSONObject dataSource = storeDataSourceMap.get(formIdAndDoc);
            if (controlCommand != null && controlCommand.getResult() != null) {
                List<DetailTables> detailTables = controlCommand.getResult().getDetailTables();
                List<Control> controls = controlCommand.getResult().getControls();
                for (int i = 0; i < controls.size(); i++) {
                    Control control = controls.get(i);
                    String tableName = control.getTableName();
                    String fieldName = control.getFieldName();
                    if (control.getCheckField() == 1) {// 是否检查
                        if (dataSource != null) {//如果东西未添加，那么保存时为null
                            if (!params.has(tableName))
                                params.put(tableName, new JSONArray());
                            JSONArray tableArray = params.getJSONArray(tableName);
                            if (dataSource.has(tableName)) {
                                JSONArray dataArray = dataSource.getJSONArray(tableName);
                                // A checked table that has no rows, is missing from the data, or
                                // has no data at all fails when DetailTables marks it MustRow 1;
                                // TableDesc is shown and null returned. Otherwise an empty table
                                // is dropped from the parameters, while a missing one keeps the
                                // empty array added above.
                                if (dataArray.length() == 0) {//dataArray为0
                                    for (int l = 0; detailTables != null && l < detailTables.size(); l++) {
                                        DetailTables detailTable = detailTables.get(l);
                                        if (tableName.equals(detailTable.TableName)) {
                                            if (detailTable.MustRow == 1) {
                                                if (!TextUtils.isEmpty(detailTable.TableDesc)) {
                                                    UtilTool.toastShow(context, detailTable.TableDesc);
                                                }
                                                return null;
                                            }
                                        }
                                    }
                                    params.remove(tableName);
                                } else {//dataArray不为0
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        JSONObject dataObject = dataArray.getJSONObject(j);
                                        // Output rows are created lazily. The first control of a
                                        // table creates them, and later controls add their fields
                                        // to the same row objects.
                                        if (tableArray.length() == j) {
                                            tableArray.put(new JSONObject());
                                        }
                                        JSONObject postObject = tableArray.getJSONObject(j);

                                        if (dataObject.has(fieldName)) {
                                            Object fieldValue = dataObject.get(fieldName);
                                            if (fieldValue != null && "".equals(fieldValue))
                                                postObject.put(fieldName, JSONObject.NULL);
                                            else
                                                postObject.put(fieldName, fieldValue);
                                        } else {
                                            switch (control.getFieldType()) {
                                                case 2:
                                                case 3:
                                                case 5:
                                                case 10:
                                                case 11:
                                                case 14:{
                                                    postObject.put(fieldName, JSONObject.NULL);
                                                }break;
                                                default:{
                                                    postObject.put(fieldName, JSONObject.NULL);
                                                }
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
                            } else {//datasource中没有该key
                                for (int l = 0; detailTables != null && l < detailTables.size(); l++) {
                                    DetailTables detailTable = detailTables.get(l);
                                    if (tableName.equals(detailTable.TableName)) {
                                        if (detailTable.MustRow == 1) {
                                            if (!TextUtils.isEmpty(detailTable.TableDesc)) {
                                                UtilTool.toastShow(context, detailTable.TableDesc);
                                            }
                                            return null;
                                        }
                                    }
                                }
                            }

                        } else {
                            for (int l = 0; detailTables != null && l < detailTables.size(); l++) {
                                DetailTables detailTable = detailTables.get(l);
                                if (tableName.equals(detailTable.TableName)) {
                                    if (detailTable.MustRow == 1) {
                                        if (!TextUtils.isEmpty(detailTable.TableDesc)) {
                                            UtilTool.toastShow(context, detailTable.TableDesc);
                                        }
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Runs one save step on a new thread, chosen by msg.what: 1 saves, 2 runs the order check, 3
     * fetches approval templates, 4 calls isApprove, and 5 saves as an approval draft. The message
     * only carries the code and is never dispatched; results reach handler through the HTTP
     * callbacks.
     */
    private void startProgress(final Message msg) {
        new Thread() {
            public void run() {
                switch (msg.what) {
                    case 1://保存
                        saveNow();
                        break;
                    case 2://检查
                        OrderDataCheck();
                        break;
                    case 3://获取审批模板
                        String postPrams = getApproveParams();
                        HttpClient.HttpType(handler, 112, ReqParam.getApproveTemplet, String.valueOf(formId), postPrams);
                        break;

                    case 4:
                        isApprove();
                        break;
                    //保存为草稿
                    case 5:
                        String postParams = getApproveSaveDraftParams();
                        HttpClient.HttpType(handler, 113, ReqParam.saveDraftApprove, String.valueOf(formId), postParams);

                        break;
                }
            }
        }.start();
    }

    /**
     * Body for the draft approval. DataSource holds the getPostParams text as a string value, and
     * Templates lists one TemplateCode and Remark per approveHash entry. An exception leaves the
     * parts built so far.
     */
    private String getApproveSaveDraftParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("DataSource", getPostParams());
            JSONArray array = new JSONArray();
            for (Map.Entry<Integer, EditText> appEntry : approveHash.entrySet()) {
                JSONObject object1 = new JSONObject();
                object1.put("TemplateCode", String.valueOf(appEntry.getKey()));
                object1.put("Remark", appEntry.getValue().getText().toString());
                array.put(object1);
            }
            params.put("Templates", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Builds the template request body like getOrderDataCheckParam, but for controls with
     * ApproveField 1 and without the MustRow check. A table with no rows is removed. A table
     * missing from the data keeps an empty array, and with no data at all each approval table is
     * sent as an empty array.
     */
    private String getApproveParams() {
        JSONObject params = new JSONObject();
        try {
            JSONObject dataSource = storeDataSourceMap.get(formIdAndDoc);
            if (controlCommand != null && controlCommand.getResult() != null) {
                List<Control> controls = controlCommand.getResult().getControls();
                for (int i = 0; i < controls.size(); i++) {
                    Control control = controls.get(i);
                    String tableName = control.getTableName();
                    String fieldName = control.getFieldName();
                    if (control.getApproveField() == 1) {// 是否为审批字段
                        if (dataSource != null) {//如果东西未添加，那么保存时为null
                            if (!params.has(tableName))
                                params.put(tableName, new JSONArray());
                            JSONArray tableArray = params.getJSONArray(tableName);
                            if (dataSource.has(tableName)) {
                                JSONArray dataArray = dataSource.getJSONArray(tableName);
                                for (int j = 0; j < dataArray.length(); j++) {
                                    JSONObject dataObject = dataArray.getJSONObject(j);
                                    if (tableArray.length() == j) {
                                        tableArray.put(new JSONObject());
                                    }
                                    JSONObject postObject = tableArray.getJSONObject(j);

                                    if (dataObject.has(fieldName)){
                                        Object fieldValue = dataObject.get(fieldName);
                                        if (fieldValue != null && "".equals(fieldValue))
                                            postObject.put(fieldName, JSONObject.NULL);
                                        else
                                        postObject.put(fieldName, fieldValue);
                                    } else {
                                        switch (control.getFieldType()) {
                                            case 2:
                                            case 3:
                                            case 5:
                                            case 10:
                                            case 11:
                                            case 14:{
                                                postObject.put(fieldName, JSONObject.NULL);
                                            }break;
                                            default:{
                                                postObject.put(fieldName, JSONObject.NULL);
                                            }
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
                            } else continue;
                        } else {
                            if (!params.has(tableName))
                                params.put(tableName, new JSONArray());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Final step of the save button. With an approval hand-off, the data goes back to the caller
     * with result 108 without validation. A sub table validates and returns its data as
     * SUBTABLE_DATA with result 5, the code that onActivityResult here routes to a sub-table band.
     * Otherwise, after validation, updates go through the order check, and new documents take it
     * or skip it by CheckOrder. With no control configuration, the save runs directly.
     */
    public void replace() {
        if (jump != null) {
            jump.dataSource = getPostParams();
            Intent intent = new Intent();
            intent.putExtra("ApproveTemplateJump", jump);
            context.setResult(108, intent);
            context.finish();
        } else if (context.isSubTable) {
            if (check()) {
                String result = getPostParams();
                Intent intent = new Intent();
                intent.putExtra("SUBTABLE_DATA", result);
                context.setResult(5, intent);
                context.finish();
            }
        } else if (check()) {
            if (context.isUpdate) {//如果是修改
                Message msg = handler.obtainMessage();
                msg.what = 2;
                startProgress(msg);
            } else {//如果是新增
                Message msg = handler.obtainMessage();
                if (controlCommand != null && controlCommand.getResult() != null) {
                    // With CheckOrder 0, a new document goes straight on: to the approval screen
                    // when Comment is 1, otherwise to isApprove on the calling thread.
                    if (controlCommand.getResult().CheckOrder == 0) {
                        if (t_omfl.Comment == 1) {
                            jumpToAddNewApprove(11);
                        } else {
                            isApprove();
                        }
                    } else {
                        msg.what = 2;

                        startProgress(msg);
                    }
                } else {
                    msg.what = 1;
                    startProgress(msg);
                }
            }
        }
    }

    /**
     * Returns the first row of the named table as JSON text, or an empty string when the table is
     * missing or empty or the text does not parse. From {"T_OCRD":[{"a":1},{"a":2}]} it returns
     * {"a":1}.
     */
    private String clientParams(String params, String tableName) {
        try {
            JSONObject json = new JSONObject(params);
            if (json.has(tableName)) {
                JSONArray array = json.getJSONArray(tableName);
                if (array.length() > 0) {
                    JSONObject object = array.getJSONObject(0);
                    return object.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the snapshot to the update or add endpoint, with replies arriving in handler code 110.
     * Screens with clientOrSupplier above 0 use the customer endpoints. The form "21020" uses the
     * contact endpoints when PrivateCloud is 0, and other forms use the generic document ones. For
     * the customer and contact endpoints with PrivateCloud 0, only the first row of T_OCRD or
     * T_OCPR is sent, through clientParams.
     */
    private void saveNow() {
        try {
            String params = getPostParams();
            if (context.isUpdate) {
                if (context.clientOrSupplier > 0) {
                    // The key is stripped before Base64 encoding: the first "N" and every single
                    // quote are removed, so "N'12'" is sent as the encoding of "12". PrivateCloud
                    // 0 replaces this with the encoding of the raw docEntry.
                    String doc = UtilTool.encryptBase64(docEntry.replaceFirst("N", "").replaceAll("'", ""));
                    if (Company.getInstance().PrivateCloud == 0) {
                        params = clientParams(params, "T_OCRD");
                        doc = UtilTool.encryptBase64(docEntry);
                    }
                    HttpClient.HttpType(handler, 110, ReqParam.customerUpdate, String.valueOf(formId), doc, params);
                } else {

                    if ("21020".equals(formId) && Company.getInstance().PrivateCloud == 0) {
                        params = clientParams(params, "T_OCPR");
                        HttpClient.HttpType(handler, 110, ReqParam.contactUpdate, params);
                    } else
                        HttpClient.HttpType(handler, 110, ReqParam.docUpdate, String.valueOf(formId), String.valueOf(docEntry), params);
                }
            } else {
                if (context.clientOrSupplier > 0) {
                    if (Company.getInstance().PrivateCloud == 0) {
                        params = clientParams(params, "T_OCRD");
                    }
                    HttpClient.HttpType(handler, 110, ReqParam.customerAdd, String.valueOf(formId), params);
                } else {
                    if ("21020".equals(formId) && Company.getInstance().PrivateCloud == 0) {
                        params = clientParams(params, "T_OCPR");
                        HttpClient.HttpType(handler, 110, ReqParam.contactAdd, params);
                    } else
                        HttpClient.HttpType(handler, 110, ReqParam.docAdd, String.valueOf(formId), params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new document whose control result has IsApprove set fetches approval templates on a
     * background thread (startProgress code 3, reply in handler code 112). Updates and forms
     * without approval save at once. controlCommand and its result must already be loaded.
     */
    private void isApprove() {
        if (controlCommand.getResult().getIsApprove() != 0 && !context.isUpdate) {//需要审批时先获取审批模板
            Message msg = handler.obtainMessage();
            msg.what = 3;
            startProgress(msg);
        } else {
            saveNow();
        }
    }

    //跳转到新建审批界面
    protected void jumpToAddNewApprove(int orderType) {
        // Packs the form id, the module, the scoring settings and title from t_omfl, the send type
        // given by the caller (11 or 2 in this class), the first fetched template if any, and the
        // current post data into an ApproveTemplateJump. It then opens NewsFeedPublish with it and
        // closes this screen.
        ApproveTemplateJump jump = new ApproveTemplateJump();
        jump.formId = formId;
        jump.ModuleCode = context.ModuleCode;
        if (t_omfl != null) {
            jump.NeedScore = t_omfl.NeedScore;
            jump.ScoreUserType = t_omfl.ScoreUserType;
            jump.title = t_omfl.Name;
        }
        jump.send_type = orderType;
        jump.edit_type = 2;
        if (approveTempList != null && approveTempList.getItems().size() > 0)
            jump.approveTemplate = approveTempList.getItems().get(0);
        jump.dataSource = getPostParams();
        Intent intent = new Intent(context, NewsFeedPublish.class);
        intent.putExtra("ApproveTemplateJump", jump);
        startActivity(intent);
        finish();
    }

    /**
     * Drops queued messages on both handlers so a late reply is not processed after destroy, and
     * hides the keyboard when an edit was open. The column list is removed only while it is still
     * the one this instance stored, since a newer screen for the same key may already have
     * replaced it. The data maps are left in place.
     */
    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
        if (currentEditBand != null)
            UtilTool.hideShowSoftInput(context);
        if (ownColumns != null && allColumns.get(formIdAndDoc) == ownColumns)
            allColumns.remove(formIdAndDoc);
        super.onDestroy();
    }

    /**
     * Routes results by resultCode, not requestCode, to the band view marked by isChoseVauleNow.
     * Code 3 sends the chosen values, and 1000 to 1003 a trimmed return_value, to the first marked
     * view. Code 4 sends choices and query data to the first row-field band (type 11), marked or
     * not. Code 5 refreshes the first marked sub-table band (type 7), and 6 gives a non-empty
     * query result to every marked view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (resultCode) {
                case 3://下拉列表
                    ArrayList<ChooseValueList> chooseValueLists = data.getParcelableArrayListExtra("chooseValueLists");
                    for (int i = 0; i < editViews.size(); i++) {
                        if (editViews.get(i).isChoseVauleNow) {
                            editViews.get(i).setChoiseValue(chooseValueLists);
                            break;
                        }
                    }
                    break;
                case 4:
                    ArrayList<ChooseValueList> cmdChooseValueLists = data.getParcelableArrayListExtra("chooseValueLists");
                    String queryResult = data.getStringExtra("QUERY_DATA_BACK");
                    for (int i = 0; i < editViews.size(); i++) {
                        if (editViews.get(i).bandType == 11) {
                            DetailTableRowFieldBandView band = (DetailTableRowFieldBandView) editViews.get(i);
                            band.setCMDChoiseValue(cmdChooseValueLists);
                            band.setFormQueryResult(queryResult);
                            break;
                        }
                    }
                    break;
                case 5:
                    for (int i = 0; i < editViews.size(); i++) {
                        if (editViews.get(i).isChoseVauleNow && editViews.get(i).bandType == 7) {
                            DetailTableBandView bandView = (DetailTableBandView) editViews.get(i);
                            bandView.setSubDataReturn();
                            break;
                        }
                    }
                    break;
                case 6:
                    String queryBackResult = data.getStringExtra("QUERY_DATA_BACK");
                    if (!TextUtils.isEmpty(queryBackResult))
                        for (int i = 0; i < editViews.size(); i++) {
                            if (editViews.get(i).isChoseVauleNow) {
                                editViews.get(i).setFormQueryResult(queryBackResult);
                            }
                        }
                    break;
                case 1000:
                case 1001:
                case 1002:
                case 1003:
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
            // Afterwards every marked sub-table band refreshes its returned data and all marks are
            // cleared, so the next result goes to whichever view marks itself next. A null Intent
            // skips all of this, including the reset.
            for (int i = 0; i < editViews.size(); i++) {
                if (editViews.get(i).bandType == 7 && editViews.get(i).isChoseVauleNow) {
                    DetailTableBandView bandView = (DetailTableBandView) editViews.get(i);
                    bandView.setSubDataReturn();
                }
                editViews.get(i).isChoseVauleNow = false;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Only logs before delegating; no fields of this screen are written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.I("klog", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * Implemented by editRetrue, which receives the edited column view so determin can later
     * commit or cancel it.
     */
    public interface EditReturnListener {
        void edit(ColumnBandView3 columnBand);
    }

    /**
     * Static handler holding a direct reference to the activity; it handles the control
     * configuration (code 1) and drop-list (code 2) replies. Messages are ignored once the
     * activity is finishing, and onDestroy clears its queue.
     */
    static class MyHandler extends Handler {
        private OADesignCreateOrDetailActivity activity;

        public MyHandler(OADesignCreateOrDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null && activity.isFinishing()) return;
            switch (msg.what) {
                case 1://获取到控件配置
                    if (activity != null) {
                        activity.controlCommand = new ControlCommand();
                        ControlDetail controlDetail = (ControlDetail) msg.obj;
                        activity.controlCommand.setResult(controlDetail);
                        if (activity.controlCommand != null && activity.controlCommand.ErrorCode == 0) {
                            // Ownership check on row 0 of the master table in the snapshot. When
                            // OwnerCode differs from the current user, the form's UserModifyOption
                            // decides. Option 1 leaves canEdit unchanged; 2 keeps it only for the
                            // owner's Leader; 3 for the Leader or Assistant; 4 for the Assistant;
                            // any other value, including a missing one, clears it. An owner of 0
                            // or less, or no form entity, also clears it. With owner 5, user 8 and
                            // option 2, editing stays on when user 5's Leader is 8 and turns off
                            // when it is 9.
                            String masterTable = activity.controlCommand.getResult().MasterTable;
                            if (masterTable != null) {
                                JSONObject datasource = OADesignCreateOrDetailActivity.storeDataSourceMap.get(activity.formIdAndDoc);
                                if (datasource != null && datasource.has(masterTable)) {
                                    try {
                                        JSONArray tableArray = datasource.getJSONArray(masterTable);
                                        if (tableArray.length() > 0) {
                                            JSONObject tableJsonObject = tableArray.getJSONObject(0);
                                            if (tableJsonObject.has("OwnerCode")) {
                                                int userSign = tableJsonObject.getInt("OwnerCode");
                                                T_OMFL t_omfl = DbUtils.queryT_OMFL_GetTomflByCode(activity.t_omfl_1.Code);
                                                //单据不属于当前用户时，按UserModifyOption判断是否可编辑
                                                if (userSign != Company.getInstance().userSign) {
                                                    if (t_omfl != null && userSign > 0) {
                                                        String entityData = t_omfl.EntityData;
                                                        try {
                                                            int UserModifyOption = 0;
                                                            JSONObject jsonObject = new JSONObject(entityData);
                                                            if (jsonObject.has("UserModifyOption")) {
                                                                UserModifyOption = jsonObject.getInt("UserModifyOption");
                                                            }
                                                            T_OUSI createUser = DbUserUtils.getUserByUserSign(userSign);
                                                            switch (UserModifyOption) {
                                                                case 1:
                                                                    break;
                                                                case 2:
                                                                    if (createUser != null && createUser.Leader == Company.getInstance().userSign) {
                                                                        break;
                                                                    }
                                                                    activity.canEdit = false;
                                                                    break;
                                                                case 3:
                                                                    if (createUser != null && (createUser.Assistant == Company.getInstance().userSign
                                                                            || createUser.Leader == Company.getInstance().userSign)) {
                                                                        break;
                                                                    }
                                                                    activity.canEdit = false;
                                                                    break;
                                                                case 4:
                                                                    if (createUser != null && createUser.Assistant == Company.getInstance().userSign) {
                                                                        break;
                                                                    }
                                                                    activity.canEdit = false;
                                                                    break;
                                                                default:
                                                                    activity.canEdit = false;
                                                                    break;
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        activity.canEdit = false;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Runs after the owner check, so on a doc_status 2 screen the comment
                            // user can edit even a document the rules above locked.
                            if (activity.comment_user == Company.getInstance().userSign && activity.doc_status == 2) {
                                activity.canEdit = true;
                            }
                            // PrivateCloud 1 goes straight to the drop lists. Otherwise
                            // user-defined fields are fetched first (handler code 7), whose reply
                            // calls getDropItem, so both paths end in code 2 below.
                            if (Company.getInstance().PrivateCloud == 1) {
                                activity.getDropItem();
                            } else {
                                HttpClient.HttpType(activity.handler, 7, ReqParam.tabeUseFields);
                            }
                        }
                    }
                    break;
                case 2://下拉框列表请求成功
                    // Drop lists arrive last, so canEdit and controlCommand are settled before
                    // fillView sets up the button and createView builds the bands.
                    activity.dropList = (List<DropItemValue>) msg.obj;
                    activity.fillView();
                    activity.createView();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
