/*
 * Moves to the cursor's first row and copies its maxTime column into the shared long ref.
 */
package app.sync

import android.database.Cursor
import kotlin.jvm.internal.Ref

internal class MaxTimeLoader(private val maxTime: Ref.LongRef) : (Cursor) -> Unit {
    override fun invoke(c : Cursor){
        c.moveToNext()
        maxTime.element = c.getLong(c.getColumnIndex("maxTime"))
    }

}
