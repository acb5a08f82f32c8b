/*
 * Shows a list of subcountriesModel rows, each with a country name and code, and reports taps
 * through MyInterface. Each holder sets its click listener once, at creation. The tap looks the
 * item up by the holder's position at that moment rather than keeping a bound item, so it stays
 * correct after rows move.
 */
package com.sample.live.navigation.map.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.subcountriesModel

/**
 * One row per country: its name and code. A tap reports the row's country and position.
 */
class SubwayAdapter(
    var context: Context,
    var countriesList: ArrayList<subcountriesModel>,
    var myinterface: MyInterface
) : RecyclerView.Adapter<SubwayAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_subway_country, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only text is set here, so a recycled holder is fully overwritten by each bind.
        val item = countriesList[position]
        holder.tvCountry.text = item.itemcountry
        holder.tvCode.text = item.countrycode
    }

    override fun getItemCount(): Int {
        return countriesList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCountry: TextView = itemView.findViewById(R.id.subway_country_name)
        var tvCode: TextView = itemView.findViewById(R.id.subway_country_code)

        init {
            // The position is read at tap time, so it is the row's current one.
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while the holder is not tied to a row, for
                // example just after its item was removed. The check keeps countriesList[-1] from
                // being read.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    myinterface.itemClick(countriesList[position], position)
                }
            }
        }
    }

    interface MyInterface {
        fun itemClick(item: subcountriesModel, adapterPosition: Int)
    }
}
