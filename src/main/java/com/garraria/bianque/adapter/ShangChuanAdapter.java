/*
 * Shows a grid of picked image files, followed by one add tile while fewer than 30 are picked. The
 * adapter never edits the list itself. The add tile passes the current count to the add listener,
 * and a remove button passes its position to the delete listener and then redraws every row, so
 * changes the caller makes to the same list show at once. Both listeners are called with no null
 * check, so they must be set before the first tap.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garraria.bianque.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShangChuanAdapter extends RecyclerView.Adapter<ShangChuanAdapter.MyHolder> {
    private Context mContext;
    private List<File> list = new ArrayList<>();
    /**
     * With 29 files there are 30 rows, the last being the add tile. At 30 files the tile goes away
     * and there are 30 rows of pictures.
     */
    private final int MAX_PCITURE = 30;
    private final LayoutInflater inflater;
    private itemOnClickListener listener = null;
    private itemDeleteOnClickListener deletelistener = null;

    public ShangChuanAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setList(List<File> list) {
        this.list = list;

        notifyDataSetChanged();
    }

    public interface itemOnClickListener {
        public void onImgClick(View view, int position);
    }

    public interface itemDeleteOnClickListener {
        public void onImgDeleteClick(View view, int position);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_pic, parent, false);
        MyHolder holder = new MyHolder(view);

        holder.imageView = (ImageView) view.findViewById(R.id.iv_goods_pic);
        holder.remove = (ImageView) view.findViewById(R.id.iv_remove);
        holder.iv_face_model = (ImageView) view.findViewById(R.id.iv_face_model);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int i) {
        // The slot just past the last file is the add tile, which exists only below the limit;
        // with 3 files it is position 3.
        if (list.size() < MAX_PCITURE && i == list.size()) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.remove.setVisibility(View.GONE);
            holder.iv_face_model.setVisibility(View.VISIBLE);

        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.remove.setVisibility(View.VISIBLE);
            holder.iv_face_model.setVisibility(View.GONE);

            // i is the position from this bind; the full redraw after the callback rebinds every
            // row, so later taps get the updated positions.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.imageView.setVisibility(View.INVISIBLE);
                    deletelistener.onImgDeleteClick(v, i);
                    notifyDataSetChanged();
                }
            });
            // SOURCE has Glide's disk cache keep the original file data rather than the resized
            // result.
            Glide.with(mContext).load(list.get(i)).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(holder.imageView);
        }
        // The listener is set on every row, but iv_face_model is only visible on the add tile. It
        // reports the current count, which is the position a new picture would take.
        holder.iv_face_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imageView.setVisibility(View.INVISIBLE);
                listener.onImgClick(v, list == null ? 0 : list.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the add tile while below the limit.
        return list.size() < MAX_PCITURE ? list.size() + 1 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView remove;
        ImageView iv_face_model;


        public MyHolder(View itemView) {
            super(itemView);
        }

    }

    public void setAddListener(itemOnClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(itemDeleteOnClickListener listener) {
        this.deletelistener = listener;
    }
}
