/*
 * Builds StreamData entries for audio tracks from the MediaStore external audio table. getSongs
 * reads every row and sorts the result by name. getFolderSongs lists the app's music directory and
 * looks up each mp3 or m4a file through readSong. Both listing methods return an empty list when a
 * RemoteConfigManager instance exists and isActiveVersion is false: getFolderSongs returns it
 * outright, and getSongs skips paths containing the app name. Exceptions are caught, so callers
 * get null, an empty list or a partial list rather than an error.
 */
package app.media

import android.content.Context
import android.provider.MediaStore
import app.ads.RemoteConfigManager
import app.data.entity.StreamData
import app.util.StoragePaths
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import java.io.File

class SongLoader {
    /**
     * Queries for rows whose DATA column equals inPath. Returns the first one whose file still
     * exists and whose duration can be read, or null if there is none or the query throws.
     */
    private fun readSong(inPath: String): StreamData? {
        val context: Context = MainApplication.appContext
        try {
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val selectionValues =
                arrayOf(inPath)
            val selection = MediaStore.Audio.Media.DATA +" =?"
            val sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + " ASC"
            // A null cursor fails the !! check, and the outer catch turns that into a null result.
            val cursor = context.contentResolver.query(
                uri, null,
                selection, selectionValues, sortOrder
            )!!
            cursor.use {
            while (cursor.moveToNext()) {
                val fpath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                val f = File(fpath)
                if (!f.exists()) {
                    continue
                }
                val name =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                        ?: context.getString(R.string.unknown)
                val duration: String
                try {
                    // The duration is stored in milliseconds and cut down to whole seconds, so
                    // 185500 becomes "185". A row whose duration throws is skipped.
                    duration = (cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) / 1000).toString()
                } catch (ex: Exception) {
                    continue
                }
                val author =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        ?: context.getString(R.string.unknown)
                // The path fills the first two arguments, the artist fills the next two, and the
                // last two are empty strings.
                val song = StreamData(fpath, fpath, name, duration, author, author, "", "")
                return song
            }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * Returns all rows whose file exists, except those dropped by the remote config check below.
     */
    fun getSongs(): ArrayList<StreamData> {
        val songList = ArrayList<StreamData>()
        val context: Context = MainApplication.appContext
        val app_name = context.getString(R.string.new_app_name)
        try {
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + " ASC"
            val cursor = context.contentResolver.query(
                uri, null, null,
                null, sortOrder
            )!!
            cursor.use {
            while (cursor.moveToNext()) {
                val fpath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                val rcm = RemoteConfigManager.getInstance()
                // When getInstance returns null, no path is filtered. Otherwise, paths containing
                // the app name are dropped only while isActiveVersion is false.
                if (rcm != null && !rcm.isActiveVersion && fpath.contains(app_name)) {
                    continue
                }
                val f = File(fpath)
                if (!f.exists()) {
                    continue
                }
                val name =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                        ?: context.getString(R.string.unknown)
                val duration: String
                try {
                    duration = (cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) / 1000).toString()
                } catch (ex: Exception) {
                    continue
                }
                val author =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        ?: context.getString(R.string.unknown)
                val song = StreamData(fpath, fpath, name, duration, author, author, "", "")
                songList.add(song)
            }
            }
            // Sorting happens only when the list has two or more entries.
            if (songList.size > 1) {
                songList.sortWith(SongComparator())
            }
            return songList
        } catch (e: Exception) {
            // Whatever was added before the exception is still returned.
            return songList
        }
    }

    /**
     * Returns an empty list in the same remote config case that getSongs filters.
     */
    fun getFolderSongs(): ArrayList<StreamData> {
        val rcm = RemoteConfigManager.getInstance()
        if (rcm != null && !rcm.isActiveVersion) {
            return ArrayList()
        }
        val songList = ArrayList<StreamData>()
        val context: Context = MainApplication.appContext
        try {
            val path: String = StoragePaths.getOrCreateMusicDir()
            val directory = File(path)
            val listFile = directory.listFiles()
            if (listFile != null) {
                for (file in listFile) {
                    val fpath = file.absolutePath
                    val f = File(fpath)
                    if (!f.exists()) {
                        continue
                    }
                    // Only the end of the path is checked, ignoring case, so "Song.MP3" and
                    // "track.m4a" both pass.
                    if (!(fpath.endsWith("mp3", ignoreCase = true)
                                || fpath.endsWith("m4a", ignoreCase = true))
                    ) {
                        continue
                    }
                    // Files with no matching MediaStore row, or whose row fails readSong's checks,
                    // are left out.
                    val song = readSong(fpath) ?: continue
                    songList.add(song)
                }
            }
        } catch (e: Exception) {
        }
        return songList
    }

    /**
     * Orders entries in ascending order by name using compareValues.
     */
    private class SongComparator : Comparator<StreamData> {
        override fun compare(a: StreamData, b: StreamData): Int {
            return compareValues(a.name, b.name)
        }
    }
}
