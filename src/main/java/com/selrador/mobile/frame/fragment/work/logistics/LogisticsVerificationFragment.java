/*
 * Confirms one unconfirmed logistics item on behalf of a user, whose sign comes from a typed
 * number, a colleague picked on a selection screen, or a scanned code. onCreate reads the item,
 * company id and document entry from the bundle and looks up the user's department. initUI shows
 * the item and wires the input field. Every path ends in postData, which sends the item's VIN with
 * that user sign; on success it sets RESULT_OK and finishes the activity. selectresult is created
 * by clickChoose and read back when the selection screen returns.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.ScanActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsVerificationFragment extends BaseFragment
{
	/**
	 * Bundle key under which the serialized UnConfirmBean arrives.
	 */
	public  static final String KEY_LOGISTICS_VERIFICATION  = "logistics_verification";

	/**
	 * Request codes that onActivityResult uses to tell the selection result (RESULT_SELECT) from
	 * the scanner result (RESULT_SCAN).
	 */
	private static final int RESULT_SELECT = 856;
	private static final int RESULT_SCAN   = 956;
	private long                                             docEntry;
	private int                                              companyID;
	private GetLogisticsDetail.LogisticDetail.UnConfirmBean unConfirmBean;
	private List<UserT>                                      userTs;
	/**
	 * Set only by clickChoose; the RESULT_SELECT branch dereferences it, so that result must
	 * follow a clickChoose call.
	 */
	private CommonSelectResult selectresult;
	/**
	 * Stays null when the user has no department for this company.
	 */
	private String             deptCode;


	@Bind(R.id.fragment_logistics_vfc_title)
	CommonTitleView titleView;
	@Bind(R.id.item_logistics_end_content)
	TextView        txtEnd;
	@Bind(R.id.item_logistics_load_content)
	TextView        txtLoad;
	@Bind(R.id.item_logistics_new_load_content)
	TextView        txtNewLoad;
	@Bind(R.id.item_logistics_vin_content)
	TextView        txtVin;
	@Bind(R.id.item_logistics_agency_content)
	TextView        txtAgency;
	@Bind(R.id.item_logistics_handler_content)
	TextView        txtHandler;
	@Bind(R.id.fragment_logistics_vfc_edit)
	EditText        txtUserName;
	@Bind(R.id.fragment_logistics_vfc_choose)
	TextView        txtChoose;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Paired with the unregister in reset, so the subscriber below only receives events
		// between these two calls.
		EventBus.getDefault().register(this);
		Bundle bundle = getBundle();
		if(bundle != null) {
			if(bundle.containsKey(KEY_LOGISTICS_VERIFICATION)) {
				unConfirmBean = (GetLogisticsDetail.LogisticDetail.UnConfirmBean) bundle.getSerializable(KEY_LOGISTICS_VERIFICATION);
			}
			companyID = bundle.getInt("bundle_company_id");
			// docEntry falls back to 0 when absent, and companyID falls back to 0 through getInt's
			// default.
			docEntry = bundle.getLong("bundle_doc_entry", 0L);
		}
		userTs=new ArrayList<>();
		// Depends on companyID read above; only the first department returned is used.
		List<DeptT> DeptList = DbUtils.query_DeptAll_By_CompanyID_UserSign(companyID,UserConfig.getInstance().getUserSign());
		if (DeptList != null && DeptList.size() >0)
		{
			deptCode=DeptList.get(0).getDeptCode();
		}
	}

	@Override
	protected void reset() {
		super.reset();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected Fragment getFragment()
	{
		return this;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.frg_logistics_verification;
	}

	@Override
	protected void initUI(Bundle savedInstanceState,View view)
	{
		titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
		// Without a bean, the detail fields stay empty and no editor listener is attached, so
		// typed input never reaches postData.
		if(unConfirmBean != null) {
			txtLoad.setText(unConfirmBean.Lane);
			txtNewLoad.setText(unConfirmBean.NewLane);
			txtVin.setText(unConfirmBean.VNNum);
			txtEnd.setText(unConfirmBean.Destination);
			txtAgency.setText(unConfirmBean.Distributor);
			txtHandler.setText(unConfirmBean.OptUserName);
			txtUserName.setImeOptions(EditorInfo.IME_ACTION_SEND);
			txtUserName.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v,int actionId,KeyEvent event)
				{
					// Accepts the send or done action, or an Enter key-down; an Enter key-up
					// returns false and is left to the default handling.
					if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
						String number = txtUserName.getText().toString();
						if(!TextUtils.isEmpty(number)) {
							try {
								// Long.valueOf throws on text such as "12a" or on digits beyond
								// the long range, which shows an error toast and keeps the text.
								// An empty field is consumed silently.
								postData(Long.valueOf(number));
								txtUserName.setText("");
							}catch(Exception e) {
								ToastUtils.showToast(getActivity(),"输入有误");
							}
						}
						return true;
					}
					return false;
				}
			});
		}

	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
		// Cancelled or failed results are ignored for both request codes.
		if(resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
				case RESULT_SELECT:
					// Only the first checked user is kept, so userTs holds at most one entry
					// afterwards.
					userTs.clear();
					selectresult.setEntity(DbUtils.query_CommonSelect());
					if(selectresult.checkedAllUsers != null && selectresult.checkedAllUsers.size() > 0) {
						UserT userT = selectresult.checkedAllUsers.get(0);
						txtUserName.setText(userT.UserName);
						userTs.add(userT);
						postData(userTs.get(0).UserSign);
					}
					break;
				case RESULT_SCAN:
					if(data != null) {
						String result = data.getStringExtra("key_from_logistics_verificion");
						// Posts only when the scan text is non-empty and JudgeUtils.isNumberStr
						// accepts it; otherwise it shows a scan-error toast.
						if(!TextUtils.isEmpty(result) && JudgeUtils.isNumberStr(result)) {
							postData(Long.valueOf(result));
						}else {
							ToastUtils.showToast(getActivity(),"扫码出错");
						}
					}
					break;
			}
		}
	}

	/**
	 * Shows the loading dialog before the request; both callbacks close it unless the fragment is
	 * already destroyed. The VIN list holds the bean's VIN, or is empty if there is no bean.
	 */
	private void postData(long userSign) {
		DialogUtils.get().showLoadDialog(getActivity(),"提交中");
		List<String> vins = new ArrayList<>();
		if(unConfirmBean != null) {
			vins.add(unConfirmBean.VNNum);
		}
		NetLogisticsControl.POST_LOGISTICS_ITEMCONFIRM_BYRECORDER(companyID, (int) docEntry, userSign, vins, new Callback<PostLogisticsItemConfirm.Response>()
		{
			@Override
			public void onResponse(Call<PostLogisticsItemConfirm.Response> call,Response<PostLogisticsItemConfirm.Response> response)
			{
				// Returns before the dialog or activity is touched once the fragment is destroyed.
				if(isDestroy) return;
				DialogUtils.get().closeLoadDialog();
				// A non-200 reply only closes the dialog. A body Code of 0 means confirmed; any
				// other code shows the server's Msg.
				if(response.code() == 200) {
					PostLogisticsItemConfirm.Response body = response.body();
					if(body.Code == 0) {
						ToastUtils.showToast(getActivity(),"已确认");
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}else {
						ToastUtils.showToast(getActivity(),body.Msg);
					}
				}
			}

			@Override
			public void onFailure(Call<PostLogisticsItemConfirm.Response> call,Throwable t)
			{
				if(isDestroy) return;
				DialogUtils.get().closeLoadDialog();
				ToastUtils.showToast(getActivity(),"操作失败");
			}
		});
	}


	/**
	 * Delivered on the main thread while registered; it closes the loading dialog and finishes the
	 * activity only when the result Code is 0.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultGetLogisticsInfo(PostLogisticsItemComplete.Response result) {
		DialogUtils.get().closeLoadDialog();
		if(result.Code == 0) {
			getActivity().finish();
		}
	}

	@OnClick(R.id.fragment_logistics_vfc_choose)
	public void clickChoose() {
		// A fresh request is built on every tap, and the current userTs selection is passed in
		// through setParam.
		selectresult = new CommonSelectResult();
		selectresult.setTitle("手动选择");
		selectresult.setSecondTitle(titleView.getSecondTitleStr());
		selectresult.setParam(companyID, true, userTs,
						new String[][]{ {"SELECT_COLLEAGUE"} });
		selectresult.setExtraMode(CommonSelectResult.CUSTOMMADE_ONE,deptCode);
		StartUtils.GoForCommonSelectResult(getActivity(), this, selectresult, RESULT_SELECT);
	}

	@OnClick(R.id.fragment_logistics_vfc_scan)
	public void clickScan() {
		// The host activity must be a BaseActivity, or this cast throws.
		BaseActivity baseActivity = (BaseActivity) getActivity();
		baseActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener()
		{
			@Override
			public void onHavePermission()
			{
				Intent intent = new Intent(getActivity(), ScanActivity.class);
				// This extra key is the same key onActivityResult reads the scanned text from.
				intent.putExtra("key_from_logistics_verificion",true);
				startActivityForResult(intent,RESULT_SCAN);
			}
			@Override
			public void onRefusePermission()
			{
				ToastUtils.showToast(getActivity(),"没有摄像头权限");
			}
			@Override
			public void onShowPermissionRationale()
			{
			}
		});
		// The listener must be set before this call, since the permission check reports through
		// it.
		baseActivity.checkPermission(false,5);
	}
}
