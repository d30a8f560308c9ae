/*
 * Names the commands sent to PlayMusicService. Receivers send NONE for unmatched broadcasts.
 */
package com.lanrivel.music.first.play_music

enum class PlayerAction {
    NONE,
    RANDOM,
    REMOVE_FROM_NOW_PLAYING_QUEUE,
    PLAY_NEXT,
    PLAY_PRE,
    PAUSE,
    CHANGE_STATE,
    CLOSE,
    SEEK,
    GET_NOW_PLAYING_LIST,
    GET_RECOMMEND_LIST,
    CHANGE_SPEED
}
