/*
 * Keeps a play history of HistoryData rows, each a tubeId and a timeStamp string, in
 * play_history_data_table through Room. Two suspending deletes, one clearing the table and one
 * removing a single tubeId, use reusable SharedSQLiteStatements inside a Room transaction. A
 * suspending getAll reads every row without a transaction. Blocking insert, insertAll and delete
 * go through entity adapters on the caller's thread, each wrapped in its own transaction. All
 * statements and adapters are built in the constructor around the one RoomDatabase.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.HistoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlayHistoryDao extends PlayHistoryAccess {

    private final RoomDatabase __db;
    /**
     * Binds tubeId and then timeStamp into INSERT OR REPLACE. Used by both insert and insertAll.
     */
    private final EntityInsertionAdapter<HistoryData> insertionAdapter;
    /**
     * Deletes by tubeId only, so the timeStamp of the passed value is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<HistoryData> deleteStatement;
    /**
     * Reusable statement that removes every row of the table; it has no arguments.
     */
    private final SharedSQLiteStatement clearStatement;
    /**
     * Reusable one-argument statement that removes the rows with a given tubeId.
     */
    private final SharedSQLiteStatement deleteByTubeIdStatement;

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        // The true flag makes Room run this on its transaction executor. The Callable still opens
        // its own transaction around the statement.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire hands out the shared compiled statement. The release in finally below
                // returns it for the next caller.
                final SupportSQLiteStatement _stmt = clearStatement.acquire();
                __db.beginTransaction();
                try {
                    // The count of deleted rows is not used, and clearing an already empty table
                    // succeeds quietly.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is released after endTransaction, so it is returned whether
                    // the delete commits or rolls back.
                    clearStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByTubeId(final String tubeId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The argument is bound on the acquired statement before the transaction starts.
                // It stays valid because the statement is not released until finally.
                final SupportSQLiteStatement _stmt = deleteByTubeIdStatement.acquire();
                int _argIndex = 1;
                // A null tubeId binds NULL, which matches no row, so nothing is deleted.
                if (tubeId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, tubeId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    deleteByTubeIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(Continuation<? super List<HistoryData>> $completion) {
        final String _sql = "SELECT * FROM play_history_data_table";
        // A pooled query with zero argument slots, since the SELECT has no filter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A read without a transaction, on Room's executor, with the cancellation signal tied to
        // the calling coroutine.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryData>>() {
            @Override
            public List<HistoryData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    // Presized to the row count. An empty table gives an empty list, not null.
                    final List<HistoryData> _result = new ArrayList<HistoryData>(_cursor.getCount());
                    // Visits each row once in whatever order SQLite returns, because the query has
                    // no ORDER BY. timeStamp is read as a string and not sorted here.
                    while (_cursor.moveToNext()) {
                        final HistoryData _item;
                        final String _tmpTubeId;
                        if (_cursor.isNull(_cursorIndexOfTubeId)) {
                            _tmpTubeId = null;
                        } else {
                            _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
                        }
                        final String _tmpTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _tmpTimeStamp = null;
                        } else {
                            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                        }
                        _item = new HistoryData(_tmpTubeId, _tmpTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Both the cursor and the pooled query are freed even when mapping fails.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public void delete(HistoryData value) {
        // Throws if the thread already holds a suspending Room transaction, because this blocking
        // one cannot be nested there.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same effect as deleteByTubeId, but taking an entity and running blocking on the
            // caller's thread.
            deleteStatement.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(HistoryData value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        final long _rowId;
        try {
            // Returns the rowid. A row conflicting on a unique key is replaced, so playing the
            // same tubeId again can overwrite its earlier timeStamp.
            _rowId = insertionAdapter.insertAndReturnId(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _rowId;
    }

    @Override
    public void insertAll(HistoryData... values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction for the whole array, so a failure midway leaves none of the rows
            // written.
            insertionAdapter.insert(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public PlayHistoryDao(RoomDatabase __db) {
        super();
        this.__db = __db;

        this.insertionAdapter = new EntityInsertionAdapter<HistoryData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `play_history_data_table` (`tubeId`,`timeStamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryData value) {
                if (value.getTubeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTubeId());
                }
                if (value.getTimeStamp() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTimeStamp());
                }
            }
        };

        this.deleteStatement = new EntityDeletionOrUpdateAdapter<HistoryData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `play_history_data_table` WHERE `tubeId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryData value) {
                if (value.getTubeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTubeId());
                }
            }
        };

        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every history row is removed.
                return "delete FROM play_history_data_table";
            }
        };

        this.deleteByTubeIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete FROM play_history_data_table where tubeId = ?";
            }
        };
    }

    /**
     * No converters are needed because both columns are Strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
