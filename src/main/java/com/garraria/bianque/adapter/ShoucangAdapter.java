/*
 * Lists saved items where each entry is only a picture count for its row. Each row inflates
 * item_shoucang and shows that many of its three image views.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garraria.bianque.R;

import java.util.List;

/**
 * Each value is the kind of its row: the number of pictures it shows, 0 to 3.
 */
public class ShoucangAdapter extends RecyclerView.Adapter<ShoucangAdapter.ViewHolder> {

    Context context;
    List<Integer> list;

    public ShoucangAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoucang, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first kind views are shown and the rest hidden, so kind 2 shows iv_one and iv_two. A
        // kind of 0 or less hides all three; any kind above 3 shows all three.
        int kind = list.get(position);
        // Every view is set on each bind because a recycled holder keeps the visibility of the row
        // it last showed.
        for (int i = 0; i < holder.pics.length; i++) {
            holder.pics[i].setVisibility(i < kind ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Slots follow the layout order: index 0 is iv_one and index 2 is iv_three.
         */
        ImageView[] pics = new ImageView[3];

        public ViewHolder(View itemView) {
            super(itemView);
            pics[0] = itemView.findViewById(R.id.iv_one);
            pics[1] = itemView.findViewById(R.id.iv_two);
            pics[2] = itemView.findViewById(R.id.iv_three);
        }
    }
}
