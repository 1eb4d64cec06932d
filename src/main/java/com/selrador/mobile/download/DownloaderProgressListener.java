package com.selrador.mobile.download;

/**
 * Callback interface for reporting download progress.
 */
public interface DownloaderProgressListener {

	/**
	 * 下载过程中回调的方法，在其中通知数据下载进度，以方便对下载进度进行收集，然后更新
	 * 其ui界面
	 * @param downloadSize 已经下载的数据块大小
	 */
	void onDownloadSize(int downloadSize);
}
