// Stand-in for sardine-android's OkHttpSardine (com.thegrizzlylabs.sardineandroid.impl, not served by any registry).
package com.thegrizzlylabs.sardineandroid.impl

import com.thegrizzlylabs.sardineandroid.DavResource
import com.thegrizzlylabs.sardineandroid.Sardine
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.w3c.dom.Element
import java.io.File
import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory

/** A WebDAV client over OkHttp: PROPFIND, GET, PUT, DELETE and MKCOL with basic authentication. */
class OkHttpSardine(private var client: OkHttpClient = OkHttpClient()) : Sardine {

    override fun setCredentials(username: String, password: String, isPreemptive: Boolean) {
        val credentials = Credentials.basic(username, password, Charsets.UTF_8)
        val builder = client.newBuilder()
        if (isPreemptive) {
            builder.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build()) }
        } else {
            // answers a 401 once with the credentials
            builder.authenticator { _, response ->
                if (response.request.header("Authorization") != null) null
                else response.request.newBuilder().header("Authorization", credentials).build()
            }
        }
        client = builder.build()
    }

    override fun list(url: String): MutableList<DavResource> {
        // The request asks only for resource type, content length and modification time, while
        // sardine-android's list asks for all properties (allprop). Of the answer, only the href
        // and the collection flag are read.
        val request = Request.Builder().url(url).header("Depth", "1").method("PROPFIND", propfindBody()).build()
        return execute(request) { response ->
            val base = response.request.url
            val document = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(response.body!!.byteStream())
            val entries = document.getElementsByTagNameNS(DAV, "response")
            MutableList(entries.length) { i ->
                val entry = entries.item(i) as Element
                val href = entry.getElementsByTagNameNS(DAV, "href").item(0).textContent.trim()
                val url2 = base.resolve(href) ?: throw IOException("Bad href $href")
                val isDirectory = entry.getElementsByTagNameNS(DAV, "collection").length > 0
                DavResource("/" + url2.pathSegments.joinToString("/"), isDirectory)
            }
        }
    }

    override fun get(url: String): InputStream {
        val response = client.newCall(Request.Builder().url(url).get().build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("GET $url: ${response.code} ${response.message}")
        }
        return response.body!!.byteStream()
    }

    override fun put(url: String, localFile: File, contentType: String?) {
        execute(Request.Builder().url(url).put(localFile.asRequestBody(contentType?.toMediaTypeOrNull())).build()) { }
    }

    override fun delete(url: String) {
        execute(Request.Builder().url(url).delete().build()) { }
    }

    override fun createDirectory(url: String) {
        execute(Request.Builder().url(url).method("MKCOL", null).build()) { }
    }

    /** PROPFIND with Depth 0: true for a 2xx answer, false for 404. */
    override fun exists(url: String): Boolean {
        val request = Request.Builder().url(url).header("Depth", "0").method("PROPFIND", propfindBody()).build()
        client.newCall(request).execute().use { response ->
            if (response.code == 404) return false
            if (!response.isSuccessful) throw IOException("PROPFIND $url: ${response.code} ${response.message}")
            return true
        }
    }

    private fun <T> execute(request: Request, read: (Response) -> T): T =
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("${request.method} ${request.url}: ${response.code} ${response.message}")
            read(response)
        }

    private fun propfindBody(): RequestBody =
        ("<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propfind xmlns:D=\"DAV:\"><D:prop><D:resourcetype/>" +
            "<D:getcontentlength/><D:getlastmodified/></D:prop></D:propfind>").toRequestBody("text/xml; charset=utf-8".toMediaTypeOrNull())

    private companion object {
        const val DAV = "DAV:"
    }
}
