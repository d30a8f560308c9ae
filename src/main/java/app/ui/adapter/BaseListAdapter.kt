/*
 * Generic RecyclerView adapter that owns a private item list and lets each subclass choose a
 * layout per position and bind an item into the inflated row. getItemViewType returns
 * getLayoutRes(position), and onCreateViewHolder inflates that same number, so the view type
 * doubles as the layout resource. Each mutator changes the list first and then fires the matching
 * notify call.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class BaseListAdapter<T> : RecyclerView.Adapter<ItemViewHolder>() {

        private val items = arrayListOf<T>()

        // The view type is the layout resource to inflate.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
                return ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                val item = items[position]
                bindItem(holder.itemView, item, position)
        }

        abstract fun bindItem(view: View, item: T, position: Int)

        abstract fun getLayoutRes(position: Int): Int

        override fun getItemViewType(position: Int): Int {
                return getLayoutRes(position)
        }

        override fun getItemCount(): Int {
                return items.size
        }

        open fun addItem(item: T) {
                items.add(item)
                // The item was appended, so its position is the new size minus one; for example,
                // adding to a 3-item list notifies position 3.
                notifyItemInserted(items.size - 1)
        }

        open fun replaceItems(newItems: ArrayList<T>) {
                items.clear()
                items.addAll(newItems)
                notifyDataSetChanged()
        }

        fun clearItems() {
                items.clear()
                notifyDataSetChanged()
        }

        /**
         * This returns the live backing list, as getItemList does. Edits made through it skip
         * notifications unless the caller sends them itself.
         */
        fun getItems(): ArrayList<T> {
                return items
        }

        fun getItemList(): ArrayList<T> {
                return items
        }
}
