/*
 * Binds home-screen tool tiles with an icon and a title. A tap sends the tile's ToolItemData to
 * clickListener.
 */
package app.ui.adapter

import android.view.View
import app.binding.HomeToolItemBinding
import app.model.ToolItem
import app.tool.ToolItemData
import app.view.ext.setOnClickNoDouble
import com.lanrivel.music.first.R

class ToolAdapter : BaseListAdapter<ToolItem>() {

        var clickListener: ((data: ToolItemData) -> Unit)? = null

        override fun bindItem(view: View, item: ToolItem, position: Int) {
                val binding = HomeToolItemBinding.bind(view)

                binding.icon.setImageResource(item.iconRes)
                binding.toolNameLabel.text = item.title

                // The handler is reset on each bind, so a recycled tile reports the data of the
                // tool it now shows.
                view.setOnClickNoDouble {
                        clickListener?.invoke(item.data)
                }
        }

        override fun getLayoutRes(position: Int): Int {
                return R.layout.item_home_tool
        }
}
