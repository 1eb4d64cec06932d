/*
 * Shows a read-only list of copy-to users. onCreate reads the list from the arguments under
 * KEY_CCUSER, and initUI hands it to a CCUserAdapter on the bound ListView. When no title is
 * given, a fixed default title is shown.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CCUserAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.OASendUserBean;

import java.util.ArrayList;
import java.util.List;

public class OABaseCCUSerFragment extends BaseFragment{
    public static final String KEY_CCUSER = "CCUSER";
    private CCUserAdapter adapter;
    private List<OASendUserBean> datas;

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
        Bundle bundle=getArguments();
        if(bundle!=null){
            // Unchecked cast: the value must be a List of OASendUserBean, or a ClassCastException
            // is thrown.
            datas=(List<OASendUserBean>)bundle.getSerializable(KEY_CCUSER);
        }
        // Falls back to an empty list when there are no arguments or the key is absent, so the
        // adapter never receives null.
        if(datas==null){
            datas=new ArrayList<>();
        }
    }

    @Override
    protected void initTitle(String title) {
        // A null or empty title is replaced by the fixed label for the copy-to scope.
        if(TextUtils.isEmpty(title)){
            titleView.setTitleStr("抄送范围");
        }else{
            titleView.setTitleStr(title);
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        adapter=new CCUserAdapter(getActivity(),datas);
        praiseList.setAdapter(adapter);
    }
}
