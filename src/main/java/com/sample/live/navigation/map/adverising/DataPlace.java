/*
 * Bundles a list of mixed entries with a list of LocationDetail entries so both travel as one
 * object; the fields are public and the accessors pass references straight through.
 */
package com.sample.live.navigation.map.adverising;

import com.sample.live.navigation.map.model.LocationDetail;

import java.util.ArrayList;

public class DataPlace {
    /**
     * Typed as Object so one list can hold entries of different kinds.
     */
    public ArrayList<Object> placesList;
    public ArrayList<LocationDetail> placesFavList;

    public DataPlace(ArrayList<Object> placesList, ArrayList<LocationDetail> placesFavList) {
        this.placesList = placesList;
        this.placesFavList = placesFavList;
    }

    public ArrayList<Object> getPlacesList() {
        return placesList;
    }

    public void setPlacesList(ArrayList<Object> placesList) {
        this.placesList = placesList;
    }

    public ArrayList<LocationDetail> getPlacesFavList() {
        return placesFavList;
    }

    public void setPlacesFavList(ArrayList<LocationDetail> placesFavList) {
        this.placesFavList = placesFavList;
    }
}
