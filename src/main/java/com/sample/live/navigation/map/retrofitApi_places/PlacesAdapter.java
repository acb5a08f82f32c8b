package com.sample.live.navigation.map.retrofitApi_places;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sample.live.navigation.map.R;

import java.util.List;

/**
 * Lists GeoNames search results by name and reports row taps to PlacesClickListener. Every item is
 * read as an ApiResponce.Geoname; setMyList takes an untyped list because search results reach it
 * as a list of Object.
 */
public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.MyViewHolder> {
    Context context;
    PlacesClickListener placesClickListener;
    private List<?> myList;

    public PlacesAdapter(Context context, List<? extends ApiResponce.Geoname> myList, PlacesClickListener placesClickListener) {
        this.context = context;
        this.myList = myList;
        this.placesClickListener = placesClickListener;
    }

    public List<?> getMyList() {
        return myList;
    }

    /**
     * Replaces the list reference and redraws every row. The list passed in is used as is.
     */
    public void setMyList(List<?> myList) {
        this.myList = myList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_place, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ApiResponce.Geoname place = (ApiResponce.Geoname) myList.get(position);
        holder.placeName.setText(place.getName());
    }

    @Override
    public int getItemCount() {
        return myList == null ? 0 : myList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView placeName;

        MyViewHolder(View itemView) {
            super(itemView);
            placeName = itemView.findViewById(R.id.place_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it is the row's current index.
            if (placesClickListener != null) {
                placesClickListener.onClick(v, getBindingAdapterPosition());
            }
        }
    }
}
