package app.core

import wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel.NotificationDataResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SaveNotificationDataTask
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

/**
 * Shared implementation of several callback interfaces. [target] holds the owner of the callback and
 * [kind] selects the behaviour where one interface serves more than one owner.
 */
public class CallbackRouter(public val kind: Int) :
    retrofit2.Callback<Any?> {
    /**
     * Each method casts this to the type it expects, so a target of the wrong type throws
     * ClassCastException at the first call.
     */
    public var target: Any? = null

    public constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        when (kind) {
            else -> {
                // Kinds other than 10, 11, 15 and 18 come from the splash notification request.
                if (response.raw().isSuccessful) {
                    val body = response.body() as NotificationDataResponse?
                    if (body != null) {
                        val activity = target as SplashActivity
                        val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                        val editor = sharedPreferences.edit()
                        val updateCount = body.shaketolockunlockapp
                        val savedUpdateCount = sharedPreferences.getInt("CustomNotificationUpdateCount", 0)
                        val notificationDatabaseHelper = activity.mNotificationDatabaseHelper
                        // An empty table is always refilled. A non-empty one is replaced only when
                        // the server count differs from the stored one. Otherwise nothing is
                        // written.
                        if (notificationDatabaseHelper.loadCustomNotifications().isEmpty()) {
                            editor.putInt("CustomNotificationUpdateCount", updateCount)
                            editor.commit()
                            SaveNotificationDataTask(activity, body).execute()
                        } else if (savedUpdateCount != updateCount) {
                            editor.putInt("CustomNotificationUpdateCount", updateCount)
                            editor.commit()
                            activity.mNotificationDatabaseHelper.writableDatabase
                                .delete("CustomNotificationData", null, null)
                            SaveNotificationDataTask(activity, body).execute()
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        // Kinds 15 and 18 close the screen on failure. Other kinds ignore the failure, so the
        // splash keeps whatever notifications are already stored.
        when (kind) {
            else -> {}
        }
    }
}
