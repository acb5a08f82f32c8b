/*
 * Runs a permission request for the names passed in the launching intent, reports the outcome
 * through a ResultReceiver, then finishes. onCreate asks the system only for the names not yet
 * held, under request code 1313, or sends everything as granted at once if none are missing. The
 * system callback sorts the answers into three lists and passes them to sendResult.
 */
package com.lanvonex.ezpermission

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

class EzPermissionActivity : AppCompatActivity() {

    /**
     * Filters the intent's requested_permissions array down to those held right now, keeping their
     * order; a missing extra throws on the non-null assertion.
     */
    fun getGrantedPermissions(): Array<String> {
        val requestedPermissions = intent.getStringArrayExtra("requested_permissions")!!
        val grantedPermissions = mutableListOf<String>()
        requestedPermissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(it)
            }
        }
        return grantedPermissions.toTypedArray()
    }

    fun getDeniedPermissions(): Array<String> {
        val requestedPermissions = intent.getStringArrayExtra("requested_permissions")!!
        val deniedPermissions = mutableListOf<String>()
        requestedPermissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(it)
            }
        }
        return deniedPermissions.toTypedArray()
    }

    fun sendResult(
        grantedPermissons: ArrayList<String>,
        deniedPermissons: ArrayList<String>,
        permanentlyDeniedPermissions: ArrayList<String>
    ) {
        // With no receiver in the intent the result is dropped, but the activity still finishes.
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>("result_receiver")
        resultReceiver?.send(
            1313, bundleOf(
                "granted_permissions" to grantedPermissons,
                "denied_permissions" to deniedPermissons,
                "permanently_denied_permissions" to permanentlyDeniedPermissions
            )
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getDeniedPermissions().isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                getDeniedPermissions(),
                1313
            )
        } else {
            sendResult(ArrayList(getGrantedPermissions().toMutableList()), arrayListOf(), arrayListOf())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val grantedPermissions = ArrayList<String>()
        // Names held before the dialog were not part of the request, so they are copied in here:
        // requesting CAMERA and CONTACTS with CAMERA already held leaves only CONTACTS in
        // permissions, and CAMERA enters the granted list from this line.
        grantedPermissions.addAll(getGrantedPermissions().filter { it !in permissions })
        val deniedPermissions = ArrayList<String>()
        val permanentlyDeniedPermissions = ArrayList<String>()
        var index = 0

        permissions.forEach {
            // grantResults runs parallel to permissions, so the running index pairs each name with
            // its own outcome.
            when (grantResults[index++]) {
                PackageManager.PERMISSION_GRANTED -> grantedPermissions.add(it)
                else -> {
                    // No rationale to show means the user chose "don't ask again"
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                        permanentlyDeniedPermissions.add(it)
                    } else {
                        deniedPermissions.add(it)
                    }
                }
            }
        }

        sendResult(grantedPermissions, deniedPermissions, permanentlyDeniedPermissions)
    }
}
