/*
 * Lazily creates one medium-rectangle AdView per helper, starts loading it on first creation and
 * returns that same view on later calls.
 */
package com.github.shadowsocks.addition

import android.content.Context
import android.view.View

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdHelper(private val context: Context) {
    private var adView: AdView? = null
    var loadedListener: (() -> Unit)? = null

    fun obtainBannerView(): View {
        if (adView == null) {
            adView = AdView(context).apply {
                adSize = AdSize.MEDIUM_RECTANGLE
                adUnitId = Const.ID_BANNER_AD
                adListener = object : SimpleAdListener("banner_ad"){
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // loadedListener is read when the ad loads, so callers may set it after
                        // calling obtainBannerView.
                        loadedListener?.invoke()
                    }
                }
            }
            // Loading starts only when the view is first created, so repeat calls do not request a
            // new ad.
            loadAd()
        }
        return adView!!
    }

    private fun loadAd(){
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }
}
