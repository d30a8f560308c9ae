/*
 * Carry service state to the screens. PlayMusicService posts CurrentSongEvent, SongPlayEvent,
 * PlayModeEvent, CloseEvent and PlaylistEvent as sticky events, so a later subscriber still gets
 * the last one; SongListEvent and RecommendSongsEvent reach current subscribers only.
 */
package app.event

import app.data.entity.StreamData

/**
 * The events the music service posts on the EventBus and the screens subscribe to.
 */
class CurrentSongEvent(val song: StreamData)

/** Where the playing song is, in milliseconds, posted while it plays. */
class SongPlayEvent(val position: Long)

class PlayModeEvent(val playing: Boolean)

class CloseEvent

/** A song appended to the queue. */
class SongListEvent(val song: StreamData)

/** The whole queue and the song playing in it. */
class PlaylistEvent(val songs: ArrayList<StreamData>, val song: StreamData?)

class RecommendSongsEvent(val songs: ArrayList<StreamData>)
