/*
 * Shows a list of dose-count labels, one text per row, from item_tianjia. setList can replace the
 * whole list, and the RecyclerView then rebinds every row.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garraria.bianque.R;

import java.util.List;

/**
 * One row per dose label ("1次", "2次", ...).
 */
public class TianjiaAdapter extends RecyclerView.Adapter<TianjiaAdapter.ViewHolder> {

    Context context;
    List<String> list;

    public TianjiaAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Takes the list and redraws the rows.
     */
    public void setList(List<String> list) {
        this.list = list;
        // The adapter does not know which entries changed, so it tells RecyclerView to rebind
        // every row.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tianjia, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each string is shown exactly as given; this adapter does no formatting.
        holder.cishu.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads whichever list was set last, so that list must not be null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView cishu;

        public ViewHolder(View itemView) {
            super(itemView);
            cishu = itemView.findViewById(R.id.tv_cishu);
        }
    }
}
