/*
 * The constructor builds one insertion adapter and two shared delete statements against the
 * database, and each method uses them inside a transaction. The suspend methods appear in Java
 * with an extra Continuation and hand their work to CoroutinesRoom.execute, which runs the
 * Callable off the caller. Both reads go through the private query helper, which turns cursor rows
 * into PlaylistItemData. Every acquired statement or query is released in a finally block, so a
 * failing call still returns it for reuse.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.PlaylistItemData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for playlist_item_data_table. The lookups and deletes suspend, while insert blocks
 * the caller inside its own transaction.
 */
@SuppressWarnings("unchecked")
public final class PlaylistItemDaoImpl extends PlaylistItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistItemData> __insertionAdapterOfPlaylistItemData;

  /**
   * Shared statements are compiled once and reused; acquire and release bracket each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylistAndPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylistId;

  public PlaylistItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistItemData = new EntityInsertionAdapter<PlaylistItemData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new row id; e.g. id 0 gives a
        // fresh row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `playlist_item_data_table` (`id`,`playlistId`,`tubeId`,`path`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistItemData value) {
        // Bind indexes 1 to 4 follow the column order in the INSERT.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getPlaylistId());
        stmt.bindString(3, value.getTubeId());
        stmt.bindString(4, value.getPath());
      }
    };
    this.__preparedStmtOfDeleteByPlaylistAndPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from playlist_item_data_table where playlistId = ? and path = ?";
      }
    };
    this.__preparedStmtOfDeleteByPlaylistId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from playlist_item_data_table where playlistId = ?";
      }
    };
  }

  @Override
  public long insert(final PlaylistItemData playlistItemData) {
    // Refuses to run from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id written, e.g. 7 when row 7 was replaced.
      long _result = __insertionAdapterOfPlaylistItemData.insertAndReturnId(playlistItemData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without setTransactionSuccessful rolls back, so an insert that throws leaves no
      // row.
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteByPlaylistAndPath(final String playlistId, final String path,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlaylistAndPath.acquire();
        _stmt.bindString(1, playlistId);
        _stmt.bindString(2, path);
        __db.beginTransaction();
        try {
          // When no row matches, nothing is deleted and no error is raised.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends on both the success and failure paths, so the
          // shared statement is free for the next call.
          __preparedStmtOfDeleteByPlaylistAndPath.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByPlaylistId(final String playlistId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlaylistId.acquire();
        // This statement touches only playlist_item_data_table, removing every item of the
        // playlist.
        _stmt.bindString(1, playlistId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByPlaylistId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findByPlaylistAndPath(final String playlistId, final String path,
      Continuation<? super PlaylistItemData> continuation) {
    // The 2 is the number of bind arguments, matching the two ? placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "select * from playlist_item_data_table where playlistId = ? and path = ? limit 1", 2);
    _statement.bindString(1, playlistId);
    _statement.bindString(2, path);
    // limit 1 caps the rows at one, and single true turns that list into the item itself or null.
    return query(_statement, continuation, true);
  }

  @Override
  public Object getAllByPlaylistId(final String playlistId,
      Continuation<? super List<PlaylistItemData>> continuation) {
    // Ordered by id, so the songs come back in the order they were added.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "select * from playlist_item_data_table where playlistId = ? order by id", 1);
    _statement.bindString(1, playlistId);
    // single is false, so an empty playlist yields an empty list, not null.
    return query(_statement, continuation, false);
  }

  /**
   * Reads the rows of the statement; with single set, the first row or null, else the whole list.
   */
  private Object query(final RoomSQLiteQuery _statement, Continuation continuation,
      final boolean single) {
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final List<PlaylistItemData> _result = new ArrayList<PlaylistItemData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are read by the indexes found above, in the order id, playlistId, tubeId,
            // path that the constructor takes.
            _result.add(new PlaylistItemData(_cursor.getInt(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfPlaylistId), _cursor.getString(_cursorIndexOfTubeId),
                _cursor.getString(_cursorIndexOfPath)));
          }
          if (single) {
            return _result.isEmpty() ? null : _result.get(0);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the query to Room's pool even when reading throws;
          // _statement is unusable afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
