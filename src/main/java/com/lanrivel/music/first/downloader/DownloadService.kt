/*
 * Runs a started service that hands batches of files to a DownloadManager and shows their progress
 * in one custom notification. startDownload packs the file list into a bundle. onStartCommand
 * enqueues it, marks the notification as downloading and puts the service in the foreground. The
 * manager's callbacks are wired in onCreate. They edit the shared RemoteViews and repost the
 * notification through updateNotification under one fixed id, so each post replaces the previous
 * one. Until the first start command the views, builder and NotificationManager are null, so
 * earlier callbacks change nothing.
 */
package com.lanrivel.music.first.downloader

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.coroutine.CoroutineUtils
import com.downloader.Progress
import app.util.StoragePaths
import app.view.ext.formatFloat
import com.lanrivel.music.first.R
import download.DownloadFile
import download.DownloadManager
import download.DownloadManagerImpl
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class DownloadService : Service() {
    /**
     * Created together with remoteViews in createNotification. Both stay null until the first
     * start command.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var remoteViews: RemoteViews? = null
    /**
     * Passed to NotificationChannel as its user-visible name. The builder refers to the channel by
     * channelId.
     */
    private val channelName = "download.service.channel.id"
    /**
     * The same id is used by startForeground and by every notify call, so every update replaces
     * the foreground notification rather than adding a new one.
     */
    private val notificationId = 20002
    private val channelId = "download.service.notification.name"
    private var counter = 0
    /**
     * Set only in createNotificationChannel. Before that, updateNotification posts nothing.
     */
    private var notificationManager: NotificationManager? = null
    private val downloadManager: DownloadManager = DownloadManagerImpl()
    override fun onCreate() {
        super.onCreate()
        // Progress updates are applied inside the listener call itself, so none lands after the
        // completion update.
        downloadManager.progressListener = { progress ->
            updateProgress(progress)
        }
        // For example, index 2, size 5 and "song.mp3" put "(2/5) song.mp3" in the title.
        downloadManager.progressCallback = { index, size, fileName -> updateDownloadTitle(index, size, fileName) }
        downloadManager.completeCallback = {
            showComplete()
            // Leave the foreground state shortly after completion but keep the notification shown
            CoroutineUtils.launch {
                delay(500)
                stopForeground(false)
            }
        }
        downloadManager.sizeListener = { size->
            showSizeProgress(size)
        }

    }

    private fun updateDownloadTitle(index: Int, size: Int, fileName: String) {
        remoteViews?.apply {
            val text = "($index/$size) $fileName"
            setTextViewText(R.id.downloadingNotificationViewTitle, text)
            updateNotification()
        }
    }

    /**
     * Any exception from computing the percentage or posting is swallowed, which leaves the
     * previously posted notification in place.
     */
    private fun updateProgress(progress: Progress) {
        try {
            remoteViews?.apply {
                // For example, 3,145,728 of 12,582,912 bytes gives 25.0, which is rounded to 25
                // and used for both the label and the bar.
                val p = ((progress.currentBytes.let { _->
                    (100f * progress.currentBytes / progress.totalBytes)
                }).roundToInt())
                setTextViewText(
                    R.id.downloadingNotificationViewProgressLabel,
                    "${formatSize(progress.currentBytes)} / ${formatSize(progress.totalBytes)} (${p}%)"
                )
                setProgressBar(R.id.downloadingNotificationViewProgressBar, 100, p, false)
            }
            updateNotification()
        } catch (_: Exception) {

        }
    }

    /**
     * Switches the status-bar icon and the in-view icon to the completed image, fills the bar and
     * replaces the byte label with the storage folder. The icon set on the builder only shows once
     * updateNotification rebuilds the notification.
     */
    private fun showComplete() {
        remoteViews?.apply {
            notificationBuilder?.setSmallIcon(R.drawable.ic_cloud_download_complete)
            setImageViewResource(
                R.id.downloadingNotificationViewDownloadIcon,
                R.drawable.ic_cloud_download_complete
            )
            setTextViewText(
                R.id.downloadingNotificationViewDownloadStateLabel,
                "${getString(R.string.new_app_name)} • ${getString(R.string.download)}"
            )
            setTextViewText(
                R.id.downloadingNotificationViewTitle,
                "${getString(R.string.complete)}"
            )
            setProgressBar(R.id.downloadingNotificationViewProgressBar, 100, 100, false)
            setTextViewText(
                R.id.downloadingNotificationViewProgressLabel,
                "${getString(R.string.folder_location)} : ${getString(R.string.internal_storafe)}${StoragePaths.getRelativeMusicDir()}"
            )
            updateNotification()
        }
    }

    /**
     * Reports one size as both current and total. For example, 5,242,880 bytes gives "5.00 MB /
     * 5.00 MB (100%)". The bar is set to indeterminate mode.
     */
    private fun showSizeProgress(size: Long) {
        remoteViews?.apply {
            val s = formatSize(size)
            setTextViewText(R.id.downloadingNotificationViewProgressLabel, "$s / $s (100%)")
            setProgressBar(R.id.downloadingNotificationViewProgressBar, 100,100, true)
            updateNotification()
        }
    }

    /**
     * On the first start command this runs before the views exist and does nothing.
     * createNotification sets the same label in that case.
     */
    private fun showDownloading() {
        remoteViews?.apply {
            notificationBuilder?.setSmallIcon(R.drawable.ic_cloud_download)
            setImageViewResource(
                R.id.downloadingNotificationViewDownloadIcon,
                R.drawable.ic_cloud_download
            )
            setTextViewText(
                R.id.downloadingNotificationViewDownloadStateLabel,
                "${getString(R.string.new_app_name)} • ${getString(R.string.downloading)}"
            )
            updateNotification()
        }
    }

    /**
     * Divides by 1024 twice to get megabytes and switches to gigabytes above 1024 MB. For example,
     * 1,610,612,736 bytes is 1536 MB, which becomes 1.5 GB, formatted with formatFloat(2). If
     * formatting throws, "0.0 MB" is returned.
     */
    private fun formatSize(bytes: Long): String {
        val f = bytes / 1024f
        val size = f/1024f;

        return try{
            if(size> 1024f){
                val gb = size  / 1024f
                "${gb.formatFloat(2)} GB"
            }else {
                 "${size.formatFloat(2)} MB"
            }
        }catch(e: Exception){
            "0.0 MB"
        }
    }

    private fun startForegroundNotification() {
        // The channel, views and builder are created once. Each start command puts the service in
        // the foreground again, as a finished batch left it.
        if (notificationBuilder == null) {
            createNotificationChannel()
            createNotification()
        }
        notificationBuilder?.let { builder ->
            startForeground(notificationId, builder.build())

        }
    }

    /**
     * Builds the single RemoteViews and builder that every update method later edits. The view
     * starts with the downloading label and an indeterminate bar. The notification is not marked
     * ongoing and has no content intent.
     */
    private fun createNotification() {
        val view = RemoteViews(
            packageName, R.layout.layout_downloading_notification_view
        )

        remoteViews = view
        view.setTextViewText(
            R.id.downloadingNotificationViewDownloadStateLabel,
            "${getString(R.string.new_app_name)} • ${getString(R.string.downloading)}"
        )
        view.setProgressBar(R.id.downloadingNotificationViewProgressBar, 100, 100, true)
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId).apply {
            setSmallIcon(R.drawable.ic_cloud_download)
            setOngoing(false)
            setCustomContentView(view)
            setContentIntent(null)
        }
        this.notificationBuilder = notificationBuilder
    }

    /**
     * The NotificationManager is fetched on every API level, but the channel is only created on
     * API 26 and higher. The channel has low importance and no sound.
     */
    private fun createNotificationChannel() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE)
        notificationManager = manager as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableVibration(true)
                enableLights(false)
                vibrationPattern = longArrayOf(0)
                setSound(null, AudioAttributes.Builder().build())
            }
            notificationManager?.createNotificationChannel(
                notificationChannel
            )
        }
    }

    /**
     * Rebuilds the whole notification from the shared builder on each call, so the RemoteViews
     * changes made just before it take effect. Failures to post are ignored.
     */
    private fun updateNotification() {
        try {
            notificationManager?.apply {
                notificationBuilder?.let { builder ->
                    notify(notificationId, builder.build())
                }
            }
        } catch (_: Exception) {

        }
    }


    /**
     * Only a bundle carrying the add-to-queue action enqueues files. Any other start, including a
     * sticky restart with a null intent, still puts the service in the foreground again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { _ ->
            intent.getBundleExtra(BUNDLE_KEY)?.let { bundle ->
                if (bundle.getString(ACTION_KEY) == ADD_TO_QUEUE_ACTION) {
                    showDownloading()
                    // The list is the ArrayList that startDownload serialized into the bundle.
                    downloadManager.enqueue(bundle.getSerializable(LIST_FILE_KEY) as ArrayList<DownloadFile>)
                }
            }
        }
        startForegroundNotification()
        return START_STICKY
    }


    override fun onBind(intent: Intent?): IBinder? = null


    companion object {
        /**
         * Each call sends a separate start command, so the service receives another batch through
         * onStartCommand. It uses startService rather than startForegroundService.
         */
        fun startDownload(context: Context, listFile: ArrayList<DownloadFile>) {
            Intent(context, DownloadService::class.java).apply {
                putExtra(BUNDLE_KEY, Bundle().apply {
                    putSerializable(LIST_FILE_KEY, listFile)
                    putString(ACTION_KEY, ADD_TO_QUEUE_ACTION)
                })
            }.also { context.startService(it) }

        }

        private const val BUNDLE_KEY = "download.service.bundle.key"
        private const val LIST_FILE_KEY = "download.service.list.file.key"
        private const val DOWNLOAD_NUMBER_KEY = "download.number.file.key"
        private const val TOTAL_FILE_KEY = "total.file.key"
        private const val FILE_NAME_KEY = "download.service.file.name.key"
        private const val ACTION_KEY = "download.service.action.key"
        private const val ADD_TO_QUEUE_ACTION = "download.service.add.to.queue.action"
        private const val CHANGE_FILE_DATA_ACTION = "download.service.change.file.data.action"
        private const val COMPLETE_ALL_FILE_ACTION =
            "download.service.complete.all.file.download.action"
        private const val COMPLETE_FILE_ACTION = "download.service.complete.file.download.action"
    }
}
