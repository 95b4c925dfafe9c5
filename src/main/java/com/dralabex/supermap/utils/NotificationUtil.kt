/*
 * Posts, cancels and clears local notifications through NotificationManagerCompat, keyed by
 * integer id. showNotification builds an auto-cancelling, high-priority notification, creates or
 * updates its channel on Android 8.0 and later, then posts it. deleteNotification with the same id
 * removes that one, and clearAllNotification removes every notification this app has shown.
 */
package com.dralabex.supermap.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {

    fun clearAllNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancelAll()
    }

    fun deleteNotification(context: Context, notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationId)
    }

    fun showNotification(
        context: Context,
        channelId: String,
        notificationId: Int,
        iconResId: Int,
        title: String,
        content: String,
        pendingIntent: PendingIntent? = null
    ) {
        // One drawable resource serves both as the small icon and, decoded to a bitmap, as the
        // large icon.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(iconResId)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, iconResId))
            .setColor(Color.parseColor("#0053b3"))
            .setContentTitle(title)
            .setContentText(content)
            .setTicker(title)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setFullScreenIntent(pendingIntent, true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setWhen(System.currentTimeMillis())


        // Channels exist only from API 26, and there the channel importance, not setPriority,
        // decides how the notification alerts. The channel takes the title as its name and the
        // content as its description, so each call with the same channelId registers it again with
        // the latest text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, title, importance)
            // Configure the notification channel.
            channel.description = content
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

        }
        // Only a non-null intent becomes the content intent fired on tap.
        pendingIntent?.apply {
            builder.setContentIntent(pendingIntent)
        }
        // Posting with an id that is already showing replaces that notification.
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, builder.build())
    }
}
