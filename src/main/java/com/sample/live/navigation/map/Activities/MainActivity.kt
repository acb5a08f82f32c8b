/*
 * Runs the app's main screen: a navigation drawer plus several overlays that live inside the
 * layout (language picker, ad-block offer, first-run ad alert, visit prompt, exit screen), shown
 * and hidden by switching their visibility instead of opening separate dialogs. onCreate binds the
 * views and sends most clicks to the shared onClick, which dispatches by view id. It reads two
 * preference stores, one for the saved language code and one for the "visit_complete" flag, and it
 * reads and writes static flags on FirstScreen to decide which overlays appear. Drawer items open
 * external links, the share sheet, billing or the language picker. Back closes the drawer first;
 * otherwise it hides the other overlays and shows the exit overlay with a native ad. A language
 * change saves the code, applies it through LocaleHelper and restarts the activity.
 */
package com.sample.live.navigation.map.Activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.preference.PreferenceManager

import com.facebook.ads.NativeAdLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.adverising.MApplication
import com.sample.live.navigation.map.utils.LocaleHelper
import com.belmevik.booklayout.adverising.BillingHelper
import com.belmevik.booklayout.adverising.NativeMadiation

/**
 * Implements both listener interfaces so that drawer items go through onNavigationItemSelected and
 * the bound views go through the single onClick below.
 */
