/*
 * Shows one radio channel's header (icon, name, host, subscriber count and a subscribe toggle)
 * above a two-page pager holding a record list and a profile page. initUI reads the channel code,
 * play url and play state from the arguments, then builds the pager. The header is filled from the
 * first successful GetChannelByCode response received over EventBus. Tapping the button sends a
 * subscribe or unsubscribe request, and its ChannelSub response flips the local currentSub flag,
 * redraws the button and posts FmSubEvent. EventBus registration in initUI is undone in reset.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.StickyNavListview.ListenerConstans;
import com.selrador.mobile.frame.widget.StickyNavListview.ViewPagerListener;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.FmSubEvent;
import com.selrador.mobile.module.internet.fm.ChannelSub;
import com.selrador.mobile.module.internet.fm.GetChannelByCode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电台频道详情页
 */
public class FMRadioChannelDetailFragment extends BaseFragment implements ViewPagerListener {

    @Bind(R.id.id_stickynavlayout_indicator)
    public TabBandViewPagerScrollView tabView;
    @Bind(R.id.id_stickynavlayout_viewpager)
    public ViewPager viewPager;

    @Bind(R.id.frag_fm_chnnel_detail_icon)
    public ImageView iconView;
    @Bind(R.id.frag_fm_chnnel_detail_title)
    public TextView titleView;
    @Bind(R.id.frag_fm_chnnel_detail_man)
    public TextView manView;
    @Bind(R.id.frag_fm_chnnel_detail_count)
    public TextView countView;
    @Bind(R.id.frag_fm_chnnel_detail_button)
    public TextView buttonView;

    CommViewpagerAdapter viewpagerAdapter;
    List<Fragment> fragments;

    boolean currentPlayState;//第一个Fragment的播放状态
    String currenturl;//第一个Fragment的播放连接

    /**
     * 是否自己的频道
     */
    public final static String IS_MY_CHANNAL = "is_my_channal";

    //频道id
    long channalCode;

    MaterialDialog progressDialog;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_channel_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View root) {
        // Registering here is what lets both hanldeResult overloads receive responses; it must
        // stay paired with the unregister in reset.
        EventBus.getDefault().register(this);
        // Stores this fragment in a static field of ListenerConstans so code holding that field
        // can switch pages through setCurrentItem.
        ListenerConstans.mQunZuPager = this;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The channel code read here is passed to the record page and to every subscribe
            // request, so it must be set before initViewPager runs.
            channalCode = getBundle().getLong("bundle_key_channelcode");
            currenturl = bundle.getString("bundle_key_codeurl");
            currentPlayState = bundle.getBoolean("bundle_key_state");
            boolean isMyChannal = getBundle().getBoolean(IS_MY_CHANNAL, false);
            if (isMyChannal) {
                //对于自己的频道 , 不显示订阅按钮
                buttonView.setVisibility(View.GONE);
            }
        }
        // Runs whether or not arguments exist; with no arguments the record page gets a zero
        // channel code, a null url and false.
        initViewPager();
    }

    public void initViewPager() {
        FMRadioChannelDetailProfileFragment ProfileFrag = new FMRadioChannelDetailProfileFragment();
        FMRadioChannelDetailRecordFragment RecordFrag = FMRadioChannelDetailRecordFragment.newInstance(channalCode,
                currenturl, currentPlayState);

        // Page order is record at index 0 and profile at index 1, and the titles from
        // fm_radio_channel_detail_array are applied in the same order, so the array must list them
        // that way.
        fragments = new ArrayList<>();
        fragments.add(RecordFrag);
        fragments.add(ProfileFrag);
        viewpagerAdapter = new CommViewpagerAdapter(getChildFragmentManager(), fragments);
        viewpagerAdapter.setPageTitle(getResources().getStringArray(R.array.fm_radio_channel_detail_array));
        viewPager.setAdapter(viewpagerAdapter);
        tabView.setViewPager(viewPager);
    }

    /**
     * 1 means subscribed, any other value means not subscribed; set from the server in setSubView
     * and flipped after each successful toggle.
     */
    int currentSub;//当前频道是否是已经订阅过的

    @OnClick(R.id.frag_fm_chnnel_detail_button)
    protected void subButtonOnclick() {
        // Requests the opposite of the current state: currentSub 1 sends 0 to unsubscribe, while 0
        // sends 1 to subscribe.
        int isSub = currentSub == 1 ? 0 : 1;
        // The button stays disabled and the dialog stays up until a ChannelSub response arrives,
        // which blocks a second request meanwhile.
        buttonView.setEnabled(false);
        showProgressDiaLog();
        NetFMControl.GET_CHANNELSUB(channalCode, isSub);
    }


    /**
     * 订阅接口返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeResult(ChannelSub.Response result) {
        buttonView.setEnabled(true);
        closeProgressDiaLog();
        // The button is re-enabled for any response, but state changes only when Code is 0; a
        // failed request leaves the old state on screen.
        if (result != null && result.Code == 0) {
            // Flips locally instead of reading the state back, and passes result.Result to
            // setSubView as the new subscriber count.
            currentSub = (currentSub == 1) ? 0 : 1;
            setSubView(currentSub, result.Result);
            //发送订阅变化事件
            EventBus.getDefault().post(new FmSubEvent());
        }
    }

    /**
     * Guards the header so only the first successful channel response fills it; later responses,
     * such as a reload, are ignored.
     */
    boolean isload;//当前获取到的数据枷载过了

    /**
     * 频道详情接口返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeResult(GetChannelByCode.Response JsonResult) {
        if (JsonResult != null && JsonResult.Code == 0) {
            if (!isload) {
                isload = true;
                if (JsonResult.Result != null) {
                    setViewData(JsonResult.Result);
                }
            }
        }
    }

    private void setViewData(GetChannelByCode.ResultBean Result) {
        titleView.setText(Result.ChannelName);
        manView.setText("主播:" + Result.UserName);
        //如果登陆者是自己的频道,则不显示订阅按钮
        if (Result.UserSign == UserConfig.getInstance().getUserSign()) {
            buttonView.setVisibility(View.GONE);
        }
        // With an empty url the icon keeps whatever the layout shows; otherwise Glide shows
        // channel_default_icon while loading and on error.
        if (!TextUtils.isEmpty(Result.ImageUrl)) {
            Glide.with(getActivity()).load(Result.ImageUrl)
                    .placeholder(R.mipmap.channel_default_icon)
                    .centerCrop()
                    .error(R.mipmap.channel_default_icon)
                    .into(iconView);
        }
        // Seeds currentSub from the server's IsSub, so the first tap toggles from the real state.
        setSubView(Result.IsSub, Result.SubCount);
    }


    /**
     * Sets currentSub as well as the visuals, so calling it always keeps the flag and the button
     * in step.
     */
    private void setSubView(int IsSub, int Count) {
        currentSub = IsSub;
        countView.setText("订阅数:" + Count);
        if (IsSub == 1) {//已经订阅
            buttonView.setBackgroundResource(R.drawable.shape_rect_gray_and_corners);
            buttonView.setText(getResources().getString(R.string.allready_subscription));
        } else {
            //没有订阅过
            buttonView.setBackgroundResource(R.drawable.shape_rect_orange_and_corners2);
            buttonView.setText(getResources().getString(R.string.subscription));
        }
    }

    private void showProgressDiaLog() {
        // Built once and reused for later requests.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content("请稍等...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Unregisters from EventBus so responses stop reaching this fragment after its views are
     * reset.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
