/*
 * Serves as an abstract base activity: on creation it registers ad test devices and asks for both
 * location permissions if either is missing, then gives subclasses helpers for reverse geocoding,
 * forward geocoding, an asynchronous places search and degree formatting. getAddress fills the
 * lateinit address fields and the showAddress summary, and these stay unassigned until a geocoder
 * lookup returns at least one result. getPlacsList runs a Retrofit call whose outcome reaches the
 * subclass only through listOfPlacesSearch, paired with a request code that says which username
 * answered or which failure happened. newPlace and geoNames carry state from the request into its
 * callback.
 */
package com.sample.live.navigation.map.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.AdSettings
import com.google.android.gms.maps.model.LatLng
import com.sample.live.navigation.map.retrofitApi_places.ApiClintRetrofit
import com.sample.live.navigation.map.retrofitApi_places.ApiIntetface
import com.sample.live.navigation.map.retrofitApi_places.ApiResponce

import java.io.IOException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseActivity : AppCompatActivity() {


    /**
     * The two usernames and their codes form a fallback chain: a search sent with userName1Code
     * that returns no geonames is retried once with userName2 and userName2Code.
     */
    var userName1 = "demo_user_a"
    var userName2 = "demo_user_b"
    var newPlace = ""
    /**
     * Used as the result limit only on the fallback retry; the first request uses whatever maxLim
     * the caller passes.
     */
    var maxResult = "100"
    var userName1Code = 101
    var userName2Code = 102
    /**
     * Holds the geonames list from the most recent successful response and is overwritten by each
     * one, including with null.
     */
    internal var geoNames: List<ApiResponce.Geoname>? = ArrayList()
    lateinit var showAddress: String
    lateinit var adminAres: String
    lateinit var countryCode: String
    lateinit var countryName: String
    lateinit var featureName: String
    lateinit var locality: String
    lateinit var phoneNo: String
    lateinit var postalCode: String
    lateinit var premises: String
    lateinit var subAdminArea: String
    lateinit var subThroughFace: String
    lateinit var throughFace: String
    lateinit var url: String
    lateinit var maxAddressLine: String
    lateinit var extras: String
    lateinit var latitude: String
    lateinit var longitude: String
    lateinit var locale: String

    protected abstract val layoutResourceId: Int
    /**
     * Receives search results together with a code: the caller's reqCode when geonames were
     * present, 103 with an empty list when the fallback username also returned none, and 401 with
     * an empty list for an unauthorized response.
     */
    protected abstract fun listOfPlacesSearch(resultOfPlaces: ArrayList<Any>, reqCode: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AdSettings.addTestDevice("TEST_DEVICE_ID_1")
        AdSettings.addTestDevice("TEST_DEVICE_ID_2")
        // Permissions are requested only when one of the two location permissions is missing, and
        // nothing waits for the answer before onCreate returns.
        if (hasPermissions()) {
            Log.d("Permition", "Doing")
        } else {
            requestPerms()
        }

    }

    private fun hasPermissions(): Boolean {

        val perms =
            arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

        // Checks exactly the two entries of perms and stops at the first one not granted, so the
        // result is true only when both are held.
        for (i in 0..1) {
            val res = checkCallingOrSelfPermission(perms[i])
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun requestPerms() {
        val permissions =
            arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        // Below API 23 nothing is requested, since location permissions were granted at install
        // time there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                permissions,
                PERMS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Any other request code leaves allowed false and falls into the denied branch.
        var allowed = false

        when (requestCode) {

            PERMS_REQUEST_CODE -> {
                // Starts as true so the loop can AND in each result; an empty grantResults array,
                // as happens when the request is interrupted, therefore counts as allowed.
                allowed = true
                for (res in grantResults) {
                    // only allowed if all succeed
                    allowed = allowed && res == PackageManager.PERMISSION_GRANTED
                }
            }
        }

        if (allowed) {

            Log.d("Permitions", "Granteed")
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // A toast is shown only when the system says a rationale should be shown; after a
                // permanent denial both checks return false and the user sees nothing.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(
                        this,
                        "Location Please Allow Permissions denied.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(
                        this,
                        "Location Please Allow Permissions denied.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(
            applicationContext, message, Toast.LENGTH_LONG
        ).show()
    }

    // Back navigation is intentionally ignored
    override fun onBackPressed() {
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun share() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        // The shared text is the store listing URL built from this app's package name, so it
        // follows whichever build is installed.
        val shareBody =
            "https://play.google.com/store/apps/details?id=" + this.packageName
        val shareSub =
            "Speed Camera (Open it in Google Play Store to RetroCountry the Application)";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    fun rateUs() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            )
        )
    }

    /**
     * Opens the same store listing URL as rateUs.
     */
    fun moreApps() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            )
        )
    }

    protected fun getAddress(latLng: LatLng) {

        val geocoder = Geocoder(applicationContext, Locale.getDefault())

        var getAddress: List<Address>? = null
        try {
            // Asks for at most one result; on an IOException getAddress stays null and none of the
            // fields below are assigned.
            getAddress = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var fullAddress: Address
        if (getAddress != null && !getAddress.isEmpty()) {

            if (!getAddress.isEmpty()) {
                fullAddress = getAddress[0]

                // Concatenating with an empty string turns a null Address property into the text
                // "null" instead of throwing, so every field gets some string.
                adminAres = "" + fullAddress.adminArea
                countryCode = "" + fullAddress.countryCode
                countryName = "" + fullAddress.countryName
                featureName = "" + fullAddress.featureName
                locality = "" + fullAddress.locality
                phoneNo = "" + fullAddress.phone
                postalCode = "" + fullAddress.postalCode
                premises = "" + fullAddress.premises
                subAdminArea = "" + fullAddress.subAdminArea
                subThroughFace = "" + fullAddress.subThoroughfare
                throughFace = "" + fullAddress.thoroughfare
                url = "" + fullAddress.url
                // maxAddressLine holds the highest address line index, not the text of a line; for
                // example, an address with two lines gives "1".
                maxAddressLine = "" + fullAddress.maxAddressLineIndex
                extras = "" + fullAddress.extras
                latitude = "" + fullAddress.latitude
                longitude = "" + fullAddress.longitude
                locale = "" + fullAddress.locale

                // Builds a multi-line summary, one "Label >> value" line per field, with a leading
                // newline before the first label.
                showAddress = "" +
                        "\nAdmin Area >> " + adminAres +
                        "\nCountry Code >> " + countryCode +
                        "\nCountry Name >> " + countryName +
                        "\nFeature Name >> " + featureName +
                        "\nLocality >> " + locality +
                        "\nPhone No >> " + phoneNo +
                        "\nPostal Code >> " + postalCode +
                        "\nPremises >> " + premises +
                        "\nSub Admin Area >> " + subAdminArea +
                        "\nSub Through >> " + subThroughFace +
                        "\nTHrough Face >> " + throughFace +
                        "\nWeb Address >> " + url +
                        "\nMax Address >> " + maxAddressLine +
                        "\nExtra >> " + extras +
                        "\nLatitude >> " + latitude +
                        "\nLongitude >> " + longitude +
                        "\nLocale >> " + locale

            }
        }
    }


    protected fun getPlacsList(word: String, maxLim: String, username: String, reqCode: Int) {
        Log.d("PlacesSearch", " Functioncalled")

        // Saved so that the fallback retry in onResponse repeats the same search word.
        newPlace = word


        // Uses the client that ApiClintRetrofit exposes; if it is null, the !! throws here before
        // any request is made.
        val retrofit_done = ApiClintRetrofit.client!!
        val placesSearchApi = retrofit_done.create(ApiIntetface::class.java)

        // Call Function
        val call =
            placesSearchApi.getWord(word, maxLim, username)
        //finally, execute the request
        call.enqueue(object : Callback<ApiResponce> {
            // Retrofit calls this on the Android main thread, so listOfPlacesSearch may update
            // views directly.
            override fun onResponse(call: Call<ApiResponce>, response: Response<ApiResponce>) {
                Log.d("PlacesSearchResponse", "onResponse code " + response.code())
                // Get result Code
                when (response.isSuccessful) {
                    true -> {
                        // Got successfully
                        val wordSearchResList = response.body()
                        // A successful response with an empty body makes the !! throw inside the
                        // callback.
                        geoNames = wordSearchResList!!.geonames


                        // Loading places list
                        if (geoNames != null) {
                            listOfPlacesSearch(ArrayList(geoNames!!), reqCode)
                            Log.d(
                                "PlacesSearchResponse",
                                "onResponse when Get Result $reqCode  $username"
                            )
                        } else {

                            // The fallback search is asynchronous and nests a second callback. For
                            // example, a 101 request with null geonames starts a 102 request; if
                            // that one also has none, the subclass gets an empty list with code
                            // 103.
                            if (reqCode == userName1Code) {
                                Log.d("PlacesSearchResponse", "onResponse For first fail $reqCode")

                                getPlacsList(newPlace, maxResult, userName2, userName2Code)
                            } else if (reqCode == userName2Code) {
                                Log.d("PlacesSearchResponse", "Geo Code For $reqCode")
                                listOfPlacesSearch(ArrayList(), 103)

                            }
                        }
                    }

                    else -> {
                        when {
                            // Only 401 is reported to the subclass; any other unsuccessful status
                            // code ends the search without a callback.
                            response.code() == 401 -> listOfPlacesSearch(
                                ArrayList(),
                                401
                            )

                        }
                    }
                }

            }

            // A network or parsing failure is only logged, so the subclass receives no
            // listOfPlacesSearch call for it.
            override fun onFailure(call: Call<ApiResponce>, t: Throwable) {
                Log.e("PlacesSearchResponse", "onFailure: getPlacsList: $t")
            }
        })
    }

    /**
     * Returns the position of the first of up to five geocoder matches for strAddress, or null
     * when the geocoder returns null or no matches or throws an IOException. This is a blocking
     * call.
     */
    protected fun getLatLongFromAddress(context: Context, strAddress: String): LatLng? {

        val coder = Geocoder(context)
        var address: List<Address>?
        var latLng: LatLng? = null
        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5)
            if (address == null) {
                return null
            }
            if (!address.isEmpty()) {
                val location = address[0]

                latLng = LatLng(location.latitude, location.longitude)


            } else {
                Log.d("PlaceHave", " rely ")
            }

        } catch (ex: IOException) {

            ex.printStackTrace()
        }
        Log.d("LocationUp", "  $latLng")
        return latLng
    }


    fun getFormattedLocationInDegree(latitude: Double, longitude: Double): String {
        try {
            // Converts to whole arc-seconds first, so rounding happens once. For example, 12.5
            // gives 45000 seconds, which splits into 12 degrees, 30 minutes and 0 seconds, shown
            // as 12°30'0"N.
            val latSeconds = Math.round(latitude * 3600).toInt()
            val latDegrees = latSeconds / 3600
            // Kotlin's % keeps the dividend's sign, so abs keeps minutes and seconds positive for
            // southern or western values; the sign survives only in the hemisphere letter.
            val latMinutes = Math.abs(latSeconds % 3600 / 60)
            val latSecs = Math.abs(latSeconds % 3600 % 60)

            val longSeconds = Math.round(longitude * 3600).toInt()
            val longDegrees = longSeconds / 3600
            val longMinutes = Math.abs(longSeconds % 3600 / 60)
            val longSecs = Math.abs(longSeconds % 3600 % 60)

            // The hemisphere letter comes from the rounded seconds, as the whole degrees are 0
            // between -1 and 1.
            val latDirection: Char = if (latSeconds >= 0) 'N' else 'S'
            val longDirection: Char = if (longSeconds >= 0) 'E' else 'W'

            // Degrees are printed as absolute values because the direction letter carries the
            // sign; for example, -0.5 becomes -1800 seconds and is shown as 0°30'0"S.
            return (Math.abs(latDegrees)).toString() + "°" + latMinutes + "'" + latSecs + "\"" + latDirection +
                    "---" + Math.abs(longDegrees) + "°" + longMinutes + "'" + longSecs + "\"" + longDirection
        } catch (e: Exception) {
            // If anything in the conversion throws, both values are printed as plain decimals with
            // five places, padded to a width of eight.
            return String.format("%8.5f", latitude)+"---"+ String.format("%8.5f", longitude)
        }
    }

    /**
     * Calls finish after starting the target, so this activity leaves the back stack and the new
     * screen does not return to it.
     */
    protected fun startIntent(newIntent: Class<*>) {
        startActivity(Intent(this@BaseActivity, newIntent))
        finish()
    }

    companion object {
        /**
         * Must match the code checked in onRequestPermissionsResult; other request codes are
         * treated as denied there.
         */
        private const val PERMS_REQUEST_CODE = 123
    }
}
