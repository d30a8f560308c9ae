/*
 * Each constant pairs a drawable with a string resource; the declaration order is the order of the
 * constants' ordinals.
 */
package app.tool

import com.lanrivel.music.first.R

/** The tools listed on Home. */
enum class ToolItemData(val iconRes: Int, val titleRes: Int) {
    HISTORY(R.drawable.ic_history, R.string.history),
    DOWNLOAD(R.drawable.ic_cloud_download, R.string.download),
    FEEDBACK(R.drawable.ic_feedback, R.string.feedback),
    SETTINGS(R.drawable.ic_settings, R.string.settings)
}
