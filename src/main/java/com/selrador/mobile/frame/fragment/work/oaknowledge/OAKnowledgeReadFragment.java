/*
 * Shows the reading and downloading records of one knowledge-base file as two swipeable tabs.
 * onCreate reads the file id from the arguments. initUI then builds one child fragment per tab
 * from the same FragmentUtil entry, giving each a bundle with the tab's mode and that id. It hands
 * the pages to a pager, and the tab strip follows that pager.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库的阅读和下载 详情
 */

public class OAKnowledgeReadFragment extends BaseFragment {
    @Bind(R.id.frg_oa_knowledge_read_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_oa_knowledge_read_tab)
    TabBandViewPagerScrollView scrollTab;
    @Bind(R.id.frg_oa_knowledge_read_viewpager)
    NotMoveViewPager viewPager;
    private String[] tabTexts = {"阅读人员","下载人员"};
    private int file_id;
    public static final String KEY_FILE_ID = "key_file_id";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Without arguments file_id stays 0, and that 0 is passed on to both child pages.
            file_id = bundle.getInt(KEY_FILE_ID);
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_knowledge_read;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        List<Fragment> list = new ArrayList<>();
        // Index 0 is the readers page and index 1 the downloaders page, in the same order as
        // tabTexts, so the list order decides which title each page gets.
        list.add(FragmentUtil.FRG_WORK_OA_KNOWLEDGE_DOWNREADINFO.getFragment(getBD(0)));
        list.add(FragmentUtil.FRG_WORK_OA_KNOWLEDGE_DOWNREADINFO.getFragment(getBD(1)));
        // The child fragment manager is used so the pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(),list));
        scrollTab.setViewPager(viewPager);
    }

    private Bundle getBD(int styleRead){
        Bundle bundle = new Bundle();
        bundle.putInt("key_downread",styleRead);
        bundle.putInt(KEY_FILE_ID,file_id);
        return bundle;
    }

    class PagerAdapter extends CommViewpagerAdapter {

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the two titles; for example, position 3 gives
            // index 1.
            return tabTexts[position % tabTexts.length];
        }
    }
}