class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Built at the end of onCreate with an empty top-level set and the drawer, then read by
     * onSupportNavigateUp; being lateinit, any use before that assignment throws.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Overlay that offers to open usaExplore; onCreate hides it, then shows it again only when
     * both the stored flag and FirstScreen allow it.
     */
    var dialogvisit: RelativeLayout? = null
    var checkbox: CheckBox? = null
    var btnvisit: Button? = null
    var btncancel: Button? = null
    var frameLayout1: FrameLayout? = null
    var native_ad_container1: NativeAdLayout? = null
    /**
     * Assigned near the end of onCreate; the menu icon's listener is registered earlier but reads
     * this field only when clicked, by which time it is set.
     */
    lateinit var drawerLayout: DrawerLayout
    var tv_eng: TextView? = null
    var tv_Arabic: TextView? = null
    var tv_chines: TextView? = null
    var tv_japnese: TextView? = null
    var tv_portuguese: TextView? = null
    var tv_norwegian: TextView? = null
    var tv_spanish: TextView? = null
    var tv_Swedish: TextView? = null
    var tv_danish: TextView? = null
    var tv_dutch: TextView? = null
    var tv_french: TextView? = null
    var tv_frisian: TextView? = null
    var tv_italian: TextView? = null
    var tv_german: TextView? = null
    var rlLanguages: RelativeLayout? = null
    var imgclose: ImageView? = null
    var btnWatch: Button? = null
    var btnCancel: Button? = null
    var btnpurchase: Button? = null
    var btnpurchase2: Button? = null
    var btnYes: Button? = null
    var btnNo: Button? = null
    var btnRate: ImageView? = null


    /**
     * Opened from the getVideoAd icon; its watch and purchase buttons are handled in onClick and
     * each hides it again.
     */
    var dialog_adsBlock: RelativeLayout? = null
    /**
     * Shown at most once per FirstScreen.firstime cycle, and only when billing says ads should
     * show.
     */
    var dialog_adsAlert: RelativeLayout? = null
    /**
     * Exit confirmation overlay; onBackPressed shows it and btnYes, btnRate and btnNo each hide
     * it.
     */
    var rl_exit: RelativeLayout? = null
    /**
     * Created in onCreate and never shown in this class; changelanguage only dismisses it when it
     * is non-null.
     */
    var mdialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Both ad views are looked up inside the rl_exit subtree, so they belong to the exit
        // overlay and are filled in onBackPressed.
        native_ad_container1 = findViewById<View>(R.id.rl_exit).findViewById(R.id.native_ad_container)
        frameLayout1 = findViewById<View>(R.id.rl_exit).findViewById(R.id.fl_adplaceholder)
        rlLanguages = findViewById(R.id.rlLanguages)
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
        btnWatch = findViewById(R.id.btnWatch)
        btnpurchase = findViewById(R.id.btnpurchase)
        dialog_adsBlock = findViewById(R.id.dialog_adsBlock)
        btnpurchase2 = findViewById(R.id.btnpurchase2)
        btnCancel = findViewById(R.id.btnCancel)
        rl_exit = findViewById(R.id.rl_exit)
        // Swallow clicks so they don't reach the views behind the exit overlay
        rl_exit!!.setOnClickListener { }
        btnYes = findViewById(R.id.btnYes)
        btnRate = findViewById(R.id.btnRate)
        btnNo = findViewById(R.id.btnNo)
        dialog_adsAlert = findViewById(R.id.dialog_adsAlert)
        // All of these views share this activity's onClick, which picks the action by view id.
        // dialog_adsBlock and dialog_adsAlert are registered but have no branch there, so taps on
        // those overlays' backgrounds are consumed and do nothing.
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
        btnpurchase!!.setOnClickListener(this)
        btnWatch!!.setOnClickListener(this)
        dialog_adsBlock!!.setOnClickListener(this)
        btnpurchase2!!.setOnClickListener(this)
        btnCancel!!.setOnClickListener(this)
        dialog_adsAlert!!.setOnClickListener(this)
        btnYes!!.setOnClickListener(this)
        btnRate!!.setOnClickListener(this)
        btnNo!!.setOnClickListener(this)
        val ic_nav: ImageView = findViewById(R.id.ic_more_nav)
        // A new BillingHelper is stored in MApplication's static field on every onCreate. The
        // shouldShowAds check below and each purchaseAds call use it with !!, so this line must
        // run before them.
        MApplication.billingHelper = BillingHelper(this)
        checkbox = findViewById(R.id.checkbox)
        btncancel = findViewById(R.id.btncancel)
        btnvisit = findViewById(R.id.btnvisit)

        dialogvisit = findViewById(R.id.dialogvisit)
        // Hidden by default; the check below is the only place in onCreate that makes it visible.
        dialogvisit!!.setVisibility(View.GONE)
        // Swallow clicks so they don't reach the views behind the visit overlay
        dialogvisit!!.setOnClickListener { }


        // Retrieve the preference
        val preferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        // The flag becomes true only when the user cancels with the checkbox ticked. The prompt
        // appears only if the flag is false and FirstScreen.showVistidialog is true. For example,
        // with the flag false and showVistidialog true it is shown; with the flag true it stays
        // hidden whatever FirstScreen holds.
        val hasVisitedMarket = preferences.getBoolean("visit_complete", false)
        if(!hasVisitedMarket){
            if (FirstScreen.showVistidialog){
                dialogvisit!!.setVisibility(View.VISIBLE)
            }

        }

        // Cancel hides the prompt in all cases and saves "visit_complete" only when the box is
        // ticked; an unticked cancel leaves the prompt eligible to appear on a later onCreate.
        btncancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Check if the box is checked
                if (checkbox!!.isChecked) {
                    // Save the "Do not show this message again" preference
                    preferences.edit().putBoolean("visit_complete", true).apply()
                }

                // Dismiss the dialog
                dialogvisit!!.setVisibility(View.GONE)
            }

        })

        // Clears both static FirstScreen flags, so later recreations in the same process, such as
        // the restart after a language change, do not show the prompt again. It does not write
        // "visit_complete".
        btnvisit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FirstScreen.onevisit = false
                FirstScreen.showVistidialog = false

                // Start the explore activity
                val intent = Intent(this@MainActivity, usaExplore::class.java)
                // The explore intent is passed to InterstitalAds rather than started here; the
                // overlay is hidden right after the call returns.
                InterstitalAds.startActivityMediation(
                    this@MainActivity,
                    intent,
                    2.0,
                    "Splash",
                    false
                )
                dialogvisit!!.setVisibility(View.GONE)

            }
        })

        val mContext = this@MainActivity
        // Preloads the rewarded ad with the string resource's unit id so that btnWatch in onClick
        // has one to show.
        InterstitalAds.loadRewardedVideoAd(mContext, getString(R.string.admobRewarded))
        val fab: FloatingActionButton = findViewById(R.id.fab)
        fab.setOnClickListener { }

        val img = findViewById<ImageView>(R.id.getVideoAd)
        img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only shows the ad-block offer; everything it does after that is handled by
                // btnWatch and btnpurchase in onClick.
                dialog_adsBlock!!.visibility = View.VISIBLE


            }


        })

///////////// click listener deceleration  ///////////////

        ic_nav.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               // Opens the drawer from the left edge, the same side that onBackPressed and the
               // language item close.
               drawerLayout.openDrawer(Gravity.LEFT)
            }

        })
