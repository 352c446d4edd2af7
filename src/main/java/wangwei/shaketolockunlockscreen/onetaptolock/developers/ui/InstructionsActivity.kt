/*
 * Shows the instructions screen. It inflates the layout, checks that each required child view
 * exists, builds the binding from the root and the image view, and wires the image view's click to
 * ActivityClickListener with action 5. If a required view is missing, it throws a
 * NullPointerException naming that view's resource.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ScreenHelper
import layoutbinding.InstructionsLayoutBinding

class InstructionsActivity : LocaleAwareActivity() {

    lateinit var mBinding : InstructionsLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        val view = layoutInflater.inflate(2131558437, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = 2131361963
        // Views are checked in a fixed order, and id is advanced before each lookup, so on failure
        // it names the first missing view.
        if ((view.findViewById<ConstraintLayout>(2131361963)) != null) {
            id = 2131362205
            val imageView = view.findViewById<ImageView>(2131362205)
            if (imageView != null) {
                id = 2131362300
                if ((view.findViewById<LinearLayout>(2131362300)) != null) {
                    val layout = view as ConstraintLayout
                    // This last lookup sets id only after it fails, at the assignment below.
                    if ((view.findViewById<TextView>(2131362706)) != null) {
                        mBinding = InstructionsLayoutBinding(layout, 2, imageView)
                        setContentView(layout)
                        (mBinding.imageView as ImageView).setOnClickListener(ActivityClickListener(this, 5))
                        return
                    }
                    id = 2131362706
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
