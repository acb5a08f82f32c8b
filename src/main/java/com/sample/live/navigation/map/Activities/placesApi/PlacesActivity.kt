/*
 * Lets the user find a place by name and hands its coordinates and name back to the caller through
 * setResult. Each text edit sends a name search over Retrofit; a successful list replaces places
 * and the adapter's copy, and tapping a row returns that row. A response with no list triggers a
 * retry with the next username, for at most three attempts marked by codes 101 to 103. The search
 * button, or back with text present, geocodes the typed word with the platform Geocoder on a
 * worker thread and returns the first match.
 */
package com.sample.live.navigation.map.Activities.placesApi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.earthmap.navigation.marinetracker.studio.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.sample.live.navigation.map.retrofitApi_places.ApiClintRetrofit
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import places.PlaceClickListener
import places.PlacesAdapter
import places.PlacesApiService
import places.PlacesResponse
import places.nav_retrofitInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PlacesActivity : AppCompatActivity(), View.OnClickListener, PlaceClickListener {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PlacesAdapter
    lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Last list received from a search; init sets it to an empty list so onCreate can build the
     * adapter from it.
     */
    var places: List<PlacesResponse.Place>? = null
    lateinit var searchButton: Button
    lateinit var backButton: ImageView
    lateinit var cancelButton: ImageView
    lateinit var searchIconButton: ImageView
    lateinit var searchEditText: EditText

    var preferences: SharedPreferences? = null

    /**
     * Tried in this order for one search; onCreate overwrites the first two from preferences, and
     * the third keeps this default.
     */
    var primaryUsername = "GEONAMES_USERNAME"
    var secondaryUsername = "GEONAMES_USERNAME"
    var tertiaryUsername = "GEONAMES_USERNAME"
    /**
     * Trimmed field text, updated on every edit; the retries and both geocode buttons read this
     * field rather than a passed value.
     */
    var searchWord = ""
    var maxResults = "20"

    /**
     * Tell the callback which attempt a request was, and so which username comes next.
     */
    val firstSearchCode = 101
    val secondSearchCode = 102
    val thirdSearchCode = 103

    init {

        places = ArrayList()

    }

    /**
     * Sends one request asynchronously and returns nothing; the list and buttons change later in
     * the callback, which Retrofit runs on the main thread on Android.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun fetchPlaces(word: String, maxLim: String ,username :String ,searchCode:Int) {

        // Build the shared Retrofit instance on first use
        if (nav_retrofitInstance.retrofit == null) {
            // Only the first call builds the client, so these 5-second timeouts and full body
            // logging hold for every later request through the shared instance.
            val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            nav_retrofitInstance.retrofit = Retrofit.Builder()
                .baseUrl(ApiClintRetrofit.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(clientBuilder.build())
                .build()
        }

        val api = nav_retrofitInstance.retrofit.create(PlacesApiService::class.java)

        val call: Call<PlacesResponse> = api.getPlacesByName(word, maxLim, username)

        call.enqueue(object : Callback<PlacesResponse> {
            override fun onResponse(call: Call<PlacesResponse>, response: Response<PlacesResponse>) {
                Log.d("response", "onResponse code "+response.code())
                if (response.isSuccessful) {
                    // A successful response is taken to have a body; a null body throws on the
                    // assertion.
                    val geoResponse = response.body()!!
                    places = geoResponse.places
                    if (places != null) {
                        // The adapter gets a copy of places with the same items in the same order,
                        // which onItemClick relies on when it indexes places by position.
                        adapter.myList = ArrayList(places!!)
                        Log.d("response", " setMyList  "+adapter.myList.size)
                        adapter.notifyDataSetChanged()
                        Log.d("response", "onResponse when Get Result "+searchCode+"  "+username)
                        searchIconButton.visibility = View.GONE
                        // Returning here keeps the search icon hidden and leaves the cancel button
                        // as it was.
                        return
                    }  else
                    {
                        // Retry with the next username in turn
                        if (searchCode ==firstSearchCode)
                        {
                            // For example, the user types Paris and the body under primaryUsername
                            // has no list: code 101 leads to a second request with
                            // secondaryUsername and 102, and another empty body leads to a third
                            // with tertiaryUsername and 103.
                            Log.d("response", "onResponse For first fail "+searchCode)
                            fetchPlaces(searchWord, maxResults ,secondaryUsername ,secondSearchCode)
                            return
                        }else if (searchCode ==secondSearchCode)
                        {
                            fetchPlaces(searchWord, maxResults ,tertiaryUsername, thirdSearchCode)
                            return
                        }else if (searchCode ==thirdSearchCode)
                        {

                            // No retry follows the third attempt; control falls through to show
                            // the search icon and hide cancel.
                            Log.d("response", "Geo Code For "+searchCode)
                        }else
                        {
                            // Any other code ends here without touching the buttons.
                            return
                        }
                    }
                    searchIconButton.visibility = View.VISIBLE
                    cancelButton.visibility = View.GONE
                }else if (response.code() == 401)
                {

                    // Unsuccessful codes other than 401 leave the buttons unchanged.
                    searchIconButton.visibility = View.VISIBLE
                    cancelButton.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<PlacesResponse>, t: Throwable) {
                // A network or conversion failure shows the search icon but tries no other
                // username.
                searchIconButton.visibility = View.VISIBLE
                Log.d("response", "onFailure: getFlightsDataForAirlineAndFlight2: $t")
            }
        })
    }

    override fun onBackPressed() {
        BackPressHelper.handleBackPress()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_places)
         // Preferences are read only here; a missing key gives the default name, and the empty
         // string is used only when the lookup yields null.
         preferences = applicationContext.getSharedPreferences("places_prefs", Context.MODE_PRIVATE)
        primaryUsername = preferences?.getString("username1", "GEONAMES_USERNAME") ?: ""
        secondaryUsername = preferences?.getString("username2", "GEONAMES_USERNAME") ?: ""
        searchButton = findViewById(R.id.btn_srch)
        backButton = findViewById(R.id.back)
        searchIconButton = findViewById(R.id.searchBtn)
        cancelButton = findViewById(R.id.cencle)
        backButton.setOnClickListener(this)
        searchIconButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        searchEditText = findViewById(R.id.searchView)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {

                // Trimming with it <= ' ' strips spaces and control characters from both ends.
                searchWord = searchEditText.text.toString().trim { it <= ' ' }
                // A request goes out on every change, even when the field is cleared, so several
                // can be in flight at once and the last answer to arrive sets the list.
                fetchPlaces(searchWord, maxResults ,primaryUsername ,firstSearchCode)
                if (s.isNotEmpty())
                {
                    cancelButton.visibility = View.VISIBLE
                }else {
                    cancelButton.visibility = View.GONE
                    searchIconButton.visibility = View.VISIBLE
                }
            }
        })
        searchButton.setOnClickListener(this)


        recyclerView = findViewById<View>(R.id.rv_places) as RecyclerView
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.setLayoutManager(layoutManager)
        adapter = PlacesAdapter(this, ArrayList(places!!), this)
        recyclerView.setAdapter(adapter)

    }
    /**
     * Blocking lookup that asks for up to five addresses and keeps only the first; it returns null
     * for a null or empty result or after an IOException, so callers run it off the UI thread.
     */
    fun geocodeLocation(context: Context, location: String): LatLng? {
        val geocoder = Geocoder(context)
        var latLng: LatLng? = null

        try {
            val addresses: MutableList<Address>? = geocoder.getFromLocationName(location, 5)
            if (addresses == null) {
                return null
            }
            if (addresses != null && addresses.isNotEmpty()) {
                val address = addresses[0]
                val latitude = address.latitude
                val longitude = address.longitude
                latLng = LatLng(latitude, longitude)
            } else {
                Log.d("PlaceHave"," rely ")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("LocationUp","  "+latLng)

        return latLng

    }
    /**
     * Returns the tapped place's latitude, longitude and name as extras with RESULT_OK.
     */
    override fun onItemClick(view: View, position: Int) {
        val intent = Intent()
        intent.putExtra("latitude", places!![position].latitude)
        intent.putExtra("longitude", places!![position].longitude)
        intent.putExtra("placeName", places!![position].name)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The lookup runs off the UI thread; its answer is handled back on it.
            R.id.searchBtn, R.id.btn_srch -> {
                if (searchEditText.text.isNotEmpty()) {
                    // The word is captured before the thread starts, so edits made during the
                    // lookup don't change what is returned; coordinates go back as strings on this
                    // path.
                    val word = searchWord
                    Thread {
                        val latLng = geocodeLocation(this, word)
                        runOnUiThread {
                            if (latLng != null) {
                                val intent = Intent()
                                intent.putExtra("latitude", latLng.latitude.toString())
                                intent.putExtra("longitude", latLng.longitude.toString())
                                intent.putExtra("placeName", word)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else {
                                Toast.makeText(
                                    this,
                                    "Please try another keyword ...",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }.start()
                }
            }
            // Clearing the text fires afterTextChanged, which hides cancel, shows the search icon
            // and sends a request for the empty word.
            R.id.cencle -> {
                if (searchEditText.text.isNotEmpty()) {
                    searchEditText.setText("")
                }
            }
            // Behaves like the search button when text is present. With empty text it leaves the
            // screen without a result.
            R.id.back -> {
                if (searchEditText.text.isNotEmpty()) {
                    val word = searchWord
                    Thread {
                        val latLng = geocodeLocation(this, word)
                        runOnUiThread {
                            if (latLng != null) {
                                val intent = Intent()
                                intent.putExtra("latitude", latLng.latitude.toString())
                                intent.putExtra("longitude", latLng.longitude.toString())
                                intent.putExtra("placeName", word)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else {
                                Toast.makeText(
                                    this,
                                    "Please try another keyword ...",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }.start()
                } else finish()
            }
        }
    }

}
