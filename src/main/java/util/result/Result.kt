/*
 * Wraps an operation's outcome either as Success with non-null data or as Error with an exception.
 */
package util.result

/**
 * 结果密封类
 * 用于统一的成功/失败响应处理
 */
sealed class Result<out T> {
    /** 成功结果 */
    data class Success<out T : Any>(val data: T) : Result<T>()
    /** 错误结果 */
    data class Error(val exception: Exception) : Result<Nothing>()

    /**
     * The when needs no else because the sealed class has exactly these two subclasses.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
