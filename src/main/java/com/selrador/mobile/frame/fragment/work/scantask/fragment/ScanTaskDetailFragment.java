/*
 * Shows the lines of one scan task, chosen by the doc entry in the arguments, and lets the user
 * scan barcodes against it, add or edit quantities, delete lines and close the order. Network
 * calls go through NetScanTaskControl, and most replies come back as EventBus events that the
 * @Subscribe methods handle on the main thread. The update and add calls use Retrofit callbacks
 * instead. A barcode from the hardware scanner, read as an enter or done action in the edit box,
 * or from the camera ScanActivity goes to checkScanTask. checkScanTask either deletes the code
 * from a chosen line or checks it against the order, then locates the line, opens a picker or asks
 * for quantities. The fields response, eventTag, barCode, lineNem, currPosition and selectItem
 * carry state between these asynchronous steps, and response must hold a loaded list before menus,
 * search or locating can work.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.popwindow.ScaleMenuPopView;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.frame.activity.ScanActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.scantask.adapter.ScanTaskDetailAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskClose;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteBarCode;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList;
import com.selrador.mobile.module.internet.scantask.ScanTaskUpdataDetailQty;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Registers with EventBus in getBundleData and unregisters in reset, so the subscriber methods
 * only receive events between those two calls.
 */
