/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it marks
 * the saved log, uploads a report and shows a toast from a worker thread, closes the activities,
 * then passes the crash to the handler that was installed before. init must run first: it stores
 * the Context in a static field that the report builders and the toast read, and it saves the
 * previous handler. The two public postCatchLog overloads can also be called directly to upload
 * either a Throwable's stack trace or a plain text reason.
 */
package com.selrador.mobile.admin.catchlog;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCatchLog;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.catchlog.CatchLog;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CatchLogManager implements Thread.UncaughtExceptionHandler {

	/** 程序的Context对象 */
	private static Context context;
	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	/** CatchLogManager实例 */
	private static CatchLogManager instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CatchLogManager getInstance() {
		if (instance == null)
			instance = new CatchLogManager();
		return instance;
	}

	/**
	 * The current default handler is read before this object replaces it, so uncaughtException can
	 * still hand the crash on to it afterwards.
	 */
	public void init(Context context) {
		CatchLogManager.context = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		try {
			// isCatchError returns false in every case, so this branch runs on every crash, after
			// the report thread has been started.
			if (!isCatchError(throwable)) {
				// If init found no earlier handler, the activities are not closed and this method
				// simply returns.
				if (mDefaultHandler != null) {
					// Activities are finished on a separate thread, so passing the crash on does
					// not wait for them. It does wait a few seconds, so that the report and the
					// toast started in isCatchError can go out before the previous handler ends
					// the process.
					new Thread(new Runnable() {
						@Override
						public void run() {
							ActivityManagerUtils.getAppManager().finishAllActivity();
						}
					}).start();
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mDefaultHandler.uncaughtException(thread, throwable);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isCatchError(final Throwable throwable) {
		// The crash marker is appended and saved only when LogCatT already holds actions, so an
		// empty log is not written just because of the crash.
		if (!LogCatT.getInstance().getLogActions().isEmpty()) {
			LogCatT.getInstance().addLogAction("有崩溃");
			DbUtils.saveOne(LogCatT.getInstance());
		}
		if (null != throwable) {
			Thread thread = new Thread() {
				@Override
				public void run() {
					// Looper.prepare and Looper.loop give this worker thread a message queue,
					// which showing a toast off the main thread needs; loop blocks, so the thread
					// stays alive after the toast.
					Looper.prepare();
					// The report is uploaded only when the catchLog string resource reads exactly
					// "true"; context here is the one set by init.
					if (context.getResources().getString(R.string.catchLog).equals("true")) {
						postCatchLog(throwable, "");
					}
					if (context != null) {
						ToastUtils.showToast(context, context.getString(R.string.toast_system_error));
					}
					Looper.loop();
				}
			};
			thread.start();
			Log.e("SAP", CatchLogManager.getExceptionStr(throwable));
		}
		return false;
	}

	public static void postCatchLog(final Throwable ex, String s) {
		CatchLog catchLog = getPostLogBean(ex);
		if (catchLog == null)
			return;
		// The extra text is appended after a semicolon and newline, so with s = "" the reason ends
		// in ";\n".
		catchLog.Reason = catchLog.Reason + ";\n" + s;
		NetCatchLog.POST_CATCH_LOG(catchLog);
	}

	/**
	 * Collects company, user, device and version values from UserConfig and AndroidUtils; any
	 * exception while reading them is logged and returns null, and postCatchLog then sends
	 * nothing.
	 */
	private static CatchLog getPostLogBean(Throwable ex) {
		CatchLog mCatchLog = null;
		try {
			String s = getExceptionStr(ex);
			int CompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
			long UserSign = UserConfig.getInstance().getUserSign();
			int DeviceType = UserConfig.getInstance().getDeviceType(context);
			String OptUserCode = UserConfig.getInstance().getMobilePhone();
			String OptUserName = UserConfig.getInstance().getUserName();
			String DeviceCode = UserConfig.getInstance().getDeviceName();
			String AppVer = AndroidUtils.getVersionName(context);
			String OptSysVer = AndroidUtils.getVersionRelease();
			mCatchLog = new CatchLog(CompanyID, UserSign, OptUserCode, OptUserName, AppVer, OptSysVer, DeviceType, DeviceCode, s);
		} catch (Exception e) {
			LogUtils.SolterelE("catch捕获错误：" + e.toString());
		}
		return mCatchLog;
	}

	/**
	 * Prints the full stack trace into a string; returns "" for a null throwable or if printing
	 * fails.
	 */
	private static String getExceptionStr(Throwable ex) {
		String result = "";
		if (ex != null) {
			try {
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				ex.printStackTrace(printWriter);
				printWriter.close();
				result = writer.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Works like the Throwable overload, but the given text becomes the reason as it stands, with
	 * no stack trace.
	 */
	public static void postCatchLog(String throwable, String s) {
		CatchLog catchLog = getPostLogBean(throwable);
		if (catchLog == null)
			return;
		catchLog.Reason = catchLog.Reason + ";\n" + s;
		NetCatchLog.POST_CATCH_LOG(catchLog);
	}

	private static CatchLog getPostLogBean(String ex) {
		CatchLog mCatchLog = null;
		try {
			String s = ex;
			int CompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
			long UserSign = UserConfig.getInstance().getUserSign();
			int DeviceType = UserConfig.getInstance().getDeviceType(context);
			String OptUserCode = UserConfig.getInstance().getMobilePhone();
			String OptUserName = UserConfig.getInstance().getUserName();
			String DeviceCode = UserConfig.getInstance().getDeviceName();
			String AppVer = AndroidUtils.getVersionName(context);
			String OptSysVer = AndroidUtils.getVersionRelease();
			mCatchLog = new CatchLog(CompanyID, UserSign, OptUserCode, OptUserName, AppVer, OptSysVer, DeviceType, DeviceCode, s);
		} catch (Exception e) {
			LogUtils.SolterelE("catch捕获错误：" + e.toString());
		}
		return mCatchLog;
	}

}
