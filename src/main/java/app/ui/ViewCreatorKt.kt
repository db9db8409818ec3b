/*
 * Builds a view of type T, runs the caller's init block on it, then passes it to ViewInternals to
 * attach to the receiving Activity, Context or ViewManager. The create* functions build the view
 * with a caller-supplied factory, and the inflate* functions build it from the reified class with
 * ViewInternals.createView. In every function, init runs before the add call, so the view is
 * configured before it is attached.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import viewkit.ViewInternals

public inline fun <T: View> Activity.createViewInActivity(
    crossinline factory: (Context) -> T,
    theme: Int,
    crossinline init: T.() -> Unit
): T {
    val viewObj: View = factory(ViewInternals.wrapContext(this, theme))
    // T is not reified here, so this cast is unchecked; it only narrows the View-typed local back
    // to what factory returned.
    val view = viewObj as T
    init(view)
    ViewInternals.addToActivity(this, view)
    return view
}

public inline fun <T: View> Context.createViewInContext(
    crossinline factory: (Context) -> T,
    theme: Int,
    crossinline init: T.() -> Unit
): T {
    val viewObj: View = factory(ViewInternals.wrapContext(this, theme))
    val view = viewObj as T
    init(view)
    ViewInternals.addToContext(this, view)
    return view
}

public inline fun <T: View> ViewManager.createViewInManager(
    noinline factory: (Context) -> T,
    theme: Int,
    crossinline init: T.() -> Unit
): T {
    // factory is noinline because it is handed as a value to createThemedView rather than called
    // inside this body.
    val viewObj: View = ViewInternals.createThemedView(this, theme, factory)
    val view = viewObj as T
    init(view)
    ViewInternals.addToManager(this, view)
    return view
}

public inline fun <reified T: View> Activity.inflateViewInActivity(
    theme: Int = 0,
    crossinline init: T.() -> Unit
): T {
    val view = ViewInternals.createView(ViewInternals.wrapContext(this, theme), T::class.java)
    init(view)
    ViewInternals.addToActivity(this, view)
    return view
}

public inline fun <reified T: View> Context.inflateViewInContext(
    theme: Int = 0,
    crossinline init: T.() -> Unit
): T {
    val view = ViewInternals.createView(ViewInternals.wrapContext(this, theme), T::class.java)
    init(view)
    ViewInternals.addToContext(this, view)
    return view
}

public inline fun <reified T: View> ViewManager.inflateViewInManager(
    theme: Int = 0,
    crossinline init: T.() -> Unit
): T {
    // A ViewManager has no context of its own, so ViewInternals.contextOf supplies the one that
    // gets themed.
    val view = ViewInternals.createView(ViewInternals.wrapContext(ViewInternals.contextOf(this), theme), T::class.java)
    init(view)
    ViewInternals.addToManager(this, view)
    return view
}
