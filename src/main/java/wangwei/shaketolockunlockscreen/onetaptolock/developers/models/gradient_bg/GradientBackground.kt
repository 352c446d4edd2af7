/*
 * Gson model for a JSON payload with a string field and a nullable list of gradient background
 * entries, compared and hashed by both.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg

import com.google.gson.annotations.SerializedName as JsonName

data class GradientBackground(

    @JsonName("shaketolockunlockapp")
    var shakeToLockUnlockApp: String? = null,

    @JsonName("successpostsgradient")
    var successPostsGradients: List<SuccessPostsGradient>? = null,

    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientBackground) return false

        if (shakeToLockUnlockApp != other.shakeToLockUnlockApp) return false
        // Lists compare element by element in order, through SuccessPostsGradient.equals.
        if (successPostsGradients != other.successPostsGradients) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shakeToLockUnlockApp?.hashCode() ?: 0
        // A null list adds 0, so a payload with both fields null hashes to 0.
        result = 31 * result + (successPostsGradients?.hashCode() ?: 0)
        return result
    }
}
