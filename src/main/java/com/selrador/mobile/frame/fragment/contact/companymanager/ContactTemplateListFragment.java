/*
 * Shows and edits the field list of one company contact table, then saves it. initUI registers
 * with EventBus, reads the company id and table name from the arguments, and requests the fields;
 * the reply arrives on the main thread in the matching handleResult overload and refills datas.
 * Rows are deleted or appended in place, and tapping a row opens an editor for result, whose
 * returned field replaces the row at the remembered position. The title bar's right button
 * validates captions, shows a blocking dialog and posts the list; the save reply either closes the
 * activity with RESULT_OK or shows the error code.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.WorkOATemplateFieldAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CustomFieldBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.company.CusomFieldSaveField;
import com.selrador.mobile.module.internet.company.CustomFieldTableList;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactTemplateListFragment extends BaseFragment implements View.OnClickListener, WorkOATemplateFieldAdapter.OnFieldClick  {


    @Bind(R.id.frg_contact_template_list_title)
    CommonTitleView titleView;

    @Bind(R.id.frg_contact_template_list_lv)
    MeasureListView listView;

    private int companyID;
    private String tableName;
    private String titleStr;
    /**
     * Working copy of the table's fields. The fetch reply clears and refills it; delete, add and
     * editor results change it in place; it is what gets validated and saved.
     */
    private List<WorkHomeUIBean.CustmoFieldsBean> datas = new ArrayList<>();
    private WorkOATemplateFieldAdapter adapter;
    public static final String KEY_FIELD = "key_field";
    /**
     * Request code for the field editor; onActivityResult applies a returned field only when this
     * code comes back.
     */
    private static final int KEY_FIELD_ADD = 500;
    private MaterialDialog dialog;
    /**
     * 选中条目
     */
    private int position;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_template_list;
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);

        titleStr = title;
        titleView.setTitleStr(title);

        // The left button closes the host activity without saving; the right button runs
        // validation and then the save request.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                requestSave();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Paired with unregister in reset; without this registration neither handleResult overload
        // is delivered.
        EventBus.getDefault().register(this);

        // With no arguments, companyID stays 0 and tableName stays null, and the field request is
        // still sent with those values.
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.companyID = bundle.getInt("bundle_company_id");
            this.tableName = bundle.getString("bundle_table_name");
        }

        loadData();
    }

    private void loadData() {
        adapter = new WorkOATemplateFieldAdapter(getActivity(), datas);
        listView.setAdapter(adapter);

        this.adapter.setClickListener(this);
        adapter.setFieldClickListener(this);

        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_work_oa_temp_field_del:
                // The tag holds the row index. Casting it to primitive int selects
                // List.remove(int), which removes by position rather than by object.
                int position = (int) v.getTag(R.id.position);
                datas.remove(position);

                adapter.notifyDataSetChanged();
                break;
            case R.id.item_work_oa_temp_field_create_layout:
                // Appends a new field row at the end; like deletion, this changes only the local
                // list until save posts it.
                datas.add(new WorkHomeUIBean.CustmoFieldsBean(8));
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void fieldClick(View view) {
        // Remembers the tapped index so onActivityResult can put the edited field back in the same
        // slot.
        position = (int) view.getTag(R.id.position);
        WorkHomeUIBean.CustmoFieldsBean custmoFieldsBean = datas.get(position);

        Bundle bundle = new Bundle();
        // The field is passed whole as Serializable; onActivityResult expects the edited field
        // back under key_result_field.
        bundle.putSerializable(KEY_FIELD, custmoFieldsBean);
        bundle.putInt("key_type", 10011);
        bundle.putInt("ID", 510);
        StartUtils.GoForResult(this, CommonActivity.class, bundle, KEY_FIELD_ADD);
    }

    /**
     * 获取表字段列表
     */
    private void requestData() {
        NetCompanyControl.GET_CONTACT_TABLE_FIELD_LIST(companyID, tableName);
    }

    /**
     * 保存
     */
    private void requestSave() {
        // If any caption is blank, nothing is sent and no dialog is shown; checkAllInput shows the
        // warning itself.
        if (checkAllInput()) {

            showDialog();
            // The progress dialog stays up until the save reply reaches
            // handleResult(CusomFieldSaveField.Response), which dismisses it.
            NetCompanyControl.POST_CONTACT_SAVE_TABLE_FIELD(companyID, tableName, CustomFieldBean.transform2(datas));
        }
    }

    /**
     * 获取表字段列表返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(CustomFieldTableList.Response response) {

        // The list is cleared before the code is checked, so a failed reply or a null Result
        // leaves the screen with no rows.
        datas.clear();
        if (response.Code == 0 && null != response.Result) {
            datas.addAll(CustomFieldBean.transform(response.Result));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(CusomFieldSaveField.Response response) {

        // On success, the activity reports RESULT_OK to its caller and closes. Otherwise it stays
        // open with the edits intact, so saving can be tried again.
        if (response.Code == 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ToastUtils.showToast(getActivity(), "保存失败，错误码：" + response.Code);
        }

        shutDownDialog();

    }

    /**
     * 编辑返回后更新数据
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Handles only editor results started by fieldClick. Removing and then adding at the
            // same index replaces the row: for example, position 2 of 5 rows still leaves 5 rows,
            // with the new field at index 2.
            if (requestCode == KEY_FIELD_ADD && null != data) {
                WorkHomeUIBean.CustmoFieldsBean custmoFieldsBean = (WorkHomeUIBean.CustmoFieldsBean) data.getSerializableExtra("key_result_field");
                datas.remove(position);
                datas.add(position, custmoFieldsBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 确认信息是否完全
     */
    private boolean checkAllInput() {
        boolean isComplete = true;

        // An empty list skips the loop and returns true, so a table with no fields can be saved.
        if (this.datas.size() > 0) {
            for (WorkHomeUIBean.CustmoFieldsBean data : this.datas) {
                // TextUtils.isEmpty is true for null, so a null caption fails before trim is
                // called. A caption made only of spaces passes the first check and fails the
                // second.
                if (!TextUtils.isEmpty(data.FieldCaption) && !TextUtils.isEmpty(data.FieldCaption.trim())) {
                    continue;
                } else {
                    ToastUtils.showToast(getActivity(),
                            getResources().getString(R.string.warnning_error_FieldCaption));
                    return false;
                }
            }
        }
        return isComplete;
    }

    private void showDialog() {
        // The dialog is built once and reused. The user cannot cancel it, so only shutDownDialog
        // removes it.
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getActivity())
                    .content(getResources().getString(R.string.progress_save_tip))
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true).build();
        }
        dialog.show();
    }

    private void shutDownDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI, so save and list replies stop arriving after
        // reset.
        EventBus.getDefault().unregister(this);
    }
}
