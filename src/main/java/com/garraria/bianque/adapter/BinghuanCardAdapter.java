/*
 * Shows patient cards in a RecyclerView, followed by one extra card for adding a new patient while
 * fewer than ten patients exist. Positions below list.size() are bound as patient cards with a
 * name, a derived age, a sex icon and a selected mark, and the position just past the list is the
 * add card. thisPosition, set from outside, chooses which card carries the mark. Both kinds of
 * card report taps through OnItemClickListener with their position, so the host tells them apart
 * by comparing the position to the list size.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garraria.bianque.R;
import com.garraria.bianque.bean.HuanZheListBean;
import com.garraria.bianque.utils.AgeUtils;
import com.garraria.bianque.utils.DateFormatUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BinghuanCardAdapter extends RecyclerView.Adapter<BinghuanCardAdapter.ViewHolder> {

    Context context;
    private String age;
    /**
     * Index of the card that shows im_xuanzhong; the mark moves only when cards are rebound, so a
     * change here needs a notify call before it shows.
     */
    private int thisPosition;
    List<HuanZheListBean.ListBean> list;
    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public BinghuanCardAdapter(Context context, List<HuanZheListBean.ListBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card, viewGroup, false);
        ViewHolder holder = new ViewHolder(view, onRecyclerViewItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Rows inside the list are patients; for example, with three patients, positions 0 to 2
        // are patient cards and position 3 falls to the else branch as the add card.
        if (list.size() > position) {
            holder.xinjian.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.data.setVisibility(View.VISIBLE);
            holder.name.setText(list.get(position).getName());

            // getAge holds a numeric timestamp string. It is parsed to a long, formatted by
            // DateFormatUtils.long2Str, read back with the yyyy-MM-dd pattern and turned into age
            // text by AgeUtils. An empty value shows no age.
            if (!TextUtils.isEmpty(list.get(position).getAge())) {
                age = AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(
                        Long.parseLong(list.get(position).getAge()), false)));
            } else age = "";

            holder.age.setText(age);
            // Sex code 2 is female; any other value shows the male icon and text.
            if (list.get(position).getSex() == 2) {
                holder.icon.setImageResource(R.mipmap.nv);
                holder.sex.setText("女");
            } else {
                holder.icon.setImageResource(R.mipmap.nan);
                holder.sex.setText("男");
            }


            if (position == getthisPosition()) {
                holder.xuanzhong.setVisibility(View.VISIBLE);
            } else {
                holder.xuanzhong.setVisibility(View.GONE);
            }

            // Replaces the listener that the ViewHolder set on layout at creation, so a tap
            // reports the position captured at bind time rather than getLayoutPosition.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.size() > position) {
                        onRecyclerViewItemClickListener.onClick(v, position);
                    }
                }
            });
        } else {
            // A recycled patient card shows the new-card layout again, unmarked.
            holder.xinjian.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            holder.data.setVisibility(View.GONE);
            holder.xuanzhong.setVisibility(View.GONE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onClick(v, position);
                }
            });
        }
    }


    /**
     * Parses a yyyy-MM-dd string; on a ParseException it prints the trace and returns null.
     */
    public static Date stringToDate(String str) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public int getItemCount() {
        // Caps the extra card: ten or more patients give exactly list.size() items, otherwise
        // there is one more, so 4 patients give 5 items and 10 give 10.
        if (list.size() >= 10) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, sex, age;
        ImageView icon, xuanzhong;
        LinearLayout data, xinjian;
        RelativeLayout layout;

        private OnItemClickListener mItemClickListener;

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            mItemClickListener = listener;
            icon = (ImageView) view.findViewById(R.id.im_icon);
            name = (TextView) view.findViewById(R.id.tv_name);
            sex = (TextView) view.findViewById(R.id.tv_sex);
            age = (TextView) view.findViewById(R.id.tv_age);
            data = (LinearLayout) view.findViewById(R.id.layout_data);
            xinjian = (LinearLayout) view.findViewById(R.id.layout_xinjian);
            xuanzhong = (ImageView) view.findViewById(R.id.im_xuanzhong);
            layout = (RelativeLayout) view.findViewById(R.id.layout);

            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Active only until onBindViewHolder installs its own listener on layout.
            mItemClickListener.onClick(v,getLayoutPosition());
        }
    }

    public interface OnItemClickListener {
        //点击事件
        void onClick(View v, int position);
    }
}
