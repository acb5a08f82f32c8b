/*
 * Shows a RecyclerView list that mixes LocationDetail rows with "Ads" string placeholders in one
 * ArrayList<Any>. getItemViewType marks each placeholder as -1 and every other row by its own
 * position. onCreateViewHolder inflates an ad holder or a location holder by that type.
 * onBindViewHolder then either binds the location name and click handler or fills the ad slot from
 * nativeAds. The items and the ads arrive separately through setAdsList and setAdsList2, and each
 * redraws the whole list, so an ad slot bound before its ad has loaded is filled on a later
 * redraw.
 */
package com.sample.live.navigation.map.Adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.SetNativeAdsViews
import com.sample.live.navigation.map.model.LocationDetail

import java.util.ArrayList

class adapterWithNative(
    context: Context,
    private var mcategory: ArrayList<Any>,
    var myInterface: MyInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be an Activity, because each ad bind casts it to one before showing the ad.
     */
    var context: Context = context

    /**
     * Filled only through setAdsList2 and starts empty, so ad slots show the loading message until
     * ads are set.
     */
    var nativeAds: ArrayList<UnifiedNativeAd> = ArrayList()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, listPosition: Int) {

        // Non-ad rows must hold a LocationDetail; the cast below sits outside the try, so any
        // other object throws here.
        if (getItemViewType(listPosition) != -1) {
            val mcategories = mcategory[listPosition] as LocationDetail
            // A failed holder cast or bind is printed and the row is left as it was.
            try {
                (viewHolder as NewsHolder).bindNews(mcategories, listPosition, myInterface)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {

            val amtvhn = viewHolder as AdMobTypeViewHolderNew
            var nativeAd: UnifiedNativeAd

            if (mcategory[listPosition] == "Ads") {

                // Resets a recycled ad holder to the loading state first, so an ad from another
                // slot is not left in view while this slot has no ad yet.
                amtvhn.message.text = "Loading AD..."
                amtvhn.message.visibility = View.VISIBLE
                amtvhn.admobNative.removeAllViews()

                Log.d("NativeList", "  " + listPosition)

                // Each fixed position takes the ad at a fixed index: 3→0, 8→1, 10→2, 13→2, 18→3, so
                // the four slots that usaWonders inserts at 3, 8, 13 and 18 show its four ads. A
                // slot is filled only once the list holds at least index + 1 ads, e.g. position 13
                // needs three ads.
                when (listPosition) {

                    // An "Ads" item at any position not listed here keeps the loading message and
                    // an empty placeholder.
                    3 -> {

                        if (nativeAds.size >= 1) {

                            nativeAd = nativeAds[0]
                            amtvhn.admobNative.removeAllViews()
                            // Hands the placeholder and the ad to SetNativeAdsViews, then hides
                            // the loading text.
                            SetNativeAdsViews.showNativeAdMob(
                                context as Activity,
                                amtvhn.admobNative,
                                nativeAd
                            )
                            amtvhn.message.visibility = View.GONE

                        }
                    }

                    8 -> {
                        if (nativeAds.size >= 2) {

                            nativeAd = nativeAds[1]
                            amtvhn.admobNative.removeAllViews()
                            SetNativeAdsViews.showNativeAdMob(
                                context as Activity,
                                amtvhn.admobNative,
                                nativeAd
                            )
                            amtvhn.message.visibility = View.GONE

                        }

                    }
                    10 -> {
                        if (nativeAds.size >= 3) {

                            nativeAd = nativeAds[2]
                            amtvhn.admobNative.removeAllViews()
                            SetNativeAdsViews.showNativeAdMob(
                                context as Activity,
                                amtvhn.admobNative,
                                nativeAd
                            )
                            amtvhn.message.visibility = View.GONE

                        }

                    }
                    13 -> {
                        if (nativeAds.size >= 3) {

                            nativeAd = nativeAds[2]
                            amtvhn.admobNative.removeAllViews()
                            SetNativeAdsViews.showNativeAdMob(
                                context as Activity,
                                amtvhn.admobNative,
                                nativeAd
                            )
                            amtvhn.message.visibility = View.GONE

                        }

                    }

                    18 -> {
                        if (nativeAds.size >= 4) {

                            nativeAd = nativeAds[3]
                            amtvhn.admobNative.removeAllViews()
                            SetNativeAdsViews.showNativeAdMob(
                                context as Activity,
                                amtvhn.admobNative,
                                nativeAd
                            )
                            amtvhn.message.visibility = View.GONE

                        }

                    }

                }
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // Every type other than -1 is a row position, so each of them gets the location layout.
        if (viewType != -1) {

            val v =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.usawonders_list_single_row,
                    parent,
                    false
                )
            viewHolder = NewsHolder(v)
        } else {

            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.ads_native_mediation, parent, false)
            viewHolder = AdMobTypeViewHolderNew(v)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mcategory.size
    }

    /**
     * Returning the position itself gives each location row its own view type, so a holder is only
     * reused for the same position; for items ["a", "Ads"], position 0 gives 0 and position 1
     * gives -1.
     */
    override fun getItemViewType(position: Int): Int {

        return (if (mcategory[position] == "Ads") {
            -1

        } else position)
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show on the next
     * redraw.
     */
    fun setAdsList(arrayList: ArrayList<Any>) {
        mcategory = arrayList
        notifyDataSetChanged()
    }

    /**
     * Replaces the ads by reference and rebinds every row, which is how slots still showing the
     * loading message get their ad.
     */
    fun setAdsList2(arrayList: ArrayList<UnifiedNativeAd>) {
        nativeAds = arrayList
        notifyDataSetChanged()
    }

    inner class NewsHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        private var viewHolder: View = v

        /**
         * Puts the location name in the row and wires the row's click to report the position.
         */
        fun bindNews(
            mcategories: LocationDetail,
            i: Int,
            downloadedInterface: MyInterface
        ) {
            mcategories.city
            val textTitle = viewHolder.findViewById<TextView>(R.id.textplace)
            textTitle.text = mcategories.name

            viewHolder.findViewById<LinearLayout>(R.id.llitem)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Reports i, the position at bind time, through the adapter's myInterface.
                        myInterface.itemClick(i)
                    }
                })


        }
    }

    interface MyInterface {
        fun itemClick(adapterPosition: Int)

    }

    inner class AdMobTypeViewHolderNew(view: View) :
        RecyclerView.ViewHolder(view) {

        var admobNative: FrameLayout

        var message: TextView

        init {

            admobNative = view
                .findViewById<FrameLayout>(R.id.fl_adplaceholder)
            message = view.findViewById<TextView>(R.id.message)

        }
    }
}
