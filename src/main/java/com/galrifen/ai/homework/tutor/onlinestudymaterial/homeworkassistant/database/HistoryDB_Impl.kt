/*
 * Implements HistoryDB for Room by building the SQLite open helper, describing the single
 * homeworkai table and handing out the DAO. On open, RoomOpenHelper drives the delegate below: it
 * creates tables on a fresh file, checks the stored identity hash, validates the live schema
 * against the expected columns and then runs registered RoomDatabase callbacks. The invalidation
 * tracker watches homeworkai so observers of DAO queries learn of writes, and clearAllTables
 * empties that table off the main thread.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.dao.HistoryDao
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.dao.HistoryDao_Impl
import java.util.HashMap
import java.util.HashSet

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "CanBeParameter",
    "RemoveRedundantQualifierName"
)
public class HistoryDB_Impl : HistoryDB() {
    /**
     * Built on the first getDao call and reused afterwards, so every caller shares one
     * HistoryDao_Impl bound to this database.
     */
    private val _historyDao: Lazy<HistoryDao> = lazy {
        HistoryDao_Impl(this)
    }

    protected override fun createOpenHelper(
        config: DatabaseConfiguration,
    ): SupportSQLiteOpenHelper {
        // The delegate carries schema version 3, matching the @Database annotation; the two hash
        // strings passed after it are what RoomOpenHelper checks against room_master_table to
        // decide whether the file's schema is current.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(3) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // Column names and types here must agree with onValidateSchema; isSelected,
                // itemAds and id are NOT NULL while the path, date and history columns may hold
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `homeworkai` (`croppedFilePath` TEXT, `originalFilePath` TEXT, `dateTime` INTEGER, `chatHistory` TEXT, `isSelected` INTEGER NOT NULL, `itemAds` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Recording the identity hash at creation lets the next open of this file pass the
                // hash check without migrating.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3536bf5c915bed205ab90a51c66f8d5c')")
            }

            // Runs during destructive fallback: the table is dropped, each registered callback is
            // told through onDestructiveMigration, and Room then recreates the tables.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `homeworkai`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        _callbacks[_i].onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        _callbacks[_i].onCreate(db)
                    }
                }
            }

            // mDatabase is set and the invalidation tracker prepared before user callbacks run, so
            // a callback's onOpen can already use the database.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        _callbacks[_i].onOpen(db)
                    }
                }
            }

            // Removes Room's full-text sync triggers before any migration runs.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Compares the expected TableInfo with what read() finds in the file; for example, a
            // homeworkai table lacking the itemAds column compares unequal, so the result is false
            // and the open fails with the Expected and Found dump.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsHomeworkai: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(7)
                _columnsHomeworkai.put("croppedFilePath", TableInfo.Column("croppedFilePath",
                    "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeworkai.put("originalFilePath", TableInfo.Column("originalFilePath",
                    "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeworkai.put("dateTime", TableInfo.Column("dateTime", "INTEGER", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeworkai.put("chatHistory", TableInfo.Column("chatHistory", "TEXT", false,
                    0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeworkai.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true,
                    0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeworkai.put("itemAds", TableInfo.Column("itemAds", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                // The 1 marks id as the first primary-key column; every other column has 0,
                // meaning it is not part of the key.
                _columnsHomeworkai.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysHomeworkai: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesHomeworkai: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoHomeworkai: TableInfo = TableInfo("homeworkai", _columnsHomeworkai,
                    _foreignKeysHomeworkai, _indicesHomeworkai)
                val _existingHomeworkai: TableInfo = read(db, "homeworkai")
                if (!_infoHomeworkai.equals(_existingHomeworkai)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "homeworkai(com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel).\n Expected:\n" +
                            _infoHomeworkai + "\n Found:\n" + _existingHomeworkai)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "3536bf5c915bed205ab90a51c66f8d5c", "2b364cbbc3a925731887bb8853c69142")
        // The open helper takes its name and context from the builder config, so the file is the
        // one named in DatabaseProvider.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No shadow or view tables exist, so writes are tracked on homeworkai alone.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "homeworkai")
    }

    /**
     * Refuses to run on the main thread; the delete sits in a transaction so a failure is rolled
     * back by endTransaction.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `homeworkai`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs even after a failed delete: a full WAL checkpoint, then VACUUM only when no
            // outer transaction is open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps HistoryDao to an empty list, so no provided converter is required for it.
     */
    protected override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(HistoryDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
                AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no auto-migrations, so a version change relies on explicit migrations or the
     * destructive fallback set in DatabaseProvider.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun getDao(): HistoryDao = _historyDao.value
}
