/*
 * Shows a fixed, hard-coded list of fifteen countries in a vertical RecyclerView and, when one is
 * tapped, opens SubwaycitiesList with that country's list of city image entries. onCreate binds
 * the views, creates the empty backing list and sets the layout manager. Then fetchData fills the
 * list in a fixed order, pairing each country name and two-letter code with the entries subList
 * builds from a lookup key, and attaches SubwayAdapter. The activity hands itself to the adapter
 * and implements SubwayAdapter.MyInterface, so row taps come back into itemClick, which forwards
 * the tapped item's city list in an Intent extra. All data is built in memory, with no network or
 * storage access.
 */
package com.sample.live.navigation.map.Activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.Adapter.SubwayAdapter
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.SubCitiesModel
import com.sample.live.navigation.map.model.subcountriesModel
import java.util.ArrayList

/**
 * Implements SubwayAdapter.MyInterface so that the adapter can report a tapped country row back to
 * this activity through itemClick.
 */
class CountriesList : AppCompatActivity(),SubwayAdapter.MyInterface {

/**
 * Null until onCreate assigns it; the later non-null assertions on it depend on onCreate having
 * run first.
 */
var recyclerview: RecyclerView? = null
    /**
     * Stays null until fetchData builds it, which happens as the last step of onCreate.
     */
    var mAdapter: SubwayAdapter? = null
    /**
     * Backing data for the country rows, and the same list object that fetchData hands to the
     * adapter; it must be created before fetchData runs.
     */
    var countreisList:ArrayList<subcountriesModel>? = null
    /**
     * Header back button; its click is routed to onBackPressed in onCreate.
     */
    var back:ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the findViewById calls below, or they return null and
        // the later !! dereferences throw.
        setContentView(R.layout.activity_countries_list)

        recyclerview  = findViewById(R.id.rv_countries)
        back = findViewById(com.earthmap.navigation.marinetracker.studio.R.id.back)

        // Created before fetchData, because fetchData dereferences this field with !! and would
        // throw on null.
        countreisList = ArrayList()

        // Vertical and not reversed, so rows appear top to bottom in the order fetchData adds
        // them.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        recyclerview!!.layoutManager = layoutManager


        // Delegates to onBackPressed, so tapping the header button behaves like the system back
        // action.
        back!!.setOnClickListener { onBackPressed() }

