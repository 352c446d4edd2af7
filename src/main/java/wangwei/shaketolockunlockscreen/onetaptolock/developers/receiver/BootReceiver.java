/*
 * Starts the user's enabled shake and wave services again after the device finishes booting. On
 * the boot-completed broadcast it hands a StartupTask to a fresh single-thread executor. It then
 * reads four boolean flags from the package-named preferences file and starts each service whose
 * flag is true. Each start uses a foreground-service start on API 26 and later and a plain service
 * start below that, and any other broadcast action does nothing beyond a log line.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.concurrent.Executors;

import startup.StartupTask;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService;
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService;
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService;
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService;

public final class BootReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both parameters are checked for null up front, so a null context or intent throws before
        // any work is done.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Logs the action of every broadcast received, including ones that are then ignored.
        System.out.println(">>>>>>>>>>>>>>>>>> intent.action " + intent.getAction());
        // areEqual tolerates a null action, so an intent without an action falls through and
        // starts nothing.
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            // The task runs on its own thread, so the service starts below neither wait for it nor
            // depend on its outcome.
            Executors.newSingleThreadExecutor().execute(new StartupTask(context, 0));
            // MODE_PRIVATE opens a private preferences file named after the package; all four flags are
            // read from this same file.
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            // A flag that was never written reads as false, so after a fresh install no service is
            // started.
            if (sharedPreferences.getBoolean("IsShakeToLockUnlockScreenService", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent serviceIntent = new Intent(context, ShakeToLockUnlockScreenService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and later the started service has to promote itself to the
                        // foreground shortly after starting, or the system stops it.
                        ContextCompat.startForegroundService(context, serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                } else {
                    context.startService(new Intent(context, ShakeToLockUnlockScreenService.class));
                }
            }
            // The four flags are checked independently, so any combination of the services, from
            // none to all four, may be started on one boot.
            SharedPreferences wavePreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(wavePreferences, "getSharedPreferences(...)");
            if (wavePreferences.getBoolean("IsWaveToLockUnlockService", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, new Intent(context, WaveToLockUnlockService.class));
                } else {
                    context.startService(new Intent(context, WaveToLockUnlockService.class));
                }
            }
            SharedPreferences openAppPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(openAppPreferences, "getSharedPreferences(...)");
            if (openAppPreferences.getBoolean("IsShakeToOpenAppService", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, new Intent(context, ShakeToOpenAppService.class));
                } else {
                    context.startService(new Intent(context, ShakeToOpenAppService.class));
                }
            }
            SharedPreferences volumePreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(volumePreferences, "getSharedPreferences(...)");
            if (volumePreferences.getBoolean("IsShakeVolumeChangeService", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, new Intent(context, ShakeVolumeChangeService.class));
                } else {
                    context.startService(new Intent(context, ShakeVolumeChangeService.class));
                }
            }
        }
    }
}
