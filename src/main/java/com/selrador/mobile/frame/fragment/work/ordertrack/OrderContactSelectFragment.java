/*
 * Shows a list of document contacts passed in through the fragment arguments and, when one is
 * tapped, posts it on the default EventBus together with the tag it was given, then closes the
 * host activity. initUI reads the arguments first and only then builds the adapter, because the
 * adapter is created from the list read there. Rows are built by an inner adapter that recycles
 * views through a HolderView kept in each row's tag. Pull-to-refresh and load-more are both
 * switched off, so the list only shows what was passed in.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.OrderTrackContactSelectResultEvent;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean.Cntcts;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择单据联系人，结果通过 EventBus 回传
 */
public class OrderContactSelectFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;

    @Bind(R.id.refresh_listview)
    PullableListView mListView;

    @Bind(R.id.fragment_contact_principal_sidebar)
    SideBar mSideBar;

    @Bind(R.id.fragment_contact_principal_tv_letter)
    TextView tvLetter;


    private ContactAdapter adapter;
    private List<Cntcts> contactList;
    private long eventTag;

    /**
     * The left title button closes the host activity without posting any event; the right button
     * and the title itself do nothing.
     */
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

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {

        getBundleData();

        initListView();

    }

    @Override
    protected void reset() {
        super.reset();
    }

    @Override
    protected void initTitle(String title) {
        mTitleView.initView(0);
        mTitleView.setTitleStr(title);
        mTitleView.setTitleStr(getString(R.string.please_select) + getString(R.string.principal));
        mTitleView.setTitleListener(titleListener);
    }


    /**
     * Arguments must be set, otherwise getArguments() returns null and this throws; a missing tag
     * key reads as 0, and the list is cast unchecked, so the caller must put a serializable List
     * of Cntcts under the list key.
     */
    private void getBundleData() {
        contactList = (List<Cntcts>) getArguments().getSerializable("bundle_data_list");
        eventTag = getArguments().getLong("bundle_event_tag");
    }


    private void initListView() {

        adapter = new ContactAdapter(contactList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(false);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shouldSelectCallBack(position);
            }
        });
    }

    /**
     * The size check skips positions past the end and a null list; the tag is sent back unchanged
     * so the screen that opened this one can tell its own result from others on the bus.
     */
    private void shouldSelectCallBack(int position) {
        if (contactList != null && contactList.size() > position) {
            EventBus.getDefault().post(new OrderTrackContactSelectResultEvent(eventTag, contactList.get(position)));
            getActivity().finish();
        }
    }

    private class ContactAdapter extends CommonBaseAdapter<Cntcts> {

        public ContactAdapter(List<Cntcts> list) {
            super(list);
        }

        /**
         * The first use of a row inflates the layout and stores a new HolderView in its tag; later
         * calls reuse that holder, so only the texts are set per position.
         */
        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder = null;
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

        /**
         * The contact name goes on the left and the mobile number on the right.
         */
        private void setView(HolderView holder, Cntcts obj) {
            if (obj != null) {
                holder.itemView.setLeftTextString(obj.CntctName);
                holder.itemView.setRightTextValueString(obj.MobilePhone);
            }
        }
    }

    class HolderView {

        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        /**
         * ButterKnife.bind has to come first, as itemView is null until it fills it.
         */
        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(6);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }

}
