/*
 * Runs the notification DAO against a RoomDatabase. The constructor prepares an insert adapter, a
 * delete-by-id adapter and a shared delete-by-date statement, and the methods reuse them. Each
 * write runs in its own transaction, which is marked successful only after the statement returns,
 * so an exception leaves it to be rolled back by endTransaction. The read runs without a
 * transaction and builds SaveNotification objects row by row from a cursor.
 */
package com.tech.individual.notification;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDeo_Impl implements NotificationDeo {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSaveNotification;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSaveNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  public NotificationDeo_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveNotification = new EntityInsertionAdapter<SaveNotification>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. A new
        // SaveNotification (id 0) therefore gets a fresh id, while a nonzero id is stored as
        // given, and a duplicate one aborts the insert with an exception.
        return "INSERT OR ABORT INTO `SaveNotification`(`id`,`title`,`Notification`,`Date`,`ActivityDetail`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveNotification value) {
        // Bind positions follow the column list above: 1 id, 2 title, 3 Notification, 4 Date, 5
        // ActivityDetail; null strings are bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getNotification() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotification());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getActivityDetail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActivityDetail());
        }
      }
    };
    this.__deletionAdapterOfSaveNotification = new EntityDeletionOrUpdateAdapter<SaveNotification>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the other fields of the passed object do not affect
        // which row is removed.
        return "DELETE FROM `SaveNotification` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveNotification value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names ignore case, so date here is the Date column. LIKE treats % and _ in
        // the bound value as wildcards and compares ASCII letters without case.
        final String _query = "Delete FROM SaveNotification where date LIKE  ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNotification(SaveNotification notification) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveNotification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotification(SaveNotification notification) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSaveNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SaveNotification... notifications) {
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so either every matching row goes or none does.
      __deletionAdapterOfSaveNotification.handleMultiple(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDate(String date) {
    // The statement comes from a shared pool and is released in finally after the transaction
    // ends, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (date == null) {
        // A null date binds NULL, and LIKE NULL matches no row, so nothing is deleted.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, date);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  @Override
  public List<SaveNotification> getNotificationList() {
    final String _sql = "Select * from SaveNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfNotification = _cursor.getColumnIndexOrThrow("Notification");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("Date");
      final int _cursorIndexOfActivityDetail = _cursor.getColumnIndexOrThrow("ActivityDetail");
      final List<SaveNotification> _result = new ArrayList<SaveNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaveNotification _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpNotification;
        _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpActivityDetail;
        _tmpActivityDetail = _cursor.getString(_cursorIndexOfActivityDetail);
        // The constructor takes no id, so it is set afterwards from the id column.
        _item = new SaveNotification(_tmpTitle,_tmpNotification,_tmpDate,_tmpActivityDetail);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      // An empty table gives an empty list; with no ORDER BY, row order is whatever SQLite
      // returns.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
