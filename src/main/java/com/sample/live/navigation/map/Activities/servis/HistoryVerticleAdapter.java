/*
 * Shows saved history places as RecyclerView rows, each with an address, a title, coordinates and
 * three buttons. onCreateViewHolder inflates a row and MyViewHolder looks up its views once, then
 * onBindViewHolder fills them from the Modal at that position and wires the buttons. Button taps
 * are not handled here: each one calls History_Inter.updateViews with the row position and a tag
 * string, so the receiver decides what Delete, Share or Save Location does. setUpdate swaps in a
 * new list and redraws every row.
 */
package com.sample.live.navigation.map.Activities.servis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sample.live.navigation.map.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryVerticleAdapter extends RecyclerView.Adapter<HistoryVerticleAdapter.MyViewHolder> {
    Context context;
    History_Inter history_inter;
    private List<Modal> placesList = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so later edits to that list reach the screen only after a
     * notify call such as the one in setUpdate.
     */
    public HistoryVerticleAdapter(Context context, List<Modal> placesList, History_Inter history_inter) {
        this.context = context;
        this.placesList = placesList;
        this.history_inter = history_inter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_places, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Replaces the whole list and rebinds all rows, since notifyDataSetChanged gives RecyclerView
     * no detail about which items changed.
     */
    public void setUpdate(List<Modal> placesList) {
        this.placesList = placesList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Modal listItem = placesList.get(position);
        // The address field holds the address and a title joined by "<<". Without a separator,
        // both text views are cleared, so a reused row shows nothing of its last entry.
        String[] address = listItem.getAddress().split("<<");
        // For example "Main St<<Home" shows "Main St" as the address and "Home" as the title, and
        // any part after a second "<<" is dropped.
        if(address.length >= 2){
            holder.address.setText(address[0]);
            holder.titleUse.setText(address[1]);
        } else {
            holder.address.setText("");
            holder.titleUse.setText("");
        }

        holder.latitude.setText(listItem.getLatitude());
        holder.longitude.setText(listItem.getLongitude());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when no listener was given.
                if (history_inter != null) {
                    history_inter.updateViews(position, "Delete");
                }
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (history_inter != null) {
                    history_inter.updateViews(position, "Share");
                }
            }
        });
        holder.driction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (history_inter != null) {
                    // This button reports the tag "Save Location", which the listener must match
                    // exactly.
                    history_inter.updateViews(position, "Save Location");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return placesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView address, latitude, longitude, titleUse;
        Button share, delete, driction;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleUse = itemView.findViewById(R.id.titleUse);
            latitude = itemView.findViewById(R.id.latitude);
            longitude = itemView.findViewById(R.id.longitude);
            address = itemView.findViewById(R.id.adderss);
            share = itemView.findViewById(R.id.copyhis);
            delete = itemView.findViewById(R.id.deletehis);
            driction = itemView.findViewById(R.id.driction);
        }
    }
}
