/*
 * Shows the list of J entries passed in the arguments and lets the user pick one. Tapping a row
 * marks only that entry as selected, posts an ICQueryInquiryContactSelectResultEvent with the
 * event tag, the caller's position and the whole updated list, then finishes the activity. The tag
 * and position are copied unchanged from the arguments into the event. initUI reads the arguments
 * before building the adapter, because the adapter needs contactList.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.ICQueryInquiryContactSelectResultEvent;
import com.selrador.mobile.module.internet.icquery.LookICItemList;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;

public class ICQueryInquiryContactSelectFragment extends BaseFragment {


    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView titleView;

    @Bind(R.id.refresh_listview)
    PullableListView listView;

    /**
     * Copied from the arguments into the result event without change.
     */
    private long eventTag;
    private int mPosition;//点击的item所处在原来的位置
    private ContactAdapter adapter;
    /**
     * The same list object handed to the adapter; selection flags are set on it directly and the
     * list itself is posted.
     */
    private List<LookICItemList.JBean> contactList;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        getBundleData();
        initListView();
    }

    @Override
    protected void reset() {
        super.reset();

    }

    /**
     * Sets a fixed title and ignores the title argument; only the left button acts, finishing the
     * activity.
     */
    @Override
    protected void initTitle(String title) {
        titleView.initView(0);
        titleView.setTitleStr(getString(R.string.please_select) + getString(R.string.ic_query_inquiry_receiver));
        titleView.setTitleListener(titleListener);
    }

    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickRight(boolean isNoDouble) {
        }

        @Override
        public void clickTitle(boolean isNoDouble) {
        }
    };

    /**
     * Expects getArguments() to be non-null; missing keys leave a null list, tag 0 and position 0.
     */
    private void getBundleData() {
        contactList = (List<LookICItemList.JBean>) getArguments().getSerializable("bundle_data_list");
        eventTag = getArguments().getLong("bundle_event_tag");
        mPosition = getArguments().getInt("bundle_list_position");
    }

    /**
     * Both refresh and load-more are turned off, so the pullable list behaves like a plain list
     * without dividers.
     */
    private void initListView() {
        adapter = new ContactAdapter(contactList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so position indexes contactList directly.
                shouldSelectCallBack(position);
            }
        });
    }

    /**
     * 选中后处理逻辑
     */
    private void shouldSelectCallBack(int position) {
        // A null list or an out-of-range position does nothing and leaves the screen open.
        // Example: with three entries and position 1, entry 1 becomes selected and entries 0 and 2
        // are cleared before the event is posted.
        if (contactList != null && contactList.size() > position) {
            for (int i = 0; i < contactList.size(); i++) {
                if (i == position) {
                    contactList.get(i).isSelect = true;
                } else {
                    contactList.get(i).isSelect = false;
                }
            }
            EventBus.getDefault().post(new ICQueryInquiryContactSelectResultEvent(eventTag, mPosition, contactList));
            getActivity().finish();
        }
    }

    /**
     * Binds itemView and styles it once, when the row view is first created; rows reused through
     * convertView keep that styling.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(6);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }

    /**
     * Recycles row views: a new view gets a HolderView stored as its tag, a reused view gets its
     * holder back from the tag, and setView then writes B on the left and C on the right.
     */
    private class ContactAdapter extends CommonBaseAdapter<LookICItemList.JBean> {

        public ContactAdapter(List<LookICItemList.JBean> contactList) {
            super(contactList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {

            HolderView holder;
            if (convertView == null) {

                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position));

            return convertView;
        }

        private void setView(HolderView holder, LookICItemList.JBean item) {
            if (item != null) {
                holder.itemView.setLeftTextString(item.B);
                holder.itemView.setRightTextValueString(item.C);
            }
        }
    }
}
