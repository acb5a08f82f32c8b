/*
 * Runs the launch splash screen: when the "onboarding_complete" flag in "my_preferences" is not
 * set, it hands off to launcherActivity and finishes, and otherwise it configures Firebase,
 * billing and ads and then moves on to MainActivity. Every route to MainActivity is a block posted
 * on the shared handler with the SPLASH_TIME_OUT delay, and onDestroy clears that queue. A
 * language tap stores the chosen code under "selectedLang", which onCreate reads on the next
 * launch. The companion flag isStart connects callPositionve to onResume, which navigates once the
 * user returns from the browser.
 */
package com.sample.live.navigation.map.Activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.facebook.ads.NativeAdLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.adverising.MApplication
import com.sample.live.navigation.map.onBoarding.launcherActivity
import com.sample.live.navigation.map.utils.LocaleHelper
import com.belmevik.booklayout.adverising.BillingHelper
import com.belmevik.booklayout.adverising.NativeMadiation

class FirstScreen : AppCompatActivity(), View.OnClickListener {
    /**
     * Delay in milliseconds for every postDelayed call in this class, converted to Long at each
     * call site.
     */
    internal val SPLASH_TIME_OUT = 8000
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    var nativeMadiation = NativeMadiation()
    private var pref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    var imgclose: ImageView? = null
    var rlLanguages: RelativeLayout? = null
    /**
     * Key in the "EbrainSol" preferences that callPositionve sets to 1.
     */
    val ISUSER_ACCEPT = "is_user_accept"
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
    /**
     * Display name for lang, produced by getlang in onCreate.
     */
    var language = "English"
    /**
     * Two-letter language code that is passed to LocaleHelper.setLocale when navigating; it
     * defaults to "en".
     */
    var lang = "en"
    lateinit var preferences: SharedPreferences
    /**
     * Posts the delayed navigation to MainActivity; whatever is still pending is dropped when the
     * splash is destroyed.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before setContentView, because the platform throws once
        // content has been added to the window.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_first_screen)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        preferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        // The early return keeps a finishing activity from loading ads or posting any navigation.
        if (!preferences.getBoolean("onboarding_complete", false)) {
            startActivity(Intent(this, launcherActivity::class.java))
            finish()
            return
        }
        // A 5-second minimum fetch interval lets fetchAndActivate reach the server on almost every
        // launch; nothing here waits for the result.
        mFirebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(5).build())
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults_conf)
        mFirebaseRemoteConfig.fetchAndActivate()
        FirebaseMessaging.getInstance().subscribeToTopic(packageName)
        MApplication.billingHelper = BillingHelper(this@FirstScreen)
        pref = applicationContext.getSharedPreferences("EbrainSol", Context.MODE_PRIVATE)
        // The value falls back to "en" when "selectedLang" has never been stored.
        lang = PreferenceManager.getDefaultSharedPreferences(this@FirstScreen).getString("selectedLang", "en")!!
        language = getlang(lang)
        val flAdplaceholder = findViewById<FrameLayout>(R.id.fl_adplaceholder)
        rlLanguages = findViewById<View>(R.id.rlLanguages) as RelativeLayout
        // The language panel starts hidden; changelanguage and the close icon hide it again.
        rlLanguages!!.setVisibility(View.GONE)
        // Swallows clicks so they don't reach the views underneath the language panel
        rlLanguages!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {}
        })
        val nativeAdContainer = findViewById<NativeAdLayout>(R.id.native_ad_container)
        tv_eng = findViewById<View>(R.id.tv_eng) as TextView
        tv_Arabic = findViewById<View>(R.id.tv_Arabic) as TextView
        tv_chines = findViewById<View>(R.id.tv_chines) as TextView
        tv_japnese = findViewById<View>(R.id.tv_japnese) as TextView
        tv_portuguese = findViewById<View>(R.id.tv_portuguese) as TextView
        tv_norwegian = findViewById<View>(R.id.tv_norwegian) as TextView
        tv_spanish = findViewById<View>(R.id.tv_spanish) as TextView
        tv_Swedish = findViewById<View>(R.id.tv_Swedish) as TextView
        tv_danish = findViewById<View>(R.id.tv_danish) as TextView
        tv_dutch = findViewById<View>(R.id.tv_dutch) as TextView
        tv_french = findViewById<View>(R.id.tv_french) as TextView
        tv_frisian = findViewById<View>(R.id.tv_frisian) as TextView
        tv_italian = findViewById<View>(R.id.tv_italian) as TextView
        tv_german = findViewById<View>(R.id.tv_german) as TextView
        imgclose = findViewById<View>(R.id.imgclose) as ImageView
        // All fourteen language labels and the close icon send their clicks to this activity's
        // onClick.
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
        // Both ad loads start here, during the splash wait, with the ad views found above.
        nativeMadiation.loadAdMobNativeSplash(this@FirstScreen, flAdplaceholder, nativeAdContainer)
        InterstitalAds.loadInterstitialSpAd(this@FirstScreen)
        pref!!.getInt(ISUSER_ACCEPT, 0)
        // A no-argument Handler posts to this thread's Looper, so the delayed block runs on the
        // main thread.
        // After SPLASH_TIME_OUT (8000 ms, i.e. 8 s), this opens MainActivity through the
        // interstitial path and then applies the saved locale.
        handler.postDelayed({
            val i = Intent(this@FirstScreen, MainActivity::class.java)
            InterstitalAds.startActivityMediation(this@FirstScreen, i, 2.0, "Splash",true)
            LocaleHelper.setLocale(this@FirstScreen, lang)
        }, SPLASH_TIME_OUT.toLong())
    }

    /**
     * Maps a language code to an English display name; for example "no" gives "Norwegian". Both
     * "en" and any unknown code, such as "ko", give "English". The codes match the ones onClick
     * passes to changelanguage.
     */
    private fun getlang(s: String): String {
        return when (s) {
            "da" -> "Danish"
            "de" -> "German"
            "es" -> "Spanish"
            "ar" -> "Arabic"
            "zh" -> "Chines"
            "fr" -> "French"
            "fy" -> "Frisian"
            "it" -> "Italian"
            "ja" -> "Japnese"
            "nl" -> "Dutch"
            "no" -> "Norwegian"
            "pt" -> "Portuguese"
            "sv" -> "Swedish"
            "en" -> "English"
            else -> "English"
        }
    }

