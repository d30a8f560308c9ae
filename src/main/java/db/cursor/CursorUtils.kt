/*
 * Adds nullable typed getters to Cursor: each checks isNull on the column index first and returns
 * null for an SQL NULL, otherwise the plain typed getter's value.
 */
package db.cursor

import android.database.Cursor

fun Cursor.getStringOrNull(index: Int): String? {
    return if(isNull(index)) {
        null;
    } else {
        getString(index)
    }
}

fun Cursor.getShortOrNull(index: Int): Short? {
    return if(isNull(index)) {
        null;
    } else {
        getShort(index)
    }
}

fun Cursor.getIntOrNull(index: Int): Int? {
    // The isNull check is needed because the plain numeric getters cannot signal NULL, and their
    // result for a null column is implementation-defined.
    return if(isNull(index)) {
        null;
    } else {
        getInt(index)
    }
}

fun Cursor.getLongOrNull(index: Int): Long? {
    return if(isNull(index)) {
        null;
    } else {
        getLong(index)
    }
}

fun Cursor.getFloatOrNull(index: Int): Float? {
    return if(isNull(index)) {
        null;
    } else {
        getFloat(index)
    }
}

fun Cursor.getDoubleOrNull(index: Int): Double? {
    return if(isNull(index)) {
        null;
    } else {
        getDouble(index)
    }
}

fun Cursor.getBlobOrNull(index: Int): ByteArray? {
    return if(isNull(index)) {
        null;
    } else {
        getBlob(index)
    }
}
