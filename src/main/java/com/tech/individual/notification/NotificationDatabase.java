package com.tech.individual.notification;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {SaveNotification.class}, version = 1,exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {

    // Lazily created on first getInstance and reused after; the check is synchronized, so two
    // threads racing at first use share one instance.
    private static NotificationDatabase noteDB; // Shared database instance
    public static synchronized NotificationDatabase getInstance(Context mContext) {

        if (noteDB == null) {
            noteDB = buildDatabaseInstance(mContext);
        }
        return noteDB;
    }

    // Building DB Instance if its does not exist
    private static NotificationDatabase buildDatabaseInstance(Context mContext) {
        // Main-thread queries are allowed, so the DAO methods run on whatever thread calls them.
        return Room.databaseBuilder(mContext,
                NotificationDatabase.class,
                "Notification_db")
                .allowMainThreadQueries().build();
    }

    public abstract NotificationDeo getNotificationDao();

    // when no longer in need of the DB object, our instance must be cleaned
    public void cleanUp() {

        // Closes this instance and drops the static reference; the next getInstance builds a new
        // instance.
        close();
        noteDB = null;
    }
}
