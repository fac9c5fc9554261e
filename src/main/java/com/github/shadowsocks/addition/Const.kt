package com.github.shadowsocks.addition

/**
 * Store some global constant
 */
object Const {

    /**
     * admob banner ad id
     */
    val ID_BANNER_AD = "YOUR_BANNER_AD_UNIT_ID"

    /**
     * admob interstitial ad id
     */
    val ID_INTERSTITIAL_AD = "YOUR_INTERSTITIAL_AD_UNIT_ID"

}
