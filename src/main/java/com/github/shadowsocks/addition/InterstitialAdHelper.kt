/*
 * Wraps one interstitial ad. loadAd requests a new ad only when none is loaded or loading, and
 * show displays a loaded ad or else starts a load for a later call.
 */
package com.github.shadowsocks.addition

import android.content.Context
import com.github.shadowsocks.extentions.debugLog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class InterstitialAdHelper(context: Context) {
    private val mInterstitialAd:InterstitialAd = InterstitialAd(context)

    init {
        mInterstitialAd.adUnitId=Const.ID_INTERSTITIAL_AD
        mInterstitialAd.adListener=SimpleAdListener("interstitial_ad")
    }

    fun loadAd(){
        if (!mInterstitialAd.isLoaded && !mInterstitialAd.isLoading) {
            mInterstitialAd.loadAd(AdRequest.Builder().build())
        }else{
            debugLog("interstitial ad doesn't need to load")
        }
    }

    fun show(){
        if (mInterstitialAd.isLoaded){
            showInterstitialAd()
        }else{
            loadAd()
            debugLog("The interstitial wasn't loaded yet.")
        }
    }
    private fun showInterstitialAd(){
        // A loaded ad is shown on about half of the calls; otherwise it stays loaded for the next
        // show.
        if (Math.random()>0.5){
            mInterstitialAd.show()
        }
    }
}
