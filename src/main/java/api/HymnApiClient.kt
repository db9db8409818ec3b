/*
 * Builds the system and file services lazily against one host, leaving the inherited OkHttp
 * builder unchanged.
 */
package api

import okhttp3.OkHttpClient

class HymnApiClient(host: String) : ApiClient() {
    val systemApi by lazy { this.createService(SystemApi::class.java, host) }
    val secondaryApi by lazy { this.createService(FileApi::class.java, host) }

    // No extra client configuration
    override fun configureBuilder(builder: OkHttpClient.Builder) {
    }
}
