/*
 * Persists MateDownloadUrlData rows in mate_download_url_data_table and reads them back, with each
 * operation exposed as a suspending call through CoroutinesRoom. The writes, insert and
 * deleteByTubeId, pass true as transactional work and also open their own transaction. The lookup
 * by tubeId and stream is a non-transactional read that maps at most one row. The constructor
 * prepares a reusable insert adapter and a shared delete statement; the delete binds its argument
 * on each call and hands the statement back in a finally block so later calls can reuse it.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.MateDownloadUrlData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class MateDownloadUrlDaoImpl implements MateDownloadUrlDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE with nullif(?, 0) on id: id 0 is written as NULL, any other id as given, and
   * a row clashing on a key is replaced rather than rejected.
   */
  private final EntityInsertionAdapter<MateDownloadUrlData> __insertionAdapterOfMateDownloadUrlData;

  /**
   * One compiled DELETE shared across calls; acquire and release must be paired so the next call
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTubeId;

  public MateDownloadUrlDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMateDownloadUrlData = new EntityInsertionAdapter<MateDownloadUrlData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mate_download_url_data_table` (`id`,`tubeId`,`downloadUrl`,`streamTagString`,`timeStampString`,`contentSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MateDownloadUrlData value) {
        stmt.bindLong(1, value.getId());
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
        if (value.getStreamTagString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamTagString());
        }
        if (value.getTimeStampString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeStampString());
        }
        // contentSize is bound as text, matching its String getter; no numeric conversion happens
        // here.
        if (value.getContentSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentSize());
        }
      }
    };
    this.__preparedStmtOfDeleteByTubeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from mate_download_url_data_table where tubeId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MateDownloadUrlData mateDownloadUrlData,
      Continuation<? super Unit> continuation) {
    // true marks the block as transactional work for Room; the explicit begin and end below make
    // the insert commit or roll back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This insert form returns nothing, so the new row id is not reported to the caller.
          __insertionAdapterOfMateDownloadUrlData.insert(mateDownloadUrlData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByTubeId(final String tubeId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bound after acquiring and before the transaction opens; a null tubeId binds SQL NULL,
        // which tubeId = ? never matches, so nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTubeId.acquire();
        int _argIndex = 1;
        if (tubeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tubeId);
        }
        __db.beginTransaction();
        try {
          // Removes every row for this tubeId whatever its stream; the count of removed rows is
          // discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in the same finally after endTransaction, so the shared statement is returned
          // even when the delete throws.
          __preparedStmtOfDeleteByTubeId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getByTubeIdAndStream(final String tubeId, final String streamTagString,
      Continuation<? super MateDownloadUrlData> continuation) {
    // A null in either argument binds SQL NULL, which never equals a stored value, so the call
    // returns null.
    final String _sql = "select * from mate_download_url_data_table where tubeId = ? and streamTagString = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tubeId);
    }
    _argIndex = 2;
    if (streamTagString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamTagString);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MateDownloadUrlData>() {
      @Override
      public MateDownloadUrlData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfStreamTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTagString");
          final int _cursorIndexOfTimeStampString = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampString");
          final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
          final MateDownloadUrlData _result;
          // Only the first row becomes an object; several rows for the same tubeId and stream give
          // whichever SQLite yields first, and none gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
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
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpTimeStampString;
            if (_cursor.isNull(_cursorIndexOfTimeStampString)) {
              _tmpTimeStampString = null;
            } else {
              _tmpTimeStampString = _cursor.getString(_cursorIndexOfTimeStampString);
            }
            final String _tmpContentSize;
            if (_cursor.isNull(_cursorIndexOfContentSize)) {
              _tmpContentSize = null;
            } else {
              _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
            }
            // Arguments follow the order id, tubeId, downloadUrl, streamTagString,
            // timeStampString, contentSize; most are Strings, so reordering these reads would swap
            // fields without a compile error.
            _result = new MateDownloadUrlData(_tmpId,_tmpTubeId,_tmpDownloadUrl,_tmpStreamTagString,_tmpTimeStampString,_tmpContentSize);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released only after the cursor is closed, returning the pooled query for reuse.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
