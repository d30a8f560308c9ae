/*
 * Binds playlist rows on the main screen, with name, song count and a thumbnail from the
 * playlist's item data. A tap on the whole row sends the playlist id and name to
 * buttonClickListener. The play-all button instead sends the item's localPlaylist to
 * playlistClickListener.
 */
package app.ui.adapter

import android.view.View
import app.binding.PlaylistInMainItemBinding
import app.model.PlaylistAddItemCommand
import app.playlist.LocalPlaylistData
import app.util.ImageLoader
import app.view.ext.setOnClickNoDouble
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R

class PlaylistMainAdapter : BaseListAdapter<PlaylistAddItemCommand>() {

        /**
         * Receives the LocalPlaylistData of a row when its play-all button is tapped.
         */
        var playlistClickListener: ((LocalPlaylistData) -> Unit)? = null
        /**
         * Receives playlistId and then playlistName when the row itself is tapped.
         */
        var buttonClickListener: ((String, String) -> Unit)? = null

        override fun bindItem(view: View, item: PlaylistAddItemCommand, position: Int) {
                val binding = PlaylistInMainItemBinding.bind(view)

                binding.playlistSongTitle.text = item.playlistName
                // For a count of 12 the subtitle reads "12 " followed by the localized songs word.
                binding.subTitle.text = "${item.count} ${view.context.getString(R.string.songs)}"

                // The thumbnail load starts only when the item has a playlistItem. Otherwise the
                // row shows the default icon.
                item.playlistItem?.let { data ->
                        ImageLoader.loadImageForTube(
                                binding.playlistThumb,
                                data.tubeId,
                                data.path,
                                (MainApplication.appContext.resources.displayMetrics.density * 52).toInt()
                        )
                } ?: binding.playlistThumb.setImageResource(R.drawable.ic_default_music)

                // The row and the play-all button report to different listeners, so the two taps
                // can lead to different actions.
                binding.root.setOnClickListener {
                        buttonClickListener?.invoke(item.playlistId, item.playlistName)
                }

                binding.buttonPlayAll.setOnClickNoDouble {
                        playlistClickListener?.invoke(item.localPlaylist)
                }
        }

        override fun getLayoutRes(position: Int): Int {
                return R.layout.item_playlist_in_main
        }
}
