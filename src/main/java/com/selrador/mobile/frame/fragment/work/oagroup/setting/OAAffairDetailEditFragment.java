/*
 * Lets the user rename a work group. The current name, company id and document entry arrive in the
 * fragment bundle. The title bar's right action sends the edited name to the server, and the
 * response event closes the activity with the new name as its result. The fragment registers on
 * the EventBus in onCreate and unregisters in reset, so resultLoad receives rename responses only
 * while registered. After each edit, the delete icon is shown only while the field has text, and
 * tapping it clears the field.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.oa.WorkGrpRename;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAAffairDetailEditFragment extends BaseFragment {

    @Bind(R.id.affair_edt_name_title)
    CommonTitleView titleView;
    @Bind(R.id.affair_edt_name_txt)
    EditText edtName;
    @Bind(R.id.affair_edt_name_del)
    ImageView imgDel;

    /**
     * All three are filled from the bundle under the keys bundle_name, bundle_company_id and
     * key_docentry.
     */
    private String name;
    private int companyID;
    private long docEntry;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_affair_edit_name;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        // Without a bundle, name stays null and companyID and docEntry stay 0, and those zeros are
        // still sent in the rename request.
        if (bundle != null) {
            name = bundle.getString("bundle_name");
            companyID = bundle.getInt("bundle_company_id");
            docEntry = bundle.getLong("key_docentry");
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        if (!TextUtils.isEmpty(name)) {
            edtName.setText(name);
            // Puts the cursor after the existing name, so typing appends to it.
            edtName.setSelection(name.length());
        }

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                imgDel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDouble) {
                // Back closes the screen without calling setResult, so the caller gets the default
                // cancelled result.
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isDouble) {
                // Only an empty field is rejected; a name made only of spaces passes this check
                // and is sent.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtils.showToast(getActivity(), "名称不能为空");
                } else {
                    requestChangeName();
                }
            }

            @Override
            public void clickTitle(boolean isDouble) {

            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in onCreate, so no response reaches the fragment after
        // reset.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.affair_edt_name_del)
    public void delete() {
        edtName.setText("");
    }

    private void requestChangeName() {
        // The loading dialog stays open until resultLoad closes it.
        DialogUtils.get().showLoadDialog(getActivity(), "正在修改");
        WorkGrpRename.Request requestBean = new WorkGrpRename.Request();
        requestBean.Subject = edtName.getText().toString();
        // The result is not returned here; it is handled in resultLoad when a
        // WorkGrpRename.Response event is posted.
        NetOAControl.POST_GRP_RENAME(companyID, docEntry, requestBean);
    }

    /**
     * Runs on the main thread, so it can close the dialog and finish the activity directly. Any
     * posted response is treated as success. The name returned under bundle_name with RESULT_OK is
     * read from the field at that moment, not taken from the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoad(WorkGrpRename.Response result) {
        DialogUtils.get().closeLoadDialog();
        Intent intent = new Intent();
        intent.putExtra("bundle_name", edtName.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
