/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves: the
 * members the app calls. A request downloads its url to the file with OkHttp on a background
 * thread and reports progress, completion and errors on the main thread, as the library does.
 */
package com.downloader;

import com.downloader.request.DownloadRequest;

public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;

    DownloadRequestBuilder(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, config.getUserAgent());
    }
}
