/*
 * Shows a titled list of OAPraiseBean entries passed in through the fragment arguments. onCreate
 * reads the list from the arguments bundle, falling back to an empty list. initUI then hands it to
 * a PraiseAdapter on the bound ListView.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.PraiseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.OAPraiseBean;

import java.util.ArrayList;
import java.util.List;

public class OABasePraiseFragment extends BaseFragment {
    /**
     * Argument key under which callers store the praise list as a Serializable value.
     */
    public static final String KEY_PRAISE = "PRAISE";
    private List<OAPraiseBean> datas;
    private PraiseAdapter adapter;
    @Bind(R.id.frg_work_oa_praise_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_work_oa_praise_listview)
    ListView praiseList;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_praise;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments and a missing key both leave datas null. The next check replaces null
        // with an empty list, so the adapter never receives null.
        if (bundle!=null){
            datas = (List<OAPraiseBean>) bundle.getSerializable(KEY_PRAISE);
        }
        if (datas==null){
            datas = new ArrayList<OAPraiseBean>();
        }
    }

    @Override
    protected void initTitle(String title) {
        // titleView must already be bound when this runs, since it is dereferenced directly.
        titleView.setTitleStr(title);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        adapter = new PraiseAdapter(getActivity(),datas);
        praiseList.setAdapter(adapter);
    }
}
