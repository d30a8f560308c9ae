/*
 * Callers set any of the four nullable listeners, then pass the whole list to enqueue;
 * progressListener receives the download library's Progress type rather than a plain number.
 */
package download

import com.downloader.Progress

/**
 * Downloads queued files one after another and reports what it does through its listeners.
 */
interface DownloadManager {
    var progressListener: ((Progress) -> Unit)?

    /** The 1-based position of the file that starts, the queue size and the file name. */
    var progressCallback: ((Int, Int, String) -> Unit)?

    /** Called once the whole queue is done. */
    var completeCallback: (() -> Unit)?

    /** The size in bytes of a file that finished. */
    var sizeListener: ((Long) -> Unit)?

    fun enqueue(fileList: ArrayList<DownloadFile>)
}
