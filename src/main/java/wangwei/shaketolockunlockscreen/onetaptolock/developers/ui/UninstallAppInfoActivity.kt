/*
 * Screen that shows whether the app's device-admin receiver, LockAdminReceiver, is active. Its
 * back button and admin switch hand their clicks to UninstallAppInfoClickListener with modes 0 and
 * 1. The switch's selected state is refreshed on every resume.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Bundle
import wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding.ActivityUninstallAppInfoBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver

class UninstallAppInfoActivity : LocaleAwareActivity() {
    lateinit var mBinding: ActivityUninstallAppInfoBinding

    lateinit var adminComponent: ComponentName
    /**
     * Nullable but set in onCreate, so it is non-null by the time onResume reads it.
     */
    var devicePolicyManager: DevicePolicyManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.util.ScreenHelper.setLightStatusBar(this, true)
        mBinding = ActivityUninstallAppInfoBinding.inflate(layoutInflater)
        val view = mBinding.root
        setContentView(view)
        //for selected the text
        mBinding.titleText.isSelected = true
        mBinding.backButton.setOnClickListener(UninstallAppInfoClickListener(this, 0))

        adminComponent = ComponentName(this, LockAdminReceiver::class.java)
        devicePolicyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        mBinding.adminSwitch.setOnClickListener(UninstallAppInfoClickListener(this, 1))
    }

    /**
     * Admin status can change in system settings while this screen is paused, so it is queried
     * again on each resume.
     */
    override fun onResume() {
        super.onResume()
        devicePolicyManager =
            this@UninstallAppInfoActivity.getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        adminComponent = ComponentName(this, LockAdminReceiver::class.java)
        val isActive = devicePolicyManager!!.isAdminActive(adminComponent)
        // The switch uses isSelected rather than a checked state to show whether the admin is
        // active.
        mBinding.adminSwitch.isSelected = isActive
    }
}
