/*
 * Builds images from views or the screen, saves them as JPEG files in the app's external files
 * folders, and hands them, or plain text, to other apps through ACTION_SEND chooser intents.
 * Capture methods return a Bitmap or null, and save methods return a path, an empty string or
 * false. The share methods check these results before calling shareContent or showing a failure
 * toast. Files become content URIs through FileProvider on Android N and later, and file URIs
 * before that. ShareContentCustomizer rewrites share parameters per platform, and
 * ShareChooserCallback holds the data of a two-item choice list until the user picks one.
 */
package app.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.view.View
import android.webkit.WebView
import android.widget.ScrollView

import androidx.core.content.FileProvider

import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback

import com.cz.hymn.App
import app.util.Logger as DebugLogger
import com.cz.hymn.ui.MainActivity

import ui.alert.AlertListFragment

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShareHelper2 {
    
    /**
     * 截图方法：将 View 转换为 Bitmap
     */
    fun captureView(view: View, fixHeight: Int): Bitmap? {
        // Stays null if capture throws, for example when createBitmap gets a zero width or height
        // from a view not yet laid out; callers treat null as failure.
        var bitmap: Bitmap? = null
        try {
            // A ScrollView's own height is only its visible window, so the bitmap height is the
            // sum of its children's heights; children of 400 and 1200 px give a 1600 px tall image
            // at the view's width.
            if (view is ScrollView) {
                var h = 0
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    h += view.getChildAt(i).height
                }
                val w = view.width
                // RGB_565 has no alpha channel and uses two bytes per pixel, so transparent areas
                // are not kept.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            } else if (view is WebView) {
                // Measuring with UNSPECIFIED specs lets the WebView report its full content size
                // rather than its on-screen size.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val w = view.measuredWidth
                // A fixHeight of 0 means use the measured content height; any other value sets the
                // capture height directly.
                val h = if (fixHeight == 0) view.measuredHeight else fixHeight
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            } else {
                // Other views are drawn at their last measured size, so they must already have
                // been measured.
                val w = view.measuredWidth
                val h = view.measuredHeight
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            }
        } catch (e: Exception) {
            DebugLogger.logError("convertViewToBitmap", e)
        }
        return bitmap
    }

    @TargetApi(18)
    fun disableFileUriExposure(){
        // Installs a VmPolicy built from a fresh builder, which replaces any VM policy set before;
        // shareContent and shareToItem call this before sending a file URI.
        if (DeviceUtils.getSdkInt() >= 18) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }
    }

    fun createScreenshotPath(context: Context): String {
        // getExternalFilesDir can return null when external storage is unavailable, and the !!
        // then throws to the caller.
        val dir = context.getExternalFilesDir("screenshot")!!.absolutePath
        // The 14-digit, second-resolution timestamp means two calls in the same second give the
        // same path.
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        return "$dir/$timeStamp.jpg"
    }

    fun getShareImageUrl() : String{
        // A non-empty ShareImage config value wins; otherwise a fixed default address is returned.
        val url = App.settings.getConfig("ShareImage");
        return if (url.isEmpty()) "http://img.example:88/hymn.png" else url;
    }

    fun processImageForShare(imagePath: String?): String? {
        return try {
            // Returns null when the file cannot be decoded, the watermarked copy's path when it is
            // saved, and the original path when saving gives an empty string or any step throws.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            if (bitmap != null) {
                // The watermark carries the app share URL, black on white.
                val newBitmap = WatermarkHelper.addWatermark(bitmap, App.settings.shareAppUrl, Color.BLACK, Color.WHITE)
                // Named by the current timestamp, so each call writes a new cache file.
                val file = "${DateUtils.currentTimestamp()}.jpg"
                val localPath = saveBitmapToCache(file, newBitmap)
                localPath.let {
                    if (it.isNotEmpty()) it else imagePath
                }
            } else {
                null
            }
        } catch (e: Exception) {
            imagePath
        }
    }
    /**
     *保存到缓存目录
     */
    fun saveBitmapToCache( name:String,bm:Bitmap?):String {
        // Writes into the caches folder as JPEG at quality 80; a null bitmap or a write error is
        // caught and gives an empty string, which processImageForShare checks.
        val tmpDir = App.settings.context.getExternalFilesDir("caches")!!
        val path = tmpDir.absolutePath
        val f = File(path,name )
        try {
            val out = FileOutputStream(f)
            bm!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return f.absolutePath
    }

    fun saveBitmapToFile(bitmap: Bitmap, strFileName: String): Boolean{
        val file = File(strFileName)
        // An existing file at the path is deleted first, so a repeated timestamped path is
        // overwritten.
        if(file.exists()) {
            file.delete()
        }
        try {
            val fos = FileOutputStream(strFileName)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            // Returns true only after the stream was flushed and closed without an exception.
            return true
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun createShareImage(activity: Activity) :String{
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        // Delegates to saveScreenshotImage; the result is a path under the screenshot folder or an
        // empty string.
        return saveScreenshotImage(activity, timeStamp)
    }

    fun saveScreenshotImage(activity: Activity, imageName: String): String {
        val path = createScreenshotPath(activity)
        // The screen is captured through ScreenshotUtils with 800 passed as its size argument; a
        // null bitmap or a failed save yields an empty string.
        val bitmap = ScreenshotUtils.captureScaledScreen(activity,800);
        val result = if(bitmap != null && saveBitmapToFile(bitmap, path)) path else "";
        return result;
    }

    fun shareContent(content:String, imagePath: String?, musicPath: String?){
        val activity = MainActivity.current;
        disableFileUriExposure()
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        intent.putExtra(Intent.EXTRA_TEXT, content)
        var file : File? = null;
        if(imagePath != null) {
            intent.type = "image/*"
            file = File(imagePath)
        }
        else if(musicPath != null) {
            intent.type = "audio/*"
            file = File(musicPath)
        }
        // From Android N on, the file is exposed as a content URI under the authority package name
        // plus .fileProvider; a provider with that authority must be declared, or getUriForFile
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val context = App.settings.context
            val authority = context.applicationContext.packageName + ".fileProvider";
            val contentUri : Uri = FileProvider.getUriForFile(context,authority,file!!);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            // Older releases accept a plain file URI.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The chooser is titled with the current MainActivity's title.
        activity.startActivity(Intent.createChooser(intent, activity.title));
    }

    //分享View构造的Image
    fun shareViewAsImage(view: View, title:String, url:String, watermark:String,
        fixHeight: Int = 0, qrColor: Int = Color.BLACK, backgroundColor: Int = Color.WHITE) {
        val context = view.context
        val path = createScreenshotPath(context);
        // Capture, watermark, save and share run in this order; a null from capture skips the
        // watermark and leads to the failure toast.
        var bitmap = captureView(view, fixHeight);
        if(bitmap != null)
            // The watermark gets url, the two colors and the watermark text.
            bitmap = WatermarkHelper.addWatermark(bitmap,  url, qrColor, backgroundColor, watermark,false);
        val result = if(bitmap != null && saveBitmapToFile(bitmap, path)) path else null;
        if(result != null) {
            // The title becomes the intent's text, and the saved file is attached as an image.
            shareContent(title, result, null);
        } else {
            App.settings.showToast("出现故障无法分享...");
        }
    }

    fun shareText(activity: Activity, text: String) {
        val textIntent = Intent()
        textIntent.action = Intent.ACTION_SEND
        textIntent.putExtra(Intent.EXTRA_TEXT, text)
        // Only text is sent, so no stream or file permission is involved.
        textIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(textIntent, "分享到"))
    }

    fun shareAppRecommendation(view: View, title:String?, fixHeight: Int = 0, qrColor: Int = Color.BLACK,  backgroundColor: Int = Color.WHITE) {
        //直接分享本app Image
        val context = view.context
        val path = createScreenshotPath(context);
        // Same capture, save and share path as shareViewAsImage, but with no watermark and a fixed
        // recommendation text.
        val bitmap = captureView(view,fixHeight);
        val result = if(bitmap != null && saveBitmapToFile(bitmap, path)) path else null
        if(result != null) {
            shareContent("推荐安装", result, null)
        }
        else {
            App.settings.showToast("出现故障无法分享...");
        }
    }

    fun showShareDialog(title:String, content:String, imagePath: String?, musicPath: String?) {
        val activity = MainActivity.current
        // The callback keeps the title, content and both paths until an item is picked; the labels
        // matter, because shareToItem sends an item containing 歌谱 as the image and any other item
        // as the music file.
        val callback = ShareChooserCallback(title, content, imagePath, musicPath, activity)
        AlertListFragment.Factory.createListAlert(activity, "操作", mutableListOf("发送歌谱", "发送音乐")) { i, item ->
            callback.shareToItem(i, item)
        }
    }

    // 按平台调整分享内容
    class ShareContentCustomizer : ShareContentCustomizeCallback {
        override fun onShare(platform: Platform, paramsToShare: Platform.ShareParams) {
            // The map is read only to learn whether a music URL is present; all changes are made
            // on paramsToShare itself.
            val params =  paramsToShare.toMap();
            val musicUrl = params["musicUrl"];
            // Wechat is in this group but also has its own branch below; that branch is checked
            // first, so Wechat with music never reaches the isWeChat branch.
            val isWeChat  = (platform.name == "WechatMoments" || platform.name == "Wechat"
                    || platform.name == "YixinMoments" || platform.name == "Yixin" || platform.name == "QQ");
            if(platform.name == "SinaWeibo" || platform.name == "TencentWeibo") {
                if(musicUrl != null) {
                    // On the two Weibo platforms, the title and music URL are appended to the text
                    // when music is present.
                    paramsToShare.text = paramsToShare.text + paramsToShare.title + " " + musicUrl
                }
            }
            else if(platform.name == "Wechat" && musicUrl != null) {
                // Wechat with music drops the music URL, switches to share type 4 and starts the
                // share from inside this callback.
                paramsToShare.musicUrl = null;
                paramsToShare.shareType = 4;
                platform.share(paramsToShare);
            }
            else if(isWeChat) {
                if(musicUrl != null) {
                    paramsToShare.imagePath = null
                    // The title is removed from the text in both cases; with music, the image is
                    // dropped, a hint is appended and the type becomes SHARE_MUSIC.
                    paramsToShare.text = paramsToShare.text.replace(paramsToShare.title, "") + "(点击文字可看谱)"
                    paramsToShare.shareType = Platform.SHARE_MUSIC
                } else {
                    paramsToShare.text = paramsToShare.text.replace(paramsToShare.title, "")
                }
            }
            else if(platform.name == "QZone") {
                // QZone gets the title stripped from the text and no image URL; any platform not
                // matched here is left unchanged.
                paramsToShare.text = paramsToShare.text.replace(paramsToShare.title, "");
                paramsToShare.imageUrl = null;
            }
        }
    }

    class ShareChooserCallback(var title:String, var content:String, var imagePath: String?, var musicPath: String?, val activity: MainActivity) {
        /**
         * Sends one file chosen by the item label, with title as subject and content as text.
         */
        fun shareToItem(i: Int, item: String) {
            disableFileUriExposure()
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, content)
            // The file is built after the choice, from the path of the chosen item. Any item not
            // containing "歌谱" is treated as music.
            var file: File
            if(item.contains("歌谱")) {
                file = File(imagePath)
                intent.type = "image/*"
            } else {
                file = File(musicPath)
                intent.type = "audio/*"
            }
            // Android N and later get a FileProvider content URI with a read grant; earlier
            // releases take the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val context = App.settings.context
                val authority = context.applicationContext.packageName + ".fileProvider";
                val contentUri : Uri = FileProvider.getUriForFile(context, authority,file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(Intent.createChooser(intent, activity.title));
        }
    }
}
