/*
 * Shows the places of the category named in the launching intent as a list, mixes in native ads
 * when ads are enabled, and opens a tapped place in Street View. onCreate picks the category's
 * list from usaData. famousItemsMenu then inserts "Ads" placeholders and publishes a DataPlace
 * through LiveData. That observer builds the adapter and only then subscribes to mainScreenAds,
 * which loads native ads and hands them to the adapter. The place list, the ad list and the
 * adapter are shared fields, so famousItemsMenu must run after the when block assigns list.
 */
package com.sample.live.navigation.map.Activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.sample.live.navigation.map.Adapter.adapterWithNative
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.DataPlace
import com.sample.live.navigation.map.adverising.MApplication
import com.sample.live.navigation.map.model.LocationDetail
import com.sample.live.navigation.map.utils.BaseActivity
import com.sample.live.navigation.map.utils.usaData
import com.belmevik.booklayout.adverising.BannerAds

import java.util.ArrayList

class usaWonders : BaseActivity(),adapterWithNative.MyInterface{
    /**
     * Collects every ad delivered by the current loader; the same list object is published through
     * mainAdsMutable, so the adapter receives this instance rather than a copy.
     */
    private val mNativeAds = ArrayList<UnifiedNativeAd>()
    private var list: List<LocationDetail>? = null
    var mAdapter: adapterWithNative? = null
    private var mainAdsMutable = MutableLiveData<ArrayList<UnifiedNativeAd>>()
    private var famousMenuItemsListMutable = MutableLiveData<DataPlace>()
    private var famousMenuItemsList2: ArrayList<Any> = ArrayList<Any>()
    private var favePlaceList = ArrayList<LocationDetail>()

    private var adLoader: AdLoader? = null

    companion object {
        var rewardcount: Int = 1
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResourceId)
        val title = findViewById<TextView>(R.id.title)
        val extras = intent.extras!!
        // A missing key yields the empty default, which makes the title fall back to the app name.
        val selectedAction = extras.getString("selectedAction", "")


        BannerAds.loadBannerAdMob(this@usaWonders, findViewById(R.id.bannerAd), getString(R.string.admobBanner),getString(R.string.fbBanner1))
        if (selectedAction == "") title.text = getString(R.string.app_name) else
            title.text = selectedAction
        // Labels must match exactly; an unmatched label leaves list null.
        when (selectedAction) {
            "Religious Places" -> list = usaData.getReligiousPlaces()
            "Museum" -> list = usaData.getMuseum()
            "Kids Places" -> list = usaData.getKidsPlaces()
            "Ice Rinks" -> list = usaData.getIceRinks()
            "Safari Parks" -> list = usaData.getSafariParks()
            "Wonder Places" -> list = usaData.getWonderPlaces()
            "Sports and Playgrounds" -> list = usaData.getSportsandPlaygrounds()
            "Educational Places" -> list = usaData.getEducationalPlaces()
            "Goverment Places" -> list = usaData.getGovermentPlaces()
            "Zoo" -> list = usaData.getZoo()
            "Airport" -> list = usaData.getAirport()
            "Beaches" -> list = usaData.getBeachesandRivers()
            "Skyscrapers" -> list = usaData.getSkyscrapers()
            "Bridges" -> list = usaData.getBridges()
            "Library" -> list = usaData.getLibrary()
            "Historical Places" -> list = usaData.getHistoricalPlaces()
        }
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(applicationContext)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        // The ad subscription is nested inside this observer, so mAdapter already exists when ads
        // arrive.
        famousItemsMenu(this@usaWonders).observe(this, object : Observer<DataPlace?> {
            override fun onChanged(place: DataPlace?) {
                mAdapter = adapterWithNative(this@usaWonders, place!!.placesList, this@usaWonders)

                recyclerView.adapter = mAdapter
                mainScreenAds(this@usaWonders).observe(this@usaWonders, object : Observer<ArrayList<UnifiedNativeAd>?> {
                    override fun onChanged(t: ArrayList<UnifiedNativeAd>?) {
                        // Ads are passed to the adapter only once at least four have arrived,
                        // matching the four placeholders.
                        if (t!!.size >= 4) {
                            if (t.size > 0) {
                                mAdapter!!.setAdsList2(t)
                            }
                        }
                    }
                })
            }
        })


