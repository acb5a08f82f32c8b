/*
 * Callback that receives a loaded list of mixed objects in one call.
 */
package com.sample.live.navigation.map.adverising;

import java.util.ArrayList;

public interface NativeLisner {
    public void onNativeLoadedAd1(ArrayList<Object> object);
}
