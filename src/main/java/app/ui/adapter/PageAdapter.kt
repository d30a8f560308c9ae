/*
 * Serves a fixed list of prebuilt RelativeLayout pages in a RecyclerView. getItemViewType returns
 * the position, so every page has its own view type, and onCreateViewHolder hands back the page at
 * that index.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class PageAdapter(private val pages: ArrayList<RelativeLayout>) :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

        // The view type is the index of the page.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
                val view = pages[viewType]
                return PageViewHolder(view)
        }

        /**
         * Nothing is bound because each holder already wraps its own finished page view.
         */
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {}

        override fun getItemCount(): Int {
                return pages.size
        }

        override fun getItemViewType(position: Int): Int {
                return position
        }

        class PageViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

                fun getView(): View {
                        return view
                }
        }
}
