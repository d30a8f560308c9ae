/*
 * Shows playlists as checkable rows with name, selection state and song count. A tap toggles
 * isSelected on the model, reports the new state to selectionListener, shifts the count by one and
 * redraws the row.
 */
package app.ui.adapter

import android.view.View
import app.binding.MiniPlaylistItemBinding
import app.model.PlaylistAddItemCommand
import com.lanrivel.music.first.R

class PlaylistAdapter : BaseListAdapter<PlaylistAddItemCommand>() {

        var selectionListener: ((playlistId: String, isSelected: Boolean) -> Unit)? = null

        override fun bindItem(view: View, item: PlaylistAddItemCommand, position: Int) {
                val binding = MiniPlaylistItemBinding.bind(view)

                binding.playlistTitle.text = item.playlistName
                binding.checkBox.isSelected = item.isSelected
                // The subtitle joins the count and the localized songs word; a count of 5 gives "5
                // " followed by that string.
                binding.playlistSubtitle.text = "${item.count} ${view.context.getString(R.string.songs)}"

                view.setOnClickListener {
                        // The toggle is stored on the item itself, so the state survives later
                        // rebinds of the row.
                        item.isSelected = !item.isSelected
                        selectionListener?.invoke(item.playlistId, item.isSelected)
                        try {
                                // Selecting adds one song and deselecting removes one, so a row
                                // showing 4 shows 5 after it is checked.
                                if (item.isSelected) {
                                        item.count++
                                } else {
                                        item.count--
                                }
                        } catch (_: Exception) {
                        }
                        // Rebinding this row refreshes the checkbox and the subtitle from the
                        // changed item.
                        notifyItemChanged(position)
                }
        }

        override fun getLayoutRes(position: Int): Int {
                return R.layout.item_mini_playlist
        }
}
