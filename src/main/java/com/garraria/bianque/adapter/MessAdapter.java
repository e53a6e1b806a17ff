/*
 * Binds each message to a row with the sender's avatar, an unread dot, a title, the content and a
 * time label. The label compares the message's date, parsed from a yyyy-MM-dd HH:mm:ss string,
 * with today's date, and only dates in the current year and month get the short forms. A failed
 * parse is caught and printed, but the title and content are still set after the try block.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.MessageBean;
import com.garraria.bianque.utils.DateFormatUtils;
import com.garraria.bianque.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessAdapter extends BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder> {

    Context mContext;

    public MessAdapter(Context context) {
        super(R.layout.xiaoxi_adapter, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ListBean item) {
        ImageView im_icon = helper.getView(R.id.im_icon);
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        Glide.with(mContext).load(item.getHeadImg()).into(im_icon);

        // An isRead of 1 hides the dot; any other value shows it.
        if (item.getIsRead() == 1) {

            iv_dot.setVisibility(View.GONE);
        } else {

            iv_dot.setVisibility(View.VISIBLE);
        }

        try {
            // parse throws for text that does not fit this pattern, and the catch below takes it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = sdf.parse(item.getTime());
            String star = dateToString(startDate);

            // Both arrays are year, month, day. The labels below are for the same year and month.
            String[] start = star.split("-");

            String end = getDataNow();
            String[] data = end.split("-");

            // The same time as epoch milliseconds. afterStart is the text DateUtils.getTime makes
            // from it, shown for today and after 昨天.
            long startTime = DateFormatUtils.str2Long(item.getTime(), true);
            String afterStart = DateUtils.getTime("" + startTime);

            // Same year and month: days 15 and 14 give 昨天 plus the time, days 15 and 15 give
            // the time alone, and days 15 and 10 give the getTime2 form.
            if (data[0].equals(start[0]) && data[1].equals(start[1])) {
                // Day numbers are compared with abs, so a difference of one either way, yesterday
                // or tomorrow, counts.
                if (Math.abs(Integer.parseInt(data[2]) - Integer.parseInt(start[2])) == 1) {


                    helper.setText(R.id.tv_time, "昨天" + afterStart);

                } else if (data[2].equals(start[2])) {


                    helper.setText(R.id.tv_time, afterStart);

                } else if (Math.abs(Integer.parseInt(data[2]) - Integer.parseInt(start[2])) > 1) {


                    helper.setText(R.id.tv_time, "" + DateUtils.getTime2(DateFormatUtils.str2Long(item.getTime(), true)));
                }
            } else {


                // Different year or month: always the getTime2 form of the full timestamp.
                helper.setText(R.id.tv_time, "" + DateUtils.getTime2(DateFormatUtils.str2Long(item.getTime(), true)));
            }


        } catch (Exception e) {
            // On any failure, such as a null or malformed time, tv_time is left as it was, so a
            // recycled row keeps its old label.
            e.printStackTrace();
        }

        helper.setText(R.id.name, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }

    /**
     * Today in the same yyyy-MM-dd form as dateToString, so the split parts line up field by
     * field.
     */
    public String getDataNow() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    public String dateToString(Date data) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(data);
    }

}
