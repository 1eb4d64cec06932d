/*
 * Lists the users who read or downloaded one file, showing each one's avatar, name and time since
 * the logged action. onCreate reads the style and file id from the arguments. initUI builds an
 * empty list behind KnowledgeReadAdapter, shows the empty view and sends one request; a
 * successful, non-empty response is appended to that shared list and swaps the empty view for the
 * list. A failed request or an empty result leaves the empty view shown.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAKnowledgeControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.knowledge.OALogUsers;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载量，阅读量详情
 */
public class OAFileDownReadInfoFragment extends BaseFragment{

    /**
     * Sent as the style argument of the request, chosen by the value stored under KEY_DOWNREAD.
     */
    public static final int STYLE_READ=0;
    public static final int STYLE_DOWN=1;
    public  static  final  String  KEY_DOWNREAD="key_downread";
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;// 刷新
    @Bind(R.id.refresh_listview)
    PullableListView listview;
    @Bind(R.id.frg_know_oa_file_down_read_empty_view)
    LinearLayout  emptyView;

    private KnowledgeReadAdapter adapter;
    private List<OALogUsers.Response.FileUserBean> files;
    private   int  mStyle;
    private  int  file_id;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data=getArguments();
        if(data!=null){
            // Bundle.getInt returns 0 for a missing key, so the defaults are STYLE_READ and file
            // id 0.
            mStyle=data.getInt(KEY_DOWNREAD);
            file_id=data.getInt("key_file_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_file_down_read_info;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View layout) {
        // The adapter wraps this same list, so later additions only need notifyDataSetChanged.
        files=new ArrayList<>();
        adapter =new KnowledgeReadAdapter(getActivity(),files);
        listview.setAdapter(adapter);
        // The count is always 0 here, so the empty view starts visible.
        emptyView.setVisibility(adapter.getCount()>0?View.GONE:View.VISIBLE);
        // One request per initUI; no refresh listener is set, so the list is not reloaded by
        // pulling.
        NetOAKnowledgeControl.GET_LogUsers(UserConfig.getInstance().getCompanyConfig().CompanyID
                ,file_id,mStyle, new Callback<OALogUsers.Response>(){
                    @Override
                    public void onResponse(Call<OALogUsers.Response> call, Response<OALogUsers.Response> response) {
                        if(response.isSuccess()){
                            handlerResult(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<OALogUsers.Response> call, Throwable t) {
                    }
                });
    }

    private void handlerResult(OALogUsers.Response result){
        // The response can arrive after the fragment is destroyed, when its views must not be
        // touched.
        if(isDestroy)
            return;
        // A null or empty Result returns without changing visibility, so the empty view stays.
        if(result.Result!=null&&result.Result.size()>0){
            files.addAll(result.Result);
            adapter.notifyDataSetChanged();
            if(files.size()>0){
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Passes 0 as the layout resource because getView inflates its own row layout.
     */
    class KnowledgeReadAdapter extends ArrayAdapter<OALogUsers.Response.FileUserBean> {

        private Context context;
        public KnowledgeReadAdapter(Context context, List<OALogUsers.Response.FileUserBean> datas) {
            super(context, 0, datas);
            this.context=context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KnowledgeReadAdapter.ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in the tag, set when it was first
            // inflated.
            if (convertView != null) {
                holder = (KnowledgeReadAdapter.ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(com.selrador.mobile.R.layout.item_oa_knowledge_read, parent, false);
                holder = new KnowledgeReadAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            }
            OALogUsers.Response.FileUserBean bean= getItem(position);
            if(bean!=null){
                WorkOAAvatarHelp.getHelp().showAvatar(context,holder.imgHead,bean.UserSign);
                holder.txtName.setText(bean.UserName);
                // LogDate is shown relative to now rather than as a full date.
                holder.txtTime.setText(DateFormatUtils.getTimeSinceNow(bean.LogDate));
            }
            return convertView;
        }
        /**
         * Fields are filled in the constructor by ButterKnife through the generated row binder.
         */
        class ViewHolder {
            @Bind(R.id.item_knowledge_read_head)
            ImageView imgHead;
            @Bind(R.id.item_knowledge_read_name)
            TextView txtName;
            @Bind(R.id.item_knowledge_read_time)
            TextView txtTime;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }


}
