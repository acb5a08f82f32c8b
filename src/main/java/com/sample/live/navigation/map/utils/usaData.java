/*
 * Supplies fixed, hand-entered lists of named places in the USA, grouped by category, along with
 * string constants for category labels and for keys. Each static getter builds a new ArrayList,
 * appends LocationDetail objects in a fixed order and returns it. No getter reads or writes shared
 * state, so the getters can be called in any order, any number of times and from any thread. Every
 * entry is built from the same five arguments in the same order: a name, a place label that is a
 * city in some entries and a state in others, the country string "USA", and two decimals, latitude
 * first and longitude second. All members are static, so callers reach everything through the
 * class name.
 */
package com.sample.live.navigation.map.utils;

import com.sample.live.navigation.map.model.LocationDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Works only as a static holder. It declares no fields other than static constants and no
 * constructor, so making an instance through the implicit public constructor gives nothing the
 * static members do not already give.
 */
public class usaData {

    /**
     * Category display labels. Because each is a public static final String initialised with a
     * literal, it is a compile-time constant that Java copies into any class using it. Changing a
     * value therefore only reaches other classes once they are recompiled. Code that compares
     * against the literal text instead of the constant would stop matching after the text here is
     * edited.
     */
    public static final String EducationalPlaces = "Educational Places";
    public static final String GovermentPlaces = "Goverment Places";
    public static final String HistoricalPlaces = "Historical Places";
    public static final String KidsPlaces = "Kids Places";
    public static final String WonderPlaces = "Wonder Places";
    public static final String ReligiousPlaces = "Religious Places";
    /**
     * The label text is the single word shown, while the matching getter further down returns
     * rivers as well as beaches. The label does not restrict what that getter returns.
     */
    public static final String Beaches = "Beaches";
    public static final String SportsandPlaygrounds = "Sports and Playgrounds";
    public static final String Skyscrapers = "Skyscrapers";
    public static final String IceRinks = "Ice Rinks";
    public static final String Bridges = "Bridges";
    public static final String Museum = "Museum";
    public static final String Library = "Library";
    public static final String SafariParks = "Safari Parks";
    public static final String Zoo = "Zoo";
    /**
     * This identifier is in upper snake case, unlike the labels above, but it is an ordinary
     * String constant like them. Its text is the singular word, while the getter that returns
     * airports is named getAirport.
     */
    public static final String AIR_PORTS = "Airport";

    /**
     * Key strings, kept apart from the display labels. A lookup by key matches only when the
     * writer and the reader use identical text, so both sides should refer to these constants
     * rather than retyping the words.
     */
    public static final String KEY_SELECTED_PLACE="selectedplace";
    /**
     * Pairs with KEY_LONG, which follows. The two together name the latitude and longitude values
     * that travel alongside a selected place.
     */
    public static final String KEY_LAT="latitude";
    /**
     * The value is exactly the literal shown, and its letters differ from the identifier's last
     * word. Code that types the key by hand from the identifier name would look up a different key
     * and miss the stored value.
     */
    public static final String KEY_LONG="longitute";
    /**
     * Key for the chosen action, alongside KEY_SELECTED_PLACE. Only the key text is defined here.
     * No action values appear in this class.
     */
    public static final String KEY_SELECT_ACTION="selectedAction";


    /**
     * Returns 18 entries in insertion order, so size() is 18 and valid indices run from 0 to 17,
     * with index 0 being the first entry added below. A new list and new LocationDetail objects
     * are made on every call. A caller may therefore add, remove or sort the result without
     * changing what the next call returns.
     */
    public static List<LocationDetail> getAirport() {

        // ArrayList keeps insertion order, and that is the only ordering the result has. Entries
        // are sorted neither by name nor by position.
        List<LocationDetail> all = new ArrayList<LocationDetail>();

        // This first entry shows the argument order used everywhere in the class: name, place
        // label, country, then latitude and longitude as double literals.
        all.add(
                new LocationDetail("Hartsfield–Jackson Atlanta International Airport", "Georgia",
                        "USA",33.6407433, -84.4446259));

        all.add(
                new LocationDetail("O'Hare International Airport", "Illinois",
                        "USA",41.9767901, -87.9008276));

        all.add(
                new LocationDetail("John F. Kennedy International Airport","New York",
                        "USA",40.6447805, -73.784348));

        // Here the place label is a city, while the entries above use states. Because the label
        // mixes both kinds, it cannot be relied on to group entries by state.
        all.add(
                new LocationDetail("Los Angeles International Airport", "Los Angeles",
                        "USA",33.95696, -118.397561));

        all.add(
                new LocationDetail("Dallas/Fort Worth International Airport","Texas",
                        "USA",32.9027033, -97.0404218));

        all.add(
                new LocationDetail("Denver International Airport", "Denver",
                        "USA", 39.8490007, -104.6735689));

        all.add(
                new LocationDetail("San Francisco International Airport", "San Francisco",
                        "USA",37.615414, -122.3903874));

        all.add(
                new LocationDetail("Newark Liberty International Airport", "New Jersey",
                        "USA", 40.6912207, -74.1767136));

        all.add(
                new LocationDetail("George Bush Intercontinental Airport", "Houston",
                        "USA", 29.9931505, -95.3416324));

        all.add(
                new LocationDetail("Detroit Metropolitan Wayne County Airport", "Romulus",
                        "USA", 42.2161722, -83.3553842));

        all.add(
                new LocationDetail("Orlando International Airport", "Orlando",
                        "USA",28.4303091, -81.3066306));

        // This entry shares the label "New York" with the JFK entry above. Labels are not unique,
        // so only position or name tells these two apart.
        all.add(
                new LocationDetail("LaGuardia Airport", "New York",
                        "USA", 40.7769271, -73.8739659));

        all.add(
                new LocationDetail("Seattle-Tacoma International Airport", "SeaTac",
                        "USA",47.45028, -122.3088233));

        all.add(
                new LocationDetail("Boston Logan International Airport", "Massachusetts",
                        "USA", 42.3651028, -71.0181112));

        all.add(
                new LocationDetail("Dulles International Airport", "Virginia",
                        "USA",38.952853, -77.4480302));

        all.add(
                new LocationDetail("McCarran International Airport", "Paradise",
                        "USA", 36.0860439, -115.1457699));

        all.add(
                new LocationDetail("Phoenix Sky Harbor International Airport", "Phoenix",
                        "USA",  33.4321872, -112.006857));

        all.add(
                new LocationDetail("Charlotte Douglas International Airport", "North Carolina",
                        "USA", 35.2205544, -80.9419479));

        // The list is returned directly, not wrapped as read-only. From this point the caller owns
        // it and may change it freely.
        return all;
    }


