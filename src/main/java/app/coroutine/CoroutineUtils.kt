/*
 * Two process-wide scopes run all launched work: one on the IO dispatcher and one on the main
 * thread. Neither scope is ever cancelled here, so a launched job outlives the screen that started
 * it unless the caller cancels the returned Job. The other launchers are aliases that route to
 * launch or launchMain. The context helpers share startIntent for the new-task rule.
 */
package app.coroutine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's shared helpers: coroutine launchers for background and main-thread work, and the small
 * view and context helpers the screens call. Callers that use a helper without the object name
 * import it as a member, e.g. `import app.coroutine.CoroutineUtils.launchMain`.
 */
object CoroutineUtils {
    /**
     * SupervisorJob keeps one failing job from cancelling its siblings or the scope, so later
     * launches still run.
     */
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Runs block off the main thread. */
    fun launch(block: suspend () -> Unit): Job = backgroundScope.launch { block() }

    /** Runs block on the main thread. */
    fun launchMain(block: suspend () -> Unit): Job = mainScope.launch { block() }

    /**
     * Same as launch, as are launchInBackground and runInBackground.
     */
    fun launchBackground(block: suspend () -> Unit): Job = launch(block)

    fun launchInBackground(block: suspend () -> Unit): Job = launch(block)

    fun runInBackground(block: suspend () -> Unit): Job = launch(block)

    /**
     * Same as launchMain, as is runOnMain.
     */
    fun launchOnMain(block: suspend () -> Unit): Job = launchMain(block)

    fun runOnMain(block: suspend () -> Unit): Job = launchMain(block)

    /** Switches the calling coroutine to the main thread for block. */
    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    fun linearLayoutManager(context: Context): LinearLayoutManager = LinearLayoutManager(context)

    /**
     * With a null parent, the layout_ attributes of the layout's root are dropped, and the caller
     * sets layout params when adding the view.
     */
    fun inflateView(context: Context, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, null)

    fun startActivity(context: Context, screen: Class<out Activity>) {
        startIntent(context, Intent(context, screen))
    }

    /** Opens the system page of this app's settings, where a denied permission can be granted. */
    fun openAppSettings(context: Context) {
        // The package URI names this app, so the settings page opens on this app's own details.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        startIntent(context, intent)
    }

    /**
     * Brings the media store in line with the file at path: a file that exists is scanned in, and
     * the row of a deleted one is removed.
     */
    fun scanFile(context: Context, path: String) {
        // MediaScannerConnection.scanFile returns at once, and the null callback means no one is
        // told when the scan ends.
        if (File(path).exists()) {
            MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        } else {
            // Deletes rows whose DATA column equals path exactly, so a path spelled differently
            // matches nothing.
            context.contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + " = ?",
                arrayOf(path)
            )
        }
    }

    private fun startIntent(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
