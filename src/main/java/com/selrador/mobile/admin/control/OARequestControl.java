/*
 * Sends one OA-style submission per request, together with its file attachments. A caller picks a
 * type constant and passes the matching payload and attachments to a startRequest overload. That
 * overload registers this instance on the default EventBus, sorts the attachments into ready and
 * to-upload lists, and queues start() on a single-thread executor. start() compresses local
 * images, then processNextUpload uploads pending files one at a time through OkHttp callbacks
 * until finalRequest posts the payload that requestType selects. Server answers come back as
 * EventBus events on the main thread and become listener calls. A separate path fetches a template
 * by ID through a Retrofit callback.
 */
package com.selrador.mobile.admin.control;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OASixEventBaseBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.approve.AddCounterSign;
import com.selrador.mobile.module.internet.approve.ApproveOrder;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.crm.CRMBaseCreate;
import com.selrador.mobile.module.internet.oa.MemoCreate;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OAEdit;
import com.selrador.mobile.module.internet.oa.OAScore;
import com.selrador.mobile.module.internet.oa.OATaskDelay;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;
import com.selrador.mobile.module.internet.oa.OATemplateGet;
import com.selrador.mobile.module.internet.oa.WorkGrpCreate;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.module.internet.todo.PersonalCreateTodo;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.netutils.NetLogUtil;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Holds the state for one submission: the chosen startRequest overload sets a payload field and
 * finalRequest reads it back later, so one instance serves one request at a time.
 */
public class OARequestControl {

    /**
     * These codes are stored in requestType, and finalRequest switches on them to pick the
     * endpoint; handleOACreateBy also checks for SCHEDULE. NORMAL and OAVISITOR take the same
     * create path.
     */
    public static final int NORMAL = 0;
    public static final int APPROVE = 1;
    public static final int COMMENT = 2;
    public static final int SCHEDULE = 3;
    public static final int REVIEW = 4;
    public static final int COUNTERSIGN = 5;
    public static final int APPROVEREPLY = 6;
    public static final int REPORT = 7;
    public static final int TASKDELAY = 8;
    public static final int TODO = 9;
    public static final int SCHEDULE_COMMENT = 10;//进度事件评论
    public static final int PLATFROM_OA = 11;//在线社区事件
    public static final int PALTFORM_COMMENT = 12;//在线社区评论
    public static final int OAVISITOR = 13;
    public static final int ORDER_TRACK_CREATE = 14;//跟单
    public static final int ORDER_TRACK_EDIT = 15;//编辑跟单
    public static final int ORDER_COMMENT = 16;//跟单评论
    public static final int ORDER_REPORT = 17;//跟单上报
    public static final int SCHEDULE_EDT = 18;//个人日程
    public static final int CRM_CREATE = 19;

    public static final int NOTE_CREATE = 20;//Memo
    public static final int NOTE_UPDATE = 21;//Memo更新
    public static final int OAGROUP = 22;//工作事件

    /**
     * Each overload sets only its own payload field, and finalRequest reads the field that matches
     * requestType.
     */
    Create.Request approveBean;
    OAScore.Request scoreBean;
    OATaskStatusChange.Request taskStateBean;
    /**
     * Holds the object returned by bean.newOne() rather than the caller's bean, so attachment and
     * @-list edits go to that object. The other payload fields are stored exactly as passed.
     */
    BaseOABean bean;
    OACommentBean commentBean;
    /**
     * Attachments that can be sent as they are: already on the server, not needing upload, or just
     * uploaded. This becomes the Attachments or Files list in finalRequest.
     */
    List<OAAttachmentBean> attachmentBeans;
    /**
     * Attachments still to upload, kept in reverse of the caller's order so that taking the last
     * element still uploads them in the original order.
     */
    List<OAAttachmentBean> temptUpAttachment;
    RequestListener listener;
    private int requestType;
    RequestListenerForRusult listenerForRusult;
    RequestTemplateListener templateListener;
    /**
     * Set from UserConfig's current company at construction and replaceable by setCompanyID; read
     * for upload routing, the template fetch and most endpoints.
     */
    private int companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
    /**
     * Set only by setCompanyID; used as the prefix of each uploaded file's download link.
     */
    private String baseCompanyUrl;
    /**
     * When true, uploads go with company ID 0 and stored attachments get SrcCompanyID 0. It stays
     * false until setCompanyID sets it.
     */
    private boolean isPublicCloud;
    OATaskDelay.Request taskDelayBean;
    OrderTrackBean orderTrackBean;
    CRMBaseCreate.CRMBaseRequest CRMCreateBean;

