/*
 * Maps a tubeId to a mateId in mate_id_data_table, through a suspending insert that replaces any
 * clashing row and a suspending lookup that returns the first row for a tubeId or null. The rows
 * carry no numeric id, so both columns are bound as nullable strings. The read builds MateIdData
 * from the two strings in column order, closing the cursor and releasing the query in a finally
 * block.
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

import app.data.entity.MateIdData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class MateIdDaoImpl implements MateIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MateIdData> __insertionAdapterOfMateIdData;

  public MateIdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMateIdData = new EntityInsertionAdapter<MateIdData>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: both values are written as given, and when the new row clashes with a
        // stored one on a key, OR REPLACE removes the stored row so the newer values win.
        return "INSERT OR REPLACE INTO `mate_id_data_table` (`tubeId`,`mateId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MateIdData value) {
        if (value.getTubeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTubeId());
        }
        if (value.getMateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMateId());
        }
      }
    };
  }

  @Override
  public Object insert(final MateIdData mateIdData, Continuation<? super Unit> continuation) {
    // true marks this as transactional work; the transaction below makes the single insert commit
    // or roll back as a whole.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMateIdData.insert(mateIdData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByTubeId(final String tubeId, Continuation<? super MateIdData> continuation) {
    final String _sql = "select * from mate_id_data_table where tubeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tubeId binds SQL NULL, which tubeId = ? never matches, so the lookup yields null.
    if (tubeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tubeId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MateIdData>() {
      @Override
      public MateIdData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfMateId = CursorUtil.getColumnIndexOrThrow(_cursor, "mateId");
          final MateIdData _result;
          // Only the first matching row is read; an empty result passes null to the caller's
          // continuation.
          if(_cursor.moveToFirst()) {
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpMateId;
            if (_cursor.isNull(_cursorIndexOfMateId)) {
              _tmpMateId = null;
            } else {
              _tmpMateId = _cursor.getString(_cursorIndexOfMateId);
            }
            // Argument order is tubeId then mateId; both are Strings, so swapping them would
            // compile and silently mix up the fields.
            _result = new MateIdData(_tmpTubeId,_tmpMateId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query after the cursor is closed, even when reading throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
