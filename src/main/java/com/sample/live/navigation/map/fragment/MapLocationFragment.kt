/*
 * Shows a Google map centred on a coordinate read from Ads_Constent, with a marker and a button
 * that cycles the map type. onCreateView inflates the layout, starts the MapView and requests the
 * map asynchronously. onMapReady stores the GoogleMap that changemaptype later uses. The fragment
 * forwards its lifecycle calls to the MapView, which needs them to render, save state and release
 * resources. The counter i is the current map type index, shared by onClick and changemaptype.
 */
package com.sample.live.navigation.map.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.Ads_Constent

class MapLocationFragment : Fragment(), View.OnClickListener, OnMapReadyCallback {
    private var googleMap: GoogleMap? = null
    private lateinit var mMapView: MapView
    lateinit var btnmaptype: ImageView
    /**
     * Current map type index, in the range 0 to 3, advanced by each click on btnmaptype.
     */
    var i: Int = 0
    var mactivity: FragmentActivity? = null


    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.map_location_fragment, container, false)
        MapsInitializer.initialize(activity)
        mMapView = view.findViewById(com.earthmap.navigation.marinetracker.studio.R.id.map);
        // The MapView needs onCreate with the saved state before it can load the map; getMapAsync
        // then calls onMapReady on this fragment once the map is ready.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this)
        mactivity = activity
        btnmaptype=view.findViewById(R.id.btnmaptype)
        btnmaptype.setOnClickListener(this)

        return view
    }

    override fun onClick(view: View) {
        when(view.id) {

            R.id.btnmaptype -> {
                // The index steps 0, 1, 2, 3 and wraps from 3 back to 0; for example, a click at i
                // = 3 sets i = 0 and the map returns to normal.
                if (i == 3) {
                    i = 0
                    changemaptype(i)
                } else {
                    i += 1
                     changemaptype(i)

                }

            }

        }

    }

    override fun onMapReady(googleMap: GoogleMap) {

        this.googleMap = googleMap

        val latLng = LatLng(Ads_Constent.mapLatitude, Ads_Constent.mapLongitude)
        googleMap.addMarker(MarkerOptions().position(latLng))

        // Zoom level 15 frames the streets around the marker, and animateCamera moves the view
        // there smoothly instead of jumping.
        val cameraPosition =
            CameraPosition.builder().target(latLng).zoom(15f).build()
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))


    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()

         }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()

     }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
     }








    /**
     * Maps the index k to a map type (0 normal, 1 terrain, 2 hybrid, 3 satellite) and announces
     * each change with a long toast.
     */
    fun changemaptype(k: Int) {
        when (k) {
            0 -> {
                googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                Toast.makeText(context, getString(R.string.normal_map), Toast.LENGTH_LONG)
                    .show()
            }
            1 -> {
                googleMap!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
                Toast.makeText(context, getString(R.string.terrian_map), Toast.LENGTH_LONG)
                    .show()
            }
            2 -> {
                googleMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                Toast.makeText(context, getString(R.string.hybrid_map), Toast.LENGTH_LONG)
                    .show()
            }
            3 -> {
                googleMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
                Toast.makeText(context, getString(R.string.setlite_map), Toast.LENGTH_LONG)
                    .show()
            }
            else -> {
                googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                Toast.makeText(context, getString(R.string.terrian_map), Toast.LENGTH_LONG)
                    .show()
            }
        }

    }


}
