package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): `mvn -q test -Dtest=StartApp [-Dstart.activity=.ui.SomeActivity] [-Dstart.seconds=12]`.
 * Starts the local content server, creates the Application and launches the manifest's LAUNCHER activity as the
 * launcher does, lets the app's own flow run (then does the same from the named activity), then prints the screen reached with its
 * visible texts and saves it as target/start/<Activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("content server: " + TestServer.start())
        val app = RuntimeEnvironment.getApplication()
        val named = System.getProperty("start.activity", "")
        // the app's own start runs first (it stores the remote-config values every screen reads), then the named one
        var screen = run(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if (named.isNotEmpty()) screen = run(Intent().setClassName(app, if (named.startsWith(".")) app.packageName + named else named))
        println("screen: " + screen.javaClass.name + if (screen.isFinishing) " (finishing)" else "")
        val decor = screen.window.decorView
        texts(decor).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start/" + screen.javaClass.simpleName + ".png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: $png")
    }

    /** Launches [intent] and follows the app's flow from it for start.seconds; returns the screen reached. */
    private fun run(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        var screen = launch(intent)
        // as the system does after a launch: the sticky connectivity broadcast reaches the receivers just registered
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val steps = System.getProperty("start.seconds", "12").toInt() * 10
        for (step in 1..steps) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20) // real time for the network
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.packageName == app.packageName) screen = launch(next)
            // as the system does: a finished screen is destroyed (and unregisters its receivers)
            launched.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        }
        return screen
    }

    private val launched = mutableListOf<ActivityController<Activity>>()

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { launched += it }.get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
