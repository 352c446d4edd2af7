package wangwei.shaketolockunlockscreen.onetaptolock.developers.retrofit

import retrofit2.Call
import retrofit2.http.GET
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.AlarmBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSResponse

/** The content server's catalogues (paths of the local stand-in server, stubs/server/). */
interface ApiService {
    @GET("/alarm/alarm_backgrounds.json")
    fun getAlarmBackgrounds(): Call<AlarmBackground>

    @GET("/lockscreen/lock_screen_os.json")
    fun getLockScreenOS(): Call<LockScreenOSResponse>
}
