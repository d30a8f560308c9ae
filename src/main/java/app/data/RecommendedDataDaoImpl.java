/*
 * Stores and reads RecommendStreamData rows in recommended_data_table through the RoomDatabase
 * given to the constructor. insert blocks its caller, runs in its own transaction, and through
 * INSERT OR REPLACE overwrites any row it conflicts with. getRecommendedData is the suspending
 * side: CoroutinesRoom runs the select on Room's query executor and resumes the caller with the
 * first matching row turned back into an object, or null.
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

import app.data.entity.RecommendStreamData;
import kotlin.coroutines.Continuation;

/**
 * Room access for recommended_data_table, one cached list of recommended ids per tubeId.
 */
public final class RecommendedDataDaoImpl extends RecommendedDataDao {
  private final RoomDatabase __db;

  /**
   * The adapter compiles its INSERT once and reuses it, and bind fills the three placeholders for
   * each entity.
   */
  private final EntityInsertionAdapter<RecommendStreamData> __insertionAdapterOfRecommendStreamData;

  public RecommendedDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendStreamData = new EntityInsertionAdapter<RecommendStreamData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting insert delete the old row and write the new one instead
        // of failing, so saving again refreshes the cache.
        return "INSERT OR REPLACE INTO `recommended_data_table` (`tubeId`,`recommendIdListString`,`updateTimeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendStreamData value) {
        // Positions must follow the column list in createQuery: 1 tubeId, 2 recommendIdListString,
        // 3 updateTimeStamp.
        stmt.bindString(1, value.getTubeId());
        stmt.bindString(2, value.getRecommendIdListString());
        stmt.bindString(3, value.getUpdateTimeStamp());
      }
    };
  }

  @Override
  public long insert(final RecommendStreamData recommendStreamData) {
    // insert blocks, so Room refuses it when it is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, or -1 if SQLite reports no insert.
      long _result = __insertionAdapterOfRecommendStreamData.insertAndReturnId(recommendStreamData);
      // If the insert throws, this line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getRecommendedData(final String tubeId,
      Continuation<? super RecommendStreamData> continuation) {
    // The pooled query has one argument slot and must be released after use, which the finally
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "select * from recommended_data_table where tubeId = ?", 1);
    _statement.bindString(1, tubeId);
    // The signal lets cancelling the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RecommendStreamData>() {
      @Override
      public RecommendStreamData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No match gives null; with several matches only the first row is read.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Columns are found by name, so their order in select * does not matter;
          // getColumnIndexOrThrow throws if one is missing.
          return new RecommendStreamData(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "recommendIdListString")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp")));
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the query goes back to the
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column is bound and read as a plain String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
