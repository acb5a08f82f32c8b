/*
 * Creates an AppOpenManager and a BillingHelper when the process's Application starts and keeps
 * them in companion fields, so other code reaches them through the class without holding the
 * instance.
 */
package com.sample.live.navigation.map.adverising

import android.app.Application
import android.content.Context

import com.belmevik.booklayout.adverising.BillingHelper

class MApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // These are assigned only after super.onCreate(), so the companion fields stay null until
        // the Application has been created.
        appOpenManager = AppOpenManager(this)
        billingHelper = BillingHelper(this)
    }

    companion object {

        private var myApp: MApplication? = null
        var billingHelper : BillingHelper? = null
        var appOpenManager: AppOpenManager? = null
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
