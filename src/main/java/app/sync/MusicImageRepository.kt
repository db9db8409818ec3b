package app.sync

import api.ApiClient2

/**
 * Repository for music image operations.
 */
class MusicImageRepository : ApiRequester() {

    /**
     * Fetch the shortened link for a music image.
     *
     * @param musicId Music ID
     * @param imageId Image ID
     * @return Result containing the shortened music link URL
     */
    suspend fun fetchImageUrl(
        musicId: Int,
        imageId: Int
    )= executeApiCall {
        // Failures are wrapped into the returned Result by the executeApiCall helper rather than
        // thrown.
        ApiClient2.shortenApi.shortenMusicLink(
            musicId,
            imageId
        )
    }

}
