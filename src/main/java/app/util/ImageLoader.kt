package app.util

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.appcompat.widget.AppCompatImageView
import app.coroutine.CoroutineUtils
import app.data.entity.StreamData
import app.extractor.AllStreamExtractor
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import network.ServerSettings
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageLoader {

    /**
     * Left-pads a one-digit number string to two characters, so "5" becomes "05" while "12" and
     * "123" pass through unchanged.
     */
    private fun String.padWithZero() = if (length < 2) "0$this" else this

    /**
     * Converts a provided number of seconds to a string in the format [minutes]:[seconds]
     *
     * @return the duration string according the format [minutes]:[seconds]
     */
    fun formatDuration(sec: Int) = (sec / 60).toString().padWithZero() + ":" + (sec % 3600 % 60).toString().padWithZero()

    /**
     * Builds a string url which points to a thumbnail for the provided [id]
     *
     * @return the thumbnail url
     */
    fun buildThumbnailUrl(id: String): String {
        return "${ServerSettings.thumbnailHost}/vi/$id/hqdefault.jpg"
    }

    /**
     * Returns true only when the site root answers HTTP 200 within the one-second connect and read
     * timeouts; any other status gives false, and an IOException is logged and also gives false.
     */
    fun isYoutubeReachable() : Boolean {
        try {
            val url = URL("${ServerSettings.videoSite}/")
            val urlc = url.openConnection() as HttpURLConnection

            urlc.apply {
                setRequestProperty("User-Agent", "Test")
                setRequestProperty("Connection", "close")
                connectTimeout = 1000
                readTimeout = 1000
                connect()
                return responseCode == HttpURLConnection.HTTP_OK
            }
        }
        catch (exception : IOException) {
            Logger.logError("IOException = ${exception.message}")
            return false
        }
    }

    /**
     * Resolves the avatar URL through the extractor on a background coroutine, then hands it to
     * loadImageUrl on the main thread, since Glide requests and view updates belong there.
     */
    fun loadChannelAvatar(imageView: AppCompatImageView, channelUrl: String, radius: Int = 0) {
        val context = imageView.context
        CoroutineUtils.runInBackground {
            val avatar = AllStreamExtractor.getInstance(context).getChannelAvatarUrl(channelUrl)
            CoroutineUtils.runOnMain { loadImageUrl(imageView, avatar, radius) }
        }
    }

    fun loadImageUrl(imageView: AppCompatImageView, link: String, radius: Int = 0) {
        // Binds the view to this link the same way loadLocalAudioImage does with a path.
        imageView.tag = link
        // Only a positive radius adds the rounded-corner transform; zero or a negative radius
        // loads the image square.
        if (radius > 0)
            // Glide is started with the application context, so the request is not bound to an
            // activity's lifecycle.
            Glide.with(MainApplication.appContext)
                .load(link)
                .placeholder(R.drawable.ic_default_music)
                .apply(RequestOptions().transform(RoundedCorners(radius)))
                .into(imageView)
        else
            Glide.with(MainApplication.appContext)
                .load(link)
                .placeholder(R.drawable.ic_default_music)
                .into(imageView)
    }

    fun loadLocalAudioImage(path: String, imageView: AppCompatImageView, sampleSize: Int = 1) {
        // The view remembers the path it is bound to, so a decode that ends after the view was
        // bound again leaves it alone.
        imageView.tag = path
        CoroutineScope(Dispatchers.IO).launch {
            val metaRetriver = MediaMetadataRetriever()
            try {
                metaRetriver.setDataSource(path)
                // A null picture means the file carries no embedded art, and the elvis branch
                // shows the default icon instead.
                val art = metaRetriver.embeddedPicture
                art?.let {
                    val binary = BitmapFactory.Options()
                    // BitmapFactory rounds the sample size down to a power of two, so the value 3
                    // used by the callers below decodes at half width and half height.
                    binary.inSampleSize = sampleSize
                    val bitmap = BitmapFactory.decodeByteArray(it, 0, it.size, binary)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (imageView.tag == path) imageView.setImageBitmap(bitmap)
                    }
                }
                ?:
                CoroutineScope(Dispatchers.Main).launch {
                    if (imageView.tag == path) imageView.setImageResource(R.drawable.ic_default_music)
                }
            }
            catch (e : Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (imageView.tag == path) imageView.setImageResource(R.drawable.ic_default_music)
                }
            }
            finally {
                // Runs on every outcome, after the main-thread update has been posted, so the
                // native retriever is freed even when decoding throws.
                metaRetriver.release()
            }
        }
    }

    /**
     * Loads an image from the provided data into the provided [imageView]
     */
    fun loadImageForTube(imageView: AppCompatImageView, tubeId: String, path: String, radius: Int = 0) {
        // Paths starting with "http" are remote, and their thumbnail is built from tubeId rather
        // than from path. Other paths are read as local files, and a nonzero radius selects the
        // reduced sample size.
        if (path.startsWith("http"))
            loadImageUrl(imageView, buildThumbnailUrl(tubeId), radius)
        else {
            if (radius == 0)
                loadLocalAudioImage(path, imageView, 1)
            else
                loadLocalAudioImage(path, imageView, 3)
        }
    }

    /**
     * Loads an image from the provided data into the provided [imageView]
     */
    fun loadTrackImage(imageView: AppCompatImageView, data: StreamData, radius: Int = 0, withLowSampleSize: Boolean = true) {
        // Same remote-or-local split as loadImageForTube, but here withLowSampleSize alone chooses
        // between the sample sizes 3 and 1 for local files, while radius affects only remote
        // thumbnails.
        if (data.path.startsWith("http"))
            loadImageUrl(imageView, buildThumbnailUrl(data.tubeId), radius)
        else {
            if (withLowSampleSize)
                loadLocalAudioImage(data.path, imageView, 3)
            else
                loadLocalAudioImage(data.path, imageView, 1)
        }
    }
}
