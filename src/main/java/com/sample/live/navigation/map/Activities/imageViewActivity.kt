/*
 * Displays the image of one SubCitiesModel item, passed in the "SubwatItem" extra, in a PhotoView
 * that can be zoomed.
 */
package com.sample.live.navigation.map.Activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.chrisbanes.photoview.PhotoView
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.SubCitiesModel

class imageViewActivity : AppCompatActivity() {
    var itemSubway: SubCitiesModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view)
        // The cast throws if the extra is missing or has another type; cityImage is used as a
        // drawable resource id.
        itemSubway = intent.getSerializableExtra("SubwatItem") as SubCitiesModel
        val photoView: PhotoView = findViewById<View>(R.id.photo_view) as PhotoView
        photoView.setImageResource(itemSubway!!.cityImage)

    }
}
