// Stand-in for Google Maps' MapsInitializer: readies the maps classes before a MapView is made.
// The stand-in renderer needs no loading, so there is nothing to ready.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
