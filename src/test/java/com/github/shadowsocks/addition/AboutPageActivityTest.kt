/*
 * Robolectric tests of AboutPageActivity. Each test registers in the shadow package manager which
 * view intents resolve, clicks views, and then reads the started intent or the latest toast. The
 * update link is expected to try the market URI first, then the web page, and to end in a toast
 * when neither resolves.
 */
package com.github.shadowsocks.addition

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView
import com.github.shadowsocks.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AboutPageActivityTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh activity that setup()
     * has already created, started and resumed.
     */
    private val controller = Robolectric.buildActivity(AboutPageActivity::class.java).setup()
    private val activity = controller.get()
    private val market = "market://details?id=shadow.free.works"
    private val web = "https://play.google.com/store/apps/details?id=shadow.free.works"

    /**
     * Makes a VIEW intent for the URI resolve. The default match names an activity, while a bare
     * ResolveInfo gives a match without one, which failureToOpenMarketShowsToast uses to make
     * opening the market fail.
     */
    private fun handle(uri: String, info: ResolveInfo = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
            name = "Store"
            applicationInfo = ApplicationInfo().apply { packageName = "store" }
        }
    }) = shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info)

    private fun checkForUpdate() = activity.findViewById<TextView>(R.id.check_for_update).performClick()

    @Test
    fun showsTodayOnEveryResume() {
        val date = activity.findViewById<TextView>(R.id.date)
        // Blanked first, so any text seen afterwards can only come from the resume.
        date.text = ""
        controller.pause().resume()
        // The pattern formats today as ten date characters plus the full-width comma, 11 in all,
        // so the length check below demands more text after the comma.
        assertTrue(date.text.startsWith(SimpleDateFormat("yyyy-MM-dd，").format(Date())))
        assertTrue(date.text.length > 11)
    }

    @Test
    fun checkForUpdateOpensMarketFirst() {
        val link = activity.findViewById<TextView>(R.id.check_for_update).text as Spanned
        assertEquals(activity.getString(shadow.free.works.R.string.check_for_updates), link.toString())
        assertEquals(1, link.getSpans(0, link.length, UnderlineSpan::class.java).size)
        // With both URIs resolvable, the market one must win.
        handle(market)
        handle(web)
        checkForUpdate()
        assertEquals(market, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun checkForUpdateFallsBackToWebThenToast() {
        // Nothing resolves yet, so the click ends in the toast; once the web URI resolves, the
        // same click opens it.
        checkForUpdate()
        assertEquals("You don't have an app market installed, not even a browser!", ShadowToast.getTextOfLatestToast())
        handle(web)
        checkForUpdate()
        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun failureToOpenMarketShowsToast() {
        handle(market, ResolveInfo())
        checkForUpdate()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(shadow.free.works.R.string.fail_to_open_market) + ":"))
    }

    @Test
    fun backButtonFinishes() {
        activity.findViewById<android.view.View>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
