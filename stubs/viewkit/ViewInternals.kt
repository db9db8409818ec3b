// Stand-in for Anko's view internals (AnkoInternals: themed context, view creation, adding a view), not served by any registry.
package viewkit

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper

object ViewInternals {
    /** Wraps [ctx] in the theme unless the theme is 0 or [ctx] already carries it. */
    fun wrapContext(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) ContextThemeWrapper(ctx, theme) else ctx

    fun contextOf(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        else -> throw IllegalArgumentException("$manager is not a ViewGroup")
    }

    /** Builds a [viewClass] through its (Context) or (Context, AttributeSet) constructor. */
    fun <T : View> createView(ctx: Context, viewClass: Class<T>): T = try {
        viewClass.getConstructor(Context::class.java).newInstance(ctx)
    } catch (e: NoSuchMethodException) {
        // When neither constructor exists, this throws NoSuchMethodException, where Anko throws
        // its own AnkoException.
        viewClass.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(ctx, null)
    }

    fun <T : View> createThemedView(manager: ViewManager, theme: Int, factory: (Context) -> T): T =
        factory(wrapContext(contextOf(manager), theme))

    fun addToActivity(activity: Activity, view: View) = activity.setContentView(view)

    /** A plain Context has no parent to hold the view: as in Anko, the view stays unattached. */
    fun addToContext(ctx: Context, view: View) {}

    fun addToManager(manager: ViewManager, view: View) = when (manager) {
        is ViewGroup -> manager.addView(view)
        else -> manager.addView(view, view.layoutParams)
    }
}
