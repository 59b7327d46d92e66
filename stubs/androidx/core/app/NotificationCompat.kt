// Stand-in: androidx.core's NotificationCompat (an Android-only AAR), handing on to android.app.Notification.Builder.
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon

class NotificationCompat {
    class Builder(context: Context, channelId: String) {
        private val builder = Notification.Builder(context, channelId)

        fun setSmallIcon(icon: Int): Builder = apply { builder.setSmallIcon(icon) }

        fun setContentTitle(title: CharSequence?): Builder = apply { builder.setContentTitle(title) }

        fun setContentText(text: CharSequence?): Builder = apply { builder.setContentText(text) }

        fun setOngoing(ongoing: Boolean): Builder = apply { builder.setOngoing(ongoing) }

        fun setOnlyAlertOnce(onlyAlertOnce: Boolean): Builder = apply { builder.setOnlyAlertOnce(onlyAlertOnce) }

        fun setContentIntent(intent: PendingIntent?): Builder = apply { builder.setContentIntent(intent) }

        /**
         * The icon argument is dropped and the action gets no icon, unlike NotificationCompat,
         * which keeps the icon resource.
         */
        fun addAction(icon: Int, title: CharSequence?, intent: PendingIntent?): Builder = apply {
            builder.addAction(Notification.Action.Builder(null as Icon?, title, intent).build())
        }

        fun setCategory(category: String?): Builder = apply { builder.setCategory(category) }

        fun build(): Notification = builder.build()
    }

    companion object {
        const val CATEGORY_SERVICE: String = Notification.CATEGORY_SERVICE
    }
}
