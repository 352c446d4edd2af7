package retrofit2

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.gtomato.android.ui.widget.CarouselView
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat as ResourceUtils
import java.io.File
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity

/**
 * One type serves many roles chosen by kind; what target and state hold depends on the constructor
 * used and on kind, so each method casts them to the types its kind expects.
 */
class CallbackDispatcher : OnDownloadListener, CarouselView.OnItemSelectedListener {
    @JvmField
    var target: Any? = null
    @JvmField
    val kind: Int
    @JvmField
    var state: Any? = null

    override fun onItemDeselected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
    }

    override fun onItemSelected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
        // Kind 11 drives AddAlarmActivity and every other kind EditAlarmActivity; position 0 means
        // AM and any other position PM. Nothing changes until the carousel reports ready, so early
        // selection events are ignored.
        when (kind) {
            11 -> {
                if ((target as AddAlarmActivity).isCarouselReady) {
                    (target as AddAlarmActivity).mBinding.amPmText.text = if (position == 0) "AM" else "PM"
                    (state as Ref.IntRef).element = position
                }
            }
            else -> {
                if ((target as EditAlarmActivity).isCarouselReady) {
                    (target as EditAlarmActivity).mBinding.amPmText.text = if (position == 0) "AM" else "PM"
                    (state as Ref.IntRef).element = position
                }
            }
        }
    }

    override fun onDownloadComplete() {
        when (kind) {
            12 -> {
                AlarmBackgroundActivity.dismissProgressDialog((target as AlarmBackgroundActivity?)!!)
                val intent = Intent()
                // The result carries the saved file's absolute path; -1 is Activity.RESULT_OK.
                intent.putExtra("background", (state as File?)!!.absolutePath)
                (target as AlarmBackgroundActivity?)!!.setResult(-1, intent)
                (target as AlarmBackgroundActivity?)!!.finish()
            }
        }
    }

    override fun onError(error: Error?) {
        when (kind) {
            12 -> {
                val binding = (target as AlarmBackgroundActivity?)!!.mBinding
                Snackbar.make(
                    binding.backgroundRecycler as RecyclerView,
                    ResourceUtils.getString(target as AlarmBackgroundActivity, 2131952102),
                    -1
                )
                    .setBackgroundTint((target as AlarmBackgroundActivity?)!!.getColor(R.color.secondaryColor))
                    .setTextColor((target as AlarmBackgroundActivity?)!!.getColor(R.color.contentColor))
                    .show()
            }
        }
    }

    constructor(target: Any?, kind: Int, state: Any?) {
        this.target = target
        this.kind = kind
        this.state = state
    }
}
