/*
 * Launches VIEW intents for a store details page or any URL. Success is reported as true, and any
 * launch failure, such as no app able to handle the intent, becomes false.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

object IntentUtils {

    fun openMarket(activity: Activity, packageName: String) : Boolean {
        try {
            val uri = Uri.parse("market://details?id=${packageName}")
            activity.startActivity( Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            return false
        }
        return true
    }

    fun openUrl(activity: Activity, url: String) : Boolean {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Uri.parse does not validate the string, so a malformed URL shows up only when
            // startActivity finds no handler and the catch returns false.
            val url: Uri = Uri.parse(url)
            intent.data = url
            activity.startActivity(intent)
        } catch (e:java.lang.Exception) {
            return false
        }
        return true
    }

    //<editor-fold desc=">> open market">
    @JvmOverloads
    fun openMarketInStore(activity: Activity, appPackageName: String, marketPackageName: String? = null): Boolean {
        try {
            val uri: Uri = Uri.parse("market://details?id=${appPackageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // With a null or empty market package, any installed store may handle the link;
            // otherwise only that package is asked, and if it is absent startActivity throws and
            // the method returns false.
            if(!TextUtils.isEmpty(marketPackageName))
                intent.setPackage(marketPackageName)
            activity.startActivity(intent)
        } catch (e: Exception) {
            return false
        }
        return true
    }
    //</editor-fold>

}
