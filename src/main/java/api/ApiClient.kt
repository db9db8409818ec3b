/*
 * Builds Retrofit service proxies that convert JSON with Gson, including custom Date handling, and
 * send requests through an OkHttp client configured here. createService builds the Gson instance,
 * normalises the base URL and calls createHttpClient. That method adds logging, a TLS context
 * backed by the platform trust manager, a substring-based hostname verifier and a connect timeout,
 * then hands the builder to the subclass's configureBuilder. Subclasses supply only
 * configureBuilder, and every createService call builds a new client.
 */
package api

import app.core.OnlineConfig
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.UnsupportedEncodingException
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Vector
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

abstract class ApiClient {
    /**
     * Turns Date values into JSON strings and back using one SimpleDateFormat pattern, formatted
     * with the Chinese locale.
     */
    class DateTypeAdapter(format: String) : TypeAdapter<Date>() {
        val dateFormat = SimpleDateFormat(format, Locale.CHINESE)

        // Falls back to ISO 8601 parsing when the configured pattern does not match
        private fun parseDate(json: String) =
            try {
                dateFormat.parse(json)
            } catch (e: ParseException) {
                // Runs only when the configured pattern fails; if ISO 8601 parsing from position 0
                // also fails, the raw string is kept in the JsonSyntaxException.
                try {
                    ISO8601Utils.parse(json, ParsePosition(0))
                } catch (ex: ParseException) {
                    throw com.google.gson.JsonSyntaxException(json, ex)
                }
            }

        override fun write(out: JsonWriter, value: Date?) {
            if (value == null) {
                out.nullValue()
            } else {
                val dateFormatAsString = dateFormat.format(value)
                out.value(dateFormatAsString)
            }
        }

        /**
         * A JSON null is consumed and returned as null; any other token is read with nextString
         * and handed to parseDate.
         */
        override fun read(`in`: JsonReader): Date? {
            if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                return null
            }
            val date = `in`.nextString()
            return parseDate(date)
        }
    }

    // Checks certificate chains with the platform default trust manager
    private class PlatformTrustManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {
            platformDefault.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {
            platformDefault.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = platformDefault.acceptedIssuers

        companion object {
            // Read once: every API client and every HTTPS download asks for a trust manager
            private val platformDefault: X509TrustManager by lazy {
                // Passing a null KeyStore makes the factory use the system's default trust
                // anchors; first() throws if the factory returns no X509TrustManager.
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }
                    .trustManagers.filterIsInstance<X509TrustManager>().first()
            }
        }
    }

    /**
     * Called last in createHttpClient, so setters used here replace the TLS, hostname and timeout
     * settings made before it, while interceptors added here run after the logging one.
     */
    @Throws(UnsupportedEncodingException::class)
    abstract fun configureBuilder(builder: OkHttpClient.Builder)

    fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        //add logger interceptor
        builder.addInterceptor(HttpLoggingInterceptor())

        // The first element must be an X509TrustManager, because it is cast below and given to
        // OkHttp together with the socket factory built from the same array.
        val trustAllCerts = createTrustManagers()
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, java.security.SecureRandom())
        builder.connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.socketFactory, trustAllCerts[0] as X509TrustManager)
                .hostnameVerifier(createHostnameVerifier())
        configureBuilder(builder)
        return builder.build()
    }

    // Hosts containing one of the known fragments are accepted; others go through the default check
    fun createHostnameVerifier(): HostnameVerifier = HostnameVerifier { hostname, session ->
        val hosts = OnlineConfig.getConfigValue("HostnameVerifier").split(";")
        // The list is rebuilt on every verification, so changes to the config value take effect on
        // the next handshake.
        val defaultDomain = Vector<String>()
        defaultDomain.add("samplehost")
        defaultDomain.add("demosite")
        defaultDomain.add("hymn")
        defaultDomain.add("pd")
        defaultDomain.add("1818")
        defaultDomain.add("1189")
        defaultDomain.add("top")
        defaultDomain.add("icu")
        defaultDomain.add("xyz")
        defaultDomain.add("2030000001")
        defaultDomain.add("2030000002")
        defaultDomain.add("2030000003")
        // Fragments come from the HostnameVerifier config value split on ';'; empty pieces such as
        // those in "a;;b;" are skipped.
        for (host in hosts) {
            if (host.isNotEmpty()) {
                defaultDomain.add(host)
            }
        }
        var allowed = false
        defaultDomain.forEach {
            // Matching is a substring test on the lowercased hostname, so api.sample.top contains
            // "top" and is accepted without the default check.
            if (hostname.lowercase(Locale.getDefault()).contains(it)) {
                allowed = true
            }
            // return@forEach only ends this lambda call, so every fragment is still visited; once
            // set, allowed never goes back to false.
            if (allowed) return@forEach
        }
        if (!allowed) {
            // Hostnames that match no fragment get the standard HttpsURLConnection check against
            // the session's certificate.
            return@HostnameVerifier HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        true
    }

    fun createTrustManagers(): Array<TrustManager> {
        return arrayOf<TrustManager>(PlatformTrustManager())
    }

    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Date::class.java, com.google.gson.internal.bind.DateTypeAdapter())
        gsonBuilder.registerTypeAdapter(Date::class.java, DateTypeAdapter("yyyy-MM-dd'T'HH:mm:ss"))
        gsonBuilder.registerTypeAdapter(Date::class.java, DateTypeAdapter("yyyy-MM-dd HH:mm:ss"))
        val gson = gsonBuilder.create()
        val baseApiUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val retrofit = Retrofit.Builder()
                .baseUrl(baseApiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(createHttpClient())
                .build()
        return retrofit.create(serviceClass)
    }

    companion object {
        /**
         * Applied only as the connect timeout, in seconds; read and write timeouts keep OkHttp's
         * defaults unless configureBuilder sets them.
         */
        const val TIMEOUT_SECONDS = 5
    }
}
