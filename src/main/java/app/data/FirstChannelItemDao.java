/*
 * Persists FirstChannelItem rows, each pairing a channelUrl with a firstId string, in
 * first_channel_item_data_table through Room. A suspending query fetches the row for one
 * channelUrl, while insert, insertAll and delete run blocking on the caller's thread, each in its
 * own transaction. The constructor creates the INSERT OR REPLACE adapter used by both inserts and
 * the delete-by-channelUrl adapter used by delete, all bound to one RoomDatabase.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.FirstChannelItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class FirstChannelItemDao extends FirstChannelItemAccess {

    /**
     * The database that every query and write transaction here runs against.
     */
    private final RoomDatabase __db;
    /**
     * Binds channelUrl and then firstId into a reused INSERT OR REPLACE statement.
     */
    private final EntityInsertionAdapter<FirstChannelItem> insertionAdapter;
    /**
     * Keyed on channelUrl, so the firstId of the passed value does not affect which row is
     * removed.
     */
    private final EntityDeletionOrUpdateAdapter<FirstChannelItem> deleteStatement;

    @Override
    public Object getByChannelUrl(final String channelUrl, Continuation<? super FirstChannelItem> $completion) {
        final String _sql = "SELECT * FROM first_channel_item_data_table where channelUrl = ?";
        // A pooled query with one argument. It is released in the finally block after the cursor
        // is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL for a null URL matches nothing in SQLite, so the call then resolves to
        // null.
        if (channelUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelUrl);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs without a transaction on Room's executor, and the cancellation signal stops the
        // query if the coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FirstChannelItem>() {
            @Override
            public FirstChannelItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if either column is missing from the result, so schema drift fails
                    // loudly here.
                    final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl");
                    final int _cursorIndexOfFirstId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstId");
                    final FirstChannelItem _result;
                    // Reads only the first row. An empty result yields null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpChannelUrl;
                        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                            _tmpChannelUrl = null;
                        } else {
                            _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
                        }
                        final String _tmpFirstId;
                        if (_cursor.isNull(_cursorIndexOfFirstId)) {
                            _tmpFirstId = null;
                        } else {
                            _tmpFirstId = _cursor.getString(_cursorIndexOfFirstId);
                        }
                        _result = new FirstChannelItem(_tmpChannelUrl, _tmpFirstId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Freed in finally so that a mapping failure still returns the cursor and
                    // statement.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public void delete(FirstChannelItem value) {
        // Throws when called from a thread inside a suspending Room transaction, where a blocking
        // transaction cannot be started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of deleted rows is discarded, so deleting an absent channel is a silent
            // no-op.
            deleteStatement.handle(value);
            // Only a transaction marked successful commits. An exception before this line makes
            // endTransaction roll back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(FirstChannelItem value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        final long _rowId;
        try {
            // Returns the rowid of the written row. A row conflicting on a unique key is replaced,
            // so storing a new firstId for an existing channel overwrites the old one.
            _rowId = insertionAdapter.insertAndReturnId(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _rowId;
    }

    @Override
    public void insertAll(FirstChannelItem... values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element is written in the same transaction, so one failure undoes the whole
            // batch.
            insertionAdapter.insert(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public FirstChannelItemDao(RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<FirstChannelItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `first_channel_item_data_table` (`channelUrl`,`firstId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FirstChannelItem value) {

                // Parameter 1 is channelUrl and parameter 2 is firstId, in the order of the column
                // list above. Nulls bind as SQL NULL.
                if (value.getChannelUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChannelUrl());
                }
                if (value.getFirstId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFirstId());
                }
            }
        };

        this.deleteStatement = new EntityDeletionOrUpdateAdapter<FirstChannelItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `first_channel_item_data_table` WHERE `channelUrl` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FirstChannelItem value) {
                if (value.getChannelUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChannelUrl());
                }
            }
        };
    }

    /**
     * No converters are needed because both columns are plain Strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
