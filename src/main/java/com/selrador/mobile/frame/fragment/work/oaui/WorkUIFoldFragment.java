/*
 * Shows one folder of work modules: a title bar, a pager with a single picture page, and a grid of
 * the folder's items. The folder comes from a position read from the arguments in onCreate and
 * looked up in the shared WorkOAData list. The grid adapter wraps the same data list, so
 * onEventMainThread refills that list in place when a WorkUIUpdateEvent arrives. A grid click
 * opens the item, or starts an add screen for this folder when the adapter yields a null item. The
 * fragment stays registered on the EventBus from onCreate until onDestroy.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.adatper.WorkHomeAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.WorkUIFactory;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.event.WorkUIUpdateEvent;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkUIFoldFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.frg_work_ui_fold_title)
    CommonTitleView titleView;

    @Bind(R.id.frg_work_ui_fold_viewpager)
    ViewPager viewPager;

    @Bind(R.id.frg_work_ui_fold_listview)
    MeasureGridView gridView;

    private WorkHomeAdapter adapter;

    private List<Fragment> fragments;

    /**
     * This list is shared with the grid adapter and is only cleared and refilled, never replaced,
     * so the adapter sees each update.
     */
    private List<WorkHomeUIBean.WorkModuleBean> data;

    /**
     * Index of the folder in WorkOAData.get().workModuleBean; it stays 0 without arguments and
     * changes with update events.
     */
    private int position;


    @Override
    protected int getLayout() {
        return R.layout.fragment_work_ui_fold;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("key_work_ui_position", 0);
        }
        data = new ArrayList<>();

        // An index past the end leaves the grid empty; for example, position 3 with two modules
        // loads nothing.
        if (position < WorkOAData.get().workModuleBean.size()) {
            WorkHomeUIBean.WorkModuleBean moduleBean = WorkOAData.get().workModuleBean.get(position);
            if (moduleBean != null && moduleBean.FolderItems != null) {
                data.addAll(moduleBean.FolderItems);
            }
        }
    }

    @Override
    protected void initTitle(String title) {
        titleView.setTitleStr(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean b) {

            }

            // Opens screen 504 and passes this folder's position under the same key it was read
            // from.
            @Override
            public void clickRight(boolean b) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_work_manager", 200);
                bundle.putInt("key_work_ui_position", position);
                StartUtils.Go(getActivity(), bundle, 504);
            }
        });
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View root) {
        initViewPage();
        initListView();
    }

    private void initViewPage() {
        fragments = new ArrayList<>();
        WorkFoldPicFragment workFoldPicFragment = new WorkFoldPicFragment();
        Bundle bundle = new Bundle();
        // The picture page receives its image as a drawable resource id through its arguments.
        bundle.putInt(WorkFoldPicFragment.KEY_PIC, R.mipmap.frg_work_ui_fold_pic_default);
        workFoldPicFragment.setArguments(bundle);
        fragments.add(workFoldPicFragment);
        CommViewpagerAdapter commViewpagerAdapter = new CommViewpagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(commViewpagerAdapter);
    }

    private void initListView() {
        adapter = new WorkHomeAdapter(getActivity(), data);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }


    /**
     * Runs on the main thread because it changes the adapter's list and notifies the grid; the
     * adapter built in initListView then shows the new folder's items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkUIUpdateEvent result) {
        if (data.size() > 0) {
            data.clear();
        }
        position = result.position;
        WorkHomeUIBean.WorkModuleBean moduleBean = WorkOAData.get().workModuleBean.get(position);
        if (null != moduleBean && moduleBean.FolderItems != null) {

            data.addAll(moduleBean.FolderItems);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position parameter is the clicked cell and hides the field, so the folder index is
        // read as this.position below.
        WorkHomeUIBean.WorkModuleBean item = (WorkHomeUIBean.WorkModuleBean) parent.getAdapter().getItem(position);
        // A null item is handled as the add cell: it opens screen 505 with operator type 200, the
        // folder position and the add title.
        if (item == null) {
            Bundle bundle = new Bundle();
            int operatorType = 200;
            bundle.putInt("work_ui_add", operatorType);
            bundle.putInt("key_work_ui_position", this.position);
            bundle.putString("title", getString(R.string.oa_work_add_title));
            StartUtils.Go(getActivity(), bundle, 505);
        } else {
            WorkUIFactory.get().startOA(this, item);
        }
    }

    /**
     * The pager's only page, which loads one image with Glide and center-crops it into the bound
     * ImageView.
     */
    public static class WorkFoldPicFragment extends BaseFragment {

        @Bind(R.id.frg_work_fold_pic_img)
        ImageView imageView;

        private static final String KEY_PIC = "key_pic";


        @Override
        protected Fragment getFragment() {
            return this;
        }

        @Override
        protected int getLayout() {
            return R.layout.fragment_work_fold_pic;
        }

        @Override
        protected void initUI(Bundle savedInstanceState, View root) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Nothing loads without arguments; if arguments exist but lack the key, the
                // default fold picture is used.
                int resourceId = arguments.getInt(KEY_PIC, R.mipmap.frg_work_ui_fold_pic_default);
                Glide.with(getActivity())
                        .load(resourceId)
                        .centerCrop().into(imageView);
            }
        }
    }
}
