/*
 * Runs the startup data sync. startSync sends the workbench and pending-work requests and builds
 * the extension-module loader. It then starts either one job per data kind, on first launch, or a
 * single all-data job. Every job reports back through mHandler. The handler stores workbench and
 * pending-work results in static fields and counts every message it gets. When the count reaches
 * the target for the chosen path, it sets status to 2 and notifies the registered handlers.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.bean.BenchData;
import com.selrador.mobile.custom.MyWorkSum;
import com.selrador.mobile.custom.MyWorkSumItem;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;

import java.util.List;

/**
 * 同步流程
 */

public class SystemSynch {
	static public int status = 0;// 0 未同步 1 同步中 2 同步成功
	public static Handler syncNofity, workBenchNofity; // 同步通知 //工作台同步通知
	/**
	 * Set only on the all-data path. It picks a completion target of 4 messages instead of 8.
	 */
	boolean isAll=false;
	public static MyWorkSum myWorkSum;
	
	public static List<SelectSendScopeActivity03Data> list_colleagueList;
	/** 工作台 */
    final int NET_WORKBENCH = 107;
    /** 待处理事项 */
    final int NET_MYWORK = 108;
	final int UserModuleEx = 109;	

 
	public SystemSynch(Handler nofity) {
		super();
		syncNofity = nofity;		
	}


	/**
	 * 开始同步
	 */
	public void startSync() {
		/*同步中*/
		status = 1;
		
		/* 获取工作台 */
	    HttpClient.HttpType(mHandler, NET_WORKBENCH, ReqParam.workConsole);
	    /* 获取待办事宜总数 */
	    HttpClient.HttpType(mHandler, NET_MYWORK, ReqParam.my_work_sum);
	    
	    /*加载扩展信息*/
	    new UserModule(mHandler);
	    
	    /*是否是第一次加载程序
	     * 第一次 逐个同步
	     * 非第一次 总同步
	     * */
		if (IniFile.getBoolean("isFirstTimeLoad", true)) {
			/*逐个同步*/
			new UserDataSync(mHandler);
			new FormLayoutDataSync(mHandler);
			new DeptDataSync(mHandler);
			new RoleDataSync(mHandler);
			new RoleDeptUserDataSync(mHandler);
			new SysImageSync(mHandler);
			IniFile.putBoolean("isFirstLoadMessageFragment", true).commit();
		} else {
			/*总同步*/
			isAll = true;
			// On this path the handler fires the done notice at a count of 4, not 8.
			new AllDataSync(mHandler);

		}
		
	}

	/** 已完成的同步子项数 */
	int count = 0;
	@SuppressWarnings("unchecked")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				sortColleague(false);
				break;
			case 7:
				boolean isHaveUser= (Boolean) msg.obj;
				sortColleague(isHaveUser);
				break;
			case NET_WORKBENCH:/* 工作台列表*/
				BenchData bData = (BenchData) msg.obj;
				if (bData != null) {
					BenchData.setData(bData);
				}
				break;
				
			case NET_MYWORK:/* 代办事项*/
				List<MyWorkSumItem> mylist = (List<MyWorkSumItem>) msg.obj;
				if (myWorkSum == null) {
					myWorkSum = new MyWorkSum();
				}
				myWorkSum.setItems(mylist);
				break;
			
			default:
				break;
			}
			// Every message raises the count, whatever its what value, including the default case.
			// The progress broadcast gets count times 5, so the fourth message sends 20.
			count++;
			LoginActivity.sendProgressBrocast(count * 5);

			if (isAll) {
				// The check is for equality, so the done notice is sent once, when the count first
				// hits the target.
				if (count == 4) {
					status = 2;
					if (syncNofity != null)
						syncNofity.sendEmptyMessage(0);
					if (workBenchNofity != null)
						workBenchNofity.sendEmptyMessage(0);
				}
			} else {
				if (count == 8) {
					status = 2;
					// Clearing the first-load flag only here means later launches take the
					// all-data path only after a full per-item sync has finished.
					IniFile.putBoolean("isFirstTimeLoad", false).commit();
					if (syncNofity != null)
						syncNofity.sendEmptyMessage(0);
					if (workBenchNofity != null)
						workBenchNofity.sendEmptyMessage(0);
				}
			}
		}

	};
	
	

	/**
	 * 在后台线程加载同事列表
	 */
	private void sortColleague(final boolean isNeedHandler) {
		// Loads the colleague list on a pool thread and stores it in the static field. The handler
		// thread is not blocked, and readers may see null until the load finishes.
		ThreadPoolUtil.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				list_colleagueList = UtilTool.getColleagueData(true);
			}
		});

	}

}
