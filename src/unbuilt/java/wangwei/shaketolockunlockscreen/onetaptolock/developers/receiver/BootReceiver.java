package wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver;
// Waiting lines of receiver/BootReceiver.java (in the build): the restart of ShakeVolumeChangeService,
// which comes back with its area.

import servicecompat.ForegroundServiceStarter;

import prefs.SharedPreferencesHelper;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService;
import services.ServiceStarter;

            SharedPreferences sharedPreferences3 = context.getSharedPreferences(context.getPackageName(), 0);
            Checks.checkNotNullExpressionValue(sharedPreferences3, "getSharedPreferences(...)");
            if (SharedPreferencesHelper.getFlag(sharedPreferences3, "edit(...)", "IsShakeVolumeChangeService", false)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ServiceStarter.startForeground(context, new Intent(context, ShakeVolumeChangeService.class));
                } else {
                    context.startService(new Intent(context, ShakeVolumeChangeService.class));
                }
            }
