package places;

import android.content.Context;

import java.util.List;

/**
 * The search result list of the other GeoNames client, reporting row taps to PlaceClickListener.
 * Its myList property is that adapter's getMyList/setMyList.
 */
public class PlacesAdapter extends com.sample.live.navigation.map.retrofitApi_places.PlacesAdapter {

    public PlacesAdapter(Context context, List<? extends PlacesResponse.Place> myList, PlaceClickListener placeClickListener) {
        super(context, myList, placeClickListener::onItemClick);
    }
}
