/*
 * Downloads a queue of audio files one at a time with PRDownloader and saves each as an .mp3 in
 * the music directory. enqueue adds files and starts the first one when nothing is active.
 * doDownloadFile looks up stream data and a download URL in a coroutine, then starts the request.
 * Each completion or error moves on to the file after currentFile in the queue. Progress goes to
 * progressListener at most once a second, queue position to progressCallback, the last byte total
 * to sizeListener, and the end of the queue to completeCallback, after which the run state is
 * reset.
 */
package download

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ads.AppPreferences
import app.client.TubeClient
import app.coroutine.CoroutineUtils
import app.extractor.AllStreamExtractor
import app.util.ImageLoader
import app.util.Logger
import app.util.StoragePaths
import com.lanrivel.music.first.MainApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress
import com.downloader.request.DownloadRequest
import org.cmc.music.metadata.ImageData
import org.cmc.music.metadata.MusicMetadata
import org.cmc.music.myid3.MyID3
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.delay

class DownloadManagerImpl : DownloadManager {
    override var progressListener: ((Progress) -> Unit)? = null
    override var progressCallback: ((Int, Int, String) -> Unit)? = null
    override var completeCallback: (() -> Unit)? = null
    override var sizeListener: ((Long) -> Unit)? = null
    /**
     * Holds the active request and file, and they stay set until the queue runs out; enqueue reads
     * a non-null currentFile as "a download is running".
     */
    private var currentRequest: DownloadRequest? = null
    private var currentFile: DownloadFile? = null
    /**
     * Zero-based position of the current file, used only for the "n of total" progress report.
     */
    private var index = 0
    private var filePath = ""
    private var fileName = ""
    /**
     * Gate for onProgressUpdate; it is also reopened when a download finishes or fails.
     */
    private var ready = true
    private var totalBytes:Long = -1
    private val context = MainApplication.appContext

    /**
     * Grows with each enqueue and is cleared only when no next file is found.
     */
    private val queue: ArrayList<DownloadFile> = ArrayList()


