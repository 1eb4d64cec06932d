/*
 * Collects appeal text and hands it back to the calling activity as a result. In initUI, a text
 * watcher keeps content in step with the trimmed input, and the title bar's right button reads
 * content. Submission therefore sees only what the watcher last stored. Empty or whitespace-only
 * input leaves content null and shows a toast instead of returning a result. The left button
 * closes the screen without setting any result.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * 申诉
 *
 */
public class WorkOAOutSignAppealFragment extends BaseFragment {

    @Bind(R.id.fra_work_oa_outsign_appeal_title)
    CommonTitleView titleView;

    @Bind(R.id.frag_work_oa_outsign_appeal_edit)
    EditText editText;

    /**
     * Holds the trimmed current input, or null when the box is empty or holds only whitespace;
     * only the watcher below writes it.
     */
    String content;

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_outsigna_appeal;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View root) {

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDouble) {
                getActivity().finish();
            }
            @Override
            public void clickTitle(boolean isDouble) {

            }
            @Override
            public void clickRight(boolean isDouble) {
                // isEmpty is true for both null and "", so an untouched box and a cleared one both
                // land here.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getActivity(),"请申诉输入内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("bundle_content", content);
                    // The result is set before finish so the caller receives RESULT_OK with the
                    // text under the bundle_content key.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check, so input of only spaces counts as empty;
                // for example, "  late  " is stored as "late".
                if(!TextUtils.isEmpty(s.toString().trim())){
                    content = s.toString().trim();
                } else {
                    content = null;
                }
            }
        });

    }


}
