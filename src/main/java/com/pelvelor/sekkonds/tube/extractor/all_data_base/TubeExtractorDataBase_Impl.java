/*
 * Builds and opens the SQLite database behind TubeExtractorDataBase through Room. createOpenHelper
 * supplies a delegate that creates, drops and validates four tables, and hands it to the
 * configured SQLite helper factory under the configured name. When the file opens, the delegate
 * stores the database handle and starts the invalidation tracker, which createInvalidationTracker
 * sets up to watch the same four tables. Each of the four DAO getters builds its object once, on
 * first call, and returns that same instance afterwards, passing this database to it.
 * clearAllTables empties all four tables in one transaction and then compacts the file.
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

import app.data.FileDetailsDao;
import app.data.FileDetailsDaoImpl;
import app.data.MateDownloadUrlDao;
import app.data.MateDownloadUrlDaoImpl;
import app.data.MateIdDao;
import app.data.MateIdDaoImpl;
import app.data.TubeDownloadUrlAccess;
import app.data.TubeDownloadUrlDao;

public final class TubeExtractorDataBase_Impl extends TubeExtractorDataBase {

    /**
     * Each DAO field is volatile so that a thread reading it outside the lock in its getter sees a
     * fully set reference; each stays null until its getter first runs.
     */
    private volatile MateIdDao _mateIdDao;

    private volatile MateDownloadUrlDao _mateDownloadUrlDao;

    /**
     * Typed by the TubeDownloadUrlAccess interface but filled with a TubeDownloadUrlDao object in
     * getTubeDownloadUrlDao.
     */
    private volatile TubeDownloadUrlAccess _tubeDownloadUrlAccess;

    private volatile FileDetailsDao _fileDetailsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first string after the delegate is the identity
        // hash and must equal the value written into room_master_table in createAllTables; Room
        // also accepts the last string as an older form of that hash.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only mate_id_data_table keys on a caller-supplied tubeId, so it holds at most
                // one row per tubeId; the other three tables use autoincrement ids and may hold
                // several rows for the same tubeId. Every column is NOT NULL, so inserting a null
                // value fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mate_id_data_table` (`tubeId` TEXT NOT NULL, `mateId` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mate_download_url_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tubeId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `streamTagString` TEXT NOT NULL, `timeStampString` TEXT NOT NULL, `contentSize` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tube_download_url_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tubeId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `expireTimestamp` TEXT NOT NULL, `streamTagString` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mate_file_details_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tubeId` TEXT NOT NULL, `streamTagString` TEXT NOT NULL, `contentSizeStringMB` TEXT NOT NULL)");
                // room_master_table keeps one row, id 42, whose hash Room compares on later opens
                // to detect a file whose schema differs from this code; INSERT OR REPLACE keeps it
                // a single row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1858322a28b8a0df2708f96e47c6c5fe')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the four entity tables, leaving room_master_table, and then tells
                // each registered callback that a destructive migration happened; mCallbacks is
                // null when none were registered.
                _db.execSQL("DROP TABLE IF EXISTS `mate_id_data_table`");
                _db.execSQL("DROP TABLE IF EXISTS `mate_download_url_data_table`");
                _db.execSQL("DROP TABLE IF EXISTS `tube_download_url_data_table`");
                _db.execSQL("DROP TABLE IF EXISTS `mate_file_details_table`");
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
                // The handle is stored and the invalidation tracker initialised before any
                // callback is notified, so callbacks run against an open, tracked database.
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
                // Removes full-text-search sync triggers before a migration; none of the four
                // CREATE statements above makes an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is checked the same way: build the expected TableInfo from column
                // name, type, not-null flag and primary-key position (1 for the key column, 0
                // otherwise), read the actual one from the file, and return a failing result
                // naming the table and its entity class at the first mismatch. Tables are checked
                // in creation order, so a failure reports only the first bad table.
                final HashMap<String, TableInfo.Column> _columnsMateIdDataTable = new HashMap<String, TableInfo.Column>(2);
                _columnsMateIdDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateIdDataTable.put("mateId", new TableInfo.Column("mateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMateIdDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMateIdDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMateIdDataTable = new TableInfo("mate_id_data_table", _columnsMateIdDataTable, _foreignKeysMateIdDataTable, _indicesMateIdDataTable);
                final TableInfo _existingMateIdDataTable = TableInfo.read(_db, "mate_id_data_table");
                // Any difference in columns, foreign keys or indices, such as an added or retyped
                // column, makes this comparison fail.
                if (!_infoMateIdDataTable.equals(_existingMateIdDataTable)) {
                    // The message ends with both TableInfo forms, so a mismatch shows the expected
                    // and found columns side by side.
                    return new RoomOpenHelper.ValidationResult(false, "mate_id_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.MateIdData).\n"
                            + " Expected:\n" + _infoMateIdDataTable + "\n"
                            + " Found:\n" + _existingMateIdDataTable);
                }
                final HashMap<String, TableInfo.Column> _columnsMateDownloadUrlDataTable = new HashMap<String, TableInfo.Column>(6);
                _columnsMateDownloadUrlDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateDownloadUrlDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateDownloadUrlDataTable.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateDownloadUrlDataTable.put("streamTagString", new TableInfo.Column("streamTagString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateDownloadUrlDataTable.put("timeStampString", new TableInfo.Column("timeStampString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateDownloadUrlDataTable.put("contentSize", new TableInfo.Column("contentSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMateDownloadUrlDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMateDownloadUrlDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMateDownloadUrlDataTable = new TableInfo("mate_download_url_data_table", _columnsMateDownloadUrlDataTable, _foreignKeysMateDownloadUrlDataTable, _indicesMateDownloadUrlDataTable);
                final TableInfo _existingMateDownloadUrlDataTable = TableInfo.read(_db, "mate_download_url_data_table");
                if (!_infoMateDownloadUrlDataTable.equals(_existingMateDownloadUrlDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "mate_download_url_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.MateDownloadUrlData).\n"
                            + " Expected:\n" + _infoMateDownloadUrlDataTable + "\n"
                            + " Found:\n" + _existingMateDownloadUrlDataTable);
                }
                final HashMap<String, TableInfo.Column> _columnsTubeDownloadUrlDataTable = new HashMap<String, TableInfo.Column>(5);
                _columnsTubeDownloadUrlDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTubeDownloadUrlDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTubeDownloadUrlDataTable.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTubeDownloadUrlDataTable.put("expireTimestamp", new TableInfo.Column("expireTimestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTubeDownloadUrlDataTable.put("streamTagString", new TableInfo.Column("streamTagString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTubeDownloadUrlDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTubeDownloadUrlDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTubeDownloadUrlDataTable = new TableInfo("tube_download_url_data_table", _columnsTubeDownloadUrlDataTable, _foreignKeysTubeDownloadUrlDataTable, _indicesTubeDownloadUrlDataTable);
                final TableInfo _existingTubeDownloadUrlDataTable = TableInfo.read(_db, "tube_download_url_data_table");
                if (!_infoTubeDownloadUrlDataTable.equals(_existingTubeDownloadUrlDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "tube_download_url_data_table(com.pelvelor.sekkonds.tube.extractor.data_obj.TubeDownloadUrlData).\n"
                            + " Expected:\n" + _infoTubeDownloadUrlDataTable + "\n"
                            + " Found:\n" + _existingTubeDownloadUrlDataTable);
                }
                final HashMap<String, TableInfo.Column> _columnsMateFileDetailsTable = new HashMap<String, TableInfo.Column>(4);
                _columnsMateFileDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateFileDetailsTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateFileDetailsTable.put("streamTagString", new TableInfo.Column("streamTagString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMateFileDetailsTable.put("contentSizeStringMB", new TableInfo.Column("contentSizeStringMB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMateFileDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMateFileDetailsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMateFileDetailsTable = new TableInfo("mate_file_details_table", _columnsMateFileDetailsTable, _foreignKeysMateFileDetailsTable, _indicesMateFileDetailsTable);
                final TableInfo _existingMateFileDetailsTable = TableInfo.read(_db, "mate_file_details_table");
                if (!_infoMateFileDetailsTable.equals(_existingMateFileDetailsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "mate_file_details_table(com.pelvelor.sekkonds.tube.extractor.data_obj.MateFileDetailsData).\n"
                            + " Expected:\n" + _infoMateFileDetailsTable + "\n"
                            + " Found:\n" + _existingMateFileDetailsTable);
                }
                // Reached only when all four tables match their expected form.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "1858322a28b8a0df2708f96e47c6c5fe", "66f3084682301723e051c9a8ac4f4e6f");
        // The RoomOpenHelper is the callback of the underlying helper, so that helper calls back
        // into the delegate above when it creates, migrates or opens the file named by
        // configuration.name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory from the configuration decides which SQLite implementation is used; this
        // method returns that factory's helper, not the RoomOpenHelper itself.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables or views. The tracker
        // watches only the four named tables, so a table added to the schema must also be listed
        // here for its changes to reach observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mate_id_data_table","mate_download_url_data_table","tube_download_url_data_table","mate_file_details_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below
        // block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so either every table is emptied or, if a
            // delete throws, none is and the exception propagates after the finally block runs.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `mate_id_data_table`");
            _db.execSQL("DELETE FROM `mate_download_url_data_table`");
            _db.execSQL("DELETE FROM `tube_download_url_data_table`");
            _db.execSQL("DELETE FROM `mate_file_details_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is always closed.
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the main file before VACUUM; the
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, as when clearAllTables is called from inside another
            // transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation declares; the
        // TubeDownloadUrlAccess entry comes from TubeDownloadUrlDao, the class that
        // getTubeDownloadUrlDao instantiates.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MateIdDao.class, MateIdDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MateDownloadUrlDao.class, MateDownloadUrlDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TubeDownloadUrlAccess.class, TubeDownloadUrlDao.getRequiredConverters());
        _typeConvertersMap.put(FileDetailsDao.class, FileDetailsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public MateIdDao getMateIdDao() {
        // Double-checked lazy creation: the unlocked read serves the common case, and the second
        // check inside synchronized(this) stops two threads that both saw null from building two
        // MateIdDaoImpl objects. All four getters lock the same database object, so first calls to
        // different getters also wait for one another.
        if (_mateIdDao != null) {
            return _mateIdDao;
        } else {
            synchronized(this) {
                if(_mateIdDao == null) {
                    _mateIdDao = new MateIdDaoImpl(this);
                }
                return _mateIdDao;
            }
        }
    }

    @Override
    public MateDownloadUrlDao getMateDownloadUrlDao() {
        // Follows the same double-checked pattern, creating one MateDownloadUrlDaoImpl bound to
        // this database.
        if (_mateDownloadUrlDao != null) {
            return _mateDownloadUrlDao;
        } else {
            synchronized(this) {
                if(_mateDownloadUrlDao == null) {
                    _mateDownloadUrlDao = new MateDownloadUrlDaoImpl(this);
                }
                return _mateDownloadUrlDao;
            }
        }
    }

    @Override
    public TubeDownloadUrlAccess getTubeDownloadUrlDao() {
        // Returns the interface type while building the TubeDownloadUrlDao class, so
        // TubeDownloadUrlDao must keep implementing TubeDownloadUrlAccess for this assignment to
        // compile.
        if (_tubeDownloadUrlAccess != null) {
            return _tubeDownloadUrlAccess;
        } else {
            synchronized(this) {
                if(_tubeDownloadUrlAccess == null) {
                    _tubeDownloadUrlAccess = new TubeDownloadUrlDao(this);
                }
                return _tubeDownloadUrlAccess;
            }
        }
    }

    @Override
    public FileDetailsDao getFileDetailsDao() {
        // Built once like the other DAOs; the FileDetailsDaoImpl receives this database object and
        // is then reused by every later caller.
        if (_fileDetailsDao != null) {
            return _fileDetailsDao;
        } else {
            synchronized(this) {
                if(_fileDetailsDao == null) {
                    _fileDetailsDao = new FileDetailsDaoImpl(this);
                }
                return _fileDetailsDao;
            }
        }
    }
}
