/*
 * Builds and shows Android popup menus anchored to a given view, with one show method for each
 * kind of list row or screen. Each show method inflates its own menu resource and attaches a
 * nested listener class that maps the clicked item id to a call on an action interface. Listeners
 * whose actions need a Context or the row's StreamData capture the anchor view and the data when
 * the menu is shown, then pass view.context and data on the click. Every listener returns true, so
 * each click counts as handled. One shared helper lives in the companion object.
 */
package app.actions

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.data.entity.StreamData
import com.lanrivel.music.first.R

class MenuHelper {
    companion object {
        /**
         * Filled on the first getInstance call and never cleared here, so later callers get the
         * same helper.
         */
        private var _instance: MenuHelper? = null
        /**
         * Created on first call and reused afterwards. This always yields a non-null helper even
         * though the type is nullable.
         */
        fun getInstance(): MenuHelper? = _instance ?: MenuHelper().also { _instance = it }
    }

    /**
     * The anchor view also supplies the Context for the popup. Menu items lead to clear or
     * downloadAll on the Clearable, and the popup is shown right away.
     */
    fun showHistoryMenu(view: View, actions: Clearable) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.history_act_menu, menu)
            setOnMenuItemClickListener(HistoryActMenuListener(actions))
            show()
        }
    }
    /**
     * A null item or an id outside the two cases matches no branch and does nothing. The listener
     * still returns true, so the click is consumed.
     */
    class HistoryActMenuListener(private val actions: Clearable): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.historyActClearHistory -> actions.clear()
                R.id.historyActDownloadAll -> actions.downloadAll()
            }
            return true
        }
    }

    /**
     * The view serves two roles: it anchors the popup, and its context is what openChannel and
     * download receive when their entries are clicked.
     */
    fun showHistoryItemMenu(view: View, data: StreamData, actions: DownloadChannelHandler) {
        PopupMenu(view.context, view).apply{
            menuInflater.inflate(R.menu.history_item_menu, menu)
            setOnMenuItemClickListener(HistoryItemMenuListener(actions, view, data))
            show()
        }
    }
    /**
     * The view and data are kept for the listener's lifetime, so the click uses the same row that
     * opened the menu.
     */
    class HistoryItemMenuListener(private val actions: DownloadChannelHandler, private val view: View, private val data: StreamData): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
            when (menuItem?.itemId) {
                // Save and remove take no arguments, so the handler must already know which row it
                // acts on.
                R.id.saveToPlayListFromHistory -> actions.saveToPlaylist()
                R.id.removeItemFromHistory -> actions.removeFromHistory()
                R.id.gotoChannelFromHistory -> actions.openChannel(view.context, data)
                R.id.downloadItemFromHistory -> actions.download(view.context, data)
            }
            return true
        }

    }

    /**
     * This is the device row menu, which offers delete or save to playlist through the
     * Refreshable.
     */
    fun showDeviceItemMenu(view: View, actions: Refreshable) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.device_item_menu, menu)
            setOnMenuItemClickListener(DeviceItemMenuListener(actions))
            show()
        }
    }
    /**
     * Neither Refreshable call receives the view or the row data.
     */
    class DeviceItemMenuListener(private val actions: Refreshable): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.deviceMenuDelete -> actions.delete()
                R.id.deviceMenuAddToPlayList -> actions.saveToPlaylist()
            }
            return true
        }
    }

    /**
     * Removal goes through the handler, which knows the playlist the row belongs to.
     */
    fun showPlaylistItemMenu(view: View, data: StreamData, actions: ChannelShowHandler) {
        PopupMenu(view.context, view).apply{
            menuInflater.inflate(R.menu.item_in_playlist_details_menu, menu)
            setOnMenuItemClickListener(PlaylistItemMenuListener(actions, view, data))
            show()
        }
    }
    /**
     * Download and open channel get the captured context and data. Removal takes no arguments and
     * relies on the handler's own state.
     */
    class PlaylistItemMenuListener(private val actions: ChannelShowHandler, private val view: View, private val data: StreamData): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
            when (menuItem?.itemId) {
                R.id.downloadItemFromPlaylist -> actions.download(view.context, data)
                R.id.gotoChannelFromPlaylist -> actions.openChannel(view.context, data)
                R.id.removeItemFromPlaylist -> actions.removeFromPlaylist()
            }
            return true
        }
    }

    /**
     * Offline rows in playlist details offer only a remove entry, which is routed to onRemove on
     * the MenuDismissCallback.
     */
    fun showOfflinePlaylistItemMenu(view: View, actions: MenuDismissCallback) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.offline_item_in_playlist_details_menu, menu)
            setOnMenuItemClickListener(OfflinePlaylistItemMenuListener(actions))
            show()
        }
    }
    class OfflinePlaylistItemMenuListener(private val actions: MenuDismissCallback): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.removeOfflineItemFromPlaylist -> actions.onRemove()
            }
            return true
        }
    }

    /**
     * The data parameter does not reach the listener. Both entries call the Hideable without
     * arguments.
     */
    fun showOfflineNowPlayingMenu(view: View, data: StreamData, actions: Hideable) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.offline_now_playing_item_menu, menu)
            setOnMenuItemClickListener(OfflineNowPlayingMenuListener(actions))
            show()
        }
    }
    /**
     * Supports removing the item from the queue or saving it to a playlist, with no channel or
     * download entries.
     */
    class OfflineNowPlayingMenuListener(private val actions: Hideable): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.offlineNowPlayingRemoveFromQueue -> actions.removeFromQueue()
                R.id.offlineNowPlayingSaveToPlaylist -> actions.saveToPlaylist()
            }
            return true
        }
    }

    /**
     * This is the offline recommendation menu, and its only entry is saving to a playlist.
     */
    fun showOfflineRecommendMenu(view: View, data: StreamData, actions: SaveToPlaylistAction) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.offline_recommend_song_menu, menu)
            setOnMenuItemClickListener(OfflineRecommendMenuListener(actions))
            show()
        }
    }
    class OfflineRecommendMenuListener(private val actions: SaveToPlaylistAction): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.offlineRecommendSaveToPlaylistMenu -> actions.saveToPlaylist()
            }
            return true
        }
    }

    /**
     * The online now-playing menu has four entries. Two of them, channel and download, need the
     * captured view context and data.
     */
    fun showOnlineNowPlayingMenu(view: View, data: StreamData, actions: Playable) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.online_now_playing_item_menu, menu)
            setOnMenuItemClickListener(OnlineNowPlayingMenuListener(actions, view, data))
            show()
        }
    }
    /**
     * Queue removal and saving to a playlist go to the Playable without arguments.
     */
    class OnlineNowPlayingMenuListener(private val actions: Playable, private val view: View, private val data: StreamData): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
            when (menuItem?.itemId) {
                R.id.onlineNowPlayingRemoveFromQueue -> actions.removeFromQueue()
                R.id.onlineNowPlayingSaveToPlaylist -> actions.saveToPlaylist()
                R.id.onlineNowPlayingGotoChannel -> actions.openChannel(view.context, data)
                R.id.onlineNowPlayingDownload -> actions.download(view.context, data)
            }
            return true
        }

    }

    /**
     * This uses also with it instead of apply. The steps are the same: inflate, attach the
     * listener, then show.
     */
    fun showPlaylistMenu(view: View, actions: Playback) {
        PopupMenu(view.context, view).also {
            it.menuInflater.inflate(R.menu.playlist_menu, it.menu)
            it.setOnMenuItemClickListener(PlaylistMenuListener(actions))
            it.show()
        }
    }
    /**
     * Acts on the whole playlist rather than on a single row. Delete or rename goes to the
     * Playback.
     */
    class PlaylistMenuListener(private val actions: Playback): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.deletePlaylist -> actions.deletePlaylist()
                R.id.renamePlaylist -> actions.renamePlaylist()
            }
            return true
        }
    }

    /**
     * The generic online row menu has download, save to playlist and go to channel entries.
     */
    fun showNormalOnlineMenu(view: View, data: StreamData, actions: NormalOnlineActions) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.normal_online_item_menu, menu)
            setOnMenuItemClickListener(NormalOnlineMenuListener(actions, view, data))
            show()
        }
    }
    /**
     * Download and open channel receive the anchor's context and the row data. Save to playlist
     * takes no arguments.
     */
    class NormalOnlineMenuListener(private val actions: NormalOnlineActions, private val view: View, private val data: StreamData): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
            when (menuItem?.itemId) {
                R.id.normalOnlineMenuDownload -> actions.download(view.context, data)
                R.id.normalOnlineMenuSaveToPlayList -> actions.saveToPlaylist()
                R.id.normalOnlineMenuGotoChannel -> actions.openChannel(view.context, data)
            }
            return true
        }
    }

    /**
     * A song row inside a channel offers download and save to playlist only, with no channel entry
     * because the user is already in it.
     */
    fun showSongInChannelMenu(view: View, data: StreamData, actions: SongInChannelActions) {
        PopupMenu(view.context, view).apply{
            menuInflater.inflate(R.menu.song_in_channel_popup_menu, menu)
            setOnMenuItemClickListener(SongInChannelMenuListener(actions, view, data))
            show()
        }
    }
    /**
     * Download gets the view's context and data, while saveToPlaylist is called without arguments.
     */
    class SongInChannelMenuListener(private val actions: SongInChannelActions, private val view: View, private val data: StreamData): PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
            when(menuItem?.itemId) {
                R.id.songInChannelDownload -> actions.download(view.context, data)
                R.id.songInChannelSaveToPlaylist -> actions.saveToPlaylist()
            }
            return true
        }
    }
}
