/*
 * Builds the user's personal home page. The name and round avatar come from UserConfig, two
 * red-dot icons follow stored preference flags, and taps open other screens through StartUtils
 * with numeric codes. Taps arrive two ways: through @OnClick methods wired by the view binder, and
 * through list rows that share clickListener, which switches on the row id. initUI registers with
 * EventBus and fills the views, and reset unregisters. onResume and two main-thread event handlers
 * refresh the avatar, name and dots.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.UpdateUserInfoEvent;
import com.selrador.mobile.module.event.WorkAndTodoEvent;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.ShareUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.im.ui.chat.CustomerServiceActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHomeFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_mine_home_ll_container)
    protected LinearLayout llContainer;
    @Bind(R.id.fragment_mine_home_myAtention)
    protected CommonItemView myAttention;
    @Bind(R.id.fragment_mine_home_red_envelope)
    protected CommonItemView redEnvelope;
    @Bind(R.id.fragment_mine_home_qr_code)
    protected CommonItemView qrCode;
    @Bind(R.id.fragment_mine_home_invitation)
    protected CommonItemView invitation;
    @Bind(R.id.fragment_mine_home_custom_service)
    protected CommonItemView customService;
    @Bind(R.id.fragment_mine_home_draft_box)
    protected CommonItemView draftBox;
    @Bind(R.id.fragment_mine_home_setting)
    protected CommonItemView setting;
    @Bind(R.id.fragment_mine_home_test_oadesign)
    protected CommonItemView testOADesign;
    @Bind(R.id.fragment_mine_home_tv_name)
    protected TextView tvName;
    @Bind(R.id.fragment_mine_home_iv_heard_pic)
    protected ImageView ivHeardPic;
    @Bind(R.id.fragment_mine_home_iv_work_red_tip)
    protected ImageView ivWorkRedTip;
    @Bind(R.id.fragment_mine_home_iv_deal_red_tip)
    protected ImageView ivDealRedTip;
    @Bind(R.id.fragment_mine_home_ll_schedule)
    protected LinearLayout llSchedule;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_home;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration here is paired with the unregister in reset. EventBus rejects registering
        // the same subscriber twice, so initUI must not run again before reset.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.fragment_mine_home_work)
    public void clickWork() {
        StartUtils.Go(getActivity(), 545);
    }

    @OnClick(R.id.fragment_mine_home_ll_schedule)
    public void clickSchedule() {
        // Navigation starts first, then the row is disabled for 3000 ms. Handler() uses the
        // calling thread's looper, which is the main thread for a click, so the re-enable runs
        // where view changes are allowed.
        StartUtils.Go(getActivity(), 261);

        //3秒后才可再次点击
        llSchedule.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llSchedule.setEnabled(true);
            }
        }, 3000);
    }

    @OnClick(R.id.fragment_mine_home_deal)
    public void clickDeal() {
        // The order value 17 appears three times: for the order type, for the style and for the
        // title from OAConstants.getOrderString. They change together to keep the title in step
        // with the list.
        Bundle bundle = new Bundle();
        /*跳转类型*/
        bundle.putInt("bundle_window_type", 32);
        /*传递订单类型（单个列表传值）*/
        bundle.putInt("key_ordertype", 17);
        /*传递订单样式（多个列表同时存在）*/
        bundle.putInt("key_style", 17);
        bundle.putString("title", OAConstants.getOrderString(17));
        StartUtils.Go(getActivity(), bundle, 532);
    }

    @OnClick(R.id.fragment_mine_home_ll_mine_note)
    public void clickNote() {
        StartUtils.Go(getActivity(), 697);
    }

    @OnClick(R.id.fragment_mine_home_ll_tag)
    public void clickTag() {
        StartUtils.Go(getActivity(), 202, getString(R.string.tag));
    }

    @OnClick(R.id.fragment_mine_home_iv_heard_pic)
    public void clickHeardPic() {
        // The avatar is disabled before navigating and is only re-enabled in onResume, so repeated
        // taps cannot stack up screens while the next one opens.
        ivHeardPic.setEnabled(false);
        StartUtils.Go(getActivity(), 237);
    }

    @OnClick(R.id.fragment_mine_home_iv_qr_code)
    public void clickQrCode() {
        StartUtils.Go(getActivity(), 564);
    }

    private void testClick() {
    }

    /**
     * All eight item rows share one listener, which tells them apart by the viewId it receives.
     * The name and avatar set here are set again by updateHeardPic when user info changes.
     */
    protected void initView() {
        redEnvelope.setOnItemClickListener(clickListener);
        myAttention.setOnItemClickListener(clickListener);
        qrCode.setOnItemClickListener(clickListener);
        invitation.setOnItemClickListener(clickListener);
        customService.setOnItemClickListener(clickListener);
        draftBox.setOnItemClickListener(clickListener);
        setting.setOnItemClickListener(clickListener);
        testOADesign.setOnItemClickListener(clickListener);
        tvName.setText(UserConfig.getInstance().getUserName());
        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), UserConfig.getInstance().getIconUrl(), ivHeardPic);
    }

    /**
     * Visibility uses GONE rather than INVISIBLE, so a hidden dot takes no layout space. Both
     * flags default to false, so a missing preference hides its dot. The host's own
     * refreshPointFlag runs afterwards.
     */
    protected void refreshPointFlag() {
        //保持与tab红点显示一致
        boolean hasWork = (boolean) PreferencesUtils.get("key_haswork", false);
        boolean hasTodo = (boolean) PreferencesUtils.get("key_hastodo", false);
        ivWorkRedTip.setVisibility(hasWork ? View.VISIBLE : View.GONE);
        ivDealRedTip.setVisibility(hasTodo ? View.VISIBLE : View.GONE);

        // The host must be a MainActivity and the fragment must be attached. Otherwise the cast
        // throws ClassCastException, or getActivity returns null and the call throws.
        MainActivity activity = (MainActivity) getActivity();
        activity.refreshPointFlag();
    }

    /**
     * 列表点击
     */
    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {

        @Override
        public void clickItem(int viewId) {
            Bundle bundle = new Bundle();
            switch (viewId) {
                case R.id.fragment_mine_home_myAtention:
                    //我的关注
                    StartUtils.Go(getActivity(), 254);

                    break;
                // This row and clickQrCode both open code 564, so the same screen is reachable
                // from the list row and from the QR icon.
                case R.id.fragment_mine_home_qr_code:
                    //我的二维码
                    StartUtils.Go(getActivity(), 564);

                    break;
                case R.id.fragment_mine_home_invitation:
                    //邀请好友注册OA通
                    openShare();
                    break;
                case R.id.fragment_mine_home_custom_service:
                    //客服
                    CustomerServiceActivity.startActivity(getActivity());
                    break;
                // The draft box gets the company id as an int and the user sign as a long in the
                // bundle. getCompanyConfig must return non-null here, or reading CompanyID throws.
                case R.id.fragment_mine_home_draft_box:
                    //草稿箱
                    bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    bundle.putLong("bundle_user_sign", UserConfig.getInstance().getUserSign());
                    StartUtils.Go(getActivity(), bundle, 142);
                    break;
                case R.id.fragment_mine_home_setting:
                    //设置
                    StartUtils.Go(getActivity(), 200, "设置");
                    break;
                case R.id.fragment_mine_home_test_oadesign:
                    testClick();
                    break;

                default:
                    break;


            }
        }
    };

    /**
     * ApplicationUtils.isICApp picks the share entry. That branch passes a null listener, so only
     * the other branch logs start, success, failure and cancel.
     */
    private void openShare() {
        if (ApplicationUtils.isICApp(getActivity())) {
            ShareUtils.GoUMengShareMine_ICFriend(getActivity(), null);
        } else {
            ShareUtils.GoUMengShareMine(getActivity(), new UMShareListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    LogUtils.Solterel("开始分享");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtils.Solterel("分享完成");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    LogUtils.Solterel("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    LogUtils.Solterel("取消分享");
                }
            });
        }
    }

    /**
     * The base reset runs first, then the fragment leaves EventBus, so neither event handler runs
     * after reset.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread whatever thread posted the event, which these view
     * updates need. The event object is not read; the new avatar and name are taken from
     * UserConfig.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHeardPic(UpdateUserInfoEvent updateUserInfoEvent) {
        //EventBus通知更新头像
        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), UserConfig.getInstance().getIconUrl(), ivHeardPic);
        tvName.setText(UserConfig.getInstance().getUserName());
    }

    /**
     * Runs each time the fragment returns to the foreground. It undoes the disable from
     * clickHeardPic and rereads the red-dot flags, which may have changed while another screen was
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        ivHeardPic.setEnabled(true);

        refreshPointFlag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWorkDealRed(WorkAndTodoEvent workAndTodoEvent) {
        refreshPointFlag();
    }
}
