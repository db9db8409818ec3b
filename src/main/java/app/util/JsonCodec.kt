package app.util

import com.google.gson.Gson

/**
 * Gson 的简单封装
 */
object JsonCodec {
    private val gson = Gson()

    fun <T> fromJson(json: String, cls: Class<T>): T = gson.fromJson(json, cls)

    fun toJson(value: Any): String = gson.toJson(value)
}
