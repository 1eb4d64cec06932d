/*
 * Screen for creating or editing a schedule on top of the shared OA create form. initUI starts
 * from a fresh record, optionally pre-fills start and end times from the arguments, and for an
 * existing record fetches its details and fills the form through reviewUI. On save, judge
 * validates the input, setDataToBaseOABean copies form and ScheduleView state into baseOABean, and
 * createOAOnClick sends it as a group post, a create request or an update request. A finished
 * create returns the new calendar entry to the calling activity, while a finished update
 * broadcasts it on EventBus.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.AddLinkActivity;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.ScheduleView;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyLinkListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyGridViewUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyNoSendUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OATagsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.UpdateScheduleEvent;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleSelectColorUtil;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleAddFragment extends OABaseCreateFragment {
    /**
     * Content as typed; createOAOnClick rewrites baseOABean.Content with At keys, and the success
     * handlers put this back before building the local calendar entry.
     */
    private String scheduleContent;
    @Bind(R.id.frg_work_oa_base_create_schedule)
    ScheduleView scheduleView;
    public static final int KEY_REQUEST_CODE_ADD_LINK = 666;
    /**
     * Record shared by every step; DocEntry 0 marks a new schedule and any other value an existing
     * one.
     */
    private BaseOABean baseOABean;
    public static final String KEY_START_DATE_UTC = "key_start_date_utc";
    public static final String KEY_END_DATE_UTC = "key_end_date_utc";
    public static final String KEY_SCHEDULE_DOCENTRY = "key_schedule_docentry";

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        scheduleView.setType(0);
        baseOABean = new BaseOABean();
        // OrderType is fixed here and is passed to the detail request along with DocEntry.
        baseOABean.OrderType = 16;
        baseOABean.DocEntry = 0;
        Bundle bundle = getBundle();
        if (bundle != null) {
            String startDateUtcStr = bundle.getString(KEY_START_DATE_UTC);
            String endDateUtcStr = bundle.getString(KEY_END_DATE_UTC);
            if (!TextUtils.isEmpty(startDateUtcStr)) {
                // Only the date of the argument is kept: hour and minute are replaced with
                // ScheduleUtil's values. Without an end argument the end is start plus one hour,
                // e.g. a start at 9:30 gives 10:30, and 23:30 rolls into the next day at 0:30.
                // With an end argument its date is kept and it gets the same hour and minute as
                // the start.
                Calendar calendar = DateFormatUtils.translateUTCToCalendar(startDateUtcStr);
                calendar.set(Calendar.HOUR_OF_DAY, ScheduleUtil.getHour());
                calendar.set(Calendar.MINUTE,  ScheduleUtil.getMinute());
                startDateUtcStr = DateFormatUtils.translateCalendarToUTC(calendar);
                if (TextUtils.isEmpty(endDateUtcStr)) {
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    endDateUtcStr = DateFormatUtils.translateCalendarToUTC(calendar);
                } else {
                    Calendar calendar2 = DateFormatUtils.translateUTCToCalendar(endDateUtcStr);
                    calendar2.set(Calendar.HOUR_OF_DAY, ScheduleUtil.getHour());
                    calendar2.set(Calendar.MINUTE,  ScheduleUtil.getMinute());
                    endDateUtcStr = DateFormatUtils.translateCalendarToUTC(calendar2);
                }
                scheduleView.setStartEndDate(startDateUtcStr, endDateUtcStr);
            }
            long docEntry = bundle.getLong(KEY_SCHEDULE_DOCENTRY, 0);
            // A non-zero DocEntry switches to edit mode; the detail request runs asynchronously,
            // so the title below is chosen from DocEntry before the response arrives.
            if (docEntry != 0) {
                baseOABean.DocEntry = docEntry;
                requestScheduleDetail();
            }
        }
        titleView.initView(2);
        titleView.setRightTextStr(getString(R.string.save));
        if (baseOABean.DocEntry == 0)
            titleView.setTitleStr(getString(R.string.schedule_add));
        else
            titleView.setTitleStr(getString(R.string.schedule_edit));
        // The base form's title field and recipient item are hidden for schedules, while the
        // schedule view and group option are shown.
        edt_title.setVisibility(View.GONE);
        edt_content.setHint(getString(R.string.please_input_schedule_content));
        item_sent_to.setVisibility(View.GONE);
        scheduleView.setVisibility(View.VISIBLE);
        item_is_group.setVisibility(View.VISIBLE);
        // The plus grid gets 7 items when ApplicationUtils.isICApp is true and 5 otherwise; its
        // link item opens AddLinkActivity through RReplyLinkListener.
        ReplyNoSendUtils.setPlusGridViewItemNew(this, ApplicationUtils.isICApp(getActivity()) ? 7 : 5, new ReplyGridViewUtils(), new RReplyLinkListener());
        ReplyNoSendUtils.getReplyGridViewUtils().setFagBundle(super.getReplyFagBundle());
    }

    @Override
    protected void initTitle(String title) {

    }

    @Override
    protected void createOAOnClick() {
        // Nothing is sent unless judge passes; the base class step runs before the bean is filled.
        if (judge()) {
            super.createOAOnClick();
            setDataToBaseOABean();
            //标签
            if (tags.size() > 0) {
                baseOABean.Tags = tags;
            }

            //添加公司ID
            baseOABean.CompanyID = 0;
            //将内容中的 @名字 替换为对应的 AtKey
            if (atUsers.size() > 0) {
                // Each "@Name" in the content is swapped for that user's AtKey, the reverse of
                // what reviewUI does on load, e.g. "meet @Ann" becomes "meet " followed by Ann's
                // key.
                baseOABean.At = atUsers;
                if (baseOABean.At.size() > 0) {
                    for (OAAtUserBean oaAtUserBean : baseOABean.At) {
                        if (!TextUtils.isEmpty(baseOABean.Content))
                            baseOABean.Content = baseOABean.Content.replace(String.format("@%s", oaAtUserBean.Name), oaAtUserBean.AtKey);
                    }
                }
            }

            //附件资源
            baseOABean.Attachments = mAttachmentBeans;
            // Every attachment gets SrcCompanyID 0, matching the CompanyID set above.
            for (OAAttachmentBean oaAttachmentBean : baseOABean.Attachments) {
                oaAttachmentBean.SrcCompanyID = 0;
            }
            // Group posting sets IsWorkGrp and skips both request listeners below.
            if (isSentToGroup) {
                baseOABean.IsWorkGrp = 1;
                requestCreatGroupOA(baseOABean);
            } else {
                // DocEntry 0 sends the create request and any other value the update request; both
                // go out with CompanyID 0.
                if (baseOABean.DocEntry == 0)
                    contol = new OARequestControl().setCompanyID(0).startRequest(3, baseOABean, mAttachmentBeans);
                else
                    contol = new OARequestControl().setCompanyID(0).startRequest(18, baseOABean, mAttachmentBeans);
                //创建日程, 刷新CalendarView
                if (baseOABean.DocEntry == 0) {
                    contol.setRequestListener(new OARequestControl.RequestListenerForRusult<OACreate.Response>() {

                        @Override
                        public void success(OACreate.Response response) {
                            // The draft row is deleted before the isAdded check, so it goes even
                            // if the fragment has been detached.
                            if (isFromDraft)
                                DbUtils.delete_DraftBoxT_By_UserSign_Stamp(draftTimeStamp);
                            if (!isAdded())
                                return;
                            ToastUtils.showToast(getActivity(), getString(R.string.create_success));
                            // Content is reset to the text with @Name forms before the local
                            // calendar entry is built from the response Result.
                            baseOABean.Content = scheduleContent;
                            LocalCalendarT addT = ScheduleUtil.getAddScheduleBean(baseOABean, response.Result);
                            Intent intent = new Intent();
                            // The caller reads the new entry from the key_local_calendar extra.
                            intent.putExtra("key_local_calendar", addT);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                        @Override
                        public void fail(boolean timeout, String errorMsg) {
                            showErrorMsg(errorMsg);
                        }
                    });
                } else {
                    contol.setRequestListener(new OARequestControl.RequestListener() {
                        @Override
                        public void success() {
                            // Unlike the create path, this one closes the loading dialog itself
                            // and posts an UpdateScheduleEvent instead of setting a result;
                            // nothing happens when the fragment is no longer added.
                            if (isAdded()) {
                                DialogUtils.get().closeLoadDialog();
                                ToastUtils.showToast(getActivity(), getString(R.string.editor_success));
                                baseOABean.Content = scheduleContent;
                                LocalCalendarT updateAT = ScheduleUtil.getUpdateScheduleBean(baseOABean);
                                EventBus.getDefault().post(new UpdateScheduleEvent(updateAT));
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void fail(boolean timeout, String errorMsg) {
                            showErrorMsg(errorMsg);
                        }
                    });
                }
            }
        }

    }

    private void showErrorMsg(final String errorMsg) {
        // Skipped when the fragment has no activity; otherwise the dialog close and toast are
        // posted to the UI thread, whatever thread calls in.
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getActivity(), errorMsg);
                }
            });
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean constraint) {
        // Returns null, meaning no draft, when isICApp is true or when neither constraint nor
        // checkDraftInput holds; otherwise the bean is refilled from the form and returned.
        BaseOABean baseBeanForDraft = null;
        if (!ApplicationUtils.isICApp(getContext()) && (constraint || checkDraftInput())) {
            setDataToBaseOABean();
            baseBeanForDraft = baseOABean;
        }
        return baseBeanForDraft;
    }

    @Override
    protected void setDraft(BaseOABean baseOABean) {
        scheduleView.showData(baseOABean);
    }

    @Override
    protected boolean multiAtReply() {
        return true;
    }

    private boolean judge() {
        boolean judgeResult = false;
        // Checks run in order and only the first failure is shown: empty content, no participants,
        // no start, no end, then the start/end check; judgeResult stays false for each.
        boolean baseIsEmpty = baseIsEmpty(edt_content.getText().toString());
        if (baseIsEmpty) {
            ToastUtils.showToast(getActivity(), getString(R.string.please_input_schedule_content));
        } else {
            // Content is stored here even when a later check fails.
            baseOABean.Content = edt_content.getText().toString();
            if (!scheduleView.isChoosePartakePerson) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_choose_partake_person));
            } else if (!scheduleView.isChooseStartDate) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_choose_schedule_start_date));
            } else if (!scheduleView.isChooseEndDate) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_choose_schedule_end_date));
            } else if (DateFormatUtils.checkStartTimeEndTimeValid(scheduleView.startDate, scheduleView.endDate)) {
                ToastUtils.showToast(getActivity(), getString(R.string.start_not_big_end));
            } else {
                judgeResult = true;
            }

        }
        return judgeResult;
    }

    private boolean checkDraftInput() {
        // Only new schedules count as draft input, and only when they have at least one attachment
        // or non-empty content.
        return baseOABean.DocEntry == 0 && ((mAttachmentBeans != null && mAttachmentBeans.size() > 0)
                || !TextUtils.isEmpty(edt_content.getText().toString()));
    }

    private void setDataToBaseOABean() {
        baseOABean.Content = edt_content.getText().toString();
        scheduleContent = baseOABean.Content;
        baseOABean.UserSign = UserConfig.getInstance().getUserSign();
        // Fields whose choice flag is false keep their earlier values, such as those loaded by
        // requestScheduleDetail.
        if (scheduleView.isChoosePartakePerson) {
            baseOABean.Participants = scheduleView.choosePartakePersonList;
            baseOABean.ParticipantDesc = scheduleView.choosePartakePersonDesc;
        }
        baseOABean.FullDay = scheduleView.civAllDay.Attr_ToggleCheck ? 1 : 0;
        baseOABean.IsPublic = scheduleView.civPublic.Attr_ToggleCheck ? 1 : 0;
        // ColorCode comes from the static selected index in ScheduleSelectColorUtil, not from
        // state held by this fragment.
        baseOABean.ColorCode = ScheduleSelectColorUtil.COLOR_CODE_LIST.get(ScheduleSelectColorUtil.CHECK_COLOR_POSITION);
        if (scheduleView.isChooseStartDate) {
            baseOABean.StartDate = scheduleView.startDate;
        }
        if (scheduleView.isChooseEndDate) {
            baseOABean.EndDate = scheduleView.endDate;
        }
        // TimerRemind is copied when either a reminder or a repeat was chosen, since both are held
        // in oATimerRemindBean.
        if (scheduleView.isChooseTipDate || scheduleView.isChooseRepeatDate) {
            baseOABean.TimerRemind = scheduleView.oATimerRemindBean;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a link result carries its attachment in the
        // key_link_attachment_bean extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case KEY_REQUEST_CODE_ADD_LINK:
                    OAAttachmentBean oaAttachmentBean = (OAAttachmentBean) data.getSerializableExtra("key_link_attachment_bean");
                    handlerLinkResult(oaAttachmentBean);
                    break;

            }
        }
    }

    /**
     * 获取日程详情并回显到界面
     */
    private void requestScheduleDetail() {
        NetPersonalOAControl.GET_PERSONAL_OA_DETAIL(baseOABean.OrderType, baseOABean.DocEntry, new Callback<OADetail.Response>() {
            @Override
            public void onResponse(Call<OADetail.Response> call, Response<OADetail.Response> response) {
                // Responses that arrive after the fragment is destroyed are dropped.
                if (isDestroy)
                    return;
                // A missing or unsuccessful HTTP response shows the same network-failure toast as
                // onFailure.
                if (response != null && response.isSuccess()) {
                    OADetail.Response resultResponse = response.body();
                    if (resultResponse != null) {
                        // Code 0 is the only success case: the returned record replaces baseOABean
                        // entirely, so DocEntry and the other fields come from the server from
                        // then on. Any other code shows the server's Msg.
                        if (resultResponse.Code == 0) {
                            baseOABean = resultResponse.Result;
                            if (baseOABean != null) {
                                scheduleView.showData(baseOABean);
                                reviewUI();
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), resultResponse.Msg);
                        }
                    }
                } else
                    ToastUtils.showToast(getActivity(), "网络连接失败");
            }

            @Override
            public void onFailure(Call<OADetail.Response> call, Throwable t) {
                if (isDestroy)
                    return;
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        });
    }


    private void reviewUI() {
        // Content is set first, then each AtKey in it is turned back into "@Name" and set again,
        // so the editor shows readable mentions.
        edt_content.setText(baseOABean.Content);
        if (baseOABean.At != null && baseOABean.At.size() > 0) {
            atUsers = baseOABean.At;
            String content = edt_content.getText().toString();
            for (OAAtUserBean oaAtUserBean : baseOABean.At) {
                content = content.replace(oaAtUserBean.AtKey, String.format("@%s", oaAtUserBean.Name));
            }
            edt_content.setText(content);
        }
        if (baseOABean.Tags != null && baseOABean.Tags.size() > 0) {
            // Loaded tags and attachments replace the form's current lists rather than being
            // merged into them.
            tags = baseOABean.Tags;
            refreshTagsUI(OATagsBean.tagTranslate2(baseOABean.Tags));
        }
        if (baseOABean.Attachments != null) {
            mAttachmentBeans = baseOABean.Attachments;
            boolean hasFile = false;
            // MediaType 1 adds an image, 5 fills the location text, 4 marks that file attachments
            // exist, and 9 loads the link preview; other types stay only in mAttachmentBeans.
            for (OAAttachmentBean oaAttachmentBean : baseOABean.Attachments) {
                switch (oaAttachmentBean.MediaType) {
                    case 1:
                        imgsData.add(new ImageBean(oaAttachmentBean.DownLoadLink, oaAttachmentBean.Content));
                        break;
                    case 5:
                        txt_location.setText(oaAttachmentBean.Content);
                        break;
                    case 4:
                        //动态显示
                        hasFile = true;
                        break;
                    case 9:
                        linkView.setVisibility(View.VISIBLE);
                        linkView.load(oaAttachmentBean);
                        break;

                }
            }
            // The image adapter and the attachment area refresh once after the loop, not per item.
            if (imgsData.size() > 0)
                imgsAdapter.notifyDataSetChanged();
            if (hasFile) {
                refreshAttachmentUI();
            }
        }
    }



    /**
     * Link click handler for the plus grid; the request code ties the reply back to
     * onActivityResult.
     */
    class RReplyLinkListener implements ReplyLinkListener {

        @Override
        public void onClick() {
            Intent addLinkIntent = new Intent(getActivity(), AddLinkActivity.class);
            startActivityForResult(addLinkIntent, KEY_REQUEST_CODE_ADD_LINK);
        }
    }
}
