// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: no config server is reachable here.
// It keeps the settings, reads the in-app defaults from an XML resource
// (<defaultsMap><entry><key>..</key><value>..</value></entry></defaultsMap>), and a
// fetchAndActivate, finding no server values, makes the defaults the active values.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Replaces the defaults with the entries of the given XML resource of the running app. */
    public synchronized void setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    } else if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())
                        && key != null && value != null) {
                    read.put(key, value);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A broken file keeps the entries read before the fault.
            Log.e("FirebaseRemoteConfig", "Could not read the defaults XML " + resourceId, e);
        }
        defaults.clear();
        defaults.putAll(read);
    }

    /** With no server to fetch from, the active values become the defaults. */
    public synchronized void fetchAndActivate() {
        active.clear();
        active.putAll(defaults);
    }
}
