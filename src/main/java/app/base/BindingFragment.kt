/*
 * Base fragment that inflates a data-binding layout, wires a shared toolbar (back button, right
 * button, title) found by view id, and paints it and any registered views with the theme's primary
 * color. onCreateView inflates the layout named by getLayoutId; onViewCreated then registers with
 * the default EventBus, runs initData2, wires and styles the toolbar through setupViews, and calls
 * initContent last. A ThemeColor settings event reruns getStyle, which repaints the toolbar and
 * every view kept in tintedViews2 and decoratedViews. showFragment switches fragments inside one
 * container of the activity's fragment manager by hiding the current fragment and every fragment
 * recorded for that container.
 */
package app.base

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.core.ThemeColors
import app.util.Logger as LogUtils
import com.cz.hymn.R
import events.SettingsChangedEvent
import events.SettingsChangedType
import java.util.Vector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Its onTouch returns true for the root, so any touch that no child view handles is consumed at
 * the root and does not reach views behind this fragment.
 */
abstract class BindingFragment<B : ViewDataBinding> : Fragment(), View.OnTouchListener {
    /**
     * Run when the btnBack view is clicked; while null, the click does nothing.
     */
    var backAction: (() -> Unit)? = null
    /**
     * Assigned in onCreateView; any method here that reads it throws if called before then,
     * because the property is lateinit.
     */
    lateinit var mBinding: B
    // mBinding under the names the subclasses read
    val binding: B get() = mBinding
    val binding2: B get() = mBinding
    /**
     * Views that getStyle repaints on each theme change; addTintedViews2 adds each view at most
     * once.
     */
    var tintedViews2: MutableList<View> = Vector<View>()
    /**
     * Views that getStyle passes to ThemeColors.applyPrimary again on each theme change;
     * addDecoratedViews adds each view at most once.
     */
    var decoratedViews: MutableList<View> = Vector<View>()
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * The default declines every key by returning false; subclasses override this to handle keys.
     */
    open fun onKey(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    private fun onRightButtonClick(view: View) {
        onRightButtonClicked()
    }

    /**
     * Does nothing when the layout has no btnRight; otherwise it also makes the button visible
     * again after hideRightButton.
     */
    fun setRightButtonText(text: String?) {
        val button = mBinding.root.findViewById<Button>(R.id.btnRight)
        button?.apply {
            this.text = text
            this.visibility = View.VISIBLE
        }
    }


    /**
     * INVISIBLE keeps the button's space in the layout, so the title does not shift.
     */
    fun hideRightButton() {
        val button = mBinding.root.findViewById<Button>(R.id.btnRight)
        button?.apply {
            this.visibility = View.INVISIBLE
        }
    }

    private fun onBackButtonClick(view: View) {
        backAction?.invoke()
    }

    open fun onRightButtonClicked() {}

    abstract fun initContent()

    // The layout id under the names the subclasses give it: getLayoutId, getLayoutId4, getLayoutId2
    // or layoutResId; the data set-up under initData2 or initData.
    open fun getLayoutId(): Int = getLayoutId4()

    open fun getLayoutId4(): Int = getLayoutId2()

    open fun getLayoutId2(): Int = layoutResId

    open val layoutResId: Int get() = 0

    open fun initData2() = initData()

    open fun initData() {}

    /**
     * Looks up btnRight as an ImageButton, whereas setRightButtonText looks up the same id as a
     * Button, so a layout can only serve the method that matches its button type.
     */
    fun setRightImage(resId: Int)
    {
        val button = mBinding.root.findViewById<ImageButton>(R.id.btnRight)
        button?.apply {
            setImageResource(resId)
        }
    }

    fun setTitle(title: String?)
    {
        val tv = mBinding.root.findViewById<TextView>(R.id.tvTitle)
        tv?.text=title
    }

    /**
     * Runs from onViewCreated after initData2 and before initContent; getWindowHeight only
     * attaches the right-button click listener.
     */
    private fun setupViews() {
        setupBackButton()
        getWindowHeight()
        getStyle()
    }

    /**
     * applyTheme runs last, so subclass styling comes after the shared repaint. Passing the stored
     * lists back through the add methods repaints them without growing them, because each add
     * skips views already listed; toTypedArray takes a snapshot, so the loop never walks the list
     * it could append to.
     */
    open fun getStyle() {
        val toolBar = mBinding.root.findViewById<View?>(R.id.toolbar)
        toolBar?.setBackgroundColor(ThemeColors.getPrimaryColor())
        val header = mBinding.root.findViewById<View?>(R.id.header)
        header?.setBackgroundColor(ThemeColors.getPrimaryColor())
        val rightButton = mBinding.root.findViewById<View?>(R.id.btnRight)
        rightButton?.apply { ThemeColors.applyPrimary(this) }

        addTintedViews2(*tintedViews2.toTypedArray())
        addDecoratedViews(*decoratedViews.toTypedArray())
        applyTheme()
    }

    // getStyle's hook under the name some subclasses override
    open fun applyTheme() {}

    /**
     * Colors each view at once and remembers it, so later theme changes repaint it through
     * getStyle.
     */
    fun addDecoratedViews(vararg views: View) {

        for (v in views) {
            ThemeColors.applyPrimary(v)
            if (!decoratedViews.contains(v)) {
                decoratedViews.add(v)
            }
        }
    }
    /**
     * Every fragment that showFragment has shown, keyed by container view id, so a later switch
     * can hide all of them and not only the one findFragmentById returns.
     */
    private val fragmentsByContainer: MutableMap<Int, MutableList<Fragment>> = mutableMapOf()
    fun showFragment(targetFragment: Fragment, containerViewId: Int) {

        val fm = requireActivity().supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
// 隐藏当前
        val currentFragment = fm.findFragmentById(containerViewId)
        if (currentFragment != null ) {
            fragmentTransaction.hide(currentFragment)
            LogUtils.d("testFragment hide $currentFragment")
        }
        val fragmentsInContainer = fragmentsByContainer[containerViewId]
        fragmentsInContainer?.forEach { fragment ->
            fragmentTransaction.hide(fragment)
            LogUtils.d("testFragment map hide $fragment")
        }
        // A fragment without a tag is keyed by its hash code as text; for example, a hash of 12345
        // gives the tag "12345".
        val tag = targetFragment.tag ?: targetFragment.hashCode().toString()

        // Adds only a fragment that is in neither the manager nor the tag lookup; otherwise it
        // shows the fragment, and that show overrides the hide just queued in the same transaction
        // if the target was already recorded for this container.
        if (!targetFragment.isAdded && fm.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(containerViewId, targetFragment, tag).commit()
            LogUtils.d("testFragment add $targetFragment ----tag---- $tag")
        } else {
            fragmentTransaction.show(targetFragment).commit()
            LogUtils.d("testFragment show $targetFragment ----tag---- $tag")
        }
        recordFragment(targetFragment, containerViewId)

    }

    /**
     * Creates the container's list on first use; a fragment appears at most once per container.
     */
    private fun recordFragment(targetFragment: Fragment, containerViewId: Int) {
        if (!fragmentsByContainer.containsKey(containerViewId)) {
            fragmentsByContainer[containerViewId] = mutableListOf(targetFragment)
        } else {
            val fragmentsInContainer = fragmentsByContainer[containerViewId]!!
            if (!fragmentsInContainer.contains(targetFragment)) {
                fragmentsInContainer.add(targetFragment)
            }
        }
    }

    /**
     * Leaves the fragment in fragmentsByContainer, so later showFragment calls for its container
     * still hide it.
     */
    fun hideFragment(targetFragment: Fragment) {
        val fm = requireActivity().supportFragmentManager
        val transaction = fm.beginTransaction()

        transaction.hide(targetFragment)
        transaction.commit()
    }

    private fun setupBackButton() {
        mBinding.root.findViewById<View>(R.id.btnBack)?.setOnClickListener {
            onBackButtonClick(it)
        }
    }

    /**
     * Attaches only the btnRight click listener, which routes clicks to onRightButtonClicked.
     */
    private fun getWindowHeight() {
        mBinding.root.findViewById<View>(R.id.btnRight)?.setOnClickListener {
            onRightButtonClick(it)
        }
    }

    /**
     * Delivered on the main thread while this fragment is registered, from onViewCreated to
     * onDestroyView; only ThemeColor triggers a repaint, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSettingsChanged(event: SettingsChangedEvent) {
        when (event.type) {
            SettingsChangedType.ThemeColor -> {
                getStyle()
            }

            else -> {}
        }
    }

    /**
     * A GradientDrawable background only has its fill color changed, so its shape and corners
     * stay; any other background, or none, is replaced by a flat color.
     */
    fun addTintedViews2(vararg views: View) {
        for (v in views) {
            when (val background = v.background) {
                is GradientDrawable -> {
                    background.setColor(ThemeColors.getPrimaryColor())
                }

                else -> {
                    v.setBackgroundColor(ThemeColors.getPrimaryColor())
                }
            }
            if (!tintedViews2.contains(v)) {
                tintedViews2.add(v)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.info("${this} fragment onCreateView")
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.root.setOnTouchListener(this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration spans the view's lifetime; it is undone in onDestroyView, so theme events
        // arrive only while the view exists.
        EventBus.getDefault().register(this)
        // initData2 comes before setupViews, and initContent comes after it, so content set-up
        // sees a wired and styled toolbar.
        initData2()
        setupViews()
        initContent()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
