package com.calteto.bfm

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.ui.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (README "Start the app"): MainActivity through the manifest's App, its looper run
 * for -Dbfm.start.seconds (default 8) against the server at -Dbfm.base.url (without it, the stand-in
 * server in-process); then prints the screen it shows and saves it as target/start-screen.png.
 * Its name is outside surefire's default includes, so only -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru-rRU-w360dp-h740dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = System.getProperty("bfm.base.url") ?: AppTestSupport.useServer().baseUrl()
        AppTestSupport.installProviders()
        AppTestSupport.bindMusicService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The host's permission dialog (location, on the first launch), answered as by a user who picks the city
        shadowOf(activity).lastRequestedPermission?.let {
            println("Permission asked: ${it.requestedPermissions.joinToString()}, answered: denied")
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions,
                IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        val millis = 1000L * Integer.getInteger("bfm.start.seconds", 8)
        val end = System.currentTimeMillis() + millis
        AppTestSupport.idleUntil(millis + 1000) { System.currentTimeMillis() > end }

        println("App against $server, screen: ${activity.navController().currentDestination?.label}")
        printTexts(activity.window.decorView)
        val root = activity.window.decorView
        // A frame draws at its frame time (View.getDrawingTime), which places the running and ended
        // animations (the splash's); Robolectric draws no frames, so the time is set as a frame would
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(attachInfo, SystemClock.uptimeMillis())
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png").absoluteFile.also { it.parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    /** The texts on screen, one a line. */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
