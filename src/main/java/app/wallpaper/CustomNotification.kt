package app.wallpaper

// One stored post of the daily notification: its titles and the poster image.
class CustomNotification {
    var mainTitle: String? = null
    var subTitle1: String? = null
    var subTitle2: String? = null
    lateinit var bgPoster: ByteArray
}
