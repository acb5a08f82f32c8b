package com.sample.live.navigation.map.retrofitApi_places;

import android.view.View;

public interface PlacesClickListener {
    /**
     * position is the tapped row's index in the adapter's list.
     */
    void onClick(View view, int position);
}
