/*
 * Caches download URLs in tube_download_url_data_table, each row holding an id, a tubeId, a
 * downloadUrl, an expireTimestamp string and a stream tag string. Every operation here suspends.
 * The lookup matches one tubeId together with one stream tag without a transaction. Insert and
 * deleteByTubeId run through Room's transaction executor and also open their own transaction. The
 * constructor creates the insertion adapter and the shared delete statement on the one
 * RoomDatabase.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.TubeDownloadUrlData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Unlike the other DAOs here, this class implements TubeDownloadUrlAccess directly rather than
 * extending a base class.
 */
public final class TubeDownloadUrlDao implements TubeDownloadUrlAccess {
    private final RoomDatabase __db;
    /**
     * Writes all five columns, and its query turns an id of 0 into an auto-assigned one.
     */
    private final EntityInsertionAdapter<TubeDownloadUrlData> insertionAdapter;
    /**
     * Reusable statement that removes every cached URL for one tubeId, whatever its stream tag.
     */
    private final SharedSQLiteStatement deleteByTubeIdStatement;

    @Override
    public Object getByTubeIdAndStreamTag(final String tubeId, final String streamTag,
                                          Continuation<? super TubeDownloadUrlData> $completion) {
        final String _sql = "select * from tube_download_url_data_table where tubeId = ? and streamTagString = ?";
        // Two argument slots, for tubeId and then the stream tag. The query is released after the
        // cursor is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null tubeId binds NULL, which never matches, so the call then resolves to null.
        if (tubeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tubeId);
        }
        // The index is set explicitly to 2, the placeholder for streamTagString.
        _argIndex = 2;
        if (streamTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, streamTag);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs on Room's executor without a transaction, and the query is cancelled if the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TubeDownloadUrlData>() {
            @Override
            public TubeDownloadUrlData call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // All five indexes are resolved by name and each throws if its column is
                    // missing, so a schema change fails here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
                    final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
                    final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
                    final int _cursorIndexOfStreamTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTagString");
                    final TubeDownloadUrlData _result;
                    // Only the first match is mapped. If several rows share the same tubeId and
                    // stream tag, the one returned depends on SQLite's row order.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // The id is read as a primitive int with no null check, unlike the string
                        // columns.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTubeId;
                        if (_cursor.isNull(_cursorIndexOfTubeId)) {
                            _tmpTubeId = null;
                        } else {
                            _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
                        }
                        final String _tmpDownloadUrl;
                        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                            _tmpDownloadUrl = null;
                        } else {
                            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                        }
                        final String _tmpExpireTimestamp;
                        if (_cursor.isNull(_cursorIndexOfExpireTimestamp)) {
                            _tmpExpireTimestamp = null;
                        } else {
                            _tmpExpireTimestamp = _cursor.getString(_cursorIndexOfExpireTimestamp);
                        }
                        final String _tmpStreamTagString;
                        if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
                            _tmpStreamTagString = null;
                        } else {
                            _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
                        }
                        // The argument order must follow the constructor: id, tubeId, downloadUrl,
                        // expireTimestamp, streamTagString.
                        _result = new TubeDownloadUrlData(_tmpId, _tmpTubeId, _tmpDownloadUrl, _tmpExpireTimestamp, _tmpStreamTagString);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Freed in finally so the cursor and pooled query are returned even if mapping
                    // throws.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final TubeDownloadUrlData tubeUrlData,
                         Continuation<? super Unit> $completion) {
        // The true flag routes this through Room's transaction executor, and the inner transaction
        // commits only if the insert does not throw.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The generated row id is discarded because this method resolves to Unit.
                    insertionAdapter.insert(tubeUrlData);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByTubeId(final String tubeId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquires the shared compiled statement. The release in finally below lets later
                // calls reuse it.
                final SupportSQLiteStatement _stmt = deleteByTubeIdStatement.acquire();
                int _argIndex = 1;
                // A null tubeId binds NULL, matching no rows, so the call completes having deleted
                // nothing.
                if (tubeId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, tubeId);
                }
                __db.beginTransaction();
                try {
                    // Removes every row for the tubeId, across all stream tags. The count is
                    // ignored.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after the transaction ends, whether it committed or rolled back.
                    deleteByTubeIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    public TubeDownloadUrlDao(RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TubeDownloadUrlData>(__db) {
            @Override
            public String createQuery() {
                // an id of 0 is stored as NULL so that SQLite assigns a new row id
                return "INSERT OR REPLACE INTO `tube_download_url_data_table` (`id`,`tubeId`,`downloadUrl`,`expireTimestamp`,`streamTagString`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TubeDownloadUrlData value) {
                // The id is bound unconditionally. For example, 0 becomes NULL through the query,
                // while 7 stays 7, so OR REPLACE overwrites the row that already has id 7.
                stmt.bindLong(1, value.getId());
                // Parameters 2 to 5 follow the column list after id, and each null string binds as
                // SQL NULL.
                if (value.getTubeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTubeId());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDownloadUrl());
                }
                if (value.getExpireTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExpireTimestamp());
                }
                if (value.getStreamTagString() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStreamTagString());
                }
            }
        };

        this.deleteByTubeIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from tube_download_url_data_table where tubeId = ?";
            }
        };
    }

    /**
     * No converters are needed because the columns hold an int and Strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
