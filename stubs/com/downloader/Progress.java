/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves: the
 * members the app calls. A request downloads its url to the file with OkHttp on a background
 * thread and reports progress, completion and errors on the main thread, as the library does.
 */
package com.downloader;

import java.io.Serializable;

public class Progress implements Serializable {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
