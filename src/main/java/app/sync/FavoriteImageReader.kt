/*
 * Parses stored favorite-image rows into FavoriteImage objects for a caller-owned list, taking
 * book name and song details from the image code and skipping rows whose code does not parse.
 */
package app.sync

import android.database.Cursor
import android.text.TextUtils
import com.cz.hymn.model.entity.FavoriteImage
import java.util.regex.Pattern

class FavoriteImageReader(private val images: MutableList<FavoriteImage>) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) = readFavoriteImages(cursor)

    fun readFavoriteImages(cursor: Cursor) {
        while (cursor.moveToNext()) {
            val imageCode = cursor.getString(cursor.getColumnIndex("ImageCode"))
            val collectionId = cursor.getInt(cursor.getColumnIndex("CollectionId"))
            // The code must split on | into exactly two parts, book name then song text; other
            // rows are skipped.
            val array = imageCode.split("|")
            if (array.size != 2)  continue
            val bookName = array[0]
            // Group 1 is optional leading f characters marking an addendum, group 2 the number,
            // group 3 letters a to f for the multi tag, group 4 the name; e.g. f12b Title gives
            // addendum, 12, b, Title.
            val matcher = Pattern.compile("(f*)(\\d+)([abcdef]*)[ 、._]*([\\u4e00-\\u9fa5a-zA-Z 0-9,?!、，。？！：“”\\(\\)（）《》\\-]+)").matcher(array[1])
            if (!matcher.find()) continue
            val result = matcher.toMatchResult()
            val isAddendum = !TextUtils.isEmpty(result.group(1))
            val number = result.group(2).toInt()
            val multiTag = result.group(3)
            val name = result.group(4)
            val modifyTime = cursor.getLong(cursor.getColumnIndex("lt"))
            val favoriteImage = FavoriteImage(0, 0, imageCode, collectionId, localTimestamp = modifyTime)
            favoriteImage.name = name
            favoriteImage.no = number
            favoriteImage.multiTag = multiTag
            favoriteImage.isAddendum = isAddendum
            favoriteImage.gid = 0
            favoriteImage.bid = 0
            favoriteImage.bookName = bookName
            // a row repeating the previously added image is skipped
            if (images.size == 0 || (images.size > 0 && images[images.size - 1].imageCode != favoriteImage.imageCode))
                images.add(favoriteImage)
        }
    }
}
