/*
 * Lays out a chat by position: even positions show the doctor's question in the left layout, and
 * odd positions show the user's answer in the right one. getItemViewType returns the position
 * itself, so both onCreateViewHolder and onBindViewHolder can test the same parity. That keeps the
 * casts to Four and Five in step.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.DoctorActivity;
import com.garraria.bianque.bean.WenZhenDocBean;

import java.util.List;

public class LiaotianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Held by reference, so the list must not be null when getItemCount runs.
     */
    List<WenZhenDocBean.ListBean> list;
    String headImg;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    /**
     * Written by One's constructor. There is one field for the whole adapter, so it holds the time
     * view of the last One created.
     */
    TextView textView;
    String doctorHeadImg;
    String doctorId;

    public LiaotianAdapter(Context context, final List<WenZhenDocBean.ListBean> list, String headImg,String doctorHeadImg,String doctorId) {
        this.context = context;
        this.list = list;
        this.doctorHeadImg=doctorHeadImg;
        this.headImg = headImg;
        this.doctorId=doctorId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        // 偶数位置为医生提问，奇数位置为用户回答
        if (viewType %2== 0) {
            view = LayoutInflater.from(context).inflate(R.layout.liaotian_zuo, parent, false);
            holder = new Four(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.liaotian_you, parent, false);
            holder = new Five(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Same parity test as onCreateViewHolder. Because viewType equals position, a holder
        // reaching here was inflated for this exact position, and the cast matches.
        if (position  %2== 0) {
            setDoc((Four) holder, list.get(position));
        } else {
            setUser((Five) holder, list.get(position), position);
        }
    }

    /**
     * Shows the user's avatar without cropping and the record's userAnswer; position is not read.
     */
    private void setUser(Five holder, WenZhenDocBean.ListBean listBean, int position) {
        Glide.with(context).load(headImg).into(holder.iv_me);
        holder.tv_me_des.setText(listBean.getUserAnswer());
    }

    /**
     * A new click listener is set on every bind, replacing the one from the holder's last use.
     */
    private void setDoc(Four holder, WenZhenDocBean.ListBean listBean) {
        Glide.with(context).load(doctorHeadImg).into(holder.imageView_yi);

        holder.tv_yi_des.setText(listBean.getQuestionTitle());

        holder.imageView_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DoctorActivity.class).putExtra("doctorId", doctorId));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 以下是通过当前position得到返回相应的类型值。
     */
    @Override
    public int getItemViewType(int position) {
        // Every position becomes its own view type, so a holder is only ever reused at the same
        // position. For example, position 4 gives type 4, which is even, so it gets a left-hand
        // Four.
        return position ;
    }

    public class One extends RecyclerView.ViewHolder {
        public One(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Its avatar tap opens DoctorActivity without a doctor id, unlike setDoc.
     */
    public class Two extends RecyclerView.ViewHolder {
        ImageView imageView;

        public Two(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.im_yi);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, DoctorActivity.class));
                }
            });
        }
    }

    public class Three extends RecyclerView.ViewHolder {
        public Three(View itemView) {
            super(itemView);

        }
    }

    public class Four extends RecyclerView.ViewHolder {
        ImageView imageView_yi;
        TextView tv_yi_des;

        public Four(View itemView) {
            super(itemView);
            imageView_yi = (ImageView) itemView.findViewById(R.id.im_yi);
            tv_yi_des = (TextView) itemView.findViewById(R.id.tv_yi_des);
        }
    }

    public class Five extends RecyclerView.ViewHolder {
        ImageView iv_me;
        TextView tv_me_des;

        public Five(View itemView) {
            super(itemView);
            iv_me = (ImageView) itemView.findViewById(R.id.iv_me);
            tv_me_des = (TextView) itemView.findViewById(R.id.tv_me_des);
        }
    }

    /**
     * Nothing is notified here; the caller has to call a notify method for the new list to show.
     */
    public void setList(List<WenZhenDocBean.ListBean> list) {
        this.list = list;

    }

}
