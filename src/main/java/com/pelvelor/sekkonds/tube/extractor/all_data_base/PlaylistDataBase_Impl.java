/*
 * Backs the playlist store with SQLite through Room: playlist_data_table holds playlists under ids
 * SQLite assigns, and playlist_item_data_table holds items, each naming its playlist through
 * playlistId. Room calls createOpenHelper to wire a RoomOpenHelper whose delegate creates, drops,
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

import app.data.PlaylistDao;
import app.data.PlaylistDaoImpl;
import app.data.PlaylistItemDao;
import app.data.PlaylistItemDaoImpl;

/**
 * Room database implementation over two tables, written as its siblings are. Each accessor hands
 * out one lazily created DAO per database instance.
 */
public final class PlaylistDataBase_Impl extends PlaylistDataBase {
    /**
     * Written once under the lock in getPlaylistItemDao. It is volatile, so a thread that reads it
     * as non-null also sees the fully built DAO.
     */
    private volatile PlaylistItemDao _playlistItemDao;

    private volatile PlaylistDao _playlistDao;


    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1, compared with the version stored in the file to decide whether
        // migrations or a destructive rebuild must run.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows
                // are deleted, by keeping the largest id given in sqlite_sequence.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT NOT NULL)");
                // Items link to a playlist only through playlistId, with no foreign key or index,
                // so the database neither checks that link nor removes items along with their
                // playlist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_item_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` TEXT NOT NULL, `tubeId` TEXT NOT NULL, `path` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must match one of the two hashes passed to RoomOpenHelper below,
                // or Room throws on the next open rather than use a schema it cannot verify.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33b22a2b6ecab671b039a471bf720a70')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive fallback: the two entity tables go and room_master_table
                // stays. RoomOpenHelper then rebuilds them empty through createAllTables, and
                // callbacks are told afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `playlist_data_table`");
                _db.execSQL("DROP TABLE IF EXISTS `playlist_item_data_table`");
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
                // Drops FTS content-sync triggers before migrations; this schema has no FTS
                // tables, so it creates none of its own.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Rebuilds the expected shape of each table and compares it with what
                // TableInfo.read finds. After a migration, a false result fails the open with the
                // message below.
                final HashMap<String, TableInfo.Column> _columnsPlaylistData = new HashMap<String, TableInfo.Column>(2);
                // Key position 1 makes id the whole primary key, and 0 leaves playlistName out of
                // it.
                _columnsPlaylistData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylistData.put("playlistName", new TableInfo.Column("playlistName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoPlaylistData = new TableInfo("playlist_data_table", _columnsPlaylistData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingPlaylistData = TableInfo.read(_db, "playlist_data_table");
                if (!_infoPlaylistData.equals(_existingPlaylistData)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist_data_table(app.data.entity.PlaylistData).\n"
                            + " Expected:\n" + _infoPlaylistData + "\n"
                            + " Found:\n" + _existingPlaylistData);
                }
                final HashMap<String, TableInfo.Column> _columnsPlaylistItemData = new HashMap<String, TableInfo.Column>(4);
                // Again only id is in the key; playlistId, tubeId and path are plain NOT NULL text
                // columns.
                _columnsPlaylistItemData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylistItemData.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylistItemData.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylistItemData.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoPlaylistItemData = new TableInfo("playlist_item_data_table", _columnsPlaylistItemData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingPlaylistItemData = TableInfo.read(_db, "playlist_item_data_table");
                if (!_infoPlaylistItemData.equals(_existingPlaylistItemData)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist_item_data_table(app.data.entity.PlaylistItemData).\n"
                            + " Expected:\n" + _infoPlaylistItemData + "\n"
                            + " Found:\n" + _existingPlaylistItemData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "33b22a2b6ecab671b039a471bf720a70", "90c4c736f07a63f8ce3ed719fb52699e");
        // The file is named by the builder, and RoomOpenHelper is the SQLite callback, so create,
        // upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no FTS shadow tables or views, so both maps stay empty; writes to the two
        // named tables notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist_data_table","playlist_item_data_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. DELETE leaves sqlite_sequence alone, so if the
            // largest playlist id ever given was 7, the first insert after clearing still gets 8.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `playlist_data_table`");
            _db.execSQL("DELETE FROM `playlist_item_data_table`");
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
        // Maps each DAO interface to the converters its implementation declares; Room checks these
        // against the converters given to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PlaylistItemDao.class, PlaylistItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PlaylistDao.class, PlaylistDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PlaylistItemDao getPlaylistItemDao() {
        // Lock-free once built; the null check repeated under the lock keeps racing threads from
        // building two.
        if (_playlistItemDao != null) {
            return _playlistItemDao;
        } else {
            synchronized(this) {
                if(_playlistItemDao == null) {
                    _playlistItemDao = new PlaylistItemDaoImpl(this);
                }
                return _playlistItemDao;
            }
        }
    }

    @Override
    public PlaylistDao getPlaylistDao() {
        if (_playlistDao != null) {
            return _playlistDao;
        } else {
            synchronized(this) {
                if(_playlistDao == null) {
                    _playlistDao = new PlaylistDaoImpl(this);
                }
                return _playlistDao;
            }
        }
    }
}
