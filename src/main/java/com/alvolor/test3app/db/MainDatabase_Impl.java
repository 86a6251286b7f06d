/*
 * Defines the Room schema for the translation_items and country tables and supplies MainDatabase's
 * open helper, invalidation tracker and DAO. createOpenHelper wraps a RoomOpenHelper delegate
 * whose createAllTables, dropAllTables and validateMigration describe the same two tables, so a
 * column or index changed in one must be changed in all three. clearAllTables and dataDao both
 * work through the base class's open helper and this instance.
 */
package com.alvolor.test3app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MainDatabase_Impl extends MainDatabase {
  private volatile DataDao _dataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 goes to the delegate, and the two strings after it are hashes that
    // RoomOpenHelper compares with the one stored in room_master_table when an existing file is
    // opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translation_items` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT, `result` TEXT, `lng_id_source` INTEGER NOT NULL, `lng_id_result` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `favorite_timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lng` TEXT)");
        // This index on lng is the only index in either table, and it must match the Index entry
        // that validateMigration expects for country.
        _db.execSQL("CREATE  INDEX `index_country_lng` ON `country` (`lng`)");
        // room_master_table keeps a single row, id 42, holding the identity hash that
        // RoomOpenHelper checks on later opens; INSERT OR REPLACE overwrites that row rather than
        // adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6971dc794302abee98c45c87cccebacf\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `translation_items`");
        _db.execSQL("DROP TABLE IF EXISTS `country`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that the invalidation tracker and the callbacks that
        // follow run against the database that was just opened; mCallbacks is null when none were
        // registered, hence the check.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of translation_items and compares it with what TableInfo.read
        // finds in the file. Any difference in column type, nullability, primary key position,
        // foreign keys or indices makes equals false and throws. In Column, true marks NOT NULL
        // and the last number is the position in the primary key, so _id has 1 and every other
        // column 0. For example, a table whose favorite column allowed NULL would fail.
        final HashMap<String, TableInfo.Column> _columnsTranslationItems = new HashMap<String, TableInfo.Column>(8);
        _columnsTranslationItems.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTranslationItems.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsTranslationItems.put("result", new TableInfo.Column("result", "TEXT", false, 0));
        _columnsTranslationItems.put("lng_id_source", new TableInfo.Column("lng_id_source", "INTEGER", true, 0));
        _columnsTranslationItems.put("lng_id_result", new TableInfo.Column("lng_id_result", "INTEGER", true, 0));
        _columnsTranslationItems.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsTranslationItems.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        _columnsTranslationItems.put("favorite_timestamp", new TableInfo.Column("favorite_timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslationItems = new TableInfo("translation_items", _columnsTranslationItems, _foreignKeysTranslationItems, _indicesTranslationItems);
        final TableInfo _existingTranslationItems = TableInfo.read(_db, "translation_items");
        if (! _infoTranslationItems.equals(_existingTranslationItems)) {
          throw new IllegalStateException("Migration didn't properly handle translation_items(com.alvolor.test3app.model.TranslationItem).\n"
                  + " Expected:\n" + _infoTranslationItems + "\n"
                  + " Found:\n" + _existingTranslationItems);
        }
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(3);
        _columnsCountry.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCountry.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(1);
        _indicesCountry.add(new TableInfo.Index("index_country_lng", false, Arrays.asList("lng")));
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle country(com.alvolor.test3app.model.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
      }
    }, "6971dc794302abee98c45c87cccebacf", "12b90e443a724a538f43fa9f29b943cb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these two tables, which must stay in step with the tables
    // createAllTables makes.
    return new InvalidationTracker(this, "translation_items","country");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and running VACUUM are blocking work, so the call is refused on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `translation_items`");
      _db.execSQL("DELETE FROM `country`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DataDao dataDao() {
    // Double-checked locking: the volatile read serves later calls without taking the lock, and
    // the second null check inside synchronized keeps racing first callers from each making a
    // DataDao_Impl.
    if (_dataDao != null) {
      return _dataDao;
    } else {
      synchronized(this) {
        if(_dataDao == null) {
          _dataDao = new DataDao_Impl(this);
        }
        return _dataDao;
      }
    }
  }
}
