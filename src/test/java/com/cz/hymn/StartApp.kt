package com.cz.hymn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.sync.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * The start command (README): the app's first start as a device does it, with Robolectric as host.
 * Not named *Test, so the normal run skips it; run it with
 * `mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 * It accepts nothing for the user: it prints the texts on screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        Backend.use()
        // Reports external storage as mounted before the launcher activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = launchLauncher().get()
        // Three seconds for start-up work off the main thread to post its results back.
        settle(3000)
        val roots = windowRoots()
        println("== on screen (${activity.javaClass.name}) ==")
        roots.forEach { printTexts(it) }
        val file = File("target/screenshots/start.png")
        screenshot(roots, file)
        println("== screenshot: ${file.absolutePath} ==")
    }

    companion object {
        /** Resolves the manifest's MAIN/LAUNCHER activity and starts it with the launcher's intent. */
        fun launchLauncher(): ActivityController<Activity> {
            val context = RuntimeEnvironment.getApplication()
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Fails here if the manifest declares no MAIN/LAUNCHER activity for this package.
            val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
            intent.setClassName(info.packageName, info.name)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<Activity>
            // setup drives create, start, resume and making the window visible.
            return Robolectric.buildActivity(type, intent).setup()
        }

        /** Runs the main looper for about [ms] milliseconds, letting background work post back. */
        fun settle(ms: Long) {
            val end = System.currentTimeMillis() + ms
            // The looper's clock moves with the wall clock, so delayed posts (coroutine delays) run too.
            while (System.currentTimeMillis() < end) {
                // Sleeping and advancing the looper by the same 20 ms keeps both clocks in step;
                // 3000 ms gives about 150 rounds.
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            // Runs whatever is due at the final moment before the caller reads the screen.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The root views of the windows on screen, bottom first (activity, then dialogs). */
        fun windowRoots(): List<View> {
            // WindowManagerGlobal is not public API, so it is reached by reflection.
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
            val getRoot = global.getMethod("getRootView", String::class.java)
            // Drops names whose root view no longer exists.
            return names.mapNotNull { getRoot.invoke(instance, it) as View? }
                .filter { it.visibility == View.VISIBLE && it.windowVisibility == View.VISIBLE }
                .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
        }

        fun printTexts(view: View) {
            // GONE and INVISIBLE subtrees are skipped, so only texts a user could see are printed.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println(view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }

        /** Draws each window where its gravity puts it on the screen, dimming behind dialogs that ask for it. */
        fun screenshot(roots: List<View>, file: File) {
            val dm = RuntimeEnvironment.getApplication().resources.displayMetrics
            val bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            val screen = Rect(0, 0, dm.widthPixels, dm.heightPixels)
            for (root in roots) {
                val lp = root.layoutParams as? WindowManager.LayoutParams
                if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    // dimAmount 0..1 becomes alpha, e.g. 0.6 gives 153; only windows already
                    // drawn, those below, are darkened.
                    canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val out = Rect()
                // Gravity 0 is taken as top-start, so a full-screen activity lands at the origin.
                val gravity = if (lp == null || lp.gravity == 0) Gravity.TOP or Gravity.START else lp.gravity
                // Places the window's measured size inside the screen, shifted by lp.x and lp.y; a
                // 400-px-wide CENTER window on a 1080-px screen gets left 340.
                Gravity.apply(gravity, root.width, root.height, screen, lp?.x ?: 0, lp?.y ?: 0, out)
                canvas.save()
                canvas.translate(out.left.toFloat(), out.top.toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            file.parentFile?.mkdirs()
            // PNG is lossless; Bitmap.compress ignores the quality for it.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
