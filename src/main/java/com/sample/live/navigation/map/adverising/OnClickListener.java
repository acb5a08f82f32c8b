/*
 * Three item click callbacks, taking a Uri, a name or an address plus an int.
 */
package com.sample.live.navigation.map.adverising;

import android.net.Uri;

public interface OnClickListener{

    public  void firstItemClick(Uri uri, int als);
    public  void secondItemClick(String name, int als);
    public  void thirdItemClick(String address, int als);
}
