/*
 * Reads the favorite images that are not deleted from the connection's FavoriteImage table and
 * adds each distinct image id to the caller's list. It joins them with the Image and Book tables
 * of a second database, attached for the duration of the query.
 */
package app.sync

import db.DatabasePath
import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.FavoriteImage

internal class FavoriteImageLoader(private val favorites: MutableList<FavoriteImage>) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // Attaches the file at DatabasePath.getPath() under the alias db, so the query below can
        // join db.Image and db.Book.
        db.execSQL("ATTACH DATABASE ? AS 'db'", arrayOf(DatabasePath.getPath()))
        // Rows with image id 0 or IsDeleted set are skipped, and ordering by image id groups any
        // duplicates together.
        val c = db.rawQuery("select a.id,a.ImageId,a.CollectionId,a.lt,b.*,c.name from FavoriteImage a, db.Image b, db.Book c where b.bookid=c.id and a.imageid=b.id and a.imageid<>0 and a.IsDeleted=0 order by b.id", null)
        while (c.moveToNext()){
            val fi = FavoriteImage(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("ImageId")), "",
                c.getInt(c.getColumnIndex("CollectionId")),false,c.getLong(c.getColumnIndex("lt")))
            fi.name = c.getString(c.getColumnIndex("n"))
            fi.no = c.getInt(c.getColumnIndex("no"))
            fi.multiTag = c.getString(c.getColumnIndex("mt"))
            fi.isAddendum = c.getInt(c.getColumnIndex("a")) == 1
            fi.gid = c.getInt(c.getColumnIndex("gid"))
            fi.bid = c.getInt(c.getColumnIndex("bid"))
            fi.bookName = c.getString(c.getColumnIndex("name"))
            // rows are ordered by image id, so a repeated image follows the previous one
            if(favorites.size == 0 || favorites.size > 0 && favorites[favorites.size-1].imageId != fi.imageId){
                favorites.add(fi)
            }
        }

        c.close()
        // Detaches after the cursor is closed; SQLite rejects attaching an alias that is already
        // in use, so a later call needs this to succeed.
        db.execSQL("DETACH DATABASE 'db'")
    }
}
