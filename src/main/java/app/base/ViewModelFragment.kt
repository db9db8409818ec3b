/*
 * Base fragment that adds a view model to BindingFragment, overlays a centred large progress
 * spinner on the root, and routes the view model's error, toast and loading streams to onError2, a
 * short toast and the spinner. onViewCreated creates the view model before the BindingFragment
 * set-up runs, so initContent, routed here to initViewModel, can already use it; it then adds the
 * spinner and starts observing. The view model is fetched from the activity's ViewModelProvider
 * and observes this fragment's lifecycle until onDestroy.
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
import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import com.cz.base.BaseViewModel

/**
 * Subclasses name the view model class through viewModelType or getViewModelClass; with the
 * default null, no view model is created and every later read of mViewModel throws.
 */
abstract class ViewModelFragment<VM : BaseViewModel, B : ViewDataBinding> : BindingFragment<B>(), View.OnTouchListener {
    lateinit var mViewModel: VM
    var viewModel: VM
        get() = mViewModel
        set(value) { mViewModel = value }
    /**
     * Stays null until addProgressBar runs in onViewCreated.
     */
    private var progressBar: ProgressBar? = null
    open val viewModelType: Class<VM>? get() = null
    open fun getViewModelClass(): Class<VM>?
    {
        return viewModelType
    }
    // initContent under the name BookFragment gives it
    override fun initContent() = initViewModel()
    open fun initViewModel() {}
    /**
     * Only a RelativeLayout or ConstraintLayout root receives the spinner; with any other root it
     * is created but never shown.
     */
    private fun addProgressBar()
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
            // ConstraintSet refers to views by id, so the spinner needs a generated unique id
            // first.
            progressBar!!.id=View.generateViewId()
            root.addView(progressBar)
            val constraintSet = ConstraintSet()
            // With isForceId off, cloning tolerates root children that have no id.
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
     * Scoped to the activity, so fragments of the same activity that ask for the same class get
     * one shared instance, which outlives this fragment.
     */
    open fun createViewModel()
    {
        getViewModelClass()?.apply {
            mViewModel = ViewModelProvider(this@ViewModelFragment.requireActivity()).get(this)
            mViewModel.let { lifecycle.addObserver(it) }
        }

    }
    /**
     * Reads mViewModel, so it must run after createViewModel; tying the observers to
     * viewLifecycleOwner ends them with the view.
     */
    open fun observeViewModel()
   {
       mViewModel.error.observe(viewLifecycleOwner, { throwable: Throwable? -> handleError(throwable) })
       mViewModel.toastMessage.observe(viewLifecycleOwner, { message: String -> showMessage(message) })
       mViewModel.loading.observe(viewLifecycleOwner, { b: Boolean? -> updateProgressVisibility(b) })
   }
    /**
     * The default ignores errors; override it to react to the view model's error stream.
     */
    open fun onError2(e: Throwable)
    {

    }
    /**
     * Only removes the observer from this fragment's lifecycle; the activity-scoped view model
     * itself stays alive.
     */
    override fun onDestroy() {
        mViewModel.let { lifecycle.removeObserver(it) }
        super.onDestroy()

    }
    /**
     * createViewModel must come before super, because BindingFragment's onViewCreated calls
     * initContent, which runs initViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createViewModel()
        super.onViewCreated(view, savedInstanceState)
        addProgressBar()
        observeViewModel()

    }
    private fun handleError(e: Throwable?) {
        e?.let { onError2(e) }
    }
    /**
     * An empty message shows no toast.
     */
    private fun showMessage(message: String) {
        if (message.isNotEmpty()) {
            ToastUtils.showShortToast(message)
        }
    }
    /**
     * true shows the spinner; false hides it with GONE.
     */
    private fun updateProgressVisibility(showProgress: Boolean?) {
        progressBar?.let { it.visibility = if (showProgress!!) View.VISIBLE else View.GONE }
    }
}
