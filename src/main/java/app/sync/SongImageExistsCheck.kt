/*
 * Tells whether the favorite table holds a row for the song that is not deleted, writing the
 * answer into the shared boolean ref.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.select
import kotlin.jvm.internal.Ref

internal class SongImageExistsCheck(private val song: Song, private val manager: FavoriteSync, private val exists: Ref.BooleanRef) : (SQLiteDatabase) -> Unit {

    override fun invoke(db: SQLiteDatabase){

        // Online songs are looked up by ImageId against song.id, others by ImageCode against
        // song.imageCode; rows with IsDeleted set never count.
        if(song.isOnline){
            db.select(manager.favoriteTable).whereArgs("ImageId={imageId} and IsDeleted=0","imageId" to song.id)
                .exec(ImageIdExistsChecker(exists))
        }else{
            db.select(manager.favoriteTable).whereArgs("ImageCode={imageCode} and IsDeleted=0","imageCode" to song.imageCode)
                    .exec(ImageCodeExistsChecker(exists))
        }

    }

}
