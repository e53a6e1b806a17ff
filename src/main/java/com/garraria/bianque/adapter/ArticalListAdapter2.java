/*
 * Binds the same article row layout as ArticalListAdapter but fills only the title, the view count
 * and the text summary, with no pictures and no click wiring.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.ArticalListBean;

import java.util.List;

public class ArticalListAdapter2 extends BaseQuickAdapter<ArticalListBean.ClassListBean, BaseViewHolder> {
    private Context context;
    List<ArticalListBean.ClassListBean> list;

    public ArticalListAdapter2(Context context) {
        super(R.layout.item_artical_list);
        this.context = context;
    }

    @Override
    public void setNewData(@Nullable List<ArticalListBean.ClassListBean> data) {
        super.setNewData(data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticalListBean.ClassListBean item) {
        // The count is shown with the 人浏览 suffix, so 12 views reads 12人浏览.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_num, item.getLookNum() + "人浏览");
        // Empty content clears tv_artical_des, so a recycled row shows no earlier article's text.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_artical_des, item.getContent());
        } else {
            helper.setText(R.id.tv_artical_des, "");
        }
    }
}
