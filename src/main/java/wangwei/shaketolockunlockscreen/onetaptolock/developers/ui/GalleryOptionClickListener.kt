/*
 * Handles clicks in the lock screen editor, with the constructor's action number deciding what one
 * click does. Actions 0 and 1 open SelectAppActivity through the activity's launcher to pick the
 * first or the second app. Actions 2 and 3 show or hide the card view. Any other action saves the
 * editor's current clock and app settings to SharedPreferences and then starts a background task.
 * All state read or written lives on the passed GalleryLockScreenOSEditActivity, so the fields set
 * by other listeners, such as the clock text listener, are what gets saved.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import app.tasks.TaskRunnable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class GalleryOptionClickListener(val activity : GalleryLockScreenOSEditActivity,
                                 val action : Int) : android.view.View.OnClickListener{

    /**
     * The clicked view is ignored, and only action decides the result.
     */
    override fun onClick(v: android.view.View?) {
                when(action){
                    0->{
                        val launchIntent = Intent(activity, SelectAppActivity::class.java)
                        // FLAG_ACTIVITY_SINGLE_TOP reuses SelectAppActivity if it is already on
                        // top of the task instead of stacking another copy.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        launchIntent.putExtra("isLockScreenOs", true)
                        // An isSelectAppOne value of true marks this pick as the first app, and
                        // action 1 sends false for the second.
                        launchIntent.putExtra("isSelectAppOne", true)
                        activity.launcher.launch(launchIntent)
                    }
                    1->{
                        val launchIntent = Intent(activity, SelectAppActivity::class.java)
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        launchIntent.putExtra("isLockScreenOs", true)
                        launchIntent.putExtra("isSelectAppOne", false)
                        activity.launcher.launch(launchIntent)
                    }
                    2->{
                        // Toggles the card: a visible card becomes GONE, and a card that is
                        // INVISIBLE or GONE becomes VISIBLE.
                        if ((activity.mBinding.cardView as CardView).visibility == View.VISIBLE){
                            (activity.mBinding.cardView as CardView).visibility = View.GONE
                        }else{
                            (activity.mBinding.cardView as CardView).visibility = View.VISIBLE
                        }
                    }
                    // Unlike action 2, this only hides the card.
                    3->{
                        (activity.mBinding.cardView as CardView).visibility = View.GONE
                    }
                    else->{
                        // Every setting goes to the same preferences file named after the package.
                        // Each commit() writes synchronously, so all six values are stored before
                        // the task below starts.
                        val prefsClockTextYPosition = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        val editorClockTextYPosition = prefsClockTextYPosition.edit()
                        editorClockTextYPosition.putFloat("ClockTextYPosition", activity.clockTextYPosition)
                        editorClockTextYPosition.commit()

                        val prefsClockTextFontStyle = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        val editorClockTextFontStyle = prefsClockTextFontStyle.edit()
                        editorClockTextFontStyle.putString("ClockTextFontStyle", activity.clockTextFontStyle)
                        editorClockTextFontStyle.commit()

                        val prefsClockTextFontColor = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        val editorClockTextFontColor = prefsClockTextFontColor.edit()
                        editorClockTextFontColor.putInt("ClockTextFontColor", activity.clockTextFontColor)
                        editorClockTextFontColor.commit()

                        val prefsClockTextSize = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        val editorClockTextSize = prefsClockTextSize.edit()
                        editorClockTextSize.putFloat("ClockTextFontSize", activity.clockTextFontSize)
                        editorClockTextSize.commit()

                        val prefsLockScreenOSAppOne = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        val editorLockScreenOSAppOne = prefsLockScreenOSAppOne.edit()
                        editorLockScreenOSAppOne.putString("LockScreenOSAppOne", activity.firstAppPackage)
                        editorLockScreenOSAppOne.commit()

                        val prefsLockScreenOSAppTwo = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        val editorLockScreenOSAppTwo = prefsLockScreenOSAppTwo.edit()
                        editorLockScreenOSAppTwo.putString("LockScreenOSAppTwo", activity.secondAppPackage)
                        editorLockScreenOSAppTwo.commit()

                        // The progress dialog is shown on the UI thread before the background work
                        // begins.
                        activity.showProgressDialog()

                        // A new single-thread executor is created on each save click. The task is
                        // given both the executor it runs on and a Handler bound to the main
                        // looper.
                        val taskExecutor: Executor = Executors.newSingleThreadExecutor()
                        val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
                        taskExecutor.execute(TaskRunnable(activity, 7, mainThreadHandler, taskExecutor))
                    }
                }
    }
}
