/*
 * Builds and starts the Android intents that open the app's screens and a few external apps. Most
 * helpers target CommonActivity: the integer written under "ID" picks the screen it shows, and the
 * remaining bundle keys carry that screen's inputs. The Go overloads start it directly, while the
 * GoForResult overloads start it from an Activity or Fragment so the result comes back to that
 * caller's onActivityResult under the given request code. The domain helpers (CRM, location, OA
 * detail, input, selection) only assemble a bundle and then delegate to these. The OA designer
 * entries either wait for an HTTP call before launching, or update shared singleton state through
 * ParseUtils and then notify an already open designer with an EventBus post.
 */
package com.selrador.mobile.utiltools.programutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.CommonInputActivity;
import com.selrador.mobile.frame.activity.WebActivity;
import com.selrador.mobile.frame.activity.target.SplitCreateActivity;
import com.selrador.mobile.frame.activity.target.SplitProjectActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.login.LoginPrivateActivity;
import com.selrador.mobile.frame.fragment.work.crm.CRMCreateHolder;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.HtmlCodeT;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.oadesign.frame.activity.OADesignActivity;
import com.selrador.mobile.oadesign.frame.activity.OADesignExecQueryActivity;
import com.selrador.mobile.oadesign.module.event.OADesignActivityFrgEvent;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImagesActivity;
import com.selrador.mobile.zoo.im.ui.Images.SapImagesActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 界面跳转工具
 */
public class StartUtils {
    /**
     * Public, mutable and shared across the process, starting at 0; no method in this class reads
     * or writes it, so any meaning it has comes from the classes that assign it.
     */
    public static int isNeedReloadUIForApprovalAndScore = 0;

    /**
     * Passes a null bundle so the overload below creates a fresh one that holds only "ID".
     */
    public static void Go(Context actContext, int type) {
        Go(actContext, null, type);
    }

