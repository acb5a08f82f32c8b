/*
 * Shows SubCitiesModel rows, each with a picture and a city name, and reports taps through
 * MyInterface with the item and its position. The click listener is set once per holder. The
 * tapped item is read from citiesList at the holder's position at tap time.
 */
package com.sample.live.navigation.map.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.SubCitiesModel

/**
 * One row per city picture: the picture and the city name. A tap reports the row's item and
 * position.
 */
class SubwayCityAdapter(
    var context: Context,
    var citiesList: ArrayList<SubCitiesModel>,
    var myinterface: MyInterface
) : RecyclerView.Adapter<SubwayCityAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_subway_city, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = citiesList[position]
        holder.tvCity.text = item.cityname
        // cityImage is used as a drawable resource id, so it must name an existing drawable.
        holder.imgCity.setImageResource(item.cityImage)
    }

    override fun getItemCount(): Int {
        return citiesList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgCity: ImageView = itemView.findViewById(R.id.subway_city_image)
        var tvCity: TextView = itemView.findViewById(R.id.subway_city_name)

        init {
            itemView.setOnClickListener {
                // The check skips a tap on a holder that has no row, such as one whose item was
                // just removed, instead of indexing the list with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    myinterface.itemClick(citiesList[position], position)
                }
            }
        }
    }

    interface MyInterface {
        fun itemClick(item: SubCitiesModel, adapterPosition: Int)
    }
}
