/*
 * Room data-access contract for the SaveNotification table. It inserts one row, deletes rows by
 * entity (matched on id) or by a LIKE match on date, and reads every row.
 */
package com.tech.individual.notification;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NotificationDeo {


    @Insert
    void insertNotification(SaveNotification notification);
    @Delete
    void deleteNotification(SaveNotification notification);
    @Delete
    void delete(SaveNotification... notifications);

    @Query("Delete FROM SaveNotification where date LIKE  :date")
    void deleteByDate(String date);

    @Query("Select * from SaveNotification")
    List<SaveNotification> getNotificationList();

}