    /**
     * Returns 16 entries. The first eight are beaches and the last eight are rivers, and only
     * position and name tell them apart. Index 8 is therefore the first river, so code that wants
     * only beaches must take indices 0 to 7 or filter by name.
     */
    public static List<LocationDetail> getBeachesandRivers() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Maui Beach", "Hawaii",
                        "USA",20.9152517, -156.3886483));

        // Its second value, -159.4553036, is the most negative in the class, and the least
        // negative is -70.0170669 in getBridges. Any code fitting a map view over every entry
        // needs a spread of about 89.4 degrees in that value.
        all.add(
                new LocationDetail("Poipu Beach", "Kauai",
                        "USA",21.8734012, -159.4553036));

        all.add(
                new LocationDetail("Ocean City Beach","MaryLand",
                        "USA",38.3433258, -75.0784519));

        all.add(
                new LocationDetail("Coronado Beach", "San Diego",
                        "USA",32.6847742, -117.1878115));

        all.add(
                new LocationDetail("Pope Beach", "Lake Tahoe",
                        "USA", 38.9373712, -120.0315866));

        all.add(
                new LocationDetail("Clearwater Beach", "Clearwater",
                        "USA", 27.9709292, -82.8227394));

        all.add(
                new LocationDetail("Harris Beach", "Oregon",
                        "USA", 42.064496,-124.3065943));

        all.add(
                new LocationDetail("Wrightsville Beach", "North Carolina",
                        "USA", 34.2085036, -77.7963709));

        // Rivers start here, at index 8. Each river is given a single pair of decimals near the
        // town in its label, so one point stands for the whole waterway.
        all.add(
                new LocationDetail("Rio Grande River", "El Paso",
                        "USA",  29.6608442, -101.3167701));

        all.add(
                new LocationDetail("Mississippi River", "New Orleans",
                        "USA", 29.9498009, -90.0607738));

        all.add(
                new LocationDetail("Missouri River", "Great Falls",
                        "USA", 47.7903132, -109.9835894));

        all.add(
                new LocationDetail("Ohio River", "Pittsburgh",
                        "USA", 40.4418, -80.014));

        all.add(
                new LocationDetail("Yukon River", "Whitehorse",
                        "USA",61.0756058, -135.196855));

        all.add(
                new LocationDetail("Hudson River", "Hudson",
                        "USA", 40.7142603, -74.0278527));

        all.add(
                new LocationDetail("Snake River", "Homedale",
                        "USA", 43.858445, -110.58663));

        all.add(
                new LocationDetail("Arkansas River", "Pueblo",
                        "USA",  38.4852899, -105.3734541));

        // Returns the 16-entry list built above. Later calls do not share it.
        return all;
    }

    /**
     * Returns 16 bridge entries in insertion order. The place label switches between city, state
     * and town from entry to entry; for example the first entry has a city label and the third a
     * state label.
     */
    public static List<LocationDetail> getBridges() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Golden Gate Bridge", "San Francisco",
                        "USA",37.8199286, -122.4782551));

        all.add(
                new LocationDetail("Brooklyn Bridge", "New York",
                        "USA",40.7060855, -73.9968643));

        all.add(
                new LocationDetail("Mackinac Bridge","Michigan",
                        "USA",45.8203888, -84.7274551));

        all.add(
                new LocationDetail("Sunshine Skyway Bridge", "Florida",
                        "USA",27.6207079, -82.6558418));

        all.add(
                new LocationDetail("Royal Gorge Bridge", "Colorado",
                        "USA", 38.4613997, -105.3254083));

        all.add(
                new LocationDetail("Walnut Street Bridge", "Chattanooga",
                        "USA", 35.0583304, -85.3072956));

        all.add(
                new LocationDetail("Seven Mile Bridge", "Florida",
                        "USA", 24.7071579, -81.1248361));

        // This entry shares its label with the first entry in this getter. Labels repeat, so they
        // cannot serve as a key for picking one entry.
        all.add(
                new LocationDetail("Oakland Bay Bridge", "San Francisco",
                        "USA",  37.7907049, -122.3890951));

        all.add(
                new LocationDetail("Penobscot Narrows Bridge and Observatory", "Verona Island",
                        "USA", 44.1072388, -70.0170669));

        all.add(
                new LocationDetail("New River Gorge Bridge", "Victor",
                        "USA", 38.0690355, -81.0826545));

        all.add(
                new LocationDetail("Bixby Creek Bridge", "California",
                        "USA", 36.3722217, -121.9025));

        all.add(
                new LocationDetail("George Washington Bridge", "Fort Lee",
                        "USA",40.8505554, -73.9477768));

        all.add(
                new LocationDetail("Verrazzano-Narrows Bridge", "New York",
                        "USA", 40.6091408, -74.0355092));

        // The name contains an en dash rather than a plain hyphen. An exact string match must use
        // the same character, and the source must be compiled with an encoding that keeps it
        // intact.
        all.add(
                new LocationDetail("Mike O'Callaghan–Pat Tillman Memorial Bridge", "Nevada",
                        "USA", 36.0126271, -114.7418737));

        all.add(
                new LocationDetail("Newport Bridge", "Jamestown",
                        "USA", 41.5022657, -71.3367548));

        all.add(
                new LocationDetail("Arthur Ravenel Jr. Bridge", "Delaware",
                        "USA",  32.8030667, -79.9169));

        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 17 entries, one more than most getters here. Twelve colleges and universities come
     * first, at indices 0 to 11, followed by five schools at indices 12 to 16.
     */
    public static List<LocationDetail> getEducationalPlaces() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Massachusetts Institute of Technology", "Cambridge",
                        "USA",  42.3588238, -71.0914952));

        all.add(
                new LocationDetail("Stanford University", "Stanford",
                        "USA",  37.4277517, -122.1677042));

        all.add(
                new LocationDetail("Yale University","New Haven",
                        "USA",  41.3163244, -72.9223431));

        all.add(
                new LocationDetail("Boston University", "Boston",
                        "USA",  42.3504997, -71.1053991));

        all.add(
                new LocationDetail("Duke University", "Durham",
                        "USA", 36.0014257, -78.9382287));

        all.add(
                new LocationDetail("Vanderbilt University", "Nashville",
                        "USA", 36.1447034, -86.8026551));

        all.add(
                new LocationDetail("Bates College", "Lweiston",
                        "USA", 44.1066283, -70.2042672));

        all.add(
                new LocationDetail("Skidmore College", "Saratoga Springs",
                        "USA",  43.0959194, -73.7791083));

        all.add(
                new LocationDetail("Pomona College", "Claremont",
                        "USA",  34.097743, -117.711803));

        all.add(
                new LocationDetail("Vassar College", "Poughkeepsie",
                        "USA", 41.6894222, -73.8970249));

        all.add(
                new LocationDetail("Dartmouth College", "Hanover",
                        "USA",  43.7046681, -72.2886828));

        all.add(
                new LocationDetail("Amherst College", "Amherst",
                        "USA", 42.3700568, -72.5168558));

        // Schools start here, at index 12. The next two entries share the label "Houston", so two
        // different places carry the same label.
        all.add(
                new LocationDetail("Thomas Jefferson High School", "Alexandria",
                        "USA", 38.8181381, -77.1680128));

        all.add(
                new LocationDetail("Carnegie Vanguard High School", "Houston",
                        "USA", 29.7540905, -95.3854419));

        all.add(
                new LocationDetail("DeBakey High School for Health Professions", "Houston",
                        "USA", 29.7055472, -95.407812));

        all.add(
                new LocationDetail("School for the Talented and Gifted", "Dallas",
                        "USA", 32.7515327, -96.8066589));

        all.add(
                new LocationDetail("Gilbert Classical Academy", "Gilbert",
                        "USA", 33.3687419, -111.7822675));

        // Hands back the 17-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries, eight of them labelled "Washington, D.C.". That label itself contains a
     * comma, so any code that joins name and label with commas and later splits on commas would
     * cut the label in two.
     */
    public static List<LocationDetail> getGovermentPlaces() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Federal Triangle", "Washington, D.C.",
                        "USA",38.8924065, -77.0194244));

        all.add(
                new LocationDetail("United States Capitol","Washington, D.C.",
                        "USA",38.8896436, -77.0077278));

        all.add(
                new LocationDetail("Eisenhower Executive Office Building", "Washington, D.C.",
                        "USA",38.898613, -77.0386124));

        // This pair has fewer decimal places than most, and precision varies from entry to entry.
        // Code that formats or parses these values should not assume a fixed number of digits.
        all.add(
                new LocationDetail("White House", "Washington, D.C.",
                        "USA", 38.8975, -77.0358333));

        all.add(
                new LocationDetail("National Archives Research Center", "Washington, D.C.",
                        "USA", 38.8927958, -77.0230935));

        // The only entry in this getter between the capital-district entries that is labelled "New
        // York". Order within a getter is not grouped by label.
        all.add(
                new LocationDetail("Alexander Hamilton U.S. Custom House", "New York",
                        "USA", 40.7037462, -74.0102687));

        all.add(
                new LocationDetail("Treasury Building","Washington, D.C.",
                        "USA",38.899515, -77.023468));

        all.add(
                new LocationDetail("Internal Revenue Service Building", "Washington, D.C.",
                        "USA",38.8937103, -77.0283143));

        all.add(
                new LocationDetail("Ronald Reagan Building and International Trade Center", "Washington, D.C.",
                        "USA", 38.893989, -77.0298768));

        // From here on, the entries leave the capital district and use cities or states as labels.
        all.add(
                new LocationDetail("Wisconsin State Capitol", "Madison",
                        "USA", 43.0750711, -89.3849577));

        all.add(
                new LocationDetail("Vermont State House", "Montpelier",
                        "USA",44.2618873, -72.5807629));

        all.add(
                new LocationDetail("Alfred P. Murrah Federal Building", "Oklahoma",
                        "USA", 35.4732, -97.5172133));

        all.add(
                new LocationDetail("Edith Green - Wendell Wyatt Federal Building", "Portland",
                        "USA", 45.5145022, -122.6791948));

        all.add(
                new LocationDetail("City Hall Buffalo City", "Buffalo",
                        "USA", 42.8864646, -78.8786209));

        all.add(
                new LocationDetail("Kansas State Capitol", "Topeka",
                        "USA",  39.0481533, -95.6780594));

        all.add(
                new LocationDetail("Iowa State Capitol", "Des Moines",
                        "USA", 41.5912025, -93.6037607));

        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries. Indices 0, 1 and 3 lie close together, with longitudes -77.0351848,
     * -77.050176 and -77.0369321 and latitudes all near 38.889, a spread of only about 0.015
     * degrees. They may overlap when drawn at a wide zoom.
     */
    public static List<LocationDetail> getHistoricalPlaces() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Washington Monument", "Washington, D.C.",
                        "USA", 38.8894262, -77.0351848));

        all.add(
                new LocationDetail("Lincoln Memorial","Washington, D.C.",
                        "USA", 38.8892686, -77.050176));

        // This entry sits between the close group around indices 0 to 3 but is far from them at
        // longitude -71.056303. Nearby indices do not mean nearby places.
        all.add(
                new LocationDetail("Faneuil Hall", "Boston",
                        "USA",42.3600438, -71.056303));

        all.add(
                new LocationDetail("National Mall", "Washington, D.C.",
                        "USA", 38.8893647, -77.0369321));

        all.add(
                new LocationDetail("U.S.S. ARIZONA Memorial", "Honolulu",
                        "USA",21.3648525, -157.9499523));

        all.add(
                new LocationDetail("Alcatraz Island", "San Francisco",
                        "USA", 37.8261671, -122.4219505));

        all.add(
                new LocationDetail("Castillo de San Marcos", "St. Augustine",
                        "USA", 29.897684, -81.311553));

        all.add(
                new LocationDetail("Gettysburg National Military Park","Pennsylvania",
                        "USA", 39.8113676, -77.2259778));

        all.add(
                new LocationDetail("Independence National Historical Park", "Philadelphia",
                        "USA", 39.9492533, -75.1499638));

        all.add(
                new LocationDetail("Fort McHenry", "Baltimore",
                        "USA", 39.265411, -76.583514));

        all.add(
                new LocationDetail("Mesa Verde National Park", "Colorada",
                        "USA", 37.2308729, -108.4618335));

        all.add(
                new LocationDetail("Arlington National Cemetery", "Arlington",
                        "USA", 38.8763781, -77.0729366));

        all.add(
                new LocationDetail("George Washington's Mount Vernon", "Mount Vernon",
                        "USA", 38.7078119, -77.0858564));

        all.add(
                new LocationDetail("Martin Luther King, Jr. National Historical Park", "Atlanta",
                        "USA", 33.7559332,  -84.3734369));

        // The same spot can appear under more than one getter. This pair is within about 0.005
        // degrees in both values of the Nevada bridge entry in getBridges, and nothing merges
        // entries across categories.
        all.add(
                new LocationDetail("Hoover Dam", "Nevada",
                        "USA", 36.0160655 , -114.7377325));

        all.add(
                new LocationDetail("Jackson Square", "New Orleans",
                        "USA", 29.9574443, -90.0629354));

        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 14 entries. Several New York entries lie within a few hundredths of a degree of each
     * other, for example index 1 at 40.7583144, -73.9784266 and index 9 at 40.7535965,
     * -73.9832326.
     */
    public static List<LocationDetail> getIceRinks() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Sun Valley Outdoor Ice Rink", "Idaho",
                        "USA", 43.6942635, -114.3542633));

        all.add(
                new LocationDetail("Ice Rink At Rockefeller Center", "New York",
                        "USA",40.7583144, -73.9784266));

        all.add(
                new LocationDetail("ICE at Santa Monica", "Santa Monica",
                        "USA", 34.018074, -118.495746));

        all.add(
                new LocationDetail("The Rinks - Lakewood ICE", "Lakewood",
                        "USA", 33.8303164, -118.1636286));

        // This label is "New York City", while other entries in the same area use "New York".
        // Grouping by exact label text would therefore split places in one city into two groups.
        all.add(
                new LocationDetail("Wollman Rink", "New York City",
                        "USA",  40.7678214, -73.9744034));

        all.add(
                new LocationDetail("McCormick Tribune Ice Rink", "Chicago",
                        "USA", 41.8826873, -87.6237576));

        all.add(
                new LocationDetail("Ashburn Ice House", "Virginia",
                        "USA", 39.0196957, -77.4679996));

        all.add(
                new LocationDetail("The Depot Rink", "Minneapolis",
                        "USA",44.9797511, -93.2624798));

        all.add(
                new LocationDetail("Boston Common Frog Pond", "Boston",
                        "USA", 42.3560495, -71.0649408));

        all.add(
                new LocationDetail("Bryant Park","New York",
                        "USA", 40.7535965, -73.9832326));

        all.add(
                new LocationDetail("Pershing Square Rink", "Los Angeles",
                        "USA", 34.0488521, -118.2535423));

        all.add(
                new LocationDetail("Blue Cross River Rink", "Philadelphia",
                        "USA", 39.9477243, -75.1406668));

        all.add(
                new LocationDetail("Curry Village Ice Rink", "Yosemite",
                        "USA",37.7399946, -119.5719592));

        all.add(
                new LocationDetail("The ICE at Discovery Green", "Houston",
                        "USA", 29.7535951, -95.3606303));

        // Hands back the 14-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries. Their labels mix cities such as "Atlanta" with states such as
     * "Virginia", as elsewhere in the class.
     */
    public static List<LocationDetail> getKidsPlaces() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Georgia Aquarium", "Atlanta",
                        "USA", 33.763382, -84.3951098));

        all.add(
                new LocationDetail("The Wizarding World of Harry Potter","Orlando",
                        "USA",28.4796283, -81.4689933));

        // Its first value, 20.7951436, is the smallest in the class, and the largest is 61.1248316
        // in getZoo. Together these set the north–south span that a view fitting every entry must
        // cover.
        all.add(
                new LocationDetail("Maui Ocean Center", "Maalaea",
                        "USA", 20.7951436, -156.5105869));

        all.add(
                new LocationDetail("World's Largest Toy Museum Complex", "Branson",
                        "USA", 36.6466408, -93.287796));

        all.add(
                new LocationDetail("Chesapean Outdoors", "Virginia",
                        "USA", 36.858133, -75.985152));

        all.add(
                new LocationDetail("Sleeping Bear Dunes National Lakeshore", "Michigan",
                        "USA", 44.8597731, -86.0673126));

        all.add(
                new LocationDetail("U.S. Space & Rocket Center", "Huntsville",
                        "USA", 34.7109511, -86.6562652));

        all.add(
                new LocationDetail("Kalahari Resort", "Wisconsin",
                        "USA",  43.5703422, -89.7706804));

        all.add(
                new LocationDetail("Fly Over America", "Bloomington",
                        "USA", 44.8532372, -93.2430234));

        all.add(
                new LocationDetail("Alabama Extreme Watersports", "Alabama",
                        "USA", 30.3096131, -87.5253474));

        // This river appears here, while the other rivers are in getBeachesandRivers. An entry's
        // category is decided only by which getter adds it.
        all.add(
                new LocationDetail("Comal River", "Texas",
                        "USA", 29.7051064, -98.1220794));

        all.add(
                new LocationDetail("Colonial Williamsburg", "Williamsburg",
                        "USA", 37.2707685, -76.7055707));

        all.add(
                new LocationDetail("SEA LIFE Grapevine", "Grapevine",
                        "USA", 32.9666187, -97.044113));

        // The name string ends with a tab escape, so the stored name is one character longer than
        // the visible words. An exact equals against the plain words returns false unless the tab
        // is trimmed first.
        all.add(
                new LocationDetail("Boston Tea Party Ships\t", "Boston",
                        "USA", 42.3520559, -71.0515925));

        all.add(
                new LocationDetail("Crayola Experience Orlando", "Orlando",
                        "USA",28.4441756, -81.391803));

        all.add(
                new LocationDetail("International Spy Museum", "Washington, D.C.",
                        "USA", 38.8837, -77.025575));

        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 15 entries in insertion order, one fewer than most getters here. Labels are mostly
     * cities, with some state names among them.
     */
    public static List<LocationDetail> getLibrary() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Beinecke Rare Book Library", "New Haven",
                        "USA", 41.3114331, -72.9270732));

        all.add(
                new LocationDetail("The Boston Public Library", "Boston",
                        "USA",42.3494163, -71.0788284));

        all.add(
                new LocationDetail("George Peabody Library", "Baltimore",
                        "USA", 39.2971191, -76.6150722));

        all.add(
                new LocationDetail("Library of Congress", "Washington, D.C.",
                        "USA", 38.8886946, -77.0056596));

        all.add(
                new LocationDetail("Los Angeles Central Library", "Los Angeles",
                        "USA", 34.0502509, -118.2550889));

        all.add(
                new LocationDetail("New York Public Library", "New York",
                        "USA", 40.7524261, -73.981514));

        all.add(
                new LocationDetail("Seattle Public Library", "Seattle",
                        "USA", 47.6068102, -122.3335593));

        all.add(
                new LocationDetail("The Geisel Library", "San Diego",
                        "USA",  32.8812614, -117.2374856));

        all.add(
                new LocationDetail("The Fisher Fine Arts Library", "Philadelphia",
                        "USA",39.9517119, -75.1926928));

        // The name ends with a space, which is kept as part of the stored string. Exact matches
        // and sorting both see that extra character.
        all.add(
                new LocationDetail("Phillips Exeter Academy Library ", "Exeter",
                        "USA",42.9783205, -70.9498263));

        all.add(
                new LocationDetail("Arabian Library", "Scottsdale",
                        "USA", 33.6274205, -111.862948));

        all.add(
                new LocationDetail("Provincetown Public Library", "Prvincetown",
                        "USA", 42.0534704, -70.1838054));

        all.add(
                new LocationDetail("Peterborough Public Library", "Alaska",
                        "USA", 44.3039451, -78.3232373));


        all.add(
                new LocationDetail("Old Rock Community Library", "Crested Butte",
                        "USA", 38.8705513, -106.9823052));

        all.add(
                new LocationDetail("North Dakota State Library", "Bismarck",
                        "USA", 46.8192253, -100.7811356));

        // Hands back the 15-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries. Six carry the label "New York" and three "Washington, D.C.", so many
     * entries share a label.
     */
    public static List<LocationDetail> getMuseum() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        // The label begins with a space, so it does not equal a plain "Chicago" label without
        // trimming.
        all.add(
                new LocationDetail("Art Institute of Chicago", " Chicago",
                        "USA", 41.8795845, -87.6237133));

        all.add(
                new LocationDetail("Metropolitan Museum of Art", "New York",
                        "USA", 40.7794366, -73.963244));

        all.add(
                new LocationDetail("American Museum of Natural History", "New York",
                        "USA", 40.7809369, -73.9729668));

        all.add(
                new LocationDetail("Smithsonian National Museum","Washington, D.C.",
                        "USA", 38.8920863, -77.031964));

        all.add(
                new LocationDetail("Getty Center", "Los Angeles",
                        "USA",34.076767, -118.4738159));

        all.add(
                new LocationDetail("National Air and Space Museum", "Washington, D.C.",
                        "USA", 38.888561, -77.0196962));

        all.add(
                new LocationDetail("The Museum of Modern Art", "New York",
                        "USA",40.7614979, -73.9768293));

        all.add(
                new LocationDetail("National Museum of African American History and Culture", "Washington, D.C.",
                        "USA",  38.890452, -77.0326834));

        all.add(
                new LocationDetail("Museum of Fine Arts", "Boston",
                        "USA",42.338859, -71.0937549));

        all.add(
                new LocationDetail("The National WWII Museum", "New Orleans",
                        "USA",  29.9426564, -90.070389));

        all.add(
                new LocationDetail("Cleveland Museum of Art", "Cleveland",
                        "USA", 41.5090411, -81.6120703));

        all.add(
                new LocationDetail("Detroit Institute of Arts", "Detroit",
                        "USA", 42.3592987, -83.0646515));

        all.add(
                new LocationDetail("Los Angeles County Museum of Art", "Los Angeles",
                        "USA", 34.0639323, -118.3592293));

        // The name starts with digits and contains a slash and an ampersand. Code that builds a
        // file path, URL or query from entry names would have to escape these characters. The pair
        // here is within about 0.0003 degrees of One World Trade Center in getSkyscrapers.
        all.add(
                new LocationDetail("9/11 Memorial & Museum", "New York",
                        "USA",   40.7124634, -74.0132226));

        all.add(
                new LocationDetail("Whitney Museum of American Art", "New York",
                        "USA",40.7395732, -74.0087193));

        all.add(
                new LocationDetail("Museum of Chinese in America", "New York",
                        "USA",  40.725156, -73.9951163));

        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries. Three share the label "Washington, D.C." and two share "New York", as
     * the repeated labels below show.
     */
    public static List<LocationDetail> getReligiousPlaces() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Salt Lake Temple", "Salt Lake City",
                        "USA", 40.769415, -111.890084));

        // The name contains non-ASCII letters, so the source encoding at compile time decides
        // whether the stored string matches the visible text.
        all.add(
                new LocationDetail("Bahá'í House of Worship", "Wilmette",
                        "USA", 42.074439, -87.684267));

        all.add(
                new LocationDetail("St. Patrick's Cathedral", "New York",
                        "USA", 40.7589633, -73.97766));

        all.add(
                new LocationDetail("Temple Emanu-El", "New York",
                        "USA", 40.7677732, -73.9697045));

        all.add(
                new LocationDetail("Islamic Center of America", "Dearborn",
                        "USA",42.3294369, -83.2296888));

        all.add(
                new LocationDetail("Hsi Lai Temple", "Hacienda Heights",
                        "USA", 33.9761424, -117.9680594));

        all.add(
                new LocationDetail("Washington National Cathedral", "Washington, D.C.",
                        "USA",   38.9302497, -77.0718109));

        // The name string ends with a comma, which becomes part of the stored name. Anything that
        // joins names with commas would show two commas in a row.
        all.add(
                new LocationDetail("Touro Synagogue,", "Newport",
                        "USA", 41.4892672, -71.3120744));

        all.add(
                new LocationDetail("Basilica of the National Shrine of the Immaculate Conception", "Washington, D.C.",
                        "USA",   38.9329952, -77.0005828));

        all.add(
                new LocationDetail("Basilica of St. Josaphat", "Milwaukee",
                        "USA",  43.002661, -87.9189991));

        all.add(
                new LocationDetail("Islamic Center of Washington", "Washington, D.C.",
                        "USA",     38.9167967, -77.0570725));

        all.add(
                new LocationDetail("Quinn Chapel AME Church", "Chicago",
                        "USA",    41.8488, -87.6253));

        all.add(
                new LocationDetail("Wilshire Boulevard Temple", "Los Angeles",
                        "USA",    34.062369, -118.3053888));

        all.add(
                new LocationDetail("First Baptist Church", "New Bedford",
                        "USA",41.63514, -70.9283705));

        all.add(
                new LocationDetail("Christian Science Church", "Boston",
                        "USA",42.344607, -71.0840342));

        all.add(
                new LocationDetail("Crystal Cathedral", "Garden Grove",
                        "USA",33.7871083, -117.8995694));


        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries. Most labels here are state names rather than cities, unlike most other
     * getters.
     */
    public static List<LocationDetail> getSafariParks() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Safari West", "California",
                        "USA", 38.5583017, -122.696374));

        all.add(
                new LocationDetail("Lion Country Safari","Florida",
                        "USA", 26.7111111, -80.3205566));

        all.add(
                new LocationDetail("Bear Country USA", "South Dakota",
                        "USA", 43.9753738, -103.2980369));

        all.add(
                new LocationDetail("Virginia Safari Park", "Virginia",
                        "USA", 37.6741728, -79.5172549));

        // This label, "Texas", appears twice in this getter, as does "Arizona" below. Counting or
        // grouping by label gives fewer groups than entries.
        all.add(
                new LocationDetail("Natural Bridge Wildlife Ranch", "Texas",
                        "USA", 29.7038174, -98.3389639));

        all.add(
                new LocationDetail("Tennessee Safari Park", "Tennessee",
                        "USA",35.7669126, -89.1288248));

        all.add(
                new LocationDetail("Out of Africa Wildlife Park", "Arizona",
                        "USA",34.6128059, -111.9208809));

        all.add(
                new LocationDetail("Bearizona Wildlife Park", "Arizona",
                        "USA", 35.2535541, -112.1528798));

        all.add(
                new LocationDetail("Wildlife Safari", "Oregon",
                        "USA", 43.1412452, -123.4275546));

        all.add(
                new LocationDetail("The Wilds", "Ohio",
                        "USA", 39.8249252, -81.7493615));

        all.add(
                new LocationDetail("Fossil Rim Wildlife Center", "Texas",
                        "USA", 32.1755475, -97.7961563));

        all.add(
                new LocationDetail("Nebraska's Wildlife Safari Park", "Ashland",
                        "USA", 41.0115063, -96.2914823));

        all.add(
                new LocationDetail("Briarwood Ranch Safari Park", "Omaha",
                        "USA", 36.1101942, -83.1532426));

        all.add(
                new LocationDetail("Lazy L Safari Park", "Missouri",
                        "USA", 37.3747165, -89.6053252));

        all.add(
                new LocationDetail("Wild Wilderness Drive-Through Safari", "Arkansas",
                        "USA",36.2966228, -94.4960918));

        all.add(
                new LocationDetail("Wild Animal Safari", "Georgea",
                        "USA", 32.9030134, -84.922482));

        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries. Nine are labelled "New York", so most of this list clusters in one small
     * area.
     */
    public static List<LocationDetail> getSkyscrapers() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("One World Trade Center", "New York",
                        "USA",40.7127431, -74.0133795));

        all.add(
                new LocationDetail("Empire State Building","New York",
                        "USA",40.7484405, -73.9856644));

        // The name is written in capitals. Case-sensitive comparison or sorting treats it
        // differently from the mixed-case names around it, and in plain String ordering it sorts
        // before lowercase-initial text.
        all.add(
                new LocationDetail("432 PARK AVENUE", "New York",
                        "USA",40.761307, -73.9710954));


        all.add(
                new LocationDetail("John Hancock Center", "Chicago",
                        "USA",41.8989469, -87.6229156));

        all.add(
                new LocationDetail("Bank of America Tower", "New York",
                        "USA",40.7549671, -73.9841079));

        all.add(
                new LocationDetail("Trump International Hotel & Tower", "Chicago",
                        "USA",41.8892978, -87.6257052));

        all.add(
                new LocationDetail("Chrysler Building", "New York",
                        "USA",40.7514454, -73.9762691));


        // The blank line above this entry has no effect on order. The list keeps exactly the
        // sequence of add calls.
        all.add(
                new LocationDetail("Central Park Tower", "New York",
                        "USA",40.7690612, -73.9815768));

        all.add(
                new LocationDetail("Wilshire Grand Center", "Los Angeles",
                        "USA",34.0497893, -118.2600372));

        all.add(
                new LocationDetail("Comcast Technology Center", "Philadelphia",
                        "USA",39.954987, -75.1705743));

        all.add(
                new LocationDetail("One Vanderbilt", "New York",
                        "USA",40.7524649, -73.9783493));

        all.add(
                new LocationDetail("John Hancock Tower", "Boston",
                        "USA",42.3493566, -71.0748161));

        all.add(
                new LocationDetail("Aon Center", "Chicago",
                        "USA",41.8852828, -87.6215122));

        all.add(
                new LocationDetail("Salesforce Tower", "San Francisco",
                        "USA", 37.7897442, -122.3972337));

        all.add(
                new LocationDetail("Metropolitan Life Insurance Company Tower", "New York",
                        "USA",40.741405, -73.9871836));

        all.add(
                new LocationDetail("JPMorgan Chase Tower", "Houston",
                        "USA",29.7602024, -95.3644943));

        // Hands back the 16-entry list built in this call.
        return all;
    }

    /**
     * Returns 13 entries. Five golf courses come first, at indices 0 to 4, followed by eight
     * stadiums at indices 5 to 12.
     */
    public static List<LocationDetail> getSportsandPlaygrounds() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Poppy Hills Golf Course", "California",
                        "USA",36.5823024, -121.938401));

        all.add(
                new LocationDetail("Shinnecock Hills","New York",
                        "USA", 40.8979908, -72.4412052));

        all.add(
                new LocationDetail("Augusta National Golf Club", "Augusta",
                        "USA",33.5021365, -82.0226276));

        all.add(
                new LocationDetail("Kenny Perry Country Creek", "Franklin",
                        "USA",36.6917061, -86.5406534));

        all.add(
                new LocationDetail("Pete Dye Golf Club", "Bridgeport",
                        "USA",39.3287554, -80.3014267));

        // Stadiums start here, at index 5.
        all.add(
                new LocationDetail("Michigan Stadium", "Ann Arbor",
                        "USA",42.2658699, -83.7487877));


        all.add(
                new LocationDetail("Beaver Stadium", "University Park",
                        "USA",40.8113743, -77.8557438));

        all.add(
                new LocationDetail("Ohio Stadium", "Columbus",
                        "USA", 40.0016918, -83.0197307));

        all.add(
                new LocationDetail("Neyland Stadium", "Konxville",
                        "USA", 35.9550131, -83.9250128));

        // The name contains an en dash, so an exact string match needs that same character rather
        // than a hyphen.
        all.add(
                new LocationDetail("Bryant–Denny Stadium", "Tuscaloosa",
                        "USA", 33.2072792, -87.551506));

        all.add(
                new LocationDetail("Tiger Stadium", "BatonRouge",
                        "USA", 30.4131, -91.178));

        all.add(
                new LocationDetail("Sanford Stadium", "Athens",
                        "USA",33.9502601, -83.374179));

        // The last entry, at index 12. With 13 entries, size() is 13.
        all.add(
                new LocationDetail("Cotton Bowl", "Dallas",
                        "USA",32.7801225, -96.7607097));


        // Hands back the 13-entry list built in this call.
        return all;
    }

    /**
     * Returns 12 entries, the fewest of any getter here. Labels are all state names except for one
     * town.
     */
    public static List<LocationDetail> getWonderPlaces() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("Sequoia and Kings Canyon National Park", "California",
                        "USA", 36.566045, -118.76922));

        all.add(
                new LocationDetail("Killington", "Vermont",
                        "USA", 43.6621499, -72.842512));

        all.add(
                new LocationDetail("Pope Farm Conservancy", "Wisconsin",
                        "USA", 43.0777375, -89.5704781));

        all.add(
                new LocationDetail("Red Tocks Amphitheatre", "Colorado",
                        "USA",39.6657448, -105.2050323));

        all.add(
                new LocationDetail("Kenai Fjords National Park", "Alaska",
                        "USA",59.947015, -149.7350667));

        all.add(
                new LocationDetail("Dry Tortugas National Park","Florida",
                        "USA", 24.628477, -82.8731874));

        all.add(
                new LocationDetail("Mendenhall Glacier Caves", "Alaska",
                        "USA",58.4186666, -134.5440318));

        all.add(
                new LocationDetail("Antelope Canyon", "Arizona",
                        "USA",36.861047, -111.374181));

        // This name uses a straight apostrophe, while the next entry's name uses a curly one. A
        // search typed with one will not match a name written with the other.
        all.add(
                new LocationDetail("Thor's Well", "Oregon",
                        "USA", 44.2783432, -124.1124335));

        // The apostrophe is the non-ASCII right single quotation mark. Source encoding and any
        // matching logic must handle it as a distinct character.
        all.add(
                new LocationDetail("Angel’s Landing", "Utah",
                        "USA",37.2693405, -112.9508286));

        all.add(
                new LocationDetail("Oak Alley Plantation", "Vacherie",
                        "USA",30.004518, -90.7760704));

        all.add(
                new LocationDetail("Glacier National Park", "Montana",
                        "USA",48.7596128, -113.7870225));

        // Hands back the 12-entry list built in this call.
        return all;
    }

    /**
     * Returns 16 entries. Labels are a mix of cities and states, for example "Ohio" and "Florida"
     * for two entries, whereas most zoo entries are labelled by city.
     */
    public static List<LocationDetail> getZoo() {

        List<LocationDetail> all = new ArrayList<LocationDetail>();

        all.add(
                new LocationDetail("San Diego Zoo", "San Diego",
                        "USA", 32.7359205, -117.152994));

        all.add(
                new LocationDetail("Bronx Zoo", "New York",
                        "USA",40.8511866, -73.8797328));

        all.add(
                new LocationDetail("Omaha's Henry Doorly Zoo", "Omaha",
                        "USA", 41.2249563, -95.9265185));

        all.add(
                new LocationDetail("Cincinnati Zoo", "Cincinnati",
                        "USA", 39.1435373, -84.5068095));

        all.add(
                new LocationDetail("Columbus Zoo","Ohio",
                        "USA", 40.1583328, -83.1147232));

        all.add(
                new LocationDetail("Philadelphia Zoo", "Philadelphia",
                        "USA",   39.9718056, -75.1949158));


        all.add(
                new LocationDetail("Saint Louis Zoo", "St. Louis",
                        "USA", 38.63455, -90.2862667));

        all.add(
                new LocationDetail("Brookfield Zoo", "Brookfield",
                        "USA", 41.8338681, -87.8407347));

        all.add(
                new LocationDetail("ZooAmerica", "Hershey",
                        "USA",40.2879638, -76.6515057));

        all.add(
                new LocationDetail("Zoo Miami","Florida",
                        "USA", 25.6112976, -80.3975104));

        all.add(
                new LocationDetail("Woodland Park Zoo", "Seattle",
                        "USA",47.6682486, -122.3507666));

        all.add(
                new LocationDetail("Indianapolis Zoo","Indianapolis",
                        "USA", 39.767442, -86.18073));

        // Its first value, 61.1248316, is the largest in the class, and the smallest is 20.7951436
        // in getKidsPlaces. Fitting a view over every entry therefore needs a span of about 40.3
        // degrees in that value.
        all.add(
                new LocationDetail("Alaska Zoo", "Anchorage",
                        "USA", 61.1248316, -149.7928762));

        all.add(
                new LocationDetail("Cheyenne Mountain Zoo", "Colorado Springs",
                        "USA",38.7724991, -104.8544464));

        all.add(
                new LocationDetail("Living Desert Zoo and Gardens", "Palm Desert",
                        "USA", 33.6992572, -116.3761817));

        // This pair is written with only three decimals in the first value. The shorter literal
        // still parses as an ordinary double.
        all.add(
                new LocationDetail("Dallas Zoo", "Dallas",
                        "USA", 32.741, -96.8158968));

        // Hands back the 16-entry list built in this call. Like every getter here, it is rebuilt
        // from scratch on the next call.
        return all;
    }
}
