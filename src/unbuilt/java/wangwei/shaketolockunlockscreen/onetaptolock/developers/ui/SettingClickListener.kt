// Waiting lines of ui/SettingClickListener.kt (in the build): the SOS settings and uninstall info
// actions, which come back with the screens they open.
        } else if (action == 7) {
            activity.apply {
                val intent = Intent(activity, SOSSettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        } else if (action == 17) {
            activity.apply {
                val intent = Intent(activity, UninstallAppInfoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
