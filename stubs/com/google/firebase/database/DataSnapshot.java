// Stand-in for Firebase Realtime Database's DataSnapshot: the value at a location at one moment.
// A location holds the object last set there, or, when only locations below it were set, a Map
// of its children's values by key.
package com.google.firebase.database;

public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value when it is of the given class, else null. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }
}
