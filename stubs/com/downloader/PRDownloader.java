/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves: the
 * members the app calls. A request downloads its url to the file with OkHttp on a background
 * thread and reports progress, completion and errors on the main thread, as the library does.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        // This stub ignores the context and keeps only the config, whereas the library initializes
        // its components with the context.
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config);
    }
}
