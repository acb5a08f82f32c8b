/*
 * Serializable holder of two counters kept as strings and two placement identifiers, with getters
 * that normalise the counters to whole numbers.
 */
package com.sample.live.navigation.map.adverising;

import java.io.Serializable;

public class FbAdInfoModel implements Serializable {

    String clicks = "0";

    String imps = "0";

    String fbIdInter = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    String interstitle = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";


    public FbAdInfoModel() {
    }

    public FbAdInfoModel(String clicks, String imps, String fbIdInter, String interstitle) {
        this.clicks = clicks;
        this.imps = imps;
        this.fbIdInter = fbIdInter;
        this.interstitle = interstitle;
    }

    @Override
    public String toString() {
        return "FbAdInfoModel [clicks=" + clicks + ", imps=" + imps + ", fbIdInter=" + fbIdInter + ", interstitle=" + interstitle + "]";
    }

    /**
     * Parses the stored text and returns it printed again, so "007" becomes "7"; text that is not
     * a long, null included, logs a stack trace and gives "0" instead of throwing.
     */
    public String getClicks() {
        long count = 0;
        try {
            count = Long.parseLong(clicks);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return count +"";

    }

    /**
     * Stores the text as given; it is checked only when read back.
     */
    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    /**
     * Same parsing as getClicks, so "15" stays "15" and "" becomes "0".
     */
    public String getImps() {
        long count = 0;
        try {
            count = Long.parseLong(imps);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return count+"";
    }

    public void setImps(String imps) {
        this.imps = imps;
    }

    public String getFbIdInter() {
        return fbIdInter;
    }

    public void setFbIdInter(String fbIdInter) {
        this.fbIdInter = fbIdInter;
    }

    public String getInterstitle() {
        return interstitle;
    }

    public void setInterstitle(String interstitle) {
        this.interstitle = interstitle;
    }


}
