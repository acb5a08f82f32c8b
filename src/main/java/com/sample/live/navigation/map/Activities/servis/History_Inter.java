/*
 * Callback that lets a list row report a tapped action by tag.
 */
package com.sample.live.navigation.map.Activities.servis;

public interface History_Inter {
    void updateViews(int position, String Tag);
}
