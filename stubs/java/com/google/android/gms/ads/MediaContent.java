// Stand-in for the Google Mobile Ads SDK's native ad media.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
