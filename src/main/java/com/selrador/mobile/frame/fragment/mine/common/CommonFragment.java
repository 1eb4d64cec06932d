/*
 * Shows a general settings page with a title and two item rows. One row clears cached user data
 * and stored form design tables, and the other leads to log upload through StartUtils. initUI
 * attaches one shared listener to both rows, which branches on the clicked view id. initTitle sets
 * the title text from the type string passed in.
 */
package com.selrador.mobile.frame.fragment.mine.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * 职责：
 * 通用界面Fragment
 */

public class CommonFragment extends BaseFragment {
    @Bind(R.id.fragment_common_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_common_civ_clear_cache)
    CommonItemView civClearCache;
    @Bind(R.id.fragment_common_civ_upload_log)
    CommonItemView civUploadLog;

    @Bind(R.id.fragment_common_seekBar)
    SeekBar seekBar;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_common;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initView();
    }

    @Override
    protected void initTitle(String type) {
        tvTitle.setTitleStr(type);
    }

    private void initView() {
        setClickListener();
    }

    /**
     * 通用界面点击监听
     */
    CommonItemView.OnItemClickListener civOnItemClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            // ViewId is the id of the clicked row, so one listener serves both rows; any other id
            // is ignored.
            switch (ViewId) {
                case R.id.fragment_common_civ_clear_cache:
                    clearCache();
                    break;
                case R.id.fragment_common_civ_upload_log://上传日志
                    // Hands off to StartUtils with a fixed code and the current activity.
                    StartUtils.Go(getActivity(), 238);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置点击监听
     */
    private void setClickListener() {
        civClearCache.setOnItemClickListener(civOnItemClickListener);
        civUploadLog.setOnItemClickListener(civOnItemClickListener);
    }

    /**
     * 清理设置缓存
     */
    private void clearCache() {

        // getUserPath can return null, so the path cache is cleared only when one exists.
        if (UserConfig.getInstance().getUserPath() != null) {
            UserConfig.getInstance().getUserPath().clearUserPathCache();
        }
        DbUtils.delete_UnitT(0, 0L);

        //清空一些表单缓存
        OADesignSingleBean.setNull();
        // Deletes every row from four design tables, after the in-memory design singleton has been
        // reset above.
        DbHelper.getInstance().getDesignColumnParamsTDao().deleteAll();
        DbHelper.getInstance().getDesignFormatQueryTDao().deleteAll();
        DbHelper.getInstance().getDesignProjectTDao().deleteAll();
        DbHelper.getInstance().getDesignFormTDao().deleteAll();

        // The success toast appears once the steps above have returned.
        ToastUtils.showToast(getActivity(), getString(R.string.common_clear_cache_success));
    }

}
