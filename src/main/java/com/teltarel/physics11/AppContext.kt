package com.teltarel.physics11

import android.app.Application
import com.google.android.gms.ads.MobileAds

class AppContext : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs once per process, before any activity can request ads.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")
    }
}
