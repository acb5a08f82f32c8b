/*
 * Shows a RecyclerView list that mixes AdMob native ads, Facebook native ads and plain menu rows
 * held in one untyped list. getItemViewType picks a row type from each item's runtime class.
 * onCreateViewHolder inflates a layout for that type, and onBindViewHolder casts both the holder
 * and the item back to match. The AdMob holder registers its asset views once when it is created,
 * so binding only has to fill them in. setData swaps in a new list and redraws every row.
 */
package com.sample.live.navigation.map.adverising

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.sample.live.navigation.map.R

class MainMenuAdapter(private var mList: ArrayList<Any>?, internal var mContext: Context,
                      private val OnClickListener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once from the list passed to the constructor; setData does not change it.
     */
    internal var total_types: Int = mList!!.size

    //This method is imp for multi types
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType comes from getItemViewType for the same position, so each branch builds the
        // holder class that onBindViewHolder will cast to.
        if (viewType == ADMOB_TYPE) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.ads_admob_native_view, parent, false)
            return AdMobTypeViewHolder(view)

        } else if (viewType == FACEBOOK_TYPE) {

            var view = LayoutInflater.from(parent.context).inflate(R.layout.ads_native_facebook, parent, false)
            return FacebookTypeViewHolder(view)

        } else if (viewType == MENU_TYPE) {

            // Menu rows reuse the AdMob native layout but get a holder that binds nothing into it.
            var view = LayoutInflater.from(parent.context).inflate(R.layout.ads_admob_native_view, parent, false)
            return MenuTypeViewHolder(view)
        }
        // Any other type code falls back to the same menu holder.
        var view = LayoutInflater.from(parent.context).inflate(R.layout.ads_admob_native_view, parent, false)


        return MenuTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {

        // Recomputing the type from the item keeps the casts below in step with the holder made in
        // onCreateViewHolder.
        val viewType = getItemViewType(listPosition)

        if (viewType == MENU_TYPE) {
            Log.d("viewType", "MENU_TYPE")
            var viewHolder: MenuTypeViewHolder? = holder as MenuTypeViewHolder


        } else if (viewType == ADMOB_TYPE) {
            Log.d("viewType", "ADMOB_TYPE")

            var viewHolder: AdMobTypeViewHolder? = holder as AdMobTypeViewHolder
            // The cast holds because getItemViewType returns ADMOB_TYPE only for UnifiedNativeAd
            // items.
            val nativeAd: UnifiedNativeAd = mList!![listPosition] as UnifiedNativeAd
            SetNativeAdsViews.populateUnifiedNativeAdView(nativeAd, viewHolder!!.adView)

        } else if (viewType == FACEBOOK_TYPE) {
            Log.d("viewType", "FACEBOOK_TYPE")

            var viewHolder: FacebookTypeViewHolder? = holder as FacebookTypeViewHolder

            val nativeAd: NativeAd = mList!!.get(listPosition) as NativeAd


            // NativeAdView.render builds a complete ad view from the Facebook ad, which is then
            // placed in the container.
            val view: View = NativeAdView.render(mContext, nativeAd)
            // Holders are recycled, so the previous ad's view must be cleared first, or rendered
            // ads would stack in one row.
            viewHolder!!.nativeAdContainer.removeAllViews()
            viewHolder!!.nativeAdContainer.addView(view)


        }
    }

    override fun getItemCount(): Int {
        // A null list is shown as an empty list instead of failing.
        return if (null != mList) mList!!.size else 0
    }

    /**
     * UnifiedNativeAd is tested before NativeAd. Anything else, such as a menu entry object, maps
     * to MENU_TYPE.
     */
    override fun getItemViewType(position: Int): Int {

        if (mList!![position] is UnifiedNativeAd) {
            return ADMOB_TYPE
        } else if (mList!![position] is NativeAd) {
            return FACEBOOK_TYPE

        } else {
            return MENU_TYPE
        }
    }

    class MenuTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Links each asset view in the inflated layout to the UnifiedNativeAdView, so
     * populateUnifiedNativeAdView can fill headline, body, icon and the rest.
     */
    class AdMobTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        public val adView: UnifiedNativeAdView

        init {

            adView = view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setPriceView(adView.findViewById(R.id.ad_price))
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
            adView.setStoreView(adView.findViewById(R.id.ad_store))
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))

        }
    }

    /**
     * Holds only the container that receives the rendered Facebook ad view.
     */
    class FacebookTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var nativeAdContainer: LinearLayout = itemView.findViewById(R.id.adContainer)
    }

    /**
     * The type codes returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {

        private val MENU_TYPE = 0
        private val ADMOB_TYPE = 1

        private var FACEBOOK_TYPE = 2
    }

    /**
     * Replaces the list reference rather than copying items, then redraws all rows.
     */
    fun setData(dataList: ArrayList<Any>) {
        mList = dataList
        notifyDataSetChanged()
        Log.d("NativeAdsLisn", " Adapter  " + mList!!.size)
    }
}
