/*
 * Shows illness classes in a RecyclerView, inflating item_product for each row. onBindViewHolder
 * puts the class title in one text view and builds the second view's text from the class's illness
 * names. The list is kept as passed and read at bind time.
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
 * One row per class: its title and its illness names joined by "、".
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    Context context;
    List<Product.Classify> list;

    public ProductAdapter(Context context, List<Product.Classify> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product.Classify classify = list.get(position);
        holder.name.setText(classify.title);
        // The separator goes in only before the second and later names, so A, B, C become "A、B、C".
        // One name is shown alone, and an empty items list gives an empty text.
        StringBuilder des = new StringBuilder();
        for (Product.Classify.Des item : classify.items) {
            if (des.length() > 0) {
                des.append("、");
            }
            des.append(item.name);
        }
        holder.des.setText(des);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per holder, so binding a row does not search the view tree again.
         */
        TextView name, des;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            des = itemView.findViewById(R.id.tv_des);
        }
    }
}
