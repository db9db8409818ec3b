/*
 * Holds the state of a song-list screen: three cached groups of song lists, the selected SongList,
 * and observable fields for that list's header and its music. Each loading or editing method
 * starts a coroutine with BaseViewModel's launch and calls MusicApi. On Result.Success it updates
 * the caches or LiveData; on Result.Error it posts a toast message. Methods that act on the
 * selected list read currentSongList, which setSongList assigns. While that field is null,
 * setCurrentMusic does nothing and addMusics returns early.
 */
package com.cz.hymn.ui.song

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.sync.MusicApi
import app.util.NetworkUtils
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import util.result.Result
import java.io.File
import java.util.Vector

class SongHomeViewModel : BaseViewModel() {
    /**
     * Selected list; null until setSongList assigns it or a caller sets it directly.
     */
    var currentSongList: SongList? = null

    /**
     * The sizes of the created and collected caches are the offsets for the next page request, so
     * these lists only grow.
     */
    val createdSongLists: MutableList<SongList> = ArrayList()
    val collectedSongLists: MutableList<SongList> = ArrayList()
    // 2
    val recommendedSongLists: MutableList<SongList> = ArrayList()

    val songListLiveData = MutableLiveData<SongList>()
    val loadingLiveData = MutableLiveData<Boolean>()

    val musicListLiveData = MutableLiveData<List<Music>>()
    val musicLiveData = MutableLiveData<Music>()


    private val songRepository = MusicApi()


    /**
     * These three texts are assigned to titleLiveData to report the outcome of a page load.
     */
    val loadingText = "加载数据"
    val emptyText = "没有更多数据了"
    val errorText = "出错了，点击重试！！"

    //title
    var titleLiveData = MutableLiveData<String>()
        private set
    // name
    @JvmField val nameLiveData = ObservableField<String>()
    //singer
    @JvmField val singerLiveData = ObservableField<String>()
    //description
    @JvmField val descriptionLiveData = ObservableField<String>()

    val imageIdLiveData = MutableLiveData<Int>()


    // 0 1 loadMore, 2 get all
    fun loadSongLists(type: Int) {
        // The shared loading flag is raised here and cleared after either result branch.
        loading.value = true
        launch {
            val result = when(type) {
                // The offset is the number of lists already held, e.g. with 20 created lists
                // cached the next request starts at 20.
                0 -> songRepository.getSongListsPage(createdSongLists.size, false)
                1 -> songRepository.getSongListsPage(collectedSongLists.size, true)
                else -> songRepository.getSongLists(App.settings.authorizedId())
            }

            if (result is Result.Error)  {
                // Shows the no-network string resource when the network is unavailable, otherwise
                // the exception's own message.
                toastMessage.value = if (!NetworkUtils.instance.isNetworkAvailable()) resources.getString(R.string.network_not_available) else result.exception.message
                titleLiveData.postValue(errorText)
            }

            else if (result is Result.Success) {
                for (songList in result.data) {
                    when(type) {
                        // A type other than 0, 1 or 2 (e.g. 3) still calls getSongLists, but no
                        // branch here matches it, so nothing is cached.
                        0 -> createdSongLists.add(songList)
                        1 -> collectedSongLists.add(songList)
                        // For type 2 the cache is cleared and refilled once per element of the
                        // result, leaving one copy of the data. An empty result skips the loop, so
                        // the previous recommended lists stay in place.
                        2 -> {recommendedSongLists.clear(); recommendedSongLists.addAll(result.data)}
                    }
                }
                loadingLiveData.value = true
                // An empty page sets emptyText to mark the end of the data; any other page sets
                // loadingText.
                titleLiveData.value = if(result.data.isEmpty()) emptyText else loadingText
            }
            loading.value = false
        }
    }

    fun setCurrentMusic(music: Music) {
        // The music and then its list are emitted only when a list is selected.
        currentSongList?.let {
            musicLiveData.value = music
            songListLiveData.value = it
        }
    }

    fun setSongList(songList: SongList) {
        currentSongList = songList
        // The header fields are set synchronously so they show at once, while the music list
        // arrives later from the coroutine.
        nameLiveData.set(songList.name)
        singerLiveData.set(songList.singer)
        descriptionLiveData.set(songList.description)
        imageIdLiveData.value = songList.imageId

        launch {
            val result = songRepository.getMusicBySongListId(songList.id)

            if (result is Result.Error)  {
                toastMessage.value = if (!NetworkUtils.instance.isNetworkAvailable()) resources.getString(R.string.network_not_available) else result.exception.message
            }
            else if (result is Result.Success) {
                musicListLiveData.value = result.data
            }
        }
    }

