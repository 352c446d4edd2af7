/*
 * Gson model for one alarm background entry: an id, a background string and a reward flag that
 * defaults to false, with equality and hashing over all three.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg

import com.google.gson.annotations.SerializedName as JsonName

data class SuccessPostsAlarm(
    @JsonName("id")
    var id: String,
    @JsonName("alarm_background")
    var alarmBackground: String,
    @JsonName("alarm_reward")
    var alarmReward: Boolean = false,
) {
    override fun hashCode(): Int {
        // Combines the same three fields equals compares, multiplying by 31 before each later
        // field, so equal entries always hash alike.
        var result = id.hashCode()
        result = 31 * result + alarmBackground.hashCode()
        result = 31 * result + alarmReward.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessPostsAlarm) return false

        if (id != other.id) return false
        if (alarmBackground != other.alarmBackground) return false
        if (alarmReward != other.alarmReward) return false

        return true
    }
}
