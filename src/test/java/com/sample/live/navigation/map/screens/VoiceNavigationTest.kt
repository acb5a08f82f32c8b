/*
 * Tests the voice navigation screen: speech results fill the destination field, and the search
 * button starts navigation in the maps app. speak taps the microphone, checks that the screen asks
 * for speech recognition, and sends a result back with the given data. matches builds that data
 * from candidate phrases. Toast texts are read through ShadowToast to check the messages for an
 * empty field and for a missing recognizer or maps app.
 */
package com.sample.live.navigation.map.screens

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.EditText
import android.widget.ImageView
import com.sample.live.navigation.map.Activities.VoiceNavigation
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VoiceNavigationTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): VoiceNavigation {
        val a = Robolectric.buildActivity(VoiceNavigation::class.java, Intent(app, VoiceNavigation::class.java)).setup().get()
        settle()
        return a
    }

    private fun field(a: VoiceNavigation) = a.findViewById<EditText>(R.id.editTex)

    /** Taps the microphone and answers the recognizer's request with [data]. */
    private fun speak(a: VoiceNavigation, data: Intent?) {
        a.findViewById<ImageView>(R.id.voice_recogan).performClick()
        // The click starts the recognizer for a result; receiveResult then hands RESULT_OK and
        // [data] back to the screen as the recognizer would.
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun matches(vararg m: String) =
        Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(*m))

    @Test
    fun spokenDestinationStartsNavigation() {
        val a = open()
        // Only the first of the two matches goes into the field.
        speak(a, matches("Central Park", "Central Bank"))
        assertEquals("Central Park", field(a).text.toString())

        a.findViewById<ImageView>(R.id.searchByn).performClick()
        val sent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The destination is URI-encoded, its space becoming %20, and the intent is aimed at a
        // single package.
        assertEquals("google.navigation:q=Central%20Park", sent.data.toString())
        assertEquals("com.google.android.apps.maps", sent.`package`)
    }

    @Test
    fun emptyDestinationAsksForOne() {
        val a = open()
        // With the field empty, the button only shows a toast and starts nothing.
        a.findViewById<ImageView>(R.id.searchByn).performClick()
        assertEquals("Enter destination first.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun resultWithoutMatchesLeavesTheField() {
        val a = open()
        field(a).setText("Home")
        // A null result and a result with no EXTRA_RESULTS both leave the text that was there.
        speak(a, null)
        speak(a, Intent())
        assertEquals("Home", field(a).text.toString())
    }

    @Test
    fun missingRecognizerOrMapsAppIsToldInAToast() {
        // With activity checking on, neither the recognizer nor the maps app resolves, so each
        // button has to show its toast instead of starting an activity.
        shadowOf(app).checkActivities(true)
        val a = open()
        a.findViewById<ImageView>(R.id.voice_recogan2).performClick()
        assertEquals("Language Support not Available", ShadowToast.getTextOfLatestToast())

        field(a).setText("Central Park")
        a.findViewById<ImageView>(R.id.searchByn).performClick()
        assertEquals("Please Install Google Map.", ShadowToast.getTextOfLatestToast())
    }
}
