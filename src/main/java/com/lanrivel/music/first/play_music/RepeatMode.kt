/*
 * Repeat modes for playback, each tied to a fixed integer id.
 */
package com.lanrivel.music.first.play_music

enum class RepeatMode(val id: Int) {
    ALL(1),
    SINGLE(3)
}
