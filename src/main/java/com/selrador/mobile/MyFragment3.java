/*
 * Shows the user's "me" page: a header with the user's name, position and avatar, and thirteen
 * entries that each carry a count badge and open a related screen. The work-summary counts come
 * into the Handler from HttpClient requests made in onResume and on pull-to-refresh, or from a
 * summary cached in SystemSynch. init then turns them into parallel arrays that drive both the
 * badges and the MyData list used by clicks. initViews must run before init, because init reads
 * the badge views through tvs by index. A click either opens a screen at once or first sends a
 * mark-read request and jumps when the Handler receives its reply.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.infor.MyInformationActivity;
import com.selrador.mobile.activity.TabBarActivity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrador.mobile.custom.MyData;
import com.selrador.mobile.custom.MyWorkSum;
import com.selrador.mobile.custom.MyWorkSumItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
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

public class MyFragment3 extends Fragment implements View.OnClickListener{
	
	protected static final String TAG = "MyFragment";
	private Context context;
	private T_OUSI t;
	RelativeLayout rl_personal_information,//我的信息
	relative_work_reminder,//我的工作提醒
	relative_my_work,//我的文件
	relative_my_comment,//我回复的评论
	relative_my_attention,//我的关注
	relative_my_programme,//我的日程
	relative_my_alert,//我的提醒
	relative_todo,//待办
	relative_remind,//交办提醒
	relative_draft,//草稿
	relative_replyme,//回复我的
	relative_praise_me, //赞我的评论
	relative_need_receipt,//需要收阅
	relative_at_me; //@我的评论
	ImageButton back;
	TextView news;
	ImageView iv_head_portrait;
	TextView tv_position,tv_pi_name;
	TextView tv_num_work_reminder,
	     tv_num_my_work,
	     tv_num_my_comment,
	     tv_num_my_attention,
	     tv_num_my_programme,
	     tv_num_my_alert,
	     tv_num_todo,
	     tv_num_remind,
	     tv_num_draft,
	     tv_num_replyme,
	     tv_num_praise_me, //赞我的评论
	     tv_num_need_receipt,//需要收阅
	     tv_num_at_me; //@我的评论
	/**
	 * Filled by initViews in the same order as the entry arrays in init, so index i here is the
	 * badge for myDatas index i.
	 */
	List<TextView> tvs; //这个list存放textview便于遍历
	List<MyData> myDatas;
	private DbfEngine dbfEngine;
	MyWorkSum myWorkSum;
	DisplayImageOptions options;//异步加载图片设置
	/**
	 * The entry most recently chosen in clickItem, kept so jumpOtherActivity can use it after an
	 * asynchronous mark-read reply arrives.
	 */
	private MyData md;
	private PullToRefreshView pull_to_refresh;
	ScrollView scroll_personal,scroll_myworks;
	// 用户的userSign
	private int userSign;
	// 查询
	private final String sql = "select * from T_OUSI  where UserSign = ? ";
	private View view;
	 /**异步加载图片监听器*/
    private ImageLoadingListener animateFirstListener = new UtilTool.AnimateFirstDisplayListener();
	/**
	 * Runs on the thread that created the fragment, so the code that updates views stays on the UI
	 * thread; any exception is printed and the message still counts as handled.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			try {
			    // Message 0 carries the work-summary items; they are stored and the badges and
			    // header are rebuilt from them.
			    if (msg.what == 0) {
			    	List<MyWorkSumItem> items = (List<MyWorkSumItem>) msg.obj;
			    	// Created on first use, because no summary may have arrived yet from
			    	// SystemSynch.
			    	if (myWorkSum == null){
			    		myWorkSum = new MyWorkSum();
			    	}
			    		myWorkSum.setItems(items);
					init(myWorkSum.getItems());
				} else if(1 == msg.what){
					if (msg.obj != null){
						jumpOtherActivity();
					}
				} else if (2 == msg.what) {
					HttpClient.HttpType(handler,0,ReqParam.my_work_sum);
					pull_to_refresh.onHeaderRefreshComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.I("Solterel", "MyFragment3 - onCreate()");
		// Kept for starting activities from click handlers and for jumpOtherActivity, which does
		// nothing while it is null.
		context = getActivity();
		// Created once per fragment instance; initViews appends to it only on the first inflation,
		// because the view is cached.
		tvs = new ArrayList<TextView>();
		options = UtilTool.getImageloaderOptions();
		if (options == null) {
			UtilTool.initImageLoaderForHeader();
		}
		showGuideView();
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.I("Solterel", "MyFragment3 - onCreateView()");
		// The inflated view is reused across view re-creation, so initTitle and initViews, with
		// their listener wiring, run only once.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_me3, null);
			initTitle(view);
			initViews(view);
		} 
		ViewTool.isRemoveFragmentView(view);
		return view;
	}

	@Override
	public void onResume() {
		LogUtils.I("Solterel", "MyFragment3 - onResume()");
		if(options == null){
			UtilTool.initImageLoaderForHeader();
		}
		// A summary left by SystemSynch is taken once and then cleared, so it is shown right away;
		// a new request is still sent below.
		if(SystemSynch.myWorkSum != null){
			myWorkSum = SystemSynch.myWorkSum;
			SystemSynch.myWorkSum = null;
		}
		if (myWorkSum != null) {
			init(myWorkSum.getItems());
		}
		UserImage.getUserImage(iv_head_portrait, userSign);
		HttpClient.HttpType(handler,0,ReqParam.my_work_sum);
		super.onResume();
	}
	
	/**
	 * Shows the overlay dialog only when the host is TabBarActivity and the "isShow4" flag is
	 * false in a preference file named per company code and user code. Tapping the overlay stores
	 * true and dismisses it, so each user sees it until they tap it once.
	 */
	private void showGuideView(){
		if(getActivity() instanceof TabBarActivity){
			final SharedPreferences sp = getActivity().getSharedPreferences(Configuration.getConfig().companyCode+Company.getInstance().userCode+"guideview", Context.MODE_PRIVATE);
			boolean isFirst = sp.getBoolean("isShow4", false);
			if(!isFirst){
			final Dialog dialog = new Dialog(getActivity(),R.style.guideview_dialog_transparent);
			dialog.setContentView(R.layout.guide5_view);
			dialog.setCancelable(true);
			View bg = dialog.findViewById(R.id.guide_view);
			bg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// commit writes synchronously, so the flag is saved before the dialog goes
					// away.
					sp.edit().putBoolean("isShow4", true).commit();
					dialog.dismiss();
				}
			});
			
			dialog.show();
			}
		}
	}

	

	/**
	 * Builds thirteen parallel entries from the server summary and the local draft count, sets
	 * each badge, and reloads the header from the T_OUSI row for the current userSign. It replaces
	 * myDatas on every call, so a later clickItem reads the newest data.
	 */
	private void init(List<MyWorkSumItem> myWorkSumItems) {

		dbfEngine = DbfEngine.getInstance();
		myDatas = new ArrayList<MyData>();
		
		// All arrays here use the same index order as tvs and as the indices passed to clickItem;
		// reordering one array without the others would pair the wrong icon, count or target.
		int[] imgId = {R.drawable.work_reminder,R.drawable.my_work,R.drawable.my_reply_comment, R.drawable.my_attention, 
				R.drawable.my_programme, R.drawable.my_alert, R.drawable.interupcoming_todo,  R.drawable.interaction_remind, 
				R.drawable.drafts,R.drawable.reply_me,R.drawable.mywork_praise,R.drawable.need_receipt, R.drawable.at_me};
		String[] contents = {getString(R.string.work_reminder),getString(R.string.my_work), getString(R.string.my_reply_comment), 
				getString(R.string.my_attention), getString(R.string.my_programme), getString(R.string.my_alert), 
				getString(R.string.interupcoming), getString(R.string.interupremind),getString(R.string.drafts),
				getString(R.string.reply_me),getString(R.string.praise_me),getString(R.string.need_receipt),
				getString(R.string.at_me)};
		int[] nums = new int[13];
		int[] categorys = {-100,-100,-100,-100,-100,-100,-100,-100,-100,-100,-100,-100,-100}; //数组里-100的表示系统没给的分类
		// The draft count comes from the local table, not from the server summary, so it is shown
		// even when no summary arrived.
		nums[8] = dbfEngine.queryCount(null, " select * from OACaoGaoXiang ",null);
		nums[4] = 0;
		nums[5] = 0;
		if (myWorkSumItems != null && !myWorkSumItems.isEmpty()) {
			int sum = 0;
			// Each server category goes into a fixed slot: 1→1, 2→11, 8→9, 10→10, 17→6, 18→7.
			// Other categories set no slot but still add to sum. A repeated category overwrites
			// its slot while both counts are added to sum.
			for (MyWorkSumItem my : myWorkSumItems) {
				int category = my.getCategory();
				int num = my.getCount();
				switch (category) {
				case 1:
					nums[1] = num;
					categorys[1] = category;
					break;
				case 2:
					nums[11] = num;
					categorys[11] = category;
					break;
				case 8:
					nums[9] = num;
					categorys[9] = category;
					break;
				case 10:
					nums[10] = num;//赞我
					categorys[10] = category;
					break;
				case 17:
					nums[6] = num;
					categorys[6] = category;
					break;
				case 18:
					nums[7] = num;
					categorys[7] = category;
					break;
				}
				sum += num;
			}
			// The work-reminder badge totals slots 9 to 12; for example, 3 replies, 2 praises and
			// 4 receipts give 9.
			nums[0] = nums[9] + nums[10]+ nums[11]+nums[12]; //根据回复我、赞我、需要收阅和@我的数目更新工作提醒数目
			((TabBarActivity)getActivity()).setWorkNum(sum);
		}
		// The order type that jumpOtherActivity passes to the target screen, one per index.
		int[] orderTypes = {100,3,6,0,101,102,-3,-4,7,1,2,4,5};
		for (int i = 0; i < nums.length; i++) {
			MyData data = new MyData(imgId[i], contents[i],
					nums[i], orderTypes[i],categorys[i]);
			myDatas.add(data);
			if (nums[i] > 0) {
				tvs.get(i).setVisibility(View.VISIBLE);
				// Counts above 99 show as "99+", for example 150 → "99+", while 7 → "7". Zero or a
				// negative count hides the badge.
				String s = nums[i] > 99 ? "99+":String.valueOf(nums[i]);
				tvs.get(i).setText(s);
			} else {
				tvs.get(i).setVisibility(View.GONE);
			}
		}
		
		// 获取用户的信息
		userSign = Company.getInstance().userSign;
		String[] selectionArgs = { String.valueOf(userSign) };
		// Only the first matching row is used; with no rows the header keeps its previous text.
		List<T_OUSI> list = dbfEngine.query(T_OUSI.class, sql, selectionArgs);
		if (list != null && list.size()>0) {
			t = list.get(0);
			if (t != null){
				UserImage.getUserImage(iv_head_portrait, userSign);
				tv_pi_name.setText(t.UserName);
				// An empty position shows a placeholder text instead of a blank line.
				tv_position.setText(TextUtils.isEmpty(t.Position)?"暂无职位":t.Position);
			}
		}
	}

	private void initViews(View view) {
		pull_to_refresh = (PullToRefreshView) view.findViewById(R.id.pull_to_refresh);
		// Only pull-down refresh is used; loading more at the bottom is turned off.
		pull_to_refresh.setEnablePullLoadMoreDataStatus(false);
		scroll_personal = (ScrollView) view.findViewById(R.id.scroll_personal);
		// Only the personal panel controls whether a pull may refresh; the work-reminder panel
		// gets no such listener.
		scroll_personal.setOnTouchListener(new TouchListenerImpl());
		scroll_myworks = (ScrollView) view.findViewById(R.id.scroll_myworks);
		
		//个人信息区域的，条目
		rl_personal_information = (RelativeLayout) view.findViewById(R.id.rl_personal_information);
		relative_work_reminder = (RelativeLayout) view.findViewById(R.id.relative_work_reminder);
		relative_my_work = (RelativeLayout) view.findViewById(R.id.relative_my_work);
		relative_my_comment = (RelativeLayout) view.findViewById(R.id.relative_my_comment);
		relative_my_attention = (RelativeLayout) view.findViewById(R.id.relative_my_attention);
		relative_my_programme = (RelativeLayout) view.findViewById(R.id.relative_my_programme);
		relative_my_alert = (RelativeLayout) view.findViewById(R.id.relative_my_alert);
		relative_todo = (RelativeLayout) view.findViewById(R.id.relative_todo);
		relative_remind = (RelativeLayout) view.findViewById(R.id.relative_remind);
		relative_draft = (RelativeLayout) view.findViewById(R.id.relative_draft);
		relative_replyme = (RelativeLayout) view.findViewById(R.id.relative_replyme);
		relative_praise_me = (RelativeLayout) view.findViewById(R.id.relative_praise_me);
		relative_need_receipt = (RelativeLayout) view.findViewById(R.id.relative_need_receipt);
		relative_at_me = (RelativeLayout) view.findViewById(R.id.relative_at_me);
		
		//设置监听
		rl_personal_information.setOnClickListener(this);
		relative_work_reminder.setOnClickListener(this);
		relative_my_work.setOnClickListener(this);
		relative_my_comment.setOnClickListener(this);
		relative_my_attention.setOnClickListener(this);
		relative_my_programme.setOnClickListener(this);
		relative_my_alert.setOnClickListener(this);
		relative_todo.setOnClickListener(this);
		relative_remind.setOnClickListener(this);
		relative_draft.setOnClickListener(this);
		relative_replyme.setOnClickListener(this);
		relative_praise_me.setOnClickListener(this);
		relative_need_receipt.setOnClickListener(this);
		relative_at_me.setOnClickListener(this);
		
		//三角形的角标textview
		iv_head_portrait = (ImageView) view.findViewById(R.id.iv_head_portrait);
		tv_position = (TextView) view.findViewById(R.id.tv_position);
		tv_pi_name = (TextView) view.findViewById(R.id.tv_pi_name);
		tv_num_work_reminder = (TextView) view.findViewById(R.id.tv_num_work_reminder);
		tv_num_my_work = (TextView) view.findViewById(R.id.tv_num_my_work);
		tv_num_my_comment = (TextView) view.findViewById(R.id.tv_num_my_comment);
		tv_num_my_attention = (TextView) view.findViewById(R.id.tv_num_my_attention);
		tv_num_my_programme = (TextView) view.findViewById(R.id.tv_num_my_programme);
		tv_num_my_alert = (TextView) view.findViewById(R.id.tv_num_my_alert);
		tv_num_todo = (TextView) view.findViewById(R.id.tv_num_todo);
		tv_num_remind = (TextView) view.findViewById(R.id.tv_num_remind);
		tv_num_draft = (TextView) view.findViewById(R.id.tv_num_draft);
		tv_num_replyme = (TextView) view.findViewById(R.id.tv_num_replyme);
		tv_num_praise_me = (TextView) view.findViewById(R.id.tv_num_praise_me);
		tv_num_need_receipt = (TextView) view.findViewById(R.id.tv_num_need_receipt);
		tv_num_at_me = (TextView) view.findViewById(R.id.tv_num_at_me);
		
		tvs.add(tv_num_work_reminder);
		tvs.add(tv_num_my_work);
		tvs.add(tv_num_my_comment);
		tvs.add(tv_num_my_attention);
		tvs.add(tv_num_my_programme);
		tvs.add(tv_num_my_alert);
		tvs.add(tv_num_todo);
		tvs.add(tv_num_remind);
		tvs.add(tv_num_draft);
		tvs.add(tv_num_replyme);
		tvs.add(tv_num_praise_me);
		tvs.add(tv_num_need_receipt);
		tvs.add(tv_num_at_me);
		
		pull_to_refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// The one-second delay goes through message 2, so the refresh runs in the Handler
				// rather than in the listener.
				handler.sendEmptyMessageDelayed(2, 1000L);
			}
		});

	}
	
	private  class TouchListenerImpl implements View.OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Pull-to-refresh is allowed only while the personal panel is scrolled to its top, so
			// scrolling up inside the content does not start a refresh.
			if(scroll_personal.getScrollY() == 0){
				pull_to_refresh.setEnablePullTorefresh(true);
			}else{
				pull_to_refresh.setEnablePullTorefresh(false);
			}
			// Returning false leaves the touch to the ScrollView, so normal scrolling keeps
			// working.
			return false;
		}
		
	}

	private void initTitle(View view) {
		back = (ImageButton) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		news = (TextView) view.findViewById(R.id.news);
	}

	/**
	 * 改变标题栏布局，展示工作提醒部分，并显示返回按钮
	 */
	private void setPersonalViewGone(){
		scroll_personal.setVisibility(View.GONE);
		scroll_myworks.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
		news.setText("工作提醒");
		
	}
	/**
	 * 改变标题栏布局，展示我区域，并取消显示返回按钮
	 */
	private void setPersonalViewInit(){
		scroll_myworks.setVisibility(View.GONE);
		scroll_personal.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the title bar layout unchanged while the button is
		// hidden.
		back.setVisibility(View.INVISIBLE);
		news.setText("我");
	}


	/**
	 * Always uses jump type 2 and the stored entry's order type. An entry of category 1 also
	 * passes its count to the target; every other entry passes none.
	 */
	private void jumpOtherActivity() {
		if( md != null && context != null){
			int jumpType = 2;
			int orderType = md.getOrderType();
			if ( 1 == md.getCategory()){
				 UtilTool.jumpToFragmentActivity(context, jumpType, orderType, 0,md.getNum());
			}else {
				 UtilTool.jumpToFragmentActivity(context, jumpType, orderType, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {

		// The value given to clickItem is the index into myDatas, for example the drafts row
		// passes 8, which matches slot 8 filled from the draft table.
		switch (v.getId()) {
		case R.id.back:
			setPersonalViewInit();
			break;
		case R.id.rl_personal_information: //个人信息区域，点击头像进入员工信息
			Bundle bundle = new Bundle();
			bundle.putInt("userSign", userSign);
			UtilTool.startActivity(context, MyInformationActivity.class,
					bundle);
			break;
		case R.id.relative_work_reminder://点击进入工作提醒
			setPersonalViewGone();
			break;
		case R.id.relative_my_work:
			clickItem(1);
			break;
		case R.id.relative_my_comment:
			clickItem(2);
			break;
		case R.id.relative_my_attention:
			clickItem(3);
			break;
		case R.id.relative_my_programme:
			UtilTool.startActivity(context, AgendaActivity.class);
			break;
		case R.id.relative_my_alert:
			UtilTool.startActivity(context, AlertActivity.class);
			break;
		case R.id.relative_todo:
			UtilTool.openBacklogOrRemindActivity(context, 500);
			break;
		case R.id.relative_remind:
			UtilTool.openBacklogOrRemindActivity(context, 501);
			break;
			case R.id.relative_draft:
			clickItem(8);
			break;
			case R.id.relative_replyme:
			clickItem(9);
			break;
			case R.id.relative_praise_me:
			clickItem(10);
			break;
		case R.id.relative_need_receipt:
			clickItem(11);
			break;
		case R.id.relative_at_me:
			clickItem(12);
			break;

		}
	}

	/**
	 * 点击工作提醒对应条目，跳转到对应界面
	 * 
	 * @param i 对应的List的第i条工作提醒条目
	 */
	private void clickItem(int i) {
		// Does nothing before init has built myDatas or when the index is out of range.
		if (myDatas != null && i < myDatas.size()) {
			 md = myDatas.get(i);
			if (md != null) {
					int category = md.getCategory();
					// Categories 8 and 10 are marked read on the server first; the jump then comes
					// from message 1 in the Handler. Any other category, including the -100
					// placeholder, jumps at once.
					if( 8 != category  && 10 != category){
						jumpOtherActivity();
					}else{
						//标记已读
					HttpClient.HttpType(handler,1,ReqParam.oa_mark_read,String.valueOf(category));
						
					}
			}
		}
	}
	
}
