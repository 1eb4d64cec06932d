/*
 * Screen for postponing a task: it reads the task entry and current finish time from its
 * arguments, hides the title, location and recipient parts of the inherited create form, and shows
 * a date row that opens a year-to-minute wheel picker. The chosen time is kept as a UTC string in
 * DelayDate, starting from the original finish time. On submit, checkInput must pass before a
 * request carrying the entry, the delay date and an optional comment with @ mentions goes through
 * OARequestControl, whose listener closes the loading dialog and then either finishes the activity
 * with RESULT_OK or shows the failure message.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.internet.oa.OATaskDelay;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.Date;

import org.joda.time.DateTime;

public class OATaskDelayFragment extends OABaseCreateFragment {
    public static String KEY_DOC_ENTRY = "key_docEntry";
    public static String KEY_FINISH_TIME = "key_finish_time";

    public long docEntry;
    public String finishTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing entry falls back to 0, and finishTime stays null when its key is absent.
            docEntry = bundle.getLong(KEY_DOC_ENTRY,0);
            finishTime = bundle.getString(KEY_FINISH_TIME);
        }
    }

    @Override
    protected boolean hideReplyAddIcon() {
        return true;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        edt_title_layout.setVisibility(View.GONE);
        txt_location.setVisibility(View.GONE);
        item_sent_to.setVisibility(View.GONE);
        commonItemView.setVisibility(View.VISIBLE);
        // Seeding DelayDate with the finish time means submitting without picking sends the
        // original time, which must still pass the five-minute check.
        DelayDate = finishTime;
        int[] dates = DateFormatUtils.translateUTCToDate2(finishTime);
        // dates is read as at least five parts, year, month, day, hour and minute, matching the
        // unit characters appended after each.
        commonItemView.setRightTextValueString(dates[0] + "年" + dates[1] + "月" + dates[2] + "日" + dates[3] + "时" + dates[4] + "分");
        // The wheel dialog is seeded with these five beans, ids 1 to 5, so it opens on the current
        // finish time.
        SelectBeans = new SelectBean[5];
        SelectBeans[0] = new SelectBean(1, dates[0] + "");
        SelectBeans[1] = new SelectBean(2, (dates[1]) + "");
        SelectBeans[2] = new SelectBean(3, dates[2] + "");
        SelectBeans[3] = new SelectBean(4, dates[3] + "");
        SelectBeans[4] = new SelectBean(5, dates[4] + "");
        commonItemView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity()
                        , getResources().getString(R.string.please_select_year_month_day_hour_minute), 105, SelectBeans);
                dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
                    @Override
                    public void click(String[] resultArr) {
                        commonItemView.setRightTextValueString(resultArr[0] + "年" + resultArr[1] + "月"
                                + resultArr[2] + "日" + resultArr[3] + "时" + resultArr[4] + "分");
                        //延期的时间 utc
                        DelayDate = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1])
                                , Integer.valueOf(resultArr[2]), Integer.valueOf(resultArr[3]), Integer.valueOf(resultArr[4]));

                    }
                });
                dialog.showDialog();
            }
        });
    }

    SelectBean[] SelectBeans;

    //延期的时间 utc
    public String DelayDate;

    @Override
    protected void createOAOnClick() {
        // The inherited createOAOnClick runs only once validation passes; on failure the toast
        // from checkInput is the only effect.
        if (checkInput()){
            super.createOAOnClick();
            OATaskDelay.Request request = new OATaskDelay.Request();
            request.DocEntry = docEntry;
            request.DelayDate = DelayDate;
            if (!TextUtils.isEmpty(edt_content.getText().toString())){
                request.Comment.Content =  edt_content.getText().toString();
            }
            if(atUsers.size()>0) {
                request.Comment.At = atUsers;
                //替换 @人员内容
                if (request.Comment.At.size() > 0) {
                    for (OAAtUserBean atUserBean : request.Comment.At) {
                        // Each mention written as @Name in the content is replaced by that user's
                        // AtKey, for example hi @Ann becomes hi k1 when Ann's AtKey is k1.
                        if (!TextUtils.isEmpty(request.Comment.Content)&&request.Comment.Content.contains(atUserBean.Name)) {
                            request.Comment.Content = request.Comment.Content.replace(String.format("@%s", atUserBean.Name), atUserBean.AtKey);
                        }
                    }
                }
            }

            contol = new OARequestControl().setCompanyID(companyID).startRequest(8,request,mAttachmentBeans);
            contol.setRequestListener(new OARequestControl.RequestListener() {
                @Override
                public void success() {
                    // Both callbacks hop to the UI thread and do nothing if the fragment is no
                    // longer attached to an activity.
                    final Activity activity = getActivity();
                    if (activity != null)
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        });
                }
                @Override
                public void fail(final boolean isShow,final String msg) {
                    if (getActivity()!=null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                // isShow decides whether the failure message appears; the loading
                                // dialog closes either way.
                                if (isShow) {
                                    ToastUtils.showToast(getActivity(),msg);
                                }
                            }
                        });
                }
            });
        }
    }
    private boolean checkInput() {
        boolean isSuc = false;
        if (TextUtils.isEmpty(DelayDate)) {
            ToastUtils.showToast(getActivity(),"延期时间不能为空");
        } else {
            // DelayDate is parsed by the Joda-Time DateTime string constructor, so it must be in a
            // format that constructor accepts.
            DateTime mDateTime = new DateTime(DelayDate);
            Date date = mDateTime.toDate();
            //比较当前时间 与所选的时间
            if (date.getTime() - System.currentTimeMillis()<1000*60*5){
                ToastUtils.showToast(getActivity(),"延期时间不能小于当前时间");
            }else{
                isSuc = true;
            }
        }
        return isSuc;
    }
}
