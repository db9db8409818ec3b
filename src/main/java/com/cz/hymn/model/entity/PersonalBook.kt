package com.cz.hymn.model.entity

/**
 * 我的诗歌本
 */
data class PersonalBook(
    /**
     * 诗歌本
     */
    var bookId: Int,
    /**
     * 是否为收藏诗歌本
     */
    var favorite: Int,
    /**
     * 在我的诗歌本中的排序
     */
    var orderIndex: Int,
    /**
     * 时间戳
     */
    var timestamp: Int
)
