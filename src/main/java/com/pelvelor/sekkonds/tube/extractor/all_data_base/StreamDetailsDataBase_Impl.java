package com.pelvelor.sekkonds.tube.extractor.all_data_base;

import androidx.room.j0_2;
import androidx.room.l0_2;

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
 * Room database with five tables, each keyed by a single TEXT column. Every column is TEXT NOT
 * NULL, so counts, durations and timestamps are stored as text.
 */
public final class StreamDetailsDataBase_Impl extends StreamDetailsDataBase {

    /**
     * These fields are volatile because the getters below read them outside the lock. Without
     * volatile, another thread could see a reference to a partly built DAO.
     */
    private volatile SearchQueryDao searchQueryDao;

    private volatile StreamDataDao streamDataDao;

    private volatile RecommendedDataDao recommendedDao;

    private volatile ChannelAvatarUrlAccess channelAvatarDao;

    private volatile PlayHistoryAccess playHistoryDao;


    @Override
    public r3.d_2 j(androidx.room.h_2 configuration) {
        androidx.room.l0_2 openCallback = new androidx.room.l0_2(configuration, new

                androidx.room.l0_2.a_2(5) {

                    // Creates all tables and stores the schema identity hash.
                    @Override
                    public void a(r3.c_2 db) {
                        // searchQuery is the whole primary key, so the same query text can exist
                        // only once.
                        db.H("CREATE TABLE IF NOT EXISTS `search_query_data_table` (`searchQuery` TEXT NOT NULL, PRIMARY KEY(`searchQuery`))");
                        db.H("CREATE TABLE IF NOT EXISTS `stream_data_table` (`tubeId` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `durationSec` TEXT NOT NULL, `channelUrl` TEXT NOT NULL, `channelName` TEXT NOT NULL, `viewCount` TEXT NOT NULL, `publishedTimeText` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
                        db.H("CREATE TABLE IF NOT EXISTS `recommended_data_table` (`tubeId` TEXT NOT NULL, `recommendIdListString` TEXT NOT NULL, `updateTimeStamp` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
                        db.H("CREATE TABLE IF NOT EXISTS `channel_avatar_url_table` (`channelUrl` TEXT NOT NULL, `channelAvatarImageUrl` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
                        // Keyed by tubeId, so history keeps one row per tubeId rather than one row
                        // per play.
                        db.H("CREATE TABLE IF NOT EXISTS `play_history_data_table` (`tubeId` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
                        db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The id is fixed and is the primary key, so INSERT OR REPLACE keeps
                        // exactly one row. This hash must stay equal to the first hash string
                        // passed to the constructor below.
                        db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e68e10fa025707e9507ce339f4832fff')");
                    }


                    // Drops all tables and notifies the registered callbacks.
                    @Override
                    public void b(r3.c_2 db) {
                        // Order is free here because no table declares foreign keys; the
                        // validation in g() expects empty sets.
                        db.H("DROP TABLE IF EXISTS `search_query_data_table`");
                        db.H("DROP TABLE IF EXISTS `stream_data_table`");
                        db.H("DROP TABLE IF EXISTS `recommended_data_table`");
                        db.H("DROP TABLE IF EXISTS `channel_avatar_url_table`");
                        db.H("DROP TABLE IF EXISTS `play_history_data_table`");

                        // The list in h may be null, and then no callbacks run.
                        if (StreamDetailsDataBase_Impl.this.h != null) {
                            int size = StreamDetailsDataBase_Impl.this.h.size();
                            for (int i = 0; i < size; i++) {
                                ((j0_2.b_2) StreamDetailsDataBase_Impl.this.h.get(i)).b(db);
                            }
                        }
                    }


                    @Override
                    public void c(r3.c_2 db) {
                        if (StreamDetailsDataBase_Impl.this.h != null) {
                            int size = StreamDetailsDataBase_Impl.this.h.size();
                            for (int i = 0; i < size; i++) {
                                ((j0_2.b_2) StreamDetailsDataBase_Impl.this.h.get(i)).a(db);
                            }
                        }
                    }


                    @Override
                    public void d(r3.c_2 db) {
                        // The a field is set first, so it already holds db when y and the
                        // callbacks run.
                        StreamDetailsDataBase_Impl.this.a = db;
                        StreamDetailsDataBase_Impl.this.y(db);

                        if (StreamDetailsDataBase_Impl.this.h != null) {
                            int size = StreamDetailsDataBase_Impl.this.h.size();
                            for (int i = 0; i < size; i++) {
                                ((j0_2.b_2) StreamDetailsDataBase_Impl.this.h.get(i)).c(db);
                            }
                        }
                    }


                    @Override
                    public void e(r3.c_2 db) {
                    }


                    @Override
                    public void f(r3.c_2 db) {
                        m3.c_2.b(db);
                    }


                    // Compares the expected schema of every table with the one found on disk.
                    @Override
                    public l0_2.b_2 g(r3.c_2 db) {
                        // Each capacity equals the table's column count.
                        HashMap<String, m3.h_2.a_2> searchQueryColumns = new HashMap<>(1);
                        // The fourth argument is 1 only for a column declared PRIMARY KEY in a(),
                        // and 0 otherwise. The third argument is true for every column, mirroring
                        // NOT NULL. Any change to the CREATE statements must be repeated here, or
                        // validation fails.
                        searchQueryColumns.put("searchQuery", new m3.h_2.a_2("searchQuery", "TEXT", true, 1, null, 1));
                        HashSet<m3.h_2.b_2> searchQueryForeignKeys = new HashSet<>(0);
                        HashSet<m3.h_2.d_2> searchQueryIndices = new HashSet<>(0);
                        m3.h_2 searchQueryInfo = new m3.h_2("search_query_data_table", searchQueryColumns, searchQueryForeignKeys, searchQueryIndices);
                        m3.h_2 searchQueryExisting = m3.h_2.a(db, "search_query_data_table");


                        // Checking stops at the first mismatching table, so later tables are not
                        // compared. The message names the table and shows both schemas.
                        if (!searchQueryInfo.equals(searchQueryExisting)) {
                            return new androidx.room.l0_2.b_2(false, "search_query_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.SearchQueryData).\n Expected:\n" + searchQueryInfo + "\n Found:\n" + searchQueryExisting);
                        }


                        HashMap<String, m3.h_2.a_2> streamColumns = new HashMap<>(8);
                        streamColumns.put("tubeId", new m3.h_2.a_2("tubeId", "TEXT", true, 1, null, 1));
                        streamColumns.put("path", new m3.h_2.a_2("path", "TEXT", true, 0, null, 1));
                        streamColumns.put("name", new m3.h_2.a_2("name", "TEXT", true, 0, null, 1));
                        streamColumns.put("durationSec", new m3.h_2.a_2("durationSec", "TEXT", true, 0, null, 1));
                        streamColumns.put("channelUrl", new m3.h_2.a_2("channelUrl", "TEXT", true, 0, null, 1));
                        streamColumns.put("channelName", new m3.h_2.a_2("channelName", "TEXT", true, 0, null, 1));
                        streamColumns.put("viewCount", new m3.h_2.a_2("viewCount", "TEXT", true, 0, null, 1));
                        streamColumns.put("publishedTimeText", new m3.h_2.a_2("publishedTimeText", "TEXT", true, 0, null, 1));
                        HashSet<m3.h_2.b_2> streamForeignKeys = new HashSet<>(0);
                        HashSet<m3.h_2.d_2> streamIndices = new HashSet<>(0);
                        m3.h_2 streamInfo = new m3.h_2("stream_data_table", streamColumns, streamForeignKeys, streamIndices);
                        m3.h_2 streamExisting = m3.h_2.a(db, "stream_data_table");


                        if (!streamInfo.equals(streamExisting)) {
                            return new androidx.room.l0_2.b_2(false, "stream_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.StreamData).\n Expected:\n" + streamInfo + "\n Found:\n" + streamExisting);
                        }


                        HashMap<String, m3.h_2.a_2> recommendedColumns = new HashMap<>(3);
                        recommendedColumns.put("tubeId", new m3.h_2.a_2("tubeId", "TEXT", true, 1, null, 1));
                        recommendedColumns.put("recommendIdListString", new m3.h_2.a_2("recommendIdListString", "TEXT", true, 0, null, 1));
                        recommendedColumns.put("updateTimeStamp", new m3.h_2.a_2("updateTimeStamp", "TEXT", true, 0, null, 1));
                        HashSet<m3.h_2.b_2> recommendedForeignKeys = new HashSet<>(0);
                        HashSet<m3.h_2.d_2> recommendedIndices = new HashSet<>(0);
                        m3.h_2 recommendedInfo = new m3.h_2("recommended_data_table", recommendedColumns, recommendedForeignKeys, recommendedIndices);
                        m3.h_2 recommendedExisting = m3.h_2.a(db, "recommended_data_table");


                        if (!recommendedInfo.equals(recommendedExisting)) {
                            return new androidx.room.l0_2.b_2(false, "recommended_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.RecommendStreamData).\n Expected:\n" + recommendedInfo + "\n Found:\n" + recommendedExisting);
                        }


                        HashMap<String, m3.h_2.a_2> channelAvatarColumns = new HashMap<>(2);
                        channelAvatarColumns.put("channelUrl", new m3.h_2.a_2("channelUrl", "TEXT", true, 1, null, 1));
                        channelAvatarColumns.put("channelAvatarImageUrl", new m3.h_2.a_2("channelAvatarImageUrl", "TEXT", true, 0, null, 1));
                        HashSet<m3.h_2.b_2> channelAvatarForeignKeys = new HashSet<>(0);
                        HashSet<m3.h_2.d_2> channelAvatarIndices = new HashSet<>(0);
                        m3.h_2 channelAvatarInfo = new m3.h_2("channel_avatar_url_table", channelAvatarColumns, channelAvatarForeignKeys, channelAvatarIndices);
                        m3.h_2 channelAvatarExisting = m3.h_2.a(db, "channel_avatar_url_table");


                        if (!channelAvatarInfo.equals(channelAvatarExisting)) {
                            return new androidx.room.l0_2.b_2(false, "channel_avatar_url_table(com.pelvelor.sekkonds.tube.extractor.data_obj.ChannelAvatarData).\n Expected:\n" + channelAvatarInfo + "\n Found:\n" + channelAvatarExisting);
                        }


                        HashMap<String, m3.h_2.a_2> historyColumns = new HashMap<>(2);
                        historyColumns.put("tubeId", new m3.h_2.a_2("tubeId", "TEXT", true, 1, null, 1));
                        historyColumns.put("timeStamp", new m3.h_2.a_2("timeStamp", "TEXT", true, 0, null, 1));
                        HashSet<m3.h_2.b_2> historyForeignKeys = new HashSet<>(0);
                        HashSet<m3.h_2.d_2> historyIndices = new HashSet<>(0);
                        m3.h_2 historyInfo = new m3.h_2("play_history_data_table", historyColumns, historyForeignKeys, historyIndices);
                        m3.h_2 historyExisting = m3.h_2.a(db, "play_history_data_table");


                        if (!historyInfo.equals(historyExisting)) {
                            return new androidx.room.l0_2.b_2(false, "play_history_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.HistoryData).\n Expected:\n" + historyInfo + "\n Found:\n" + historyExisting);
                        }
                        return new androidx.room.l0_2.b_2(true, null);
                    }
                }, "e68e10fa025707e9507ce339f4832fff", "6be2b26f5534fadfa0ccf9224f0d646e");
        r3.d_2.b_2 sqliteConfig = r3.d_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(openCallback)
                .a();


        return configuration.a.a(sqliteConfig);
    }


    @Override
    public androidx.room.x_2 i() {
        // These names must match the tables created in a(), one entry per table.
        return new androidx.room.x_2(this, new HashMap<>(0), new HashMap<>(0), "search_query_data_table", "stream_data_table", "recommended_data_table", "channel_avatar_url_table", "play_history_data_table");
    }


    @Override
    public void f() {
        // Runs before the writable database is fetched and before any DELETE.
        c();


        r3.c_2 db = o().getWritableDatabase();
        try {
            // The DELETEs sit between e() and I(). If one throws, I() is skipped, but the finally
            // block still runs.
            e();
            // Deletion order does not matter, since there are no foreign keys between these
            // tables.
            db.H("DELETE FROM `search_query_data_table`");
            db.H("DELETE FROM `stream_data_table`");
            db.H("DELETE FROM `recommended_data_table`");
            db.H("DELETE FROM `channel_avatar_url_table`");
            db.H("DELETE FROM `play_history_data_table`");
            I();
        } finally {
            k();
            db.L0("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside an open transaction.
            if (!db.q1()) {
                db.H("VACUUM");
            }
        }
    }


    @Override
    public SearchQueryDao streamAudioDao() {
        if (searchQueryDao != null) {
            return searchQueryDao;
        }
        synchronized (this) {
            if (searchQueryDao == null) {
                searchQueryDao = new SearchQueryDaoImpl(this);
            }
            return searchQueryDao;
        }
    }


    @Override
    public StreamDataDao streamVideoDao() {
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
    public RecommendedDataDao streamItemDao() {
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
    public ChannelAvatarUrlAccess streamDao() {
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
    public PlayHistoryAccess streamInfoDao() {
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


    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(SearchQueryDao.class, SearchQueryDaoImpl.k());
        hashMap.put(StreamDataDao.class, StreamDataDaoImpl.d());
        hashMap.put(RecommendedDataDao.class, RecommendedDataDaoImpl.g());
        hashMap.put(ChannelAvatarUrlAccess.class, ChannelAvatarUrlDao.g());
        hashMap.put(PlayHistoryAccess.class, PlayHistoryDao.k());
        return hashMap;
    }
}
