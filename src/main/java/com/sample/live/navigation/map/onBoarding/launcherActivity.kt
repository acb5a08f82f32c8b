/*
 * Runs the first-launch walkthrough: a three-page pager of intro slides with a row of dot
 * indicators, a Next/Start button, and a language panel over it. Page changes, whether from
 * swiping or from the button, flow through onPageSelected into setupCurrentIndicator, which
 * repaints the dots and the button label. The button either advances one page or, on the last
 * page, records completion in "my_preferences" and hands off to FirstScreen. Picking a language
 * stores its code, applies it through LocaleHelper, repaints the selection borders and rebuilds
 * the slide adapter with the language's display name. onCreate must run first, since every other
 * method dereferences the views it binds with !!.
 */
package com.sample.live.navigation.map.onBoarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2

import com.sample.live.navigation.map.Activities.FirstScreen
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.utils.LocaleHelper

/**
 * Serves as its own adapter callback (itemClick through introSliderAdapter.MyInterface) and as the
 * single click listener for every language row and the close icon, dispatching on view id in
 * onClick.
 */
class launcherActivity : AppCompatActivity(), introSliderAdapter.MyInterface, View.OnClickListener {
    /**
     * Language chooser panel. itemClick makes it visible, and the close icon or any language
     * choice in changelanguage sets it to GONE.
     */
    var rlLanguages: RelativeLayout? = null
    /**
     * Initial slide adapter, labelled "English", with this activity passed both as context and as
     * the MyInterface listener. refresAdapter replaces this field. The Next button's page-count
     * check reads the field at click time, so it always sees the current adapter.
     */
    var introSliderAdapter: introSliderAdapter = introSliderAdapter(
        this,
        listOf(
            introSlide(
                "Real-time Route Sharing and Navigation",
                "You can go anywhere in the world with GPS live street map and " +
                        "travel navigation app. This navigation app provides offline location " +
                        "saving option maps of all countries in the world and gives the best traveling options along the rout",
                R.drawable.mapbox_compass_icon
            ),
            introSlide(
                "Navigate Everthing Anywhere, Anytime",
                "Explore landmarks of the world map with a live satellite " +
                        "view of buildings. Find your home and search all places around worldwide; favorite, tourists," +
                        " hospital, business, shopping malls, or other places with live street view.",
                R.drawable.mapbox_compass_icon
            ),
            introSlide(
                "Online Maps of All Countries in the World",
                "Voice navigation GPS finder are updated mapping service navigation," +
                        " draw a route for better travel guidance," +
                        " earth satellite view,",
                R.drawable.mapbox_compass_icon
            )
        ),this,"English")

