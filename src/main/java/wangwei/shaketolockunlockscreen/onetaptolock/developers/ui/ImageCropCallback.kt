package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.net.Uri
import android.widget.Toast
import com.yalantis.ucrop.UCrop
import listeners.FailureListener
import app.task.ResourceStrings
import result.ResultCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import java.io.File

class ImageCropCallback(val activity: LockScreenOSActivity) : FailureListener, ResultCallback {
    override fun onImageSelected(uri: Any?) {
        val selectedImageUri = uri as Uri?
        if (selectedImageUri != null) {
            val options = UCrop.Options().apply {
                setCompressionQuality(100) // Best quality
                setToolbarColor(activity.getColor(R.color.app_Blue))
                setStatusBarColor(activity.getColor(R.color.app_Blue))
                setToolbarWidgetColor(activity.getColor(R.color.white))
                setActiveControlsWidgetColor(activity.getColor(R.color.app_Blue))
                setToolbarTitle("Crop Photo")
            }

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
        activity.dismissProgressDialog()
        Toast.makeText(activity, ResourceStrings.getString(activity, R.string.unable_to_select_image), Toast.LENGTH_SHORT).show()
    }
}
