/*
 * Base screen for activities. It inflates a shared frame (toolbar, progress layout, mini
 * now-playing bar) and puts the subclass's own binding inside that frame's container. Each overlay
 * kind (input dialog, notice dialog, playlist sheet, play-or-add dialog) is tracked in a nullable
 * field, so a second show call is ignored until the matching dismiss method clears that field.
 * Playlist writes run in a background coroutine through AllStreamExtractor, and toasts are posted
 * back on the main thread. The @Subscribe handlers drive the mini bar. They are gated by
 * eventsEnabled, which a subclass can clear with disableEvents inside setupViews before onCreate
 * reads it.
 */
package com.lanrivel.music.first.screen

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ads.AdsFacade
import app.ads.AppPreferences
import app.event.CloseEvent
import app.event.CurrentSongEvent
import app.event.PlayModeEvent
import app.event.SongPlayEvent
import app.audio.player.NowPlayingStore
import app.binding.BaseBinding
import app.binding.PlayOrAddToQueueDialogBinding
import app.coroutine.CoroutineUtils
import app.data.entity.StreamData
import app.extractor.AllStreamExtractor
import app.util.ToastUtil
import app.view.ext.hide
import app.view.ext.fadeIn
import app.view.ext.popIn
import app.view.ext.setOnClickNoDouble
import app.view.ext.show
import com.lanrivel.music.first.R
import com.lanrivel.music.first.play_music.PlayMusicService
import com.lanrivel.music.first.view.BottomPlaylistView
import com.lanrivel.music.first.view.InputTextDialogView
import com.lanrivel.music.first.view.NoticeDialogView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * bindingProvider is called exactly once, in onCreate, with the activity's layoutInflater, and its
 * result becomes binding, so a subclass typically passes its generated binding's inflate function.
 */
