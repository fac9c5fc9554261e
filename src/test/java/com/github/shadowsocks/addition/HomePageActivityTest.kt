package com.github.shadowsocks.addition

import android.app.Activity
import android.app.backup.BackupManager
import android.content.Intent
import android.os.DeadObjectException
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.github.shadowsocks.Core
import com.github.shadowsocks.R
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.Service
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.widget.ServiceButton
import com.github.shadowsocks.widget.StatsBar
import com.github.shadowsocks.widget.StatsBarBehavior
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomePageActivityTest {
    private lateinit var controller: ActivityController<HomePageActivity>
    private lateinit var activity: HomePageActivity
    /**
     * Looked up on each use, so it always reads the current activity's view.
     */
    private val button get() = activity.findViewById<ServiceButton>(R.id.floatingButton)
    /**
     * Read by reflection from the private field, so tests can play the service's side by calling
     * the activity's callback directly.
     */
    private val callbacks
        get() = HomePageActivity::class.java.getDeclaredField("mConnectionCallbacks")
                .apply { isAccessible = true }.get(activity) as ShadowsocksConnection.Callback

    @Before
    fun start() {
        // Service and DataStore are singletons that outlive a test, so their state from an earlier
        // test is reset here.
        Service.changeState(State.Idle)
        DataStore.serviceMode = "vpn"
        val app = RuntimeEnvironment.getApplication()
        // Gives the app a native library folder, as a device would, before the activity is built.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        controller = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    @After
    fun stop() {
        // lifecycleSetsBandwidthKeepsTaskAndCleansUp destroys the activity itself, and a second
        // destroy is skipped.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
        // A Snackbar runs out, so that the next test shows its own at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives null when no Snackbar is on screen.
     */
    private fun snackbarText(): CharSequence? {
        // Frames that run while idle would move the clock on to the Snackbar's timeout.
        ShadowChoreographer.setPaused(true)
        idle()
        return activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text
    }

    /**
     * Counts entries of any tag whose message matches exactly.
     */
    private fun logged(message: String) = ShadowLog.getLogs().count { it.msg == message }

    @Test
    fun homeScreenOpens() {
        assertEquals("Free Proxy", activity.findViewById<Toolbar>(R.id.toolbar).title)
        // The banner view is expected as the first child of the ad frame.
        assertTrue(activity.findViewById<FrameLayout>(R.id.frameLayout).getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.welcome).visibility)
        assertEquals("Idle", button.contentDescription)
        val bar = activity.findViewById<StatsBar>(shadow.free.works.R.id.stats)
        assertTrue((bar.layoutParams as CoordinatorLayout.LayoutParams).behavior is StatsBarBehavior)
    }

    @Test
    fun toggleAsksForConsentInVpnModeThenStartsAndStops() {
        // In vpn mode the click starts the consent screen with request code 1, and the state stays
        // at Idle until a result arrives.
        button.performClick()
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, consent.requestCode)
        assertEquals("Idle", button.contentDescription)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        assertEquals("Connected", button.contentDescription)
        button.performClick()
        assertEquals("Stopped", button.contentDescription)
    }

    @Test
    fun refusedConsentShowsMessageAndDoesNotStart() {
        button.performClick()
        // A refusal must show the permission message, write one log line and leave the service
        // idle.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(activity.getString(shadow.free.works.R.string.vpn_permission_denied), snackbarText())
        assertEquals(1, ShadowLog.getLogsForTag("ShadowFreeMainActivity").size)
        assertEquals("Idle", button.contentDescription)
    }

    @Test
    fun startsAtOnceWithConsentGivenOrOutsideVpnMode() {
        // A null prepare result means consent is already held, so the click starts the service at
        // once.
        ShadowVpnService.setPrepareResult(null)
        button.performClick()
        assertEquals("Connected", button.contentDescription)
        // Stopped again so that the next click starts it. Then, in proxy mode, no consent screen
        // may open even though prepare would ask for one.
        Core.stopService()
        ShadowVpnService.setPrepareResult(Intent())
        DataStore.serviceMode = "proxy"
        button.performClick()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals("Connected", button.contentDescription)
    }

    @Test
    fun stateMessagesShowInSnackbarUnlessEmpty() {
        // An empty message and a null message both show no Snackbar, while a real message does.
        callbacks.stateChanged(State.Connecting, null, "")
        callbacks.stateChanged(State.Connecting, null, null)
        assertNull(snackbarText())
        callbacks.stateChanged(State.Stopped, "profile", "tunnel closed")
        assertEquals("tunnel closed", snackbarText())
        assertEquals("Stopped", button.contentDescription)
    }

    @Test
    fun reconnectsOnModeChangeAndBinderDeathAndReadsTheServiceState() {
        // Only the button changes here; the shared Service stays Idle. A write to another key must
        // not reconnect, but a serviceMode write does, and the reconnect reads Service's Idle
        // state.
        callbacks.stateChanged(State.Connected, null, null)
        DataStore.publicStore.putString("other", "x")
        assertEquals("Connected", button.contentDescription)
        DataStore.serviceMode = "proxy"
        assertEquals("Idle", button.contentDescription)
        // Service goes to Connected and tells the callback. A disconnect then shows Idle, and a
        // binder death reconnects and reads Connected again.
        Core.startService()
        callbacks.onServiceDisconnected()
        assertEquals("Idle", button.contentDescription)
        callbacks.onBinderDied()
        assertEquals("Connected", button.contentDescription)
        // A service whose state read throws DeadObjectException must leave the button at Idle.
        callbacks.onServiceConnected(object : IShadowsocksService {
            override val state: Int get() = throw DeadObjectException()
        })
        assertEquals("Idle", button.contentDescription)
    }

    @Test
    fun lifecycleSetsBandwidthKeepsTaskAndCleansUp() {
        // The bandwidth timeout is 500 while started and 0 once stopped, and back moves the task
        // behind instead of finishing.
        assertEquals(500L, activity.mConnection.bandwidthTimeout)
        activity.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        assertFalse(activity.isFinishing)
        controller.pause().stop()
        assertEquals(0L, activity.mConnection.bandwidthTimeout)
        controller.destroy()
        // After destroy the backup is flagged, and neither a mode change nor a started service
        // reaches the button, so the activity no longer listens.
        assertTrue(shadowOf(BackupManager(activity)).isDataChanged)
        DataStore.serviceMode = "proxy"
        Core.startService()
        assertEquals("Idle", button.contentDescription)
    }

    @Test
    fun optionsMenuOpensAboutAndSkipsOneInterstitial() {
        // Twenty rounds of opening About and resuming must open no interstitial. Then up to forty
        // more resumes, stopping at the first ad opened, must open exactly one.
        repeat(20) {
            assertTrue(shadowOf(activity).clickMenuItem(shadow.free.works.R.id.action_about))
            assertEquals(AboutPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            controller.pause().resume()
        }
        assertEquals(0, logged("interstitial_ad onAdOpened"))
        repeat(40) { if (logged("interstitial_ad onAdOpened") == 0) controller.pause().resume() }
        assertEquals(1, logged("interstitial_ad onAdOpened"))
        // The custom rules and settings items are handled, while home is left to the caller.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(shadow.free.works.R.id.action_custom_rules)))
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(shadow.free.works.R.id.action_settings)))
        assertFalse(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
    }

    @Test
    fun interstitialLoadsOnConnectedOnlyWhenNeitherLoadedNorLoading() {
        // The first resume found no ad and started the one load.
        assertEquals(1, logged("interstitial_ad onAdLoaded"))
        // The ad is already loaded, so this Connected only logs that no load is needed, and the
        // resumes then show the ad, using it up. The next Connected starts a load whose onAdLoaded
        // is only posted, so the one after finds it loading and logs again. Idling then finishes
        // the load: 2 loads and 2 skips.
        callbacks.stateChanged(State.Connected, null, null)
        repeat(40) { if (logged("interstitial_ad onAdOpened") == 0) controller.pause().resume() }
        callbacks.stateChanged(State.Connected, null, null)
        callbacks.stateChanged(State.Connected, null, null)
        idle()
        assertEquals(2, logged("interstitial_ad onAdLoaded"))
        assertEquals(2, logged("interstitial ad doesn't need to load"))
    }

    @Test
    fun statsBarPassesOnlyScrollsThatReachTheThreshold() {
        // The two calls differ only in dyUnconsumed, and with dyConsumed 4 the totals are one
        // below the threshold and exactly the threshold. For a threshold of 20 that is 4 plus 15
        // and 4 plus 16; the first must leave the bar still and the second must move it down.
        val bar = activity.findViewById<StatsBar>(shadow.free.works.R.id.stats)
        val parent = bar.parent as CoordinatorLayout
        val behavior = (bar.layoutParams as CoordinatorLayout.LayoutParams).behavior as StatsBarBehavior
        val threshold = activity.resources.getDimensionPixelSize(shadow.free.works.R.dimen.stats_bar_scroll_threshold)
        behavior.onNestedScroll(parent, bar, bar, 0, 4, 0, threshold - 5, ViewCompat.TYPE_TOUCH, IntArray(2))
        idle()
        assertEquals(0f, bar.translationY)
        behavior.onNestedScroll(parent, bar, bar, 0, 4, 0, threshold - 4, ViewCompat.TYPE_TOUCH, IntArray(2))
        // One second of looper time lets the bar's movement run before translationY is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(bar.translationY > 0)
        var clicked = false
        // The moved bar must still pass clicks on.
        bar.setOnClickListener { clicked = true }
        bar.performClick()
        assertTrue(clicked)
    }
}
