/*
 * Lets the user add one scanned item to a scan-task document. A barcode, typed into the search box
 * or read by the camera scanner, is sent as a detail request, and the reply arriving over EventBus
 * fills the item text, warehouse and quantity rows. The submit button checks the quantities and
 * posts the add request; a successful reply closes the host activity with RESULT_OK. The warehouse
 * can also be picked on a separate screen whose choice returns through onActivityResult. initUI
 * registers with EventBus and reset unregisters, so replies reach the fragment only between those
 * calls.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskGetAddOrderDetail;
import com.selrador.mobile.module.internet.scantask.WhsCodeList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 传入的参数 DocEntry  companyId
 */
public class ScanTaskAddFragment extends BaseFragment {


    /**
     * This is the company used for every request, for the title and for the quantity input rules.
     */
    private int companyId;
    /**
     * DocEntry is read from the arguments in initUI, defaults to 0, and is sent with both the
     * detail request and the warehouse picker.
     */
    private long DocEntry;
    /**
     * Holds the barcode of the most recent detail request. The add request sends this value, not
     * whatever is currently typed.
     */
    private String BarCode;
    /**
     * Set either by the warehouse picker or from the detail reply, whichever comes last; it is
     * null until one of them happens.
     */
    private String WhsCode;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_scan_task_add;
    }

    @Bind(R.id.fragment_scan_task_add_title_view)
    CommonTitleView titleView;
    @Bind(R.id.fragment_scan_task_add_detail)
    TextView addDetailView;
    @Bind(R.id.fragment_scan_task_add_store)
    CommonItemView storeItem;
    @Bind(R.id.fragment_scan_task_add_number)
    CommonItemView numberItem;
    @Bind(R.id.fragment_scan_task_add_weight)
    CommonItemView weightItem;
    @Bind(R.id.view_scan_task_detail_search_edit_input)
    EditText searchView;
    @Bind(R.id.view_scan_task_detail_search_btn_clear)
    ImageView imgDelete;
    private MaterialDialog progressDialog;


    /**
     * These are request codes for startActivityForResult that tell the two returning screens apart
     * in onActivityResult.
     */
    static final int RESULT_SCAN = 402;
    static final int RESULT_CODE = 403;

    /**
     * Results with any code other than RESULT_OK, including a cancelled scan or pick, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SCAN:
                    handlerScanResult(data);
                    break;
                case RESULT_CODE:
                    if (data != null) {
                        WhsCodeList.ResultBean rBean = (WhsCodeList.ResultBean) data.getSerializableExtra("bundle_data");
                        if (rBean != null) {
                            WhsCode = rBean.WhsCode;
                            storeItem.setRightTextValueString(rBean.WhsName);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registering first means detail and add replies posted later reach the subscriber methods.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View mRootView) {
        EventBus.getDefault().register(this);
        companyId = getCompanyID();
        DocEntry = getArguments().getLong("bundle_doc_entry", 0L);
        // When getCompanyID returns -1, the company from the logged-in user's config is used
        // instead.
        if (companyId == -1) {
            companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
        }
        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyId));
        initSearchView();
        initItemViews();


    }

    /**
     * Both quantity rows start at "1" and are overwritten when a detail reply arrives.
     */
    private void initItemViews() {
        numberItem.setRightEditString("1");
        weightItem.setRightEditString("1");
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
        // The length limit grows with the decimal places: QtyDec 2 allows 11 characters, and
        // QtyDec 0 allows 9.
        numberItem.editInput.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.QtyDec), EditTextUtils.getCharLengthFilter(companyT.QtyDec > 0 ? companyT.QtyDec + 9 : 9)});
        weightItem.editInput.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.QtyDec), EditTextUtils.getCharLengthFilter(companyT.QtyDec > 0 ? companyT.QtyDec + 9 : 9)});
        // Tapping the warehouse row opens the picker with the document and company. Its choice
        // comes back under RESULT_CODE.
        storeItem.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                Bundle data = new Bundle();
                data.putLong("key_docentry", DocEntry);
                data.putInt("bundle_company_id", companyId);
                data.putInt("ID", 699);
                StartUtils.GoForResult(ScanTaskAddFragment.this, data, RESULT_CODE);
            }
        });
    }

    private void initSearchView() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves non-blank text sends a new detail request, so typing a
                // code sends one request per keystroke. Unlike the scan path, no progress dialog
                // is shown here.
                if (!TextUtils.isEmpty(searchView.getText().toString().trim())) {
                    imgDelete.setVisibility(View.VISIBLE);
                    requestQRcodeDetail(searchView.getText().toString().trim());
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Result type 1 carries the decoded text and type 2 means decoding failed; any other type is
     * ignored.
     */
    private void handlerScanResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {  // 如果扫描的是二维码成功
                    String mBarCode = bundle.getString("result_string");
                    // The dialog shown here is closed in resultQRcodeDetail once the reply
                    // arrives.
                    showProgressDiaLog();
                    requestQRcodeDetail(mBarCode);
                } else if (bundle.getInt("result_type") == 2) {  // 如果扫描二维码失败
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }

            }
        }

    }

    /**
     * The barcode is saved before the request so that a later submit sends the same code.
     */
    private void requestQRcodeDetail(String barCode) {
        BarCode = barCode;
        NetScanTaskControl.POST_GET_ADD_SCAN_ORDER_DETAIL(0L, companyId, new ScanTaskGetAddOrderDetail.Request(DocEntry, BarCode));
    }

    /**
     * Submitting needs a detail reply first. The quantity must be a positive number, and when
     * IsMultiQty is 1 the weight must be positive too. Each failed check shows a toast and sends
     * nothing.
     */
    private void requestAddOrder() {
        if ((detailBean == null)) {
            ToastUtils.showToast(getActivity(), "请扫添加项目");
        } else {
            try {
                if (TextUtils.isEmpty(numberItem.getRightEditStr())) {
                    Toast.makeText(getActivity(), "数量不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Float.valueOf throws on text that is not a number; the catch below swallows
                    // that, so nothing is sent.
                    Float amount = Float.valueOf(numberItem.getRightEditStr());
                    if (amount <= 0) {
                        Toast.makeText(getActivity(), "数量不能小于等于0", Toast.LENGTH_SHORT).show();
                    } else {
                        if (detailBean.IsMultiQty == 1) {
                            if (TextUtils.isEmpty(weightItem.getRightEditStr())) {
                                Toast.makeText(getActivity(), "重量不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Float weight = Float.valueOf(weightItem.getRightEditStr());
                                if (weight <= 0) {
                                    Toast.makeText(getActivity(), "重量不能小于等于0", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        // From here on, the progress dialog stays up until resultAddOrder closes
                        // it.
                        showProgressDiaLog();
                        // The edited values are copied into detailBean so the add request carries
                        // what the user entered. Qty2 is read from the weight row even when that
                        // row is hidden.
                        if (!numberItem.getRightEditStr().equals(detailBean.Qty1)) {
                            detailBean.Qty1 = Float.valueOf(numberItem.getRightEditStr());
                        }
                        if (!weightItem.getRightEditStr().equals(detailBean.Qty2)) {
                            detailBean.Qty2 = Float.valueOf(weightItem.getRightEditStr());
                        }

                        NetScanTaskControl.POST_ADD_SCAN_ORDER_DETAIL(0L, companyId, new ScanTaskAddDetail.Request(detailBean, BarCode, WhsCode));
                    }
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * The reply is delivered on the main thread, so views can be updated here. The dialog is
     * closed whether or not Code is 0. A non-zero Code leaves the earlier detailBean and the
     * screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultQRcodeDetail(ScanTaskGetAddOrderDetail.Response response) {
        closeProgressDiaLog();
        if (response.Code == 0) {
            detailBean = response.Result;
            refreshUI();
        }
    }

    /**
     * Only Code 0 ends the screen, returning RESULT_OK with an empty intent. On any other code the
     * user stays on the form with the dialog closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddOrder(ScanTaskAddDetail.Response response) {
        closeProgressDiaLog();
        if (response.Code == 0) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        }
    }

    /**
     * This is null until the first successful detail reply. requestAddOrder checks it before
     * sending.
     */
    private ScanTaskGetAddOrderDetail.ResultBean detailBean;

    /**
     * The warehouse from the reply is applied only when its name is non-empty. Otherwise an
     * earlier pick from the picker is kept.
     */
    private void refreshUI() {
        if (!TextUtils.isEmpty(detailBean.WhsName)) {
            WhsCode = detailBean.WhsCode;
            storeItem.setRightTextValueString(detailBean.WhsName);
        }
        addDetailView.setVisibility(View.VISIBLE);
        addDetailView.setText(detailBean.ItemCode + "\n" + detailBean.ItemSpec + "\n" + detailBean.Dscription);
        // The weight row shows only when IsMultiQty is 1, matching the extra check in
        // requestAddOrder.
        weightItem.setVisibility(detailBean.IsMultiQty == 1 ? View.VISIBLE : View.GONE);
        numberItem.setRightEditString(detailBean.Qty1 + "");
        weightItem.setRightEditString(detailBean.Qty2 + "");
        // Empty quantity names from the reply fall back to the fixed default labels.
        String show_number_left = TextUtils.isEmpty(detailBean.Qty1Name) ? "数量" : detailBean.Qty1Name;
        String show_weight_left = TextUtils.isEmpty(detailBean.Qty2Name) ? "重量" : detailBean.Qty2Name;

        weightItem.setLeftTextString(show_weight_left);
        numberItem.setLeftTextString(show_number_left);
    }

    @OnClick(R.id.fragment_scan_task_add_weight_btn)
    protected void summitBtn() {
        requestAddOrder();
    }

    /**
     * 扫描二维码
     */
    @OnClick(R.id.view_scan_task_detail_search_btn_scan)
    public void clickScan() {
        // The scanner opens only after BaseActivity reports that the permission is held; a refusal
        // shows a toast.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, RESULT_SCAN);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "没有摄像头权限");

            }

            @Override
            public void onShowPermissionRationale() {

            }
        });
        baseActivity.checkPermission(false, 5);

    }

    /**
     * One dialog is built lazily and reused for every request. It cannot be cancelled, so only a
     * reply closes it.
     */
    private void showProgressDiaLog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(getResources().getString(R.string.dialog_waitting))
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    /**
     * This does nothing if no dialog was ever shown, which happens for replies to requests sent
     * from the search box.
     */
    private void closeProgressDiaLog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void reset() {
        super.reset();
        // Without this, the fragment would stay registered and keep receiving reply events after
        // it is reset.
        EventBus.getDefault().unregister(this);
    }
}
