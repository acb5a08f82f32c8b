/*
 * Holds app-wide constants and a helper that sends analytics events. The broadcast action string
 * is shared by LocationService and the receivers of its location broadcasts.
 */
package com.sample.live.navigation.map.Activities.servis

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ConstantsApp {

    companion object {
        const val TAG = "item_famous_places"
        const val ACTION_LOCATION_BROADCAST = "LocationBroadcast"
        /**
         * Sets event as the current screen name and eventName as its class override. It then logs
         * an event named eventName whose bundle holds event and the open time.
         */
        fun logEvent(context: Activity?, event: String?, eventName: String?) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            mFirebaseAnalytics.setCurrentScreen(context, event, eventName)
            val bundle = Bundle()
            bundle.putString("OpenTime", getTodayDate().toString())
            bundle.putString(eventName, event)
            mFirebaseAnalytics.logEvent(eventName!!, bundle)
        }

        /**
         * Get current date and time
         */
        private fun getTodayDate(): Date {
            // A Date holds only an instant, so the UTC zone does not affect it; toString later
            // formats it in the default zone.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val currentLocalTime = calendar.timeInMillis
            return Date(currentLocalTime)
        }
    }
}
