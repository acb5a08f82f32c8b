// Stand-in for the SortedListAdapter library's SortedListAdapter: only its Callback, told when an
// edit of the adapter's list starts and when it has finished.
package com.github.wrdlbrnft.sortedlistadapter;

public abstract class SortedListAdapter {

    public interface Callback {
        void onEditStarted();

        void onEditFinished();
    }
}
