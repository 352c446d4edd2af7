/*
 * Gson model for a JSON payload holding a string field and a nullable list of alarm background
 * entries, with equality and hashing over both fields.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg

import com.google.gson.annotations.SerializedName as JsonName

data class AlarmBackground(

    @JsonName("shaketolockunlockapp")
    var shakeToLockUnlockApp: String? = null,

    @JsonName("successpostsalarm")
    var successPostsAlarms: List<SuccessPostsAlarm>? = null,

    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlarmBackground) return false

        if (shakeToLockUnlockApp != other.shakeToLockUnlockApp) return false
        // List equality is element by element in order, so it relies on SuccessPostsAlarm.equals.
        if (successPostsAlarms != other.successPostsAlarms) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shakeToLockUnlockApp?.hashCode() ?: 0
        result = 31 * result + (successPostsAlarms?.hashCode() ?: 0)
        return result
    }
}
