package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.SongList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// The music API (ApiClient2.padApi) under the name the calls below use.
private val ApiClient2.Companion.musicApi get() = ApiClient2.padApi

/**
 * Every method runs its remote call inside executeApiCall, so callers get whatever wrapped result
 * that helper produces rather than a raw response. New endpoints should follow the same pattern to
 * keep error handling uniform.
 */
class MusicApi : ApiRequester(){

    /**
     * 点赞音乐
     * @param id 歌单编号
     * @param loginName 登录名称
     * @return String 成功时返回String
     */
    suspend fun shareSongList(loginName: String, id: Int) = executeApiCall {
        ApiClient2.musicApi.likeMusic(loginName, id)
    }

    /**
     * 上传图片
     * @param id 编号
     * @param loginName 登录名称
     * @return 图片编号
     */
    suspend fun uploadImage(id: Int, loginName: String, file: File) = executeApiCall {
        // The media type string is parsed with toMediaTypeOrNull, so an unparseable value yields
        // null and the part is sent with no content type. The body streams the file's bytes
        // whatever its real format is, because nothing here checks the extension or contents.
        val requestFile: RequestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
        // The form field name "file" is the part name the upload endpoint reads. The local file
        // name travels as the part's filename, so renaming the file on disk changes what the
        // server receives.
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        ApiClient2.musicApi.uploadFrontCover(id, loginName, part)
    }

    /**
     * 更新歌单信息
     */
    suspend fun updateSongList(data: SongList) = executeApiCall {
        ApiClient2.musicApi.updateSongList(data)
    }


    /**
     * 获取公共歌单
     * @param pos 跳过歌单数量
     * @param shared 是否只获取公共歌单
     * @return List<SongList> 成功时返回歌单们
     */
    suspend fun getSongListsPage(pos: Int, shared: Boolean) = executeApiCall {
        // pos is the number of song lists to skip, not a page index. The next request should
        // advance it by the count already received.
        ApiClient2.musicApi.getSongLists(pos, shared)
    }

    /**
     * 获取音乐
     * @param musicId 音乐编号
     * @return Music 成功时返回歌曲
     */
    suspend fun getMusicById(musicId: Int) = executeApiCall {
        ApiClient2.musicApi.getMusicInfo(musicId)
    }

    /**
     * 获取最近音乐
     * @return List<Music> 成功时返回歌曲
     */
    suspend fun getHotMusic() = executeApiCall {
        ApiClient2.musicApi.getRecentMusic()
    }

    /**
     * 获取最新音乐
     * @return List<Music> 成功时返回歌曲
     */
    suspend fun getNewMusic() = executeApiCall {
        ApiClient2.musicApi.getRecommendedMusic()
    }

    /**
     * 获取歌单们
     * @param loginName 登录名称
     * @return List<SongList> 成功时返回歌单们
     */
    suspend fun getSongLists(loginName: String) = executeApiCall {
        ApiClient2.musicApi.getPersonalSongLists(loginName)
    }

    /**
     * 获取上传的音乐
     * @param loginName 登录名称
     * @return List<Music> 成功时返回音乐们
     */
    suspend fun getUploadedMusic(loginName: String) = executeApiCall {
        ApiClient2.musicApi.getMyMusic(loginName)
    }

    /**
     * 获取喜欢的音乐
     * @param loginName 登录名称
     * @return List<Music> 成功时返回音乐们
     */
    suspend fun getFavoriteMusic(loginName: String) = executeApiCall {
        ApiClient2.musicApi.getPersonalMusic(loginName)
    }

    /**
     * 根据歌单编号获取歌单音乐
     * @param id 歌单编号
     * @return List<Music> 成功时返回音乐们
     */
    suspend fun getMusicBySongListId(id: Int) = executeApiCall {
        ApiClient2.musicApi.getSongListMusic(id)
    }

    /**
     * 根据图片编号获取音乐
     * @param imageId 图片编号
     * @return List<Music> 成功时返回音乐们
     */
    suspend fun getMusicByImageId(imageId: Int) = executeApiCall {
        ApiClient2.musicApi.getMusicByImageId(imageId)
    }

    /**
     * 获取默认音乐列表
     * @return List<Music> 成功时返回音乐们
     */
    suspend fun getDefaultMusicList() = executeApiCall {
        ApiClient2.musicApi.getHottestMusic()
    }

    /**
     * 创建歌单
     * @param data 要创建的歌单的数据
     * @return 创建的歌单
     */
    suspend fun createSongList(data: SongList) = executeApiCall {
        ApiClient2.musicApi.addSongList(data)
    }

    /**
     * 重命名歌单
     * @param loginName 登录名称
     * @param id 歌单编号
     * @return String 成功时返回String
     */
    suspend fun renameSongList(loginName: String, id: Int) = executeApiCall {
        ApiClient2.musicApi.deleteMusicById(loginName, id)
    }

    /**
     * 删除歌单
     * @param loginName 登录名称
     * @param id 歌单编号
     * @return String 成功时返回String
     */
    suspend fun deleteSongList(loginName: String, id: Int) = executeApiCall {
        ApiClient2.musicApi.deleteSongList(loginName, id)
    }

    /**
     * 从歌单里删除音乐
     * @param loginName 登录名称
     * @param listId 歌单编号
     * @param musicIds 要删除的音乐们的编号
     * @return List<Music> 成功时返回已删除的音乐
     */
    suspend fun removeMusicsFromList(loginName: String, listId: Int, musicIds: List<Int>) = executeApiCall {
        // The ids are passed through unchanged, so duplicates or an empty list reach the server as
        // given.
        ApiClient2.musicApi.removeMusicsFromList(loginName, listId, musicIds)
    }

    /**
     * 从歌单里添加音乐
     * @param loginName 登录名称
     * @param listId 歌单编号
     * @param musicIds 要添加音乐们的编号
     * @return List<Music> 成功时返回已添加的音乐
     */
    suspend fun addMusicsToList(loginName: String, listId: Int, musicIds: List<Int>) = executeApiCall {
        // The ids are passed through unchanged, as in the removal call above.
        ApiClient2.musicApi.addMusicsToList(loginName, listId, musicIds)
    }

}
