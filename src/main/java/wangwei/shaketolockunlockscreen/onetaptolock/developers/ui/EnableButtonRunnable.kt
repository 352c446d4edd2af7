/*
 * Enables one of four HomeActivity buttons when run, chosen by caseIndex: 0, 1 and 2 pick the
 * first three, and any other value enables the fourth.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

class EnableButtonRunnable(
    val activity: HomeActivity,
    val caseIndex: Int
) : Runnable {

    override fun run() {

        when (caseIndex) {
            0 -> activity.mBinding.firstButton.isEnabled = true
            1 -> activity.mBinding.secondButton.isEnabled = true
            2 -> activity.mBinding.thirdButton.isEnabled = true
            else -> activity.mBinding.fourthButton.isEnabled = true
        }
    }
}
