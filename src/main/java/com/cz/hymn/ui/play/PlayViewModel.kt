/*
 * Drives the playback screen: it holds the current track, the playlist and the download queue, and
 * publishes play state, times and progress through LiveData and observable fields. play() resolves
 * a local file path and plays it if the file exists; otherwise it starts a download whose
 * completion calls play() again for the same track. The player state callback and a 200 ms timer
 * feed applyPlaying and onPlaybackEnd, which picks next, repeat or random from
 * AppSettings.playType. Seeking is computed from progress and durationSec, and only the timer
 * fills durationSec, so seeks need at least one timer tick while playing.
 */
package com.cz.hymn.ui.play

import ui.alert.AlertMessageFragment
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.AudioService
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.MainActivity
import app.core.AppSettings
import app.core.AudioPlayer
import app.core.Downloader
import app.sync.BookRepository
import app.sync.MusicApi
import app.sync.MusicImageRepository
import util.result.Result
import app.ui.main.PlayState
import storage.StorageUtils
import app.util.DateUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.ThreadUtils
import app.util.ToastUtils
import java.io.File
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.Vector

/**
 * 播放页面 ViewModel
 */
class PlayViewModel : BaseViewModel() {
    /**
     * play() stores this value, and next, previous, random and download completion pass the stored
     * value back into play().
     */
    enum class OriginType {
        Main,
        FavoriteImage,
        Cloud,
        Song
    }

    val currentMusic = MutableLiveData<Music?>()
    /**
     * Id of the most recently started download; progress and completion update the UI or auto-play
     * only while their id still matches it, so an older download that finishes never switches the
     * track.
     */
    var downloadingId = 0
    /**
     * Runs the polling task from startTimer on its own thread; onCleared cancels it.
     */
    private val timer = Timer()
    val playState = MutableLiveData<PlayState>()
    val timeInfo = MutableLiveData<String>()
    val currentTime = MutableLiveData<String>()
    val totalTime = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    val downloadProgress = MutableLiveData<Int>()
    /**
     * List order decides what playNext and playPrevious choose; a Vector synchronizes each single
     * call.
     */
    val playlist : MutableList<Music> = Vector()
    val modeChanged = MutableLiveData<Boolean>() // 通知模式改变
    /**
     * Ids of downloads in progress, at most 5 and without duplicates; ids leave it on error or
     * completion.
     */
    var downloadQueue: MutableList<Int> = ArrayList()
    @JvmField val bookTitle = ObservableField<String>()
    @JvmField val musicTitle = ObservableField<String>()
    @JvmField val singer = ObservableField<String>()
    @JvmField val seekTime = ObservableField<String>()
    private val musicRepository = MusicApi()
    private val textRepository = MusicImageRepository()
    var originType = OriginType.Main
        private set
    /**
     * Singer names by musicId, filled by play() after a successful fetch so that replaying a track
     * skips the network call.
     */
    private val singerCache = mutableMapOf<Int, String>()
    /**
     * Set only after player.play in play(); DeleteConfirm deletes this file, and a full stop
     * clears it.
     */
    var currentFilePath = ""
    val player: AudioPlayer
    /**
     * Taken from player.pause()'s result in capturePausedState and used once by resumeIfPaused.
     */
    var pausedForResume = false
        private set
    /**
     * Written by updateSeekPosition and applied by seekToPosition.
     */
    private var positionMs = 0 // 播放的毫秒(滑动用)
    var durationSec = 0 // 总的秒
        private set

