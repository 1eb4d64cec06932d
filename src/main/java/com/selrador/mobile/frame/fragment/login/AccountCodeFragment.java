/*
 * Handles entry of a five-character verification code for the mobile number and guid passed in the
 * fragment's arguments. A hidden EditText receives the typing, and a TextWatcher mirrors each
 * character into five display boxes, submitting automatically once the fifth one arrives. Check
 * and resend requests go out through NetAccountRegisterControl, and their Response events come
 * back through EventBus on the main thread, so the fragment registers in initUI and unregisters in
 * reset. A one-minute CountDownTimer controls resending: when it ends, clickable spans offer a new
 * SMS and, for +86 numbers, a phone call.
 */
package com.selrador.mobile.frame.fragment.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountRegisterCheckVailidate;
import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用途：验证码
 */
public class AccountCodeFragment extends BaseFragment
{
    @Bind(R.id.fragment_account_login_code_tv_mobile)
    TextView tvMobile;
    @Bind(R.id.fragment_account_login_code_tv_time)
    TextView tvTimer;
    @Bind(R.id.fragment_account_login_code_edt)
    EditText edtCode;
    @Bind(R.id.fragment_account_login_code_edt_1)
    TextView tvCode1;
    @Bind(R.id.fragment_account_login_code_edt_2)
    TextView tvCode2;
    @Bind(R.id.fragment_account_login_code_edt_3)
    TextView tvCode3;
    @Bind(R.id.fragment_account_login_code_edt_4)
    TextView tvCode4;
    @Bind(R.id.fragment_account_login_code_edt_5)
    TextView tvCode5;
    @Bind(R.id.fragment_account_login_code_btn_next)
    Button btnNext;
    @Bind(R.id.fragment_account_login_code_title)
    CommonTitleView tvTitle;

