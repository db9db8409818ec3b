package app.util

import android.content.Context
import android.content.SharedPreferences
import com.cz.hymn.App

/**
 * 按文件名（hymn、temp、Webdav、OnlineConfig …）读写 SharedPreferences
 */
object Preferences {
    private const val DEFAULT_FILE = "hymn"

    private fun prefs(file: String): SharedPreferences =
        App.context.getSharedPreferences(file, Context.MODE_PRIVATE)

    fun getString(file: String, key: String, default: String): String =
        prefs(file).getString(key, default) ?: default

    fun getString(key: String, default: String): String = getString(DEFAULT_FILE, key, default)

    fun putString(file: String, key: String, value: String) {
        prefs(file).edit().putString(key, value).apply()
    }

    fun put(file: String, key: String, value: String) = putString(file, key, value)

    fun getBoolean(file: String, key: String, default: Boolean): Boolean = prefs(file).getBoolean(key, default)

    fun putBoolean(file: String, key: String, value: Boolean) {
        prefs(file).edit().putBoolean(key, value).apply()
    }

    fun getInt(file: String, key: String, default: Int): Int = prefs(file).getInt(key, default)

    fun putInt(file: String, key: String, value: Int) {
        prefs(file).edit().putInt(key, value).apply()
    }
}
