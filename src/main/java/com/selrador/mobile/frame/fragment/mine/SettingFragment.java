/*
 * Settings screen with a title and a column of CommonItemView entries, each of which opens another
 * page through StartUtils.Go or first through a dialog, plus two plain views for account safety
 * and logging out. The ButterKnife binder fills the view fields first; initUI then gives all seven
 * item views one shared clickListener, which switches on the item ID it receives. Logging out
 * shows a loading dialog, calls LoginUtils.loginOut and then FMRadioPlayUtils.shutDownFMServer.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioPlayUtils;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

/**
 * 描述：设置
 */

public class SettingFragment extends BaseFragment
{
    @Bind (R.id.fragment_setting_title)                     CommonTitleView tvTitle;

    @Bind (R.id.fragment_setting_message_notification)                CommonItemView messageNotification;
    @Bind (R.id.fragment_setting_privacy)                             CommonItemView privacy;
    @Bind (R.id.fragment_setting_common)                              CommonItemView common;
    @Bind (R.id.fragment_setting_about)                               CommonItemView about;
    @Bind (R.id.fragment_setting_civ_change_mobile)                   CommonItemView civChangeMobile;//修改手机号
    @Bind (R.id.fragment_setting_itemview_change_pwd)                 CommonItemView civChangePwd;
    @Bind (R.id.fragment_setting_itemview_unregist_account)           CommonItemView unregistView;//注销账号

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        // Runs after binding, so the item fields are set here; clickListener is a field
        // initializer and is therefore already built when this attaches it.
        initView();
    }

    @Override
    protected void initTitle(String title)
    {
        // Only the title text is set; this screen attaches no title listener.
        tvTitle.setTitleStr(title);
    }

    @Override
    protected void reset()
    {
        super.reset();
    }

    private void initView()
    {
        messageNotification.setOnItemClickListener(clickListener);
        privacy.setOnItemClickListener(clickListener);
        common.setOnItemClickListener(clickListener);
        about.setOnItemClickListener(clickListener);
        civChangeMobile.setOnItemClickListener(clickListener);
        civChangePwd.setOnItemClickListener(clickListener);
        unregistView.setOnItemClickListener(clickListener);
    }

    /**
     * One listener serves all seven items: the CommonItemView passes an ID and the cases compare
     * it with the layout IDs, so an ID matching no case does nothing. Adding an item needs both a
     * setOnItemClickListener call in initView and a case here.
     */
    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener()
    {
        @Override
        public void clickItem(int id)
        {
            switch (id)
            {
                case R.id.fragment_setting_message_notification://消息设置
                    StartUtils.Go(getActivity(), 206, getString(R.string.message_setting));
                    break;
                // Changing the number does not navigate at once; showChangeMobile asks for
                // confirmation first and only its positive button calls StartUtils.Go with 205.
                case R.id.fragment_setting_civ_change_mobile://修改手机号码
                {
                    showChangeMobile();
                }
                break;
                case R.id.fragment_setting_itemview_change_pwd://修改密码
                    StartUtils.Go(getActivity(), 150);
                    break;
                case R.id.fragment_setting_itemview_unregist_account://注销账号
                {
                    // Starts CommonActivity directly rather than through StartUtils.Go, with
                    // extras ID = 205 and bundle_content = 1; getActivity() must be non-null when
                    // the click arrives.
                    Intent intent = new Intent(getActivity(), CommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ID", 205);
                    bundle.putInt("bundle_content", 1);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                    break;
                case R.id.fragment_setting_privacy://账号保护
                    StartUtils.Go(getActivity(), 207, "账号保护");
                    break;
                case R.id.fragment_setting_common://通用
                    StartUtils.Go(getActivity(), 208, "通用");
                    break;
                case R.id.fragment_setting_about://关于
                {
                    // Route 209 is used either way; only the title string differs, chosen by
                    // ApplicationUtils.isICApp.
                    if (ApplicationUtils.isICApp(getActivity()))
                    {
                        StartUtils.Go(getActivity(), 209, getString(R.string.about_ic_friend));
                    }
                    else
                    {
                        StartUtils.Go(getActivity(), 209, getString(R.string.setting_about_hundred_target));
                    }
                }
                    break;
            }
        }
    };

    @OnClick(R.id.fragment_setting_accout_safe)
    public void clickAccountSafe()
    {
        StartUtils.Go(getActivity(), 204, "账号与安全");
    }

    @OnClick(R.id.fragment_setting_exit_login)
    public void exitLogin()
    {
        //退出登录
        requestLoginOut();
    }

    /**
     * 退出登录
     */
    private void requestLoginOut()
    {
        // The loading dialog is shown before loginOut runs and the FM shutdown comes after it;
        // nothing in this method closes the dialog.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_loginouting));
        LogUtils.I("SAP", "退出登录，回到登陆首页");
        LoginUtils.loginOut(getActivity());

        FMRadioPlayUtils.shutDownFMServer(getActivity());
    }

    private void showChangeMobile()
    {
        // Only positiveClick is overridden; it navigates with 205, the same number the unregister
        // case puts under the ID key.
        DialogUtils.get().showTipsDialog(getActivity(),
                getString(R.string.common_change_mobile_tip), new DialogUtils.TipsCallBack()
                {
                    @Override
                    public void positiveClick()
                    {
                        StartUtils.Go(getActivity(), 205);
                    }
                });
    }
}
