/*
 * Resolves the title string once, when the item is built, through the application context.
 */
package app.model

import app.tool.ToolItemData
import com.lanrivel.music.first.MainApplication

/** A tool on Home, with the icon and title of its kind. */
class ToolItem(val data: ToolItemData) {
    val iconRes: Int = data.iconRes
    val title: String = MainApplication.appContext.getString(data.titleRes)
}
