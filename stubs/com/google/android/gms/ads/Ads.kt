// A plain stand-in for Google Mobile Ads, which is not to be had here: only the members that the
// app calls. It loads and shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

object MobileAds {
    /**
     * Empty here; the real MobileAds.initialize starts SDK setup in the background.
     */
    fun initialize(context: Context) {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

/**
 * The real AdView is a ViewGroup that holds the ad; this one is a plain View with no children.
 */
class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null

    fun loadAd(request: AdRequest) {}
}
