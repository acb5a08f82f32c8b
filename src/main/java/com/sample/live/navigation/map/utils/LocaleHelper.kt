package com.sample.live.navigation.map.utils

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

/**
 * Applies a language code such as "en" or "de" to the process default locale and to the given
 * context's resources, so strings loaded from them afterwards come in that language.
 */
object LocaleHelper {

    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
