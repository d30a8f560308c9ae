/*
 * Stores and reads ChannelData rows in channel_data_table through Room. It has two suspending
 * queries, one for all channels with a given following state and one for a single channel by
 * channelUrl, plus blocking insert, batch insert and delete. The constructor wires an INSERT OR
 * REPLACE adapter and a delete-by-channelUrl adapter to the shared RoomDatabase, and each write
 * wraps its adapter call in its own transaction. Queries take a pooled RoomSQLiteQuery, run it on
 * Room's coroutine executor without a transaction, map rows to ChannelData, and release the cursor
 * and statement in finally.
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

import app.data.entity.ChannelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ChannelDataDao extends ChannelDao {
    /**
     * Shared by both queries, both adapters and every write transaction in this class.
     */
    private final RoomDatabase __db;
    /**
     * Writes all three columns in the order channelUrl, channelName, followingState. Used by both
     * insert and insertAll.
     */
    private final EntityInsertionAdapter<ChannelData> insertionAdapter;
    /**
     * Matches rows by channelUrl only, so the name and following state of the passed value have no
     * effect on what is deleted.
     */
    private final EntityDeletionOrUpdateAdapter<ChannelData> deleteStatement;

    @Override
    public Object getChannelsByFollowingState(final String follow, Continuation<? super List<ChannelData>> $completion) {
        final String _sql = "SELECT * FROM channel_data_table where followingState = ?";
        // One argument slot for the following-state filter. The statement goes back to Room's pool
        // in the finally block of the Callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null filter binds SQL NULL, which matches no row, so the result is an empty list
        // rather than null.
        if (follow == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, follow);
        }
        // Cancelling the calling coroutine triggers this signal, which aborts the query in SQLite.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs on Room's background executor without a transaction, and the list is delivered
        // through the Continuation.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelData>>() {
            @Override
            public List<ChannelData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if its column is missing, so a renamed column surfaces as
                    // an exception instead of silently shifted data.
                    final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfFollowingState = CursorUtil.getColumnIndexOrThrow(_cursor, "followingState");
                    // Presized to the row count. It stays empty, never null, when nothing matches.
                    final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
                    // The cursor starts before the first row, so this visits each matching row
                    // once. The order is whatever SQLite yields, because the query has no ORDER
                    // BY.
                    while (_cursor.moveToNext()) {
                        final ChannelData _item;
                        final String _tmpChannelUrl;
                        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                            _tmpChannelUrl = null;
                        } else {
                            _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
                        }
                        final String _tmpChannelName;
                        if (_cursor.isNull(_cursorIndexOfChannelName)) {
                            _tmpChannelName = null;
                        } else {
                            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        }
                        // Unlike the two string columns, followingState is read straight into an
                        // int with no null check.
                        final int _followingState = _cursor.getInt(_cursorIndexOfFollowingState);
                        // The constructor order is URL, name, state. Swapping the two strings
                        // would still compile but would mix up the fields.
                        _item = new ChannelData(_tmpChannelUrl, _tmpChannelName, _followingState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both resources are freed here even when mapping throws partway through the
                    // list.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByChannelUrl(final String channelUrl, Continuation<? super ChannelData> $completion) {
        // Same shape as the query above, but keyed on channelUrl and returning a single entity.
        final String _sql = "SELECT * FROM channel_data_table where channelUrl = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null URL binds NULL, which never matches, so the call resolves to null.
        if (channelUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelUrl);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChannelData>() {
            @Override
            public ChannelData call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfFollowingState = CursorUtil.getColumnIndexOrThrow(_cursor, "followingState");
                    final ChannelData _result;
                    // Only the first matching row is mapped. No match gives null, which callers
                    // must check before use.
                    if (_cursor.moveToFirst()) {
                        final String _tmpChannelUrl;
                        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                            _tmpChannelUrl = null;
                        } else {
                            _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
                        }
                        final String _tmpChannelName;
                        if (_cursor.isNull(_cursorIndexOfChannelName)) {
                            _tmpChannelName = null;
                        } else {
                            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        }
                        final int _followingState = _cursor.getInt(_cursorIndexOfFollowingState);
                        _result = new ChannelData(_tmpChannelUrl, _tmpChannelName, _followingState);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public void delete(ChannelData value) {
        // Throws if the current thread is inside a suspending Room transaction, since this
        // blocking transaction cannot be opened there.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of affected rows is ignored, so deleting an unknown channel silently does
            // nothing.
            deleteStatement.handle(value);
            // If this mark is skipped by an exception, endTransaction in finally rolls the delete
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(ChannelData value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        final long _rowId;
        try {
            // Returns the rowid SQLite assigns. On a key conflict, REPLACE drops the old row
            // first, so re-inserting a channel updates its name and state.
            _rowId = insertionAdapter.insertAndReturnId(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _rowId;
    }

    @Override
    public void insertAll(ChannelData... values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction for the whole array means all values are written or none. An empty
            // array is a committed no-op.
            insertionAdapter.insert(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public ChannelDataDao(RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ChannelData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channel_data_table` (`channelUrl`,`channelName`,`followingState`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelData value) {

                // Each nullable string is bound as NULL when absent, and parameter indexes follow
                // the column list in createQuery.
                if (value.getChannelUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChannelUrl());
                }
                if (value.getChannelName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelName());
                }
                // followingState is bound directly as a long, with no null branch.
                stmt.bindLong(3, value.getFollowingState());
            }
        };

        this.deleteStatement = new EntityDeletionOrUpdateAdapter<ChannelData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `channel_data_table` WHERE `channelUrl` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelData value) {
                // Only the key is bound because the DELETE statement has a single placeholder.
                if (value.getChannelUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChannelUrl());
                }
            }
        };
    }

    /**
     * No converters are needed because the columns hold Strings and an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