        recyclerView.setLayoutManager(linearLayoutManager)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        finish()

    }

    override val layoutResourceId: Int get() {
        return R.layout.activity_usa_wonders
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Releases every loaded native ad when the screen is torn down.
        mNativeAds.forEach { it.destroy() }
        super.onDestroy()
    }

    /**
     * Builds a google.streetview URI from the latitude and longitude of the entry at position, and
     * offers a chooser so the user picks the app; any exception is printed rather than propagated.
     */
    override fun itemClick(position: Int) {

        try {
            val uri: Uri = Uri.parse("google.streetview:cbll=" + list!![position].lati + "," + list!![position].longi)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(Intent.createChooser(intent, "choose to open"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun listOfPlacesSearch(resultOfPlaces: ArrayList<Any>, reqCode: Int) {

    }

    fun famousItemsMenu(context: Context): MutableLiveData<DataPlace> {
        // This is a cast, not a copy, so the placeholders added below also land in list itself.
        famousMenuItemsList2 = list as ArrayList<Any>
        if (MApplication.billingHelper!!.shouldShowAds()) {
            // Example with 16 places: inserts go at 3, 8, 13 and 18, each shifting later items, so
            // the list grows to 20 with four places between consecutive ads; the threshold keeps
            // the last index in bounds.
            if (famousMenuItemsList2.size >= 16) {
                // Insert four ad placeholders, every fifth position starting at index 3
                var i = 3
                for (j in 1..4) {
                    famousMenuItemsList2.add(i, "Ads")
                    i += 5
                }
            }}
        // favePlaceList is always empty here; the value is set synchronously, so the observer
        // fires as soon as the activity is active.
        famousMenuItemsListMutable.value = DataPlace(famousMenuItemsList2, favePlaceList)
        return famousMenuItemsListMutable
    }
    fun mainScreenAds(context: Context): MutableLiveData<ArrayList<UnifiedNativeAd>> {
        Log.e("NAtiveAddLOadwed", "Enter")
        // Ads from an earlier load are destroyed before a new batch is requested.
        if (mNativeAds.size > 0) {
            mNativeAds.forEach { it.destroy() }
            mNativeAds.clear()
        }

        val adLoaderBuilder: AdLoader.Builder = AdLoader
                .Builder(context, context.getString(R.string.admob_native))
                .forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd?) {
                        mNativeAds.add(ad!!)
                        // Called once per ad; the list is published only after loading finishes
                        // with four or more ads, so a partial batch is never delivered.
                        if (!adLoader!!.isLoading && mNativeAds.size >= 4) {
                            Log.e("NAtiveAddLOadwed", "loaded");
                            mainAdsMutable.value = mNativeAds;
                        }
                    }
                }).withAdListener(object : AdListener() {
                    // Failures are only logged, with no retry, so a short batch leaves the
                    // LiveData without a value.
                    override fun onAdFailedToLoad(errorCode: Int) {
                        Log.e("NAtiveAddLOadwed", " notloaded ");
                        Log.d("MainActivity",
                                "The previous native ad failed to load. Attempting to " + errorCode)
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
        adLoader = adLoaderBuilder.build()
        // When ads are disabled nothing is requested and the returned LiveData never emits, so the
        // adapter gets no ads.
        if (MApplication.billingHelper!!.shouldShowAds()) {
            Log.e("NAtiveAddLOadwed", "loaded");

            // Requests four ads in a single call.
            adLoader!!.loadAds(AdRequest.Builder().build(), 4)

        }

        Log.e("NAtiveAddLOadwed", mainAdsMutable.toString());
        return mainAdsMutable;
    }
}
