package wangwei.shaketolockunlockscreen.onetaptolock.developers.utils

import android.app.admin.DeviceAdminReceiver

/** The device admin (force-lock policy, res/xml/device_admin) whose lockNow locks the screen. */
class LockAdminReceiver : DeviceAdminReceiver()
