package com.lanrivel.music.first.screen.now_playing

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LayoutManager that centers the target item within the RecyclerView.
 */
class CenterLayoutManager(
  context: Context,
  orientation: Int,
  reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

  override fun smoothScrollToPosition(
    recyclerView: RecyclerView,
    state: RecyclerView.State,
    position: Int
  ) {
    val smoothScroller = CenterSmoothScroller(recyclerView.context)
    smoothScroller.targetPosition = position
    startSmoothScroll(smoothScroller)
  }

  /**
   * SmoothScroller that computes scroll distance so the target view
   * is positioned at the center of the RecyclerView.
   */
  class CenterSmoothScroller(context: Context) :
    LinearSmoothScroller(context) {

    /**
     * snapPreference is ignored, so the target is always centred. For example, box 0..1000 (centre
     * 500) and view 800..1000 (centre 900) give -400, which moves the view 400 px toward the
     * start. Halves use integer division.
     */
    override fun calculateDtToFit(
      viewStart: Int,
      viewEnd: Int,
      boxStart: Int,
      boxEnd: Int,
      snapPreference: Int
    ): Int {
      // Center of the RecyclerView
      val boxCenter = boxStart + (boxEnd - boxStart) / 2
      // Center of the target view
      val viewCenter = viewStart + (viewEnd - viewStart) / 2
      // How far to scroll so viewCenter reaches boxCenter
      return boxCenter - viewCenter
    }
  }
}
