// Stand-in for ML Kit subject segmentation (com.google.mlkit.vision.segmentation.subject), which no
// registry here serves. Plain: finding subjects is a trained model's work, so this one finds
// none; the foreground is a fully transparent picture of the input's size.
package com.google.mlkit.vision.segmentation.subject;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Tasks;

public final class SubjectSegmentation {

    private SubjectSegmentation() {
    }

    public static SubjectSegmenter getClient(SubjectSegmenterOptions options) {
        return image -> Tasks.forResult(new SubjectSegmentationResult(options.foregroundBitmap
                ? Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)
                : null));
    }
}
