/*
 * Copies a ChannelData's url and name once, into the two fields a row shows.
 */
package app.model

import app.data.entity.ChannelData

/** A followed channel row; the channel's url is its id. */
class ChannelItem(channel: ChannelData) {
    val channelId: String = channel.channelUrl
    val channelName: String = channel.channelName
}
