// Waiting lines of ui/SettingClickListener.kt (in the build): the SOS settings action, which
// comes back with the screen it opens.
        } else if (action == 7) {
            activity.apply {
                val intent = Intent(activity, SOSSettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
