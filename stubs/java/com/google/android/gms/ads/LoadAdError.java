// Stand-in for the Google Mobile Ads SDK's load error, the no-fill answer every load gets here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
