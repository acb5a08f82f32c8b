// Stand-in for the Mapbox Maps SDK's GeoJsonSource: keeps the GeoJSON features it is given.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private FeatureCollection featureCollection = FeatureCollection.fromFeatures(new ArrayList<Feature>());

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        featureCollection = FeatureCollection.fromFeature(feature);
    }

    /** Replaces the source's features with these. */
    public void setGeoJson(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }

    /** The features the source holds now. */
    public List<Feature> getFeatures() {
        List<Feature> features = featureCollection.features();
        return features == null ? new ArrayList<Feature>() : features;
    }
}
