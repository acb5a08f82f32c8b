/*
 * Groups mutable static fields for any code that uses the class: map and street view coordinate
 * pairs, boolean flags, string keys and a double for each key.
 */
package com.sample.live.navigation.map.adverising;

public class Ads_Constent {

    public static boolean gotSnapShot = false;

    /**
     * Impression count paired with newClick to derive newPercent.
     */
    public static long newImp = 15;

    public static long newClick = 1;

    public static int loadListNo=0;

    public static boolean backtoStreetView = true;

    public static  double mapLatitude = 0.0;

    public static  double mapLongitude = 0.0;

    public static  double streetViewLatitude = 0.0;

    public static  double streetViewLongitude = 0.0;


    public static String key_splash = "splash";
    public static String key_about = "about";
    public static String key_about_back = "about_back";
    public static String key_help = "help";
    public static String key_help_back = "help_back";
    public static String key_feedBack = "feedBack";
    public static String key_itemClick = "itemClick";
    public static String key_backToList = "backToList";
    public static String key_videoClick = "videoClick";
    public static String key_videoClick_back = "videoClick_back";
    public static String key_exit = "exit";
    public static String key_download_back = "download_back";

    /**
     * One double per key_ string above, sharing its name, and each starts at 0.0.
     */
    public static double splash;
    public static double exit;
    public static double about;
    public static double about_back;
    public static double download_back;
    public static double feedBack;
    public static double help;
    public static double help_back;
    public static double itemClick;
    public static double backToList;
    public static double videoClick;
    public static double videoClick_back;

    /**
     * Computed once when the class loads: 1 click over 15 impressions gives 100.0/15, about 6.67,
     * and it does not follow later changes to newClick or newImp.
     */
    public static double newPercent = (newClick * 100.0)/newImp;

}