    public String mobile;
    /**
     * Starts as the bundle_guid argument and is replaced by the result of each successful resend,
     * so later checks pair the entered code with the latest successful send.
     */
    public String guid;
    /**
     * Created in init and refilled on every check. Its ValidateCode is read back by the success
     * handler, so the bean must still exist when that response arrives.
     */
    private AccountRegisterCheckVailidate.Request mChceckPostBean;

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_account_login_code;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView)
    {
        // Registration has to happen before any request is sent, or the Response handlers below
        // would never receive their results.
        EventBus.getDefault().register(this);
        init();
    }


    private void init()
    {
        // The timer starts as soon as the view is built, so the resend links appear only after a
        // full minute.
        countDownTimer.start();

        edtCode.requestFocus();
        edtCode.addTextChangedListener(edtCodeChange);
        Bundle bundle = getArguments();
        mChceckPostBean = new AccountRegisterCheckVailidate.Request();
        mobile = bundle.getString("bundle_mobile");
        guid = bundle.getString("bundle_guid");
        // Numbers of 8 to 11 characters are shown in groups of 3, 4 and the rest; for example,
        // 12345678901 becomes "123 4567 8901". A null number maps to 0 and, like any other length,
        // falls to default and is shown unchanged.
        switch (mobile == null ? 0 : mobile.length())
        {
            case 8:
            case 9:
            case 10:
            case 11:
                tvMobile.setText(mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7, mobile.length()));
                break;
            default:
                tvMobile.setText(mobile);
                break;
        }
    }

    /**
     * Checks the five display boxes rather than the EditText. Because the watcher fills every box
     * only at length 5, this passes only when exactly five characters are entered.
     */
    private boolean isGuideValid()
    {
        return !TextUtils.isEmpty(tvCode1.getText().toString())
                && !TextUtils.isEmpty(tvCode2.getText().toString())
                && !TextUtils.isEmpty(tvCode3.getText().toString())
                && !TextUtils.isEmpty(tvCode4.getText().toString())
                && !TextUtils.isEmpty(tvCode5.getText().toString());

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reopens the soft keyboard on the hidden field whenever the screen resumes.
        KeyBoardUtils.inputShow(getActivity(), edtCode, 800);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        edtCode.clearFocus();
    }

    @Override
    protected void reset()
    {
        super.reset();
        // Unregistering stops the Response handlers from running once the fragment is reset. The
        // request bean is dropped at the same time.
        EventBus.getDefault().unregister(this);
        mChceckPostBean = null;
    }

    @OnClick(R.id.fragment_account_login_code_ll)
    public void clickCodeInputLayout()
    {
        // The boxes only display text, so a tap on their row moves focus back to the hidden
        // EditText.
        edtCode.requestFocus();
        KeyBoardUtils.inputShow(getActivity());
    }

    /**
     * The listener is installed before checkPermission so the activity has somewhere to report the
     * result. Only the granted case acts, dialing the service number from resources.
     */
    @OnClick(R.id.fragment_account_login_code_ll_service)
    public void clickServicePhone()
    {
        ((BaseActivity) getActivity()).setOnPermissionListener(new BaseActivity.OnPermissionListener()
        {
            @Override
            public void onHavePermission()
            {
                StartUtils.GoCallPhone(getActivity(), getString(R.string.account_service_phone_number_valid));
            }

            @Override
            public void onRefusePermission()
            {

            }

            @Override
            public void onShowPermissionRationale()
            {

            }
        });

        ((BaseActivity) getActivity()).checkPermission(true, 1);
    }

    @OnClick(R.id.fragment_account_login_code_btn_next)
    public void clickNext()
    {
        // Also reached from the TextWatcher at five characters, so manual and automatic submits
        // share this check.
        if (isGuideValid())
            requestCheckCode();
        else
        {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_pwd_input_digit_error));
        }
    }

    public void requestCheckCode()
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_checking));
        // The trimmed code is kept on the bean so the success handler forwards exactly the value
        // that was checked.
        mChceckPostBean.ValidateCode = edtCode.getText().toString().trim();
        mChceckPostBean.Guid = guid;

        NetAccountRegisterControl.POST_CHECK_VALIDATE_CODE(mChceckPostBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountRegisterCheckVailidate.Response result)
    {
        DialogUtils.get().closeLoadDialog();
        // Only Code 0 with Result "1" counts as accepted. Any other answer just closes the dialog
        // and leaves the user here to edit the code.
        if (result.Code == 0 && result.Result.equals("1"))
        {
            // The next screen receives the number, the guid and the accepted code. This activity
            // is then finished, which removes it from the back stack.
            Bundle bundle = new Bundle();
            bundle.putString("bundle_mobile", mobile);
            bundle.putString("bundle_guid", guid);
            bundle.putString("bundle_validate_code", mChceckPostBean.ValidateCode);
            StartUtils.Go(getActivity(), bundle, 104);
            getActivity().finish();
        }
    }


    /**
     * 重新获取
     */
    private void requestAgainGetCode(int IsVoice)
    {
        // IsVoice is passed straight through: the SMS link sends 0 and the confirmed call option
        // sends 1.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetAccountRegisterControl.POST_SEND_VALIDATE_CODE(new AccountRegisterSendValidate.Request(IsVoice, mobile));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountRegisterSendValidate.Response result)
    {
        DialogUtils.get().closeLoadDialog();
        // On failure the previous guid is kept.
        if (result.Code == 0)
        {
            guid = result.Result;
        }
    }

    /**
     * Runs for 60,000 ms with a tick every 1,000 ms. The resend spans restart this same instance
     * after it has finished.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1 * 1000 * 60, 1 * 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            // The null checks cover callbacks that arrive after unbind has cleared the view
            // fields.
            if (tvTimer != null)
            {
                // Integer division shows whole seconds; for example, 45,999 ms remaining displays
                // as 45s.
                tvTimer.setText("重新获取验证码 " + millisUntilFinished / 1000 + "s");
                tvTimer.setTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
            }
        }

        @Override
        public void onFinish()
        {
            if (tvTimer != null)
            {
                tvTimer.setText("");

                String tipStrMsg = "收不到验证码?重发短信";
                SpannableString spanMsg = new SpannableString(tipStrMsg);
                // Start index 7 skips the seven-character question, so only the trailing four
                // resend words are clickable, with type 0.
                spanMsg.setSpan(new CodeClickSpan(getActivity(), 0), 7, tipStrMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTimer.append(spanMsg);

                if ("+86".equals(UserConfig.getInstance().getCountryCode()))
                {
                    String tipStrPhone = "或接听电话获取验证码";
                    SpannableString spanPhone = new SpannableString(tipStrPhone);
                    // Characters 1 to 4 form the clickable call phrase, with type 1. The
                    // transparent highlight colour hides the tap highlight.
                    spanPhone.setSpan(new CodeClickSpan(getActivity(), 1), 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTimer.append(spanPhone);
                    tvTimer.setHighlightColor(getActivity().getResources().getColor(R.color.common_style_trans));
                }

                // Without LinkMovementMethod the TextView does not pass touches to its
                // ClickableSpans, so neither link would respond.
                tvTimer.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    };

    /**
     * One span class serves both links. type selects the action, and any value other than 0 or 1
     * does nothing when clicked.
     */
    public class CodeClickSpan extends ClickableSpan
    {
        private Context context;
        private int type;

        public CodeClickSpan(Context context, int type)
        {
            this.context = context;
            this.type = type;
        }

        @Override
        public void onClick(View widget)
        {
            switch (type)
            {
                case 0:
                    // The timer's next tick replaces the links with the countdown text again.
                    requestAgainGetCode(0);
                    countDownTimer.start();
                    break;
                case 1:
                    // The call option asks for confirmation first. Only the positive button sends
                    // the request with IsVoice 1 and restarts the timer.
                    DialogUtils.get().showTipsDialog(getActivity(), true,
                            getString(R.string.account_server_call_tip),
                            getString(R.string.account_receive_yes),
                            getActivity().getResources().getColor(R.color.common_style_blue),
                            getString(R.string.cancel),
                            getActivity().getResources().getColor(R.color.common_style_gray_hint_9), new DialogUtils.TipsCallBack()
                    {
                        @Override
                        public void positiveClick()
                        {
                            requestAgainGetCode(1);
                            countDownTimer.start();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(context.getResources().getColor(R.color.common_style_blue));
            // Draws both links in the blue style colour without the default underline.
            ds.setUnderlineText(false);
        }
    }



    /**
     * 监听editext的输入变化
     */
    TextWatcher edtCodeChange = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // All boxes are cleared first, so after a deletion the boxes past the new length end
            // up empty.
            tvCode1.setText("");
            tvCode2.setText("");
            tvCode3.setText("");
            tvCode4.setText("");
            tvCode5.setText("");

            // Cases fall through: length 3 fills box 3, then box 2, then box 1, each with the
            // character at its position. Length 0 matches no case, leaving every box blank.
            switch (s.length())
            {
                case 5:
                    tvCode5.setText(s.subSequence(4, 5));
                case 4:
                    tvCode4.setText(s.subSequence(3, 4));
                case 3:
                    tvCode3.setText(s.subSequence(2, 3));
                case 2:
                    tvCode2.setText(s.subSequence(1, 2));
                case 1:
                    tvCode1.setText(s.subSequence(0, 1));
                    break;
            }

            // Reaching five characters submits without a tap on Next.
            if (s.length() == 5)
            {
                clickNext();
            }
        }
    };

    /**
     * 设置标题信息
     *
     * @param titleName
     */
    public void setTvTitle(String titleName)
    {
        // An empty or null title is replaced by a single space.
        tvTitle.setTitleStr(TextUtils.isEmpty(titleName) ? " " : titleName);
    }

    /**
     * 设置提交按钮名称
     *
     * @param buttonText
     */
    public void setButtonText(String buttonText)
    {
        // An empty or null label is likewise replaced by a single space.
        btnNext.setText(TextUtils.isEmpty(buttonText) ? " " : buttonText);
    }

    /**
     * @return 获取当前输入的验证码
     */
    public String getCheckCode()
    {
        // Reads the hidden field directly, so it reflects typing before all five boxes are filled.
        return edtCode.getText().toString().trim();
    }
}
