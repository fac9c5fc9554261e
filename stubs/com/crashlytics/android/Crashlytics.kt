// Stand-in for the crash reporter, which no registry here serves: its log lines go to android.util.Log.
package com.crashlytics.android

import android.util.Log

object Crashlytics {
    fun log(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
    }
}
