package com.sample.live.navigation.map.adverising

import android.app.Application

/**
 * Created once per process by MApplication and kept in its companion; holds the application it
 * belongs to.
 */
class AppOpenManager(val myApplication: Application)
