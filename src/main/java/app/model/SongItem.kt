/*
 * Wraps a StreamData; title and subtitle read it on every access instead of copying it.
 */
package app.model

import app.data.entity.StreamData

/** A song row: the song and the two lines shown for it. */
class SongItem(val stream: StreamData) {
    val title: String
        get() = stream.name

    val subtitle: String
        get() = stream.channelName
}
