/*
 * Lists the user's FM channels page by page with pull-to-refresh, shows how many are loaded, and
 * offers create, edit and delete actions. Each list request sends resultBean.CurrentPage through
 * NetFMControl, and the reply returns on the main thread as a MyChannelList.Response event.
 * refreshEnum decides whether that reply replaces or extends myChannelList, which the adapter
 * shares. A successful reply replaces resultBean, so paging state comes from the server.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.fm.DeleteChannel;
import com.selrador.mobile.module.internet.fm.MyChannelList;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ Describe 我的频道界面Fragment
 */
public class FMRadioMyChannelFragment extends BaseFragment {

    @Bind(R.id.fragment_fm_radio_my_channel_titleview)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    @Bind(R.id.fragment_fm_radio_my_channel_tv_counts)
    TextView tvChannelCount;

    private ChannelAdapter adapter;
    /**
     * REFRESH makes the next successful non-empty reply replace the list; LOADMORE makes it
     * append.
     */
    private RefreshEnum refreshEnum;
    /**
     * This is the same list object the adapter was built with; it is cleared and refilled in place
     * and never reassigned.
     */
    private List<MyChannelList.MyChannelInfo> myChannelList;
    /**
     * Holds CurrentPage for the next request and TotalPage from the last successful reply; it
     * starts as a local placeholder set to page 1.
     */
    private MyChannelList.Response resultBean;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_my_channel;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registers before any request is sent, so replies reach resultMyChannelList and
        // resultDeleteChannel.
        EventBus.getDefault().register(this);
        initParams();
        initListView();
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, reusing the current page and refreshEnum.
        requestMyChannelList();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initParams() {
        refreshEnum = RefreshEnum.REFRESH;
        resultBean = new MyChannelList.Response();
        resultBean.CurrentPage = 1;
        myChannelList = new ArrayList<>();
    }

    private void initListView() {
        adapter = new ChannelAdapter(myChannelList);
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);
        listView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling down always restarts at page 1 in replace mode.
                refreshEnum = RefreshEnum.REFRESH;
                resultBean.CurrentPage = 1;
                requestMyChannelList();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshEnum = RefreshEnum.LOADMORE;
                // Worked case: on page 2 of 3, 3 <= 3, so page 3 is requested; on page 3, 4 > 3,
                // so no request is sent.
                if ((resultBean.CurrentPage + 1) <= resultBean.TotalPage) {
                    resultBean.CurrentPage++;
                    requestMyChannelList();
                } else {
                    // With no further page, the layout is released here directly, passing 0, the
                    // value a successful reply's Code carries into the same call.
                    RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
                }
            }
        });
    }

    private void requestMyChannelList(){
        // The wait dialog is closed only in resultMyChannelList, so it stays up until a list reply
        // event arrives.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetFMControl.POST_MYCHANNELLIST(new MyChannelList.Request(resultBean.CurrentPage));
    }

    @OnClick(R.id.fragment_fm_radio_my_channel_tv_create_channel)
    public void clickCrateChannel(){
        // Uses the same StartUtils code as the edit menu entry, but without a bundle.
        StartUtils.Go(getActivity(), 157);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMyChannelList(MyChannelList.Response result){
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // The layout gets the reply code on every reply, whether it succeeded or failed.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        if(result.Code == 0) {
            // Adopting the reply brings in the server's CurrentPage and TotalPage for the next
            // onLoadMore check.
            resultBean = result;
            if (result.Result != null && result.Result.size() > 0) {
                if (refreshEnum == RefreshEnum.REFRESH) {
                    // Only a refresh clears first; in load-more mode the page is added after the
                    // rows already shown.
                    myChannelList.clear();
                }
                myChannelList.addAll(result.Result);
                adapter.update(myChannelList);
                // The count is the size of the loaded list, so with 25 channels loaded each '%'
                // becomes '25'.
                tvChannelCount.setText(getString(R.string.fm_radio_mine_channel_all_counts).replace("%", "" + myChannelList.size()));
            } else {
                // A null or empty page clears the list and shows 0, whichever mode is active.
                myChannelList.clear();
                adapter.update(myChannelList);
                tvChannelCount.setText(getString(R.string.fm_radio_mine_channel_all_counts).replace("%", "" + 0));
            }
        }
    }

    /**
     * code is the channel's Code field, passed from the delete confirmation in ChannelAdapter.
     */
    private void requestDeleteChannel(long code) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetFMControl.DELETE_CHANNEL(code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteChannel(DeleteChannel.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if(result.Code == 0) {
            //延迟更新列表数据
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            // The event arrives on the main thread, so this Handler is bound to it and the reload
            // runs there 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestMyChannelList();
                }
            }, 500);
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_error));
        }
    }

    /**
     * Adapter over the fragment's shared myChannelList; each row shows the name, episode count and
     * image, and its more button opens an edit/delete menu.
     */
    class ChannelAdapter extends CommonBaseAdapter<MyChannelList.MyChannelInfo>{

        public ChannelAdapter(List<MyChannelList.MyChannelInfo> dataList) {
            super(dataList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // Rows are recycled: a fresh row is inflated and tagged with a HolderView once, and
            // later reuses read the holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_fm_radio_my_channel_list, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            MyChannelList.MyChannelInfo bean = getItem(position);

            holder.tvName.setText(bean.ChannelName);
            holder.tvDescribe.setText(getString(R.string.fm_radio_mine_channel_item_voice_counts).replace("%", "" + bean.EpisodeCount));
            // The position is stored on the button because one moreClick listener serves every row
            // and needs to know which item was tapped.
            holder.llMore.setTag(position);
            holder.llMore.setOnClickListener(moreClick);
            GlideUtils.getInstance().loadIcon(getActivity(), bean.ImageUrl, R.mipmap.about_logo, holder.imgIcon);
            return convertView;
        }

        View.OnClickListener moreClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the boxed Integer set in setItemView; the cast unboxes it.
                int position = (int) view.getTag();
                MyChannelList.MyChannelInfo bean = getItem(position);
                DialogUtils.get().showListMenuDialog(getActivity(), true,
                        getString(R.string.please_select), getResources().getStringArray(R.array.fm_radio_my_channel_list_array),
                        new DialogUtils.DialogItemBack() {
                            @Override
                            public void clickItem(int index, String itemStr) {
                                // The index is the position in fm_radio_my_channel_list_array;
                                // indexes other than 0 and 1 do nothing.
                                if(index == 0){
                                    //编辑
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bundle_content", bean);
                                    // The channel travels under the key bundle_content to the same
                                    // destination code that clickCrateChannel opens without data.
                                    StartUtils.Go(getActivity(), bundle, 157);
                                } else if(index == 1){
                                    //确认后删除频道
                                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                                        @Override
                                        public void positiveClick() {
                                            // The delete request is sent only from the positive
                                            // button of the tips dialog.
                                            requestDeleteChannel(bean.Code);
                                        }
                                    });
                                }
                            }
                        });
            }
        };
    }

    /**
     * Holds one row's views and is stored as the row's tag, so a recycled row skips the id
     * lookups.
     */
    class HolderView {

        @Bind(R.id.item_fm_radio_my_channel_list_img_icon)
        ImageView imgIcon;
        @Bind(R.id.item_fm_radio_my_channel_list_tv_name)
        TextView tvName;
        @Bind(R.id.item_fm_radio_my_channel_list_tv_describe)
        TextView tvDescribe;
        @Bind(R.id.item_fm_radio_my_channel_list_ll_more)
        LinearLayout llMore;

        HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
