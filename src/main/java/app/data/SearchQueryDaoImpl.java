/*
 * Saves, lists and deletes rows of search_query_data_table, which insert fills through its single
 * searchQuery column. insert blocks its caller and runs in its own transaction. Both deletes go
 * through the private execute helper, which runs a reusable prepared statement in a write
 * transaction through CoroutinesRoom. getAllSearchQueries reads every row on Room's query
 * executor. All four share the RoomDatabase given to the constructor.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.SearchQueryData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for search_query_data_table. The query text is the key, so saving a query again
 * replaces its row and moves it to the end of the table.
 */
public final class SearchQueryDaoImpl extends SearchQueryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchQueryData> __insertionAdapterOfSearchQueryData;

  /**
   * A SharedSQLiteStatement keeps one compiled statement and hands it out through acquire and
   * release, so repeated deletes do not recompile it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByQuery;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchQueryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchQueryData = new EntityInsertionAdapter<SearchQueryData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_query_data_table` (`searchQuery`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchQueryData value) {
        // The only placeholder is the query text.
        stmt.bindString(1, value.getSearchQuery());
      }
    };
    this.__preparedStmtOfDeleteByQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from search_query_data_table where searchQuery = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from search_query_data_table";
      }
    };
  }

  @Override
  public long insert(final SearchQueryData searchQueryData) {
    // insert blocks, so Room refuses it when it is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, or -1 if SQLite reports no insert.
      long _result = __insertionAdapterOfSearchQueryData.insertAndReturnId(searchQueryData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteByQuery(final String query, Continuation<? super Unit> continuation) {
    // The query fills the single placeholder; a query that was never saved deletes nothing and
    // does not fail.
    return execute(__preparedStmtOfDeleteByQuery, query, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    // Passes null because this statement has no placeholder to bind.
    return execute(__preparedStmtOfDeleteAll, null, continuation);
  }

  /**
   * Binds arg to placeholder 1 only when it is non-null, so a statement with a placeholder needs a
   * non-null arg and one without takes null.
   */
  private Object execute(final SharedSQLiteStatement statement, final String arg,
      Continuation<? super Unit> continuation) {
    // true makes CoroutinesRoom run the callable inside a transaction on Room's transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire can hand back the same compiled statement as an earlier call, so it is given
        // back in the finally.
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (arg != null) {
          _stmt.bindString(1, arg);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marked successful only after the delete, so a throwing delete is rolled back by
          // endTransaction.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, on success and on failure, so the next delete can
          // reuse the statement.
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllSearchQueries(Continuation<? super List<SearchQueryData>> continuation) {
    // In row order, so the most recently saved query comes last.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM search_query_data_table order by rowid", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchQueryData>>() {
      @Override
      public List<SearchQueryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count, so the list does not grow while it is filled.
          final List<SearchQueryData> _result = new ArrayList<SearchQueryData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Reads column 0 by position, so searchQuery must stay the first column that select *
            // returns.
            _result.add(new SearchQueryData(_cursor.getString(0)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because the only column is a plain String.
    return Collections.emptyList();
  }
}