    init {
        PRDownloader.initialize(context)
        val config = PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true)
            .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.111 Safari/537.36,gzip(gfe)")
            .build()
        PRDownloader.initialize(context, config)
    }

    /**
     * Replaces path separators and NUL so the name stays inside the music directory, e.g. "AC/DC"
     * becomes "AC_DC".
     */
    private fun toFileName(name: String): String {
        return name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')
    }

    /**
     * Quality 100 keeps the embedded cover as close to the loaded bitmap as JPEG allows.
     */
    private fun encodeJpeg(bitmap: Bitmap): ByteArray{
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }

    private fun doDownloadFile(downloadFile: DownloadFile) {
        currentFile = downloadFile
        CoroutineUtils.launch {
            val audioTag = AllStreamExtractor.getInstance(context).getStreamData(downloadFile.tubeId)
            val client = downloadFile.client
            // With no stream data the string template yields "null.mp3".
            val orgName = "${audioTag?.name}".plus(".mp3")
            fileName = orgName

            val dir = StoragePaths.getOrCreateMusicDir()

            val storedName = toFileName(orgName)
            filePath = dir.plus("/").plus(storedName)
            val key = audioTag?.tubeId ?: ""

            var info = AllStreamExtractor.getInstance(context).getDownloadUrlByTag(key, client)
            // Reports a one-based position, e.g. index 0 with three queued files gives 1 of 3.
            progressCallback?.invoke(index + 1, queue.size, orgName)
            if (info == null) {
                Logger.logError("url download is null")

                // One retry; if it also returns null, this file is skipped and the queue advances.
                info = AllStreamExtractor.getInstance(context).getDownloadUrlByTag(key, client)
                if (info == null) {
                    downloadNext()
                }
            }

            if (info != null) {
                currentRequest = PRDownloader.download(info.downloadUrl, dir, storedName)
                    .build()
                    .setOnProgressListener {
                        onProgressUpdate(this@DownloadManagerImpl, it)
                    }
                currentRequest?.start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        Logger.logError("on complete")
                        sizeListener?.invoke(totalBytes)
                        AppPreferences.getInstance()?.addDownloadCount()
                        // Only files from this client get tags and cover art written.
                        if (client == TubeClient.STREAM_MP3_128){
                            loadCover(downloadFile.tubeId, filePath)
                        }
                        onDownloadFileComplete()
                        ready = true
                    }

                    override fun onError(error: Error?) {
                        Logger.logError("on download error ${error?.serverErrorMessage}")
                        ready = true
                        // A failed file is skipped rather than retried, so the queue keeps moving.
                        downloadNext()
                    }
                })
            }
        }
    }

    /**
     * Loads the video thumbnail as a bitmap, and tags are written whether or not it loads; a
     * failed load only leaves out the artwork.
     */
    private fun loadCover(videoId: String, filePath: String){
        val sourceImageUrl = ImageLoader.buildThumbnailUrl(videoId)
        Glide.with(context)
            .asBitmap()
            .load(sourceImageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?

                ) {
                    performSaveTagAndImage(videoId, filePath, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    //error
                    performSaveTagAndImage(videoId, filePath, null)
                }

            })
    }

    /**
     * Finds currentFile by id and returns the entry after it, or null if it is the last entry or
     * is not in the queue. Example: with three files and the current one at position 1, it returns
     * position 2; at position 2 it returns null.
     */
    private fun findNextFile(): DownloadFile? {
        if (index > queue.size) {
            index = queue.size
            return null
        }
        val cSize = queue.size
        if (cSize > 0) {
            for (i in 0 until cSize) {
                val file = queue[i]
                currentFile?.let {
                    if (file.id == it.id) {
                        if (i == queue.size - 1) return null
                        return queue[i + 1]
                    }
                }
            }
        }
        return null
    }


    /**
     * Advances past a file that produced no download; the reset on the null branch matches the one
     * in onDownloadFileComplete.
     */
    private fun downloadNext() {
        index++
        val next = findNextFile()
        if (next != null) {
            doDownloadFile(next)
        } else {
            //complete
            queue.clear()
            index = 0
            currentRequest = null
            currentFile = null
            completeCallback?.invoke()

        }
    }

    private fun onDownloadFileComplete() {
        CoroutineUtils.launch {
            // Waits half a second before the media scan, then scans the shared filePath so the new
            // file shows up in the media library.
            delay(500L)
            if (currentFile != null) {
                context.let {
                    CoroutineUtils.scanFile(it, filePath)
                }
            }
            index++
            val next = findNextFile()
            if (next != null) {
                doDownloadFile(next)
            } else {
                //complete
                queue.clear()
                index = 0
                currentRequest = null
                currentFile = null
                completeCallback?.invoke()
            }

        }
    }

    /**
     * Looks up the stream data again, builds title, artist and album from it, adds the JPEG cover
     * when a bitmap is given, and rewrites the file's ID3 tag over the one read from disk. Any
     * exception is logged, and the file is kept as downloaded.
     */
    private fun performSaveTagAndImage(videoId: String, filePath: String, bitmap: Bitmap?){
        CoroutineUtils.launch {
            val audioTag = AllStreamExtractor.getInstance(context).getStreamData(videoId)
            if (audioTag != null){
                try {

                    val tag = MusicMetadata("music")
                    tag.setSongTitle(audioTag.name)
                    tag.setArtist(audioTag.channelName)
                    tag.setAlbum(audioTag.channelName)

                    if (bitmap != null){
                        val imageBytes = encodeJpeg(bitmap)
                        val art = ImageData(imageBytes,"image/jpeg","photo",1)
                        tag.addPicture(art)
                    }
                    val musicFile = File(filePath)
                    val oldtag = MyID3().read(musicFile)
                    MyID3().update(musicFile, oldtag, tag)

                }catch (e: Exception){
                    Logger.logError("edit tag ex = ${e.message}")
                }

            }

        }
    }

    // Forwards at most one progress update per second
    private fun onProgressUpdate(downloadManagerImpl: DownloadManagerImpl, progress: Progress) {
        // ready stays false for one second after each forwarded update, so later updates in that
        // window are dropped; the total is taken from every update.
        totalBytes = progress.totalBytes
        // Reads and writes the gate through the passed instance, which is this same object at the
        // call site.
        if (downloadManagerImpl.ready ) {
            downloadManagerImpl.ready = false
            progressListener?.invoke(progress)

            CoroutineUtils.launch {
                delay(1000L)
                downloadManagerImpl.ready = true
            }
        }
    }

    /**
     * Adding to a running queue only refreshes the position report. When idle, the first queued
     * entry is started, and an empty list throws an index error that is caught and ignored.
     */
    override fun enqueue(fileList: ArrayList<DownloadFile>) {
        for (file in fileList) {
            queue.add(file)
        }

        if (currentFile == null) {
            try {
                doDownloadFile(queue[0])
            }catch (e: Exception){
                // no file in queue
            }
        }else{
            progressCallback?.invoke(index + 1, queue.size, fileName)
        }

    }


}
