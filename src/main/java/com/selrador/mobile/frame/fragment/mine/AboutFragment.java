/*
 * Fills the about screen with a description whose two trailing phone segments are blue, not
 * underlined and clickable, along with the version name and code. It also sets an app intro and
 * logo that depend on whether ApplicationUtils reports the IC app. The item rows share one
 * listener that opens either a screen by number or a help page. Tapping a phone segment puts a
 * permission callback on the host BaseActivity and then asks it to check permission; the call
 * starts only from onHavePermission.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * 描述：关于界面
 */
public class AboutFragment extends BaseFragment {
    @Bind(R.id.fragment_about_title)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_about_company_summary)
    CommonItemView civCompanySummary;
    @Bind(R.id.fragment_about_help)
    CommonItemView civHelp;
    @Bind(R.id.fragment_about_feedback)
    CommonItemView civFeesback;
    @Bind(R.id.fragment_about_iv_app_about_logo)
    ImageView imgAppLogo;//AppLogo
    @Bind(R.id.fragment_about_tv_desc2)
    TextView tvDesc2;
    @Bind(R.id.fragment_about_tv_app_introduce)
    TextView tvAppIntroduce;//APP介绍
    @Bind(R.id.fragment_about_version)
    TextView tvVersion;//当前版本
    @Bind(R.id.fragment_about_fl_new_version)
    FrameLayout flNewVersion;
    @Bind(R.id.fragment_about_tv_version_desc)
    TextView tvVersionDesc;//版本描述
    private boolean isFindNewVersion = true;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initView();
    }

    @Override
    protected void initTitle(String title) {
        commonTitleView.setTitleStr(title);
    }

    private void initView() {
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the phone
        // segments would not respond. The transparent highlight stops the tapped span from being
        // tinted.
        tvDesc2.setText(getSpan());
        tvDesc2.setHighlightColor(Color.TRANSPARENT);
        tvDesc2.setMovementMethod(LinkMovementMethod.getInstance());
        // Example: version name 2.1 with version code 21 shows the prefix followed by "2.1(21)".
        tvVersion.setText("当前版本: " + AndroidUtils.getVersionName(getActivity()) + "(" + AndroidUtils.getVersionCode(getActivity()) + ")");
        setClickListener();
        // The IC branch also hides the help row, so the help case in clickListener cannot fire
        // there.
        if(ApplicationUtils.isICApp(getActivity())){
            tvAppIntroduce.setText(getString(R.string.ic_people_platform));
            imgAppLogo.setImageResource(R.mipmap.about_ic_app);
            civHelp.setVisibility(View.GONE);
        }else{
            tvAppIntroduce.setText(getString(R.string.about_first_target_system));
            imgAppLogo.setImageResource(R.mipmap.about_logo);
        }
    }

    private void setClickListener() {
        civCompanySummary.setOnItemClickListener(clickListener);
        civHelp.setOnItemClickListener(clickListener);
        civFeesback.setOnItemClickListener(clickListener);
    }

    @OnClick({R.id.fragment_about_version_update_container})
    public void clickVersionUpdate() {
        if (!isFindNewVersion) {
            ToastUtils.showToast(getActivity(), getString(R.string.about_already_new_version));
        }
    }

    /**
     * Shared by all three rows and switched on the row's resource ID. The feedback row falls to
     * default and does nothing here.
     */
    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int id) {
            switch (id) {
                case R.id.fragment_about_company_summary:
                    StartUtils.Go(getActivity(), 218);
                    break;
                case R.id.fragment_about_help:
                    // The array carries the page address and the localized help title together to
                    // GoUrlFragment.
                    StartUtils.GoUrlFragment(getActivity(), new String[]{"http://help.example/v2/manage/book/", getString(R.string.about_help)});
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The text is desc + phone1 + phone2, and spans are placed by running lengths. For example, if
     * desc has 10 characters and phone1 has 8, the first call span covers 10 to 18 and the second
     * covers 18 to the end.
     */
    private SpannableString getSpan() {
        // The numbers dialled are fixed in these two listeners rather than read from the phone1
        // and phone2 strings shown on screen.
        final View.OnClickListener clickListenerFirst = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("400-000-0000");
            }
        };
        final View.OnClickListener clickListenerSecond = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("+86-0755-00000000");
            }
        };
        final String desc = getString(R.string.about_desc2);
        final String phone1 = getString(R.string.about_phote1);
        final String phone2 = getString(R.string.about_phote2);
        SpannableString spnableInfo = new SpannableString(desc + phone1 + phone2);
        spnableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {   // 改变样式
                // Keeps the default link styling from super and removes only the underline; the
                // ForegroundColorSpan added next sets the visible color.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);  // 取消下划线
            }

            @Override
            public void onClick(View widget) {
                clickListenerFirst.onClick(widget);
            }

        }, desc.length(), desc.length() + phone1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), desc.length(),
                desc.length() + phone1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span ends at spnableInfo.length(), so it covers all of phone2 whatever its length.
        spnableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {   // 改变样式
                super.updateDrawState(ds);
                ds.setUnderlineText(false);  // 取消下划线
            }

            @Override
            public void onClick(View widget) {
                clickListenerSecond.onClick(widget);
            }

        }, desc.length() + phone1.length(), spnableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), desc.length() + phone1.length(),
                spnableInfo.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spnableInfo;
    }

    /**
     * The listener is set before checkPermission because the result is reported through it. The
     * casts require the host activity to be a BaseActivity.
     */
    private void callPhone(final String phoneNum) {
        ((BaseActivity) getActivity()).setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                // Dialling starts only here, once BaseActivity reports that the permission is
                // held.
                StartUtils.GoCallPhone(getActivity(),phoneNum);
            }

            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onRefusePermission() {

            }
        });
        ((BaseActivity) getActivity()).checkPermission(true,1);
    }
}
