/*
 * Handles every Retrofit response by writing the request, the shared JSON_PARAM text and the body
 * to a network log file, then branching on the HTTP status. A successful body is either passed
 * through or decrypted and parsed into clazz. BaseBeanResponse results are stamped with eventTag
 * and toast their Msg when Code is nonzero, and Code -100 opens private-cloud login. The result is
 * then posted on the default EventBus. Failed statuses post the body, or a fresh clazz instance,
 * followed by a ForceExitEvent chosen by status. Transport failures close the load dialog and post
 * a fresh clazz instance, so subscribers get results as events rather than return values.
 */
package com.selrador.mobile.admin.control;

import android.text.TextUtils;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.login.LoginPrivateActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.ForceExitEvent;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.netutils.NetLogUtil;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p> Retrofit 回调，结果通过 EventBus 分发
 */
public class NetZCallbackCommon<T> implements Callback<T> {

    /**
     * Stays 0 unless the companyId constructor is used, and is only read for a 403 whose error
     * body is exactly "-2".
     */
    public int companyId;
    public boolean isDecrypt;
    /**
     * 0 means untagged; a nonzero value is copied onto BaseBeanResponse results, and onto
     * AccountLoginUser.Response on error, so subscribers can tell which screen's request came
     * back.
     */
    public long eventTag;
    /**
     * Target type for parsing decrypted text, and the type built through its no-arg constructor
     * when an error or failure has no body to post.
     */
    public Class<?> clazz;
    /**
     * Defaults to true, so nonzero Code messages toast unless a constructor passes false.
     */
    public boolean isTips = true;

    /**
     * Leaves clazz null, so a bodiless error response posts no result and onFailure posts nothing.
     */
    public NetZCallbackCommon() {

    }

    public NetZCallbackCommon(Class<?> clazz) {
        this.clazz = clazz;
    }


    //这里添加eventTag参数的目的是让eventBus能分发回调到正确的界面
    public NetZCallbackCommon(Class<?> clazz, long eventTag) {
        this.clazz = clazz;
        this.eventTag = eventTag;
    }

    /**
     * 针对某些不需要弹提示的请求，直接传false就好
     *
     * @param clazz
     * @param eventTag
     * @param isTips 是否需要弹提示
     */
    public NetZCallbackCommon(Class<?> clazz, long eventTag, boolean isTips) {
        this.clazz = clazz;
        this.eventTag = eventTag;
        this.isTips = isTips;
    }

    /**
     * companyId 在 403 且错误信息为 "-2" 时随 ForceExitEvent 发出
     */
    public NetZCallbackCommon(Class<?> clazz, long eventTag, int companyId) {
        this.clazz = clazz;
        this.eventTag = eventTag;
        this.companyId = companyId;
    }


    //加密
    public NetZCallbackCommon(Class<?> clazz, boolean isDecrypt) {
        // eventTag stays 0 here, so results from this constructor are never tagged.
        this.clazz = clazz;
        this.isDecrypt = isDecrypt;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        //写网络日志
        if (response != null) {
            // Text accumulates the request line, then JSON_PARAM, then the body as JSON, joined by
            // CRLF.
            String data = "";

            okhttp3.Response raw = response.raw();

            if (raw != null) {
                Request request = raw.request();
                if (request != null) {
                    data += request.toString();
                }
            }

            // JSON_PARAM is a static field shared by every callback, so the text logged is its
            // value at the moment this response arrives.
            if (UrlConstants.JSON_PARAM != null) {
                data += "\r\n" + UrlConstants.JSON_PARAM;
            }

            if (response.body() != null) {
                data += "\r\n" + GsonUtils.getFillInstance().toJson(response.body());
            }
            NetLogUtil.getInstance().writeLogToFile(data);
        }

        // Response HTTP Code ==> 200 ~ 300
        if (response.isSuccess()) {
            if (!isDecrypt) {

                handleSuccess200_300_noDecrypt(response);
            } else {

                handleSuccess200_300_withDecrypt(response);
            }
        } else {

            //请求失败
            // Response HTTP Code ==> !200  || !300
            handleExceptionNo200_300(call, response);
        }
    }