        // Runs last, after the list exists and the layout manager is set, so the adapter attaches
        // to a fully configured RecyclerView.
        fetchData()
    }
    /**
     * Appends fifteen entries in display order and only then creates and attaches the adapter, so
     * the first layout already sees the full list. Nothing clears the list first, so a second call
     * would append a duplicate copy of every country.
     */
    private fun fetchData() {
        // The displayed name and the subList key are separate strings: this row shows "Austria"
        // but looks up "Austeria". The key must match a branch in subList exactly, or the country
        // gets an empty city list.
        countreisList!!.add(subcountriesModel("Austria","AT",subList("Austeria")))
        countreisList!!.add(subcountriesModel("Belgium","BE",subList("Belguim")))
        countreisList!!.add(subcountriesModel("Denmark","DK",subList("Denmark")))
        countreisList!!.add(subcountriesModel("Finland","FI",subList("Finland")))
        countreisList!!.add(subcountriesModel("France","FR",subList("France")))
        countreisList!!.add(subcountriesModel("Germany","DE",subList("Germany")))
        countreisList!!.add(subcountriesModel("Holland","NL",subList("Holland")))
        countreisList!!.add(subcountriesModel("Hungary","HU",subList("Hungery")))
        countreisList!!.add(subcountriesModel("Italy","IT",subList("Italy")))
        countreisList!!.add(subcountriesModel("Norway","NO",subList("Norway")))
        countreisList!!.add(subcountriesModel("Poland","PL",subList("Poland")))
        countreisList!!.add(subcountriesModel("Purtigal","PT",subList("Purtigal")))
        countreisList!!.add(subcountriesModel("Sweden","SE",subList("Sweden")))
        countreisList!!.add(subcountriesModel("UK","GB",subList("UK")))
        countreisList!!.add(subcountriesModel("USA","US",subList("USA")))

        // The activity is passed twice, once before and once after the list; because it implements
        // SubwayAdapter.MyInterface, row taps can reach itemClick through it.
        mAdapter = SubwayAdapter(this,countreisList!!,this)
        recyclerview!!.adapter = mAdapter

    }

    /**
     * Builds a new list on every call by exact string match on countryName. Each image is its own
     * entry, so a city repeats once per drawable. For example, "Austeria" gives three entries, all
     * named "Vianna", each with a different drawable. A key that matches no branch returns an
     * empty list, not null.
     */
    private fun subList(countryName: String): ArrayList<SubCitiesModel> {
        val subCountryModel = ArrayList<SubCitiesModel>()

        // There is no else branch, so an unmatched key skips every add and falls straight through
        // to the return.
        when(countryName)
        {
            "Austeria" ->
            {
                subCountryModel.add(SubCitiesModel("Vianna",R.drawable.sub_vianna))
                subCountryModel.add(SubCitiesModel("Vianna",R.drawable.sub_vianna2))
                subCountryModel.add(SubCitiesModel("Vianna",R.drawable.sub_vianna3))

            }

            "Belguim"->
            {
                subCountryModel.add(SubCitiesModel("Belguim",R.drawable.sub_belguim))
                subCountryModel.add(SubCitiesModel("Belguim",R.drawable.sub_belguim2))
            }

            "Finland"->
            {
                subCountryModel.add(SubCitiesModel("Finland",R.drawable.sub_finland))
                subCountryModel.add(SubCitiesModel("Finland",R.drawable.sub_finland2))
                subCountryModel.add(SubCitiesModel("Finland",R.drawable.sub_finland3))
            }

            "France"->
            {
                // Entries keep the order they are added in. For France that is two Lyon, two
                // Marseile, three Paris and two Toulouse entries, nine in all.
                subCountryModel.add(SubCitiesModel("Lyon",R.drawable.sub_lyon))
                subCountryModel.add(SubCitiesModel("Lyon",R.drawable.sub_lyon2))
                subCountryModel.add(SubCitiesModel("Marseile",R.drawable.sub_marseile))
                subCountryModel.add(SubCitiesModel("Marseile",R.drawable.sub_marseile2))
                subCountryModel.add(SubCitiesModel("Paris",R.drawable.sub_paris))
                subCountryModel.add(SubCitiesModel("Paris",R.drawable.sub_paris2))
                subCountryModel.add(SubCitiesModel("Paris",R.drawable.sub_paris3))
                subCountryModel.add(SubCitiesModel("Toulouse",R.drawable.sub_toulouse))
                subCountryModel.add(SubCitiesModel("Toulouse",R.drawable.sub_toulouse2))
            }

            "Germany"->
            {
                // Germany yields 18 entries across seven city names. The drawable suffixes here
                // start at 1, unlike the unsuffixed first image used in branches such as Finland.
                subCountryModel.add(SubCitiesModel("Berlin",R.drawable.sub_berlin1))
                subCountryModel.add(SubCitiesModel("Berlin",R.drawable.sub_berlin2))
                subCountryModel.add(SubCitiesModel("Berlin",R.drawable.sub_berlin3))
                subCountryModel.add(SubCitiesModel("Cologne",R.drawable.sub_cologne1))
                subCountryModel.add(SubCitiesModel("Cologne",R.drawable.sub_cologne2))
                subCountryModel.add(SubCitiesModel("Dusseldorf",R.drawable.sub_dusseldorf1))
                subCountryModel.add(SubCitiesModel("Dusseldorf",R.drawable.sub_dusseldorf2))
                subCountryModel.add(SubCitiesModel("Frankfert",R.drawable.sub_frankfert1))
                subCountryModel.add(SubCitiesModel("Frankfert",R.drawable.sub_frankfert2))
                subCountryModel.add(SubCitiesModel("Frankfert",R.drawable.sub_frankfert3))
                subCountryModel.add(SubCitiesModel("Frankfert",R.drawable.sub_frankfert4))
                subCountryModel.add(SubCitiesModel("Hamburg",R.drawable.sub_hamburg1))
                subCountryModel.add(SubCitiesModel("Hamburg",R.drawable.sub_hamburg2))
                subCountryModel.add(SubCitiesModel("Hamburg",R.drawable.sub_hamburg3))
                subCountryModel.add(SubCitiesModel("Munikh",R.drawable.sub_munikh1))
                subCountryModel.add(SubCitiesModel("Munikh",R.drawable.sub_munikh2))
                subCountryModel.add(SubCitiesModel("Suttgart",R.drawable.sub_suttgart1))
                subCountryModel.add(SubCitiesModel("Suttgart",R.drawable.sub_suttgart2))
            }

            "Holland"->
            {
                subCountryModel.add(SubCitiesModel("Mstdam",R.drawable.sub_mstdam1))
                subCountryModel.add(SubCitiesModel("Mstdam",R.drawable.sub_mstdam2))

            }

            "Hungery"->
            {
                subCountryModel.add(SubCitiesModel("Budapest",R.drawable.sub_budapest1))
                subCountryModel.add(SubCitiesModel("Budapest",R.drawable.sub_budapest2))

            }

            "Italy"->
            {
                subCountryModel.add(SubCitiesModel("Milan",R.drawable.sub_milan))
                subCountryModel.add(SubCitiesModel("Rom",R.drawable.sub_rom1))
                subCountryModel.add(SubCitiesModel("Rom",R.drawable.sub_rom2))
            }

            "Norway"->
            {
                subCountryModel.add(SubCitiesModel("Oslo",R.drawable.sub_oslo1))
                subCountryModel.add(SubCitiesModel("Oslo",R.drawable.sub_oslo2))
                subCountryModel.add(SubCitiesModel("Oslo",R.drawable.sub_oslo3))
                subCountryModel.add(SubCitiesModel("Oslo",R.drawable.sub_oslo4))
            }

            "Purtigal"->
            {
                subCountryModel.add(SubCitiesModel("Lisbon",R.drawable.sub_lisbon1))
                subCountryModel.add(SubCitiesModel("Lisbon",R.drawable.sub_lisbon2))
            }

            "Sweden"->
            {
                subCountryModel.add(SubCitiesModel("Stockholm",R.drawable.sub_stockholm1))
                subCountryModel.add(SubCitiesModel("Stockholm",R.drawable.sub_stockholm2))
                subCountryModel.add(SubCitiesModel("Stockholm",R.drawable.sub_stockholm3))
                subCountryModel.add(SubCitiesModel("Stockholm",R.drawable.sub_stockholm4))
            }
            "Denmark"->
            {
                subCountryModel.add(SubCitiesModel("Copenhagen",R.drawable.sub_copenhagen1))
                subCountryModel.add(SubCitiesModel("Copenhagen",R.drawable.sub_copenhagen2))
                subCountryModel.add(SubCitiesModel("Copenhagen",R.drawable.sub_copenhagen3))
            }
            "Poland"->
            {
                // The only branch with a single entry, so Poland's city list has size one.
                subCountryModel.add(SubCitiesModel("Warsaw",R.drawable.sub_warsaw))
            }
            "UK"->
            {
                subCountryModel.add(SubCitiesModel("Bermingham",R.drawable.sub_bermingham1))
                subCountryModel.add(SubCitiesModel("Bermingham",R.drawable.sub_bermingham2))
                subCountryModel.add(SubCitiesModel("Glasgow",R.drawable.sub_glasgow))
                subCountryModel.add(SubCitiesModel("Liverpool",R.drawable.sub_liverpool1))
                subCountryModel.add(SubCitiesModel("Liverpool",R.drawable.sub_liverpool2))
                subCountryModel.add(SubCitiesModel("London",R.drawable.sub_london1))
                subCountryModel.add(SubCitiesModel("London",R.drawable.sub_london2))
                subCountryModel.add(SubCitiesModel("London",R.drawable.sub_london3))
                subCountryModel.add(SubCitiesModel("Manchester",R.drawable.sub_manchester))
                subCountryModel.add(SubCitiesModel("Newcastle",R.drawable.sub_newcastle))
                subCountryModel.add(SubCitiesModel("Sheffield",R.drawable.sub_sheffield1))
                subCountryModel.add(SubCitiesModel("Sheffield",R.drawable.sub_sheffield2))
            }

            "USA"->
            {
                // The name and drawable are independent fields, so a display name does not have to
                // match its image name. Atlanta, for instance, points at sub_altana, and renaming
                // one does not change the other.
                subCountryModel.add(SubCitiesModel("Atlanta",R.drawable.sub_altana))
                subCountryModel.add(SubCitiesModel("Austin",R.drawable.sub_austin))
                subCountryModel.add(SubCitiesModel("Boston",R.drawable.sub_boston1))
                subCountryModel.add(SubCitiesModel("Boston",R.drawable.sub_boston2))
                subCountryModel.add(SubCitiesModel("Boston",R.drawable.sub_boston3))
                subCountryModel.add(SubCitiesModel("Boston",R.drawable.sub_boston4))
                subCountryModel.add(SubCitiesModel("Columbus",R.drawable.sub_columbus))
                subCountryModel.add(SubCitiesModel("Dallas",R.drawable.sub_dallas1))
                subCountryModel.add(SubCitiesModel("Dallas",R.drawable.sub_dallas2))
                subCountryModel.add(SubCitiesModel("Dallas",R.drawable.sub_dallas3))
                subCountryModel.add(SubCitiesModel("Housten",R.drawable.sub_housten1))
                subCountryModel.add(SubCitiesModel("Housten",R.drawable.sub_housten2))
                subCountryModel.add(SubCitiesModel("Las Vegas",R.drawable.sub_lasvegas))
                subCountryModel.add(SubCitiesModel("Los Angles",R.drawable.sub_losangles1))
                subCountryModel.add(SubCitiesModel("Los Angles",R.drawable.sub_losangles2))
                subCountryModel.add(SubCitiesModel("Los Angles",R.drawable.sub_losangles3))
                subCountryModel.add(SubCitiesModel("Los Angles",R.drawable.sub_losangles4))
                subCountryModel.add(SubCitiesModel("Los Angles",R.drawable.sub_losangles5))
                subCountryModel.add(SubCitiesModel("Miami",R.drawable.sub_miami1))
                subCountryModel.add(SubCitiesModel("Miami",R.drawable.sub_miami2))
                subCountryModel.add(SubCitiesModel("New York",R.drawable.sub_newyork1))
                subCountryModel.add(SubCitiesModel("New York",R.drawable.sub_newyork2))
                subCountryModel.add(SubCitiesModel("New York",R.drawable.sub_newyork3))
                subCountryModel.add(SubCitiesModel("New York",R.drawable.sub_newyork4))
                subCountryModel.add(SubCitiesModel("New York",R.drawable.sub_newyork5))
                subCountryModel.add(SubCitiesModel("New York",R.drawable.sub_newyork6))
                subCountryModel.add(SubCitiesModel("Philadelphia",R.drawable.sub_philadelphia1))
                subCountryModel.add(SubCitiesModel("Philadelphia",R.drawable.sub_philadelphia2))
                subCountryModel.add(SubCitiesModel("Philadelphia",R.drawable.sub_philadelphia3))
                subCountryModel.add(SubCitiesModel("Philadelphia",R.drawable.sub_philadelphia4))
                subCountryModel.add(SubCitiesModel("Phoenix",R.drawable.sub_phoenix))
                subCountryModel.add(SubCitiesModel("Sacramento",R.drawable.sub_sacramento1))
                subCountryModel.add(SubCitiesModel("Sacramento",R.drawable.sub_sacramento2))
                subCountryModel.add(SubCitiesModel("Sacramento",R.drawable.sub_sacramento3))
                subCountryModel.add(SubCitiesModel("San Antonio",R.drawable.sub_sanantonio))
                subCountryModel.add(SubCitiesModel("San Diego",R.drawable.sub_sandiego1))
                subCountryModel.add(SubCitiesModel("San Diego",R.drawable.sub_sandiego2))
                subCountryModel.add(SubCitiesModel("San Diego",R.drawable.sub_sandiego3))
                subCountryModel.add(SubCitiesModel("San Diego",R.drawable.sub_sandiego4))
                subCountryModel.add(SubCitiesModel("San Francisco",R.drawable.sub_sanfrancisco1))
                subCountryModel.add(SubCitiesModel("San Francisco",R.drawable.sub_sanfrancisco2))
                subCountryModel.add(SubCitiesModel("San Francisco",R.drawable.sub_sanfrancisco3))
                subCountryModel.add(SubCitiesModel("San Francisco",R.drawable.sub_sanfrancisco4))
                subCountryModel.add(SubCitiesModel("San Jose",R.drawable.sub_sanjose1))
                subCountryModel.add(SubCitiesModel("San Jose",R.drawable.sub_sanjose2))
                subCountryModel.add(SubCitiesModel("San Jose",R.drawable.sub_sanjose3))
                subCountryModel.add(SubCitiesModel("Shikago",R.drawable.sub_shikago1))
                subCountryModel.add(SubCitiesModel("Shikago",R.drawable.sub_shikago2))
                subCountryModel.add(SubCitiesModel("Shikago",R.drawable.sub_shikago3))
                // List order follows the order of the add calls, not the drawable suffix. Here
                // Washington's fifth image comes first, followed by images one to four.
                subCountryModel.add(SubCitiesModel("Washington",R.drawable.sub_washington5))
                subCountryModel.add(SubCitiesModel("Washington",R.drawable.sub_washington1))
                subCountryModel.add(SubCitiesModel("Washington",R.drawable.sub_washington2))
                subCountryModel.add(SubCitiesModel("Washington",R.drawable.sub_washington3))
                subCountryModel.add(SubCitiesModel("Washington",R.drawable.sub_washington4))



            }
        }

        // Never null; callers get either the filled list or an empty one.
        return subCountryModel

    }

    /**
     * Called through SubwayAdapter.MyInterface when a country row is tapped. Only the item's city
     * list is forwarded, and adapterPosition plays no part in what is sent.
     */
    override fun itemClick(item: subcountriesModel, adapterPosition: Int) {

        // An explicit Intent for SubwaycitiesList, which must be declared as an activity for
        // startActivity to resolve it.
        var intent = Intent(this,SubwaycitiesList::class.java)
        // The receiving activity must read the list under the same "CitiesList" key. For rows
        // built in fetchData, this list is the one subList returned for that country, e.g. the
        // three Vianna entries for Austria.
        intent.putExtra("CitiesList",item.itemCityList)
        startActivity(intent)
    }
}
