/*
 * Base activity that lays its window out edge-to-edge, creates a ViewModel of a type the subclass
 * chooses, and builds the screen through overridable hooks. onCreate fixes the order: window
 * flags, ViewModel creation and error observation, initWindow, setContentView with getLayoutId,
 * initData, then initView. The default observeViewModel reads mViewModel, which is only assigned
 * when getViewModelClass returns a class.
 */
package com.cz.base

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.base.BaseActivity
import app.util.Logger

/**
 * 支持ViewModel的Activity基类
 * 继承自[BaseActivity]
 */
public abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity(), LifecycleObserver {

    /**
     * ViewModel实例
     */
    public lateinit var mViewModel: VM
    public val viewModel: VM get() = mViewModel

    /**
     * 初始化ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    public fun initViewModel() {
        getViewModelClass()?.let { clazz ->
            mViewModel = ViewModelProvider(this).get(clazz) as VM
            lifecycle.addObserver(mViewModel)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below API 30 the systemUiVisibility flags draw content behind the system bars; from API
        // 30 on, setDecorFitsSystemWindows(false) does the same.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.setDecorFitsSystemWindows(false)
        }
        window.statusBarColor = Color.TRANSPARENT


        initViewModel()
        observeViewModel()

        initWindow()
        setContentView(getLayoutId())

        initData()
        initView()
    }

    public override fun onDestroy() {
        try {
            // The observer is removed only under the same condition that added it, and any
            // exception is swallowed so super.onDestroy still runs.
            getViewModelClass()?.let { lifecycle.removeObserver(mViewModel) }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * 获取ViewModel类
     */
    public open fun getViewModelClass(): Class<VM>? = null

    /**
     * 初始化操作
     */
    public open fun initData() {}

    /**
     * 初始化View
     */
    public abstract fun initView()

    /**
     * 窗口设置，在setContentView之前
     */
    public open fun initWindow() {}

    /**
     * 获取布局ID
     */
    public abstract fun getLayoutId(): Int

    /**
     * 观察ViewModel
     */
    public open fun observeViewModel() {
        // Observation is tied to this activity's lifecycle, and null error values are ignored.
        mViewModel.apply { error.observe(this@BaseVMActivity) { throwable -> throwable?.let { showError(it) } } }
    }

    /**
     * 显示错误信息
     */
    public open fun showError(error: Throwable) {
        error.message?.let { Logger.log(it) }
    }
}
