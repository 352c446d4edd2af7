// Stand-in part of the Google Mobile Ads SDK: the answer every ad load gets, no fill, later on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class NoFill {
    /** Time an empty answer takes; never synchronous, since several screens load again on failure. */
    static final long DELAY_MS = 1000;

    private NoFill() {
    }

    public static void post(Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> onFailed.accept(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN)), DELAY_MS);
    }
}
