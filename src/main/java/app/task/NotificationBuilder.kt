package app.task

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder as the notification code fills it: the content intent, title and
 * category as properties, the small icon and flag bits on [getNotification]'s template; build()
 * applies them all.
 */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {

    private val template = Notification()

    @set:JvmName("putContentIntent")
    var contentIntent: PendingIntent? = null

    @set:JvmName("putContentTitle")
    var contentTitle: CharSequence? = null

    @set:JvmName("putCategory")
    var category: String? = null

    /** The template notification whose icon and flags build() uses. */
    @Deprecated("the template, not a built notification")
    override fun getNotification(): Notification = template

    /** Adds a Notification.FLAG_* bit, e.g. FLAG_ONGOING_EVENT. */
    fun setFlag(flag: Int) {
        template.flags = template.flags or flag
    }

    override fun build(): Notification {
        setContentIntent(contentIntent).setContentTitle(contentTitle).setCategory(category).setSmallIcon(template.icon)
        setOngoing(template.flags and Notification.FLAG_ONGOING_EVENT != 0)
        return super.build()
    }

    companion object {
        /** The title as given: setContentTitle already cuts it to the platform's length. */
        @JvmStatic
        fun limitLength(text: CharSequence?) = text
    }
}
