/*
 * Draws a fixed five-point timeline. Every row uses the same layout: a left connector, a dot, a
 * right connector and a time label. The position alone decides what each row shows. No data is
 * bound; the times for positions 1 to 4 are fixed strings and must stay in step with the count of
 * five.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garraria.bianque.R;

public class ShijiandianAdapter extends RecyclerView.Adapter<ShijiandianAdapter.ViewHolder> {

    Context context;

    public ShijiandianAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.shijiandian_adapter,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first point hides its left connector and the last hides its right, so the line
        // starts and ends at a dot. Position 0 shows the layout's empty time. A recycled holder
        // starts from the layout's state again.
        holder.left.setVisibility(View.VISIBLE);
        holder.right.setVisibility(View.VISIBLE);
        holder.time.setText("");
        if (position==0){

            holder.left.setVisibility(View.GONE);
        }
        if (position==1){

            holder.time.setText("20:00");
        }
        if (position==2){

            holder.time.setText("21:00");
        }
        if (position==3){

            holder.time.setText("00:00");
        }

        if (position==4){

            holder.right.setVisibility(View.GONE);
            holder.time.setText("02:00");
        }
    }

    @Override
    public int getItemCount() {
        // Must equal the last position handled in onBindViewHolder plus one. A larger count would
        // draw rows with both connectors and an empty time.
        return 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View left,right,dian;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);


            left = itemView.findViewById(R.id.view_left);
            right = itemView.findViewById(R.id.view_right);
            dian = itemView.findViewById(R.id.view_dian);
            time=itemView.findViewById(R.id.tv_time);
        }
    }
}
