/*
 * Lazily created singleton that appends network log entries to netlog.txt in the app's internal
 * files directory. writeLogToFile and deleteNetLogFile synchronize on the instance, so a delete
 * cannot run in the middle of a write. getNetLogFile only builds the File and does not create it.
 */
package com.selrador.mobile.utiltools.netutils;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 网络日志：每次请求的内容追加写入应用目录下的 netlog.txt
 */
public class NetLogUtil {
    private static final String NET_LOG_FILE_NAME = "netlog.txt";
    private static NetLogUtil instance;

    public static synchronized NetLogUtil getInstance() {
        if (instance == null) {
            instance = new NetLogUtil();
        }
        return instance;
    }

    public File getNetLogFile() {
        return new File(SpdApplication.mContext.getFilesDir(), NET_LOG_FILE_NAME);
    }

    public synchronized void writeLogToFile(String log) {
        Writer writer = null;
        try {
            // Opened with append=true. Each entry is a timestamp line, the log text and a blank
            // line, all with CRLF. I/O errors are dropped, so logging never throws into the
            // caller.
            writer = new OutputStreamWriter(new FileOutputStream(getNetLogFile(), true), "UTF-8");
            writer.write(DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill() + "\r\n" + log + "\r\n\r\n");
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public synchronized void deleteNetLogFile() {
        File file = getNetLogFile();
        if (file.exists()) {
            // The result of delete is ignored.
            file.delete();
        }
    }
}
