package com.garraria.bianque.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.MyInterrogationBean;

/**
 * My consultations. askStyle is the status, numbered like the tabs of MyInterrogationActivity:
 * 1 in service, 2 unpaid, 3 finished, 4 cancelled. It decides which buttons the row offers; their
 * taps go to the child-click listener.
 */
public class WenzhenAdapter extends BaseQuickAdapter<MyInterrogationBean.ListBean, BaseViewHolder> {
    Context context;
    private static final String[] STATUS = {"", "服务中", "未付款", "已完成", "已取消"};

    public WenzhenAdapter(Context context) {
        super(R.layout.item_wenzhen);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInterrogationBean.ListBean item) {
        int style = item.getAskStyle();
        helper.setText(R.id.tv_illness_name, item.getIllName())
                .setText(R.id.tv_zhaungtai, style > 0 && style < STATUS.length ? STATUS[style] : "");

        helper.getView(R.id.tv_goutong).setVisibility(style == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_fukuan).setVisibility(style == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_pingjia).setVisibility(style == 3 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_zixun).setVisibility(style == 3 || style == 4 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_xiangqing).setVisibility(style == 1 || style == 3 ? View.VISIBLE : View.GONE);
        // isPL 1 means already rated; the comment screen then only shows the rating.
        helper.setText(R.id.tv_pingjia, item.getIsPL() == 1 ? "查看评价" : "评价");

        helper.addOnClickListener(R.id.tv_fukuan);
        helper.addOnClickListener(R.id.tv_zixun);
        helper.addOnClickListener(R.id.tv_pingjia);
        helper.addOnClickListener(R.id.tv_goutong);
        helper.addOnClickListener(R.id.tv_xiangqing);
    }
}
