/*
 * Shows the user's FM radio profile (name, round avatar and subscription count) plus two item rows
 * that open other screens. initUI registers on the default EventBus, wires the rows, then sends
 * the profile request through NetFMControl. The reply comes back as a MyChannelMain.Response event
 * on the main thread and fills the bound views. reset unregisters from the bus, after which no
 * more replies reach resultMineInfo.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.fm.MyChannelMain;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ Describe 我的FM广播界面Fragment
 */
public class FMRadioMineFragment extends BaseFragment {

    @Bind(R.id.fragment_fm_radio_mine_titleview)
    CommonTitleView titleView;
    @Bind(R.id.fragment_fm_radio_mine_img_icon)
    ImageView imgIcon;
    @Bind(R.id.fragment_fm_radio_mine_itemview_download)
    CommonItemView itemViewDownload;
    @Bind(R.id.fragment_fm_radio_mine_itemview_channel)
    CommonItemView itemViewChannel;
    @Bind(R.id.fragment_fm_radio_mine_name)
    TextView tvName;
    @Bind(R.id.fragment_fm_radio_mine_counts)
    TextView tvCounts;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_mine;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration comes before requestMineInfo so the response event cannot be posted before
        // this fragment is listening.
        EventBus.getDefault().register(this);
        init();
        requestMineInfo();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        itemViewChannel.setOnItemClickListener(itemClickListener);
        itemViewDownload.setOnItemClickListener(itemClickListener);
    }

    /**
     * One listener serves both item rows and tells them apart by the view id passed to clickItem;
     * an id matching neither case does nothing.
     */
    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            switch (ViewId){
                case R.id.fragment_fm_radio_mine_itemview_download:
                    //下载管理
                    StartUtils.Go(getActivity(), 156);
                    break;
                case R.id.fragment_fm_radio_mine_itemview_channel:
                    //我的频道首页
                    StartUtils.Go(getActivity(), 155);
                    break;
            }
        }
    };

    private void requestMineInfo() {
        // Fire-and-forget: nothing is returned here, and the result is delivered only through
        // resultMineInfo.
        NetFMControl.GET_MYCHANNELMAIN();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMineInfo(MyChannelMain.Response result){
        LogUtils.Solterel("返回数据:\n", result);
        // Views are filled only for a zero Code with a non-null Result; any other reply is just
        // logged, leaving the earlier text and image in place.
        if(result.Code == 0 && result.Result != null){
            // String.replace swaps every '%' in the resource text for the count, so a SubCount of
            // 12 turns each '%' into '12'.
            tvCounts.setText(getString(R.string.fm_radio_mine_subscibe_count).replace("%", "" + result.Result.SubCount));
            tvName.setText(result.Result.UserName);
            // about_logo serves as the placeholder while the avatar loads or when IconUrl gives no
            // image.
            GlideUtils.getInstance().loadCircularIcon(getActivity(), result.Result.IconUrl, R.mipmap.about_logo, imgIcon);
        }
    }

    @OnClick(R.id.fragment_fm_radio_mine_counts)
    public void clickSubscibe(View view) {
        //已关注
        StartUtils.Go(getActivity(), 158);
    }

}
