/*
 * Reads and writes PlaylistData rows in playlist_data_table using two call styles on the same
 * RoomDatabase. getAll and deleteById are suspending calls run through CoroutinesRoom, while
 * insert, insertAll and delete are blocking and run on the caller's thread, each inside one
 * transaction. The constructor builds an insert adapter that lets an id of 0 go in as NULL, a
 * delete adapter keyed on the entity's id, and a shared DELETE statement keyed on an id passed as
 * a String. Reads map each row into PlaylistData, keeping a null playlistName as null.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.PlaylistData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class PlaylistDaoImpl extends PlaylistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistData> __insertionAdapterOfPlaylistData;

  private final EntityDeletionOrUpdateAdapter<PlaylistData> __deletionAdapterOfPlaylistData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PlaylistDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistData = new EntityInsertionAdapter<PlaylistData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): a PlaylistData with id 0 is inserted with a NULL id, while id 3 is written
        // as 3 and, through OR REPLACE, overwrites a stored row that clashes on a key.
        return "INSERT OR REPLACE INTO `playlist_data_table` (`id`,`playlistName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistData value) {
        stmt.bindLong(1, value.getId());
        if (value.getPlaylistName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaylistName());
        }
      }
    };
    this.__deletionAdapterOfPlaylistData = new EntityDeletionOrUpdateAdapter<PlaylistData>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; a PlaylistData whose name differs from the stored one is still
        // deleted if the ids agree.
        return "DELETE FROM `playlist_data_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by id like the delete adapter, but the id arrives as a String and is bound as
        // text; a null id binds NULL and deletes nothing.
        final String _query = "delete from playlist_data_table where id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteById(final String id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound before the transaction opens, then released in the finally block so a
        // thrown delete still hands the statement back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<PlaylistData>> continuation) {
    // No WHERE or ORDER BY: every playlist is returned, in whatever order SQLite yields.
    final String _sql = "SELECT * FROM playlist_data_table";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlaylistData>>() {
      @Override
      public List<PlaylistData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistName");
          // Presized from the row count; an empty table gives an empty list.
          final List<PlaylistData> _result = new ArrayList<PlaylistData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlaylistData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPlaylistName;
            if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
              _tmpPlaylistName = null;
            } else {
              _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
            }
            _item = new PlaylistData(_tmpId,_tmpPlaylistName);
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
  public void delete(final PlaylistData playlistData) {
    // Blocking call on the caller's thread; Room first checks it is not issued from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlaylistData.handle(playlistData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PlaylistData playlistData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the inserted or replacing row.
      long _result = __insertionAdapterOfPlaylistData.insertAndReturnId(playlistData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final PlaylistData... playlistDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole array: a failure on any element rolls back the ones already
      // written.
      __insertionAdapterOfPlaylistData.insert(playlistDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters needed: id is bound as a long and playlistName as a String.
    return Collections.emptyList();
  }
}
