// Stand-in for Google Play services' LocationRequest: how often and how precisely location updates
// are wanted. The interval is the wished-for rate; the fastest interval is the highest rate the
// caller accepts (a sixth of the interval unless set); fixes closer than the smallest displacement
// to the last one are not delivered.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_LOW_POWER = 104;

    // Until set: an hour apart, at balanced power and accuracy (102).
    private long interval = 60L * 60L * 1000L;
    private long fastestInterval = -1;
    private float smallestDisplacement;
    private long maxWaitTime;
    private int priority = 102;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval >= 0 ? fastestInterval : interval / 6;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    /** Kept, but fixes are handed on one by one as they come, never held back for batching. */
    public LocationRequest setMaxWaitTime(long millis) {
        maxWaitTime = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }
}
