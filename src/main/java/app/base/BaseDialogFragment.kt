/*
 * Base dialog fragment that inflates a data-binding layout and shapes its window according to a
 * DialogStyle. onCreateDialog drops the title, onCreateView inflates the binding, onViewCreated
 * runs initData, refreshViews and initViews in that order, and onStart sets the window's size and
 * gravity. Views given to addTintedViews and addThemedViews are painted at once and kept in lists,
 * so refreshViews can repaint them. show is overridden to commit with state loss allowed, setting
 * DialogFragment's private fields by reflection.
 */
package app.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction

import com.cz.hymn.R

import java.util.Vector

import app.core.ThemeColors
import app.util.DisplayUtils
import app.util.Logger

abstract class BaseDialogFragment<B : ViewDataBinding>(val style: DialogStyle) :
    DialogFragment() {

    /**
     * Assigned in onCreateView; reading binding before that throws.
     */
    lateinit var mBinding: B
    val binding: B get() = mBinding

    enum class DialogStyle {
        Top, Bottom, FullScreen, Dialog
    }

    /**
     * Vector is a synchronized list; entries are never removed, so views stay in it for the
     * fragment's lifetime.
     */
    private val tintedViews: MutableList<View> = Vector()
    private val themedViews: MutableList<View> = Vector()

    // The layout id under the names the subclasses give it: getLayoutId, getLayoutId3 or layoutResId
    open fun getLayoutId(): Int = getLayoutId3()
    /**
     * layoutResId defaults to 0, so a subclass must override one of these three to supply a real
     * layout.
     */
    open fun getLayoutId3(): Int = layoutResId
    open val layoutResId: Int get() = 0
    abstract fun initViews()
    abstract fun initData()
    open fun onError(e: Throwable) {}

    /**
     * Visible window height in dp minus 150 dp of margin, e.g. a frame that converts to 700 dp
     * gives 550.
     */
    protected val dialogHeight: Int get() {
        val outRect1 = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect1)
        val height = outRect1.height()
        return DisplayUtils.pxToDp(height) - 150
    }

    /**
     * Kept in pixels because it is written straight into the window's layout height.
     */
    private fun getWindowHeight(): Int {
        val outRect1 = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect1)
        return outRect1.height()
    }

    fun addThemedViews(vararg views: View) {
        for (view in views) {
            ThemeColors.applyPrimary(view)
            // The color is applied on every call; the contains check keeps each view in the list
            // once.
            if (!themedViews.contains(view)) {
                themedViews.add(view)
            }
        }
    }

    fun addTintedViews(vararg views: View) {
        for (view in views) {
            if (view!!.background is GradientDrawable) {
                (view.background as GradientDrawable).setColor(ThemeColors.getPrimaryColor())
            } else {
                view.setBackgroundColor(ThemeColors.getPrimaryColor())
            }
            if (!tintedViews.contains(view)) {
                tintedViews.add(view)
            }
        }
    }

    /**
     * Writes a private field declared on DialogFragment itself by name. A missing or inaccessible
     * field is logged and that step is skipped, leaving the rest of show to run.
     */
    private fun setField(name: String, value: Any?) {
        try {
            val field = DialogFragment::class.java.getDeclaredField(name)
            field.isAccessible = true
            field[this] = value
        } catch (e: NoSuchFieldException) {
            Logger.error("setField", e)
        } catch (e: IllegalAccessException) {
            Logger.error("setField", e)
        }
    }

    /**
     * Sets the same state flags the stock show sets, but commits with commitAllowingStateLoss, so
     * showing after the host has saved state does not throw; the back stack id is stored and
     * returned.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setField("mDismissed", false)
        setField("mShownByMe", true)
        transaction.add(this, tag)
        setField("mViewDestroyed", false)
        val mBackStackId = transaction.commitAllowingStateLoss()
        setField("mBackStackId", mBackStackId)
        return mBackStackId
    }

    /**
     * Passes the stored views back through the add methods, which repaint them and skip re-adding
     * because of the contains checks.
     */
    open fun refreshViews() {
        addTintedViews(*tintedViews.toTypedArray())
        addThemedViews(*themedViews.toTypedArray())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog is already created at this point; FullScreen removes the dim behind it.
        if (style == DialogStyle.FullScreen) {
            dialog?.window?. setDimAmount(0f)
        }

        Logger.info("$this fragment onCreateView")

        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    /**
     * Dialog style keeps the default window. The others get no padding, a transparent background
     * and full width; Bottom and Top wrap their content at that edge, and FullScreen takes the
     * visible frame height in pixels.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window.let {
                it != null && style != DialogStyle.Dialog
            }) {
            window!!.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            when (style) {
                DialogStyle.Bottom -> {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.BOTTOM
                    lp.windowAnimations = android.R.style.Animation_InputMethod
                }
                DialogStyle.Top -> {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.TOP
                }
                DialogStyle.FullScreen -> {
                    lp.height = getWindowHeight()
                }
                else -> {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initViews; refreshViews in between repaints any views registered so
        // far.
        initData()
        refreshViews()
        initViews()

        // The close button is optional; when present, tapping it dismisses the dialog.
        mBinding.root.findViewById<View>(R.id.btnClose)?.apply {
            setOnClickListener { onCloseClicked(this@BaseDialogFragment, it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val xDialog = super.onCreateDialog(savedInstanceState)
        val window = xDialog.window
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, which is why it
        // is done right after the dialog is built.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return xDialog
    }

    companion object {
        fun onCloseClicked(frag: BaseDialogFragment<*>, v: View) {
            frag.dismiss()
        }
    }
}
