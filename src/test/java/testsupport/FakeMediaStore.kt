/*
 * An in-memory content provider, registered under the MediaStore authority, that holds audio rows
 * a test adds with addSong. query returns every row, or with arguments only the rows whose DATA
 * path equals the first argument. delete removes rows by that same path match. The selection text
 * is never read, and insert and update change nothing.
 */
package testsupport

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/** The device's media store for a test: audio rows the test adds, queried and deleted by path. */
class FakeMediaStore : ContentProvider() {
    private val columns = arrayOf(
        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST
    )
    /**
     * Each row holds values in the order of columns: _ID, DATA, DISPLAY_NAME, DURATION, ARTIST.
     */
    val rows = ArrayList<Array<Any?>>()

    fun addSong(path: String, name: String, durationMillis: Long, artist: String) {
        // The id is one more than the row count at the time, so the first song gets 1 and the
        // second gets 2.
        rows.add(arrayOf(rows.size + 1L, path, name, durationMillis, artist))
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(columns)
        // Projection, selection and sort order are ignored, so all five columns always come back
        // in insertion order.
        rows.filter { args.isNullOrEmpty() || it[1] == args[0] }.forEach { cursor.addRow(it) }
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val before = rows.size
        // With null args, only rows whose path is null match. The count removed is returned.
        rows.removeAll { it[1] == args?.get(0) }
        return before - rows.size
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Registering under MediaStore.AUTHORITY makes the app's media-store queries reach this
         * provider.
         */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }
}
