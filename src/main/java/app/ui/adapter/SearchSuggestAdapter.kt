/*
 * Binds search suggestion rows, each showing its query with a history or search icon. A tap on the
 * row sends the query to itemClickListener, and a tap on the edit icon sends the same query to
 * editClickListener.
 */
package app.ui.adapter

import android.view.View
import app.binding.SearchSuggestTextItemBinding
import app.model.SearchSuggestItem
import app.view.ext.setOnClickNoDouble
import com.lanrivel.music.first.R

class SearchSuggestAdapter : BaseListAdapter<SearchSuggestItem>() {

        var itemClickListener: ((String) -> Unit)? = null
        var editClickListener: ((String) -> Unit)? = null

        override fun bindItem(view: View, item: SearchSuggestItem, position: Int) {
                val binding = SearchSuggestTextItemBinding.bind(view)

                // Past queries get the history icon, and all other suggestions get the search
                // icon.
                if (item.isHistory) {
                        binding.historyIcon.setImageResource(R.drawable.ic_history)
                } else {
                        binding.historyIcon.setImageResource(R.drawable.ic_search)
                }

                binding.inQueryLabel.text = item.query

                // The edit icon has its own handler, separate from the row click below, so a tap
                // on the icon reports to editClickListener.
                binding.editIcon.setOnClickNoDouble {
                        editClickListener?.invoke(item.query)
                }

                view.setOnClickNoDouble {
                        itemClickListener?.invoke(item.query)
                }
        }

        override fun getLayoutRes(position: Int): Int {
                return R.layout.item_search_suggest_text
        }
}
