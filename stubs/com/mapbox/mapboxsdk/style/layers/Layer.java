// Stand-in for the Mapbox Maps SDK's Layer: an id and the properties set on it, by name.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A later value of the same property replaces the earlier one. */
    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    /** The value set for the named property (e.g. "icon-image"), or null. */
    public PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }
}
