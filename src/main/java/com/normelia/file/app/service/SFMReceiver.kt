/*
 * Logs the action of every broadcast delivered to this receiver at debug level under the class
 * name tag, prefixed by a decoded label, and does nothing else.
 */
package com.normelia.file.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import unnamed.StringDecoder

class SFMReceiver : BroadcastReceiver() {
    companion object {
        private val TAG = SFMReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, StringDecoder.decode("", "") + intent.action)
    }

}
