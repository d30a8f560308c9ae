/*
 * A one-method callback; implementers decide what removing the item does.
 */
package app.actions

/**
 * The action of the offline playlist item menu: remove the item.
 */
interface MenuDismissCallback {
    fun onRemove()
}
