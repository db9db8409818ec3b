/*
 * Sets the shared boolean ref to whether the cursor yields at least one row.
 */
package app.sync

import android.database.Cursor
import kotlin.jvm.internal.Ref

//ImageCodeExistsChecker
internal class ImageCodeExistsChecker( private val exists: Ref.BooleanRef) : (Cursor) -> Unit {
    override fun invoke(c : Cursor){
        exists.element = c.moveToNext()
    }
}
