/*
 * Base activity that themes its screens from ThemeColors and applies the display settings in
 * AppSettings. onCreate sets the window flags, bar colors, night mode and orientation, and
 * registers with EventBus; onDestroy unregisters. Subclasses call initToolbar or setupViews after
 * their layout is set, which wires the back and right buttons and paints the views. Ids passed to
 * setTintedViews and setThemedViews are kept so applyTheme can repaint them when a ThemeColor
 * event arrives. showFragment and trackFragment share a map of fragments per container, so
 * switching hides every fragment the container has shown before.
 */
package app.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.cz.hymn.R
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.core.AppSettings
import app.core.ThemeColors

import app.util.DeviceUtils
import app.util.Logger

import events.SettingsChangedEvent
import events.SettingsChangedType

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Defaults to true; applyOrientation does nothing while isBackEnabled returns false.
     */
    private var backEnabled: Boolean = true
    private var toolbar: Toolbar? = null

    /**
     * Kept so applyTheme can repaint the same views after the primary color changes; null until
     * the setter is first given a non-null array.
     */
    private var tintViewIds: IntArray? = null
    private var themeViewIds: IntArray? = null

    /**
     * Maps a container view id to every fragment shown in it, so showFragment can hide them all
     * before showing another.
     */
    private val fragmentsByContainer: MutableMap<Int, MutableList<Fragment>> = mutableMapOf()

    enum class DisplayMode {
        Inline, Overlay, FullScreen
    }

    /**
     * Needs the content view set first because it looks up R.id.toolbar; the inflated layout is
     * added inside the toolbar. A two-stop gradient of the same color is a flat fill with square
     * corners, used for the action bar's plain, stacked and split backgrounds. The buttons are
     * bound and the theme applied even when no toolbar is found.
     */
    protected fun initToolbar(layout: Int) {
        toolbar = findViewById(R.id.toolbar)
        if (toolbar != null) {
            var v = layoutInflater.inflate(layout, null)
            toolbar!!.addView(v)

            toolbar!!.setBackgroundColor(ThemeColors.getPrimaryColor())

            this.setSupportActionBar(toolbar);

            val ab = supportActionBar
            val colors = intArrayOf(ThemeColors.getPrimaryColor(), ThemeColors.getPrimaryColor())
            val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            gradient.cornerRadius = 0f
            ab!!.setBackgroundDrawable(gradient)
            ab.setStackedBackgroundDrawable(gradient)
            ab.setSplitBackgroundDrawable(gradient)
        }

        bindBackButton()
        bindRightButton()
        applyTheme()
    }

    /**
     * Same binding and theming as initToolbar, for layouts without a toolbar.
     */
    protected fun setupViews() {
        bindBackButton()
        bindRightButton()
        applyTheme()
    }

    open fun isBackEnabled(): Boolean {
        return backEnabled
    }

    open fun setBackEnabled(backEnabled: Boolean) {
        this.backEnabled = backEnabled
    }

    /**
     * A null array returns early and keeps the ids stored before. GradientDrawable backgrounds
     * keep their shape and only change fill color; other views get a plain color. Ids with no view
     * in the layout are skipped.
     */
    protected fun setTintedViews(ids: IntArray?) {
        if (ids == null) return
        tintViewIds = ids
        ids.forEach {
            val view: View = findViewById(it) ?: return@forEach
            if (view.background is GradientDrawable) {
                (view.background as GradientDrawable).setColor(ThemeColors.getPrimaryColor())
            } else {
                view.setBackgroundColor(ThemeColors.getPrimaryColor())
            }
        }
    }

    protected fun setThemedViews(ids: IntArray?) {
        if (ids == null) return
        themeViewIds = ids
        ids.forEach {
            // The result is typed non-null, so every id given must exist in the current layout.
            val view: View = findViewById(it)
            ThemeColors.applyPrimary(view)
        }
    }

    /**
     * Reads the stored id arrays again, so a later call repaints the toolbar, top bar, right
     * button, registered views and system bars with the current primary color.
     */
    open fun applyTheme() {
        toolbar?.setBackgroundColor(ThemeColors.getPrimaryColor())
        findViewById<View>(R.id.topbar)?.setBackgroundColor(ThemeColors.getPrimaryColor())
        (findViewById<View>(R.id.btnRight))?.apply {
            ThemeColors.applyPrimary(this)
        }
        setTintedViews(tintViewIds)
        setThemedViews(themeViewIds)
        applySystemBarColors()
    }

    /**
     * themeType 0 follows the system, 1 forces light, 2 forces dark; any other value leaves the
     * current default night mode unchanged. The setting is process-wide, not only this activity.
     */
    protected fun applyNightMode() {
        when (AppSettings.themeType) {
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            else -> {}
        }
    }

    protected fun applyOrientation() {
        if (!isBackEnabled()) return
        // orientation setting: 1 landscape, 2 portrait, anything else follows the user
        requestedOrientation = when (AppSettings.orientation) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            2 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    fun hideRightButton() {
        val btn: View = findViewById(R.id.btnRight) ?: return
        // INVISIBLE keeps the button's layout space, so the title does not shift.
        btn.visibility = View.INVISIBLE
    }

    fun setRightButtonText(text: String?) {
        // btnRight must be a Button for this call; it also undoes hideRightButton.
        val btn: Button = findViewById(R.id.btnRight) ?: return
        btn.text = text
        btn.visibility = View.VISIBLE
    }

    fun setRightButtonImage(resId: Int) {
        // Works only where btnRight is an ImageButton in the layout.
        val img: ImageView = findViewById<ImageButton>(R.id.btnRight) ?: return
        img.setImageResource(resId)
    }

    fun setRightButtonIcon(resId: Int) {
        val img: ImageView = findViewById<ImageButton>(R.id.btnRight) ?: return
        img.setImageResource(resId)
    }

    protected open fun onRightButtonClick() {}

    protected fun closeActivity() {
        this.finish()
    }

    protected fun setTitleText(title: String?) {
        findViewById<View>(R.id.tvTitle)?.run {
            // tvTitle must be a TextView, or the cast throws.
            this as TextView
            text = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flags are set right after super.onCreate, before subclasses add content.
        if (AppSettings.fullScreen) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        if (AppSettings.isWakeLock) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        applySystemBarColors()

        applyNightMode()
        applyOrientation()

        // Paired with the unregister in onDestroy, so events reach this activity only while it
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)

        // Set on every resume, so a root view with id R.id.root always fits the system windows.
        findViewById<View>(R.id.root)?.fitsSystemWindows = true
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // reload when dark mode changed
    private var darkMode: Boolean = DeviceUtils.isNightMode()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.log("BaseActivity change mode")

        // Recreates only when the night state differs from the cached one, so other configuration
        // changes leave the activity alone.
        if (darkMode != DeviceUtils.isNightMode()) {
            darkMode = DeviceUtils.isNightMode()
            recreate()
        }
    }

    /**
     * Delivered on the main thread. ThemeType needs a recreate because night mode is applied in
     * onCreate; a color change repaints in place; an orientation change re-requests orientation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSettingsChanged(event: SettingsChangedEvent) {
        when (event.type) {
            SettingsChangedType.ThemeType -> {
                recreate()
            }
            SettingsChangedType.ThemeColor -> {
                applyTheme()
            }
            SettingsChangedType.Orientation -> {
                applyOrientation()
            }
            else -> {}
        }
    }

    private fun applySystemBarColors(){
        window.apply {
            statusBarColor = ThemeColors.getPrimaryColor()
            navigationBarColor = ThemeColors.getPrimaryColor()
        }
    }

    /**
     * Hides the container's current fragment and every tracked one in a single transaction, then
     * shows or adds the target in that same transaction. commit is asynchronous, so the change
     * runs later on the main thread.
     */
    protected fun showFragment(targetFragment: Fragment, containerViewId: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()

        //隐藏上一个fragment
        fm.findFragmentById(containerViewId)?.also {
            transaction.hide(it)
            Logger.log("testFragment hide $it")
        }

        //隐藏Map中的fragment
        if (fragmentsByContainer.containsKey(containerViewId)){
            fragmentsByContainer[containerViewId]?.forEach {
                transaction.hide(it)
                Logger.log("testFragment map hide $it")
            }
        }

        //显示Fragment
        val tag = targetFragment.tag ?: targetFragment.hashCode().toString()

        // Adding an already-added fragment again would fail, so a fragment found as added or by
        // tag is only shown.
        if (targetFragment.isAdded || fm.findFragmentByTag(tag) != null) {
            transaction.show(targetFragment).commit()
            Logger.log("testFragment show $targetFragment ----tag---- $tag")
        }else{
            transaction.add(containerViewId, targetFragment, tag).commit()
            Logger.log("testFragment add $targetFragment ----tag---- $tag")
        }
        trackFragment(targetFragment, containerViewId)
    }

    /**
     * Records the fragment under its container once; a repeated call with the same fragment leaves
     * the list unchanged.
     */
    fun trackFragment(targetFragment: Fragment, containerViewId: Int) {
        if (!fragmentsByContainer.containsKey(containerViewId)) {
            fragmentsByContainer[containerViewId] = mutableListOf(targetFragment)
        }else if (!fragmentsByContainer[containerViewId]!!.contains(targetFragment)){
            fragmentsByContainer[containerViewId]!!.add(targetFragment)
        }
    }

    // resources from a default configuration, so the system font scale is not applied
    override fun getResources(): Resources {
        // Each call builds a new configuration context from a default Configuration, so every
        // resource lookup pays that cost.
        var newConfig = Configuration()
        newConfig.setToDefaults() // Reset the config back to the default

        val context = createConfigurationContext(newConfig)

        return context.resources
    }

    companion object {
        /**
         * The handlers take the activity explicitly; back always finishes the activity, and right
         * delegates to the overridable onRightButtonClick.
         */
        private fun onBackClicked(activity: BaseActivity, v: View) {
            activity.closeActivity()
        }

        private fun onRightClicked(activity: BaseActivity, v: View) {
            activity.onRightButtonClick()
        }
    }

    /**
     * Does nothing when the layout has no btnRight.
     */
    private fun bindRightButton() {
        findViewById<View>(R.id.btnRight)?.apply {
            setOnClickListener { onRightClicked(this@BaseActivity, it) }
        }
    }

    /**
     * Does nothing when the layout has no btnBack.
     */
    private fun bindBackButton() {
        findViewById<View>(R.id.btnBack)?.apply {
            setOnClickListener { onBackClicked(this@BaseActivity, it) }
        }
    }
}
