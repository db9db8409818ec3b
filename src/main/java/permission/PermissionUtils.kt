package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Only an explicit grant counts; anything else returns false.
 */
object PermissionUtils {
    /** Whether the app holds the runtime permission (LoadActivity checks WRITE_EXTERNAL_STORAGE). */
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
