/*
 * Plain data holder for one intro slide: a title, a description and an integer icon.
 */
package com.sample.live.navigation.map.onBoarding

data class introSlide(
    val  title:String,
    val  descritption:String,
    val  icon:Int)
