// Stand-in for the OkServer download library (not served by any registry): downloads each task's
// address with the served okhttp3 client into the target folder (resuming a paused or failed task
// with a Range request), on a thread pool; reports to the task's listener on the main thread; keeps
// the task list in an index file in the target folder so finished downloads survive a restart.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike the library's manager, which is reached through getInstance and keeps its tasks in a
 * database, this one has no getInstance, can be built only from inside its package, and stores its
 * task list as a serialized file in the target folder.
 */
public class DownloadManager {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    private static final String INDEX = ".download_tasks";

    private final Map<String, DownloadInfo> tasks = new LinkedHashMap<>();
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private String targetFolder;

    DownloadManager() {
    }

    /** Sets where files go and loads the tasks kept there. */
    @SuppressWarnings("unchecked")
    public synchronized void setTargetFolder(String folder) {
        targetFolder = folder;
        File index = new File(folder, INDEX);
        if (!index.exists()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(index))) {
            for (DownloadInfo info : (List<DownloadInfo>) in.readObject()) {
                if (tasks.containsKey(info.url)) continue;
                if (info.state == WAITING || info.state == DOWNLOADING) info.state = PAUSE;
                tasks.put(info.url, info);
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // an unreadable index starts empty
        }
    }

    public ThreadPoolExecutor getThreadPool() {
        return pool;
    }

    public void addTask(String url, GetRequest request, DownloadListener listener) {
        addTask(url, null, request, listener);
    }

    /** Queues a new task, or restarts a known one that is not waiting, running or finished. */
    public synchronized void addTask(String url, Serializable data, GetRequest request, DownloadListener listener) {
        DownloadInfo info = tasks.get(url);
        if (info == null) {
            info = new DownloadInfo();
            info.url = url;
            info.data = data;
            info.targetFolder = targetFolder;
            info.fileName = fileNameOf(url);
            tasks.put(url, info);
        }
        if (listener != null) info.listener = listener;
        if (request != null) info.request = request;
        if (info.state == WAITING || info.state == DOWNLOADING || info.state == FINISH) return;
        info.state = WAITING;
        save();
        final DownloadInfo task = info;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    public synchronized DownloadInfo getDownloadInfo(String url) {
        return tasks.get(url);
    }

    public synchronized List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks.values());
    }

    public void pauseTask(String url) {
        DownloadInfo info;
        synchronized (this) {
            info = tasks.get(url);
            if (info == null || (info.state != WAITING && info.state != DOWNLOADING)) return;
            info.state = PAUSE;
            if (info.call != null) info.call.cancel();
            save();
        }
        progress(info);
    }

    public void removeTask(String url, boolean deleteFile) {
        DownloadInfo info;
        synchronized (this) {
            info = tasks.remove(url);
            if (info == null) return;
            info.state = NONE;
            if (info.call != null) info.call.cancel();
            save();
        }
        if (deleteFile && info.targetFolder != null) new File(info.targetFolder, info.fileName).delete();
    }

    private void download(DownloadInfo info) {
        synchronized (this) {
            if (info.state != WAITING || tasks.get(info.url) != info) return;
            info.state = DOWNLOADING;
        }
        File file = new File(info.targetFolder == null ? "" : info.targetFolder, info.fileName);
        try {
            if (info.targetFolder == null) throw new IOException("no target folder");
            file.getParentFile().mkdirs();
            long have = file.exists() ? file.length() : 0;
            Request.Builder builder = info.request != null ? info.request.toRequest() : new GetRequest(info.url).toRequest();
            if (have > 0) builder.header("Range", "bytes=" + have + "-");
            Call call = OkGo.getOkHttpClient().newCall(builder.build());
            synchronized (this) {
                info.call = call;
                if (info.state != DOWNLOADING) return;
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful() && response.code() != 416) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                boolean append = response.code() == 206;
                if (response.code() == 416) {
                    info.totalLength = info.downloadLength = have;
                } else {
                    long length = body.contentLength();
                    info.downloadLength = append ? have : 0;
                    info.totalLength = length < 0 ? -1 : info.downloadLength + length;
                    byte[] buffer = new byte[8192];
                    long lastReport = 0;
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            info.downloadLength += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport > 300) {
                                lastReport = now;
                                progress(info);
                            }
                        }
                    }
                    if (info.totalLength < 0) info.totalLength = info.downloadLength;
                }
            }
            synchronized (this) {
                if (info.state != DOWNLOADING) return;
                info.state = FINISH;
                info.call = null;
                save();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener l = info.listener;
                    if (l != null) {
                        l.onProgress(info);
                        l.onFinish(info);
                    }
                }
            });
        } catch (final IOException | RuntimeException e) {
            synchronized (this) {
                info.call = null;
                if (info.state != DOWNLOADING) return;
                info.state = ERROR;
                save();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener l = info.listener;
                    if (l != null) l.onError(info, "下载失败：" + e.getMessage(), e);
                }
            });
        }
    }

    private void progress(final DownloadInfo info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = info.listener;
                if (l != null) l.onProgress(info);
            }
        });
    }

    private synchronized void save() {
        if (targetFolder == null) return;
        File folder = new File(targetFolder);
        folder.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, INDEX)))) {
            out.writeObject(new ArrayList<>(tasks.values()));
        } catch (IOException e) {
            // the list stays in memory
        }
    }

    private static String fileNameOf(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "download_" + Integer.toHexString(url.hashCode()) : name;
    }
}
