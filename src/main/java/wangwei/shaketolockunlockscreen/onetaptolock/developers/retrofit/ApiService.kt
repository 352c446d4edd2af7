/*
 * Each method returns a Retrofit Call that the caller must run. Gson then maps the JSON body onto
 * the named model class.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.retrofit

import retrofit2.Call
import retrofit2.http.GET
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.AlarmBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.GradientBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.ImageBackground

/** The content server's catalogues (paths of the local stand-in server, stubs/server/). */
interface ApiService {
    /**
     * A path that begins with "/" resolves against the host root of the base URL, and any path in
     * the base URL is dropped. The two paths without "/" resolve under the base URL's own path,
     * which must end in "/".
     */
    @GET("/alarm/alarm_backgrounds.json")
    fun getAlarmBackgrounds(): Call<AlarmBackground>

    @GET("/lockscreen/lock_screen_os.json")
    fun getLockScreenOS(): Call<LockScreenOSResponse>
    @GET("gradient_backgrounds.json")
    fun getGradientBackgrounds(): Call<GradientBackground>

    @GET("image_backgrounds.json")
    fun getImageBackgrounds(): Call<ImageBackground>
}
