package com.tech.individual.notification;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database class that Room.databaseBuilder loads by name (NotificationDatabase + "_Impl"). Written
 * by hand for room-runtime 2.6.1, for the one table that SaveNotification declares.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * Stored in room_master_table when the file is created and compared on every open; a file
   * written for another schema fails to open instead of being read with the wrong columns.
   */
  private static final String IDENTITY_HASH = "d78c983b61ff70a460764d84c618a4d5";

  private volatile NotificationDeo _notificationDeo;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Same columns as NotificationDeo_Impl writes and reads; id is the rowid alias, so the
        // nullif(?, 0) insert lets SQLite pick it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaveNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `Notification` TEXT, `Date` TEXT, `ActivityDetail` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only reached on a destructive migration; the stored notifications are lost then.
        _db.execSQL("DROP TABLE IF EXISTS `SaveNotification`");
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
        // The base class reads mDatabase for transactions and queries, so it must be set before
        // the first DAO call.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column types and nullability must match what createAllTables makes; primaryKeyPosition 1
        // marks id as the single-column key.
        final HashMap<String, TableInfo.Column> _columnsSaveNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsSaveNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveNotification.put("Notification", new TableInfo.Column("Notification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveNotification.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveNotification.put("ActivityDetail", new TableInfo.Column("ActivityDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaveNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaveNotification = new TableInfo("SaveNotification", _columnsSaveNotification, _foreignKeysSaveNotification, _indicesSaveNotification);
        final TableInfo _existingSaveNotification = TableInfo.read(_db, "SaveNotification");
        if (!_infoSaveNotification.equals(_existingSaveNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "SaveNotification(com.tech.individual.notification.SaveNotification).\n"
                  + " Expected:\n" + _infoSaveNotification + "\n"
                  + " Found:\n" + _existingSaveNotification);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No views and no shadow tables: the tracker only watches SaveNotification.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SaveNotification");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SaveNotification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Shrinks the file once the rows are gone; VACUUM cannot run inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The base class checks, on init, that every converter a DAO needs was supplied; the DAO uses
   * no type converter, so its list is empty.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDeo.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public NotificationDeo getNotificationDao() {
    // Created on first use and then shared; the double check keeps two threads from building two
    // DAOs.
    if (_notificationDeo != null) {
      return _notificationDeo;
    } else {
      synchronized (this) {
        if (_notificationDeo == null) {
          _notificationDeo = new NotificationDeo_Impl(this);
        }
        return _notificationDeo;
      }
    }
  }
}
