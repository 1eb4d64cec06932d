/*
 * Create or edit screen for a six-event OA entry, which puts a SixEventEditView in place of the
 * base screen's free-text box. An existing entry arrives in the bundle under bundle_six_event_info
 * or through setDraft. A nonzero DocEntry hides the other inputs and makes the click send a modify
 * request instead of a create. Both the click and draft saving run setArguments, which builds the
 * bean from the event view and rewrites @name mentions into keys.
 */
package com.selrador.mobile.frame.fragment.work.oasixevent;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.BaseEditText;
import com.selrador.mobile.frame.widget.SixEventEditView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OASixEventBaseBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OASixEventCreateFragment extends OABaseCreateFragment {
    @Bind(R.id.frg_work_oa_base_create_six_event_layout)
    SixEventEditView sixEventView;
    /**
     * bean is what gets sent or saved; when baseOABean, the entry passed in, exists, setArguments
     * uses that same object as bean.
     */
    BaseOABean bean;
    BaseOABean baseOABean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getBundle();
        if (mBundle != null) {
            baseOABean = (BaseOABean) mBundle.getSerializable("bundle_six_event_info");
        }
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        if (baseOABean != null)
            titleView.setRightTextStr("保存");
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
    }


    @Override
    protected void initDraft() {
        super.initDraft();
        sixEventView.initView(baseOABean, 100);
        // Each touch hands focus to the touched view: the previous edt_tag stops taking touch
        // focus and the touched view becomes edt_tag; returning false lets the touch continue as
        // normal.
        sixEventView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                edt_tag.setFocusableInTouchMode(false);
                edt_tag = (BaseEditText) view;
                edt_tag.setFocusableInTouchMode(true);
                return false;
            }
        });
        // INVISIBLE keeps the content box's space in the layout; edit mode sets it to GONE
        // instead.
        edt_content.setVisibility(View.INVISIBLE);
        sixEventView.setVisibility(View.VISIBLE);
        // A new bean gets DocEntry 0, so only an entry with a nonzero DocEntry switches to edit
        // mode.
        if (baseOABean != null && baseOABean.DocEntry != 0) {
            initUpdateView();
        }
    }

    @Override
    protected void noticeUIChange() {
        super.noticeUIChange();
        if (sixEventView != null)
            sixEventView.updateChange();
    }

    @Override
    protected void replyClose() {
        super.replyClose();
        if (sixEventView != null)
            sixEventView.setListViewHeight();

    }

    private void initUpdateView() {
        edt_content.setVisibility(View.GONE);
        list_pic.setVisibility(View.GONE);
        tagsView.setVisibility(View.GONE);
        txt_location.setVisibility(View.GONE);
        item_sent_to.setVisibility(View.GONE);
        setItemVisableCheckable(4, View.GONE, false);
    }


    @Override
    protected void createOAOnClick() {
        // Both branches need bean, so it is filled first; in edit mode checkInput is not called.
        setArguments();
        if (baseOABean != null && baseOABean.DocEntry != 0) {
            updateOABean(bean);
        } else if (checkInput()) {
            super.createOAOnClick();
            requestCreatOA(bean);
        }
    }

    /**
     * With an entry passed in, bean is that entry and its Attachments replace mAttachmentBeans.
     * Otherwise a new bean gets DocEntry 0, the company, the current user, OrderType 22, FormID
     * "0" and IsPublic 0. In both cases events and the finish date are then read from the view.
     */
    private void setArguments() {
        bean = new BaseOABean();
        if (baseOABean != null) {
            bean = baseOABean;
            mAttachmentBeans = baseOABean.Attachments;
        } else {
            bean.DocEntry = 0;
            bean.CompanyID = companyID;
            bean.UserSign = UserConfig.getInstance().getUserSign();
            bean.UserName = UserConfig.getInstance().getUserName();
            bean.OrderType = 22;
            bean.FormID = "0";
            bean.IsPublic = 0;

        }
        bean.SixEvents = sixEventView.getEvents();
        bean.FinishDate = sixEventView.getDate();
        // Each "@Name" in an event's text becomes that user's AtKey; for example, "call @abc" with
        // AtKey "k1" becomes "call k1". Text holding the name without the @ passes contains, but
        // replace leaves it unchanged.
        if (atUsers.size() > 0) {
            bean.At.addAll(atUsers);
            if (bean.At.size() > 0) {
                for (OAAtUserBean atUser : bean.At) {
                    for (OASixEventBaseBean sixEvent : bean.SixEvents) {
                        if (!TextUtils.isEmpty(sixEvent.Content) && sixEvent.Content.contains(atUser.Name)) {
                            sixEvent.Content = sixEvent.Content.replace(String.format("@%s", atUser.Name), atUser.AtKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the bean as JSON to the modify call under its OrderType, and both callbacks return
     * early once the fragment is destroyed. Code 0 deletes the source draft when the screen came
     * from one, sets RESULT_OK and finishes. Any other Code shows the server's Msg, and an
     * unsuccessful HTTP response shows nothing.
     */
    private void updateOABean(BaseOABean bean) {
        NetOAControl.POST_MODIFY(companyID, bean.OrderType, GsonUtils.toJson(bean), new Callback<OACreate.Response>() {
            @Override
            public void onResponse(Call<OACreate.Response> call, Response<OACreate.Response> response) {
                if (isDestroy) {
                    return;
                }
                if (response.isSuccess()) {
                    if (response.body().Code == 0) {
                        if (isFromDraft)
                            DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                        ToastUtils.showToast(getActivity(), "保存成功");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<OACreate.Response> call, Throwable t) {
                if (isDestroy) {
                    return;
                }
                ToastUtils.showToast(getActivity(), "网络错误");

            }
        });
    }

    /**
     * Requires a date and a non-empty event list; the text inside each event is not checked here.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(sixEventView.getDate())) {
            ToastUtils.showToast(getActivity(), "日期不能为空");
            return false;
        } else if (sixEventView.getEvents() == null || sixEventView.getEvents().size() <= 0) {
            ToastUtils.showToast(getActivity(), "请至少输入一件事");
            return false;
        }
        return true;
    }

    /**
     * Worth saving when there are attachments, content text, or at least one event with non-empty
     * Content; a list of blank events counts as empty.
     */
    private boolean checkDraftInput() {
        if ((mAttachmentBeans != null && mAttachmentBeans.size() > 0) ||(!TextUtils.isEmpty(edt_content.getText().toString())))
        {
            return true;
        }
        List<OASixEventBaseBean> events = sixEventView.getEvents();
        if(events == null || events.size() <= 0)
        {
            return false;
        }
        for(OASixEventBaseBean e:events)
        {
            if(!TextUtils.isEmpty(e.Content))
                return true;
        }
        return false;
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean isConfirm) {
        setArguments();
        // setArguments runs before the check, so bean is filled even when null is returned.
        if(isConfirm||checkDraftInput())
        return bean;
        return null;
    }


    @Override
    protected void setDraft(BaseOABean draft)
    {
        // The draft becomes the entry passed in, so setArguments and initDraft treat it like one
        // that came in the bundle.
        baseOABean=draft;
    }
}
