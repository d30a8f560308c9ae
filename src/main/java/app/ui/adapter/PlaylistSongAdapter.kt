/*
 * Lists a playlist's songs and highlights the one whose stream path equals currentPath. The
 * highlighted row gets an accent background with white subtitle and menu tint, and every other row
 * gets the theme's selectable background. selectPath moves the highlight and returns the row
 * index. removeSong deletes a song by path straight from the list returned by getItemList, then
 * notifies the removal itself. Row taps and menu taps pass the song's StreamData to their
 * listeners.
 */
package app.ui.adapter

import android.util.TypedValue
import android.view.View
import app.binding.SongItemBinding
import app.coroutine.CoroutineUtils
import app.model.SongItem
import app.util.ImageLoader
import app.view.ext.setColorFilterRes
import app.view.ext.setOnClickNoDouble
import app.view.ext.setTextColorRes
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import app.data.entity.StreamData

class PlaylistSongAdapter : BaseListAdapter<SongItem>() {

        var itemClickListener: ((item: StreamData) -> Unit)? = null
        var menuClickListener: ((view: View, item: StreamData) -> Unit)? = null

        // Path of the highlighted song; "-1" until one is selected.
        private var currentPath: String = "-1"

        // Returns the position of the song with this path, or 0 if none matches.
        fun selectPath(path: String): Int {
                // The fallback is 0, so a path that matches nothing and a match in the first row
                // both return 0.
                var position = 0

                // The path is stored before the search, so the highlight follows it even when no
                // row matches.
                currentPath = path
                // The first matching row wins, and later rows with the same path are not found.
                for (i in getItemList().indices) {
                        val item = getItemList()[i]
                        if (item.stream.path == path) {
                                position = i
                                break
                        }
                }
                // A full refresh is needed because the old highlighted row must also be redrawn,
                // and its position is not tracked.
                notifyDataSetChanged()

                return position
        }

        fun removeSong(data: StreamData) {
                // -1 marks that no row matched, and then nothing is removed.
                var currentPos = -1
                for (i in getItemList().indices) {
                        val stream = getItemList()[i]
                        if (stream.stream.path == data.path) {
                                currentPos = i
                                break
                        }
                }
                if (currentPos >= 0) {
                        // The removal edits the live list, so notifyItemRemoved keeps the view in
                        // step; for example, removing index 2 of 5 slides rows 3 and 4 up.
                        getItemList().removeAt(currentPos)
                        notifyItemRemoved(currentPos)
                }
        }

        override fun bindItem(view: View, item: SongItem, position: Int) {
                val binding = SongItemBinding.bind(view)
                with(binding) {
                        titleLabel.text = item.title

                        // The track image is sized to 48 dp in pixels.
                        ImageLoader.loadTrackImage(
                                thumbImage,
                                item.stream,
                                (MainApplication.appContext.resources.displayMetrics.density * 48).toInt()
                        )

                        root.setOnClickNoDouble {
                                itemClickListener?.invoke(item.stream)
                        }

                        icMenu.setOnClickNoDouble {
                                // The tapped icon view is passed along with the stream, so the
                                // listener gets a view to work from.
                                menuClickListener?.invoke(icMenu, item.stream)
                        }

                        // Both branches set the background, subtitle color and menu tint, because
                        // recycled rows keep whatever the last bind applied.
                        if (currentPath == item.stream.path) {
                                root.setBackgroundColor(
                                        CoroutineUtils.getColor(view.context, R.color.colorAccent)
                                )

                                subTitleLabel.text = "${item.subtitle}"
                                subTitleLabel.setTextColorRes(R.color.white)

                                icMenu.setColorFilterRes(R.color.white)
                        } else {
                                // With resolveRefs set to true, resourceId receives the theme's
                                // selectable-background drawable, which is then used as the row
                                // background.
                                val outValue = TypedValue()
                                MainApplication.appContext.theme.resolveAttribute(
                                        android.R.attr.selectableItemBackground,
                                        outValue,
                                        true
                                )
                                subTitleLabel.setTextColorRes(R.color.subTextColor)
                                subTitleLabel.text = item.subtitle
                                root.setBackgroundResource(outValue.resourceId)

                                icMenu.setColorFilterRes(R.color.colorAccent)
                        }
                }
        }

        override fun getLayoutRes(position: Int): Int {
                return R.layout.item_song
        }
}
