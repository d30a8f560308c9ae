/*
 * Shows songs as tappable rows with a selection mark and counts how many are selected. A screen
 * can read the chosen songs' data and react to each change. A row tap or select-all flips
 * isSelected on the SongItem objects, adjusts selectedCount, redraws the affected rows and then
 * fires onSelectionChanged. selectedSongs is rebuilt from the current items on every read.
 */
package com.lanrivel.music.first.downloader

import android.view.View
import app.data.entity.MateFileDetailsData
import app.ui.adapter.BaseListAdapter
import app.util.ImageLoader
import app.view.ext.setOnClickNoDouble
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import app.binding.DownloadMultiSongItemBinding
import download.SongItem

class SongSelectionAdapter : BaseListAdapter<SongItem>() {

    var onSelectionChanged: (() -> Unit)? = null

    /**
     * Only this class changes it, in toggleSelectAll and in the row click handler.
     */
    var selectedCount = 0
        private set

    val selectedSongs: ArrayList<MateFileDetailsData>
        get() = this.getItemList().filter {it.isSelected}.map { it.data }.toCollection(ArrayList())

    /**
     * If every row is selected, it clears them all. Otherwise it selects them all. For example,
     * with 3 of 5 selected, all 5 become selected and the count becomes 5.
     */
    fun toggleSelectAll() {
        if (itemCount == selectedCount) {
            getItemList().forEach { it.isSelected = false }
            selectedCount = 0
        } else {
            getItemList().forEach { it.isSelected = true }
            selectedCount = getItemList().size
        }
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    override fun getLayoutRes(position: Int) = R.layout.item_download_multi_song

    override fun bindItem(view: View, item: SongItem, position: Int) {
        val binding = DownloadMultiSongItemBinding.bind(view)
        binding.songTile.text = item.title
        binding.checkBox.isSelected = item.isSelected
        binding.contentSizeLabel.text = item.contentSize
        ImageLoader.loadImageUrl(
            binding.imageThumb,
            ImageLoader.buildThumbnailUrl(item.videoId),
            (MainApplication.instance.resources.displayMetrics.density * 40).toInt()
        )
        binding.root.setOnClickNoDouble {
            item.isSelected = !item.isSelected
            // The handler uses the position captured at bind time to redraw only this row.
            selectedCount = if (item.isSelected) selectedCount + 1 else selectedCount.minus(1)
            notifyItemChanged(position)
            onSelectionChanged?.invoke()
        }
    }

}