    init {
        startTimer()
        Logger.debug("PlayViewModel"+ DateUtils.nowFormatted())
        // Maps player states to UI: Play shows playing; Stop, Pause and Failed show stopped; End
        // hands over to onPlaybackEnd. Exceptions are logged so the callback itself never throws.
        player = AudioPlayer.create { state: AudioPlayer.State ->
            try {
                when (state) {
                    AudioPlayer.State.Stop -> {
                        applyPlaying(false)
                    }

                    AudioPlayer.State.Play -> {
                        applyPlaying(true)
                    }

                    AudioPlayer.State.Pause -> {
                        applyPlaying(false)
                    }

                    AudioPlayer.State.End -> {
                        onPlaybackEnd()
                    }

                    AudioPlayer.State.Failed -> {
                        applyPlaying(false)
                        Logger.error("播放失败,可能格式不支持")
                        // Button order matters: index 0 is the delete button, the only index
                        // DeleteConfirm acts on.
                        AlertMessageFragment.createAlert(
                            MainActivity.current,
                            "提示", "播放失败,可能格式不支持，是否删除此文件?", listOf("删除", "取消"), DeleteConfirm(this)
                        )
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                Logger.exception("onStateChangedListener",e)
            }
            true
        }
    }

    /**
     * 切换播放模式
     */
    fun switchPlayMode() {
        // Cycles 0 → 1 → 2 → 0, and any other stored value resets to 0; onPlaybackEnd reads 0 as
        // next, 1 as repeat and 2 as random.
        val s = AppSettings.playType
        val type = when (s) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> 0
        }
        AppSettings.playType = type
        // The value is true on every call, and setValue still notifies observers even though the
        // value did not change.
        modeChanged.value = true // 触发LiveData更新
    }

    /**
     * App 更新播放，暂停状态
     */
    fun applyPlaying(isPlaying: Boolean) {
        // Pause and stop both show as PlayState.Stop.
        playState.value = if (isPlaying) PlayState.IsPlaying else PlayState.Stop
        AudioService.updatePlayState(context, isPlaying)
    }

    /**
     * 开始下载
     */
    fun startDownload(music: Music) {
        // The guards run in order: invalid id, offline, already queued, queue full. For example,
        // with 5 ids queued, a sixth id is refused with a toast.
        val musicId = music.musicId
        if (musicId <= 0) {
            return
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.instance.showShortToast("您的手机未联网，无法下载。")
            return
        }

        if (downloadQueue.contains(musicId)) {
            return
        }

        if (downloadQueue.size >= 5) {
            ToastUtils.instance.showShortToast("下载队列已满")
            return
        }

        // 添加到队列
        downloadingId = musicId
        // The UI switches to the downloading state at 0% before the download begins.
        downloadQueue.add(musicId)
        playState.value = PlayState.IsDownloading
        timeInfo.value = "下载中"
        downloadProgress.value = 0

        // 创建文件夹
        val settings = App.settings
        // Creates the music directory for this id, if missing, before the downloader writes
        // mp3Path.
        val dicPath = settings.getMusicDir(settings.storageDirectory, musicId)
        val dir = File(dicPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // 开始下载
        val mp3Path = settings.getMp3Path(settings.storageDirectory, musicId)
        val url = settings.getMusicUrl(musicId, 0)

        val downloader = Downloader()
        // Removing the id lets the same track be downloaded again later, and the UI returns to
        // Stop.
        downloader.errorListener = {msg ->
            downloadQueue.remove(musicId)
            settings.showToast(msg)
            // 通知播放界面
            playState.value = PlayState.Stop
        }
        downloader.progressListener = { p ->
            // 如果当前正在下载目标曲谱，通知播放界面
            if (downloadingId == musicId) {
                timeInfo.value = "$p%"
                downloadProgress.value = p
            }
        }
        downloader.completeListener = {
            // 下载完成
            downloadQueue.remove(musicId) // 成功了，移出队列
            // 如果当前正在下载目标曲谱，通知播放界面
            if (downloadingId == musicId) {
                // Uses the originType in effect when the download completes, not the one at its
                // start.
                play(music, originType)
            }
        }
        downloader.download(url, mp3Path, true)
    }

    /**
     * Stops a different playing track, returns early if the same track is already playing, updates
     * titles and singer, and attaches the song. It then sets currentMusic and plays the resolved
     * file, or starts a download when the file is missing.
     */
    fun play(music: Music, originType: OriginType) {
        // 停止播放
        if (player.isPlaying && music != currentMusic.value) {
            stopPlayback(false)
        }

        // Updated before the early return, so a repeated call still changes the origin.
        this.originType = originType
        // 如果音乐未改变且正在播放，直接返回
        if (music == currentMusic.value && player.isPlaying) {
            Logger.debug("重复play")
            return
        }

        // 音乐改变了，UI显示的播放时间，应该清空
        if (music != currentMusic.value) {
            seekTime.set("")
        }

        musicTitle.set(music.name)
        bookTitle.set("")

        val book = Book.findById(music.bookId)
        if (book != null) {
            bookTitle.set(book.name)
        }

        // A cache hit sets the singer right away. On a miss the field is cleared and then filled
        // asynchronously; a failed fetch or musicId <= 0 leaves it empty.
        if (singerCache.containsKey(music.musicId)) {
            singer.set(singerCache[music.musicId])
        } else {
            singer.set("")
            if (music.musicId > 0) {
                launch {
                    val result = musicRepository.getMusicById(music.musicId)
                    when (result) {
                        is Result.Success -> {
                            singer.set(result.data.singer)
                            singerCache[music.musicId] = result.data.singer
                        }

                        else -> {}
                    }
                }
            }
        }

        // 如果有文本id
        val imageId = music.imageId
        // Attaches the song found by imageId only once, changing the Music object itself.
        if (music.song == null) {
            val repo = BookRepository()
            val song = repo.findSongById(imageId)
            if (song != null) {
                music.song = song
            }
        }

        // Set before the file check so the screen shows the track during its download too.
        currentMusic.value = music
        val filePath = resolveFilePath(music)
        if (!StorageUtils.fileExists(filePath)) {
            if (NetworkUtils.isConnected()) {
                // A download starts only when the music has a song; if song is null, the call just
                // returns without playing. bookName is asserted non-null.
                music.song?.let {
                    startDownload(music)
                    AudioService.updateText(context, it.bookName!!,"正在下载...")
                }
            } else {
                toastMessage.value = context.getString(R.string.network_not_available)
            }
            return
        }

        player.play(filePath)
        currentFilePath = filePath
        // 更新界面显示
        music.song?.let {
            AudioService.updateSong(context, it)
        }
    }

    /**
     * 暂停(允许开始)-(有音乐对象)
     */
    fun togglePlayPause() {
        // Playing pauses, paused resumes, and otherwise play() runs again for currentMusic, which
        // may start a download.
        if (player.isPlaying) {
            player.pause()
        } else if (player.isPaused) {
            player.startPlayback()
        } else {
            currentMusic.value?.let { play(it, originType) }
        }
    }

    /**
     * Reached both from the End state and from the timer when the position reaches the duration.
     */
    fun onPlaybackEnd() {
        applyPlaying(false)
        when (AppSettings.playType) {
            0 -> playNext()
            1 -> restart()
            2 -> playRandom()
        }
    }

    /**
     * 播放下一首
     */
    fun playNext(): Boolean {
        // Returns false only when there is no current track or it is not in the playlist;
        // otherwise it returns true even if nothing was found to play.
        val current = currentMusic.value ?: return false
        val index = playlist.indexOf(current)
        if (index == -1) return false

        var next: Music? = null
        // 循环查找下一首
        if (NetworkUtils.isConnected()) {
            // Online it wraps around: with 3 items and index 2, it picks index 0.
            if (index >= playlist.size - 1) {
                next = playlist.first() // 已经是最后一个，从从头查找第一首
            } else {
                next = playlist[index+1]
            }
        } else {
            // 向后查找文件是否存在
            for (i in index + 1..<playlist.size) {
                val item = playlist[i]
                val filePath = item.filePath
                if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                    next = item
                    break
                }
            }

            // 向后找不到，就向前找
            if (next == null && index >= 0) {
                for (i in 0..index) {
                    val item = playlist[i]
                    val filePath = item.filePath
                    if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                        next = item
                        break
                    }
                }
            }
        }

        if (next != null) {
            // 播放找到的歌曲
            play(next, originType)
        }
        return true
    }

