/*
 * Binds prescription rows with the illness name, the time, a patient line and a delivery status.
 * The age text is derived from a timestamp in getAge. serveType decides whether the status and the
 * bottom bar appear. askStyle picks between the pending and shipped states, and the shipped state
 * offers a logistics link to WuliuActivity.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.WuliuActivity;
import com.garraria.bianque.bean.ChuFangBean;
import com.garraria.bianque.utils.AgeUtils;
import com.garraria.bianque.utils.DateFormatUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChufangAdapter extends BaseQuickAdapter<ChuFangBean.ListBean, BaseViewHolder> {
    Context context;
    private String age;

    public ChufangAdapter(Context context) {
        super(R.layout.wenzhen_adapter);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChuFangBean.ListBean item) {
        helper.setText(R.id.tv_illness_name, item.getIllName())
                .setText(R.id.tv_time, item.getTime());

        // Same age steps as the other patient adapters: the timestamp string becomes a long, then
        // date text, which is parsed as yyyy-MM-dd and turned into an age string.
        if (!TextUtils.isEmpty(item.getAge())) {
            age = AgeUtils.getAgeFromBirthTime(
                    stringToDate(DateFormatUtils.long2Str(Long.parseLong(item.getAge() + ""), false)));
        } else {
            age = "";
        }

        // serveType 1 hides the status with INVISIBLE, which keeps its space, and removes the
        // bottom bar with GONE.
        if (item.getServeType() == 1) {
            helper.getView(R.id.tv_zhaungtai).setVisibility(View.INVISIBLE);
            helper.getView(R.id.rl_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_zhaungtai).setVisibility(View.VISIBLE);
            // askStyle 1 shows 待发货 with no bottom bar; any other value shows 已发货 with the
            // logistics link.
            if (item.getAskStyle() == 1) {
                helper.setText(R.id.tv_zhaungtai, "待发货");
                helper.getView(R.id.rl_bottom).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rl_bottom).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_zhaungtai, "已发货");
                helper.getView(R.id.tv_wuliu).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_wuliu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // askId is sent as a String by appending an empty string.
                        context.startActivity(new Intent(context, WuliuActivity.class)
                                .putExtra("askId", item.getAskId() + ""));
                    }
                });
            }

        }

        // Sex code 1 is male and any other value is female; the line reads like 就诊人：name  |  age
        // |  男.
        if (item.getSex() == 1) {
            helper.setText(R.id.tv_user, "就诊人：" + item.getName() + "  |  "
                    + age + "  |  男");
        } else {
            helper.setText(R.id.tv_user, "就诊人：" + item.getName() + "  |  "
                    + age + "  |  女");
        }


    }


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
}
