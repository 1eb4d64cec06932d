/*
 * Fragment for the user's "me" page: a header with the user's name, position and avatar, and ten
 * tiles, each with a count badge. On resume it shows any work summary cached by SystemSynch, then
 * requests a fresh one over HTTP. The shared handler takes three messages: summary results (0),
 * mark-read replies (1) and pull-to-refresh (2). init maps the summary's category codes onto tile
 * slots and sends the total to the tab bar. It indexes tvs, so findViewByID must have filled tvs
 * first.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.infor.MyInformationActivity;
import com.selrador.mobile.activity.TabBarActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.custom.MyData;
import com.selrador.mobile.custom.MyWorkSum;
import com.selrador.mobile.custom.MyWorkSumItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MyFragment2 extends Fragment implements View.OnClickListener {

	protected static final String TAG = "MyFragment";

	RelativeLayout rl_personal_information;
	private Context context;
	private DbfEngine dbfEngine;
	/**
	 * Set from Company in init and passed to MyInformationActivity; it stays 0 until init runs.
	 */
	private int userSign;
	/**
	 * The tile last chosen in clickItem; jumpOtherActivity reads it later, including after the
	 * asynchronous mark-read reply.
	 */
	private MyData md;
	private T_OUSI t;

	RelativeLayout relative_0;
	RelativeLayout relative_1;
	RelativeLayout relative_2;
	RelativeLayout relative_3;
	RelativeLayout relative_4;
	RelativeLayout relative_5;
	RelativeLayout relative_6;
	RelativeLayout relative_7;
	RelativeLayout relative_8;
	RelativeLayout relative_9;
	/**
	 * Rebuilt by every init call; index i matches tile relative_i and badge tvs[i].
	 */
	List<MyData> myDatas;
	ImageView iv_head_portrait;
	TextView tv_num_0;
	TextView tv_num_1;
	TextView tv_num_2;
	TextView tv_num_3;
	TextView tv_num_4;
	TextView tv_num_5;
	TextView tv_num_6;
	TextView tv_num_7;
	TextView tv_num_8;
	TextView tv_num_9;
	TextView tv_position;
	TextView tv_pi_name;
	/**
	 * Badge views in tile order 0..9; init looks them up by index, so it needs all ten.
	 */
	List<TextView> tvs;
	private PullToRefreshView pull_to_refresh;
	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.I("Solterel", "MyFragment2 - onCreate()");
		context = getActivity();
		tvs = new ArrayList<TextView>();
		super.onCreate(savedInstanceState);
	}

	MyWorkSum myWorkSum;

	/**
	 * Builds one MyData per tile from the parallel arrays below, which must stay the same length
	 * and order. It sets each badge, pushes the summed server counts to the tab bar, and fills the
	 * header from the local T_OUSI row.
	 */
	private void init(List<MyWorkSumItem> myWorkSumItems) {
		dbfEngine = DbfEngine.getInstance();
		myDatas = new ArrayList<MyData>();
		int[] imgId = { R.drawable.my_attention, R.drawable.reply_me,
				R.drawable.praise_me, R.drawable.my_reply_comment,
				R.drawable.at_me, R.drawable.my_work, R.drawable.need_receipt,
				R.drawable.drafts, R.drawable.interupcoming,
				R.drawable.interupremind };
		String[] contents = { getString(R.string.my_attention),
				getString(R.string.reply_me), getString(R.string.praise_me),
				getString(R.string.my_reply_comment), getString(R.string.at_me),
				getString(R.string.my_work), getString(R.string.need_receipt),
				getString(R.string.drafts), getString(R.string.interupcoming),
				getString(R.string.interupremind) };
		// Slots the server does not report keep 0, so their badge is hidden.
		int[] nums = new int[10];
		// -100 marks a slot with no server category; clickItem treats it like any category other
		// than 8 or 10 and jumps straight away.
		int[] categorys = { -100, -100, -100, -100, -100, -100, -100, -100,
				-100, -100 };

		// The drafts count comes from the local database, not from the server, and is left out of
		// the tab-bar total.
		nums[7] = dbfEngine.queryCount(null,
				" select * from OACaoGaoXiang ", null);

		// With a null or empty list, the tab-bar total is not updated.
		if (myWorkSumItems != null && !myWorkSumItems.isEmpty()) {
			int sum = 0;
			for (MyWorkSumItem my : myWorkSumItems) {
				int category = my.getCategory();
				int num = my.getCount();
				// Unmapped categories still add to sum. Example: items {1:3, 2:5, 99:2} give
				// nums[5]=3, nums[6]=5 and sum=10.
				switch (category) {
				case 1:// 我的工作
					nums[5] = num;
					categorys[5] = category;
					break;
				case 2:// 待接收
					nums[6] = num;
					categorys[6] = category;
					break;
				case 8://回复我的
					nums[1] = num;
					categorys[1] = category;
					break;
				case 10://赞
					nums[2] = num;
					categorys[2] = category;
					break;
				case 17:// 即将发生
					nums[8] = num;
					categorys[8] = category;
					break;
				case 18:// 提醒
					nums[9] = num;
					categorys[9] = category;
					break;
				}
				sum += num;
			}
			((TabBarActivity) getActivity()).setWorkNum(sum);
		}

		// Carried through MyData to jumpOtherActivity as the target's order type; tiles 8 and 9
		// never reach it, since onClick handles them directly.
		int[] orderTypes = { 0, 1, 2, 6, 5, 3, 4, 7, -3, -4 };
		for (int i = 0; i < nums.length; i++) {
			MyData data = new MyData(imgId[i], contents[i], nums[i],
					orderTypes[i], categorys[i]);
			myDatas.add(data);
			if (nums[i] > 0) {
				tvs.get(i).setVisibility(View.VISIBLE);
				// Example: 150 shows "99+", 7 shows "7".
				String s = nums[i] > 99 ? "99+" : String.valueOf(nums[i]);
				tvs.get(i).setText(s);
			} else {
				tvs.get(i).setVisibility(View.GONE);
			}
		}
		userSign = Company.getInstance().userSign;
		// Only the first matching row is used for the header.
		List<T_OUSI> list = dbfEngine.query(T_OUSI.class, sql,
				new String[] { String.valueOf(userSign) });
		if (list != null && list.size() > 0) {
			t = list.get(0);
			if (t != null) {
				//头像对应的相关信息
				UserImage.getUserImage(iv_head_portrait, userSign);
				tv_pi_name.setText(t.UserName);
				// Shows a placeholder position when the field is empty.
				tv_position.setText(TextUtils.isEmpty(t.Position) ? "暂无职位"
						: t.Position);
			}

		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.I("Solterel", "MyFragment2 - onCreateView()");

		// The inflated view is kept, so widgets and listeners are bound once even when
		// onCreateView runs again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_me2, null);
			findViewByID(view);
		}

		ViewTool.isRemoveFragmentView(view);

		return view;
	}

	@Override
	public void onResume() {
		LogUtils.I("Solterel", "MyFragment2 - onResume()");
		// The cached summary is taken and cleared so it is used once; the copy in myWorkSum
		// renders on later resumes until a fresh result replaces it.
		if (SystemSynch.myWorkSum != null) {
			myWorkSum = SystemSynch.myWorkSum;
			SystemSynch.myWorkSum = null;
		}
		if(myWorkSum != null){
			init(myWorkSum.getItems());
		}
		// The response arrives at handler as message 0.
		HttpClient.HttpType(handler, 0,
				ReqParam.my_work_sum);
		super.onResume();
	}

	private void findViewByID(View view) {

		pull_to_refresh = (PullToRefreshView) view
				.findViewById(R.id.pull_to_refresh);
		// Only pull-down refresh is used; load-more is turned off.
		pull_to_refresh.setEnablePullLoadMoreDataStatus(false);
		rl_personal_information = (RelativeLayout) view
				.findViewById(R.id.rl_personal_information);
		relative_0 = (RelativeLayout) view.findViewById(R.id.relative_0);
		relative_1 = (RelativeLayout) view.findViewById(R.id.relative_1);
		relative_2 = (RelativeLayout) view.findViewById(R.id.relative_2);
		relative_3 = (RelativeLayout) view.findViewById(R.id.relative_3);
		relative_4 = (RelativeLayout) view.findViewById(R.id.relative_4);
		relative_5 = (RelativeLayout) view.findViewById(R.id.relative_5);
		relative_6 = (RelativeLayout) view.findViewById(R.id.relative_6);
		relative_7 = (RelativeLayout) view.findViewById(R.id.relative_7);
		relative_8 = (RelativeLayout) view.findViewById(R.id.relative_8);
		relative_9 = (RelativeLayout) view.findViewById(R.id.relative_9);
		rl_personal_information.setOnClickListener(this);
		relative_0.setOnClickListener(this);
		relative_1.setOnClickListener(this);
		relative_2.setOnClickListener(this);
		relative_3.setOnClickListener(this);
		relative_4.setOnClickListener(this);
		relative_5.setOnClickListener(this);
		relative_6.setOnClickListener(this);
		relative_7.setOnClickListener(this);
		relative_8.setOnClickListener(this);
		relative_9.setOnClickListener(this);
		iv_head_portrait = (ImageView) view.findViewById(R.id.iv_head_portrait);
		tv_position = (TextView) view.findViewById(R.id.tv_position);
		tv_pi_name = (TextView) view.findViewById(R.id.tv_pi_name);
		tv_num_0 = (TextView) view.findViewById(R.id.tv_num_0);
		tv_num_1 = (TextView) view.findViewById(R.id.tv_num_1);
		tv_num_2 = (TextView) view.findViewById(R.id.tv_num_2);
		tv_num_3 = (TextView) view.findViewById(R.id.tv_num_3);
		tv_num_4 = (TextView) view.findViewById(R.id.tv_num_4);
		tv_num_5 = (TextView) view.findViewById(R.id.tv_num_5);
		tv_num_6 = (TextView) view.findViewById(R.id.tv_num_6);
		tv_num_7 = (TextView) view.findViewById(R.id.tv_num_7);
		tv_num_8 = (TextView) view.findViewById(R.id.tv_num_8);
		tv_num_9 = (TextView) view.findViewById(R.id.tv_num_9);
		tvs.add(tv_num_0);
		tvs.add(tv_num_1);
		tvs.add(tv_num_2);
		tvs.add(tv_num_3);
		tvs.add(tv_num_4);
		tvs.add(tv_num_5);
		tvs.add(tv_num_6);
		tvs.add(tv_num_7);
		tvs.add(tv_num_8);
		tvs.add(tv_num_9);
		
		pull_to_refresh
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// After a 1-second delay, message 2 re-requests the summary and ends the
						// refresh animation.
						handler.sendEmptyMessageDelayed(2, 1000);
					}
				});
		
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.rl_personal_information:
			// 个人信息
			bundle = new Bundle();
			bundle.putInt("userSign", userSign);
			UtilTool.startActivity(context, MyInformationActivity.class, bundle);
			break;
		case R.id.relative_0:
			//我的关注
			clickItem(0);
			break;
		case R.id.relative_1:
			//回复我的
			clickItem(1);
			break;
		case R.id.relative_2:
			//我的赞
			clickItem(2);
			break;
		case R.id.relative_3:
			//查看我的评论
			clickItem(3);
			break;
		case R.id.relative_4:
			//@我的
			clickItem(4);
			break;
		case R.id.relative_5:
			//我的工作
			clickItem(5);
			break;
		case R.id.relative_6:
			//待接收
			clickItem(6);
			break;
		case R.id.relative_7:
			//草稿箱
			clickItem(7);
			break;
		// Tiles 8 and 9 skip clickItem and MyData and open with fixed codes.
		case R.id.relative_8:
			//即将发生
			UtilTool.openBacklogOrRemindActivity(context,
					500);
			break;
		case R.id.relative_9:
			//提醒
			UtilTool.openBacklogOrRemindActivity(context,
					501);
			break;
		}
	}

	/**
	 * myDatas is null until the first init, which needs a summary, so a click before then does
	 * nothing. For categories 8 and 10 it first sends a mark-read request; the jump happens in
	 * handler message 1.
	 */
	private void clickItem(int i) {
		if (myDatas != null && i < myDatas.size()) {
			md = myDatas.get(i);
			if(md != null){
				int category = md.getCategory();
				if(8 == category || 10 == category){
					HttpClient.HttpType(handler, 1,
							ReqParam.oa_mark_read,String.valueOf(category));
				} else {
					jumpOtherActivity();
				}
			}
		}
	}

	/**
	 * jumpType is always 2. Category 1 also passes the tile's count; every other category omits
	 * it.
	 */
	private void jumpOtherActivity() {
		if (md == null || null == context) {
			return;
		}
		int jumpType = 2;
		int orderType = md.getOrderType();
		if(1 == md.getCategory()){
			UtilTool.jumpToFragmentActivity(context, jumpType, orderType, 0,md.getNum());
		}else{
			UtilTool.jumpToFragmentActivity(context, jumpType, orderType, 0);
		}
	
	}
	
	/**
	 * Exceptions are caught and printed, so a bad payload does not propagate; it returns true so
	 * each message counts as handled.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {
			try {
				if (msg.what == 0) { // 我的工作
					// Assumes the request layer puts a List of MyWorkSumItem in obj for message 0.
					List<MyWorkSumItem> items = (List<MyWorkSumItem>) msg.obj;
					if (null == myWorkSum) {
						myWorkSum = new MyWorkSum();
					}
					myWorkSum.setItems(items);
					init(myWorkSum.getItems());
				} else if(1 == msg.what){
					if (null != msg.obj) {
						// A null reply object means the mark-read call produced nothing, so no
						// jump happens.
						jumpOtherActivity();
					}
				} else if (2 == msg.what) { // 下拉刷新

					HttpClient.HttpType(handler, 0,
							ReqParam.my_work_sum);
					// The refresh header closes as soon as the request is sent, not when its reply
					// arrives.
					pull_to_refresh.onHeaderRefreshComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}
	});
	/**
	 * A field initialiser, so it is set before init can run; the user sign binds to the
	 * placeholder.
	 */
	private final String sql = "select * from T_OUSI  where UserSign = ? ";

}
