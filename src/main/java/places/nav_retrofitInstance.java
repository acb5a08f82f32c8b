package places;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit instance PlacesActivity builds on its first search; it stays null until then.
 */
public class nav_retrofitInstance {
    public static Retrofit retrofit;
}
