/*
 * Shows a full-screen popup with an animated GIF chosen by the IS_POPUP_SWITCH intent extra, and
 * passes any tap on its root view to ActivityClickListener.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.Bundle
import com.bumptech.glide.Glide
import databinding.PopupLayoutBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class XiaomiPopupSuggestionActivity : LocaleAwareActivity() {

    lateinit var mBinding: PopupLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PopupLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // A missing extra falls back to 0, and values 0 and 2 share the auto_start_setting GIF.
        // Any value other than 0 to 3 loads no GIF, which leaves popupImage as it was inflated.
        when (intent.getIntExtra("IS_POPUP_SWITCH" , DEFAULT_POPUP_SWITCH)) {
            0, 2 -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.auto_start_setting)
                    .into(mBinding.popupImage)
            }
            1 -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.screen_lock_optimize)
                    .into(mBinding.popupImage)
            }
            3 -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.camera_optimize)
                    .into(mBinding.popupImage)
            }
        }
        mBinding.root.setOnClickListener(
            ActivityClickListener(this,
            16)
        )
    }
    companion object{
        private const val DEFAULT_POPUP_SWITCH = 0
    }

}
