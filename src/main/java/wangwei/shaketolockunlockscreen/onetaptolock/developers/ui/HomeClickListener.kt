package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View

// Handles the home screen's buttons; actionId tells which button was tapped.
class HomeClickListener(private val activity: HomeActivity, private val actionId: Int) : View.OnClickListener {

    /**
     * actionId is fixed when the listener is built, so each button has its own instance, and this
     * when picks that button's action.
     */
    override fun onClick(view: View) {
        when (actionId) {
        }
    }
}
