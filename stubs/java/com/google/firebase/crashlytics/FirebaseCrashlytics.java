// Stand-in for Firebase Crashlytics: keeps the collection switch in the preferences, records and sends nothing.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private final Context context;

    private FirebaseCrashlytics(Context context) {
        this.context = context;
    }

    /**
     * A new object on each call, unlike the SDK's shared instance; all share the same preferences.
     */
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics(FirebaseApp.getInstance().getApplicationContext());
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", enabled).apply();
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Exception not recorded (stand-in)", throwable);
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
