/*
 * Builds a home menu of clickable tiles that mostly open feature screens by handing an Intent to
 * InterstitalAds.startActivityMediation instead of starting it directly. onCreateView first
 * preloads two interstitials (loadInterstitialAd and loadinterstitialadFb) and a native ad into
 * the layout's placeholders, and then wires every tile. Most tiles set FirstScreen.showVistidialog
 * whenever FirstScreen.onevisit is true, while the USA tile clears both flags. The street view
 * tile alone uses startActivityForResult, and onActivityResult copies the coordinates it returns
 * into shared Ads_Constent fields before offering a street view chooser.
 */
package com.sample.live.navigation.map.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.facebook.ads.NativeAdLayout
import com.sample.live.navigation.map.Activities.CompassAcreen
import com.sample.live.navigation.map.Activities.CountriesList
import com.sample.live.navigation.map.Activities.CurrentLocation
import com.sample.live.navigation.map.Activities.EarthMap
import com.sample.live.navigation.map.Activities.FirstScreen
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.Activities.Navigation
import com.sample.live.navigation.map.Activities.NearbyActivity
import com.sample.live.navigation.map.Activities.RouteFinder
import com.sample.live.navigation.map.Activities.SatelliteScreen
import com.sample.live.navigation.map.Activities.SavedLocations
import com.sample.live.navigation.map.Activities.SpeedoMeter
import com.sample.live.navigation.map.Activities.StreetviewActivity
import com.sample.live.navigation.map.Activities.Trafficelayer
import com.sample.live.navigation.map.Activities.VoiceNavigation
import com.sample.live.navigation.map.Activities.addressFinder
import com.sample.live.navigation.map.Activities.usaExplore
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.Ads_Constent
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.belmevik.booklayout.adverising.NativeMadiation

class HomeFragment : Fragment() , View.OnClickListener {

    private lateinit var homeViewModel: HomeViewModel
    /**
     * Captured from activity in onCreateView and used later as the Intent context for the street
     * view tile; it stays null until the first view is created.
     */
    var mactivity: FragmentActivity? = null

    /**
     * Created together with the fragment; onCreateView has it load a native ad into
     * fl_adplaceholder and native_ad_container.
     */
    var nativeMadiation: NativeMadiation = NativeMadiation()

