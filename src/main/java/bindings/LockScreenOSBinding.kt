package bindings

import android.view.View

/** View binding of LockScreenOSActivity (layout activity_lock_screen_os), filled by the activity's own lookups. */
class LockScreenOSBinding(val kind: Int) {
    lateinit var adContainer: View
    lateinit var actionLayout: View
    lateinit var actionImage: View
    lateinit var serviceToggle: View
    lateinit var frameLayout: View
    lateinit var recyclerView: View
    lateinit var shimmerLayout: View
}
