package wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel

import retrofit2.Call
import retrofit2.http.GET

// The notification catalogue, under the base URL of the remote-config value acmedevdevdictionary_apps_notification.
interface NotificationRetrofitAPI {
    @GET("notification.json")
    fun getNotificationData(): Call<NotificationDataResponse>
}