    public OARequestControl() {
    }

    /**
     * Each overload stores the type and its payload and then calls request(). It returns this at
     * once, so the caller can set listeners and later call reset(); results arrive through those
     * listeners.
     */
    public OARequestControl startRequest(int type, BaseOABean bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        return request(bean, mAttachmentBeans);
    }

    public OARequestControl startRequest(int type, Create.Request bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        this.approveBean = bean;
        return request(null, mAttachmentBeans);
    }

    public OARequestControl startRequest(int type, OACommentBean bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        this.commentBean = bean;
        return request(null, mAttachmentBeans);
    }

    public OARequestControl startRequest(int type, OAScore.Request bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        this.scoreBean = bean;
        return request(null, mAttachmentBeans);
    }

    public OARequestControl startRequest(int type, OATaskStatusChange.Request bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        this.taskStateBean = bean;
        return request(null, mAttachmentBeans);
    }

    public OARequestControl startRequest(int type, OATaskDelay.Request bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        this.taskDelayBean = bean;
        return request(null, mAttachmentBeans);
    }

    /**
     * ORDER_TRACK_CREATE and ORDER_TRACK_EDIT send to orderTrackBean.CompanyID, not to the
     * companyID field.
     */
    public OARequestControl startRequest(int type, OrderTrackBean bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        this.orderTrackBean = bean;
        return request(null, mAttachmentBeans);
    }

    public OARequestControl startRequest(int type, CRMBaseCreate.CRMBaseRequest bean, List<OAAttachmentBean> mAttachmentBeans) {
        this.requestType = type;
        this.CRMCreateBean = bean;
        return request(null, mAttachmentBeans);
    }

