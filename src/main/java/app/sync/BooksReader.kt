package app.sync

import android.database.Cursor
import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import storage.StorageUtils
import java.io.File

/**
 * Builds a Book from every row of the catalogue's Book table and adds it to Book.all; its songs are
 * read only when first asked for. The highest id seen raises the repository's custom book id.
 */
class BooksReader(private val repo: BookRepository) : (Cursor) -> Unit {
    override fun invoke(c: Cursor) {
        while (c.moveToNext()) {
            val book = Book(
                c.getInt(c.getColumnIndex("id")),
                c.getString(c.getColumnIndex("name")),
                c.getString(c.getColumnIndex("shortName")),
                c.getInt(c.getColumnIndex("bookType")),
                c.getString(c.getColumnIndex("bookColor")) ?: "",
                c.getString(c.getColumnIndex("remark")) ?: "",
                c.getString(c.getColumnIndex("categorys")) ?: "",
                c.getInt(c.getColumnIndex("ts")),
                c.getInt(c.getColumnIndex("oid")),
                c.getLong(c.getColumnIndex("mt"))
            )
            // Songs load lazily through this closure, not here.
            book.load = { repo.loadBook(book) }
            // 歌本路径存在时调整排序
            if (book.orderIndex < 0) {
                if (StorageUtils.exists(App.settings.booksDir() + File.separator + book.name)) {
                    // A negative index is raised when the book's folder exists, e.g. -1 becomes
                    // 9998.
                    book.orderIndex = book.orderIndex + 9999
                }
            }
            Book.all.add(book)
            // Holds the highest id read, e.g. books 1, 5 and 10003 leave 10003.
            if (BookRepository.customBookId < book.id) BookRepository.customBookId = book.id
        }
    }
}
