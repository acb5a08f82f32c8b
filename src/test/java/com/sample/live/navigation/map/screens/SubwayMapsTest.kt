/*
 * Walks the subway-map flow from the country list, to a country's city pictures, to one picture at
 * full screen. Each step taps a row and passes the started intent through throughSystem, so its
 * extras are parcelled as between real activities. The next activity is then built from that
 * intent. Rows are tied to the drawable resource they show, so a picture that reaches the wrong
 * screen or city fails. The second test taps all 15 countries and checks the list each one hands
 * on.
 */
package com.sample.live.navigation.map.screens

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.sample.live.navigation.map.Activities.CountriesList
import com.sample.live.navigation.map.Activities.SubwaycitiesList
import com.sample.live.navigation.map.Activities.imageViewActivity
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.SubCitiesModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubwayMapsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun countries(): CountriesList {
        val a = Robolectric.buildActivity(CountriesList::class.java, Intent(app, CountriesList::class.java)).setup().get()
        settle()
        return a
    }

    private fun list(a: CountriesList) = a.findViewById<RecyclerView>(R.id.rv_countries)

    /**
     * The drawable's source resource id as Robolectric records it, so pictures are compared by
     * resource, not by pixels.
     */
    private fun resId(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun countryOpensItsPicturesAndAPictureOpensFullScreen() {
        val c = countries()
        // Each row's name and code as the list shows them, joined by a space, in list order.
        assertEquals(listOf("Austria AT", "Belgium BE", "Denmark DK", "Finland FI", "France FR", "Germany DE",
            "Holland NL", "Hungary HU", "Italy IT", "Norway NO", "Poland PL", "Purtigal PT", "Sweden SE", "UK GB", "USA US"),
            rows(list(c)) { it.findViewById<TextView>(R.id.subway_country_name).text.toString() + " " +
                it.findViewById<TextView>(R.id.subway_country_code).text })

        // Row 4 is France; its city list, checked below, starts with Lyon.
        row(list(c), 4).performClick()
        val toCities = throughSystem(shadowOf(c).nextStartedActivity)
        assertEquals(SubwaycitiesList::class.java.name, toCities.component!!.className)
        val s = Robolectric.buildActivity(SubwaycitiesList::class.java, toCities).setup().get()
        settle()
        val cities = s.findViewById<RecyclerView>(R.id.rv_cities)
        assertEquals(listOf("Lyon", "Lyon", "Marseile", "Marseile", "Paris", "Paris", "Paris", "Toulouse", "Toulouse"),
            rows(cities) { it.findViewById<TextView>(R.id.subway_city_name).text.toString() })
        // Row 5 is the second of the three Paris rows and shows sub_paris2; the full-screen view
        // must show that same resource.
        assertEquals(R.drawable.sub_paris2, resId(row(cities, 5).findViewById(R.id.subway_city_image)))

        row(cities, 5).performClick()
        val toImage = throughSystem(shadowOf(s).nextStartedActivity)
        assertEquals(imageViewActivity::class.java.name, toImage.component!!.className)
        val i = Robolectric.buildActivity(imageViewActivity::class.java, toImage).setup().get()
        assertEquals(R.drawable.sub_paris2, resId(i.findViewById<PhotoView>(R.id.photo_view)))
    }

    @Test
    fun everyCountryHandsOnItsOwnPictures() {
        val c = countries()
        val rv = list(c)
        val cityOfPicture = mutableMapOf<Int, String>()
        // All 15 rows are tapped on one list screen. Each tap's intent is taken with
        // nextStartedActivity before the next tap, so every read gets the intent of the tap just
        // made.
        val got = (0 until 15).map { p ->
            row(rv, p).performClick()
            // cityOfPicture keeps the first city name seen for each image resource across all
            // countries; a later entry with that image under another name fails the check.
            @Suppress("UNCHECKED_CAST")
            val pics = throughSystem(shadowOf(c).nextStartedActivity).getSerializableExtra("CitiesList") as ArrayList<SubCitiesModel>
            // A picture shows one city only: none stands under another city's name.
            pics.forEach { assertEquals(cityOfPicture.getOrPut(it.cityImage) { it.cityname }, it.cityname) }
            "${pics.size} ${pics.first().cityname}"
        }
        // Each entry gives the number of pictures and the first city name, in row order: France
        // hands on 9 pictures starting with Lyon, the USA 54 starting with Atlanta.
        assertEquals(listOf("3 Vianna", "2 Belguim", "3 Copenhagen", "3 Finland", "9 Lyon", "18 Berlin", "2 Mstdam",
            "2 Budapest", "3 Milan", "4 Oslo", "1 Warsaw", "2 Lisbon", "4 Stockholm", "12 Bermingham", "54 Atlanta"), got)
    }
}
