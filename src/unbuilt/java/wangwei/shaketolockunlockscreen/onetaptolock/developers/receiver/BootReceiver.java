package wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver;
// Waiting lines of receiver/BootReceiver.java (in the build): the boot StartupTask (alarms) and the
// restart of ShakeVolumeChangeService, which come back with their areas.

import servicecompat.ForegroundServiceStarter;

import startup.StartupTask;

import prefs.SharedPreferencesHelper;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService;
import services.ServiceStarter;

            // The startup task runs on its own thread because onReceive runs on the main thread,
            // and nothing orders it against the service starts below.
            Executors.newSingleThreadExecutor().execute(new StartupTask(context, 0));
            SharedPreferences sharedPreferences3 = context.getSharedPreferences(context.getPackageName(), 0);
            Checks.checkNotNullExpressionValue(sharedPreferences3, "getSharedPreferences(...)");
            if (SharedPreferencesHelper.getFlag(sharedPreferences3, "edit(...)", "IsShakeVolumeChangeService", false)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ServiceStarter.startForeground(context, new Intent(context, ShakeVolumeChangeService.class));
                } else {
                    context.startService(new Intent(context, ShakeVolumeChangeService.class));
                }
            }
