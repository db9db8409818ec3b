/*
 * Extensions that treat an ActionResult as failed when msg is non-empty and successful when it is
 * empty. executeResponse runs the matching optional block, then returns msg wrapped in an
 * IOException as Result.Error, or result as Result.Success. doError and doSuccess run their block
 * and return the same receiver, so calls can be chained.
 */
package com.cz.hymn.model.entity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.IOException
import util.result.Result

suspend inline fun <T : Any> ActionResult<out T>.executeResponse(
    noinline successBlock: (suspend CoroutineScope.() -> Unit)? = null,
    noinline errorBlock: (suspend CoroutineScope.() -> Unit)? = null
): Result<T> {
    return coroutineScope {
        // The code field is not read here; only msg decides the branch.
        if (msg.isNotEmpty()) {
            errorBlock?.let { it() }
            Result.Error(IOException(msg))
        } else {
            successBlock?.let { it() }
            Result.Success(result)
        }
    }
}


/**上一次请求相关异常判断**/
suspend inline fun <T : Any> ActionResult<out T>.doError(noinline errorBlock: (suspend CoroutineScope.(String) -> Unit)? = null): ActionResult<out T> {
    return coroutineScope {
        if (msg.isNotEmpty()) {
            errorBlock?.let {
                it(msg)
            }
        }
        this@doError
    }
}

/**
 * 上一次请求成功执行
 */
suspend inline fun <T : Any> ActionResult<out T>.doSuccess(noinline successBlock: (suspend CoroutineScope.(T) -> Unit)? = null): ActionResult<out T> {
    return coroutineScope {
        if (msg.isEmpty()) {
            successBlock?.let {
                it(result)
            }
        }
        this@doSuccess
    }
}
