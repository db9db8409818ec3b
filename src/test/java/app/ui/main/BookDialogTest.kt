/*
 * Drives the number pad dialog against a synced catalogue. The repository is filled online and
 * loaded, the dialog is built for the book found by name, and the main looper is idled so the
 * dialog is shown before its keys are clicked. The pick callback collects each song it is given
 * and returns true.
 */
package app.ui.main

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.sync.BookRepository
import app.sync.await
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookDialogTest {
    /** A digit past the book's last number is refused; a number typed then confirmed hands its song over and closes the pad. */
    @Test
    fun aNumberPastTheLastIsRefusedAndATypedNumberChoosesItsSong() {
        useBackend()
        val books = BookRepository()
        // The online update has to finish before loadAllBooks, so that Book.findByName can see the
        // book the dialog is opened for.
        await { books.updateOnline() }
        books.loadAllBooks()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chosen = mutableListOf<Song>()
        val dialog = BookDialog.newInstance(activity, Book.findByName("示例诗歌")!!) { chosen += it; true }
        shadowOf(Looper.getMainLooper()).idle()

        // With nothing typed yet, 9 is past that book's last number, 3, so the key is refused with
        // a toast and the selected number stays empty.
        dialog.binding.button9.performClick()
        assertEquals("示例诗歌最大序号为3", ShadowToast.getTextOfLatestToast())
        assertEquals("", dialog.binding.tvSelectedNo.text.toString())

        // Typing 2 and confirming hands song 102 to the callback, and the dialog tagged
        // selectNumber is then gone.
        dialog.binding.button2.performClick()
        dialog.binding.btnOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(102), chosen.map { it.id })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("selectNumber") == null)
    }
}
