/*
 * Records one viewed hymn entry with a display time string and an integer timestamp, and equality
 * and hashing cover every constructor field.
 */
package com.cz.hymn.model.entity

data class History(
        var bookName: String,
        var name: String,
        var no: Int,
        var multiTag: String,
        var isAddendum: Boolean,
        var time: String,
        var timestamp: Int = 0
){

    /**
     * Compares all seven constructor properties in turn, so two entries that differ only in
     * timestamp are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is History) return false

        if (bookName != other.bookName) return false
        if (name != other.name) return false
        if (no != other.no) return false
        if (multiTag != other.multiTag) return false
        if (isAddendum != other.isAddendum) return false
        if (time != other.time) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Folds the same seven fields with multiplier 31 so equal objects hash alike; isAddendum adds
     * 1 when true and 0 when false before the next multiply.
     */
    override fun hashCode(): Int {
        var result = bookName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + no
        result = 31 * result + multiTag.hashCode()
        result = 31 * result + (if (isAddendum) 1 else 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + timestamp
        return result
    }

}
