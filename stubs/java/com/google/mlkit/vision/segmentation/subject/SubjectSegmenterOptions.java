// Stand-in for ML Kit subject segmentation (com.google.mlkit.vision.segmentation.subject), which no
// registry here serves. What a segmentation should produce.
package com.google.mlkit.vision.segmentation.subject;

public class SubjectSegmenterOptions {

    final boolean foregroundBitmap;

    private SubjectSegmenterOptions(boolean foregroundBitmap) {
        this.foregroundBitmap = foregroundBitmap;
    }

    public static class Builder {

        private boolean foregroundBitmap;

        public Builder enableForegroundBitmap() {
            foregroundBitmap = true;
            return this;
        }

        public SubjectSegmenterOptions build() {
            return new SubjectSegmenterOptions(foregroundBitmap);
        }
    }
}
