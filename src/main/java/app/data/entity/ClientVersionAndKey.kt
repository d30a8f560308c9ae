/*
 * Plain immutable pair of client version and key strings, not stored as a Room table.
 */
package app.data.entity

data class ClientVersionAndKey(
    val clientVersion: String,
    val key: String
)