    // NET 或者 HTTP 失败
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, t);
    }

    /**
     * 网络响应为成功后，不需要将数据进行解密
     */
    private void handleSuccess200_300_noDecrypt(Response<T> response) {
        T result = response.body();

        // The toast is shown before posting, so it appears whether or not any subscriber is
        // registered.
        if (result instanceof BaseBeanResponse) {
            showErrorTipsMsg((BaseBeanResponse) (result));
        }

        //这里加个判断防止发送到其他地方，导致界面显示混乱，现在只有BaseBeanResponse使用控制类型eventTag
        if (result != null && result instanceof BaseBeanResponse && eventTag != 0) {
            ((BaseBeanResponse) result).eventTag = eventTag;
        }

        // Posted by runtime type, so only subscribers to that class or its supertypes receive it.
        EventBus.getDefault().post(result);
        try {
            if (result instanceof BaseBeanResponse) {
                // The event has already been posted; this switch only picks the log level and the
                // -100 login action.
                switch (((BaseBeanResponse) result).Code) {
                    //Code = -100 启动私有云登陆
                    case -100:
                        LogUtils.E("SAP", "[Status = 200, Code = -100] 情况下 结果 Bean:\n" + result.getClass());
                        LogUtils.I("SAP", GsonUtils.getFillInstance().toJson(response.body()));

                        // 当前为 CommonActivity、私有云登陆中或已在私有云登陆界面时不再启动登陆
                        BaseActivity baseActivity = ActivityManagerUtils.getAppManager().currentActivity();
                        if (!(baseActivity instanceof CommonActivity) && !ActivityManagerUtils.isPrivateCloudLogin && baseActivity != null && !(baseActivity instanceof LoginPrivateActivity)) {
                            LogUtils.Solterel("code = -100 启动私有云登陆");
                            StartUtils.GoPrivateLoginActivity(baseActivity, null, 0);
                        }
                        break;
                    case 0:
                        LogUtils.I("SAP", "[Status = 200]情况下 结果 Bean:\n" + result.getClass());
                        LogUtils.I("SAP", GsonUtils.getFillInstance().toJson(response.body()));

                        break;
                    default:
                        LogUtils.E("SAP", "[Status = 200-300]情况下 结果 Bean:\n" + result.getClass());
                        LogUtils.I("SAP", GsonUtils.getFillInstance().toJson(response.body()));

                        break;
                }
            }

        } catch (Exception e) {
            // A failure while serializing the body for logging lands here after the post, so it
            // never affects delivery.
            LogUtils.E("SAP", "打印数据量前，类型转换可能造成内存溢出，请debug调试！");
        }
    }

    /**
     * 网络响应为成功后，需要将数据进行解密
     */
    private void handleSuccess200_300_withDecrypt(Response<T> response) {

        String temp = "";

        try {
            // Needs clazz to be set and a non-null body; otherwise the catch below logs the
            // failure.
            temp = NetParamUtils.decrypt(response.body().toString());
            // The decrypted text is parsed twice, into clazz for posting and into BaseBeanResponse
            // for Code and Msg, so tips and log level work even when clazz is not a
            // BaseBeanResponse.
            Object tempResult = GsonUtils.getInstance().fromJson(temp, clazz);
            //这里加个判断防止发送到其他地方，导致界面显示混乱，现在只有BaseBeanResponse使用控制类型
            BaseBeanResponse result = GsonUtils.getInstance().fromJson(temp, BaseBeanResponse.class);
            showErrorTipsMsg(result);

            if (tempResult != null && tempResult instanceof BaseBeanResponse && eventTag != 0) {
                ((BaseBeanResponse) tempResult).eventTag = eventTag;
            }


            // Posting precedes logging, so a logging exception still reaches the catch only after
            // subscribers were notified.
            EventBus.getDefault().post(tempResult);
            //添加log
            if (result != null && result.Code == 0) {
                LogUtils.I("SAP", "[200..300)情况下 结果String:\n" + clazz.getClass() + "\n" + GsonUtils.getFillInstance().toJson(tempResult));
            } else {
                LogUtils.E("SAP", "[200..300)情况下 结果String:\n" + clazz.getClass() + "\n" + GsonUtils.getFillInstance().toJson(tempResult));
            }


        } catch (Exception e) {
            // The message includes the original exception only.
            LogUtils.E("SAP", "NetZCallbackCommon Error :\n" + e.toString());
        }
    }

    /**
     * 网络响应为请求失败
     */
    private void handleExceptionNo200_300(Call<T> call, Response<T> response) {

        // Reading the error body is an I/O call; any exception in this path is only logged.
        try {
            T result = response.body();
            int statusCode = response.code();
            // errorBody() is read once here; a null error body is treated as empty text.
            String errorMsg = response.errorBody() != null ? response.errorBody().string() : "";
            LogUtils.E("SAP", "StatusCode:" + statusCode + "; 数据转换Bean: " + (result != null ? result.getClass() : ("null - " + (clazz != null ? clazz.getName() : "null"))) + ";\nError: " + errorMsg);

            // Example: a 500 with no body posts a fresh empty clazz instance so screens waiting on
            // that type still get a callback, then ForceExitEvent(500).
            if (result == null && clazz != null) {
                try {
                    // Needs an accessible no-arg constructor; otherwise result stays null, no
                    // result event is posted, but showExceptionMsg still runs.
                    result = (T) clazz.newInstance();
                } catch (Exception e) {
                    LogUtils.E("SAP", clazz.getName() + "转换错误");
                }
            }

            // On this path only AccountLoginUser.Response is tagged; other BaseBeanResponse types
            // are posted without eventTag.
            if (result instanceof AccountLoginUser.Response) {
                if (eventTag != 0) {
                    ((AccountLoginUser.Response) result).eventTag = eventTag;
                }
            }
            if (result != null) {
                EventBus.getDefault().post(result);
            }

            // Status events are posted after the result event, in that order.
            showExceptionMsg(statusCode, errorMsg);

        } catch (Exception e) {
            LogUtils.E("SAP", "handleExceptionNo200_300 Error: " + e.toString());
        }
    }

    private void handleFailure(Call<T> call, Throwable t) {
        LogUtils.E("SAP", call.request().url() + "\n");

        LogUtils.E("SAP", call.request().method() + "\n");

        // For POST the shared JSON_PARAM is logged and then reset to "", so later logs see empty
        // text until it is set again.
        if (call.request().method().equals("POST")) {
            LogUtils.E("SAP", "Content:\n" + UrlConstants.JSON_PARAM);
            UrlConstants.JSON_PARAM = "";
        }

        try {
            // The load dialog is closed first, so it closes even if the clazz steps below throw.
            DialogUtils.get().closeLoadDialog();
            String str = t.toString();
            if (!TextUtils.isEmpty(str) && str.contains("Unable to resolve host")) {
            }
            LogUtils.E("SAP", "网络异常情况 --" + clazz.getClass() + "-" + t.toString());
            // With clazz null or lacking a no-arg constructor, the exception is swallowed and no
            // event is posted.
            EventBus.getDefault().post(clazz.newInstance());
        } catch (Exception e) {
        }
    }

    //只管最简单的弹提示
    private void showErrorTipsMsg(BaseBeanResponse result) {
        // Code 0 means success and shows nothing; -100 is excluded because that code opens login
        // instead. Example: Code 5 toasts Msg when isTips is true, and shows nothing when false.
        if (result != null && result.Code != 0) {
            if (isTips && result.Code != -100) {
                ToastUtils.showToast(SpdApplication.mContext, result.Msg, 0);
            }
        }
    }

    //错误状态码集中处理
    private boolean showExceptionMsg(int status, String errorMsg) {
        // Every branch, default included, sets isDeal, so the result is true for any status.
        boolean isDeal = false;
        switch (status) {
            //踢下线 或者 某些权限
            case 403:
                isDeal = true;
                // errorMsg is the raw body compared exactly: "-1" posts ForceExitEvent(-1) then
                // ForceExitEvent(0), while "-1" with spaces or quotes falls to
                // ForceExitEvent(403).
                if ("-1".equals(errorMsg)) {
                    EventBus.getDefault().post(new ForceExitEvent(-1));
                    EventBus.getDefault().post(new ForceExitEvent(0));
                } else if ("-2".equals(errorMsg)) {
                    EventBus.getDefault().post(new ForceExitEvent(-2, companyId));
                } else {
                    EventBus.getDefault().post(new ForceExitEvent(403));
                }
                break;
            case 404:
                isDeal = true;
                EventBus.getDefault().post(new ForceExitEvent(404));
                break;
            case 500:
                isDeal = true;
                // 500 is the only status that also shows a toast.
                ToastUtils.showToast(SpdApplication.mContext, "500 服务器有错误，请联系管理员", 0);
                EventBus.getDefault().post(new ForceExitEvent(500));
                break;
            case 405:/*和404相同*/
                isDeal = true;
                EventBus.getDefault().post(new ForceExitEvent(405));
                break;
            //其它错误码 未进行特殊处理则走这里
            default:
                // Any other status, such as 401 or 502, posts a ForceExitEvent carrying that
                // status unchanged.
                isDeal = true;
                EventBus.getDefault().post(new ForceExitEvent(status));
                break;
        }
        return isDeal;
    }
}
