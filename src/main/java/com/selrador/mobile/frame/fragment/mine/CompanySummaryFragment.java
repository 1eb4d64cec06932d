/*
 * Shows the company introduction as HTML read from a text file in assets. It chooses between two
 * protocol files by whether ApplicationUtils reports the IC app.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;

public class CompanySummaryFragment extends BaseFragment {
    @Bind(R.id.fragment_company_summary_tv_content)
    TextView tvAbout;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_company_summary;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        String content;
        if (ApplicationUtils.isICApp(getActivity())) {
            content = FileUtils.getFromAssetsTextFile("protocol/icfriend_about.txt");
        } else {
            content = FileUtils.getFromAssetsTextFile("protocol/100mubiao_about.txt");
        }
        // Html.fromHtml turns the file's tags into styled text. The content is read and rendered
        // once per initUI call.
        tvAbout.setText(Html.fromHtml(content));
    }
}
