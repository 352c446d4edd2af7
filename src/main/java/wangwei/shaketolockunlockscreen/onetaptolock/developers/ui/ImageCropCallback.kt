/*
 * Takes the URI of an image picked for LockScreenOSActivity and hands it to the UCrop library for
 * cropping. A failure to load the image is reported with a stack trace, a closed progress dialog
 * and a short toast. UCrop delivers the crop result to the activity, not to this class.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.net.Uri
import android.widget.Toast
import com.yalantis.ucrop.UCrop
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import java.io.File

class ImageCropCallback(val activity: LockScreenOSActivity) : FailureListener, ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        val selectedImageUri = uri
        // A null URI, as when the picker is closed without a choice, starts nothing.
        if (selectedImageUri != null) {
            val options = UCrop.Options().apply {
                setCompressionQuality(100) // Best quality
                setToolbarColor(activity.getColor(R.color.app_Blue))
                setStatusBarColor(activity.getColor(R.color.app_Blue))
                setToolbarWidgetColor(activity.getColor(R.color.white))
                setActiveControlsWidgetColor(activity.getColor(R.color.app_Blue))
                setToolbarTitle("Crop Photo")
            }

            // The millisecond timestamp gives each crop its own file in app storage, so earlier
            // crops are not overwritten.
            val destinationUri = Uri.fromFile(File(activity.filesDir, "${System.currentTimeMillis()}.png"))
            UCrop.of(selectedImageUri, destinationUri)
                .useSourceImageAspectRatio()
                .withAspectRatio(9f, 16f)
                .withOptions(options)
                .start(activity)
        }
    }

    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
        // The progress dialog is closed first so the user is not left waiting after a failure.
        activity.dismissProgressDialog()
        Toast.makeText(activity, ContextCompat.getString(activity, R.string.unable_to_select_image), Toast.LENGTH_SHORT).show()
    }
}
