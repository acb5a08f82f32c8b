/*
 * Holds one fixed string in LiveData and exposes it read-only, so only this ViewModel can change
 * it.
 */
package com.sample.live.navigation.map.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GalleryViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is gallery Fragment"
    }
    val text: LiveData<String> = _text
}
