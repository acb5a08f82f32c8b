/*
 * Shows a fixed grid of place categories that the user can filter by typing, and opens a map
 * search for the tapped category. onCreate fills the full list through addItems, wraps it in a
 * RecyclerViewAdapter, shows it in a 3-column grid and sets up the ads. It also switches between a
 * text label and a SearchView. Each query change runs the full list through the companion filter
 * and installs a fresh adapter in a 4-column grid. The onEditStarted and onEditFinished callbacks
 * share mAnimator to fade the progress bar and dim the list, and a tapped item becomes a geo:
 * query that is handed to Google Maps.
 */
package com.sample.live.navigation.map.Activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.sample.live.navigation.map.Adapter.RecyclerViewAdapter
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.model.DataModel
import com.belmevik.booklayout.adverising.BannerAds

class NearbyActivity : AppCompatActivity(), RecyclerViewAdapter.ItemListener,
        SearchView.OnQueryTextListener, SortedListAdapter.Callback {
    private lateinit var gmmIntentUri: Uri
    private lateinit var mapIntent_new: Intent
    lateinit var tvSearchPlace: TextView
    lateinit var searchView: SearchView
    var bannerMain: RelativeLayout? = null
    var progressBar: ProgressBar? = null
    /**
     * Holds the progress-bar fade that is currently running. onEditStarted and onEditFinished each
     * cancel it before starting their own, so the two fades never run at once.
     */
    private var mAnimator: Animator? = null
    private var recyclerView: RecyclerView? = null
    lateinit var adapter: RecyclerViewAdapter
    /**
     * The full, unfiltered category list. After addItems nothing changes it, so every query
     * filters from all categories rather than from the last result.
     */
    private var arrayList: ArrayList<DataModel>? = null
    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nearby)

        val back = findViewById(R.id.back) as ImageView
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Calls the superclass handler directly and skips this class's onBackPressed
                // override, so the arrow leaves the screen even while the SearchView is open.
                super@NearbyActivity.onBackPressed()
            }
        })

        val bannerAd = findViewById(R.id.bannerAd) as RelativeLayout
        BannerAds.loadBannerAdMob(this@NearbyActivity, bannerAd, resources.getString(R.string.admobBanner), resources.getString(R.string.fbBanner1))
        InterstitalAds.loadInterstitialAd(this@NearbyActivity, resources.getString(R.string.admob_inter))
        InterstitalAds.loadinterstitialadFb(this@NearbyActivity, resources.getString(R.string.fbInter1))

        searchView = findViewById(R.id.search)
        // The activity is the query listener here, and also for any action-bar SearchView wired up
        // in onCreateOptionsMenu, so both feed onQueryTextChange.
        searchView.setOnQueryTextListener(this)
        tvSearchPlace = findViewById(R.id.tvSearch)

        progressBar = findViewById(R.id.edit_progress_bar)
        recyclerView = findViewById(R.id.recyclerView)

        // Must be created before addItems, which dereferences it with !!.
        arrayList = ArrayList()
        addItems()
        adapter = RecyclerViewAdapter(this@NearbyActivity, arrayList!!, this@NearbyActivity)
        recyclerView!!.setAdapter(adapter)

        // Three columns at start. onQueryTextChange replaces this with a 4-column grid after the
        // first keystroke.
        val mLayoutManager = GridLayoutManager(this@NearbyActivity, 3, GridLayoutManager.VERTICAL, false)
        recyclerView!!.setLayoutManager(mLayoutManager)

        // Finds the SearchView's inner text field by the appcompat id so that the typed text and
        // the hint can both be drawn in white.
        val searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text) as EditText
        searchEditText.setTextColor(resources.getColor(R.color.white))
        searchEditText.setHintTextColor(resources.getColor(R.color.white))

        tvSearchPlace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvSearchPlace.visibility = View.GONE
                searchView.visibility = View.VISIBLE
                // Setting isIconified to false expands the SearchView into its editable state
                // right away, so one tap on the label is enough to start typing.
                searchView.isIconified = false
            }
        })

        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                tvSearchPlace.visibility = View.VISIBLE
                searchView.visibility = View.GONE
                // Returning false lets the SearchView carry on with its own close handling after
                // the visibility swap.
                return false
            }
        })
    }

    /**
     * Appends 18 categories in display order. Each text is both the filter key and the map query.
     * Calling this again would add duplicates, because it only appends.
     */
    private fun addItems() {
        arrayList!!.add(DataModel("Restaurant", R.drawable.ic_restaurent, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("Cafe", R.drawable.ic_cafe, "#e17305", "#c86705"))
        arrayList!!.add(DataModel("Groceries", R.drawable.ic_groceries, "#e17305", "#c86705"))
        arrayList!!.add(DataModel("Parks", R.drawable.ic_city_park, "#e17305", "#c86705"))
        arrayList!!.add(DataModel("Art", R.drawable.ic_art, "#e17305", "#c86705"))
        arrayList!!.add(DataModel("Attraction", R.drawable.ic_attraction, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("Gym", R.drawable.ic_gym, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("Pharmacy", R.drawable.ic_pharmacy, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("Electronics", R.drawable.ic_electronics, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("Cinema", R.drawable.ic_cinema, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("ATM", R.drawable.ic_atm, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("Bank", R.drawable.ic_test_icon, "#6d4c41", "#5d4037"))
        arrayList!!.add(DataModel("Car Wash", R.drawable.ic_test_icon, "#7f7e7e", "#707070"))
        arrayList!!.add(DataModel("Zoo", R.drawable.ic_zoo, "#7f7e7e", "#707070"))
        arrayList!!.add(DataModel("Temple", R.drawable.ic_temple, "#7f7e7e", "#707070"))
        arrayList!!.add(DataModel("Hospital", R.drawable.ic_hospital, "#7f7e7e", "#707070"))
        arrayList!!.add(DataModel("Dentist", R.drawable.ic_dentist, "#7f7e7e", "#707070"))
        arrayList!!.add(DataModel("Church", R.drawable.ic_church, "#7f7e7e", "#707070"))
    }


    /**
     * A first back press while searching only restores the label. The screen closes only when the
     * label is already showing.
     */
    override fun onBackPressed() {
        if (tvSearchPlace.visibility != View.VISIBLE) {
            tvSearchPlace.visibility = View.VISIBLE
            searchView.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate menu to add items to action bar if it is present.
        menuInflater.inflate(R.menu.menu_search, menu)
        // Listen to queries typed into the action bar SearchView
        val searchView: SearchView? = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        searchView?.setOnQueryTextListener(this)
        return true
    }

    /**
     * Rebuilds the adapter from scratch on each change. For example, "ca" becomes lowercase and
     * matches "Cafe" and "Car Wash", which fill a 4-column grid. An empty query matches all 18,
     * because every string contains "".
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val models = filter(arrayList!!, newText)

        //set items to adapter
        adapter = RecyclerViewAdapter(this@NearbyActivity, models, this@NearbyActivity)
        recyclerView!!.setAdapter(adapter)

        //set grid layout
        val mLayoutManager = GridLayoutManager(this@NearbyActivity, 4, GridLayoutManager.VERTICAL, false)
        recyclerView!!.setLayoutManager(mLayoutManager)
        return true
    }

    /**
     * Returns false so the SearchView handles submit itself; results are already updated on every
     * keystroke.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * A hidden bar is first made visible at alpha 0 so it fades in instead of popping. Cancelling
     * the previous animator stops a running fade-out from later hiding the bar.
     */
    override fun onEditStarted() {
        if (progressBar!!.visibility != View.VISIBLE) {
            progressBar!!.visibility = View.VISIBLE
            progressBar!!.alpha = 0f
        }

        if (mAnimator != null) {
            mAnimator!!.cancel()
        }

        mAnimator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1f)
        mAnimator!!.interpolator = AccelerateDecelerateInterpolator()
        mAnimator!!.start()

        recyclerView!!.animate().alpha(0.5f)
    }

    /**
     * Returns the list to the top at full opacity, then fades the progress bar out. The bar is
     * hidden only if that fade finishes.
     */
    override fun onEditFinished() {
        recyclerView!!.scrollToPosition(0)
        recyclerView!!.animate().alpha(1f)

        if (mAnimator != null) {
            mAnimator!!.cancel()
        }

        mAnimator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0f)
        mAnimator!!.interpolator = AccelerateDecelerateInterpolator()
        mAnimator!!.addListener(object : AnimatorListenerAdapter() {
            // One flag per fade-out. Animator still calls onAnimationEnd after a cancel, so
            // without this flag a fade-out cancelled by onEditStarted would hide the bar that is
            // fading in.
            private var mCanceled: Boolean = false

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                mCanceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!mCanceled) {
                    progressBar!!.visibility = View.GONE
                }
            }
        })
        mAnimator!!.start()
    }

    /**
     * For "Cafe" this builds "geo:0,0?q=Cafe" and asks the Google Maps app to open it. Any
     * exception, such as a null item or no activity to handle the intent, is caught and only
     * printed, so the tap does nothing visible.
     */
    override fun onItemClick(item: DataModel?) {
        try {
            gmmIntentUri = Uri.parse("geo:0,0?q=" + item!!.text)
            mapIntent_new = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent_new.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent_new)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Case-insensitive substring match on each model's text. It keeps the input order and
         * returns a new list, leaving the models argument unchanged.
         */
        private fun filter(models: List<DataModel>, query: String): ArrayList<DataModel> {
            var query = query
            query = query.toLowerCase()
            val filteredModelList = ArrayList<DataModel>()
            for (model in models) {
                val name = model.text.toLowerCase()
                if (name.contains(query)) {
                    filteredModelList.add(model)
                }
            }
            return filteredModelList
        }
    }
}
