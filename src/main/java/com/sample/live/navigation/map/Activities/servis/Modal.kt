package com.sample.live.navigation.map.Activities.servis

/**
 * One saved place as read from DatabaseHelper.getAllData: all values are the stored text.
 */
class Modal(
    var latitude: String,
    var longitude: String,
    var id: String,
    var address: String
)
