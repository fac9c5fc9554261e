// Stand-in for the service library's log helpers: android.util.Log with the caller's class name as tag.
package com.github.shadowsocks.extentions

import android.util.Log

fun Any.debugLog(msg: String) {
    Log.d(javaClass.simpleName, msg)
}

fun Any.infoLog(msg: String) {
    Log.i(javaClass.simpleName, msg)
}
