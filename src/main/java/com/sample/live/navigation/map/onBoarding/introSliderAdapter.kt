/*
 * Supplies the onboarding pager's pages, one per entry in introSlides, but uses only the list's
 * size: each bound page picks which of three prebuilt layers to show from its position alone.
 * Every page labels its language button with selLang and passes taps on it to the host through
 * MyInterface.itemClick. The privacy row opens a policy web page, and if no activity handles that,
 * it tries the app's store page instead.
 */
package com.sample.live.navigation.map.onBoarding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.R

/**
 * selLang is read on every bind, so a new value shows only on pages bound after it is assigned.
 */
class introSliderAdapter(
    val mcontext: Context,
    private val introSlides: List<introSlide>,
    var minterface: MyInterface,
    var selLang: String
):
    RecyclerView.Adapter<introSliderAdapter.IntroSlideViewHolder>() {

    inner class IntroSlideViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bind(introSlide: com.sample.live.navigation.map.onBoarding.introSlide){
        }
        /**
         * Exactly one of these three layers is left visible after each bind.
         */
        val cons_layer1: ConstraintLayout = view.findViewById(R.id.cons_layer1)
        val cons_layer2: ConstraintLayout = view.findViewById(R.id.cons_layer2)
        val cons_layer3: ConstraintLayout = view.findViewById(R.id.cons_layer3)

        val tv_privacy: TextView = view.findViewById(R.id.tv_privacy)
        val tv_changeLang: TextView = view.findViewById(R.id.tv_changeLang)
        val ll_privacy : LinearLayout = view.findViewById(R.id.ll_privacy)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): introSliderAdapter.IntroSlideViewHolder {

        return IntroSlideViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.slide_item_container,parent,false))
    }



    override fun onBindViewHolder(holder: IntroSlideViewHolder, position: Int) {
        holder.tv_changeLang.setText("Change Language ("+selLang+")")
        // Every branch sets all three visibilities because a recycled holder keeps the previous
        // page's settings. Position 3 or higher falls back to the first layer, so a fourth slide
        // repeats page 0's layer.
        if (position == 0){
            holder.cons_layer1.setVisibility(View.VISIBLE)
            holder.cons_layer2.setVisibility(View.GONE)
            holder.cons_layer3.setVisibility(View.GONE)

        }else if (position == 1){
            holder.cons_layer1.setVisibility(View.GONE)
            holder.cons_layer2.setVisibility(View.VISIBLE)
            holder.cons_layer3.setVisibility(View.GONE)

        }else if (position == 2){
            holder.cons_layer1.setVisibility(View.GONE)
            holder.cons_layer2.setVisibility(View.GONE)
            holder.cons_layer3.setVisibility(View.VISIBLE)
        }else{
            holder.cons_layer1.setVisibility(View.VISIBLE)
            holder.cons_layer2.setVisibility(View.GONE)
            holder.cons_layer3.setVisibility(View.GONE)
        }

        holder.tv_changeLang.setOnClickListener {
            minterface.itemClick()
        }

        holder.ll_privacy.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK lets startActivity work when mcontext is not an Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(Uri.parse("https://policy.example/terms"))
                mcontext.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                // No browser available: open the app's store page instead, or nothing if no app
                // opens that either
                try {
                    mcontext.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + mcontext.getPackageName())
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // The page count follows the slide list, but the slides' fields are not read anywhere in
        // this adapter.
        return introSlides.size
    }

    /**
     * The host implements this to react to the language button; the callback carries no position
     * or data.
     */
    interface MyInterface {
        fun itemClick()
    }
}
