package com.cz.hymn.ui.main

import app.sync.BookRepository
import app.sync.await
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageViewModelTest {
    @Test
    fun aMissingScoreIsDownloadedIntoItsBookFolderAndShown() {
        useBackend()
        // Sets the download host to the same API host that useBackend uses.
        Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
        val books = BookRepository()
        // updateOnline fetches the catalogue and loadAllBooks reads it, so song 101 can be found.
        await { books.updateOnline() }
        books.loadAllBooks()
        val song = books.findSongById(101)!!

        val vm = ImageViewModel()
        vm.loadImage(song)
        idleUntil { vm.bitmap.value != null }

        // The score path is book name, then 歌谱, then number and name with .jpg. For example, song
        // 1 赞美真神 of 示例诗歌 gives this file.
        val file = File(App.storageDirectory, "示例诗歌/歌谱/1 赞美真神.jpg")
        assertTrue(file.length() > 0)
        assertEquals(file.path, song.songPath)
        assertTrue(vm.bitmap.value!!.width > 0)
        // A successful download leaves ErrorCount at 0.
        assertEquals(0, Preferences.getInt("hymn", "ErrorCount", 0))
    }
}
