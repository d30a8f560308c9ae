/*
 * Declares abstract downloadAll and clear actions, both without default bodies.
 */
package app.actions

interface Clearable {
    fun downloadAll()
    fun clear()
}