    /**
     * The caller's bundle is changed in place: any "ID" already in it is overwritten by type, so
     * reusing one bundle for several calls keeps only the last type.
     */
    public static void Go(Context actContext, Bundle bundle, int type) {
        Intent intent = new Intent(actContext, CommonActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("ID", type);
        intent.putExtras(bundle);
        // No FLAG_ACTIVITY_NEW_TASK is set here, and Android requires that flag when starting from
        // a non-Activity context, so pass an Activity context to this overload.
        actContext.startActivity(intent);
    }

    /**
     * Same bundle handling as the overload above, but it also adds FLAG_ACTIVITY_NEW_TASK, so it
     * can be used with an application or service context.
     */
    public static void Go(Context actContext, Bundle bundle, int type, boolean Boolean) {

        Intent intent = new Intent(actContext, CommonActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("ID", type);
        // setFlags replaces every flag on the intent rather than adding one, which is harmless
        // here because the intent is brand new.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        actContext.startActivity(intent);
    }

    /**
     * Always builds a new bundle, so the target receives only "ID" and "title".
     */
    public static void Go(Context actContext, int type, String title) {
        Intent intent = new Intent(actContext, CommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        actContext.startActivity(intent);
    }

    /**
     * Like the bundle overload, but also writes "title", replacing any title the caller already
     * put in the bundle.
     */
    public static void Go(Context actContext, Bundle bundle, int type, String title) {
        Intent intent = new Intent(actContext, CommonActivity.class);

        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("ID", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        actContext.startActivity(intent);
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    public static void GoCallPhone(Context context, String phoneNum) {
        // A null number returns without doing anything or giving any feedback.
        if (phoneNum != null) {
            String uri;
            // Avoids doubling the scheme: "123" becomes "tel:123", while "tel:123" is used as
            // given.
            if (phoneNum.startsWith("tel:")){
                uri=phoneNum;
            }else {
               uri = "tel:" + phoneNum;
            }
            // ACTION_CALL places the call directly instead of opening the dialer, which on Android
            // requires the CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is started only when some installed app answers it; otherwise the call
            // silently does nothing.
            if (AndroidUtils.isExterProgramResponse(intent, context)) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens an SMS composer for the number. Unlike GoCallPhone, the "smsto:" prefix is always
     * added.
     */
    public static void GoSendMsg(Context context, String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phoneNum));
        // An empty body, so the composer opens with no prefilled text.
        intent.putExtra("sms_body", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // As with the dialer, the composer starts only when some app can handle the intent.
        if (AndroidUtils.isExterProgramResponse(intent, context)) {
            context.startActivity(intent);
        }
    }

    public static void GoSendEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A bare "mailto:" URI limits the chooser to email apps. The address goes in EXTRA_EMAIL
        // instead, as a one-element array, because that extra expects a String[].
        Uri uri = Uri.parse("mailto:");
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AndroidUtils.isExterProgramResponse(intent, context)) {
            context.startActivity(intent);
        }
    }

    /**
     * Calling startActivityForResult on the fragment routes the result to the fragment's own
     * onActivityResult. frg.getActivity() must be non-null, so the fragment has to be attached.
     */
    public static void GoForResult(Fragment frg, Bundle bundle, int type, int requestCode) {
        Intent intent = new Intent(frg.getActivity(), CommonActivity.class);

        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("ID", type);
        intent.putExtras(bundle);
        frg.startActivityForResult(intent, requestCode);
    }

    /**
     * Activity counterpart: the result is delivered to act.onActivityResult under requestCode.
     */
    public static void GoForResult(Activity act, Bundle bundle, int type, int requestCode) {
        Intent intent = new Intent(act, CommonActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("ID", type);
        intent.putExtras(bundle);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the other CommonActivity overloads, this one never writes "ID", so the caller must
     * put "ID" in the bundle first, as goScoreApplyForResult and GoCRMHomeList do.
     */
    public static void GoForResult(Fragment frg, Bundle bundle, int requestCode) {
        Intent intent = new Intent(frg.getActivity(), CommonActivity.class);
        intent.putExtras(bundle != null ? bundle : new Bundle());
        frg.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts any activity class for a result, with no extras.
     */
    public static void GoForResult(Fragment frg, Class<?> cls, int requestCode) {
        Intent intent = new Intent(frg.getActivity(), cls);
        frg.startActivityForResult(intent, requestCode);
    }

    /**
     * The bundle is attached exactly as given, with no "ID" added, because the target is an
     * arbitrary class rather than CommonActivity.
     */
    public static void GoForResult(Activity act, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(act, cls);
        intent.putExtras(bundle);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Java picks this overload only when the argument's static type is Context (an Activity
     * argument selects the Activity overload). The cast below then requires the runtime object to
     * be an Activity, or it throws ClassCastException.
     */
    public static void GoForResult(Context actContext, Bundle bundle, int type, int requestCode) {
        Intent intent = new Intent(actContext, CommonActivity.class);

        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("ID", type);
        intent.putExtras(bundle);
        ((Activity) actContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment counterpart of the class-based launch: the caller's bundle is attached as is, and
     * the result returns to the fragment.
     */
    public static void GoForResult(Fragment frg, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(frg.getActivity(), cls);
        intent.putExtras(bundle);
        frg.startActivityForResult(intent, requestCode);
    }



    /**
     * 跳转到输入界面，结果通过事件总线发送
     */
    public static void GoForCommonInputEvent(Context actContext,String title,String content,String hint,String strCode,int viewType,int inputType,int maxEms,int lines,boolean isFileNull) {

        // The text fields go as strings and the layout limits as ints. "bundle_is_event_send" is
        // set to true, which per the Javadoc makes CommonInputActivity deliver its result over the
        // event bus rather than through onActivityResult, so this uses a plain startActivity.
        Intent intent = new Intent(actContext, CommonInputActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("bundle_title_text",title);
        bundle.putString("bundle_edit_hint_text",hint);
        bundle.putString("bundle_content_text",content);
        bundle.putString("bundle_string_code", strCode);

        bundle.putInt("bundle_edit_view_type",viewType);
        bundle.putInt("bundle_input_type",inputType);
        bundle.putInt("bundle_edit_max_ems",maxEms);
        bundle.putInt("bundle_edit_lines",lines);
        bundle.putBoolean("bundle_filter_null",isFileNull);
        // strCode, stored above under "bundle_string_code", is the only caller-specific tag this
        // variant passes along with the event flag.
        bundle.putBoolean("bundle_is_event_send", true);

        intent.putExtras(bundle);
        actContext.startActivity(intent);
    }

    /**
     * 跳转到输入界面，结果通过事件总线发送
     */
    public static void GoForCommonInputEvent(Context actContext, String title,String rightTitle,String content,String hint,String strCode,int viewType,int inputType,int maxEms,int lines,boolean isFileNull) {

        // Same as the overload above, plus "bundle_title_right_text" for the extra title text.
        Intent intent = new Intent(actContext, CommonInputActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("bundle_title_text",title);
        bundle.putString("bundle_title_right_text",rightTitle);
        bundle.putString("bundle_edit_hint_text",hint);
        bundle.putString("bundle_content_text",content);
        bundle.putString("bundle_string_code", strCode);

        bundle.putInt("bundle_edit_view_type",viewType);
        bundle.putInt("bundle_input_type",inputType);
        bundle.putInt("bundle_edit_max_ems",maxEms);
        bundle.putInt("bundle_edit_lines",lines);
        bundle.putBoolean("bundle_filter_null",isFileNull);
        bundle.putBoolean("bundle_is_event_send", true);

        intent.putExtras(bundle);
        actContext.startActivity(intent);
    }

    /**
     * 跳转到输入界面
     * @param context activity
     * @param frg fragment
     * @param requestCode code
     * @param title 标题
     * @param viewType ViewType
     * @param maxEms 最大字节数
     * @param lines 行数
     */
    public static void GoForCommonInputResult(Activity context, BaseFragment frg, int requestCode,  String title, String hint, int viewType, int inputType,
                                              int maxEms, int lines, boolean isFileNull) {
        // Result-based input with no content, codes or event flag.
        Intent intent = new Intent(context, CommonInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_title_text", title);
        bundle.putString("bundle_edit_hint_text", hint);
        bundle.putInt("bundle_edit_view_type", viewType);
        bundle.putInt("bundle_input_type", inputType);
        bundle.putInt("bundle_edit_max_ems", maxEms);
        bundle.putInt("bundle_edit_lines", lines);
        bundle.putBoolean("bundle_filter_null", isFileNull);
        intent.putExtras(bundle);
        // When a fragment is given, it receives the result; otherwise the activity does. The
        // request code is the same in both cases.
        if (frg != null) {
            frg.startActivityForResult(intent, requestCode);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转到输入界面
     * 且有int值接收
     * @param context activity
     * @param frg fragment
     * @param requestCode code
     * @param intCode code
     * @param longCode code
     * @param strCode code
     * @param title 标题
     * @param content 内容
     * @param viewType ViewType
     * @param maxEms 最大字节数
     * @param lines 行数
     */
    public static void GoForCommonInputResult(Activity context, BaseFragment frg, int requestCode, int intCode, long longCode, String strCode, String title, String content, String hint, int viewType, int inputType,
                                              int maxEms, int lines, boolean isFileNull) {
        // Same launch as the shorter result variant, but it also passes prefilled content and
        // three caller codes (int, long, string). These codes travel in the bundle next to the
        // input settings.
        Intent intent = new Intent(context, CommonInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_title_text", title);
        bundle.putString("bundle_edit_hint_text", hint);
        bundle.putString("bundle_content_text", content);
        bundle.putInt("bundle_edit_view_type", viewType);
        bundle.putInt("bundle_input_type", inputType);
        bundle.putInt("bundle_edit_max_ems", maxEms);
        bundle.putInt("bundle_edit_lines", lines);
        bundle.putBoolean("bundle_filter_null", isFileNull);
        bundle.putInt("bundle_int_code", intCode);
        bundle.putLong("bundle_long_code", longCode);
        bundle.putString("bundle_string_code", strCode);
        intent.putExtras(bundle);
        if (frg != null) {
            frg.startActivityForResult(intent, requestCode);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * 选择同事
     */
    public static void GoForCommonSelectResult(Context actContext, CommonSelectResult result) {
        // Passes a null fragment and request code 0, so this form does not target any
        // onActivityResult handler.
        SelectUserControl.getInstance().startActivity(actContext,null,result,0);
    }
    public static void GoForCommonSelectResult(Activity actContext, BaseFragment frg, CommonSelectResult result, int requestCode) {
        // Delegates to the SelectUserControl singleton, which receives the fragment and request
        // code unchanged.
        SelectUserControl.getInstance().startActivity(actContext, frg, result, requestCode);
    }

    public static void GoImageActivity(Context actContext, List<String> imgs, int position) {
        // Delegates with no default images.
        GoImageActivity(actContext, imgs, null, position);
    }

    /**
     * The position goes under "VALUE_POSITION". Each list is added only when non-null, so a
     * missing list leaves its key absent instead of storing null.
     */
    public static void GoImageActivity(Context actContext, List<String> imgs, List<String> defaultImgs, int position) {
        Intent intent = new Intent(actContext, ImagesActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("VALUE_POSITION", position);

        if (imgs != null) {
            // The cast requires the caller to pass an ArrayList; a list from Arrays.asList or an
            // unmodifiable wrapper throws ClassCastException here.
            bundle.putStringArrayList("VALUE_IMGS", (ArrayList<String>) imgs);
        }
        if (defaultImgs != null) {
            bundle.putStringArrayList("VALUE_DEFAULT_IMGS", (ArrayList<String>) defaultImgs);
        }
        intent.putExtras(bundle);
        actContext.startActivity(intent);
    }

    /**
     * 查看文件
     */
    public static void GoLookupFilesActivity(Context actContext,String FileLink,String FileName,long FileSize) {
        // Wraps the link, name and size in a FilesBean and sets "KEY_ABSOLUTPATH" to true. It then
        // goes through the Context-typed GoForResult, so actContext must really be an Activity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_FILE", new OAKnowledgeBean.FilesBean(FileLink, FileName, FileSize));
        bundle.putBoolean("KEY_ABSOLUTPATH", true);
        GoForResult(actContext, bundle, 517, 123);
    }

    public static void GoImageActivityIM(Context actContext, List<String> imgs, int position) {
        // Opens the IM image viewer. The list is stored with putSerializable under the same key
        // that GoImageActivity uses, and the ArrayList cast has the same requirement.
        Intent intent = new Intent(actContext, SapImagesActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("VALUE_POSITION", position);
        bundle.putSerializable("VALUE_IMGS", (ArrayList<String>) imgs);
        intent.putExtras(bundle);
        actContext.startActivity(intent);
    }

    public static void GoHTMLActivity(Context context,long UserSign ,BaseOABean baseOABean, String... code) {
        Bundle bundle = new Bundle();
        // The HTML itself is never put in the bundle. Instead, it is written to the database as an
        // HtmlCodeT row before the screen opens. code[0] becomes the code, and code[1] becomes the
        // title only when exactly two values are passed: ("<p/>", "Notice") sets both, ("<p/>")
        // leaves the title unset, and a third value is ignored.
        if (code != null&&code.length>0) {
            HtmlCodeT htmlTemp = new HtmlCodeT();
            htmlTemp.UserSign=UserSign;
            htmlTemp.code = code[0];
            if (code.length==2){
                htmlTemp.title=code[1];
            }
            DbUtils.saveOne(htmlTemp);
        }

        // The OA bean is optional; when it is absent, the target receives only "ID".
        if (baseOABean != null) {
            bundle.putSerializable("BaseOABean", baseOABean);
        }
        Go(context, bundle, 138);


    }

    public static void GoUrlFragment(Context context, String... urlBeans) {
        // Only the first URL is used and the title stays visible. A null or empty argument list
        // shows a toast instead of opening anything.
        if (urlBeans != null && urlBeans.length > 0) {
            GoUrlFragment(context,urlBeans[0],false);
        } else {
            ToastUtils.showToast(context, "调用出错");
        }
    }

    public static void GoUrlFragment(Context context, String url,boolean isHideTitle) {
                // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, including a
                // non-Activity one.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("bundle_common_html_url", url);
                intent.putExtra("KEY_HIDE_TITLE", isHideTitle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

    }


    /**
     * 选择现金
     */
    public final static void GoForCashSelectResult(Context context, long tag, int companyId,boolean isSingleSelect,boolean isCanAdd) {

        // The title joins two string resources, such as the "please select" text followed by the
        // fee label. This is a plain launch, not a result launch, and the caller's tag travels
        // under "bundle_event_tag" with the company and the add permission.
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.please_select) + context.getString(R.string.contact_company_admin_fee));
        bundle.putBoolean("bundle_is_borrow_select", true);
        bundle.putBoolean("bundle_is_add", isCanAdd);
        bundle.putInt("bundle_company_id",companyId);
        bundle.putLong("bundle_event_tag", tag);
        Go(context, bundle, 121);
    }

    /**
     * 选择客商
     */
    public final static void GoForClientGroupSelectResult(Context context, long tag, int companyId,boolean isSingleSelect,boolean isCanAdd) {

        // Same bundle layout as GoForCashSelectResult; only the title resource and the screen type
        // differ.
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.please_select) + context.getString(R.string.contact_company_admin_customs));
        bundle.putBoolean("bundle_is_borrow_select", true);
        bundle.putBoolean("bundle_is_add", isCanAdd);
        bundle.putInt("bundle_company_id",companyId);
        bundle.putLong("bundle_event_tag", tag);
        Go(context, bundle, 122);
    }

    /**
     * 这个地方是去往OA设计器的界面
     */
    public static final void GoOADesignActivity(final Context ctx, final DesignParamHold design) {
        // The designer screen opens only inside onResponse, after the project lookup for this
        // company, form and project type finishes. If the lookup fails, nothing is opened.
        OADesignHttpUtils.GET_PROJECT_BY_TYPE(ctx, design.companyId, design.formId, design.projectType, new OADesignHttpUtils.OADesignCallBack() {
            @Override
            public void onResponse() {
                // The full parameter holder is logged to the console and also recorded through
                // LogCatT as JSON.
                LogUtils.Solterel("打开移动设计器第一入口：\n", design);
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开移动设计器：\n" + GsonUtils.getFillInstance().toJson(design));
                // The shared OADesignSingleBean is filled before the activity starts, so the
                // designer finds the company and creator there. Because the singleton is shared,
                // each launch overwrites the values from the previous one.
                OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
                singleBean.setCompanyId(design.companyId);
                singleBean.setCreateUserSign(design.createUserSign);
                Intent intent = new Intent(ctx, OADesignActivity.class);
                Bundle bundle = new Bundle();
                // A non-empty dataSource string is parsed into the singleton's post data; an empty
                // or null string leaves the existing value untouched.
                if (!TextUtils.isEmpty(design.dataSource)) {
                    //这个地方动态表单跳转过来填入的关联字段
                    singleBean.getPostDataBean().dataSource = ParseUtils.getJsonToDataSource(design.dataSource);
                }
                if (design.isForResult) {
                    //判断是否需要返回值
                    bundle.putBoolean("bundle_oa_design_is_edit_document_for_result", true);
                }
                if (design.isAlertQueryList) {
                    bundle.putBoolean("bundle_bundle_alert_list_query", design.isAlertQueryList);
                    bundle.putLong("bundle_bundle_alert_list_query_code", design.alertQueryListCode);
                }
                // Only project type 2 carries the query and report ids. reportId is parsed as an
                // integer: "15" gives 15, null gives 0, and non-numeric text throws
                // NumberFormatException.
                if (design.projectType == 2) {
                    bundle.putString("bundle_oa_design_query_id", design.queryId);
                    bundle.putInt("bundle_oa_design_report_id", design.reportId != null ? Integer.parseInt(design.reportId) : 0);
                }
                // The request list is cast to Serializable, so the List implementation passed in
                // must be serializable.
                if (design.reportQueryParamRequestList != null) {
                    bundle.putSerializable("bundle_oa_design_exec_query_request_list", (Serializable) design.reportQueryParamRequestList);
                }
                // These four keys are set on every launch, whatever options the holder has.
                bundle.putInt("bundle_oa_design_project_type", design.projectType);
                bundle.putInt("bundle_oa_design_navigation_status", design.navigationType);
                bundle.putString("bundle_form_id", design.formId);
                bundle.putString("bundle_oa_design_docentry", design.docEntry);
                if (design.approvalOrScoreBean != null) {
                    bundle.putSerializable("BaseOABean", design.approvalOrScoreBean);
                }
                if (design.reApprovalDocentry != null) {
                    bundle.putString("reApprovalDocentry", design.reApprovalDocentry);
                }
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 这个方法是去往第二页面
     */
    public static final void GoOADesignActivityNewFragment(String designId, String searchId, int projectType, int navigationType, List<OADocumentExecQueryBean.Request> requestList, boolean isFormatQuery) {
        // This method takes no Context and starts no activity. It only updates the designer state
        // and posts an event, so it has an effect only when a subscriber, such as an open designer
        // screen, is registered.
        LogUtils.Solterel("打开移动设计器第二入口：\n"
                + "formId = " + designId + "; projectType = " + projectType
                + "; queryId = " + searchId + "; navigation = " + navigationType
                + "; isReportForm = " + isFormatQuery
                + "; queryList = ", requestList);
        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开移动设计器第二入口：\n"
                + "formId = " + designId + "; projectType = " + projectType
                + "; queryId = " + searchId + "; navigation = " + navigationType
                + "; queryList = " + GsonUtils.getFillInstance().toJson(requestList));
        // Parsing runs before the post so that subscribers handling the type 1 event see the new
        // project and form entities.
        ParseUtils.parseProjectEntityAndFormEntity(designId, searchId, projectType, navigationType, isFormatQuery);

        EventBus.getDefault().post(new OADesignActivityFrgEvent(1, requestList));
    }

    /**
     * Variant for a known company and navigation view (uuid). It also hands the docEntry to
     * subscribers through the event.
     */
    public static void GoOADesignActivityNewFragment(int companyId, String designId, String searchId, String uuid, String docEntry, int projectType, int navigationType, List<OADocumentExecQueryBean.Request> requestList) {
        LogUtils.Solterel("打开移动设计器第二入口：\n"
                + "companyId = " + companyId + "; formId = " + designId
                + "; queryId = " + searchId + "; docEntry = " + docEntry
                + "; projectType = " + projectType + "; navigation = " + navigationType
                + "; navigationViewName = " + uuid
                + "; queryList = ", requestList);
        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开移动设计器第二入口：\n"
                + "formId = " + designId + "; projectType = " + projectType
                + "; queryId = " + searchId + "; navigation = " + navigationType
                + "; queryList = " + GsonUtils.getFillInstance().toJson(requestList));
        // As in the overload above, the shared state is updated first and the event is posted
        // afterwards.
        ParseUtils.parseProjectEntityAndFormEntity(companyId, designId, searchId, uuid, projectType, navigationType);

        EventBus.getDefault().post(new OADesignActivityFrgEvent(1, 0, docEntry, requestList));
    }

    /**
     * 移动设计器界面刷新
     */
    public static void GoOADesignActivityRefreshFragment() {
        // Posts a type 2 event with an empty string. Unlike the entry methods, it parses nothing
        // and only asks the subscribers to refresh.
        EventBus.getDefault().post(new OADesignActivityFrgEvent(2, 0, ""));
    }

    public static void GoOADesignHtmlFragment(Context ctx, int companyId, String formId, String queryId, int curPage, List<OADocumentExecQueryBean.Request> requestList) {
        // Opens CommonActivity type 144 with the report search parameters and current page. The
        // request list must be serializable because of the cast.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_report_form_search_post_params", (Serializable) requestList);
        bundle.putInt("bundle_company_id", companyId);
        bundle.putString("bundle_oa_design_query_id", queryId);
        bundle.putString("bundle_oa_design_report_id", formId);
        bundle.putInt("bundle_report_form_search_curpage", curPage);
        StartUtils.Go(ctx, bundle, 144);
    }

    /**
     * 去往OA设计器 ExecQuery 界面
     */
    public static final void GoOADesignExecQueryActivity(Context ctx, long eventTag, String searchId, String title, int filedBeanInDataSourceIndex, String frgTag, ArrayList<String> relationBeanList, boolean isSignleSelect, boolean isFormatQuery, List<OADocumentFormatQueryBean.MatchFieldsBean> matchFileList, List<OADocumentExecQueryBean.Request> requestList) {
        // The event tag, the data source index and the fragment tag are handed to the query screen
        // together. Both lists are cast to Serializable, so callers must pass serializable
        // implementations such as ArrayList.
        Intent intent = new Intent(ctx, OADesignExecQueryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_oa_design_query_id", searchId);
        bundle.putInt("bundle_oa_design_data_source_field_bean_index", filedBeanInDataSourceIndex);
        bundle.putLong("bundle_oa_design_event_tag", eventTag);
        bundle.putBoolean("bundle_oa_design_exec_query_is_single_select", isSignleSelect);
        bundle.putBoolean("bundle_oa_design_exec_query_is_format_open_execquery", isFormatQuery);
        bundle.putString("bundle_oa_design_frg_tag", frgTag);
        bundle.putStringArrayList("bundle_oa_design_exec_query_desc_field", relationBeanList);
        bundle.putString("title", title);
        bundle.putSerializable("bundle_oa_design_exec_query_match_file_list", (Serializable) matchFileList);
        bundle.putSerializable("bundle_oa_design_exec_query_request_list", (Serializable) requestList);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 打开OA设计器并等待返回值
     */
    public static final void GoOADesignActivityForResult(Context ctx, int companyId, String formId, String dataSource) {
        // Fills a holder with fixed navigation type 4 and project type 1, and with the current
        // user's sign taken from UserConfig. isForResult makes GoOADesignActivity set the result
        // flag on the bundle.
        DesignParamHold paramHold = new DesignParamHold();
        paramHold.companyId = companyId;
        paramHold.formId = formId;
        paramHold.dataSource = dataSource;
        paramHold.isForResult = true;
        paramHold.createUserSign = UserConfig.getInstance().getUserSign();
        paramHold.navigationType = 4;
        paramHold.projectType = 1;

        // It goes through the same HTTP-gated launch, so the screen appears only after that
        // request succeeds.
        GoOADesignActivity(ctx, paramHold);
    }

    /**
     * 去往目标界面
     */
    public static void GoTargetSplitActivity(Context ctx, Bundle bundle) {
        // Starts the split project screen with the caller's bundle attached unchanged.
        Intent intent = new Intent(ctx, SplitProjectActivity.class);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 去往创建目标
     */
    public static void GoTargetCreateActivity(Context ctx, Bundle bundle) {
        Intent intent = new Intent(ctx, SplitCreateActivity.class);
        // FLAG_ACTIVITY_NEW_TASK, set with setFlags, lets this start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 去查看员工
     */
    public static void GoUserInfoActivity(Context ctx, OABaseInfoFragment.BaseInfoModel holder) {
        // Screen type 542 is shared with GoConcernActivity. This call passes "key_ordertype" 11
        // and the info model under "key_style".
        Bundle bundle = new Bundle();
        bundle.putInt("key_ordertype", 11);
        bundle.putSerializable("key_style", holder);
        StartUtils.Go(ctx, bundle, 542);
    }

    /**
     * 去关注界面
     */
    public static void GoConcernActivity(Context ctx, int CompanyID, int GroupType) {
        // Uses the same screen type as GoUserInfoActivity but with different keys: company, group
        // type and "bundle_key_base_info" 2.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", CompanyID);
        bundle.putInt("bundle_group_type", GroupType);
        bundle.putInt("bundle_key_base_info", 2);
        StartUtils.Go(ctx, bundle, 542);
    }

    public static void GoMapChooseLocation(Context ctx, long EventTag, String defaultSearchKeyWord, boolean isIMLocationInfo, boolean isShowHintSearch, boolean isNoCurLocation, boolean isLimitRang, boolean isMoveMap) {
        // The default search keyword travels under "title". The five booleans each get their own
        // key to control search hints, current-location display, range limiting and map movement.
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_event_tag", EventTag);
        bundle.putString("title", defaultSearchKeyWord);
        bundle.putBoolean("bundle_is_im_choose_location", isIMLocationInfo);
        bundle.putBoolean("hint_search", isShowHintSearch);
        bundle.putBoolean("key_not_show_location", isNoCurLocation);
        bundle.putBoolean("key_limit_search_range", isLimitRang);
        bundle.putBoolean("key_move_map", isMoveMap);
        StartUtils.Go(ctx, bundle, 219);
    }

    public static void GoChooseLocation(Context ctx, long EventTag, LocationInfo locationInfo) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_event_tag", EventTag);
        // The starting location is passed only when its isSuccess field is 0; any other value
        // sends just the event tag.
        if (locationInfo != null && locationInfo.isSuccess == 0) {
            bundle.putSerializable("bundle_location_info", locationInfo);
        }
        StartUtils.Go(ctx, bundle, 242);
    }

    public static void GoShowLocation(Context ctx, String title, GuideBean guideBean) {
        Bundle bundle = new Bundle();
        // The String title is stored with putSerializable. Bundle keeps values by key, so the
        // receiver can still read it back with getString.
        bundle.putSerializable("bundle_guide_bean", guideBean);
        bundle.putSerializable("title", title);
        Go(ctx, bundle, 235);
    }

    /**
     * 打开积分单
     *
     * @param company  积分单的公司ID
     * @param resultCode  返回的请求码
     */
    public static void goScoreApplyForResult(Fragment fragment, int company, String dataSource, int resultCode) {
        // "ID" is written into the bundle here because the GoForResult(Fragment, Bundle, int)
        // overload never sets it. resultCode serves as the request code.
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 253);
        bundle.putString("bundle_oa_design_data_source",dataSource);
        bundle.putInt("bundle_company_id", company);
        bundle.putInt("add_apply_flag",2);
        bundle.putInt("bundle_score_function",1);
        bundle.putBoolean("not_choose_user",true);
        GoForResult(fragment,bundle,resultCode);
    }

    /**
     * 进入CRM单据
     */
    public static void GoCRMHomeList(Activity act, @NonNull CRMHolder holder) {
        // holder.frgCode becomes "ID". When holder.isSendResult is set, the screen starts for a
        // result under holder.onActivityResultCode; otherwise it is a plain launch.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_bean", holder);
        bundle.putInt("ID", holder.frgCode);
        if (holder.isSendResult) {
            GoForResult(act, bundle, holder.frgCode, holder.onActivityResultCode);
        } else {
            StartUtils.Go(act, bundle, holder.frgCode);
        }
    }

    /**
     * The result path delivers to the fragment itself. The plain path uses fragment.getActivity(),
     * so the fragment must be attached.
     */
    public static void GoCRMHomeList(Fragment fragment, @NonNull CRMHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_bean", holder);
        bundle.putInt("ID", holder.frgCode);
        if (holder.isSendResult) {
            GoForResult(fragment, bundle, holder.onActivityResultCode);
        } else {
            StartUtils.Go(fragment.getActivity(), bundle, holder.frgCode);
        }
    }

    /**
     * holder.isSendResult is not consulted here; this always performs a plain start.
     */
    public static void GoCRMHomeListForEventBus(Context context, @NonNull CRMHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_bean", holder);
        bundle.putInt("ID", holder.frgCode);
        StartUtils.Go(context, bundle, holder.frgCode);
    }

    /**
     * The create screen always starts for a result, delivered to the activity under
     * holder.onActivityResultCode.
     */
    public static void GoCRMCreateForResult(Activity act, @NonNull CRMCreateHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_bean", holder);
        bundle.putInt("ID", holder.frgCode);
        GoForResult(act, bundle, holder.frgCode, holder.onActivityResultCode);
    }

    /**
     * Fragment variant: the result is delivered to the fragment, with "ID" preset because this
     * GoForResult overload does not write it.
     */
    public static void GoCRMCreateForResult(Fragment fragment, @NonNull CRMCreateHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_bean", holder);
        bundle.putInt("ID", holder.frgCode);
        GoForResult(fragment, bundle, holder.onActivityResultCode);
    }

    /**
     * 跳转到 OA 界面分组聊天
     */
    public static void GoOAGroupChat(Context ctx, int companyId, long docEntry, String title) {
        // Opens screen type 584 with the company, document entry and title.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("key_docentry", docEntry);
        bundle.putString("title", title);
        StartUtils.Go(ctx, bundle, 584);
    }

    /**
     * 跳转到详情界面
     */
    public static void GoOADetail(Activity activity, int CompanyID, int OrderType, long DocEntry) {
        // Opens screen type 535 with the company, order type and document entry.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", CompanyID);
        bundle.putInt("key_ordertype", OrderType);
        bundle.putLong("key_docentry", DocEntry);
        StartUtils.Go(activity, bundle, 535);
    }

    public static void GoPrivateLoginActivity(Activity activity, Bundle bundle, int requestCode) {
        // The company defaults to the current company config. A "bundle_company_id" value in the
        // bundle takes precedence over it.
        int companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id", companyID);
        }
        // The company id is stored again through storePopCompanyInfoCompanyID whenever the check
        // returns anything other than 1.
        int resultValue = UserConfig.getInstance().checkIsPopCompanyInfo(companyID);

        if (resultValue != 1) {
            UserConfig.getInstance().storePopCompanyInfoCompanyID(companyID);
        }

        CompanyT curCompanyT = DbUtils.query_Company_By_CompanyID(companyID);
        // The login opens when the company is not in the local table, or when PrivateCloud is
        // non-zero and Locked is not 1. For example, PrivateCloud 1 with Locked 0 opens it, while
        // PrivateCloud 0, or Locked 1, does nothing.
        if (curCompanyT == null || !(curCompanyT.PrivateCloud == 0 || (curCompanyT.Locked == 1))) {
            // The static flag is set before the launch. It stays set even if the login screen is
            // later cancelled, because nothing in this method resets it.
            ActivityManagerUtils.isPrivateCloudLogin = true;
            Intent intent = new Intent(activity, LoginPrivateActivity.class);
            // The bundle goes in as intent extras, so LoginPrivateActivity receives its data.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void GoPrivateLoginActivity(Fragment fragment, Bundle bundle) {
        // Fragment variant with no company lookup. It always opens the private login and uses the
        // fixed request code 1, with the result going to the fragment.
        Intent intent = new Intent(fragment.getActivity(), LoginPrivateActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 1);
    }


}
