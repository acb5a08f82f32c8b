package com.sample.live.navigation.map.Activities.servis

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and requests one set of runtime permissions for an activity. The answer arrives in the
 * activity's onRequestPermissionsResult under requestCode.
 */
class Permission(
    private val activity: Activity,
    private val permissions: Array<String>,
    private val requestCode: Int
) {

    /**
     * True only when every permission of the set is granted.
     */
    fun checkPermissions(): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
