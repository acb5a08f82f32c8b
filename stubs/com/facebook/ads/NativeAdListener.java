// Stand-in for Audience Network's NativeAdListener: an AdListener that also hears when a native
// ad's media has downloaded.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
