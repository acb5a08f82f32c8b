/*
 * Shows a list of location names and passes row taps, with the tapped position, to an optional
 * listener.
 */
package com.sample.live.navigation.map.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.LocationDetail
import com.sample.live.navigation.map.utils.OnItemClickListener

/**
 * A null list yields zero rows, so the !! in onBindViewHolder is never reached for it.
 */
class usaWondersAdapter(private val list: List<LocationDetail>?) : RecyclerView.Adapter<usaWondersAdapter.MyView>() {
    var onItemClickListener: OnItemClickListener? = null

    inner class MyView(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
         var textView: TextView = itemView.findViewById(R.id.text)
         var imageView: ImageView = itemView.findViewById(R.id.image)


        override fun onClick(v: View) {
            // Taps are dropped while no listener is set; adapterPosition is read at tap time, so
            // it reflects moves since binding.
            if (onItemClickListener != null) {
                onItemClickListener!!.OnItemClick(v, adapterPosition)
            }
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): usaWondersAdapter.MyView {
        val itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.usawonders_list_single_row, parent, false)
        return MyView(itemView)
    }

    override fun onBindViewHolder(holder: MyView, position: Int) {
        val textView: TextView = holder.textView
        // Only the name is bound; the image view keeps whatever the layout gives it.
        textView.setText(list!!.get(position).name)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
