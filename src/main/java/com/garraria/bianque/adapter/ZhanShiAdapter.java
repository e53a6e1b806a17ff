/*
 * Binds illness entries to cells of item_zhanshi, writing each entry's illTitle into tv_name.
 */
package com.garraria.bianque.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.ZhanShiBean;

/**
 * Illnesses of a class or of a search, one title per cell.
 */
public class ZhanShiAdapter extends BaseQuickAdapter<ZhanShiBean.ListBean, BaseViewHolder> {
    Context context;

    /**
     * The cell layout is fixed here, so callers pass only a context.
     */
    public ZhanShiAdapter(Context context) {
        super(R.layout.item_zhanshi);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhanShiBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getIllTitle());
    }
}
