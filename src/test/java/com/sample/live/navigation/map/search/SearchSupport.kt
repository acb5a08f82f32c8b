package com.sample.live.navigation.map.search

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.retrofitApi_places.ApiClintRetrofit
import okhttp3.OkHttpClient
import org.geonames.stub.GeoNamesServer
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import places.nav_retrofitInstance
import java.time.Duration

val app: Context get() = RuntimeEnvironment.getApplication()

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until [done] holds; the GeoNames answers come from OkHttp's threads. */
fun waitUntil(what: String, done: () -> Boolean) {
    repeat(500) {
        idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/** Lets every GeoNames call in flight finish and deliver its answer. */
fun settleNetwork() {
    val clients = listOfNotNull(ApiClintRetrofit.client, nav_retrofitInstance.retrofit).map { it.callFactory() as OkHttpClient }
    waitUntil("GeoNames calls to finish") { clients.all { it.dispatcher().runningCallsCount() == 0 } }
    idle(50)
}

fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent): T {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val a = Robolectric.buildActivity(cls, intent).setup().get()
    idle()
    return a
}

/** The names the list shows, row by row, scrolled into view as a user would. */
fun names(rv: RecyclerView): List<String> = (0 until (rv.adapter?.itemCount ?: 0)).map {
    (row(rv, it) as TextView).text.toString()
}

fun row(rv: RecyclerView, position: Int): View {
    rv.scrollToPosition(position)
    idle(100)
    return rv.findViewHolderForAdapterPosition(position)?.itemView
        ?: error("row $position not laid out")
}

/** The GeoNames stand-in for one test; the app's clients reach it through geonames.base.url. */
class GeoNames : ExternalResource() {
    private lateinit var server: GeoNamesServer

    override fun before() {
        retrofitAsOnThePhone()
        server = GeoNamesServer.start(0)
        System.setProperty(ApiClintRetrofit.BASE_URL_PROPERTY, server.baseUrl)
        nav_retrofitInstance.retrofit = null // PlacesActivity builds it once per process
    }

    /**
     * On the phone Retrofit hands its answers to the main looper, and the screens touch their views
     * from there. Retrofit chooses that once, when first used, from java.vm.name ("Dalvik"); on the
     * host JVM it would call back on OkHttp's threads instead.
     */
    private fun retrofitAsOnThePhone() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        val platform = try {
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        val current = platform.getDeclaredMethod("get").apply { isAccessible = true }.invoke(null)
        check(current.javaClass.name == "retrofit2.Platform\$Android") { "Retrofit was first used as off the phone" }
    }

    override fun after() {
        server.stop()
        System.clearProperty(ApiClintRetrofit.BASE_URL_PROPERTY)
        nav_retrofitInstance.retrofit = null
    }
}
