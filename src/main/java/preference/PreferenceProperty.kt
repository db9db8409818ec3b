/*
 * Property delegate that keeps one value in the "settings" SharedPreferences file under a fixed
 * key. The typed getter is chosen from the default's runtime type and the putter from the written
 * value's type. Any type other than the five listed throws IllegalArgumentException.
 */
package preference

import android.content.Context
import com.cz.hymn.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 以 SharedPreferences 保存的属性：每次读写都直接访问偏好文件中的 key。
 * 支持 String、Int、Long、Float、Boolean。
 */
class PreferenceProperty<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Looked up on every access, so App.instance is needed only when the property is used, not
     * when the delegate is built.
     */
    private val prefs get() = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        when (default) {
            is String -> getString(key, default) as T
            is Int -> getInt(key, default) as T
            is Long -> getLong(key, default) as T
            is Float -> getFloat(key, default) as T
            is Boolean -> getBoolean(key, default) as T
            else -> throw IllegalArgumentException("不支持的类型: $key")
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalArgumentException("不支持的类型: $key")
            }
            // apply writes to disk in the background, but a read right after still sees the value
            // because the in-memory preferences change at once.
            apply()
        }
    }

    companion object {
        const val FILE_NAME = "settings"
    }
}
