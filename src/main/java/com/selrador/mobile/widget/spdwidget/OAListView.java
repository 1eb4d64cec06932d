/*
 * Shows a pull-to-refresh list of OA master items that pages through a server feed by date.
 * Pull-down and pull-up each serialize the shared ReadPostForm with a reference date and direction
 * flag, and post it through HttpClient. Replies come back to the Handler under the same message
 * code they were sent with. They are merged into data.getItems(): a refresh prepends the page and
 * a load-more appends it, dropping older equal entries first. The FormView cache and the merged
 * list are then pushed to the adapter. A local broadcast can remove one short comment from an
 * item. Only the Activity constructors create the data holder, adapter and form that these paths
 * read.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.OADataListAdapter;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.ListSelectPositionInterface;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**OA流程 和 任务的列表
 */
public class OAListView extends LinearLayout implements OAListViewInterface, ListSelectPositionInterface {
	/**
	 * Action for the receiver below; its intent carries the extras commandParentPosition and
	 * commandChildPosition, naming an item and one of its short comments.
	 */
	public  static final String DELETED_COMMAND_REFRESH = "deleted_command_refresh";
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private OADataListAdapter adapter;
	private OAMasterData data;
	private ReadPostForm postParams;
	/**
	 * Set when a load-more reply holds zero items; from then on, pull-up only shows the
	 * no-next-page toast, and nothing in this class clears it.
	 */
	private boolean isNoNextPage;
	private Context context;
	/**
	 * Message codes shared by sendPost and the handler; code 3 is posted locally after an empty
	 * page and never comes from the network.
	 */
	private static final int PULL_DOWN_RFRESH = 1;
	private static final int PULL_UP_LOADMORE = 2;
	private static final int PULL_NO_DATA = 3;
	/**
	 * Both positions use -1 for unset and are reset to -1 after every broadcast.
	 */
	private int commandParentPosition = -1;
	private int commandChildPosition = -1;
	/**
	 * Set only by the four-argument constructor; touch handling checks it for null.
	 */
	private SlidingPaneLayout mSlide;
	/**
	 * Maps FormID to its parsed form layout; entries from earlier pages stay and the whole map is
	 * handed to the adapter.
	 */
	private HashMap<String,FormView> formViews;

