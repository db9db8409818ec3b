package app.sync

import android.database.Cursor
import kotlin.jvm.internal.Ref

/** Reads the column "maxTs" of the first row; a NULL (empty table) reads as 0. */
class IntCursorReader(private val value: Ref.IntRef) : (Cursor) -> Unit {
    override fun invoke(c: Cursor) {
        // With no row, the reference keeps its old value.
        if (c.moveToNext()) value.element = c.getInt(c.getColumnIndex("maxTs"))
    }
}
