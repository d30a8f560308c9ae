/*
 * Persists the now-playing track id, path and playing flag in private SharedPreferences, and
 * rebuilds the track's StreamData from the saved id through AllStreamExtractor. getInstance
 * creates one shared instance on its first call. saveSong and clear write the id and path
 * together, and the playing flag is stored apart from them.
 */
package app.audio.player

import android.content.Context
import android.content.SharedPreferences
import com.lanrivel.music.first.MainApplication
import app.data.entity.StreamData
import app.extractor.AllStreamExtractor

class NowPlayingStore {
    companion object {
        private var instance: NowPlayingStore? = null
        fun getInstance(): NowPlayingStore {
            if (instance == null) {
                instance = NowPlayingStore()
            }
            return instance!!
        }
    }

    private val PREFS_NAME = "main.app.preference"
    private val songIdKey = "now.playing.song.id.key"
    private val songPathKey = "now.playing.song.path.key"
    private val songStateKey = "now.playing.song.state.key"

    /**
     * This is looked up on every access, and Android returns its cached instance for this file
     * name.
     */
    private val prefs: SharedPreferences
        get() {
            return MainApplication.appContext
                .applicationContext
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }

    fun clear() {
        prefs.edit()?.apply {
            // Only the id and path are reset, so the playing flag survives a clear.
            putString(songIdKey, "")
            putString(songPathKey, "")
            // Inside this scope the call resolves to Editor.apply, which updates memory at once
            // and writes to disk in the background.
            apply()
        }
    }

    fun getSongId(): String {
        return prefs.getString(songIdKey, "") ?: ""
    }

    fun getSongPath(): String {
        return prefs.getString(songPathKey, "") ?: ""
    }

    fun setIsPlaying(isPlaying: Boolean) {
        prefs.edit()?.apply {
            putBoolean(songStateKey, isPlaying)
            apply()
        }
    }

    fun isPlaying(): Boolean {
        return prefs.getBoolean(songStateKey, false)
    }

    suspend fun loadSong(): StreamData? {
        val id = getSongId()

        // Ids shorter than 5 characters, including the empty value left by clear, return null
        // without calling the extractor.
        if(id.length < 5) return null

        val extractor = AllStreamExtractor.getInstance(MainApplication.appContext)
        return extractor.getStreamData(id)
    }

    fun saveSong(songData: StreamData) {
        prefs.edit()?.apply {
            putString(songIdKey, songData.tubeId)
            putString(songPathKey, songData.path)
            apply()
        }
    }
}
