/*
 * Turns one suspending API call into a Result, checked in this order: a thrown exception, a null
 * reply, a non-empty msg or a null result each gives Error; otherwise the result is Success.
 */
package app.sync

import com.cz.hymn.model.entity.ActionResult
import java.io.IOException
import util.result.Result

/**
 * 仓库基类：执行一次接口调用并把返回的 ActionResult 转成 Result。
 * 与 ActionResultKt.executeResponse 同一规则：msg 非空为失败；另外异常、空回复、空 result 也为失败。
 */
open class ApiRequester {
    suspend fun <T : Any> executeApiCall(call: suspend () -> ActionResult<out T?>?): Result<T> {
        val reply = try {
            call()
        } catch (e: Exception) {
            return Result.Error(e)
        } ?: return Result.Error(IOException("服务器无响应"))
        if (reply.msg.isNotEmpty()) {
            return Result.Error(IOException(reply.msg))
        }
        val data = reply.result ?: return Result.Error(IOException("服务器返回数据为空"))
        return Result.Success(data)
    }
}
