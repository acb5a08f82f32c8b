package places;

import com.google.gson.annotations.SerializedName;
import com.sample.live.navigation.map.retrofitApi_places.ApiResponce;

import java.util.List;

/**
 * Body of a GeoNames search. places is null when the service answers with a status object instead
 * of a result list.
 */
public class PlacesResponse {
    @SerializedName("geonames")
    private List<Place> places;

    public List<Place> getPlaces() {
        return places;
    }

    /**
     * A GeoNames result as the other search client reads it, with its lat and lng (text) also
     * named latitude and longitude.
     */
    public static class Place extends ApiResponce.Geoname {
        public String getLatitude() {
            return getLat();
        }

        public String getLongitude() {
            return getLng();
        }
    }
}
