/*
 * Maps rows of channel_avatar_url_table to ChannelAvatarData through Room. It offers one
 * suspending lookup by channelUrl, plus blocking insert, batch insert and delete. The constructor
 * builds two adapters on the same RoomDatabase: insert and insertAll share the INSERT OR REPLACE
 * adapter, and delete uses the adapter that deletes by channelUrl. The read runs on Room's
 * coroutine executor and delivers its result through the Continuation. Each write runs on the
 * calling thread inside its own transaction, so writes must not be called from inside a suspending
 * Room transaction.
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

import app.data.entity.ChannelAvatarData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ChannelAvatarUrlDao extends ChannelAvatarUrlAccess {

    /**
     * Every query, statement and transaction in this class runs against this database, and the
     * constructor hands it to both adapters.
     */
    private final RoomDatabase __db;
    /**
     * Compiled once and reused. It binds channelUrl and then channelAvatarImageUrl, and both
     * insert and insertAll go through it.
     */
    private final EntityInsertionAdapter<ChannelAvatarData> insertionAdapter;
    /**
     * Deletes by channelUrl alone, so only that field of the passed entity matters and the image
     * URL is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ChannelAvatarData> deleteStatement;

    @Override
    public Object getByChannelUrl(final String channelUrl, Continuation<? super ChannelAvatarData> $completion) {
        final String _sql = "SELECT * FROM channel_avatar_url_table where channelUrl = ?";
        // Takes a pooled query with one argument slot. It must be released once the cursor has
        // been read, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null channelUrl binds SQL NULL, and since "= NULL" never matches in SQLite, the lookup
        // then finds no row and resolves to null.
        if (channelUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelUrl);
        }
        // Lets Room abort the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means no transaction is opened for this read. Room runs the Callable off
        // the caller's thread and resumes the Continuation with what it returns.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChannelAvatarData>() {
            @Override
            public ChannelAvatarData call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Resolving indexes by name throws if a column is absent, so a schema mismatch
                    // fails here instead of reading the wrong column.
                    final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl");
                    final int _cursorIndexOfChannelAvatarImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelAvatarImageUrl");
                    final ChannelAvatarData _result;
                    // Only the first row is mapped. With no match the result is null, so callers
                    // must handle a missing avatar.
                    if (_cursor.moveToFirst()) {
                        final String _tmpChannelUrl;
                        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                            _tmpChannelUrl = null;
                        } else {
                            _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
                        }
                        final String _tmpChannelAvatarImageUrl;
                        if (_cursor.isNull(_cursorIndexOfChannelAvatarImageUrl)) {
                            _tmpChannelAvatarImageUrl = null;
                        } else {
                            _tmpChannelAvatarImageUrl = _cursor.getString(_cursorIndexOfChannelAvatarImageUrl);
                        }
                        _result = new ChannelAvatarData(_tmpChannelUrl, _tmpChannelAvatarImageUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally returns the cursor and the pooled statement even when
                    // mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public void delete(ChannelAvatarData value) {
        // Throws if the current thread holds a suspending Room transaction, because starting a
        // blocking transaction there is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of removed rows is discarded, so deleting a channel that is not stored
            // does nothing and raises no error.
            deleteStatement.handle(value);
            // Without this mark, endTransaction rolls the delete back. An exception skips this
            // line and so also rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(ChannelAvatarData value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        final long _rowId;
        try {
            // Returns the SQLite rowid of the written row. With REPLACE, a row that conflicts on a
            // unique key is removed first, so the id can differ from the old row's.
            _rowId = insertionAdapter.insertAndReturnId(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _rowId;
    }

    @Override
    public void insertAll(ChannelAvatarData... values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole array is written in one transaction, so a failure partway rolls back every
            // row. An empty array commits nothing.
            insertionAdapter.insert(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public ChannelAvatarUrlDao(RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ChannelAvatarData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channel_avatar_url_table` (`channelUrl`,`channelAvatarImageUrl`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelAvatarData value) {

                // Parameter 1 is channelUrl and parameter 2 is the image URL, matching the column
                // order in the query above. Null fields bind as SQL NULL.
                if (value.getChannelUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChannelUrl());
                }
                if (value.getChannelAvatarImageUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelAvatarImageUrl());
                }
            }
        };

        this.deleteStatement = new EntityDeletionOrUpdateAdapter<ChannelAvatarData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `channel_avatar_url_table` WHERE `channelUrl` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelAvatarData value) {
                if (value.getChannelUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChannelUrl());
                }
            }
        };
    }

    /**
     * No type converters are needed because both columns map to plain Strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
