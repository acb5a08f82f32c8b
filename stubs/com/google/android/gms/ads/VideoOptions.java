// Stand-in for Google Mobile Ads' VideoOptions: how a native ad's video plays, built by its
// Builder (the app keeps the defaults).
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
