package com.calteto.bfm

import android.content.pm.PackageManager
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
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = System.getProperty("bfm.base.url") ?: AppTestSupport.useServer().baseUrl()
        AppTestSupport.bindMusicService()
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
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val px = IntArray(bitmap.width * bitmap.height); bitmap.getPixels(px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        println("DEBUG splash=" + activity.findViewById<View>(R.id.splash).visibility + " size=" + root.width + "x" + root.height + " colors=" + px.toSet().size + " mode=" + org.robolectric.shadows.ShadowView.useRealGraphics())
        val tv = android.widget.TextView(activity).apply { text = "Hello"; setTextColor(android.graphics.Color.BLACK); textSize = 30f; setBackgroundColor(android.graphics.Color.RED) }
        tv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)); tv.layout(0,0,300,100)
        val b2 = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888); tv.draw(Canvas(b2))
        val p2 = IntArray(300*100); b2.getPixels(p2, 0, 300, 0, 0, 300, 100); println("DEBUG tv colors=" + p2.toSet().size)
        val host = activity.findViewById<View>(R.id.rvCities); val b3 = Bitmap.createBitmap(host.width, host.height, Bitmap.Config.ARGB_8888); host.draw(Canvas(b3))
        val p3 = IntArray(host.width*host.height); b3.getPixels(p3, 0, host.width, 0, 0, host.width, host.height); println("DEBUG rv colors=" + p3.toSet().size + " " + host.width + "x" + host.height + " children=" + (host as ViewGroup).childCount + " child0=" + host.getChildAt(0)?.let { it.left.toString() + "," + it.top + " " + it.width + "x" + it.height + " a=" + it.alpha })
        fun cnt(v: View): String { val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888); v.draw(Canvas(b)); val p = IntArray(v.width*v.height); b.getPixels(p, 0, v.width, 0, 0, v.width, v.height); return "" + p.toSet().size + " " + v.width + "x" + v.height + " vis=" + v.visibility + " alpha=" + v.alpha }
        var v: View? = host
        while (v != null) { println("DEBUG up " + v.javaClass.simpleName + " id=" + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "-") + " " + cnt(v)); v = v.parent as? View }
        val root2 = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        for (i in 0 until root2.childCount) { val c = root2.getChildAt(i); println("DEBUG child " + c.javaClass.simpleName + " id=" + (if (c.id > 0) c.resources.getResourceEntryName(c.id) else "-") + " " + c.left + "," + c.top + " " + cnt(c)) }
        println("DEBUG alpha=" + activity.findViewById<View>(R.id.splash).alpha + " anim=" + activity.findViewById<View>(R.id.splash).animation)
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