    /**
     * Registration comes first so that no response event from the requests sent later is missed.
     * Both lists are rebuilt on every call, and processAttachment removes every item from the list
     * it gets, which here is the result of cloneList.
     */
    private OARequestControl request(BaseOABean bean, List<OAAttachmentBean> mAttachmentBeans) {
        EventBus.getDefault().register(this);
        // Every overload except the BaseOABean one passes null, which leaves this.bean unchanged.
        if (bean != null) this.bean = bean.newOne();
        attachmentBeans = new ArrayList<>();
        temptUpAttachment = new ArrayList<>();

        List<OAAttachmentBean> mItemAttachments = OAAttachmentBean.cloneList(mAttachmentBeans);
        processAttachment(mItemAttachments);

        // start() and the uploads that follow run off the calling thread; this method returns
        // without waiting for them.
        ThreadPoolUtils.getSingleton().getSingleThreadExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        start();
                    }
                });
        return this;
    }

    /**
     * Splits attachments between attachmentBeans (send as is) and temptUpAttachment (upload
     * first), walking backwards so removing index i does not shift items still to visit.
     * MediaTypes 1-4 count as uploaded when Content is non-empty, type 9 is always queued, and any
     * other type is sent as is. Example: [A type 1 Content "x", B type 1 empty, C type 9] gives
     * temptUpAttachment [C, B] and attachmentBeans [A]. processNextUpload then uploads B before C.
     */
    private void processAttachment(List<OAAttachmentBean> mAttachmentBeans) {
        if (mAttachmentBeans == null || mAttachmentBeans.size() <= 0) return;
        for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
            switch (mAttachmentBeans.get(i).MediaType) {
                case 1:
                case 2:
                case 3:
                case 4:
                    if (!TextUtils.isEmpty(mAttachmentBeans.get(i).Content)) {//存在FileName的是已经上传到服务器的数据
                        attachmentBeans.add(mAttachmentBeans.get(i));
                    } else {
                        temptUpAttachment.add(mAttachmentBeans.get(i));
                    }
                    break;
                case 9:
                    temptUpAttachment.add(mAttachmentBeans.get(i));
                    break;
                default:
                    attachmentBeans.add(mAttachmentBeans.get(i));
                    break;
            }
            // Each visited item is removed, so the list passed in ends empty.
            mAttachmentBeans.remove(i);
        }

        // Reverses the backward walk so already-uploaded attachments keep the caller's order.
        if (attachmentBeans != null && attachmentBeans.size() != 0)
            Collections.reverse(attachmentBeans);
    }

    /**
     * ID 0 means public cloud with the user-level download server. For any other ID the company
     * row decides, and PrivateCloud 0 also means public cloud. If no row is found, isPublicCloud
     * and baseCompanyUrl keep their earlier values. Uploads read these fields when they run, so
     * the call only affects uploads that start after it.
     */
    public OARequestControl setCompanyID(int companyID) {
        this.companyID = companyID;
        if (companyID == 0) {
            isPublicCloud = true;
            baseCompanyUrl = UserConfig.getInstance().getDownLoadServer();
            return this;
        }
        CompanyT company = DbUtils.query_Company_By_CompanyID(companyID);
        if (company != null) {
            isPublicCloud = company.PrivateCloud == 0;
            baseCompanyUrl = company.getFileDownLoadServer();
        }
        return this;
    }

    /**
     * Runs on the single-thread executor. Only local images (MediaType 1, not isFromNet) are
     * compressed, and localPath is replaced by the path compressSync returns. The upload and the
     * later size and dimension reads then use that file.
     */
    public void start() {
        for (OAAttachmentBean attachmentBean : temptUpAttachment) {
            //本地图片先压缩再上传
            if (!attachmentBean.isFromNet && attachmentBean.MediaType == 1) {
                String tempString = NativeUtil.compressSync(attachmentBean.localPath);
                attachmentBean.localPath = tempString;
            }
        }
        processNextUpload();
    }

    /**
     * Each call handles the last pending item. Items with LineNum > 0 or isFromNet move straight
     * to attachmentBeans and the loop recurses; any other item is uploaded, and
     * handlePictureResult calls back here on success. The final request is sent only when the
     * queue is empty, so any upload failure ends the chain without it.
     */
    private void processNextUpload() {
        if (temptUpAttachment.size() > 0) {
            int upStatus = temptUpAttachment.size() - 1;
            if (upStatus >= 0) {
                if (temptUpAttachment.get(upStatus).LineNum > 0 || temptUpAttachment.get(upStatus).isFromNet) {
                    attachmentBeans.add(temptUpAttachment.get(upStatus));
                    temptUpAttachment.remove(temptUpAttachment.get(upStatus));
                    processNextUpload();
                    return;
                }
                requestUpload(temptUpAttachment.get(upStatus));
            }
        } else {
            finalRequest();
        }
    }

    /**
     * Runs on whichever thread finished the last step: the executor thread when nothing needed
     * uploading, otherwise an OkHttp callback thread. Attachments replace the payload's list only
     * when there are some, so an empty result leaves any list already on the payload alone. Each
     * network answer comes back as an EventBus event handled below.
     */
    private void finalRequest() {
        switch (requestType) {
            case NORMAL:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                checkAtNumber(bean);
                NetOAControl.POST_OA_CREATE(companyID, bean.OrderType, GsonUtils.toJson(bean));
                break;
            case APPROVE:
                if (attachmentBeans.size() > 0) approveBean.ApproveData.Attachments = attachmentBeans;
                checkAtNumber(approveBean.ApproveData);
                NetApproveControl.POST_CREATE(companyID, approveBean);
                break;
            case COMMENT:
                if (attachmentBeans.size() > 0) commentBean.Files = attachmentBeans;
                // Kept in the shared WorkOAData so that handleOACreateByComment can write the
                // server's Result into this bean's Code.
                WorkOAData.get().commentBean = commentBean;
                NetOAControl.POST_OA_COMMENT(companyID, commentBean.DocEntry, commentBean.OrderType, commentBean);
                break;
            case SCHEDULE:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                checkAtNumber(bean);
                NetPersonalOAControl.POST_PERSONAL_OA_CREATE(bean.OrderType, GsonUtils.toJson(bean));
                break;
            case REVIEW:
                if (attachmentBeans.size() > 0) scoreBean.Comment.Files = attachmentBeans;
                NetOAControl.POST_SCORE(companyID, scoreBean);
                break;
            case COUNTERSIGN:
                if (attachmentBeans.size() > 0) commentBean.Files = attachmentBeans;
                NetApproveControl.POST_ADDCOUNTERSIGN(companyID, commentBean);
                break;
            case APPROVEREPLY:
                if (attachmentBeans.size() > 0) commentBean.Files = attachmentBeans;
                NetApproveControl.POST_APPROVEORDER(companyID, commentBean);
                break;
            case REPORT:
                if (attachmentBeans.size() > 0) taskStateBean.Comment.Files = attachmentBeans;
                NetOAControl.POST_TASK_STATUS_CHANGE(companyID, taskStateBean);
                break;
            // A new comment object is created only to carry the files; without attachments,
            // Comment stays as the caller set it.
            case TASKDELAY:
                if (attachmentBeans.size() > 0) {
                    taskDelayBean.Comment = new OACommentBean();
                    taskDelayBean.Comment.Files = attachmentBeans;
                }
                NetOAControl.POST_TASKDELAY(companyID, taskDelayBean);
                break;
            case TODO:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                checkAtNumber(bean);
                NetOAToDoControl.POST_PERSONAL_CREATETODO(bean);
                break;
            case SCHEDULE_COMMENT:
                if (attachmentBeans.size() > 0) commentBean.Files = attachmentBeans;
                WorkOAData.get().commentBean = commentBean;
                NetPersonalOAControl.POST_PERSONAL_OA_ADD_COMMENT(commentBean.DocEntry, commentBean.OrderType, commentBean);
                break;
            // Sends to the bean's own CompanyID rather than the companyID field.
            case PLATFROM_OA:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                checkAtNumber(bean);
                NetPlatformControl.POST_PLATFORM_CREATE(bean.CompanyID, bean.OrderType, GsonUtils.toJson(bean));
                break;
            // Unlike the other branches, this one takes the company from UserConfig instead of the
            // companyID field.
            case PALTFORM_COMMENT:
                if (attachmentBeans.size() > 0) commentBean.Files = attachmentBeans;
                WorkOAData.get().commentBean = commentBean;
                NetPlatformControl.POST_PLATFORM_ADD_COMMENT(UserConfig.getInstance().getCompanyConfig().CompanyID, commentBean.DocEntry, commentBean.OrderType, commentBean);
                break;
            case OAVISITOR:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                checkAtNumber(bean);
                NetOAControl.POST_OA_CREATE(companyID, bean.OrderType, GsonUtils.toJson(bean));
                break;
            case ORDER_TRACK_CREATE:
                if (attachmentBeans.size() > 0) orderTrackBean.Attachments = attachmentBeans;
                OrderTrackControl.POST_ORDER_TRACK_CREATE(orderTrackBean.CompanyID, orderTrackBean);
                break;
            case ORDER_TRACK_EDIT:
                if (attachmentBeans.size() > 0) orderTrackBean.Attachments = attachmentBeans;
                OrderTrackControl.POST_ORDER_TRACK_MODIFY(orderTrackBean.CompanyID, orderTrackBean.DocEntry, orderTrackBean);
                break;
            case ORDER_COMMENT:
                if (attachmentBeans.size() > 0) commentBean.Files = attachmentBeans;
                checkAtNumberForComment(commentBean);
                OrderTrackControl.POST_DOC_COMMENT_CREATE(commentBean.DocEntry, commentBean.FormID, commentBean.BaseCode, commentBean);
                break;
            case SCHEDULE_EDT:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                checkAtNumber(bean);
                NetPersonalOAControl.POST_PERSONAL_OA_MODIFY(bean.OrderType, GsonUtils.toJson(bean));
                break;
            case ORDER_REPORT:
                if (attachmentBeans.size() > 0) commentBean.Files = attachmentBeans;
                checkAtNumberForComment(commentBean);
                OrderTrackControl.POST_ORDER_TRACK_PROCESS_REPORT(commentBean.DocEntry, (int) commentBean.DocSecKey, commentBean);
                break;
            // Nothing is sent here. The caller's own CRMBaseRequest gets the attachments, and
            // listener.success() tells the caller it can read them.
            case CRM_CREATE:
                if (attachmentBeans.size() > 0) CRMCreateBean.Attachments = attachmentBeans;
                if (listener != null) listener.success();
                break;
            // The two memo types skip @-list pruning and send a fixed 27 with no company ID.
            case NOTE_CREATE:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                NetOAControl.POST_MEMO_CREATE(27, GsonUtils.toJson(bean));
                break;
            case NOTE_UPDATE:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                NetOAControl.POST_MEMO_MODIFY(27, GsonUtils.toJson(bean));
                break;
            case OAGROUP:
                if (attachmentBeans.size() > 0) bean.Attachments = attachmentBeans;
                checkAtNumber(bean);
                NetOAControl.POST_OAWORKGRP_CREATE(companyID, bean.OrderType, GsonUtils.toJson(bean));
                break;
        }
    }

    //移除内容中已不存在的@人员
    private void checkAtNumber(BaseOABean bean) {
        // The text to search depends on OrderType: 22 joins every SixEvents Content, 12 joins
        // Content, Content2 and Content3, and any other type uses Content. Each At entry whose
        // AtKey is missing from that text is removed, and i-- keeps the index on the element that
        // shifted into the removed slot. Example: keys ["@a","@b"] with text "hi @b" removes "@a"
        // at i=0, steps back to 0 and keeps "@b". Empty text removes nothing.
        if (bean != null) {
            String creatContent = "";
            if (bean.OrderType == 22) {
                for (OASixEventBaseBean oaSixEventBaseBean : bean.SixEvents) {
                    creatContent += oaSixEventBaseBean.Content;
                }
            } else if (bean.OrderType == 12) {
                creatContent = bean.Content + bean.Content2 + bean.Content3;
            } else {
                creatContent = bean.Content;
            }
            if (!TextUtils.isEmpty(creatContent) && bean.At != null) {
                for (int i = 0; i < bean.At.size(); i++) {
                    if (!creatContent.contains(bean.At.get(i).AtKey)) {
                        bean.At.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Does the same pruning on a comment's Content alone; used by the order-track comment and
     * report types.
     */
    private void checkAtNumberForComment(OACommentBean commentBean) {
        if (commentBean != null && !TextUtils.isEmpty(commentBean.Content) && commentBean.At != null) {
            for (int i = 0; i < commentBean.At.size(); i++) {
                if (!commentBean.Content.contains(commentBean.At.get(i).AtKey)) {
                    commentBean.At.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * A missing path or file reports a local failure and ends the chain. Public-cloud uploads go
     * with company ID 0. The URL is passed to UPLOAD_OKHTTP with its {…} placeholders still in it.
     */
    private void requestUpload(final OAAttachmentBean bean) {
        if (TextUtils.isEmpty(bean.localPath) || !FileUtils.isFile(bean.localPath)) {
            if (listener != null) {
                listener.fail(true, "文件不存在");
            }
            LogUtils.D("OAUpload", "上传失败== 文件路径为空或文件不存在");
            return;
        }
        int temptcompanyID = companyID;
        if (isPublicCloud)
            temptcompanyID = 0;
        String url = "api/file/post/{sessionKey}/{timeStamp}/{token}";
        NetUpDownLoadControl.UPLOAD_OKHTTP(url, bean.localPath, temptcompanyID, 1, null, new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                if (listener != null) {
                    listener.fail(true, "上传附件失败");
                }
                LogUtils.D("OAUpload", "上传失败" + request.toString());
                if (request != null) {
                    String url = "";
                    if (request.url() != null) {
                        url += request.url().toString();
                    }
                    url += "\r\n上传附件失败";
                    url += "\r\n" + request.toString();
                    NetLogUtil.getInstance().writeLogToFile(url);
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Only HTTP 200 with a body Code of 0 continues the chain through
                // handlePictureResult; any other result reports failure. The body is read once
                // into resultJson and reused for the log, because an OkHttp response body can be
                // consumed only once.
                if (response.code() == 200) {
                    String resultJson = response.body().string();
                    UpLoadBean.Response tempRes = GsonUtils.getInstance().fromJson(resultJson, UpLoadBean.Response.class);
                    if (tempRes.Code == 0) {
                        handlePictureResult(bean, tempRes);
                    } else {
                        if (listener != null) {
                            listener.fail(true, "上传附件失败");
                        }
                    }
                    if (response != null) {
                        String url = "";
                        if (response.request() != null && response.request().url() != null) {
                            url += response.request().url().toString();
                        }
                        url += "\r\n上传附件";
                        if (response.body() != null) {
                            url += "\r\n" + resultJson;
                        }
                        NetLogUtil.getInstance().writeLogToFile(url);
                    }
                } else {
                    if (listener != null) {
                        listener.fail(true, "上传附件失败");
                    }
                }
            }
        });
    }

    //上传事件完成的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOACreateBy(OACreate.Response result) {//只有进度安排返回之后需要获取数据
        // Runs on the main thread for every OACreate.Response posted to the default bus while this
        // instance is registered. It logs the response and reports its Code to listener. For
        // SCHEDULE it also hands the whole response to listenerForRusult, with a default message
        // when Msg is empty.
        if (result != null) {
            String jsonResult = GsonUtils.getFillInstance().toJson(result);
            NetLogUtil.getInstance().writeLogToFile(jsonResult);
        }

        handleResult(result.Code);
        if (requestType == SCHEDULE) {
            if (result.Code == 0) {
                if (listenerForRusult != null) listenerForRusult.success(result);
            } else {
                if (listenerForRusult != null) {
                    String msg = result.Msg;
                    if (TextUtils.isEmpty(msg)) msg = "发送失败";
                    listenerForRusult.fail(false, msg);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOACreateByApprove(Create.Response result) {
        // EventBus routes events by parameter type, so each handler here gets only its own
        // response class. handleResult turns Code 0 into success and any other value into a
        // server-side failure.
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOACreateByGroup(WorkGrpCreate.Response result) {
        // Work-group and document-comment answers go only to listenerForRusult, never to listener.
        if (listenerForRusult != null) {
            if (result.Code == 0) {
                listenerForRusult.success(result);
            } else {
                listenerForRusult.fail(false, "发送失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOACreateByComment(OACommend.Response result) {
        handleResult(result.Code);
        // Copies the server's Result onto the comment that finalRequest stored in WorkOAData.
        if (WorkOAData.get().commentBean != null)
            WorkOAData.get().commentBean.Code = result.Result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOAScore(OAScore.Response result) {
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOAScore(OAEdit.Response result) {
        // This is an overload of handleOAScore by parameter type, so EventBus sends OAEdit
        // responses here separately from OAScore ones.
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOAReport(OATaskStatusChange.Response result) {
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCountersign(AddCounterSign.Response result) {
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleApproveOrder(ApproveOrder.Response result) {
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskDelay(OATaskDelay.Response result) {
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTodo(PersonalCreateTodo.Response result) {
        handleResult(result.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDocComment(DocCommentCreate.Response result) {
        if (listenerForRusult != null) {
            if (result.Code == 0) {
                listenerForRusult.success(result);
            } else {
                listenerForRusult.fail(false, "发送失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMemoCreate(MemoCreate.Response result) {
        // On failure, memo answers pass the server's Msg through, where the other handlers use a
        // fixed message.
        if (result.Code == 0) {
            if (listenerForRusult != null) {
                listenerForRusult.success(result);
            }
        } else {
            if (listenerForRusult != null) {
                listenerForRusult.fail(false, result.Msg);
            }
        }
    }

    private void handleResult(int key) {
        // isLocalError is false here to mark a server-reported failure; file and upload problems
        // pass true.
        if (key == 0) {
            if (listener != null) listener.success();
        } else {
            if (listener != null) listener.fail(false, "发送失败");
        }
    }

    public void handlePictureResult(OAAttachmentBean bean, UpLoadBean.Response response) {
        // For images, this records the file size and reads width and height with
        // inJustDecodeBounds, which decodes only the header, then deletes the file at localPath.
        // The bean then takes the remote name as Content and the storing company (0 for public
        // cloud). It also gets a FilePath unless the name is already an http link, and a download
        // link of baseCompanyUrl, separator and name. Moving it to attachmentBeans and marking
        // isFromNet before recursing is what lets processNextUpload advance.
        if (response.Code == 0) {
            LogUtils.D("OAUpload", "上传成功" + bean.localPath);
            if (bean.MediaType == 1) {
                bean.FileSize = FileUtils.getFileSize(bean.localPath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(bean.localPath, options);
                bean.Height = options.outHeight;
                bean.Width = options.outWidth;
                FileUtils.deleteFile(new File(bean.localPath));
            }

            bean.Content = response.Result.RemoteFileName;
            bean.SrcCompanyID = isPublicCloud ? 0 : companyID;
            if (!bean.Content.startsWith("http"))
                bean.FilePath = bean.Content;
            bean.setDownLoadLink(baseCompanyUrl + File.separator + bean.Content);
            temptUpAttachment.remove(bean);
            bean.isFromNet = true;
            attachmentBeans.add(bean);
            processNextUpload();
        } else {
            LogUtils.D("OAUpload", "上传失败" + bean.localPath);
            if (listener != null) {
                listener.fail(true, "上传附件失败");
            }
        }
    }

    public void setRequestListener(RequestListener listener) {
        // Gets a plain success or failure for most types; reset() clears it.
        this.listener = listener;
    }

    public void setRequestListener(RequestListenerForRusult listener) {
        // Gets the response object for SCHEDULE creates, work groups, document comments and memos;
        // reset() does not clear it.
        this.listenerForRusult = listener;
    }

    //////////////////////////////根据模板ID获取模板相关信息******
    public OARequestControl startRequestTemplate(long TemplateID) {
        // Works on its own, apart from startRequest: it needs no EventBus registration, uses the
        // companyID field as it is when called, and reports only to templateListener.
        requestTemplate(TemplateID);
        return this;
    }

    private void requestTemplate(long TemplateID) {
        String url = "api/OA/v1/TemplateGet/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}";
        NetOAControl.GET_TEMPLATEGET(url, companyID, TemplateID, new retrofit2.Callback<OATemplateGet.Response>() {
            @Override
            public void onResponse(Call<OATemplateGet.Response> call, retrofit2.Response<OATemplateGet.Response> response) {
                // If the HTTP response is not a success, neither templateListener method is
                // called.
                if (response.isSuccess()) {
                    OATemplateGet.Response result = response.body();
                    if (result.Code == 0) {
                        if (templateListener != null) {
                            templateListener.success(result.Result);
                        }
                    } else {
                        if (templateListener != null) {
                            templateListener.fail();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<OATemplateGet.Response> call, Throwable t) {
                if (templateListener != null) {
                    templateListener.fail();
                }
            }
        });
    }

    public void setRequestTemplateListener(RequestTemplateListener listener) {
        this.templateListener = listener;
    }

    //////////////////////////////根据模板ID获取模板相关信息*******

    public void reset() {
        // Call this when done, since request() registered this instance on the default bus; until
        // then, it keeps reacting to every matching response posted there. listenerForRusult is
        // left set.
        this.templateListener = null;
        this.listener = null;
        EventBus.getDefault().unregister(this);
    }

    /*==================Listener===================*/
    public interface RequestListener {
        /**
         * fail's isLocalError is true for missing files and upload failures, and false when the
         * server rejects the request.
         */
        void success();

        void fail(boolean isLocalError, String msg);
    }

    public interface RequestListenerForRusult<T> {
        /**
         * T is the response class of the event that finished the request, such as
         * OACreate.Response for SCHEDULE or MemoCreate.Response for memos.
         */
        void success(T result);

        void fail(boolean isLocalError, String msg);
    }

    public interface RequestTemplateListener {
        /**
         * success gets the Result of a template response with Code 0, and fail covers a non-zero
         * Code or a network failure.
         */
        void success(WorkHomeUIBean.WorkModuleTempLateBean workModuleTempLateBean);

        void fail();

    }
}
