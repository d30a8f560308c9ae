/*
 * Creates, validates and opens a five-table SQLite store through Room, then hands out one shared
 * data-access object per table group. createOpenHelper() passes a schema-version-5 delegate to the
 * configured open-helper factory. The delegate builds and drops the tables, checks the on-disk
 * schema against the expected one, and relays create, open and destructive-migration events to
 * every callback in mCallbacks. The invalidation tracker watches the same five table names. Each
 * DAO getter builds its instance lazily, once, under the shared monitor, and clearAllTables()
 * empties every table in one transaction before checkpointing and vacuuming.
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

import app.data.ChannelAvatarUrlAccess;
import app.data.ChannelAvatarUrlDao;
import app.data.PlayHistoryAccess;
import app.data.PlayHistoryDao;
import app.data.RecommendedDataDao;
import app.data.RecommendedDataDaoImpl;
import app.data.SearchQueryDao;
import app.data.SearchQueryDaoImpl;
import app.data.StreamDataDao;
import app.data.StreamDataDaoImpl;

/**
 * Supplies the concrete schema handling, change tracking and DAO instances that
 * StreamDetailsDataBase declares as abstract.
 */
public final class StreamDetailsDataBase_Impl extends StreamDetailsDataBase {

    /**
     * Each cached DAO field is volatile so that the unlocked null check in its getter sees an
     * instance that was fully built inside the synchronized block, not a half-published reference.
     */
    private volatile SearchQueryDao searchQueryDao;

    private volatile StreamDataDao streamDataDao;

    private volatile RecommendedDataDao recommendedDao;

    /**
     * Declared by interface type; the getter fills it with a ChannelAvatarUrlDao.
     */
    private volatile ChannelAvatarUrlAccess channelAvatarDao;

    /**
     * Declared by interface type; the getter fills it with a PlayHistoryDao.
     */
    private volatile PlayHistoryAccess playHistoryDao;


    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 5 is the schema version Room compares against the stored one. The
        // first hash string after the delegate must equal the value that createAllTables() writes
        // into room_master_table, because RoomOpenHelper compares the stored hash with it on open.
        // The second string is accepted as a legacy identity hash.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new

                RoomOpenHelper.Delegate(5) {

                    // Creates all tables and stores the schema identity hash.
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // Every column in these tables is TEXT NOT NULL, even durationSec,
                        // viewCount and the timestamps, so numbers are stored and compared as
                        // text. Each table has a single-column text primary key, so a second row
                        // with the same key conflicts. IF NOT EXISTS makes rerunning these
                        // statements leave existing tables untouched.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `search_query_data_table` (`searchQuery` TEXT NOT NULL, PRIMARY KEY(`searchQuery`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `stream_data_table` (`tubeId` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `durationSec` TEXT NOT NULL, `channelUrl` TEXT NOT NULL, `channelName` TEXT NOT NULL, `viewCount` TEXT NOT NULL, `publishedTimeText` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_data_table` (`tubeId` TEXT NOT NULL, `recommendIdListString` TEXT NOT NULL, `updateTimeStamp` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_avatar_url_table` (`channelUrl` TEXT NOT NULL, `channelAvatarImageUrl` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `play_history_data_table` (`tubeId` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
                        // Holds the schema identity hash that RoomOpenHelper reads back on later
                        // opens to detect a schema mismatch.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE with a fixed id keeps exactly one row, so rewriting
                        // the hash overwrites it instead of adding a duplicate.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e68e10fa025707e9507ce339f4832fff')");
                    }


                    // Drops all tables and notifies the registered callbacks.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // Order is free here because no table declares foreign keys; the
                        // validation in onValidateSchema() expects empty sets.
                        db.execSQL("DROP TABLE IF EXISTS `search_query_data_table`");
                        db.execSQL("DROP TABLE IF EXISTS `stream_data_table`");
                        db.execSQL("DROP TABLE IF EXISTS `recommended_data_table`");
                        db.execSQL("DROP TABLE IF EXISTS `channel_avatar_url_table`");
                        db.execSQL("DROP TABLE IF EXISTS `play_history_data_table`");

