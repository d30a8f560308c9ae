/*
 * contentSize and videoId read through to the wrapped details on every access; isSelected alone is
 * mutable and starts false.
 */
package download

import app.data.entity.MateFileDetailsData

/** A row of the download screen: a song's name and the details of its file. */
class SongItem(val title: String, val data: MateFileDetailsData) {
    var isSelected: Boolean = false

    val contentSize: String
        get() = data.contentSizeStringMB

    val videoId: String
        get() = data.tubeId
}
