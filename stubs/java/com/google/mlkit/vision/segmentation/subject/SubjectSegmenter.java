// Stand-in for ML Kit subject segmentation (com.google.mlkit.vision.segmentation.subject), which no
// registry here serves. Separates a picture's subjects from its background.
package com.google.mlkit.vision.segmentation.subject;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface SubjectSegmenter {

    Task<SubjectSegmentationResult> process(InputImage image);
}