    fun uploadSongImage(file: File) {
        // Both checks run before launch, so a failing check produces only a toast.
        if (!App.settings.checkLogin(context)) {
            toastMessage.value = "此操作需要先登录"
            return
        }

        if (currentSongList == null) {
            toastMessage.value = "歌单错误"
            return
        }

        launch {
            // currentSongList was checked before launch, but it is read again here when the
            // coroutine runs.
            val songListId = currentSongList!!.id
            val result = songRepository.uploadImage(songListId, App.settings.authorizedId(), file)

            if (result is Result.Error)  {
                toastMessage.value = result.exception.message
            }
            else if (result is Result.Success) {
                // Only the imageId of the list object changes; imageIdLiveData is not re-emitted.
                currentSongList!!.imageId = result.data
            }
        }
    }

    fun likeMusic(music: Music) {
        if (!App.settings.checkLogin(context)) {
            toastMessage.value = "此操作需要先登录"
            return
        }

        launch {
            val id= App.settings.authorizedId()
            // Sends the authorized user id and the music's id; success shows a fixed confirmation
            // toast.
            val result = songRepository.shareSongList(id, music.musicId)

            if (result is Result.Error)  {
                toastMessage.value = result.exception.message
            }
            else if (result is Result.Success) {
                toastMessage.value = "已赞"
            }
        }
    }

    /**
     * delete picks remove instead of add. Either call returns the list's full music, which
     * replaces both the cached musicList and musicListLiveData.
     */
    fun addMusics(musicList: List<Music>, delete: Boolean = false) {
        if (currentSongList == null) return

        launch {
            val ids = Vector<Int>()
            // Ids are collected in the order of musicList.
            for (music in musicList) ids.add(music.musicId)
            val songListId = currentSongList!!.id
            val result = if (delete) songRepository.removeMusicsFromList(App.settings.authorizedId(), songListId, ids)
                else songRepository.addMusicsToList(App.settings.authorizedId(), songListId, ids)

            if (result is Result.Success) {
                currentSongList!!.musicList.clear()
                currentSongList!!.musicList.addAll(result.data)

                musicListLiveData.value = result.data
            }
            else if (result is Result.Error) {
                toastMessage.value = if (!NetworkUtils.instance.isNetworkAvailable()) resources.getString(R.string.network_not_available) else result.exception.message
            }
        }
    }

    fun loadSongListMusic(list: SongList, selectFirst: Boolean = false) {
        launch {
            val result = songRepository.getMusicBySongListId(list.id)

            if (result is Result.Error) {
                toastMessage.value = if (!NetworkUtils.instance.isNetworkAvailable())
                    resources.getString(R.string.network_not_available)
                else result.exception.message

            }
            else if (result is Result.Success) {
                musicListLiveData.value = result.data
                // With selectFirst, the first music is emitted before the list itself; an empty
                // list produces a toast and no selection.
                if (selectFirst) {
                    if (result.data.isNotEmpty()) {
                        musicLiveData.value = result.data.first()
                        songListLiveData.value = list
                    }
                    else {
                        toastMessage.value = "此歌单中没有歌曲"
                    }
                }
            }
        }
    }

    /**
     * onResult receives false on error, and true only after the local copy and the observable
     * fields are updated.
     */
    fun updateSongList(songList: SongList, onResult: (Boolean) -> Unit) {
        launch {
            val result = songRepository.updateSongList(songList)

            if (result is Result.Error) {
                toastMessage.value = if (!NetworkUtils.instance.isNetworkAvailable())
                    resources.getString(R.string.network_not_available)
                else result.exception.message
                onResult(false)
            }
            else if (result is Result.Success) {
                val updates = result.data
                // currentSongList is dereferenced with !! here, so a successful update while no
                // list is selected throws. The tag is copied but is not mirrored to an observable
                // field.
                currentSongList!!.apply {
                    name = updates.name
                    singer = updates.singer
                    tag = updates.tag
                    description = updates.description
                }

                nameLiveData.set(updates.name)
                singerLiveData.set(updates.singer)
                descriptionLiveData.set(updates.description)

                onResult(true)
            }
        }
    }
}
