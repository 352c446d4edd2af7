/*
 * Downloads and stores notification posts on a background thread for SplashActivity.
 * doInBackground walks the response's successposts and skips any post that lacks a field. It
 * fetches each remaining post's background image over HTTP. It then inserts the post's titles and
 * its PNG-encoded image as one row of CustomNotificationData through the activity's database
 * helper.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel.NotificationDataResponse

class SaveNotificationDataTask(
    val activity: SplashActivity,
    val notificationResponse: NotificationDataResponse
) : AsyncTask<Void?, Void?, Void?>() {

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val successposts = notificationResponse.successposts
            if (successposts != null) {
                for (post in successposts) {
                    // only posts with every field filled in are stored
                    if (post != null &&
                        !post.notificationMainTitle.isNullOrEmpty() &&
                        !post.notificationSubTitle1.isNullOrEmpty() &&
                        !post.notificationSubTitle2.isNullOrEmpty() &&
                        !post.notificationBgPoster.isNullOrEmpty()
                    ) {
                        // A failed connection or an image that cannot be decoded leaves bgBitmap
                        // null, and the post is then skipped rather than stored without an image.
                        var bgBitmap: Bitmap? = null
                        try {
                            val url = URL(post.notificationBgPoster)
                            val connection = url.openConnection() as HttpURLConnection
                            connection.doInput = true
                            connection.connect()
                            val input = connection.inputStream
                            // use closes the stream even when decoding throws, and decodeStream
                            // returns null for data that is not an image.
                            bgBitmap = input.use { BitmapFactory.decodeStream(it) }
                            connection.disconnect()
                        } catch (e: java.lang.Exception) {
                        }
                        if (bgBitmap == null) {
                            continue
                        }
                        var mainTitleText = post.notificationMainTitle
                        var subTitle1Text = post.notificationSubTitle1
                        var subTitle2Text = post.notificationSubTitle2
                        val bos = ByteArrayOutputStream()
                        // PNG is lossless, so the quality argument of 0 is ignored and the bytes
                        // hold the full image.
                        bgBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
                        val bgBytePoster = bos.toByteArray()
                        val db = activity.mNotificationDatabaseHelper.writableDatabase
                        val values = ContentValues()
                        values.put("MainTitle", mainTitleText)
                        values.put("SubTitle1", subTitle1Text)
                        values.put("SubTitle2", subTitle2Text)
                        values.put("BgPoster", bgBytePoster)
                        // Each stored post adds one row with these four columns.
                        db.insert("CustomNotificationData", null, values)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // An exception outside the image download ends the loop, so the posts after it are not
        // stored, and the task returns null in every case.
        return null
    }
}