    /**
     *  播放上一首
     */
    fun playPrevious(): Boolean {
        // Same return rules as playNext.
        val current = currentMusic.value ?: return false
        val index = playlist.indexOf(current)
        if (index == -1) return false

        var prev: Music? = null
        // 如果网络可用
        if (NetworkUtils.isConnected()) {
            // Online at index 0 it wraps to the last item.
            if (index == 0) {
                prev = playlist.last() // 已经是第一个，从从尾部查找最后一首
            } else {
                prev = playlist[index - 1]
            }
        } else {
            // 向前找本地
            for (i in index - 1 downTo(0)) {
                val item = playlist[i]
                val filePath = item.filePath
                if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                    prev = item
                    break
                }
            }

            // 找不到，从尾部向前找到当前位置 [当前位置-最后]
            if (prev == null) {
                for (i in playlist.size - 1 downTo(index)) {
                    val item = playlist[i]
                    val filePath = item.filePath
                    if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                        prev = item
                        break
                    }
                }
            }
        }

        if (prev != null) {
            // 播放找到的歌曲
            play(prev, originType)
        }
        return true
    }

    /**
     * 随机播放
     */
    fun playRandom(): Boolean {
        // Needs only a current track, not its presence in the playlist. An empty candidate list
        // plays nothing but still returns true.
        val random = Random()
        if (currentMusic.value == null) return false

        var rand: Music? = null
        if (NetworkUtils.isConnected()) {
            // app已联网：网络可用，不区分
            if (playlist.size > 1) {
                // A uniform pick over the whole playlist, which may return the current track.
                rand = playlist[random.nextInt(playlist.size)]
            } else if (playlist.size == 1) {
                rand = playlist.first() // 仅一首
            }
        } else {
            // 离线：仅本地可用
            val list = Vector<Music>()
            // Offline candidates are limited to items whose stored filePath exists on disk.
            playlist.forEach { item: Music ->
                val filePath = item.filePath
                if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                    list.add(item)
                }
            }
            if (list.size > 1) {
                rand = list[random.nextInt(list.size)]
            } else if (list.size == 1) {
                rand = list.first() // 仅一首
            }
        }

        if (rand != null) {
            // 播放找到的歌曲
            play(rand, originType)
        }

        return true
    }

    /**
     * 如果播放暂停过，恢复
     */
    fun resumeIfPaused() {
        // Resumes only after capturePausedState recorded a pause, and clears the flag so that one
        // capture allows one resume.
        if (pausedForResume) {
            player.startPlayback()
            pausedForResume = false
        }
    }


    /**
     * A stored filePath wins; otherwise the path comes from getMp3Path for the id, the same target
     * startDownload writes, so a finished download is found on the next play. With neither, it
     * returns "".
     */
    fun resolveFilePath(music: Music): String {
        var filePath = music.filePath
        if (!filePath.isNullOrEmpty()) {
            return filePath
        }

        val musicId = music.musicId
        if (musicId > 0) {
            val settings = App.settings
            filePath = settings.getMp3Path(settings.storageDirectory, musicId)
            return filePath
        }
        return ""
    }

    /**
     * 向前/后滑动(秒)
     * @param time
     */
    fun seekBy(time: Int) {
        // Current ms is derived from the percent in progress, so accuracy is 1% of the duration.
        // Example: progress 50, durationSec 200, time +10 gives 100000 + 10000 = 110000 ms, then
        // clamped to 0..200000.
        val p = progress.value ?: return
        var pos: Int = ((p * durationSec * 1000) / 100 + (time * 1000))
        if (pos < 0) {
            pos = 0
        } else if (pos > durationSec * 1000) {
            pos = durationSec * 1000
        }
        player.seekTo(pos)
    }

    /**
     * 播放指定位置
     */
    fun seekToPosition() {
        player.seekTo(positionMs)
    }

    /**
     * 设置播放列表
     * @param songs
     */
    fun setPlaylist(songs: List<Music>) {
        // Replaces the contents of the same list object.
        playlist.clear()
        playlist.addAll(songs)
    }

    /**
     * 滚动信号量(修改 positionMs)
     */
    fun updateSeekPosition() {
        val p = progress.value ?: return
        // Example: progress 25 and durationSec 240 give 60000 ms and the text "01:00". The player
        // does not move until seekToPosition runs.
        positionMs = (p * durationSec * 1000) / 100
        val seconds: Int = (positionMs / 1000) % 60
        val minutes: Int = positionMs / 1000 / 60
        val str = String.format("%02d:%02d", minutes, seconds)
        seekTime.set(str)
    }

    private fun startTimer() {
        // Fires every 200 ms with no initial delay on the timer thread. It skips ticks when not
        // playing and posts updates to the main thread, where LiveData values must be set.
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    if (!player.isPlaying) return
                    ThreadUtils.postToMain {
                        // 播放时间，总时间以及播放进度(%)
                        val mp = player.mediaPlayer
                        // Current time and total time on two lines, in mm:ss.
                        timeInfo.value = String.format(
                            "%02d:%02d\n%02d:%02d",
                            mp.currentPosition / 60000, mp.currentPosition / 1000 % 60,
                            mp.duration / 60000, mp.duration / 1000 % 60
                        )

                        currentTime.value = String.format("%02d:%02d", mp.currentPosition / 60000, mp.currentPosition / 1000 % 60)
                        totalTime.value = String.format("%02d:%02d", mp.duration / 60000, mp.duration / 1000 % 60)

                        // Integer percent from 0 to 100; a zero duration shows 0 instead of
                        // dividing by zero.
                        progress.value = if (mp.duration == 0) 0 else mp.currentPosition * 100 / mp.duration
                        // Playback means the file is local, so the download bar shows full.
                        downloadProgress.value = 100
                        durationSec = mp.duration / 1000

                        // 手动触发播放结束
                        if (mp.currentPosition >= mp.duration) {
                            onPlaybackEnd()
                        }
                    }
                } catch (e: Exception) {
                    Logger.exception("play timer",e)
                }
            }
        }, 0, 200)
    }

    /**
     * 停止播放
     * - 分为暂停(保留进度)
     * - 完全停止(进度回0，停止播放)
     * - 只有正在播放才能停止(停止不是停止暂停状态)
     * @param isPause
     */
    fun stopPlayback(isPause: Boolean) {
        // Does nothing unless playing, so a paused track is not reset here. isPause keeps the
        // position, while a full stop also stops the player and resets the time texts and
        // progress.
        if (!player.isPlaying) {
            return
        }

        player.pause()
        if (!isPause) {
            player.stop()
            currentFilePath = ""

            timeInfo.value = "00:00\n00:00"
            currentTime.value = "00:00"
            totalTime.value = "00:00"
            progress.value = 0
        }
    }

    fun capturePausedState() {
        // The Boolean returned by player.pause() is stored for resumeIfPaused.
        pausedForResume = player.pause()
    }

    /**
     * 单曲循环：重复播放
     */
    fun restart() {
        // Called from onPlaybackEnd for play mode 1.
        player.replay()
    }

    override fun onCleared() {
        // Cancelling stops the polling task after the ViewModel is cleared.
        timer.cancel()
        super.onCleared()
    }

    /**
     * Fetches the image URL for id and type. On success it passes the URL to the callback and
     * resets toastMessage; on error it shows the exception message and does not call the callback.
     */
    fun loadTextAsync(id: Int, type: Int, callback: ((String?) -> Unit)?) {
        launch {
            var imageUrl: String? = null
            val result = textRepository.fetchImageUrl(id, type)
            when (result) {
                is Result.Success -> {
                    imageUrl = result.data
                    callback?.invoke(imageUrl)
                    toastMessage.value = ""
                }

                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                else -> {}
            }
        }
    }
}
