/*
 * Lists saved address strings, one row each, and lets a tap on an address row show or hide that
 * row's button row.
 */
package com.sample.live.navigation.map.Adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sample.live.navigation.map.R

/**
 * categories is typed as nullable, but counting and binding both unwrap it with !!, so a null
 * array throws as soon as the list is drawn.
 */
class savedLocationAdapter(
    var context: Context,
    var categories: Array<String>?, var myinterface: MyInterface
) : RecyclerView.Adapter<savedLocationAdapter.ViewHolder>() {
    private val viewPool = RecyclerView.RecycledViewPool()
    lateinit var imageUri:Uri
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_savedlist, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Only the address text is set; the coordinates view in the holder is left as inflated.
        var s = categories!![i]
        viewHolder.tvAddreess.text = s

        // Toggles the button row on each tap of the address row; a reused holder starts hidden,
        // in step with k.
        var k=0
        viewHolder.llbtns.visibility = View.INVISIBLE
        viewHolder.lladdress.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (k==0){
                    viewHolder.llbtns.visibility = View.VISIBLE
                    k=1
                }else {
                    viewHolder.llbtns.visibility = View.INVISIBLE
                    k=0
                }
            }
        })


    }

    override fun getItemCount(): Int {
        return categories!!.size
    }

    /**
     * Looks up its four views once, when the row is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvAddreess: TextView = itemView.findViewById(R.id.tvAddreess)

        var tvlonglat: TextView = itemView.findViewById(R.id.tvlonglat)


        var lladdress:LinearLayout=itemView.findViewById(R.id.lladdress)
        var llbtns:LinearLayout=itemView.findViewById(R.id.llbtns)
    }
    interface MyInterface {
        fun itemClick(adapterPosition: Int)
    }

}
