/*
 * Wraps LocalBroadcastManager so that in-process broadcasts carry a Bundle under the "params"
 * extra and reach a Callback2. register builds a filter from a comma-separated action list,
 * registers a CallbackReceiver with it and records the pair in receivers. send and sendMessage
 * wrap their payload the same way. unregister and unregisterAll look up the recorded manager, so
 * receivers must be released through this object for their map entry to go.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object BroadcastHelper {
    // each registered receiver together with the manager it was registered at
    val receivers: MutableMap<BroadcastReceiver, LocalBroadcastManager> =
        HashMap<BroadcastReceiver, LocalBroadcastManager>()

    /**
     * Splits filters on commas and skips empty pieces, so "a,,b," adds actions a and b. Pieces are
     * not trimmed, so "a, b" adds " b". context must be non-null. The returned receiver is the
     * handle to pass to unregister.
     */
    fun register(
        context: Context?,
        callback: Callback2,
        filters: String
    ): BroadcastReceiver {
        val filter = IntentFilter()
        for (action in filters.split(",")) {
            if (!TextUtils.isEmpty(action)) {
                filter.addAction(action)
            }
        }

        val mManager = LocalBroadcastManager.getInstance(context!!)
        val receiver: BroadcastReceiver = CallbackReceiver(callback)
        mManager.registerReceiver(receiver, filter)
        receivers.put(receiver, mManager)
        return receiver
    }

    /**
     * Puts params under the "params" key, which CallbackReceiver reads back. Every receiver whose
     * filter lists action gets it.
     */
    fun send(context: Context?, action: String, params: Bundle) {
        val intent = Intent()
        intent.setAction(action)
        intent.putExtra("params", params)
        LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
    }

    /**
     * Same as send, but wraps msg in a new Bundle under "msg", so the callback reads it with
     * params.getString("msg").
     */
    fun sendMessage(context: Context?, action: String, msg: String) {
        val params = Bundle()
        params.putString("msg", msg)
        val intent = Intent()
        intent.setAction(action)
        intent.putExtra("params", params)
        LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
    }

    /**
     * A receiver not in the map, null included, is ignored, so a second call for the same receiver
     * does nothing.
     */
    fun unregister(receiver: BroadcastReceiver?) {
        if (receivers.containsKey(receiver)) {
            val mManager = receivers[receiver!!]
            mManager!!.unregisterReceiver(receiver!!)
            receivers.remove(receiver)
        }
    }

    fun unregisterAll() {
        for (receiver in receivers.keys) {
            val mManager = receivers[receiver]
            mManager!!.unregisterReceiver(receiver)
        }
        // The map is cleared once after the loop rather than entry by entry, since removing keys
        // while iterating them would throw.
        receivers.clear()
    }

    interface Callback2 {
        fun onResult(params: Bundle)
    }

    private class CallbackReceiver(private val callback: Callback2) :
        BroadcastReceiver() {
        /**
         * Requires the "params" extra, which send and sendMessage always add.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.getBundleExtra("params")

            callback.onResult(bundle!!)
        }
    }
}
