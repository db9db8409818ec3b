/*
 * Runs ViewModel coroutine work through one error path that publishes any failure to observable
 * LiveData, and exposes toast, loading and shared context access alongside two screen-state
 * holders. launch and launchOnMain both delegate to tryCatch and differ only in the dispatcher
 * they start on.
 */
package com.cz.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.cz.hymn.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent

@SuppressLint("StaticFieldLeak")
open class BaseViewModel : ViewModel(), LifecycleObserver {
    val error = MutableLiveData<Throwable>()

    val toastMessage = SingleLiveEvent<String>()

    val loading = MutableLiveData<Boolean>()

    fun <T> launch(
        block: suspend CoroutineScope.() -> T,
    ) {
        // viewModelScope's own dispatcher is used here, so the block starts on the main thread
        // unless it switches.
        viewModelScope.launch {
            tryCatch(tryBlock = block)
        }
    }

    fun <T> launchOnMain(
        block: suspend CoroutineScope.() -> T,
    ) {
        viewModelScope.launch(context = Dispatchers.Main) {
            tryCatch(tryBlock = block)
        }
    }

    // A failure is first published to [error] on the main dispatcher, then handed to catchBlock.
    suspend fun <T> tryCatch(
        tryBlock: suspend CoroutineScope.() -> T,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit = {}
    ) {
        try {
            // Wrapping in coroutineScope makes failures of children launched inside the block
            // rethrow here, so the catch sees them.
            coroutineScope {
                tryBlock()
            }
        } catch (e: Throwable) {
            // MutableLiveData.value may only be set on the main thread, so the write is switched
            // there first.
            withContext(Dispatchers.Main) {
                error.value = e
            }
            coroutineScope {
                catchBlock(e)
            }
        }
    }

    /**
     * Resolved from App on every access rather than stored.
     */
    val context: Context get() = App.context
    val resources: Resources get() = App.context.resources

    /**
     * Immutable snapshot, so a change means building a new instance.
     */
    open class UiState<T>(
        val isLoading: Boolean = false,
        val isRefresh: Boolean = false,
        val isSuccess: T? = null,
        val isError: String? = null,
    )

    /**
     * Fields are var, so one instance can be mutated in place.
     */
    open class ViewState<T>(
        var showLoading: Boolean = false,

        var showError: String? = null,

        var showSuccess: T? = null,

        var showEnd: Boolean = false,

        var isRefresh: Boolean = false,
    )
}
