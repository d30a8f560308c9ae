/*
 * Builds paths to a Bird Music folder inside the Downloads directory of external storage, computed
 * once when the object is first used. getSongPath returns the MP3 path for a name, or an empty
 * string if the file is absent or the check throws.
 */
package app.util

import android.os.Environment
import java.io.File

object StoragePaths {
    private val externalStorageRoot = Environment.getExternalStorageDirectory().absolutePath

    private val musicDirectory: String = "${
        checkNotNull(Environment.getExternalStorageDirectory()).absolutePath
    }${File.separator}${Environment.DIRECTORY_DOWNLOADS}${File.separator}Bird Music"

    fun getRelativeMusicDir(): String {
        // Leaves out the storage root and gives only the Downloads-relative part, with a leading
        // slash.
        return "/${Environment.DIRECTORY_DOWNLOADS}${File.separator}Bird Music"
    }

    fun getSongPath(songName: String): String {
        return try {
            val songPath = "${musicDirectory}/${songName}.mp3"

            if (File(songPath).exists()) {
                songPath
            } else {
                ""
            }
        } catch(e: Exception) {
            ""
        }
    }

    fun getOrCreateMusicDir(): String {
        try {
            File(musicDirectory).mkdirs()
        } catch(e: Exception) {
        }

        return musicDirectory
    }

}
