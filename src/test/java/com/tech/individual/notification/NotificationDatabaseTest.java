/*
 * Drives the notification store through its DAO in one pass. It inserts three rows, checks list
 * order and fields, and deletes by date string, which removes the two rows sharing that date. It
 * then deletes the remaining row by its object.
 */
package com.tech.individual.notification;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tech.individual.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The recent-notification store that the push service fills and NotificationCounterActivity reads. */
@RunWith(AppTestRunner.class)
public class NotificationDatabaseTest {

    private final NotificationDatabase database = NotificationDatabase.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void closeDatabase() {
        // Runs after the test so the database opened by the field initializer is closed, with
        // cleanUp following the close.
        database.close();
        database.cleanUp();
    }

    @Test
    public void storesListsAndDeletesNotificationsByDate() {
        NotificationDeo dao = database.getNotificationDao();
        dao.insertNotification(new SaveNotification("Fee due", "Pay the March fee", "01/Mar/2026", "fee_alert"));
        dao.insertNotification(new SaveNotification("Homework", "Maths page 4", "02/Mar/2026", "homework"));
        dao.insertNotification(new SaveNotification("Absent", "Absent today", "01/Mar/2026", "absent_attendance"));

        List<SaveNotification> all = dao.getNotificationList();
        assertEquals(3, all.size());
        // Index 0 holding the first insert checks that the list comes back in insertion order.
        assertEquals("Pay the March fee", all.get(0).getNotification());
        assertEquals("homework", all.get(1).getActivityDetail());

        // The date is matched as the stored text, so both "01/Mar/2026" rows go and only
        // "Homework" remains.
        dao.deleteByDate("01/Mar/2026");
        List<SaveNotification> left = dao.getNotificationList();
        assertEquals(1, left.size());
        assertEquals("Homework", left.get(0).getTitle());

        dao.deleteNotification(left.get(0));
        assertEquals(0, dao.getNotificationList().size());
    }
}
