/*
 * Starts the Mobile Ads SDK once, when the application process is created.
 */
package com.coding.dmr.interview

import android.app.Application

import com.google.android.gms.ads.MobileAds

class App : Application(){

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(applicationContext)
    }

}
