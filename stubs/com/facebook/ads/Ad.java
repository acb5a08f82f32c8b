// Stand-in for Audience Network's Ad: any ad (banner, interstitial, native), as its listeners
// are told which one they are hearing from.
package com.facebook.ads;

public interface Ad {
}
