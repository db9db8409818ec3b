package app.ui.main

import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import app.adapter.BindingListAdapter
import app.core.OnlineConfig
import app.databinding.ListSameMusicBinding
import app.util.FileUtils
import app.util.Logger
import app.util.ShareHelper2
import app.util.ToastUtils
import com.cz.hymn.App
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.main.MainViewModel
import com.cz.hymn.ui.play.PlayViewModel
import java.io.File
import java.util.Vector
import kotlin.jvm.internal.Ref

class MainFragment {

    /**
     * Marks the radio button of the row whose song is the shared selection; other binding types
     * are left untouched.
     */
    class SongCheckBinder(private val selected: Ref.ObjectRef<Song>) : (ViewDataBinding, Song) -> Unit {
        override fun invoke(binding: ViewDataBinding, song: Song) {
            if (binding is ListSameMusicBinding) {
                binding.radioButton.isChecked = song == selected.element
            }
        }
    }

    /**
     * Stores the tapped song as the shared selection and redraws the whole list so only one row
     * shows as checked.
     */
    class SongSelectListener(private val selected: Ref.ObjectRef<Song>, private val adapter: BindingListAdapter<Song>) : (BindingListAdapter<Song>, Song) -> Unit {
        override fun invoke(viewHolder: BindingListAdapter<Song>, song: Song) {
            selected.element = song
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs the share menu item chosen for one song; item labels must match the menu strings
     * exactly or nothing happens.
     */
    class ShareItemHandler(private val song: Song, private val fragment: MainFragment) : (Int, String) -> Unit {
        override fun invoke(_dialog: Int, item: String) {
            // Base of the share link, taken from online config with a fallback; the share id is
            // appended after a slash.
            val shortenUrl = OnlineConfig.getConfigValue("ShortenUrl", "https://music.example/m")
            when (item) {
                "分享歌曲（二维码）" -> (fragment.viewModel as MainViewModel).fetchImage(song.gId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name}"
                    ShareHelper2.shareViewAsImage(
                        fragment.imageFragment.requireView(),
                        "${song.bookName}\n${songName}\n",
                        "${shortenUrl}/$rid",
                        "识别二维码播放歌曲"
                    )
                }
                "分享歌曲" -> (fragment.viewModel as MainViewModel).fetchImage(song.gId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name}"
                    ShareHelper2.shareText(
                        fragment.requireActivity(),
                        "${song.bookName}\n${songName}\n${shortenUrl}/$rid"
                    )
                }
                "分享伴奏（二维码）" -> (fragment.viewModel as MainViewModel).fetchImage(song.bId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name} 伴奏"
                    ShareHelper2.shareViewAsImage(
                        fragment.imageFragment.requireView(),
                        "${song.bookName}\n${songName}\n",
                        "${shortenUrl}/$rid",
                        "识别二维码播放伴奏"
                    )
                }
                "分享伴奏" -> (fragment.viewModel as MainViewModel).fetchImage(song.bId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name} 伴奏"
                    ShareHelper2.shareText(
                        fragment.requireActivity(),
                        "${song.bookName}\n${songName}\n${shortenUrl}/$rid"
                    )
                }
                "发送歌谱" -> ShareHelper2.shareContent(
                    song.name,
                    song.songPath!!,
                    null
                )
                "发送歌曲" -> {
                    // Nothing is sent when no local MP3 is found.
                    val mp3Path = song.searchMP3Path()
                    if (mp3Path != null) {
                        // Example: addendum song 12 with tag "a" named X becomes "附录12a X.mp3".
                        val fileName = String.format(
                            "%s%d%s %s.mp3",
                            if (song.isAddendum) "附录" else "",
                            song.no,
                            song.multiTag,
                            song.name
                        )
                        val outputPath = "${App.instance.cacheDir.absolutePath}" +
                                "${File.separator}share${File.separator}${fileName}"
                        // The file is copied under a readable name into the cache share folder and
                        // the copy is shared, replacing any earlier copy.
                        FileUtils.copyReplacing(mp3Path, outputPath)
                        ShareHelper2.shareContent(song.name, null, outputPath)
                    }
                }
                "发送伴奏" -> {
                    val mp3Path = song.searchMidPath()
                    if (mp3Path != null) {
                        val fileName = String.format(
                            "%s%d%s %s 伴奏.mp3",
                            if (song.isAddendum) "附录" else "",
                            song.no,
                            song.multiTag,
                            song.name
                        )
                        val outputPath = "${App.instance.cacheDir.absolutePath}" +
                                "${File.separator}share${File.separator}${fileName}"
                        FileUtils.copyReplacing(mp3Path, outputPath)
                        ShareHelper2.shareContent(song.name, null, outputPath)
                    }
                }
            }
        }
    }

    /**
     * Handles the choice made for the selected matching song: 0 plays it, 1 copies its MP3 to the
     * current song; returns false only when there is nothing to copy.
     */
    class CopyMp3Action(private val selected: Ref.ObjectRef<Song>, private val song: Song, private val fragment: MainFragment) :
        (Int) -> Boolean {

        override fun invoke(position: Int): Boolean {
            val element = selected.element
            if (element != null) {
                when (position) {
                    0 -> {
                        val playlist: MutableList<Music> = Vector()
                        // Playback uses the selected song's audio file but the current song's id,
                        // book and name, so it appears as the current song.
                        playlist.add(Music(element.gId, song.id, song.bookId, song.name, 0, title = song.name).apply {

                            this.song = this@CopyMp3Action.song
                            val filePath = element.mp3Path
                            // Falls back to searching for the file when no path is stored.
                            this.filePath = if (filePath == null)
                                element.searchMP3Path()
                            else
                                filePath
                        })
                        fragment.playViewModel.setPlaylist(playlist)
                        fragment.playViewModel.play(playlist[0], PlayViewModel.OriginType.Main)
                    }
                    1 -> {
                        // Checked before the copy so a missing download is reported instead of
                        // failing inside the try.
                        if (element.searchMP3Path().isNullOrEmpty()) {
                            ToastUtils.showShortToast("歌曲尚未下载过来，无法复制。")
                            return false
                        }
                        try {
                            val dir = File(fragment.viewModel.currentSong!!.getDestMP3Path(App.storageDirectory))
                            if (!dir.exists())
                                dir.mkdirs()
                            var oldMP3Path = element.mp3Path
                            // With no stored path the selected song's default destination name is
                            // used as the source.
                            if (TextUtils.isEmpty(oldMP3Path)) {
                                oldMP3Path = element.getDestMP3FileName(App.storageDirectory)
                            }
                            val newMP3Path = fragment.viewModel.currentSong!!.getDestMP3FileName(App.storageDirectory)
                            FileUtils.copyReplacing(oldMP3Path!!, newMP3Path)
                            // The current song points at its own copy only after the copy
                            // succeeded; any failure is logged and leaves it unchanged.
                            fragment.viewModel.currentSong!!.mp3Path = newMP3Path
                        } catch (e: Exception) {
                            Logger.e("Copy file:" + e.message)
                        }

                    }
                }
            }
            return true
        }
    }
}