    /**
     * One row per language in the chooser. All are bound in onCreate and each is also listed in
     * changelanguage's reset, so adding a language means touching onCreate, onClick and
     * changelanguage.
     */
    var tv_Arabic: TextView?= null
    var tv_Swedish: TextView ?= null
    var tv_chines: TextView?= null
    var tv_danish: TextView?= null
    var tv_dutch: TextView?= null
    var tv_eng: TextView?= null
    var tv_french: TextView ?= null
    var tv_frisian: TextView?= null
    var tv_german: TextView ?= null
    var tv_italian: TextView ?= null
    var tv_japnese: TextView?= null
    var tv_norwegian: TextView?= null
    var tv_portuguese: TextView?= null
    var tv_spanish: TextView?= null
    var imgclose: ImageView?= null

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launchers)
        // The fade-in runs once on the Next button when the screen is created.
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        animation.repeatCount = 0
        // Number Of Repeat For Animation Is 0 Means It Play Only At Begin
        animation.repeatCount = 0
        findViewById<Button>(R.id.buttonNext).startAnimation(animation)
        // Private preferences file that holds only the onboarding flag here. The Next button
        // listener below captures it and writes "onboarding_complete" just before leaving. The
        // language choice is stored separately, in the default preferences.
        val preferences: SharedPreferences =
            getSharedPreferences("my_preferences", MODE_PRIVATE)

        val introSliderViewPager = findViewById<ViewPager2>(R.id.introSliderViewPager)
        introSliderViewPager.adapter = introSliderAdapter
        rlLanguages = findViewById(R.id.rlLanguages)
        // An empty listener still makes the panel clickable, so taps on its background are
        // consumed instead of passing through to the views behind it.
        rlLanguages!!.setOnClickListener {  }
        // Order matters: the dots must exist before setupCurrentIndicator(0) can highlight the
        // first one, since it walks the container's children and does nothing when there are none.
        setupIndicators()
        setupCurrentIndicator(0)
        findViewById<ViewPager2>(R.id.introSliderViewPager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Fires for swipes and for programmatic currentItem changes, so the dots and the
                // label stay in step however the page changed.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setupCurrentIndicator(position)
                }

            }
        )

        findViewById<Button>(R.id.buttonNext).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With three slides: on page 0, 0+1 < 3 moves to page 1. On page 1 it moves to
                    // page 2 and the label becomes "Start". On page 2, 3 < 3 is false, so the else
                    // branch finishes onboarding.
                    if (findViewById<ViewPager2>(R.id.introSliderViewPager).currentItem + 1 < introSliderAdapter.itemCount) {
                        findViewById<ViewPager2>(R.id.introSliderViewPager).currentItem += 1
                        // The literal 2 is the last index of the three-slide list. It must change
                        // with the slide count, as must the same check in setupCurrentIndicator.
                        if (findViewById<ViewPager2>(R.id.introSliderViewPager).currentItem==2){
                            findViewById<Button>(R.id.buttonNext).setText("Start")
                        }
                        else
                            findViewById<Button>(R.id.buttonNext).setText("Next")

                    } else {
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the flag is set before FirstScreen starts. finish()
                        // then removes this screen so Back does not return to it.
                        preferences.edit().putBoolean("onboarding_complete", true).apply()
                        // Start your main activity or navigate to the desired destination
                        val intent = Intent(this@launcherActivity, FirstScreen::class.java)
                        startActivity(intent)
                        finish()
                    }
                }

            }
        )

        // These ids must exist in activity_launchers, otherwise the !! calls below throw at
        // startup.
        tv_eng = findViewById(R.id.tv_eng)
        tv_Arabic = findViewById(R.id.tv_Arabic)
        tv_chines = findViewById(R.id.tv_chines)
        tv_japnese = findViewById(R.id.tv_japnese)
        tv_portuguese = findViewById(R.id.tv_portuguese)
        tv_norwegian = findViewById(R.id.tv_norwegian)
        tv_spanish = findViewById(R.id.tv_spanish)
        tv_Swedish = findViewById(R.id.tv_Swedish)
        tv_danish = findViewById(R.id.tv_danish)
        tv_dutch = findViewById(R.id.tv_dutch)
        tv_french = findViewById(R.id.tv_french)
        tv_frisian = findViewById(R.id.tv_frisian)
        tv_italian = findViewById(R.id.tv_italian)
        tv_german = findViewById(R.id.tv_german)
        imgclose = findViewById(R.id.imgclose)

        tv_eng!!.setOnClickListener(this)
        tv_Arabic!!.setOnClickListener(this)
        tv_chines!!.setOnClickListener(this)
        tv_japnese!!.setOnClickListener(this)
        tv_portuguese!!.setOnClickListener(this)
        tv_norwegian!!.setOnClickListener(this)
        tv_spanish!!.setOnClickListener(this)
        tv_Swedish!!.setOnClickListener(this)
        tv_danish!!.setOnClickListener(this)
        tv_dutch!!.setOnClickListener(this)
        tv_french!!.setOnClickListener(this)
        tv_frisian!!.setOnClickListener(this)
        tv_italian!!.setOnClickListener(this)
        tv_german!!.setOnClickListener(this)
        imgclose!!.setOnClickListener(this)

        // English starts highlighted, matching the "English" the first adapter is built with.
        tv_eng!!.setBackgroundResource(R.drawable.border_selected)

    }

    /**
     * Adds one inactive dot per slide to indicatorsContainer. Calling it again would append
     * another full set, so it runs once from onCreate. All dots share one LayoutParams object with
     * 8-pixel side margins.
     */
    private fun setupIndicators() {
        val indicators = arrayOfNulls<ImageView>(introSliderAdapter.itemCount)
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.setMargins(8, 0, 8, 0)

        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext)
            indicators[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.indicator_inactive
                )
            )
            indicators[i]?.setLayoutParams(layoutParams)
            findViewById<LinearLayout>(R.id.indicatorsContainer).addView(indicators[i])
        }
    }

    /**
     * Sets the button label for the page and marks the dot at index as active and the rest as
     * inactive. For example, index 1 with three dots paints dots 0 and 2 inactive and dot 1
     * active, and the label reads "Next".
     */
    private fun setupCurrentIndicator(index: Int) {
        if (index==2){
            findViewById<Button>(R.id.buttonNext).setText("Start")
        }
        else
            findViewById<Button>(R.id.buttonNext).setText("Next")


        val indicatorsContainer = findViewById<LinearLayout>(R.id.indicatorsContainer)
        val childCount = indicatorsContainer.childCount
        for (i in 0 until childCount) {
            // Each child is cast to ImageView, so the container must hold only the dots added by
            // setupIndicators.
            val imageView = findViewById<LinearLayout>(R.id.indicatorsContainer)[i] as ImageView
            if (i == index) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_active
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_inactive
                    )
                )
            }
        }

    }

    /**
     * Every branch except imgclose calls changelanguage before setting its own border.
     * changelanguage resets all borders, so reversing the two calls would leave no row
     * highlighted. An id not listed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.imgclose->{
                rlLanguages!!.visibility= View.GONE
            }
            R.id.tv_dutch->{
                // The first argument is the locale code that is stored and applied. The second is
                // the display name passed on to the rebuilt adapter.
                changelanguage("nl","Dutch")
                tv_dutch!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_danish->{
                changelanguage("da","Danish")
                tv_danish!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_Arabic->{
                changelanguage("ar","Arabic")
                tv_Arabic!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_french->{
                changelanguage("fr","French")
                tv_french!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_frisian->{
                changelanguage("fy","Frisian")
                tv_frisian!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_german->{
                changelanguage("de","German")
                tv_german!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_chines->{
                changelanguage("zh","Chinese")
                tv_chines!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_eng->{
                changelanguage("en","English")
                tv_eng!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_italian->{
                changelanguage("it","Italian")
                tv_italian!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_Swedish->{
                changelanguage("sv","Swedish")
                tv_Swedish!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_japnese->{
                changelanguage("ja","Japnese")
                tv_japnese!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_portuguese->{
                changelanguage("pt","Portuguese")
                tv_portuguese!!.setBackgroundResource(R.drawable.border_selected)

            }
            R.id.tv_norwegian->{
                changelanguage("no","Norwegian")
                tv_norwegian!!.setBackgroundResource(R.drawable.border_selected)

            }

            R.id.tv_spanish->{
                changelanguage("es","Spanish")
                tv_spanish!!.setBackgroundResource(R.drawable.border_selected)

            }


        }
    }

    /**
     * Callback from the adapter through MyInterface. It only reveals the language panel.
     */
    override fun itemClick() {
        rlLanguages!!.visibility=View.VISIBLE
    }
    /**
     * Steps run in a fixed order: hide the panel, save lang under "selectedLang" in the default
     * preferences, apply it with LocaleHelper, clear all fourteen borders, then rebuild the
     * slides. The caller marks its own row afterwards.
     */
    fun changelanguage(lang:String,selLang:String){
        rlLanguages!!.visibility=View.GONE
        val context:Context = this
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit().putString("selectedLang",lang).apply()
        LocaleHelper.setLocale(context,lang)
        tv_eng!!.setBackgroundResource(R.drawable.ad_border)
        tv_Arabic!!.setBackgroundResource(R.drawable.ad_border)
        tv_chines!!.setBackgroundResource(R.drawable.ad_border)
        tv_japnese!!.setBackgroundResource(R.drawable.ad_border)
        tv_portuguese!!.setBackgroundResource(R.drawable.ad_border)
        tv_norwegian!!.setBackgroundResource(R.drawable.ad_border)
        tv_spanish!!.setBackgroundResource(R.drawable.ad_border)
        tv_Swedish!!.setBackgroundResource(R.drawable.ad_border)
        tv_danish!!.setBackgroundResource(R.drawable.ad_border)
        tv_dutch!!.setBackgroundResource(R.drawable.ad_border)
        tv_french!!.setBackgroundResource(R.drawable.ad_border)
        tv_frisian!!.setBackgroundResource(R.drawable.ad_border)
        tv_italian!!.setBackgroundResource(R.drawable.ad_border)
        tv_german!!.setBackgroundResource(R.drawable.ad_border)
       refresAdapter(selLang)
    }

    /**
     * Builds a fresh adapter with the same three slides and the given language name, and installs
     * it on the pager. The dots are not rebuilt; they stay valid only because the slide count
     * stays at three.
     */
    fun refresAdapter(selLang: String){
        introSliderAdapter = introSliderAdapter(
            this,
            listOf(
                introSlide(
                    "Real-time Route Sharing and Navigation",
                    "You can go anywhere in the world with GPS live street map and " +
                            "travel navigation app. This navigation app provides offline location " +
                            "saving option maps of all countries in the world and gives the best traveling options along the rout",
                    R.drawable.mapbox_compass_icon
                ),
                introSlide(
                    "Navigate Everthing Anywhere, Anytime",
                    "Explore landmarks of the world map with a live satellite " +
                            "view of buildings. Find your home and search all places around worldwide; favorite, tourists," +
                            " hospital, business, shopping malls, or other places with live street view.",
                    R.drawable.mapbox_compass_icon
                ),
                introSlide(
                    "Online Maps of All Countries in the World",
                    "Voice navigation GPS finder are updated mapping service navigation," +
                            " draw a route for better travel guidance," +
                            " earth satellite view,",
                    R.drawable.mapbox_compass_icon
                )
            ),this,selLang)

        // Looks the pager up again by id, so nothing needs to be kept from onCreate.
        val introSliderViewPager = findViewById<ViewPager2>(R.id.introSliderViewPager)
        introSliderViewPager.adapter = introSliderAdapter
    }

}
