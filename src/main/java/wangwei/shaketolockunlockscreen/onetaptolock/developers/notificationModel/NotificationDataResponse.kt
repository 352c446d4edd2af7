package wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel

// The notification catalogue: its update count and the posts of the daily notification.
data class NotificationDataResponse(
    var shaketolockunlockapp: Int = 0,
    var successposts: List<NotificationPost?>? = null,
)

data class NotificationPost(
    val notificationMainTitle: String? = null,
    val notificationSubTitle1: String? = null,
    val notificationSubTitle2: String? = null,
    val notificationBgPoster: String? = null,
)
