/*
 * Gson model for one gradient background entry: an id, a gradient background string and a reward
 * flag defaulting to false, with equality and hashing over all three.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg

import com.google.gson.annotations.SerializedName as JsonName

data class SuccessPostsGradient(
    @JsonName("id")
    var id: String,
    @JsonName("gradient_background")
    var gradientBackground: String,
    @JsonName("gradient_reward")
    var gradientReward: Boolean = false,
) {
    override fun hashCode(): Int {
        // Multiplies by 31 before adding each later field, using the same fields equals checks, so
        // equal entries hash alike.
        var result = id.hashCode()
        result = 31 * result + gradientBackground.hashCode()
        result = 31 * result + gradientReward.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessPostsGradient) return false

        if (id != other.id) return false
        if (gradientBackground != other.gradientBackground) return false
        if (gradientReward != other.gradientReward) return false

        return true
    }
}
