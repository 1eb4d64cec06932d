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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.custom.MyData;
import com.selrador.mobile.custom.MyWorkSum;
import com.selrador.mobile.custom.MyWorkSumItem;
import com.selrador.mobile.bean.others.Result;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {

	protected static final String TAG = "MyFragment";
	
	private Context context;

	private View view;
	private PullToRefreshListView message_fragment_pulltorefreshlistview;
	private ListView listView;
	private MyData md;
	private MyAdapter adapter;
	
	/** 获取登录人员的信息 */
	private DbfEngine dbfEngine;
	private int userSign;
	private T_OUSI t;
	private final String sql = "select * from T_OUSI  where UserSign = ? ";
	
	MyWorkSum myWorkSum;
	MyWorkSumItem myWorkSumItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this.getActivity();
		super.onCreate(savedInstanceState);
	}

	Handler handler = new Handler(new Handler.Callback() {

		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {
			try {
				// what 0 is the work-sum reply: stop the pull spinner, then rebuild the list from
				// the new items.
				if (msg.what == 0) {
					message_fragment_pulltorefreshlistview.onRefreshComplete();
					
					List<MyWorkSumItem> items = ((List<MyWorkSumItem>)(msg.obj));
					// The reply's list replaces myWorkSum's items, so later onResume calls rebuild
					// from the latest server data.
					if (myWorkSum == null) {
						myWorkSum = new MyWorkSum();
					}
					myWorkSum.setItems(items);
					if(myWorkSum != null) {
						init(myWorkSum.getItems());
					}
				} else if (1 == msg.what) {
					Result result = (Result) msg.obj;
					if (result != null && result.getErrorCode() >= 0) {
						jumpOtherActivity();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	});

	private void init(List<MyWorkSumItem> myWorkSumItems) {
		List<MyData> myDatas = new ArrayList<MyData>();
		int[] imgId = { R.drawable.my_perfect_data,
				R.drawable.my_file, R.drawable.my_attention,
				R.drawable.reply_me, R.drawable.praise_me,
				R.drawable.my_reply_comment, R.drawable.at_me,
				R.drawable.my_work, R.drawable.need_receipt,
				R.drawable.drafts, R.drawable.interupcoming,
				R.drawable.interupremind };

		String[] contents = { "完善资料",
				"我的文件", "我的关注", "回复我的", "收到的赞",
				"我的点评", "@我的", "我的工作", "需要回执", "草稿箱",
				"互动待办", "互动提醒" };
		
		int[] nums = new int[12];
		// -100 marks a row that no server item filled; a tapped row keeps it, so it never matches
		// the mark-read categories 8 or 10 and goes straight to jumpOtherActivity.
		int[] categorys = new int[] { -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100 };

		if (myWorkSumItems != null && !myWorkSumItems.isEmpty()) {
			int sum = 0;
			for (MyWorkSumItem my : myWorkSumItems) {
				int category = my.getCategory();
				int num = my.getCount();
				// Server category to array index: 8 to 3, 10 to 4, 1 to 7, 2 to 8, 17 to 10, 18 to
				// 11; other categories set no row but still count toward sum.
				switch (category) {
				case 8:
					nums[3] = num;
					categorys[3] = category;
					break;
				case 10:
					nums[4] = num;
					categorys[4] = category;
					break;
				case 1:
					nums[7] = num;
					categorys[7] = category;
					break;
				case 2:
					nums[8] = num;
					categorys[8] = category;
					break;
				case 17:
					nums[10] = num;
					categorys[10] = category;
					break;
				case 18:
					nums[11] = num;
					categorys[11] = category;
					break;
				}
				// sum adds every item's count, mapped or not, so the tab badge can exceed the
				// total of the visible row numbers.
				sum = sum + num;
			}
			((TabBarActivity) getActivity()).setWorkNum(sum);
		}

		//orderType 分类：-2：完善资料	-1：我的文件	-3: 互动待办	-4: 互动提醒
		int[] orderTypes = new int[] { -2, -1, 0, 1, 2, 6, 5, 3, 4, 7, -3, -4 };

		for (int i = 0; i < nums.length; i++) {
			MyData md = new MyData(imgId[i], contents[i], nums[i], orderTypes[i], categorys[i]);
			myDatas.add(md);
		}
		// 去除前两个（完善资料，我的文件）
		// 只处理后面
		List<MyData> myDatas1 = myDatas.subList(2, myDatas.size());

		dbfEngine = DbfEngine.getInstance();
		userSign = Company.getInstance().userSign;
		List<T_OUSI> list = dbfEngine.query(T_OUSI.class, sql, new String[] { String.valueOf(userSign) });
		// With no T_OUSI row for the current user, no adapter is set and the list keeps its
		// previous adapter, or stays empty.
		if (list != null && list.size() > 0) {
			t = list.get(0);
			adapter = new MyAdapter(context, myDatas1, userSign, t);
			listView.setAdapter(adapter);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused across onCreateView calls; isRemoveFragmentView is
		// called on it before it is returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_me, null);
			findViewByID(view);
		}
		ViewTool.isRemoveFragmentView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A sum left by SystemSynch is taken once and cleared, so it is not applied again on a
		// later resume.
		if(SystemSynch.myWorkSum != null) {
			myWorkSum = SystemSynch.myWorkSum;
			SystemSynch.myWorkSum = null;
		}
		// Show cached counts at once, then refresh them from the server; the reply arrives through
		// handler with what 0.
		if(myWorkSum != null) {
			init(myWorkSum.getItems());
		}
		HttpClient.HttpType(handler, 0, ReqParam.my_work_sum);
	}

	private void findViewByID(View view) {
		message_fragment_pulltorefreshlistview = (PullToRefreshListView) view
				.findViewById(R.id.message_fragment_pulltorefreshlistview);
		message_fragment_pulltorefreshlistview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();
						switch (mCurrentMode) {
						case PULL_FROM_START: // 下拉刷新
							HttpClient.HttpType(handler, 0, ReqParam.my_work_sum);
							break;
						case PULL_FROM_END:
							break;
						}
					}
				});
		listView = message_fragment_pulltorefreshlistview.getRefreshableView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					md = (MyData) listView.getItemAtPosition(position);
					if(md != null) {
						int category = md.getCategory();
						// Categories 8 and 10 are first marked read on the server; the jump
						// happens in the handler once the reply comes back, using md saved here.
						if(8 == category || 10 == category) {
							HttpClient.HttpType(handler, 1, ReqParam.oa_mark_read, String.valueOf(category));
						} else {
							jumpOtherActivity();	
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 跳转其他界面
	 */
	private void jumpOtherActivity() {
		// md is the last tapped row, kept as a field so the mark-read callback can reach it.
		if(md != null && context != null) {
			int jumpType = 2;
			int ordertype = md.getOrderType();
			
			// Only the work row (category 1) passes its count to the target screen.
			if(1 == md.getCategory()) {	//工作消息（我的工作）
				UtilTool.jumpToFragmentActivity(context, jumpType, ordertype, 0, md.getNum());
			} else {
				UtilTool.jumpToFragmentActivity(context, jumpType, ordertype, 0);
			}
			
		}
	}

	/**
	 * 自定义适配器
	 */
	public class MyAdapter extends SpdBaseAdapter {
		private Context ctx;
		private LayoutInflater inflater;
		private List<MyData> list;
		private int userSign;
		private T_OUSI t;

		// 构造方法
		@SuppressLint("UseSparseArrays")
		public MyAdapter(Context cxt, List<MyData> m, int userSign, T_OUSI tt) {
			this.ctx = cxt;
			inflater = LayoutInflater.from(this.ctx);
			list = m;
			this.userSign = userSign;
			t = tt;
		}

		public void setT(T_OUSI t) {
			this.t = t;
		}

		public void setList(List<MyData> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolderMyAdapter holder = null;
			MyData md = list.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.my_adapter, null);
				holder = new ViewHolderMyAdapter();
				holder.iv_img = (ImageView) convertView
						.findViewById(R.id.iv_img);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_num = (TextView) convertView
						.findViewById(R.id.tv_num);
				holder.tv_group = (LinearLayout) convertView
						.findViewById(R.id.tv_group);
				holder.rl_personal_information = (RelativeLayout) convertView
						.findViewById(R.id.rl_personal_information);
				holder.line_view = (LinearLayout) convertView
						.findViewById(R.id.line_view);
				
				holder.linear_group = (LinearLayout) convertView.findViewById(R.id.linear_group);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderMyAdapter) convertView.getTag();
			}
			// Only the first row shows the personal header; it reads t.UserName and t.Position, so
			// t must be non-null whenever the adapter exists.
			if (position == 0) {
				UtilTool.showView(holder.tv_group);
				UtilTool.showView(holder.rl_personal_information);

				holder.tv_pi_name = (TextView) convertView
						.findViewById(R.id.tv_pi_name);
				holder.tv_pi_name.setText(t.UserName);

				holder.iv_head_portrait = (ImageView) convertView
						.findViewById(R.id.iv_head_portrait);
				UserImage.getUserImage(holder.iv_head_portrait, userSign);

				holder.tv_position = (TextView) convertView
						.findViewById(R.id.tv_position);
				String position2 = t.Position;
				holder.tv_position
						.setText(TextUtils.isEmpty(position2) ? "暂无职位"
								: position2);

				holder.rl_personal_information
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Bundle bundle = new Bundle();
								bundle.putInt("userSign", userSign);
								UtilTool.startActivity(ctx,
										MyInformationActivity.class, bundle);
							}
						});

			} else {
				UtilTool.hideView(holder.tv_group);
				UtilTool.hideView(holder.rl_personal_information);
			}
			// Positions 8 and 9 open their own screen; other positions clear the listener so a
			// recycled view falls back to the list item click.
			if (position == 8) {
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						//互动待办
						UtilTool.openBacklogOrRemindActivity(context, 500);
					}

				});
			}
			if (position == 9) {
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						//互动提醒
						UtilTool.openBacklogOrRemindActivity(context, 501);
					}

				});
			}
			if (position != 8 && position != 9) {
				convertView.setOnClickListener(null);
				convertView.setClickable(false);
			}
			// Positions 0-3, 5 and 8 indent the divider by 20dp; 4, 6 and 7 show linear_group
			// instead. Recycled views are never reset, so margins and visibility can carry over
			// between positions.
			switch (position) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 5:
			case 8:
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.line_view
						.getLayoutParams();
				layoutParams.setMargins(UtilTool.dip2px(context, 20), 0, 0, 0);
				break;
			case 4:
			case 6:
			case 7:
				holder.linear_group.setVisibility(View.VISIBLE);
				break;
			}

			holder.iv_img.setImageResource(md.getImgId());
			holder.tv_name.setText(md.getContent());
			int num = md.getNum();
			if (num >= 1) {
				holder.tv_num.setVisibility(View.VISIBLE);
				// Counts of 99 or more are shown as 99.
				holder.tv_num.setText(String.valueOf(num >= 99 ? 99 : num));
			} else {
				holder.tv_num.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class ViewHolderMyAdapter {
			public ImageView iv_img;
			public TextView tv_name;
			public TextView tv_num;
			public LinearLayout tv_group;
			public RelativeLayout rl_personal_information;
			public ImageView iv_head_portrait;
			private TextView tv_pi_name;
			private TextView tv_position;
			private LinearLayout line_view;
			
			LinearLayout linear_group;
		}
	}
}
