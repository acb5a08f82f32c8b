/*
 * Binds a list of DataModel categories to grid cells and reports taps through ItemListener.
 * onCreateViewHolder inflates a cell, and each ViewHolder registers itself as its own click
 * listener once. onBindViewHolder stores the current item in the holder, so a tap reports
 * whichever item was last bound to that recycled cell.
 */
package com.sample.live.navigation.map.Adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.DataModel

/**
 * Grid of place categories. Each cell shows the icon and name on the item's colours, and a tap
 * hands the item to the listener.
 */
class RecyclerViewAdapter(
    var context: Context,
    private var list: ArrayList<DataModel>,
    var itemListener: ItemListener
) : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_nearby_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var imageView: ImageView = itemView.findViewById(R.id.nearby_item_icon)
        var textView: TextView = itemView.findViewById(R.id.nearby_item_name)
        var item: DataModel? = null

        init {
            // The listener is registered once when the holder is created, so rebinding the cell
            // never adds a second listener.
            itemView.setOnClickListener(this)
        }

        fun bind(dataModel: DataModel) {
            item = dataModel
            textView.text = dataModel.text
            imageView.setImageResource(dataModel.drawable)
            // Color.parseColor throws IllegalArgumentException on text it cannot read, for example
            // "#12345" with five digits, and bind stops there for such an item.
            itemView.setBackgroundColor(Color.parseColor(dataModel.color))
            imageView.setBackgroundColor(Color.parseColor(dataModel.color2))
        }

        override fun onClick(view: View) {
            // item is null only if the cell is tapped before any bind, which is why the listener
            // takes a nullable DataModel.
            itemListener.onItemClick(item)
        }
    }

    interface ItemListener {
        fun onItemClick(item: DataModel?)
    }
}
