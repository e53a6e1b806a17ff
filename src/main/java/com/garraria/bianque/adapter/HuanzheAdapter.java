/*
 * Binds patient rows as one summary line of name, age and sex, and passes taps on the edit button
 * to the host through the base adapter's child-click callback.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.HuanZheListBean;
import com.garraria.bianque.utils.AgeUtils;
import com.garraria.bianque.utils.DateFormatUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HuanzheAdapter extends BaseQuickAdapter<HuanZheListBean.ListBean, BaseViewHolder> {
    Context mContext;
    private String age;


    public HuanzheAdapter(Context context) {
        super(R.layout.huanzhe_adapter);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HuanZheListBean.ListBean item) {
        // An empty age leaves the middle field blank. Otherwise the timestamp string is parsed to
        // a long, formatted by DateFormatUtils.long2Str, read back as yyyy-MM-dd and converted by
        // AgeUtils.
        if (!TextUtils.isEmpty(item.getAge())) {
            age = AgeUtils.getAgeFromBirthTime(
                    stringToDate(DateFormatUtils.long2Str(Long.parseLong(item.getAge() + ""), false)));
        } else {
            age = "";
        }
        // Code 1 is male and any other value is female, so a line reads like name  |  age  |  女.
        if (item.getSex() == 1) {
            helper.setText(R.id.tv_user, item.getName() + "  |  "
                    + age + "  |  男");
        } else {
            helper.setText(R.id.tv_user, item.getName() + "  |  "
                    + age + "  |  女");
        }
        helper.addOnClickListener(R.id.layout_bianji);




    }

    /**
     * Returns null after printing the trace when the text does not match yyyy-MM-dd.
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
}
