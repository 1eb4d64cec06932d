/*
 * Runs the extra actions offered for one OA document and reports how they end. init stores the
 * host fragment, a company id and the document bean, then opens the list menu dialog with this
 * object. handleOption dispatches on a drawable resource id: some branches start a fragment for
 * result with a filled Bundle, others send a Retrofit request through the Net*Control helpers.
 * Each network callback checks the HTTP success flag and then the body's Code, where 0 means
 * success, notifies the optional OnMoreOptionListener and shows a toast, or toasts body.Msg
 * otherwise. Several branches choose an endpoint from OrderType, CompanyID or a FormID of 90002.
 */
package com.selrador.mobile.admin.control;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.fragment.work.base.OABaseLIstMenuDialog;
import com.selrador.mobile.frame.fragment.work.base.OATaskDelayFragment;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAAddCountersignFragment;
import com.selrador.mobile.frame.fragment.work.oareplyitem.ReplyFagFragment;
import com.selrador.mobile.frame.widget.OATimeAlertDialog;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.approve.ApproveOrderData;
import com.selrador.mobile.module.internet.approve.BackPrevious;
import com.selrador.mobile.module.internet.icquery.GetIcInquireCancel;
import com.selrador.mobile.module.internet.icquery.GetIcInquireClose;
import com.selrador.mobile.module.internet.icquery.PostICCreateRemind;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.internet.todo.TodoChangeState;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OAMoreOptionControl {
    Context context;
    BaseOABean baseOABean;
    /**
     * Company id passed to init; the re-approval fetch and the 90002 reminder use it, while every
     * other request reads baseOABean.CompanyID instead.
     */
    int companyID;
    Fragment fragment;
    /**
     * Optional; when null, success callbacks are skipped but most branches still show their toast.
     */
    OnMoreOptionListener moreOptionListener;
    /**
     * Holds the last delete confirmation dialog built by showdDeleteDialog.
     */
    MaterialDialog tipsDialog;

    /**
     * Sets every field that handleOption and the request methods read, so it must run before them.
     * context comes from fragment.getActivity(), which is null if the fragment is detached, and
     * later dialogs and toasts use it. Returns this so the caller can chain
     * setOnMoreOptionListener.
     */
    public OAMoreOptionControl init(Fragment fragment, int companyID, BaseOABean baseOABean) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.baseOABean = baseOABean;
        this.companyID = companyID;
        OABaseLIstMenuDialog.show(context, baseOABean,
                this);
        return this;
    }

    /**
     * The argument is a drawable resource id of a menu icon, not an action code. Ids that match no
     * case do nothing. Branches that parse FormID need it to hold an integer string, because
     * Integer.parseInt throws NumberFormatException otherwise.
     */
    public void handleOption(int drawable) {
        switch (drawable) {
            case R.mipmap.icon_oa_love:
                // Toggles following: MeConcern 0 sends optType 1 and any other value sends 0, so
                // MeConcern 1 sends 0 and the toast reads the unfollow message.
                requesConcernOA(baseOABean.MeConcern == 0 ? 1 : 0);
                break;
            case R.mipmap.icon_oa_todo:
                // Builds the arguments for a new to-do screen: style 17, the whole bean as a
                // Serializable and the bean's own company id. It is then started for result with
                // the two numeric codes shown.
                Bundle bundle = new Bundle();
                bundle.putInt("key_style", 17);
                bundle.putSerializable("oa_order_common_bean", baseOABean);
                bundle.putInt("bundle_company_id", baseOABean.CompanyID);
                bundle.putString("title", "新建待办");
                StartUtils.GoForResult(fragment, bundle, 655, 600);
                break;
            case R.mipmap.icon_oa_delay:
                // Reuses the bundle variable declared in the previous case. Java case labels share
                // one scope, so later cases assign it rather than redeclare it.
                bundle = new Bundle();
                bundle.putInt("key_style", 1009);
                bundle.putLong(OATaskDelayFragment.KEY_DOC_ENTRY, baseOABean.DocEntry);
                bundle.putInt("bundle_company_id", baseOABean.CompanyID);
                bundle.putString(OATaskDelayFragment.KEY_FINISH_TIME, baseOABean.FinishDate);
                bundle.putString("title", "自定义延期");
                StartUtils.GoForResult(fragment, bundle, 654, 400);
                break;
            case R.mipmap.icon_oa_remind:
                // The reminder request goes out only from the dialog's OK callback with the models
                // chosen there. The listener is attached after show(), before any click can
                // happen.
                OATimeAlertDialog alertDialog = new OATimeAlertDialog(context);
                alertDialog.show();
                alertDialog.setOnDialogOkListener(new OATimeAlertDialog.OnDialogOkListener() {
                    @Override
                    public void onClick(List<OATimeAlertDialog.Model> models) {
                        requestCreateRemind(models);
                    }
                });
                break;
            case R.mipmap.icon_oa_finish:
                // Status 1 is the value handlerTodoStateResult maps to finishSucess and the
                // completed toast.
                requestTodoChangeStates(1);
                break;
            case R.mipmap.icon_oa_close:
                // FormID 90002 uses the IC inquiry close endpoint. Any other form sends to-do
                // status 2, which handlerTodoStateResult maps to closeSucess.
                if (Integer.parseInt(baseOABean.FormID) == 90002) {
                    requestICClose();
                } else {
                    requestTodoChangeStates(2);
                }
                break;
            case R.mipmap.icon_oa_delete:
                showdDeleteDialog();
                break;
            case R.mipmap.reapprovalicon:
                // The loading dialog opened here is closed at the start of both onResponse and
                // onFailure, so a finished call never leaves it showing.
                DialogUtils.get().showLoadDialog(context, "正在请求数据...");
                NetApproveControl.GET_APPROVE_ORDER_DATA(companyID, baseOABean.DocEntry, new Callback<ApproveOrderData.Response>() {
                    @Override
                    public void onResponse(Call<ApproveOrderData.Response> call, Response<ApproveOrderData.Response> response) {
                        DialogUtils.get().closeLoadDialog();
                        // A non-success HTTP response, or a body whose Result is null, ends with
                        // no toast and no navigation.
                        if (response.isSuccess()) {
                            ApproveOrderData.Response body = response.body();
                            if (body.Result != null) {
                                // Only DataType 2 opens the design screen for re-approval; any
                                // other value toasts a data failure message.
                                switch (body.Result.DataType) {
                                    case 2:
                                        DesignParamHold hold = new DesignParamHold();
                                        hold.companyId = baseOABean.CompanyID;
                                        hold.createUserSign = baseOABean.UserSign;
                                        hold.formId = baseOABean.FormID;
                                        hold.projectType = 1;
                                        hold.navigationType = 4;
                                        // The returned OrderData is serialised back to JSON with
                                        // the shared Gson instance and passed as the data source.
                                        // The DocEntry is passed as a string to mark the screen as
                                        // a re-approval of this document.
                                        hold.dataSource = GsonUtils.getFillInstance().toJson(body.Result.OrderData);
                                        hold.approvalOrScoreBean = baseOABean;
                                        hold.reApprovalDocentry = String.valueOf(baseOABean.DocEntry);
                                        StartUtils.GoOADesignActivity(context, hold);
                                        break;
                                    default:
                                        ToastUtils.showToast(context, "获取数据失败");
                                        break;
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApproveOrderData.Response> call, Throwable t) {
                        DialogUtils.get().closeLoadDialog();
                        ToastUtils.showToast(context, "网络连接失败");
                    }
                });
                break;
            case R.mipmap.icon_oa_cancel:
                // FormID 90002 cancels through the IC inquiry endpoint. Other forms open the
                // cancel-task screen instead of sending a request.
                if (Integer.parseInt(baseOABean.FormID) == 90002) {
                    requestICCancel();
                } else {
                    requestTaskStatusChange();
                }
                break;
            case R.mipmap.icon_add_countersign:
                bundle = new Bundle();
                // The countersign screen gets the approval id, document entry, creator user sign
                // and company id, and is started for result with request code 653.
                bundle.putInt(OAAddCountersignFragment.KEY_APPROVEID, baseOABean.ApproveID);
                bundle.putLong(OAAddCountersignFragment.KEY_DOCENTRY, baseOABean.DocEntry);
                bundle.putLong("bundle_user_sign", baseOABean.UserSign);
                bundle.putInt("bundle_company_id", baseOABean.CompanyID);
                bundle.putInt("key_style", 1007);
                bundle.putString("title", "添加会签");
                StartUtils.GoForResult(fragment, bundle, 653, 500);
                break;
            case R.mipmap.icon_oa_tag:
                bundle = new Bundle();
                bundle.putSerializable(ReplyFagFragment.KEY_BASEOABEAN, baseOABean);
                bundle.putInt(ReplyFagFragment.KEY_FUNCTION_TYPE, ReplyFagFragment.FUNCTION_MORE);
                // Sort type depends on ownership: OrderType 16, or OrderType 17 with CompanyID 0,
                // sorts by person. For example, type 17 with company 5 sorts by company.
                if ((baseOABean.OrderType == 17 && baseOABean.CompanyID == 0)
                        || baseOABean.OrderType == 16) {
                    bundle.putInt(ReplyFagFragment.KEY_SORT_TYPE, ReplyFagFragment.SORT_PERSION);
                } else {
                    bundle.putInt(ReplyFagFragment.KEY_SORT_TYPE, ReplyFagFragment.SORT_COMPANY);
                }
                StartUtils.GoForResult(fragment, bundle, 809, 501);
                break;
            case R.mipmap.icon_oa_add:
                bundle = new Bundle();
                // Style 6 is also the value passed to OAConstants.getOrderString to build the
                // title, so the two must change together.
                bundle.putInt("key_style", 6);
                bundle.putInt("bundle_company_id", baseOABean.CompanyID);
                bundle.putSerializable("oa_order_commonbean", baseOABean);
                bundle.putString("title", "添加" + OAConstants.getOrderString(6));
                StartUtils.GoForResult(fragment, bundle, 650, 800);
                break;
            case R.mipmap.icon_back:
                // Only OrderType 2 and the approval id are filled; the bean goes to
                // requestBackPrevious, which posts it under the document's company.
                OACommentBean bean = new OACommentBean();
                bean.OrderType = 2;
                bean.ApproveID = baseOABean.ApproveID;
                requestBackPrevious(bean);
                break;
        }
    }

    /**
     * Confirming calls requesDeleteOA and cancelling only dismisses. Because cancelable is true,
     * back or an outside tap also closes the dialog without deleting.
     */
    private void showdDeleteDialog() {
        tipsDialog = new MaterialDialog.Builder(context)
                .content("是否删除单据")
                .cancelable(true)
                .positiveText("确认")
                .negativeText("取消")
                .positiveColor(context.getResources().getColor(R.color.common_style_blue))
                .negativeColor(context.getResources().getColor(R.color.common_style_gray_hint_9))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requesDeleteOA();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        tipsDialog.show();
    }

    // IC询价取消
    private void requestICCancel() {
        // Code 0 triggers cancelTaskSucess and the toast only when a listener is set, while a
        // non-zero Code toasts body.Msg either way.
        NetIcqueryControl.GET_INQUIRE_CANCEL(baseOABean.CompanyID, baseOABean.DocEntry, new Callback<GetIcInquireCancel.Response>() {
            @Override
            public void onResponse(Call<GetIcInquireCancel.Response> call, Response<GetIcInquireCancel.Response> response) {
                if (response.isSuccess()) {
                    GetIcInquireCancel.Response body = response.body();
                    if (body.Code == 0) {
                        if (moreOptionListener != null) {
                            moreOptionListener.cancelTaskSucess();
                            ToastUtils.showToast(context, "已取消");
                        }
                    } else {
                        ToastUtils.showToast(context, body.Msg);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetIcInquireCancel.Response> call, Throwable t) {
                ToastUtils.showToast(context, "网络出错");
            }
        });
    }

    // IC关闭
    private void requestICClose() {
        // Mirrors requestICCancel but reports through closeSucess, the same callback the non-IC
        // close path uses.
        NetIcqueryControl.GET_INQUIRE_CLOSED(baseOABean.CompanyID, baseOABean.DocEntry, new Callback<GetIcInquireClose.Response>() {
            @Override
            public void onResponse(Call<GetIcInquireClose.Response> call, Response<GetIcInquireClose.Response> response) {
                if (response.isSuccess()) {
                    GetIcInquireClose.Response body = response.body();
                    if (body.Code == 0) {
                        if (moreOptionListener != null) {
                            moreOptionListener.closeSucess();
                            ToastUtils.showToast(context, "已关闭");
                        }
                    } else {
                        ToastUtils.showToast(context, body.Msg);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetIcInquireClose.Response> call, Throwable t) {
                ToastUtils.showToast(context, "网络出错");
            }
        });
    }

    /**
     * states is final so the anonymous callbacks can pass it on to handlerTodoStateResult. A
     * CompanyID of 0 selects the personal endpoint, which takes no company id; any other value
     * goes to the company endpoint.
     */
    private void requestTodoChangeStates(final int states) {
        TodoChangeState.Request req = new TodoChangeState.Request();
        req.DocEntry = baseOABean.DocEntry;
        req.Status = states;
        if (baseOABean.CompanyID != 0) {
            NetOAToDoControl.POST_CHANGE_TODO_STATUS(req, baseOABean.CompanyID, new Callback<TodoChangeState.Response>() {
                @Override
                public void onResponse(Call<TodoChangeState.Response> call, Response<TodoChangeState.Response> response) {
                    handlerTodoStateResult(response, states);
                }

                @Override
                public void onFailure(Call<TodoChangeState.Response> call, Throwable t) {
                    ToastUtils.showToast(context, "网络出错");
                }
            });
        } else {
            NetOAToDoControl.POST_PERSONAL_CHANGE_TODO_STATUS(req, new Callback<TodoChangeState.Response>() {
                @Override
                public void onResponse(Call<TodoChangeState.Response> call, Response<TodoChangeState.Response> response) {
                    handlerTodoStateResult(response, states);
                }

                @Override
                public void onFailure(Call<TodoChangeState.Response> call, Throwable t) {
                    ToastUtils.showToast(context, "网络出错");
                }
            });
        }

    }

    /**
     * Shared by both to-do endpoints. With Code 0, states 1 reports finishSucess and 2 reports
     * closeSucess; any other value does nothing. Non-success HTTP responses are ignored.
     */
    protected void handlerTodoStateResult(Response<TodoChangeState.Response> response, int states) {
        if (response.isSuccess()) {
            TodoChangeState.Response body = response.body();
            if (body.Code == 0) {
                if (moreOptionListener != null) {
                    // The listener check wraps the toasts too, so with no listener a successful
                    // change is silent.
                    if (states == 1) {
                        moreOptionListener.finishSucess();
                        ToastUtils.showToast(context, "已完成");
                    } else if (states == 2) {
                        moreOptionListener.closeSucess();
                        ToastUtils.showToast(context, "已关闭");
                    }
                }
            } else {
                ToastUtils.showToast(context, body.Msg);
            }
        }

    }

    // 返回上一审批阶段
    private void requestBackPrevious(OACommentBean bean) {
        // The success toast is shown whether or not a listener is set, unlike the IC handlers.
        NetApproveControl.POST_BACKPREVIOUSAPPROVESTAGE(baseOABean.CompanyID, bean, new Callback<BackPrevious.Response>() {
            @Override
            public void onResponse(Call<BackPrevious.Response> call, Response<BackPrevious.Response> response) {
                if (response.isSuccess()) {
                    BackPrevious.Response body = response.body();
                    if (body.Code == 0) {
                        if (moreOptionListener != null) {
                            moreOptionListener.backPreviousSucess();
                        }
                        ToastUtils.showToast(context, "返回成功");
                    } else {
                        ToastUtils.showToast(context, body.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BackPrevious.Response> call, Throwable t) {
                ToastUtils.showToast(context, "连接网络失败");
            }
        });
    }

    //设置提醒
    private void requestCreateRemind(List<OATimeAlertDialog.Model> models) {
        // This unbraced if controls the whole if/else chain below, so an empty list sends nothing.
        // Only models.get(0) is used; any further selections are ignored.
        if (models.size() > 0) 
            if (Integer.parseInt(baseOABean.FormID) == 90002) {
                // The IC path uses the companyID field and passes FormID and DocEntry. With Code 0
                // its success toast, like the callback, depends on a listener being set.
                NetIcqueryControl.POST_CREATE_REMIND(companyID, baseOABean.FormID, baseOABean.DocEntry, models.get(0), new Callback<PostICCreateRemind.Response>() {
                    @Override
                    public void onResponse(Call<PostICCreateRemind.Response> call, Response<PostICCreateRemind.Response> response) {
                        if (response.isSuccess()) {
                            PostICCreateRemind.Response body = response.body();
                            if (body.Code == 0) {
                                if (moreOptionListener != null) {
                                    moreOptionListener.createRemindSucess();
                                    ToastUtils.showToast(context, "设置提醒成功");
                                }
                            } else {
                                ToastUtils.showToast(context, body.Msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PostICCreateRemind.Response> call, Throwable t) {

                    }
                });
            } else if (baseOABean.OrderType == 16 || baseOABean.OrderType == 17 && baseOABean.CompanyID == 0) {
                // Because && binds tighter than ||, this branch covers OrderType 16 with any
                // company, or 17 with CompanyID 0. For example, type 17 with company 3 falls
                // through to the company endpoint below.
                NetPersonalOAControl.POST_PERSONAL_OA_CREEATE_REMIND(baseOABean.OrderType, baseOABean.DocEntry, new OACreateRemind.Request(models.get(0)), new Callback<OACreateRemind.Response>() {
                    @Override
                    public void onResponse(Call<OACreateRemind.Response> call, Response<OACreateRemind.Response> response) {
                        if (response.isSuccess()) {
                            OACreateRemind.Response body = response.body();
                            if (body.Code == 0) {
                                if (moreOptionListener != null) {
                                    moreOptionListener.createRemindSucess();
                                }
                                ToastUtils.showToast(context, context.getString(R.string.create_success));
                            } else {
                                ToastUtils.showToast(context, body.Msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OACreateRemind.Response> call, Throwable t) {
                        ToastUtils.showToast(context, "连接网络失败");
                    }
                });
            } else {
                // Company endpoint for every remaining order type; it wraps the same first model
                // in an OACreateRemind.Request.
                NetOAControl.POST_CREATEREMIND(baseOABean.CompanyID, baseOABean.OrderType, baseOABean.DocEntry, new OACreateRemind.Request(models.get(0)), new Callback<OACreateRemind.Response>() {
                    @Override
                    public void onResponse(Call<OACreateRemind.Response> call, Response<OACreateRemind.Response> response) {
                        if (response.isSuccess()) {
                            OACreateRemind.Response body = response.body();
                            if (body.Code == 0) {
                                if (moreOptionListener != null) {
                                    moreOptionListener.createRemindSucess();
                                }
                                ToastUtils.showToast(context, context.getString(R.string.create_success));
                            } else {
                                ToastUtils.showToast(context, body.Msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OACreateRemind.Response> call, Throwable t) {
                        ToastUtils.showToast(context, "连接网络失败");
                    }
                });
            }
    }

    //修改任务状态
    private void requestTaskStatusChange() {
        // Sends no request itself. It opens the cancel-task screen (style 1010) with order type,
        // document entry and approval id, and reports back through the fragment's result with code
        // 400.
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 534);
        bundle.putInt("key_style", 1010);
        bundle.putString("title", "取消任务");
        bundle.putInt("bundle_company_id", baseOABean.CompanyID);
        bundle.putInt("key_ordertype", baseOABean.OrderType);
        bundle.putLong("key_docentry", baseOABean.DocEntry);
        bundle.putLong("bundle_key_approveid", baseOABean.ApproveID);
        StartUtils.GoForResult(fragment, bundle, 400);
    }

    //删除单据
    private void requesDeleteOA() {
        // Uses the same personal-document test as the reminder, with the same precedence: 16, or
        // 17 with company 0.
        if (baseOABean.OrderType == 16 || baseOABean.OrderType == 17 && baseOABean.CompanyID == 0) {
            NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE(baseOABean.OrderType, baseOABean.DocEntry, new Callback<OADelete.Response>() {
                @Override
                public void onResponse(Call<OADelete.Response> call, Response<OADelete.Response> response) {
                    handlerDeleteSuccess(response);
                }

                @Override
                public void onFailure(Call<OADelete.Response> call, Throwable t) {
                    ToastUtils.showToast(context, "连接网络失败");
                }
            });
        } else if (baseOABean.OrderType == 26) {
            // OrderType 26 has its own delete endpoint, which takes the company id.
            NetPlatformControl.DEL_PLATFORM_DELETE(baseOABean.CompanyID, baseOABean.OrderType, baseOABean.DocEntry,
                    new Callback<OADelete.Response>() {
                        @Override
                        public void onResponse(Call<OADelete.Response> call, Response<OADelete.Response> response) {
                            handlerDeleteSuccess(response);
                        }

                        @Override
                        public void onFailure(Call<OADelete.Response> call, Throwable t) {
                            ToastUtils.showToast(context, "连接网络失败");
                        }
                    });
        } else {
            // All three delete branches send their response to handlerDeleteSuccess, so they share
            // one outcome path.
            NetOAControl.DELETE_DELETE(baseOABean.CompanyID, baseOABean.OrderType, baseOABean.DocEntry, new Callback<OADelete.Response>() {
                @Override
                public void onResponse(Call<OADelete.Response> call, Response<OADelete.Response> response) {
                    handlerDeleteSuccess(response);
                }

                @Override
                public void onFailure(Call<OADelete.Response> call, Throwable t) {
                    ToastUtils.showToast(context, "连接网络失败");
                }
            });
        }

    }

    /**
     * With HTTP success and Code 0 it calls deleteSucess if a listener is set and shows the
     * delete-success string. Any other Code toasts body.Msg, and a non-success HTTP response does
     * nothing.
     */
    private void handlerDeleteSuccess(Response<OADelete.Response> response) {
        if (response.isSuccess()) {
            OADelete.Response body = response.body();
            if (body.Code == 0) {
                if (moreOptionListener != null) {
                    moreOptionListener.deleteSucess();
                }
                ToastUtils.showToast(context, context.getString(R.string.delete_success));
            } else {
                ToastUtils.showToast(context, body.Msg);
            }
        }

    }

    // 关注或取消关注单据
    private void requesConcernOA(final int optType) {
        // The request names the document by entry, order type, form and template. optType decides
        // follow (1) or unfollow (0) and is sent separately with the company id.
        OAConcern.Request request = new OAConcern.Request();
        request.DocEntry = baseOABean.DocEntry;
        request.ObjType = baseOABean.OrderType;
        request.FormID = baseOABean.FormID;
        request.TemplateID = baseOABean.TemplateID;
        NetOAControl.POST_OA_CONCERN(baseOABean.CompanyID, optType, request, new Callback<OAConcern.Response>() {
            @Override
            public void onResponse(Call<OAConcern.Response> call, Response<OAConcern.Response> response) {
                if (response.isSuccess()) {
                    OAConcern.Response body = response.body();
                    if (body.Code == 0) {
                        if (moreOptionListener != null) {
                            moreOptionListener.concernSucess();
                        }
                        // optType is final so this callback can choose the toast text from the
                        // value that was sent.
                        ToastUtils.showToast(context, optType == 1 ? "关注成功" : "已取消关注");
                    } else {
                        ToastUtils.showToast(context, body.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<OAConcern.Response> call, Throwable t) {
                ToastUtils.showToast(context, "连接网络失败");
            }
        });

    }

    /**
     * Can be set after init, because the field is read only when a response arrives.
     */
    public void setOnMoreOptionListener(OnMoreOptionListener listener) {
        moreOptionListener = listener;
    }

    /**
     * Each method is called only after the matching request succeeds with body Code 0. The IC
     * reminder, close and cancel branches also need a listener for their success toast to appear.
     */
    public interface OnMoreOptionListener {
        void concernSucess();

        void finishSucess();

        void closeSucess();

        void deleteSucess();

        void backPreviousSucess();

        void createRemindSucess();

        void cancelTaskSucess();
    }
}
