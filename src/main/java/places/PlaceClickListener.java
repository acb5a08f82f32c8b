package places;

import android.view.View;

public interface PlaceClickListener {
    /**
     * position is the tapped row's index in the adapter's list.
     */
    void onItemClick(View view, int position);
}
