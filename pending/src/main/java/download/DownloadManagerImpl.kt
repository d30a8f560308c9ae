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
import e6.a_2
import ej.d_2
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.delay
import s5.e_2
import t5.f_2
import x5.c_2
import x5.i_2
import x5.j_2
import x5.l_2

/**
 * Downloads run one at a time; queue holds every enqueued file until the run ends, and currentFile
 * marks the one in progress.
 */
class DownloadManagerImpl : DownloadManager {
    override var progressListener: ((l_2) -> Unit)? = null
    override var progressCallback: ((Int, Int, String) -> Unit)? = null
    override var completeCallback: (() -> Unit)? = null
    override var sizeListener: ((Long) -> Unit)? = null
    private var currentRequest: a_2? = null
    private var currentFile: DownloadFile? = null
    private var index = 0
    private var filePath = ""
    private var fileName = ""
    private var ready = true
    private var totalBytes:Long = -1
    private val context = MainApplication.getAppContext()

    private val queue: ArrayList<DownloadFile> = ArrayList()


    init {
        i_2.g(context)
        val config = j_2.f()
            .c(true)
            .f("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.111 Safari/537.36,gzip(gfe)")
            .a()
        i_2.h(context, config)
    }

    /**
     * Replaces path separators and NUL so a title cannot add directories or cut the name short,
     * e.g. "AC/DC" becomes "AC_DC".
     */
    private fun toFileName(name: String): String {
        return name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')
    }

    private fun encodeJpeg(bitmap: Bitmap): ByteArray{
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }

    private fun doDownloadFile(downloadFile: DownloadFile) {
        CoroutineUtils.launch {
            val audioTag = AllStreamExtractor.from(context).getStreamData(downloadFile.tubeId)
            currentFile = downloadFile
            val client = downloadFile.client
            // A missing tag gives the name "null.mp3" and an empty key below.
            val orgName = "${audioTag?.name}".plus(".mp3")
            fileName = orgName

            val dir = StoragePaths.getOrCreateMusicDir()

            val storedName = toFileName(orgName)
            filePath = dir.plus("/").plus(storedName)
            val key = audioTag?.tubeId ?: ""

            var info = AllStreamExtractor.from(context).getTubeStreamByTag(key, client)
            // index is zero-based, so the callback reports a 1-based position out of the current
            // queue size.
            progressCallback?.invoke(index + 1, queue.size, orgName)
            if (info == null) {
                Logger.logError("url download is null")

                // Retries the lookup once; if it is still null, this file is skipped and the next
                // one starts.
                info = AllStreamExtractor.from(context).getTubeStreamByTag(key, client)
                if (info == null) {
                    downloadNext()
                }
            }

            if (info != null) {
                currentRequest = i_2.e(info.downloadUrl, dir, storedName)
                    .g()
                    .O {
                        onProgressUpdate(this@DownloadManagerImpl, it)
                    }
                currentRequest?.Y(object : x5.e_2 {
                    override fun b() {
                        Logger.logError("on complete")
                        sizeListener?.invoke(totalBytes)
                        AppPreferences.getInstance()?.showAd()
                        if (client == TubeClient.STREAM_MP3_128){
                            // filePath is passed by value because the field is overwritten as soon
                            // as the next file starts, while cover loading and tagging finish
                            // later.
                            loadCover(downloadFile.tubeId, filePath)
                        }
                        onDownloadFileComplete()
                        // Reopens the progress gate so the next file's first update goes through
                        // at once.
                        ready = true
                    }

                    override fun a(error: c_2?) {
                        Logger.logError("on download error ${error?.d()}")
                        // An error moves on to the next file without raising completeCallback for
                        // this one.
                        ready = true
                        downloadNext()
                    }
                })
            }
        }
    }

    private fun loadCover(videoId: String, filePath: String){
        val sourceImageUrl = ImageLoader.buildThumbnailUrl(videoId)
        u4.b_2.E(context)
            .w()
            .s(sourceImageUrl)
            .C1(object : e_2<Bitmap>() {
                override fun g(
                    resource: Bitmap,
                    transition: f_2<in Bitmap>?

                ) {
                    performSaveTagAndImage(videoId, filePath, resource)
                }

                override fun q(placeholder: Drawable?) {
                }

                // Tags are still written, just without cover art.
                override fun i(errorDrawable: Drawable?) {
                    //error
                    performSaveTagAndImage(videoId, filePath, null)
                }

            })
    }

    /**
     * The next file is the one after currentFile, matched by id. index only caps the search and
     * feeds progress numbers. Returns null when nothing is current, the current file is last, or
     * its id is absent.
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
                val h = file.id
                currentFile?.let {
                    if (h == it.id) {
                        if (i == queue.size - 1) return null
                        return queue[i + 1]
                    }
                }
            }
        }
        return null
    }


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
            delay(500L)
            if (currentFile != null) {
                context.let {
                    CoroutineUtils.scanFile(it, filePath)
                }
            }
            // Advances the same way as downloadNext after the media scan.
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

    private fun performSaveTagAndImage(videoId: String, filePath: String, bitmap: Bitmap?){
        CoroutineUtils.launch {
            val audioTag = AllStreamExtractor.from(context).getStreamData(videoId)
            if (audioTag != null){
                try {

                    val tag = org.cmc.music.metadata.c_2("music")
                    tag.A(audioTag.name)
                    tag.B(audioTag.channelName)
                    tag.e(audioTag.channelName)

                    if (bitmap != null){
                        val imageBytes = encodeJpeg(bitmap)
                        val art = org.cmc.music.metadata.b_2(imageBytes,"image/jpeg","photo",1)
                        tag.U(art)
                    }
                    val musicFile = File(filePath)
                    val oldtag = d_2().d(musicFile)
                    // Reads the existing tag and writes the new fields over it; any failure is
                    // only logged and never stops the queue.
                    d_2().r(musicFile, oldtag, tag)

                }catch (e: Exception){
                    Logger.logError("edit tag ex = ${e.message}")
                }

            }

        }
    }

    // Forwards at most one progress update per second
    private fun onProgressUpdate(downloadManagerImpl: DownloadManagerImpl, progress: l_2) {
        // ready stays false for one second after each forwarded update, so later updates in that
        // window are dropped.
        if (downloadManagerImpl.ready ) {
            downloadManagerImpl.ready = false
            progressListener?.invoke(progress)

            CoroutineUtils.launch {
                delay(1000L)
                totalBytes = progress.x1
                downloadManagerImpl.ready = true
            }
        }
    }

    override fun enqueue(fileList: ArrayList<DownloadFile>) {
        for (file in fileList) {
            queue.add(file)
        }

        // While a download is running, new files are only appended; findNextFile reaches them in
        // order.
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