	public OAListView(Context context) {
		super(context);
		// 查找控件
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		// Inflating with this as root attaches refresh_view and content_view to this layout, so
		// the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.common_refresh_listview, this);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				requestRefresh();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// After an empty page, the network is skipped and the loading indicator is closed
				// 200 ms later through PULL_NO_DATA.
				if (!isNoNextPage) {
					requestLoadMore();
				}else {
					handler.sendEmptyMessageDelayed(PULL_NO_DATA, 200);
				}
			}
		});
		listView = (PullableListView)findViewById(R.id.content_view);
		listView.setIsCanLoad(true);
		
		listView.setDivider(null);
		listView.setDividerHeight(0);
		refreshLayout.autoLoadView(listView);
		
	}
	
	private void initReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DELETED_COMMAND_REFRESH);
		// Relies on the context field, which only the Activity constructors set.
		LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver,intentFilter);
	}
	
	public void unRegisterReceiver(){
		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
		}
	}
	
	public void setAdapterUnRegister(){
		if (adapter != null) {
			adapter.unRegisterReceiver();
		}
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			case DELETED_COMMAND_REFRESH:
				commandParentPosition = intent.getIntExtra("commandParentPosition", -1);
				commandChildPosition = intent.getIntExtra("commandChildPosition", -1);
				// Both extras must be present; for example, parent 2 and child 0 remove the first
				// short comment of the third item and then hand the list back to the adapter.
				if (commandChildPosition != -1 && commandParentPosition != -1) {
					data.getItems().get(commandParentPosition).getShortComments().remove(commandChildPosition);
					adapter.setItems(data.getItems());
					adapter.notifyDataSetChanged();
				}
				commandParentPosition = -1;
				commandChildPosition = -1;
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onDetachedFromWindow(){
		// Releases only the adapter's receiver; this view's own mReceiver is released through
		// unRegisterReceiver.
		if(adapter!=null){
			adapter.unRegisterReceiver();
		}
	}

	public OAListView(Activity context,ReadPostForm postParams,Fragment workFragment) {
		this(context);
		this.context = context;
		this.postParams = postParams;
		this.formViews = new HashMap<String,FormView>();
		data = new OAMasterData();
		// The adapter starts with no items; it is filled when the first reply arrives.
		adapter = new OADataListAdapter(context, null, workFragment);
		// The adapter reports positions back through setListSelection and setSmollScrollY.
		adapter.setListSelectPosition(this);
		this.workFragment = workFragment;
		listView.setAdapter(adapter);
	}
	
	public OAListView(Activity context,ReadPostForm postParams,Fragment workFragment,SlidingPaneLayout mSlide) {
		this(context, postParams, workFragment);
		this.mSlide = mSlide;
	}

	@Override
	public void firstGetData() {
		// Fetches only while the list is empty, so repeated calls after data has arrived do
		// nothing.
		if (data.getItems().size() == 0) {
			requestRefresh();
		}
	}
	
	private void requestRefresh() {
		// Pull-down always sends this fixed earliest timestamp with SlideDown 1, whether or not
		// items are loaded.
		String time = "0001-01-01T00:00:00+08:00";
		if (data.getItems() != null) {
			if (data.getItems().size() > 0) {
				time = "0001-01-01T00:00:00+08:00";
			}
			String params = getPostParam(time,1);
			sendPost(params, PULL_DOWN_RFRESH);
		}
	}
	
	private void requestLoadMore() {
		String time = "0001-01-01T00:00:00+08:00";
		if (data.getItems() != null && data.getItems().size() > 0)
			time = data.getItems().get(data.getItems().size() - 1).CreateDate;
		String params = getPostParam(time,0);
		sendPost(params, PULL_UP_LOADMORE);
	}
	
	private Fragment workFragment;
	
	private String getPostParam(String RefDate, int status) {
		// Writes into the shared form, so the caller's object and getPostParams see the last
		// RefDate and SlideDown; an empty FormID is sent as "0".
		postParams.RefDate = RefDate;
		postParams.SlideDown = status;
		if(TextUtils.isEmpty(postParams.FormID)){
			postParams.FormID = "0";
		}
		return UtilTool.getGsonInstance().toJson(postParams);
	}

	protected void sendPost(String params, int what) {
		// The handler reads msg.arg1 as the status for the refresh indicator and msg.obj as an
		// OAMasterData reply.
		HttpClient.HttpType(handler, what,ReqParam.oaGetAPI,
				params);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case PULL_DOWN_RFRESH:
				// The indicator is closed before merging, so it ends even when the reply is null.
				ViewTool.refreshEnd(refreshLayout, msg.arg1);
				refreshDataResult(msg);
				break;
			case PULL_UP_LOADMORE:
				ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
				loadDataResult(msg);
				break;
			case PULL_NO_DATA:
				// The fixed status 200 is passed for the local no-more-data case.
				ViewTool.loadMoreEnd(refreshLayout, 200);
				UtilTool.toastShow(context,context.getString(R.string.no_next));
				break;
			default:
				break;
			}
			return true;
		}
	});

	private void refreshDataResult(Message msg) {
		final OAMasterData dataNew = (OAMasterData) msg.obj;
		if (dataNew != null) {
			if (dataNew.getItems() != null) {
				for (int i = 0; i < dataNew.getItems().size(); i++) {
					OAMasterEntity eneity = dataNew.getItems().get(i);
					// Matching uses OAMasterEntity equality; for example, held [A,B,C] and reply
					// [C',D] with C' equal to C give [C',D,A,B].
					if (data.getItems().contains(eneity))
						data.getItems().remove(eneity);
				}
				data.getItems().addAll(0, dataNew.getItems());
				// The adapter is updated only for a non-empty reply; an empty refresh leaves the
				// display unchanged.
				if (dataNew != null && dataNew.getItems().size() > 0) {
					for(int i = 0;i<dataNew.getItems().size();i++){
						OAMasterEntity entity = dataNew.getItems().get(i);
						if(!TextUtils.isEmpty(entity.FormID)){
							// Each item with a stored definition for its FormID gets a parsed
							// FormView cached under that id; a later item with the same FormID
							// overwrites the entry.
							T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(entity.FormID, 1, 1);
							if(t_omfl!=null){
								FormView formView =ViewTool.parseFormViewByJson(t_omfl.EntityData);
								formViews.put(entity.FormID, formView);
							}
						}
					}
					adapter.setFormViews(formViews);
					adapter.setItems(data.getItems());
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			// A null reply only shows the no-data toast and leaves the current list untouched.
			UtilTool.toastShow(context,context.getString(R.string.no_data));
		}
	}

	private void loadDataResult(Message msg) {
		OAMasterData dataNew = (OAMasterData) msg.obj;
		if (dataNew != null) {
			if (dataNew.getItems() != null) {
				for (int i = 0; i < dataNew.getItems().size(); i++) {
					OAMasterEntity eneity = dataNew.getItems().get(i);
					if (data.getItems().contains(eneity))
						data.getItems().remove(eneity);
				}
				// Appends at the end; for example, held [A,B] and reply [B',C] give [A,B',C].
				data.getItems().addAll(dataNew.getItems());
				// An empty page marks the end of the feed.
				if (dataNew.getItems().size() == 0)
					isNoNextPage = true;
				if (dataNew != null && dataNew.getItems().size() > 0) {
					for(int i = 0;i<dataNew.getItems().size();i++){
						OAMasterEntity entity = dataNew.getItems().get(i);
						if(!TextUtils.isEmpty(entity.FormID)){
							T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(entity.FormID, 1, 1);
							if(t_omfl!=null){
								FormView formView =ViewTool.parseFormViewByJson(t_omfl.EntityData);
								formViews.put(entity.FormID, formView);
							}
						}
					}
					adapter.setFormViews(formViews);
					adapter.setItems(data.getItems());
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			UtilTool.toastShow(context,context.getString(R.string.no_data));
		}
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// While a finger is down, the sliding pane is asked not to intercept, so drags stay with
    	// the list; the request is lifted on ACTION_UP. Returning false lets children receive
    	// every event.
    	int act = ev.getAction();
    	if(act == MotionEvent.ACTION_DOWN){
    		if (mSlide != null) {
    			mSlide.requestDisallowInterceptTouchEvent(true);
			}
    	}else if (act == MotionEvent.ACTION_UP) {
    		if (mSlide != null) {
    			mSlide.requestDisallowInterceptTouchEvent(false);
			}
		}
        return false;
    }
	
	@Override
	public void getshowDataNow() {
		requestRefresh();
	}

	@Override
	public void setSelcetionTop() {
		listView.smoothScrollToPosition(0);
	}

	public ReadPostForm getPostParams() {
		return postParams;
	}

	public void setPostParams(ReadPostForm postParams) {
		this.postParams = postParams;
		// A new form triggers a fetch only if the list is empty; otherwise getshowDataNow is
		// needed.
		firstGetData();
	}
	
	public void setActUserList(ArrayList<String> actList){
		adapter.setActUserList(actList);
	}

	@Override
	public void setListSelection(int position) {
		// Scrolls only when row position+1 lies above the first visible row; with first visible 5,
		// position 3 scrolls to 4 and position 5 does nothing.
		if (listView.getFirstVisiblePosition()>=position+1) {
			listView.smoothScrollToPosition(position+1);
		}
	}

	@Override
	public void setSmollScrollY(int y) {
		// Scrolls by y pixels over 300 ms.
		listView.smoothScrollBy(y, 300);
	}
}
