/*
 * Builds and caches one xUtils DaoConfig for a local database, hands out DbManager instances from
 * it, and clears rows from a fixed set of tables. The config is held in a static field shared by
 * every method. getInstance builds it lazily, and setDbManagerNull discards it so the next call
 * rebuilds it and reads the local path again. deleteTable goes through getInstance for each table,
 * so it works on whatever database the current config points to.
 */
package com.selrador.mobile.db.utils;

import android.text.TextUtils;
import android.util.Log;

import com.selrador.mobile.db.bean.DbConfig;
import com.selrador.mobile.db.table.T_DraftBox;
import com.selrador.mobile.db.table.T_FileDownLog;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OIMR;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.table.T_OMDG1;
import com.selrador.mobile.db.table.T_OMDG2;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OMSG1;
import com.selrador.mobile.db.table.T_OMSG_CSMSG;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.table.T_OUDL;
import com.selrador.mobile.db.table.T_OUSI;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 数据库更版。
 */
public class DbfEngine {

	/**
	 * Raising this above the version stored in an existing database file makes xUtils call
	 * onUpgrade the next time the file is opened.
	 */
	private static final int DATABASE_VERSION = 16; // 数据库版本
	/**
	 * Shared cache for getInstance; null means the next getInstance call rebuilds it from
	 * DbConfig.
	 */
	private static DbManager.DaoConfig daoConfig;             // DbManager.DaoConfig 是用来配置数据库的

	/**
	 * Reads the local path each time it runs, so a config rebuilt after the path changes points at
	 * the new directory; it also assigns the static field itself.
	 */
	private static DbManager.DaoConfig INSTANCE() {

		String pathName = DbConfig.getInstance().getLocalDbPath();      // 获得本地数据库 
		// A null or empty path falls back to this relative directory name.
		if (TextUtils.isEmpty(pathName)) pathName = "baifenbai_target";
		
		daoConfig = new DbManager.DaoConfig().setDbName("sap360.db")      // 数据库名称
			.setDbDir(new File(pathName))                       // 数据库绝对路径
			.setDbVersion(DATABASE_VERSION)                     // 数据库版本号
			.setAllowTransaction(true)                          // 开启事务
			.setDbUpgradeListener(new DbManager.DbUpgradeListener() {     // 数据库更版时进行的操作
				@Override
				public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
					// Runs on every upgrade whatever oldVersion and newVersion are, so rows in
					// these tables are lost while other tables keep their data; all drops share
					// one try, so an exception stops the drops after it and is only printed.
					try {
						db.dropTable(T_OMDG2.class);
						db.dropTable(T_OGPS.class);
						db.dropTable(T_OIMR.class);
						db.dropTable(T_OMSG1.class);
						db.dropTable(T_OMDG1.class);
						db.dropTable(T_OMDG2.class); 
						db.dropTable(T_OMSG_CSMSG.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		
		return daoConfig;
	}

	/**
	 * Builds the config on the first call or after setDbManagerNull, then asks xUtils for the
	 * manager matching that config.
	 */
	public static DbManager getInstance() {                    // 如果数据库不存在，就创建一个
		if (daoConfig == null) daoConfig = INSTANCE();
		return x.getDb(daoConfig);
	}
	
	/** 使数据库管理器为空*/
	public static void setDbManagerNull() {

		// Only clears the cached config; an open database is not touched here.
		if (daoConfig != null) {
			daoConfig = null;
		}
	}
	
	/**
	 * 清除数据库表
	 */
	public static void deleteTable() {
		// Each table is cleared in its own try, so a failure on one is logged and the remaining
		// tables are still cleared; delete(Class) removes rows, not the table.
		try {
			// 清除T_OUSI数据库表
			getInstance().delete(T_OUSI.class);
			Log.i("Solterel", "清除T_OUSI数据库表成功");
		} catch (DbException e) {
			Log.i("Solterel", "清除T_OUSI数据库表失败");
			e.printStackTrace();
		}

		try {
			// 清除T_OPRE数据库表
			getInstance().delete(T_OPRE.class);
			Log.i("Solterel", "清除T_OPRE数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OPRE数据库表失败");
		}

		try {
			// 清除T_OCDP数据库表
			getInstance().delete(T_OCDP.class);
			Log.i("Solterel", "清除T_OCDP数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OCDP数据库表失败");
		}

		try {
			// 清除T_OPRU数据库表
			getInstance().delete(T_OPRU.class);
			Log.i("Solterel", "清除T_OPRU数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OPRU数据库表失败");
		}

		try {
			// 清除T_OUDL数据库表
			getInstance().delete(T_OUDL.class);
			Log.i("Solterel", "清除T_OUDL数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OUDL数据库表失败");
		}

		try {
			// 清除T_OMFL数据库表
			getInstance().delete(T_OMFL.class);
			Log.i("Solterel", "清除T_OMFL数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OMFL数据库表失败");
		}

		try {
			// 清除T_OMFL1数据库表
			getInstance().delete(T_OMFL1.class);
			Log.i("Solterel", "清除T_OMFL1数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OMFL1数据库表失败");
		}

		try {
			// 清除T_OSSR数据库表
			getInstance().delete(T_OSSR.class);
			Log.i("Solterel", "清除T_OSSR数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OSSR数据库表失败");
		}

		try {
			// 清除T_OMDG数据库表
			getInstance().delete(T_OMDG.class);
			Log.i("Solterel", "清除T_OMDG数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_OMDG数据库表失败");
		}
		
		try {
			// 清除T_DraftBox数据库表
			getInstance().delete(T_DraftBox.class);
			Log.i("Solterel", "清除T_DraftBox数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_DraftBox数据库表失败");
		}
		
		try {
			// 清除T_FileDownLog数据库表
			getInstance().delete(T_FileDownLog.class);
			Log.i("Solterel", "清除T_FileDownLog数据库表成功");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Solterel", "清除T_FileDownLog数据库表失败");
		}
	}
	
	
}
