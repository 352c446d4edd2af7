// Stand-in for ML Kit's InputImage (com.google.mlkit.vision.common), which no registry here serves:
// a picture to analyse, known here by its upright size.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {

    private final int width;
    private final int height;

    private InputImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads the picture's size from the file, turned upright by its EXIF orientation. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + uri);
        }
        int degrees;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        return degrees % 180 == 0
                ? new InputImage(options.outWidth, options.outHeight)
                : new InputImage(options.outHeight, options.outWidth);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
