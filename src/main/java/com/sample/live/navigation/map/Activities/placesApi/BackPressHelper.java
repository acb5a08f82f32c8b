package com.sample.live.navigation.map.Activities.placesApi;

import android.util.Log;

/**
 * Called by PlacesActivity when back is pressed, before the screen finishes itself.
 */
public class BackPressHelper {
    public static void handleBackPress() {
        Log.d("BackPress", "back pressed");
    }
}
