/*
 * Plain value, not a Room table, carrying a page token with its channel's URL and name.
 */
package app.data.entity

data class NextPageData(
    val token: String,
    val channelUrl: String,
    val channelName: String
)
