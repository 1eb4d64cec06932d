/*
 * Stores and reads per-thread download progress for one download path as T_FileDownLog rows
 * through DbUtils. getData turns the stored rows into a map from thread id to downloaded length,
 * replace writes one row per map entry, and delete removes all rows for the path once the download
 * is done.
 */
package com.selrador.mobile.download;

import com.selrador.mobile.db.table.T_FileDownLog;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoaderManager {

	/**
	 * 获取每条线程已经下载的文件长度
     *@param path:下载路径
     */
    public Map<Integer, Integer> getData(String path){
    	// A null query result gives a null map and an empty list gives an empty map; rows with the
    	// same thread id overwrite each other, so the last one wins.
    	List<T_FileDownLog> t_fileDownLog = DbUtils.queryT_FileDownLog(path);
    	Map<Integer, Integer> data = null;
    	if (t_fileDownLog != null) {
        	data = new HashMap<Integer, Integer>();
        	for (T_FileDownLog log : t_fileDownLog) {
				data.put(log.getThreadid(), log.getDownlength());
			}
        }
        return data;
    }

    /**
     * 保存每条线程已经下载的文件长度
     *@param path:下载路径，map中id:已下载的长度
     */
    public void replace(String path, Map<Integer, Integer> map){
    	// Any exception, such as a failing write, ends the loop and is only logged, so entries
    	// after it are not saved.
    	try {
    		T_FileDownLog t_FileDownLog;
    		for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
    			t_FileDownLog = new T_FileDownLog();
    			t_FileDownLog.setDownpath(path);
				t_FileDownLog.setThreadid(entry.getKey());
				t_FileDownLog.setDownlength(entry.getValue());
				DbUtils.replace(t_FileDownLog);
			}
		} catch (Exception e) {
			LogUtils.I("Solterel", e.toString());
		}
    }

    /**
	 * 构建线程已下载长度的记录（不写入数据库）
	 */
    public void update(String path, int id, int pos){
    	T_FileDownLog t_FileDownLog = new T_FileDownLog();
    	t_FileDownLog.setDownpath(path);
    	t_FileDownLog.setThreadid(id);
    	t_FileDownLog.setDownlength(pos);
    }

    /**
     * 当文件下载完成后，删除对应的下载记录
     */
    public void delete(String path){
        DbUtils.deleteT_FileDownLog(path);
    }
}
