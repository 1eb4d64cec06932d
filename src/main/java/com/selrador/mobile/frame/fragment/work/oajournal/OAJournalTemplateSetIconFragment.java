/*
 * Lets the user pick one company icon of type 2 from the local database and returns it to the
 * calling activity. initUI reads the preselected IconID from the arguments, sets up the title
 * buttons and a horizontal grid, and then calls loadData. loadData queries the icons, preselects
 * the first one, builds the adapter, and calls processPrivious, which overrides that choice with
 * the passed IconID. The field icon holds the current choice: the first icon, the passed one, or
 * the last tapped item. The right title button sends it back with RESULT_OK under KEY_ICON.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.WorkOASetIconAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

/**
 *  选择图标 -- 工作圈模板
 * */
public class OAJournalTemplateSetIconFragment extends BaseFragment {

    // 外界传过来图标的ID
    public final static String KEY_ICON_ID = "key_icon_id";

    // 当前图标的回传
    public final static String KEY_ICON = "key_icon";

    @Bind(R.id.frg_work_oa_journal_temp_set_icon_title)
    CommonTitleView titleView;

    @Bind(R.id.frg_work_oa_journal_temp_set_icon_list)
    RecyclerView listview;

    @Bind(R.id.frg_work_oa_journal_temp_set_icon_icon)
    ImageView iconView;

    private WorkOASetIconAdapter adapter;
    private List<IconT> iconTs;

    //外界传入的初始图标ID
    private int IconID;

    //当前被选中的图标
    private IconT icon;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_journal_temp_set_icon;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Read before loadData runs, since processPrivious depends on it; 0 means no
            // preselection.
            IconID = bundle.getInt(KEY_ICON_ID);
        }

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {

                Intent intent = new Intent();
                // icon may be null when nothing was found; putExtra accepts IconT only because it
                // is Serializable or Parcelable.
                intent.putExtra(KEY_ICON, icon);

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {}
        });


        //图标列表
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        //水平滑动
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        listview.setLayoutManager(layoutManager);

        loadData();
    }

    /** 加载数据 */
    private void loadData(){
        iconTs = DbUtils.query_Company_Icon_By_CompanyID_Type(UserConfig.getInstance().getCompanyConfig().CompanyID, 2);

        //默认选中第一个
        if(iconTs != null && iconTs.size() > 0){
            icon = iconTs.get(0);
            loadIconImag(icon);
        }

        adapter = new WorkOASetIconAdapter(getActivity(), iconTs);
        listview.setAdapter(adapter);

        //选中目标图标
        adapter.setListener(new WorkOASetIconAdapter.OnClickListener() {
            @Override
            public void clickItem(final int position) {

                icon = iconTs.get(position);

                //顶部UI显示
                loadIconImag(iconTs.get(position));
            }
        });

        //回显
        processPrivious();
    }

    /** 把外界的IconID 放入本地的IconID进行处理 */
    private void processPrivious(){
        // A nonzero IconID replaces the default first-icon choice. If the lookup finds nothing,
        // icon becomes null, the top image keeps showing the first icon, and no entry is marked
        // checked.
        if(IconID != 0){
            //赋值
            icon = DbUtils.query_Company_Icon_By_CompanyID_IconID_IconType(UserConfig.getInstance().getCompanyConfig().CompanyID, IconID, 2);
            //顶部UI显示
            loadIconImag(icon);
        }

        if(iconTs == null || icon == null) return;
        //标记列表中对应的图标为选中
        for(int i = 0; i < iconTs.size(); i++){
            // Matched by IconID, since icon may come from a separate query rather than from this
            // list.
            if(icon.IconID == iconTs.get(i).IconID){
                iconTs.get(i).Checked = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    //加载图标
    private void loadIconImag(IconT icon){
        if(icon != null) {
            // The image path is the download server followed by a slash and the icon's relative
            // ImageUrl; a failed load shows the fallback mipmap, and the image is center-cropped.
            String path = UserConfig.getInstance().getDownLoadServer() + "/" + icon.ImageUrl;

            Glide.with(getActivity())
                .load(path)
                .error(R.mipmap.frg_work_home_icon_failed)
                .centerCrop()
                .into(iconView);
        }
    }
}
