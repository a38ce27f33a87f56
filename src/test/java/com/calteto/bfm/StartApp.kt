package com.calteto.bfm

import android.graphics.Bitmap
import android.graphics.Canvas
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
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = System.getProperty("bfm.base.url") ?: AppTestSupport.useServer().baseUrl()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 1000L * Integer.getInteger("bfm.start.seconds", 8)
        AppTestSupport.idleUntil(Long.MAX_VALUE) { System.currentTimeMillis() > end }

        println("App against $server, screen: ${activity.navController().currentDestination?.label}")
        printTexts(activity.window.decorView)
        val root = activity.window.decorView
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
