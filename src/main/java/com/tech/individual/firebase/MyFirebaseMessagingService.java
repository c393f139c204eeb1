/*
 * Handles push messages: each data payload either signs the student out or is stored and shown as
 * a notification. onMessageReceived passes every message to sendNotification, which reads title,
 * description and activity_detail from the data map. If activity_detail is disablestudent, in any
 * letter case, it clears the stored session and opens LoginActivity. Any other value stores the
 * message in the local notification database, raises the saved unread count and points the
 * notification at SplashScreenActivity. Both paths then post a system notification on channel 101,
 * and tapping it passes the action on.
 */
package com.tech.individual.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tech.individual.R;
import com.tech.individual.activity.LoginActivity;
import com.tech.individual.activity.SplashScreenActivity;
import com.tech.individual.notification.NotificationDatabase;
import com.tech.individual.notification.SaveNotification;
import com.tech.individual.util.SharePreferenceClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * The unread count; each message continues from the stored count, so a process restart does
     * not start it again from zero.
     */
    public static int notificationCountStatic=0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        sendNotification(remoteMessage);
    }

    private void sendNotification(RemoteMessage remoteMessage)
    {
        Intent intent;
        PendingIntent pendingIntent;
        // The values start empty, so a payload that lacks a key still produces a notification,
        // with those parts left blank.
        String title = "", description = "", action = "";
        Uri defaultSoundUri;
        // Keeps the low 32 bits of the clock and uses them as both the notification id and the
        // PendingIntent request code. Messages handled in different milliseconds therefore usually
        // get separate notifications and intents instead of replacing each other.
        int notificationId = (int) System.currentTimeMillis();
        SharePreferenceClass sharePreferenceClass = new SharePreferenceClass(this);
        try
        {
            // getString throws on the first missing key, so no later key is read. If description
            // is absent, action and title stay empty too, and the message takes the
            // stored-notification path.
            JSONObject object = new JSONObject(remoteMessage.getData());
            description = object.getString("description");
            action = object.getString("activity_detail");
            title = object.getString("title");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Resets the stored user, student, class and session values to empty, zero, null or false,
        // which signs the user out.
        if(action.equalsIgnoreCase("disablestudent"))
        {
            sharePreferenceClass.setUserId(0);
            sharePreferenceClass.setUserName("");
            sharePreferenceClass.setChildId("");
            sharePreferenceClass.setUserImage(null);
            sharePreferenceClass.setStudentImage(null);
            sharePreferenceClass.setStudentName("");
            sharePreferenceClass.setStudentSessionId("");
            sharePreferenceClass.setSectionId("");
            sharePreferenceClass.setClassId("");
            sharePreferenceClass.setPhone("");
            sharePreferenceClass.setFatherName("");
            sharePreferenceClass.setCurrencySign("");
            sharePreferenceClass.setIsStudentLogin(false);
            sharePreferenceClass.setFcmToken("");
            sharePreferenceClass.setSessionId("");
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.putExtra("action", action);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
            // NEW_TASK is needed because a service, not an activity, starts LoginActivity. The
            // activity opens at once, and the notification built below also leads to it.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
        }
        else
        {
            final Date currentTime = Calendar.getInstance().getTime();
            // Formats the date as day, short month name and four-digit year joined by slashes,
            // using the device's default locale.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
            String newCurrentDate = sdf.format(currentTime);

            NotificationDatabase notificationDatabase = NotificationDatabase.getInstance(this.getApplicationContext());
            SaveNotification saveNotification = new SaveNotification(title, description, newCurrentDate, action);
            // onMessageReceived runs off the main thread, so the database insert can be done here
            // directly.
            notificationDatabase.getNotificationDao().insertNotification(saveNotification);

            // Adds one to the stored count rather than to the static field, then writes it back;
            // for example, a stored count of 4 becomes 5 in both.
            notificationCountStatic = sharePreferenceClass.getNotificationCount() + 1;
            sharePreferenceClass.setNotificationCount(notificationCountStatic);

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            intent.putExtra("action", action);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on. Creating channel 101 again on each
        // message updates its name and description but keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel("101", "Notification" , NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if(notificationManager != null)
            {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // The channel id must match the channel created above. Priority and sound take effect on
        // versions before O, which have no channels.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101")
                .setSmallIcon(R.drawable.logo)  //a resource for your custom small icon
                .setContentTitle(title) //the "title" value you sent in your notification
                .setAutoCancel(true)   //dismisses the notification on click
                .setSound(defaultSoundUri)
                .setContentText(description) //the "description" value you sent in your notification
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX);

        if(notificationManager != null)
        {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The new token is only logged here; this method neither stores nor sends it.
        Log.e("NEW_TOKEN",token);
    }
}