public class ScanTaskDetailFragment extends BaseFragment {
	/**
	 * Request codes for the activities started here; onActivityResult routes on them. RESULT_SCAN
	 * belongs to clickScan, RESULT_MATERIEL to the picker, and RESULT_UPDATE and RESULT_ADD to
	 * clickInputValue.
	 */
	private static final int RESULT_SCAN = 245;
	private static final int RESULT_MATERIEL = 246;
	private static final int RESULT_UPDATE = 247;
	private static final int RESULT_ADD = 248;
	@Bind(R.id.fragment_scan_task_detail_title_view)
	CommonTitleView titleView;
	@Bind(R.id.refresh_listview_layout)
	PullToRefreshLayout refreshLayout;
	@Bind(R.id.refresh_listview)
	PullableListView listView;
	@Bind(R.id.view_scan_task_detail_search_edit_input)
	EditText searchView;
	@Bind(R.id.view_scan_task_detail_search_btn_clear)
	ImageView imgDelete;
	@Bind(R.id.view_scan_task_detail_search_btn_scan)
	ImageButton imgScan;
	/**
	 * Stays null unless initHeadView runs; setHeadView returns early while it is null.
	 */
	private HolderView headView;
	private ScaleMenuPopView popView;
	private ScanTaskDetailAdapter adapter;
	/**
	 * The last list reply with Code 0 and a non-null Result. Search, the menus, the pickers and
	 * findLocation all read and modify its Items.
	 */
	private ScanTaskDetailList.Response response;
	private ScanTaskDetailList.Request request;
	/**
	 * Set to a timestamp in onCreate and renewed before each check or delete request.
	 * resultScanTaskCheck treats a reply with any other tag as stale.
	 */
	private long eventTag;
	/**
	 * Set true in the editor-action handler. While true, findLocation skips the full list reload
	 * and a barcode with no match shows no toast.
	 */
	private boolean isScanFire;// 是否是硬件触发
	/**
	 * The last code sent for checking or deletion. requestScanTaskAdd sends it again, and the
	 * picker receives it.
	 */
	private String barCode;
	private long docEntry;
	private int companyId; // 企业id
	/**
	 * True between onResume and onPause; resultScanTaskCheck drops replies while it is false.
	 */
	private boolean fragementDisStatus;  //fragment当前显示状态,true为正在显示
	private boolean isShowDeleteScanBtn = false;  //是否显示列表删除按钮
	/**
	 * Adapter position of the last arrow tap; a successful quantity update writes into the item at
	 * this position.
	 */
	private int currPosition;  //当前点击位置
	/**
	 * Toggled by clickScanDelete. While true, every scanned code goes to checkScanDelete instead
	 * of the order check.
	 */
	private boolean isDeleteForScan;  // 是否是扫码删除
	/**
	 * LineNum of the line chosen for scan deletion or a quantity edit; sent in both of those
	 * requests.
	 */
	private int lineNem;  //物料行id
	/**
	 * Copied from the last check result. After a pick without quantity input, the line is located
	 * only when this is 0.
	 */
	private int Scaned;   //是否扫过
	private ScanTaskDetailList.ScanTaskDetailItem selectItem; // 添加的实体
	/**
	 * Index into response.Result.Items awaiting deletion; -1 means none, and resultDeleteItem acts
	 * only when it is not -1.
	 */
	private int lastDeletePosition = -1;  //最后一次删除
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventTag = DateFormatUtils.getSysTimeStamp();
	}

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_scan_task_detail;
	}

	/**
	 * Order matters: getBundleData registers for events and builds request before
	 * requestScanTaskDetail sends it, and initListView creates the adapter before any reply can
	 * reach resultScanTaskDetail.
	 */
	@Override
	protected void initUI(Bundle savedInstanceState, View view) {
		getBundleData();
		initSearchView();
		initListView();
		initRefreshLayout();
		requestScanTaskDetail();
		delayGetFocus();
	}

	/**
	 * Gives the edit box focus 300 ms after setup, so hardware scanner input, which ends in an
	 * enter or done action, lands there and reaches the editor-action listener.
	 */
	private void delayGetFocus(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				searchView.setFocusable(true);
				searchView.setFocusableInTouchMode(true);
				searchView.requestFocus();
			}
		},300);
	}

	@Override
	protected void initTitle(String firstTitle, String secondTitle) {
		titleView.setSecondTitleStr(secondTitle);
		titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
			@Override
			public void clickLeft(boolean isNoDouble) {
				getActivity().finish();
			}

			@Override
			public void clickRight(boolean isNoDouble) {
				clickRightBtn();
			}

			@Override
			public void clickTitle(boolean isNoDouble) {

			}
		});
	}

	@Override
	protected void reset() {
		super.reset();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		fragementDisStatus = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		fragementDisStatus = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are handled; a cancelled screen changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case RESULT_SCAN:   //扫码
					if (data != null) {
						// The scan screen returns the code under the same key that clickScan sends
						// as a boolean flag.
						String searchStr = data.getStringExtra("key_from_scan_task");
						checkScanTask(searchStr);
					}
					break;
				case RESULT_MATERIEL: // 扫描物料
					if (data != null) {
						// 拿到选择的待办任务物料
						Serializable selectedObjSerializable = data.getSerializableExtra("Materiel");
						selectItem = (ScanTaskDetailList.ScanTaskDetailItem) selectedObjSerializable;
						if (selectItem != null) {
							// response is non-null here: the picker is launched only from
							// handlerScanResult, which runs only after a list has loaded.
							if(response.Result.AllowInputQty == 1){// 如果允许输入物料数量，那么就弹出界面输入
								// Both fields start at "1". The entered values return with
								// RESULT_ADD and reach requestScanTaskAdd.
								clickInputValue(response.Result.Qty1Name,response.Result.Qty2Name, "1", "1",RESULT_ADD);
							}else {// 否则弹出定位/添加物料条目
								// With input disabled, a line the check reports as already scanned
								// (Scaned not 0) is neither added nor located.
								if(Scaned == 0){
									findLocation(selectItem);
								}
							}
						}
					}

					break;
				case RESULT_UPDATE:   //修改数量
					if (data != null) {
						String content1 = data.getStringExtra("bundle_data");
						String content2 = data.getStringExtra("bundle_data_list");
						requestUpdateNumber(content1,content2);
					}
					break;
				case RESULT_ADD:  // 条目添加
					if (data != null) {
						String content1 = data.getStringExtra("bundle_data");
						// 重量
						String content2 = data.getStringExtra("bundle_data_list");
						// An empty field counts as 1. For example, "2.5" and "" give qty1 2.5 and
						// qty2 1.
						float qty1 = TextUtils.isEmpty(content1) ? 1 : Float.valueOf(content1);
						float qty2 = TextUtils.isEmpty(content2) ? 1 : Float.valueOf(content2);
						requestScanTaskAdd(qty1,qty2);
					}
					break;
			}
		}
	}

	/**
	 * Registration happens here, before the first list request, so that request's reply event has
	 * a subscriber. docEntry falls back to 0 when the argument is absent.
	 */
	private void getBundleData() {
		EventBus.getDefault().register(this);
		companyId = getCompanyID();
		docEntry = getArguments().getLong("bundle_doc_entry",0);
		request = new ScanTaskDetailList.Request();
		request.DocEntry = docEntry;
	}

	/**
	 * Builds the popup once, on the first successful load; later loads keep that menu even if
	 * AllowAddItem changes.
	 */
	private void initPopWindow() {
		if(response == null || response.Result == null){
			return;
		}
		if(popView == null){
			String[]pops;
			int[] icons;
			// With adding allowed, index 0 is add and index 1 is submit; otherwise the single
			// entry at index 0 is submit, which is why case 0 checks the flag again.
			if(response.Result.AllowAddItem == 1){
				pops = new String[]{getString(R.string.scan_task_add_project),getString(R.string.scan_task_submit)};
				icons = new int[]{R.mipmap.scan_task_detail_add,R.mipmap.scan_task_detail_submit};
			}else {
				pops = new String[]{getString(R.string.scan_task_submit)};
				icons = new int[]{R.mipmap.scan_task_detail_submit};
			}
			popView = new ScaleMenuPopView(getActivity(), pops,icons,true);
			popView.setOnPopMenuListener(new ScaleMenuPopView.onClickPopMenuListener() {
				@Override
				public void onItem(int positionPop) {
					switch (positionPop){
						case 0:
							if(response.Result.AllowAddItem == 1){
								clickAddScan();
							}else {
								requestSubmit();
							}
							break;
						case 1:
							requestSubmit();
							break;
					}
				}
			});
		}
	}

	private void initSearchView(){
		searchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// && binds tighter than ||, so a key event counts only when it is an Enter
				// key-down; SEND and DONE actions count without an event.
				if (actionId == EditorInfo.IME_ACTION_SEND ||
						actionId == EditorInfo.IME_ACTION_DONE ||
						event != null &&
								KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
								event.getAction() == KeyEvent.ACTION_DOWN) {
					LogUtils.Solterel("扫码枪响应...");
					isScanFire = true;
					// The text is checked and then cleared, so the next scan starts from an empty
					// box. Returning true marks the action handled.
					checkScanTask(searchView.getText().toString());
					searchView.setText("");
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * Adds a header whose search box filters the loaded items as the user types; cancel restores
	 * the full item list.
	 */
	private void initHeadView(){
		View view = View.inflate(getActivity(), R.layout.view_scan_task_detail_head, null);
		headView = new HolderView(view);
		listView.addHeaderView(view);
		listView.setDivider(null);
		headView.headSearchView.setSearchListener(new SearchView.onSearchInputListener() {
			@Override
			public void onTouchSearchLayout() {
			}

			@Override
			public void editTextChanged() {
				// getSearchResult returns null when no list has loaded.
				List<ScanTaskDetailList.ScanTaskDetailItem> searchList = getSearchResult(headView.headSearchView.getInputText());
				adapter.update(searchList);
			}

			@Override
			public void onClickCancel() {
				adapter.update(response.Result.Items);
			}

			@Override
			public void onClickSearch() {
				EmoticonsKeyboardUtils.closeSoftKeyboard(getActivity());
			}
		});
	}
	private void initListView() {
		// Starts with no items; the first successful load replaces the list and the delete-button
		// flag.
		adapter = new ScanTaskDetailAdapter(getActivity(), 0, null);
		adapter.showDeleteScanBtn = true;// 显示删除按钮
		listView.setAdapter(adapter);
		// A row tap and the adapter's scan callback open the same screen with the same bundle.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ScanTaskDetailList.ScanTaskDetailItem taskDetailItem = adapter.getItem(position);
				if (taskDetailItem != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("bundle_window_type", 18);
					bundle.putString("title", titleView.getSecondTitleStr());
					bundle.putInt("bundle_company_id", companyId);
					bundle.putSerializable("bundle_key_scan_task_bean", taskDetailItem);
					StartUtils.Go(getActivity(), bundle, 195);
				}
			}
		});
		adapter.setListener(new ScanTaskDetailAdapter.ItemClickListener() {
			@Override
			public void clickSubmit(int position) {

			}

			@Override
			public void clickArrow(final int position) {
				currPosition = position;
				String menus[] = null;
				// Offers edit and delete according to the two permission flags: both, only delete,
				// or only edit.
				if(response.Result.AllowDeleteItem == 1 && response.Result.AllowModifyQty ==1){
					menus = new String[]{getString(R.string.scan_task_arrow_select1),getString(R.string.scan_task_arrow_select2)};
				}else if(response.Result.AllowDeleteItem == 1){
					menus = new String[]{getString(R.string.scan_task_arrow_select2)};
				}else if(response.Result.AllowModifyQty ==1){
					menus = new String[]{getString(R.string.scan_task_arrow_select1)};
				}
				DialogUtils.get().showListMenuDialog(getActivity(), true, getString(R.string.please_select), menus, new DialogUtils.DialogItemBack() {
					@Override
					public void clickItem(int index, String item) {
						// The choice is matched by label text rather than index, so single-entry
						// menus still route to the right action.
						if(item.equals(getString(R.string.scan_task_arrow_select1))){
							clickListItemEditCounts(position);
						}else if(item.equals(getString(R.string.scan_task_arrow_select2))){
							clickListItemDelete(position);
						}
					}
				});
			}

			@Override
			public void clickCount(int position) {

			}

			@Override
			public void clickScan(int position) {
				ScanTaskDetailList.ScanTaskDetailItem taskDetailItem = adapter.getItem(position);
				if (taskDetailItem != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("bundle_window_type", 18);
					bundle.putString("title", titleView.getSecondTitleStr());
					bundle.putInt("bundle_company_id", companyId);
					bundle.putSerializable("bundle_key_scan_task_bean", taskDetailItem);
					StartUtils.Go(getActivity(), bundle, 195);
				}
			}

			@Override
			public void clickScanDelete(int position) {
				// The first tap enables scan deletion for that row's LineNum. The next tap, on any
				// row, disables it and clears the highlighted delete button with -1.
				if (isDeleteForScan) { //删除中
					isDeleteForScan = false;
					ToastUtils.showToast(getActivity(), "关闭扫描删除功能");
					adapter.setDeleteScanBtnPosition(-1);
					adapter.notifyDataSetChanged();
				} else {
					isDeleteForScan = true;
					ScanTaskDetailList.ScanTaskDetailItem item = adapter.getItem(position);
					lineNem = item.LineNum;
					ToastUtils.showToast(getActivity(), "开启扫描删除功能");
					adapter.setDeleteScanBtnPosition(position);
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	private void initRefreshLayout() {
		// Pull-down reloads the whole list; load-more does nothing.
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				requestScanTaskDetail();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			}
		});

	}

	/**
	 * Fills the header only when at least one item exists; otherwise it hides the search box. The
	 * weight row shows only when AllowModifyQty is 1. For example, ScanQty1 3 and Qty1 10 with
	 * QtyDec 2 show "3.00/10.00".
	 */
	private void setHeadView(ScanTaskDetailList.ScanTaskDetail result){
		if(headView == null){
			return;
		}
		if(result != null && result.Items != null && result.Items.size() >0){
			headView.tvOutStore.setText(result.BaseName+"("+result.DocEntry+")");
			headView.tvCountValue.setText(toCompanyStr(result.ScanQty1)+"/"+toCompanyStr(result.Qty1));
			headView.tvCount.setText(result.Qty1Name);
			headView.layoutWeight.setVisibility(result.AllowModifyQty == 1?View.VISIBLE:View.GONE);
			headView.tvWeightValue.setText(toCompanyStr(result.ScanQty2)+"/"+toCompanyStr(result.Qty2));
			headView.tvWeight.setText(result.Qty2Name);
			headView.headSearchView.setVisibility(View.VISIBLE);
		}else {
			headView.headSearchView.setVisibility(View.GONE);
		}
	}
	// 转换精度
	private String toCompanyStr(float value){
		String pattern = String.valueOf(value);
		CompanyT companyT = UserConfig.getInstance().getCompanyConfig();
		if(companyT != null){
			String d_str = "";
			for(int i = 0; i< companyT.QtyDec; i++){
				if(i == 0){
					d_str = "0.";
				}
				d_str+="0";
			}
			DecimalFormat decimalFormat = new DecimalFormat(d_str);
			pattern = decimalFormat.format(value);
		}
		return pattern;
	}
	/**
	 * An item matches if the key appears in its DocEntry digits, or in its ItemCode, Dscription,
	 * ItemSpec or LineRemark uppercased with spaces removed. The key keeps its spaces, so ItemCode
	 * "ab 12" matches "b1" but not "b 1". The contains check keeps each item only once.
	 */
	private List<ScanTaskDetailList.ScanTaskDetailItem> getSearchResult(String key) {
		List<ScanTaskDetailList.ScanTaskDetailItem> tempList = null;
		if (response != null && response.Result != null && response.Result.Items != null) {
			tempList = new ArrayList<>();
			for (ScanTaskDetailList.ScanTaskDetailItem bean : response.Result.Items) {
				if (!TextUtils.isEmpty(bean.DocEntry + "") && (bean.DocEntry + "").toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
						|| !TextUtils.isEmpty(bean.ItemCode) && (bean.ItemCode).toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
						|| !TextUtils.isEmpty(bean.Dscription) && (bean.Dscription).toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
						|| !TextUtils.isEmpty(bean.ItemSpec) && (bean.ItemSpec).toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
						|| !TextUtils.isEmpty(bean.LineRemark) && (bean.LineRemark).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))) {
					if (!tempList.contains(bean)) {
						tempList.add(bean);
					}
				}
			}
		}
		return tempList;
	}

	/*
	*
	* 单击事件*/

	@OnClick(R.id.view_scan_task_detail_search_btn_scan)
	public void clickScan() {   //扫码
		// The flag tells ScanActivity to return the code; the reply arrives as RESULT_SCAN.
		Intent intent = new Intent(getActivity(), ScanActivity.class);
		intent.putExtra("key_from_scan_task", true);
		startActivityForResult(intent, RESULT_SCAN);
	}

	@OnClick(R.id.view_scan_task_detail_search_btn_clear)
	public void clickClearSearchContent(ImageView imgDelete) {
		searchView.setText("");
		imgDelete.setVisibility(View.GONE);
		KeyBoardUtils.inputLose(getActivity(), searchView);
	}

	/**
	 * Does nothing until the first load builds popView. The width is 35% of the display width,
	 * e.g. 1080 px gives 378. The offsets are 1.5 times half the right image's width and 1.5 times
	 * the title's bottom, e.g. a 60 px image gives 45.
	 */
	private void clickRightBtn() {   //右上角菜单
		if (popView == null) {
			return;
		}
		int y = titleView.getBottom();
		int x = titleView.getRightImg().getWidth() / 2;
		int width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3.5 / 10);
		popView.showRightTop(titleView.getRightImg(), width, ViewGroup.LayoutParams.WRAP_CONTENT, (int) (x * 3.0 / 2), (int) (y * 3.0 / 2), true);
	}
	// 添加扫描条目
	private void clickAddScan() {
		Bundle bundle = new Bundle();
		bundle.putLong("bundle_doc_entry", docEntry);
		bundle.putInt("bundle_company_id",companyId);
		StartUtils.Go(getActivity(),bundle,196);
	}

	/**
	 * Records the line's LineNum for requestUpdateNumber; the entered values return with
	 * RESULT_UPDATE.
	 */
	private void clickListItemEditCounts(int position){
		ScanTaskDetailList.ScanTaskDetailItem item = adapter.getItem(position);
		lineNem = item.LineNum;
		clickInputValue(response.Result.Qty1Name,response.Result.Qty2Name, "1", "1",RESULT_UPDATE);
	}
	/**
	 * The position is stored before confirmation so resultDeleteItem can remove the same index
	 * locally.
	 */
	private void clickListItemDelete(final int position){
		final ScanTaskDetailList.ScanTaskDetailItem item = adapter.getItem(position);
		lastDeletePosition = position;  //标记此次删除的条目
		DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
			@Override
			public void positiveClick() {
				requestDeleteItem(item.DocEntry,item.LineNum);
			}
		});
	}


	/**
	 * The second input is shown only when title2 is non-empty.
	 */
	private void clickInputValue(String title1,String title2, String content1,String content2, int resultCode) {   //输入数量
		ScanTaskInputActivity.InputHolder holder = new ScanTaskInputActivity.InputHolder();
		holder.content1 = content1;
		holder.content2 = content2;
		holder.title1 = title1;
		holder.title2 = title2;
		holder.showInput2 = !TextUtils.isEmpty(title2);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundle_bean", holder);
		StartUtils.GoForResult(this,ScanTaskInputActivity.class,bundle,resultCode);
	}


	// 请求列表数据
	private void requestScanTaskDetail() {
		// Uses tag 0; the reply arrives in resultScanTaskDetail.
		NetScanTaskControl.POST_SCAN_ORDER_DETAIL(0, companyId,request);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultScanTaskDetail(ScanTaskDetailList.Response result) {
		// Ends the refresh indicator before the Code check, so it stops on errors too.
		RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
		LogUtils.Solterel("返回数据:\n", result);
		if (result.Code == 0 && result.Result != null) {
			response = result;
			// HideScanDelBatchBtn 1 hides the delete buttons; any other value shows them.
			isShowDeleteScanBtn = (response.Result.HideScanDelBatchBtn == 1) ? false : true;// 是否显示批量删除
			initPopWindow();  // 根据是否允许添加，显示添加扫描相应的按钮
			imgScan.setVisibility(response.Result.CheckMode == 0?View.GONE:View.VISIBLE); // CheckMode 为 0 时不允许扫码
			adapter.showDeleteScanBtn = isShowDeleteScanBtn;  // 列表是否显示相关按钮
			adapter.update(response.Result, response.Result.Items);
			setHeadView(response.Result);
		}
	}
	// 删除扫描条码
	private void checkScanDelete(String barCodeI) {
		barCode = barCodeI;
		final ScanTaskDeleteBarCode.Request request = new ScanTaskDeleteBarCode.Request();
		request.BarCode = barCodeI;
		request.DocEntry = docEntry;
		request.LineNum = lineNem;
		eventTag = DateFormatUtils.getSysTimeStamp();
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Integer doInBackground(Void... params) {
				String currentThreadName = Thread.currentThread().getName();
				LogUtils.Solterel("异步执行网络请求:\n", currentThreadName);
				NetScanTaskControl.POST_DELETE_SCAN_BAR_CODELOG(eventTag, companyId, request);
				return 0;
			}
		}.execute();
	}


	// 扫码删除结果的返回
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultScanDelete(ScanTaskDeleteBarCode.Response result) {
		LogUtils.Solterel("返回数据", result);
		if(result.Code == 0 ){
			requestScanTaskDetail();
			playSuccessVoiceInBackground();
		}else {
			playErrorVoiceInBackground();
		}
 	}

	/**
	 * Empty input is ignored. While scan deletion is on, codes are deleted rather than checked.
	 */
	private void checkScanTask(String barCodeI) {
		if (TextUtils.isEmpty(barCodeI)) {  //为空时不处理
			return;
		}
		if (isDeleteForScan) {
			checkScanDelete(barCodeI);
		} else {
			barCode = barCodeI;
			final ScanTaskCheckOrder.Request request = new ScanTaskCheckOrder.Request();
			request.BarCode = barCodeI;
			request.DocEntry = docEntry;
			eventTag = DateFormatUtils.getSysTimeStamp();
			new AsyncTask<Void, Void, Integer>() {
				@Override
				protected void onPreExecute() {
				}

				@Override
				protected Integer doInBackground(Void... params) {
					String currentThreadName = Thread.currentThread().getName();
					LogUtils.Solterel("异步执行网络请求:\n", currentThreadName);
					NetScanTaskControl.POST_CHECK_SCAN_ORDER_DETAIL(eventTag, companyId, request);
					return 0;
				}
			}.execute();
		}
	}

	// 扫描结果返回
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultScanTaskCheck(ScanTaskCheckOrder.Response result) {
		if(!fragementDisStatus){
			return;
		}
		DialogUtils.get().closeLoadDialog();
		LogUtils.Solterel("返回数据", result);
		if (result.Code == 0 && result.Result != null && result.eventTag == eventTag
				&& response != null && response.Result != null) {
			handlerScanResult(result.Result);
		}else {
			playErrorVoiceInBackground();
		}
	}
	private void playErrorVoiceInBackground(){
		new AsyncTask<Void,Void,Integer>(){

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Integer doInBackground(Void... params) {
				// create returns null if the sound cannot be prepared; the player is
				// released when playback completes.
				MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), R.raw.scanfaledmusic);
				if (mediaPlayer != null) {
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mediaPlayer.start();
				}
				return 0;
			}
		}.execute();
	}
	private void playSuccessVoiceInBackground(){
		new AsyncTask<Void,Void,Integer>(){

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Integer doInBackground(Void... params) {
				MediaPlayer mediaPlayer = MediaPlayer.create(getContext(),R.raw.scansuccessmusic);
				if (mediaPlayer != null) {
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mediaPlayer.start();
				}
				return 0;
			}
		}.execute();
	}
	// 处理扫码结果
	private void handlerScanResult(ScanTaskCheckOrder.ResultBean result) {
		if (result.Items != null) {
			Scaned = result.Scaned;   //是否已经扫过的条码
			boolean playSuccessVoice = true;
			// 有多个相同的条码，进入选择列表
			if (result.Items.size() > 1) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("Materiel", (Serializable) result.Items);
				bundle.putLong("docEntry",docEntry);
				bundle.putSerializable("barCode",barCode);
				bundle.putInt("companyId",companyId);
				bundle.putInt("AllowInputQty",response.Result.AllowInputQty);
				StartUtils.GoForResult(this, bundle, 197, RESULT_MATERIEL);
			} else if(result.Items.size() == 0){   //没有查到
				playSuccessVoice = false;
				if(!isScanFire){
					ToastUtils.showToast(getActivity(),"未能匹配到该条码相关信息");
				}
			}else { // 找到匹配的条码直接定位
				findLocation(result.Items.get(0));
			}
			if(playSuccessVoice){
				playSuccessVoiceInBackground();
			}else {
				playErrorVoiceInBackground();
			}
		}
	}
	// 删除条目，请求
	private void requestDeleteItem(long DocEntry, int LineNum){
		// The loading dialog is closed in resultDeleteItem.
		DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_waitting));
		ScanTaskDeleteDetail.Request request = new ScanTaskDeleteDetail.Request(DocEntry, LineNum);
		NetScanTaskControl.POST_DELETE_SCAN_ORDER_DETAIL(0,companyId,request);
    }
	// 删除条目的返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteItem(ScanTaskDeleteDetail.Response result){
		DialogUtils.get().closeLoadDialog();
		RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);
		LogUtils.Solterel("返回数据:\n", result);
		if (result.Code == 0 && lastDeletePosition != -1) {
			ToastUtils.showToast(getActivity(),getString(R.string.delete_success));
			response.Result.Items.remove(lastDeletePosition);
			adapter.notifyDataSetChanged();
			lastDeletePosition = -1;
		}
	}

	/**
	 * Empty fields leave that quantity at the request's default. On Code 0, the sent quantities
	 * are copied into the item at currPosition. A non-zero Code shows the server message, and
	 * network failure does nothing.
	 */
	public void requestUpdateNumber(String content1,String content2){
		final ScanTaskUpdataDetailQty.Request request = new ScanTaskUpdataDetailQty.Request();
		request.DocEntry = docEntry;
		if(!TextUtils.isEmpty(content1)){
			request.Qty1 = Float.valueOf(content1);
		}
		if(!TextUtils.isEmpty(content2)){
			request.Qty2 = Float.valueOf(content2);
		}
		request.LineNum = lineNem;
		NetScanTaskControl.POST_UPDATE_SCAN_ORDER_DETAIL_QTY(companyId, request, new Callback<ScanTaskUpdataDetailQty.Response>() {
			@Override
			public void onResponse(Call<ScanTaskUpdataDetailQty.Response> call, Response<ScanTaskUpdataDetailQty.Response> response) {
				LogUtils.SAP("修改数量返回数据：" + response.body());
				if (response.isSuccess()) {
					ScanTaskUpdataDetailQty.Response result = response.body();
					if (result.Code == 0) {
						ScanTaskDetailList.ScanTaskDetailItem item = adapter.getItem(currPosition);
						item.Qty1 = request.Qty1;
						item.Qty2 = request.Qty2;
						adapter.notifyDataSetChanged();
					}else {
						ToastUtils.showToast(getContext(),result.Msg);
					}
				}
			}

			@Override
			public void onFailure(Call<ScanTaskUpdataDetailQty.Response> call, Throwable t) {

			}
		});
	}

	// 通过扫码接口添加条目
	public void requestScanTaskAdd(float qty1,float qty2){
		DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_loading));
		ScanTaskAddDetailLog.Request request = new ScanTaskAddDetailLog.Request();
		request.DocEntry = docEntry;
		request.ParentLineNum = selectItem.LineNum;
		request.BarCode = barCode;
		request.Qty1 = qty1;
		request.Qty2 = qty2;
		NetScanTaskControl.POST_ADD_SCAN_ORDER_DETAIL_LOG(companyId, request, new Callback<ScanTaskAddDetailLog.Response>() {
			@Override
			public void onResponse(Call<ScanTaskAddDetailLog.Response> call, Response<ScanTaskAddDetailLog.Response> response) {
				DialogUtils.get().closeLoadDialog();
				if (response.isSuccess()) {
					ScanTaskAddDetailLog.Response result = response.body();
					if (result.Code == 0) {
						findLocation(selectItem);
					}else {
						ToastUtils.showToast(getActivity(),result.Msg);
					}
				}
			}

			@Override
			public void onFailure(Call<ScanTaskAddDetailLog.Response> call, Throwable t) {
				DialogUtils.get().closeLoadDialog();
				ToastUtils.showToast(getActivity(),"网络连接失败");
			}
		});
	}

	/**
	 * Closes the order only after the user confirms; the reply arrives in resultScanTaskSubmit.
	 */
	private void requestSubmit(){
		DialogUtils.get().showTipsDialog(getActivity(), "确定结算？", new DialogUtils.TipsCallBack() {
			@Override
			public void positiveClick() {
				ScanTaskClose.Request request = new ScanTaskClose.Request();
				request.DocEntry = docEntry;
				NetScanTaskControl.POST_CLOSE_SCAN_ORDER(0,companyId,request);
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultScanTaskSubmit(ScanTaskClose.Response result){
		DialogUtils.get().closeLoadDialog();
		if(result.Code == 0){
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}
	// 用新的对象替换列表中相同的条目并定位，找不到时追加
	private void findLocation(ScanTaskDetailList.ScanTaskDetailItem scanTaskDetailItem) {
		List<ScanTaskDetailList.ScanTaskDetailItem> items = response.Result.Items;
		if (items != null) {
			boolean is_found = false;
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).DocEntry == scanTaskDetailItem.DocEntry && items.get(i).LineNum == scanTaskDetailItem.LineNum) {
					items.add(i, scanTaskDetailItem);
					items.remove(i + 1);
					changeColor(i);
					is_found = true;
					if(!isScanFire){
						requestScanTaskDetail(); // 定位成功刷新列表
					}
					break;
				}
			}
			if (!is_found) {
				items.add(scanTaskDetailItem);
				adapter.notifyDataSetChanged();
				if(!isScanFire){
					requestScanTaskDetail();
				}
			}
		}else {
			List<ScanTaskDetailList.ScanTaskDetailItem> tempList = new ArrayList<>();
			tempList.add(scanTaskDetailItem);
			response.Result.Items = tempList;
			adapter.notifyDataSetChanged();
			if(!isScanFire){
				requestScanTaskDetail();
			}
		}
	}

	/**
	 * Scrolls to the row, highlights it, and clears the highlight with -1 after 1000 ms.
	 */
	private void changeColor(int position) {
		listView.setSelection(position);
		adapter.setChangeColorPosition(position);
		adapter.notifyDataSetChanged();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				adapter.setChangeColorPosition(-1);
				adapter.notifyDataSetChanged();
			}
		}, 1000);
	}
	// 列表头部视图
	static class HolderView{
		@Bind(R.id.view_scan_task_detail_head_tv_out_storage)
		TextView tvOutStore;
		@Bind(R.id.view_scan_task_detail_head_tv_count)
		TextView tvCount;
		@Bind(R.id.view_scan_task_detail_head_tv_count_value)
		TextView tvCountValue;
		@Bind(R.id.view_scan_task_detail_head_tv_weight_layout)
		LinearLayout layoutWeight;
		@Bind(R.id.view_scan_task_detail_head_tv_weight)
		TextView tvWeight;
		@Bind(R.id.view_scan_task_detail_head_tv_weight_value)
		TextView tvWeightValue;
		@Bind(R.id.view_scan_task_detail_head_searchview)
		SearchView headSearchView;  //搜索框

		public HolderView(View view){
			ButterKnife.bind(this,view);
			headSearchView.getEditInput().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			headSearchView.getEditInput().setSingleLine(true);
		}
	}

}