                        // The list in mCallbacks may be null, and then no callbacks run.
                        if (StreamDetailsDataBase_Impl.this.mCallbacks != null) {
                            // The size is read once before the loop, so a callback added while the
                            // loop runs is not visited in this pass.
                            int size = StreamDetailsDataBase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                StreamDetailsDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }


                    // Runs after the tables exist and only relays the event; each registered
                    // callback's onCreate sees the same db handle.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        if (StreamDetailsDataBase_Impl.this.mCallbacks != null) {
                            int size = StreamDetailsDataBase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                StreamDetailsDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }


                    // Runs on every open, not just the first, so the tracker is re-initialised for
                    // whichever connection is passed in.
                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // The mDatabase field is set first, so it already holds db when the
                        // invalidation tracker and the callbacks run.
                        StreamDetailsDataBase_Impl.this.mDatabase = db;
                        // Prepares change tracking on this connection for the tables named in
                        // createInvalidationTracker(); DAO queries that observe tables depend on
                        // it.
                        StreamDetailsDataBase_Impl.this.internalInitInvalidationTracker(db);

                        if (StreamDetailsDataBase_Impl.this.mCallbacks != null) {
                            int size = StreamDetailsDataBase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                StreamDetailsDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }


                    // Nothing needs restoring after a migration, because onPreMigrate() only
                    // removes triggers and none of these tables needs them back.
                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }


                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        // Removes full-text-search sync triggers before migrations run. The CREATE
                        // statements above declare no FTS tables.
                        DBUtil.dropFtsSyncTriggers(db);
                    }


                    // Compares the expected schema of every table with the one found on disk.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Each map's initial capacity equals that table's column count: 1 here, 8,
                        // 3, 2 and 2 below.
                        HashMap<String, TableInfo.Column> searchQueryColumns = new HashMap<>(1);
                        // The fourth argument is 1 only for a column declared PRIMARY KEY in createAllTables(),
                        // and 0 otherwise. The third argument is true for every column, mirroring
                        // NOT NULL. Any change to the CREATE statements must be repeated here, or
                        // validation fails.
                        searchQueryColumns.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> searchQueryForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> searchQueryIndices = new HashSet<>(0);
                        TableInfo searchQueryInfo = new TableInfo("search_query_data_table", searchQueryColumns, searchQueryForeignKeys, searchQueryIndices);
                        // Reads the table's actual columns, foreign keys and indices from the open
                        // database so they can be compared with the expected description.
                        TableInfo searchQueryExisting = TableInfo.read(db, "search_query_data_table");


                        // Equality covers the table name, columns, foreign keys and indices. The
                        // first mismatch returns at once, so later tables are not checked and the
                        // message names only that table.
                        if (!searchQueryInfo.equals(searchQueryExisting)) {
                            // The message names the table, its entity class and both descriptions;
                            // a false result stops the database from opening.
                            return new RoomOpenHelper.ValidationResult(false, "search_query_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.SearchQueryData).\n Expected:\n" + searchQueryInfo + "\n Found:\n" + searchQueryExisting);
                        }


                        // Eight columns, of which only tubeId has primary-key position 1, matching
                        // PRIMARY KEY(`tubeId`) in the CREATE statement.
                        HashMap<String, TableInfo.Column> streamColumns = new HashMap<>(8);
                        streamColumns.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        streamColumns.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        streamColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        streamColumns.put("durationSec", new TableInfo.Column("durationSec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        streamColumns.put("channelUrl", new TableInfo.Column("channelUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        streamColumns.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        streamColumns.put("viewCount", new TableInfo.Column("viewCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        streamColumns.put("publishedTimeText", new TableInfo.Column("publishedTimeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> streamForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> streamIndices = new HashSet<>(0);
                        TableInfo streamInfo = new TableInfo("stream_data_table", streamColumns, streamForeignKeys, streamIndices);
                        TableInfo streamExisting = TableInfo.read(db, "stream_data_table");


                        if (!streamInfo.equals(streamExisting)) {
                            return new RoomOpenHelper.ValidationResult(false, "stream_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.StreamData).\n Expected:\n" + streamInfo + "\n Found:\n" + streamExisting);
                        }


                        // Three columns, keyed by tubeId like the stream table, with the
                        // recommendation list stored as one text value.
                        HashMap<String, TableInfo.Column> recommendedColumns = new HashMap<>(3);
                        recommendedColumns.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        recommendedColumns.put("recommendIdListString", new TableInfo.Column("recommendIdListString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        recommendedColumns.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> recommendedForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> recommendedIndices = new HashSet<>(0);
                        TableInfo recommendedInfo = new TableInfo("recommended_data_table", recommendedColumns, recommendedForeignKeys, recommendedIndices);
                        TableInfo recommendedExisting = TableInfo.read(db, "recommended_data_table");


                        if (!recommendedInfo.equals(recommendedExisting)) {
                            return new RoomOpenHelper.ValidationResult(false, "recommended_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.RecommendStreamData).\n Expected:\n" + recommendedInfo + "\n Found:\n" + recommendedExisting);
                        }


                        // Two columns keyed by channelUrl, matching the channel avatar CREATE
                        // statement.
                        HashMap<String, TableInfo.Column> channelAvatarColumns = new HashMap<>(2);
                        channelAvatarColumns.put("channelUrl", new TableInfo.Column("channelUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        channelAvatarColumns.put("channelAvatarImageUrl", new TableInfo.Column("channelAvatarImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> channelAvatarForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> channelAvatarIndices = new HashSet<>(0);
                        TableInfo channelAvatarInfo = new TableInfo("channel_avatar_url_table", channelAvatarColumns, channelAvatarForeignKeys, channelAvatarIndices);
                        TableInfo channelAvatarExisting = TableInfo.read(db, "channel_avatar_url_table");


                        if (!channelAvatarInfo.equals(channelAvatarExisting)) {
                            return new RoomOpenHelper.ValidationResult(false, "channel_avatar_url_table(com.pelvelor.sekkonds.tube.extractor.data_obj.ChannelAvatarData).\n Expected:\n" + channelAvatarInfo + "\n Found:\n" + channelAvatarExisting);
                        }


                        // Two columns keyed by tubeId, so each stream id has at most one history
                        // row.
                        HashMap<String, TableInfo.Column> historyColumns = new HashMap<>(2);
                        historyColumns.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        historyColumns.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> historyForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> historyIndices = new HashSet<>(0);
                        TableInfo historyInfo = new TableInfo("play_history_data_table", historyColumns, historyForeignKeys, historyIndices);
                        TableInfo historyExisting = TableInfo.read(db, "play_history_data_table");


                        if (!historyInfo.equals(historyExisting)) {
                            return new RoomOpenHelper.ValidationResult(false, "play_history_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.HistoryData).\n Expected:\n" + historyInfo + "\n Found:\n" + historyExisting);
                        }
                        // Reached only when all five tables matched their expected descriptions.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "e68e10fa025707e9507ce339f4832fff", "6be2b26f5534fadfa0ccf9224f0d646e");
        // The helper is configured with the caller's context and database name, and openCallback
        // receives every create, upgrade and open event.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();


        // The factory comes from the caller's configuration, so the SQLite backend is chosen there
        // and not here.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }


    /**
     * Returns the tracker the base class uses for table-change notifications.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // These names must match the tables created in createAllTables(), one entry per table.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "search_query_data_table", "stream_data_table", "recommended_data_table", "channel_avatar_url_table", "play_history_data_table");
    }


    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the DELETEs, checkpoint and VACUUM below
        // block on disk I/O.
        assertNotMainThread();


        // Opens the database if it is not open yet, so the first call can also trigger creation or
        // migration through the delegate.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The DELETEs sit between beginTransaction() and setTransactionSuccessful(). If one
            // throws, setTransactionSuccessful() is skipped, but the finally
            // block still runs.
            beginTransaction();
            // No table declares foreign keys, so the delete order does not matter.
            db.execSQL("DELETE FROM `search_query_data_table`");
            db.execSQL("DELETE FROM `stream_data_table`");
            db.execSQL("DELETE FROM `recommended_data_table`");
            db.execSQL("DELETE FROM `channel_avatar_url_table`");
            db.execSQL("DELETE FROM `play_history_data_table`");
            setTransactionSuccessful();
        } finally {
            // Ends the transaction through the base class; it commits only if
            // setTransactionSuccessful() was reached, and rolls back otherwise.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When an outer transaction is still open on
            // this connection, the file is not compacted.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }


    /**
     * Double-checked lazy creation: a set field returns without locking, and only the first
     * callers contend for the monitor.
     */
    @Override
    public SearchQueryDao getSearchQueryDao() {
        if (searchQueryDao != null) {
            return searchQueryDao;
        }
        // All five getters lock the same monitor, so creating one DAO briefly blocks first-time
        // creation of the others.
        synchronized (this) {
            // Checked again under the lock because another thread may have built the instance
            // between the first check and acquiring the monitor.
            if (searchQueryDao == null) {
                searchQueryDao = new SearchQueryDaoImpl(this);
            }
            return searchQueryDao;
        }
    }


    @Override
    public StreamDataDao getStreamDataDao() {
        // Same double-checked pattern as getSearchQueryDao(); every caller shares one
        // StreamDataDaoImpl bound to this database.
        if (streamDataDao != null) {
            return streamDataDao;
        }
        synchronized (this) {
            if (streamDataDao == null) {
                streamDataDao = new StreamDataDaoImpl(this);
            }
            return streamDataDao;
        }
    }


    @Override
    public RecommendedDataDao getRecommendedDao() {
        // Same pattern; the single RecommendedDataDaoImpl is built on first use and kept for the
        // database's lifetime.
        if (recommendedDao != null) {
            return recommendedDao;
        }
        synchronized (this) {
            if (recommendedDao == null) {
                recommendedDao = new RecommendedDataDaoImpl(this);
            }
            return recommendedDao;
        }
    }


    @Override
    public ChannelAvatarUrlAccess getChannelAvatarDao() {
        // Same pattern, but the field and return type are the ChannelAvatarUrlAccess interface,
        // implemented here by ChannelAvatarUrlDao.
        if (channelAvatarDao != null) {
            return channelAvatarDao;
        }
        synchronized (this) {
            if (channelAvatarDao == null) {
                channelAvatarDao = new ChannelAvatarUrlDao(this);
            }
            return channelAvatarDao;
        }
    }


    @Override
    public PlayHistoryAccess getPlayHistoryDao() {
        // Same pattern, returning the PlayHistoryAccess interface implemented by PlayHistoryDao.
        if (playHistoryDao != null) {
            return playHistoryDao;
        }
        synchronized (this) {
            if (playHistoryDao == null) {
                playHistoryDao = new PlayHistoryDao(this);
            }
            return playHistoryDao;
        }
    }


    /**
     * Maps each of the five DAO types to the converter classes its implementation reports through
     * its static getRequiredConverters().
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on every call, and each key is the type the matching getter declares,
        // not the implementation class.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(SearchQueryDao.class, SearchQueryDaoImpl.getRequiredConverters());
        hashMap.put(StreamDataDao.class, StreamDataDaoImpl.getRequiredConverters());
        hashMap.put(RecommendedDataDao.class, RecommendedDataDaoImpl.getRequiredConverters());
        hashMap.put(ChannelAvatarUrlAccess.class, ChannelAvatarUrlDao.getRequiredConverters());
        hashMap.put(PlayHistoryAccess.class, PlayHistoryDao.getRequiredConverters());
        return hashMap;
    }
}
