package com.github.shadowsocks.addition

import android.os.Looper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {
    @Test
    fun bannerIsBuiltAndLoadedOnceAndTellsItsListener() {
        val helper = BannerAdHelper(RuntimeEnvironment.getApplication())
        val banner = helper.obtainBannerView() as AdView
        var loaded = 0
        helper.loadedListener = { loaded++ }
        assertSame(banner, helper.obtainBannerView())
        assertEquals(AdSize.MEDIUM_RECTANGLE, banner.adSize)
        assertEquals(Const.ID_BANNER_AD, banner.adUnitId)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loaded)
    }

    @Test
    fun simpleAdListenerLogsEachEventWithItsTag() {
        SimpleAdListener("tag").apply {
            onAdLoaded()
            onAdFailedToLoad(3)
            onAdOpened()
            onAdClicked()
            onAdLeftApplication()
            onAdClosed()
        }
        // Each line is the tag and the event name, and the failure line also carries its error
        // code after a comma.
        assertEquals(listOf("tag onAdLoaded", "tag onAdFailedToLoad,errorCode=3", "tag onAdOpened", "tag onAdClicked",
                "tag onAdLeftApplication", "tag onAdClosed"), ShadowLog.getLogsForTag("SimpleAdListener").map { it.msg })
    }
}
