/*
 * Lists the score categories of a company and returns the one the user picks. initUI reads the
 * currently chosen code and the company id from the bundle and registers on EventBus. loadData
 * requests the list through NetScoreControl, and receiveScoreTypeResult stores it and installs a
 * new TypeAdapter that checks the row whose Code equals the chosen code. Tapping a row records its
 * code, puts that ScoreType.Result into the result intent under "key_choose_score_category_rule"
 * and finishes the host activity with RESULT_OK. reset unregisters from EventBus.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreTypeFragment extends LazyLoadFragment {

    @Bind(R.id.frament_score_type_listview)
    public ListView listView;
    private TypeAdapter typeAdapter;
    /**
     * Shared by the adapter and the click listener; it stays null until a successful response
     * arrives, so the list shows no rows before then.
     */
    private List<ScoreType.Result> typeList;
    /**
     * Taken from the bundle, falling back to the current company's ID; it stays 0 when there is no
     * bundle at all.
     */
    private int companyId;
    /**
     * Code of the category shown as checked; it is 0 when the bundle or its key is absent, and the
     * click listener overwrites it.
     */
    private int code;

    @Override
    protected void loadData() {
        requestScoreType();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_type;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        Bundle bundle = getBundle();
        if (bundle != null) {
            code = bundle.getInt("bundle_score_type_code");
            companyId = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());


        }
        // Registration happens whether or not a bundle was given, and reset undoes it.
        EventBus.getDefault().register(this);
        setClickListener();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void requestScoreType() {
        NetScoreControl.GET_SCORE_TYPE_LIST("api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}", companyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScoreTypeResult(ScoreType.Response response) {
        if (!(response == null || response.Code != 0)) {
            // Each successful reply builds a new adapter over the new list and sets it on the list
            // view, replacing the previous adapter.
            typeList = response.Result; //返回列表
            typeAdapter = new TypeAdapter();
            listView.setAdapter(typeAdapter);
        }
    }

    private void setClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes typeList directly, which matches the adapter because getItem
                // reads the same list.
                ScoreType.Result result = typeList.get(position);
                code = result.Code;
                // Redraws the check marks for the new code before the activity closes.
                typeAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("key_choose_score_category_rule", result);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    //适配器容器
    public class ViewHolder {
        @Bind(R.id.item_score_type_civ)
        public CommonItemView commonItemView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //适配器
    private class TypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return typeList == null ? 0 : typeList.size();
        }

        @Override
        public ScoreType.Result getItem(int position) {
            return typeList != null && !typeList.isEmpty() ? typeList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A recycled row already holds its ViewHolder in the tag, so only new rows are
            // inflated and bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_score_type, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.commonItemView.imgIcon.setVisibility(View.GONE);
            // The check box is made non-clickable so the row receives the tap and the list's item
            // click listener runs.
            viewHolder.commonItemView.checkLeft.setClickable(false);
            ScoreType.Result item = getItem(position);
            // Exactly the rows whose Code equals the chosen code are checked; all others are
            // unchecked explicitly, so recycled rows don't keep an old check.
            if (item.Code == code) {
                viewHolder.commonItemView.setLeftCheckStatus(true);
            } else {
                viewHolder.commonItemView.setLeftCheckStatus(false);
            }
            viewHolder.commonItemView.setLeftTextString(item.Name);
            // One row gets line type 1 on both edges; with more rows, the first gets top 1 and
            // bottom 2 and the last gets top 0 and bottom 1, while middle rows are not assigned
            // line types here.
            if (typeList.size() == 1) {
                viewHolder.commonItemView.setTopLineType(1);
                viewHolder.commonItemView.setBottomLineType(1);
            } else {
                if (position == 0) {
                    viewHolder.commonItemView.setTopLineType(1);
                    viewHolder.commonItemView.setBottomLineType(2);
                }
                if (position == typeList.size() - 1) {
                    viewHolder.commonItemView.setTopLineType(0);
                    viewHolder.commonItemView.setBottomLineType(1);
                }
            }
            return convertView;
        }
    }
}
