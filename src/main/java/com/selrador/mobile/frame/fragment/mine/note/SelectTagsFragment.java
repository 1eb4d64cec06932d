/*
 * Shows the user's own tags as a wrapping set of tappable labels and returns the tapped tag's name
 * to the calling activity. initUI registers the fragment on the default EventBus, then sends the
 * tag-list request. The reply arrives as a TagList.Response event on the main thread; its tags are
 * appended to markList, and loadMarkViews rebuilds the container from that list. A tap reads the
 * list index stored on the label, puts that entry's name into the result intent and finishes the
 * activity. reset unregisters from the bus, pairing with the registration in initUI.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quadatra.widget.layoutview.FlowLayout;
import com.quadatra.widget.textview.MarkTextView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFagControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTagsFragment extends BaseFragment {

    @Bind(R.id.fragment_select_tag_title)
    CommonTitleView titleView;
    @Bind(R.id.fragment_select_tag_container)
    LinearLayout containerLayout;

    List<CompanyFlag.MarkItem> markList;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_tag;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        // Registered before the request is sent, so the reply event has a subscriber to reach.
        EventBus.getDefault().register(this);

        markList = new ArrayList<>();

        requestTagList();
    }

    private void requestTagList() {
        // The reply comes back as an EventBus event handled by handleTaglist, not as a return
        // value.
        NetFagControl.GET_MY_FAG_LIST("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}");
    }

    /**
     * MAIN delivery runs this on the UI thread, so views can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaglist(TagList.Response response) {
        // A non-zero Code or an already destroyed fragment ends handling, leaving both the list
        // and the views unchanged.
        if (response.Code != 0 || isDestroy) {
            return;
        }

        for(int i = 0; i <response.Result.MyTags.size(); i++) {
            int tempt = response.Result.MyTags.get(i).TagID;
            String temptStr = response.Result.MyTags.get(i).TagName;
            // Each tag becomes a MarkItem with its ID and name, and a fixed third argument of 1.
            markList.add(new CompanyFlag.MarkItem(tempt, temptStr,1));
        }
        loadMarkViews();
    }

    private void loadMarkViews() {

        FlowLayout flowLayout = new FlowLayout(getActivity());
        flowLayout.setSpace(ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17));
        flowLayout.setPadding(ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17));
        flowLayout.setBackgroundResource(R.color.common_style_white);

        // The loop index becomes each label's view tag, which the click listener uses to look up
        // the name in markList. List order and child order therefore have to match.
        for (int i = 0; i < markList.size(); i++) {
            flowLayout.addView(createMarkView(markList.get(i).TagName, i));
        }

        // Clearing first leaves only the newly built FlowLayout inside the container.
        containerLayout.removeAllViews();
        containerLayout.addView(flowLayout);
    }

    private MarkTextView createMarkView(String str, int position) {
        MarkTextView markTextView = new MarkTextView(getActivity(), str, false);
        markTextView.setTag(position);
        markTextView.setMarkClickListener(markClickListener);
        markTextView.setMarkVisible(View.GONE);

        return markTextView;
    }

    /**
     * 公司标签被点击的监听
     */
    MarkTextView.OnMarkClickListener markClickListener = new MarkTextView.OnMarkClickListener() {
        @Override
        public void clickItem(View v) {
            // The tag set in createMarkView is the index into markList. For example, tapping the
            // third label gives 2.
            int position = (int) v.getTag();
            Intent intent = new Intent();
            intent.putExtra("bundle_result_data", markList.get(position).TagName);
            // RESULT_OK with the extra bundle_result_data carries the tag name back. finish then
            // closes the whole host activity, not just this fragment.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @Override
        public void clickDelete(View v) {

        }
    };

    @Override
    protected void reset() {
        super.reset();

        // Undoes the registration made in initUI.
        EventBus.getDefault().unregister(this);
    }
}