abstract class BaseActivity<V : ViewBinding>(private val bindingProvider: (LayoutInflater) -> V) :
    AppCompatActivity() {
    private lateinit var mReviewManager: ReviewManager
    /**
     * This flag is read in onCreate only after setupViews has run, so calling disableEvents from
     * setupViews skips loading the stored song and makes every event handler return early.
     */
    private var eventsEnabled = true
    /**
     * Each of these four fields is non-null exactly while its overlay is on screen. The show
     * methods test it to refuse a second copy, and the dismiss methods null it.
     */
    private var playOrAddDialogView: View? = null
    private var playlistView: BottomPlaylistView? = null
    private var inputDialog: InputTextDialogView? = null
    private var noticeDialog: NoticeDialogView? = null

    /**
     * Both lateinit bindings are assigned in onCreate, so touching them before super.onCreate
     * completes throws UninitializedPropertyAccessException.
     */
    lateinit var baseBinding: BaseBinding

    lateinit var binding: V

    val baseRootView: RelativeLayout
        get() = baseBinding.baseRootView

    // Dismisses the first open overlay (play/add dialog, playlist view, notice dialog); returns true if one was closed
    fun dismissAnyDialog(): Boolean {
        return dismissPlayOrAddDialog() || dismissPlaylistView() || dismissNoticeDialog()
    }

    /**
     * A subclass overrides this to consume a back press. It is consulted only after no overlay was
     * closed.
     */
    open fun shouldInterceptBack(): Boolean = false

    /**
     * This does nothing while any input dialog is open, since it shares inputDialog with both
     * playlist-name dialogs. OK closes the dialog before calling onClickOK, so the callback is
     * free to open another input dialog.
     */
    fun showInputTextForRename(inName: String, onClickOK: (String) -> Unit) {
        if (inputDialog != null) {
            return
        }
        val dialog = InputTextDialogView(this)
        inputDialog = dialog

        dialog.show(baseRootView)
        dialog.setUIForRenameDialog(inName)

        // toggleSoftInput flips the keyboard state rather than forcing it open, so it shows the
        // keyboard for the new text field only if the keyboard was hidden.
        toggleKeyboard()
        dialog.onClickDismiss = {
            dismissInputDialog()
        }
        dialog.onClickOk = {
            dismissInputDialog()

            onClickOK(it)
        }
    }

    /**
     * This returns silently if a notice or store dialog is already showing, because both use
     * noticeDialog. onCancel runs only on the dismiss path, and showCancel=false hides the cancel
     * button after the dialog is shown.
     */
    fun showNoticeDialog(
        title: String,
        contentString: String,
        onClickOK: () -> Unit = {},
        onCancel: (() -> Unit)? = null,
        showCancel: Boolean = true
    ) {
        if (noticeDialog != null) {
            return
        }

        val dialog = NoticeDialogView(this)
        noticeDialog = dialog
        dialog.setContentNotice(contentString)
        dialog.setTitle(title)

        dialog.show(baseRootView)

        if (!showCancel) {
            dialog.hideCancelButton()
        }

        dialog.onClickDismiss = {
            dismissNoticeDialog()

            onCancel?.invoke()
        }
        // The dialog is dismissed first, so onClickOK can open a new notice dialog without hitting
        // the non-null guard.
        dialog.onClickOk = {
            dismissNoticeDialog()

            onClickOK()
        }
    }

    /**
     * This is a notice dialog whose OK button is relabelled to open the store. It has no cancel
     * callback, and OK opens this app's store page through openPlayStore.
     */
    fun showOpenStoreDialog(title: String, contentString: String) {
        if (noticeDialog != null) {
            return
        }

        val dialog = NoticeDialogView(this)
        noticeDialog = dialog
        dialog.setContentNotice(contentString)
        dialog.setTitle(title)

        dialog.show(baseRootView)
        dialog.setOkButtonText(getString(R.string.open_store))

        dialog.onClickDismiss = {
            dismissNoticeDialog()
        }
        dialog.onClickOk = {
            dismissNoticeDialog()
            openPlayStore(this)
        }
    }

    /**
     * The store's launch intent is reused with ACTION_VIEW and this package's details URL. If the
     * store app isn't installed, getLaunchIntentForPackage returns null and nothing happens. Any
     * exception thrown while starting it is swallowed.
     */
    fun openPlayStore(activity: Activity) {
        try {
            val pm = activity.packageManager
            val intent = pm.getLaunchIntentForPackage("com.android.vending")
            intent?.apply {
                action = Intent.ACTION_VIEW
                this.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")

                activity.startActivity(this)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * A new playlist is created and each item is inserted and saved in list order, all inside one
     * background coroutine. The toast appears only after the last item is done. An empty list
     * still creates an empty playlist and still shows the toast.
     */
    fun showInputTextForAddNewPlaylist(dataList: ArrayList<StreamData>) {
        if (inputDialog != null) {
            return
        }
        val dialog = InputTextDialogView(this)
        inputDialog = dialog

        dialog.show(baseRootView)

        toggleKeyboard()
        dialog.onClickDismiss = {
            dismissInputDialog()
        }
        dialog.setTitle(getString(R.string.save_now_playing_list))
        dialog.onClickOk = { newPlaylistName ->
            dismissInputDialog()

            CoroutineUtils.launch {
                val newPlaylistId =
                    AllStreamExtractor.getInstance(this@BaseActivity)
                        .createPlaylist(newPlaylistName)

                dataList.forEach {
                    AllStreamExtractor.getInstance(this@BaseActivity)
                        .insertItemToPlaylist(newPlaylistId.toString(), it)
                    AllStreamExtractor.getInstance(this@BaseActivity).saveStreamData(it)
                }

                CoroutineUtils.launchMain {
                    ToastUtil.showToast(getString(R.string.saved))
                }
            }
        }
    }

    /**
     * The sheet stays open while the user toggles rows. Checking a row inserts the song and saves
     * its stream data, and unchecking only removes it from that playlist. Each toggle launches its
     * own coroutine, so quick toggles are not ordered against each other.
     */
    fun showBottomPlaylistView(data: StreamData) {
        if (playlistView != null) {
            return
        }

        val view = BottomPlaylistView(this)
        playlistView = view
        view.show(baseRootView, data)

        view.onClickBlackView = {
            dismissPlaylistView()
        }
        // The sheet is closed before the name dialog opens, so the two overlays never stack.
        view.onClickAddNewPlaylist = {
            dismissPlaylistView()

            showInputTextForAddNewPlaylist(data)
        }
        view.onClickItem = { playlistId, isCheck ->
            CoroutineUtils.launch {
                if (!isCheck) {
                    AllStreamExtractor.getInstance(this@BaseActivity)
                        .deleteItemFromPlaylist(playlistId, data)
                } else {
                    AllStreamExtractor.getInstance(this@BaseActivity)
                        .insertItemToPlaylist(playlistId, data)

                    AllStreamExtractor.getInstance(this@BaseActivity).saveStreamData(data)
                }
            }
        }
    }

    /**
     * This is the single-song variant. createAndAddItemToPlaylist creates the playlist and adds
     * the song in one call, and the toast names the new playlist.
     */
    fun showInputTextForAddNewPlaylist(data: StreamData) {
        if (inputDialog != null) {
            return
        }
        val dialog = InputTextDialogView(this)
        inputDialog = dialog

        dialog.show(baseRootView)

        toggleKeyboard()
        dialog.onClickDismiss = {
            dismissInputDialog()
        }
        dialog.onClickOk = { newPlaylistName ->
            dismissInputDialog()

            CoroutineUtils.launch {
                AllStreamExtractor.getInstance(this@BaseActivity)
                    .createAndAddItemToPlaylist(newPlaylistName, data)
                // The playlist screen reads the song's data, as the sheet's check path stores it.
                AllStreamExtractor.getInstance(this@BaseActivity).saveStreamData(data)

                CoroutineUtils.launchMain {
                    ToastUtil.showToast(getString(R.string.item_added_to) + " \"$newPlaylistName\" ")
                }
            }
        }
    }

    /**
     * The inflated layout is added straight onto baseRootView, and the view itself is kept so
     * dismissPlayOrAddDialog can remove it.
     */
    fun showPlayOrAddDialog(song: StreamData) {
        if (playOrAddDialogView != null) {
            return
        }
        val dialogView = CoroutineUtils.inflateView(this, R.layout.dialog_play_or_add_to_queue)

        playOrAddDialogView = dialogView

        baseRootView.addView(dialogView)

        val dialogBinding = PlayOrAddToQueueDialogBinding.bind(dialogView)

        dialogBinding.apply {
            buttonContainer.popIn()
            blackView.fadeIn()
            blackView.setOnClickNoDouble {
                dismissPlayOrAddDialog()
            }
            icAddToQueue.setOnClickNoDouble {
                // The dialog is removed only when AdsFacade invokes the completion lambda of
                // showAppOpenAd, so it stays on screen until that callback fires.
                PlayMusicService.addToQueue(this@BaseActivity, song)

                AdsFacade.getInstance()
                    .showAppOpenAd(this@BaseActivity) {
                        dismissPlayOrAddDialog()
                    }
            }

            icPlay.setOnClickNoDouble {
                PlayMusicService.playSong(this@BaseActivity, song)

                AdsFacade.getInstance()
                    .showAppOpenAd(this@BaseActivity) {
                        dismissPlayOrAddDialog()

                    }
            }
        }
    }

    /**
     * A new ReviewManager is created on every call. If the review request fails, the method falls
     * back to the store page and onDone is never called.
     */
    fun performRate(onDone: (() -> Unit)? = null) {
        mReviewManager = ReviewManagerFactory.create(this)

        mReviewManager
            .requestReviewFlow()
            .addOnCompleteListener { reviewFlow ->
                if (reviewFlow.isSuccessful) {
                    val reviewInfo = reviewFlow.result
                    mReviewManager.launchReviewFlow(this, reviewInfo)
                        .addOnCompleteListener {
                            // Play Core's launchReviewFlow completion does not report whether the
                            // user actually rated, so the app is marked as rated whenever the flow
                            // finishes. AppPreferences.getInstance() may be null, in which case
                            // nothing is saved.
                            AppPreferences.getInstance()?.setRated(true)
                            onDone?.invoke()
                        }
                } else {
                    openPlayStore(this)
                }
            }
    }

    fun setToolbarTitle(title: String) {
        baseBinding.toolbarTitle.text = title
    }

    fun showTopBar() {
        baseBinding.baseTopBar.show()
    }

    fun hideTopBar() {
        baseBinding.baseTopBar.hide()
    }

    fun showProgress() {
        baseBinding.progressLayout.show()
    }

    fun hideProgress() {
        baseBinding.progressLayout.hide()
    }

    fun toggleKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun disableEvents() {
        eventsEnabled = false
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden using the root view's window token with no flags. The input and
        // notice dismiss paths call this before removing their view.
        imm.hideSoftInputFromWindow(baseBinding.baseRootView.applicationWindowToken, 0)
    }

    /**
     * This returns false when no input dialog is open, so callers can chain it the way
     * dismissAnyDialog chains the others.
     */
    fun dismissInputDialog(): Boolean {
        val dialog = inputDialog ?: return false
        hideKeyboard()
        dialog.dismiss()
        inputDialog = null
        return true
    }

    fun dismissPlaylistView(): Boolean {
        val view = playlistView ?: return false
        view.dismiss()
        playlistView = null
        return true
    }

    fun dismissNoticeDialog(): Boolean {
        val dialog = noticeDialog ?: return false
        hideKeyboard()
        dialog.dismiss()
        noticeDialog = null
        return true
    }

    /**
     * The view is removed immediately with no exit animation, unlike the popIn and fadeIn used
     * when it is shown.
     */
    fun dismissPlayOrAddDialog(): Boolean {
        val dialog = playOrAddDialogView ?: return false
        baseRootView.removeView(dialog)
        playOrAddDialogView = null
        return true
    }

    abstract fun setupViews()
    /**
     * A back press first closes one overlay, then lets the subclass intercept it, and only then
     * finishes the default way. The input dialog is not in dismissAnyDialog's chain.
     */
    override fun onBackPressed() {
        if (dismissAnyDialog()) {
            return
        }

        if (shouldInterceptBack()) {
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        baseBinding = BaseBinding.inflate(layoutInflater)
        setContentView(baseBinding.root)

        // The container is cleared so the subclass root is its only child before binding.root is
        // added.
        baseBinding.container.removeAllViews()
        binding = bindingProvider(layoutInflater)
        baseBinding.container.addView(binding.root)


        baseBinding.icBack.setOnClickNoDouble {
            onBackPressed()
        }

        // setupViews runs after binding is attached, so subclasses can use binding and call
        // disableEvents here.
        setupViews()

        if (eventsEnabled) {
            // The stored song and playing state are read off the main thread and applied on it. If
            // no song is stored, the mini bar keeps whatever visibility the frame layout gives it.
            CoroutineUtils.launch {
                val currentPlaying = NowPlayingStore.getInstance().loadSong()
                val isPlaying = NowPlayingStore.getInstance().isPlaying()

                CoroutineUtils.launchMain {
                    if (currentPlaying != null) {
                        val miniNowPlayingView = baseBinding.miniBottomNowPlayingView
                        miniNowPlayingView.show()
                        miniNowPlayingView.setPlaying(isPlaying)
                        miniNowPlayingView.bindData(currentPlaying)
                    }
                }
            }
        }
    }

    /**
     * Because sticky=true, the last posted event of each type is delivered as soon as the activity
     * registers, so a newly opened screen catches up with the current song. The mini bar is reset
     * before the new song is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCurrentSongEvent(event: CurrentSongEvent) {
        if (!eventsEnabled) {
            return
        }
        baseBinding.miniBottomNowPlayingView.reset()

        baseBinding.miniBottomNowPlayingView.bindData(event.song)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCloseEvent(event: CloseEvent) {
        if (!eventsEnabled) {
            return
        }

        // A CloseEvent hides the mini bar. Only a later onCreate load calls show again.
        baseBinding.miniBottomNowPlayingView.hide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSongPlayEvent(event: SongPlayEvent) {
        if (!eventsEnabled) {
            return
        }

        // The reported playback position is passed straight to the mini bar's progress display.
        baseBinding.miniBottomNowPlayingView.updateProgress(event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPlayModeEvent(event: PlayModeEvent) {
        if (!eventsEnabled) {
            return
        }

        // The play/pause state of the mini bar follows the playing flag carried by each
        // PlayModeEvent.
        baseBinding.miniBottomNowPlayingView.setPlaying(event.playing)
    }
}
