/*
 * Writes and reads StreamData rows in stream_data_table, eight string columns per song. Both
 * insert overloads block their caller, share one insertion adapter and run in their own
 * transaction. The list overload writes every element in that one transaction, so a failure
 * partway leaves none of them stored. getStreamData suspends, runs the select on Room's query
 * executor and rebuilds the first matching row by column name.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.StreamData;
import kotlin.coroutines.Continuation;

/**
 * Room access for stream_data_table, the details of every song seen, keyed by tubeId.
 */
public final class StreamDataDaoImpl extends StreamDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StreamData> __insertionAdapterOfStreamData;

  public StreamDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStreamData = new EntityInsertionAdapter<StreamData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a song written again overwrite its stored details instead of failing on
        // the conflict.
        return "INSERT OR REPLACE INTO `stream_data_table` (`tubeId`,`path`,`name`,`durationSec`,`channelUrl`,`channelName`,`viewCount`,`publishedTimeText`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamData value) {
        // Positions 1 to 8 follow the column list in createQuery, and every field is bound as a
        // string, durationSec and viewCount included.
        stmt.bindString(1, value.getTubeId());
        stmt.bindString(2, value.getPath());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getDurationSec());
        stmt.bindString(5, value.getChannelUrl());
        stmt.bindString(6, value.getChannelName());
        stmt.bindString(7, value.getViewCount());
        stmt.bindString(8, value.getPublishedTimeText());
      }
    };
  }

  @Override
  public long insert(final StreamData streamData) {
    // insert blocks, so Room refuses it when it is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, or -1 if SQLite reports no insert.
      long _result = __insertionAdapterOfStreamData.insertAndReturnId(streamData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<StreamData> streamDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the compiled statement once per element; an empty list writes nothing and still
      // commits.
      __insertionAdapterOfStreamData.insert(streamDataList);
      // Reached only when every row was written; otherwise endTransaction rolls back the whole
      // batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getStreamData(final String tubeId, Continuation<? super StreamData> continuation) {
    // The single placeholder takes tubeId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "select * from stream_data_table where tubeId = ?", 1);
    _statement.bindString(1, tubeId);
    // The signal lets cancelling the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StreamData>() {
      @Override
      public StreamData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No match gives null; with several matches only the first row is read.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Each column is found by name, and getColumnIndexOrThrow throws if one is missing.
          return new StreamData(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "channelName")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "publishedTimeText")));
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the query goes back to the
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is a plain String.
    return Collections.emptyList();
  }
}
