/*
 * Attaches a bare WordsFragment to a plain activity, sets a song built directly with id 201, and
 * waits until the panel's text starts with the expected first words.
 */
package app.ui.main

import androidx.appcompat.app.AppCompatActivity
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordsFragmentTest {
    /** The words of a song set on the panel come from the backend into its text. */
    @Test
    fun theWordsOfTheSongComeFromTheBackend() {
        useBackend()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WordsFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // setSong runs after commitNow, so the fragment's binding already exists when the words
        // arrive.
        fragment.setSong(Song(201, 2, "清晨的歌", "", 1, "", false))
        idleUntil { fragment.binding.titleText.text.startsWith("清晨起来") }
    }
}
