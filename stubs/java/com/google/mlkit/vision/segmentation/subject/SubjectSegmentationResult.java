// Stand-in for ML Kit subject segmentation (com.google.mlkit.vision.segmentation.subject), which no
// registry here serves. A segmentation's outcome.
package com.google.mlkit.vision.segmentation.subject;

import android.graphics.Bitmap;

public class SubjectSegmentationResult {

    private final Bitmap foregroundBitmap;

    SubjectSegmentationResult(Bitmap foregroundBitmap) {
        this.foregroundBitmap = foregroundBitmap;
    }

    /** The subjects on a transparent background; null unless the options enabled it. */
    public Bitmap getForegroundBitmap() {
        return foregroundBitmap;
    }
}
