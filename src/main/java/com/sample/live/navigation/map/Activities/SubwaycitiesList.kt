/*
 * Shows a vertical list of subway cities passed in by the launching Intent and opens
 * imageViewActivity for the tapped city. The list comes from the CitiesList extra and feeds
 * SubwayCityAdapter, which calls itemClick on a tap.
 */
package com.sample.live.navigation.map.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sample.live.navigation.map.Adapter.SubwayCityAdapter
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.SubCitiesModel


class SubwaycitiesList : AppCompatActivity(), SubwayCityAdapter.MyInterface {

    var recyclerview: RecyclerView? = null
    var back: ImageView? = null
    var citeisList: ArrayList<SubCitiesModel>? = null

    var mAdapter: SubwayCityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subwaycities_list)
        recyclerview = findViewById(R.id.rv_cities)
        back = findViewById(com.earthmap.navigation.marinetracker.studio.R.id.back)
        citeisList = ArrayList()
        // The extra must be present and an ArrayList of SubCitiesModel, or the cast throws; the
        // empty list made just above is discarded.
        citeisList = intent.getSerializableExtra("CitiesList") as ArrayList<SubCitiesModel>
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview!!.layoutManager = layoutManager
        mAdapter = SubwayCityAdapter(this, citeisList!!, this)
        recyclerview!!.adapter = mAdapter

        back!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back icon behaves like the system Back key.
                onBackPressed()
            }
        })
    }

    /**
     * The tapped city is sent whole as an extra; adapterPosition is not used.
     */
    override fun itemClick(item: SubCitiesModel, adapterPosition: Int) {
        val it = Intent(this, imageViewActivity::class.java)
        // The receiving screen must read the exact key "SubwatItem".
        it.putExtra("SubwatItem", item)
   startActivity(it)
    }
}