    /**
     * Request code 101 tags the street view launch, so onActivityResult reacts only to results
     * carrying this code.
     */
    var PLACE_PICKER_REQUEST = 101

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_home, container, false)

        // Each lookup assumes the id exists in fragment_home, because assigning a null result to a
        // non-null LinearLayout throws at once.
        val ll_locaton: LinearLayout = root.findViewById(R.id.ll_Location)
        val ll_voiceNav: LinearLayout = root.findViewById(R.id.ll_voiceNav)
        val ll_traffic: LinearLayout = root.findViewById(R.id.ll_traffic)
        val ll_compass: LinearLayout = root.findViewById(R.id.ll_compass)
        val ll_findAddrress: LinearLayout = root.findViewById(R.id.ll_findAddrress)
        val ll_navigation: LinearLayout = root.findViewById(R.id.ll_navigation)
        val ll_earthMap: LinearLayout = root.findViewById(R.id.ll_earthMap)
        val ll_savedRoutes: LinearLayout = root.findViewById(R.id.ll_savedRoutes)
        val ll_NearByPlaces: LinearLayout = root.findViewById(R.id.ll_NearByPlaces)
        val ll_routeFinder: LinearLayout = root.findViewById(R.id.ll_routeFinder)
        val ll_speedometer: LinearLayout = root.findViewById(R.id.ll_speedometer)
        val ll_satellite: LinearLayout = root.findViewById(R.id.ll_satellite)
        val ll_streetview: LinearLayout = root.findViewById(R.id.ll_streetview)
        val ll_sharelocation: LinearLayout = root.findViewById(R.id.ll_sharelocation)

        val ll_usaWonders: LinearLayout = root.findViewById(R.id.ll_usaWonders)
        val ll_changeLang: LinearLayout = root.findViewById(R.id.ll_changeLang)
        val ll_subway: LinearLayout = root.findViewById(R.id.ll_subway)

        // Stored so the street view click can still build its Intent after onCreateView has
        // returned.
        mactivity = activity

        // Interstitials are requested every time the view is created, before any tile can be
        // tapped.
        InterstitalAds.loadInterstitialAd(requireContext(),getString(R.string.admob_inter))
        InterstitalAds.loadinterstitialadFb(requireContext(),getString(R.string.fbInter1))

        val fl_adplaceholder: FrameLayout = root.findViewById(R.id.fl_adplaceholder)
        val native_ad_container: NativeAdLayout = root.findViewById(R.id.native_ad_container)
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when this runs.
        nativeMadiation.loadAdMobNative(requireActivity(), fl_adplaceholder, native_ad_container)

        // Pattern shared by most tiles: flag showVistidialog only when onevisit is set, then pass
        // the Intent, a number (2.0 here) and "Splash" to startActivityMediation using
        // requireActivity().
        ll_locaton.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, CurrentLocation::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)
        }

        ll_traffic.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, Trafficelayer::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)
        }

        ll_compass.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, CompassAcreen::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)
        }

        ll_findAddrress.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, addressFinder::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)
        }

        ll_navigation.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, Navigation::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)

        }

        ll_earthMap.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, EarthMap::class.java)

            // Passes 1.0 where most tiles pass 2.0; the speedometer and satellite tiles do the
            // same.
            InterstitalAds.startActivityMediation(requireActivity(), intent, 1.0, "Splash", false)

        }

        ll_savedRoutes.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, SavedLocations::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)

        }

        ll_speedometer.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, SpeedoMeter::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 1.0, "Splash", false)

        }

        // Opens no screen. It casts the host to MainActivity and shows its rlLanguages panel, so
        // the cast throws if the host is another activity type, and !! throws if the panel is
        // null.
        ll_changeLang.setOnClickListener {

            val activity = (activity as MainActivity?)
            activity!!.rlLanguages!!.visibility= View.VISIBLE
        }

        // Unlike most tiles, this one leaves both FirstScreen flags untouched.
        ll_subway.setOnClickListener {
            val intent = Intent(context, CountriesList::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)

        }

        ll_NearByPlaces.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, NearbyActivity::class.java)

            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)

        }

        ll_routeFinder.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, RouteFinder::class.java)
            // Sets the flag unconditionally, so this tile marks showVistidialog even when onevisit
            // is false.
            FirstScreen.showVistidialog = true
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)

        }

        ll_satellite.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, SatelliteScreen::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 1.0, "Splash", false)
        }

        ll_voiceNav.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            var intent = Intent(context, VoiceNavigation::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)

        }

        ll_sharelocation.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            // Opens the same CurrentLocation screen as the ll_locaton tile.
            var intent = Intent(context, CurrentLocation::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)
        }

        ll_usaWonders.setOnClickListener {

            // Clears both flags before launching, so later taps on other tiles no longer set
            // showVistidialog until onevisit becomes true again.
            FirstScreen.showVistidialog = false
            FirstScreen.onevisit = false

            val intent = Intent(context, usaExplore::class.java)
            InterstitalAds.startActivityMediation(requireActivity(), intent, 2.0, "Splash", false)

        }

        ll_streetview.setOnClickListener {
            if (FirstScreen.onevisit) {
                FirstScreen.showVistidialog = true
            }
            // Started directly, not through startActivityMediation, so its result comes back to
            // onActivityResult under PLACE_PICKER_REQUEST.
            startActivityForResult(Intent(mactivity, StreetviewActivity::class.java), PLACE_PICKER_REQUEST)
        }

        return root
    }

    /**
     * Acts only when the result is RESULT_OK, carries request code 101 and has non-null data; any
     * other result just goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                val latitude = data.getStringExtra("latitude").toString()
                val longitude = data.getStringExtra("longitude").toString()
                val placeName = data.getStringExtra("placeName").toString()

                // The same pair goes into both the map fields and the street view fields, which
                // belong to Ads_Constent and not to this fragment, so the values stay after the
                // fragment is gone.
                Ads_Constent.mapLatitude = latitude.toDouble()
                Ads_Constent.mapLongitude = longitude.toDouble()


                Ads_Constent.streetViewLatitude = latitude.toDouble()
                Ads_Constent.streetViewLongitude = longitude.toDouble()
                // Set to true before the chooser opens, so the flag is raised even if the launch
                // below fails.
                Ads_Constent.backtoStreetView = true

                try {
                    // For 40.7 and -74.0 the URI is google.streetview:cbll=40.7,-74.0;
                    // Double.toString always keeps a decimal, so 40 becomes 40.0.
                    val gmmIntentUri: Uri = Uri.parse("google.streetview:cbll=" + latitude.toDouble() + "," + longitude.toDouble())

                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // The chooser lets the user pick an app; an exception thrown here is only
                    // printed, and the stored coordinates and flag remain set.
                    startActivity(Intent.createChooser(mapIntent, "choose to open"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onClick(view: View?) {
        when(view!!.id){

        }

    }
}
