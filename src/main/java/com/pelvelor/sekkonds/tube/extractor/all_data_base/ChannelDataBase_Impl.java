/*
 * Backs the channel store with SQLite through Room: channel_data_table keeps one row per channel
 * URL with its name and following state, and first_channel_item_data_table keeps one firstId per
 * URL. Room calls createOpenHelper to wire a RoomOpenHelper whose delegate creates, drops,
 * validates and opens the schema. It calls createInvalidationTracker to learn which tables to
 * watch. Each DAO is built with this instance as its database.
 */
package com.pelvelor.sekkonds.tube.extractor.all_data_base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.ChannelDao;
import app.data.ChannelDataDao;
import app.data.FirstChannelItemAccess;
import app.data.FirstChannelItemDao;

/**
 * Room database implementation over two tables, written as its siblings are. Each accessor hands
 * out one lazily created DAO per database instance.
 */
public final class ChannelDataBase_Impl extends ChannelDataBase {
    /**
     * Written once under the lock in getChannelDao. It is volatile, so a thread that reads it as
     * non-null also sees the fully built DAO.
     */
    private volatile ChannelDao _channelDao;

    private volatile FirstChannelItemAccess _firstChannelItemDao;


    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1, compared with the version stored in the file to decide whether
        // migrations or a destructive rebuild must run.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // channelUrl is the only key column in both tables, so each URL has at most one
                // row per table, and no foreign key links the two tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_data_table` (`channelUrl` TEXT NOT NULL, `channelName` TEXT NOT NULL, `followingState` INTEGER NOT NULL, PRIMARY KEY(`channelUrl`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `first_channel_item_data_table` (`channelUrl` TEXT NOT NULL, `firstId` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must match one of the two hashes passed to RoomOpenHelper below,
                // or Room throws on the next open rather than use a schema it cannot verify.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70c0f383f4acb1d5779551af0bd15ac7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive fallback: only the two entity tables are dropped and
                // room_master_table stays. RoomOpenHelper then rebuilds them empty through
                // createAllTables, and callbacks are told afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `channel_data_table`");
                _db.execSQL("DROP TABLE IF EXISTS `first_channel_item_data_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle and the invalidation tracker are set before user callbacks run, so a
                // callback that queries or writes finds them ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops FTS content-sync triggers before migrations run; this schema declares no
                // FTS tables, so it creates none of its own.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Rebuilds the expected shape of each table and compares it with what
                // TableInfo.read finds in the file. After a migration, a false result fails the
                // open with the message built below.
                final HashMap<String, TableInfo.Column> _columnsChannelData = new HashMap<String, TableInfo.Column>(3);
                // The fourth argument is the column's place in the primary key: 1 makes channelUrl
                // the first and only key column, and 0 keeps the other columns out, matching
                // PRIMARY KEY(channelUrl).
                _columnsChannelData.put("channelUrl", new TableInfo.Column("channelUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("followingState", new TableInfo.Column("followingState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoChannelData = new TableInfo("channel_data_table", _columnsChannelData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingChannelData = TableInfo.read(_db, "channel_data_table");
                if (!_infoChannelData.equals(_existingChannelData)) {
                    return new RoomOpenHelper.ValidationResult(false, "channel_data_table(app.data.entity.ChannelData).\n"
                            + " Expected:\n" + _infoChannelData + "\n"
                            + " Found:\n" + _existingChannelData);
                }
                final HashMap<String, TableInfo.Column> _columnsFirstChannelItem = new HashMap<String, TableInfo.Column>(2);
                _columnsFirstChannelItem.put("channelUrl", new TableInfo.Column("channelUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFirstChannelItem.put("firstId", new TableInfo.Column("firstId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoFirstChannelItem = new TableInfo("first_channel_item_data_table", _columnsFirstChannelItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingFirstChannelItem = TableInfo.read(_db, "first_channel_item_data_table");
                if (!_infoFirstChannelItem.equals(_existingFirstChannelItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "first_channel_item_data_table(app.data.entity.FirstChannelItem).\n"
                            + " Expected:\n" + _infoFirstChannelItem + "\n"
                            + " Found:\n" + _existingFirstChannelItem);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "70c0f383f4acb1d5779551af0bd15ac7", "27bbfabbe014ff5d40bffdc7e3c3e2e4");
        // The file is named by the builder, and RoomOpenHelper becomes the SQLite callback, so
        // create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty because there are no FTS shadow tables or views; writes to the two
        // named tables are what notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel_data_table","first_channel_item_data_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `channel_data_table`");
            _db.execSQL("DELETE FROM `first_channel_item_data_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws: the transaction ends, rolled back if it was not
            // marked successful, and the write-ahead log is checkpointed into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so compaction is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation declares; Room
        // checks these against the converters given to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChannelDao.class, ChannelDataDao.getRequiredConverters());
        _typeConvertersMap.put(FirstChannelItemAccess.class, FirstChannelItemDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ChannelDao getChannelDao() {
        // Lock-free once the DAO exists; the second null check under the lock keeps two racing
        // threads from each building one.
        if (_channelDao != null) {
            return _channelDao;
        } else {
            synchronized(this) {
                if(_channelDao == null) {
                    _channelDao = new ChannelDataDao(this);
                }
                return _channelDao;
            }
        }
    }

    @Override
    public FirstChannelItemAccess getFirstChannelItemDao() {
        if (_firstChannelItemDao != null) {
            return _firstChannelItemDao;
        } else {
            synchronized(this) {
                if(_firstChannelItemDao == null) {
                    _firstChannelItemDao = new FirstChannelItemDao(this);
                }
                return _firstChannelItemDao;
            }
        }
    }
}
