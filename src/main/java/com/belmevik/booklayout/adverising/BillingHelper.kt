/*
 * Tracks whether the remove-ads in-app product has been bought, using the anjlab BillingProcessor;
 * the product id comes from the R.string.remove_ads resource. In init, the processor gets a
 * handler that writes the purchase state to the default SharedPreferences under that product id.
 * The handler does this when billing initializes and when a purchase completes. shouldShowAds asks
 * the processor directly on each call, and purchaseAds starts the purchase flow from an Activity.
 */
package com.belmevik.booklayout.adverising

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.sample.live.navigation.map.R

class BillingHelper(context: Context) {
    private var context: Context
    private var millingProcess: BillingProcessor? = null
    private  val adsRemoveKey:String
    init {
        this.context=context
        // The product id also serves as the SharedPreferences key.
        adsRemoveKey=context.getString(R.string.remove_ads)
        millingProcess=BillingProcessor(this.context,
        "YOUR_LICENSE_KEY",
            object : BillingProcessor.IBillingHandler {
            override fun onBillingInitialized() {
                Log.d("InAppPurchase", "onBillingInitialized")
                // Once billing is ready, the current ownership is stored so the preference matches
                // the store.
                if (millingProcess!!.isPurchased(adsRemoveKey)) {
                    Log.d("InAppPurchase", "onProductPurchased true")
                    setPurchased(true)
                } else {
                    setPurchased(false)
                    Log.d("InAppPurchase", "onProductPurchased false")
                }
            }
            override fun onPurchaseHistoryRestored() {
                Log.d("InAppPurchase", "onPurchaseHistoryRestored")
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {
                Log.d("InAppPurchase", "onBillingError")
            }

            override fun onProductPurchased(productId: String, details: TransactionDetails?) {
                // The purchased state is checked through the processor. Any product id it reports
                // as purchased sets the remove-ads flag.
                if (millingProcess!!.isPurchased(productId)) {
                    Log.d("InAppPurchase", "onProductPurchased true")
                    setPurchased(true)
                } else {
                    setPurchased(false)
                    Log.d("InAppPurchase", "onProductPurchased false")
                }
            }
        })
    }

    fun shouldShowAds():Boolean{
    // Returns true unless the remove-ads product is owned. BannerAds checks this before each ad
    // request.
    return !(millingProcess!!.isPurchased(adsRemoveKey))
    }
    fun purchaseAds(context: Activity){
        millingProcess!!.purchase(context,adsRemoveKey)
    }

    private  fun setPurchased(purchased: Boolean){
       val sharedPreferenc:SharedPreferences=PreferenceManager.getDefaultSharedPreferences(context)
        // apply() writes to disk asynchronously and does not report failure.
        sharedPreferenc.edit().putBoolean(adsRemoveKey,purchased).apply()
    }
    private  fun isPurchased():Boolean{
        val sharedPreferenc:SharedPreferences=PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPreferenc.getBoolean(adsRemoveKey,false)
    }

}
