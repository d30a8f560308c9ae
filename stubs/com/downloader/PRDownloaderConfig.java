/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves: the
 * members the app calls. A request downloads its url to the file with OkHttp on a background
 * thread and reports progress, completion and errors on the main thread, as the library does.
 */
package com.downloader;

public class PRDownloaderConfig {
    private final String userAgent;

    private PRDownloaderConfig(Builder builder) {
        userAgent = builder.userAgent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static class Builder {
        private String userAgent = "PRDownloader";

        /** Resuming from a database of partial downloads is not kept here: each download starts over. */
        public Builder setDatabaseEnabled(boolean enabled) {
            return this;
        }

        public Builder setUserAgent(String agent) {
            userAgent = agent;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
