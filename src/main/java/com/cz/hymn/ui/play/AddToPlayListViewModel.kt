/*
 * Lets the logged-in user add music to one of their song lists, or create a new list. On creation,
 * the view model loads the user's song lists and then their uploaded music. It attaches each track
 * to the list with a matching id and sets playlistAdded so the screen can read getSongLists. Every
 * failure becomes a toast message, and the offline text replaces the exception message whenever no
 * network is available. The loading coroutine and later calls fill the same Vector.
 */
package com.cz.hymn.ui.play

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import app.sync.MusicApi
import util.result.Result
import app.util.Logger
import app.util.NetworkUtils
import java.util.Vector

class AddToPlayListViewModel : BaseViewModel() {
    /**
     * Changed in place and returned directly by getSongLists, so the screen sees lists that
     * createSongList adds without fetching a new collection.
     */
    private val songLists = Vector<SongList>()
    private val playlistAdded = MutableLiveData<Boolean>()
    private val repository = MusicApi()

    init {
        launch {
            songLists.apply {
                // Uploaded music is requested only after the song lists succeed, because each
                // track is matched against those lists.
                when (val result = repository.getSongLists(App.settings.getLoginName())) {
                    is Result.Success<List<SongList>> -> {
                        addAll(result.data)
                        when (val result2 =
                            repository.getUploadedMusic(App.settings.getLoginName())) {
                            is Result.Success<List<Music>> -> {
                                val myMusic = result2.data

                                // Each track goes only into the first list whose id equals its
                                // songListId. A track with songListId 5 is left out when only
                                // lists 1 and 2 were loaded.
                                for (music in myMusic) {
                                    for (songList in songLists) {
                                        if (music.songListId == songList.id) {
                                            songList.musicList.add(music)
                                            break
                                        }
                                    }
                                }

                            }

                            is Result.Error -> {
                                // A failure here keeps the lists already loaded, so playlistAdded
                                // is still set below.
                                toastMessage.setValue(result2.exception.message)
                            }
                        }

                        playlistAdded.setValue(true)
                    }

                    is Result.Error -> {
                        // With no network available, the localized offline text is shown instead
                        // of the exception message.
                        val msg =
                            if (!NetworkUtils.isNetworkAvailable()) resources.getString(R.string.network_not_available)
                            else result.exception.message

                        toastMessage.setValue(msg)
                        Logger.d("AddToPlayListViewModel", result.exception)
                    }
                }
            }
        }
    }

    /**
     * 把音乐加到某个歌单里
     */
    fun addMusicToSongList(
        musicList: List<Music>,
        songList: SongList,
        onDone: (() -> Unit)? = null
    ) {
        launch {
            // Only the music ids are passed to the repository.
            val ids = Vector<Int>()

            for (music in musicList) {
                ids.add(music.musicId)
            }

            when (val result =
                repository.addMusicsToList(App.settings.getLoginName(), songList.id, ids)
            ) {
                is Result.Success<List<Music>> -> {
                    // The list's music is replaced by the result data rather than appended to, so
                    // it holds exactly what the call returned.
                    songList.musicList.clear()
                    songList.musicList.addAll(result.data)
                }

                is Result.Error -> {
                    val msg =
                        if (!NetworkUtils.isNetworkAvailable()) resources.getString(R.string.network_not_available)
                        else result.exception.message
                    toastMessage.setValue(msg)
                }
            }
            // The caller closes its dialog only now: closing it clears this view model and would cancel the call.
            onDone?.invoke()
        }
    }

    /**
     * 新建一个歌单
     */
    fun createSongList(
        name: String,
        isPrivate: Boolean
    ) {
        launch {
            // The new list is sent with the current login name attached.
            val songList = SongList()
            songList.name = name
            songList.isPrivate = isPrivate
            songList.loginName = App.settings.getLoginName()

            when (val result = repository.createSongList(songList)) {
                is Result.Success<SongList> -> {
                    // The list from the result is added, not the local object, and playlistAdded
                    // is set again so observers refresh their view of songLists.
                    songLists.add(result.data)
                    playlistAdded.setValue(true)
                }

                is Result.Error -> {
                    val msg =
                        if (!NetworkUtils.isNetworkAvailable()) resources.getString(R.string.network_not_available)
                        else result.exception.message
                    toastMessage.setValue(msg)
                }
            }
        }
    }

    fun getPlaylistAdded(): MutableLiveData<Boolean> = playlistAdded

    fun getSongLists(): MutableList<SongList> = songLists
}
