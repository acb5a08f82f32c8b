/*
 * Screen where the user types or speaks a destination and hands it to Google Maps turn-by-turn
 * navigation. On creation it loads a native ad into the layout's ad views and preloads
 * interstitial ads, then wires the back button, the two microphone buttons and the search button.
 * Either microphone button launches the system speech recognizer with a request code, and
 * onActivityResult writes the top recognized phrase into the destination field, which the search
 * button then reads. A missing recognizer or Maps app is reported with a toast instead of ending
 * in an exception.
 */
package com.sample.live.navigation.map.Activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.NativeAdLayout
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.belmevik.booklayout.adverising.NativeMadiation

import java.util.Locale

class VoiceNavigation : AppCompatActivity() {
    var nativeMadiation = NativeMadiation()

    /**
     * Tags the speech recognizer launch so onActivityResult can match its result; it only needs to
     * be unique among this activity's requests.
     */
    private val REQ_CODE_SPEECH_INPUT = 100
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_navigation)

        val fl_adplaceholder= findViewById<FrameLayout>(R.id.fl_adplaceholder)
        val native_ad_container= findViewById<NativeAdLayout>(R.id.native_ad_container)

        // Both the AdMob placeholder frame and the Facebook native ad container go to the helper.
        nativeMadiation.loadAdMobNative(this,fl_adplaceholder,native_ad_container)

        InterstitalAds.loadInterstitialAd(this,getString(R.string.admob_inter))
        InterstitalAds.loadinterstitialadFb(this,getString(R.string.fbInter1))

        findViewById<ImageView>(R.id.back).setOnClickListener{
            onBackPressed()
        }

        findViewById<ImageView>(R.id.voice_recogan).setOnClickListener{
            speaknow()

        }
        findViewById<ImageView>(R.id.voice_recogan2).setOnClickListener{
            speaknow()

        }

        var searchByn= findViewById<ImageView>(R.id.searchByn)
        searchByn.setOnClickListener{
            // An empty field shows a toast instead of starting Maps with a blank query.
            if (findViewById<EditText>(R.id.editTex).text.length > 0) {
                try {
                    // The typed text, encoded, becomes the navigation query, so Maps starts
                    // directions to it as entered.
                    val gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(findViewById<EditText>(R.id.editTex).text.toString()))

                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Because the intent is pinned to the Maps package, startActivity throws
                    // ActivityNotFoundException when Maps is absent, and the catch turns that into
                    // a toast.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)

                }catch (e:  ActivityNotFoundException)
                {
                    Toast.makeText(this@VoiceNavigation, "Please Install Google Map.", Toast.LENGTH_LONG).show()

                }
            }
            else
            {
                Toast.makeText(this@VoiceNavigation, "Enter destination first.", Toast.LENGTH_LONG).show()

            }
        }

    }

    // Showing google speech input dialog
    fun speaknow() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        // The device locale is sent as a language tag such as "en-US", so the recognizer listens
        // in the user's language.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak")
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Language Support not Available", Toast.LENGTH_SHORT).show()
        }
    }

    // Receiving speech input
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With null data, the field keeps its current text.
        if (null != data) {
            try {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                when (requestCode) {
                    REQ_CODE_SPEECH_INPUT -> {
                        // The results list is ordered best match first, so index 0 is the
                        // likeliest phrase; if the extra is missing, the !! throws a
                        // NullPointerException that the outer catch logs.
                        Log.d("voiceNavi",result!![0].toString())
                        try {
                            if (findViewById<EditText>(R.id.editTex)!= null){

                                findViewById<EditText>(R.id.editTex).setText(result[0].toString())
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }catch (e: NullPointerException){
                e.printStackTrace()
            }
        }

    }
}
