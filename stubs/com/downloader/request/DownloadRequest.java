/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves: the
 * members the app calls. A request downloads its url to the file with OkHttp on a background
 * thread and reports progress, completion and errors on the main thread, as the library does.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final String userAgent;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    public DownloadRequest(String url, String dirPath, String fileName, String userAgent) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.userAgent = userAgent;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download on its own thread and returns the request's id. */
    public int start(OnDownloadListener listener) {
        // Ids here count up from 1 per request. PRDownloader derives the id from the url, folder
        // and file name, so the same download gets the same id.
        int id = NEXT_ID.getAndIncrement();
        Thread thread = new Thread(() -> run(listener), "PRDownloader-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    private void run(OnDownloadListener listener) {
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        Request request = new Request.Builder().url(url).header("User-Agent", userAgent).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Error error = new Error("HTTP " + response.code());
                mainHandler.post(() -> listener.onError(error));
                return;
            }
            long total = body.contentLength();
            long done = 0;
            target.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final Progress progress = new Progress(done, total);
                    OnProgressListener progressListener = onProgressListener;
                    if (progressListener != null) {
                        mainHandler.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            mainHandler.post(listener::onDownloadComplete);
        } catch (IOException e) {
            temp.delete();
            Error error = new Error(e.getMessage());
            mainHandler.post(() -> listener.onError(error));
        }
    }
}
