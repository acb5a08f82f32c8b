package com.sample.live.navigation.map.shell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import com.sample.live.navigation.map.Activities.FirstScreen
import com.sample.live.navigation.map.Activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** What the shell tests share: a fresh process state, looper steps and the app's own intents. */
object Shell {
    val app: Context get() = RuntimeEnvironment.getApplication()
    private val startLocale: Locale = Locale.getDefault()

    /** The app keeps these flags for the life of the process; each test starts as a new process. */
    fun freshProcess() {
        com.sample.live.navigation.map.freshProcess()
        Locale.setDefault(startLocale)
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun myPrefs() = app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
    fun defaultPrefs() = PreferenceManager.getDefaultSharedPreferences(app)

    /** MainActivity as FirstScreen opens it after the splash. */
    fun main(): MainActivity {
        val a = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle()
        return a
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent): T {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return a
    }

    fun click(a: Activity, id: Int) {
        check(a.findViewById<View>(id).performClick()) { "no click listener on ${a.resources.getResourceEntryName(id)}" }
        idle()
    }

    fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    fun resOf(d: android.graphics.drawable.Drawable?): Int = if (d == null) 0 else shadowOf(d).createdFromResId
}
