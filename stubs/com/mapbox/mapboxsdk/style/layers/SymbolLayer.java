// Stand-in for the Mapbox Maps SDK's SymbolLayer: a layer drawing icons for the features of a source.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {

    private final String sourceId;

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }
}
