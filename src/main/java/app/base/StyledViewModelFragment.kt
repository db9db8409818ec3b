/*
 * Dialog-style base fragment that pairs a BaseDialogFragment binding with a view model, overlays a
 * centred large progress spinner on the root, and forwards the view model's error, toast and
 * loading streams to the UI. onViewCreated creates the view model before the base onViewCreated
 * runs, then adds the spinner and starts observing. The view model comes from a ViewModelProvider
 * scoped to this fragment and observes the fragment's lifecycle until onDestroy.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import com.cz.base.BaseViewModel

/**
 * style is passed unchanged to BaseDialogFragment. Subclasses must name the view model class
 * through viewModelType or getViewModelClass; with the default null, no view model is created and
 * every later read of mViewModel throws.
 */
abstract class StyledViewModelFragment<VM : BaseViewModel, B : ViewDataBinding>(style:BaseDialogFragment.DialogStyle) : BaseDialogFragment<B>(style) {
    lateinit var mViewModel: VM
    var viewModel: VM
        get() = mViewModel
        set(value) { mViewModel = value }
    /**
     * Null until addProgressBar runs, so loading updates that arrive before then change nothing.
     */
    private var progressBar: ProgressBar? = null
    open val viewModelType: Class<VM>? get() = null
    open fun getViewModelClass(): Class<VM>?
    {
        return viewModelType
    }
    /**
     * The spinner is attached and centred only for a RelativeLayout or ConstraintLayout root; for
     * any other root it is created but never added to the view tree.
     */
    fun addProgressBar()
    {
        progressBar=ProgressBar(context, null, android.R.attr.progressBarStyleLarge)
        progressBar!!.visibility = View.GONE
        val root = mBinding.root
        if(root is RelativeLayout)
        {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            root.addView(progressBar, layoutParams)
        }
        else if(root is ConstraintLayout)
        {
            // ConstraintSet addresses views by id, so the new spinner needs a generated unique id
            // before the set clones the root.
            progressBar!!.id = View.generateViewId()
            root.addView(progressBar)
            val constraintSet = ConstraintSet()
            // With isForceId off, cloning does not fail on root children that have no id.
            constraintSet.isForceId = false
            constraintSet.clone(root)
            // 设置子视图的左边与父视图的左边对齐
            constraintSet.connect(progressBar!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            // 设置子视图的右边与父视图的右边对齐
            constraintSet.connect(progressBar!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // 设置子视图的顶部与父视图的顶部对齐
            constraintSet.connect(progressBar!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // 设置子视图的底部与父视图的底部对齐
            constraintSet.connect(progressBar!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // 应用约束
            constraintSet.applyTo(root)
        }
        progressBar!!.bringToFront()
    }
    /**
     * The provider is scoped to this fragment, so the instance is shared only with later lookups
     * from this same fragment.
     */
    open fun createViewModel()
    {
        getViewModelClass()?.apply {
            mViewModel = ViewModelProvider(this@StyledViewModelFragment).get(this)
            mViewModel.let { lifecycle.addObserver(it) }
        }
    }
    /**
     * Must run after createViewModel because it reads mViewModel; tying the observers to
     * viewLifecycleOwner stops them when the view is destroyed.
     */
    open fun observeViewModel()
   {
       mViewModel.error.observe(viewLifecycleOwner, Observer { throwable: Throwable? -> handleError(throwable) })
       mViewModel.toastMessage.observe(viewLifecycleOwner, Observer { message: String -> showMessage(message) })
       mViewModel.loading.observe(viewLifecycleOwner, Observer { b: Boolean? -> updateProgressVisibility(b) })
   }
    override fun onDestroy() {
        mViewModel.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createViewModel()
        super.onViewCreated(view, savedInstanceState)
        addProgressBar()
        observeViewModel()
    }
    /**
     * Null errors are dropped; any other error goes to onError.
     */
    private fun handleError(e: Throwable?) {
        e?.let { onError(e) }
    }
    private fun showMessage(message: String) {
        // An empty message shows no toast.
        if (message.isNotEmpty()) {
            ToastUtils.showShortToast(message)
        }
    }
    private fun updateProgressVisibility(showProgress: Boolean?) {
        // true shows the spinner; false uses GONE, so the spinner takes no space.
        progressBar?.let { it.visibility = if (showProgress!!) View.VISIBLE else View.GONE }
    }
}
