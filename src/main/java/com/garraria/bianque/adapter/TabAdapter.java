/*
 * Binds illness classes to a horizontal tab row, writing each class title into tv_tab.
 */
package com.garraria.bianque.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.IllnessClassBean;

/**
 * Horizontal row of illness class titles.
 */
public class TabAdapter extends BaseQuickAdapter<IllnessClassBean.ListBean, BaseViewHolder> {

    /**
     * The given layout must contain tv_tab, which convert fills for each item.
     */
    public TabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IllnessClassBean.ListBean item) {
        helper.setText(R.id.tv_tab, item.getClassTitle());
    }
}
