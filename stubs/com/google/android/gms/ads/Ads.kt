// Stand-in for the ads SDK, which no registry here serves. It fetches nothing: a banner is a plain
// coloured box of the ad's size, and each load reports onAdLoaded on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdLeftApplication() {}
    open fun onAdClosed() {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        val density = resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((adSize!!.width * density).toInt(), (adSize!!.height * density).toInt())
        setBackgroundColor(Color.LTGRAY)
        // Always reports a load, unlike the SDK, where a load can end in onAdFailedToLoad.
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
        Handler(Looper.getMainLooper()).post {
            isLoading = false
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    /** A loaded ad opens and closes at once and is used up: the next show needs a new load. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdOpened()
        adListener?.onAdClosed()
    }
}
