package com.sample.live.navigation.map.retrofitApi_places;

import java.util.List;

/**
 * Body of a GeoNames search. geonames is null when the service answers with a status object
 * instead of a result list (e.g. an unknown user name).
 */
public class ApiResponce {
    private List<Geoname> geonames;

    public List<Geoname> getGeonames() {
        return geonames;
    }

    /**
     * One place found. GeoNames sends lat and lng as text, and they are kept as text.
     */
    public static class Geoname {
        private String name;
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
