/*
 * Ad listener that only writes each ad lifecycle event to the info log, prefixed with the tag
 * given at construction, such as interstitial_ad.
 */
package com.github.shadowsocks.addition

import com.github.shadowsocks.extentions.infoLog
import com.google.android.gms.ads.AdListener

open class SimpleAdListener(private val mTag:String):AdListener(){
    override fun onAdLoaded() {
        infoLog(mTag+" onAdLoaded")
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        // The error code is logged as a raw number, without translation.
        infoLog(mTag+" onAdFailedToLoad,errorCode="+errorCode)
    }

    override fun onAdOpened() {
        infoLog(mTag+" onAdOpened")
    }

    override fun onAdClicked() {
        infoLog(mTag+" onAdClicked")
    }

    override fun onAdLeftApplication() {
        infoLog(mTag+" onAdLeftApplication")
    }

    override fun onAdClosed() {
        infoLog(mTag+" onAdClosed")
    }
}
