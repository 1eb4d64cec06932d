/*
 * Paged list of score applications fetched from the server. A caller starts it with
 * setScoreApplyRequest, which resets paging, clears the list and sends the first request. Each
 * successful response fills the adapter, moves the request's PageDate to the CreateDate of the
 * last row, and enables load-more until the server sets ReadOver to 1. Pulling up for more reuses
 * the same request with isLoad set.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.adatper.ScoreAddAdapter;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreApplyList;
import com.selrador.mobile.module.internet.score.ScoreInputList;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreApplyView extends LinearLayout {
	/**
	 * True while the last request was started from load-more; it decides whether rows are appended
	 * or replace the list, and which indicator is ended. Only setScoreApplyRequest resets it to
	 * false.
	 */
	private boolean isLoad;

	/**
	 * The caller's request object itself, not a copy; its PageDate is rewritten after each page.
	 */
	private ScoreApplyList.Request request;
	@Bind(R.id.view_score_apply_pullToRefreshLayout)
	public PullToRefreshLayout pullToRefreshLayout;
	@Bind(R.id.view_score_apply_list_view)
	public PullableListView listView;

	private ScoreAddAdapter adapter;


	public ScoreApplyView(Context context) {
		super(context);
		init();
	}

	public ScoreApplyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_score_apply, this);
		ButterKnife.bind(this);

		adapter = new ScoreAddAdapter(getContext());
		adapter.setType(1);
		listView.setAdapter(adapter);

		// Both gestures start disabled; load-more is turned on only after a response, so
		// onLoadMore cannot run before setScoreApplyRequest has stored a request.
		listView.setIsCanRefresh(false);
		listView.setIsCanLoad(false);

		setRefreshListener();

	}

	/**
	 * 设置请求参数
	 * @param request
	 */
	public void setScoreApplyRequest(ScoreApplyList.Request request){
		// request must be non-null, since it is logged before being stored.
		LogUtils.I("dragon","request = "+request.toString());
		this.request = request;
		// Resetting PageDate starts paging from the beginning again, whatever the request held
		// before.
		this.request.PageDate = "0001-01-01T00:00:00+08:00";
		isLoad = false;
		adapter.clear();
		requestScoreApply();
	}

	/**
	 * 刷新控件监听
	 */
	private void setRefreshListener() {
		pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				isLoad = true;
				requestScoreApply();
			}
		});
	}


	/*******************************************************************************
	 *
	 * 网络请求
	 *
	 *******************************************************************************/

	/**
	 * 申请积分
	 */
	private void requestScoreApply() {
		// The company ID comes from the current user configuration; the callback routes every
		// response to executeResult and network errors to executeFailure.
		NetScoreControl.POST_SCORE_APPLY_LIST(UserConfig.getInstance().getCompanyConfig().CompanyID, request, new Callback<ScoreApplyList.Response>() {
			@Override
			public void onResponse(Call<ScoreApplyList.Response> call, Response<ScoreApplyList.Response> response) {
				executeResult(response);
			}

			@Override
			public void onFailure(Call<ScoreApplyList.Response> call, Throwable t) {
				executeFailure();
			}
		});
	}

	private void executeResult(Response<ScoreApplyList.Response> response) {
		// An HTTP failure or an empty body ends the refresh or load indicator as failed.
		if (response == null || !response.isSuccess()) {
			executeFailure();
			return;
		}

		ScoreApplyList.Response body = response.body();
		if (body == null) {
			executeFailure();
			return;
		}
		LogUtils.I("dragon", "Response = " + body.toString());
		// A non-zero Code is a server-side error: the indicator ends as failed and the server's
		// Msg is shown.
		if (body.Code != 0) {
			executeFailure();
			ToastUtils.showToast(getContext(), body.Msg);
			return;
		}

		List<ScoreInputList.Result> result = body.Result;
		if (result == null) {
			return;
		}

		if (isLoad) {
			adapter.addList(result);
		} else {
			adapter.setData(result);
		}

		// 设置下次请求时间
		List<ScoreInputList.Result> list = adapter.getList();
		if (list != null && list.size() > 0) {
			// Example: after a first page of 20 rows, PageDate becomes the CreateDate of row 19,
			// and the next load-more sends that value.
			request.PageDate = adapter.getList().get(adapter.getCount() - 1).CreateDate;
		}

		if (body.ReadOver == 1) {
			listView.setIsCanLoad(false);
		} else {
			listView.setIsCanLoad(true);
		}

		if (isLoad) {
			// 0 here and 1 in executeFailure tell RefreshLayoutUtils whether the load or refresh
			// succeeded.
			RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
		} else {
			RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
		}
	}

	private void executeFailure() {
		if (isLoad) {
			RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
		} else {
			RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
		}
	}


}
