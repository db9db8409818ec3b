/*
 * Exercises the main screen end to end under Robolectric with native graphics. Each test starts
 * the app through startMain, which runs the launcher, accepts its latest alert dialog, follows the
 * activity it starts into MainActivity and waits for a current song. Every controller started
 * along the way is kept in started so tearDown can wind it down. The helpers find MainFragment in
 * R.id.container, reach the score's TouchImageView, send a synthetic horizontal swipe, and read or
 * tap rows of the AlertListFragment list dialog. Tests that need files on disk call storageRoot
 * before startMain, so the files are in place when the app first looks.
 */
package app.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import app.core.AppSettings
import app.sync.BookRepository
import app.sync.await
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.StartApp
import com.cz.hymn.SystemSettings
import com.cz.hymn.TouchImageView
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.play.PlayViewModel
import com.cz.hymn.ui.useBackend
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The main screen's jobs, from the launcher through the privacy dialog to MainActivity's MainFragment, with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainFragmentTest {

    /**
     * Holds every controller a test starts, in order; the words test removes and destroys the last
     * one itself before building another.
     */
    private val started = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Each activity is paused, stopped and destroyed in start order, so no activity from one
        // test keeps running into the next.
        started.forEach { it.pause().stop().destroy() }
    }

    /**
     * Starts the app as the launcher does: on a new install the first sync brings the catalogue and a song
     * shows; when [synced], the books an earlier run fetched are in the local store.
     */
    private fun startMain(synced: Boolean = false): MainActivity {
        // These are set before the launcher runs, so the first start sees a download host and
        // mounted external storage.
        useBackend()
        Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // With synced, the catalogue is fetched before the app starts, so the books are already in
        // the local store.
        if (synced) await { BookRepository().updateOnline() }
        StartApp.launchLauncher().also { started.add(it) }
        // settle lets the launcher's work run; the latest alert dialog is then taken to be the
        // launcher's, and its positive button is clicked.
        StartApp.settle(300)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // Each pass settles 50 ms and polls for a started activity. The elvis keeps the first
        // intent found, because nextStartedActivity takes the intent off the queue and a later
        // poll would return null.
        idleUntil { StartApp.settle(50); next = next ?: app.nextStartedActivity; next != null }
        // MainActivity is built from the launcher's own intent, so it gets whatever extras the
        // launcher put there.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { started.add(it) }.get()
        // Returns only once the view model holds a current song, so callers can read it without
        // waiting.
        idleUntil { main.mainFragment().viewModel.currentSong != null }
        StartApp.settle(300)
        return main
    }

    /** The storage root a first start settles on, set before files are put there. */
    private fun storageRoot(): File {
        // Storage is mounted first because getExternalFilesDir needs external storage. setRoot2
        // then makes this directory the app's root, so the files a test writes here are the ones
        // the app reads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val root = RuntimeEnvironment.getApplication().getExternalFilesDir("诗歌本")!!
        AppSettings.setRoot2(root.absolutePath)
        return root
    }

    /** Lets a frame pass, so data-bound texts are drawn. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun MainActivity.mainFragment() = supportFragmentManager.findFragmentById(R.id.container) as MainFragment

    private fun MainFragment.touchImage(): TouchImageView = imageFragment.binding2.touchImage

    /**
     * Sends a down, four evenly spaced moves and an up along y = 300 over 50 ms. For fromX 300 and
     * toX 20, the moves land at x 230, 160, 90 and 20.
     */
    private fun swipe(view: View, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300f, 0))
        for (i in 1..4) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 300f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 300f, 0))
    }

    /** Taps row [index] of the list dialog on screen. */
    private fun MainActivity.pickInList(index: Int) {
        // The row view is built by the adapter's getView and clicked directly, so its click
        // handler runs without the list laying the row out.
        idleUntil { supportFragmentManager.findFragmentByTag("AlertListFragment") != null }
        val alert = supportFragmentManager.findFragmentByTag("AlertListFragment") as ui.alert.AlertListFragment
        val list: ListView = alert.binding.listView
        list.adapter.getView(index, null, list).performClick()
        idleUntil { true }
    }

    /**
     * Waits for the list dialog, then returns every adapter item's toString in adapter order.
     */
    private fun MainActivity.listItems(): List<String> {
        idleUntil { supportFragmentManager.findFragmentByTag("AlertListFragment") != null }
        val alert = supportFragmentManager.findFragmentByTag("AlertListFragment") as ui.alert.AlertListFragment
        val adapter = alert.binding.listView.adapter
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    /** The first song's score comes from the backend on the first start and shows; the buttons zoom and print it; a fling turns to the next song. */
    @Test
    fun theScoreIsDownloadedShownZoomedAndFlungToTheNextSong() {
        // On a first start the current song is 101, and its score must by now be stored as 1
        // 赞美真神.jpg.
        val main = startMain()
        val f = main.mainFragment()
        idleUntil { f.touchImage().drawable != null }
        assertEquals(101, f.viewModel.currentSong!!.id)
        assertTrue(File(App.storageDirectory, "示例诗歌/歌谱/1 赞美真神.jpg").length() > 0)

        // buttonEighteen zooms and buttonNineteen resets. After zooming again, buttonSix also
        // leaves the score unzoomed.
        f.binding.buttonEighteen.performClick()
        assertTrue(f.imageFragment.isZoomed())
        f.binding.buttonNineteen.performClick()
        assertFalse(f.imageFragment.isZoomed())
        f.binding.buttonEighteen.performClick()
        f.binding.buttonSix.performClick()
        assertFalse(f.imageFragment.isZoomed())
        // Print hands the score to the system's print service (none under Robolectric); no error is shown.
        f.binding.buttonEleven.performClick()
        // Only the absence of the print error toast is checked.
        assertFalse(ShadowToast.getTextOfLatestToast() == "出现异常，无法打印")

        // A right-to-left swipe of 280 px turns to the next song. The test waits for both id 102
        // and its downloaded score file.
        swipe(f.touchImage(), 300f, 20f)
        idleUntil { f.viewModel.currentSong!!.id == 102 && File(App.storageDirectory, "示例诗歌/歌谱/2 感恩的心.jpg").exists() }
        frame()
        // frame lets the data-bound number redraw, so buttonNine now shows 2.
        assertEquals("2", f.binding.buttonNine.text.toString())
    }

    /** A stored score whose size differs from the catalogue's is dropped and downloaded again. */
    @Test
    fun aStoredScoreOfAnotherSizeIsDownloadedAgain() {
        // A 40×40 JPEG is put where song 101's score goes before the app starts, so its size
        // differs from the catalogue's.
        val stale = File(storageRoot(), "示例诗歌/歌谱/1 赞美真神.jpg")
        stale.parentFile!!.mkdirs()
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, stale.outputStream())
        val staleSize = stale.length()

        // synced, so the catalogue is already local when the stored file is compared with
        // song.fileSize.
        val f = startMain(synced = true).mainFragment()
        val song = f.viewModel.currentSong!!
        // Waits until the file's length equals the catalogue size and checks that it changed. It
        // then waits for the shown bitmap to be wider than the stale 40 pixels.
        idleUntil { stale.length() == song.fileSize.toLong() }
        assertTrue(staleSize != stale.length())
        idleUntil { f.touchImage().drawable != null && f.imageFragment.viewModel.bitmap.value!!.width > 40 }
    }

    /** Night mode inverts the score (white paper turns black) and the compress setting decodes it in 16 bits. */
    @Test
    fun nightModeInvertsTheScoreAndCompressionDecodesIn16Bits() {
        // themeType 2 with invertImage on should turn the paper black; pixel (1, 1) is sampled as
        // paper.
        AppSettings.themeType = 2
        AppSettings.invertImage = true
        val f = startMain().mainFragment()
        idleUntil { f.imageFragment.viewModel.bitmap.value != null }
        val night = f.imageFragment.viewModel.bitmap.value!!
        assertEquals(Color.BLACK, night.getPixel(1, 1))

        // Back on themeType 1 with useScale on, the next song decodes as RGB_565 and its paper
        // reads white. With useScale off, going back decodes as ARGB_8888.
        AppSettings.themeType = 1
        AppSettings.useScale = true
        f.binding.imageButtonFour.performClick()
        idleUntil { f.imageFragment.viewModel.bitmap.value?.config == Bitmap.Config.RGB_565 }
        assertEquals(Color.WHITE, f.imageFragment.viewModel.bitmap.value!!.getPixel(1, 1))

        AppSettings.useScale = false
        f.binding.imageButtonOne.performClick()
        idleUntil { f.imageFragment.viewModel.bitmap.value?.config == Bitmap.Config.ARGB_8888 }
    }

    /** The previous and next buttons go round the book; the number pad refuses a number past the last, offers a choice when two songs share one, and finds the addendum's. */
    @Test
    fun previousNextAndTheNumberPadChooseTheSong() {
        val main = startMain()
        val f = main.mainFragment()
        // Previous from the first song wraps to 105, the addendum song shown as 附1. Next from
        // there wraps back to 101.
        f.binding.imageButtonOne.performClick()
        idleUntil { f.viewModel.currentSong!!.id == 105 }
        frame()
        assertEquals("附1", f.binding.buttonNine.text.toString())
        f.binding.imageButtonFour.performClick()
        idleUntil { f.viewModel.currentSong!!.id == 101 }

        f.binding.buttonNine.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("selectNumber") != null }
        val pad = main.supportFragmentManager.findFragmentByTag("selectNumber") as BookDialog
        frame()
        // every key shows whole in its row
        pad.binding.run { listOf(button1, button4, button5, button9, btnBackspace, button0, btnOk, btnClose) }.forEach {
            // Each key must end inside its parent row, and its label's measured width must fit the
            // key's width minus its left and right padding.
            assertTrue(it.text.toString(), it.right <= (it.parent as View).width && it.paint.measureText(it.text.toString()) <= it.width - it.totalPaddingLeft - it.totalPaddingRight)
        }
        // 9 is refused as past the last number, 3. Number 3 belongs to two songs, so OK opens a
        // list with both titles, and picking row 1 gives 104.
        pad.binding.button9.performClick()
        assertEquals("示例诗歌最大序号为3", ShadowToast.getTextOfLatestToast())
        pad.binding.button3.performClick()
        pad.binding.btnOk.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("AlertListFragment") != null }
        assertEquals(listOf("主是我的牧者", "主是我的牧者"), main.listItems())
        main.pickInList(1)
        idleUntil { f.viewModel.currentSong!!.id == 104 }
        frame()
        assertEquals("3", f.binding.buttonNine.text.toString())
        // The pad closes once the choice is made.
        idleUntil { main.supportFragmentManager.findFragmentByTag("selectNumber") == null }

        f.binding.buttonNine.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("selectNumber") != null }
        val pad2 = main.supportFragmentManager.findFragmentByTag("selectNumber") as BookDialog
        // The addendum key switches the pad to addendum numbers, so 1 then OK chooses 105, and the
        // pad closes.
        pad2.binding.btnAddendum.performClick()
        pad2.binding.button1.performClick()
        pad2.binding.btnOk.performClick()
        idleUntil { f.viewModel.currentSong!!.id == 105 && main.supportFragmentManager.findFragmentByTag("selectNumber") == null }
    }

    /** The words button opens the panel with the song's words from the backend; copy, size and alignment, which a later start keeps. */
    @Test
    fun theWordsPanelShowsCopiesSizesAndKeepsItsAlignment() {
        val main = startMain()
        val f = main.mainFragment()
        // rightImageButton shows the WordsFragment child; single() fails if none or more than one
        // is attached.
        f.binding.rightImageButton.performClick()
        val words = f.childFragmentManager.fragments.filterIsInstance<WordsFragment>().single()
        assertTrue(words.isVisible)
        frame()
        // the score keeps a share of the screen and the words toggle stays on it
        assertTrue(f.binding.frameLayout.height > 0 && words.requireView().height > 0)
        val toggle = Rect()
        assertTrue(f.binding.rightImageButton.getGlobalVisibleRect(toggle) && toggle.height() == f.binding.rightImageButton.height)
        idleUntil { words.binding.titleText.text.isNotEmpty() }
        val text = words.binding.titleText.text.toString()
        // The words must not be the placeholder that begins 歌词尚未编辑.
        assertFalse(text.startsWith("歌词尚未编辑"))

        // searchButton copies the shown words to the clipboard, and menuButton leaves the text
        // size at 28.
        words.binding.searchButton.performClick()
        val clip = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clip.primaryClip!!.getItemAt(0).text.toString())
        words.binding.menuButton.performClick()
        assertEquals(28f, words.binding.titleText.textSize, 0.01f)

        words.requireView().findViewById<View>(R.id.rbCenter).performClick()
        assertEquals(Gravity.CENTER, words.binding.titleText.gravity and Gravity.CENTER)
        // The first activity is destroyed and a new one is built without an intent, so the 28 size
        // and centre alignment can only come from stored settings.
        started.removeAt(started.size - 1).pause().stop().destroy()

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
        StartApp.settle(300)
        val f2 = again.mainFragment()
        f2.binding.rightImageButton.performClick()
        val words2 = f2.childFragmentManager.fragments.filterIsInstance<WordsFragment>().single()
        assertEquals(Gravity.CENTER, words2.binding.titleText.gravity and Gravity.CENTER)
        assertEquals(28f, words2.binding.titleText.textSize, 0.01f)
    }

    /** A song of a book the user keeps on the device reads its words from the book's 歌词 folder. */
    @Test
    fun aSongOfALocalBookReadsItsWordsFromItsFile() {
        // The score and words go under the root before the app starts, so 自编歌本 shows up as a book
        // with one song. Its words file is expected in the panel exactly as written, trailing
        // newline included.
        val root = storageRoot()
        File(root, "自编歌本/歌谱").mkdirs()
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, File(root, "自编歌本/歌谱/1 新歌.jpg").outputStream())
        File(root, "自编歌本/歌词").mkdirs()
        File(root, "自编歌本/歌词/1 新歌.txt").writeText("新歌第一行\n新歌第二行\n")
        val main = startMain()
        val f = main.mainFragment()
        val song = com.cz.hymn.model.entity.Book.findByName("自编歌本")!!.songs[0]
        main.showSongInMain(song)
        f.binding.rightImageButton.performClick()
        val words = f.childFragmentManager.fragments.filterIsInstance<WordsFragment>().single()
        idleUntil { words.binding.titleText.text.toString() == "新歌第一行\n新歌第二行\n" }
    }

    /** 录音 records the current song from the microphone into the cache; 停止录音 moves it into the book's 录音 folder. */
    @Test
    fun recordingGoesIntoTheBooks录音Folder() {
        val main = startMain()
        // Permission is granted after start but before buttonTwelve begins recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val f = main.mainFragment()
        val song = f.viewModel.currentSong!!
        f.binding.buttonTwelve.performClick()
        // The shadow of the view model's recorder exposes its source, state and output path.
        val recorder = shadowOf(f.viewModel.recorder!!)
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        // The cache file is named like the score, with number, space and title, but ends in .m4a.
        val cached = File(main.cacheDir, "1 赞美真神.m4a")
        assertEquals(cached.path, recorder.outputPath)
        assertEquals(View.VISIBLE, f.binding.buttonSeventeen.visibility)
        assertEquals(View.GONE, f.binding.buttonTwelve.visibility)

        // Robolectric's recorder writes nothing: the bytes the microphone would give stand in for it.
        cached.writeBytes(byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte()))
        // Stopping must leave the cached bytes unchanged in the book's 录音 folder, point
        // song.recordPath there, release the recorder and bring buttonTwelve back.
        f.binding.buttonSeventeen.performClick()
        val saved = File(App.storageDirectory, "示例诗歌/录音/1 赞美真神.m4a")
        assertArrayEquals(cached.readBytes(), saved.readBytes())
        assertEquals(saved.path, song.recordPath)
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertEquals(View.VISIBLE, f.binding.buttonTwelve.visibility)
    }

    /**
     * Sharing: the link from shorten/music, the QR image, and the score and mp3 through the file provider.
     */
    @Test
    fun sharingSendsTheLinkTheQrImageTheScoreAndTheMp3() {
        val main = startMain()
        val f = main.mainFragment()
        idleUntil { f.touchImage().drawable != null }
        // A 64-byte file for music id 5001 is written where getMp3Path puts it, so the 发送歌曲 row
        // has a file to send.
        val mp3 = File(App.getMp3Path(App.storageDirectory, 5001))
        mp3.parentFile!!.mkdirs()
        mp3.writeBytes(ByteArray(64) { it.toByte() })
        val shadowMain = shadowOf(main)

        // The six rows come in this order; the picks below use indices 0 to 3.
        f.binding.buttonSixteen.performClick()
        assertEquals(listOf("发送歌谱", "发送歌曲", "分享歌曲", "分享歌曲（二维码）", "分享伴奏", "分享伴奏（二维码）"), main.listItems())
        main.pickInList(2)
        var chooser: Intent? = null
        // Polls until the chooser starts; the intent actually shared is the one in its
        // EXTRA_INTENT.
        idleUntil { chooser = chooser ?: shadowMain.nextStartedActivity; chooser != null }
        val text = (chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).getStringExtra(Intent.EXTRA_TEXT)!!
        // The text has three lines: the book name, 第1首 with the title, and a shortened URL ending
        // in word characters.
        assertTrue(text, Regex("示例诗歌\n第1首 赞美真神\nhttps://music.example/m/\\w+").matches(text))

        f.binding.buttonSixteen.performClick()
        main.pickInList(3)
        chooser = null
        idleUntil { chooser = chooser ?: shadowMain.nextStartedActivity; chooser != null }
        val qr = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", qr.type)
        val qrUri = qr.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The QR image is shared through the file provider authority, and its file sits in the
        // external screenshot directory under the URI's last segment.
        assertEquals("com.cz.hymn.fileProvider", qrUri.authority)
        assertTrue(File(main.getExternalFilesDir("screenshot"), qrUri.lastPathSegment!!).length() > 0)

        f.binding.buttonSixteen.performClick()
        main.pickInList(0)
        // The score row's chooser is read straight away without polling; the stream is named after
        // the score file.
        val score = shadowMain.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", score.type)
        assertEquals("1 赞美真神.jpg", score.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        f.binding.buttonSixteen.performClick()
        main.pickInList(1)
        val song = shadowMain.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("audio/*", song.type)
        assertEquals("1 赞美真神.mp3", song.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        // Before sharing, the mp3 is copied byte for byte into cache/share under the song's number
        // and title.
        assertArrayEquals(mp3.readBytes(), File(main.cacheDir, "share/1 赞美真神.mp3").readBytes())
    }

    /** A song without music offers the same-name song's: copy puts the mp3 found for it into this song's folder; play plays that file. */
    @Test
    fun theSameNameChooserCopiesAndPlaysTheMp3ItFound() {
        val main = startMain()
        val f = main.mainFragment()
        // Song 104 has no music here, so buttonTen lists the same-name songs 103 and 203.
        main.showSongInMain(BookRepository().findSongById(104)!!)
        idleUntil { f.viewModel.currentSong!!.id == 104 }
        val found = File(App.getMp3Path(App.storageDirectory, 5003))
        found.parentFile!!.mkdirs()
        found.writeBytes(ByteArray(64) { (it * 3).toByte() })

        // The player shadow is given a 3000 ms duration and no preparation delay for the found
        // file, so it can be prepared.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(found.path), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0))
        f.binding.buttonTen.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("AlertListFragment") != null }
        var alert = main.supportFragmentManager.findFragmentByTag("AlertListFragment") as ui.alert.AlertListFragment
        val rows = alert.binding.listView.adapter
        assertEquals(listOf(103, 203), (0 until rows.count).map { (rows.getItem(it) as Song).id }.sorted())
        // Rows are found by id rather than by position, since the test does not rely on their
        // order.
        val row103 = (0 until rows.count).first { (rows.getItem(it) as Song).id == 103 }
        rows.getView(row103, null, alert.binding.listView).performClick()
        // The dialog view with id 0 plays the chosen song's mp3. The test waits for the player to
        // hold that path and for the dialog to close.
        alert.requireView().findViewById<View>(0).performClick()
        val play = ViewModelProvider(main)[PlayViewModel::class.java]
        idleUntil { play.currentMusic.value != null && main.supportFragmentManager.findFragmentByTag("AlertListFragment") == null }
        assertEquals(found.path, play.currentMusic.value!!.filePath)

        f.binding.buttonTen.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("AlertListFragment") != null }
        alert = main.supportFragmentManager.findFragmentByTag("AlertListFragment") as ui.alert.AlertListFragment
        alert.binding.listView.adapter.let { a -> a.getView((0 until a.count).first { (a.getItem(it) as Song).id == 103 }, null, alert.binding.listView).performClick() }
        // The view with id 1 copies the file into 示例诗歌/歌曲 as 3b 主是我的牧者.mp3 and makes it the
        // current song's mp3Path.
        alert.requireView().findViewById<View>(1).performClick()
        val copy = File(App.storageDirectory, "示例诗歌/歌曲/3b 主是我的牧者.mp3")
        assertArrayEquals(found.readBytes(), copy.readBytes())
        assertEquals(copy.path, f.viewModel.currentSong!!.mp3Path)
    }
}
