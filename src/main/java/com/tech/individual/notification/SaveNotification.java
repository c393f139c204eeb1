package com.tech.individual.notification;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName ="SaveNotification")
public class SaveNotification {
    /**
     * Stays 0 until set; an id of 0 is inserted as NULL, so the database picks the value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "Notification")
    private String notification;

    @ColumnInfo(name = "Date")
    private String date;
    @ColumnInfo(name = "ActivityDetail")
    private String activityDetail;

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public SaveNotification(String title, String notification, String date, String activityDetail) {
        this.title = title;
        this.notification = notification;
        this.date = date;
        this.activityDetail=activityDetail;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SaveNotification)) return false;

        SaveNotification that = (SaveNotification) o;

        // Equality looks only at id and title: two unsaved objects (id 0) with the same title are
        // equal even if their other text differs.
        if (id != that.id) return false;
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        // Hash uses the same two fields as equals; for example, id 0 with a null title hashes to
        // 0.
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SaveNotification{" +
                "id=" + id +
                ", Notification='" + notification + '\'' +
                ", title='" + title + '\'' +
                ", ActivityDetail='" + activityDetail + '\'' +
                ", Date='" + date + '\'' +
                '}';
    }
}
