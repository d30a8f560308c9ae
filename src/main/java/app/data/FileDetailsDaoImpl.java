/*
 * Stores and reads MateFileDetailsData rows in mate_file_details_table through Room. The
 * constructor prepares one insert adapter and one delete-by-id adapter on the shared RoomDatabase.
 * The blocking insert, insertAll and delete each wrap their adapter call in a single transaction.
 * The two lookups bind their arguments up front, then run the query through CoroutinesRoom as
 * suspending calls, mapping each cursor row back into a MateFileDetailsData with SQL NULL becoming
 * Java null. Each lookup closes its cursor and releases its pooled query in a finally block, so a
 * failed read still gives the statement back.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.MateFileDetailsData;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class FileDetailsDaoImpl extends FileDetailsDao {
  /**
   * Shared database handle; every adapter, query and transaction in this class runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Reused insert statement; with INSERT OR REPLACE, a row that clashes on a unique or primary key
   * is removed and the new one written, so inserting the same key twice leaves one row.
   */
  private final EntityInsertionAdapter<MateFileDetailsData> __insertionAdapterOfMateFileDetailsData;

  private final EntityDeletionOrUpdateAdapter<MateFileDetailsData> __deletionAdapterOfMateFileDetailsData;

  public FileDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMateFileDetailsData = new EntityInsertionAdapter<MateFileDetailsData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted without an
        // explicit key, while any other id is written as given: id 0 stores NULL, id 7 stores 7.
        return "INSERT OR REPLACE INTO `mate_file_details_table` (`id`,`tubeId`,`streamTagString`,`contentSizeStringMB`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MateFileDetailsData value) {
        // Parameter indexes are 1-based and follow the column order in createQuery; the nullable
        // strings below bind NULL rather than passing null to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getTubeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTubeId());
        }
        if (value.getStreamTagString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreamTagString());
        }
        if (value.getContentSizeStringMB() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentSizeStringMB());
        }
      }
    };
    this.__deletionAdapterOfMateFileDetailsData = new EntityDeletionOrUpdateAdapter<MateFileDetailsData>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the other fields of the passed entity are ignored, and an id with
        // no row deletes nothing.
        return "DELETE FROM `mate_file_details_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MateFileDetailsData value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object getByTubeId(final String tubeId,
      Continuation<? super List<MateFileDetailsData>> continuation) {
    // A null tubeId binds SQL NULL, and tubeId = NULL is never true, so a null argument returns an
    // empty list rather than the rows whose tubeId is null.
    final String _sql = "select * from mate_file_details_table where tubeId = ?";
    // Pooled query with one argument slot; it must be released after use, which the finally block
    // below does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tubeId);
    }
    // Lets the running query be interrupted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction; the Callable runs off the caller's thread,
    // and the Object returned is either the list or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MateFileDetailsData>>() {
      @Override
      public List<MateFileDetailsData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfStreamTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTagString");
          final int _cursorIndexOfContentSizeStringMB = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeStringMB");
          // Sized to the row count so the list does not regrow; zero matches gives an empty list,
          // never null.
          final List<MateFileDetailsData> _result = new ArrayList<MateFileDetailsData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MateFileDetailsData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpContentSizeStringMB;
            if (_cursor.isNull(_cursorIndexOfContentSizeStringMB)) {
              _tmpContentSizeStringMB = null;
            } else {
              _tmpContentSizeStringMB = _cursor.getString(_cursorIndexOfContentSizeStringMB);
            }
            _item = new MateFileDetailsData(_tmpId,_tmpTubeId,_tmpStreamTagString,_tmpContentSizeStringMB);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByTubeIdAndStream(final String tubeId, final String streamTagString,
      Continuation<? super MateFileDetailsData> continuation) {
    // Both columns must match; with either argument null the equality cannot hold and the result
    // is null.
    final String _sql = "select * from mate_file_details_table where tubeId = ? and streamTagString = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MateFileDetailsData>() {
      @Override
      public MateFileDetailsData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfStreamTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTagString");
          final int _cursorIndexOfContentSizeStringMB = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeStringMB");
          final MateFileDetailsData _result;
          // Only the first matching row is mapped; with several matches and no ORDER BY, which one
          // comes first is up to SQLite, and no match yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpContentSizeStringMB;
            if (_cursor.isNull(_cursorIndexOfContentSizeStringMB)) {
              _tmpContentSizeStringMB = null;
            } else {
              _tmpContentSizeStringMB = _cursor.getString(_cursorIndexOfContentSizeStringMB);
            }
            _result = new MateFileDetailsData(_tmpId,_tmpTubeId,_tmpStreamTagString,_tmpContentSizeStringMB);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final MateFileDetailsData mateFileDetailsData) {
    // Room's check that this blocking call is not made from inside a suspending transaction; the
    // work then runs on the caller's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the delete; the affected-row count it returns is
      // dropped.
      __deletionAdapterOfMateFileDetailsData.handle(mateFileDetailsData);
      // Without this mark endTransaction rolls back; an exception from the delete skips it, so
      // nothing is committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MateFileDetailsData mateFileDetailsData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row.
      long _result = __insertionAdapterOfMateFileDetailsData.insertAndReturnId(mateFileDetailsData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final MateFileDetailsData... mateFileDetailsDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction: if any insert throws, none is committed; an empty
      // array commits an empty transaction.
      __insertionAdapterOfMateFileDetailsData.insert(mateFileDetailsDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is bound and read as a plain long, int or String, so no type
    // converters are needed.
    return Collections.emptyList();
  }
}