///change language

        val selecteLang: String = PreferenceManager.getDefaultSharedPreferences(mContext)
      .getString("selectedLang", "en")!!
        // Falls back to "en" when nothing is saved, so a fresh install shows the check mark on
        // English.
        selected_lang(selecteLang)

        // A fullscreen, no-title dialog that is only ever dismissed, in changelanguage.
        mdialog = Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // FirstScreen.firstime is cleared only when ads should show. If shouldShowAds is false the
        // flag stays true and the check runs again on the next onCreate.
        if (FirstScreen.firstime) {

            if (MApplication.billingHelper!!.shouldShowAds()) {
                dialog_adsAlert!!.visibility = View.VISIBLE
                FirstScreen.firstime = false
            }

        }

        // Subscribes this install to the messaging topic named after the app's package name.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName())
        drawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        findNavController(R.id.nav_host_fragment)
        // No destinations are given as top level, so the drawer is the only thing passed to the
        // configuration that navigateUp uses.
        appBarConfiguration = AppBarConfiguration(setOf(), drawerLayout)

    }

    /**
     * Adds the check icon at the start of the TextView that matches the code, for example "sv"
     * marks tv_Swedish. A null or unlisted code marks nothing. It never clears an old mark, so it
     * relies on the activity being recreated after each change.
     */
    private fun selected_lang(selecteLang: String?) {
        if (selecteLang != null) {
            when (selecteLang) {
                "en" -> tv_eng!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "ar" -> tv_Arabic!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "zh" -> tv_chines!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "ja" -> tv_japnese!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "pt" -> tv_portuguese!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "no" -> tv_norwegian!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "es" -> tv_spanish!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "sv" -> tv_Swedish!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "da" -> tv_danish!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "nl" -> tv_dutch!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "fr" -> tv_french!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "fy" -> tv_frisian!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "it" -> tv_italian!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )

                "de" -> tv_german!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_check_24),
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Returns true for every item, including ids not listed below, so each drawer tap counts as
     * handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {

            // Closes the drawer before showing the picker, so the overlay is not left under an
            // open drawer.
            R.id.change_lang -> {
                drawerLayout.closeDrawer(Gravity.LEFT)
                rlLanguages!!.visibility = View.VISIBLE
            }
            // Starts the purchase flow with the drawer left open.
            R.id.inAppPerchase -> {

                MApplication.billingHelper!!.purchaseAds(this)
            }
            // Only ActivityNotFoundException is caught; when no app can open the link, the trace
            // is printed and nothing else happens.
            R.id.moreApps -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/developer?id=Example+Developer"
                        )
                    )
                )
            } catch (anf: ActivityNotFoundException) {
                anf.printStackTrace()
            }

            // The market: scheme is normally handled by the store app. The last catch,
            // RuntimeException, also takes any runtime error not named before it, so every error
            // here is only printed.
            R.id.nav_rate -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this.applicationContext.packageName)
                    )
                )
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            } catch (ise: IllegalStateException) {
                ise.printStackTrace()
            } catch (ile: IllegalArgumentException) {
                ile.printStackTrace()
            } catch (anf: ActivityNotFoundException) {
                anf.printStackTrace()
            } catch (iob: IndexOutOfBoundsException) {
                iob.printStackTrace()
            } catch (re: RuntimeException) {
                re.printStackTrace()
            }

            // Falls back to the store page when no app opens the link. If no app opens that
            // either, the error is only printed and nothing opens.
            R.id.privacy_contidions -> try {
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK lets the viewer open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data =
                    Uri.parse("https://disclaimer.example/home")
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                // Fallback target is this app's own store listing, built from the package name.
                val privacy_polidy = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + this.packageName
                )
                val intent = Intent(Intent.ACTION_VIEW, privacy_polidy)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Same pattern as privacy_contidions above: try the policy page, fall back to the
            // store listing, and print the error if neither opens.
            R.id.privacy_policy -> try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("https://privacy.example/home")
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val privacy_polidy = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + this.packageName
                )
                val intent = Intent(Intent.ACTION_VIEW, privacy_polidy)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            R.id.nav_share -> try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    this.resources.getString(R.string.app_name)
                )
                // The shared text is the recommendation line and this app's store link, padded
                // with newlines.
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + this.packageName + "\n" + "\n"
                )
                // Wrapping the intent in a chooser makes the user pick an app each time instead of
                // using a saved default.
                startActivity(Intent.createChooser(intent, "choose one"))
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            } catch (ise: IllegalStateException) {
                ise.printStackTrace()
            } catch (ile: IllegalArgumentException) {
                ile.printStackTrace()
            } catch (anf: ActivityNotFoundException) {
                anf.printStackTrace()
            } catch (iob: IndexOutOfBoundsException) {
                iob.printStackTrace()
            } catch (re: RuntimeException) {
                re.printStackTrace()
            }

        }
        return true
    }


    /**
     * Inflates R.menu.main into the options menu; returning true makes the menu display.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }


    /**
     * super is never called, so back never leaves the activity directly; with the drawer closed it
     * always opens the exit overlay, and leaving is done through btnYes.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
        } else {
            // A native ad is loaded into the exit overlay's container on every back press that
            // reaches this branch.
            NativeMadiation().loadAdMobNativeSplash(
                this,
                frameLayout1!!,
                native_ad_container1!!
            )
            // Hides the other overlays first so that only the exit overlay stays visible on top.
            rlLanguages!!.visibility=View.GONE
            dialogvisit!!.visibility=View.GONE
            dialog_adsAlert!!.visibility = View.GONE
            dialog_adsBlock!!.visibility = View.GONE
            rl_exit!!.visibility = View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Lets the NavController handle up with the drawer configuration first, and falls back to
        // the default behaviour when it returns false.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Shows an alert that cannot be dismissed by touching outside it or by pressing back. The
     * negative button's listener is empty, so tapping it only closes the dialog.
     */
    private fun helpDialog() {

        val alert = AlertDialog.Builder(this)
        val textView = TextView(this)
        // A numeric input type is set on a plain TextView, which is not editable, so the view
        // shows no input field.
        textView.inputType = InputType.TYPE_CLASS_NUMBER

        alert.setCancelable(false)

        alert.setMessage("Watch Video AD and stop full screen Ads at this time.")
        alert.setView(textView)

        alert.setNegativeButton("Watch Now.") { _, _ -> }

        alert.show()
    }

    /**
     * Order matters: hide the picker, save the code, apply the locale, then restart. After the
     * restart, onCreate reads the saved code; for example, tapping tv_french saves "fr" and the
     * new instance puts the check on tv_french.
     */
    fun changelanguage(lang: String) {
        rlLanguages!!.visibility = View.GONE
        if (mdialog != null) {
            mdialog!!.dismiss()
        }

        // apply writes the change to memory at once and saves it to disk in the background, so the
        // restarted onCreate already reads the new value.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString("selectedLang", lang).apply()
        LocaleHelper.setLocale(this, lang)

        // Disabling the transition before and after the restart makes the recreate look like an
        // in-place refresh.
        overridePendingTransition(0, 0)
        // Restarts with the same intent that launched this activity, and finish then removes the
        // current instance.
        startActivity(getIntent())
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onClick(view: View?) {
        // view!! throws on a null view; every language id maps to a two-letter code passed to
        // changelanguage.
        when(view!!.id){
            R.id.tv_eng ->  changelanguage("en")
            R.id.tv_Arabic ->  changelanguage("ar")
            R.id.tv_chines ->  changelanguage("zh")
            R.id.tv_japnese ->  changelanguage("ja")
            R.id.tv_portuguese ->  changelanguage("pt")
            R.id.tv_norwegian ->  changelanguage("no")
            R.id.tv_spanish ->  changelanguage("es")
            R.id.tv_Swedish ->  changelanguage("sv")
            R.id.tv_danish ->  changelanguage("da")
            R.id.tv_dutch ->  changelanguage("nl")
            R.id.tv_french ->  changelanguage("fr")
            R.id.tv_frisian ->  changelanguage("fy")
            R.id.tv_italian ->  changelanguage("it")
            R.id.tv_german ->  changelanguage("de")
            R.id.imgclose -> {
                rlLanguages!!.visibility =View.GONE
            }
            // Shows the rewarded ad loaded in onCreate, then hides the offer overlay straight
            // away, without waiting for the ad to finish.
            R.id.btnWatch -> {
                InterstitalAds.showRewardedVideo(
                    this,
                    false,
                    this
                )
                dialog_adsBlock!!.visibility = View.GONE
            }
            // Both purchase buttons start the same billing flow and differ only in which overlay
            // they close.
            R.id.btnpurchase -> {
                MApplication.billingHelper!!.purchaseAds(this)

                dialog_adsBlock!!.visibility = View.GONE
            }
            R.id.btnpurchase2 -> {
                MApplication.billingHelper!!.purchaseAds(this)

                dialog_adsAlert!!.visibility = View.GONE
            }
            // Hides the first-run alert. FirstScreen.firstime was already cleared when the alert
            // was shown, so it does not come back in this process.
            R.id.btnCancel -> {
                dialog_adsAlert!!.visibility = View.GONE

            }
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity, so the app closes instead of returning to an earlier screen.
            R.id.btnYes -> {

                rl_exit!!.visibility = View.GONE
                finish()
                finishAffinity()

            }

            // Hides the exit overlay and opens this app's store page through an https link.
            R.id.btnRate -> {
                rl_exit!!.visibility = View.GONE


                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + this.packageName
                        )
                    )
                )
            }

            // Hides the exit overlay and leaves the user on the main screen; a later back press
            // opens it again.
            R.id.btnNo -> rl_exit!!.visibility = View.GONE

        }

        }
    }
