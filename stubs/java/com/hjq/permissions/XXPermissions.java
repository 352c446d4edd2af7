// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves. A small working
// replacement: it checks permissions with ContextCompat, asks for the missing ones through the
// activity's result registry (the system permission dialog) and reports grants and denials to the
// callback; startPermissionActivity opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions implements ActivityResultCallback<Map<String, Boolean>> {

    private static final AtomicInteger requestCount = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionCallback callback;
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /** Asks the user for the permissions not granted yet, then reports to the callback. */
    public void request(OnPermissionCallback callback) {
        this.callback = callback;
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            // Before Android 13 notifications are a setting that no permission dialog can change.
            boolean askable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    || !Permission.POST_NOTIFICATIONS.equals(name);
            if (askable && !isGranted(context, name)) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            report(new HashMap<>(), false);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        launcher = activity.getActivityResultRegistry().register("XXPermissions#" + requestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), this);
        launcher.launch(missing.toArray(new String[0]));
    }

    @Override
    public void onActivityResult(Map<String, Boolean> results) {
        launcher.unregister();
        boolean doNotAskAgain = false;
        for (Map.Entry<String, Boolean> result : results.entrySet()) {
            if (!result.getValue()
                    && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, result.getKey())) {
                doNotAskAgain = true;
            }
        }
        report(results, doNotAskAgain);
    }

    private void report(Map<String, Boolean> results, boolean doNotAskAgain) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            Boolean result = results.get(name);
            if (result != null ? result : isGranted(context, name)) {
                granted.add(name);
            } else {
                denied.add(name);
                // Only the settings page can still grant a permission that the system cannot ask for.
                doNotAskAgain |= Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && Permission.POST_NOTIFICATIONS.equals(name);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && Permission.POST_NOTIFICATIONS.equals(name)
                    ? NotificationManagerCompat.from(context).areNotificationsEnabled()
                    : ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /** Opens the settings page where the user can grant what the system no longer asks for. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent;
        if (permissions.size() == 1 && permissions.contains(Permission.POST_NOTIFICATIONS)) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
