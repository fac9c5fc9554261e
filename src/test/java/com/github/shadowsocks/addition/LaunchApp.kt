package com.github.shadowsocks.addition

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: launches the app as Android does, through the package's launch intent, and prints each
 * visible view of the screen. Run with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The host's part: a device gives every app a native library folder.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        // Fails here if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Runs posted work so the printed tree is settled.
        shadowOf(Looper.getMainLooper()).idle()
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // A hidden or gone view is skipped with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Ids that have no resource entry print blank instead of failing.
        val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        // A TextView prints its quoted text. Other views print their content description, or
        // nothing.
        val shown = if (view is TextView) "\"${view.text}\"" else view.contentDescription ?: ""
        println("$indent${view.javaClass.simpleName} $id $shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
