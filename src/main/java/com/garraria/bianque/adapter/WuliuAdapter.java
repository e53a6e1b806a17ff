/*
 * A RecyclerView adapter for logistics trace rows. It inflates item_wuliu but binds no data.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garraria.bianque.R;

/**
 * Logistics trace list. No trace is given to it, so it has no rows.
 */
public class WuliuAdapter extends RecyclerView.Adapter<WuliuAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater when a row is created.
     */
    Context context;

    public WuliuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wuliu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With the count fixed at 0, RecyclerView never asks for a holder, so the inflate and bind
        // code does not run, whatever the host does.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
