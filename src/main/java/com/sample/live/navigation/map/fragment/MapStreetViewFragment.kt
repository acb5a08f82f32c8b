/*
 * Shows the street view point held in Ads_Constent as a tappable label. A tap builds a
 * google.streetview:cbll=lat,lng URI from the same two values and opens it through an app chooser.
 */
package com.sample.live.navigation.map.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.Ads_Constent

/**
 * Street view tab: names the stored street view point, and a tap on it hands the point to a
 * street view app as "google.streetview:cbll=lat,lng".
 */
class MapStreetViewFragment : Fragment(), View.OnClickListener {
    lateinit var streetviewPoint: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.map_street_view_fragment, container, false)
        streetviewPoint = view.findViewById(R.id.streetview_point)
        // The label reads the coordinates once, when the view is created. A later change in
        // Ads_Constent shows up only in the tap's URI, which reads them again.
        streetviewPoint.text = "Street View: " + Ads_Constent.streetViewLatitude + ", " +
                Ads_Constent.streetViewLongitude
        streetviewPoint.setOnClickListener(this)
        return view
    }

    override fun onClick(view: View) {
        try {
            val uri: Uri = Uri.parse(
                "google.streetview:cbll=" + Ads_Constent.streetViewLatitude + "," +
                        Ads_Constent.streetViewLongitude
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(Intent.createChooser(intent, "choose to open"))
        } catch (e: Exception) {
            // Any exception from starting the chooser is printed, and the tap then does nothing
            // more.
            e.printStackTrace()
        }
    }
}
