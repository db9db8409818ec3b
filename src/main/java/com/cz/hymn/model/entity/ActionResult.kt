package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 操作结果
 */
data class ActionResult<T>(
    /**
     * 消息码
     */
    @SerializedName("code")
    val code: Int,
    /**
     * 消息
     */
    @SerializedName("msg")
    val msg: String,

    /**
     * 返回数据
     */
    @SerializedName("result") val result: T,
)
