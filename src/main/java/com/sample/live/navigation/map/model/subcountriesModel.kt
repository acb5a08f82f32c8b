/*
 * Groups a country name and code with the list of its cities.
 */
package com.sample.live.navigation.map.model

import java.util.ArrayList

data class subcountriesModel(
    var itemcountry: String,
    var countrycode: String,
    var itemCityList: ArrayList<SubCitiesModel>
)