    /**
     * Shows a dialog that cannot be cancelled. "read" leads to callPositionve, and "next." posts
     * the same delayed navigation that onCreate posts.
     */
    private fun helpDialog() {
        val builder = AlertDialog.Builder(this)
        val textView = TextView(this)
        textView.inputType = InputType.TYPE_CLASS_NUMBER
        builder.setMessage("Do you want to read Privacy Policy?")
        builder.setView(textView)
        builder.setCancelable(false)
        builder.setPositiveButton("read") { di: DialogInterface?, i: Int -> callPositionve() }
        builder.setNegativeButton("next.") { dialog: DialogInterface?, which: Int ->
            handler.postDelayed({
                val i = Intent(this@FirstScreen, MainActivity::class.java)
                InterstitalAds.startActivityMediation(this@FirstScreen, i, 2.0, "Splash",true)
                LocaleHelper.setLocale(this@FirstScreen, lang)
            }, SPLASH_TIME_OUT.toLong())
        }
        builder.show()
    }

    /**
     * Sets isStart so that the next onResume navigates to MainActivity, and records acceptance as
     * 1 with apply(), which writes asynchronously.
     */
    fun callPositionve() {
        isStart = true
        editor = pref!!.edit()
        editor!!.putInt(ISUSER_ACCEPT, 1)
        editor!!.apply()
        // The fallback runs only if no app handles the first ACTION_VIEW; it then opens this
        // package's Play Store page. If that also fails, the exception is only printed and the
        // screen stays put.
        try {
            val url = "https://disclaimer.example/home"
            var i = Intent(Intent.ACTION_VIEW)
            // NEW_TASK opens the viewer in its own task instead of on top of this activity's
            // stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.data = Uri.parse(url)
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This runs on every resume, including the first. Because isStart lives in the companion
     * object, it also affects later FirstScreen instances in the same process.
     */
    override fun onResume() {
        if (isStart) {
            val i = Intent(this@FirstScreen, MainActivity::class.java)
            InterstitalAds.startActivityMediation(this@FirstScreen, i, 2.0, "Splash",true)
            LocaleHelper.setLocale(this, lang)
        }
        super.onResume()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so no queued block starts
        // MainActivity from a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The parameter shadows the lang field, so the field keeps the code read in onCreate. The new
     * code is stored and applied at once, so the posted block does not call setLocale again.
     */
    fun changelanguage(lang: String) {
        rlLanguages!!.visibility = View.GONE
        PreferenceManager.getDefaultSharedPreferences(this@FirstScreen).edit().putString("selectedLang", lang).apply()
        LocaleHelper.setLocale(this@FirstScreen, lang)
        // This posts an extra delayed navigation; the one posted in onCreate stays queued as well.
        handler.postDelayed({
            val i = Intent(this@FirstScreen, MainActivity::class.java)
            InterstitalAds.startActivityMediation(this@FirstScreen, i, 2.0, "Splash",true)
        }, SPLASH_TIME_OUT.toLong())
    }

    override fun onClick(v: View?) {
        // The !! throws if the listener is ever called with a null view.
        when (v!!.id) {
            R.id.tv_eng -> changelanguage("en")
            R.id.tv_Arabic -> changelanguage("ar")
            R.id.tv_chines -> changelanguage("zh")
            R.id.tv_japnese -> changelanguage("ja")
            R.id.tv_portuguese -> changelanguage("pt")
            R.id.tv_norwegian -> changelanguage("no")
            R.id.tv_spanish -> changelanguage("es")
            R.id.tv_Swedish -> changelanguage("sv")
            R.id.tv_danish -> changelanguage("da")
            R.id.tv_dutch -> changelanguage("nl")
            R.id.tv_french -> changelanguage("fr")
            R.id.tv_frisian -> changelanguage("fy")
            R.id.tv_italian -> changelanguage("it")
            R.id.tv_german -> changelanguage("de")
            // Closing the panel keeps the current lang and schedules navigation 8000 ms later,
            // just as the onCreate timer does.
            R.id.imgclose -> {
                rlLanguages!!.visibility = View.GONE
                handler.postDelayed({
                    val i = Intent(this@FirstScreen, MainActivity::class.java)
                    InterstitalAds.startActivityMediation(this@FirstScreen, i, 2.0, "Splash",true)
                    LocaleHelper.setLocale(this@FirstScreen, lang)
                }, SPLASH_TIME_OUT.toLong())
            }
        }
    }

    /**
     * Process-wide flags shared by every FirstScreen instance. This class reads and writes only
     * isStart.
     */
    companion object {
        var showVistidialog = false
        var onevisit = true
        var isStart = false
        var firstime = true
    }
}
