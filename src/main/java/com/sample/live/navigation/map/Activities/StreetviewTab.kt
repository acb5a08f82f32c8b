/*
 * Hosts two tabbed pages in a ViewPager, a street view fragment and a map location fragment, and
 * loads interstitial and banner ads. The launching Intent's fromintent and selectedAction extras
 * are stored in onCreate and later decide where Back goes: "explore" leads to StreetviewActivity,
 * anything else to usaWonders with selectedAction passed on.
 */
package com.sample.live.navigation.map.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.fragment.MapLocationFragment
import com.sample.live.navigation.map.fragment.MapStreetViewFragment
import com.sample.live.navigation.map.utils.BaseActivity
import com.belmevik.booklayout.adverising.BannerAds

class StreetviewTab : BaseActivity(), View.OnClickListener {
    var bannerAd: RelativeLayout? = null
    private var tabLayout: TabLayout? = null
    var formintent: String = "Main"
    var key: String = ""
    /**
     * Left empty because this screen starts no place search.
     */
    override fun listOfPlacesSearch(resultOfPlaces: ArrayList<Any>, reqCode: Int) {}
    override val layoutResourceId: Int
        get() = R.layout.activity_streetview_tab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResourceId)
        val viewPager = findViewById(R.id.viewpager) as ViewPager
        tabLayout = findViewById(R.id.tabs)
        // Linking before the adapter exists works because the TabLayout refills its tabs when the
        // pager's adapter changes, taking titles from getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager)
        val search = findViewById(R.id.search) as TextView
        InterstitalAds.loadInterstitialAd(
            this,
            resources.getString(R.string.admob_inter)
        )
        InterstitalAds.loadinterstitialadFb(
            this,
            resources.getString(R.string.fbInter1)
        )
        val bannerLayout = findViewById<RelativeLayout>(com.earthmap.navigation.marinetracker.studio.R.id.bannerAd)
        search.setOnClickListener(this)
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // The order of addFrag calls fixes the tab order: position 0 is StreetView, position 1 is
        // MapView.
        adapter.addFrag(MapStreetViewFragment(), "StreetView")
        adapter.addFrag(MapLocationFragment(), "MapView")
        viewPager.adapter = adapter
        // getStringExtra returns null when the extra is missing, and toString turns that into
        // "null", so a missing extra takes the non-explore branch on Back.
        formintent = intent.getStringExtra("fromintent").toString()
        // The launching Intent must carry extras or the !! throws; a missing selectedAction key
        // becomes an empty string.
        key = intent.extras!!.getString("selectedAction", "")

        BannerAds.loadBannerAdMob(
            this,
            bannerLayout,
            resources.getString(R.string.admobBanner),
            resources.getString(R.string.fbBanner1)
        )
    }

    override fun onClick(view: View) {}

    /**
     * Back never just finishes; it always starts another screen, chosen by formintent, through
     * startActivityMediation.
     */
    override fun onBackPressed() {
        if (formintent=="explore"){
            val intent1 = Intent(this, StreetviewActivity::class.java)
            InterstitalAds.startActivityMediation(
                this,
                intent1,
                1.0,
                "streeetviewback",
                true
            )
        }
        else{
            val intent1 = Intent(this@StreetviewTab, usaWonders::class.java)
            intent1.putExtra("selectedAction",key)


            InterstitalAds.startActivityMediation(
                this@StreetviewTab,
                intent1,
                1.0,
                "streeetviewback",
                true
            )

        }
    }

    /**
     * Fragments and titles live in two parallel lists filled together by addFrag, so index i in
     * each refers to the same page; getCount uses the fragment list size, and fm must be non-null.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitle: MutableList<String> = ArrayList()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFrag(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitle.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitle[position]
        }

    }


}
