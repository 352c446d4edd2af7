package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.gms.ads.VideoController

/** Video events of a native ad's media; the screens react to none of them. */
class AdVideoCallbacks(val kind: Int) : VideoController.VideoLifecycleCallbacks()
