/*
 * Holds an activity, a showDialog flag and a source number, and overrides c and e, both switching
 * on source.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui


class AdLoadCallback(
    private val activity: BaseActivity,
    private val showDialog: Boolean,
    private val source: Int
) : G2.a_2() {
    override fun c(error: E2.i) {
        when (source) {
        }
    }

    override fun e(ad: Any?) {
        when (source) {

        }
    }
}
