/*
 * Hosts three agenda pages (today, full list and calendar) in a tabbed ViewPager, and binds
 * OaUploadService so an upload can run after a new entry is created. onCreate reads the start tab,
 * binds the service, sets the title, builds the fragments and wires the pager, in that order. The
 * title's right button calls create, which opens NewsFeedPublish and, from the calendar tab,
 * passes the chosen date. A return with result code 2 starts the binder, and listenProgress polls
 * it on a thread and posts to handler, which reloads the current list page once the binder reports
 * the commit finished.
 */
package com.selrador.mobile.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.fragment.CalendarFragment;
import com.selrador.mobile.fragment.WorkAffairFragment;
import com.selrador.mobile.service.OaUploadService;
import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AgendaActivity extends BaseActivity{

	private List<Fragment> views;
	private Context context;
	/**
	 * The length of this array is the adapter's page count, so it must match the three fragments
	 * added in initData.
	 */
	private String titles[] = new String[] { "今日","列表","日历"};
private TabBandViewPagerScrollView scroll_tab;
private ViewPager viewPager;
private int curPagePosition;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_tab_band_viewpager);
		context = this;
		getBundleData();
		initService();
		initTitle();
		initData();
		initTabView();
	}


	/**
	 * The start tab comes from the "AGENDA" extra, defaulting to 0; with no extras at all the
	 * field keeps its initial 0.
	 */
	private void getBundleData(){
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		curPagePosition = bundle.getInt("AGENDA", 0);
	}


	private void initService() {
		Intent intent = new Intent(this,OaUploadService.class);
	    
	    // binder is assigned only later, when the connection callback arrives, so it can still be
	    // null right after onCreate even though binded is already true.
	    conn = new ServiceConnection() {
			
			@Override
			public void onServiceDisconnected(ComponentName name) {
				
			}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				binder = (OaUploadService.DownloadBinder) service;
			}
		};
		bindService(intent, conn, BIND_AUTO_CREATE);
		binded = true;
	}
	
	public void back(View view){
		finish();
	}
	/**
	 * Uses the "titleName" extra when present and non-empty; a missing bundle or an empty string
	 * falls back to the agenda title.
	 */
	private void initTitle(){
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			if(!TextUtils.isEmpty(bundle.getString("titleName"))){
		tv_title.setText(bundle.getString("titleName"));
			}else{
				tv_title.setText(getString(R.string.agenda_title));
			}
		}else{
			tv_title.setText(getString(R.string.agenda_title));
		}
		findViewById(R.id.img_title_right).setVisibility(View.VISIBLE);
		findViewById(R.id.img_title_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				create();
			}
		});
	}

	private void initData(){
		views = new ArrayList<Fragment>();
		Bundle bundle  = new Bundle();
		bundle.putInt("position", 0);
		Calendar mCalendar = Calendar.getInstance();
		ReadPostForm data = new ReadPostForm();
		// Only the today query sets a reference date; the list query leaves RefDate, StartDate and
		// EndDate unset and filters by OrderType 16 alone.
		data.RefDate = "0001-01-01T00:00:00+08:00";
		data.OrderType = 16;
		data.StartDate = new SimpleDateFormat("yyyy.MM.dd 00:00:00").format(mCalendar.getTime());
		// The range runs from today at 00:00:00 to the next day at 00:00:00; Calendar.add carries
		// over month and year ends, so the end date is correct at those boundaries too.
		mCalendar.add(Calendar.DATE, 1);
		data.EndDate = new SimpleDateFormat("yyyy.MM.dd 00:00:00").format(mCalendar.getTime());
		bundle.putSerializable("postParams", data);
		WorkAffairFragment fragmentToday = WorkAffairFragment.getInstance(bundle);
		
		Bundle bundle2  = new Bundle();
		bundle2.putInt("position", 0);
		ReadPostForm data2 = new ReadPostForm();
		data2.OrderType = 16;
		bundle2.putSerializable("postParams", data2);
		WorkAffairFragment fragmentList = WorkAffairFragment.getInstance(bundle2);
		
		// The order fixes the indices that create and handler rely on: 0 is today, 1 is the list,
		// 2 is the calendar.
		views.add(fragmentToday);
		views.add(fragmentList);
		views.add(new CalendarFragment());
	}



	private void initTabView(){
		scroll_tab = (TabBandViewPagerScrollView) findViewById(R.id.scroll_tab);
		scroll_tab.setVisibility(View.VISIBLE);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), views);
		viewPager.setAdapter(adapter);
		scroll_tab.setViewPager(viewPager);
		viewPager.setCurrentItem(curPagePosition);
	}

	
	
	class MyFragmentAdapter extends FragmentPagerAdapter{

		List<Fragment> list ;

		public MyFragmentAdapter(FragmentManager fm,List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position) ;
		}
		public int getCount() {
			// The count comes from titles rather than from list, so both must keep the same
			// length.
			return titles.length;
		}
		public CharSequence getPageTitle(int position) {
			return titles[position % titles.length];
		}
	}
	 private ServiceConnection conn;
	    private OaUploadService.DownloadBinder binder;
	    private boolean binded;
	    
	    /**
	     * This handler is tied to the looper of the thread that constructs the activity, so
	     * handleMessage and the fragment refresh run there, not on the polling thread.
	     */
	    Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Incoming messages do nothing beyond default handling until the binder flags
				// isFinishCommit. The what and arg1 values are not read.
				if(binder.isFinishCommit){//混合点击创建后回来
						binder.cancel();
					
					if(viewPager!=null){
					   int curPagePosition = viewPager.getCurrentItem();
					
					   if(views!=null){
						   Fragment view = views.get(curPagePosition);
					// && binds tighter than ||, so this reads (WorkAffairFragment at position 0)
					// or position 1. The cast is safe because initData puts a WorkAffairFragment
					// at both indices.
					if (view instanceof WorkAffairFragment && curPagePosition == 0 || curPagePosition == 1) {
						WorkAffairFragment small_view = (WorkAffairFragment) view;
						small_view.getShowData(1);
					}
					   }
					}
				}
				super.handleMessage(msg);
			}
		 };
		    
		    /**
		     * Every 400 ms a background thread posts a message with what=4 and the progress in
		     * arg1. The loop ends when the binder reports cancelled or the progress passes 100.
		     */
		    private void listenProgress(){
				new Thread(){
					
					@Override
					public void run() {
					      while(true) {
					          // 下载被取消 || 下载进度超过100 跳出循环
					          if(binder.isCancelled() || binder.getProgress() > 100)
					              break;
					          // 创建 Message 对象
					          Message msg = handler.obtainMessage();
					          msg.what = 4;
					          msg.arg1 = binder.getProgress(); // 设置 Message 携带的参数1，下载进度
					          handler.sendMessage(msg); // 发送 Message
					          try {
					              Thread.sleep(400); // 进度显示间隔
					              // 下载被取消 则发送100进度
					              if(binder.isCancelled()) {
					                  msg = handler.obtainMessage();
					                  msg.what = 4;
					                  msg.arg1 = 100;
					                  handler.sendMessage(msg);
					              }
					          } catch (InterruptedException e) {
					              e.printStackTrace();
					          }
					      }
					}
				}.start();
			}
	    
	    
	public void create(){
		Intent intent = new Intent(this,NewsFeedPublish.class);
		intent.putExtra("EDIT_TYPE", 2);//新建日程
		intent.putExtra("orderType", 16);//日程记录
		intent.putExtra("preStringTitle", getString(R.string.agenda_title));
		if(views!=null&&views.size()!=0){
			if(viewPager!=null){
				int curPagePosition = viewPager.getCurrentItem();
				// Only the calendar tab adds dates. The cast relies on index 2 holding the
				// CalendarFragment built in initData.
				if(curPagePosition==2){//来自日历
					CalendarFragment fragment = (CalendarFragment) views.get(2);
					if(fragment!=null){
						String chooseDate = fragment.getChooseDate();
						intent.putExtra("finishedDate", chooseDate);
						String dateWithWeek = fragment.getCurDateWithWeek();
						intent.putExtra("finishedDate_Week", dateWithWeek);
					}
				}
			}
		}
		// The reply is handled in onActivityResult by result code alone; request code 1 is not
		// checked there.
		startActivityForResult(intent, 1);
		
	}
	@Override
	public void onDestroy(){
	
		// conn is set in initService, so unbinding happens whenever onCreate ran through.
		if(conn!=null){	
			unbindService(conn);
		}
		super.onDestroy();
	}
	@Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (resultCode) {
        case 2:
            // If the binder is still null after a rebind request and a 500 ms pause, nothing is
            // started for this result.
            if (binded){
                if(binder == null) {
                    Intent intent = new Intent(this,OaUploadService.class);
                    bindService(intent, conn, BIND_AUTO_CREATE);
                }
                if(binder == null) {
                    try {
                        Thread.sleep(500);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                if(binder != null) {
                	binder.start();
                	listenProgress();
                }
                // This break exists only in the bound branch, so the unbound path binds and then
                // falls through into default, which calls super.
                break;
            }else{
            	Intent intent = new Intent(this,OaUploadService.class);
            	bindService(intent, conn, BIND_AUTO_CREATE);
            	binded = true;
            }
        default:   
            super.onActivityResult(requestCode, resultCode, data);
        break;
		}
	}
    
}
