package com.sample.live.navigation.map.panels

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for a while (the ads stand-ins keep retrying, so never until empty). */
fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** MainActivity as the splash opens it. */
fun launchMain(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    idle()
    return main
}

/** Opens the drawer with its toolbar icon and taps the entry showing the given title. */
fun clickDrawerItem(main: MainActivity, titleRes: Int) {
    main.findViewById<View>(R.id.ic_more_nav).performClick()
    idle(500)
    val title = main.getString(titleRes)
    val nav = main.findViewById<NavigationView>(R.id.nav_view)
    var view: View? = findText(nav, title) ?: throw AssertionError("no drawer entry '$title'")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
    idle(500)
}

private fun findText(v: View, text: String): View? = when {
    v is TextView && v.text.toString() == text -> v
    v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findText(v.getChildAt(it), text) }.firstOrNull()
    else -> null
}
