/*
 * Binds home-screen channel rows. Each row shows the channel name and an avatar loaded by
 * channelId, and a tap opens ChannelActivity with that channel's id and name.
 */
package app.ui.adapter

import android.view.View
import app.binding.ChannelInHomeItemBinding
import app.model.ChannelItem
import app.util.ImageLoader
import app.view.ext.setOnClickNoDouble
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import com.lanrivel.music.first.screen.ChannelActivity

class ChannelAdapter : BaseListAdapter<ChannelItem>() {

        var clickListener: ((id: String, title: String) -> Unit)? = null

        override fun bindItem(view: View, item: ChannelItem, position: Int) {
                val binding = ChannelInHomeItemBinding.bind(view)

                binding.channelNameLabel.text = item.channelName

                // The avatar size is 64 dp in pixels, truncated by toInt; for example, density
                // 2.75 gives 176 px.
                ImageLoader.loadChannelAvatar(
                        binding.channelAvatarImageView,
                        item.channelId,
                        (MainApplication.appContext.resources.displayMetrics.density * 64).toInt()
                )

                // The click handler is set on every bind, so a recycled row always opens the
                // channel it currently shows.
                binding.root.setOnClickNoDouble {
                        ChannelActivity.start(view.context, item.channelId, item.channelName)
                }
        }

        override fun getLayoutRes(position: Int): Int {
                return R.layout.item_channel_in_home
        }
}
