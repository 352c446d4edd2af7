package ads

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver

// Watches the process coming back to the foreground for the welcome-back app-open ad.
class AdLifecycleObserver(val application: Application) : DefaultLifecycleObserver
